/*
 * Lets an administrator list members, tick some of them and send one text message to each through
 * an HTTP SMS gateway. Spinner lists of maps are filled from JSON replies via JSONParser, each
 * headed by a placeholder with id "0", and choosing one level loads the next. Search loads members
 * into a checkbox list, Next gathers the ticked mobile numbers, and Send posts the message to each
 * number on a worker thread. Afterwards the activity restarts itself, carrying identity, message
 * and failed numbers. Selected codes, lists and the progress dialog are fields shared by
 * listeners, tasks and reply callbacks.
 */
package com.jaldario.kalikadevi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every launch of this screen is expected to pass "username" and "userid" forward, because
 * onCreate reads them from the extras and both back buttons and the relaunch after sending hand
 * them on again.
 */
public class SendSmsActivity extends Activity{
	
	/**
	 * Member-list endpoint. It is queried with GET and a "status" parameter, "1" together with a
	 * village code or "2" together with a taluka code, and its reply is read under TAG_SUCCESS and
	 * TAG_PRODUCTS1.
	 */
	private static String url_display_user = "https://portal.example/app/sendSms.php";
	WebView webview1;
	
	/**
	 * Name-based lookup endpoints: states are requested by country name, cities by state name,
	 * talukas by city name and villages by taluka name, while the education and occupation lists
	 * are requested with no parameters at all.
	 */
	private static final String URL_STATE = "https://portal.example/app/getstate.php";
	private static final String URL_CITY = "https://portal.example/app/getcity.php";
	private static final String URL_TALUKA = "https://portal.example/app/gettaluka.php";
	private static final String URL_VILLAGE = "https://portal.example/app/getvillage.php";
	private static final String URL_EDUCATION = "https://portal.example/app/geteducation.php";
	private static final String URL_OCCUPATION = "https://portal.example/app/getoccupation.php";

	/**
	 * Key of the JSON array that holds the rows in every reply parsed in this class, whether the
	 * rows are states, cities, talukas, villages, education, occupation or members.
	 */
	private static final String TAG_PRODUCTS1 = "products1"; 
	/**
	 * Holds the same key string as TAG_SUCCESS1; an integer 1 under it marks a reply that carries
	 * rows, and any other value or a missing key is handled as "no records".
	 */
	private static final String TAG_SUCCESS = "success1";
	
	/**
	 * One parser instance serves both styles of request used here: the synchronous form returns
	 * the parsed JSONObject directly, and the callback form hands it to a JSONParser.Reply when
	 * the reply is available.
	 */
	JSONParser jsonParser = new JSONParser();
	
	/**
	 * Built in setListAdapter and in the two blocking member loaders; Next, the search box and
	 * Select all all dereference it, so they rely on a member list having been loaded before they
	 * are used.
	 */
	UserCustomCheckboxAdapter userAdapter;
	
	/**
	 * Each location, education and occupation spinner gets an adapter built from the matching list
	 * field, so a spinner position is used directly as an index into that list by the selection
	 * listeners.
	 */
	Spinner spnSearchby,State, City, Taluka,Village,Education,Occupation;;
	Button Search,nextSms,sendSms,back,back1;
	ListView listView1;
	TextView total;
	CheckBox selectAll;
	
	/**
	 * Backing list of the member adapter; setListAdapter replaces it with the loaded list so that
	 * Select all and the adapter change the very same UserSms objects.
	 */
	ArrayList<UserSms> userArray = new ArrayList<UserSms>();
	ArrayList<HashMap<String, String>> usersList;
	HashMap<Integer, String> map;
	
	/**
	 * Shared by every loading task and by sending: each onPreExecute or Send press stores a new
	 * dialog here, so a later dismiss call closes whichever dialog was created most recently.
	 */
	ProgressDialog pDialog;
	
	/**
	 * Mobile_Number is rebuilt from the ticked members each time Next is pressed; Send checks it
	 * and the sending thread reads it, so Next must have run before Send.
	 */
	List<String> list,Mobile_Number;
	
	EditText  Name,SMS,SearchList;

	/**
	 * Code-based lookup endpoint: "status" 3 with a state id returns cities, 4 with a city id
	 * returns talukas, and 5 with a taluka id returns villages, each under TAG_SUCCESS1 and
	 * TAG_PRODUCTS1.
	 */
	private static final String URL_Spinner = "https://portal.example/app/getSpinnerData.php";
	
	String country_code;
	String u_id,username,name,state_code,state_name,city_code,city_name;
	/**
	 * Written by the Taluka and Village listeners and read by Search: taluka_code feeds the taluka
	 * member list and village_code the village member list.
	 */
	String taluka_code,taluka_name,village_code,village_name;
	/**
	 * Message text captured when Send is pressed; the sending thread reads this field for every
	 * number and passes it on in the relaunch intent.
	 */
	String msg;
	String Occupation_name,Occupation_code,Education_name,Education_code;
	String message_string;
	
	/**
	 * Spinner backing lists. Each is rebuilt headed by a map with id "0" and name "Select", so the
	 * first spinner row is a placeholder and rows from the server follow in reply order from
	 * position 1.
	 */
	ArrayList<HashMap<String, String>> countryList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> stateList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> cityList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> talukaList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> villageList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> educationList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> occupationList = new ArrayList<HashMap<String, String>>();
	
	private static final String TAG_SUCCESS6 = "success6"; 
	private static final String TAG_SUCCESS1 = "success1"; 
	
	/**
	 * Scratch field overwritten by each reply handler with the row array it is walking; handlers
	 * for different levels reuse it one after another.
	 */
	JSONArray products6 = null;
	JSONArray products1 = null;
	JSONArray users = null;
	/**
	 * Set to 1 by the reply handlers whenever a lookup reply reports success.
	 */
	int status;
	
	// advances the sending progress bar by one step per number tried, sent or not
	private Handler handler = new Handler() {
		// The Handler is created in a field initializer while the activity is constructed on the
		// main thread, so messages sent from the sending thread are handled here on that thread,
		// where the dialog may be updated.
		@Override
		public void handleMessage(Message msg) {
			// The dialog here is the one created by the Send press, whose maximum equals the
			// number count; three numbers give a maximum of 3, reached after the third attempt.
			pDialog.incrementProgressBy(1);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendsms);
		

		// getExtras() is used directly, so the starting intent must carry extras; "message_string"
		// and "failed_numbers" are present only on the relaunch that follows a sending run.
		Intent intent = getIntent();
		username = intent.getExtras().getString("username");
		u_id = intent.getExtras().getString("userid");
		message_string = intent.getExtras().getString("message_string");
		
		// initialize() must run after message_string is read, because it copies that value into
		// the message box.
		initialize();
		
		// the numbers that the last sending could not reach, if any
		String failed = intent.getExtras().getString("failed_numbers");
		// A relaunch after a run where every number succeeded carries an empty string, and a
		// normal launch carries no such extra, so in both cases no dialog appears.
		if(failed != null && !failed.isEmpty())
		{
			AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SendSmsActivity.this);
			dlgAlert.setMessage("Sms not sent to: "+failed);
			dlgAlert.setTitle("Message");
			dlgAlert.setPositiveButton("OK", null);
			dlgAlert.setCancelable(true);
			dlgAlert.create().show();
		}
	}
	
	/**
	 * Binds the views, starts the startup city load and installs every listener; several listeners
	 * set here are later replaced when a search mode or a cascade loader installs its own for the
	 * same view.
	 */
	private void initialize()
	{
		total = (TextView)findViewById(R.id.textView2);
		spnSearchby = (Spinner)findViewById(R.id.spnSearchBy);
		State = (Spinner)findViewById(R.id.spnState);
		City = (Spinner)findViewById(R.id.spnCity);
		Taluka = (Spinner)findViewById(R.id.spnTaluka);
		Village = (Spinner)findViewById(R.id.spnVillage);
		Education = (Spinner)findViewById(R.id.spnEducation);
		Occupation = (Spinner)findViewById(R.id.spnOccupation);
		listView1 = (ListView)findViewById(R.id.lvMembers);
		Name = (EditText)findViewById(R.id.etName);
		selectAll = (CheckBox)findViewById(R.id.cbSelectAll);
		SMS = (EditText)findViewById(R.id.etSMS);
		SearchList = (EditText)findViewById(R.id.etSearchList);
		
		
		
		if(message_string != "")
		{
			// Puts back the message text carried through the relaunch after sending, so the same
			// text can be sent to another selection.
			SMS.setText(message_string);
		}
		
		back = (Button)findViewById(R.id.btnBack);
		back1 = (Button)findViewById(R.id.btnBack1);
		nextSms = (Button)findViewById(R.id.btnNextSms);
		sendSms = (Button)findViewById(R.id.btnSend);
		Search = (Button)findViewById(R.id.btnSearch);

		// Loads the city list in the background as soon as the screen opens; its placeholder and
		// rows are what the City listener below indexes into.
		new spnCity().execute();
		
		
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Log.d("back button", "back button pressed.");
				// Returns to the admin home screen, carrying the same identity extras this screen
				// received.
				Intent intent  = new Intent(getBaseContext(), AdminHomeActivity.class);
				intent.putExtra("username",username);
				intent.putExtra("userid",u_id);
				startActivity(intent);
			}
			
		});
		
		back1.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				
				// Starts this screen again with identity only and no message or failed-number
				// extras, which brings back the filter form without any loaded member list.
				Intent intent = new Intent(getBaseContext(),SendSmsActivity.class);
				intent.putExtra("userid",u_id);
				intent.putExtra("username",username);
				startActivity(intent);
				
			}
		});
		
		// Initial Search action; choosing any search mode from 1 to 7 replaces it with that mode's
		// own listener, since a view holds only one click listener.
		Search.setOnClickListener(new View.OnClickListener() 
		{
			
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) 
			{
				if(village_code == "0" && village_name == "Select")
				{
					Log.d("In if vill", " In if village code=0" );
					// With the village placeholder chosen, members are listed for the whole
					// selected taluka.
					new getListTaluka().execute();
				}
				else
				{
					Log.d("In else vill", " In Else village code!=0" );
					// Otherwise members are listed for the selected village; this names the
					// AsyncTask class getListVillage1, not the private method with the same name.
					new getListVillage1().execute();
				}
			}
		});
		
		nextSms.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View arg0)
			{
				// Walks the adapter's data list in order and keeps the mobile number of each
				// ticked member; a fresh list replaces whatever an earlier Next press collected.
				ArrayList<UserSms> userSelectedList = userAdapter.data;  
				Mobile_Number = new ArrayList<String>();
				StringBuffer responseText = new StringBuffer();
				responseText.append("The following were selected...\n");
				
				for(int i=0;i<userSelectedList.size();i++) 
				{
					Log.d("For"," In for loop");
					UserSms user = userSelectedList.get(i);
					
					if(user.isSelected())
					{
						Log.d("if"," in iffff");
						Log.d("selected id is",user.getUid());
						Log.d("selected first name is",user.getFirstName());
						Log.d("Selected Last name is",user.getLastName());
						Log.d("Mobile no is",user.getMobno());
						
						// Numbers are stored exactly as the member rows gave them; the sending
						// code later places them into the gateway query without change.
						Mobile_Number.add((user.getMobno()));
					}
				}  
				Log.d("Next to sms button", "Next to sms button pressed.");

				// Swaps the filter tables, member list, search box, total and Select all for the
				// message box and the Send button.
				findViewById(R.id.tablelayout1).setVisibility(View.GONE);
				findViewById(R.id.tablelayout2).setVisibility(View.GONE);
				listView1.setVisibility(View.GONE);
				selectAll.setVisibility(View.GONE);
				SearchList.setVisibility(View.GONE);
				total.setVisibility(View.GONE);
				SMS.setVisibility(View.VISIBLE);
				sendSms.setVisibility(View.VISIBLE);
			}
		});
		
		sendSms.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				
				Log.d("send sms button", "Send sms button pressed.");
				// Captured before the checks, because the sending thread and the relaunch read
				// this field rather than the text box.
				msg = SMS.getText().toString();
				
				// Two checks guard sending: at least one number collected by Next, then a
				// non-empty message; each missing piece gets its own dialog and no thread is
				// started.
				if(!Mobile_Number.isEmpty())
				{
					Log.d("In if mob", "In iff empty mobile statement.");
					if(!SMS.getText().toString().isEmpty())
					{
						// A fresh horizontal dialog becomes the shared pDialog, so the Handler's
						// increments land on this one.
						pDialog = new ProgressDialog(SendSmsActivity.this);
						pDialog.setMessage("Sending Sms ....");
						pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						pDialog.show();
						// The maximum equals the number of selected numbers, and each handler
						// message adds one step.
						pDialog.setMax(Mobile_Number.size());
						Log.d("In if text", "In iff empty text statement.");
						
						// Numbers are sent one after another on this worker thread because
						// sendSMSfunction1 blocks on a network request for each of them.
						final Thread t = new Thread() {
							 
							 public void run() {
								 Log.d("Calling thread", "Run function called.");
								 int i = 0;
								 // Failed numbers are appended with a leading space: failures for
								 // 111 and 333 with 222 succeeding build " 111 333", which the
								 // relaunch trims to "111 333".
								 String failed = "";
								 try {
									 for (i = 0; i < Mobile_Number.size(); i++) 
									 {
										 Log.d("In for", "In for loop."+i);
										 String mobno = Mobile_Number.get(i).toString();
										 // sendSMSfunction1 returns false for any non-200 status
										 // or network error, which adds the number to the failure
										 // string.
										 if(!sendSMSfunction1(mobno, msg))
											 failed = failed + " " + mobno;
										 handler.sendMessage(handler.obtainMessage());
										 
										 Log.d("Exit for", "Exit for loop."+i);

									 }
								 } catch (Exception e) {
									 e.printStackTrace();
									}
								 // Reached even when an exception stopped the loop early, so the
								 // relaunch still happens and reports the failures counted up to
								 // that point.
								 pDialog.dismiss();
								 // The relaunch hands identity, message and failures to onCreate,
								 // which refills the message box and shows the failures in a
								 // dialog.
								 Intent intent = new  Intent(getBaseContext(),SendSmsActivity.class);
							 	 intent.putExtra("username",username);
							 	 intent.putExtra("userid",u_id);
							 	 intent.putExtra("message_string",msg);
							 	 intent.putExtra("failed_numbers",failed.trim());
							 	 startActivity(intent);
								 Log.d("Exit thread", "Run function Ends.");

								}
							 };

							   t.start();
							   
						Log.d("In if Msg end", "In If Empty Message statement ends.");
					}
					else{

						Log.d("In Else Msg", "In Else Empty Message statement.");
						// Empty message: a dialog asks for text and the collected numbers stay in
						// place, so pressing Send again after typing works.
						AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SendSmsActivity.this);
						dlgAlert.setMessage("Please Enter Message!");
						dlgAlert.setTitle("Message");
						dlgAlert.setPositiveButton("OK", null);
						dlgAlert.setCancelable(true);
						dlgAlert.create().show();
						
						dlgAlert.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
						 } });
					
					}
					Log.d("In if mob end", "In If Empty Mob no ends.");
				}
				else{
					Log.d("In Else mob", "In Else Empty mobile no statement.");
					// No ticked numbers were collected by Next, so a dialog asks for at least one
					// member.
					AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SendSmsActivity.this);
					dlgAlert.setMessage("Please Select atleast one member");
					dlgAlert.setTitle("Message");
					dlgAlert.setPositiveButton("OK", null);
					dlgAlert.setCancelable(true);
					dlgAlert.create().show();
					
					 dlgAlert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
						int which) {
						 } });
				
				}
				
			}
		});
		
		// Each edit passes the whole current text of the search box to the member adapter's
		// filter.
		SearchList.addTextChangedListener(new TextWatcher() 
        {
          @Override
                public void afterTextChanged(Editable s) 
                {
                	
                	  String searchString = SearchList.getText().toString();

                      userAdapter.filter(searchString);
                	  
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                  int count, int after) 
                {
                }
 
                @Override
                public void onTextChanged(CharSequence s, int start,
                  int before, int count) 
                {
                }
         });
		
		selectAll.setOnClickListener(new View.OnClickListener(){
		    @Override
		    public void onClick(View v) {
		    	
		    	// Marks every member in userArray ticked or unticked to match the box, then asks
		    	// the list's adapter, cast to ArrayAdapter, to redraw its rows.
		    	ArrayList<UserSms> data = userAdapter.data;
				StringBuffer responseText = new StringBuffer();
				responseText.append("The following were selected...\n");
		    	
		        for(UserSms u:userArray){

		        	if(selectAll.isChecked()){
		        		Log.d("In if cond", "In if before for");
		                u.setSelected(true);
		        	}else{
		        		Log.d("In else cond", "In else before for");
		                u.setSelected(false);
		            }
		        }
		        ((ArrayAdapter<UserSms>)listView1.getAdapter()).notifyDataSetChanged();        
		    }
		});
		
		// City choice from the startup list: a real city loads its talukas through spnTaluka,
		// while the "0" placeholder clears talukas and villages and leaves a lone Select entry in
		// Taluka.
		City.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
					long id) 
			{
				// The position indexes cityList directly because City's adapter was built from
				// this list with the placeholder at position 0.
				city_code = cityList.get(pos).get("city_id").toString();
				city_name = cityList.get(pos).get("city_name").toString();
				if(city_code != "0")
				{
					new spnTaluka().execute(city_code,city_name);
				}
				else
				{
					// Clearing villageList too keeps a village left over from an earlier city from
					// staying listed.
					talukaList.clear();
					villageList.clear();
					String tal_id = "0";
					String tal_name = "Select";

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("tal_id", tal_id);
					map.put("tal_name", tal_name);
					talukaList.add(map);
					
					SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,talukaList, R.layout.spinner_view,new String[] { "tal_id", "tal_name"}, new int[] {R.id.uid, R.id.name});
					Taluka.setAdapter(sAdap);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{
			}
		});
		
		
		 // Same pattern one level down: a real taluka loads its villages through spnVillage, and
		 // the placeholder resets Village to a lone Select entry.
		 Taluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		 {
			 	@Override
		        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
				{
			 		taluka_code = talukaList.get(pos).get("tal_id").toString();
			 		taluka_name = talukaList.get(pos).get("tal_name").toString();

			 		if(taluka_code != "0")
					{
			 		// Passes the taluka code and name as param[0] and param[1], which spnVillage
			 		// reads in that order.
			 		new spnVillage().execute(taluka_code,taluka_name);
					}
			 		else
			 		{
			 			villageList.clear();
			 			String v_id = "0";
			 			String v_name = "Select";

			 			HashMap<String, String> map = new HashMap<String, String>();
			 			map.put("v_id", v_id);
			 			map.put("v_name", v_name);
			 			villageList.add(map);
			 			
			 			SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,villageList, R.layout.spinner_view,new String[] { "v_id", "v_name"}, new int[] {R.id.uid, R.id.name});
			 			Village.setAdapter(sAdap);
			 		
			 		}
		        }

		    public void onNothingSelected(AdapterView<?> arg0)
		    {
		    }
		 });
		 
		 // Records the chosen village; Search reads these two fields to pick between the village
		 // and the taluka member list.
		 Village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		 {
			 @Override
		        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
		        {
		        	village_code = villageList.get(pos).get("v_id").toString();
		        	village_name = villageList.get(pos).get("v_name").toString();

		        }

		    public void onNothingSelected(AdapterView<?> arg0)
		    {
		    }
		 });
		 
		 // Each search mode shows its own filter rows and hides the rest; modes 1 to 7 also
		 // replace the Search listener, and modes 2 to 7 start loading their spinner data.
		 spnSearchby.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		 {
			 @Override
			 public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
			 {
				 String item = (String) parent.getItemAtPosition(pos);
				 long po = parent.getItemIdAtPosition(pos);
				 // The item id of the chosen row picks the mode, 0 being the Select row; ids
				 // outside 0 to 7 fall to the default and change nothing.
				 switch ((int) po)
				 {
				 	case 0:
							//case of the "Select" entry in combobox
							Log.d("Switch 1","In case1");
							findViewById(R.id.tableRow2).setVisibility(View.GONE);
							findViewById(R.id.tableRow3).setVisibility(View.GONE);
							findViewById(R.id.tableRow4).setVisibility(View.GONE);
							findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
							findViewById(R.id.tableRow6).setVisibility(View.GONE);
							findViewById(R.id.tableRow7).setVisibility(View.GONE);
							findViewById(R.id.lvMembers).setVisibility(View.GONE);
							findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
							findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
							
							break;
							
					// Name mode shows only the name rows; its Search handler focuses the name
					// field and puts an error on it while it is empty.
					case 1:
							Log.d("Switch 1","In case1");
							findViewById(R.id.tableRow6).setVisibility(View.VISIBLE);
							findViewById(R.id.tableRow7).setVisibility(View.VISIBLE);
							findViewById(R.id.tableRow2).setVisibility(View.GONE);
							findViewById(R.id.tableRow3).setVisibility(View.GONE);
							findViewById(R.id.tableRow4).setVisibility(View.GONE);
							findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
							findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
							findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
							findViewById(R.id.lvMembers).setVisibility(View.GONE);
							
							Search.setOnClickListener(new View.OnClickListener() {
								
								@SuppressLint("NewApi")
								@Override
								public void onClick(View arg0) 
								{
									if(Name.getText().toString().isEmpty())
									{
										Name.requestFocus();
										Name.setError("First Name required");
									}
									else
									{
										
									}
									
								}
							});
							break;

					// State mode adds the state row and loads states through getState, whose
					// listener only records the chosen state.
					case 2:
							Log.d("Switch 2","In case2");
							findViewById(R.id.tableRow2).setVisibility(View.VISIBLE);
							findViewById(R.id.tableRow6).setVisibility(View.VISIBLE);
							findViewById(R.id.tableRow7).setVisibility(View.VISIBLE);
							findViewById(R.id.tableRow3).setVisibility(View.GONE);
							findViewById(R.id.tableRow4).setVisibility(View.GONE);
							findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
							findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
							findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
							findViewById(R.id.lvMembers).setVisibility(View.GONE);
							
							getState();
							
							Search.setOnClickListener(new View.OnClickListener() {
								
								@SuppressLint("NewApi")
								@Override
								public void onClick(View arg0) 
								{
									if(Name.getText().toString().isEmpty())
									{
										
									}
									else
									{
										
									}
									
								}
							});
							break;
					
					// City mode resets State to its first row before getCity rebuilds the state
					// list and wires state-then-city loading.
					case 3:
						State.setSelection(0);
						Log.d("Switch 3","In case3");
						findViewById(R.id.tableRow2).setVisibility(View.VISIBLE);
						findViewById(R.id.tableRow3).setVisibility(View.VISIBLE);
						findViewById(R.id.tableRow6).setVisibility(View.VISIBLE);
						findViewById(R.id.tableRow7).setVisibility(View.VISIBLE);
						findViewById(R.id.tableRow4).setVisibility(View.GONE);
						findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
						findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
						findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
						findViewById(R.id.lvMembers).setVisibility(View.GONE);
						
						// getCity replaces the State listener and, once a state's cities arrive,
						// the City listener that initialize had set.
						getCity();
						
						Search.setOnClickListener(new View.OnClickListener() {
							
							@SuppressLint("NewApi")
							@Override
							public void onClick(View arg0) 
							{
								if(Name.getText().toString().isEmpty())
								{
									
								}
								else
								{
									
								}
								
							}
						});
						break;	
		
					// Taluka mode resets State and City to their first rows, then getTaluka wires
					// the three-level chain from state down to taluka.
					case 4:
						Log.d("Switch 4","In case4");
						State.setSelection(0);
						City.setSelection(0);
						findViewById(R.id.tableRow2).setVisibility(View.VISIBLE);
						findViewById(R.id.tableRow3).setVisibility(View.VISIBLE);
						findViewById(R.id.tableRow4).setVisibility(View.VISIBLE);
						findViewById(R.id.tableRow6).setVisibility(View.VISIBLE);
						findViewById(R.id.tableRow7).setVisibility(View.VISIBLE);
						findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
						findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
						findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
						findViewById(R.id.lvMembers).setVisibility(View.GONE);
						getTaluka();
						
						Search.setOnClickListener(new View.OnClickListener() {
							
							@SuppressLint("NewApi")
							@Override
							public void onClick(View arg0) 
							{
								if(Name.getText().toString().isEmpty())
								{
									
								}
								else
								{
									
								}
								
							}
						});
						break;
						
					// Village mode resets the three upper spinners, then getVillage wires the
					// four-level chain down to village, replacing the City, Taluka and Village
					// listeners from initialize as each level's reply arrives.
					case 5:
						Log.d("Switch 5","In case5");
						State.setSelection(0);
						City.setSelection(0);
						Taluka.setSelection(0);
						findViewById(R.id.tableRow2).setVisibility(View.VISIBLE);
						findViewById(R.id.tableRow3).setVisibility(View.VISIBLE);
						findViewById(R.id.tableRow4).setVisibility(View.VISIBLE);
						findViewById(R.id.tableRowVlg).setVisibility(View.VISIBLE);
						findViewById(R.id.tableRow6).setVisibility(View.VISIBLE);
						findViewById(R.id.tableRow7).setVisibility(View.VISIBLE);
						findViewById(R.id.lvMembers).setVisibility(View.GONE);
						findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
						findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
						
						getVillage();
						
						Search.setOnClickListener(new View.OnClickListener() {
							
							@SuppressLint("NewApi")
							@Override
							public void onClick(View arg0) 
							{
								if(Name.getText().toString().isEmpty())
								{
									
								}
								else
								{
									
								}
								
							}
						});
						break;
						
					// Education mode shows the education row next to the name rows and loads its
					// options through getEducation.
					case 6:
						Log.d("Switch 1","In case1");
						findViewById(R.id.tableRow6).setVisibility(View.VISIBLE);
						findViewById(R.id.tableRow7).setVisibility(View.VISIBLE);
						findViewById(R.id.tableRowEdu).setVisibility(View.VISIBLE);
						findViewById(R.id.tableRow2).setVisibility(View.GONE);
						findViewById(R.id.tableRow3).setVisibility(View.GONE);
						findViewById(R.id.tableRow4).setVisibility(View.GONE);
						findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
						findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
						findViewById(R.id.lvMembers).setVisibility(View.GONE);
						getEducation();
						
						Search.setOnClickListener(new View.OnClickListener() {
							
							@SuppressLint("NewApi")
							@Override
							public void onClick(View arg0) 
							{
								if(Name.getText().toString().isEmpty())
								{
									
								}
								else
								{
									
								}
								
							}
						});
						break;

					// Occupation mode shows the occupation row next to the name rows and loads its
					// options through getOccupation.
					case 7:
						Log.d("Switch 1","In case1");
						findViewById(R.id.tableRow6).setVisibility(View.VISIBLE);
						findViewById(R.id.tableRow7).setVisibility(View.VISIBLE);
						findViewById(R.id.tableRowOcc).setVisibility(View.VISIBLE);
						findViewById(R.id.tableRow2).setVisibility(View.GONE);
						findViewById(R.id.tableRow3).setVisibility(View.GONE);
						findViewById(R.id.tableRow4).setVisibility(View.GONE);
						findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
						findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
						findViewById(R.id.lvMembers).setVisibility(View.GONE);
						getOccupation();
						
						Search.setOnClickListener(new View.OnClickListener() {
							
							@SuppressLint("NewApi")
							@Override
							public void onClick(View arg0) 
							{
								if(Name.getText().toString().isEmpty())
								{
									
								}
								else
								{
									
								}
								
							}
						});
						break;
						
						default:
							break;
						}
				}
		    public void onNothingSelected(AdapterView<?> arg0)
		    {
		    }
		});
		 
	}	 
	/**
	 * Re-shows the shared dialog with the sending text; pDialog must already have been created by
	 * a task or a Send press.
	 */
	public void ShowManager()
	{
    	
		pDialog.show();
		pDialog.setMessage("Sending Sms ....");
	}
	
	private void sendSms1(String mobno, String msg)
	{
		Log.d("In SendSms1 entry", "In send sms function1 entry");
		Log.d("In SendSms1 exit", "In send sms function1 exit");
	}
	
    /**
     * Loads the members of the chosen taluka in the background and hands them to setListAdapter;
     * success is kept in a field so onPostExecute, on the main thread, can branch on it.
     */
    public class getListTaluka extends AsyncTask<String, String, ArrayList<UserSms>> 
	 {
		
		int success;
		
		@Override
	     protected void onPreExecute()
		{
	    	 
	         super.onPreExecute();
	         
	         pDialog = new ProgressDialog(SendSmsActivity.this);
	         pDialog.setMessage("Loading.... Please Wait!");
		     pDialog.show();   
	     }

		protected ArrayList<UserSms> doInBackground(String... args)
		{
			// Stays empty unless the reply reports success, and keeps the rows read before any
			// JSON error in a later row.
			ArrayList<UserSms> userArray1 = new ArrayList<UserSms>();
     
			List<NameValuePair> parametres = new ArrayList<NameValuePair>();
			parametres.add(new BasicNameValuePair("status", "2"));
			// Status "2" asks the member endpoint for a taluka; taluka_code is read from the field
			// when the task runs, so it reflects the latest Taluka choice.
			parametres.add(new BasicNameValuePair("taluka", taluka_code));
			
			Log.d("taluka ", taluka_code);
			
			// This blocking request runs on the task's worker thread, not on the main thread.
			JSONObject json = jsonParser.makeHttpRequest(url_display_user, "GET", parametres);
            Log.d("URL: ", url_display_user);
            Log.d("All Users: ", json.toString());

            try
            {
            	Log.d("Init2 ", "try block");
	            // A missing or non-numeric success key throws JSONException, which leaves success
	            // at its default 0, so onPostExecute shows No Record Found.
	            success = json.getInt(TAG_SUCCESS);
	            if (success == 1)
	            {
	            	Log.d("Init3 ", "if block");
	            	users = json.getJSONArray(TAG_PRODUCTS1);
	                
	                for (int i = 0; i < users.length(); i++)
	                {
	                	JSONObject c = users.getJSONObject(i);
	                	Log.d("Init3 ", "for loop");
	                    String u_id = c.getString("id");
	                    String first_name = c.getString("fname");
	                    String last_name = c.getString("lname");
	                    String mobno = c.getString("mno");
	                    String Taluka = c.getString("taluka");
	                    
	                    // Each row must carry id, fname, lname, mno and taluka; a missing key
	                    // throws and ends the loop with only the rows read so far.
	                    userArray1.add(new UserSms(u_id, first_name, last_name, mobno));


	                }
	          }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            Log.d("Init4 ", "end taluka list function");
            return userArray1;
		}
		
		@Override 
		protected void onPostExecute(ArrayList<UserSms> result)
		{
			Log.d("On post insert ppr", "Inserted successfully insert paper");
			pDialog.dismiss();

			// Only a success value of 1 shows the list; any other value, or a parse failure,
			// brings up the No Record Found dialog.
			if(success == 1)
			{
				Log.d("On POst if success ", "On POst if success ="+success);
				// The result becomes userArray and the adapter's list, and the filter table gives
				// way to the member table.
				setListAdapter(result);
			}
			else
			{
				Log.d("On POst else success ", "On POst else success ="+success);
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SendSmsActivity.this);
				dlgAlert.setMessage("No Record Found");
				dlgAlert.setTitle("Message");
				dlgAlert.setPositiveButton("OK", null);
				dlgAlert.setCancelable(true);
				dlgAlert.create().show();
				
				 dlgAlert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						listView1.setVisibility(View.GONE);
					}
				});
			}
		}
		
	}
    /**
     * Takes the number as args[0] and the message as args[1] and assembles the gateway query
     * string from them on a worker thread, with a dialog shown meanwhile.
     */
    public class sendSMSfunction extends AsyncTask<String, String, String>
    {
		String mobno,msg,SMSURL;

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        pDialog = new ProgressDialog(SendSmsActivity.this);
	        pDialog.setMessage("Sending Sms ....");
	        pDialog.show();
	    }

        @Override
        protected String doInBackground(String... args) 
        {
        	// Both arguments must be supplied; a call with fewer than two throws before the string
        	// is built.
        	mobno = args[0];

    		msg = args[1];
    		
    		try{
    		Log.d("in sendsmsfunction", "In sendsmsfunction called.");
    		SMSURL = "http://alerts.icisms.in/api/web2sms.php?"+
    				"workingkey=YOUR_WORKING_KEY&sender=KALIKA"+
    						"&to="+mobno+
    						"&message="+msg+"&rpt=1";
    		Log.d("SMSURL in  try", "SMS URL prepared for " + mobno);
    		}
    		catch(Exception e)
    		{
    			Log.d("SMSURL in catch", "SMSURL in catch catch");
    			e.printStackTrace();
    		}
            return null;
        }
       
        @Override 
		protected void onPostExecute(String result)
		{
			Log.d("On post insert ppr", "Inserted successfully insert paper");
			
			Log.d("SMSURL in post execute", "SMS URL prepared for " + mobno);
			
			pDialog.dismiss();
		}
    }
    /**
     * Village counterpart of getListTaluka: the same dialog, parsing, success field and result
     * path, but with status "1" and village_code.
     */
    public class getListVillage1 extends AsyncTask<String, String, ArrayList<UserSms>>
    {
		int success;

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        pDialog = new ProgressDialog(SendSmsActivity.this);
	        pDialog.setMessage("Loading.... Please Wait!");
	        pDialog.show();
	    }

        @Override
        protected ArrayList<UserSms> doInBackground(String... args) 
        {
			ArrayList<UserSms> userArray1 = new ArrayList<UserSms>();
		     
			List<NameValuePair> parametres = new ArrayList<NameValuePair>();
			parametres.add(new BasicNameValuePair("status", "1"));
			// Status "1" selects members by village; village_code is read from the field when the
			// task runs.
			parametres.add(new BasicNameValuePair("village", village_code));
			
			Log.d("village ", village_code);

			JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
			    
			Log.d("URL: ", url_display_user);
			Log.d("All Users: ", json.toString());
			
			try
			{
				Log.d("Init2 ", "try block");
			    // As in the taluka task, a missing success key leaves success at 0 and leads to No
			    // Record Found.
			    success = json.getInt(TAG_SUCCESS);
			    if (success == 1) 
			    {
			      	Log.d("Init3 ", "if block");
			        users = json.getJSONArray(TAG_PRODUCTS1);

			        for (int i = 0; i < users.length(); i++)
			        {
			        	JSONObject c = users.getJSONObject(i);
			            Log.d("Init3 ", "for loop");
			            String u_id = c.getString("id");
			            String first_name = c.getString("fname");
			            String last_name = c.getString("lname");
			            String mobno = c.getString("mno");
			            String village = c.getString("village");
			                    
			            userArray1.add(new UserSms(u_id, first_name, last_name, mobno));
			          
			        }
			    }
			}
			catch (JSONException e)
			{
			      e.printStackTrace();
			}
			    pDialog.dismiss();

			  Log.d("Init4 ", "end function");    
            return userArray1;
        }
        
        @Override 
		protected void onPostExecute(ArrayList<UserSms> result)
		{
			Log.d("On post village list ", "List successfully loded");
			pDialog.dismiss();

			// Success value 1 passes the list to setListAdapter; anything else shows No Record
			// Found.
			if(success == 1)
			{
				Log.d("On POst if success ", "On POst if success ="+success);
				setListAdapter(result);
			}
			else
			{
				Log.d("On POst else success ", "On POst else success ="+success);
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SendSmsActivity.this);
				dlgAlert.setMessage("No Record Found");
				dlgAlert.setTitle("Message");
				dlgAlert.setPositiveButton("OK", null);
				dlgAlert.setCancelable(true);
				dlgAlert.create().show();
				
				 dlgAlert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						listView1.setVisibility(View.GONE);
					}
				});
			}
			
			
		}
    }
    
    /**
     * Opens the member detail screen; the "userid" extra here carries the member's id passed in,
     * not the signed-in user's.
     */
    public void viewMemberInfo(String listSelectedId1)
	{
		Log.d("in viewMemberInfo function", "in viewMemberInfo function");
		Intent intent = new Intent(getBaseContext(),ViewMemberInfoActivity.class);
		intent.putExtra("userid", listSelectedId1);
		startActivity(intent);

	}
    
    /**
     * Shows a loaded member list: makes it the backing list, counts rows for the total and swaps
     * the filter table for the member table with search, Select all and back1.
     */
    public void setListAdapter(ArrayList<UserSms> result)
	{
    	Log.d("setList adp func ", "In set list adapter function");

    	// Replacing userArray keeps Select all and the adapter working on one list of UserSms
    	// objects.
    	userArray = result;
    	userAdapter = new UserCustomCheckboxAdapter(SendSmsActivity.this,R.layout.list_members_checkbox,userArray);  
	    listView1.setAdapter(userAdapter);
	    
	    // The total comes from the adapter's count; three loaded members give "Total Members:3".
	    int count = listView1.getAdapter().getCount();
		
		total.setText("Total Members:"+count);
	   
		// Hiding tablelayout1 and showing tablelayout2 moves the screen from filter choice to
		// member choice.
		findViewById(R.id.tablelayout1).setVisibility(View.GONE);
		findViewById(R.id.tablelayout2).setVisibility(View.VISIBLE);
		selectAll.setVisibility(View.VISIBLE);
		SearchList.setVisibility(View.VISIBLE);
	    listView1.setVisibility(View.VISIBLE);
	    back1.setVisibility(View.VISIBLE);
	    
	}
    
    /**
     * Builds the eight search modes in switch order, 0 Select through 7 Occupation; an
     * ArrayAdapter gives each item the id of its position, which matches those cases.
     */
    private void getSpinnerData()
	{
		list = new ArrayList<String>();

		list.add("Select");
		list.add("Search by name");
		list.add("Search by state");
		list.add("Search by City");
		list.add("Search by Taluka");
		list.add("Search by Village");
		list.add("Search by Education");
		list.add("Search by Occupation");

		ArrayAdapter<String> adapter11 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,list);
		spnSearchby.setAdapter(adapter11);

	}

	/**
	 * Rebuilds stateList from the country-name reply and, inside the reply callback, installs a
	 * State listener that only records the chosen state's code and name.
	 */
	public void getState()
	{
		// The country is fixed, so only that country's states are requested.
		country_code = "India";
		
		List<NameValuePair> params1 = new ArrayList<NameValuePair>();
		params1.add(new BasicNameValuePair("countrynames", country_code));
		
		// creating a new entry for spnstate. 
		
		String s_id = "0";
		String s_name = "Select";

		HashMap<String, String> map = new HashMap<String, String>();

		map.put("s_id", s_id);
		map.put("s_name", s_name);
		
		// A new list object is created before the request, so any adapter still holding the old
		// list keeps it until the reply sets a new one.
		stateList = new ArrayList<HashMap<String, String>>();
		stateList.add(map);
		
		// Everything inside this Reply, including the listener registration, runs when the parser
		// delivers the reply rather than before makeHttpRequest returns its control here.
		jsonParser.makeHttpRequest(URL_STATE, "POST",params1, new JSONParser.Reply() { public void onReply(JSONObject json1) {

		Log.d("new tag.....dd....", "success 114");
		
		try
		{
			int success = json1.getInt(TAG_SUCCESS1);
			if (success == 1)
			{
				status = 1;
				Log.d("new tagd.........", "success 115");
				
				// Rows must carry s_id and s_name; each becomes a map appended after the
				// placeholder.
				products1 = json1.getJSONArray(TAG_PRODUCTS1);

				for (int i1 = 0; i1 < products1.length(); i1++)
				{

					JSONObject c = products1.getJSONObject(i1);

					String s_name = c.getString("s_name");
					String s_id = c.getString("s_id");

					HashMap<String, String> map = new HashMap<String, String>();

					map.put("s_id", s_id);
					map.put("s_name", s_name);
					
					stateList.add(map);

				}
				Log.d("new tagd..e.......", "success 1156");

				Log.d("get states list", "statessssss.......");
				
				// Keys s_id and s_name map to the uid and name views of spinner_view, so both id
				// and name appear in each row.
				SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,stateList, R.layout.spinner_view,new String[] { "s_id", "s_name"}, new int[] {R.id.uid, R.id.name});
				State.setAdapter(sAdap);
			}

			else 
			{	
				// On an unsuccessful reply the State, City and Taluka spinners all get empty
				// adapters.
				ArrayAdapter<String> adpState = new ArrayAdapter<String>(SendSmsActivity.this,android.R.layout.simple_spinner_item);
				State.setAdapter(adpState);
				State.setSelection(0);

				ArrayAdapter<String> adpCity = new ArrayAdapter<String>(SendSmsActivity.this,android.R.layout.simple_spinner_item);
				City.setAdapter(adpCity);
				City.setSelection(0);

				ArrayAdapter<String> adpTaluka = new ArrayAdapter<String>(SendSmsActivity.this,android.R.layout.simple_spinner_item);
				Taluka.setAdapter(adpTaluka);
			}

		}

		catch (JSONException e)
		{
			e.printStackTrace();
		}

		// Registered after parsing whether or not parsing succeeded; with an empty adapter the
		// spinner has no item to select.
		State.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,long id)
			{
				// Position indexes stateList directly, the placeholder being position 0.
				state_code = stateList.get(pos).get("s_id").toString();
				state_name = stateList.get(pos).get("s_name").toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{
			}
		});
		}});

	}

	/**
	 * Loads states like getState, then makes every State choice fetch that state's cities by name
	 * and install a City listener that records the city; that listener replaces the one from
	 * initialize, so a city choice here no longer loads talukas.
	 */
	private void getCity()
	{
		country_code = "India";
		
		String s_id = "0";
		String s_name = "Select";

		HashMap<String, String> map = new HashMap<String, String>();

		map.put("s_id", s_id);
		map.put("s_name", s_name);
		
		stateList = new ArrayList<HashMap<String, String>>();
		stateList.add(map);
		
		List<NameValuePair> params1 = new ArrayList<NameValuePair>();
		params1.add(new BasicNameValuePair("countrynames", country_code));
		
		jsonParser.makeHttpRequest(URL_STATE, "POST",params1, new JSONParser.Reply() { public void onReply(JSONObject json1) {

		Log.d("new tag.....dd....", "success 114");
		
		
		
		try
		{
			int success = json1.getInt(TAG_SUCCESS1);
			if (success == 1)
			{
				status = 1;
				Log.d("new tagd.........", "success 115");
				
				products1 = json1.getJSONArray(TAG_PRODUCTS1);

				for (int i1 = 0; i1 < products1.length(); i1++)
				{

					JSONObject c = products1.getJSONObject(i1);

					String s_name = c.getString("s_name");
					String s_id = c.getString("s_id");

					HashMap<String, String> map = new HashMap<String, String>();

					map.put("s_id", s_id);
					map.put("s_name", s_name);
					
					stateList.add(map);

				}
				Log.d("new tagd..e.......", "success 1156");

				Log.d("get states list", "statessssss.......");
				
				SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,stateList, R.layout.spinner_view,new String[] { "s_id", "s_name"}, new int[] {R.id.uid, R.id.name});
				State.setAdapter(sAdap);
			}

			else 
			{	
				ArrayAdapter<String> adpState = new ArrayAdapter<String>(SendSmsActivity.this,android.R.layout.simple_spinner_item);
				State.setAdapter(adpState);
				State.setSelection(0);

				ArrayAdapter<String> adpCity = new ArrayAdapter<String>(SendSmsActivity.this,android.R.layout.simple_spinner_item);
				City.setAdapter(adpCity);

				
				ArrayAdapter<String> adpTaluka = new ArrayAdapter<String>(SendSmsActivity.this,android.R.layout.simple_spinner_item);
				Taluka.setAdapter(adpTaluka);
				
			}

		}

		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		State.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,long id)
			{
				// Each State choice, the placeholder included, starts a fresh cityList headed by
				// its own placeholder and requests cities for the chosen state name.
				cityList = new ArrayList<HashMap<String, String>>();
				state_code = stateList.get(pos).get("s_id").toString();
				state_name = stateList.get(pos).get("s_name").toString();
				String c_id = "0";
				String c_name = "Select";

				HashMap<String, String> map = new HashMap<String, String>();

				map.put("city_id", c_id);
				map.put("city_name", c_name);
				
				cityList.add(map);
				
				List<NameValuePair> params2 = new ArrayList<NameValuePair>();
				// The state name, not its code, is what the name-based city endpoint receives.
				params2.add(new BasicNameValuePair("statenames", state_name));

				Log.d("State name", state_name);

				// Another nested reply: the City spinner and its listener are set only after this
				// city reply arrives.
				jsonParser.makeHttpRequest(URL_CITY, "POST",params2, new JSONParser.Reply() { public void onReply(JSONObject json2) {

				Log.d("new tag.....dd....", "success 114");

				Log.d("All Cities: ", json2.toString());
				try
				{
					int success1 = json2.getInt(TAG_SUCCESS1);
					if (success1 == 1)
					{
						status = 1;
						Log.d("new tagd.........", "success 115");
						products1 = json2.getJSONArray(TAG_PRODUCTS1);

						for (int i1 = 0; i1 < products1.length(); i1++)
						{
							JSONObject c = products1.getJSONObject(i1);
							
							String c_id = c.getString("city_id");
							String c_name = c.getString("city_name");
							
							HashMap<String, String> map = new HashMap<String, String>();

							map.put("city_id", c_id);
							map.put("city_name", c_name);
							
							cityList.add(map);
						}

						SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,cityList, R.layout.spinner_view,new String[] { "city_id", "city_name"}, new int[] {R.id.uid, R.id.name});
						// On an unsuccessful city reply no else branch runs, so City keeps its
						// previous adapter.
						City.setAdapter(sAdap);

					}
				}

				catch (JSONException e)
				{
					e.printStackTrace();
				}
				
				 // This City listener only records code and name; it is registered anew after each
				 // city reply.
				 City.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos,
								long id) 
						{
							city_code = cityList.get(pos).get("city_id").toString();
							city_name = cityList.get(pos).get("city_name").toString();
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0)
						{
						}

						});
						}});
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{
			}
		});
		}});
    
	}
    
    /**
     * Sends one message with a blocking HTTP GET and reports true only for status 200; any other
     * status, protocol error or I/O error yields false. It is called from the sending thread
     * because Android rejects network calls on the main thread.
     */
    @SuppressLint("SetJavaScriptEnabled")
	private boolean sendSMSfunction1(String mobno,String msg)
    {
    	String msg1 = null;
    	// Starts false and becomes true only after a 200 response body has been read.
    	boolean sent = false;
    	Log.d("in sendsmsfunction1", "In sendsmsfunction1 called.");
    	List<NameValuePair> params1 = new ArrayList<NameValuePair>();
		params1.add(new BasicNameValuePair("name", "Hi"));
		
		
		try 
		{
			// UTF-8 form encoding turns spaces into "+" and escapes reserved characters, so "Hi
			// all & co" becomes "Hi+all+%26+co" and cannot break the query.
			msg1 = URLEncoder.encode(msg, "UTF-8");
		} catch (UnsupportedEncodingException e1) 
		{
			e1.printStackTrace();
		}
		
		// The query carries the fixed account and sender parameters, the number as "to", the
		// encoded text as "message" and rpt=1; the number is inserted as given.
		String SMSURL = "http://alerts.icisms.in/api/web2sms.php?"+
				"workingkey=YOUR_WORKING_KEY&sender=KALIKA"+
						"&to="+mobno+
						"&message="+msg1+"&rpt=1";
		
		Log.d("SMSURL", "SMS URL prepared for " + mobno);
			// A new client is made for every number and shut down in the finally block below.
			HttpClient httpclient = new DefaultHttpClient();
			try
			{
				Log.d("In sms try", "In sms try block");
				HttpResponse response = httpclient.execute(new HttpGet(SMSURL));
				StatusLine statusLine = response.getStatusLine();
				// On 200 the whole body is read into memory and the stream closed; the body's
				// content is not examined.
				if(statusLine.getStatusCode() == HttpStatus.SC_OK)
				{
				    ByteArrayOutputStream out = new ByteArrayOutputStream();
				    response.getEntity().writeTo(out);
				    out.toString();
				    
				    out.close();
				    sent = true;
				}
				else{
				    //Closes the connection.
				    response.getEntity().getContent().close();
				    // Other statuses close the content stream and throw, landing in the
				    // IOException handler below, so sent stays false.
				    throw new IOException(statusLine.getReasonPhrase());
				}
			}
				catch(ClientProtocolException e1)
				{
					Log.d("In sms catch1", "In sms catch1 block");
					e1.printStackTrace();
				}
				catch (IOException e1)
				{
					Log.d("In sms catch2", "In sms catch2 block");
					e1.printStackTrace();
				}
				finally
				{
					// Runs on every path, freeing this call's connections before the next number
					// is tried.
					httpclient.getConnectionManager().shutdown();
				}
		
		Log.d("exit sendsmsfunction1", "In sendsmsfunction1 Exit.");
		return sent;
    }
    
    /**
     * Keeps link navigation inside the given WebView by loading the URL there and returning true
     * to stop the system from handling it.
     */
    private class WebClient extends WebViewClient
    {
	  @Override
	  public boolean shouldOverrideUrlLoading(WebView view, String url)
	  {
	      view.loadUrl(url);
	      return true;
	  }
	}
    
   
    public void javascript_function(String SMSURL)
    {
    }
    
	/**
	 * Assembles the gateway query for one number and turns it into a URL object; no connection is
	 * opened and nothing is returned.
	 */
	private void sendSMSfunction(String mobno,String msg)
    {
    	Log.d("in sendsmsfunction", "In sendsmsfunction called.");
    	List<NameValuePair> params1 = new ArrayList<NameValuePair>();
		params1.add(new BasicNameValuePair("name", "Hi"));

		String SMSURL = "http://alerts.icisms.in/api/web2sms.php?"+
				"workingkey=YOUR_WORKING_KEY&sender=KALIKA"+
						"&to="+mobno+
						"&message="+msg+"&rpt=1";
		
		Log.d("SMSURL", "SMS URL prepared for " + mobno);

		try  
			{ 
				URL url = new URL(SMSURL); 
			} 
			catch (MalformedURLException e) 
			{ 
	
				e.printStackTrace(); 
			}
			Log.d("exit sendsmsfunction", "In sendsmsfunction Exit.");
    }
	
	/**
	 * Assembles the same query and issues the request by opening a connection and asking for its
	 * input stream; errors are only printed, and the call blocks, so it belongs off the main
	 * thread.
	 */
	private void sendSMSfunction2(String mobno,String msg)
    {
    	Log.d("in sendsmsfunction 2", "In sendsmsfunction 2 called.");
    	List<NameValuePair> params1 = new ArrayList<NameValuePair>();
		params1.add(new BasicNameValuePair("name", "Hi"));

		String SMSURL = "http://alerts.icisms.in/api/web2sms.php?"+
				"workingkey=YOUR_WORKING_KEY&sender=KALIKA"+
						"&to="+mobno+
						"&message="+msg+"&rpt=1";
		
		Log.d("SMSURL", "SMS URL prepared for " + mobno);

		try
		{
			URL url = new URL(SMSURL);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			// Asking for the input stream is what sends the GET and waits for the response.
			new BufferedInputStream(urlConnection.getInputStream());
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		Log.d("exit sendsmsfunction 2", "In sendsmsfunction 21 Exit.");
    }
	
	/**
	 * Startup loader: fetches the cities of one fixed state through the code-based endpoint and
	 * shows them in City, placeholder first.
	 */
	public class spnCity extends AsyncTask<String, String, String>
	{
		int success1;
		
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        pDialog = new ProgressDialog(SendSmsActivity.this);
	        pDialog.setMessage("Loading....");
	        pDialog.show();
	    }

		@Override
		protected String doInBackground(String... arg0) 
		{
			// Empties and refills the same cityList object that City's adapter or the City
			// listener may be reading.
			cityList.clear();
			// The state is fixed here, so City lists cities of that one state no matter what the
			// State spinner shows.
			state_name = "Maharashtra";
			state_code = "23";
			String c_id = "0";
			String c_name = "Select";

			HashMap<String, String> map1 = new HashMap<String, String>();

			map1.put("city_id", c_id);
			map1.put("city_name", c_name);
			
			cityList.add(map1);
			
			List<NameValuePair> params2 = new ArrayList<NameValuePair>();
			// Sends the fixed state code with status "3", which the code-based endpoint answers
			// with rows keyed city_id and city_name.
			params2.add(new BasicNameValuePair("s_id", state_code));
			params2.add(new BasicNameValuePair("status", "3"));

			Log.d("State name", state_name);
			Log.d("State code", state_code);
			JSONObject json2 = jsonParser.makeHttpRequest(URL_Spinner, "POST",params2);

			Log.d("All Cities: ", json2.toString());
			try
			{
				success1 = json2.getInt(TAG_SUCCESS1);
				if (success1 == 1)
				{
					Log.d("new tagd.........", "success 115");
					products1 = json2.getJSONArray(TAG_PRODUCTS1);

					for (int i1 = 0; i1 < products1.length(); i1++)
					{
						JSONObject c = products1.getJSONObject(i1);
						
						c_id = c.getString("city_id");
						c_name = c.getString("city_name");
						
						HashMap<String, String> map = new HashMap<String, String>();

						map.put("city_id", c_id);
						map.put("city_name", c_name);
						
						cityList.add(map);
						
					}
					// Returning early on success leaves success1 at 1 for onPostExecute; the
					// result string itself is unused.
					return null;
				}
			}

			catch (JSONException e)
			{
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			Log.d("On post spnCity", "In on post spnCity");
			
			// On failure City keeps its previous adapter and the City, Taluka and Village spinners
			// go back to row 0.
			if(success1 == 1)
			{
			    SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,cityList, R.layout.spinner_view,new String[] { "city_id", "city_name"}, new int[] {R.id.uid, R.id.name});
			    City.setAdapter(sAdap);
			}
			else
			{
				City.setSelection(0);
				Taluka.setSelection(0);
				Village.setSelection(0);
			}
			pDialog.dismiss();
		}
	}
	
	/**
	 * Expects param[0] as the city id and param[1] as the city name, of which only the id is sent,
	 * with status "4".
	 */
	public class spnTaluka extends AsyncTask<String, String, String>
	{
		int success;
		
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        pDialog = new ProgressDialog(SendSmsActivity.this);
	        pDialog.setMessage("Loading Taluka....");
	        pDialog.show();
	    }

		@Override
		protected String doInBackground(String... param) 
		{
			
			// A new list object, so the Taluka adapter keeps its old list until onPostExecute sets
			// a new one.
			talukaList = new ArrayList<HashMap<String, String>>();
			 String city_code= param[0];
			 String city_name = param[1];
			 
			String tal_id = "0";
			String tal_name = "Select";
			
			HashMap<String, String> map1 = new HashMap<String, String>();

			map1.put("tal_id", tal_id);
			map1.put("tal_name", tal_name);
			
			talukaList.add(map1);

			// fetching taluka list
			
			List<NameValuePair> params2 = new ArrayList<NameValuePair>();
			// The city id travels as "city_id" together with status "4" to the code-based
			// endpoint.
			params2.add(new BasicNameValuePair("city_id", city_code));
			params2.add(new BasicNameValuePair("status", "4"));
			
			Log.d("City id:-- ", city_code);
			Log.d("Status:-- ", "4");
			
			JSONObject json3 = jsonParser.makeHttpRequest(URL_Spinner, "POST",params2);
			
			Log.d("All Taluka: ", json3.toString());
			
			try
			{
				success = json3.getInt(TAG_SUCCESS1);
				
				if (success == 1)
				{
					
					products1 = json3.getJSONArray(TAG_PRODUCTS1);
					
					for (int i1 = 0; i1 < products1.length(); i1++)
					{
					
						JSONObject c = products1.getJSONObject(i1);
					
						tal_id = c.getString("tal_id");
						tal_name = c.getString("tal_name");
					
						HashMap<String, String> map = new HashMap<String, String>();
					
						map.put("tal_id", tal_id);
						map.put("tal_name", tal_name);
					
						talukaList.add(map);
					}
					return null;
				}
			}

			catch (JSONException e)
			{
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			Log.d("On post spnCity", "In on post spnCity");
			
			 // The dialog is dismissed before either branch, so it closes whether or not talukas
			 // arrived.
			 pDialog.dismiss();
			if(success == 1)
			{
			    SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,talukaList, R.layout.spinner_view,new String[] { "tal_id", "tal_name"}, new int[] {R.id.uid, R.id.name});
			    Taluka.setAdapter(sAdap);
			}
			else
			{
				// On failure Taluka gets an empty adapter and Village is set back to row 0.
				ArrayAdapter<String> adpTaluka = new ArrayAdapter<String>(SendSmsActivity.this,android.R.layout.simple_spinner_item);
				Taluka.setAdapter(adpTaluka);
				Taluka.setSelection(0);
				Village.setSelection(0);
			}   
		}
	}
		
		/**
		 * Village counterpart of spnTaluka: param[0] is the taluka id, param[1] its name, and only
		 * the id is sent, with status "5".
		 */
		public class spnVillage extends AsyncTask<String, String, String>
		{
			int success;
			
		    @Override
		    protected void onPreExecute() 
		    {
		        super.onPreExecute();
		        pDialog = new ProgressDialog(SendSmsActivity.this);
		        pDialog.setMessage("Loading Villages....");
		        pDialog.show();
		    }

			@Override
			protected String doInBackground(String... param)
			{
				// A new list object, headed by the placeholder, replaces villageList for this
				// taluka.
				villageList = new ArrayList<HashMap<String, String>>();
				
				String taluka_code= param[0];
				String taluka_name = param[1];
				
				String v_id = "0";
				String v_name = "Select";
				
				HashMap<String, String> map1 = new HashMap<String, String>();

				map1.put("v_id", v_id);
				map1.put("v_name", v_name);
				
				villageList.add(map1);
				
				// fetching village list
				
				List<NameValuePair> params2 = new ArrayList<NameValuePair>();
				// The taluka id travels as "tal_id" together with status "5".
				params2.add(new BasicNameValuePair("tal_id", taluka_code));
				params2.add(new BasicNameValuePair("status", "5"));
				Log.d("Taluka id:-- ", taluka_code);
				Log.d("Status:-- ", "5");
				
				JSONObject json4 = jsonParser.makeHttpRequest(URL_Spinner, "POST",params2);
				
				Log.d("All Village: ", json4.toString());
				
				try
				{
					success = json4.getInt(TAG_SUCCESS1);
					
					if (success == 1) 
					{
					
						products1 = json4.getJSONArray(TAG_PRODUCTS1);
					
						for (int i1 = 0; i1 < products1.length(); i1++)
						{
							JSONObject c = products1.getJSONObject(i1);
					
							v_id = c.getString("v_id");
							v_name = c.getString("v_name");
						
							HashMap<String, String> map = new HashMap<String, String>();
						
							map.put("v_id", v_id);
							map.put("v_name", v_name);
							
							villageList.add(map);
						}
						return null;
					}
				}

				catch (JSONException e)
				{
					e.printStackTrace();
				}

				return null;
			}
			
			@Override
			protected void onPostExecute(String result) 
			{
				Log.d("On post spnVillage", "In on post spnVillage");
				
				// Success 1 builds the Village adapter from the new list; otherwise Village gets
				// an empty adapter.
				if(success == 1)
				{
				  
					SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,villageList, R.layout.spinner_view,new String[] { "v_id", "v_name"}, new int[] {R.id.uid, R.id.name});
					Village.setAdapter(sAdap);
				}
				else
				{
					ArrayAdapter<String> adpVillage = new ArrayAdapter<String>(SendSmsActivity.this,android.R.layout.simple_spinner_item);
					Village.setAdapter(adpVillage);
				}
				pDialog.dismiss();        
			}
	}
		
		
	/**
	 * Three-level chain: states load now, a State choice loads that state's cities by name, and a
	 * City choice loads its talukas by name; each level installs the next listener only after its
	 * own reply arrives.
	 */
	private void getTaluka()
	{
		country_code = "India";
		
		String s_id = "0";
		String s_name = "Select";

		HashMap<String, String> map = new HashMap<String, String>();

		map.put("s_id", s_id);
		map.put("s_name", s_name);
		
		stateList = new ArrayList<HashMap<String, String>>();
		stateList.add(map);
		
		List<NameValuePair> params1 = new ArrayList<NameValuePair>();
		params1.add(new BasicNameValuePair("countrynames", country_code));
		
		jsonParser.makeHttpRequest(URL_STATE, "POST",params1, new JSONParser.Reply() { public void onReply(JSONObject json1) {

		Log.d("new tag.....dd....", "success 114");
		try
		{
			int success = json1.getInt(TAG_SUCCESS1);
			if (success == 1)
			{
				status = 1;
				Log.d("new tagd.........", "success 115");
				
				products1 = json1.getJSONArray(TAG_PRODUCTS1);

				for (int i1 = 0; i1 < products1.length(); i1++)
				{

					JSONObject c = products1.getJSONObject(i1);

					String s_name = c.getString("s_name");
					String s_id = c.getString("s_id");

					HashMap<String, String> map = new HashMap<String, String>();

					map.put("s_id", s_id);
					map.put("s_name", s_name);
					
					stateList.add(map);

				}
				Log.d("new tagd..e.......", "success 1156");

				Log.d("get states list", "statessssss.......");
				
				SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,stateList, R.layout.spinner_view,new String[] { "s_id", "s_name"}, new int[] {R.id.uid, R.id.name});
				State.setAdapter(sAdap);
			}

			else 
			{	
				ArrayAdapter<String> adpState = new ArrayAdapter<String>(SendSmsActivity.this,android.R.layout.simple_spinner_item);
				State.setAdapter(adpState);
				State.setSelection(0);

				ArrayAdapter<String> adpCity = new ArrayAdapter<String>(SendSmsActivity.this,android.R.layout.simple_spinner_item);
				City.setAdapter(adpCity);

				
				ArrayAdapter<String> adpTaluka = new ArrayAdapter<String>(SendSmsActivity.this,android.R.layout.simple_spinner_item);
				Taluka.setAdapter(adpTaluka);
				
			}

		}

		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		State.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,long id)
			{
				// Each State choice starts a fresh cityList headed by the placeholder before the
				// city request.
				cityList = new ArrayList<HashMap<String, String>>();
				state_code = stateList.get(pos).get("s_id").toString();
				state_name = stateList.get(pos).get("s_name").toString();
				String c_id = "0";
				String c_name = "Select";

				HashMap<String, String> map = new HashMap<String, String>();

				map.put("city_id", c_id);
				map.put("city_name", c_name);
				
				cityList.add(map);
				
				List<NameValuePair> params2 = new ArrayList<NameValuePair>();
				params2.add(new BasicNameValuePair("statenames", state_name));
				
				Log.d("State name", state_name);

				jsonParser.makeHttpRequest(URL_CITY, "POST",params2, new JSONParser.Reply() { public void onReply(JSONObject json2) {

				Log.d("new tag.....dd....", "success 114");

				Log.d("All Cities: ", json2.toString());
				try
				{
					int success1 = json2.getInt(TAG_SUCCESS1);
					if (success1 == 1)
					{
						status = 1;
						Log.d("new tagd.........", "success 115");
						products1 = json2.getJSONArray(TAG_PRODUCTS1);

						for (int i1 = 0; i1 < products1.length(); i1++)
						{
							JSONObject c = products1.getJSONObject(i1);
							
							String c_id = c.getString("city_id");
							String c_name = c.getString("city_name");
							
							HashMap<String, String> map = new HashMap<String, String>();

							map.put("city_id", c_id);
							map.put("city_name", c_name);
							
							cityList.add(map);
						
						}

						SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,cityList, R.layout.spinner_view,new String[] { "city_id", "city_name"}, new int[] {R.id.uid, R.id.name});
						City.setAdapter(sAdap);

					}
				}

				catch (JSONException e)
				{
					e.printStackTrace();
				}
				
				City.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int pos,
							long id) 
					{
						// Each City choice starts a fresh talukaList headed by the placeholder,
						// then requests talukas by the city's name.
						talukaList = new ArrayList<HashMap<String, String>>();
						city_code = cityList.get(pos).get("city_id").toString();
						city_name = cityList.get(pos).get("city_name").toString();
						
						String tal_id = "0";
						String tal_name = "Select";

						HashMap<String, String> map = new HashMap<String, String>();
						map.put("tal_id", tal_id);
						map.put("tal_name", tal_name);
						talukaList.add(map);
						
						List<NameValuePair> params2 = new ArrayList<NameValuePair>();
						// The name-based taluka endpoint receives the city name under "citynames".
						params2.add(new BasicNameValuePair("citynames", city_name));
						
						jsonParser.makeHttpRequest(URL_TALUKA, "POST",params2, new JSONParser.Reply() { public void onReply(JSONObject json3) {
						
						Log.d("All Taluka: ", json3.toString());
						
						try
						{
							if (json3.getInt(TAG_SUCCESS1) == 1)
							{
								status = 1;
								products1 = json3.getJSONArray(TAG_PRODUCTS1);
								for (int i1 = 0; i1 < products1.length(); i1++)
								{
									JSONObject c = products1.getJSONObject(i1);
									String tal_id = c.getString("tal_id");
									String tal_name = c.getString("tal_name");
									
									HashMap<String, String> map = new HashMap<String, String>();
									map.put("tal_id", tal_id);
									map.put("tal_name", tal_name);
									talukaList.add(map);
								}
								SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,talukaList, R.layout.spinner_view,new String[] { "tal_id", "tal_name"}, new int[] {R.id.uid, R.id.name});
							    Taluka.setAdapter(sAdap);
							}
							else
							{
								ArrayAdapter<String> adpTaluka = new ArrayAdapter<String>(SendSmsActivity.this,android.R.layout.simple_spinner_item);
								Taluka.setAdapter(adpTaluka);
								Taluka.setSelection(0);
							}
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
						
						 // This last-level listener only records the taluka; it replaces the
						 // initialize listener that would have loaded villages.
						 Taluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						        @Override
						        public void onItemSelected(AdapterView<?> parent, View view, int pos,
						                      long id) {
						        	 taluka_code = talukaList.get(pos).get("tal_id").toString();
						        	 taluka_name = talukaList.get(pos).get("tal_name").toString();
						        }

						        public void onNothingSelected(AdapterView<?> arg0) {
						        }
						    });
						    }});

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0)
					{
						
					}

					});
					}});
			
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			});
			}});

	}
	 
	/**
	 * Same chain as getTaluka with a fourth level: a Taluka choice loads villages by taluka name
	 * and installs a Village listener that records the village for Search.
	 */
	private void getVillage()
	{
		country_code = "India";
		
		String s_id = "0";
		String s_name = "Select";

		HashMap<String, String> map = new HashMap<String, String>();

		map.put("s_id", s_id);
		map.put("s_name", s_name);
		
		stateList = new ArrayList<HashMap<String, String>>();
		stateList.add(map);
		
		List<NameValuePair> params1 = new ArrayList<NameValuePair>();
		params1.add(new BasicNameValuePair("countrynames", country_code));
		
		jsonParser.makeHttpRequest(URL_STATE, "POST",params1, new JSONParser.Reply() { public void onReply(JSONObject json1) {

		Log.d("new tag.....dd....", "success 114");
		
		
		try
		{
			int success = json1.getInt(TAG_SUCCESS1);
			if (success == 1)
			{
				status = 1;
				Log.d("new tagd.........", "success 115");
				
				products1 = json1.getJSONArray(TAG_PRODUCTS1);

				for (int i1 = 0; i1 < products1.length(); i1++)
				{

					JSONObject c = products1.getJSONObject(i1);

					String s_name = c.getString("s_name");
					String s_id = c.getString("s_id");
					

					HashMap<String, String> map = new HashMap<String, String>();

					map.put("s_id", s_id);
					map.put("s_name", s_name);
					
					stateList.add(map);

				}
				Log.d("new tagd..e.......", "success 1156");

				Log.d("get states list", "statessssss.......");
				
				SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,stateList, R.layout.spinner_view,new String[] { "s_id", "s_name"}, new int[] {R.id.uid, R.id.name});
				State.setAdapter(sAdap);
			}

			else 
			{	
				ArrayAdapter<String> adpState = new ArrayAdapter<String>(SendSmsActivity.this,android.R.layout.simple_spinner_item);
				State.setAdapter(adpState);
				State.setSelection(0);

				ArrayAdapter<String> adpCity = new ArrayAdapter<String>(SendSmsActivity.this,android.R.layout.simple_spinner_item);
				City.setAdapter(adpCity);

				
				ArrayAdapter<String> adpTaluka = new ArrayAdapter<String>(SendSmsActivity.this,android.R.layout.simple_spinner_item);
				Taluka.setAdapter(adpTaluka);
				
			}

		}

		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		State.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,long id)
			{
				cityList = new ArrayList<HashMap<String, String>>();
				state_code = stateList.get(pos).get("s_id").toString();
				state_name = stateList.get(pos).get("s_name").toString();
				String c_id = "0";
				String c_name = "Select";

				HashMap<String, String> map = new HashMap<String, String>();

				map.put("city_id", c_id);
				map.put("city_name", c_name);
				
				cityList.add(map);
				
				List<NameValuePair> params2 = new ArrayList<NameValuePair>();
				params2.add(new BasicNameValuePair("statenames", state_name));
				
				Log.d("State name", state_name);

				jsonParser.makeHttpRequest(URL_CITY, "POST",params2, new JSONParser.Reply() { public void onReply(JSONObject json2) {

				Log.d("new tag.....dd....", "success 114");

				Log.d("All Cities: ", json2.toString());
				try
				{
					int success1 = json2.getInt(TAG_SUCCESS1);
					if (success1 == 1)
					{
						status = 1;
						Log.d("new tagd.........", "success 115");
						products1 = json2.getJSONArray(TAG_PRODUCTS1);

						for (int i1 = 0; i1 < products1.length(); i1++)
						{
							JSONObject c = products1.getJSONObject(i1);
							
							String c_id = c.getString("city_id");
							String c_name = c.getString("city_name");
							
							HashMap<String, String> map = new HashMap<String, String>();

							map.put("city_id", c_id);
							map.put("city_name", c_name);
							
							cityList.add(map);
							
						}

						SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,cityList, R.layout.spinner_view,new String[] { "city_id", "city_name"}, new int[] {R.id.uid, R.id.name});
						City.setAdapter(sAdap);

					}
				}

				catch (JSONException e)
				{
					e.printStackTrace();
				}
				
				City.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int pos,
							long id) 
					{
						talukaList = new ArrayList<HashMap<String, String>>();
						city_code = cityList.get(pos).get("city_id").toString();
						city_name = cityList.get(pos).get("city_name").toString();
						
						String tal_id = "0";
						String tal_name = "Select";

						HashMap<String, String> map = new HashMap<String, String>();
						map.put("tal_id", tal_id);
						map.put("tal_name", tal_name);
						talukaList.add(map);
						
						List<NameValuePair> params2 = new ArrayList<NameValuePair>();
						params2.add(new BasicNameValuePair("citynames", city_name));
						
						jsonParser.makeHttpRequest(URL_TALUKA, "POST",params2, new JSONParser.Reply() { public void onReply(JSONObject json3) {
						
						Log.d("All Taluka: ", json3.toString());
						
						try
						{
							if (json3.getInt(TAG_SUCCESS1) == 1)
							{
								status = 1;
								products1 = json3.getJSONArray(TAG_PRODUCTS1);
								for (int i1 = 0; i1 < products1.length(); i1++)
								{
									JSONObject c = products1.getJSONObject(i1);
									String tal_id = c.getString("tal_id");
									String tal_name = c.getString("tal_name");
									
									HashMap<String, String> map = new HashMap<String, String>();
									map.put("tal_id", tal_id);
									map.put("tal_name", tal_name);
									talukaList.add(map);
								}
								SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,talukaList, R.layout.spinner_view,new String[] { "tal_id", "tal_name"}, new int[] {R.id.uid, R.id.name});
							    Taluka.setAdapter(sAdap);
							}
							else
							{
								ArrayAdapter<String> adpTaluka = new ArrayAdapter<String>(SendSmsActivity.this,android.R.layout.simple_spinner_item);
								Taluka.setAdapter(adpTaluka);
								Taluka.setSelection(0);
							}
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
						
						 Taluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						        @Override
						        public void onItemSelected(AdapterView<?> parent, View view, int pos,
						                      long id) 
						        {
						        	// Each Taluka choice starts a fresh villageList headed by the
						        	// placeholder.
						        	villageList = new ArrayList<HashMap<String, String>>();
						        	taluka_code = talukaList.get(pos).get("tal_id").toString();
						        	taluka_name = talukaList.get(pos).get("tal_name").toString();
						        	

						        	String v_id = "0";
									String v_name = "Select";

									HashMap<String, String> map = new HashMap<String, String>();
									map.put("v_id", v_id);
									map.put("v_name", v_name);
									villageList.add(map);
									
									List<NameValuePair> params2 = new ArrayList<NameValuePair>();
									// The name-based village endpoint receives the taluka name
									// under "talukanames".
									params2.add(new BasicNameValuePair("talukanames", taluka_name));
									
									jsonParser.makeHttpRequest(URL_VILLAGE, "POST",params2, new JSONParser.Reply() { public void onReply(JSONObject json3) {
									
									Log.d("All Village: ", json3.toString());
									
									try
									{
										if (json3.getInt(TAG_SUCCESS1) == 1)
										{
											status = 1;
											products1 = json3.getJSONArray(TAG_PRODUCTS1);
											for (int i1 = 0; i1 < products1.length(); i1++)
											{
												JSONObject c = products1.getJSONObject(i1);
												String v_id = c.getString("v_id");
												String v_name = c.getString("v_name");
												
												HashMap<String, String> map = new HashMap<String, String>();
												map.put("v_id", v_id);
												map.put("v_name", v_name);
												villageList.add(map);
											}
											SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,villageList, R.layout.spinner_view,new String[] { "v_id", "v_name"}, new int[] {R.id.uid, R.id.name});
										    Village.setAdapter(sAdap);
										}
										else
										{
											ArrayAdapter<String> adpVillage = new ArrayAdapter<String>(SendSmsActivity.this,android.R.layout.simple_spinner_item);
											Village.setAdapter(adpVillage);
										}
									}
									catch (JSONException e)
									{
										e.printStackTrace();
									}
									
									// The final Village listener records code and name, which
									// Search uses to choose between village and taluka members.
									Village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								        @Override
								        public void onItemSelected(AdapterView<?> parent, View view, int pos,
								                      long id) {
								        	 village_code = villageList.get(pos).get("v_id").toString();
								        	 village_name = villageList.get(pos).get("v_name").toString();
								        }

								        public void onNothingSelected(AdapterView<?> arg0) {
								        }
								    });
								    }});
						        }

						        public void onNothingSelected(AdapterView<?> arg0) {
						        }
						    });
						    }});

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0)
					{
						
					}

					});
					}});
			
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			});
			}});
		
	}
	
	/**
	 * Blocking, name-based chain starting from a fixed state: the city request runs on the calling
	 * thread, and the City and Taluka listeners it installs make their own blocking requests when
	 * selections change.
	 */
	private void getVillage1()
	{
		// clear() empties the existing list object in place, unlike the loaders that allocate a
		// new list.
		cityList.clear();
		
		state_name = "Maharashtra";
		
		String c_id = "0";
		String c_name = "Select";

		HashMap<String, String> map = new HashMap<String, String>();

		map.put("city_id", c_id);
		map.put("city_name", c_name);
		
		cityList.add(map);
		
		List<NameValuePair> params2 = new ArrayList<NameValuePair>();
		params2.add(new BasicNameValuePair("statenames", state_name));
		
		Log.d("State name", state_name);

		// The synchronous form returns the parsed reply directly, so this line waits for the
		// network.
		JSONObject json2 = jsonParser.makeHttpRequest(URL_CITY, "POST",params2);

		Log.d("new tag.....dd....", "success 114");

		Log.d("All Cities: ", json2.toString());
		try
		{
			int success1 = json2.getInt(TAG_SUCCESS1);
			if (success1 == 1)
			{
				status = 1;
				Log.d("new tagd.........", "success 115");
				products1 = json2.getJSONArray(TAG_PRODUCTS1);

				for (int i1 = 0; i1 < products1.length(); i1++)
				{
					JSONObject c = products1.getJSONObject(i1);
					
					c_id = c.getString("city_id");
					c_name = c.getString("city_name");
					
					map = new HashMap<String, String>();

					map.put("city_id", c_id);
					map.put("city_name", c_name);
					
					cityList.add(map);
				}

				SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,cityList, R.layout.spinner_view,new String[] { "city_id", "city_name"}, new int[] {R.id.uid, R.id.name});
				City.setAdapter(sAdap);

			}
		}

		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		// Replaces any City listener; every City choice clears talukaList in place and requests
		// talukas for the chosen city name.
		City.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
					long id) 
			{
				talukaList.clear();
				
				city_code = cityList.get(pos).get("city_id").toString();
				city_name = cityList.get(pos).get("city_name").toString();
				

				String tal_id = "0";
				String tal_name = "Select";

				HashMap<String, String> map1 = new HashMap<String, String>();
				map1.put("tal_id", tal_id);
				map1.put("tal_name", tal_name);
				talukaList.add(map1);
				
				List<NameValuePair> params2 = new ArrayList<NameValuePair>();
				params2.add(new BasicNameValuePair("citynames", city_name));
				
				// Blocking taluka request inside the selection callback, on whatever thread
				// delivers the selection.
				JSONObject json3 = jsonParser.makeHttpRequest(URL_TALUKA, "POST",params2);
				
				Log.d("All Taluka: ", json3.toString());
				
				try
				{
					if (json3.getInt(TAG_SUCCESS1) == 1)
					{
						status = 1;
						products1 = json3.getJSONArray(TAG_PRODUCTS1);
						for (int i1 = 0; i1 < products1.length(); i1++)
						{
							JSONObject c = products1.getJSONObject(i1);
							tal_id = c.getString("tal_id");
							tal_name = c.getString("tal_name");
							
							map1 = new HashMap<String, String>();
							map1.put("tal_id", tal_id);
							map1.put("tal_name", tal_name);
							talukaList.add(map1);
						}
						SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,talukaList, R.layout.spinner_view,new String[] { "tal_id", "tal_name"}, new int[] {R.id.uid, R.id.name});
					    Taluka.setAdapter(sAdap);
					}
					else
					{
						ArrayAdapter<String> adpTaluka = new ArrayAdapter<String>(SendSmsActivity.this,android.R.layout.simple_spinner_item);
						Taluka.setAdapter(adpTaluka);
						Taluka.setSelection(0);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				
				Taluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			        @Override
			        public void onItemSelected(AdapterView<?> parent, View view, int pos,
			                      long id) 
			        {
			        	villageList.clear();
			        	 taluka_code = talukaList.get(pos).get("tal_id").toString();
			        	 taluka_name = talukaList.get(pos).get("tal_name").toString();

			        	 String v_id = "0";
			        	 String v_name = "Select";

			        	 HashMap<String, String> map2 = new HashMap<String, String>();
			        	 map2.put("v_id", v_id);
			        	 map2.put("v_name", v_name);
			        	 villageList.add(map2);
			        	 
			        	 List<NameValuePair> params2 = new ArrayList<NameValuePair>();
			        	 params2.add(new BasicNameValuePair("talukanames", taluka_name));
			        	 JSONObject json4 = jsonParser.makeHttpRequest(URL_VILLAGE, "POST",params2);
			        	 Log.d("All Village: ", json4.toString());
			        	 try
			        	 	{
			        		 	if (json4.getInt(TAG_SUCCESS1) == 1)
			        		 	{
			        		 		status = 1;
			        		 		products1 = json4.getJSONArray(TAG_PRODUCTS1);
			        		 		for (int i1 = 0; i1 < products1.length(); i1++)
			        		 		{
			        		 			JSONObject c = products1.getJSONObject(i1);
			        		 			v_id = c.getString("v_id");
			        		 			v_name = c.getString("v_name");
			                            
			                            map2 = new HashMap<String, String>();
			                            map2.put("v_id", v_id);
			                            map2.put("v_name", v_name);
			                            villageList.add(map2);
			        		 		}
			        		 		SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,villageList, R.layout.spinner_view,new String[] { "v_id", "v_name"}, new int[] {R.id.uid, R.id.name});
			        		 		Village.setAdapter(sAdap);
			        		 	}
			        		 	else
			        		 	{
			        		 		ArrayAdapter<String> adpVillage = new ArrayAdapter<String>(SendSmsActivity.this,android.R.layout.simple_spinner_item);
			        		 		Village.setAdapter(adpVillage);
			        		 	}
			        		 }
			        	 	catch (JSONException e)
			        	 	{
			        	 		e.printStackTrace();
			        	 	}
			        	 Village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			        		 @Override
			        		 public void onItemSelected(AdapterView<?> parent, View view, int pos,long id)
			        		 {
			        			 village_code = villageList.get(pos).get("v_id").toString();
			        			 village_name = villageList.get(pos).get("v_name").toString();
			        			}
			        		 public void onNothingSelected(AdapterView<?> arg0)
			        		 {
			        			 }
			        		 });
			        }
			        
			        public void onNothingSelected(AdapterView<?> arg0)
			        {
			        	
			        }
			    });  
			}

			public void onNothingSelected(AdapterView<?> arg0)
			{
				
			}

			});
		
		
	}

	/**
	 * Blocking counterpart of the chain that uses the code-based endpoint with statuses 3, 4 and 5
	 * and the fixed state code, otherwise shaped like getVillage1.
	 */
	private void getVillageSpinner() 
	{
		cityList.clear();
		
		state_name = "Maharashtra";
		state_code = "23";
		
		String c_id = "0";
		String c_name = "Select";

		HashMap<String, String> map1 = new HashMap<String, String>();

		map1.put("city_id", c_id);
		map1.put("city_name", c_name);
		
		cityList.add(map1);
		
		List<NameValuePair> params2 = new ArrayList<NameValuePair>();
		// The state code goes as "s_id" with status "3", matching what spnCity sends.
		params2.add(new BasicNameValuePair("s_id", state_code));
		params2.add(new BasicNameValuePair("status", "3"));

		Log.d("State name", state_name);
		Log.d("State code", state_code);
		JSONObject json2 = jsonParser.makeHttpRequest(URL_Spinner, "POST",params2);

		Log.d("All Cities: ", json2.toString());
		try
		{
			int success1 = json2.getInt(TAG_SUCCESS1);
			if (success1 == 1)
			{
				Log.d("new tagd.........", "success 115");
				products1 = json2.getJSONArray(TAG_PRODUCTS1);

				for (int i1 = 0; i1 < products1.length(); i1++)
				{
					JSONObject c = products1.getJSONObject(i1);
					
					c_id = c.getString("city_id");
					c_name = c.getString("city_name");
					
					HashMap<String, String> map = new HashMap<String, String>();

					map.put("city_id", c_id);
					map.put("city_name", c_name);
					
					cityList.add(map);

				}

				SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,cityList, R.layout.spinner_view,new String[] { "city_id", "city_name"}, new int[] {R.id.uid, R.id.name});
				City.setAdapter(sAdap);

			}
		}

		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		// Every City choice clears talukaList in place and fetches talukas by city id with status
		// "4".
		City.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
					long id) 
			{
				talukaList.clear();
				
				city_code = cityList.get(pos).get("city_id").toString();
				city_name = cityList.get(pos).get("city_name").toString();
				

				String tal_id = "0";
				String tal_name = "Select";

				HashMap<String, String> map1 = new HashMap<String, String>();
				map1.put("tal_id", tal_id);
				map1.put("tal_name", tal_name);
				talukaList.add(map1);
				
				List<NameValuePair> params2 = new ArrayList<NameValuePair>();
				params2.add(new BasicNameValuePair("city_id", city_code));
				params2.add(new BasicNameValuePair("status", "4"));
				Log.d("City id:-- ", city_code);
				Log.d("Status:-- ", "4");
				// Blocking request inside the selection callback.
				JSONObject json3 = jsonParser.makeHttpRequest(URL_Spinner, "POST",params2);
				
				Log.d("All Taluka: ", json3.toString());
				
				try
				{
					if (json3.getInt(TAG_SUCCESS1) == 1)
					{
						products1 = json3.getJSONArray(TAG_PRODUCTS1);
						for (int i1 = 0; i1 < products1.length(); i1++)
						{
							JSONObject c = products1.getJSONObject(i1);
							tal_id = c.getString("tal_id");
							tal_name = c.getString("tal_name");
							
							map1 = new HashMap<String, String>();
							map1.put("tal_id", tal_id);
							map1.put("tal_name", tal_name);
							talukaList.add(map1);
						}
						SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,talukaList, R.layout.spinner_view,new String[] { "tal_id", "tal_name"}, new int[] {R.id.uid, R.id.name});
					    Taluka.setAdapter(sAdap);
					}
					else
					{
						ArrayAdapter<String> adpTaluka = new ArrayAdapter<String>(SendSmsActivity.this,android.R.layout.simple_spinner_item);
						Taluka.setAdapter(adpTaluka);
						Taluka.setSelection(0);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				
				Taluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			        @Override
			        public void onItemSelected(AdapterView<?> parent, View view, int pos,
			                      long id) 
			        {
			        	villageList.clear();
			        	 taluka_code = talukaList.get(pos).get("tal_id").toString();
			        	 taluka_name = talukaList.get(pos).get("tal_name").toString();

			        	 String v_id = "0";
			        	 String v_name = "Select";

			        	 HashMap<String, String> map2 = new HashMap<String, String>();
			        	 map2.put("v_id", v_id);
			        	 map2.put("v_name", v_name);
			        	 villageList.add(map2);
			        	 
			        	 List<NameValuePair> params2 = new ArrayList<NameValuePair>();
			        	 params2.add(new BasicNameValuePair("tal_id", taluka_code));
			        	 params2.add(new BasicNameValuePair("status", "5"));
			        	 Log.d("Taluka id:-- ", taluka_code);
			        	 Log.d("Status:-- ", "5");
			        	 JSONObject json4 = jsonParser.makeHttpRequest(URL_Spinner, "POST",params2);
			        	 Log.d("All Village: ", json4.toString());
			        	 try
			        	 	{
			        		 	if (json4.getInt(TAG_SUCCESS1) == 1)
			        		 	{
			        		 		products1 = json4.getJSONArray(TAG_PRODUCTS1);
			        		 		for (int i1 = 0; i1 < products1.length(); i1++)
			        		 		{
			        		 			JSONObject c = products1.getJSONObject(i1);
			        		 			v_id = c.getString("v_id");
			        		 			v_name = c.getString("v_name");
			                            
			                            map2 = new HashMap<String, String>();
			                            map2.put("v_id", v_id);
			                            map2.put("v_name", v_name);
			                            villageList.add(map2);
			        		 		}
			        		 		SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,villageList, R.layout.spinner_view,new String[] { "v_id", "v_name"}, new int[] {R.id.uid, R.id.name});
			        		 		Village.setAdapter(sAdap);
			        		 	}
			        		 	else
			        		 	{
			        		 		ArrayAdapter<String> adpVillage = new ArrayAdapter<String>(SendSmsActivity.this,android.R.layout.simple_spinner_item);
			        		 		Village.setAdapter(adpVillage);
			        		 	}
			        		 }
			        	 	catch (JSONException e)
			        	 	{
			        	 		e.printStackTrace();
			        	 	}
			        	 Village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			        		 @Override
			        		 public void onItemSelected(AdapterView<?> parent, View view, int pos,long id)
			        		 {
			        			 village_code = villageList.get(pos).get("v_id").toString();
			        			 village_name = villageList.get(pos).get("v_name").toString();
			        			}
			        		 public void onNothingSelected(AdapterView<?> arg0)
			        		 {
			        			 }
			        		 });
			        }
			        
			        public void onNothingSelected(AdapterView<?> arg0)
			        {
			        	
			        }
			    });  
			}

			public void onNothingSelected(AdapterView<?> arg0)
			{
				
			}

			});
		
		
	}
	
	/**
	 * Fetches education options with an empty parameter list; when the reply arrives the Education
	 * spinner shows them after the placeholder, and a choice records its name and code.
	 */
	private void getEducation()
	{
		
		String edu_id1 = "0";
		String edu_name1 = "Select";

		HashMap<String, String> map1 = new HashMap<String, String>();

		map1.put("edu_id", edu_id1);
		map1.put("edu_name", edu_name1);
		
		// A fresh list headed by the placeholder is built before each request.
		educationList = new ArrayList<HashMap<String, String>>();
		educationList.add(map1);
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		Log.d("new tag", "success 1");

		// The spinner adapter and listener are set only inside this callback, after the reply
		// arrives.
		jsonParser.makeHttpRequest(URL_EDUCATION, "POST", params, new JSONParser.Reply() { public void onReply(JSONObject json) {

		Log.d("assembly", "URL_COUNTRY");

		Log.d("new tag.........", "success 11");
		try
		{
			int success = json.getInt(TAG_SUCCESS1);

			if (success == 1)
			{
				status = 1;
				products1 = json.getJSONArray(TAG_PRODUCTS1);

				for (int i1 = 0; i1 < products1.length(); i1++)
				{

					JSONObject c = products1.getJSONObject(i1);
					
					String edu_id = c.getString("edu_id");
					String edu_name = c.getString("edu_name");

					HashMap<String, String> map = new HashMap<String, String>();

					map.put("edu_id", edu_id);
					map.put("edu_name", edu_name);
					
					educationList.add(map);

				}
				
				// Rows need edu_id and edu_name, which map to the id and name views of
				// spinner_view.
				SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,educationList, R.layout.spinner_view,new String[] { "edu_id", "edu_name"}, new int[] {R.id.uid, R.id.name});
				Education.setAdapter(sAdap);
			}
		}

		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		Education.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
					long id)
			{
				// A new education choice hides any member list shown before it.
				listView1.setVisibility(View.GONE);
				Education_name = educationList.get(pos).get("edu_name").toString();
				Education_code = educationList.get(pos).get("edu_id").toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{
				
			}

			});
			}});
		
		
	}
	
	/**
	 * Occupation counterpart of getEducation: an empty request, a list headed by the placeholder,
	 * and a listener that records the chosen name and code.
	 */
	private void getOccupation()
	{
		String occ_id = "0";
		String occ_name = "Select";

		HashMap<String, String> map1 = new HashMap<String, String>();

		map1.put("occ_id", occ_id);
		map1.put("occ_name", occ_name);
		
		occupationList = new ArrayList<HashMap<String, String>>();
		occupationList.add(map1);
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		Log.d("new tag", "success 1");

		// The spinner adapter and listener are set only inside this callback; on failure
		// Occupation keeps its previous adapter.
		jsonParser.makeHttpRequest(URL_OCCUPATION, "POST", params, new JSONParser.Reply() { public void onReply(JSONObject json) {

		Log.d("assembly", "URL_COUNTRY");

		Log.d("new tag.........", "success 11");
		try
		{
			int success = json.getInt(TAG_SUCCESS1);

			if (success == 1)
			{
				status = 1;
				products1 = json.getJSONArray(TAG_PRODUCTS1);

				for (int i1 = 0; i1 < products1.length(); i1++)
				{

					JSONObject c = products1.getJSONObject(i1);
					
					String occ_id = c.getString("occ_id");
					String occ_name = c.getString("occ_name");

					HashMap<String, String> map = new HashMap<String, String>();

					map.put("occ_id", occ_id);
					map.put("occ_name", occ_name);
					
					occupationList.add(map);
					
				}
			
				SimpleAdapter sAdap = new SimpleAdapter(SendSmsActivity.this,occupationList, R.layout.spinner_view,new String[] { "occ_id", "occ_name"}, new int[] {R.id.uid, R.id.name});
				Occupation.setAdapter(sAdap);
			}
		}

		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		Occupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
					long id)
			{
				// A new occupation choice hides any member list shown before it.
				listView1.setVisibility(View.GONE);
				Occupation_code = occupationList.get(pos).get("occ_id").toString();
				Occupation_name = occupationList.get(pos).get("occ_name").toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{
				
			}

			});
			}});
		
		
	}
	/**
	 * Blocking village member load that appends rows to userArray instead of replacing it, so
	 * repeated calls add up; it builds the adapter and shows the list itself. Its name matches the
	 * task class, and the Search handler's new getListVillage1() refers to that class.
	 */
	private void getListVillage1()
	{
		Log.d("Init1 ", "in getList2()");
	     
		List<NameValuePair> parametres = new ArrayList<NameValuePair>();
		parametres.add(new BasicNameValuePair("status", "1"));
		parametres.add(new BasicNameValuePair("village", village_code));
		
		Log.d("village ", village_code);

		JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
		    
		Log.d("URL: ", url_display_user);
		Log.d("All Users: ", json.toString());
		
		try
		{
			Log.d("Init2 ", "try block");
		    int success = json.getInt(TAG_SUCCESS);
		    if (success == 1) 
		    {
		      	Log.d("Init3 ", "if block");
		        users = json.getJSONArray(TAG_PRODUCTS1);

		        for (int i = 0; i < users.length(); i++)
		        {
		        	JSONObject c = users.getJSONObject(i);
		            Log.d("Init3 ", "for loop");
		            String u_id = c.getString("id");
		            String first_name = c.getString("fname");
		            String last_name = c.getString("lname");
		            String mobno = c.getString("mno");
		            String village = c.getString("village");
		                    
		            // Appending means a second load of the same village lists its members twice.
		            userArray.add(new UserSms(u_id, first_name, last_name, mobno));
		        }
		        
		        // A new adapter over the appended list gives the total shown below.
		        userAdapter = new UserCustomCheckboxAdapter(SendSmsActivity.this,R.layout.list_members_checkbox,userArray);
		        
		        listView1.setAdapter(userAdapter);
		        
		        int count = listView1.getAdapter().getCount();
				
				total.setText("Total Members:"+count);
				
				findViewById(R.id.tablelayout1).setVisibility(View.GONE);
				findViewById(R.id.tablelayout2).setVisibility(View.VISIBLE);
				selectAll.setVisibility(View.VISIBLE);
				listView1.setVisibility(View.VISIBLE);
				back1.setVisibility(View.VISIBLE);
				
		    }
	        else
	        {
	        	AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SendSmsActivity.this);
				dlgAlert.setMessage("No Record Found");
				dlgAlert.setTitle("Message");
				dlgAlert.setPositiveButton("OK", null);
				dlgAlert.setCancelable(true);
				dlgAlert.create().show();
				
				 dlgAlert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						listView1.setVisibility(View.GONE);
					}
				});
	        }
		}
		catch (JSONException e1)
        {
              e1.printStackTrace();
        }
		Log.d("Init4 ", "end function");
	}	
	
	/**
	 * Taluka counterpart of the blocking loader: status "2" with taluka_code, rows appended to
	 * userArray, and the list shown directly.
	 */
	private void getListByTaluka1()
	{
		Log.d("Init taluka list ", "in getListByTaluka1()");
	     
		List<NameValuePair> parametres = new ArrayList<NameValuePair>();
		parametres.add(new BasicNameValuePair("status", "2"));
		parametres.add(new BasicNameValuePair("taluka", taluka_code));
		
		Log.d("taluka ", taluka_code);
		
		JSONObject json = jsonParser.makeHttpRequest(url_display_user, "GET", parametres);
        Log.d("URL: ", url_display_user);
        Log.d("All Users: ", json.toString());

        try
        {
        	Log.d("Init2 ", "try block");
            int success = json.getInt(TAG_SUCCESS);
            if (success == 1)
            {
            	Log.d("Init3 ", "if block");
            	users = json.getJSONArray(TAG_PRODUCTS1);
                int i = 1;
                for (int i1 = 0; i1 < users.length(); i1++)
                {
                	JSONObject c = users.getJSONObject(i1);
                	Log.d("Init3 ", "for loop");
                    String u_id = c.getString("id");
                    String first_name = c.getString("fname");
                    String last_name = c.getString("lname");
                    String mobno = c.getString("mno");
                    String Taluka = c.getString("taluka");
                    
                    // Rows are appended to the existing userArray, so earlier members stay in the
                    // list.
                    userArray.add(new UserSms(u_id, first_name, last_name, mobno));

                    i++;

                }
                // The adapter and total are rebuilt over the whole appended list.
                userAdapter = new UserCustomCheckboxAdapter(SendSmsActivity.this,R.layout.list_members_checkbox,userArray);
                listView1.setAdapter(userAdapter);
                
                int count = listView1.getAdapter().getCount();
				
				total.setText("Total Members:"+count);
				
				findViewById(R.id.tablelayout1).setVisibility(View.GONE);
				findViewById(R.id.tablelayout2).setVisibility(View.VISIBLE);
				selectAll.setVisibility(View.VISIBLE);
				listView1.setVisibility(View.VISIBLE);
				back1.setVisibility(View.VISIBLE);


          }
            else
            {
            	AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SendSmsActivity.this);
				dlgAlert.setMessage("No Record Found");
				dlgAlert.setTitle("Message");
				dlgAlert.setPositiveButton("OK", null);
				dlgAlert.setCancelable(true);
				dlgAlert.create().show();
				
				 dlgAlert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						listView1.setVisibility(View.GONE);
					}
				});
            }
        }
        catch (JSONException e1)
        {
              e1.printStackTrace();
        }
        Log.d("Init4 ", "end taluka list function");
	}
    
}
