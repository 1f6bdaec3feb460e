/*
 * Shows one member's details and photo fetched from the server. onCreate reads the "userid" extra,
 * initialise binds the views, and getData sends the id with status 8 by GET. For each products1
 * entry in a reply whose success1 is 1, getData fills the text views and, unless the filename is
 * the text "null", starts a LoadImage task. LoadImage shows a progress dialog, downloads and
 * decodes the photo off the main thread, then sets the image or shows a toast, closing the dialog
 * either way. If several entries arrive, the last one's text stays in the views.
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewMemberInfoActivity extends Activity {
	String u_id;
	TextView tvFname,tvMname,tvLname,tvGender,tvDOB,tvEducation,tvOccupation,tvPhone,tvEmail,tvCity,tvState;
	ImageView memberimg;
	/**
	 * Written by doInBackground and returned from it as the task's result.
	 */
	private Bitmap bitmap;
	/**
	 * Created in onPreExecute and dismissed in onPostExecute of each LoadImage.
	 */
	ProgressDialog pDialog;	
	JSONParser jsonParser = new JSONParser();
	
	private static String url_display_user = "https://members.example/msib2013/Kalikadevi/searchMembers.php";
	// JSON Node names
	private static final String TAG_SUCCESS6 = "success6";
	JSONArray products6 = null;	
	/**
	 * TAG_SUCCESS1 and TAG_SUCCESS both name the same "success1" key.
	 */
	private static final String TAG_SUCCESS1 = "success1";
	private static final String TAG_PRODUCTS1 = "products1";
	private static final String TAG_SUCCESS = "success1";
	private static final String TAG_MESSAGE = "message";
	
	JSONArray products1 = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewmemberinfo);		
		Intent intent = getIntent();		
		u_id = intent.getExtras().getString("userid");
		Log.d("Init ", u_id);
		initialise();
		getData();
	}
	
	/**
	 * Must run before getData, since the reply callback writes into these views.
	 */
	private void initialise()
	{
		memberimg = (ImageView) findViewById(R.id.imageView1);
		tvFname = (TextView) findViewById(R.id.textView2);
		tvMname = (TextView) findViewById(R.id.textView4);
		tvLname = (TextView) findViewById(R.id.textView6);
		tvGender = (TextView) findViewById(R.id.textView8);
		tvDOB = (TextView) findViewById(R.id.textView10);
		tvEducation = (TextView) findViewById(R.id.textView12);
		tvOccupation = (TextView) findViewById(R.id.textView14);
		tvPhone = (TextView) findViewById(R.id.textView16);
		tvEmail = (TextView) findViewById(R.id.textView18);
	}
	
	private void getData() {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("u_id", u_id));
		// Both values are sent as request parameters of the GET call.
		params.add(new BasicNameValuePair("status", "8"));
		
		jsonParser.makeHttpRequest(url_display_user, "GET", params, new JSONParser.Reply() { public void onReply(JSONObject json) {
		Log.d("All Users: ", json.toString());
		try {
			Log.d("Init2 ", "try block");
			// Checking for SUCCESS TAG
			int success = json.getInt(TAG_SUCCESS);
			if (success == 1) {
				Log.d("Init3 ", "if block");
				products1 = json.getJSONArray(TAG_PRODUCTS1);
				for (int i = 0; i < products1.length(); i++) {
					JSONObject c = products1.getJSONObject(i);
					Log.d("Init3 ", "for loop");
					// Results thrown away here still make getString throw if the key is absent,
					// which ends the loop and shows the error toast.
					c.getString("u_id");
					String f_name = c.getString("first_name");
					String m_name = c.getString("middle_name");
					String l_name = c.getString("last_name");
					c.getString("gender");
					String edu = c.getString("education");
					String DOB = c.getString("DOB");
					String occu = c.getString("occupation");
					String gend = c.getString("gender");
					String phone = c.getString("mob_no");
					String email = c.getString("email_id");
					String filename = c.getString("filename");	
					Log.d("filename", filename);
					tvFname.setText(f_name);
					tvMname.setText(m_name);
					tvLname.setText(l_name);
					tvGender.setText(gend);
					tvDOB.setText(DOB);
					tvEducation.setText(edu);
					tvOccupation.setText(occu);
					tvPhone.setText(phone);
					tvEmail.setText(email);
					// org.json's getString turns a JSON null into the text "null", so this skips
					// members without a photo.
					if(!"null".equals(filename))
					{
						String imgurl = "https://members.example/msib2013/Kalikadevi/img1/"+filename;
						Log.d("image url is", imgurl);
						// A new task for each image, since one AsyncTask instance can only be
						// executed once.
						new LoadImage().execute(imgurl);
					}					
				} 
			} 
		} 
		catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(ViewMemberInfoActivity.this, "Sorry, Try Again", Toast.LENGTH_LONG).show();
		}
		Log.d("Init4 ", "end function");		 		  
		}});
	}
	
	private class LoadImage extends AsyncTask<String, String, Bitmap> {

		@Override
       protected void onPreExecute() {
           super.onPreExecute();
           pDialog = new ProgressDialog(ViewMemberInfoActivity.this);
           pDialog.setMessage("Loading Image ....");
           pDialog.show();
	
   }
        /**
         * Runs on a worker thread; the stream is closed by try-with-resources and the connection
         * by finally, and decodeStream returns null when the bytes are not an image.
         */
        protected Bitmap doInBackground(String... args)
       {
           try {
               HttpURLConnection connection = (HttpURLConnection) new URL(args[0]).openConnection();
               try (InputStream in = connection.getInputStream()) {
                   bitmap = BitmapFactory.decodeStream(in);
               } finally {
                   connection.disconnect();
               }
           } 
           catch (Exception e) 
           {
               e.printStackTrace();
           }
           return bitmap;
      }
        protected void onPostExecute(Bitmap image)
        {
           // A null result means a failed download or an undecodable image, so the user gets a
           // toast instead.
           if(image != null)
           {
               memberimg.setImageBitmap(image);
               pDialog.dismiss();
           }
           else
           {
               pDialog.dismiss();
               Toast.makeText(ViewMemberInfoActivity.this, "Image Does Not exist or Network Error", Toast.LENGTH_SHORT).show();
           }
      }
	}
}
