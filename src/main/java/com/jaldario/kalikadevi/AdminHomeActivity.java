/*
 * Admin home screen: it reads the logged-in user's name and id from the starting intent's extras
 * and passes both on to SendSmsActivity through start(). Its options menu offers logout, which
 * clears the stored session and reopens the login screen.
 */
package com.jaldario.kalikadevi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class AdminHomeActivity extends Activity {
	String username, u_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adminhome);
		// getExtras() must be non-null, so this screen has to be started with an intent that
		// carries extras, as LoginActivity does.
		username = getIntent().getExtras().getString("username");
		u_id = getIntent().getExtras().getString("userid");

		findViewById(R.id.btnSendSms).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				start(SendSmsActivity.class);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.admin_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.logoutAdmin) {
			new SessionManagement(getApplicationContext()).logoutUser();
			// the login screen in a fresh task, so that Back can't return to the logged-in screens
			startActivity(new Intent(getBaseContext(), LoginActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Forwards both extras so the started screen can read them the same way onCreate does here.
	 */
	private void start(Class<?> screen) {
		Intent intent = new Intent(getBaseContext(), screen);
		intent.putExtra("username", username);
		intent.putExtra("userid", u_id);
		startActivity(intent);
	}
}
