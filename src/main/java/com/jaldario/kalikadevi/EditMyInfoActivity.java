/*
 * Loads a signed-in user's stored profile from the server into a paged registration form, lets the
 * user edit it, and posts the changes back. initializeFields binds the views, starts the
 * education, occupation and blood group lookups, and then requests the profile. When the profile
 * reply arrives, it fills the text fields and spinners and starts the country lookup, whose
 * selection listener chains the state, city, taluka and village lookups, each keyed on the name
 * picked one level up. The many String fields are shared state: the profile reply, the spinner
 * listeners and the Save handler write them, and the update task reads them when it posts. The
 * Next and Previous buttons page through one layout by switching groups of views between visible
 * and gone.
 */
package com.jaldario.kalikadevi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener only for the birth date and marriage date fields, which
 * setDateTimeField registers; every button gets its own anonymous listener in initializeFields.
 */
public class EditMyInfoActivity extends Activity implements View.OnClickListener{
	TextView TextInfo;
	/**
	 * Text inputs bound in initializeFields. UName and Pass are hidden at once and never made
	 * visible on any page here, yet the Save handler still reads their text and the update task
	 * posts it.
	 */
	EditText FirstName, MiddleName, LastName, UName, Pass, Age,  Address1, Address2, Email,
	MobNo,DOB,SelDate1, Village_name, CPass, FNameMarathi, LNameMarathi, MNameMarathi;
	Button Save, Next, NextRes, PreviousRes, Previous, NextOther, PreviousOther, btnDob;
	/**
	 * Lookup spinners. Each is backed by one of the list fields below, whose entries hold an id
	 * key and a name key, so the position a listener receives is an index into that list.
	 */
	Spinner BloodGrp, Occupation, SubOccupation, Education, Country,City, FamilyHead, 
	Taluka, Village, State;
	private int year;
	/**
	 * Only grp3 and grp5 are read, by the Save handler: grp3 supplies genderText and grp5 supplies
	 * marriedText.
	 */
	RadioGroup grp1,grp2,grp3,grp4,grp5,grp6,grp7;
	/**
	 * Rows toggled by the page methods; tr1 to tr4 are bound in initializeFields.
	 */
	TableRow tr1, tr2, tr3, tr4, tr5,trBtn1,trBtn2,trBtn3,trBtn4,trBtn5;
	boolean result;
	private Calendar cal; 
	private int day; 
	private int month;
	/**
	 * Shared form state, written by the profile reply, the spinner listeners and the Save handler,
	 * then read by the update task. The *_cd and *_name1 values hold the profile's stored location
	 * codes and names, which seed the first entry of each location list.
	 */
	String fnamemarathi,mnamemarathi,lnamemarathi, firstname,middlename,lastname, username, uname, pass, mobno, 
	address1, address2, email, dob, age, genderText, marriedText,bloodgrp_code,country,s_cd,taluka_code,
	edu_code,bld_id,state, city, village, education, seldate1, taluka,
	edu_name, occu_code,occupation,subocc_code,u_id,cpass,c_cd,c_name1,s_name1,t_cd,ci_cd,ci_name1,t_name1,v_cd,v_name1,
	country_code,country_name,state_code,state_name,city_code,city_name,taluka_name,village_code,village_name;
	Connection connect; 
	int status;
	RadioButton genderButton,Female,marriedButton,No,radiosex;
	/**
	 * Server endpoints. Every request here is a POST of form parameters through jsonParser, and
	 * each reply is read as a JSON object whose status sits under "code" or under "success1".
	 */
	private static final String URL_VILLAGE = "https://backend.example/msib2013/Kalikadevi/getvillage.php";
	private static final String URL_TALUKA = "https://backend.example/msib2013/Kalikadevi/gettaluka.php";
	private static final String URL_COUNTRY = "https://backend.example/msib2013/Kalikadevi/getcountry.php";
	private static final String URL_STATE = "https://backend.example/msib2013/Kalikadevi/getstate.php";
	private static final String URL_CITY = "https://backend.example/msib2013/Kalikadevi/getcity.php";
	private static final String URL_EDUCATION = "https://backend.example/msib2013/Kalikadevi/geteducation.php";
	private static final String URL_OCCUPATION = "https://backend.example/msib2013/Kalikadevi/getoccupation.php";
	private static final String URL_BLOOD_GROUP = "https://backend.example/msib2013/Kalikadevi/getbloodgrp.php";
	private static final String URL_INSERT_DATA = "https://backend.example/msib2013/Kalikadevi/insert_data1.php";
	private static final String URL_GET_USER = "https://backend.example/msib2013/Kalikadevi/getuser.php";
	private static final String URL_CHECK_MOBILE= "https://backend.example/msib2013/Kalikadevi/checkmobno.php";
	private static final String URL_EDIT_MY_INFO = "https://backend.example/msib2013/Kalikadevi/editMyInfo.php";
	/**
	 * One progress dialog shared by both tasks: each onPreExecute replaces it, and the matching
	 * onPostExecute dismisses it.
	 */
	ProgressDialog pDialog;
	// JSON Node names
	private static final String TAG_SUCCESS6 = "success6";
	/**
	 * Lookup replies report their status under success1 and carry their rows in the products1
	 * array.
	 */
	private static final String TAG_SUCCESS1 = "success1";
	private static final String TAG_PRODUCTS1 = "products1";
	private static final String TAG_PRODUCTS6 = "assemblyconstituency";
	/**
	 * Holds whichever reply array was parsed last. Every reply handler reassigns it before
	 * looping, so it carries nothing from one reply to the next.
	 */
	JSONArray products6 = null; 
	JSONArray products1= null;
	/**
	 * One parser serves all requests. The overload taking a Reply hands the parsed JSON to its
	 * onReply callback, while the three-argument overload returns it to the caller.
	 */
	JSONParser jsonParser = new JSONParser();
	/**
	 * Spinner backing lists. Index 0 of each is an entry added before its request is sent: id "0"
	 * with "Select" for education, occupation and blood group, and the profile's stored entry for
	 * the location lists. Server rows therefore start at index 1.
	 */
	ArrayList<HashMap<String, String>> bldgrpList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> educationList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> countryList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> stateList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> cityList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> talukaList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> villageList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> occupationList = new ArrayList<HashMap<String, String>>();
	private static final String EMAIL_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	/**
	 * Three digits, a hyphen and seven digits, as in "022-1234567".
	 */
	private static final String PHONE_REGEX = "\\d{3}-\\d{7}";
	SessionManagement session;
	private DatePickerDialog marriageDatePickerDialog;
	private DatePickerDialog dobPickerDialog;
	/**
	 * Formats picked dates as yyyy-MM-dd; Locale.US keeps the digits ASCII whatever the device
	 * locale.
	 */
	private SimpleDateFormat dateFormatter;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration);
		// Turns off StrictMode's thread checks, so disk or network work on the main thread is not
		// reported as a violation.
		StrictMode.ThreadPolicy policy = 
				new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy); 
				initializeFields();
				setDateTimeField();
				// Creating the formatter after the dialogs is enough, because the dialog callbacks
				// read it only when a date is actually picked.
				dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	}
	/**
	 * Registers the activity as the click listener for the two date fields and builds one picker
	 * for each, both opening on today's date; onClick shows them.
	 */
	private void setDateTimeField() {
		DOB.setOnClickListener(this);	
		SelDate1.setOnClickListener(this);
	 
		Calendar newCalendar = Calendar.getInstance();
		dobPickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
	 
			// monthOfYear is 0-based as in Calendar, so it is passed on plus one to match the
			// 1-based current month that calculateage derives.
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar newDate = Calendar.getInstance();
				newDate.set(year, monthOfYear, dayOfMonth);
				DOB.setText(dateFormatter.format(newDate.getTime()));
				calculateage(year,monthOfYear+1,dayOfMonth);
			}
			
	 
		},newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
	 
	marriageDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
	 
			// The marriage date is only written to its field; no age or other value is derived
			// from it.
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar newDate = Calendar.getInstance();
				newDate.set(year, monthOfYear, dayOfMonth);
				SelDate1.setText(dateFormatter.format(newDate.getTime()));
			}
	 
		},newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
	}
	/**
	 * Fetches the stored profile for u_id with status 1 and, in the reply callback, copies it into
	 * the shared fields and the form. If the reply holds several rows, each overwrites the
	 * previous one, so the last row wins. The three lookup spinners are positioned by id through
	 * positionOf. A list still holding only its placeholder yields position 0, so that spinner
	 * stays on "Select".
	 */
	private void setData() {
		Log.d("setdata1", "in set data function");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userid", u_id));
			params.add(new BasicNameValuePair("status", "1"));
			// The callback form of makeHttpRequest delivers the reply to onReply, and every form
			// update below happens inside that callback.
			jsonParser.makeHttpRequest(URL_EDIT_MY_INFO, "POST", params, new JSONParser.Reply() { public void onReply(JSONObject json) {
			Log.d("setdata1", "in set data function");
			try {
				Log.d("setdata2", "in set data try");
				// Any status other than 1, or a JSON error, leaves the form unfilled, but
				// getCountry1 below still runs and seeds the country list with whatever c_cd and
				// c_name1 hold at that moment.
				int success = json.getInt("code");
				Log.d("assembl222y1",
						"before ifffffff");
				if (success == 1) {
					Log.d("assembl222y1",
							"in ifffffff");
					products1 = json.getJSONArray (TAG_PRODUCTS1);
					Log.d("assembl222y1",
							"in ifffffff");
					for (int i1 = 0; i1 < products1
							.length(); i1++) {
						JSONObject c = products1
								.getJSONObject(i1);
						Log.d("setdata3",
								"in set data for loop");
						firstname = c.getString("first_name");
						middlename = c.getString("middle_name");
						lastname = c.getString("last_name");
						mobno = c.getString("mob_no");
						c.getString("is_married");
						address1 = c.getString("address1");
						address2 = c.getString("address2");
						email = c.getString("email_id");
						String edu = c.getString("education");
						String bld_grp = c.getString("blood_group");
						String occ = c.getString("occupation");
						// The stored location codes and names only seed the first entry of each
						// location list. country_code and its siblings are set by the spinner
						// listeners, and those are what update posts.
						c_cd = c.getString("country");
						s_cd = c.getString("state");
						ci_cd = c.getString("city");
						t_cd = c.getString("taluka");
						v_cd = c.getString("village");
						c_name1 = c.getString("country_name");
						s_name1= c.getString("state_name");
						ci_name1= c.getString("city_name");
						t_name1= c.getString("taluka_name");
						v_name1= c.getString("village_name");
						Log.d("user id",u_id);
						seldate1 = c.getString("date_of_marriage");
						Log.d("Country id",c_cd);
					//Set value to all edittext
						FirstName.setText(firstname);
						MiddleName.setText(middlename);
						MobNo.setText(mobno);
						LastName.setText(lastname);
						Address1.setText(address1);
						Address2.setText(address2);
						SelDate1.setText(seldate1);
						Email.setText(email);
						Education.setSelection(positionOf(educationList, "edu_id", edu));
					Occupation.setSelection(positionOf(occupationList, "occ_id", occ));
					BloodGrp.setSelection(positionOf(bldgrpList, "bloodgrp_id", bld_grp));
						Log.d("Country id",c_cd);
						Log.d("State id",s_cd);
						Log.d("City id",ci_cd);
						Log.d("Taluka id",t_cd);
					}
					Log.d("user id issssssss",u_id);
				} else {
					Log.d("ass555embly1",
							"in else");
					}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// the country list starts from the profile's own areas, so it is asked for once the profile is in
			getCountry1();
			}});
		}	
	// The position in the spinner's list of the item with that id; the "Select" item when there is none
	private int positionOf(ArrayList<HashMap<String, String>> list, String idKey, String id) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).get(idKey).equals(id)) {
				return i;
			}
		}
		return 0;
	}
	/**
	 * Derives whole years of age from the picked birth date and today, both with 1-based months,
	 * and writes the result into Age. It subtracts year, month and day separately, then takes a
	 * year off when this year's birthday is still ahead. For example, a birth in month 8 on day
	 * 20, thirty years back, checked on month 5 day 10, gives 30 years, -3 months and -10 days, so
	 * 29. Checked on month 8 day 20, it stays 30. A future birth date yields a negative number.
	 */
	private void calculateage(int year, int month,int day) {
		Log.d("calculate int", "Calculate age int function is called");
		Log.d("Selected year", String.valueOf(year));
		Log.d("Selected month", String.valueOf(month));
		Log.d("Selected day", String.valueOf(day));
		Date date = new Date();
		int cyear=0, cmonth=0 ,cdate=0;
		int f_years=0 , f_months=0,f_days=0;
		Log.d("-------","--------------------");
		Log.d("current date is ", dateFormatter.format(date));
		cyear = Calendar.getInstance().get(Calendar.YEAR);
		// Calendar months are 0-based, hence the +1 to line up with the caller's month.
		cmonth = Calendar.getInstance().get(Calendar.MONTH)+1;
		cdate = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		Log.d("Current year", String.valueOf(cyear));
		Log.d("Current month", String.valueOf(cmonth));
		Log.d("Current date", String.valueOf(cdate));
		Log.d("-------","--------------------");
		f_years = cyear-year;
		f_months = cmonth-month;
		f_days = cdate-day;
		Log.d("Diff year", String.valueOf(f_years));
		Log.d("Diff month", String.valueOf(f_months));
		Log.d("Diff day", String.valueOf(f_days));
		Log.d("-------","--------------------");
		// birthday not reached yet this year
		if(f_months<0||f_months==0&&f_days<0){
			f_years=f_years-1;
			Log.d("Actual years", String.valueOf(f_years));
			}
		Age.setText(String.valueOf(f_years));
		}
	@Override
    public void onClick(View view) {
        if(view == DOB) {
            dobPickerDialog.show();
        } else if(view == SelDate1) {
            marriageDatePickerDialog.show();
        }
    }
	/**
	 * Reads username and userid from the launching intent, which must carry extras because
	 * getExtras() returns null otherwise. It then binds every view and sends the lookup requests
	 * before the profile request. The page buttons below each hide the other groups and show one,
	 * while Save gathers, checks and posts the form.
	 */
	private void initializeFields() {
		Intent intent = getIntent();
		username = intent.getExtras().getString("username");
		u_id = intent.getExtras().getString("userid");  
		Log.d("assembly1","log1111 ");
		TextInfo =(TextView)findViewById(R.id.tvInfoName);
		FirstName = (EditText)findViewById(R.id.etFName);
		MiddleName = (EditText)findViewById(R.id.etMName);
		LastName = (EditText)findViewById(R.id.etLName);
		UName = (EditText)findViewById(R.id.etUname);
		UName.setVisibility(View.GONE); 
		Pass = (EditText)findViewById(R.id.etPassword);	
		Pass.setVisibility(View.GONE); 
		BloodGrp = (Spinner)findViewById(R.id.spnBloodgrp);
		DOB = (EditText)findViewById(R.id.etDOB);
		SelDate1 = (EditText)findViewById(R.id.etDOBIfYes);
		Age = (EditText)findViewById(R.id.etAge);
		Address1 = (EditText)findViewById(R.id.etAddress1);
		Address2 = (EditText)findViewById(R.id.etAddress2);
		Email = (EditText)findViewById(R.id.etEmail);
		MobNo = (EditText)findViewById(R.id.etMobNo);
		Country = (Spinner)findViewById(R.id.spnCountry);
		State = (Spinner)findViewById(R.id.spnState);
		Taluka = (Spinner)findViewById(R.id.spnTaluka);
		Village = (Spinner)findViewById(R.id.spnVillage);
		Occupation = (Spinner)findViewById(R.id.spnOccupation);
		SubOccupation =(Spinner)findViewById(R.id.spnSubOcc);
		Education = (Spinner)findViewById(R.id.spnEducation);
		City = (Spinner)findViewById(R.id.spnCity);
		grp1 = (RadioGroup)findViewById(R.id.rg1);
		grp2 = (RadioGroup)findViewById(R.id.rg2);
		grp3 = (RadioGroup)findViewById(R.id.rg3);
		grp5 = (RadioGroup)findViewById(R.id.rg5);
		grp6 = (RadioGroup)findViewById(R.id.rg6);
		grp7 = (RadioGroup)findViewById(R.id.rg7);
		tr1 = (TableRow)findViewById(R.id.tableRow1);
		tr2 = (TableRow)findViewById(R.id.tableRow2);
		tr3 = (TableRow)findViewById(R.id.tableRow3);
		tr4 = (TableRow)findViewById(R.id.tableRow4);
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		Save = (Button)findViewById(R.id.btnRegister);
		// The registration layout is reused for editing, so the submit button is relabelled.
		Save.setText("Update");
		Next = (Button)findViewById(R.id.btnNext);
		NextRes = (Button)findViewById(R.id.btnNextResi);
		NextOther = (Button)findViewById(R.id.btnNextOther);
		Previous = (Button)findViewById(R.id.btnBack1);
		PreviousRes = (Button)findViewById(R.id.btnBack2);
		PreviousOther = (Button)findViewById(R.id.btnBack3);
		// Each of these adds its placeholder entry before making its request, so the three lists
		// are never empty when setData's reply passes them to positionOf.
		getEducation();
		getOccupation();
		getBloodgrp();
		setData();
		Next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("activity2", "First next button");
				// Leaves the personal page only when the three names are present and made of
				// letters and spaces; checkPInfo puts the error on the first failing field.
				if(checkPInfo()){
					TextInfo.setText("Residential Information");
					visibilityGonePersonalinfo();
					visibleAddressPage();
				}
				
			}
		});
		Previous.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("activity2", "Go to personal clicked");
				TextInfo.setText("Personal Information");
				visibilityGoneAddressPage();
				visiblePersonalInfo();
			}
		});
		NextRes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("activity2", "Next of Resi");
				TextInfo.setText("Other Information");
				// tableRow9 ends up visible after all, because visibleOtherinfoPage shows it again
				// after visibilityGonePersonalinfo hides it.
				visibilityGonePersonalinfo();
				visibilityGoneAddressPage();
				visibleOtherinfoPage();
			}
		});
		PreviousRes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("activity2", "Go for address");
				TextInfo.setText("Residential Information");
				visibilityGonePersonalinfo();
				visibilityGoneOtherinfoPage();
				visibleAddressPage();
			}
		});
		// The last page shows the mobile and email fields with Save, while username and password
		// stay hidden.
		NextOther.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("activity2", "Next to other");
				TextInfo.setText("Registration Information");
				visibilityGonePersonalinfo();
				visibilityGoneAddressPage();
				visibilityGoneOtherinfoPage();
				visibleRegistrationPage();
			}
		});
		// Back from the last page: shows the other-info group and hides the registration group
		// last.
		PreviousOther.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("activity2", "Go for other");
				TextInfo.setText("Other Information");
				visibilityGonePersonalinfo();
				visibilityGoneOtherinfoPage();
				visibilityGoneAddressPage();
				visibleOtherinfoPage();
				visibilityGoneRegistrationPage();
			}
		});
		// Copies every field into the shared strings, then runs checkempty and, only if that
		// passes, verifyemail, before starting the update task. A bad email opens a dialog whose
		// OK returns focus to Email. A failing checkempty, having already set the field error,
		// adds a toast. The helper methods declared after onClick are members of this anonymous
		// listener, so only it can call them.
		Save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				firstname = FirstName.getText().toString(); 
				// This early check only marks the field; checkempty repeats it and is what blocks
				// the save.
				if(!firstname.matches("[a-zA-Z ]+")) {
				    FirstName.requestFocus();
				    FirstName.setError("ENTER ONLY ALPHABETICAL CHARACTER");
				   }
				middlename = MiddleName.getText().toString();
				// The watchers added here run on later edits of the field, not on this click, so
				// they have no say in whether this save goes ahead.
				MiddleName.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
					}
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
					}
					@Override
					public void afterTextChanged(Editable s) { 
					    validation.isValid(MiddleName,"[a-zA-Z ]+",
					      "invalid middle name",true);
					   }
				});
				lastname = LastName.getText().toString();
				LastName.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
					}
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
					}
					@Override
					public void afterTextChanged(Editable s) { 
					    validation.isValid(LastName,"[a-zA-Z ]+",
					      "invalid lastname",true);
					   }
				});
				uname = UName.getText().toString();
				pass = Pass.getText().toString();
				dob = DOB.getText().toString();
				// age is whatever Age shows, which calculateage fills when a birth date is picked;
				// it is not recomputed from DOB here.
				age = Age.getText().toString();
				seldate1 = SelDate1.getText().toString();
				address1 = Address1.getText().toString();
				address2 = Address2.getText().toString();
				email = Email.getText().toString();
				Email.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
					}
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
					}
					@Override
					public void afterTextChanged(Editable s) { 
					    validation.isEmailAddress(Email, false);
					}
				});	
				
				mobno = MobNo.getText().toString();
				// The checked ids are turned back into their buttons so their labels can be
				// posted; getCheckedRadioButtonId returns -1 when nothing in the group is checked.
				int radioMF=grp3.getCheckedRadioButtonId();
				int radioYN=grp5.getCheckedRadioButtonId();
				marriedButton =(RadioButton)findViewById(radioYN);
				marriedText=(String)marriedButton.getText();
				genderButton =(RadioButton)findViewById(radioMF);
				genderText=(String)genderButton.getText();
				if(checkempty()){
					if(verifyemail()){
				   			new update().execute();
				   			} else{
				   				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(EditMyInfoActivity.this);
		   						dlgAlert.setMessage("Invalid email id!");
		   						dlgAlert.setTitle("Message");
		   						dlgAlert.setPositiveButton("OK", null);
		   						dlgAlert.setCancelable(true);
		   						// A builder's later setPositiveButton replaces the earlier one, so
		   						// OK both closes the dialog and moves focus back to Email.
		   						dlgAlert.setPositiveButton("OK",
		   								new DialogInterface.OnClickListener() {
				   								public void onClick(DialogInterface dialog, int which) {
				   									Email.requestFocus();
		   							}
				   						});
		   						dlgAlert.create().show();
			   							}	
				   			} 			
			   		
		   			else{
		   				Toast.makeText(getBaseContext(), "Some fields are required. Try again!",
		   						Toast.LENGTH_LONG).show();
		   			}
				}	
		// An empty address passes, so the email field may be left blank; anything else must match
		// EMAIL_REGEX.
		@SuppressLint("NewApi")
		private boolean verifyemail() {
				return email.isEmpty() || email.matches(EMAIL_REGEX);		
			}

		// Posts the username and password to the mobile-check endpoint with status 2 and blocks
		// until the reply is parsed. It returns false when the server answers code 1, and true
		// otherwise, including when the reply cannot be read.
		private boolean verifyuser() {
			boolean result=true;
					Log.d("user function", "in function user");
					int success;
					List<NameValuePair> params1 = new ArrayList<NameValuePair>();
					params1.add(new BasicNameValuePair("username",uname)); 
					params1.add(new BasicNameValuePair("password",pass));
					params1.add(new BasicNameValuePair("status","2"));
					JSONObject json = jsonParser.makeHttpRequest(
							URL_CHECK_MOBILE, "POST", params1);
					Log.d("assembly", URL_CHECK_MOBILE);
					try {
						Log.d("try block user", "try block user");
						success = json.getInt("code");
						if (success == 1) {
							Log.d("try block", "if block verify user");					
							result=false;
						} else {
							Log.d("try block", "Else block verify user");
						}
					} catch (JSONException e) {
					e.printStackTrace();
					}
					return result;
				}
		// Posts the mobile number to the same endpoint with status 1 and blocks for the reply.
		// Code 1 gives false; any other code gives true and re-enables Save; a JSON error leaves
		// true without touching Save.
		private boolean verifyno() {
				int success;
				boolean result=true;
				Log.d("mob function", "in function after textchange");
				List<NameValuePair> params1 = new ArrayList<NameValuePair>();
				params1.add(new BasicNameValuePair("mobno", mobno));
				params1.add(new BasicNameValuePair("status", "1"));
				JSONObject json = jsonParser.makeHttpRequest(URL_CHECK_MOBILE, "POST", params1);
				Log.d("assembly", URL_CHECK_MOBILE);
				try {
					Log.d("try block after textchange", "try block after textchange");
					success = json.getInt("code");
					if (success == 1) {	
						Log.d("try block", "if block after textchange");
						result=false;
						}else {
								Log.d("try block", "Else block after textchange");	
								Save.setEnabled(true);
						}
				} catch (JSONException e) {
					e.printStackTrace();
					}
					return result;
				}
			@SuppressLint("NewApi")
		private boolean checkempty() {
				boolean result=false;
				if (firstname.isEmpty()){
					FirstName.requestFocus();
					FirstName.setError("First Name required");
					}
				else if (middlename.isEmpty()){
					MiddleName.requestFocus();
					MiddleName.setError("Middle Name required");
					}
		else if (lastname.isEmpty()){
			LastName.requestFocus();
			LastName.setError("Last Name required");
			}
		else if (mobno.isEmpty()){
			MobNo.requestFocus();
			MobNo.setError("Mob no required");
			}
	else if (!firstname.matches("[a-zA-Z ]+")) {
			FirstName.requestFocus();
			FirstName.setError("ENTER ONLY ALPHABETICAL CHARACTER");
			}
	else if(!middlename.matches("[a-zA-Z ]+")) {
		MiddleName.requestFocus();
		MiddleName.setError("ENTER ONLY ALPHABETICAL CHARACTER");
	  }
	else if(!lastname.matches("[a-zA-Z ]+")) {
		LastName.requestFocus();
		LastName.setError("ENTER ONLY ALPHABETICAL CHARACTER");
	  }
	else if (mobno.length() < 10){
		MobNo.requestFocus();
		MobNo.setError("Mobile no must have 10 digits");
	   } 
	else{
		result=true;
		}		
		return result;
	}
	// Posts the whole form to the insert endpoint, sending the chosen location names rather than
	// their codes, and shows a toast chosen by the reply's code; the request blocks until the
	// reply is parsed.
	private void select() {
		int success;
		Log.d("-------Selected Date is----- ",dob);
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("firstname", firstname));
					params.add(new BasicNameValuePair("middlename", middlename));
					params.add(new BasicNameValuePair("lastname", lastname));
					params.add(new BasicNameValuePair("username", uname));
					params.add(new BasicNameValuePair("password", pass));
					params.add(new BasicNameValuePair("bloodgrp", bloodgrp_code));
					params.add(new BasicNameValuePair("dob", dob));
					params.add(new BasicNameValuePair("age", age));
					params.add(new BasicNameValuePair("seldate1", seldate1));
					params.add(new BasicNameValuePair("address1", address1));
					params.add(new BasicNameValuePair("address2", address2));
					params.add(new BasicNameValuePair("email", email));
					params.add(new BasicNameValuePair("mobno", mobno));
					params.add(new BasicNameValuePair("status", "1"));
					params.add(new BasicNameValuePair("radiomf", genderText));
					params.add(new BasicNameValuePair("radioyn", marriedText));
					params.add(new BasicNameValuePair("country",country_name));
					params.add(new BasicNameValuePair("state",state_name));
					params.add(new BasicNameValuePair("city",city_name));
					params.add(new BasicNameValuePair("taluka",taluka_name));
					params.add(new BasicNameValuePair("village",village_name));
					params.add(new BasicNameValuePair("education",edu_code));
					params.add(new BasicNameValuePair("occupation",occu_code));
					params.add(new BasicNameValuePair("radiomf",genderText));
					params.add(new BasicNameValuePair("radioyn",marriedText));
					params.add(new BasicNameValuePair("status","1"));
					JSONObject json = jsonParser.makeHttpRequest(URL_INSERT_DATA, "POST", params);
					Log.d("assembly", "URL_COUNTRY");
					try {
						success = json.getInt("code");
						if (success == 1) {
							Toast.makeText(getBaseContext(),"Successfully registred!", Toast.LENGTH_SHORT).show();
					} else {
							Toast.makeText(getBaseContext(), "Sorry, Try Again",Toast.LENGTH_LONG).show();
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	 }
		});
	}
		/**
		 * Looks up the user by username and password with status 2. On code 1 it takes u_id from
		 * the returned rows, the last row winning, records the login in session and opens
		 * UserHomeActivity with username and userid extras. Any other code, or a reply that cannot
		 * be parsed, only logs.
		 */
		private void select1(){
			int success;

					// Building Parameters
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("username", uname));
					params.add(new BasicNameValuePair("password", pass));
					params.add(new BasicNameValuePair("status", "2"));

					JSONObject json = jsonParser.makeHttpRequest(
							URL_GET_USER, "POST", params);

					Log.d("assembly3331", URL_GET_USER);
					try {
						success = json.getInt("code");
						Log.d("assembl222y1",
								"before ifffffff");
					if (success == 1) {
						Log.d("assembl222y1",
								"in ifffffff");
						products1 = json.getJSONArray(TAG_PRODUCTS1);
						for (int i1 = 0; i1 < products1
								.length(); i1++) {
							JSONObject c = products1
									.getJSONObject(i1);
							u_id = c.getString("u_id");
							Log.d("user id",u_id);
						}
						
						Log.d("Select true","select true");
						 session.createLoginSession(uname, u_id);
					        Toast.makeText(getBaseContext(), "welcome"+ uname ,Toast.LENGTH_SHORT).show();
					        Intent intent= new Intent(getBaseContext(),UserHomeActivity.class);
							// sending data to next activity
						intent.putExtra("username", uname);
					    intent.putExtra("userid", u_id); 
					    startActivity(intent);
						Log.d("user id issssssss",u_id);
					} else {
						Log.d("ass555embly1",
								"in else");
						}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			    Log.d("assemb4444ly1","log11555511 ");
	} 
		/**
		 * Seeds bldgrpList with the "Select" entry, then requests the blood groups. The reply
		 * appends one entry per row and binds the list to the spinner through spinner_view, with
		 * the id shown in R.id.uid and the name in R.id.name. On a status other than 1 the spinner
		 * gets no adapter, but the listener is attached either way.
		 */
		private void getBloodgrp() {
			String bloodgrp_id = "0";
			String bloodgrp_name ="Select";
			HashMap<String, String> map1 = new HashMap<String, String>();
			map1.put("bloodgrp_id", bloodgrp_id);
			map1.put("bloodgrp_name", bloodgrp_name);
			bldgrpList.add(map1);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Log.d("new tag", "success 1");
			jsonParser.makeHttpRequest(URL_BLOOD_GROUP, "POST", params, new JSONParser.Reply() { public void onReply(JSONObject json) {
			Log.d("assembly", "URL_COUNTRY");
			Log.d("new tag.........", "success 11");
			try {
				int success = json.getInt(TAG_SUCCESS1);
				if (success == 1) {
					status = 1;
					products1 = json.getJSONArray (TAG_PRODUCTS1);
					for (int i = 0; i < products1.length(); i++) {
						JSONObject c = products1.getJSONObject(i);
						Log.d("For loop","in blood grp");
						String bloodgrp_id = c.getString("bloodgrp_id");
						String bloodgrp_name = c.getString("bloodgrp_name");
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("bloodgrp_id", bloodgrp_id);
						map.put("bloodgrp_name", bloodgrp_name);
						bldgrpList.add(map);
					}
					SimpleAdapter sAdap;
					sAdap = new SimpleAdapter(EditMyInfoActivity.this, bldgrpList,
							R.layout.spinner_view, new String[] {"bloodgrp_id", "bloodgrp_name",}, new int[] {
							R.id.uid, R.id.name });
					BloodGrp.setAdapter(sAdap);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
			BloodGrp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			   @Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						// Picking the placeholder sets bloodgrp_code to "0", and that is what
						// update posts when no group is chosen.
						bloodgrp_code = bldgrpList.get(pos).get("bloodgrp_id").toString();
				}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			}});
		}
		@SuppressLint("NewApi") 
		private boolean checkPInfo() {
		boolean result=false;
		if (FirstName.getText().toString().isEmpty()){
			FirstName.requestFocus();
			FirstName.setError("First Name required");
			}
		else if (MiddleName.getText().toString().isEmpty()){
			MiddleName.requestFocus();
			MiddleName.setError("Middle Name required");
			}
		else if (LastName.getText().toString().isEmpty()){
				LastName.requestFocus();
				LastName.setError("Last Name required");
				}
		else if (!FirstName.getText().toString().matches("[a-zA-Z ]+")) {
			FirstName.requestFocus();
			FirstName.setError("ENTER ONLY ALPHABETICAL CHARACTER");
			}
		else if(!MiddleName.getText().toString().matches("[a-zA-Z ]+")) {
		MiddleName.requestFocus();
		MiddleName.setError("ENTER ONLY ALPHABETICAL CHARACTER");
		}
		else if(!LastName.getText().toString().matches("[a-zA-Z ]+")) {
			LastName.requestFocus();
			LastName.setError("ENTER ONLY ALPHABETICAL CHARACTER");
			}
		else{
			result=true;
			}		
		return result;
		}	
		/**
		 * Hides the personal page. tableRow9 is also shown by visibleOtherinfoPage, so the order
		 * of page calls decides whether it stays hidden.
		 */
		public void visibilityGonePersonalinfo(){
			FirstName.setVisibility(View.GONE);
			MiddleName.setVisibility(View.GONE);
			LastName.setVisibility(View.GONE);
			DOB.setVisibility(View.GONE);
			Age.setVisibility(View.GONE);
			Next.setVisibility(View.GONE);
			findViewById(R.id.tableRow9).setVisibility(View.GONE);
			
		}
		/**
		 * Shows the personal page together with the gender group rg3 and its button row trBtn1.
		 */
		public void visiblePersonalInfo(){
			FirstName.setVisibility(View.VISIBLE);
			MiddleName.setVisibility(View.VISIBLE);
			LastName.setVisibility(View.VISIBLE);
			DOB.setVisibility(View.VISIBLE);
			Age.setVisibility(View.VISIBLE);
			Next.setVisibility(View.VISIBLE);
			findViewById(R.id.tableRow9).setVisibility(View.VISIBLE);	
			findViewById(R.id.rg3).setVisibility(View.VISIBLE);
			findViewById(R.id.trBtn1).setVisibility(View.VISIBLE);
		}
		/**
		 * Hides the residential page, including tblLayout2, which the other-info page shows as
		 * well.
		 */
		public void visibilityGoneAddressPage(){
			Log.d("visibilityGoneAddressPage", "visibilityGoneAddressPage");
			Address1.setVisibility(View.GONE);
			Address2.setVisibility(View.GONE);
			tr1.setVisibility(View.GONE);
			tr2.setVisibility(View.GONE);
			tr3.setVisibility(View.GONE);
			findViewById(R.id.tblLayout2).setVisibility(View.GONE);
			findViewById(R.id.tableRow4).setVisibility(View.GONE);
			findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
			findViewById(R.id.trBtn2).setVisibility(View.GONE);
		}
		/**
		 * Shows the residential page while hiding the blood group, occupation and education
		 * labels, which visibleOtherinfoPage shows again.
		 */
		public void visibleAddressPage(){
			Log.d("visibleAddressPage", "visibleAddressPage");
			Address1.setVisibility(View.VISIBLE);
			Address2.setVisibility(View.VISIBLE);
			tr2.setVisibility(View.VISIBLE);
			tr3.setVisibility(View.VISIBLE);
			findViewById(R.id.tvBloodGrp).setVisibility(View.GONE);
			findViewById(R.id.tvOccupation).setVisibility(View.GONE);
			findViewById(R.id.tvEducation).setVisibility(View.GONE);
			findViewById(R.id.tblLayout2).setVisibility(View.VISIBLE);
			findViewById(R.id.tableRow4).setVisibility(View.VISIBLE);
			findViewById(R.id.tableRowVlg).setVisibility(View.VISIBLE);
			findViewById(R.id.trBtn2).setVisibility(View.VISIBLE);
		}
		/**
		 * Shows the other-info page: education, occupation, blood group, the married group rg5
		 * with the marriage date, and its buttons, while hiding the gender group rg3.
		 */
		public void visibleOtherinfoPage(){
			Education.setVisibility(View.VISIBLE);
			Occupation.setVisibility(View.VISIBLE);
			BloodGrp.setVisibility(View.VISIBLE);
			SelDate1.setVisibility(View.VISIBLE);
			findViewById(R.id.tblLayout2).setVisibility(View.VISIBLE);
			findViewById(R.id.tvBloodGrp).setVisibility(View.VISIBLE);
			findViewById(R.id.tvOccupation).setVisibility(View.VISIBLE);
			findViewById(R.id.tvEducation).setVisibility(View.VISIBLE);
			findViewById(R.id.tableRow).setVisibility(View.VISIBLE);
			findViewById(R.id.tableRow6).setVisibility(View.VISIBLE);
			findViewById(R.id.tableRow7).setVisibility(View.VISIBLE);
			findViewById(R.id.tableRow9).setVisibility(View.VISIBLE);
			findViewById(R.id.rg5).setVisibility(View.VISIBLE);
			findViewById(R.id.rg3).setVisibility(View.GONE);
			findViewById(R.id.trBtn3).setVisibility(View.VISIBLE);
		}
		/**
		 * Hides the other-info inputs and buttons, leaving tblLayout2 and the label rows as they
		 * are.
		 */
		public void visibilityGoneOtherinfoPage(){
			Education.setVisibility(View.GONE);
			Occupation.setVisibility(View.GONE);
			BloodGrp.setVisibility(View.GONE);
			SelDate1.setVisibility(View.GONE);
			findViewById(R.id.rg5).setVisibility(View.GONE);
			findViewById(R.id.trBtn3).setVisibility(View.GONE);
		}	
		/**
		 * Shows the last page; username and password are hidden again each time it is shown.
		 */
		public void visibleRegistrationPage(){
			MobNo.setVisibility(View.VISIBLE);
			Email.setVisibility(View.VISIBLE);
			UName.setVisibility(View.GONE);
			Pass.setVisibility(View.GONE);
			Save.setVisibility(View.VISIBLE);
			PreviousOther.setVisibility(View.VISIBLE);
			findViewById(R.id.trBtn4).setVisibility(View.VISIBLE);
			
		}
		/**
		 * Undoes visibleRegistrationPage, hiding the last page's fields and buttons.
		 */
		public void visibilityGoneRegistrationPage(){
			MobNo.setVisibility(View.GONE);
			Email.setVisibility(View.GONE);
			UName.setVisibility(View.GONE); 
			Pass.setVisibility(View.GONE);		
			Save.setVisibility(View.GONE);
			PreviousOther.setVisibility(View.GONE);
			findViewById(R.id.trBtn4).setVisibility(View.GONE);
			
		}	
		/**
		 * Same flow as getBloodgrp, for occupations: a "0"/"Select" placeholder, server rows
		 * appended, the spinner bound, and occu_code tracked by the listener.
		 */
		private void getOccupation() {
			String occ_id = "0";
			String occ_name ="Select";
			HashMap<String, String> map1 = new HashMap<String, String>();
			map1.put("occ_id", occ_id);
			map1.put("occ_name", occ_name);
			occupationList.add(map1);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Log.d("new tag", "success 1");
			jsonParser.makeHttpRequest(URL_OCCUPATION, "POST", params, new JSONParser.Reply() { public void onReply(JSONObject json) {
			Log.d("assembly", "URL_COUNTRY");
			Log.d("new tag.........", "success 11");
			try {
				int success = json.getInt(TAG_SUCCESS1);
				if (success == 1) {
					status = 1;
					products1 = json.getJSONArray (TAG_PRODUCTS1);
					for (int i = 0; i < products1.length(); i++) {
						JSONObject c = products1.getJSONObject(i);
						String occ_id = c.getString("occ_id");
						String occ_name = c.getString("occ_name");
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("occ_id", occ_id);
						map.put("occ_name", occ_name);
						occupationList.add(map);
					}
					SimpleAdapter sAdap;
					sAdap = new SimpleAdapter(EditMyInfoActivity.this, occupationList,
							R.layout.spinner_view, new String[] {"occ_id", "occ_name",}, new int[] {
							R.id.uid, R.id.name });
					Occupation.setAdapter(sAdap);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Occupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
					occu_code = occupationList.get(pos).get("occ_id").toString();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			}});
		}	
		/**
		 * Same flow for education. Here the placeholder's name is also written to the shared
		 * edu_name up front, and the listener keeps both edu_name and edu_code.
		 */
		private void getEducation() {
			String edu_id ="0";
			edu_name ="Select";
			HashMap<String, String> map1 = new HashMap<String, String>();
			map1.put("edu_id", edu_id);
			map1.put("edu_name", edu_name);
			educationList.add(map1);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Log.d("new tag", "success 1");
			jsonParser.makeHttpRequest(URL_EDUCATION, "POST", params, new JSONParser.Reply() { public void onReply(JSONObject json) {
			Log.d("assembly", "URL_COUNTRY");
			Log.d("new tag.........", "success 11");
			try {
				int success = json.getInt(TAG_SUCCESS1);
				if (success == 1) {
					status = 1;
					products1 = json.getJSONArray (TAG_PRODUCTS1);
					for (int i = 0; i < products1.length(); i++) {
						JSONObject c = products1.getJSONObject(i);
						String edu_id = c.getString("edu_id");
						String edu_name = c.getString("edu_name");
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("edu_id", edu_id);
						map.put("edu_name", edu_name);
						educationList.add(map);
					}
					SimpleAdapter sAdap;
					sAdap = new SimpleAdapter(EditMyInfoActivity.this, educationList,
							R.layout.spinner_view, new String[] {"edu_id", "edu_name",}, new int[] {
							R.id.uid, R.id.name });
					Education.setAdapter(sAdap);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Education.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			   @Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
					edu_name = educationList.get(pos).get("edu_name").toString();
					edu_code = educationList.get(pos).get("edu_id").toString();
						   
				}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			}});
		}
		/**
		 * Starts the location cascade. The first country entry is the profile's own country, so
		 * the spinner opens on it, followed by the server's countries. Selecting a country
		 * rebuilds stateList, headed by the profile's own state, and requests the states for that
		 * country's name. The state listener does the same for cities, the city listener for
		 * talukas and the taluka listener for villages, so each level is refilled whenever the
		 * level above changes.
		 */
		private void getCountry1() {
			Log.d("assembly","In get country");
			HashMap<String, String> map1 = new HashMap<String, String>();
			map1.put("c_id", c_cd);
			map1.put("c_name", c_name1);
			countryList.add(map1);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Log.d("new tag", "success 1");
			jsonParser.makeHttpRequest(URL_COUNTRY, "POST", params, new JSONParser.Reply() { public void onReply(JSONObject json) {
			Log.d("assembly", URL_COUNTRY);
			Log.d("new tag.........", "success 11");
			try {
				int success = json.getInt(TAG_SUCCESS1);
				if (success == 1) {
					status = 1;
					products1 = json.getJSONArray (TAG_PRODUCTS1);
					for (int i = 0; i < products1.length(); i++) {
						JSONObject c = products1.getJSONObject(i);
						String c_id = c.getString("c_id");
						String c_name = c.getString("c_name");
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("c_id", c_id);
						map.put("c_name", c_name);
						countryList.add(map);
					}
					SimpleAdapter sAdap;
					sAdap = new SimpleAdapter(EditMyInfoActivity.this, countryList,
							R.layout.spinner_view, new String[] {"c_id", "c_name",}, new int[] {
							R.id.uid, R.id.name });
					Country.setAdapter(sAdap);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				}
			// Attached whether or not the lookup succeeded, and after the adapter, so a pick
			// always reads the countryList the spinner shows.
			Country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
					public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						Log.d("new tag......v...", "success 113");
						// A fresh list on each selection keeps states from an earlier country from
						// piling up; the adapter set below points at this new list.
						stateList = new ArrayList<HashMap<String, String>>();
						country_code =  countryList.get(pos).get("c_id").toString();
						country_name = countryList.get(pos).get("c_name").toString();
						HashMap<String, String> map1 = new HashMap<String, String>();
						map1.put("s_id", s_cd);
						map1.put("s_name", s_name1);
						stateList.add(map1);
						List<NameValuePair> params1 = new ArrayList<NameValuePair>();
						// The state request is keyed on the country's name rather than its code,
						// and each lower level does the same with its parent's name.
						params1.add(new BasicNameValuePair("countrynames",country_name));
						jsonParser.makeHttpRequest(URL_STATE, "POST", params1, new JSONParser.Reply() { public void onReply(JSONObject json1) {
						Log.d("booth","URL_STATE");
						Log.d("new tag.....dd....", "success 114");
						Log.d("Login attempt", json1.toString());
						try {
							int success = json1.getInt(TAG_SUCCESS1);
							if (success == 1) {
								status = 1;
								Log.d("new tagd.........", "success 115");
								products1 = json1.getJSONArray (TAG_PRODUCTS1);
								for (int i = 0; i < products1.length(); i++) {
									JSONObject c = products1.getJSONObject(i);
									String s_name = c.getString("s_name");
									String s_id = c.getString("s_id");
									HashMap<String, String> map = new HashMap<String, String>();
									map.put("s_id", s_id);
									map.put("s_name", s_name);
									stateList.add(map);
								}
								Log.d("new tagd..e.......", "success 1156");
								Log.d("get states list", "statessssss.......");
								SimpleAdapter sAdap;
								sAdap = new SimpleAdapter(EditMyInfoActivity.this, stateList,
										R.layout.spinner_view, new String[] {"s_id", "s_name",}, new int[] {
										R.id.uid, R.id.name });
								State.setAdapter(sAdap);
							} else {
								// With no states for this country, both State and City get empty
								// adapters, so no rows from an earlier country stay selectable.
								ArrayAdapter adpState = new ArrayAdapter(EditMyInfoActivity.this,
										android.R.layout.simple_spinner_item);
								State.setAdapter(adpState);
								ArrayAdapter adpCity= new ArrayAdapter(EditMyInfoActivity.this,
										android.R.layout.simple_spinner_item);
								City.setAdapter(adpCity);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						State.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {	
							// Same pattern one level down: a new cityList headed by the profile's
							// city, requested by the chosen state's name.
							cityList = new ArrayList<HashMap<String, String>>();
							state_code = stateList.get(pos).get("s_id").toString();
							state_name = stateList.get(pos).get("s_name").toString();
							HashMap<String, String> map1 = new HashMap<String, String>();
							map1.put("city_id", ci_cd);
							map1.put("city_name", ci_name1);
							cityList.add(map1);
							List<NameValuePair> params1 = new ArrayList<NameValuePair>();
							params1.add(new BasicNameValuePair("statenames",state_name));
							Log.d("State name",state_name);
							jsonParser.makeHttpRequest(URL_CITY, "POST", params1, new JSONParser.Reply() { public void onReply(JSONObject json1) {
							Log.d("new tag.....dd....", "success 114");
							Log.d("All Cities: ", json1.toString());
							try {
								int success = json1.getInt(TAG_SUCCESS1);
								if (success == 1) {
									status = 1;
									Log.d("new tagd.........", "success 115");
									products1 = json1.getJSONArray (TAG_PRODUCTS1);
									for (int i = 0; i < products1.length(); i++) {
										JSONObject c = products1.getJSONObject(i);
										String c_id = c.getString("city_id");
										String c_name = c.getString("city_name");
										HashMap<String, String> map = new HashMap<String, String>();
										map.put("city_id", c_id);
										map.put("city_name", c_name);
										cityList.add(map);
									}
									SimpleAdapter sAdap;
									sAdap = new SimpleAdapter(EditMyInfoActivity.this, cityList,
										R.layout.spinner_view, new String[] {"city_id", "city_name",}, new int[] {
										R.id.uid,R.id.name });
									City.setAdapter(sAdap);
								} else {
									ArrayAdapter adpCity= new ArrayAdapter(EditMyInfoActivity.this,
										android.R.layout.simple_spinner_item);
									City.setAdapter(adpCity);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								}
							City.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
									// A fresh talukaList for each city pick.
									talukaList = new ArrayList<HashMap<String, String>>();
									city_code = cityList.get(pos).get("city_id").toString();
									city_name = cityList.get(pos).get("city_name").toString();
									String tal_id = t_cd;
									String tal_name = t_name1;
										// A taluka code stored as the text "null" is replaced by
										// the usual "0"/"Select" head entry; state and city have
										// no such fallback and always head their list with the
										// stored values.
										if("null".equals(t_cd)){
											 tal_id = "0";
											 tal_name ="Select";
									}
									HashMap<String, String> map1 = new HashMap<String, String>();
									map1.put("tal_id", tal_id);
									map1.put("tal_name", tal_name);
									talukaList.add(map1);
									List<NameValuePair> params1 = new ArrayList<NameValuePair>();
									params1.add(new BasicNameValuePair("citynames",city_name));
									jsonParser.makeHttpRequest(URL_TALUKA, "POST", params1, new JSONParser.Reply() { public void onReply(JSONObject json1) {
									Log.d("All Taluka: ", json1.toString());
									try {
										int success = json1.getInt(TAG_SUCCESS1);
										if (success == 1) {
											status = 1;
											products1 = json1.getJSONArray (TAG_PRODUCTS1);	
											for (int i = 0; i < products1.length(); i++) {
											JSONObject c = products1.getJSONObject(i);
												String tal_id = c.getString("tal_id");
												String tal_name = c.getString("tal_name");
												HashMap<String, String> map = new HashMap<String, String>();
												map.put("tal_id", tal_id);
												map.put("tal_name", tal_name);
												talukaList.add(map);
												}
											SimpleAdapter sAdap;
											sAdap = new SimpleAdapter(EditMyInfoActivity.this, talukaList,
											R.layout.spinner_view, new String[] { "tal_id", "tal_name",}, new int[] {
											R.id.uid,R.id.name });
											Taluka.setAdapter(sAdap);
											} else {
											ArrayAdapter adpTaluka = new ArrayAdapter(EditMyInfoActivity.this,
											android.R.layout.simple_spinner_item);
											Taluka.setAdapter(adpTaluka);
											// Resets the selection on the emptied taluka spinner.
											Taluka.setSelection(0);
										}
										} catch (JSONException e) {
										e.printStackTrace();
										}
									Taluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
										@Override
										public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
										// A fresh villageList for each taluka pick.
										villageList = new ArrayList<HashMap<String, String>>();
										taluka_code = talukaList.get(pos).get("tal_id").toString();
										taluka_name = talukaList.get(pos).get("tal_name").toString();
										String v_id = v_cd;
										String v_name = v_name1;
										// The same "null" fallback as for the taluka.
										if("null".equals(v_cd)){
											 v_id = "0";
											 v_name ="Select";
									}
										HashMap<String, String> map1 = new HashMap<String, String>();
										map1.put("v_id", v_id);
										map1.put("v_name", v_name);
										villageList.add(map1);
										List<NameValuePair> params1 = new ArrayList<NameValuePair>();
										params1.add(new BasicNameValuePair("talukanames",taluka_name));
										jsonParser.makeHttpRequest(URL_VILLAGE, "POST", params1, new JSONParser.Reply() { public void onReply(JSONObject json1) {
										Log.d("All Village: ", json1.toString());
										try {
										int success = json1.getInt(TAG_SUCCESS1);
										if (success == 1) {
											status = 1;
											products1 = json1.getJSONArray (TAG_PRODUCTS1);
											for (int i = 0; i < products1.length(); i++) {
												JSONObject c = products1.getJSONObject(i);
												String v_id = c.getString("v_id");
												String v_name = c.getString("v_name");
												HashMap<String, String> map = new HashMap<String, String>();
												map.put("v_id", v_id);
												map.put("v_name", v_name);
												villageList.add(map);
											}
											SimpleAdapter sAdap;
											sAdap = new SimpleAdapter(EditMyInfoActivity.this, villageList,
												R.layout.spinner_view, new String[] { "v_id", "v_name",}, new int[] {
												R.id.uid,R.id.name });
											Village.setAdapter(sAdap);
										} else {
											ArrayAdapter adpVillage = new ArrayAdapter(EditMyInfoActivity.this,
												android.R.layout.simple_spinner_item);
											Village.setAdapter(adpVillage);
										}
										} catch (JSONException e) {
										e.printStackTrace();
										}
									Village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
										@Override
										public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
											// The end of the chain: a village pick only records
											// its code and name for update to post.
											village_code = villageList.get(pos).get("v_id").toString();
											village_name = villageList.get(pos).get("v_name").toString();
										}
										@Override
										public void onNothingSelected(AdapterView<?> arg0) {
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
								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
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
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
					});
				}});
			}
			/**
			 * Posts the edited form, with u_id and the location codes chosen in the spinners, to
			 * the edit endpoint while a progress dialog shows. On code 1 it opens UserHomeActivity
			 * and returns the success text. On any other code it shows a toast from the UI thread
			 * and returns null. On a parse error it returns the retry text.
			 */
			public class update extends AsyncTask<String, String, String> {
				/**
				 * These fields are never filled by this task; inside it they shadow the activity
				 * fields of the same names.
				 */
				String taluka;
				String village;
				String marriedText;
				String country,state,city,edu, bld_grp,occ;
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					pDialog = new ProgressDialog(EditMyInfoActivity.this);
					pDialog.setMessage("Updating data ....");
					pDialog.show();
				}
				protected String doInBackground(String...args) {
					Log.d("-------Selected Date is----- ",dob);
						 List<NameValuePair> params = new ArrayList<NameValuePair>();
						 params.add(new BasicNameValuePair("firstname", firstname));
						 params.add(new BasicNameValuePair("middlename", middlename));
						 params.add(new BasicNameValuePair("lastname", lastname));
						 params.add(new BasicNameValuePair("username", uname));
						 params.add(new BasicNameValuePair("password", pass));
						 params.add(new BasicNameValuePair("u_id", u_id));
						 params.add(new BasicNameValuePair("bloodgrp", bloodgrp_code));
						 params.add(new BasicNameValuePair("dob", dob));
						 params.add(new BasicNameValuePair("age", age));
						 params.add(new BasicNameValuePair("seldate1", seldate1));
						 params.add(new BasicNameValuePair("address1", address1));
						 params.add(new BasicNameValuePair("address2", address2));
						 params.add(new BasicNameValuePair("email", email));
						 params.add(new BasicNameValuePair("mobno", mobno));
						 params.add(new BasicNameValuePair("status", "1"));
						 params.add(new BasicNameValuePair("radiomf", genderText));
						 // Qualified with EditMyInfoActivity.this because the task's own
						 // marriedText field would otherwise shadow the value the Save handler
						 // read from the radio button.
						 params.add(new BasicNameValuePair("radioyn", EditMyInfoActivity.this.marriedText));
						 params.add(new BasicNameValuePair("country",country_code));
						 params.add(new BasicNameValuePair("state",state_code));
						 params.add(new BasicNameValuePair("city",city_code));
						 params.add(new BasicNameValuePair("taluka",taluka_code));
						 params.add(new BasicNameValuePair("village",village_code));
						 params.add(new BasicNameValuePair("education",edu_code));
						 params.add(new BasicNameValuePair("occupation",occu_code));
						 params.add(new BasicNameValuePair("radiomf",genderText));
						 params.add(new BasicNameValuePair("radioyn",EditMyInfoActivity.this.marriedText));
						 params.add(new BasicNameValuePair("status","2"));
						 // Blocks on the background thread until the reply is parsed.
						 JSONObject json = jsonParser.makeHttpRequest(URL_EDIT_MY_INFO, "POST", params);
						 Log.d("Url", URL_EDIT_MY_INFO);
						 Log.d("Result", json.toString());
						 try {
						 int success = json.getInt("code");
							if (success == 1) {
								Log.d("Result if", "In if");
								// The next screen is started here on the background thread, before
								// onPostExecute runs.
								Intent intent= new Intent(getBaseContext(),UserHomeActivity.class);
								intent.putExtra("userid", u_id); 
								// username is the one from the launching intent, not the text of
								// the hidden UName field.
								intent.putExtra("username", username);
								startActivity(intent);
								return "Successfully Updated";
								} else {
									Log.d("Result else", "In else");
									// toasts must be shown from the UI thread
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(getBaseContext(), "Sorry, Try Again",Toast.LENGTH_LONG).show();
										}
									});
								}
							} catch (JSONException e) {
							e.printStackTrace();
							return "Sorry, Try Again";
							}
					return null;
					}
				protected void onPostExecute(String result) {
					Log.d("On post update info", "Updated successfully update info");
					// Dismisses the dialog created in onPreExecute, whatever the outcome.
					pDialog.dismiss();
					// the outcome doInBackground returned, unless it showed its own
					if (result != null) Toast.makeText(getBaseContext(), result, Toast.LENGTH_LONG).show();
					}
				}
			/**
			 * A background version of the profile load: the same request, made with the blocking
			 * overload. doInBackground copies the profile into the shared fields and the task's
			 * own fields, and onPostExecute pushes it into the views on the UI thread. Unlike the
			 * setData method, it does not start getCountry1. It shares its name with that method:
			 * new setData() creates this task, while setData() calls the method.
			 */
			public class setData extends AsyncTask<String, String, String> {
				String taluka;
				String village;
				String marriedText;
				String country,state,city,edu, bld_grp,occ;
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					pDialog = new ProgressDialog(EditMyInfoActivity.this);
					pDialog.setMessage("Inserting data ....");
					pDialog.show();
				}
				protected String doInBackground(String...args) {
					int success;
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("userid", u_id));
					params.add(new BasicNameValuePair("status", "1"));
					JSONObject json = jsonParser.makeHttpRequest(
							URL_EDIT_MY_INFO, "POST", params);
					Log.d("setdata1", "in set data function");
					try {
						Log.d("setdata2", "in set data try");
						success = json.getInt("code");
						Log.d("assembl222y1",
								"before ifffffff");
						if (success == 1) {
							Log.d("assembl222y1",
									"in ifffffff");
							products1 = json.getJSONArray (TAG_PRODUCTS1);
							Log.d("assembl222y1",
									"in ifffffff");
							for (int i1 = 0; i1 < products1
									.length(); i1++) {
								JSONObject c = products1
										.getJSONObject(i1);
								Log.d("setdata3",
										"in set data for loop");
								firstname = c.getString("first_name");
								middlename = c.getString("middle_name");
								lastname = c.getString("last_name");
								mobno = c.getString("mob_no");
								// marriedText here is the task's own field, so the activity's
								// marriedText is left untouched.
								marriedText = c.getString("is_married");
								address1 = c.getString("address1");
								address2 = c.getString("address2");
								email = c.getString("email_id");
								edu = c.getString("education");
								bld_grp = c.getString("blood_group");
								occ = c.getString("occupation");
								country = c.getString("country");
								// The stored location codes and names are copied to the shared
								// *_cd and *_name1 fields that seed the first entry of each
								// location list.
								c_cd = country;
								state = c.getString("state");
								s_cd=state;
								city = c.getString("city");
								ci_cd=city;
								taluka= c.getString("taluka");
								t_cd=taluka;
								village = c.getString("village");
								v_cd=village;
								c_name1=c.getString("country_name");
								s_name1= c.getString("state_name");
								ci_name1= c.getString("city_name");
								t_name1= c.getString("taluka_name");
								v_name1= c.getString("village_name");
								Log.d("user id",u_id);
								seldate1 = c.getString("date_of_marriage");
								Log.d("Country id",country);
								Log.d("State id",state);
								Log.d("City id",city);
								Log.d("Taluka id",taluka);
								
							}
							Log.d("user id issssssss",u_id);
						} else {
							Log.d("ass555embly1",
									"in else");
							}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return null;
				}
				/**
				 * Runs on the UI thread, so the views can be written here; the spinner positions
				 * come from positionOf with the ids kept in this task's fields.
				 */
				protected void onPostExecute(String result) {
					Log.d("On post insert ppr", "Inserted successfully insert paper");
					pDialog.dismiss();
					FirstName.setText(firstname);
					MiddleName.setText(middlename);
					MobNo.setText(mobno);
					LastName.setText(lastname);
					Address1.setText(address1);
					Address2.setText(address2);
					SelDate1.setText(seldate1);
					Email.setText(email);
					Education.setSelection(positionOf(educationList, "edu_id", edu));
					Occupation.setSelection(positionOf(occupationList, "occ_id", occ));
					BloodGrp.setSelection(positionOf(bldgrpList, "bloodgrp_id", bld_grp));
					}
				}
}
