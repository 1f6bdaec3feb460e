/*
 * Searches the member directory by name, place (state, city, taluka, village), education or
 * occupation, and lists the matches with a filter box. The search-by position shows the needed
 * form rows, sets the static searchLevel and rebinds Search to one AsyncTask. That task sends a
 * "status" selector, the chosen code and optionally the typed name, parses "products1" into Member
 * rows and passes them to setListAdapter, or shows a no-record dialog. Place spinners cascade
 * through spnCity, spnTaluka and spnVillage. Every spinner list starts with a "Select" row of id
 * "0", so a position indexes a row directly.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class SearchMemberActivity extends Activity{

	/**
	 * One parser instance serves every request here, from the UI thread in the synchronous methods
	 * and from background threads in the AsyncTasks; makeHttpRequest takes a URL, a method name
	 * and name/value pairs and hands back the reply as a JSONObject.
	 */
	JSONParser jsonParser = new JSONParser();
	/**
	 * State, City, Taluka and Village form the place cascade. Each is bound to an adapter built
	 * from the list field of the same level, and each one's listener reads that list field by
	 * spinner position, so adapter and field must refer to the same rows.
	 */
	Spinner spnSearchby,State, City, Taluka, Village, Education, Occupation;
	EditText Name, SearchMembers;
	ListView listView1;
	ProgressDialog pDialog;
	TextView total;
	/**
	 * Scratch holder for the last parsed lookup array. Every spinner loader overwrites it, so its
	 * value only means something inside the method that has just set it.
	 */
	JSONArray products1 = null;
	Button Search, back,back1;
	/**
	 * Reply keys: "products1" holds the row array and "success1" the flag, where 1 means rows came
	 * back. TAG_SUCCESS and TAG_SUCCESS1 carry the same key, and every flag check here reads
	 * TAG_SUCCESS1.
	 */
	private static final String TAG_PRODUCTS1 = "products1";
	private static final String TAG_SUCCESS = "success1";
	private static final String TAG_SUCCESS1 = "success1";
	private static final String TAG_SUCCESS6 = "success6";
	/**
	 * Set to 1 by the lookup loaders after a reply with flag 1 has been parsed.
	 */
	int status;
	/**
	 * Labels for the search-by spinner; an entry's index is the case number the spnSearchby
	 * listener switches on.
	 */
	List<String> list;
	/**
	 * Both come from the launching intent in onCreate and are forwarded unchanged whenever this
	 * screen starts UserHomeActivity or restarts itself through back1.
	 */
	String username, u_id;

	/**
	 * Lookup endpoints for the synchronous loaders. Each is posted the parent level's name:
	 * "countrynames" for states, "statenames" for cities, "citynames" for talukas and
	 * "talukanames" for villages.
	 */
	private static final String URL_STATE = "https://server.example/msib2013/Kalikadevi/getstate.php"; 
	private static final String URL_CITY = "https://server.example/msib2013/Kalikadevi/getcity.php";
	private static final String URL_TALUKA = "https://server.example/msib2013/Kalikadevi/gettaluka.php";
	private static final String URL_VILLAGE = "https://server.example/msib2013/Kalikadevi/getvillage.php";
	/**
	 * The education and occupation endpoints are posted an empty parameter list, both by the
	 * synchronous loaders and by the spnEducation and spnOccupation tasks.
	 */
	private static final String URL_EDUCATION = "https://server.example/msib2013/Kalikadevi/geteducation.php";
	private static final String URL_OCCUPATION = "https://server.example/msib2013/Kalikadevi/getoccupation.php";
	/**
	 * Single search endpoint: every search sends a GET with a numeric "status" selector plus one
	 * criterion code, and a "name" parameter when the search includes the typed name.
	 */
	private static String url_display_user = "https://server.example/msib2013/Kalikadevi/searchMembers.php";
	
	/**
	 * Shared lookup endpoint for the cascading tasks, which choose the level through "status": 3
	 * with "s_id" is answered with city rows, 4 with "city_id" with taluka rows, 5 with "tal_id"
	 * with village rows.
	 */
	private static final String URL_Spinner= "https://server.example/msib2013/MaliSamaj/getSpinnerData.php";
	
	ArrayList<HashMap<String, String>> countryList = new ArrayList<HashMap<String, String>>();
	/**
	 * Backing lists for the spinners, one map per entry with an id key and a name key, e.g.
	 * "s_id"/"s_name" for states. Every loader adds the "Select" placeholder with id "0" before
	 * the server rows, so spinner position 0 is the placeholder and position n is the n-th row
	 * after it.
	 */
	ArrayList<HashMap<String, String>> stateList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> cityList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> talukaList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> villageList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> educationList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> occupationList = new ArrayList<HashMap<String, String>>();

	HashMap<Integer, String> map;
	/**
	 * Current picks, written by the spinner listeners and read by the search methods and tasks
	 * when Search is pressed; each stays null until its spinner has reported a selection.
	 */
	String Occupation_code, Occupation_name, Education_name, Education_code, country_code, state_code, state_name, city_code, city_name, taluka_code, taluka_name, village_code, village_name, name;
	/**
	 * How deep the place search goes: 1 state, 2 city, 3 taluka, 4 village. A cascade listener
	 * skips loading the next level when this equals its own level, e.g. with 2 a city pick
	 * requests no talukas. Being static, the value outlives this instance, so after back1 restarts
	 * the screen it keeps its last value until case 2, 3, 4 or 5 sets it again; cases 0, 1, 6 and
	 * 7 leave it as it is.
	 */
	private static int searchLevel=0;
	/**
	 * Results of the latest search, bound to userAdapter; setListAdapter replaces the reference
	 * with the list a task returns.
	 */
	ArrayList<Member> userArray = new ArrayList<Member>();
	/**
	 * Raw result array of the latest search; every search method and task overwrites it.
	 */
	JSONArray users = null;
	/**
	 * Null until a search succeeds and builds it; the filter box watcher calls filter on it.
	 */
	UserCustomAdapter1 userAdapter;
	JSONArray products6 = null;
	
	/**
	 * The launching intent must carry extras with "username" and "userid"; both are read before
	 * initialize, which in turn needs setContentView done first because it looks up every view by
	 * id.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchmember);
		
		Intent intent = this.getIntent();
		username = intent.getExtras().getString("username");
		u_id = intent.getExtras().getString("userid");

		initialize();
	}

	private void initialize() {

		// total shows the "Total Members:" line that every successful search rewrites.
		total = (TextView) findViewById(R.id.textView2);
		spnSearchby = (Spinner) findViewById(R.id.spnSearchBy);
		State = (Spinner) findViewById(R.id.spnState);
		City = (Spinner) findViewById(R.id.spnCity);
		Taluka = (Spinner) findViewById(R.id.spnTaluka);
		Village = (Spinner) findViewById(R.id.spnVillage);
		Education = (Spinner) findViewById(R.id.spnEducation);
		Occupation = (Spinner) findViewById(R.id.spnOccupation);
		// listView1 and SearchMembers are hidden on every criterion change and shown together once
		// results are bound.
		listView1 = (ListView) findViewById(R.id.lvMembers);
		Name = (EditText) findViewById(R.id.etName);
		// SearchMembers is the filter box over the current results, not a search-criteria field.
		SearchMembers = (EditText) findViewById(R.id.etSearchMember);
		back = (Button) findViewById(R.id.btnBack);
		back1 = (Button) findViewById(R.id.btnBack1);
		Search = (Button) findViewById(R.id.btnSearch);

		// Fills the search-by spinner; the order of its labels defines the case numbers used by
		// the spnSearchby switch further down.
		getSpinnerData();

		// Returns to UserHomeActivity with the same user extras and finishes this screen so it is
		// not left behind on the back stack.
		back.setOnClickListener(new View.OnClickListener()
		{
			public void onClick (View arg0)
			{
				Log.d("back button","back button pressed.");
				Intent i = new Intent(getBaseContext(), UserHomeActivity.class);
				i.putExtra("username", username);
				i.putExtra("userid", u_id);
				startActivity(i);
				finish();
			}
		});

		{
			// Initially spinner with values of State starts
			String s_id="0",s_name="Select";
			// The state spinner is seeded locally with the placeholder and one fixed state row
			// instead of being loaded from the server; both rows use the "s_id"/"s_name" keys the
			// adapter binds.
			HashMap<String, String> map1 = new HashMap<String, String>();
			map1.put("s_id", s_id);
			map1.put("s_name", s_name);
			stateList.add(map1);
			
			// The fixed code and name here are the same values spnCity writes into state_code and
			// state_name, so the cities it loads always belong to this row.
			s_id="23";s_name="Maharashtra";
			map1 = new HashMap<String, String>();
			map1.put("s_id", s_id);
			map1.put("s_name", s_name);
			stateList.add(map1);	
			
			SimpleAdapter sAdap;
			// SimpleAdapter copies "s_id" into R.id.uid and "s_name" into R.id.name of
			// spinner_view for each row of stateList.
			sAdap = new SimpleAdapter(SearchMemberActivity.this, stateList,R.layout.spinner_view, new String[]{"s_id","s_name"}, new int[]{R.id.uid,R.id.name});
			State.setAdapter(sAdap);

			// Reacts to a state pick: a real state loads its cities through spnCity, while the
			// placeholder resets City to a lone "Select" row. A Spinner reports its first
			// selection once laid out, so the placeholder path also seeds City when the screen
			// opens.
			State.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
					
					// The position indexes stateList directly because the adapter was built from
					// that same list object.
					state_code=stateList.get(pos).get("s_id").toString();
					state_name=stateList.get(pos).get("s_name").toString();
					
					if(state_code!="0")
					{
						// At level 1 (search by state) no city is needed, so the city request is
						// skipped and City keeps its current adapter.
						if(searchLevel!=1)
							new spnCity().execute();
					}
					else
					{
						// The placeholder path clears and refills the same cityList object before
						// rebinding, so City's listener reads exactly the rows the new adapter
						// shows.
						cityList.clear();
			
						String s_id="0",s_name="Select";
			
						HashMap<String, String> map1 = new HashMap<String, String>();
						map1.put("city_id", s_id);
						map1.put("city_name", s_name);
						
						cityList.add(map1);
						
						SimpleAdapter sAdap;
						sAdap = new SimpleAdapter(SearchMemberActivity.this, cityList,R.layout.spinner_view, new String[]{"city_id","city_name"}, new int[]{R.id.uid,R.id.name});
						City.setAdapter(sAdap);
					}

				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			// Spinner with values of State ends here...

			// Spinner with values of City starts here...
			City.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				// On a real city, starts spnTaluka with the city code and name as its two
				// arguments; on the placeholder, resets Taluka to its "Select" row and empties
				// villageList.
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
					
					// As with states, the position indexes cityList because City's adapter was
					// built over that list.
					city_code=cityList.get(pos).get("city_id").toString();
					city_name=cityList.get(pos).get("city_name").toString();
					
					if(city_code!="0")
					{
						// At level 2 the search stops at city, so no taluka request is made.
						if(searchLevel!=2)
							new spnTaluka().execute(city_code,city_name); // Execute spnTaluka AsyncTask
					}
					else
					{
						talukaList.clear();
						// villageList is only emptied on this path; Village's adapter is not
						// rebound here.
						villageList.clear();
						
						String tal_id="0",tal_name="Select";
										
						HashMap<String, String> map1 = new HashMap<String, String>();
						map1.put("tal_id", tal_id);
						map1.put("tal_name", tal_name);
						
						talukaList.add(map1);
						
						SimpleAdapter sAdap;
						sAdap = new SimpleAdapter(SearchMemberActivity.this, talukaList,R.layout.spinner_view, new String[]{"tal_id","tal_name"}, new int[]{R.id.uid,R.id.name});
						// Taluka gets a fresh one-row adapter over the cleared talukaList, keeping
						// spinner and list in step.
						Taluka.setAdapter(sAdap);
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
			// Spinner with values of City ends here...

			// Spinner with values of Taluka starts here...
			Taluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				// Same pattern one level down: a real taluka starts spnVillage with its code and
				// name, the placeholder resets Village to a single "Select" row.
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {

					taluka_code=talukaList.get(pos).get("tal_id").toString();
					taluka_name=talukaList.get(pos).get("tal_name").toString();
					
					if(taluka_code!="0")
					{
						// At level 3 the search stops at taluka, so villages are not fetched.
						if(searchLevel!=3)
							new spnVillage().execute(taluka_code,taluka_name); // Execute spnVillage AsyncTask
					}
					else
					{
						villageList.clear();
						
						String v_id="0",v_name="Select";
										
						HashMap<String, String> map2 = new HashMap<String, String>();
						map2.put("v_id", v_id);
						map2.put("v_name", v_name);
						
						villageList.add(map2);
						
						SimpleAdapter sAdap1;
						sAdap1 = new SimpleAdapter(SearchMemberActivity.this, villageList,R.layout.spinner_view, new String[]{"v_id","v_name"}, new int[]{R.id.uid,R.id.name});
						// Village gets a one-row adapter over the cleared villageList, so its
						// listener reads "0" as the code at position 0.
						Village.setAdapter(sAdap1);
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
			// Spinner with values of Taluka ends here...

			// Spinner with values of Village starts here...
			Village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				// Last level of the cascade: it only records the picked village code and name for
				// the village search and loads nothing further.
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
					
					village_code=villageList.get(pos).get("v_id").toString();
					village_name=villageList.get(pos).get("v_name").toString();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			// Spinner with values of Village ends here...

			// Spinner with values of Education starts here...
			Education.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				// Any change of education hides the result list and the filter box so old results
				// are not shown beside a new criterion; the code read here is what the education
				// searches send.
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {

					listView1.setVisibility(View.GONE);
					SearchMembers.setVisibility(View.GONE);
					
					// Rows are read by position from educationList, which spnEducation replaces
					// and binds before this listener can fire with real rows.
					Education_name=educationList.get(pos).get("edu_name").toString();
					Education_code=educationList.get(pos).get("edu_id").toString();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			// Spinner with values of Education ends here...

			// Spinner with values of Occupation starts here...
			Occupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				// Mirrors the Education listener for occupation, reading "occ_id" and "occ_name"
				// from occupationList by position.
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {

					listView1.setVisibility(View.GONE);
					SearchMembers.setVisibility(View.GONE);
					
					Occupation_code=occupationList.get(pos).get("occ_id").toString();
					Occupation_name=occupationList.get(pos).get("occ_name").toString();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			// Spinner with values of Occupation ends here...

			// On change event on search my name starts here...
			SearchMembers.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before,int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,int count, int after) {
				}

				// Filtering runs after each edit with the box's full current text. The box is
				// hidden until a search result makes it visible, and userAdapter is assigned on
				// that same path; which members match is decided inside UserCustomAdapter1.
				@Override
				public void afterTextChanged(Editable s) {
					String text = SearchMembers.getText().toString();
					userAdapter.filter(text);
				}
			});
			// On change event on search my name ends here...
		}
		
		// Restarts this activity with the same extras and finishes the current instance, which
		// resets every spinner, list and visibility to the start state; only the static
		// searchLevel carries over.
		back1.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getBaseContext(), SearchMemberActivity.class);
				i.putExtra("userid", u_id);
				i.putExtra("username", username);
				startActivity(i);
				finish();
			}
		});

		// Drives the form: the chosen label's position selects a case that shows the rows that
		// criterion needs, hides the rest along with any old results, and installs a fresh Search
		// click handler.
		spnSearchby.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
				// item is the label text; the switch works on the item id instead.
				String item = (String) parent.getItemAtPosition(position);
				// For an ArrayAdapter the item id equals the position, so pos matches the index in
				// list, e.g. "Search by City" at index 3 selects case 3 and "Search by Occupation"
				// at index 7 selects case 7.
				long pos = parent.getItemIdAtPosition(position);

				switch ((int)pos) {
				// Placeholder label: every criterion row, the result list and the filter box are
				// hidden, and Search keeps whatever handler it had. Each case sets all ten rows
				// explicitly, visible or gone, so the form never depends on which case ran before.
				case 0:
					Log.d("Switch 1", "In case1");
					findViewById(R.id.tableRow2).setVisibility(View.GONE);
					findViewById(R.id.tableRow3).setVisibility(View.GONE);
					findViewById(R.id.tableRow4).setVisibility(View.GONE);
					findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
					findViewById(R.id.tableRow6).setVisibility(View.GONE);
					findViewById(R.id.tableRow7).setVisibility(View.GONE);
					findViewById(R.id.lvMembers).setVisibility(View.GONE);
					findViewById(R.id.etSearchMember).setVisibility(View.GONE);
					findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
					findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
					break;
				// Name search: only rows 6 and 7 stay visible and no place or category row is
				// shown.
				case 1:
					Log.d("Switch 1", "In case1");
					findViewById(R.id.tableRow6).setVisibility(View.VISIBLE);
					findViewById(R.id.tableRow7).setVisibility(View.VISIBLE);

					findViewById(R.id.tableRow2).setVisibility(View.GONE);
					findViewById(R.id.tableRow3).setVisibility(View.GONE);
					findViewById(R.id.tableRow4).setVisibility(View.GONE);
					findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
					findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
					findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
					findViewById(R.id.lvMembers).setVisibility(View.GONE);
					findViewById(R.id.etSearchMember).setVisibility(View.GONE);

					// A View holds one click listener, so this replaces whatever handler an
					// earlier case installed on Search.
					Search.setOnClickListener(new View.OnClickListener() {
						@SuppressLint("NewApi")
						public void onClick(View arg0) {
							// Here the name is mandatory: an empty field gets focus and an error
							// and nothing is sent; otherwise the name-only task (status 4) runs.
							if (Name.getText().toString().isEmpty()){
								Name.requestFocus();
								Name.setError("First Name required");
							}
							else
								new getListByName().execute();
						}
					 });

					break;
				// State search shows the state row on top of rows 6 and 7.
				case 2:
					Log.d("Switch 2", "In case2");
					findViewById(R.id.tableRow2).setVisibility(View.VISIBLE);
					findViewById(R.id.tableRow6).setVisibility(View.VISIBLE);
					findViewById(R.id.tableRow7).setVisibility(View.VISIBLE);

					findViewById(R.id.tableRow3).setVisibility(View.GONE);
					findViewById(R.id.tableRow4).setVisibility(View.GONE);
					findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
					findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
					findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
					findViewById(R.id.lvMembers).setVisibility(View.GONE);
					findViewById(R.id.etSearchMember).setVisibility(View.GONE);
					// Level 1 makes the State listener skip city loading, since the search needs
					// only the state code.
					searchLevel=1;

					Search.setOnClickListener(new View.OnClickListener() {
						@SuppressLint("NewApi")
						public void onClick(View arg0) {

							// With no name typed, the state-only task (status 11) runs; with a
							// name, the state-and-name task (status 1).
							if (Name.getText().toString().isEmpty()){
								new getListByState1().execute();
							}
							else
								new getListByState().execute();
						}
					});

					break;
				// City search: State is first reset to its placeholder, so the city list is
				// rebuilt only after the user picks a state again.
				case 3:
					State.setSelection(0);
					Log.d("Switch 3", "In case3");
					findViewById(R.id.tableRow2).setVisibility(View.VISIBLE);
					findViewById(R.id.tableRow3).setVisibility(View.VISIBLE);
					findViewById(R.id.tableRow6).setVisibility(View.VISIBLE);
					findViewById(R.id.tableRow7).setVisibility(View.VISIBLE);

					findViewById(R.id.tableRow4).setVisibility(View.GONE);
					findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
					findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
					findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
					findViewById(R.id.lvMembers).setVisibility(View.GONE);
					findViewById(R.id.etSearchMember).setVisibility(View.GONE);
					// Level 2 lets a state pick load cities but stops a city pick from loading
					// talukas.
					searchLevel=2;
					
					Search.setOnClickListener(new View.OnClickListener() {
						@SuppressLint("NewApi")
						public void onClick(View arg0) {

							// Empty name runs the city-only task (status 12), otherwise the
							// city-and-name task (status 2).
							if (Name.getText().toString().isEmpty()){
								new getListByCity1().execute();
							}
							else
								new getListByCity().execute();
						}
					});
					break;
				// Taluka search shows the state, city and taluka rows.
				case 4:
					Log.d("Switch 4", "In case4");
					// State and City are reset so the chain is re-entered from the top before a
					// taluka can be picked.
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
					findViewById(R.id.etSearchMember).setVisibility(View.GONE);
					// Level 3 loads cities and talukas but skips villages.
					searchLevel=3;
					
					Search.setOnClickListener(new View.OnClickListener() {
						@SuppressLint("NewApi")
						public void onClick(View arg0) {

							// Empty name runs the taluka-only task (status 13); otherwise the
							// taluka-and-name task (status 3).
							if (Name.getText().toString().isEmpty()){
								new getListByTaluka1().execute();
							}
							else
								new getListByTaluka().execute();
						}
					});
					break;
				case 5:
					Log.d("Switch 5", "In case5");
					// Village search resets the three upper spinners and shows all four place
					// rows.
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
					findViewById(R.id.etSearchMember).setVisibility(View.GONE);
					findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
					findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
					// Level 4 matches none of the listener guards (1, 2, 3), so the cascade loads
					// all the way down to villages.
					searchLevel=4;

					Search.setOnClickListener(new View.OnClickListener() {
						@SuppressLint("NewApi")
						public void onClick(View arg0) {

							// Empty name runs the village-only task (status 14); otherwise the
							// village-and-name task (status 5).
							if (Name.getText().toString().isEmpty()){
								new getListVillage1().execute();
							}
							else
								new getListVillage().execute();
						}
					});
					break;
					
				// Education search shows the education row beside rows 6 and 7 and hides every
				// place row.
				case 6:
					Log.d("Switch 1", "In case1");
					findViewById(R.id.tableRow6).setVisibility(View.VISIBLE);
					findViewById(R.id.tableRow7).setVisibility(View.VISIBLE);
					findViewById(R.id.tableRowEdu).setVisibility(View.VISIBLE);

					findViewById(R.id.tableRow2).setVisibility(View.GONE);
					findViewById(R.id.tableRow3).setVisibility(View.GONE);
					findViewById(R.id.tableRow4).setVisibility(View.GONE);
					findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
					findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
					findViewById(R.id.lvMembers).setVisibility(View.GONE);
					findViewById(R.id.etSearchMember).setVisibility(View.GONE);
					
					// The entries are fetched every time this case is chosen; spnEducation builds
					// a new list each run, so repeated picks do not pile up duplicate rows.
					new spnEducation().execute(); // Executing spnEducation AsyncTask

					Search.setOnClickListener(new View.OnClickListener() {
						@SuppressLint("NewApi")
						public void onClick(View arg0) {

							if (Name.getText().toString().isEmpty()){
								// Empty name runs the education-only task (status 9); otherwise
								// the education-and-name task (status 6).
								new getListByEducation1().execute();
							}
							else
								new getListByEducation().execute();
						}
					 });	
					
					break;
				// Occupation search shows the occupation row beside rows 6 and 7 and hides every
				// place row and the education row.
				case 7:
					Log.d("Switch 1", "In case1");
					findViewById(R.id.tableRow6).setVisibility(View.VISIBLE);
					findViewById(R.id.tableRow7).setVisibility(View.VISIBLE);
					findViewById(R.id.tableRowOcc).setVisibility(View.VISIBLE);

					findViewById(R.id.tableRow2).setVisibility(View.GONE);
					findViewById(R.id.tableRow3).setVisibility(View.GONE);
					findViewById(R.id.tableRow4).setVisibility(View.GONE);
					findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
					findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
					findViewById(R.id.lvMembers).setVisibility(View.GONE);
					findViewById(R.id.etSearchMember).setVisibility(View.GONE);
					
					// As with education, spnOccupation refetches the entries into a new list on
					// each selection of this case.
					new spnOccupation().execute(); // Executing spnOccupation AsyncTask
					
					Search.setOnClickListener(new View.OnClickListener() {
						@SuppressLint("NewApi")
						public void onClick(View arg0) 
						{
							
							// Empty name runs the occupation-only task (status 10); otherwise the
							// occupation-and-name task (status 7).
							if (Name.getText().toString().isEmpty()){
								new getListByOccupation1().execute();
							}
							else
								new getListByOccupation().execute();
						}
					});
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Builds the fixed label list for the search-by spinner. Inserting or reordering a label
	 * shifts the case numbers in the spnSearchby switch, which would then open the wrong form for
	 * that label.
	 */
	private void getSpinnerData() {

		// Creating adapter for spinner
		list = new ArrayList<String>();

		list.add("Select");
		list.add("Search by name");
		list.add("Search by state");
		list.add("Search by City");
		list.add("Search by Taluka");
		list.add("Search by Village");
		list.add("Search by Education");
		list.add("Search by Occupation");

		// simple_spinner_item shows each label as a single line of text.
		ArrayAdapter<String> adapter11 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
		spnSearchby.setAdapter(adapter11);
	}
	
	// Get list of States
	public void getState(){

		// Loads states for a fixed country name synchronously on the calling thread, appends them
		// to stateList behind a new placeholder and rebinds State; a flag other than 1 gives
		// State, City and Taluka empty adapters. The listener set at the end replaces the one
		// initialize installed, so after a call a state pick no longer starts spnCity.
		country_code="India";
		
		List<NameValuePair> params1 = new ArrayList<NameValuePair>();
		params1.add(new BasicNameValuePair("countrynames",country_code));
		
		// Initially spinner with values of State starts
		String s_id="0",s_name="Select";
		// stateList is not cleared first, so these rows append after any rows already there, e.g.
		// after the two seeded rows the list reads Select, the fixed state, Select, then the
		// server's states.
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("s_id", s_id);
		map1.put("s_name", s_name);
		stateList.add(map1);
		
		// Blocking call; the reply is expected to hold "success1" and, when it is 1, "products1"
		// rows carrying "s_id" and "s_name".
		JSONObject json1 = jsonParser.makeHttpRequest(URL_STATE, "POST",params1);
		Log.d("new tag.....dd....", "success 114");

		try {
			int success = json1.getInt(TAG_SUCCESS1);
			if (success == 1) {
				status = 1;
				Log.d("new tagd.........", "success 115");
				products1 = json1.getJSONArray(TAG_PRODUCTS1);
				// A row missing either key throws JSONException, which ends the loop; rows added
				// so far stay in stateList, but the catch skips the rebinding, so State keeps its
				// previous adapter.
				for (int i1 = 0; i1 < products1.length(); i1++) {

					JSONObject c = products1.getJSONObject(i1);
					s_name = c.getString("s_name");
					s_id = c.getString("s_id");

					HashMap<String, String> map = new HashMap<String, String>();

					map.put("s_id", s_id);
					map.put("s_name", s_name);

					stateList.add(map);

				}
				Log.d("new tagd..e.......", "success 1156");
				Log.d("get states list", "statessssss.......");

				SimpleAdapter sAdap;
				sAdap = new SimpleAdapter(SearchMemberActivity.this, stateList,
						R.layout.spinner_view, new String[] { "s_id", "s_name", },
						new int[] { R.id.uid, R.id.name });
				State.setAdapter(sAdap);

			}
			else
			{
				// Empty ArrayAdapters leave the three place spinners with no entries at all, not
				// even "Select".
				ArrayAdapter<String> adpState = new ArrayAdapter<String>(SearchMemberActivity.this,
										android.R.layout.simple_spinner_item);
				State.setAdapter(adpState);
				State.setSelection(0);
						
						
				ArrayAdapter<String> adpCity = new ArrayAdapter<String>(SearchMemberActivity.this,
										android.R.layout.simple_spinner_item);
				City.setAdapter(adpCity);
				City.setSelection(0);
				
				ArrayAdapter<String> adpTaluka = new ArrayAdapter<String>(SearchMemberActivity.this,
										android.R.layout.simple_spinner_item);
				Taluka.setAdapter(adpTaluka);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Only records the pick; unlike initialize's listener it loads nothing for the next level.
		State
		.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0,
					View arg1, int arg2, long arg3) {
						
							state_code=stateList.get(arg2).get("s_id").toString();
							state_name=stateList.get(arg2).get("s_name").toString();
						
					}
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	// Get list of Cities
	private void getCity() {
					
		// Loads states the same way getState does, then installs a State listener that, on each
		// pick, posts the state name to the city endpoint, refills cityList behind a "Select" row
		// and rebinds City. The placeholder added here goes into stateList, not cityList.
		country_code="India";
		
		String s_id="0",s_name="Select";
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("s_id", s_id);
		map1.put("s_name", s_name);
		stateList.add(map1);
		
					List<NameValuePair> params1 = new ArrayList<NameValuePair>();
					params1.add(new BasicNameValuePair("countrynames",country_code));
					
					JSONObject json1 = jsonParser.makeHttpRequest(URL_STATE, "POST",params1);
					Log.d("new tag.....dd....", "success 114");

					try {
						int success = json1.getInt(TAG_SUCCESS1);
						if (success == 1) {
							status = 1;
							Log.d("new tagd.........", "success 115");
							products1 = json1.getJSONArray(TAG_PRODUCTS1);
							for (int i1 = 0; i1 < products1.length(); i1++) {

								JSONObject c = products1.getJSONObject(i1);
								s_name = c.getString("s_name");
								s_id = c.getString("s_id");

								HashMap<String, String> map = new HashMap<String, String>();

								map.put("s_id", s_id);
								map.put("s_name", s_name);

								stateList.add(map);

							}
							Log.d("new tagd..e.......", "success 1156");
							Log.d("get states list", "statessssss.......");

							
							SimpleAdapter sAdap;
							sAdap = new SimpleAdapter(SearchMemberActivity.this, stateList,
									R.layout.spinner_view, new String[] { "s_id", "s_name", },
									new int[] { R.id.uid, R.id.name });
							State.setAdapter(sAdap);

						}
						else
						{
							ArrayAdapter<String> adpState = new ArrayAdapter<String>(SearchMemberActivity.this,
													android.R.layout.simple_spinner_item);
							State.setAdapter(adpState);
							State.setSelection(0);
									
									
							ArrayAdapter<String> adpCity = new ArrayAdapter<String>(SearchMemberActivity.this,
													android.R.layout.simple_spinner_item);
							City.setAdapter(adpCity);
							
							ArrayAdapter<String> adpTaluka = new ArrayAdapter<String>(SearchMemberActivity.this,
													android.R.layout.simple_spinner_item);
							Taluka.setAdapter(adpTaluka);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// Every state pick, the placeholder included, triggers a blocking city request
					// with the picked state's name.
					State
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
									
										// cityList is cleared and refilled in place rather than
										// replaced, so City's adapter and listener keep pointing
										// at the same object.
										cityList.clear();
										
										state_code=stateList.get(arg2).get("s_id").toString();
										state_name=stateList.get(arg2).get("s_name").toString();
										
										String c_id="0",c_name="Select";
										
										HashMap<String, String> map1 = new HashMap<String, String>();
										map1.put("city_id", c_id);
										map1.put("city_name", c_name);
										cityList.add(map1);
										
									
										// Cities are requested by the state's name under
										// "statenames", not by its code.
										List<NameValuePair> params2 = new ArrayList<NameValuePair>();
										params2.add(new BasicNameValuePair("statenames",state_name));
										
										Log.d("State name",state_name);
										JSONObject json2 = jsonParser.makeHttpRequest(URL_CITY, "POST",params2);
										Log.d("new tag.....dd....", "success 114");
										Log.d("All Cities: ", json2.toString());

										
										try {
											int success1 = json2.getInt(TAG_SUCCESS1);
											if (success1 == 1) {
												status = 1;
												Log.d("new tagd.........", "success 115");
												products1 = json2.getJSONArray(TAG_PRODUCTS1);
												for (int i1 = 0; i1 < products1.length(); i1++) {

													JSONObject c = products1.getJSONObject(i1);
													c_id = c.getString("city_id");
													c_name = c.getString("city_name");

													HashMap<String, String> map = new HashMap<String, String>();

													map.put("city_id", c_id);
													map.put("city_name", c_name);

													cityList.add(map);

												}
												
												SimpleAdapter sAdap;
												sAdap = new SimpleAdapter(SearchMemberActivity.this, cityList,
														R.layout.spinner_view, new String[] { "city_id", "city_name", },
														new int[] { R.id.uid, R.id.name });
												City.setAdapter(sAdap);

											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
										
										
										// City Select
										City.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

											@Override
											public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {

												// Registered anew on every state pick, replacing the
												// previous City listener; it only records the city.
												city_code=cityList.get(pos).get("city_id").toString();
												city_name=cityList.get(pos).get("city_name").toString();
												
											}
											@Override
											public void onNothingSelected(AdapterView<?> arg0) {

											}
										});
							}
						
							public void onNothingSelected(AdapterView<?> arg0) {
							}
						});
	}
	
	// Get list of Taluka
	private void getTaluka(){
		
		// Adds a third level to the getCity chain: its City listener posts the city name for
		// talukas and rebinds Taluka, and its Taluka listener records the pick. Each outer pick
		// re-registers the inner listeners, replacing the earlier ones, since a Spinner keeps a
		// single item-selected listener.
		country_code="India";
				
		// Initially spinner with values of State starts
		String s_id="0",s_name="Select";
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("s_id", s_id);
		map1.put("s_name", s_name);
		stateList.add(map1);
		
		List<NameValuePair> params1 = new ArrayList<NameValuePair>();
		params1.add(new BasicNameValuePair("countrynames",country_code));
		
		JSONObject json1 = jsonParser.makeHttpRequest(URL_STATE, "POST",params1);
		Log.d("new tag.....dd....", "success 114");

		try {
			int success = json1.getInt(TAG_SUCCESS1);
			if (success == 1) {
				status = 1;
				Log.d("new tagd.........", "success 115");
				products1 = json1.getJSONArray(TAG_PRODUCTS1);
				for (int i1 = 0; i1 < products1.length(); i1++) {

					JSONObject c = products1.getJSONObject(i1);
					s_name = c.getString("s_name");
					s_id = c.getString("s_id");

					HashMap<String, String> map = new HashMap<String, String>();

					map.put("s_id", s_id);
					map.put("s_name", s_name);

					stateList.add(map);

				}
				Log.d("new tagd..e.......", "success 1156");
				Log.d("get states list", "statessssss.......");

				SimpleAdapter sAdap;
				sAdap = new SimpleAdapter(SearchMemberActivity.this, stateList,
						R.layout.spinner_view, new String[] { "s_id", "s_name", },
						new int[] { R.id.uid, R.id.name });
				State.setAdapter(sAdap);

			}
			else
			{
				ArrayAdapter<String> adpState = new ArrayAdapter<String>(SearchMemberActivity.this,
						android.R.layout.simple_spinner_item);
				State.setAdapter(adpState);
				State.setSelection(0);
				
				
				ArrayAdapter<String> adpCity = new ArrayAdapter<String>(SearchMemberActivity.this,
						android.R.layout.simple_spinner_item);
				City.setAdapter(adpCity);
				
				ArrayAdapter<String> adpTaluka = new ArrayAdapter<String>(SearchMemberActivity.this,
						android.R.layout.simple_spinner_item);
				Taluka.setAdapter(adpTaluka);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		
		State.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0,
					View arg1, int arg2, long arg3) {
						
						cityList.clear();
						
						state_code=stateList.get(arg2).get("s_id").toString();
						state_name=stateList.get(arg2).get("s_name").toString();
						
						String c_id="0",c_name="Select";
						
						HashMap<String, String> map1 = new HashMap<String, String>();
						map1.put("city_id", c_id);
						map1.put("city_name", c_name);
						cityList.add(map1);
						
					
						List<NameValuePair> params2 = new ArrayList<NameValuePair>();
						params2.add(new BasicNameValuePair("statenames",state_name));
						
						Log.d("State name",state_name);
						JSONObject json2 = jsonParser.makeHttpRequest(URL_CITY, "POST",params2);
						Log.d("new tag.....dd....", "success 114");
						Log.d("All Cities: ", json2.toString());

						
						try {
							int success1 = json2.getInt(TAG_SUCCESS1);
							if (success1 == 1) {
								status = 1;
								Log.d("new tagd.........", "success 115");
								products1 = json2.getJSONArray(TAG_PRODUCTS1);
								for (int i1 = 0; i1 < products1.length(); i1++) {

									JSONObject c = products1.getJSONObject(i1);
									c_id = c.getString("city_id");
									c_name = c.getString("city_name");

									HashMap<String, String> map = new HashMap<String, String>();

									map.put("city_id", c_id);
									map.put("city_name", c_name);

									cityList.add(map);

								}
								
								SimpleAdapter sAdap;
								sAdap = new SimpleAdapter(SearchMemberActivity.this, cityList,
										R.layout.spinner_view, new String[] { "city_id", "city_name", },
										new int[] { R.id.uid, R.id.name });
								City.setAdapter(sAdap);

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						
						// City Select
						City.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {

								// talukaList is cleared before the placeholder is added, so
								// position 0 is "Select" and the server rows follow from position
								// 1.
								talukaList.clear();
								
								city_code=cityList.get(pos).get("city_id").toString();
								city_name=cityList.get(pos).get("city_name").toString();
								
								String tal_id="0",tal_name="Select";
								
								HashMap<String, String> map1 = new HashMap<String, String>();
								map1.put("tal_id", tal_id);
								map1.put("tal_name", tal_name);
								talukaList.add(map1);
								
								List<NameValuePair> params2 = new ArrayList<NameValuePair>();
								params2.add(new BasicNameValuePair("citynames",city_name));
								
								// Sends the city name, not its code, under "citynames"; rows come
								// back as "tal_id"/"tal_name".
								JSONObject json3 = jsonParser.makeHttpRequest(URL_TALUKA, "POST",params2);
								Log.d("All Taluka: ", json3.toString());
								
								try {
									if (json3.getInt(TAG_SUCCESS1) == 1) {
										status = 1;
										products1 = json3.getJSONArray(TAG_PRODUCTS1);
										for (int i1 = 0; i1 < products1.length(); i1++) {
											JSONObject c = products1.getJSONObject(i1);

											tal_id = c.getString("tal_id");
											tal_name = c.getString("tal_name");

											HashMap<String, String> map = new HashMap<String, String>();

											map.put("tal_id", tal_id);
											map.put("tal_name", tal_name);

											talukaList.add(map);
										}

										SimpleAdapter sAdap;
										sAdap = new SimpleAdapter(SearchMemberActivity.this, talukaList,
												R.layout.spinner_view, new String[] { "tal_id", "tal_name", },
												new int[] { R.id.uid, R.id.name });
										Taluka.setAdapter(sAdap);
									}
									else
									{
										// On a flag other than 1 Taluka shows no entries while
										// talukaList keeps only its placeholder.
										ArrayAdapter<String> adpTaluka = new ArrayAdapter<String>(SearchMemberActivity.this,
																android.R.layout.simple_spinner_item);
										Taluka.setAdapter(adpTaluka);
										Taluka.setSelection(0);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

								// Taluka Select
								Taluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {

										taluka_code=talukaList.get(pos).get("tal_id").toString();
										taluka_name=talukaList.get(pos).get("tal_name").toString();
										
									}
									@Override
									public void onNothingSelected(AdapterView<?> arg0) {

									}
									});							

							}
							@Override
							public void onNothingSelected(AdapterView<?> arg0) {

							}
						});
			}
		
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	
	// Get list of Villages
	private void getVillage(){
		
		// Deepest synchronous chain: states, then cities per state, talukas per city and villages
		// per taluka, each level fetched on the calling thread when its parent spinner reports a
		// pick, and each list refilled in place behind its "Select" row.
		country_code="India";
		
		// Initially spinner with values of State starts
		String s_id="0",s_name="Select";
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("s_id", s_id);
		map1.put("s_name", s_name);
		stateList.add(map1);
		
		List<NameValuePair> params1 = new ArrayList<NameValuePair>();
		params1.add(new BasicNameValuePair("countrynames",country_code));
		
		JSONObject json1 = jsonParser.makeHttpRequest(URL_STATE, "POST",params1);
		Log.d("new tag.....dd....", "success 114");

		try {
			int success = json1.getInt(TAG_SUCCESS1);
			if (success == 1) {
				status = 1;
				Log.d("new tagd.........", "success 115");
				products1 = json1.getJSONArray(TAG_PRODUCTS1);
				for (int i1 = 0; i1 < products1.length(); i1++) {

					JSONObject c = products1.getJSONObject(i1);
					s_name = c.getString("s_name");
					s_id = c.getString("s_id");

					HashMap<String, String> map = new HashMap<String, String>();

					map.put("s_id", s_id);
					map.put("s_name", s_name);

					stateList.add(map);

				}
				Log.d("new tagd..e.......", "success 1156");
				Log.d("get states list", "statessssss.......");

				SimpleAdapter sAdap;
				sAdap = new SimpleAdapter(SearchMemberActivity.this, stateList,
						R.layout.spinner_view, new String[] { "s_id", "s_name", },
						new int[] { R.id.uid, R.id.name });
				State.setAdapter(sAdap);

			}
			else
			{
				ArrayAdapter<String> adpState = new ArrayAdapter<String>(SearchMemberActivity.this,
										android.R.layout.simple_spinner_item);
				State.setAdapter(adpState);
				State.setSelection(0);
						
						
				ArrayAdapter<String> adpCity = new ArrayAdapter<String>(SearchMemberActivity.this,
										android.R.layout.simple_spinner_item);
				City.setAdapter(adpCity);
				
				ArrayAdapter<String> adpTaluka = new ArrayAdapter<String>(SearchMemberActivity.this,
										android.R.layout.simple_spinner_item);
				Taluka.setAdapter(adpTaluka);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		
		State
		.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0,
					View arg1, int arg2, long arg3) {
						
						cityList.clear();
						
						state_code=stateList.get(arg2).get("s_id").toString();
						state_name=stateList.get(arg2).get("s_name").toString();
						
						String c_id="0",c_name="Select";
						
						HashMap<String, String> map1 = new HashMap<String, String>();
						map1.put("city_id", c_id);
						map1.put("city_name", c_name);
						cityList.add(map1);
						
					
						List<NameValuePair> params2 = new ArrayList<NameValuePair>();
						params2.add(new BasicNameValuePair("statenames",state_name));
						
						Log.d("State name",state_name);
						JSONObject json2 = jsonParser.makeHttpRequest(URL_CITY, "POST",params2);
						Log.d("new tag.....dd....", "success 114");
						Log.d("All Cities: ", json2.toString());

						
						try {
							int success1 = json2.getInt(TAG_SUCCESS1);
							if (success1 == 1) {
								status = 1;
								Log.d("new tagd.........", "success 115");
								products1 = json2.getJSONArray(TAG_PRODUCTS1);
								for (int i1 = 0; i1 < products1.length(); i1++) {

									JSONObject c = products1.getJSONObject(i1);
									c_id = c.getString("city_id");
									c_name = c.getString("city_name");

									HashMap<String, String> map = new HashMap<String, String>();

									map.put("city_id", c_id);
									map.put("city_name", c_name);

									cityList.add(map);

								}
								
								SimpleAdapter sAdap;
								sAdap = new SimpleAdapter(SearchMemberActivity.this, cityList,
										R.layout.spinner_view, new String[] { "city_id", "city_name", },
										new int[] { R.id.uid, R.id.name });
								City.setAdapter(sAdap);

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						
						// City Select
						City.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {

								talukaList.clear();
								
								city_code=cityList.get(pos).get("city_id").toString();
								city_name=cityList.get(pos).get("city_name").toString();
								
								String tal_id="0",tal_name="Select";
								
								HashMap<String, String> map1 = new HashMap<String, String>();
								map1.put("tal_id", tal_id);
								map1.put("tal_name", tal_name);
								talukaList.add(map1);
								
								List<NameValuePair> params2 = new ArrayList<NameValuePair>();
								params2.add(new BasicNameValuePair("citynames",city_name));
								
								JSONObject json3 = jsonParser.makeHttpRequest(URL_TALUKA, "POST",params2);
								Log.d("All Taluka: ", json3.toString());
								
								try {
									if (json3.getInt(TAG_SUCCESS1) == 1) {
										status = 1;
										products1 = json3.getJSONArray(TAG_PRODUCTS1);
										for (int i1 = 0; i1 < products1.length(); i1++) {
											JSONObject c = products1.getJSONObject(i1);

											tal_id = c.getString("tal_id");
											tal_name = c.getString("tal_name");

											HashMap<String, String> map = new HashMap<String, String>();

											map.put("tal_id", tal_id);
											map.put("tal_name", tal_name);

											talukaList.add(map);
										}

										SimpleAdapter sAdap;
										sAdap = new SimpleAdapter(SearchMemberActivity.this, talukaList,
												R.layout.spinner_view, new String[] { "tal_id", "tal_name", },
												new int[] { R.id.uid, R.id.name });
										Taluka.setAdapter(sAdap);
									}
									else
									{
										ArrayAdapter<String> adpTaluka = new ArrayAdapter<String>(SearchMemberActivity.this,
																android.R.layout.simple_spinner_item);
										Taluka.setAdapter(adpTaluka);
										Taluka.setSelection(0);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

								// Taluka Select
								Taluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {

										// villageList is cleared before its placeholder so village
										// positions line up with the adapter built below.
										villageList.clear();
										
										taluka_code=talukaList.get(pos).get("tal_id").toString();
										taluka_name=talukaList.get(pos).get("tal_name").toString();
										
										String v_id="0",v_name="Select";
										
										HashMap<String, String> map1 = new HashMap<String, String>();
										map1.put("v_id", v_id);
										map1.put("v_name", v_name);
										villageList.add(map1);
										
										List<NameValuePair> params2 = new ArrayList<NameValuePair>();
										params2.add(new BasicNameValuePair("talukanames",taluka_name));
										
										// Sends the taluka name under "talukanames"; rows come
										// back as "v_id"/"v_name".
										JSONObject json4 = jsonParser.makeHttpRequest(URL_VILLAGE, "POST",params2);
										Log.d("All Village: ", json4.toString());
										
										try {
											if (json4.getInt(TAG_SUCCESS1) == 1) {
												status = 1;
												products1 = json4.getJSONArray(TAG_PRODUCTS1);
												for (int i1 = 0; i1 < products1.length(); i1++) {
													JSONObject c = products1.getJSONObject(i1);

													v_id = c.getString("v_id");
													v_name = c.getString("v_name");

													HashMap<String, String> map = new HashMap<String, String>();

													map.put("v_id", v_id);
													map.put("v_name", v_name);

													villageList.add(map);
												}

												SimpleAdapter sAdap;
												sAdap = new SimpleAdapter(SearchMemberActivity.this, villageList,
														R.layout.spinner_view, new String[] { "v_id", "v_name", },
														new int[] { R.id.uid, R.id.name });
												Village.setAdapter(sAdap);
											}
											else
											{
												// On a flag other than 1 Village shows no entries;
												// the Village listener below is registered either
												// way.
												ArrayAdapter<String> adpVillage = new ArrayAdapter<String>(SearchMemberActivity.this,
																		android.R.layout.simple_spinner_item);
												Village.setAdapter(adpVillage);
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
										
										// Village Select
										Village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

											@Override
											public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {

												village_code=villageList.get(pos).get("v_id").toString();
												village_name=villageList.get(pos).get("v_name").toString();
												
											}
											@Override
											public void onNothingSelected(AdapterView<?> arg0) {

											}
											});
										
									}
									@Override
									public void onNothingSelected(AdapterView<?> arg0) {

									}
									});							

							}
							@Override
							public void onNothingSelected(AdapterView<?> arg0) {

							}
						});
			}
		
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	// Get list of Education
	private void getEducation(){

		// Synchronous counterpart of spnEducation: appends a placeholder and the server rows to
		// the existing educationList without clearing it, so a second call repeats the whole set,
		// then rebinds Education and registers its listener.
		String edu_id="0",edu_name="Select";
		
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("edu_id", edu_id);
		map1.put("edu_name", edu_name);
		educationList.add(map1);

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		Log.d("new tag", "success 1");
		// The education endpoint takes no parameters; the reply rows carry "edu_id" and
		// "edu_name".
		JSONObject json = jsonParser.makeHttpRequest(URL_EDUCATION, "POST", params);
		Log.d("assembly", "URL_COUNTRY");
		Log.d("new tag.........", "success 11");

		try {
			int success = json.getInt(TAG_SUCCESS1);
			if (success == 1) {
				status = 1;
				products1 = json.getJSONArray(TAG_PRODUCTS1);
				for (int i1 = 0; i1 < products1.length(); i1++) {
					JSONObject c = products1.getJSONObject(i1);

					String edu_id1 = c.getString("edu_id");
					String edu_name1 = c.getString("edu_name");

					HashMap<String, String> map = new HashMap<String, String>();

					map.put("edu_id", edu_id1);
					map.put("edu_name", edu_name1);

					educationList.add(map);
				}
				SimpleAdapter sAdap;
				sAdap = new SimpleAdapter(SearchMemberActivity.this, educationList,
						R.layout.spinner_view, new String[] { "edu_id", "edu_name", },
						new int[] { R.id.uid, R.id.name });
				Education.setAdapter(sAdap);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Education Select
		Education.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// Replaces the Education listener initialize set; the behavior is the same.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {

				listView1.setVisibility(View.GONE);
				SearchMembers.setVisibility(View.GONE);
				
				Education_name=educationList.get(pos).get("edu_name").toString();
				Education_code=educationList.get(pos).get("edu_id").toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
	});
	}

	// Get list of Occupation
	private void getOccupation(){

		// Occupation counterpart of getEducation, appending to occupationList without clearing it
		// and rebinding Occupation.
		String occ_id="0",occ_name="Select";
		
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("occ_id", occ_id);
		map1.put("occ_name", occ_name);
		occupationList.add(map1);
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		Log.d("new tag", "success 1");
		JSONObject json = jsonParser.makeHttpRequest(URL_OCCUPATION, "POST", params);
		Log.d("assembly", "URL_COUNTRY");
		Log.d("new tag.........", "success 11");
		try {
			int success = json.getInt(TAG_SUCCESS1);
			if (success == 1) {
				status = 1;
				products1 = json.getJSONArray(TAG_PRODUCTS1);
				for (int i1 = 0; i1 < products1.length(); i1++) {

					JSONObject c = products1.getJSONObject(i1);

					occ_id = c.getString("occ_id");
					occ_name = c.getString("occ_name");

					HashMap<String, String> map = new HashMap<String, String>();

					map.put("occ_id", occ_id);
					map.put("occ_name", occ_name);

					occupationList.add(map);
				}
				SimpleAdapter sAdap;
				sAdap = new SimpleAdapter(SearchMemberActivity.this, occupationList,
						R.layout.spinner_view, new String[] { "occ_id", "occ_name", },
						new int[] { R.id.uid, R.id.name });
				Occupation.setAdapter(sAdap);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Occupation Select
		Occupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {

				listView1.setVisibility(View.GONE);
				SearchMembers.setVisibility(View.GONE);
				
				Occupation_code=occupationList.get(pos).get("occ_id").toString();
				Occupation_name=occupationList.get(pos).get("occ_name").toString();
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
			});
		}

	/**
	 * Synchronous state-and-name search (status 1) on the calling thread: clears userArray,
	 * fetches, fills userArray with Member rows, binds a new adapter, shows the total and swaps
	 * the form for the result list. The Search handler for this criterion runs the AsyncTask class
	 * of the same name.
	 */
	public void getListByState(){

		Log.d("Init1 ", "in getList1()");

		Log.d("state ", state_code);

		// Cleared up front, so whatever the reply, earlier results are gone from this list object.
		userArray.clear();

		Log.d("state1 ", state_code);

		// The server picks its query from "status"; "1" pairs the state code with the typed name.
		List<NameValuePair> parametres = new ArrayList<NameValuePair>();
		parametres.add(new BasicNameValuePair("status", "1"));
		parametres.add(new BasicNameValuePair("state",state_code));
		parametres.add(new BasicNameValuePair("name", Name.getText().toString()));

		Log.d("state ", state_code);
		Log.d("name ", Name.getText().toString());

		// getting JSON string from URL
		JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
		Log.d("All Users: ", json.toString());
		try {
			Log.d("Init2 ", "try block");

			// Checking for SUCCESS TAG
			if (json.getInt(TAG_SUCCESS1) == 1) {
				
				// The list and filter box are shown before parsing here, so they stay visible on
				// the no-record path.
				listView1.setVisibility(View.VISIBLE);
				SearchMembers.setVisibility(View.VISIBLE);
				
				Log.d("Init3 ", "if block");

				// Each row needs "u_id", "first_name" and "last_name"; a missing key throws, is
				// caught below, and leaves the rows parsed so far in userArray with no adapter
				// bound.
				users = json.getJSONArray(TAG_PRODUCTS1);

				int i = 1;

				// looping through All Contacts
				for (int i1 = 0; i1 < users.length(); i1++) {
					JSONObject c = users.getJSONObject(i1);

					Log.d("Init3 ", "for loop");
					// Storing each json item in variable

					String u_id = c.getString("u_id");
					// The local u_id declared just above shadows the field holding the signed-in
					// user's id, so that field is left untouched.
					String first_name = c.getString("first_name");
					String last_name = c.getString("last_name");

					userArray.add(new Member(u_id,first_name, last_name));
					i++;
				}
				// A new adapter is built over userArray on each search rather than the old one
				// being refreshed.
				userAdapter = new UserCustomAdapter1(
						SearchMemberActivity.this,
						R.layout.list_members,
						userArray);
				listView1.setAdapter(userAdapter);

				// The total is read back from the adapter just attached, e.g. three rows give
				// "Total Members:3"; a flag of 1 with an empty "products1" gives "Total
				// Members:0".
				int count = listView1.getAdapter().getCount();
				total.setText("Total Members:"+ count);
				
				// Hiding the criteria table and the name layout leaves the result list, the filter
				// box and back1 on screen; back1 restarts the form.
				findViewById(R.id.tablelayout1).setVisibility(View.GONE); // Search By Criteria
				findViewById(R.id.LinearLayout1).setVisibility(View.GONE); // Search by name Text box layout
				
				listView1.setVisibility(View.VISIBLE);
				SearchMembers.setVisibility(View.VISIBLE);
				back1.setVisibility(View.VISIBLE);
			} else {
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        // No-match path: a dialog reports it, and userArray is already empty from the
		        // clear above.
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.create().show();
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("Init4 ", "end function");
	}

	/**
	 * State-only variant (status 11): same flow as getListByState without the "name" parameter.
	 */
	public void getListByState1(){

		Log.d("Init1 ", "in getListByState1()");

		Log.d("state ", state_code);

		userArray.clear();

		Log.d("state1 ", state_code);

		List<NameValuePair> parametres = new ArrayList<NameValuePair>();
		// e.g. a picked state with an empty name field sends status 11 and the state code only.
		parametres.add(new BasicNameValuePair("status", "11"));
		parametres.add(new BasicNameValuePair("state",state_code));

		Log.d("state ", state_code);
		Log.d("name ", Name.getText().toString());

		// getting JSON string from URL
		JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
		Log.d("All Users: ", json.toString());
		try {
			Log.d("Init2 ", "try block");

			// Checking for SUCCESS TAG
			if (json.getInt(TAG_SUCCESS1) == 1) {
				
				listView1.setVisibility(View.VISIBLE);
				SearchMembers.setVisibility(View.VISIBLE);
				
				Log.d("Init3 ", "if block");

				users = json.getJSONArray(TAG_PRODUCTS1);

				int i = 1;

				// looping through All Contacts
				for (int i1 = 0; i1 < users.length(); i1++) {
					JSONObject c = users.getJSONObject(i1);

					Log.d("Init3 ", "for loop");
					// Storing each json item in variable

					String u_id = c.getString("u_id");
					String first_name = c.getString("first_name");
					String last_name = c.getString("last_name");

					userArray.add(new Member(u_id,first_name, last_name));
					i++;
				}
				userAdapter = new UserCustomAdapter1(
						SearchMemberActivity.this,
						R.layout.list_members,
						userArray);
				listView1.setAdapter(userAdapter);

				
				int count = listView1.getAdapter().getCount();
				total.setText("Total Members:"+ count);
				
				findViewById(R.id.tablelayout1).setVisibility(View.GONE); // Search By Criteria
				findViewById(R.id.LinearLayout1).setVisibility(View.GONE); // Search by name Text box layout
				
				listView1.setVisibility(View.VISIBLE);
				SearchMembers.setVisibility(View.VISIBLE);
				back1.setVisibility(View.VISIBLE);
			} else {
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.create().show();
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("Init4 ", "end function");
	}

	/**
	 * City-and-name search (status 2): only the city code is sent, the state code is merely
	 * logged. Unlike the state methods it does not show the list before parsing, and on success it
	 * hides only tablelayout1, leaving LinearLayout1 visible.
	 */
	private void getListByCity() {

		Log.d("Init1 ", "in getList2()");

		userArray.clear();

		List<NameValuePair> parametres = new ArrayList<NameValuePair>();
		parametres.add(new BasicNameValuePair("status", "2"));
		
		parametres.add(new BasicNameValuePair("city", city_code));
		parametres.add(new BasicNameValuePair("name", Name.getText().toString()));

		Log.d("state ", state_code);
		Log.d("city ", city_code);

		// getting JSON string from URL
		JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
		Log.d("All Users: ", json.toString());
		try {
			Log.d("Init2 ", "try block");

			// Checking for SUCCESS TAG
			if (json.getInt(TAG_SUCCESS1) == 1) {
				Log.d("Init3 ", "if block");

				users = json.getJSONArray(TAG_PRODUCTS1);

				int i = 1;

				// looping through All Contacts
				for (int i1 = 0; i1 < users.length(); i1++) {
					JSONObject c = users.getJSONObject(i1);

					Log.d("Init3 ", "for loop");
					// Storing each json item in variable

					String u_id = c.getString("u_id");
					String first_name = c.getString("first_name");
					String last_name = c.getString("last_name");

					userArray.add(new Member(u_id,first_name, last_name));
					i++;
				}
				userAdapter = new UserCustomAdapter1(
										SearchMemberActivity.this,
										R.layout.list_members,
										userArray);
				listView1.setAdapter(userAdapter);

				int count = listView1.getAdapter().getCount();
				total.setText("Total Members:"+ count);
				
				findViewById(R.id.tablelayout1).setVisibility(View.GONE);
				listView1.setVisibility(View.VISIBLE);
				SearchMembers.setVisibility(View.VISIBLE);
				back1.setVisibility(View.VISIBLE);			

			} else {
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.create().show();
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("Init4 ", "end function");
	}

	/**
	 * City-only variant (status 12); on success it hides both tablelayout1 and LinearLayout1.
	 */
	private void getListByCity1() {

		Log.d("Init1 ", "in getList2()");

		userArray.clear();

		List<NameValuePair> parametres = new ArrayList<NameValuePair>();
		parametres.add(new BasicNameValuePair("status", "12"));
		
		parametres.add(new BasicNameValuePair("city", city_code));

		Log.d("state ", state_code);
		Log.d("city ", city_code);

		// getting JSON string from URL
		JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
		Log.d("All Users: ", json.toString());
		try {
			Log.d("Init2 ", "try block");

			// Checking for SUCCESS TAG
			if (json.getInt(TAG_SUCCESS1) == 1) {
				Log.d("Init3 ", "if block");

				users = json.getJSONArray(TAG_PRODUCTS1);

				int i = 1;

				// looping through All Contacts
				for (int i1 = 0; i1 < users.length(); i1++) {
					JSONObject c = users.getJSONObject(i1);

					Log.d("Init3 ", "for loop");
					// Storing each json item in variable

					String u_id = c.getString("u_id");
					String first_name = c.getString("first_name");
					String last_name = c.getString("last_name");

					userArray.add(new Member(u_id,first_name, last_name));
					i++;
				}
				userAdapter = new UserCustomAdapter1(
										SearchMemberActivity.this,
										R.layout.list_members,
										userArray);
				listView1.setAdapter(userAdapter);

				int count = listView1.getAdapter().getCount();
				total.setText("Total Members:"+ count);
				
				findViewById(R.id.tablelayout1).setVisibility(View.GONE);
				findViewById(R.id.LinearLayout1).setVisibility(View.GONE);
				listView1.setVisibility(View.VISIBLE);
				SearchMembers.setVisibility(View.VISIBLE);
				back1.setVisibility(View.VISIBLE);			

			} else {
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.create().show();
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("Init4 ", "end function");
	}

	/**
	 * Taluka-and-name search (status 3); only the taluka code and name are sent, while state and
	 * city codes are just logged.
	 */
	private void getListByTaluka() {

		Log.d("Init1 ", "in getListByTaluka()");

		userArray.clear();

		List<NameValuePair> parametres = new ArrayList<NameValuePair>();
		parametres.add(new BasicNameValuePair("status", "3"));
		
		parametres.add(new BasicNameValuePair("taluka", taluka_code));
		parametres.add(new BasicNameValuePair("name", Name.getText().toString()));

		Log.d("state ", state_code);
		Log.d("city ", city_code);
		Log.d("taluka ", taluka_code);
		Log.d("name ", Name.getText().toString());

		// getting JSON string from URL
		JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
		Log.d("All Users: ", json.toString());
		try {
			Log.d("Init2 ", "try block");

			// Checking for SUCCESS TAG
			if (json.getInt(TAG_SUCCESS1) == 1) {
				
				listView1.setVisibility(View.VISIBLE);
				SearchMembers.setVisibility(View.VISIBLE);
				
				Log.d("Init3 ", "if block");

				users = json.getJSONArray(TAG_PRODUCTS1);

				int i = 1;

				// looping through All Contacts
				for (int i1 = 0; i1 < users.length(); i1++) {
					JSONObject c = users.getJSONObject(i1);

					Log.d("Init3 ", "for loop");
					// Storing each json item in variable

					String u_id = c.getString("u_id");
					String first_name = c.getString("first_name");
					String last_name = c.getString("last_name");

					userArray.add(new Member(u_id,first_name, last_name));
					i++;
				}
				userAdapter = new UserCustomAdapter1(
									SearchMemberActivity.this,
									R.layout.list_members,
									userArray);
				listView1.setAdapter(userAdapter);

				int count = listView1.getAdapter().getCount();
				total.setText("Total Members:"+ count);
				
				findViewById(R.id.tablelayout1).setVisibility(View.GONE);
				findViewById(R.id.LinearLayout1).setVisibility(View.GONE);
				listView1.setVisibility(View.VISIBLE);
				SearchMembers.setVisibility(View.VISIBLE);
				back1.setVisibility(View.VISIBLE);			

			} else {
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.create().show();
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("Init4 ", "end function");
	}

	/**
	 * Taluka-only variant (status 13), sending just the taluka code.
	 */
	private void getListByTaluka1() {

		Log.d("Init1 ", "in getListByTaluka1()");

		userArray.clear();

		List<NameValuePair> parametres = new ArrayList<NameValuePair>();
		parametres.add(new BasicNameValuePair("status", "13"));
		
		parametres.add(new BasicNameValuePair("taluka", taluka_code));

		Log.d("state ", state_code);
		Log.d("city ", city_code);
		Log.d("taluka ", taluka_code);
		Log.d("name ", Name.getText().toString());

		// getting JSON string from URL
		JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
		Log.d("All Users: ", json.toString());
		try {
			Log.d("Init2 ", "try block");

			// Checking for SUCCESS TAG
			if (json.getInt(TAG_SUCCESS1) == 1) {
				
				listView1.setVisibility(View.VISIBLE);
				SearchMembers.setVisibility(View.VISIBLE);
				
				Log.d("Init3 ", "if block");

				users = json.getJSONArray(TAG_PRODUCTS1);

				int i = 1;

				// looping through All Contacts
				for (int i1 = 0; i1 < users.length(); i1++) {
					JSONObject c = users.getJSONObject(i1);

					Log.d("Init3 ", "for loop");
					// Storing each json item in variable

					String u_id = c.getString("u_id");
					String first_name = c.getString("first_name");
					String last_name = c.getString("last_name");

					userArray.add(new Member(u_id,first_name, last_name));
					i++;
				}
				userAdapter = new UserCustomAdapter1(
									SearchMemberActivity.this,
									R.layout.list_members,
									userArray);
				listView1.setAdapter(userAdapter);

				int count = listView1.getAdapter().getCount();
				total.setText("Total Members:"+ count);
				
				findViewById(R.id.tablelayout1).setVisibility(View.GONE);
				findViewById(R.id.LinearLayout1).setVisibility(View.GONE);
				listView1.setVisibility(View.VISIBLE);
				SearchMembers.setVisibility(View.VISIBLE);
				back1.setVisibility(View.VISIBLE);			

			} else {
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.create().show();
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("Init4 ", "end function");
	}

	/**
	 * Village-and-name search (status 5), sending the village code and the typed name.
	 */
	private void getListVillage() {

		Log.d("Init1 ", "in getList2()");

		userArray.clear();

		List<NameValuePair> parametres = new ArrayList<NameValuePair>();
		parametres.add(new BasicNameValuePair("status", "5"));
		
		parametres.add(new BasicNameValuePair("village", village_code));
		parametres.add(new BasicNameValuePair("name", Name.getText().toString()));

		Log.d("state ", state_code);
		Log.d("city ", city_code);
		Log.d("taluka ", taluka_code);
		Log.d("village ", village_code);
		Log.d("name ", Name.getText().toString());

		// getting JSON string from URL
		JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
		Log.d("All Users: ", json.toString());
		try {
			Log.d("Init2 ", "try block");

			// Checking for SUCCESS TAG
			if (json.getInt(TAG_SUCCESS1) == 1) {
				Log.d("Init3 ", "if block");

				users = json.getJSONArray(TAG_PRODUCTS1);

				int i = 1;

				// looping through All Contacts
				for (int i1 = 0; i1 < users.length(); i1++) {
					JSONObject c = users.getJSONObject(i1);

					Log.d("Init3 ", "for loop");
					// Storing each json item in variable

					String u_id = c.getString("u_id");
					String first_name = c.getString("first_name");
					String last_name = c.getString("last_name");

					userArray.add(new Member(u_id,first_name, last_name));
					i++;
				}
				userAdapter = new UserCustomAdapter1(
										SearchMemberActivity.this,
										R.layout.list_members,
										userArray);
				listView1.setAdapter(userAdapter);

				int count = listView1.getAdapter().getCount();
				total.setText("Total Members:"+ count);
				
				findViewById(R.id.tablelayout1).setVisibility(View.GONE);
				findViewById(R.id.LinearLayout1).setVisibility(View.GONE);
				listView1.setVisibility(View.VISIBLE);
				SearchMembers.setVisibility(View.VISIBLE);
				back1.setVisibility(View.VISIBLE);			

			} else {
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.create().show();
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("Init4 ", "end function");
	}

	/**
	 * Village-only variant (status 14), sending just the village code.
	 */
	private void getListVillage1() {

		Log.d("Init1 ", "in getList2()");

		userArray.clear();

		List<NameValuePair> parametres = new ArrayList<NameValuePair>();
		parametres.add(new BasicNameValuePair("status", "14"));
		
		parametres.add(new BasicNameValuePair("village", village_code));

		Log.d("state ", state_code);
		Log.d("city ", city_code);
		Log.d("taluka ", taluka_code);
		Log.d("village ", village_code);

		// getting JSON string from URL
		JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
		Log.d("All Users: ", json.toString());
		try {
			Log.d("Init2 ", "try block");

			// Checking for SUCCESS TAG
			if (json.getInt(TAG_SUCCESS1) == 1) {
				Log.d("Init3 ", "if block");

				users = json.getJSONArray(TAG_PRODUCTS1);

				int i = 1;

				// looping through All Contacts
				for (int i1 = 0; i1 < users.length(); i1++) {
					JSONObject c = users.getJSONObject(i1);

					Log.d("Init3 ", "for loop");
					// Storing each json item in variable

					String u_id = c.getString("u_id");
					String first_name = c.getString("first_name");
					String last_name = c.getString("last_name");

					userArray.add(new Member(u_id,first_name, last_name));
					i++;
				}
				userAdapter = new UserCustomAdapter1(
										SearchMemberActivity.this,
										R.layout.list_members,
										userArray);
				listView1.setAdapter(userAdapter);

				int count = listView1.getAdapter().getCount();
				total.setText("Total Members:"+ count);
				
				findViewById(R.id.tablelayout1).setVisibility(View.GONE);
				findViewById(R.id.LinearLayout1).setVisibility(View.GONE);
				listView1.setVisibility(View.VISIBLE);
				SearchMembers.setVisibility(View.VISIBLE);
				back1.setVisibility(View.VISIBLE);			

			} else {
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.create().show();
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("Init4 ", "end function");
	}

	/**
	 * Name-only search (status 4); no place or category code is sent.
	 */
	private void getListByName() {

		Log.d("GLBNM ", "in getListByNme()");

		userArray.clear();

		List<NameValuePair> parametres = new ArrayList<NameValuePair>();
		parametres.add(new BasicNameValuePair("status", "4"));
		parametres.add(new BasicNameValuePair("name", Name.getText().toString()));

		Log.d("name ", Name.getText().toString());

		// getting JSON string from URL
		JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
		Log.d("All Users: ", json.toString());
		try {
			Log.d("Init2 ", "try block");

			// Checking for SUCCESS TAG
			if (json.getInt(TAG_SUCCESS1) == 1) {
				Log.d("Init3 ", "if block");

				users = json.getJSONArray(TAG_PRODUCTS1);

				int i = 1;

				// looping through All Contacts
				for (int i1 = 0; i1 < users.length(); i1++) {
					JSONObject c = users.getJSONObject(i1);

					Log.d("Init3 ", "for loop");
					// Storing each json item in variable

					String u_id = c.getString("u_id");
					String first_name = c.getString("first_name");
					String last_name = c.getString("last_name");

					userArray.add(new Member(u_id, first_name, last_name));
					i++;
				}
				userAdapter = new UserCustomAdapter1(
										SearchMemberActivity.this,
										R.layout.list_members,
										userArray);
				listView1.setAdapter(userAdapter);

				int count = listView1.getAdapter().getCount();
				total.setText("Total Members:"+ count);
				
				findViewById(R.id.tablelayout1).setVisibility(View.GONE);
				findViewById(R.id.LinearLayout1).setVisibility(View.GONE);
				listView1.setVisibility(View.VISIBLE);
				SearchMembers.setVisibility(View.VISIBLE);
				back1.setVisibility(View.VISIBLE);			

			} else {
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.create().show();
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("Init4 ", "end function");
	}

	/**
	 * Background name search, run by the Search button of case 1. onPreExecute shows the progress
	 * dialog, doInBackground does the request and parsing off the UI thread and records the flag
	 * in success, and onPostExecute, back on the UI thread, either binds the rows through
	 * setListAdapter or shows the no-record dialog. An AsyncTask instance runs only once, which is
	 * why each click creates a new one.
	 */
	public class getListByName extends AsyncTask<String,String, ArrayList<Member>>
	{
		/**
		 * Evaluated when the task is constructed in the click handler, so it holds the name as
		 * typed at click time; doInBackground reads the Name field again itself.
		 */
		String mem_name = Name.getText().toString();
		/**
		 * Defaults to 0, so a reply whose flag cannot be read ends in the no-record dialog.
		 */
		int success;
		
		@Override
		protected void onPreExecute() 
		{
			
			super.onPreExecute();
			// pDialog is one shared field, so the dialog dismissed in onPostExecute is the one
			// from whichever task started last.
			pDialog = new ProgressDialog(SearchMemberActivity.this);
			pDialog.setMessage("Loading.... Please Wait!");
			pDialog.show();
		}
		
		@Override
		protected ArrayList<Member> doInBackground(String... args) 
		{
			// Rows go into a local list, not userArray, so the list the UI shows is untouched
			// until onPostExecute hands this one over.
			ArrayList<Member> userArray1 = new ArrayList<Member>();
			Log.d("Getlistbynmasync ", "in getListByNmeAsync ()");

			userArray1.clear();

			List<NameValuePair> parametres = new ArrayList<NameValuePair>();
			// Status 4 plus the name is the same request the synchronous getListByName sends.
			parametres.add(new BasicNameValuePair("status", "4"));
			parametres.add(new BasicNameValuePair("name", Name.getText().toString()));

			Log.d("name ", Name.getText().toString());

			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
			Log.d("All Users: ", json.toString());
			try {
				Log.d("Init2 ", "try block");

				// Checking for SUCCESS TAG
				success = json.getInt(TAG_SUCCESS1);
				// The flag is stored before rows are parsed, so a row missing a key still leaves
				// success at 1 and the rows parsed before it are shown.
				if (success == 1) {
					Log.d("Init3 ", "if block");

					// users is shared with every other search; only this task's local list is
					// returned.
					users = json.getJSONArray(TAG_PRODUCTS1);

					// looping through All Contacts
					for (int i1 = 0; i1 < users.length(); i1++) {
						JSONObject c = users.getJSONObject(i1);

						Log.d("Init3 ", "for loop");
						// Storing each json item in variable

						String u_id = c.getString("u_id");
						String first_name = c.getString("first_name");
						String last_name = c.getString("last_name");

						userArray1.add(new Member(u_id, first_name, last_name));
					}
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d("Init4 ", "end function");
			// The list is empty when the flag is not 1 or the first row could not be read.
			return userArray1;
		}
		@Override
		protected void onPostExecute(ArrayList<Member> result) 
		{
			Log.d("On post village list " , "List successfully loded");
			
			// The progress dialog is closed before either outcome is shown.
			pDialog.dismiss();
			
			if(success==1)
			{
				Log.d("On POst if success " , "On POst if success ="+success);
				// setListAdapter adopts result as userArray and swaps the form for the result
				// list.
				setListAdapter(result);

				// Set the adapter in the list for display
			}
			else
			{
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        // AlertDialog.Builder keeps one positive button, so this call replaces the plain
		        // "OK" set above; the shown button reads "Ok" and also hides the list and the
		        // filter box.
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
		        // create().show() comes after both button calls, so the dialog carries the second
		        // button.
		        dlgAlert.create().show();
			}
		}
	}
	
	/**
	 * State-and-name search task (status 1), run from case 2 when a name is typed; same lifecycle
	 * as getListByName.
	 */
	public class getListByState extends AsyncTask<String,String, ArrayList<Member>>
	{
		int success;
		
		@Override
		protected void onPreExecute() 
		{
			
			super.onPreExecute();
			pDialog = new ProgressDialog(SearchMemberActivity.this);
			pDialog.setMessage("Loading.... Please Wait!");
			pDialog.show();
		}
		
		@Override
		protected ArrayList<Member> doInBackground(String... args)
		{
			ArrayList<Member> userArray1 = new ArrayList<Member>();
			Log.d("GetlistbyStasync ", "in getListByStAsync ()");

			userArray1.clear();

			Log.d("state1 ", state_code);

			List<NameValuePair> parametres = new ArrayList<NameValuePair>();
			// The state code comes from the State listener; with the placeholder selected it is
			// "0".
			parametres.add(new BasicNameValuePair("status", "1"));
			parametres.add(new BasicNameValuePair("state",state_code));
			parametres.add(new BasicNameValuePair("name", Name.getText().toString()));

			Log.d("state ", state_code);
			Log.d("name ", Name.getText().toString());

			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
			Log.d("All Users: ", json.toString());
			try {
				Log.d("Init2 ", "try block");

				// Checking for SUCCESS TAG
				success = json.getInt(TAG_SUCCESS1);
				if (success == 1) {
					
					Log.d("Init3 ", "if block");

					users = json.getJSONArray(TAG_PRODUCTS1);
					// looping through All Contacts
					for (int i1 = 0; i1 < users.length(); i1++) {
						JSONObject c = users.getJSONObject(i1);

						Log.d("Init3 ", "for loop");
						// Storing each json item in variable

						String u_id = c.getString("u_id");
						String first_name = c.getString("first_name");
						String last_name = c.getString("last_name");

						userArray1.add(new Member(u_id,first_name, last_name));
					}
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d("Init4 ", "end function");
			return userArray1;
		}
		
		@Override
		protected void onPostExecute(ArrayList<Member> result) 
		{
			Log.d("On post village list " , "List successfully loded");
			
			pDialog.dismiss();
			
			if(success==1)
			{
				Log.d("On POst if success " , "On POst if success ="+success);
				setListAdapter(result);

				// Set the adapter in the list for display
			}
			else
			{
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
		        dlgAlert.create().show();
			}
		}
	}
	
	/**
	 * State-only task (status 11), run from case 2 when the name field is empty.
	 */
	public class getListByState1 extends AsyncTask<String,String, ArrayList<Member>>
	{
		int success;
		
		@Override
		protected void onPreExecute() 
		{
			
			super.onPreExecute();
			pDialog = new ProgressDialog(SearchMemberActivity.this);
			pDialog.setMessage("Loading.... Please Wait!");
			pDialog.show();
		}
		
		@Override
		protected ArrayList<Member> doInBackground(String... args)
		{
			ArrayList<Member> userArray1 = new ArrayList<Member>();
			Log.d("GetlistbySt1async ", "in getListBySt1Async ()");

			userArray1.clear();

			List<NameValuePair> parametres = new ArrayList<NameValuePair>();
			parametres.add(new BasicNameValuePair("status", "11"));
			parametres.add(new BasicNameValuePair("state",state_code));
			// The "name" parameter is still added here; since this task only runs with an empty
			// name field, it carries an empty string.
			parametres.add(new BasicNameValuePair("name", Name.getText().toString()));

			Log.d("state ", state_code);

			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
			Log.d("All Users: ", json.toString());
			try {
				Log.d("Init2 ", "try block");

				// Checking for SUCCESS TAG
				success = json.getInt(TAG_SUCCESS1);
				if (success == 1) {
					
					Log.d("Init3 ", "if block");

					users = json.getJSONArray(TAG_PRODUCTS1);
					// looping through All Contacts
					for (int i1 = 0; i1 < users.length(); i1++) {
						JSONObject c = users.getJSONObject(i1);

						Log.d("Init3 ", "for loop");
						// Storing each json item in variable

						String u_id = c.getString("u_id");
						String first_name = c.getString("first_name");
						String last_name = c.getString("last_name");

						userArray1.add(new Member(u_id, first_name, last_name));
					}
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d("Init4 ", "end function");
			return userArray1;
		}
		
		@Override
		protected void onPostExecute(ArrayList<Member> result) 
		{
			Log.d("On post village list " , "List successfully loded");
			
			pDialog.dismiss();
			
			if(success==1)
			{
				Log.d("On POst if success " , "On POst if success ="+success);
				setListAdapter(result);

				// Set the adapter in the list for display
			}
			else
			{
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
		        dlgAlert.create().show();
			}
		}
	}
	
	/**
	 * City-and-name task (status 2), run from case 3 when a name is typed.
	 */
	public class getListByCity extends AsyncTask<String,String, ArrayList<Member>>
	{
		int success;
		
		@Override
		protected void onPreExecute() 
		{
			
			super.onPreExecute();
			pDialog = new ProgressDialog(SearchMemberActivity.this);
			pDialog.setMessage("Loading.... Please Wait!");
			pDialog.show();
		}
		
		@Override
		protected ArrayList<Member> doInBackground(String... args)
		{
			ArrayList<Member> userArray1 = new ArrayList<Member>();
			Log.d("GetlistbyCty1async ", "in getListByCty1Async ()");

			userArray1.clear();

			List<NameValuePair> parametres = new ArrayList<NameValuePair>();
			parametres.add(new BasicNameValuePair("status", "2"));
			
			// Only the city code goes with the name; state_code is just logged.
			parametres.add(new BasicNameValuePair("city", city_code));
			parametres.add(new BasicNameValuePair("name", Name.getText().toString()));

			Log.d("state ", state_code);
			Log.d("city ", city_code);

			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
			Log.d("All Users: ", json.toString());
			try {
				Log.d("Init2 ", "try block");

				// Checking for SUCCESS TAG
				success = json.getInt(TAG_SUCCESS1);
				if (success == 1) {
					
					Log.d("Init3 ", "if block");

					users = json.getJSONArray(TAG_PRODUCTS1);
					// looping through All Contacts
					for (int i1 = 0; i1 < users.length(); i1++) {
						JSONObject c = users.getJSONObject(i1);

						Log.d("Init3 ", "for loop");
						// Storing each json item in variable

						String u_id = c.getString("u_id");
						String first_name = c.getString("first_name");
						String last_name = c.getString("last_name");

						userArray1.add(new Member(u_id, first_name, last_name));
					}
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d("Init4 ", "end function");
			return userArray1;
		}
		
		@Override
		protected void onPostExecute(ArrayList<Member> result) 
		{
			Log.d("On post City list " , " City List successfully loded");
			
			pDialog.dismiss();
			
			if(success==1)
			{
				Log.d("On POst if success " , "On POst if success ="+success);
				setListAdapter(result);

				// Set the adapter in the list for display
			}
			else
			{
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
		        dlgAlert.create().show();
			}
		}
	}
	
	/**
	 * City-only task (status 12), run from case 3 when the name field is empty.
	 */
	public class getListByCity1 extends AsyncTask<String,String, ArrayList<Member>>
	{
		int success;
		
		@Override
		protected void onPreExecute() 
		{
			
			super.onPreExecute();
			pDialog = new ProgressDialog(SearchMemberActivity.this);
			pDialog.setMessage("Loading.... Please Wait!");
			pDialog.show();
		}
		
		@Override
		protected ArrayList<Member> doInBackground(String... args)
		{
			ArrayList<Member> userArray1 = new ArrayList<Member>();
			Log.d("GetlistbyCty1async ", "in getListByCty1Async ()");

			userArray1.clear();

			Log.d("City1 ", city_code);

			List<NameValuePair> parametres = new ArrayList<NameValuePair>();
			// e.g. a picked city with an empty name sends status 12 and the city code, nothing
			// else.
			parametres.add(new BasicNameValuePair("status", "12"));
			
			parametres.add(new BasicNameValuePair("city", city_code));

			Log.d("state ", state_code);
			Log.d("city ", city_code);

			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
			Log.d("All Users: ", json.toString());
			try {
				Log.d("Init2 ", "try block");

				// Checking for SUCCESS TAG
				success = json.getInt(TAG_SUCCESS1);
				if (success == 1) {
					
					Log.d("Init3 ", "if block");

					users = json.getJSONArray(TAG_PRODUCTS1);
					// looping through All Contacts
					for (int i1 = 0; i1 < users.length(); i1++) {
						JSONObject c = users.getJSONObject(i1);

						Log.d("Init3 ", "for loop");
						// Storing each json item in variable

						String u_id = c.getString("u_id");
						String first_name = c.getString("first_name");
						String last_name = c.getString("last_name");

						userArray1.add(new Member(u_id, first_name, last_name));
					}
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d("Init4 ", "end function");
			return userArray1;
		}
		
		@Override
		protected void onPostExecute(ArrayList<Member> result) 
		{
			Log.d("On post village list " , "List successfully loded");
			
			pDialog.dismiss();
			
			if(success==1)
			{
				Log.d("On POst if success " , "On POst if success ="+success);
				setListAdapter(result);

				// Set the adapter in the list for display
			}
			else
			{
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
		        dlgAlert.create().show();
			}
		}
	}
	
	/**
	 * Taluka-and-name task (status 3), run from case 4 when a name is typed.
	 */
	public class getListByTaluka extends AsyncTask<String,String, ArrayList<Member>>
	{
		int success;
		
		@Override
		protected void onPreExecute() 
		{
			
			super.onPreExecute();
			pDialog = new ProgressDialog(SearchMemberActivity.this);
			pDialog.setMessage("Loading.... Please Wait!");
			pDialog.show();
		}
		
		@Override
		protected ArrayList<Member> doInBackground(String... args)
		{
			ArrayList<Member> userArray1 = new ArrayList<Member>();
			Log.d("GetlistbyTalasync ", "in getListByTalAsync ()");

			userArray1.clear();

			List<NameValuePair> parametres = new ArrayList<NameValuePair>();
			parametres.add(new BasicNameValuePair("status", "3"));
			
			// taluka_code is what the Taluka listener last read from talukaList, filled by
			// spnTaluka.
			parametres.add(new BasicNameValuePair("taluka", taluka_code));
			parametres.add(new BasicNameValuePair("name", Name.getText().toString()));

			Log.d("state ", state_code);
			Log.d("city ", city_code);
			Log.d("taluka ", taluka_code);
			Log.d("name ", Name.getText().toString());

			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
			Log.d("All Users: ", json.toString());
			try {
				Log.d("Init2 ", "try block");

				// Checking for SUCCESS TAG
			    success = json.getInt(TAG_SUCCESS1);
				if (success == 1) {
					
					Log.d("Init3 ", "if block");

					users = json.getJSONArray(TAG_PRODUCTS1);
					// looping through All Contacts
					for (int i1 = 0; i1 < users.length(); i1++) {
						JSONObject c = users.getJSONObject(i1);

						Log.d("Init3 ", "for loop");
						// Storing each json item in variable

						String u_id = c.getString("u_id");
						String first_name = c.getString("first_name");
						String last_name = c.getString("last_name");

						userArray1.add(new Member(u_id, first_name, last_name));
					}
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d("Init4 ", "end function");
			return userArray1;
		}
		
		@Override
		protected void onPostExecute(ArrayList<Member> result) 
		{
			Log.d("On post City list " , " City List successfully loded");
			
			pDialog.dismiss();
			
			if(success==1)
			{
				Log.d("On POst if success " , "On POst if success ="+success);
				setListAdapter(result);

				// Set the adapter in the list for display
			}
			else
			{
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
		        dlgAlert.create().show();
			}
		}
	}
	
	/**
	 * Taluka-only task (status 13), run from case 4 when the name field is empty.
	 */
	public class getListByTaluka1 extends AsyncTask<String,String, ArrayList<Member>>
	{
		int success;
		
		@Override
		protected void onPreExecute() 
		{
			
			super.onPreExecute();
			pDialog = new ProgressDialog(SearchMemberActivity.this);
			pDialog.setMessage("Loading.... Please Wait!");
			pDialog.show();
		}
		
		@Override
		protected ArrayList<Member> doInBackground(String... args)
		{
			ArrayList<Member> userArray1 = new ArrayList<Member>();
			Log.d("GetlistbyTal1async ", "in getListByTal1Async ()");

			userArray1.clear();

			List<NameValuePair> parametres = new ArrayList<NameValuePair>();
			parametres.add(new BasicNameValuePair("status", "13"));
			
			parametres.add(new BasicNameValuePair("taluka", taluka_code));

			Log.d("state ", state_code);
			Log.d("city ", city_code);
			Log.d("taluka ", taluka_code);
			Log.d("name ", Name.getText().toString());

			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
			Log.d("All Users: ", json.toString());
			try {
				Log.d("Init2 ", "try block");

				// Checking for SUCCESS TAG
			    success = json.getInt(TAG_SUCCESS1);
				if (success == 1) {
					
					Log.d("Init3 ", "if block");

					users = json.getJSONArray(TAG_PRODUCTS1);
					// looping through All Contacts
					for (int i1 = 0; i1 < users.length(); i1++) {
						JSONObject c = users.getJSONObject(i1);

						Log.d("Init3 ", "for loop");
						// Storing each json item in variable

						String u_id = c.getString("u_id");
						String first_name = c.getString("first_name");
						String last_name = c.getString("last_name");

						userArray1.add(new Member(u_id, first_name, last_name));
					}
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d("Init4 ", "end function");
			return userArray1;
		}
		
		@Override
		protected void onPostExecute(ArrayList<Member> result) 
		{
			Log.d("On post taluka1 list " , "List of taluka1 successfully loded");
			
			pDialog.dismiss();
			
			if(success==1)
			{
				Log.d("On POst if success " , "On POst if success ="+success);
				setListAdapter(result);

				// Set the adapter in the list for display
			}
			else
			{
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
		        dlgAlert.create().show();
			}
		}
	}
	
	
	/**
	 * Village-and-name task (status 5), run from case 5 when a name is typed.
	 */
	public class getListVillage extends AsyncTask<String,String, ArrayList<Member>>
	{
		int success;
		
		@Override
		protected void onPreExecute() 
		{
			
			super.onPreExecute();
			pDialog = new ProgressDialog(SearchMemberActivity.this);
			pDialog.setMessage("Loading.... Please Wait!");
			pDialog.show();
		}
		
		@Override
		protected ArrayList<Member> doInBackground(String... args)
		{
			ArrayList<Member> userArray1 = new ArrayList<Member>();
			Log.d("GetlistbyVilasync ", "in getListByVilAsync ()");

			userArray1.clear();

			List<NameValuePair> parametres = new ArrayList<NameValuePair>();
			parametres.add(new BasicNameValuePair("status", "5"));
			
			// village_code is read by the Village listener from the list spnVillage bound, so it
			// is "0" while the placeholder is selected.
			parametres.add(new BasicNameValuePair("village", village_code));
			parametres.add(new BasicNameValuePair("name", Name.getText().toString()));

			Log.d("state ", state_code);
			Log.d("city ", city_code);
			Log.d("taluka ", taluka_code);
			Log.d("village ", village_code);
			Log.d("name ", Name.getText().toString());

			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
			Log.d("All Users: ", json.toString());
			try {
				Log.d("Init2 ", "try block");

				// Checking for SUCCESS TAG
			    success = json.getInt(TAG_SUCCESS1);
				if (success == 1) {
					
					Log.d("Init3 ", "if block");

					users = json.getJSONArray(TAG_PRODUCTS1);
					// looping through All Contacts
					for (int i1 = 0; i1 < users.length(); i1++) {
						JSONObject c = users.getJSONObject(i1);

						Log.d("Init3 ", "for loop");
						// Storing each json item in variable

						String u_id = c.getString("u_id");
						String first_name = c.getString("first_name");
						String last_name = c.getString("last_name");

						userArray1.add(new Member(u_id, first_name, last_name));
					}
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d("Init4 ", "end function");
			return userArray1;
		}
		
		@Override
		protected void onPostExecute(ArrayList<Member> result) 
		{
			Log.d("On post City list " , " City List successfully loded");
			
			pDialog.dismiss();
			
			if(success==1)
			{
				Log.d("On POst if success " , "On POst if success ="+success);
				setListAdapter(result);

				// Set the adapter in the list for display
			}
			else
			{
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
		        dlgAlert.create().show();
			}
		}
	}
	
	/**
	 * Village-only task (status 14), run from case 5 when the name field is empty.
	 */
	public class getListVillage1 extends AsyncTask<String,String, ArrayList<Member>>
	{
		int success;
		
		@Override
		protected void onPreExecute() 
		{
			
			super.onPreExecute();
			pDialog = new ProgressDialog(SearchMemberActivity.this);
			pDialog.setMessage("Loading.... Please Wait!");
			pDialog.show();
		}
		
		@Override
		protected ArrayList<Member> doInBackground(String... args)
		{
			ArrayList<Member> userArray1 = new ArrayList<Member>();
			Log.d("GetlistbyVil1async ", "in getListByVil1Async ()");

			userArray1.clear();

			List<NameValuePair> parametres = new ArrayList<NameValuePair>();
			parametres.add(new BasicNameValuePair("status", "14"));
			
			parametres.add(new BasicNameValuePair("village", village_code));

			Log.d("state ", state_code);
			Log.d("city ", city_code);
			Log.d("taluka ", taluka_code);
			Log.d("village ", village_code);

			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
			Log.d("All Users: ", json.toString());
			try {
				Log.d("Init2 ", "try block");

				// Checking for SUCCESS TAG
			    success = json.getInt(TAG_SUCCESS1);
				if (success == 1) {
					
					Log.d("Init3 ", "if block");

					users = json.getJSONArray(TAG_PRODUCTS1);
					// looping through All Contacts
					for (int i1 = 0; i1 < users.length(); i1++) {
						JSONObject c = users.getJSONObject(i1);

						Log.d("Init3 ", "for loop");
						// Storing each json item in variable

						String u_id = c.getString("u_id");
						String first_name = c.getString("first_name");
						String last_name = c.getString("last_name");

						userArray1.add(new Member(u_id, first_name, last_name));
					}
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d("Init4 ", "end function");
			return userArray1;
		}
		
		@Override
		protected void onPostExecute(ArrayList<Member> result) 
		{
			Log.d("On post taluka1 list " , "List of taluka1 successfully loded");
			
			pDialog.dismiss();
			
			if(success==1)
			{
				Log.d("On POst if success " , "On POst if success ="+success);
				setListAdapter(result);

				// Set the adapter in the list for display
			}
			else
			{
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
		        dlgAlert.create().show();
			}
		}
	}
	

	/**
	 * Synchronous education-and-name search (status 6), same flow as getListByState with the
	 * education code in place of the state.
	 */
	public void getListByEducation(){

		Log.d("Init1 ", "in getListByEducation()");

		userArray.clear();

		List<NameValuePair> parametres = new ArrayList<NameValuePair>();
		parametres.add(new BasicNameValuePair("status", "6"));
		
		parametres.add(new BasicNameValuePair("education", Education_code));
		parametres.add(new BasicNameValuePair("name", Name.getText().toString()));

		Log.d("Education ", Education_code);
		Log.d("name ", Name.getText().toString());

		// getting JSON string from URL
		JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
		Log.d("All Users: ", json.toString());
		try {
			Log.d("Init2 ", "try block");

			// Checking for SUCCESS TAG
			if (json.getInt(TAG_SUCCESS1) == 1) {
				
				listView1.setVisibility(View.VISIBLE);
				SearchMembers.setVisibility(View.VISIBLE);
				
				Log.d("Init3 ", "if block");

				users = json.getJSONArray(TAG_PRODUCTS1);

				int i = 1;

				// looping through All Contacts
				for (int i1 = 0; i1 < users.length(); i1++) {
					JSONObject c = users.getJSONObject(i1);

					Log.d("Init3 ", "for loop");
					// Storing each json item in variable

					String u_id = c.getString("u_id");
					String first_name = c.getString("first_name");
					String last_name = c.getString("last_name");

					userArray.add(new Member(u_id,first_name, last_name));
					i++;
				}
				userAdapter = new UserCustomAdapter1(
						SearchMemberActivity.this,
						R.layout.list_members,
						userArray);
				listView1.setAdapter(userAdapter);

				int count = listView1.getAdapter().getCount();
				total.setText("Total Members:"+ count);
				
				findViewById(R.id.tablelayout1).setVisibility(View.GONE);
				findViewById(R.id.LinearLayout1).setVisibility(View.GONE);
				listView1.setVisibility(View.VISIBLE);
				SearchMembers.setVisibility(View.VISIBLE);
				back1.setVisibility(View.VISIBLE);			

			} else {
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.create().show();
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("Init4 ", "end function");
	}

	/**
	 * Education-and-name task (status 6), run from case 6 when a name is typed.
	 */
	public class getListByEducation extends AsyncTask<String,String, ArrayList<Member>>
	{
		int success;
		
		@Override
		protected void onPreExecute() 
		{
			
			super.onPreExecute();
			pDialog = new ProgressDialog(SearchMemberActivity.this);
			pDialog.setMessage("Loading.... Please Wait!");
			pDialog.show();
		}
		
		@Override
		protected ArrayList<Member> doInBackground(String... args)
		{
			ArrayList<Member> userArray1 = new ArrayList<Member>();
			Log.d("GetlistbyEduasync ", "in getListByEduAsync ()");

			userArray1.clear();

			List<NameValuePair> parametres = new ArrayList<NameValuePair>();
			parametres.add(new BasicNameValuePair("status", "6"));
			
			// Education_code is what the Education listener last read from educationList; it stays
			// null until that spinner reports a pick.
			parametres.add(new BasicNameValuePair("education", Education_code));
			parametres.add(new BasicNameValuePair("name", Name.getText().toString()));

			Log.d("Education ", Education_code);
			Log.d("name ", Name.getText().toString());

			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
			Log.d("All Users: ", json.toString());
			try {
				Log.d("Init2 ", "try block");

				// Checking for SUCCESS TAG
			    success = json.getInt(TAG_SUCCESS1);
				if (success == 1) {
					
					Log.d("Init3 ", "if block");

					users = json.getJSONArray(TAG_PRODUCTS1);
					// looping through All Contacts
					for (int i1 = 0; i1 < users.length(); i1++) {
						JSONObject c = users.getJSONObject(i1);

						Log.d("Init3 ", "for loop");
						// Storing each json item in variable

						String u_id = c.getString("u_id");
						String first_name = c.getString("first_name");
						String last_name = c.getString("last_name");

						userArray1.add(new Member(u_id, first_name, last_name));
					}
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d("Init4 ", "end function");
			return userArray1;
		}
		
		@Override
		protected void onPostExecute(ArrayList<Member> result) 
		{
			Log.d("On post Education list " , " Education List successfully loded");
			
			pDialog.dismiss();
			
			if(success==1)
			{
				Log.d("On POst if success " , "On POst if success ="+success);
				
				setListAdapter(result);
				
				// Set the adapter in the list for display
			}
			else
			{
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
		        dlgAlert.create().show();
			}
		}
	}
	
	/**
	 * Synchronous education-only search (status 9), sending just the education code.
	 */
	public void getListByEducation1(){

		Log.d("Init1 ", "in getListByEducation()");

		userArray.clear();

		List<NameValuePair> parametres = new ArrayList<NameValuePair>();
		parametres.add(new BasicNameValuePair("status", "9"));
		
		parametres.add(new BasicNameValuePair("education", Education_code));

		Log.d("Education ", Education_code);
		Log.d("name ", Name.getText().toString());

		// getting JSON string from URL
		JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
		Log.d("All Users: ", json.toString());
		try {
			Log.d("Init2 ", "try block");

			// Checking for SUCCESS TAG
			if (json.getInt(TAG_SUCCESS1) == 1) {
				
				listView1.setVisibility(View.VISIBLE);
				SearchMembers.setVisibility(View.VISIBLE);
				
				Log.d("Init3 ", "if block");

				users = json.getJSONArray(TAG_PRODUCTS1);

				int i = 1;

				// looping through All Contacts
				for (int i1 = 0; i1 < users.length(); i1++) {
					JSONObject c = users.getJSONObject(i1);

					Log.d("Init3 ", "for loop");
					// Storing each json item in variable

					String u_id = c.getString("u_id");
					String first_name = c.getString("first_name");
					String last_name = c.getString("last_name");

					userArray.add(new Member(u_id,first_name, last_name));
					i++;
				}
				userAdapter = new UserCustomAdapter1(
							SearchMemberActivity.this,
							R.layout.list_members,
							userArray);
				
				listView1.setAdapter(userAdapter);

				int count = listView1.getAdapter().getCount();
				total.setText("Total Members:"+ count);
				
				findViewById(R.id.tablelayout1).setVisibility(View.GONE);
				findViewById(R.id.LinearLayout1).setVisibility(View.GONE);
				listView1.setVisibility(View.VISIBLE);
				SearchMembers.setVisibility(View.VISIBLE);
				back1.setVisibility(View.VISIBLE);			

			} else {
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.create().show();
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("Init4 ", "end function");
	}

	/**
	 * Education-only task (status 9), run from case 6 when the name field is empty.
	 */
	public class getListByEducation1 extends AsyncTask<String,String, ArrayList<Member>>
	{
		int success;
		
		@Override
		protected void onPreExecute() 
		{
			
			super.onPreExecute();
			pDialog = new ProgressDialog(SearchMemberActivity.this);
			pDialog.setMessage("Loading.... Please Wait!");
			pDialog.show();
		}
		
		@Override
		protected ArrayList<Member> doInBackground(String... args){
					
			ArrayList<Member> userArray1 = new ArrayList<Member>();
			Log.d("GetlistbyEdu1async ", "in getListByEdu1Async ()");

			userArray1.clear();

			List<NameValuePair> parametres = new ArrayList<NameValuePair>();
			parametres.add(new BasicNameValuePair("status", "9"));
			
			parametres.add(new BasicNameValuePair("education", Education_code));

			Log.d("Education ", Education_code);
			Log.d("name ", Name.getText().toString());

			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
			Log.d("All Users: ", json.toString());
			try {
				Log.d("Init2 ", "try block");

				// Checking for SUCCESS TAG
			    success = json.getInt(TAG_SUCCESS1);
				if (success == 1) {
					
					Log.d("Init3 ", "if block");

					users = json.getJSONArray(TAG_PRODUCTS1);
					// looping through All Contacts
					for (int i1 = 0; i1 < users.length(); i1++) {
						JSONObject c = users.getJSONObject(i1);

						Log.d("Init3 ", "for loop");
						// Storing each json item in variable

						String u_id = c.getString("u_id");
						String first_name = c.getString("first_name");
						String last_name = c.getString("last_name");

						userArray1.add(new Member(u_id, first_name, last_name));
					}
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d("Init4 ", "end function");
			return userArray1;
		}
		
		@Override
		protected void onPostExecute(ArrayList<Member> result) 
		{
			Log.d("On post Education1 list " , "List of Education1 successfully loded");
			
			pDialog.dismiss();
			
			if(success==1)
			{
				Log.d("On POst if success " , "On POst if success ="+success);
				setListAdapter(result);

				// Set the adapter in the list for display
			}
			else
			{
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
		        dlgAlert.create().show();
			}
		}
	}
	
	/**
	 * Synchronous occupation-and-name search (status 7), same flow with the occupation code.
	 */
	public void getListByOccupation(){

		Log.d("Init1 ", "in getListByOccupation()");

		userArray.clear();

		List<NameValuePair> parametres = new ArrayList<NameValuePair>();
		parametres.add(new BasicNameValuePair("status", "7"));
		
		parametres.add(new BasicNameValuePair("occupation", Occupation_code));
		parametres.add(new BasicNameValuePair("name", Name.getText().toString()));

		Log.d("Occupation", Occupation_code);
		Log.d("name ", Name.getText().toString());

		// getting JSON string from URL
		JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
		Log.d("All Users: ", json.toString());
		try {
			Log.d("Init2 ", "try block");

			// Checking for SUCCESS TAG
			if (json.getInt(TAG_SUCCESS1) == 1) {
				
				listView1.setVisibility(View.VISIBLE);
				SearchMembers.setVisibility(View.VISIBLE);
				
				Log.d("Init3 ", "if block");

				users = json.getJSONArray(TAG_PRODUCTS1);

				int i = 1;

				// looping through All Contacts
				for (int i1 = 0; i1 < users.length(); i1++) {
					JSONObject c = users.getJSONObject(i1);

					Log.d("Init3 ", "for loop");
					// Storing each json item in variable

					String u_id = c.getString("u_id");
					String first_name = c.getString("first_name");
					String last_name = c.getString("last_name");

					userArray.add(new Member(u_id,first_name, last_name));
					i++;
				}
				userAdapter = new UserCustomAdapter1(
						SearchMemberActivity.this,
						R.layout.list_members,
						userArray);
				listView1.setAdapter(userAdapter);

				int count = listView1.getAdapter().getCount();
				total.setText("Total Members:"+ count);
				
				findViewById(R.id.tablelayout1).setVisibility(View.GONE);
				findViewById(R.id.LinearLayout1).setVisibility(View.GONE);
				listView1.setVisibility(View.VISIBLE);
				SearchMembers.setVisibility(View.VISIBLE);
				back1.setVisibility(View.VISIBLE);			

			} else {
				
			     // if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.create().show();
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("Init4 ", "end function");
	}

	/**
	 * Occupation-and-name task (status 7), run from case 7 when a name is typed.
	 */
	public class getListByOccupation extends AsyncTask<String,String, ArrayList<Member>>
	{
		int success;
		
		@Override
		protected void onPreExecute() 
		{
			
			super.onPreExecute();
			pDialog = new ProgressDialog(SearchMemberActivity.this);
			pDialog.setMessage("Loading.... Please Wait!");
			pDialog.show();
		}
		
		@Override
		protected ArrayList<Member> doInBackground(String... args)
		{
			ArrayList<Member> userArray1 = new ArrayList<Member>();
			Log.d("GetlistbyOccasync ", "in getListByOccAsync ()");

			userArray1.clear();

			List<NameValuePair> parametres = new ArrayList<NameValuePair>();
			parametres.add(new BasicNameValuePair("status", "7"));
			
			// Occupation_code comes from the Occupation listener reading occupationList by
			// position.
			parametres.add(new BasicNameValuePair("occupation", Occupation_code));
			parametres.add(new BasicNameValuePair("name", Name.getText().toString()));

			Log.d("Occupation", Occupation_code);
			Log.d("name ", Name.getText().toString());

			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
			Log.d("All Users: ", json.toString());
			try {
				Log.d("Init2 ", "try block");

				// Checking for SUCCESS TAG
			    success = json.getInt(TAG_SUCCESS1);
				if (success == 1) {
					
					Log.d("Init3 ", "if block");

					users = json.getJSONArray(TAG_PRODUCTS1);
					// looping through All Contacts
					for (int i1 = 0; i1 < users.length(); i1++) {
						JSONObject c = users.getJSONObject(i1);

						Log.d("Init3 ", "for loop");
						// Storing each json item in variable

						String u_id = c.getString("u_id");
						String first_name = c.getString("first_name");
						String last_name = c.getString("last_name");

						userArray1.add(new Member(u_id, first_name, last_name));
					}
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d("Init4 ", "end function");
			return userArray1;
		}
		
		@Override
		protected void onPostExecute(ArrayList<Member> result) 
		{
			Log.d("On post Occupation list " , " Occupation List successfully loded");
			
			pDialog.dismiss();
			
			if(success==1)
			{
				Log.d("On POst if success " , "On POst if success ="+success);
				setListAdapter(result);

				// Set the adapter in the list for display
			}
			else
			{
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
		        dlgAlert.create().show();
			}
		}
	}
	
	/**
	 * Synchronous occupation-only search (status 10), sending just the occupation code.
	 */
	public void getListByOccupation1(){

		Log.d("Init1 ", "in getListByOccupation()");

		userArray.clear();

		List<NameValuePair> parametres = new ArrayList<NameValuePair>();
		parametres.add(new BasicNameValuePair("status", "10"));
		
		parametres.add(new BasicNameValuePair("occupation", Occupation_code));

		Log.d("Occupation", Occupation_code);
		Log.d("name ", Name.getText().toString());

		// getting JSON string from URL
		JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
		Log.d("All Users: ", json.toString());
		try {
			Log.d("Init2 ", "try block");

			// Checking for SUCCESS TAG
			if (json.getInt(TAG_SUCCESS1) == 1) {
				
				listView1.setVisibility(View.VISIBLE);
				SearchMembers.setVisibility(View.VISIBLE);
				
				Log.d("Init3 ", "if block");

				users = json.getJSONArray(TAG_PRODUCTS1);

				int i = 1;

				// looping through All Contacts
				for (int i1 = 0; i1 < users.length(); i1++) {
					JSONObject c = users.getJSONObject(i1);

					Log.d("Init3 ", "for loop");
					// Storing each json item in variable

					String u_id = c.getString("u_id");
					String first_name = c.getString("first_name");
					String last_name = c.getString("last_name");

					userArray.add(new Member(u_id, first_name, last_name));
					i++;
				}
				
				userAdapter = new UserCustomAdapter1(
						SearchMemberActivity.this,
						R.layout.list_members,
						userArray);
				listView1.setAdapter(userAdapter);

				int count = listView1.getAdapter().getCount();
				total.setText("Total Members:"+ count);
				
				findViewById(R.id.tablelayout1).setVisibility(View.GONE);
				findViewById(R.id.LinearLayout1).setVisibility(View.GONE);
				listView1.setVisibility(View.VISIBLE);
				SearchMembers.setVisibility(View.VISIBLE);
				back1.setVisibility(View.VISIBLE);			

			} else {
				
			     // if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.create().show();
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("Init4 ", "end function");
	}

	/**
	 * Occupation-only task (status 10), run from case 7 when the name field is empty.
	 */
	public class getListByOccupation1 extends AsyncTask<String,String, ArrayList<Member>>
	{
		int success;
		
		@Override
		protected void onPreExecute() 
		{
			
			super.onPreExecute();
			pDialog = new ProgressDialog(SearchMemberActivity.this);
			pDialog.setMessage("Loading.... Please Wait!");
			pDialog.show();
		}
		
		@Override
		protected ArrayList<Member> doInBackground(String... args)
		{
			ArrayList<Member> userArray1 = new ArrayList<Member>();
			Log.d("GetlistbyOcc1async ", "in getListByOcc1Async ()");

			userArray1.clear();

			List<NameValuePair> parametres = new ArrayList<NameValuePair>();
			parametres.add(new BasicNameValuePair("status", "10"));
			
			parametres.add(new BasicNameValuePair("occupation", Occupation_code));

			Log.d("Occupation", Occupation_code);
			Log.d("name ", Name.getText().toString());

			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(url_display_user,"GET", parametres);
			Log.d("All Users: ", json.toString());
			try {
				Log.d("Init2 ", "try block");

				// Checking for SUCCESS TAG
			    success = json.getInt(TAG_SUCCESS1);
				if (success == 1) {
					
					Log.d("Init3 ", "if block");

					users = json.getJSONArray(TAG_PRODUCTS1);
					// looping through All Contacts
					for (int i1 = 0; i1 < users.length(); i1++) {
						JSONObject c = users.getJSONObject(i1);

						Log.d("Init3 ", "for loop");
						// Storing each json item in variable

						String u_id = c.getString("u_id");
						String first_name = c.getString("first_name");
						String last_name = c.getString("last_name");

						userArray1.add(new Member(u_id, first_name, last_name));
					}
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d("Init4 ", "end function");
			return userArray1;
		}
		
		@Override
		protected void onPostExecute(ArrayList<Member> result) 
		{
			pDialog.dismiss();
			
			if(success==1)
			{
				Log.d("On POst if success " , "On POst if success ="+success);
				// Success binds the rows exactly as the other search tasks do.
				setListAdapter(result);

				// Set the adapter in the list for display
			}
			else
			{
				// if no record found
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(SearchMemberActivity.this);
		        dlgAlert.setMessage("No Record Found");
		        dlgAlert.setTitle("Message");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.setPositiveButton("Ok",
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
		                	listView1.setVisibility(View.GONE);
							SearchMembers.setVisibility(View.GONE);
		                }
		            });
		        dlgAlert.create().show();
			}
		}
	}

	/**
	 * Shared by every search task's onPostExecute on the UI thread: adopts the result list as
	 * userArray, wraps it in a new UserCustomAdapter1 so the filter box acts on the new rows,
	 * updates the total and swaps the criteria form for the result list, the filter box and back1.
	 */
	public void setListAdapter(ArrayList<Member> result){
		
		Log.d("setList adp func ", "In set list adapter function");
		// The task's list is taken by reference, so userArray and the new adapter refer to the
		// same object.
		userArray=result;
		userAdapter = new UserCustomAdapter1(
				SearchMemberActivity.this,
				R.layout.list_members,
				userArray);
		listView1.setAdapter(userAdapter);
		
		// With an empty result this reads "Total Members:0" while the empty list is still shown.
		int count = listView1.getAdapter().getCount();
		total.setText("Total Members:"+ count);
		
		// Hiding the criteria table and the name layout makes the result list fill the screen;
		// back1 brings the form back by restarting the activity.
		findViewById(R.id.tablelayout1).setVisibility(View.GONE);
		findViewById(R.id.LinearLayout1).setVisibility(View.GONE);
		listView1.setVisibility(View.VISIBLE);
		SearchMembers.setVisibility(View.VISIBLE);
		back1.setVisibility(View.VISIBLE);			
	}

	/**
	 * Opens ViewMemberInfoActivity for the given member id; only "userid" is passed, and the
	 * signed-in username is not forwarded.
	 */
	public void viewMemberInfo(String listSelectedId1){
		
		Log.d("in viewInfo", "in viewInfo function");
		
		// Starting new intent
		Intent i = new Intent(getBaseContext(), ViewMemberInfoActivity.class);
		i.putExtra("userid",listSelectedId1);
		startActivity(i);
	
	}


	// On back button pressed
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// On back, starts UserHomeActivity with the user extras; passing the event to super keeps
		// the platform's default back handling, which then closes this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i1 = new Intent(this, UserHomeActivity.class);
			i1.putExtra("username", username);
			i1.putExtra("userid", u_id);
			startActivity(i1);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * First step of the place cascade: fetches the cities of the state and binds City. Arguments
	 * passed to execute are ignored, because the state is fixed inside doInBackground.
	 */
	public class spnCity extends AsyncTask<String,String, String>
	{
		/**
		 * Stays 0 unless the reply's flag is read, so an unreadable reply takes the failure
		 * branch.
		 */
		int success1;
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(SearchMemberActivity.this);
			pDialog.setMessage("Loading....");
			pDialog.show();
			// setCancelable(false) keeps the user from dismissing the dialog while the list loads;
			// onPostExecute dismisses it.
			pDialog.setCancelable(false);
		}
		
		@Override
		protected String doInBackground(String... args) 
		{
			// A new list object replaces cityList, and City is rebound to it only in onPostExecute
			// when the flag is 1.
			cityList = new ArrayList<HashMap<String, String>>();
			
						// Get City for selected state
						state_name="Maharashtra";
						// Sets the picked state to the one non-placeholder row seeded in
						// initialize, so the state searches send the same code the cities were
						// loaded for.
						state_code="23";
						String c_id="0",c_name="Select";
						HashMap<String, String> map1 = new HashMap<String, String>();
						map1.put("city_id", c_id);
						map1.put("city_name", c_name);
						cityList.add(map1);
				
						List<NameValuePair> params2 = new ArrayList<NameValuePair>();
						// Posts "s_id" with status 3 to the shared spinner endpoint; rows arrive
						// as "city_id"/"city_name".
						params2.add(new BasicNameValuePair("s_id",state_code));
						params2.add(new BasicNameValuePair("status","3"));

						Log.d("State name",state_name);
						Log.d("State code",state_code);
						JSONObject json2 = jsonParser.makeHttpRequest(URL_Spinner, "POST",params2);
						Log.d("All Cities: ", json2.toString());

						try {
						 success1 = json2.getInt(TAG_SUCCESS1);
							if (success1 == 1) {
							
								Log.d("new tagd.........", "success 115");
								products1 = json2.getJSONArray(TAG_PRODUCTS1);
								for (int i1 = 0; i1 < products1.length(); i1++) {

									JSONObject c = products1.getJSONObject(i1);
									c_id = c.getString("city_id");
									c_name = c.getString("city_name");

									HashMap<String, String> map = new HashMap<String, String>();

									map.put("city_id", c_id);
									map.put("city_name", c_name);

									cityList.add(map);

								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}		
			// Nothing is returned; the list fields and success1 carry the outcome to
			// onPostExecute.
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			Log.d("On post spnCity","In on post spnCity");
			
			// Success binds City to the new list, with "Select" at position 0 and the cities after
			// it.
			if(success1==1)
			{
				SimpleAdapter sAdap;
				sAdap = new SimpleAdapter(SearchMemberActivity.this, cityList,
						R.layout.spinner_view, new String[] { "city_id", "city_name", },
						new int[] { R.id.uid, R.id.name });
				City.setAdapter(sAdap);
			}
			else
			{
				// On failure the three lower spinners are moved back to position 0 instead of
				// being rebound.
				City.setSelection(0);
				Taluka.setSelection(0);
				Village.setSelection(0);
			}
			pDialog.dismiss();
		}
	}
	
	/**
	 * Second cascade step: args[0] is the city code and args[1] its name, as passed by the City
	 * listener; fetches that city's talukas and binds Taluka.
	 */
	public class spnTaluka extends AsyncTask<String,String, String>
	{
		int success;
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(SearchMemberActivity.this);
			pDialog.setMessage("Loading Taluka....");
			pDialog.show();
			pDialog.setCancelable(false);
		}
		
		@Override
		protected String doInBackground(String... args) 
		{
			talukaList = new ArrayList<HashMap<String, String>>();
			
			// These locals shadow the city_code field; only the code is sent.
			String city_code=args[0];
			String c_name=args[1];
			String tal_id="0",tal_name="Select";
			
			HashMap<String, String> map1 = new HashMap<String, String>();
			map1.put("tal_id", tal_id);
			map1.put("tal_name", tal_name);
			
			talukaList.add(map1);
							
			List<NameValuePair> params2 = new ArrayList<NameValuePair>();
			// Status 4 with "city_id" asks the spinner endpoint for talukas, returned as
			// "tal_id"/"tal_name".
			params2.add(new BasicNameValuePair("city_id",city_code));
			params2.add(new BasicNameValuePair("status","4"));
			
			Log.d("City id:-- ", city_code);
			Log.d("Status:-- ", "4");
			
			JSONObject json3 = jsonParser.makeHttpRequest(URL_Spinner, "POST",params2);
			Log.d("All Taluka: ", json3.toString());
			
			try {
				success = json3.getInt(TAG_SUCCESS1);
				if (success == 1) 
				{
					products1 = json3.getJSONArray(TAG_PRODUCTS1);
					for (int i1 = 0; i1 < products1.length(); i1++) {
					JSONObject c = products1.getJSONObject(i1);

						tal_id = c.getString("tal_id");
						tal_name = c.getString("tal_name");

						HashMap<String, String> map = new HashMap<String, String>();

						map.put("tal_id", tal_id);
						map.put("tal_name", tal_name);

					talukaList.add(map);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		return null;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			Log.d("On post spnCity","In on post spnCity");
			
			// The dialog is dismissed first here, while spnCity and spnVillage dismiss it last.
			pDialog.dismiss();
			
			if(success==1)
			{
			SimpleAdapter sAdap;
			sAdap = new SimpleAdapter(SearchMemberActivity.this, talukaList,
							R.layout.spinner_view, new String[] { "tal_id", "tal_name", },
							new int[] { R.id.uid, R.id.name });
			Taluka.setAdapter(sAdap);
			}
			else
			{
				// Failure leaves Taluka with an empty adapter and puts Village back at position 0.
				ArrayAdapter<String> adpTaluka = new ArrayAdapter<String>(SearchMemberActivity.this,
						android.R.layout.simple_spinner_item);
				Taluka.setAdapter(adpTaluka);
				Taluka.setSelection(0);
				
				Village.setSelection(0);
			}
		}
	}
	
	/**
	 * Third cascade step: args[0] is the taluka code and args[1] its name, as passed by the Taluka
	 * listener; fetches villages and binds Village.
	 */
	public class spnVillage extends AsyncTask<String,String, String>
	{
		int success;
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(SearchMemberActivity.this);
			pDialog.setMessage("Loading Villages....");
			pDialog.show();
			pDialog.setCancelable(false);
		}
		
		@Override
		protected String doInBackground(String... args) 
		{
			// A new list per run, so village rows from an earlier taluka never mix with the new
			// ones.
			villageList = new ArrayList<HashMap<String, String>>();
								
			String taluka_code=args[0];
			String t_name=args[1];
			String v_id="0",v_name="Select";
			
			HashMap<String, String> map1 = new HashMap<String, String>();
			map1.put("v_id", v_id);
			map1.put("v_name", v_name);
							
			villageList.add(map1);
			
			List<NameValuePair> params2 = new ArrayList<NameValuePair>();
			// Status 5 with "tal_id" asks for villages; rows come back as "v_id"/"v_name".
			params2.add(new BasicNameValuePair("tal_id",taluka_code));
			params2.add(new BasicNameValuePair("status","5"));
			
			Log.d("Taluka id:-- ", taluka_code);
			Log.d("Status:-- ", "5");
						
			JSONObject json4 = jsonParser.makeHttpRequest(URL_Spinner, "POST",params2);
			Log.d("All Village: ", json4.toString());
			
			try {
				success = json4.getInt(TAG_SUCCESS1);
				if (success == 1) 
				{
					products1 = json4.getJSONArray(TAG_PRODUCTS1);
					for (int i1 = 0; i1 < products1.length(); i1++) {
					JSONObject c = products1.getJSONObject(i1);

							v_id = c.getString("v_id");
							v_name = c.getString("v_name");

							HashMap<String, String> map = new HashMap<String, String>();

							map.put("v_id", v_id);
							map.put("v_name", v_name);

							villageList.add(map);
						}
					}
			} catch (JSONException e) {
				e.printStackTrace();
			}
				
		return null;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			Log.d("On post spnVillage","In on post spnVillage");
			
			if(success==1)
			{
							SimpleAdapter sAdap;
							sAdap = new SimpleAdapter(SearchMemberActivity.this, villageList,
									R.layout.spinner_view, new String[] { "v_id", "v_name", },
									new int[] { R.id.uid, R.id.name });
							Village.setAdapter(sAdap);
			}
			else
			{
				// Failure leaves Village with an empty adapter and no entries.
				ArrayAdapter<String> adpVillage = new ArrayAdapter<String>(SearchMemberActivity.this,
						android.R.layout.simple_spinner_item);
				Village.setAdapter(adpVillage);
			}
			pDialog.dismiss();
		}
	}
	
	/**
	 * Fetches the education choices for case 6 into a new educationList behind a "Select" row,
	 * then binds Education on the UI thread.
	 */
	public class spnEducation extends AsyncTask<String,String, String>
	{
		int success;
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(SearchMemberActivity.this);
			pDialog.setMessage("Loading....");
			pDialog.show();
			pDialog.setCancelable(false);
		}
		
		@Override
		protected String doInBackground(String... args) 
		{
			// Replacing the list on each run keeps repeated selections of case 6 from duplicating
			// rows.
			educationList = new ArrayList<HashMap<String, String>>();
			String edu_id="0",edu_name="Select";
			
			HashMap<String, String> map1 = new HashMap<String, String>();
			map1.put("edu_id", edu_id);
			map1.put("edu_name", edu_name);
			educationList.add(map1);

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			Log.d("new tag", "success 1");
			JSONObject json = jsonParser.makeHttpRequest(URL_EDUCATION, "POST", params);
			Log.d("assembly", "URL_COUNTRY");
			Log.d("new tag.........", "success 11");

			try {
				success = json.getInt(TAG_SUCCESS1);
				if (success == 1) {
				status = 1;
				products1 = json.getJSONArray(TAG_PRODUCTS1);
				for (int i1 = 0; i1 < products1.length(); i1++) {
					JSONObject c = products1.getJSONObject(i1);

					String edu_id1 = c.getString("edu_id");
					String edu_name1 = c.getString("edu_name");

					HashMap<String, String> map = new HashMap<String, String>();

					map.put("edu_id", edu_id1);
					map.put("edu_name", edu_name1);

					educationList.add(map);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			Log.d("On post spnCity","In on post spnEducation");
			
			// Both branches bind the same adapter shape; when the flag is not 1 the list holds
			// only the "Select" row, so Education shows just that.
			if(success==1)
			{
				SimpleAdapter sAdap;
				sAdap = new SimpleAdapter(SearchMemberActivity.this, educationList,
								R.layout.spinner_view, new String[] { "edu_id", "edu_name", },
								new int[] { R.id.uid, R.id.name });
				Education.setAdapter(sAdap);
			}
			else
				Education.setAdapter(new SimpleAdapter(SearchMemberActivity.this, educationList,
						R.layout.spinner_view, new String[] { "edu_id", "edu_name", }, new int[] { R.id.uid, R.id.name }));
			// The dialog closes only after Education has its adapter.
			pDialog.dismiss();
		}
	}
	
	/**
	 * Occupation counterpart of spnEducation, run for case 7; when the flag is not 1 Occupation
	 * shows only its "Select" row.
	 */
	public class spnOccupation extends AsyncTask<String,String, String>
	{
		int success;
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(SearchMemberActivity.this);
			pDialog.setMessage("Loading....");
			pDialog.show();
			pDialog.setCancelable(false);
		}
		
		@Override
		protected String doInBackground(String... args) 
		{
			// A fresh list per run, so selecting case 7 again does not repeat rows.
			occupationList = new ArrayList<HashMap<String, String>>();
			String occ_id="0",occ_name="Select";
			
			HashMap<String, String> map1 = new HashMap<String, String>();
			map1.put("occ_id", occ_id);
			map1.put("occ_name", occ_name);
			occupationList.add(map1);

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			Log.d("new tag", "success 1");
			JSONObject json = jsonParser.makeHttpRequest(URL_OCCUPATION, "POST", params);
			Log.d("assembly", "URL_COUNTRY");
			Log.d("new tag.........", "success 11");
			try {
				success = json.getInt(TAG_SUCCESS1);
				if (success == 1) {
				status = 1;
				products1 = json.getJSONArray(TAG_PRODUCTS1);
				for (int i1 = 0; i1 < products1.length(); i1++) {

					JSONObject c = products1.getJSONObject(i1);

					occ_id = c.getString("occ_id");
					occ_name = c.getString("occ_name");

					HashMap<String, String> map = new HashMap<String, String>();

					map.put("occ_id", occ_id);
					map.put("occ_name", occ_name);

					occupationList.add(map);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			if(success==1)
			{
			SimpleAdapter sAdap;
			sAdap = new SimpleAdapter(SearchMemberActivity.this, occupationList,
							R.layout.spinner_view, new String[] { "occ_id", "occ_name", },
							new int[] { R.id.uid, R.id.name });
			Occupation.setAdapter(sAdap);
			}
			else
				Occupation.setAdapter(new SimpleAdapter(SearchMemberActivity.this, occupationList,
						R.layout.spinner_view, new String[] { "occ_id", "occ_name", }, new int[] { R.id.uid, R.id.name }));
			// The dialog is dismissed after Occupation has its adapter.
			pDialog.dismiss();
		}
	}
}
