/*
 * Home screen for a logged-in user: it reads the name and id extras once in onCreate, and every
 * button and most menu items open another screen through start(), which passes both extras on. The
 * logout item instead clears the stored session and reopens the login screen; unknown menu items
 * go to the Activity default.
 */
package com.jaldario.kalikadevi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class UserHomeActivity extends Activity {
	String username, u_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userhome);
		// getExtras() must not be null; LoginActivity and the screens returning here start this
		// one with both extras.
		username = getIntent().getExtras().getString("username");
		u_id = getIntent().getExtras().getString("userid");
		findViewById(R.id.btnViewMember).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				start(ViewMemberActivity.class);
			}
		});
		findViewById(R.id.btnSearchMember).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				start(SearchMemberActivity.class);
			}
		});
		findViewById(R.id.btnViewMatrimony).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				start(SearchMatrimonyActivity.class);
			}
		});
		findViewById(R.id.btnRegMatrimony).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				start(MatrimonyRegistrationActivity.class);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true shows the menu inflated from menu_main.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Each handled item returns true to mark the selection consumed; edit_my_info and
		// edit_mat_info open their editing screens with the user's extras.
		if (id == R.id.edit_my_info) {
			start(EditMyInfoActivity.class);
			return true;
		}
		if (id == R.id.logout) {
			new SessionManagement(getApplicationContext()).logoutUser();
			// the login screen in a fresh task, so that Back can't return to the logged-in screens
			startActivity(new Intent(getBaseContext(), LoginActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
			return true;
		}
		if (id == R.id.edit_mat_info) {
			start(EditMatInfoActivity.class);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// Starts the screen with the user's extras, as every screen of the app reads them
	private void start(Class<?> screen) {
		Intent intent = new Intent(getBaseContext(), screen);
		intent.putExtra("username", username);
		intent.putExtra("userid", u_id);
		startActivity(intent);
	}
}
