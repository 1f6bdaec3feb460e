/*
 * Logs a user in against the server: the button reads the typed name and password, select1 posts
 * them with status "2", and the reply handler stores the session and opens the admin or user home
 * screen with the name and id as extras. Any other reply ends in a failure toast.
 */
package com.jaldario.kalikadevi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {
	EditText UName, Pass;
	Button Login;
	String uname, pass, u_id, type;
	SessionManagement session;
	JSONParser jsonParser = new JSONParser();
	private static final String URL_GET_USER = "https://backend.example/msib2013/Kalikadevi/getuser.php";
	private static final String TAG_PRODUCTS1 = "products1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		StrictMode.ThreadPolicy policy =
				new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		session = new SessionManagement(getApplicationContext());
		UName = (EditText) findViewById(R.id.etUserName);
		Pass = (EditText) findViewById(R.id.etPassword);
		Login = (Button) findViewById(R.id.btnLogin);
		Login.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				uname = UName.getText().toString();
				pass = Pass.getText().toString();
				select1();
			}
		});
	}

	private void select1() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("username", uname));
		params.add(new BasicNameValuePair("password", pass));
		params.add(new BasicNameValuePair("status", "2"));
		jsonParser.makeHttpRequest(URL_GET_USER, "POST", params, new JSONParser.Reply() { public void onReply(JSONObject json) {
		try {
			if (json.getInt("code") == 1) {
				JSONArray products1 = json.getJSONArray(TAG_PRODUCTS1);
				// When several rows come back, the last row's u_id and type are the ones kept.
				for (int i1 = 0; i1 < products1.length(); i1++) {
					JSONObject c = products1.getJSONObject(i1);
					u_id = c.getString("u_id");
					type = c.getString("type");
				}
				Log.d("user id", u_id);
				// Saved before navigating, so the name and id stay in preferences until logout
				// clears them.
				session.createLoginSession(uname, u_id);
				// Only a type equal to "admin" opens AdminHomeActivity; any other value, such as
				// "user", opens UserHomeActivity.
				Intent intent = new Intent(getBaseContext(),
						"admin".equals(type) ? AdminHomeActivity.class : UserHomeActivity.class);
				intent.putExtra("username", uname);
				intent.putExtra("userid", u_id);
				startActivity(intent);
				// Returning here skips the failure toast below, which is reached when code is not
				// 1 or a key is missing, including the empty object JSONParser yields on a network
				// error.
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Toast.makeText(getBaseContext(), "Login Failed! Wrong username or password", Toast.LENGTH_LONG).show();
		}});
	}
}
