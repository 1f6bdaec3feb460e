/*
 * Shows one matrimony profile: onCreate takes the profile id from the "userid" extra, initialise
 * binds the text views, and getData sends a GET request whose reply fills each field. When the
 * reply names a photo file, LoadImage downloads it behind a progress dialog and puts it in the
 * image view, or shows a toast if no picture comes back.
 */
package com.jaldario.kalikadevi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewMatMemberInfoActivity extends Activity {
	String mat_id;
	TextView tvFname,tvMname,tvLname,tvGender,tvDOB,tvAge,tvHeight,tvSalary,tvEducation,tvOccupation,tvPhone,tvEmail;
	ImageView memberimg;
	private Bitmap bitmap;
	ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();

	private static String url_display_user = "https://app-server.example/msib2013/Kalikadevi/matrimony_search.php";
	private static final String TAG_SUCCESS = "success1";
	private static final String TAG_PRODUCTS1 = "products1";

	JSONArray products1 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewmatrimony_membeinfo);
		Intent intent = getIntent();
		// The extra is read under the key "userid", and getData sends its value as "mat_id".
		mat_id = intent.getExtras().getString("userid");
		Log.d("Init ", mat_id);
		initialise();
		getData();
	}

	private void initialise()
	{
		memberimg = (ImageView) findViewById(R.id.imageView1);
		tvFname = (TextView) findViewById(R.id.textView4);
		tvMname = (TextView) findViewById(R.id.textView6);
		tvLname = (TextView) findViewById(R.id.textView8);
		tvGender = (TextView) findViewById(R.id.textView10);
		tvDOB = (TextView) findViewById(R.id.textView12);
		tvAge = (TextView) findViewById(R.id.textView14);
		tvHeight = (TextView) findViewById(R.id.textView16);
		tvSalary = (TextView) findViewById(R.id.textView18);
		tvEducation = (TextView) findViewById(R.id.textView20);
		tvOccupation = (TextView) findViewById(R.id.textView22);
		tvPhone = (TextView) findViewById(R.id.textView24);
		tvEmail = (TextView) findViewById(R.id.textView26);
	}

	// Fetches the profile and shows it
	private void getData() {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mat_id", mat_id));
		params.add(new BasicNameValuePair("status", "14"));

		// The reply arrives on the UI thread; a failed request yields an empty object, whose
		// missing "success1" key throws JSONException and leads to the toast below.
		jsonParser.makeHttpRequest(url_display_user, "GET", params, new JSONParser.Reply() { public void onReply(JSONObject json) {
		Log.d("Profile: ", json.toString());
		try {
			int success = json.getInt(TAG_SUCCESS);
			// Any other success value leaves the fields as laid out, with no message.
			if (success == 1) {
				products1 = json.getJSONArray(TAG_PRODUCTS1);
				// Every row overwrites the same views, so with several rows the last one's values
				// remain, and each row with a photo starts its own download.
				for (int i = 0; i < products1.length(); i++) {
					JSONObject c = products1.getJSONObject(i);
					tvFname.setText(c.getString("first_name"));
					tvMname.setText(c.getString("middle_name"));
					tvLname.setText(c.getString("last_name"));
					tvGender.setText(c.getString("gender"));
					tvDOB.setText(c.getString("DOB"));
					tvAge.setText(c.getString("age"));
					tvHeight.setText(c.getString("height"));
					tvSalary.setText(c.getString("salary"));
					tvEducation.setText(c.getString("education"));
					tvOccupation.setText(c.getString("occupation"));
					tvPhone.setText(c.getString("mob_no"));
					tvEmail.setText(c.getString("email_id"));
					String filename = c.getString("filename");
					// getString gives the text "null" for a JSON null, so this skips rows without
					// a photo file.
					if(!"null".equals(filename))
					{
						String imgurl = "https://app-server.example/msib2013/Kalikadevi/matrimony_imgs/"+filename;
						Log.d("image url is", imgurl);
						new LoadImage().execute(imgurl);
					}
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(ViewMatMemberInfoActivity.this, "Sorry, Try Again", Toast.LENGTH_LONG).show();
		}
		}});
	}

	/**
	 * Downloads one image: the dialog opens on the UI thread before the fetch, and onPostExecute
	 * closes it before showing the result.
	 */
	private class LoadImage extends AsyncTask<String, String, Bitmap> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ViewMatMemberInfoActivity.this);
			pDialog.setMessage("Loading Image ....");
			pDialog.show();
		}

		protected Bitmap doInBackground(String... args)
		{
			// On an exception the shared bitmap field keeps its earlier value, null if no download
			// has succeeded yet, and that value is returned.
			try (InputStream in = (InputStream)new URL(args[0]).getContent()) {
				bitmap = BitmapFactory.decodeStream(in);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return bitmap;
		}

		protected void onPostExecute(Bitmap image)
		{
			pDialog.dismiss();
			// A null bitmap, from an unreadable stream or a failed first download, shows the toast
			// instead.
			if(image != null)
			{
				memberimg.setImageBitmap(image);
			}
			else
			{
				Toast.makeText(ViewMatMemberInfoActivity.this, "Image Does Not exist or Network Error", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
