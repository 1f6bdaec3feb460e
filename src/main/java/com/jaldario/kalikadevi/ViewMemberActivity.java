/*
 * Shows the signed-in user's family members as a list fetched from a server, and lets a member be
 * opened for editing or deleted. onCreate reads the "username" and "userid" extras and calls
 * getList1. getList1 posts the user id, turns each returned member into a User holding its id,
 * first name and image URL, binds them through UserCustomAdapter and asks each User to load its
 * image. editData and deleteData act on one member id. deleteData asks for confirmation, posts to
 * the edit endpoint and, on success, starts this screen again to show the new list. getList and
 * getListJdbc instead fill usersList with plain maps shown by a SimpleAdapter, and open
 * EditMemberActivity when a row is clicked.
 */
package com.jaldario.kalikadevi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewMemberActivity extends Activity{	
	/**
	 * Key of the member array in a list reply; TAG_SUCCESS names the key of its status code, where
	 * 1 means the list is present.
	 */
	private static final String TAG_PRODUCTS1 = "products1";
	private static final String TAG_SUCCESS = "success1";
	private static final String TAG_MESSAGE ="message";
	String username;
	String u_id;
	int status;	
	/**
	 * member_id of the row last clicked in getList or getListJdbc.
	 */
	String listSelectedId; 
	private static String url_display_user = "https://members.example/msib2013/Kalikadevi/viewfamilymember.php";	
	// url for editmemberactivity
	private static final String URL_EDIT_MEMBER = "https://members.example/msib2013/Kalikadevi/editmember.php";	
	ListView listview;
	/**
	 * Row maps used only by the SimpleAdapter paths, getList and getListJdbc; click positions
	 * index straight into this list.
	 */
	ArrayList<HashMap<String, String>> usersList;
	JSONParser jsonParser = new JSONParser();
	/**
	 * getList1 appends to this list without clearing it first.
	 */
	ArrayList<User> userArray = new ArrayList<User>();
	JSONArray users = null;
	UserCustomAdapter userAdapter;
	Button back;
	private static final String TAG_USERS = "userlist";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_viewmember);				
		Intent intent = getIntent();		
		usersList = new ArrayList<HashMap<String, String>>();			
		listview = (ListView) findViewById(R.id.listView1);
		back = (Button) findViewById(R.id.btnBack);
				
		// getExtras() must not be null, so whatever starts this screen has to supply the extras.
		username = intent.getExtras().getString("username");
		u_id = intent.getExtras().getString("userid");		
		Log.d("Init ", u_id);
		fields();
		getList1();

		// Starts a new UserHomeActivity carrying the same username and user id; this screen is not
		// finished.
		back.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View view) 
			{
		        Log.d("back button", "back button pressed.");				 
		        Intent intent = new Intent(getBaseContext(), UserHomeActivity.class);		
		        intent.putExtra("username", username); 				 
		        intent.putExtra("userid", u_id);				 
		        startActivity(intent);		        
			}
		});
	}	
	
	/**
	 * Copies the two extras from the launching intent into the fields; like onCreate, it needs
	 * getExtras() to be non-null.
	 */
	public void fields()
	{
		Intent intent = getIntent();		
		username = intent.getExtras().getString("username");
		u_id = intent.getExtras().getString("userid");
	}
	
	/**
	 * Posts the user id and, when success1 is 1, maps each products1 entry's member_id and
	 * first_name onto the R.id.uid and R.id.name views of R.layout.list.
	 */
	public void getList()
	{
		Log.d("Init1 ", "in getList()");		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userid", u_id));
		JSONObject json = jsonParser.makeHttpRequest(url_display_user, "POST", params);
		Log.d("All Users: ", json.toString());
		try {
			Log.d("Init2 ", "try block");
			// getInt throws JSONException if the key is missing or not a number; the catch below
			// only logs, yet the click handler after it is still set.
			int success = json.getInt(TAG_SUCCESS);
			if (success == 1) {
				Log.d("Init3 ", "if block");
				users = json.getJSONArray(TAG_PRODUCTS1);
				for (int i = 0; i < users.length(); i++) {
					JSONObject c = users.getJSONObject(i);
					Log.d("Init3 ", "for loop");
					
					String member_id = c.getString("member_id");
					String member_name = c.getString("first_name");
					
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("member_id", member_id);
					map.put("first_name", member_name);					
					usersList.add(map);
				}				
				SimpleAdapter sAdap;
				sAdap = new SimpleAdapter(this, usersList, R.layout.list, new String[] { "member_id", "first_name"}, new int[] {R.id.uid, R.id.name});
				listview.setAdapter(sAdap);				
			}			
		}
		 catch (JSONException e) 
		{
			e.printStackTrace();
		}
		Log.d("Init4 ", "end function");		 		  
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View view,
			int position, long arg3 )
			{
				// Position matches usersList because the adapter was built on that same list in
				// the same order.
				listSelectedId = usersList.get(position).get("member_id").toString();				
				Intent intent = new Intent(getBaseContext(), EditMemberActivity.class);
				intent.putExtra("userid", u_id); 
				intent.putExtra("username", username); 
				intent.putExtra("selectedid", listSelectedId);				
				startActivity(intent);
			}
		});		
	}
	
	
	
	/**
	 * Same request as getList, but each member becomes a User with an image URL and is shown
	 * through UserCustomAdapter; all reply handling runs inside the Reply callback.
	 */
	public void getList1()
	{
		Log.d("Init1 ", "in getList1()");	
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userid", u_id));
		jsonParser.makeHttpRequest(url_display_user, "POST", params, new JSONParser.Reply() { public void onReply(JSONObject json) {
		Log.d("All Users: ", json.toString());
		try {
			Log.d("Init2 ", "try block");
			int success = json.getInt(TAG_SUCCESS);
			if (success == 1) {
				Log.d("Init3 ", "if block");
				users = json.getJSONArray(TAG_PRODUCTS1);
				for (int i = 0; i < users.length(); i++) {
					JSONObject c = users.getJSONObject(i);
					Log.d("Init3 ", "for loop");				
					String member_id = c.getString("member_id");
					String member_name = c.getString("first_name");
					String filename = c.getString("filename");
					Log.d("file name", filename);
					// The filename is appended to the image folder, so a filename of "a.jpg" gives
					// ".../memberimgs/a.jpg".
					String imageUrl = "https://members.example/msib2013/Kalikadevi/memberimgs/"+filename;
					Log.d("file url", imageUrl);
					userArray.add(new User(member_id,member_name,imageUrl));
				}									
				// The adapter is built only after every User is added, and the images are
				// requested after it is attached; each User receives this adapter.
				userAdapter = new UserCustomAdapter(ViewMemberActivity.this,R.layout.list,userArray);				
				listview.setAdapter(userAdapter);
				// gofetch images from urls
				for(User u:userArray)
				{
					 u.loadImage(userAdapter);
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			// Shown only for a malformed reply; a success value other than 1 leaves the list empty
			// with no message.
			Toast.makeText(getBaseContext(), "Sorry, Try Again", Toast.LENGTH_LONG).show();
		}
		Log.d("Init4 ", "end function");		 		  
		}});
	}
	
	/**
	 * Only writes a log line; the View argument is not used.
	 */
	public void editList(View v)
	{
		Log.d("Edit list ", "Function 1");
	}
	
	/**
	 * memberId is final so the Yes listener can capture it.
	 */
	public void deleteData(final String memberId)
	{
		AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(ViewMemberActivity.this);
		dlgAlert.setMessage("Are you sure?");
		dlgAlert.setTitle("Message");		
		// Not cancelable, so only the Yes or No button closes the dialog.
		dlgAlert.setCancelable(false);		
		dlgAlert.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) 
					{
						Log.d("dialog2", "negative button called");
						dialog.dismiss();
					}
				});

		dlgAlert.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) 
					{
						Log.d("in delete function", "in del function");
						ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
						nameValuePairs.add(new BasicNameValuePair("userid", u_id));
						nameValuePairs.add(new BasicNameValuePair("selectedid", memberId));
						// Deletion goes to the same endpoint as editing and is told apart by the
						// status value "3" sent with it.
						nameValuePairs.add(new BasicNameValuePair("status", "3"));						
						jsonParser.makeHttpRequest(URL_EDIT_MEMBER, "POST", nameValuePairs, new JSONParser.Reply() { public void onReply(JSONObject json) {
						Log.d("in delete function1", "in del function before try");
						try
						{
							// This endpoint reports its result under "code", not the "success1"
							// key the list reply uses.
							int success = json.getInt("code");							
							Log.d("in delete function2", "before ifffffff");
							if (success == 1) 
							{
							Log.d("in delete function3", "in ifffffff");
							// Starting this activity again re-runs onCreate and fetches the list
							// fresh; the current instance stays on the back stack.
							Intent intent = new Intent(getBaseContext(), ViewMemberActivity.class);		
							intent.putExtra("userid", u_id);			            								    			           
							intent.putExtra("username", username);
							startActivity(intent);							
							}
							else
							{
								Log.d("in delete function4", "in else");	
								Toast.makeText(getBaseContext(), "Sorry, Try Again", Toast.LENGTH_LONG).show();
							}
							
						}
						catch (JSONException e)
						{							
							e.printStackTrace();
							Toast.makeText(getBaseContext(), "Sorry, Try Again", Toast.LENGTH_LONG).show();
						}						
						}});
					}
				});
		dlgAlert.create().show();
	}

	/**
	 * Shows the value in a short toast; position is not used.
	 */
	public void onButtonClickListner(int position,String value)
	{
	Toast.makeText(this, "Button click "+value, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Opens EditMemberActivity for the given member, sending the user id and username along with
	 * it as "selectedid".
	 */
	public void editData(String listSelectedId1)
	{
		// intent to redirect to editmember activity		
		Log.d("in edit function", "in edit function");
		Intent intent = new Intent(getBaseContext(), EditMemberActivity.class);	
		intent.putExtra("userid", u_id);
		intent.putExtra("username", username); 	
		intent.putExtra("selectedid", listSelectedId1);
		startActivity(intent);					
	}
	
	/**
	 * Reads the members straight from a SQL Server database through the jTDS driver, filling
	 * usersList with member_id and member_name maps.
	 */
	public void getListJdbc()
	{			
		String driver = "net.sourceforge.jtds.jdbc.Driver";
		try{
			// Loading the driver class makes it available to DriverManager; a missing class ends
			// up in the ClassNotFoundException catch.
			Class.forName(driver).newInstance();		
		String username="sa";
		String password="<DB_PASSWORD>";
		String connString="jdbc:jtds:sqlserver://203.0.113.10/FamilyTree;ssl=authenticate;instance=SQLEXPRESS;";
		Log.d("Connection url1", "connecting to database");		
			Connection conn=DriverManager.getConnection(connString,username,password);
			try {
			Log.d("DM1", "driver manager1");    
	        // The user id is bound as a parameter, not concatenated into the SQL.
	        PreparedStatement stmt=conn.prepareStatement("select id, firstname from dupli where UserId = ?");
	        stmt.setString(1, u_id);
	        ResultSet resultSet=stmt.executeQuery();
	        while (resultSet.next())
	        {
	        	String member_id = resultSet.getString("id");
	        	Log.d("member id", member_id);
	        	String member_name = resultSet.getString("firstname");
	        	Log.d("member name ", member_name);
	        	
	        	HashMap<String, String> map = new HashMap<String, String>();
				map.put("member_id", member_id);
				map.put("member_name", member_name);				
				usersList.add(map);	        			        	
	        }
	        SimpleAdapter sAdap;
			// Uses the key member_name where getList uses first_name; both are bound to the same
			// two views.
			sAdap = new SimpleAdapter(this, usersList, R.layout.list, new String[] { "member_id", "member_name"}, new int[] {R.id.uid, R.id.name});
			listview.setAdapter(sAdap);	
			
			} finally {
	        // The finally block closes the connection even if the query throws, before the outer
	        // catches run.
	        conn.close();
			}
			} 
			catch (InstantiationException e) 
	        {
				Log.d("Catch 1 ", "in first catch");
	        	e.printStackTrace();	        	
	        } 
			catch (IllegalAccessException e) 
	        {
				Log.d("Catch 2 ", "in second catch");
	        	e.printStackTrace();        	
	        } 
			catch (ClassNotFoundException e) 
	        {
				Log.d("Catch 3 ", "in 3 catch");
	        	e.printStackTrace();
	        }
			catch(SQLException e) 
	        {
				e.printStackTrace();
				Log.d("Catch 4 ", "in catch 4");	        	
				Toast.makeText(getBaseContext(), "Sorry, Try Again", Toast.LENGTH_LONG).show();
	        }
			Log.d("Init1 ", "in getList()"); 		  			
			Log.d("Init4 ", "end function");
			
			// Set whatever happened above; it toasts the id and, unlike getList, sends no username
			// to EditMemberActivity.
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View view,int position, long arg3 )
				{
					listSelectedId = usersList.get(position).get("member_id").toString();						
					Toast.makeText(getBaseContext(), "list id is:"+ listSelectedId, Toast.LENGTH_LONG).show();
					Intent intent = new Intent(getBaseContext(), EditMemberActivity.class);
					intent.putExtra("userid", u_id); 
					intent.putExtra("selectedid", listSelectedId);				
					startActivity(intent);
				}
			});
	}

}
