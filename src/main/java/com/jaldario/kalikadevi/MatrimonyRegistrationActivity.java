/*
 * Runs a multi-page form that registers a person for matrimony, either from scratch or prefilled
 * from one of the user's members listed by the server, and posts it with the picked photo, if any.
 * Startup reads the user's name and id from the launching intent, binds the views and starts
 * loading the blood group, education, occupation and state lists, each headed by a "Select" entry
 * whose id is "0". Choosing a state loads its cities, a city its talukas and a taluka its
 * villages, and each spinner selection stores the chosen id in a field. Next buttons validate a
 * page before hiding it and showing the next. Save copies the form into string fields, asks the
 * server off the UI thread whether the mobile number and then the person are already registered,
 * and only then calls insert, which posts those shared fields.
 */
package com.jaldario.kalikadevi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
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

public class MatrimonyRegistrationActivity extends Activity implements View.OnClickListener
{

	// Fields
	EditText FirstName;
	EditText MiddleName;
	EditText LastName;
	EditText SelDate1;
	EditText Age;
	EditText Address1;
	EditText Address2;
	EditText Village_name;
	EditText FNameMarathi;
	EditText MNameMarathi;
	EditText LNameMarathi;
	EditText Height;
	EditText Sal;
	EditText MobNo;
	EditText Email;
	EditText CPass;
	EditText DOB;
	RadioGroup grp1;
	RadioGroup grp2;
	RadioGroup grp3;
	RadioGroup grp4;
	RadioGroup grp5;
	RadioGroup grp6;
	RadioGroup grp7;

	/**
	 * Set on each Save to the checked button of grp3; its label becomes genderText, which insert
	 * posts as radiomf.
	 */
	RadioButton genderButton;
	RadioButton Female;
	RadioButton marriedButton;
	RadioButton No;
	RadioButton radiosex;
	/**
	 * Spinners backed by the map lists below; each adapter shows the id and name of every map, and
	 * a selection copies the map's id into the matching code field by position.
	 */
	Spinner BloodGrp;
	Spinner Country;
	Spinner State;
	Spinner Taluka;
	Spinner Village;
	Spinner City;
	Spinner Education;
	Spinner Occupation;
	Spinner FamilyHead;
	Spinner SubOccupation;

	TableRow tr1;
	TableRow tr2;
	TableRow tr3;
	TableRow tr4;
	TableRow tr5;
	TableRow trBtn1;
	TableRow trBtn2;
	TableRow trBtn3;
	TableRow trBtn4;
	TableRow trBtn5;

	/**
	 * Label of the checked gender button, read on Save and posted by insert.
	 */
	String genderText;
	String seldate1;
	/**
	 * Ids of the current spinner choices; "0" is the Select placeholder at index 0, which
	 * checkResinfo and checkOtherInfo refuse. insert posts them, and setData overwrites the blood
	 * group and education codes from a loaded member.
	 */
	String bloodgrp_code;
	String country_code;
	String city_code;
	String state_code;

	String taluka_code;
	String village_code;
	String edu_code;
	String occu_code;
	String subocc_code;
	/**
	 * Snapshots of the form, taken by the Save click or filled from a member by setData;
	 * verifyUser, checkNo and insert post these strings rather than reading the views, so they
	 * must be set before those run.
	 */
	String firstname;
	String middlename;
	String lastname;
	String fnamemarathi;
	String mnamemarathi;
	String lnamemarathi;
	String dob;
	String age;
	String address1;
	String address2;
	String email;
	String cpass;
	String pass;
	String uname;
	String mobno;
	String bld_id;
	String country;
	String state;
	String city;
	String taluka;
	String village;
	String occupation;
	String education;
	String height;
	String sal;

	/**
	 * Names of the current choices; the state, city and taluka names, not their ids, are what the
	 * next level's request sends.
	 */
	String city_name;
	String taluka_name;
	String village_name;
	String state_name;
	String edu_name;
	String type;
	String marriedText;
	/**
	 * Progress dialog created by LoadImage in onPreExecute and dismissed in onPostExecute on both
	 * the success and the failure path.
	 */
	ProgressDialog pDialog;

	JSONArray users = null;
	JSONArray products6 = null;
	/**
	 * Holds the array from the latest list or member reply; each handler reassigns it before
	 * looping, so its contents only mean something inside the handler that just filled it.
	 */
	JSONArray products1 = null;
	/**
	 * Shared client for every request: the three-argument makeHttpRequest returns the parsed reply
	 * to its caller, while the four-argument form hands it to a JSONParser.Reply callback.
	 */
	JSONParser jsonParser = new JSONParser();
	InputStream is = null;
	private Bitmap bitmap;
	/**
	 * Endpoint that lists the user's members; getList and getList1 post only the userid to it.
	 */
	private static String url_display_user = "https://portal.example/msib2013/Kalikadevi/viewfamilymember.php";
	/**
	 * One endpoint serves several actions chosen by the status parameter: 1 loads a member for
	 * setData, 2 stores the form for insert, 5 checks the person for verifyUser and 6 checks the
	 * mobile number for checkNo; each reply reports through the code key.
	 */
	private static final String URL_MATRIMONY = "https://portal.example/msib2013/Kalikadevi/matrimony.php";

	private static final String TAG_USERS = "userlist";

	private static final String URL_GET_USER = "https://portal.example/msib2013/Kalikadevi/getuser.php";
	private static final String URL_MATRIMONY_INSERT = "https://portal.example/msib2013/Kalikadevi/matrimony_insert.php";
	private static final String URL_COUNTRY = "https://portal.example/msib2013/Kalikadevi/getcountry.php";
	private static final String URL_STATE = "https://portal.example/msib2013/Kalikadevi/getstate.php";
	private static final String URL_CITY = "https://portal.example/msib2013/Kalikadevi/getcity.php";
	private static final String URL_EDUCATION = "https://portal.example/msib2013/Kalikadevi/geteducation.php";
	private static final String URL_OCCUPATION = "https://portal.example/msib2013/Kalikadevi/getoccupation.php";
	private static final String URL_BLOOD_GROUP = "https://portal.example/msib2013/Kalikadevi/getbloodgrp.php";

	private static final String URL_TALUKA = "https://portal.example/msib2013/Kalikadevi/gettaluka.php";
	private static final String URL_VILLAGE = "https://portal.example/msib2013/Kalikadevi/getvillage.php";
	/**
	 * Key of the array in every list reply and in the member reply read by setData.
	 */
	private static final String TAG_PRODUCTS1 = "products1";
	private static final String TAG_PRODUCTS6 = "assemblyconstituency";
	/**
	 * TAG_SUCCESS and TAG_SUCCESS1 both name the success1 key, so loaders using either read the
	 * same flag; a value of 1 means the array is present.
	 */
	private static final String TAG_SUCCESS1 = "success1";
	private static final String TAG_SUCCESS6 = "success6";
	private static final String TAG_SUCCESS = "success1";
	private static final String TAG_MESSAGE = "message";
	/**
	 * Accepts a local part of letters, digits, underscore, hyphen or plus in dot-separated groups,
	 * an at sign, a domain of such groups, and a final label of two or more letters.
	 */
	private static final String EMAIL_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	/**
	 * Matches exactly three digits, a hyphen and seven digits.
	 */
	private static final String PHONE_REGEX = "\\d{3}-\\d{7}";
	int status;// for checking returning status

	/* ----- for date field ------ */
	private SimpleDateFormat dateFormatter;
	/**
	 * Built once by setDateTimeField, it starts on the date current at that moment and is opened
	 * from onClick whenever DOB is tapped.
	 */
	private DatePickerDialog dobPickerDialog;

	// add items into spinner dynamically

	ArrayList<HashMap<String, String>> bldgrpList = new ArrayList<HashMap<String, String>>();
	/**
	 * Backing lists for the spinners; each starts with a placeholder map whose id is "0" and name
	 * "Select", followed by the reply entries, so a spinner position is an index into its list.
	 * cityList, talukaList and villageList are replaced with fresh lists whenever their parent
	 * level is picked.
	 */
	ArrayList<HashMap<String, String>> educationList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> countryList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> stateList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> cityList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> talukaList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> villageList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> occupationList = new ArrayList<HashMap<String, String>>();

	/**
	 * Rows for getList's SimpleAdapter; it is created once in initialise, so each getList call
	 * appends after any earlier rows.
	 */
	ArrayList<HashMap<String, String>> usersList;

	Button newregister;
	Button frommember;

	TextView TextInfo;
	// add image
	Button uploadimage;
	/**
	 * Request code for the gallery pick; onActivityResult acts only on results that carry it.
	 */
	private static int RESULT_LOAD_IMG = 1;
	/**
	 * Path and last path segment of the picked picture; fileName is also filled from a loaded
	 * member, posted by insert and reset to null for a new registration.
	 */
	String imgPath, fileName = null;
	/**
	 * Base64 text of the subsampled PNG made by encodeImage; null until a picture is picked in
	 * this screen, and setData does not set it.
	 */
	String encodedString = null;

	ImageView image;
	Button back;
	String username, u_id;

	ListView listmembers;

	/**
	 * Adapter over userArray that getList1 installs in listmembers, listing only members that pass
	 * its marital status and age filter.
	 */
	UserCustomAdapter2 userAdapter;
	ArrayList<User> userArray = new ArrayList<User>();

	Button Save;
	/**
	 * Id of the member the form was filled from by setData; null for a new registration, and
	 * posted as memberid by insert.
	 */
	String memberid = null;

	// buttons for Next & previous
	Button Next, NextRes, NextOther, NextPic, Previous, PreviousRes,
			PreviousOther, PreviousPic;

	/**
	 * Reads the caller's identity, binds the form and prepares the birth date picker.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_matrimony);
		// The launching intent must carry extras named username and userid; both are passed back
		// every time this screen starts UserHomeActivity.
		Intent int2 = getIntent();
		username = int2.getExtras().getString("username");
		u_id = int2.getExtras().getString("userid");
		initialise();
		setDateTimeField();
		// The formatter is created after the picker, which works because only onDateSet and
		// calculateage use it, and both run once a date has been chosen.
		dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	}

	/**
	 * Routes DOB taps to onClick and builds a date picker starting on today; a chosen date is
	 * written to DOB as year-month-day and turned into an age.
	 */
	private void setDateTimeField()
	{
		DOB.setOnClickListener(this);

		Calendar newCalendar = Calendar.getInstance();
		dobPickerDialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener()
				{

					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth)
					{
						Calendar newDate = Calendar.getInstance();
						newDate.set(year, monthOfYear, dayOfMonth);
						DOB.setText(dateFormatter.format(newDate.getTime()));
						// DatePicker months count from 0 while calculateage compares against a
						// current month counted from 1, so one is added here before the call.
						calculateage(year, monthOfYear + 1, dayOfMonth);
					}

				}, newCalendar.get(Calendar.YEAR),
				newCalendar.get(Calendar.MONTH),
				newCalendar.get(Calendar.DAY_OF_MONTH));

	}

	/**
	 * Computes whole years between the birth date, with month 1 to 12, and today, and writes them
	 * to the read-only Age field that checkPInfo later tests against 18.
	 */
	private void calculateage(int year, int month, int day)
	{
		Log.d("calculate int", "Calculate age int function is called");
		Log.d("Selected year", String.valueOf(year));
		Log.d("Selected month", String.valueOf(month));
		Log.d("Selected day", String.valueOf(day));
		Date date = new Date();
		Log.d("-------", "--------------------");
		Log.d("current date is ", dateFormatter.format(date));
		int cyear = 0, cmonth = 0, cdate = 0;
		int f_months = 0, f_years = 0, f_days = 0;
		cyear = Calendar.getInstance().get(Calendar.YEAR);
		cmonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
		cdate = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		Log.d("Current year", String.valueOf(cyear));
		Log.d("Current month", String.valueOf(cmonth));
		Log.d("Current date", String.valueOf(cdate));
		Log.d("-------", "--------------------");
		f_years = cyear - year;
		f_months = cmonth - month;
		f_days = cdate - day;
		Log.d("Diff year", String.valueOf(f_years));
		Log.d("Diff month", String.valueOf(f_months));
		Log.d("Diff day", String.valueOf(f_days));
		Log.d("-------", "--------------------");
		// The year difference counts a full year only once the birthday has passed this year.
		// Birth month 8 day 15 against current month 3 day 10 with a year difference of 24 gives
		// f_months -5, so the age becomes 23; in the birth month a day difference of -5 also drops
		// it, while a difference of 0 keeps 24.
		if (f_months < 0 || (f_months == 0 && f_days < 0))
		{
			f_years = f_years - 1;
			Log.d("Actual years", String.valueOf(f_years));

		}

		Age.setText(String.valueOf(f_years));
	}

	/**
	 * DOB is the only view given this listener, so the check just opens the date picker.
	 */
	@Override
	public void onClick(View v)
	{
		if (v == DOB)
		{
			dobPickerDialog.show();
		}
	}

	

	/**
	 * Binds the views, hides Height and Sal until the registration page, starts the state,
	 * education, occupation and blood group loads, and wires the buttons that drive the page flow.
	 */
	private void initialise()
	{
		// ------new buttons------

		newregister = (Button) findViewById(R.id.btnNewRegister);
		frommember = (Button) findViewById(R.id.btnFromMember);
		listmembers = (ListView) findViewById(R.id.listView1);
		usersList = new ArrayList<HashMap<String, String>>();

		// ------images------
		image = (ImageView) findViewById(R.id.imgViewPic);
		// ------put infos acc to pageno------
		TextInfo = (TextView) findViewById(R.id.tvInfoName);

		FirstName = (EditText) findViewById(R.id.etFName);
		MiddleName = (EditText) findViewById(R.id.etMName);
		LastName = (EditText) findViewById(R.id.etLName);
		Height = (EditText) findViewById(R.id.etHeight);
		Height.setVisibility(View.GONE);
		Sal = (EditText) findViewById(R.id.etSal);
		Sal.setVisibility(View.GONE);
		BloodGrp = (Spinner) findViewById(R.id.spnBloodgrp);
		DOB = (EditText) findViewById(R.id.etDOB);
		Age = (EditText) findViewById(R.id.etAge);
		// Age is filled only by calculateage or from a loaded member, never typed, so checkPInfo
		// can parse it as a number.
		Age.setEnabled(false);
		Address1 = (EditText) findViewById(R.id.etAddress1);
		Address2 = (EditText) findViewById(R.id.etAddress2);
		Email = (EditText) findViewById(R.id.etEmail);
		MobNo = (EditText) findViewById(R.id.etMobNo);
		Country = (Spinner) findViewById(R.id.spnCountry);
		State = (Spinner) findViewById(R.id.spnState);
		Taluka = (Spinner) findViewById(R.id.spnTaluka);
		Village = (Spinner) findViewById(R.id.spnVillage);
		Occupation = (Spinner) findViewById(R.id.spnOccupation);
		SubOccupation = (Spinner) findViewById(R.id.spnSubOcc);
		Education = (Spinner) findViewById(R.id.spnEducation);
		City = (Spinner) findViewById(R.id.spnCity);
		grp1 = (RadioGroup) findViewById(R.id.rg1);
		grp2 = (RadioGroup) findViewById(R.id.rg2);
		grp3 = (RadioGroup) findViewById(R.id.rg3);
		grp6 = (RadioGroup) findViewById(R.id.rg6);
		grp7 = (RadioGroup) findViewById(R.id.rg7);

		tr1 = (TableRow) findViewById(R.id.tableRow1);
		tr2 = (TableRow) findViewById(R.id.tableRow2);
		tr3 = (TableRow) findViewById(R.id.tableRow3);
		tr4 = (TableRow) findViewById(R.id.tableRow4);

		/* for images */
		Save = (Button) findViewById(R.id.btnRegister);
		uploadimage = (Button) findViewById(R.id.btnSaveImg1);
		back = (Button) findViewById(R.id.btnBack);

		/* for next and previous buttons */
		Next = (Button) findViewById(R.id.btnNext);
		NextRes = (Button) findViewById(R.id.btnNextResi);
		NextOther = (Button) findViewById(R.id.btnNextOther);
		NextPic = (Button) findViewById(R.id.btnNextPic);
		Previous = (Button) findViewById(R.id.btnBack1);
		PreviousRes = (Button) findViewById(R.id.btnBack2);
		PreviousOther = (Button) findViewById(R.id.btnBack3);
		PreviousPic = (Button) findViewById(R.id.btnBack4);

		// Each loader adds its Select entry and registers its selection listener at once; the
		// spinner's adapter appears only when that loader's reply has been handled.
		getState();
		getEducation();
		getOccupation();
		getBloodgrp();
		back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				Log.d("back button", "back button pressed.");
				// Returns by starting UserHomeActivity with the same username and userid.
				Intent i = new Intent(getBaseContext(), UserHomeActivity.class);
				i.putExtra("username", username);
				i.putExtra("userid", u_id);
				startActivity(i);
			}
		});

		newregister.setOnClickListener(new View.OnClickListener()
		{

			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0)
			{
				// Switches to the blank form: the buttons toggle so the active mode cannot be
				// chosen again, tblLayout2_1 is shown and tblLayout3_1, which frommember shows
				// with the member list, is hidden.
				frommember.setEnabled(true);
				newregister.setEnabled(false);
				findViewById(R.id.tblLayout2_1).setVisibility(View.VISIBLE);
				findViewById(R.id.tblLayout3_1).setVisibility(View.GONE);
				TextInfo.setText("Personal Information");
				// Clear previous fields
				FirstName.setText("");
				FirstName.requestFocus();
				MiddleName.setText("");
				MobNo.setText("");
				LastName.setText("");
				Address1.setText("");
				Address2.setText("");
				Email.setText("");
				DOB.setText("");
				Age.setText("");
				Height.setText("");
				Sal.setText("");
				Email.setText("");
				image.setImageDrawable(null);
				// Dropping memberid, fileName and encodedString keeps a later Save from sending a
				// previously loaded member's id or picture.
				memberid = null;
				fileName = null;
				encodedString = null;
				// Reset the spinner to initial position to select the first
				// country
				Country.setSelection(0);

				// Show the data for the first page
				visiblePersonalInfo();
				// Hide the data/view for the second page
				visibilityGoneAddressPage();
				// Hide the data/view for the third page
				visibilityGoneOtherinfoPage();
				// Hide image page view
				visibilityGoneImagePage();
				// Reseting the country,state,city positions
				Country.setSelection(0);
				// Resets the place spinners to the Select entry at position 0.
				State.setSelection(0);
				City.setSelection(0);

			}
		}); // -------end button new register-------

		frommember.setOnClickListener(new View.OnClickListener()
		{

			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0)
			{
				// Shows tblLayout3_1 and reloads the eligible members through getList1, which
				// rebuilds userArray on each call.
				newregister.setEnabled(true);
				frommember.setEnabled(false);
				findViewById(R.id.tblLayout2_1).setVisibility(View.GONE);
				findViewById(R.id.tblLayout3_1).setVisibility(View.VISIBLE);
				getList1();
			}
		});

		/* Click operation for next button in the first page */
		Next.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// checkPInfo marks the first failing field itself, so a false result simply keeps
				// this page.
				Log.d("activity2", "First next button");
				// Validation for the first page
				if (checkPInfo())
				{
					TextInfo.setText("Residencial Information");
					visibilityGonePersonalinfo();
					visibleAddressPage();
				}
			}
		});// -----------end of first button next-----------------------

		// Click event for the previous button in the second page
		Previous.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Log.d("activity2", "Go to personal clicked");
				TextInfo.setText("Personal Information");
				visibilityGoneAddressPage();
				visiblePersonalInfo();

			}
		});

		// Click event for the next button in the address page
		NextRes.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Log.d("activity2", "Next of Resi");

				// After the address page the other-information and registration groups are shown
				// together, so mobile number, email, height and salary share the screen with blood
				// group, education and occupation, which is why checkOtherInfo covers both.
				if (checkResinfo())
				{
					TextInfo.setText("Other Information");
					visibilityGonePersonalinfo();
					visibilityGoneAddressPage();
					visibleOtherinfoPage();
					visibleRegistrationPage();

				}

			}
		});

		// Click event for the previous button back to the address page
		PreviousRes.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Returns from the combined other-information view to the address page, hiding the
				// registration group as well.
				Log.d("activity2", "Go for address");
				TextInfo.setText("Address Information");
				visibilityGonePersonalinfo();
				visibilityGoneOtherinfoPage();
				visibilityGoneRegistrationPage();
				visibleAddressPage();

			}
		});

		/* Click event for the next button in other information page */
		NextOther.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Log.d("activity2", "Next to other");
				// NextOther shows only the registration group; both it and NextPic rerun
				// checkOtherInfo, since the mobile number and email it needs belong to that group.
				if (checkOtherInfo())
				{
					TextInfo.setText("Registration Information");
					visibilityGonePersonalinfo();
					visibilityGoneAddressPage();
					visibilityGoneOtherinfoPage();
					visibleRegistrationPage();

				}
			}
		});

		// Click event for the previous button in the third page
		PreviousOther.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Log.d("activity2", "Go for other");
				TextInfo.setText("Other Information");
				visibilityGonePersonalinfo();
				visibilityGoneOtherinfoPage();
				visibilityGoneAddressPage();
				visibleOtherinfoPage();
				visibilityGoneRegistrationPage();

			}
		});

		/* Click event for the next button to the picture page */
		NextPic.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Log.d("activity2", "Next to PIC");
				if (checkOtherInfo())
				{
					// The picture page shows the image view, the pick button and Save with its own
					// button row trBtn5.
					TextInfo.setText("Upload Pic");
					visibilityGonePersonalinfo();
					visibilityGoneAddressPage();
					visibilityGoneOtherinfoPage();
					visibilityGoneRegistrationPage();
					visibleImage();
				}
			}
		});

		// Click event for the previous button in the picture page
		PreviousPic.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Log.d("activity2", "Go for other");
				TextInfo.setText("Other Information");
				visibilityGonePersonalinfo();
				visibilityGoneAddressPage();
				visibilityGoneImagePage();
				// Back from the picture page restores the combined other-information and
				// registration view that NextRes shows.
				visibleOtherinfoPage();
				visibleRegistrationPage();

			}
		});

		/* Select Image */
		uploadimage.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Log.d("Select Image", "Select Image function");
				// ACTION_PICK on external image media lets the user choose a gallery picture; the
				// choice comes back to onActivityResult under RESULT_LOAD_IMG.
				Intent galleryIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				startActivityForResult(galleryIntent, RESULT_LOAD_IMG);
			}
		});

		Save.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Log.d("save button", "save button clicked");
				Log.d("filename1", "filename is" + fileName);
				// getCheckedRadioButtonId gives the checked button in grp3, whose label becomes
				// genderText.
				int radioMFID = grp3.getCheckedRadioButtonId();
				genderButton = (RadioButton) findViewById(radioMFID);

				// The views are read here on the UI thread so that the background checks and
				// insert work only on these string fields.
				firstname = FirstName.getText().toString();
				middlename = MiddleName.getText().toString();
				lastname = LastName.getText().toString();
				dob = DOB.getText().toString();
				age = Age.getText().toString();
				address1 = Address1.getText().toString();
				address2 = Address2.getText().toString();
				email = Email.getText().toString();
				mobno = MobNo.getText().toString();
				height = Height.getText().toString();
				sal = Sal.getText().toString();
				genderText = (String) genderButton.getText();
				Log.d("Gender",genderText);

				// the checks ask the server: off the UI thread, their answer on it
				new AsyncTask<Void, Void, Boolean>()
				{
					// Kept on the task so onPostExecute can tell a taken mobile number apart from
					// a taken person, because the Boolean result is false in both cases.
					boolean mobileFree;

					@Override
					protected Boolean doInBackground(Void... none)
					{
						mobileFree = checkNo();
						// The && stops before verifyUser when the number is taken, so the person
						// check runs only when the mobile number is free.
						return mobileFree && verifyUser();
					}

					@Override
					protected void onPostExecute(Boolean userFree)
					{
				// A false result while mobileFree is true means verifyUser found the person
				// already registered.
				if (mobileFree) // mobile no is not yet registered
				{
					if (userFree) // user is not yet registered
					{
						// insert posts the form and moves to UserHomeActivity once the server
						// confirms.
						insert();
					} else
					{
						AlertDialog.Builder dlgAlert = new AlertDialog.Builder(
								MatrimonyRegistrationActivity.this);
						dlgAlert.setMessage("User is already registered!");
						dlgAlert.setTitle("Message");
						dlgAlert.setPositiveButton("OK", null);
						dlgAlert.setCancelable(true);
						// This second setPositiveButton call replaces the first OK button, so
						// pressing Ok returns to UserHomeActivity with the same extras.
						dlgAlert.setPositiveButton("Ok",
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog,
											int which)
									{
										Intent i = new Intent(
												getBaseContext(),
												UserHomeActivity.class);
										i.putExtra("username", username);
										i.putExtra("userid", u_id);
										startActivity(i);
									}
								});
						dlgAlert.create().show();
					}
				} else
				{
					AlertDialog.Builder dlgAlert = new AlertDialog.Builder(
							MatrimonyRegistrationActivity.this);
					dlgAlert.setMessage("This mobile number is already registered!");
					dlgAlert.setTitle("Message");
					dlgAlert.setPositiveButton("OK", null);
					dlgAlert.setCancelable(true);
					// As above, the later button replaces the first, and pressing Ok leaves for
					// UserHomeActivity.
					dlgAlert.setPositiveButton("Ok",
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,
										int which)
								{
									Intent i = new Intent(getBaseContext(),
											UserHomeActivity.class);
									i.putExtra("username", username);
									i.putExtra("userid", u_id);
									startActivity(i);
								}
							});
					dlgAlert.create().show();
				}
					}
				}.execute();
			}
		});
	}

	// -----------verify user is already registered-----------
	private boolean verifyUser()
	{
		// Asks the server, with status 5, whether this person is already registered for the user,
		// by name parts, date of birth and mobile number; a code of 1 means registered and turns
		// the result false. It starts true, so a reply without code, which throws JSONException,
		// counts as not registered. It uses the form of makeHttpRequest that returns the reply
		// directly and is called from the Save task's doInBackground.
		boolean result = true;
		Log.d("user function", "in user vefify function");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("firstname", firstname));
		nameValuePairs.add(new BasicNameValuePair("middlename", middlename));
		nameValuePairs.add(new BasicNameValuePair("lastname", lastname));
		nameValuePairs.add(new BasicNameValuePair("dob", dob));
		nameValuePairs.add(new BasicNameValuePair("userid", u_id));
		nameValuePairs.add(new BasicNameValuePair("mobno", mobno));
		nameValuePairs.add(new BasicNameValuePair("status", "5"));
		JSONObject json = jsonParser.makeHttpRequest(URL_MATRIMONY, "POST",
				nameValuePairs);
		Log.d("URL", URL_MATRIMONY);
		try
		{
			Log.d("try block user", "try block user");
			int success = json.getInt("code");
			if (success == 1)
			{
				Log.d("try block", "if block verify user");
				result = false;
			} else
			{
				Log.d("try block", "Else block verify user");
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return result;
	}

	// -------------verify mobile no is already registered or not-----
	private boolean checkNo()
	{
		// Asks the server, with status 6, whether the mobile number is already registered for this
		// user; a code of 1 turns the result false, and a reply without code leaves it true. Like
		// verifyUser it waits on the direct reply and runs inside the Save task's doInBackground.
		boolean result = true;
		Log.d("user mobile function", "in mobile verification function");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("userid", u_id));
		nameValuePairs.add(new BasicNameValuePair("mobno", mobno));
		nameValuePairs.add(new BasicNameValuePair("status", "6"));
		JSONObject json = jsonParser.makeHttpRequest(URL_MATRIMONY, "POST",
				nameValuePairs);
		Log.d("URL", URL_MATRIMONY);
		try
		{
			Log.d("try block user", "try block user");
			int success = json.getInt("code");
			if (success == 1)
			{
				Log.d("try block", "if block verify user");
				result = false;
			} else
			{
				Log.d("try block", "Else block verify user");
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Hides the personal page's fields, its Next button and tableRow9; visiblePersonalInfo and
	 * visibleOtherinfoPage both show tableRow9 again.
	 */
	public void visibilityGonePersonalinfo()
	{
		Log.d("visibilityGonePersonalinfo", "visibilityGonePersonalinfo");
		FirstName.setVisibility(View.GONE);
		MiddleName.setVisibility(View.GONE);
		LastName.setVisibility(View.GONE);
		DOB.setVisibility(View.GONE);
		Age.setVisibility(View.GONE);
		Next.setVisibility(View.GONE);
		findViewById(R.id.tableRow9).setVisibility(View.GONE);
	}

	// visible personal information page
	public void visiblePersonalInfo()
	{
		// Shows the personal page together with the gender group rg3, which visibleOtherinfoPage
		// hides, and the page's button row trBtn1.
		Log.d("visiblePersonalInfo", "visiblePersonalInfo");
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

	// Hide address page
	public void visibilityGoneAddressPage()
	{
		// Hides the address fields and rows, including tblLayout2, which visibleOtherinfoPage
		// shows again for its spinners.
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

	public void visibleAddressPage()
	{
		// Shows the address page; tblLayout2 is used by the other-information page too, so the
		// occupation and education labels are hidden here and shown again by visibleOtherinfoPage.
		Log.d("visibleAddressPage", "visibleAddressPage");
		Address1.setVisibility(View.VISIBLE);
		Address2.setVisibility(View.VISIBLE);
		tr2.setVisibility(View.VISIBLE);
		tr3.setVisibility(View.VISIBLE);
		findViewById(R.id.tvOccupation).setVisibility(View.GONE);
		findViewById(R.id.tvEducation).setVisibility(View.GONE);
		findViewById(R.id.tblLayout2).setVisibility(View.VISIBLE);
		findViewById(R.id.tableRow4).setVisibility(View.VISIBLE);
		findViewById(R.id.tableRowVlg).setVisibility(View.VISIBLE);
		findViewById(R.id.trBtn2).setVisibility(View.VISIBLE);

	}

	// visibility of other information page
	public void visibleOtherinfoPage()
	{
		// Shows the blood group, education and occupation spinners with their labels and rows, and
		// reshows tblLayout2 and tableRow9 while hiding rg3, so the gender choice stays off this
		// page.
		Log.d("visibleOtherinfoPage", "visibleOtherinfoPage");
		Education.setVisibility(View.VISIBLE);
		Occupation.setVisibility(View.VISIBLE);
		BloodGrp.setVisibility(View.VISIBLE);
		findViewById(R.id.tblLayout2).setVisibility(View.VISIBLE);
		findViewById(R.id.tvBloodGrp).setVisibility(View.VISIBLE);
		findViewById(R.id.tvOccupation).setVisibility(View.VISIBLE);
		findViewById(R.id.tvEducation).setVisibility(View.VISIBLE);
		findViewById(R.id.tableRow6_1).setVisibility(View.VISIBLE);
		findViewById(R.id.tableRow6).setVisibility(View.VISIBLE);
		findViewById(R.id.tableRow7).setVisibility(View.VISIBLE);
		findViewById(R.id.tableRow9).setVisibility(View.VISIBLE);
		findViewById(R.id.rg3).setVisibility(View.GONE);
		findViewById(R.id.trBtn3).setVisibility(View.VISIBLE);

	}

	// Hide other information page
	public void visibilityGoneOtherinfoPage()
	{
		// Hides the three spinners, tableRow6_1 and the page's button row trBtn3.
		Log.d("visibilityGoneOtherinfoPage", "visibilityGoneOtherinfoPage");
		Education.setVisibility(View.GONE);
		Occupation.setVisibility(View.GONE);
		BloodGrp.setVisibility(View.GONE);

		findViewById(R.id.tableRow6_1).setVisibility(View.GONE);
		findViewById(R.id.trBtn3).setVisibility(View.GONE);
	}

	// Visibility of the registration Page
	public void visibleRegistrationPage()
	{
		// Shows mobile number, email, height and salary with PreviousOther and button row trBtn4;
		// Height and Sal start hidden from initialise.
		Log.d("visibleRegistrationPage()", "visibleRegistrationPage()");
		MobNo.setVisibility(View.VISIBLE);
		Email.setVisibility(View.VISIBLE);
		Height.setVisibility(View.VISIBLE);
		Sal.setVisibility(View.VISIBLE);
		PreviousOther.setVisibility(View.VISIBLE);
		findViewById(R.id.trBtn4).setVisibility(View.VISIBLE);
	}

	// Hide view of registration page

	public void visibilityGoneRegistrationPage()
	{
		// Hides the registration group and its button row trBtn4.
		Log.d("vibibilityGoneRegistrationPage",
				"vibibilityGoneRegistrationPage");
		MobNo.setVisibility(View.GONE);
		Email.setVisibility(View.GONE);
		Height.setVisibility(View.GONE);
		Sal.setVisibility(View.GONE);
		PreviousOther.setVisibility(View.GONE);
		findViewById(R.id.trBtn4).setVisibility(View.GONE);
	}

	// to visible image
	public void visibleImage()
	{
		// Shows the picture, the pick button, Save and button row trBtn5.
		Log.d("visibleImage()", "visibleImage()");
		image.setVisibility(View.VISIBLE);
		uploadimage.setVisibility(View.VISIBLE);
		Save.setVisibility(View.VISIBLE);
		findViewById(R.id.trBtn5).setVisibility(View.VISIBLE);
	}

	// invisible image
	public void visibilityGoneImagePage()
	{
		// Hides the picture page, including Save.
		Log.d("vibibilityGoneImage", "vibibilityGoneImage");
		image.setVisibility(View.GONE);
		uploadimage.setVisibility(View.GONE);
		Save.setVisibility(View.GONE);
		findViewById(R.id.trBtn5).setVisibility(View.GONE);
	}

	// Onclick field validation for personalinfo page
	@SuppressLint("NewApi")
	private boolean checkPInfo()
	{
		// Checks the personal page in a fixed order and stops at the first problem, focusing that
		// field and setting its error; true comes back only when every check passes. Emptiness is
		// checked before the age rule, so Integer.parseInt only sees a non-empty Age.
		boolean result = false;
		if (FirstName.getText().toString().isEmpty())
		{
			FirstName.requestFocus();
			FirstName.setError("First Name required");
		} else if (MiddleName.getText().toString().isEmpty())
		{
			MiddleName.requestFocus();
			MiddleName.setError("Middle Name required");
		} else if (LastName.getText().toString().isEmpty())
		{
			LastName.requestFocus();
			LastName.setError("Last Name required");
		} else if (DOB.getText().toString().isEmpty())
		{
			DOB.requestFocus();
			DOB.setError("Date of birth is required");
		} else if (Age.getText().toString().isEmpty())
		{
			Age.requestFocus();
			Age.setError("Age is required");
		} // Age condition
		else if (Integer.parseInt(Age.getText().toString()) < 18)
		{
			// An age of 17 stops here and 18 passes.
			Age.requestFocus();
			Age.setError("Age must be greate than or equal to 18");
		} else if (!(FirstName.getText().toString().matches("[a-zA-Z ]+")))
		{
			// Ensure the user can enter only AlphaBetcial tyepe
			FirstName.requestFocus();
			// The pattern [a-zA-Z ]+ allows only ASCII letters and spaces, so a name containing a
			// hyphen, apostrophe, digit or non-ASCII letter is refused.
			FirstName.setError("ENTER ONLY ALPHABETICAL CHARACTER");
		} else if (!(MiddleName.getText().toString().matches("[a-zA-Z ]+")))
		{
			// Ensure the user can enter only AlphaBetcial tyepe
			MiddleName.requestFocus();
			MiddleName.setError("ENTER ONLY ALPHABETICAL CHARACTER");
		} else if (!(LastName.getText().toString().matches("[a-zA-Z ]+")))
		{
			// Ensure the user can enter only AlphaBetcial tyepe
			LastName.requestFocus();
			LastName.setError("ENTER ONLY ALPHABETICAL CHARACTER");
		} else
		{
			result = true;
		}
		return result;
	}

	@SuppressLint("NewApi")
	private boolean checkResinfo()
	{
		// Requires Address1 and non-placeholder country, state and city codes, in that order. The
		// codes are compared with ==, which matches the placeholder because its "0" is the same
		// interned literal used here, while ids parsed from replies are separate String objects.
		// country_code holds India from getState unless a country selection in getCountry replaces
		// it.
		boolean result = false;
		if (Address1.getText().toString().isEmpty())
		{
			Address1.requestFocus();
			Address1.setError("Address1 is required");
		} else if (country_code == "0")
		{
			Country.requestFocus();

			Toast.makeText(getApplicationContext(), "Select Country",
					Toast.LENGTH_LONG).show();

		}

		else if (state_code == "0")
		{
			Toast.makeText(getApplicationContext(), "Select State",
					Toast.LENGTH_LONG).show();
		} else if (city_code == "0")
		{
			Toast.makeText(getApplicationContext(), "Select City",
					Toast.LENGTH_LONG).show();
		} else
		{
			result = true;
		}
		return result;
	}

	// Onclick field validation for Otherinfo page
	@SuppressLint("NewApi")
	private boolean checkOtherInfo()
	{
		// Requires the mobile number and email to be non-empty, then refuses the Select
		// placeholder for blood group, occupation and education in that order, using the same
		// reference comparison with "0" as checkResinfo; the first failure gets focus and a toast
		// or error.
		boolean result = false;
		if (MobNo.getText().toString().isEmpty())
		{
			MobNo.requestFocus();
			MobNo.setError("Mobile no is required");
		} else if (Email.getText().toString().isEmpty())
		{
			Email.requestFocus();
			Email.setError("Email id is required");
		} else if (bloodgrp_code == "0")
		{
			BloodGrp.requestFocus();
			Toast.makeText(getApplicationContext(), "Select Blood group",
					Toast.LENGTH_LONG).show();
		} else if (occu_code == "0")
		{
			Occupation.requestFocus();
			Toast.makeText(getApplicationContext(), "Select Occupation",
					Toast.LENGTH_LONG).show();
		} else if (edu_code == "0")
		{
			Education.requestFocus();
			Toast.makeText(getApplicationContext(), "Select Education",
					Toast.LENGTH_LONG).show();
		} else
		{
			result = true;
		}
		return result;

	}

	private boolean checkImage()
	{
		// Returns true only when both encodedString and fileName are set, as after a gallery pick;
		// a member loaded by setData carries a fileName but no encodedString, so it fails here.
		boolean result = false;

		Log.d("in checkimage", "in check image");
		if (encodedString == null)
		{
			Toast.makeText(getApplicationContext(), "Upload Imagez ",
					Toast.LENGTH_LONG).show();
		} else if (fileName == null)
		{
			Toast.makeText(getApplicationContext(), "Upload Image ",
					Toast.LENGTH_LONG).show();
		} else
		{
			result = true;
		}
		return result;
	}

	// get blood gp
	private void getBloodgrp()
	{
		// The Select placeholder with id "0" goes in first so spinner positions line up with
		// bldgrpList indexes once the reply entries are appended after it.
		String bloodgrp_id = "0";
		String bloodgrp_name = "Select";
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("bloodgrp_id", bloodgrp_id);
		map1.put("bloodgrp_name", bloodgrp_name);
		bldgrpList.add(map1);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		Log.d("new tag", "success 1");
		// The reply handler appends each entry of products1 and only then installs the adapter; on
		// a reply whose success1 is not 1 no adapter is set here.
		jsonParser.makeHttpRequest(URL_BLOOD_GROUP, "POST", params, new JSONParser.Reply() { public void onReply(JSONObject json) {
		Log.d("assembly", "URL_COUNTRY");
		Log.d("new tag.........", "success 11");

		try
		{
			// A reply missing success1 or products1 throws JSONException, which is logged and
			// leaves the list with just the placeholder.
			int success = json.getInt(TAG_SUCCESS);
			if (success == 1)
			{
				status = 1;
				{
					products1 = json.getJSONArray(TAG_PRODUCTS1);
					for (int i = 0; i < products1.length(); i++)
					{
						JSONObject c = products1.getJSONObject(i);
						Log.d("For loop", "in blood grp");
						String bloodgrp_id = c.getString("bloodgrp_id");
						String bloodgrp_name = c.getString("bloodgrp_name");

						HashMap<String, String> map = new HashMap<String, String>();
						map.put("bloodgrp_id", bloodgrp_id);
						map.put("bloodgrp_name", bloodgrp_name);
						bldgrpList.add(map);
					}

					/**
					 * Updating parsed JSON data into spinner
					 * */
					SimpleAdapter sAdap;
					sAdap = new SimpleAdapter(MatrimonyRegistrationActivity.this, bldgrpList,
							R.layout.spinner_view, new String[]
							{ "bloodgrp_id", "bloodgrp_name" }, new int[]
							{ R.id.uid, R.id.name });
					BloodGrp.setAdapter(sAdap);
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		}});

		// The listener is registered straight away; bloodgrp_code stays null until the spinner
		// reports a selection.
		BloodGrp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id)
			{
				// pos indexes bldgrpList directly because the adapter was built over that same
				// list.
				bloodgrp_code = bldgrpList.get(pos).get("bloodgrp_id")
						.toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});

	}

	// get occupation
	private void getOccupation()
	{
		// Same pattern as getBloodgrp: placeholder first, reply entries appended, adapter
		// installed on success, occu_code set by position.
		String occ_id = "0";
		String occ_name = "Select";
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("occ_id", occ_id);
		map1.put("occ_name", occ_name);
		occupationList.add(map1);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		Log.d("new tag", "success 1");
		// Entries keep their server order after the placeholder, so occupation ids only match
		// spinner positions when the reply lists them in id order starting at 1.
		jsonParser.makeHttpRequest(URL_OCCUPATION, "POST", params, new JSONParser.Reply() { public void onReply(JSONObject json) {
		Log.d("assembly", "URL_COUNTRY");
		Log.d("new tag.........", "success 11");

		try
		{
			int success = json.getInt(TAG_SUCCESS);
			if (success == 1)
			{
				status = 1;
				{
					products1 = json.getJSONArray(TAG_PRODUCTS1);
					for (int i = 0; i < products1.length(); i++)
					{
						JSONObject c = products1.getJSONObject(i);

						String occ_id = c.getString("occ_id");
						String occ_name = c.getString("occ_name");

						HashMap<String, String> map = new HashMap<String, String>();
						map.put("occ_id", occ_id);
						map.put("occ_name", occ_name);
						occupationList.add(map);
					}

					/**
					 * Updating parsed JSON data into spinner
					 * */
					SimpleAdapter sAdap;
					sAdap = new SimpleAdapter(MatrimonyRegistrationActivity.this, occupationList,
							R.layout.spinner_view, new String[]
							{ "occ_id", "occ_name" }, new int[]
							{ R.id.uid, R.id.name });
					Occupation.setAdapter(sAdap);
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		}});

		Occupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id)
			{
				// The chosen occupation id is what checkOtherInfo tests and insert posts as
				// occupation.
				occu_code = occupationList.get(pos).get("occ_id").toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});

	}

	// ---- get education ----

	private void getEducation()
	{
		// Same pattern as getBloodgrp, and it also sets the edu_name field to Select until the
		// first selection replaces it.
		String edu_id1 = "0";
		edu_name = "Select";
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("edu_id", edu_id1);
		map1.put("edu_name", edu_name);
		educationList.add(map1);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		Log.d("new tag", "success 1");
		jsonParser.makeHttpRequest(URL_EDUCATION, "POST", params, new JSONParser.Reply() { public void onReply(JSONObject json) {
		Log.d("assembly", "URL_COUNTRY");
		Log.d("new tag.........", "success 11");

		try
		{
			int success = json.getInt(TAG_SUCCESS);
			if (success == 1)
			{
				status = 1;
				{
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
					/**
					 * Updating parsed JSON data into spinner
					 * */
					SimpleAdapter sAdap;
					sAdap = new SimpleAdapter(MatrimonyRegistrationActivity.this, educationList,
							R.layout.spinner_view, new String[]
							{ "edu_id", "edu_name" }, new int[]
							{ R.id.uid, R.id.name });
					Education.setAdapter(sAdap);
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		}});

		Education.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id)
			{
				// Both the name and the id of the chosen education are kept; insert posts only
				// edu_code.
				edu_name = educationList.get(pos).get("edu_name").toString();
				edu_code = educationList.get(pos).get("edu_id").toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});

	}

	/*
	 * Loads the countries into the country spinner; selecting a country loads
	 * the states and, from a state, its cities
	 */
	private void getCountry()
	{
		// Loads countries through the direct form of makeHttpRequest, so the reply is parsed
		// before the adapter and listener are set up, then chains state and city loading off each
		// country selection in the same blocking way.
		String c_id = "0";
		String c_name = "Select";
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("c_id", c_id);
		map1.put("c_name", c_name);
		countryList.add(map1);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		Log.d("new tag", "success 1");
		JSONObject json = jsonParser.makeHttpRequest(URL_COUNTRY, "POST", params);
		Log.d("assembly", "URL_COUNTRY");
		Log.d("new tag.........", "success 11");

		try
		{
			int success = json.getInt(TAG_SUCCESS);
			if (success == 1)
			{
				status = 1;
				{
					products1 = json.getJSONArray(TAG_PRODUCTS1);
					for (int i = 0; i < products1.length(); i++)
					{
						JSONObject c = products1.getJSONObject(i);

						c_id = c.getString("c_id");
						c_name = c.getString("c_name");

						HashMap<String, String> map = new HashMap<String, String>();
						map.put("c_id", c_id);
						map.put("c_name", c_name);
						countryList.add(map);
					}

					/**
					 * Updating parsed JSON data into spinner
					 * */
					SimpleAdapter sAdap;
					// this is the activity here because the code is not inside an anonymous class.
					sAdap = new SimpleAdapter(this, countryList,
							R.layout.spinner_view, new String[]
							{ "c_id", "c_name" }, new int[]
							{ R.id.uid, R.id.name });
					Country.setAdapter(sAdap);
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		Country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id)
			{
				Log.d("new tag......v...", "success 113");
				// The chosen country id replaces the India value that getState put in
				// country_code.
				country_code = countryList.get(pos).get("c_id").toString();
				countryList.get(pos).get("c_name").toString();

				String s_id = "0";
				String s_name = "Select";
				HashMap<String, String> map1 = new HashMap<String, String>();
				map1.put("s_id", s_id);
				map1.put("s_name", s_name);
				stateList.add(map1);

				List<NameValuePair> params1 = new ArrayList<NameValuePair>();
				// The state request names India as countrynames, as getState does.
				params1.add(new BasicNameValuePair("countrynames", "India"));
				JSONObject json1 = jsonParser.makeHttpRequest(URL_STATE,
						"POST", params1);
				Log.d("booth", "URL_STATE");
				Log.d("new tag.....dd....", "success 114");
				Log.d("Login attempt", json1.toString());

				try
				{
					int success = json1.getInt(TAG_SUCCESS);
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

						/**
						 * Updating parsed JSON data into spinner
						 * */
						SimpleAdapter sAdap;
						sAdap = new SimpleAdapter(
								MatrimonyRegistrationActivity.this, stateList,
								R.layout.spinner_view, new String[]
								{ "s_id", "s_name" }, new int[]
								{ R.id.uid, R.id.name });

						State.setAdapter(sAdap);
					} else
					{
						// Without success the State and City spinners get empty ArrayAdapters, so
						// no entries from an earlier selection stay visible.
						ArrayAdapter adpState = new ArrayAdapter(
								MatrimonyRegistrationActivity.this,
								android.R.layout.simple_spinner_item);
						State.setAdapter(adpState);
						// Set the topmost selection as default selected value.
						State.setSelection(0);

						ArrayAdapter adpCity = new ArrayAdapter(
								MatrimonyRegistrationActivity.this,
								android.R.layout.simple_spinner_item);
						City.setAdapter(adpCity);
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				// The State listener is installed anew on every country selection and waits on
				// city replies in the same blocking way.
				State.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
				{

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int pos, long id)
					{
						// cityList is emptied before the placeholder goes in, so positions restart
						// at the new Select entry.
						cityList.clear();
						state_code = stateList.get(pos).get("s_id").toString();
						state_name = stateList.get(pos).get("s_name")
								.toString();

						String c_id = "0";
						String c_name = "Select";
						HashMap<String, String> map1 = new HashMap<String, String>();
						map1.put("city_id", c_id);
						map1.put("city_name", c_name);
						cityList.add(map1);

						List<NameValuePair> params2 = new ArrayList<NameValuePair>();
						params2.add(new BasicNameValuePair("statenames",
								state_name));
						Log.d("State name", state_name);
						// Cities are requested by state name, not id.
						JSONObject json2 = jsonParser.makeHttpRequest(
								URL_CITY, "POST", params2);
						Log.d("new tag.....dd....", "success 114");

						Log.d("All Cities: ", json2.toString());

						try
						{
							int success = json2.getInt(TAG_SUCCESS);
							if (success == 1)
							{
								status = 1;
								Log.d("new tagd.........", "success 115");
								products1 = json2.getJSONArray(TAG_PRODUCTS1);
								for (int i = 0; i < products1.length(); i++)
								{
									JSONObject c = products1.getJSONObject(i);

									c_id = c.getString("city_id");
									c_name = c.getString("city_name");

									HashMap<String, String> map = new HashMap<String, String>();
									map.put("city_id", c_id);
									map.put("city_name", c_name);
									cityList.add(map);
								}
								/**
								 * Updating parsed JSON data into spinner
								 * */
								SimpleAdapter sAdap;
								sAdap = new SimpleAdapter(
										MatrimonyRegistrationActivity.this,
										cityList, R.layout.spinner_view,
										new String[]
										{ "city_id", "city_name" }, new int[]
										{ R.id.uid, R.id.name });
								City.setAdapter(sAdap);
							} else
							{
								ArrayAdapter adpCity = new ArrayAdapter(
										MatrimonyRegistrationActivity.this,
										android.R.layout.simple_spinner_item);
								City.setAdapter(adpCity);
							}
						} catch (JSONException e)
						{
							e.printStackTrace();
						}

						// At this level a city pick only records the city id and name; the taluka
						// chain lives in getState.
						City.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
						{

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int pos, long id)
							{
								city_code = cityList.get(pos).get("city_id")
										.toString();
								city_name = cityList.get(pos).get("city_name")
										.toString();

							}

							@Override
							public void onNothingSelected(AdapterView<?> parent)
							{

							}
						});
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent)
					{
					}
				});

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});

	}

	/*
	 * ---- add state -------
	 */
	private void getState()
	{
		// Fixes India as the country and loads its states, then wires the state, city, taluka and
		// village chain. At each level a selection stores the chosen id and name, builds a fresh
		// child list starting with the Select placeholder, requests the children by the chosen
		// name and installs the child adapter when the reply is handled.
		country_code = "India";// for now only gives state in india

		String s_id = "0";
		String s_name = "Select";
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("s_id", s_id);
		map1.put("s_name", s_name);
		stateList.add(map1);

		List<NameValuePair> params1 = new ArrayList<NameValuePair>();
		// countrynames carries India, the only country this path asks for.
		params1.add(new BasicNameValuePair("countrynames", country_code));
		jsonParser.makeHttpRequest(URL_STATE, "POST",
				params1, new JSONParser.Reply() { public void onReply(JSONObject json1) {
		Log.d("new tag.....dd....", "success 114");

		try
		{
			int success = json1.getInt(TAG_SUCCESS);
			if (success == 1)
			{

				status = 1;
				Log.d("new tagd.........", "success 115");
				products1 = json1.getJSONArray(TAG_PRODUCTS1);
				for (int i = 0; i < products1.length(); i++)
				{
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

				/**
				 * Updating parsed JSON data into spinner
				 * */
				SimpleAdapter sAdap;
				sAdap = new SimpleAdapter(MatrimonyRegistrationActivity.this,
						stateList, R.layout.spinner_view, new String[]
						{ "s_id", "s_name" }, new int[]
						{ R.id.uid, R.id.name });

				State.setAdapter(sAdap);
			} else
			{
				// Without success the State, City and Taluka spinners get empty adapters, and
				// State is put at position 0.
				ArrayAdapter adpState = new ArrayAdapter(
						MatrimonyRegistrationActivity.this,
						android.R.layout.simple_spinner_item);
				State.setAdapter(adpState);
				// Set the topmost selection as default selected value.
				State.setSelection(0);

				ArrayAdapter adpCity = new ArrayAdapter(
						MatrimonyRegistrationActivity.this,
						android.R.layout.simple_spinner_item);
				City.setAdapter(adpCity);

				ArrayAdapter adpTaluka = new ArrayAdapter(
						MatrimonyRegistrationActivity.this,
						android.R.layout.simple_spinner_item);
				Taluka.setAdapter(adpTaluka);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		}});
		// The state listener is registered before the reply is handled; a pick reads stateList by
		// position, which matches because the adapter is built over stateList.
		State.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id)
			{
				// A new list replaces the field, and both the reply handler and the City listener
				// read the field when they run, so a city pick indexes whatever list the field
				// holds at that moment.
				cityList = new ArrayList<HashMap<String, String>>();
				state_code = stateList.get(pos).get("s_id").toString();
				state_name = stateList.get(pos).get("s_name").toString();

				String c_id = "0";
				String c_name = "Select";
				HashMap<String, String> map1 = new HashMap<String, String>();
				map1.put("city_id", c_id);
				map1.put("city_name", c_name);
				cityList.add(map1);

				List<NameValuePair> params2 = new ArrayList<NameValuePair>();
				// statenames carries the chosen name; picking the placeholder sends Select.
				params2.add(new BasicNameValuePair("statenames", state_name));
				Log.d("State name", state_name);
				jsonParser.makeHttpRequest(URL_CITY,
						"POST", params2, new JSONParser.Reply() { public void onReply(JSONObject json2) {
				Log.d("new tag.....dd....", "success 114");

				Log.d("All Cities: ", json2.toString());

				try
				{
					int success = json2.getInt(TAG_SUCCESS);
					if (success == 1)
					{
						status = 1;
						Log.d("new tagd.........", "success 115");
						products1 = json2.getJSONArray(TAG_PRODUCTS1);
						for (int i = 0; i < products1.length(); i++)
						{
							JSONObject c = products1.getJSONObject(i);

							String c_id = c.getString("city_id");
							String c_name = c.getString("city_name");

							HashMap<String, String> map = new HashMap<String, String>();
							map.put("city_id", c_id);
							map.put("city_name", c_name);
							cityList.add(map);
						}
						/**
						 * Updating parsed JSON data into spinner
						 * */
						SimpleAdapter sAdap;
						sAdap = new SimpleAdapter(
								MatrimonyRegistrationActivity.this, cityList,
								R.layout.spinner_view, new String[]
								{ "city_id", "city_name" }, new int[]
								{ R.id.uid, R.id.name });
						City.setAdapter(sAdap);
					} else
					{
						ArrayAdapter adpCity = new ArrayAdapter(
								MatrimonyRegistrationActivity.this,
								android.R.layout.simple_spinner_item);
						City.setAdapter(adpCity);
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				}});
				// The City listener is replaced on every state selection and drives the taluka
				// level in the same pattern.
				City.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
				{

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id)
					{
						// A new talukaList starts with its own placeholder, so taluka positions
						// restart at 0 for every city.
						talukaList = new ArrayList<HashMap<String, String>>();
						city_code = cityList.get(pos).get("city_id").toString();
						city_name = cityList.get(pos).get("city_name")
								.toString();

						String tal_id = "0";
						String tal_name = "Select";
						HashMap<String, String> map1 = new HashMap<String, String>();
						map1.put("tal_id", tal_id);
						map1.put("tal_name", tal_name);
						talukaList.add(map1);

						List<NameValuePair> params2 = new ArrayList<NameValuePair>();
						// Talukas are requested by city name, so a city pick sends its city_name.
						params2.add(new BasicNameValuePair("citynames",
								city_name));
						jsonParser.makeHttpRequest(
								URL_TALUKA, "POST", params2, new JSONParser.Reply() { public void onReply(JSONObject json3) {
						Log.d("All Taluka: ", json3.toString());

						try
						{
							int success = json3.getInt(TAG_SUCCESS);
							if (success == 1)
							{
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
								SimpleAdapter sAdap;
								sAdap = new SimpleAdapter(
										MatrimonyRegistrationActivity.this,
										talukaList, R.layout.spinner_view,
										new String[]
										{ "tal_id", "tal_name" }, new int[]
										{ R.id.uid, R.id.name });
								Taluka.setAdapter(sAdap);
							} else
							{
								// Without success the Taluka spinner gets an empty adapter and is
								// put at position 0.
								ArrayAdapter adpTaluka = new ArrayAdapter(
										MatrimonyRegistrationActivity.this,
										android.R.layout.simple_spinner_item);
								Taluka.setAdapter(adpTaluka);
								Taluka.setSelection(0);

							}
						} catch (JSONException e)
						{
							e.printStackTrace();
						}
						}});
						Taluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
						{

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int pos, long id)
							{
								// A new villageList starts with its own placeholder for each
								// taluka pick.
								villageList = new ArrayList<HashMap<String, String>>();
								taluka_code = talukaList.get(pos)
										.get("tal_id").toString();
								taluka_name = talukaList.get(pos)
										.get("tal_name").toString();

								String v_id = "0";
								String v_name = "Select";
								HashMap<String, String> map1 = new HashMap<String, String>();
								map1.put("v_id", v_id);
								map1.put("v_name", v_name);
								villageList.add(map1);

								List<NameValuePair> params2 = new ArrayList<NameValuePair>();
								// Villages are requested by taluka name.
								params2.add(new BasicNameValuePair(
										"talukanames", taluka_name));
								jsonParser
										.makeHttpRequest(URL_VILLAGE, "POST",
												params2, new JSONParser.Reply() { public void onReply(JSONObject json4) {
								Log.d("All Village: ", json4.toString());

								try
								{
									int success = json4.getInt(TAG_SUCCESS);
									if (success == 1)
									{
										status = 1;

										products1 = json4
												.getJSONArray(TAG_PRODUCTS1);
										for (int i = 0; i < products1.length(); i++)
										{
											JSONObject c = products1
													.getJSONObject(i);
											String v_id = c.getString("v_id");
											String v_name = c.getString("v_name");

											HashMap<String, String> map = new HashMap<String, String>();
											map.put("v_id", v_id);
											map.put("v_name", v_name);
											villageList.add(map);
										}

										/**
										 * Updating parsed JSON data into
										 * spinner
										 * */
										SimpleAdapter sAdap;
										sAdap = new SimpleAdapter(
												MatrimonyRegistrationActivity.this,
												villageList,
												R.layout.spinner_view,
												new String[]
												{ "v_id", "v_name" },
												new int[]
												{ R.id.uid, R.id.name });
										Village.setAdapter(sAdap);
									} else
									{
										ArrayAdapter adpVillage = new ArrayAdapter(
												MatrimonyRegistrationActivity.this,
												android.R.layout.simple_spinner_item);
										Village.setAdapter(adpVillage);
									}
								} catch (JSONException e)
								{
									e.printStackTrace();
								}
								}});
								// The village listener is replaced on every taluka pick; it only
								// records the chosen village.
								Village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
								{

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int pos, long id)
									{
										// village_code is what insert posts as village;
										// checkResinfo does not test it.
										village_code = villageList.get(pos)
												.get("v_id").toString();
										village_name = villageList.get(pos)
												.get("v_name").toString();
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> parent)
									{
									}

								});
							}

							@Override
							public void onNothingSelected(
									AdapterView<?> parent)
							{
							}
						});

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent)
					{
					}
				});

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});

	}

	// ----------------get the member list-------------

	public void getList()
	{
		// Builds usersList from the user's members through the direct form of makeHttpRequest and
		// shows them with a SimpleAdapter; unlike getList1 it lists every returned member whatever
		// the marital status or age, and a tap only logs the member id.
		Log.d("Init1 ", "in getList()");
		// getting JSON string from URL

		List<NameValuePair> parametres = new ArrayList<NameValuePair>();
		parametres.add(new BasicNameValuePair("userid", u_id));
		JSONObject json = jsonParser.makeHttpRequest(url_display_user, "POST",
				parametres);

		Log.d("All Users: ", json.toString());
		try
		{
			Log.d("Init2 ", "try block");
			// Reads success1 through TAG_SUCCESS1; getList1 reads the same key through
			// TAG_SUCCESS.
			int success = json.getInt(TAG_SUCCESS1);
			if (success == 1)
			{
				Log.d("Init3 ", "if block");
				users = json.getJSONArray("products1");
				for (int i = 0; i < users.length(); i++)
				{
					JSONObject c = users.getJSONObject(i);
					Log.d("Init3 ", "for loop");
					String member_id = c.getString("member_id");
					String member_name = c.getString("first_name");
					String is_married = c.getString("is_married");

					// Marital status is only logged here; every member is added below.
					if (is_married.equals("No"))
					{
						Log.d("Not married", "Not married");
						Log.d("member name", member_name);
					}
					if (is_married.equals("Yes"))
					{
						Log.d("Married", "Married");
						Log.d("member name", member_name);
					}

					HashMap<String, String> map = new HashMap<String, String>();

					map.put("member_id", member_id);
					map.put("first_name", member_name);

					usersList.add(map);
				}

				/**
				 * Updating parsed JSON data into ListView
				 * */
				SimpleAdapter sAdap;
				sAdap = new SimpleAdapter(this, usersList,
						R.layout.list_matrimony_reg, new String[]
						{ "member_id", "first_name" }, new int[]
						{ R.id.uid, R.id.name });
				listmembers.setAdapter(sAdap);

			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		Log.d("Init4 ", "end function");

		// The id is read from usersList by position, which matches because the adapter was built
		// over that list.
		listmembers.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				String listSelectedId = usersList.get(position).get("member_id")
						.toString();
				Log.d("Selected id is ", listSelectedId);
			}
		});

	}

	// get the member list1
	public void getList1()
	{
		// A fresh userArray each call keeps repeated frommember clicks from duplicating rows.
		userArray = new ArrayList<User>();
		Log.d("Init1 ", "in getList1()");
		// getting JSON string from URL

		List<NameValuePair> parametres = new ArrayList<NameValuePair>();
		parametres.add(new BasicNameValuePair("userid", u_id));
		// The reply handler keeps only members whose is_married is No and whose age is the text
		// null or at least 18, and shows them through UserCustomAdapter2.
		jsonParser.makeHttpRequest(url_display_user, "POST",
				parametres, new JSONParser.Reply() { public void onReply(JSONObject json) {
		Log.d("All Users: ", json.toString());
		try
		{
			Log.d("Init2 ", "try block");
			int success = json.getInt(TAG_SUCCESS);
			if (success == 1)
			{
				Log.d("Init3 ", "if block");
				users = json.getJSONArray("products1");
				for (int i = 0; i < users.length(); i++)
				{
					JSONObject c = users.getJSONObject(i);
					Log.d("Init3 ", "for loop");
					String member_id = c.getString("member_id");
					String member_name = c.getString("first_name");
					String is_married = c.getString("is_married");
					String age = c.getString("age");

					// An age of 17 is skipped, 25 or null kept, and any Yes member skipped;
					// "null".equals is tested first, so Integer.parseInt never sees that text.
					if (is_married.equals("No") && ("null".equals(age) || Integer.parseInt(age) >= 18))
					{
						Log.d("Not married", "Not married");
						Log.d("member name", member_name);
						Log.d("Age is", age);
						userArray.add(new User(member_id, member_name));
					}
					if (is_married.equals("Yes"))
					{
						Log.d("Married", "Married");
						Log.d("member name", member_name);
					}
				}

				// The adapter is rebuilt over the new userArray after each reply.
				userAdapter = new UserCustomAdapter2(
						MatrimonyRegistrationActivity.this, R.layout.list,
						userArray);
				listmembers.setAdapter(userAdapter);

			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		}});
		Log.d("Init4 ", "end function");

	}

	/**
	 * Fills the form from the chosen member through setData and switches from tblLayout3_1, which
	 * holds the member list, to the form table tblLayout2_1.
	 */
	public void getData(String selectedid)
	{
		Log.d("in get data ", "in getData function");
		Log.d("id is ", selectedid);
		setData(selectedid);
		findViewById(R.id.tblLayout2_1).setVisibility(View.VISIBLE);
		findViewById(R.id.tblLayout3_1).setVisibility(View.GONE);
	}

	private void setData(String selectedid)
	{
		Log.d("setdata1", "in set data function");
		{
			// memberid is set before the request, so insert posts this member's id even if the
			// reply fails.
			memberid = selectedid;
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

			nameValuePairs.add(new BasicNameValuePair("userid", u_id));
			nameValuePairs.add(new BasicNameValuePair("selectedid", selectedid));
			nameValuePairs.add(new BasicNameValuePair("status", "1"));

			jsonParser.makeHttpRequest(URL_MATRIMONY, "POST",
					nameValuePairs, new JSONParser.Reply() { public void onReply(JSONObject json) {
			Log.d("URl: ", URL_MATRIMONY);
			Log.d("All Users: ", json.toString());
			Log.d("setdata1", "in set data function");
			try
			{
				Log.d("setdata2", "in set data try");
				// Asks, with status 1, for the chosen member's details; a code of 1 means
				// products1 holds them.
				int success = json.getInt("code");
				Log.d("assembl222y1", "before ifffffff");
				if (success == 1)
				{
					Log.d("assembl222y1", "in ifffffff");
					products1 = json.getJSONArray(TAG_PRODUCTS1);
					Log.d("assembl222y1", "in ifffffff");
					// Each row overwrites the same fields and views, so if the reply holds several
					// rows the last one wins.
					for (int i = 0; i < products1.length(); i++)
					{
						JSONObject c = products1.getJSONObject(i);
						Log.d("setdata3", "in set data for loop");
						firstname = c.getString("first_name");
						middlename = c.getString("middle_name");
						lastname = c.getString("last_name");
						mobno = c.getString("mob_no");
						dob = c.getString("DOB");
						age = c.getString("age");
						// The stored blood group and education ids become the codes insert sends
						// unless the user picks again.
						bloodgrp_code = c.getString("bloodgrp_id");
						Log.d("blood group", bloodgrp_code);
						edu_code = c.getString("education");
						Log.d("education code", edu_code);
						address1 = c.getString("address1");
						address2 = c.getString("address2");
						email = c.getString("email_id");
						String edu = c.getString("education");
						String occ = c.getString("occupation");
						String gender = c.getString("gender");
						Log.d("user id", u_id);

						// fileName is kept so a later save sends the same name; the picture itself
						// is fetched from the server's image folder by LoadImage, while
						// encodedString stays as it was.
						fileName = c.getString("filename");
						Log.d("filename is", fileName);

						String imgurl = "https://portal.example/msib2013/Kalikadevi/img1/"
								+ fileName;
						Log.d("imageurl", imgurl);
						new LoadImage().execute(imgurl);

						Log.d("DOB is", dob);
						// The stored ids are used as spinner positions, which line up only when
						// each list reply gives ids 1, 2, 3 and so on in order after the Select
						// entry at position 0.
						BloodGrp.setSelection(Integer.parseInt(bloodgrp_code));
						Education.setSelection(Integer.parseInt(edu));
						Occupation.setSelection(Integer.parseInt(occ));

						// set data to designates places
						FirstName.setText(firstname);
						MiddleName.setText(middlename);
						MobNo.setText(mobno);
						LastName.setText(lastname);
						Address1.setText(address1);
						Address2.setText(address2);
						DOB.setText(dob);
						Age.setText(age);
						Email.setText(email);

						// The server sends the text null for a missing age and either null or the
						// all-zero date for a missing birth date; both are shown empty so
						// checkPInfo asks for them.
						if ("null".equals(age))
						{
							Age.setText("");
						}
						if ("0000-00-00".equals(dob) || "null".equals(dob))
						{
							DOB.setText("");
						}

						// set gender
						if (gender.equals("Male"))
						{
							// Only the exact values Male and Female check a gender button; any
							// other value leaves grp3 as it was.
							Log.d("gender male if", gender);
							((CompoundButton) findViewById(R.id.rbM))
									.setChecked(true);
						}
						if (gender.equals("Female"))
						{
							Log.d("gender female if", gender);
							((CompoundButton) findViewById(R.id.rbF))
									.setChecked(true);
						}
					} // end for
					Log.d("user id issssssss", u_id);

				} else
				{
					Log.d("ass555embly1", "in else");
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			}});

		}

	}

	// add image

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		try
		{
			// Acts only on a successful gallery pick that returned data; a cancelled pick shows a
			// toast instead.
			if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK
					&& null != data)
			{
				// Get the Image from data
				Uri selectedImage = data.getData();
				String[] filePathColumn =
				{ MediaStore.Images.Media.DATA };

				// Resolves the content URI to a file path through the MediaStore DATA column; the
				// finally block closes the cursor even when reading it fails.
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				try
				{
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					imgPath = cursor.getString(columnIndex);
				} finally
				{
					cursor.close();
				}

				// Set the Image in ImageView after decoding the String
				image.setImageBitmap(BitmapFactory.decodeFile(imgPath));

				// A path ending in /Camera/photo.jpg gives fileName photo.jpg, the name posted
				// with the upload.
				String[] fileNameSegments = imgPath.split("/");
				fileName = fileNameSegments[fileNameSegments.length - 1];

				encodeImage(); // for converting this img to string

			} else
			{
				Log.d("else part", "Else part");
				Toast.makeText(this, "You haven't picked Image",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e)
		{
			// Any failure, such as a missing cursor or path, ends in a generic toast; fileName and
			// encodedString keep whatever values they had reached when it happened.
			Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG)
					.show();
		}

	}

	/**
	 * Decodes imgPath again with inSampleSize 3 so a smaller bitmap is held, compresses it to PNG
	 * in memory and stores the Base64 text in encodedString for insert to post. The decoded bitmap
	 * goes into the bitmap field, which LoadImage also writes.
	 */
	@SuppressLint("NewApi")
	private void encodeImage()
	{
		Log.d("upload", "upload img called.");
		BitmapFactory.Options options = null;
		options = new BitmapFactory.Options();
		options.inSampleSize = 3;
		bitmap = BitmapFactory.decodeFile(imgPath, options);
		// Must compress the Image to reduce image size to make upload easy
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// The PNG bytes collect in memory and become the Base64 text below.
		bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
		byte[] byte_arr = stream.toByteArray();

		encodedString = Base64.encodeToString(byte_arr, Base64.DEFAULT);

	}

	private void insert()
	{
		// Posts the saved string fields, spinner codes, user id, memberid and picture with status
		// 2; memberid is null for a new registration, and encodedString and fileName are null when
		// no picture was picked or loaded.
		Log.d("in select function", "in insert function");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("firstname", firstname));
		nameValuePairs.add(new BasicNameValuePair("middlename", middlename));
		nameValuePairs.add(new BasicNameValuePair("lastname", lastname));
		nameValuePairs.add(new BasicNameValuePair("bloodgrp", bloodgrp_code));
		nameValuePairs.add(new BasicNameValuePair("dob", dob));
		nameValuePairs.add(new BasicNameValuePair("age", age));
		nameValuePairs.add(new BasicNameValuePair("address1", address1));
		nameValuePairs.add(new BasicNameValuePair("address2", address2));
		nameValuePairs.add(new BasicNameValuePair("email", email));
		nameValuePairs.add(new BasicNameValuePair("mobno", mobno));
		nameValuePairs.add(new BasicNameValuePair("status", "2"));
		nameValuePairs.add(new BasicNameValuePair("radiomf", genderText));
		nameValuePairs.add(new BasicNameValuePair("state", state_code));
		nameValuePairs.add(new BasicNameValuePair("city", city_code));
		nameValuePairs.add(new BasicNameValuePair("taluka", taluka_code));
		nameValuePairs.add(new BasicNameValuePair("village", village_code));
		nameValuePairs.add(new BasicNameValuePair("education", edu_code));
		nameValuePairs.add(new BasicNameValuePair("occupation", occu_code));
		nameValuePairs.add(new BasicNameValuePair("height", height));
		nameValuePairs.add(new BasicNameValuePair("salary", sal));
		nameValuePairs.add(new BasicNameValuePair("userid", u_id));
		nameValuePairs.add(new BasicNameValuePair("memberid", memberid));

		// The picture travels as Base64 text in the form body, with its file name alongside.
		nameValuePairs.add(new BasicNameValuePair("image", encodedString));
		nameValuePairs.add(new BasicNameValuePair("filename", fileName));

		jsonParser.makeHttpRequest(URL_MATRIMONY, "POST",
				nameValuePairs, new JSONParser.Reply() { public void onReply(JSONObject json) {

		Log.d("url", URL_MATRIMONY);
		Log.d("Result", json.toString());
		Log.d("before try", "before try");
		try
		{
			Log.d("After try", "Aftertry");
			int success = json.getInt("code");
			Log.d("Success", String.valueOf(success));
			// A code of 1 means stored: a short toast, then UserHomeActivity with the same extras;
			// any other code keeps the form open with a retry toast.
			if (success == 1)
			{
				Log.d("IN iff", "in iffffffff");
				Toast toast = Toast.makeText(getBaseContext(),
						"Inserted Successfully", Toast.LENGTH_SHORT);
				toast.show();
				Intent i = new Intent(getBaseContext(), UserHomeActivity.class);
				i.putExtra("username", username);
				i.putExtra("userid", u_id);
				startActivity(i);
			} else
			{
				Log.d("IN else", "in else");
				Toast toast = Toast.makeText(getBaseContext(), "Sorry, Try Again",
						Toast.LENGTH_LONG);
				toast.show();
			}

		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		}});
	}

	/**
	 * Downloads a member's picture in the background and shows it in the image view, with a
	 * progress dialog while it runs.
	 */
	private class LoadImage extends AsyncTask<String, String, Bitmap>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// The dialog is stored in the activity's pDialog field so onPostExecute can dismiss
			// it.
			pDialog = new ProgressDialog(MatrimonyRegistrationActivity.this);
			pDialog.setMessage("Loading Image ....");
			pDialog.show();
		}

		@Override
		protected Bitmap doInBackground(String... args)
		{
			// The stream from URL.getContent is closed by try-with-resources, and the decoded
			// bitmap is stored in the shared bitmap field.
			try (InputStream in = (InputStream) new URL(args[0]).getContent())
			{
				bitmap = BitmapFactory.decodeStream(in);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			// On failure the field keeps whatever bitmap it held before, which is returned
			// instead; it is null only if nothing was decoded or encoded earlier.
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap image)
		{
			if (image != null)
			{
				// The parameter named image hides the ImageView field, so the view is reached
				// through MatrimonyRegistrationActivity.this.
				MatrimonyRegistrationActivity.this.image.setImageBitmap(image);
				pDialog.dismiss();
			} else
			{
				pDialog.dismiss();
				Toast.makeText(MatrimonyRegistrationActivity.this,
						"Image Does Not exist", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
