/*
 * Lists the user's matrimony profiles: onCreate reads the user's extras, and getList posts the
 * user id with status "1", fills usersList from the asynchronous reply and binds it to the
 * ListView. The same usersList backs both the adapter and the click listener, so a tapped position
 * maps to that row's mat_id, which is sent on with the user's extras.
 */
package com.jaldario.kalikadevi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The user's matrimony profiles; choosing one opens it in EditMatInfoDataActivity
public class EditMatInfoActivity extends Activity {
	private static final String URL_EDIT_MAT_INFO = "https://app-server.example/msib2013/Kalikadevi/editMatInfo.php";
	String username, u_id;
	ListView listview;
	Button back;
	/**
	 * Each map holds "mat_id" and "name"; rows are only appended, and getList runs once per
	 * onCreate.
	 */
	ArrayList<HashMap<String, String>> usersList = new ArrayList<HashMap<String, String>>();
	JSONParser jsonParser = new JSONParser();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editmatinfo);
		username = getIntent().getExtras().getString("username");
		u_id = getIntent().getExtras().getString("userid");
		listview = (ListView) findViewById(R.id.listView1);
		back = (Button) findViewById(R.id.btnBack);
		getList();

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Starts a new UserHomeActivity rather than finishing this one, passing the extras
				// that screen reads.
				Intent intent = new Intent(getBaseContext(), UserHomeActivity.class);
				intent.putExtra("username", username);
				intent.putExtra("userid", u_id);
				startActivity(intent);
			}
		});
	}

	public void getList() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userid", u_id));
		params.add(new BasicNameValuePair("status", "1"));
		// The reply arrives later on the UI thread; a failed request yields an empty object, whose
		// missing "code" throws JSONException and leaves the list empty.
		jsonParser.makeHttpRequest(URL_EDIT_MAT_INFO, "POST", params, new JSONParser.Reply() { public void onReply(JSONObject json) {
		Log.d("Profiles: ", json.toString());
		try {
			if (json.getInt("code") == 1) {
				JSONArray products1 = json.getJSONArray("products1");
				for (int i = 0; i < products1.length(); i++) {
					JSONObject c = products1.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("mat_id", c.getString("mat_id"));
					// For example, first_name "F" and last_name "L" give the row text "F L".
					map.put("name", c.getString("first_name") + " " + c.getString("last_name"));
					usersList.add(map);
				}
				SimpleAdapter sAdap = new SimpleAdapter(EditMatInfoActivity.this, usersList, R.layout.list,
						new String[] { "mat_id", "name" }, new int[] { R.id.uid, R.id.name });
				listview.setAdapter(sAdap);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		}});

		// Registered right away, before the reply arrives; until then the list has no rows to tap.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				Intent intent = new Intent(getBaseContext(), EditMatInfoDataActivity.class);
				intent.putExtra("username", username);
				intent.putExtra("userid", u_id);
				intent.putExtra("selectedid", usersList.get(position).get("mat_id"));
				startActivity(intent);
			}
		});
	}
}
