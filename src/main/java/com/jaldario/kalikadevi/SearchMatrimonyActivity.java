/*
 * Lets a signed-in member search matrimony profiles by gender and an age range, optionally
 * narrowed to a state, city, taluka, village, education or occupation. initialize wires every
 * view. The search-by spinner picks a level, reveals the matching filter rows and puts a new click
 * listener on the Search button. The location spinners cascade: each selection starts a background
 * task (spnCity, spnTaluka, spnVillage) that fills the list behind the next spinner. The chosen
 * codes sit in shared fields that the getList* methods read to build the request, and each reply
 * becomes MatrimonyMember rows shown in listView1, with the username and userid extras carried to
 * every screen opened from here.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchMatrimonyActivity extends Activity {
	
	/**
	 * Current filter choices shared between the spinner listeners and the search methods; the
	 * codes and names are overwritten on every spinner selection, and gender is read again from
	 * the radio group before each request.
	 */
	String name,gender,education_name,occupation_name,education_code,occupation_code;

	Spinner spnSearchby;
	
	EditText Name;

	/**
	 * Search script address; every getList* method sends its parameters here with GET, each with
	 * its own status value.
	 */
	private static String url_display_user = "https://app-server.example/msib2013/Kalikadevi/matrimony_search.php";
	
	/**
	 * One parser instance shared by the lookup loaders, the background tasks and the searches.
	 */
	JSONParser jsonParser = new JSONParser();

	/**
	 * Rows behind the result list; each successful search reply replaces it with a new list before
	 * handing it to the adapter.
	 */
	ArrayList<MatrimonyMember> userArray = new ArrayList<MatrimonyMember>();

	/**
	 * Lookup scripts. The state, city, taluka and village ones are queried by name (country,
	 * state, city or taluka name) from the synchronous loaders, while education and occupation are
	 * fetched with no parameters at all.
	 */
	private static final String URL_OCCUPATION = "https://app-server.example/msib2013/Kalikadevi/getoccupation.php";
	private static final String URL_EDUCATION = "https://app-server.example/msib2013/Kalikadevi/geteducation.php";
	private static final String URL_STATE = "https://app-server.example/msib2013/Kalikadevi/getstate.php";
	private static final String URL_CITY = "https://app-server.example/msib2013/Kalikadevi/getcity.php";
	private static final String URL_TALUKA = "https://app-server.example/msib2013/Kalikadevi/gettaluka.php";
	private static final String URL_VILLAGE = "https://app-server.example/msib2013/Kalikadevi/getvillage.php";
	
	/**
	 * Shared lookup script used by spnCity, spnTaluka and spnVillage, which choose the list they
	 * want through the status parameter: 3 for the cities of a state id, 4 for the talukas of a
	 * city id, 5 for the villages of a taluka id.
	 */
	private static final String URL_Spinner="https://app-server.example/msib2013/MaliSamaj/getSpinnerData.php";
	private static final String URL_EDIT_MEMBER= "https://app-server.example/msib2013/Kalikadevi/editmember.php";
	
	/**
	 * TAG_SUCCESS and TAG_SUCCESS1 name the same "success1" key; every reply in this class is read
	 * through TAG_SUCCESS1 and counts as successful only when that key holds 1.
	 */
	private static final String TAG_SUCCESS = "success1";
	private static final String TAG_MESSAGE = "message";
	/**
	 * Key of the row array in every reply, lookup lists and search results alike.
	 */
	private static final String TAG_PRODUCTS1 = "products1";
	private static final String TAG_USERS = "userlist";
	private static final String TAG_SUCCESS6 = "success6";
	private static final String TAG_SUCCESS1 = "success1";
	
	/**
	 * One progress dialog field shared by all five background tasks; each onPreExecute replaces it
	 * with a new dialog and each onPostExecute dismisses whatever it refers to at that moment.
	 */
	ProgressDialog pDialog;

	/**
	 * Set to 1 after a lookup list loads successfully.
	 */
	int status;

	/**
	 * Filter spinners; their adapters are replaced each time their backing list is reloaded or
	 * reset.
	 */
	Spinner City,State,Taluka,Village,Education,Occupation;
	/**
	 * Ids of the chosen location rows; "0" is the id of each Select placeholder row, and the
	 * Search listeners refuse to search while the needed level still holds it.
	 */
	String state_code,city_code,taluka_code,village_code;

	String username, u_id, age, country_code, state_name, city_name, taluka_name, village_name;

	ListView listView1;

	Button back, back1, Search, search1,advsearch;

	EditText fage, tage;

	long age_po;
	
	/**
	 * Row array of whichever lookup reply is being parsed; the loaders and tasks all write to this
	 * one field.
	 */
	JSONArray products6 = null;

	JSONArray products1 = null;

	/**
	 * Backing lists for the spinners, one HashMap per row with an id key and a name key
	 * (s_id/s_name, city_id/city_name, tal_id/tal_name, v_id/v_name, edu_id/edu_name,
	 * occ_id/occ_name). Listeners look up the chosen row by position in these fields, so each list
	 * has to match the adapter currently bound to its spinner.
	 */
	ArrayList<HashMap<String, String>> countryList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> stateList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> cityList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> talukaList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> villageList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> educationList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> occupationList = new ArrayList<HashMap<String, String>>();
	
	RadioButton rbGender ;

	HashMap<Integer, String> map;

	RadioGroup grpGender;
	ArrayList<HashMap<String, String>> usersList;

	/**
	 * Member rows from the latest successful search reply.
	 */
	JSONArray users = null;

	/**
	 * Rebuilt for every successful search and bound to listView1.
	 */
	UserCustomAdapterMatrimonySearch userAdapter;

	/**
	 * Labels of the search-by spinner, or of the age spinner when getageSpinner builds it; the
	 * position of a label is the case number its listener switches on.
	 */
	List<String> list;
	
	Spinner spnAge;
	/**
	 * Location level picked in the search-by spinner: 1 state, 2 city, 3 taluka, 4 village, 0
	 * until one is picked. A location listener skips loading the next list when searchLevel equals
	 * its own level; with 2, for example, picking a city does not start spnTaluka. Picking
	 * education or occupation leaves it unchanged, and being static it carries into the new
	 * instance that back1 starts.
	 */
	private static int searchLevel = 0;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout has to be set before initialize, which looks up every view by id.
		setContentView(R.layout.activity_searchmatrimony);

		Intent intent = getIntent();

		// Both values come from the starting intent's extras bundle; getExtras returns null when
		// the intent carries none, so every caller must put these extras on it.
		username = intent.getExtras().getString("username");
		u_id = intent.getExtras().getString("userid");

		initialize();
	}

	@SuppressLint("NewApi")
	private void initialize()
	{

		spnSearchby = (Spinner) findViewById(R.id.spnSearchBy);
		grpGender = (RadioGroup) findViewById(R.id.rg3);
		State = (Spinner) findViewById(R.id.spnState);
		City = (Spinner) findViewById(R.id.spnCity);
		Taluka = (Spinner) findViewById(R.id.spnTaluka);
		Village = (Spinner) findViewById(R.id.spnVillage);
		Education = (Spinner) findViewById(R.id.spnEducation);
		Occupation = (Spinner) findViewById(R.id.spnOccupation);
		listView1 = (ListView) findViewById(R.id.lvMembers);
		back = (Button) findViewById(R.id.btnBack);
		Search = (Button) findViewById(R.id.btnSearch);

		fage = (EditText) findViewById(R.id.etFrmAge);
		tage = (EditText) findViewById(R.id.etToAge);

		search1 = (Button) findViewById(R.id.btnSearch1);
		advsearch = (Button) findViewById(R.id.btnAdvSearch);
		back1 = (Button) findViewById(R.id.btnBack1);

	      // get selected radio button from radioGroup
	      int genderMF = grpGender.getCheckedRadioButtonId();
	       
	      // find the radiobutton by returned id
	      rbGender = (RadioButton)findViewById(genderMF);
	       
	      // Gender is taken from whichever radio button is checked when the screen opens, so the
	      // layout must have one checked by default; the getList* methods read it again before
	      // sending.
	      gender=(String) rbGender.getText();
			
		// Fills the search-by spinner; the order of its labels fixes the case numbers handled by
		// the spnSearchby listener set further down.
		getSpinnerData();

		// The state spinner starts from a fixed two-row list, the Select placeholder with id "0"
		// and one state with id "23"; no state request is made on this path.
		String s_id = "0";
		String s_name = "Select";
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("s_id", s_id);
		map1.put("s_name", s_name);
		stateList.add(map1);

		String s_id1 = "23";
		 String s_name1 = "Maharashtra";
		HashMap<String, String> map2 = new HashMap<String, String>();
		map2.put("s_id", s_id1);
		map2.put("s_name", s_name1);
		stateList.add(map2);

		// SimpleAdapter copies each row's s_id into R.id.uid and s_name into R.id.name of
		// spinner_view, so a row shows both the id and the name.
		SimpleAdapter sAdap = new SimpleAdapter(
				SearchMatrimonyActivity.this,
				stateList,
				R.layout.spinner_view,
				new String[] { "s_id", "s_name" },
				new int[] { R.id.uid, R.id.name });
		State.setAdapter(sAdap);

		State.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener()
				{
					// When the spinner first lays out it reports row 0, so this runs once with the
					// placeholder and takes the else branch. For a real state it starts spnCity
					// unless the level is 1; spnCity then fetches cities for its own fixed state
					// code, whichever row was picked here.
					public void onItemSelected(AdapterView<?> parent1,View view,int pos, long id)
					{
						
						// The position indexes stateList directly, which holds only because
						// stateList is the list bound to State.
						state_code = stateList.get(pos).get("s_id").toString();
						state_name = stateList.get(pos).get("s_name").toString();

						if (state_code != "0")
						{
							
								if(searchLevel != 1)
								{
									new spnCity().execute();
								}
								
						}
						else
						{
									// Choosing Select cuts the city list back to its own Select
									// row and rebinds City, so the city spinner stops offering the
									// earlier state's cities.
									cityList.clear();
									 // Default Selected: City (Select)
					            	    String city_id = "0";
					            	    String city_name = "Select";
					            	        HashMap<String, String> map1 = new HashMap<String, String>();
					            	        map1.put("city_id", city_id);
					            	        map1.put("city_name", city_name);
					            	        cityList.add(map1);
					            	      	SimpleAdapter sAdap = new SimpleAdapter(SearchMatrimonyActivity.this, cityList, R.layout.spinner_view, new String[]{"city_id", "city_name"}, new int[]{R.id.uid, R.id.name});
					            	      	City.setAdapter(sAdap);
						}
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				}
		);

		// City
		City.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener()
				{
					// A real city starts spnTaluka with its id and name unless the level is 2.
					// Select instead empties the taluka and village lists and rebinds Taluka with
					// only its Select row; villageList is cleared but Village keeps its adapter
					// here.
					public void onItemSelected(AdapterView<?> parent1,View view,int pos, long id)
					{
						city_code = cityList.get(pos).get("city_id").toString();
						city_name = cityList.get(pos).get("city_name").toString();

						if (city_code != "0")
						{
							if(searchLevel != 2)
							{
								new spnTaluka().execute(city_code,city_name);
							}
							
						}
						else
						{
								talukaList.clear();
								villageList.clear();

								String tal_id = "0";
								String tal_name = "Select";
								HashMap<String, String> map1 = new HashMap<String, String>();
								map1.put("tal_id", tal_id);
								map1.put("tal_name", tal_name);
								talukaList.add(map1);
								SimpleAdapter sAdap = new SimpleAdapter(SearchMatrimonyActivity.this, talukaList, R.layout.spinner_view, new String[] { "tal_id", "tal_name" }, new int[] { R.id.uid, R.id.name });
								Taluka.setAdapter(sAdap);
						}
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		// Taluka
		Taluka.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent1,View view,int pos, long id)
					{
						// Same pattern one level down: a real taluka starts spnVillage unless the
						// level is 3, and Select resets the village list to its placeholder and
						// rebinds Village.
						taluka_code = talukaList.get(pos).get("tal_id").toString();
						taluka_name = talukaList.get(pos).get("tal_name").toString();

						if (taluka_code != "0")
						{
							
							if(searchLevel != 3)
							{
								new spnVillage().execute(taluka_code,taluka_name);
							}
							
						}
						else
						{
								villageList.clear();
								// Default Selected: Village (Select)
								String v_id = "0";
								String v_name = "Select";
								HashMap<String, String> map2 = new HashMap<String, String>();
								map2.put("v_id", v_id);
								map2.put("v_name", v_name);
								villageList.add(map2);
								SimpleAdapter sAdap1 = new SimpleAdapter(SearchMatrimonyActivity.this, villageList, R.layout.spinner_view, new String[] { "v_id", "v_name" }, new int[] { R.id.uid, R.id.name });
								Village.setAdapter(sAdap1);
						}

					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		// Village
		Village.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent1,View view,int pos, long id)
					{
						// Village is the last level, so its choice is only recorded for
						// getListByVillage.
						village_code = villageList.get(pos).get("v_id").toString();
						village_name = villageList.get(pos).get("v_name").toString();
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
		
		
		// Education
		Education.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent1, View view, int pos, long id) {
				// A new education choice hides the earlier result list, so results from another
				// filter are not left on screen.
				listView1.setVisibility(View.GONE);
				
				// educationList is read at selection time, so the listener sees whichever list
				// spnEducation bound most recently.
				education_name = educationList.get(pos).get("edu_name").toString();
				education_code = educationList.get(pos).get("edu_id").toString();
       		}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		// Occupation
		Occupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent1, View view, int pos, long id) {
				// Same as the education listener: a new choice hides old results and the row is
				// read from the current occupationList.
				listView1.setVisibility(View.GONE);
				occupation_code = occupationList.get(pos).get("occ_id").toString();
				occupation_name = occupationList.get(pos).get("occ_name").toString();
				
       		}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		

		// Back Button (Advance Search)
		back1.setOnClickListener(new View.OnClickListener()
		{

			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0)
			{

				// Restarts this screen with the same user extras, which brings back the initial
				// layout and the basic search buttons.
				Intent intent = new Intent(getBaseContext(),SearchMatrimonyActivity.class);
				intent.putExtra("userid", u_id);
				intent.putExtra("username", username);

				startActivity(intent);
			}
		});

		// Back Button
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.d("back button", "back button pressed.");

				// Returns to UserHomeActivity with the user extras; this activity itself is not
				// finished here.
				Intent intent = new Intent(getBaseContext(),UserHomeActivity.class);
				intent.putExtra("username", username);
				intent.putExtra("userid", u_id);

				startActivity(intent);
			}
		});

		// Search Button (basic Search- Search by:Select)
		this.search1.setOnClickListener(
				new View.OnClickListener(){
					@SuppressLint("NewApi")
					@Override
					public void onClick(View arg0)
					{
						// Basic search sends only gender and the age range. With both ages filled
						// it calls getList and switches to result mode: both linear layouts are
						// hidden and tablelayout2 with tableRow8 is shown.
						Log.d("gender is", gender);
						Log.d("Search 1 if","If part search1");

						if (checkPInfo())
						{
							getList();
							listView1.setVisibility(View.VISIBLE);
							findViewById(R.id.linearlayout1).setVisibility(View.GONE);
							findViewById(R.id.linearlayout2).setVisibility(View.GONE);
							findViewById(R.id.tablelayout2).setVisibility(View.VISIBLE);
							findViewById(R.id.tableRow8).setVisibility(View.VISIBLE);
						}
						else
						{
							// checkPInfo has already marked the empty age field, so this branch
							// only logs.
							Log.d("Search 1 else","else part search1");
						}

					}
				});

		// Advance Search
	this.advsearch.setOnClickListener(new View.OnClickListener(){
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0)
					{
					// Hides both basic buttons and reveals tablelayout2 with tableRow1; the filter
					// rows stay hidden until a search-by choice is made.
					search1.setVisibility(View.GONE);
					advsearch.setVisibility(View.GONE);
					findViewById(R.id.tablelayout2).setVisibility(View.VISIBLE);
					findViewById(R.id.tableRow1).setVisibility(View.VISIBLE);
							
					}
				});
		
		spnSearchby.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener()
				{
	
				@SuppressLint("NewApi")
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int pos, long id)
				{

					// The adapter is an ArrayAdapter, whose item id equals the position, so po
					// runs from 0 for Select to 6 for Search by Occupation in the order
					// getSpinnerData adds them.
					String  myItem = (String)  parent.getItemAtPosition(pos);
	                long po =  parent.getItemIdAtPosition(pos);
	                
					// Each case shows the rows its filter needs, hides the rest and installs a new
					// Search listener. setOnClickListener replaces the previous listener, so the
					// button always runs the check for the choice made last.
					switch((int) po)
					{
					case 0: Log.d("Switch 1","In case1");
							
								// Select hides every filter row and the result list; it leaves
								// searchLevel and the current Search listener as they were.
								findViewById(R.id.tableRow2).setVisibility(View.GONE);
								findViewById(R.id.tableRow3).setVisibility(View.GONE);
								findViewById(R.id.tableRow4).setVisibility(View.GONE);
								findViewById(R.id.tableRow7).setVisibility(View.GONE);
								findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
								findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
								findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
								findViewById(R.id.lvMembers).setVisibility(View.GONE);
								
								
	
							break;
					case 1: Log.d("Switch 2","In case2");
			
							// Level 1 shows tableRow2 and tableRow7 only. Setting searchLevel to 1
							// means choosing a state will not start spnCity.
							findViewById(R.id.tableRow2).setVisibility(View.VISIBLE);
					       	findViewById(R.id.tableRow7).setVisibility(View.VISIBLE);
					       	
							findViewById(R.id.tableRow3).setVisibility(View.GONE);
			
								findViewById(R.id.tableRow4).setVisibility(View.GONE);
								findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
								findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
								findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
								searchLevel = 1;
								
								Search.setOnClickListener(
										new View.OnClickListener()
										{
											@SuppressLint("NewApi")
											@Override
											public void onClick(View arg0)
											{
												// Needs both ages and a state other than Select. An
												// empty age field only gets the error set by
												// checkPInfo, with no toast at this level.
												if (checkPInfo())
												{
												
															if(state_code != "0")
															{
																// Sends the chosen state id; the following calls
																// swap the filter rows for the result view, leaving
																// tableRow8 visible.
																getListByState();
																findViewById(R.id.lvMembers).setVisibility(View.VISIBLE);
																
															listView1.setVisibility(View.VISIBLE);
															findViewById(R.id.linearlayout1).setVisibility(View.GONE);
															findViewById(R.id.linearlayout2).setVisibility(View.GONE);
															findViewById(R.id.tableRow1).setVisibility(View.GONE);
															findViewById(R.id.tableRow7).setVisibility(View.GONE);
															findViewById(R.id.tableRow2).setVisibility(View.GONE);
															findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
															findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
															findViewById(R.id.tableRow8).setVisibility(View.VISIBLE);
															}
															else
															{
																Toast.makeText(getBaseContext(), "Select state first", Toast.LENGTH_LONG).show();
															}
												}
										}
								});

					       	
					       	break;
					
					case 2: Log.d("Switch 3","In case3");
			
							// Level 2 adds tableRow3 to the level 1 rows and hides any earlier
							// results; with searchLevel 2 a city choice does not start spnTaluka.
							findViewById(R.id.tableRow2).setVisibility(View.VISIBLE);
							findViewById(R.id.tableRow3).setVisibility(View.VISIBLE);
				        	findViewById(R.id.tableRow7).setVisibility(View.VISIBLE);
				        	
									findViewById(R.id.tableRow4).setVisibility(View.GONE);
									findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
									findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
									findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
									findViewById(R.id.lvMembers).setVisibility(View.GONE);
												searchLevel = 2;
										Search.setOnClickListener(	new View.OnClickListener()
												{
													@SuppressLint("NewApi")
													@Override
													public void onClick(View arg0)
													{
														if (checkPInfo())
														{
																// Both the state and the city must be chosen; when
																// either is still Select the toast asks for the
																// state.
																if(state_code != "0" && city_code != "0")
																{
																getListByCity();
																listView1.setVisibility(View.VISIBLE);
																	
																findViewById(R.id.linearlayout1).setVisibility(View.GONE);
																findViewById(R.id.linearlayout2).setVisibility(View.GONE);
																findViewById(R.id.tableRow1).setVisibility(View.GONE);
																findViewById(R.id.tableRow7).setVisibility(View.GONE);
																findViewById(R.id.tableRow2).setVisibility(View.GONE);
																findViewById(R.id.tableRow3).setVisibility(View.GONE);
																findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
																findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
																findViewById(R.id.tableRow8).setVisibility(View.VISIBLE);
																}
																else
																{
																	Toast.makeText(getBaseContext(), "Select state first", Toast.LENGTH_LONG).show();
																}
																
														}
														else
														{
															// Shown when an age field is empty, in addition to
															// the field error set by checkPInfo.
															Toast.makeText(getBaseContext(), "Select age first", Toast.LENGTH_LONG).show();
														}
													}
												});

					       	
					       	break;
					case 3: Log.d("Switch 4","In case4");
			
							// Level 3 adds tableRow4; with searchLevel 3 the cascade stops before
							// villages.
							findViewById(R.id.tableRow2).setVisibility(View.VISIBLE);
							findViewById(R.id.tableRow3).setVisibility(View.VISIBLE);
				        	findViewById(R.id.tableRow4).setVisibility(View.VISIBLE);
									
						        	findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
									findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
									findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
									findViewById(R.id.tableRow7).setVisibility(View.VISIBLE);
									findViewById(R.id.lvMembers).setVisibility(View.GONE);
									searchLevel = 3;
										Search.setOnClickListener(	new View.OnClickListener()
											{
												@SuppressLint("NewApi")
												@Override
												public void onClick(View arg0)
												{
													if (checkPInfo())
													{
														// State, city and taluka must all be chosen before
														// getListByTaluka runs.
														if(state_code != "0" && city_code != "0" && taluka_code != "0")
														{
															getListByTaluka();
															listView1.setVisibility(View.VISIBLE);
									
															findViewById(R.id.linearlayout1).setVisibility(View.GONE);
															findViewById(R.id.linearlayout2).setVisibility(View.GONE);
															findViewById(R.id.tableRow1).setVisibility(View.GONE);
															findViewById(R.id.tableRow7).setVisibility(View.GONE);
															findViewById(R.id.tableRow2).setVisibility(View.GONE);
															findViewById(R.id.tableRow3).setVisibility(View.GONE);
															findViewById(R.id.tableRow4).setVisibility(View.GONE);
															findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
															findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
															findViewById(R.id.tableRow8).setVisibility(View.VISIBLE);
														}
														else
														{
															Toast.makeText(getBaseContext(), "Select Taluka first", Toast.LENGTH_LONG).show();
														}
													}
													else
													{
														Toast.makeText(getBaseContext(), "Select age first", Toast.LENGTH_LONG).show();
													}
												}
											});

					       	
					       	break;
					case 4: Log.d("Switch 4","In case4");
			
							// Level 4 shows all four location rows. searchLevel 4 matches none of
							// the listener checks, so every location choice cascades down to
							// villages.
							findViewById(R.id.tableRow2).setVisibility(View.VISIBLE);
							findViewById(R.id.tableRow3).setVisibility(View.VISIBLE);
				        	findViewById(R.id.tableRow4).setVisibility(View.VISIBLE);
				        	findViewById(R.id.tableRowVlg).setVisibility(View.VISIBLE);
				        	findViewById(R.id.tableRow7).setVisibility(View.VISIBLE);
				        	findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
				        	findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
				        	 findViewById(R.id.lvMembers).setVisibility(View.GONE);
				        	 searchLevel = 4;
				        	 Search.setOnClickListener(	new View.OnClickListener()
								{
									@SuppressLint("NewApi")
									@Override
									public void onClick(View arg0)
									{
										if (checkPInfo())
										{
											// All four location codes must be chosen; only the
											// village code is sent, by getListByVillage.
											if(state_code != "0" && city_code != "0" && taluka_code != "0" && village_code != "0")
											{
											
											getListByVillage();
											listView1.setVisibility(View.VISIBLE);
												
											findViewById(R.id.linearlayout1).setVisibility(View.GONE);
											findViewById(R.id.linearlayout2).setVisibility(View.GONE);
											findViewById(R.id.tableRow1).setVisibility(View.GONE);
											findViewById(R.id.tableRow7).setVisibility(View.GONE);
											findViewById(R.id.tableRow2).setVisibility(View.GONE);
											findViewById(R.id.tableRow3).setVisibility(View.GONE);
											findViewById(R.id.tableRow4).setVisibility(View.GONE);
											findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
											findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
											findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
											findViewById(R.id.tableRow8).setVisibility(View.VISIBLE);
											}
											else
											{
												Toast.makeText(getBaseContext(), "Select Taluka first", Toast.LENGTH_LONG).show();
											}
										}
										else
										{
											Toast.makeText(getBaseContext(), "Select age first", Toast.LENGTH_LONG).show();
										}
									}
								});

				        	 
					        	 break;
					        	 
					case 5: 	Log.d("Switch 2","In case2");
			
						// Shows the education row and hides the location rows. spnEducation
						// reloads the list every time this case is chosen, and searchLevel keeps
						// whatever value an earlier choice set.
						findViewById(R.id.tableRowEdu).setVisibility(View.VISIBLE);
						findViewById(R.id.tableRow2).setVisibility(View.GONE);
						
						findViewById(R.id.tableRow7).setVisibility(View.VISIBLE);
						
								findViewById(R.id.tableRow3).setVisibility(View.GONE);
								findViewById(R.id.tableRow4).setVisibility(View.GONE);
								findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
								
								findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
								new spnEducation().execute();
										Search.setOnClickListener(	new View.OnClickListener()
										{
											@SuppressLint("NewApi")
											@Override
											public void onClick(View arg0)
											{
												if (checkPInfo())
												{
												
															// Searches only once a real education row is chosen;
															// an empty age field again gets only its field
															// error.
															if(education_code != "0")
															{
															getListByEducation();
															findViewById(R.id.lvMembers).setVisibility(View.VISIBLE);
															listView1.setVisibility(View.VISIBLE);
															findViewById(R.id.linearlayout1).setVisibility(View.GONE);
															findViewById(R.id.linearlayout2).setVisibility(View.GONE);
															findViewById(R.id.tableRow1).setVisibility(View.GONE);
															findViewById(R.id.tableRow7).setVisibility(View.GONE);
															findViewById(R.id.tableRow2).setVisibility(View.GONE);
															findViewById(R.id.tableRow3).setVisibility(View.GONE);
															findViewById(R.id.tableRow4).setVisibility(View.GONE);
															findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
															findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
															findViewById(R.id.tableRow8).setVisibility(View.VISIBLE);
															}
															else
															{
																Toast.makeText(getBaseContext(), "Select Education first", Toast.LENGTH_LONG).show();
															}
												}
												
											}
										});

						       	
						       	break;
					case 6: 	Log.d("Switch 2","In case2");
			
								// Mirrors the education case with the occupation row and
								// spnOccupation.
								findViewById(R.id.tableRowOcc).setVisibility(View.VISIBLE);
								findViewById(R.id.tableRow2).setVisibility(View.GONE);
								findViewById(R.id.tableRow7).setVisibility(View.VISIBLE);
								findViewById(R.id.tableRow3).setVisibility(View.GONE);
								findViewById(R.id.tableRow4).setVisibility(View.GONE);
								findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
								findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
								new spnOccupation().execute();
										Search.setOnClickListener(	new View.OnClickListener()
											{
												@SuppressLint("NewApi")
												@Override
												public void onClick(View arg0)
												{
													if (checkPInfo())
													{
													
																// Searches only once a real occupation row is
																// chosen.
																if(occupation_code != "0")
																{
																getListByOccupation();
																findViewById(R.id.lvMembers).setVisibility(View.VISIBLE);
																listView1.setVisibility(View.VISIBLE);
																findViewById(R.id.linearlayout1).setVisibility(View.GONE);
																findViewById(R.id.linearlayout2).setVisibility(View.GONE);
																findViewById(R.id.tableRow1).setVisibility(View.GONE);
																findViewById(R.id.tableRow7).setVisibility(View.GONE);
																findViewById(R.id.tableRow2).setVisibility(View.GONE);
																findViewById(R.id.tableRow3).setVisibility(View.GONE);
																findViewById(R.id.tableRow4).setVisibility(View.GONE);
																findViewById(R.id.tableRowEdu).setVisibility(View.GONE);
																findViewById(R.id.tableRowOcc).setVisibility(View.GONE);
																findViewById(R.id.tableRow8).setVisibility(View.VISIBLE);
																}
																else
																{
																	Toast.makeText(getBaseContext(), "Select Occupation first", Toast.LENGTH_LONG).show();
																}
													}
												}
											});

							       	
							       	break;
					
				        	 }
	
				}
	
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}});

	}

	@SuppressLint("NewApi")
	private boolean checkPInfo()
	{
		// Returns true only when both age fields hold text. The from field is checked first, so
		// with both empty only fage gets focus and the error. Example: fage "21", tage "" marks
		// tage with "Age required" and returns false. The text is not parsed, so any non-empty
		// value passes.
		boolean checkP = false;
		// Check the age range fields
		if (fage.getText().toString().isEmpty())
		{
			fage.requestFocus();
			fage.setError("Age required");
		}
		
		else if (tage.getText().toString().isEmpty())
		{
			tage.requestFocus();
			tage.setError("Age required");
		}
		
		else
		{
			checkP = true;
		}

		return checkP;
	}

	// Age range spinner
	private void getageSpinner()
	{
		// Position 0 is a prompt; positions 1 to 3 are the ranges handled by the listener below.
		list = new ArrayList<String>();
		list.add("Select Age");
		list.add("18 to 20");
		list.add("20 to 25");
		list.add("above 25");

		ArrayAdapter<String> adapter11 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, list);
		spnAge.setAdapter(adapter11);

		spnAge.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener()
				{
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,int pos, long id)
					{
						String myItem = (String) parent.getItemAtPosition(pos);
						// With an ArrayAdapter the item id equals the position, so age_po picks
						// the case directly.
						age_po = parent.getItemIdAtPosition(pos);

						// Turns the chosen range into a comparison fragment, e.g. "20 to 25" gives
						// "between '20' and '25'"; position 0 leaves age as it was.
						switch((int) age_po)
						{
						case 1: age = "between '18' and '20'";
								break;
	
						case 2: age = "between '20' and '25'";
								break;
	
						case 3: age = ">25";
								break;
	
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0)
					{
					}
				});

	}
	
	private void getSpinnerData()
	{
		// The order is load-bearing: the spnSearchby listener switches on the item id, which for
		// this ArrayAdapter is the position, so inserting or moving a label shifts every case.
		list = new ArrayList<String>();
			list.add("Select");
			list.add("Search by state");
		    list.add("Search by City");
		    list.add("Search by Taluka");
		    list.add("Search by Village");
		    list.add("Search by Education");
		    list.add("Search by Occupation");
		
		ArrayAdapter<String> adapter11 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, list);
			spnSearchby.setAdapter(adapter11);
	
	}
	        
	// Load All States
	public void getState()
	{
		// Loads states for a fixed country name and binds them, then replaces the State listener
		// with one that only records the chosen code and name. Calling it after initialize
		// therefore stops the city cascade from starting.
		country_code = "India";
		String s_id = "0";
		String s_name = "Select";
		// stateList is not cleared first, so this Select row and the fetched states go after any
		// rows the list already holds.
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("s_id", s_id);
		map1.put("s_name", s_name);
		stateList.add(map1);

		List<NameValuePair> params1 = new ArrayList<NameValuePair>();
		params1.add(new BasicNameValuePair("countrynames", country_code));

		// This overload returns the parsed reply directly; the search methods use the callback
		// form instead.
		JSONObject json1 = jsonParser.makeHttpRequest(URL_STATE,"POST", params1);

		Log.d("new tag.....dd....", "success 114");
		try
		{
			// getInt throws JSONException when the key is missing; the catch below only prints it,
			// leaving State with its previous adapter.
			int success = json1.getInt(TAG_SUCCESS1);

			if (success == 1)
			{
				status = 1;
				Log.d("new tagd.........", "success 115");
				products1 = json1.getJSONArray(TAG_PRODUCTS1);

				for (int i = 0; i < products1.length(); i++)
				{
					JSONObject c = products1.getJSONObject(i);

					s_name = c.getString("s_name");
					s_id = c.getString("s_id");

					HashMap<String, String> map = new HashMap<String, String>();

					map.put("s_id", s_id);
					map.put("s_name", s_name);
					stateList.add(map);
				}

				Log.d("new tagd..e.......", "success 1156");
				Log.d("get states list", "statessssss.......");
				
				// Bound with spinner_view1, while initialize and the background tasks use
				// spinner_view.
				SimpleAdapter sAdap = new SimpleAdapter(
						SearchMatrimonyActivity.this,
						stateList,
						R.layout.spinner_view1,
						new String[] { "s_id", "s_name" },
						new int[] { R.id.uid, R.id.name });

				State.setAdapter(sAdap);

			}
			else
			{
				// Any success value other than 1 leaves State, City and Taluka with empty
				// ArrayAdapters that show no rows.
				ArrayAdapter<CharSequence> adpState = new ArrayAdapter<CharSequence>(
						this, android.R.layout.simple_spinner_item);
				State.setAdapter(adpState);
				State.setSelection(0);

				ArrayAdapter<CharSequence> adpCity = new ArrayAdapter<CharSequence>(
						this, android.R.layout.simple_spinner_item);
				City.setAdapter(adpCity);

				ArrayAdapter<CharSequence> adpTaluka = new ArrayAdapter<CharSequence>(
						this, android.R.layout.simple_spinner_item);
				Taluka.setAdapter(adpTaluka);
			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		State.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent1,
							View view, int pos, long id)
					{
						state_code = stateList.get(pos).get("s_id").toString();
						state_name = stateList.get(pos).get("s_name").toString();

					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	// Load all states, then the cities of the selected state
	private void getCity()
	{
		// Loads states as getState does. Its State listener then fetches the chosen state's cities
		// by name inside the listener and installs a City listener that only records the choice.
		country_code = "India";
		String s_id = "0";
		String s_name = "Select";
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("s_id", s_id);
		map1.put("s_name", s_name);
		stateList.add(map1);

		List<NameValuePair> params1 = new ArrayList<NameValuePair>();
		params1.add(new BasicNameValuePair("countrynames", country_code));

		JSONObject json1 = jsonParser.makeHttpRequest(URL_STATE,"POST", params1);

		Log.d("new tag.....dd....", "success 114");
		try
		{
			int success = json1.getInt(TAG_SUCCESS1);

			if (success == 1)
			{
				status = 1;
				Log.d("new tagd.........", "success 115");
				products1 = json1.getJSONArray(TAG_PRODUCTS1);

				for (int i = 0; i < products1.length(); i++)
				{
					JSONObject c = products1.getJSONObject(i);

					s_name = c.getString("s_name");
					s_id = c.getString("s_id");

					HashMap<String, String> map = new HashMap<String, String>();

					map.put("s_id", s_id);
					map.put("s_name", s_name);
					stateList.add(map);
				}

				Log.d("new tagd..e.......", "success 1156");
				Log.d("get states list", "statessssss.......");
				SimpleAdapter sAdap = new SimpleAdapter(
						SearchMatrimonyActivity.this,
						stateList,
						R.layout.spinner_view1,
						new String[] { "s_id", "s_name" },
						new int[] { R.id.uid, R.id.name });

				State.setAdapter(sAdap);

			}
			else
			{
				ArrayAdapter<CharSequence> adpState = new ArrayAdapter<CharSequence>(
						this, android.R.layout.simple_spinner_item);
				State.setAdapter(adpState);
				State.setSelection(0);

				ArrayAdapter<CharSequence> adpCity = new ArrayAdapter<CharSequence>(
						this, android.R.layout.simple_spinner_item);
				City.setAdapter(adpCity);

				ArrayAdapter<CharSequence> adpTaluka = new ArrayAdapter<CharSequence>(
						this, android.R.layout.simple_spinner_item);
				Taluka.setAdapter(adpTaluka);
			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		State.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent1, View view,int pos, long id)
					{
						// cityList is rebuilt on every state selection, starting with its Select
						// row, before the request for that state is sent.
						cityList.clear();

						state_code = stateList.get(pos).get("s_id").toString();
						state_name = stateList.get(pos).get("s_name").toString();

						// Default Selected: City (Select)
						String c_id = "0";
						String c_name = "Select";
						HashMap<String, String> map1 = new HashMap<String, String>();
						map1.put("city_id", c_id);
						map1.put("city_name", c_name);
						cityList.add(map1);

						
							List<NameValuePair> params2 = new ArrayList<NameValuePair>();
							// Cities are looked up by the state's name under "statenames", not by
							// its id.
							params2.add(new BasicNameValuePair("statenames",state_name));
							
							Log.d("State name", state_name);
							
							JSONObject json2 = jsonParser.makeHttpRequest(URL_CITY,"POST", params2);

							Log.d("new tag.....dd....", "success 114");
							Log.d("All Cities: ", json2.toString());
							try
							{
								int success1 = json2.getInt(TAG_SUCCESS1);

								// City is rebound only when success1 is 1; otherwise it keeps its
								// earlier adapter.
								if (success1 == 1)
								{
									status = 1;
									Log.d("new tagd.........", "success 115");
									products1 = json2.getJSONArray(TAG_PRODUCTS1);
									for (int i = 0; i < products1.length(); i++)
									{
										JSONObject c = products1.getJSONObject(i);

										String city_id1 = c.getString("city_id");
										String city_name1 = c.getString("city_name");

										HashMap<String, String> map = new HashMap<String, String>();

										map.put("city_id", city_id1);
										map.put("city_name", city_name1);

										cityList.add(map);
									}

									SimpleAdapter sAdap = new SimpleAdapter(
											SearchMatrimonyActivity.this,
											cityList,
											R.layout.spinner_view1,
											new String[] { "city_id",
													"city_name" },
											new int[] { R.id.uid, R.id.name });

									City.setAdapter(sAdap);

								}

							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
						

						// Installed anew on every state selection, each time replacing the
						// previous City listener.
						City.setOnItemSelectedListener(
								new AdapterView.OnItemSelectedListener()
								{
									public void onItemSelected(AdapterView<?> parent1,View view, int pos, long id)
									{
										city_code = cityList.get(pos).get("city_id").toString();
										city_name = cityList.get(pos).get("city_name").toString();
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

	// Load all states, then the cities and talukas of the selection
	private void getTaluka()
	{
		// Three-level version of the loader: states are fetched now, cities when a state is
		// chosen, talukas when a city is chosen. Each request is made inside the previous level's
		// listener.
		country_code = "India";
		String s_id = "0";
		String s_name = "Select";
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("s_id", s_id);
		map1.put("s_name", s_name);
		stateList.add(map1);

		List<NameValuePair> params1 = new ArrayList<NameValuePair>();
		params1.add(new BasicNameValuePair("countrynames", country_code));

		JSONObject json1 = jsonParser.makeHttpRequest(URL_STATE,"POST", params1);

		Log.d("new tag.....dd....", "success 114");
		try
		{
			int success = json1.getInt(TAG_SUCCESS1);

			if (success == 1)
			{
				status = 1;
				Log.d("new tagd.........", "success 115");
				products1 = json1.getJSONArray(TAG_PRODUCTS1);

				for (int i = 0; i < products1.length(); i++)
				{
					JSONObject c = products1.getJSONObject(i);

					s_name = c.getString("s_name");
					s_id = c.getString("s_id");

					HashMap<String, String> map = new HashMap<String, String>();

					map.put("s_id", s_id);
					map.put("s_name", s_name);
					stateList.add(map);
				}

				Log.d("new tagd..e.......", "success 1156");
				Log.d("get states list", "statessssss.......");
				SimpleAdapter sAdap = new SimpleAdapter(
						SearchMatrimonyActivity.this,
						stateList,
						R.layout.spinner_view1,
						new String[] { "s_id", "s_name" },
						new int[] { R.id.uid, R.id.name });

				State.setAdapter(sAdap);

			}
			else
			{
				ArrayAdapter<CharSequence> adpState = new ArrayAdapter<CharSequence>(
						this, android.R.layout.simple_spinner_item);
				State.setAdapter(adpState);
				State.setSelection(0);

				ArrayAdapter<CharSequence> adpCity = new ArrayAdapter<CharSequence>(
						this, android.R.layout.simple_spinner_item);
				City.setAdapter(adpCity);

				ArrayAdapter<CharSequence> adpTaluka = new ArrayAdapter<CharSequence>(
						this, android.R.layout.simple_spinner_item);
				Taluka.setAdapter(adpTaluka);
			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		State.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent1,View view, int pos, long id)
					{
						cityList.clear();
						String c_id = "0";
						String c_name = "Select";
						HashMap<String, String> map1 = new HashMap<String, String>();
						map1.put("city_id", c_id);
						map1.put("city_name", c_name);
						cityList.add(map1);
						
						// The city list is reset to its Select row before the state's fields are
						// read and its cities requested.
						state_code = stateList.get(pos).get("s_id").toString();
						state_name = stateList.get(pos).get("s_name").toString();

							List<NameValuePair> params2 = new ArrayList<NameValuePair>();
							params2.add(new BasicNameValuePair("statenames",state_name));
							
							Log.d("State name", state_name);
							
							JSONObject json2 = jsonParser.makeHttpRequest(URL_CITY,"POST", params2);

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
									for (int i = 0; i < products1.length(); i++)
									{
										JSONObject c = products1.getJSONObject(i);

										String city_id1 = c.getString("city_id");
										String city_name1 = c.getString("city_name");

										HashMap<String, String> map = new HashMap<String, String>();

										map.put("city_id", city_id1);
										map.put("city_name", city_name1);

										cityList.add(map);
									}

									SimpleAdapter sAdap = new SimpleAdapter(
											SearchMatrimonyActivity.this,
											cityList,
											R.layout.spinner_view1,
											new String[] { "city_id","city_name" },
											new int[] { R.id.uid, R.id.name });

									City.setAdapter(sAdap);

								}

							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
						

								City.setOnItemSelectedListener(
										new AdapterView.OnItemSelectedListener()
										{
											public void onItemSelected(AdapterView<?> parent1,View view, int pos, long id)
											{
												// talukaList is cleared without adding a Select row
												// here, so position 0 is the first taluka in the
												// reply.
												talukaList.clear();
												city_code = cityList.get(pos).get("city_id").toString();
												city_name = cityList.get(pos).get("city_name").toString();

												List<NameValuePair> params2 = new ArrayList<NameValuePair>();
												// Talukas are looked up by the city's name under
												// "citynames".
												params2.add(new BasicNameValuePair("citynames", city_name));
												
													JSONObject json3 = jsonParser.makeHttpRequest(URL_TALUKA,"POST", params2);
													Log.d("All Taluka: ", json3.toString());
													try
													{
														int success2 = json3.getInt(TAG_SUCCESS1);
														if (success2 == 1)
														{
															status = 1;
															products1 = json3.getJSONArray(TAG_PRODUCTS1);
														
															for (int i = 0; i < products1.length(); i++)
															{
																JSONObject c = products1.getJSONObject(i);
															
																String tal_id = c.getString("tal_id");
																String tal_name = c.getString("tal_name");
																
																HashMap<String, String> map = new HashMap<String, String>();
															
																map.put("tal_id", tal_id);
																map.put("tal_name", tal_name);
															
																talukaList.add(map);
															}
														
															SimpleAdapter sAdap = new SimpleAdapter(SearchMatrimonyActivity.this, talukaList, R.layout.spinner_view1,new String[] { "tal_id", "tal_name" },new int[] { R.id.uid, R.id.name });
														
															Taluka.setAdapter(sAdap);
														}
														else
														{
															// On failure Taluka gets an empty adapter, and
															// setSelection(0) has no row to select.
															ArrayAdapter<CharSequence> adpTaluka = new ArrayAdapter<CharSequence>(SearchMatrimonyActivity.this,android.R.layout.simple_spinner_item);
															Taluka.setAdapter(adpTaluka);
															Taluka.setSelection(0);
														}

													}
													catch (JSONException e)
													{
														e.printStackTrace();
													}

												

												// Only records the chosen taluka; this loader goes
												// no deeper.
												Taluka.setOnItemSelectedListener(
														new AdapterView.OnItemSelectedListener()
														{
															public void onItemSelected(AdapterView<?> parent1,View view, int pos, long id)
															{
																taluka_code = talukaList.get(pos).get("tal_id").toString();
																taluka_name = talukaList.get(pos).get("tal_name").toString();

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

	// Load all states, then the cities, talukas and villages of the selection
	private void getVillage()
	{
		// Full four-level version: states now, then cities, talukas and villages, each fetched by
		// name inside the listener of the level above. Unlike getTaluka, every lower list here
		// starts with a Select row whose id is "0".
		country_code = "India";
		String s_id = "0";
		String s_name = "Select";
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("s_id", s_id);
		map1.put("s_name", s_name);
		stateList.add(map1);

		List<NameValuePair> params1 = new ArrayList<NameValuePair>();
		params1.add(new BasicNameValuePair("countrynames", country_code));

		JSONObject json1 = jsonParser.makeHttpRequest(URL_STATE,"POST", params1);

		Log.d("new tag.....dd....", "success 114");
		try
		{
			int success = json1.getInt(TAG_SUCCESS1);

			if (success == 1)
			{
				status = 1;
				Log.d("new tagd.........", "success 115");
				products1 = json1.getJSONArray(TAG_PRODUCTS1);

				for (int i = 0; i < products1.length(); i++)
				{
					JSONObject c = products1.getJSONObject(i);

					s_name = c.getString("s_name");
					s_id = c.getString("s_id");

					HashMap<String, String> map = new HashMap<String, String>();

					map.put("s_id", s_id);
					map.put("s_name", s_name);
					stateList.add(map);
				}

				Log.d("new tagd..e.......", "success 1156");
				Log.d("get states list", "statessssss.......");
				SimpleAdapter sAdap = new SimpleAdapter(
						SearchMatrimonyActivity.this,
						stateList,
						R.layout.spinner_view1,
						new String[] { "s_id", "s_name" },
						new int[] { R.id.uid, R.id.name });

				State.setAdapter(sAdap);

			}
			else
			{
				ArrayAdapter<CharSequence> adpState = new ArrayAdapter<CharSequence>(
						this, android.R.layout.simple_spinner_item);
				State.setAdapter(adpState);
				State.setSelection(0);

				ArrayAdapter<CharSequence> adpCity = new ArrayAdapter<CharSequence>(
						this, android.R.layout.simple_spinner_item);
				City.setAdapter(adpCity);

				ArrayAdapter<CharSequence> adpTaluka = new ArrayAdapter<CharSequence>(
						this, android.R.layout.simple_spinner_item);
				Taluka.setAdapter(adpTaluka);
			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		State.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent1,View view, int pos, long id)
					{
						cityList.clear();
						state_code = stateList.get(pos).get("s_id").toString();
						state_name = stateList.get(pos).get("s_name").toString();
						
						String c_id = "0";
						String c_name = "Select";
						HashMap<String, String> map1 = new HashMap<String, String>();
						map1.put("city_id", c_id);
						map1.put("city_name", c_name);
						cityList.add(map1);

							List<NameValuePair> params2 = new ArrayList<NameValuePair>();
							params2.add(new BasicNameValuePair("statenames",state_name));
							
							Log.d("State name", state_name);
							
							JSONObject json2 = jsonParser.makeHttpRequest(URL_CITY,"POST", params2);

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
									for (int i = 0; i < products1.length(); i++)
									{
										JSONObject c = products1.getJSONObject(i);

										String city_id1 = c.getString("city_id");
										String city_name1 = c.getString("city_name");

										HashMap<String, String> map = new HashMap<String, String>();

										map.put("city_id", city_id1);
										map.put("city_name", city_name1);

										cityList.add(map);
									}

									SimpleAdapter sAdap = new SimpleAdapter(
											SearchMatrimonyActivity.this,
											cityList,
											R.layout.spinner_view1,
											new String[] { "city_id",
													"city_name" },
											new int[] { R.id.uid, R.id.name });

									City.setAdapter(sAdap);

								}

							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
				

							City.setOnItemSelectedListener(
									new AdapterView.OnItemSelectedListener()
									{
										public void onItemSelected(AdapterView<?> parent1,View view, int pos, long id)
										{
											talukaList.clear();
											city_code = cityList.get(pos).get("city_id").toString();
											city_name = cityList.get(pos).get("city_name").toString();

											// Default Selected: Taluka (Select)
												String tal_id = "0";
												String tal_name = "Select";
												HashMap<String, String> map1 = new HashMap<String, String>();
												map1.put("tal_id", tal_id);
												map1.put("tal_name", tal_name);
												talukaList.add(map1);
												
												List<NameValuePair> params2 = new ArrayList<NameValuePair>();
												params2.add(new BasicNameValuePair("citynames", city_name));
												
												JSONObject json3 = jsonParser.makeHttpRequest(URL_TALUKA,"POST", params2);
												Log.d("All Taluka: ", json3.toString());
												try
												{
													int success2 = json3.getInt(TAG_SUCCESS1);
													if (success2 == 1)
													{
														status = 1;
														products1 = json3.getJSONArray(TAG_PRODUCTS1);
														
														for (int i = 0; i < products1.length(); i++)
														{
															JSONObject c = products1.getJSONObject(i);
														
															String tal_id1 = c.getString("tal_id");
															String tal_name1 = c.getString("tal_name");
															
															HashMap<String, String> map = new HashMap<String, String>();
														
															map.put("tal_id", tal_id1);
															map.put("tal_name", tal_name1);
														
															talukaList.add(map);
														}
														
														SimpleAdapter sAdap1 = new SimpleAdapter(SearchMatrimonyActivity.this, talukaList, R.layout.spinner_view1,new String[] { "tal_id", "tal_name" },new int[] { R.id.uid, R.id.name });
														
														Taluka.setAdapter(sAdap1);
													}
												else
												{
													ArrayAdapter<CharSequence> adpTaluka = new ArrayAdapter<CharSequence>(SearchMatrimonyActivity.this,android.R.layout.simple_spinner_item);
													Taluka.setAdapter(adpTaluka);
													Taluka.setSelection(0);
												}

												}
												catch (JSONException e)
												{
													e.printStackTrace();
												}

												Taluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
												{
													public void onItemSelected(AdapterView<?> parent1,View view, int pos, long id)
													{
														// Each taluka choice rebuilds the village list from
														// scratch, starting with its Select row.
														villageList.clear();
														taluka_code = talukaList.get(pos).get("tal_id").toString();
														taluka_name = talukaList.get(pos).get("tal_name").toString();
														
														// Default Selected: Village (Select)
														String v_id = "0";
														String v_name = "Select";
														HashMap<String, String> map1 = new HashMap<String, String>();
														map1.put("v_id", v_id);
														map1.put("v_name", v_name);
														villageList.add(map1);

															List<NameValuePair> params2 = new ArrayList<NameValuePair>();
															// Villages are looked up by the taluka's name under
															// "talukanames".
															params2.add(new BasicNameValuePair("talukanames",taluka_name));
															
															JSONObject json4 = jsonParser.makeHttpRequest(URL_VILLAGE,"POST", params2);
															Log.d("All Village: ", json4.toString());
															try
															{
																int success3 = json4.getInt(TAG_SUCCESS1);
																if (success3 == 1)
																{
																	status = 1;
																	products1 = json4.getJSONArray(TAG_PRODUCTS1);
																
																	for (int i = 0; i < products1.length(); i++)
																	{
																		JSONObject c = products1.getJSONObject(i);
																	
																		String v_id1 = c.getString("v_id");
																		String v_name1 = c.getString("v_name");
																		
																		HashMap<String, String> map = new HashMap<String, String>();
																	
																		map.put("v_id", v_id1);
																		map.put("v_name", v_name1);
																	
																		villageList.add(map);
																	}
																	
																	SimpleAdapter sAdap2 = new SimpleAdapter(SearchMatrimonyActivity.this, villageList, R.layout.spinner_view1,new String[] { "v_id", "v_name" },new int[] { R.id.uid, R.id.name });
																	
																	Village.setAdapter(sAdap2);
																}
																else
																{
																	// On failure Village gets an empty adapter, while
																	// villageList still holds its Select row.
																	ArrayAdapter<CharSequence> adpVillage = new ArrayAdapter<CharSequence>(SearchMatrimonyActivity.this,android.R.layout.simple_spinner_item);
																	Village.setAdapter(adpVillage);
																}

															}
															catch (JSONException e)
															{
																e.printStackTrace();
															}

														

														// Village is the last level, so its listener only
														// records the choice.
														Village.setOnItemSelectedListener(
																new AdapterView.OnItemSelectedListener()
																{
																	public void onItemSelected(AdapterView<?> parent1,View view, int pos, long id)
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

					public void onNothingSelected(AdapterView<?> arg0)
					{
					}
				});

	}
	
	/**
	 * Loads the education list into the Education spinner.
	 */
	private void getEducation()
	{
		
		// Synchronous counterpart of spnEducation. It appends a Select row and the fetched rows to
		// educationList without clearing it, binds them with spinner_view1 and then replaces the
		// Education listener from initialize with its own.
		String edu_id1 = "0";
		String edu_name1 = "Select";
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("edu_id", edu_id1);
		map1.put("edu_name", edu_name1);
		educationList.add(map1);

		
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		Log.d("new tag","success 1");
		// The parameter list is empty, so the script is asked for its whole list.
		JSONObject json = jsonParser.makeHttpRequest(URL_EDUCATION, "POST",params);
		Log.d("assembly", "URL_COUNTRY");

		Log.d("new tag.........", "success 11");

		try
		{

			int success = json.getInt(TAG_SUCCESS1);

			// Education is rebound only on success; otherwise it keeps its earlier adapter.
			if (success == 1)
			{
				status = 1;
				products1 = json.getJSONArray(TAG_PRODUCTS1);

				for (int i = 0; i < products1.length(); i++)
				{
					JSONObject c = products1.getJSONObject(i);

					String edu_id = c.getString("edu_id");
					String edu_name = c.getString("edu_name");

					HashMap<String, String> map = new HashMap<String, String>();

					map.put("edu_id", edu_id);
					map.put("edu_name", edu_name);
					educationList.add(map);
				}

				SimpleAdapter sAdap = new SimpleAdapter(SearchMatrimonyActivity.this, educationList, R.layout.spinner_view1,new String[] { "edu_id", "edu_name" },new int[] { R.id.uid, R.id.name });

				Education.setAdapter(sAdap);

			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		Education.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent1,View view, int pos, long id)
					{
						listView1.setVisibility(View.GONE);
						education_name = educationList.get(pos).get("edu_name").toString();
						education_code = educationList.get(pos).get("edu_id").toString();

					}

					public void onNothingSelected(AdapterView<?> arg0)
					{
					}
				});

	
	}
	
	/**
	 * Loads the occupation list into the Occupation spinner.
	 */
	private void getOccupation()
	{
		
		// Same steps as getEducation, for occupations: a Select row first, then the fetched rows,
		// then a listener that records the choice and hides old results.
		String occ_id = "0";
		String occ_name = "Select";
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("occ_id", occ_id);
		map1.put("occ_name", occ_name);
		occupationList.add(map1);

		
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		Log.d("new tag","success 1");
		JSONObject json = jsonParser.makeHttpRequest(URL_OCCUPATION, "POST",params);
		Log.d("assembly", "URL_COUNTRY");

		Log.d("new tag.........", "success 11");

		try
		{

			int success = json.getInt(TAG_SUCCESS1);

			if (success == 1)
			{
				status = 1;
				products1 = json.getJSONArray(TAG_PRODUCTS1);

				for (int i = 0; i < products1.length(); i++)
				{
					JSONObject c = products1.getJSONObject(i);

					// The occ_id and occ_name locals that held the Select row are reused for each
					// fetched row.
					occ_id = c.getString("occ_id");
					occ_name = c.getString("occ_name");

					HashMap<String, String> map = new HashMap<String, String>();

					map.put("occ_id", occ_id);
					map.put("occ_name", occ_name);
					occupationList.add(map);
				}

				SimpleAdapter sAdap = new SimpleAdapter(SearchMatrimonyActivity.this, occupationList, R.layout.spinner_view1,new String[] { "occ_id", "occ_name" },new int[] { R.id.uid, R.id.name });

				Occupation.setAdapter(sAdap);

			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		Occupation.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent1,View view, int pos, long id)
					{
						listView1.setVisibility(View.GONE);
						occupation_code = occupationList.get(pos).get("occ_id").toString();
						occupation_name = occupationList.get(pos).get("occ_name").toString();
						
    				}

					public void onNothingSelected(AdapterView<?> arg0)
					{
					}
				});

	}
	
	
	// Search members by gender and age range
	private void getList()
	{
		Log.d("Init1 ", "in getList()");
		
		// get selected radio button from radioGroup
		     int genderMF = grpGender.getCheckedRadioButtonId();
		      
		     // find the radiobutton by returned id
		     rbGender = (RadioButton)findViewById(genderMF);
		     // Gender is read again at search time, so a radio change made after the screen opened
		     // is used. The button's label text is sent as it is.
		     gender = (String) rbGender.getText();
			
		List<NameValuePair> parametres = new ArrayList<NameValuePair>();

		// Basic search: status 7 with gender and both age texts as typed. The getList* methods
		// differ only in this status value and one extra filter, 8 state, 9 city, 10 taluka, 11
		// village, 12 education, 13 occupation.
		parametres.add(new BasicNameValuePair("status", "7"));
		parametres.add(new BasicNameValuePair("gender", gender));
		parametres.add(new BasicNameValuePair("fage", fage.getText().toString()));
		parametres.add(new BasicNameValuePair("tage", tage.getText().toString()));

		// This overload passes the parsed reply to the Reply callback; everything below runs there
		// and reads fields such as gender at that time.
		jsonParser.makeHttpRequest(url_display_user,"GET", parametres, new JSONParser.Reply() { public void onReply(JSONObject json) {
		Log.d("URL ", json.toString());
		Log.d("Status ", "4");
		
		Log.d("gender ", gender);

		Log.d("All Users: ", url_display_user);

		try
		{
			Log.d("Init2 ", "try block");
			// A missing success1 key throws JSONException, which is only printed, so neither a
			// result list nor the no-record dialog appears.
			int success = json.getInt(TAG_SUCCESS1);

			if (success == 1)
			{
				Log.d("Init3 ", "if block");

				users = json.getJSONArray(TAG_PRODUCTS1);
				// A new list per reply, so the adapter built below never shares rows with an
				// earlier search.
				userArray = new ArrayList<MatrimonyMember>();
				int i = 1;
				for (int i1 = 0; i1 < users.length(); i1++)
				{
					
					JSONObject c = users.getJSONObject(i1);
					Log.d("Init3 ", "for loop");
					String mat_id = c.getString("mat_id");
					String first_name = c.getString("first_name");
					String last_name = c.getString("last_name");
					

					String age1 = c.getString("age");
					String filename = c.getString("filename");
					Log.d("file name", filename);

					// The reply gives only a file name, which is prefixed with the image folder
					// address. For example "p12.jpg" becomes that folder's p12.jpg, and
					// MatrimonyMember keeps the full address.
					filename = "https://app-server.example/msib2013/Kalikadevi/matrimony_imgs/"+ filename;
                    Log.d("file url",filename);
                    
					// Constructor order is id, first name, last name, age, then image address.
					userArray.add(new MatrimonyMember(mat_id,first_name,last_name,age1,filename));

					i++;

				}

				userAdapter = new UserCustomAdapterMatrimonySearch(
						SearchMatrimonyActivity.this,R.layout.list_matrimony_search,userArray);
				listView1.setAdapter(userAdapter);

				// Each member is asked to load its picture only after listView1 has the adapter,
				// and is handed that adapter.
				for (MatrimonyMember m : userArray)
				{
					m.loadImage(userAdapter);
				}

			}
			else
			{

				// Any success value other than 1 is reported as No Record Found.
				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(SearchMatrimonyActivity.this);
				dlgAlert.setMessage("No Record Found");
				dlgAlert.setTitle("Message");
				dlgAlert.setPositiveButton("OK", null);
				dlgAlert.setCancelable(true);
				// The second setPositiveButton call replaces the first, so the dialog has one Ok
				// button whose click hides listView1.
				dlgAlert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,int which) {

								listView1.setVisibility(View.GONE);
							}
						});
				dlgAlert.create().show();

			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		Log.d("Init4 ", "end function");
		}});
	}
	
	// Search members by state
		private void getListByState()
		{
			Log.d("Init1 ", "in getListByState()");
			
			// get selected radio button from radioGroup
			     int genderMF = grpGender.getCheckedRadioButtonId();
			      
			     // find the radiobutton by returned id
			     rbGender = (RadioButton)findViewById(genderMF);
			     gender = (String) rbGender.getText();
				
			List<NameValuePair> parametres = new ArrayList<NameValuePair>();

			// Status 8 with the state id; state_code is read when Search is pressed, not when the
			// state was picked.
			parametres.add(new BasicNameValuePair("status", "8"));
			parametres.add(new BasicNameValuePair("gender", gender));
			parametres.add(new BasicNameValuePair("fage", fage.getText().toString()));
			parametres.add(new BasicNameValuePair("tage", tage.getText().toString()));
			parametres.add(new BasicNameValuePair("state", state_code));

			// Reply handling matches getList: a new member list with image addresses, a fresh
			// adapter, image loads, or the no-record dialog.
			jsonParser.makeHttpRequest(url_display_user,"GET", parametres, new JSONParser.Reply() { public void onReply(JSONObject json) {
			Log.d("URL ", json.toString());
			Log.d("Status ", "4");
			
			Log.d("gender ", gender);

			Log.d("All Users: ", url_display_user);

			try
			{
				Log.d("Init2 ", "try block");
				int success = json.getInt(TAG_SUCCESS1);

				if (success == 1)
				{
					Log.d("Init3 ", "if block");
					users = json.getJSONArray(TAG_PRODUCTS1);
					userArray = new ArrayList<MatrimonyMember>();
					int i = 1;
					for (int i1 = 0; i1 < users.length(); i1++)
					{
						
						JSONObject c = users.getJSONObject(i1);
						Log.d("Init3 ", "for loop");
						String mat_id = c.getString("mat_id");
						String first_name = c.getString("first_name");
						String last_name = c.getString("last_name");
						

						String age1 = c.getString("age");
						String filename = c.getString("filename");
						Log.d("file name", filename);

						filename = "https://app-server.example/msib2013/Kalikadevi/matrimony_imgs/"+ filename;
	                    Log.d("file url",filename);
	                    
						userArray.add(new MatrimonyMember(mat_id,first_name,last_name,age1,filename));

						i++;

					}

					userAdapter = new UserCustomAdapterMatrimonySearch(
							SearchMatrimonyActivity.this,R.layout.list_matrimony_search,userArray);
					listView1.setAdapter(userAdapter);

					for (MatrimonyMember m : userArray)
					{
						m.loadImage(userAdapter);
					}

				}
				else
				{

					AlertDialog.Builder dlgAlert = new AlertDialog.Builder(SearchMatrimonyActivity.this);
					dlgAlert.setMessage("No Record Found");
					dlgAlert.setTitle("Message");
					dlgAlert.setPositiveButton("OK", null);
					// Being cancelable, the dialog can be closed with Back without running the Ok
					// listener; listView1 then stays visible.
					dlgAlert.setCancelable(true);
					dlgAlert.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,int which) {

									listView1.setVisibility(View.GONE);
								}
							});
					dlgAlert.create().show();

				}

			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			Log.d("Init4 ", "end function");
			}});
		}
		
		// Search members by city
		private void getListByCity()
		{
			Log.d("Init1 ", "in getListByState()");
			
			// get selected radio button from radioGroup
			     int genderMF = grpGender.getCheckedRadioButtonId();
			      
			     // find the radiobutton by returned id
			     rbGender = (RadioButton)findViewById(genderMF);
			     gender = (String) rbGender.getText();
				
			List<NameValuePair> parametres = new ArrayList<NameValuePair>();

			// Status 9 with the chosen city id under "city"; the state is not sent.
			parametres.add(new BasicNameValuePair("status", "9"));
			parametres.add(new BasicNameValuePair("gender", gender));
			parametres.add(new BasicNameValuePair("fage", fage.getText().toString()));
			parametres.add(new BasicNameValuePair("tage", tage.getText().toString()));
			parametres.add(new BasicNameValuePair("city", city_code));

			// Reply handling matches getList.
			jsonParser.makeHttpRequest(url_display_user,"GET", parametres, new JSONParser.Reply() { public void onReply(JSONObject json) {
			Log.d("URL ", json.toString());
			Log.d("Status ", "4");
			
			Log.d("gender ", gender);

			Log.d("All Users: ", url_display_user);

			try
			{
				Log.d("Init2 ", "try block");
				int success = json.getInt(TAG_SUCCESS1);

				if (success == 1)
				{
					Log.d("Init3 ", "if block");
					users = json.getJSONArray(TAG_PRODUCTS1);
					userArray = new ArrayList<MatrimonyMember>();
					int i = 1;
					for (int i1 = 0; i1 < users.length(); i1++)
					{
						
						JSONObject c = users.getJSONObject(i1);
						Log.d("Init3 ", "for loop");
						String mat_id = c.getString("mat_id");
						String first_name = c.getString("first_name");
						String last_name = c.getString("last_name");
						

						String age1 = c.getString("age");
						String filename = c.getString("filename");
						Log.d("file name", filename);

						filename = "https://app-server.example/msib2013/Kalikadevi/matrimony_imgs/"+ filename;
	                    Log.d("file url",filename);
	                    
						userArray.add(new MatrimonyMember(mat_id,first_name,last_name,age1,filename));

						i++;

					}

					userAdapter = new UserCustomAdapterMatrimonySearch(
							SearchMatrimonyActivity.this,R.layout.list_matrimony_search,userArray);
					listView1.setAdapter(userAdapter);

					for (MatrimonyMember m : userArray)
					{
						m.loadImage(userAdapter);
					}

				}
				else
				{

					AlertDialog.Builder dlgAlert = new AlertDialog.Builder(SearchMatrimonyActivity.this);
					dlgAlert.setMessage("No Record Found");
					dlgAlert.setTitle("Message");
					dlgAlert.setPositiveButton("OK", null);
					dlgAlert.setCancelable(true);
					dlgAlert.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,int which) {

									listView1.setVisibility(View.GONE);
								}
							});
					dlgAlert.create().show();

				}

			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			Log.d("Init4 ", "end function");
			}});
		}
	
		
				// Search members by taluka
				private void getListByTaluka()
				{
					Log.d("Init1 ", "in getListByTaluka()");
					
					// get selected radio button from radioGroup
					     int genderMF = grpGender.getCheckedRadioButtonId();
					      
					     // find the radiobutton by returned id
					     rbGender = (RadioButton)findViewById(genderMF);
					     gender = (String) rbGender.getText();
						
					List<NameValuePair> parametres = new ArrayList<NameValuePair>();

					// Status 10 with the chosen taluka id under "taluka"; higher location levels
					// are not sent.
					parametres.add(new BasicNameValuePair("status", "10"));
					parametres.add(new BasicNameValuePair("gender", gender));
					parametres.add(new BasicNameValuePair("fage", fage.getText().toString()));
					parametres.add(new BasicNameValuePair("tage", tage.getText().toString()));
					parametres.add(new BasicNameValuePair("taluka", taluka_code));

					// Reply handling matches getList.
					jsonParser.makeHttpRequest(url_display_user,"GET", parametres, new JSONParser.Reply() { public void onReply(JSONObject json) {
					Log.d("URL ", json.toString());
					Log.d("Status ", "4");
					
					Log.d("gender ", gender);

					Log.d("All Users: ", url_display_user);

					try
					{
						Log.d("Init2 ", "try block");
						int success = json.getInt(TAG_SUCCESS1);

						if (success == 1)
						{
							Log.d("Init3 ", "if block");
							users = json.getJSONArray(TAG_PRODUCTS1);
							userArray = new ArrayList<MatrimonyMember>();
							int i = 1;
							for (int i1 = 0; i1 < users.length(); i1++)
							{
								
								JSONObject c = users.getJSONObject(i1);
								Log.d("Init3 ", "for loop");
								String mat_id = c.getString("mat_id");
								String first_name = c.getString("first_name");
								String last_name = c.getString("last_name");
								

								String age1 = c.getString("age");
								String filename = c.getString("filename");
								Log.d("file name", filename);

								filename = "https://app-server.example/msib2013/Kalikadevi/matrimony_imgs/"+ filename;
			                    Log.d("file url",filename);
			                    
								userArray.add(new MatrimonyMember(mat_id,first_name,last_name,age1,filename));

								i++;

							}

							userAdapter = new UserCustomAdapterMatrimonySearch(
									SearchMatrimonyActivity.this,R.layout.list_matrimony_search,userArray);
							listView1.setAdapter(userAdapter);

							for (MatrimonyMember m : userArray)
							{
								m.loadImage(userAdapter);
							}

						}
						else
						{

							AlertDialog.Builder dlgAlert = new AlertDialog.Builder(SearchMatrimonyActivity.this);
							dlgAlert.setMessage("No Record Found");
							dlgAlert.setTitle("Message");
							dlgAlert.setPositiveButton("OK", null);
							dlgAlert.setCancelable(true);
							dlgAlert.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface dialog,int which) {

											listView1.setVisibility(View.GONE);
										}
									});
							dlgAlert.create().show();

						}

					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
					Log.d("Init4 ", "end function");
					}});
				}
	
				// Search members by village
				private void getListByVillage()
				{
					Log.d("Init1 ", "in getListByTaluka()");
					
					// get selected radio button from radioGroup
					     int genderMF = grpGender.getCheckedRadioButtonId();
					      
					     // find the radiobutton by returned id
					     rbGender = (RadioButton)findViewById(genderMF);
					     gender = (String) rbGender.getText();
						
					List<NameValuePair> parametres = new ArrayList<NameValuePair>();

					// Status 11 with the chosen village id under "village"; the Search listener
					// has already required all four location levels.
					parametres.add(new BasicNameValuePair("status", "11"));
					parametres.add(new BasicNameValuePair("gender", gender));
					parametres.add(new BasicNameValuePair("fage", fage.getText().toString()));
					parametres.add(new BasicNameValuePair("tage", tage.getText().toString()));
					parametres.add(new BasicNameValuePair("village", village_code));

					// Reply handling matches getList.
					jsonParser.makeHttpRequest(url_display_user,"GET", parametres, new JSONParser.Reply() { public void onReply(JSONObject json) {
					Log.d("URL ", json.toString());
					Log.d("Status ", "11");
					
					Log.d("gender ", gender);

					Log.d("All Users: ", url_display_user);

					try
					{
						Log.d("Init2 ", "try block");
						int success = json.getInt(TAG_SUCCESS1);

						if (success == 1)
						{
							Log.d("Init3 ", "if block");
							users = json.getJSONArray(TAG_PRODUCTS1);
							userArray = new ArrayList<MatrimonyMember>();
							int i = 1;
							for (int i1 = 0; i1 < users.length(); i1++)
							{
								
								JSONObject c = users.getJSONObject(i1);
								Log.d("Init3 ", "for loop");
								String mat_id = c.getString("mat_id");
								String first_name = c.getString("first_name");
								String last_name = c.getString("last_name");
								

								String age1 = c.getString("age");
								String filename = c.getString("filename");
								Log.d("file name", filename);

								filename = "https://app-server.example/msib2013/Kalikadevi/matrimony_imgs/"+ filename;
			                    Log.d("file url",filename);
			                    
								userArray.add(new MatrimonyMember(mat_id,first_name,last_name,age1,filename));

								i++;

							}

							userAdapter = new UserCustomAdapterMatrimonySearch(
									SearchMatrimonyActivity.this,R.layout.list_matrimony_search,userArray);
							listView1.setAdapter(userAdapter);

							for (MatrimonyMember m : userArray)
							{
								m.loadImage(userAdapter);
							}

						}
						else
						{

							AlertDialog.Builder dlgAlert = new AlertDialog.Builder(SearchMatrimonyActivity.this);
							dlgAlert.setMessage("No Record Found");
							dlgAlert.setTitle("Message");
							dlgAlert.setPositiveButton("OK", null);
							dlgAlert.setCancelable(true);
							dlgAlert.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface dialog,int which) {

											listView1.setVisibility(View.GONE);
										}
									});
							dlgAlert.create().show();

						}

					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
					Log.d("Init4 ", "end function");
					}});
				}

				
				// Search members by education
				private void getListByEducation()
				{
					Log.d("Init1 ", "in getListByEducation()");
					
					// get selected radio button from radioGroup
					     int genderMF = grpGender.getCheckedRadioButtonId();
					      
					     // find the radiobutton by returned id
					     rbGender = (RadioButton)findViewById(genderMF);
					     gender = (String) rbGender.getText();
						
					List<NameValuePair> parametres = new ArrayList<NameValuePair>();

					// Status 12 with the chosen education id under "education"; no location filter
					// is sent.
					parametres.add(new BasicNameValuePair("status", "12"));
					parametres.add(new BasicNameValuePair("gender", gender));
					parametres.add(new BasicNameValuePair("fage", fage.getText().toString()));
					parametres.add(new BasicNameValuePair("tage", tage.getText().toString()));
					parametres.add(new BasicNameValuePair("education", education_code));

					// Reply handling matches getList.
					jsonParser.makeHttpRequest(url_display_user,"GET", parametres, new JSONParser.Reply() { public void onReply(JSONObject json) {
					Log.d("URL ", json.toString());
					Log.d("Status ", "4");
					
					Log.d("gender ", gender);

					Log.d("All Users: ", url_display_user);

					try
					{
						Log.d("Init2 ", "try block");
						int success = json.getInt(TAG_SUCCESS1);

						if (success == 1)
						{
							Log.d("Init3 ", "if block");
							users = json.getJSONArray(TAG_PRODUCTS1);
							userArray = new ArrayList<MatrimonyMember>();
							int i = 1;
							for (int i1 = 0; i1 < users.length(); i1++)
							{
								
								JSONObject c = users.getJSONObject(i1);
								Log.d("Init3 ", "for loop");
								String mat_id = c.getString("mat_id");
								String first_name = c.getString("first_name");
								String last_name = c.getString("last_name");
								

								String age1 = c.getString("age");
								String filename = c.getString("filename");
								Log.d("file name", filename);

								filename = "https://app-server.example/msib2013/Kalikadevi/matrimony_imgs/"+ filename;
			                    Log.d("file url",filename);
			                    
								userArray.add(new MatrimonyMember(mat_id,first_name,last_name,age1,filename));

								i++;

							}

							userAdapter = new UserCustomAdapterMatrimonySearch(
									SearchMatrimonyActivity.this,R.layout.list_matrimony_search,userArray);
							listView1.setAdapter(userAdapter);

							for (MatrimonyMember m : userArray)
							{
								m.loadImage(userAdapter);
							}

						}
						else
						{

							AlertDialog.Builder dlgAlert = new AlertDialog.Builder(SearchMatrimonyActivity.this);
							dlgAlert.setMessage("No Record Found");
							dlgAlert.setTitle("Message");
							dlgAlert.setPositiveButton("OK", null);
							dlgAlert.setCancelable(true);
							dlgAlert.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface dialog,int which) {

											listView1.setVisibility(View.GONE);
										}
									});
							dlgAlert.create().show();

						}

					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
					Log.d("Init4 ", "end function");
					}});
				}
				
				
				// Search members by occupation
				private void getListByOccupation()
				{
					Log.d("Init1 ", "in getListByEducation()");
					
					// get selected radio button from radioGroup
					     int genderMF = grpGender.getCheckedRadioButtonId();
					      
					     // find the radiobutton by returned id
					     rbGender = (RadioButton)findViewById(genderMF);
					     gender = (String) rbGender.getText();
						
					List<NameValuePair> parametres = new ArrayList<NameValuePair>();

					// Status 13 with the chosen occupation id under "occupation".
					parametres.add(new BasicNameValuePair("status", "13"));
					parametres.add(new BasicNameValuePair("gender", gender));
					parametres.add(new BasicNameValuePair("fage", fage.getText().toString()));
					parametres.add(new BasicNameValuePair("tage", tage.getText().toString()));
					parametres.add(new BasicNameValuePair("occupation", occupation_code));

					// Reply handling matches getList.
					jsonParser.makeHttpRequest(url_display_user,"GET", parametres, new JSONParser.Reply() { public void onReply(JSONObject json) {
					Log.d("URL ", json.toString());
					Log.d("Status ", "13");
					
					Log.d("gender ", gender);

					Log.d("All Users: ", url_display_user);

					try
					{
						Log.d("Init2 ", "try block");
						int success = json.getInt(TAG_SUCCESS1);

						if (success == 1)
						{
							Log.d("Init3 ", "if block");
							users = json.getJSONArray(TAG_PRODUCTS1);
							userArray = new ArrayList<MatrimonyMember>();
							int i = 1;
							for (int i1 = 0; i1 < users.length(); i1++)
							{
								
								JSONObject c = users.getJSONObject(i1);
								Log.d("Init3 ", "for loop");
								String mat_id = c.getString("mat_id");
								String first_name = c.getString("first_name");
								String last_name = c.getString("last_name");
								

								String age1 = c.getString("age");
								String filename = c.getString("filename");
								Log.d("file name", filename);

								filename = "https://app-server.example/msib2013/Kalikadevi/matrimony_imgs/"+ filename;
			                    Log.d("file url",filename);
			                    
								userArray.add(new MatrimonyMember(mat_id,first_name,last_name,age1,filename));

								i++;

							}

							userAdapter = new UserCustomAdapterMatrimonySearch(
									SearchMatrimonyActivity.this,R.layout.list_matrimony_search,userArray);
							listView1.setAdapter(userAdapter);

							for (MatrimonyMember m : userArray)
							{
								m.loadImage(userAdapter);
							}

						}
						else
						{

							AlertDialog.Builder dlgAlert = new AlertDialog.Builder(SearchMatrimonyActivity.this);
							dlgAlert.setMessage("No Record Found");
							dlgAlert.setTitle("Message");
							dlgAlert.setPositiveButton("OK", null);
							dlgAlert.setCancelable(true);
							dlgAlert.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface dialog,int which) {

											listView1.setVisibility(View.GONE);
										}
									});
							dlgAlert.create().show();

						}

					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
					Log.d("Init4 ", "end function");
					}});
				}
				
	
				
	public void viewMemberInfo(String listSelectedId1)
	{
		Log.d("in function", "in viewMemberInfo function");

		// Opens the profile screen for one member. The member id travels in the "userid" extra,
		// the key under which this screen receives the signed-in user's id; the username is not
		// passed on.
		Intent intent = new Intent(getBaseContext(),ViewMatMemberInfoActivity.class);

		intent.putExtra("userid", listSelectedId1);

		startActivity(intent);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back opens UserHomeActivity with the user extras, then the event still goes to the
		// default handling below.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, UserHomeActivity.class);

			intent.putExtra("username", username);
			intent.putExtra("userid", u_id);

			startActivity(intent);
		}

		return super.onKeyDown(keyCode, event);
	}

	// Background task loading the cities of the state
	public class spnCity extends AsyncTask<String, String, String>
	{

		/**
		 * Carries the reply's status from doInBackground to onPostExecute; it stays 0 when the
		 * reply cannot be parsed.
		 */
		int success1;

		// before starting background thread Show Progress Dialogue
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();


			pDialog = new ProgressDialog(SearchMatrimonyActivity.this);
			pDialog.setMessage("Loading....");
			pDialog.show();
			// Not cancelable, so the dialog stays up until onPostExecute dismisses it.
			pDialog.setCancelable(false);
		}

		// Fetching the city list in background thread
		protected String doInBackground(String... args)
		{
			// fill a new list: the spinner keeps its own until onPostExecute binds this one
			cityList = new ArrayList<HashMap<String, String>>();
			
			 // Fixed values are written here and replace the state picked in the State listener,
			 // so the request always carries state code 23.
			 state_name = "Maharashtra";
	            state_code = "23";
	            
			// Default Selected: City (Select)
    	    String c_id = "0";
    	    String c_name = "Select";
    	        HashMap<String, String> map1 = new HashMap<String, String>();
    	        map1.put("city_id", c_id);
    	        map1.put("city_name", c_name);
    	        cityList.add(map1);
			
			// Building Parameters
			List<NameValuePair> params2 = new ArrayList<NameValuePair>();
			// Status 3 asks the shared lookup script for the cities of the state id sent.
			params2.add(new BasicNameValuePair("s_id", state_code));
			params2.add(new BasicNameValuePair("status", "3"));
			
			Log.d("State name", state_name);
			Log.d("State code", state_code);

			JSONObject json2 = jsonParser.makeHttpRequest(URL_Spinner,"POST", params2);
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

						String city_id1 = c.getString("city_id");
						String city_name1 = c.getString("city_name");

						HashMap<String, String> map = new HashMap<String, String>();

						map.put("city_id", city_id1);
						map.put("city_name", city_name1);

						cityList.add(map);
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

			// The result value is not used; onPostExecute works from success1 and cityList.
			return null;
		}

		protected void onPostExecute(String result)
		{
			Log.d("On post spnCity", "In on post spnCity");
			// Success binds the filled list. Otherwise cityList, holding its Select row plus any
			// rows parsed before an error, is still bound, and City, Taluka and Village are moved
			// back to their first row.
			if(success1 == 1)
			{
				
				SimpleAdapter sAdap = new SimpleAdapter(
						SearchMatrimonyActivity.this,
						cityList,
						R.layout.spinner_view,
						new String[] { "city_id", "city_name" },
						new int[] { R.id.uid, R.id.name });

				City.setAdapter(sAdap);
			}
			else
			{
				City.setAdapter(new SimpleAdapter(SearchMatrimonyActivity.this, cityList, R.layout.spinner_view, new String[] { "city_id", "city_name" }, new int[] { R.id.uid, R.id.name }));
				City.setSelection(0);
				Taluka.setSelection(0);
				Village.setSelection(0);
				
			}
			
			pDialog.dismiss();


		}

	}

	// Background task loading the talukas of a city
	public class spnTaluka extends AsyncTask<String, String, String>
	{

		int success;

		// before starting background thread Show Progress Dialogue
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();


			pDialog = new ProgressDialog(SearchMatrimonyActivity.this);
			pDialog.setMessage("Loading Taluka....");
			pDialog.show();
			pDialog.setCancelable(false);
		}

		// Fetching the taluka list in background thread
		protected String doInBackground(String... args)
		{
			// fill a new list: the spinner keeps its own until onPostExecute binds this one
			talukaList = new ArrayList<HashMap<String, String>>();
			
			// args hold the city id and name passed by the City listener; only the id is sent.
			String city_code = args[0];
        	String s_city_name = args[1];
			
			// Default Selected: Taluka (Select)
    	    String tal_id = "0";
    	    String tal_name = "Select";
    	        HashMap<String, String> map1 = new HashMap<String, String>();
    	        map1.put("tal_id", tal_id);
    	        map1.put("tal_name", tal_name);
    	        talukaList.add(map1);
    	      
			
			// Building Parameters
			List<NameValuePair> params2 = new ArrayList<NameValuePair>();
			params2.add(new BasicNameValuePair("city_id", city_code));
			// Status 4 asks the shared lookup script for the talukas of that city id.
			params2.add(new BasicNameValuePair("status", "4"));
			
			Log.d("City id:-- ", city_code);
			Log.d("Status:-- ", "4");

			JSONObject json3 = jsonParser.makeHttpRequest(URL_Spinner,"POST", params2);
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

						String tal_id1 = c.getString("tal_id");
						String tal_name1 = c.getString("tal_name");

						HashMap<String, String> map = new HashMap<String, String>();

						map.put("tal_id", tal_id1);
						map.put("tal_name", tal_name1);

						talukaList.add(map);
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(String result)
		{
			Log.d("On post spnCity", "In on post spnCity");
			
			// The dialog is dismissed before binding here, unlike the city and village tasks,
			// which dismiss it last.
			pDialog.dismiss();
			
			if(success == 1)
			{
				SimpleAdapter sAdap = new SimpleAdapter(
						SearchMatrimonyActivity.this, talukaList,
						R.layout.spinner_view,
						new String[] { "tal_id", "tal_name" },
						new int[] { R.id.uid, R.id.name });

				Taluka.setAdapter(sAdap);
			}
			else
			{
				// Failure binds an empty ArrayAdapter, so Taluka shows no rows even though
				// talukaList holds its Select row; Village is moved to its first row.
				ArrayAdapter<CharSequence> adpTaluka = new ArrayAdapter<CharSequence>(SearchMatrimonyActivity.this,android.R.layout.simple_spinner_item);
				Taluka.setAdapter(adpTaluka);
				Taluka.setSelection(0);
				Village.setSelection(0);
			}
		}

	}
	
		// Background task loading the villages of a taluka
		public class spnVillage extends AsyncTask<String, String, String>
		{

			int success;

			// before starting background thread Show Progress Dialogue
			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();


				pDialog = new ProgressDialog(SearchMatrimonyActivity.this);
				pDialog.setMessage("Loading Villages....");
				pDialog.show();
				pDialog.setCancelable(false);
			}

			// Fetching the village list in background thread
			protected String doInBackground(String... args)
			{
				// fill a new list: the spinner keeps its own until onPostExecute binds this one
				villageList = new ArrayList<HashMap<String, String>>();
				
				// args hold the taluka id and name passed by the Taluka listener; the id is sent
				// and logged.
				String taluka_code = args[0];
				String taluka_name = args[1];
				
				// Default Selected: Village (Select)
				String v_id = "0";
				String v_name = "Select";
				HashMap<String, String> map1 = new HashMap<String, String>();
				map1.put("v_id", v_id);
				map1.put("v_name", v_name);
				villageList.add(map1);
	    	      
				
				// Building Parameters
				List<NameValuePair> params2 = new ArrayList<NameValuePair>();
				params2.add(new BasicNameValuePair("tal_id", taluka_code));
				// Status 5 asks the shared lookup script for the villages of that taluka id.
				params2.add(new BasicNameValuePair("status", "5"));
				
				Log.d("Taluka id:-- ", taluka_code);
				Log.d("Status:-- ", "5");

				JSONObject json4 = jsonParser.makeHttpRequest(URL_Spinner,"POST", params2);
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

							String v_id1 = c.getString("v_id");
							String v_name1 = c.getString("v_name");

							HashMap<String, String> map = new HashMap<String, String>();

							map.put("v_id", v_id1);
							map.put("v_name", v_name1);

							villageList.add(map);
						}
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}

				return null;
			}

			protected void onPostExecute(String result)
			{
				Log.d("On post spnVillage", "In on post spnVillage");
				
				// Success binds the filled villageList; failure leaves Village with an empty
				// adapter while villageList keeps its Select row.
				if(success == 1)
				{
					SimpleAdapter sAdap = new SimpleAdapter(
							SearchMatrimonyActivity.this,
							villageList,
							R.layout.spinner_view,
							new String[] { "v_id", "v_name" },
							new int[] { R.id.uid, R.id.name });

					Village.setAdapter(sAdap);
				}
				else
				{
					ArrayAdapter<CharSequence> adpVillage = new ArrayAdapter<CharSequence>(SearchMatrimonyActivity.this,android.R.layout.simple_spinner_item);
					Village.setAdapter(adpVillage);
				}
				
				
				pDialog.dismiss();


			}

		}
		
		// Background task loading the education list
		public class spnEducation extends AsyncTask<String, String, String>
		{

			int success;

			// before starting background thread Show Progress Dialogue
			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();


				// Unlike the location tasks, this dialog keeps the default cancelable setting.
				pDialog = new ProgressDialog(SearchMatrimonyActivity.this);
				pDialog.setMessage("Loading....");
				pDialog.show();
			}

			// Fetching the education list in background thread
			protected String doInBackground(String... args)
			{
				// a new list: the spinner keeps its own until onPostExecute binds this one
				educationList = new ArrayList<HashMap<String, String>>();
				// The Select row with id "0" goes first, so fetched education rows start at
				// position 1.
				String edu_id1 = "0";
				String edu_name1 = "Select";
				HashMap<String, String> map1 = new HashMap<String, String>();
				map1.put("edu_id", edu_id1);
				map1.put("edu_name", edu_name1);
				educationList.add(map1);

				
				// Building Parameters
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				
				Log.d("new tag","success 1");
				// No parameters are sent; the whole education list is requested.
				JSONObject json = jsonParser.makeHttpRequest(URL_EDUCATION, "POST",params);
				Log.d("assembly", "URL_COUNTRY");

				Log.d("new tag.........", "success 11");

				try
				{

					success = json.getInt(TAG_SUCCESS1);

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

					}

				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}

				return null;
			}

			protected void onPostExecute(String result)
			{
				Log.d("On post spnCity", "In on post spnEducation");
				
				// Both branches bind educationList, so on failure the spinner still offers the
				// Select row and any rows parsed before an error.
				if(success == 1)
				{
					SimpleAdapter sAdap = new SimpleAdapter(SearchMatrimonyActivity.this, educationList, R.layout.spinner_view,new String[] { "edu_id", "edu_name" },new int[] { R.id.uid, R.id.name });

					Education.setAdapter(sAdap);
				}
				else
				{
					Education.setAdapter(new SimpleAdapter(SearchMatrimonyActivity.this, educationList, R.layout.spinner_view,new String[] { "edu_id", "edu_name" },new int[] { R.id.uid, R.id.name }));
				}
				
				pDialog.dismiss();

			}

		}
		
				// Background task loading the occupation list
				public class spnOccupation extends AsyncTask<String, String, String>
				{

					int success;

					// before starting background thread Show Progress Dialogue
					@Override
					protected void onPreExecute()
					{
						super.onPreExecute();


						// As in spnEducation, this dialog keeps the default cancelable setting.
						pDialog = new ProgressDialog(SearchMatrimonyActivity.this);
						pDialog.setMessage("Loading....");
						pDialog.show();
					}

					// Fetching the occupation list in background thread
					protected String doInBackground(String... args)
					{
						// a new list: the spinner keeps its own until onPostExecute binds this one
						occupationList = new ArrayList<HashMap<String, String>>();
						// The Select row with id "0" goes first; its locals are then reused for
						// each fetched row.
						String occ_id = "0";
						String occ_name = "Select";
						HashMap<String, String> map1 = new HashMap<String, String>();
						map1.put("occ_id", occ_id);
						map1.put("occ_name", occ_name);
						occupationList.add(map1);

						
						// Building Parameters
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						
						Log.d("new tag","success 1");
						JSONObject json = jsonParser.makeHttpRequest(URL_OCCUPATION, "POST",params);
						Log.d("assembly", "URL_COUNTRY");

						Log.d("new tag.........", "success 11");

						try
						{

							// The status is kept in the field so onPostExecute can read it on the
							// UI thread.
							success = json.getInt(TAG_SUCCESS1);

							if (success == 1)
							{
								status = 1;
								products1 = json.getJSONArray(TAG_PRODUCTS1);

								for (int i1 = 0; i1 < products1.length(); i1++)
								{
									JSONObject c = products1.getJSONObject(i1);

									occ_id = c.getString("occ_id");
									occ_name = c.getString("occ_name");

									HashMap<String, String> map = new HashMap<String, String>();

									map.put("occ_id", occ_id);
									map.put("occ_name", occ_name);
									occupationList.add(map);
								}

							}

						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}

						return null;
					}

					protected void onPostExecute(String result)
					{
						// Both branches bind occupationList, so on failure the spinner offers the
						// Select row and any rows parsed before an error.
						if(success == 1)
						{
							SimpleAdapter sAdap = new SimpleAdapter(SearchMatrimonyActivity.this, occupationList, R.layout.spinner_view,new String[] { "occ_id", "occ_name" },new int[] { R.id.uid, R.id.name });

							Occupation.setAdapter(sAdap);
						}
						else
						{
							Occupation.setAdapter(new SimpleAdapter(SearchMatrimonyActivity.this, occupationList, R.layout.spinner_view,new String[] { "occ_id", "occ_name" },new int[] { R.id.uid, R.id.name }));
						}
						
						// Dismisses whichever dialog pDialog holds at this moment.
						pDialog.dismiss();

					}

				}

}
