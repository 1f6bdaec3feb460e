/*
 * Loads one stored matrimony record from the server, shows it in a form split into personal,
 * residential, other-info and picture pages, and posts the edited values back. The pages share one
 * layout, and the Next and Previous buttons switch between them by changing view visibility once
 * the page's check method passes. Lookup lists for blood group, occupation, education and the
 * state, city, taluka and village chain are fetched through jsonParser callbacks into lists that
 * back the spinners. Spinner listeners copy the chosen ids into String fields, and the Save button
 * copies the text views into fields before the update task sends them all.
 */
package com.jaldario.kalikadevi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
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

/**
 * Form pages, spinner lists and the values to send all live in fields of this one activity; the
 * anonymous listeners and the AsyncTask subclasses read and write those fields directly.
 */
public class EditMatInfoDataActivity extends Activity implements View.OnClickListener{
	
	private static String url_display_user = "https://app-server.example/msib2013/Kalikadevi/viewfamilymember.php";
	/**
	 * These three come from the launching intent's extras. userid and selectedid identify the
	 * record in every request, and username and userid are passed on to the next screen.
	 */
	String username,  u_id, selectedid;
	
	ListView listmembers;
	ArrayList<HashMap<String, String>> usersList;
	
	EditText FirstName, MiddleName, LastName, Sal, DOB, Age, Address1, Address2, MobNo, Email, Height, CPass;
	EditText FNameMarathi, MNameMarathi, LNameMarathi;
	Spinner BloodGrp,  Country, State, City, FamilyHead, Taluka, Village, SubOccupation, Occupation, Education;
	EditText SelDate1, Village_name;
	
	RadioButton radiosex, genderButton, Female, marriedButton, No;
	RadioGroup grp1, grp2, grp3, grp4, grp5, grp6, grp7;
	
	Button Save, back, Next, NextRes, NextOther, newregister, NextPic, frommember;
	Button Previous, PreviousRes, PreviousOther, PreviousPic;
	
	TextView  TextInfo;
	TableRow tr1, tr2, tr3, tr4, tr5, trBtn1, trBtn2, trBtn3, trBtn4, trBtn5;
	
	/**
	 * Snapshot of the form values. The Save button refreshes the text ones from the views, and the
	 * update task reads only these fields, so a value not copied here is sent as last stored.
	 */
	String firstname, middlename, lastname, dob, age, address1, address2, email, edu, genderText, mobno, occupation, occ;
	String pass, cpass, country, state, city, taluka, village, imageFileName, height, sal, education;
	String fnamemarathi, mnamemarathi, lnamemarathi, seldate1, uname;
	/**
	 * Codes written by the spinner listeners; each is the id at the selected position of the
	 * matching list, and each stays null until its spinner reports a selection.
	 */
	String country_code, state_code, city_code, bloodgrp_code, taluka_code, village_code, edu_name, edu_code, bld_grp, bld_id;
	/**
	 * c_cd through v_cd and the *_name1 fields hold the record's stored location ids and names
	 * from setData's reply; they seed the first row of the state, city, taluka and village lists
	 * so those spinners open on the stored choice.
	 */
	String marriedText, occu_code, subocc_code,c_cd, s_cd, ci_cd, t_cd, v_cd, c_name1, s_name1, ci_name1, t_name1, v_name1; 
	String state_name, city_name, taluka_name, type, village_name;
	
	/**
	 * Each lookup endpoint answers with an integer under TAG_SUCCESS1 and rows under
	 * TAG_PRODUCTS1; the state, city, taluka and village requests post the parent's name, not its
	 * id.
	 */
	private static final String URL_COUNTRY = "https://app-server.example/msib2013/Kalikadevi/getcountry.php";
	private static final String URL_STATE = "https://app-server.example/msib2013/Kalikadevi/getstate.php";
	private static final String URL_CITY = "https://app-server.example/msib2013/Kalikadevi/getcity.php";
	
	private static final String URL_EDUCATION = "https://app-server.example/msib2013/Kalikadevi/geteducation.php";
	private static final String URL_OCCUPATION = "https://app-server.example/msib2013/Kalikadevi/getoccupation.php";
	private static final String URL_BLOOD_GROUP = "https://app-server.example/msib2013/Kalikadevi/getbloodgrp.php";
	/**
	 * URL_EDIT_MAT_INFO is used both to read the record (status "2") and to save edits (status
	 * "3"); its replies report success under the key "code" rather than TAG_SUCCESS1.
	 */
	private static final String URL_EDIT_MAT_INFO = "https://app-server.example/msib2013/Kalikadevi/editMatInfo.php";

	private static final String URL_MATRIMONY = "https://app-server.example/msib2013/Kalikadevi/matrimony.php";
	private static final String URL_GET_USER = "https://app-server.example/msib2013/Kalikadevi/getuser.php";
	private static final String URL_MATRIMONY_INSERT = "https://app-server.example/msib2013/Kalikadevi/matrimony_insert.php";
	
	private static final String URL_TALUKA = "https://app-server.example/msib2013/Kalikadevi/gettaluka.php";
	private static final String URL_VILLAGE = "https://app-server.example/msib2013/Kalikadevi/getvillage.php";

	private static final String TAG_SUCCESS = "success1";
	private static final String TAG_USERS ="userlist";
	private static final String TAG_PRODUCTS6 = "assemblyconstituency";
	private static final String TAG_SUCCESS6 = "success6";
	private static final String TAG_SUCCESS1 = "success1";
	private static final String TAG_MESSAGE = "message";
    private static final String TAG_PRODUCTS1 = "products1";

	/**
	 * Accepts three digits, a hyphen and seven digits, e.g. "020-1234567"; any other shape, such
	 * as ten digits with no hyphen, does not match.
	 */
	private static final String PHONE_REGEX = "\\d{3}-\\d{7}";
	private static final String EMAIL_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" 
			+ "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*" 
			+ "(\\.[A-Za-z]{2,})$";
	
	/**
	 * Built in onCreate after setDateTimeField, but it is read only from the date listener and
	 * calculateage, which run after a date is picked, so it is set by then.
	 */
	private SimpleDateFormat dateFormatter;
	/**
	 * fileName and encodedString stay null until a gallery pick succeeds; onActivityResult sets
	 * both together.
	 */
	String imgPath, fileName = null;
    String encodedString = null;
    private Bitmap bitmap;
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private static int RESULT_LOAD_IMG = 1;
    ImageView image;
    Button uploadimage;

    InputStream is=null;
    /**
     * Set to 1 by lookup replies that report success.
     */
    int status;
	/**
	 * One dialog reference shared by the AsyncTasks: each onPreExecute replaces it with a new
	 * dialog, and each onPostExecute dismisses whichever dialog it refers to at that moment.
	 */
	ProgressDialog pDialog;
	JSONArray users = null;
	JSONArray products6 = null;
	/**
	 * Scratch holder reused by every reply handler for the rows array of the reply it is reading.
	 */
	JSONArray products1 = null;
	
	String memberid=null;
	
	JSONParser jsonParser = new JSONParser();
	/**
	 * Lists that back the spinners. Row 0 is added before the request is made, server rows follow,
	 * and the selection listeners read spinner position p back as list index p.
	 */
	ArrayList<HashMap<String, String>> bldgrpList  = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> educationList = new ArrayList<HashMap<String, String>>();

	ArrayList<HashMap<String, String>> countryList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> stateList = new ArrayList<HashMap<String,String>>();
	ArrayList<HashMap<String, String>> cityList = new ArrayList<HashMap<String,String>>();
	ArrayList<HashMap<String, String>> talukaList = new ArrayList<HashMap<String,String>>();
	ArrayList<HashMap<String, String>> villageList = new ArrayList<HashMap<String,String>>();
	ArrayList<HashMap<String, String>> occupationList = new ArrayList<HashMap<String, String>>();
	ArrayList<User> userArray = new ArrayList<User>();
	
	private DatePickerDialog dobPickerDialog;
	
	UserCustomAdapter2 userAdapter;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_matrimony);
		
		Intent intent = getIntent();
		// The launching intent must carry extras; a key it omits reads as null here.
		username = intent.getExtras().getString("username");
		u_id = intent.getExtras().getString("userid");
		selectedid = intent.getExtras().getString("selectedid");
		
		// initialise looks up DOB among the other views, so it has to run before setDateTimeField
		// attaches the click listener to it.
		initialise();
		setDateTimeField();
		dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		
	}
	
	/**
	 * Registers this activity as DOB's click listener and builds the date dialog once, opened at
	 * today's date.
	 */
	private void setDateTimeField() {
		DOB.setOnClickListener(this);
		
		Calendar newCalendar = Calendar.getInstance();
		dobPickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

	        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
	            Calendar newDate = Calendar.getInstance();
	            // monthOfYear is zero-based as Calendar expects; the +1 on the next call converts
	            // it to the 1..12 month that calculateage compares against.
	            newDate.set(year, monthOfYear, dayOfMonth);
	            DOB.setText(dateFormatter.format(newDate.getTime()));
	            calculateage(year, monthOfYear+1, dayOfMonth);
	        }

	    },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
		
	}
	
	/**
	 * Computes whole years between the given date (month 1..12) and today, then writes the result
	 * into Age.
	 */
	private void calculateage(int year, int month, int day) {
		Log.d("calculate int", "Calculate age int function is called");
		Log.d("Selected year", String.valueOf(year));
		Log.d("Selected month", String.valueOf(month));
		Log.d("Selected day", String.valueOf(day));
		
		Date date = new Date();
		Log.d("-------", "--------------------");
		Log.d("current date is ", dateFormatter.format(date));
		
		// Each Calendar.getInstance() call reads the clock again; the month gets +1 to match the
		// 1-based argument.
		int cyear = Calendar.getInstance().get(Calendar.YEAR);
		int cmonth = Calendar.getInstance().get(Calendar.MONTH)+1;
		int cdate = Calendar.getInstance().get(Calendar.DATE);
		
		Log.d("Current year", String.valueOf(cyear));
		Log.d("Current month", String.valueOf(cmonth));
		Log.d("Current date", String.valueOf(cdate));
		Log.d("-------", "--------------------");
		
		// Raw difference per field; the month and day differences can be negative.
		int f_years = cyear-year;
		int f_months = cmonth-month;
		int f_days = cdate-day;
		
		Log.d("Diff year", String.valueOf(f_years));
		Log.d("Diff month", String.valueOf(f_months));
		Log.d("Diff day", String.valueOf(f_days));
		Log.d("-------", "--------------------");
		
		// Drops a year when this year's birthday has not come yet. Born month 8 day 20, today
		// month 3 day 10, years 30 apart: f_months is -5, so Age shows 29. Born month 3 day 25,
		// today month 3 day 10: f_months 0, f_days -15, also 29. On the birthday itself f_days is
		// 0 and 30 stays.
		if (f_months<0 || (f_months==0 && f_days<0)) {
			f_years--;
			Log.d("Actual years", String.valueOf(f_years));
		}
		
		Age.setText(String.valueOf(f_years));
		
	}

	@Override
	public void onClick(View view) {
		// Only DOB is registered with this listener, through setDateTimeField.
		if (view == DOB) {
        	dobPickerDialog.show();
        	
        }  
		
	}
	
	private void initialise(){
		// The new-register and from-member buttons of the shared layout are not used on this edit
		// screen, so they start hidden.
		newregister = (Button)findViewById(R.id.btnNewRegister);
		newregister.setVisibility(View.GONE);
		
		frommember = (Button)findViewById(R.id.btnFromMember);
		frommember.setVisibility(View.GONE);
		
		listmembers = (ListView) findViewById(R.id.listView1);
		
		usersList = new ArrayList<HashMap<String, String>>();
		
		image = (ImageView)findViewById(R.id.imgViewPic);
		TextInfo = (TextView)findViewById(R.id.tvInfoName);
		
		FirstName = (EditText)findViewById(R.id.etFName);
		MiddleName = (EditText)findViewById(R.id.etMName);
		LastName = (EditText) findViewById(R.id.etLName);
		
		Height = (EditText)findViewById(R.id.etHeight);
		// Height, Sal, DOB and Age start hidden. Height and Sal come back with the registration
		// rows, while no method in this class makes DOB or Age visible again.
		Height.setVisibility(View.GONE);
		
		Sal = (EditText)findViewById(R.id.etSal);
		Sal.setVisibility(View.GONE);
		
		BloodGrp = (Spinner)findViewById(R.id.spnBloodgrp);
		
		DOB = (EditText)findViewById(R.id.etDOB);
		DOB.setVisibility(View.GONE);
		
		Age = (EditText)findViewById(R.id.etAge);
		// Age is read-only; only calculateage writes it.
		Age.setEnabled(false);
		Age.setVisibility(View.GONE);
		
		Address1 = (EditText)findViewById(R.id.etAddress1);
		Address2 = (EditText)findViewById(R.id.etAddress2);
		
		Email = (EditText) findViewById(R.id.etEmail);
		
		MobNo = (EditText) findViewById(R.id.etMobNo);
		Country = (Spinner)findViewById(R.id.spnCountry);
		State = (Spinner)findViewById(R.id.spnState);
		Taluka = (Spinner)findViewById(R.id.spnTaluka);
		Village = (Spinner)findViewById(R.id.spnVillage);
		Occupation = (Spinner)findViewById(R.id.spnOccupation);
	    SubOccupation = (Spinner)findViewById(R.id.spnSubOcc);
		Education = (Spinner)findViewById(R.id.spnEducation);
		City = (Spinner)findViewById(R.id.spnCity);
		
		grp1 = (RadioGroup)findViewById(R.id.rg1);
		grp2 = (RadioGroup)findViewById(R.id.rg2);
		grp3 = (RadioGroup)findViewById(R.id.rg3);
		grp6 = (RadioGroup)findViewById(R.id.rg6);
		grp7 = (RadioGroup)findViewById(R.id.rg7);
		
		tr1 = (TableRow)findViewById(R.id.tableRow1);
		tr2 = (TableRow)findViewById(R.id.tableRow2);
		tr3 = (TableRow)findViewById(R.id.tableRow3);
		tr4 = (TableRow)findViewById(R.id.tableRow4);
		
		Save = (Button)findViewById(R.id.btnRegister);
		uploadimage = (Button)findViewById(R.id.btnSaveImg1);
		back = (Button)findViewById(R.id.btnBack);
		
		Next = (Button)findViewById(R.id.btnNext);
		NextRes = (Button)findViewById(R.id.btnNextResi);
		NextOther = (Button)findViewById(R.id.btnNextOther);
		NextPic = (Button)findViewById(R.id.btnNextPic);
		
		Previous = (Button)findViewById(R.id.btnBack1);
		PreviousRes = (Button)findViewById(R.id.btnBack2);
		PreviousOther = (Button)findViewById(R.id.btnBack3);
		PreviousPic = (Button)findViewById(R.id.btnBack4);
		
		// The three lookups run first so their lists, listeners and requests exist before
		// setData's reply calls setSelection on those spinners.
		getEducation();
		getOccupation();
		getBloodgrp();
		// setData's reply in turn calls getState, so the location chain always starts after the
		// record's stored ids have been read.
		setData();
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Log.d("back button", "back button pressed.");
				// Opens EditMatInfoActivity with the same user extras; this activity is not
				// finished, so it stays on the back stack.
				Intent intent = new Intent(getBaseContext(), EditMatInfoActivity.class);
				
				intent.putExtra("username", username);
				intent.putExtra("userid", u_id);
				startActivity(intent);
				
			}
		});
			
		Next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.d("activity2", "First next button");
				
				// The address page opens only when checkPInfo passes; otherwise the failing field
				// already shows its error.
				if(checkPInfo()){
					TextInfo.setText("Residencial Information");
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
				
				// Passing the residential check shows the other-info rows and the registration
				// rows (mobile, email, height, salary) together on one page.
				if(checkResinfo()){
					TextInfo.setText("Other Information");
					
					visibilityGonePersonalinfo();
					visibilityGoneAddressPage();
					visibleOtherinfoPage();
					visibleRegistrationPage();
				}
			}
		});
		
		PreviousRes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returns from the combined other-info page to the address page, hiding the
				// registration rows that NextRes showed.
				Log.d("activity2", "Go for address");
				TextInfo.setText("Address Information");
				visibilityGonePersonalinfo();
				visibilityGoneOtherinfoPage();
				visibilityGoneRegistrationPage();
				visibleAddressPage();
				
			}
		});

		NextOther.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.d("activity2", "Next to other");
				// NextOther and NextPic run the same checkOtherInfo; NextPic then hides every form
				// page and shows only the picture row and Save.
				if(checkOtherInfo()){				
					TextInfo.setText("Registration Information");
					visibilityGonePersonalinfo();
					visibilityGoneAddressPage();
					visibilityGoneOtherinfoPage();
					visibleRegistrationPage();
				}
				
			}
		});
		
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
		
		NextPic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.d("activity2", "Next to PIC");
				
				if(checkOtherInfo()){				
					TextInfo.setText("Upload Pic");
					visibilityGonePersonalinfo();
					visibilityGoneAddressPage();
					visibilityGoneOtherinfoPage();
					visibilityGoneRegistrationPage();
					visibleImage();
				}
				
				
			}
		});
		
		PreviousPic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back from the picture page restores the combined other-info and registration
				// view that NextRes shows.
				Log.d("activity2", "Go for other");
				TextInfo.setText("Other Information");
				visibilityGonePersonalinfo();
				visibilityGoneAddressPage();
				visibilityGoneImagePage();
				visibleOtherinfoPage();
				visibleRegistrationPage();
				
			}
			
		});
		
		
		uploadimage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) 
			{
				Log.d("Select Image", "Select Image function");
				// Create intent to Open Image applications like Gallery, Google Photos
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Start the Intent
                startActivityForResult(galleryIntent, RESULT_LOAD_IMG);
			}
		});

		
		Save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) 
			{
				Log.d("save button","save button clicked");
				Log.d("filename1","filename is" + fileName);
				
				// The update task reads these fields, not the views, so every edited text value
				// must be copied here first; DOB and Age are copied too although the update
				// request does not send them.
				firstname = FirstName.getText().toString();
				middlename = MiddleName.getText().toString();
				lastname = LastName.getText().toString();
				
				dob = DOB.getText().toString();
				age =Age.getText().toString();
				
				address1 = Address1.getText().toString();
				address2 = Address2.getText().toString();
				email = Email.getText().toString();
				mobno = MobNo.getText().toString();
				height = Height.getText().toString();
				sal = Sal.getText().toString();
				
				// The checked id comes from grp3, which setData's reply checks from the record's
				// gender; genderText is the button's label and is sent as "radiomf".
				int radioMF = grp3.getCheckedRadioButtonId();
				genderButton = (RadioButton)findViewById(radioMF);
				genderText =(String)genderButton.getText();
				Log.d("Gender", genderText);

				// No page check runs here: the values go as they stand, with image and filename
				// still null if no picture was picked in this session.
				new update().execute();
			}
		});
	}
	
	
	
	/**
	 * Pages are emulated on one layout: each "visible" method shows a page's views and buttons and
	 * each "visibilityGone" method hides them, so every switch calls the hide methods of the pages
	 * being left before the show method of the target.
	 */
	public void visibilityGonePersonalinfo(){
		
		Log.d("visibilityGonePersonalinfo", "visibilityGonePersonalinfo");
		FirstName.setVisibility(View.GONE);
		MiddleName.setVisibility(View.GONE);
		LastName.setVisibility(View.GONE);
		DOB.setVisibility(View.GONE);
		Age.setVisibility(View.GONE);
		
		Next.setVisibility(View.GONE);
		// tableRow9 is also shown by visibleOtherinfoPage, so hiding it here affects that page
		// too.
		findViewById(R.id.tableRow9).setVisibility(View.GONE);
	}
	
	
	public void visiblePersonalInfo(){
		Log.d("visiblePersonalInfo", "visiblePersonalInfo");
		FirstName.setVisibility(View.VISIBLE);
		MiddleName.setVisibility(View.VISIBLE);
		LastName.setVisibility(View.VISIBLE);
		
		Next.setVisibility(View.VISIBLE);
		findViewById(R.id.tableRow9).setVisibility(View.VISIBLE);
		// rg3 is shown here but hidden again by visibleOtherinfoPage.
		findViewById(R.id.rg3).setVisibility(View.VISIBLE);
		findViewById(R.id.trBtn1).setVisibility(View.VISIBLE);
	}
	
	public void visibilityGoneAddressPage(){
		Log.d("visibilityGoneAddressPage", "visibilityGoneAddressPage");
		
		Address1.setVisibility(View.GONE);
		Address2.setVisibility(View.GONE);
		
		// tr1 is hidden here, but visibleAddressPage does not show it again.
		tr1.setVisibility(View.GONE);
		tr2.setVisibility(View.GONE);
		tr3.setVisibility(View.GONE);
		findViewById(R.id.tblLayout2).setVisibility(View.GONE);
		findViewById(R.id.tableRow4).setVisibility(View.GONE);
		findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
		findViewById(R.id.trBtn2).setVisibility(View.GONE);
	}
	
	public void visibleAddressPage(){
		Log.d("visibleAddressPage", "visibleAddressPage");
		
		Address1.setVisibility(View.VISIBLE);
		Address2.setVisibility(View.VISIBLE);
	
		tr2.setVisibility(View.VISIBLE);
		tr3.setVisibility(View.VISIBLE);
		// tblLayout2 is shown both here and by visibleOtherinfoPage, so the other page's
		// occupation and education labels are hidden explicitly.
		findViewById(R.id.tvOccupation).setVisibility(View.GONE);
		findViewById(R.id.tvEducation).setVisibility(View.GONE);
		findViewById(R.id.tblLayout2).setVisibility(View.VISIBLE);
		findViewById(R.id.tableRow4).setVisibility(View.VISIBLE);
		findViewById(R.id.tableRowVlg).setVisibility(View.VISIBLE);
		findViewById(R.id.trBtn2).setVisibility(View.VISIBLE);
	}
		
	/**
	 * Shows the education, occupation and blood-group rows. The matching hide method hides only
	 * the three spinners, tableRow6_1 and trBtn3, so the labels and shared rows shown here stay as
	 * they are.
	 */
	public void visibleOtherinfoPage(){
			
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
	

public void visibilityGoneOtherinfoPage(){
		
		Log.d("visibilityGoneOtherinfoPage", "visibilityGoneOtherinfoPage");
		Education.setVisibility(View.GONE);
		Occupation.setVisibility(View.GONE);
		BloodGrp.setVisibility(View.GONE);
	    findViewById(R.id.tableRow6_1).setVisibility(View.GONE);
	    findViewById(R.id.trBtn3).setVisibility(View.GONE);
	
	}


/**
 * Registration rows: mobile, email, height and salary, plus PreviousOther and its button row.
 */
public void visibleRegistrationPage(){
	
	Log.d("visibleRegistrationPage()", "visibleRegistrationPage()");
	
	MobNo.setVisibility(View.VISIBLE);
	Email.setVisibility(View.VISIBLE);
	Height.setVisibility(View.VISIBLE);
	Sal.setVisibility(View.VISIBLE);
	PreviousOther.setVisibility(View.VISIBLE);
	
	findViewById(R.id.trBtn4).setVisibility(View.VISIBLE);
		
}

public void visibilityGoneRegistrationPage(){
	
	Log.d("vibibilityGoneRegistrationPage", "vibibilityGoneRegistrationPage");
	MobNo.setVisibility(View.GONE);
	Email.setVisibility(View.GONE);
	Height.setVisibility(View.GONE);
	Sal.setVisibility(View.GONE);
	PreviousOther.setVisibility(View.GONE);
	findViewById(R.id.trBtn4).setVisibility(View.GONE);
	
}

/**
 * Picture page: image view, pick button and Save; no other method in this class makes Save
 * visible.
 */
public void visibleImage(){
	
	Log.d("visibleImage()", "visibleImage()");
	image.setVisibility(View.VISIBLE);
	uploadimage.setVisibility(View.VISIBLE);
	Save.setVisibility(View.VISIBLE);
	findViewById(R.id.trBtn5).setVisibility(View.VISIBLE);
		
}

public void visibilityGoneImagePage(){
	
	Log.d("vibibilityGoneImage", "vibibilityGoneImage");
	image.setVisibility(View.GONE);
	uploadimage.setVisibility(View.GONE);
	Save.setVisibility(View.GONE);
	findViewById(R.id.trBtn5).setVisibility(View.GONE);
	
}

@SuppressLint("NewApi")
private boolean checkPInfo() {
	 boolean result = false;
	 if(FirstName.getText().toString().isEmpty()){
		 FirstName.requestFocus();
		 FirstName.setError("First Name required");
	   }
	 else if(MiddleName.getText().toString().isEmpty()){
		 MiddleName.requestFocus();
		 MiddleName.setError("Middle Name required");
		}
	 else if(LastName.getText().toString().isEmpty()){
		 LastName.requestFocus();
		 LastName.setError("Last Name required");
   		}
	 
	 else if (!FirstName.getText().toString().matches("[a-zA-Z ]+")){
			FirstName.requestFocus();			
			FirstName.setError("ENTER ONLY ALPHABETICAL CHARACTER");
	  }
	 else if (!MiddleName.getText().toString().matches("[a-zA-Z ]+")){
			MiddleName.requestFocus();			
			MiddleName.setError("ENTER ONLY ALPHABETICAL CHARACTER");
	  }
	 else if (!LastName.getText().toString().matches("[a-zA-Z ]+")){
			LastName.requestFocus();			
			LastName.setError("ENTER ONLY ALPHABETICAL CHARACTER");
	  }
	   else{
		 result = true;
	   }
   
   return result;
 }

@SuppressLint("NewApi")
private boolean checkResinfo() {
	 boolean result = false;
	 
	 if(Address1.getText().toString().isEmpty()){
		 Address1.requestFocus();
		 Address1.setError("Address1 is required");
		}
	 else if ("0".equals(country_code)){
			Country.requestFocus();			
			Toast.makeText(getApplicationContext(), "Select Country", Toast.LENGTH_LONG).show();
			}
	  else if ("0".equals(state_code)){
			Toast.makeText(getApplicationContext(), "Select State", Toast.LENGTH_LONG).show();
			}
		  
	  else if ("0".equals(city_code)){
		  Toast.makeText(getApplicationContext(), "Select City", Toast.LENGTH_LONG).show();
				}
			
	   else{
		 result = true;
	   }
   
   return result;
 }

@SuppressLint("NewApi")
private boolean checkOtherInfo() {
	 boolean result = false;
	 
   if(MobNo.getText().toString().isEmpty()){
	   MobNo.requestFocus();
	   MobNo.setError("Mobile no is required");
	}
   else if(Email.getText().toString().isEmpty()){
	   Email.requestFocus();
	   Email.setError("Email id is required");
	}
   else if (bloodgrp_code == "0"){
		BloodGrp.requestFocus();			
		Toast.makeText(getApplicationContext(), "Select Blood group", Toast.LENGTH_LONG).show();
		}
   else if (occu_code == "0"){
		Occupation.requestFocus();			
		Toast.makeText(getApplicationContext(), "Select Occupation", Toast.LENGTH_LONG).show();
		}
   else if (edu_code == "0"){
	        Education.requestFocus();			
			Toast.makeText(getApplicationContext(), "Select Education", Toast.LENGTH_LONG).show();
			}   
   else{
	   result = true;
	}
	 
	 return result;
 }

/**
 * encodedString and fileName are both set only after a successful pick, so true means a picture
 * was chosen and encoded in this session.
 */
private boolean checkImage() {
	
	boolean result = false;
	
	Log.d("in checkimage", "in check image");
	
	if(encodedString==null){
		Toast.makeText(getApplicationContext(), "Upload Imagez ", Toast.LENGTH_LONG).show();
	}else if(fileName==null){
		Toast.makeText(getApplicationContext(), "Upload Image ", Toast.LENGTH_LONG).show();
	}
	else{
		
		 result = true;
	}
   
	return result;
}

/**
 * Builds the blood group list: a "0"/"Select" row goes in at once, then the reply appends the
 * server rows and sets the adapter. The adapter is set only when TAG_SUCCESS1 is 1; on any other
 * value or a JSON error the spinner keeps whatever adapter it had.
 */
private void getBloodgrp() {
		
		String bloodgrp_id = "0";
		String bloodgrp_name = "Select";
		
		HashMap<String, String> map1 = new HashMap<String, String>();
		
		map1.put("bloodgrp_id", bloodgrp_id);
		map1.put("bloodgrp_name", bloodgrp_name);
		
		bldgrpList.add(map1);
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
	
    	Log.d("new tag","success 1");
		// Empty parameter list: this lookup takes no filter.
		jsonParser.makeHttpRequest(URL_BLOOD_GROUP,"POST", params, new JSONParser.Reply() { public void onReply(JSONObject json) {
		Log.d("assembly", "URL_COUNTRY");
		int success1;
		
		Log.d("new tag.........","success 11");
		try {
				success1 = json.getInt(TAG_SUCCESS1);
				if(success1==1)
				{ 
					status = 1;
					 	products1 = json.getJSONArray(TAG_PRODUCTS1);
		    		
		    		    for(int i=0;i<products1.length();i++)
		    		    {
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
		    		    // SimpleAdapter binds each row's id and name into R.id.uid and R.id.name
		    		    // of spinner_view.
		    		    sAdap = new SimpleAdapter(EditMatInfoDataActivity.this, bldgrpList, R.layout.spinner_view,
								new String[] { "bloodgrp_id","bloodgrp_name"}, new int[] {R.id.uid, R.id.name});
		    		    
		    		    
		    		    BloodGrp.setAdapter(sAdap);
				}
			} 
		catch (JSONException e) {
						
				e.printStackTrace();
		}
		}});
		// Registered right away, before the reply; the position the spinner reports is used as an
		// index into bldgrpList, which matches because the adapter is built over that same list.
		BloodGrp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				bloodgrp_code = bldgrpList.get(pos).get("bloodgrp_id").toString();	
		}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
}

/**
 * Same pattern as getBloodgrp with keys occ_id and occ_name; the listener stores the selected id
 * in occu_code.
 */
private void getOccupation() {
	
	String occ_id = "0";
	String occ_name = "Select";
	
	HashMap<String, String> map1 = new HashMap<String, String>();
	
	map1.put("occ_id", occ_id);
	map1.put("occ_name", occ_name);
	
	occupationList.add(map1);
	
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	
	Log.d("new tag","success 1");
	jsonParser.makeHttpRequest(URL_OCCUPATION,"POST", params, new JSONParser.Reply() { public void onReply(JSONObject json) {
	Log.d("assembly", "URL_COUNTRY");
	int success;
	
	Log.d("new tag.........","success 11");
	try {
			success = json.getInt(TAG_SUCCESS1);
			if(success==1)
			{ 
				status = 1;
				 products1 = json.getJSONArray(TAG_PRODUCTS1);
	    		
	    		    for(int i=0;i<products1.length();i++)
	    		    {
	    		    	JSONObject c = products1.getJSONObject(i);
	    		    	
	    		    	String occ_id = c.getString("occ_id");
	    		    	String occ_name = c.getString("occ_name");
	    		    	
	    		    	HashMap<String, String> map = new HashMap<String, String>();
	    		    	
	    		    	map.put("occ_id", occ_id);
	    		    	map.put("occ_name", occ_name);
	    		    	
	    		    	occupationList.add(map);
	    		    }
				
	    		    SimpleAdapter sAdap;
	    		    sAdap = new SimpleAdapter(EditMatInfoDataActivity.this, occupationList, R.layout.spinner_view,
							new String[] { "occ_id","occ_name"}, new int[] {R.id.uid, R.id.name});
	    		    
	    		    
	    		    Occupation.setAdapter(sAdap);
			}
		} 
	catch (JSONException e) {
					
			e.printStackTrace();
	}
	}});
	Occupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		@Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			occu_code = occupationList.get(pos).get("occ_id").toString();	
	}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
	});
}

/**
 * Same pattern with edu_id and edu_name; edu_name is a field here, so the listener keeps both the
 * selected name and edu_code.
 */
private void getEducation() {
	String edu_id = "0";
	edu_name = "Select";
	
	HashMap<String, String> map1 = new HashMap<String, String>();
	
	map1.put("edu_id", edu_id);
	map1.put("edu_name", edu_name);
	
	educationList.add(map1);
	
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
    	Log.d("new tag","success 1");
		jsonParser.makeHttpRequest(URL_EDUCATION,"POST", params, new JSONParser.Reply() { public void onReply(JSONObject json) {
		Log.d("assembly", "URL_COUNTRY");
		int success1;
		
		Log.d("new tag.........","success 11");
		try {
				success1 = json.getInt(TAG_SUCCESS1);
				if(success1==1)
				{ 
					status = 1;
					 	products1 = json.getJSONArray(TAG_PRODUCTS1);
		    		
		    		    for(int i=0;i<products1.length();i++)
		    		    {
		    		    	JSONObject c = products1.getJSONObject(i);
		    		    	
		    		    	String edu_id = c.getString("edu_id");
		    		    	String edu_name = c.getString("edu_name");
		    		    	
		    		    	HashMap<String, String> map = new HashMap<String, String>();
		    		    	
		    		    	map.put("edu_id", edu_id);
		    		    	map.put("edu_name", edu_name);
		    		    	
		    		    	educationList.add(map);
		    		    }
					
		    		    SimpleAdapter sAdap;
		    		    sAdap = new SimpleAdapter(EditMatInfoDataActivity.this, educationList, R.layout.spinner_view,
								new String[] { "edu_id","edu_name"}, new int[] {R.id.uid, R.id.name});
		    		    
		    		    Education.setAdapter(sAdap);
				}
			} 
		catch (JSONException e) {
						
				e.printStackTrace();
		}
		}});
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
}
	
/**
 * Starts the location chain. The state list begins with the record's stored state (s_cd, s_name1
 * from setData) so the spinner opens on it; the server's states for the fixed country name follow,
 * so the stored state can appear a second time.
 */
private void getState() {
		
		// Country is fixed: the request filters by this name, and the value also passes the
		// country check in checkResinfo.
		country_code = "India";		
		  
		Log.d("In get State1", "Get STate1");
		
		HashMap<String, String> map1 = new HashMap<String, String>();
		
		map1.put("s_id", s_cd);
		map1.put("s_name", s_name1);
		    				

		Log.d("In get State2", "Get STate2");
		
		stateList.add(map1);
		  
		Log.d("In get State3", "Get STate3");
		
		List<NameValuePair> params1 = new ArrayList<NameValuePair>();		
		
		params1.add(new BasicNameValuePair("countrynames", country_code));
		
		jsonParser.makeHttpRequest(URL_STATE,"POST", params1, new JSONParser.Reply() { public void onReply(JSONObject json1) {
        int success;
        
        Log.d("new tag.....dd....","success 114");
    	try {
    		
			    success = json1.getInt(TAG_SUCCESS1);
			    if(success==1)
		        { 
			    	status = 1;
		        	Log.d("new tagd.........","success 115");
		        	products1 = json1.getJSONArray(TAG_PRODUCTS1);
		 		    
		 		    for(int i=0;i<products1.length();i++)
		 		    {
		 		    	JSONObject c = products1.getJSONObject(i);
		 		    	
		 		    	String s_name = c.getString("s_name");
		 		    	String s_id = c.getString("s_id");
		 		    	
		 		    	HashMap<String, String> map = new HashMap<String, String>();
		 		    	
		 		    	map.put("s_id", s_id);
		 		    	map.put("s_name", s_name);
		 		    	
		 		    	stateList.add(map);
		 		    	
		 		    }
		 		    Log.d("new tagd..e.......","success 1156");
		 		    
		 		    Log.d("get states list","statessssss.......");
		 		    
		 		    SimpleAdapter sAdap;
		 		    
					sAdap = new SimpleAdapter(EditMatInfoDataActivity.this, stateList, R.layout.spinner_view,
							new String[] { "s_id","s_name"}, new int[] {R.id.uid, R.id.name});
					
					State.setAdapter(sAdap);
					
					
				}
			    else{
			    	// On a non-success reply the state, city and taluka spinners get empty
			    	// adapters; the village spinner is left as it was.
			    	ArrayAdapter adpState = new ArrayAdapter(EditMatInfoDataActivity.this, android.R.layout.simple_spinner_item);
			    	State.setAdapter(adpState);
					State.setSelection(0);
					
			    	ArrayAdapter adpCity = new ArrayAdapter(EditMatInfoDataActivity.this, android.R.layout.simple_spinner_item);
			    	City.setAdapter(adpCity);
			    	
			    	ArrayAdapter adpTaluka = new ArrayAdapter(EditMatInfoDataActivity.this, android.R.layout.simple_spinner_item);
			    	Taluka.setAdapter(adpTaluka);
			    }
		 	
				
        } catch (JSONException e) {
				e.printStackTrace();
        }
		}});
		
		// Each state selection rebuilds cityList, seeded with the stored city, and requests the
		// cities of the chosen state. Selecting again also re-registers the nested city, taluka
		// and village listeners, replacing the earlier ones.
		State.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 	        
			{
	            	
				// A fresh list is assigned before the request; the reply appends to whatever list
				// cityList refers to when it runs, and the city listener indexes that same field.
				cityList = new ArrayList<HashMap<String, String>>();
					
	           state_code = stateList.get(pos).get("s_id").toString();
	           state_name = stateList.get(pos).get("s_name").toString();	
	           
	           Log.d("In get City1", "Get City1");
   			
				HashMap<String, String> map1 = new HashMap<String, String>();
				
				map1.put("city_id", ci_cd);
				map1.put("city_name", ci_name1);
				    				

				Log.d("In get City2", "Get City2");
				
				cityList.add(map1);
				  
				Log.d("In get City3", "Get City3");
				
				List<NameValuePair> params2 = new ArrayList<NameValuePair>();		
				
				// Cities are looked up by the state's name, not its id.
				params2.add(new BasicNameValuePair("statenames", state_name));				
				Log.d("State name", state_name);
				jsonParser.makeHttpRequest(URL_CITY,"POST", params2, new JSONParser.Reply() { public void onReply(JSONObject json2) {
		        int success1;
		        
		        Log.d("new tag.....dd....","success 114");
		        Log.d("All Cities: ", json2.toString());
		    	try {
		    		
					    success1 = json2.getInt(TAG_SUCCESS1);
					    // On success the server's cities follow the stored city row; otherwise the
					    // city spinner gets an empty adapter.
					    if(success1==1)
				        { 
					    	status = 1;
				        	Log.d("new tagd.........","success 115");
				        	products1 = json2.getJSONArray(TAG_PRODUCTS1);
				 		    
				 		    for(int i=0;i<products1.length();i++)
				 		    {
				 		    	JSONObject c = products1.getJSONObject(i);
				 		    	
				 		    	String c_id = c.getString("city_id");
				 		    	String c_name = c.getString("city_name");
				 		    	
				 		    	HashMap<String, String> map = new HashMap<String, String>();
				 		    	
				 		    	map.put("city_id", c_id);
				 		    	map.put("city_name", c_name);
				 		    	
				 		    	cityList.add(map);
				 		    }
				 		    
				 		    SimpleAdapter sAdap;
							
				 		    sAdap = new SimpleAdapter(EditMatInfoDataActivity.this, cityList, R.layout.spinner_view,
									new String[] { "city_id","city_name"}, new int[] {R.id.uid, R.id.name});
							
							City.setAdapter(sAdap);
							
						}
					    else{
					    	ArrayAdapter adpCity = new ArrayAdapter(EditMatInfoDataActivity.this, android.R.layout.simple_spinner_item);
					    	City.setAdapter(adpCity);
					    	
					    }
				 } catch (JSONException e) {
						e.printStackTrace();
				 }
				}});
		    	// Each city selection rebuilds talukaList, requests the talukas of the chosen city
		    	// by name, and re-registers the taluka listener.
		    	City.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			        @Override
	                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 	        
					{
			            	
					    talukaList = new ArrayList<HashMap<String, String>>();
							
			               city_code = cityList.get(pos).get("city_id").toString();
			               city_name = cityList.get(pos).get("city_name").toString();	
			               
			       			// JSONObject.getString returns the text "null" for a JSON null, so a
			       			// record with no taluka gets a "0"/"Select" first row instead of its
			       			// stored one.
			       			if("null".equals(t_cd))
			      			{
			      				HashMap<String, String> map1 = new HashMap<String, String>();
			      				
			      				map1.put("tal_id", "0");
			      				map1.put("tal_name", "Select");
			      				
			      				talukaList.add(map1);
			      			}
			      			else
			       			{
			       				
			       				HashMap<String, String> map1 = new HashMap<String, String>();
			       				
			       				map1.put("tal_id", t_cd);
			       				map1.put("tal_name", t_name1);
			       				
			       				talukaList.add(map1);
			       			}
			       			

							List<NameValuePair> params2 = new ArrayList<NameValuePair>();		
							params2.add(new BasicNameValuePair("citynames", city_name));
							
							jsonParser.makeHttpRequest(URL_TALUKA,"POST", params2, new JSONParser.Reply() { public void onReply(JSONObject json3) {
					        int success;
					        
					        Log.d("All Taluka: ", json3.toString());
					    	try {
					    		
								    success = json3.getInt(TAG_SUCCESS1);
								    if(success==1)
							        { 
								    	products1 = json3.getJSONArray(TAG_PRODUCTS1);
								 		    
								 		for(int i=0;i<products1.length();i++)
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
										
										sAdap = new SimpleAdapter(EditMatInfoDataActivity.this, talukaList, R.layout.spinner_view,
												new String[] { "tal_id","tal_name"}, new int[] {R.id.uid, R.id.name});
										
										Taluka.setAdapter(sAdap);
										
								}
							    else{
							    	// On failure the taluka spinner is emptied; the village
							    	// spinner keeps its previous adapter.
							    	ArrayAdapter adpTaluka = new ArrayAdapter(EditMatInfoDataActivity.this, android.R.layout.simple_spinner_item);
							    	Taluka.setAdapter(adpTaluka);
							    	Taluka.setSelection(0);
							    	
							    }
							
					    } catch (JSONException e) {
								e.printStackTrace();
					    }
							}});
					    Taluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					    	@Override
				            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 	        
							{
							    // Same rebuild as for talukas: the list is seeded with the stored
							    // village, or with a "0"/"Select" row when v_cd is "null", and the
							    // villages of the chosen taluka are requested by name.
							    villageList = new ArrayList<HashMap<String, String>>();
									
								taluka_code = talukaList.get(pos).get("tal_id").toString();
								taluka_name = talukaList.get(pos).get("tal_name").toString();
								
								if("null".equals(v_cd))
								{
									HashMap<String, String> map1 = new HashMap<String, String>();
									
									map1.put("v_id", "0");
									map1.put("v_name", "Select");
									
									villageList.add(map1);
					      		}
								else
					       		{
					       			HashMap<String, String> map1 = new HashMap<String, String>();
					       				
					       			map1.put("v_id", v_cd);
					       			map1.put("v_name", v_name1);
					       				
					       			villageList.add(map1);
					       	    }
							    List<NameValuePair> params2 = new ArrayList<NameValuePair>();		
								params2.add(new BasicNameValuePair("talukanames", taluka_name));		
								jsonParser.makeHttpRequest(URL_VILLAGE,"POST", params2, new JSONParser.Reply() { public void onReply(JSONObject json4) {
						        int success;
						        
						        Log.d("All Village: ", json4.toString());
						    	try {
						    		
									    success = json4.getInt(TAG_SUCCESS1);
									    if(success==1)
								        { 
									    	status = 1;
									    	products1 = json4.getJSONArray(TAG_PRODUCTS1);
									 		    
									 		 for(int i=0;i<products1.length();i++)
									 		 {	JSONObject c = products1.getJSONObject(i);
									 		    	
									 		    	
									 		    	String v_id = c.getString("v_id");
									 		    	String v_name = c.getString("v_name");
									 		    	
									 		    	HashMap<String, String> map = new HashMap<String, String>();
									 		    	
									 		    	map.put("v_id", v_id);
									 		    	map.put("v_name", v_name);
									 		    	
									 		    	villageList.add(map);
									 		 }
									 		
										    SimpleAdapter sAdap;
											
											sAdap = new SimpleAdapter(EditMatInfoDataActivity.this, villageList, R.layout.spinner_view,
													new String[] { "v_id","v_name"}, new int[] {R.id.uid, R.id.name});
											
											Village.setAdapter(sAdap);
										
									    }
									    else{
									    	ArrayAdapter adpVillage = new ArrayAdapter(EditMatInfoDataActivity.this, android.R.layout.simple_spinner_item);
									    	Village.setAdapter(adpVillage);
									    	
									    }
								} catch (JSONException e) {
									e.printStackTrace();
								}						
								}});
								
							    // Last link of the chain; it only stores village_code and
							    // village_name for the update task.
							    Village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							    	@Override
						            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 	        
									{
							               village_code = villageList.get(pos).get("v_id").toString();
							               village_name = villageList.get(pos).get("v_name").toString();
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
			
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	});
}

/**
 * Requests the record by posting userid, selectedid and status "2" to the edit endpoint. On code 1
 * every returned row overwrites the fields, so with several rows the last one wins, and the form
 * views are filled from it. getState runs after the try block, so the location chain starts even
 * on failure or a JSON error, then with s_cd and s_name1 still null.
 */
private void setData() {
	
	Log.d("setdata1", "in set data function");
						
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			
			nameValuePairs.add(new BasicNameValuePair("userid", u_id));
			nameValuePairs.add(new BasicNameValuePair("selectedid", selectedid));
			nameValuePairs.add(new BasicNameValuePair("status", "2"));
			
			jsonParser.makeHttpRequest(URL_EDIT_MAT_INFO,"POST", nameValuePairs, new JSONParser.Reply() { public void onReply(JSONObject json) {
			
			Log.d("URl: ", URL_EDIT_MAT_INFO);
			Log.d("All Users: ", json.toString());
			
						
			Log.d("setdata1", "in set data function");
			
			try {
				
				Log.d("setdata2", "in set data try");
				
					// The record reply reports success under "code", unlike the lookup replies.
					int success = json.getInt("code");
					Log.d("assembl222y1", "before ifffffff");
					if (success == 1) 
					{
						Log.d("assembl222y1", "in ifffffff");
						products1 = json.getJSONArray(TAG_PRODUCTS1);
						Log.d("assembl222y1", "in ifffffff");
									
						for(int i = 0; i < products1.length(); i++)
						{
							JSONObject c = products1.getJSONObject(i);
							
							Log.d("setdata3", "in set data for loop");
						  
						  	firstname = c.getString("first_name");
						    middlename = c.getString("middle_name");
						    lastname = c.getString("last_name");
						    mobno = c.getString("mob_no");
						    height =c.getString("height");
						    sal = c.getString("salary");
						    address1 = c.getString("address1");
						    address2 = c.getString("address2");
						    email = c.getString("email_id");
						   
						    edu = c.getString("education");
						    bld_grp = c.getString("blood_group");
						    occ = c.getString("occupation");
						    country = c.getString("country");
						    // Stored location ids are copied into c_cd through v_cd so getState
						    // and the nested listeners can seed their lists with them.
						    c_cd =country;
						    state = c.getString("state");
						    s_cd =state;
						    city = c.getString("city");
						    ci_cd =city;
						    taluka = c.getString("taluka");
						    t_cd = taluka;
						    village = c.getString("village");
						    v_cd =village;
								
						    c_name1 = c.getString("country_name");
						    s_name1 = c.getString("state_name");
						    ci_name1 = c.getString("city_name");
						    t_name1 = c.getString("taluka_name");
						    v_name1 = c.getString("village_name");		
						    
						    
					  		Log.d("user id", u_id);
						    Log.d("Country id",country);
						    
						    imageFileName = c.getString("filename");
						    Log.d("Filename is", imageFileName);
						    // The picture is fetched from the server's image folder by the stored
						    // file name.
						    String imgurl1 = "https://app-server.example/msib2013/Kalikadevi/matrimony_imgs/" + imageFileName;
						    
						    FirstName.setText(firstname);
						    MiddleName.setText(middlename);
						    MobNo.setText(mobno);
						    LastName.setText(lastname);
						    Address1.setText(address1);
						    Address2.setText(address2);
						    Height.setText(height);
						    Sal.setText(sal);
						    Email.setText(email);
						    // optString returns an empty string for a missing key, so any value
						    // other than exactly "Female" checks the male button.
						    grp3.check("Female".equals(c.optString("gender")) ? R.id.rbF : R.id.rbM);
						    
						    // The stored value is used as a spinner position, an index into the
						    // list with the placeholder at 0: "3" selects the fourth row.
						    Education.setSelection(Integer.parseInt(edu));
						    Occupation.setSelection(Integer.parseInt(occ));
						    BloodGrp.setSelection(Integer.parseInt(bld_grp));
						    
						    // LoadImage only downloads and shows the stored picture; it does not
						    // set fileName or encodedString, so an update without a new pick sends
						    // those as null.
						    new LoadImage().execute(imgurl1);
						    
						    Log.d("State id",state);
						    Log.d("City id",city);
						    Log.d("Taluka id",taluka);					
    					}
						Log.d("user id issssssss", u_id);
						
					}
					else
						{
							Log.d("ass555embly1", "in else");
						}
				}
			 catch (JSONException e) {
						e.printStackTrace();
			}
			getState();
			}});
}

/**
 * Runs the same record request as the setData() method, but inside doInBackground, then fills the
 * text views and spinner positions in onPostExecute. Its own country to bld_grp fields shadow the
 * activity's, so the values written to them in the loop stay inside the task while c_cd to v_cd
 * still reach the activity.
 */
public class setData extends AsyncTask<String, String, String>{
	
	String marriedText; 
	String country, state, city,taluka, village, occ, edu, bld_grp;
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		pDialog = new ProgressDialog(EditMatInfoDataActivity.this);
		pDialog.setMessage("Inserting data ....");
		pDialog.show();
		
	}
    	
	protected String doInBackground(String... params) {
				
				ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			
				nameValuePairs.add(new BasicNameValuePair("userid", u_id));
				nameValuePairs.add(new BasicNameValuePair("selectedid", selectedid));
				nameValuePairs.add(new BasicNameValuePair("status", "2"));
			
				// The three-argument form returns the parsed reply directly instead of calling
				// back.
				JSONObject json = jsonParser.makeHttpRequest(URL_EDIT_MAT_INFO,"POST", nameValuePairs);
			
				Log.d("URl: ", URL_EDIT_MAT_INFO);
				Log.d("All Users: ", json.toString());
			
						
				Log.d("setdata1", "in set data function");
			
				try {
				
					Log.d("setdata2", "in set data try");
				
						int success = json.getInt("code");
						Log.d("assembl222y1", "before ifffffff");
						if (success == 1) 
						{
							Log.d("assembl222y1", "in ifffffff");
							products1 = json.getJSONArray(TAG_PRODUCTS1);
							Log.d("assembl222y1", "in ifffffff");
									
							for(int i = 0; i < products1.length(); i++)
							{
								JSONObject c = products1.getJSONObject(i);
							
								Log.d("setdata3", "in set data for loop");
						  
							  	firstname = c.getString("first_name");
							    middlename = c.getString("middle_name");
							    lastname = c.getString("last_name");
							    mobno = c.getString("mob_no");
							    address1 = c.getString("address1");
							    address2 = c.getString("address2");
							    email = c.getString("email_id");
							   
							    edu = c.getString("education");
							    bld_grp = c.getString("blood_group");
							    occ = c.getString("occupation");
							    country = c.getString("country");
							    c_cd =country;
							    state = c.getString("state");
							    s_cd =state;
							    city = c.getString("city");
							    ci_cd =city;
							    taluka = c.getString("taluka");
							    t_cd = taluka;
							    village = c.getString("village");
							    v_cd =village;
								
							    c_name1 = c.getString("country_name");
							    s_name1 = c.getString("state_name");
							    ci_name1 = c.getString("city_name");
							    t_name1 = c.getString("taluka_name");
							    v_name1 = c.getString("village_name");		
						    
						    
						  		Log.d("user id", u_id);
							    Log.d("Country id",country);
							    Log.d("State id",state);
							    Log.d("City id",city);
							    Log.d("Taluka id",taluka);					
	    					}
							Log.d("user id issssssss", u_id);
						
						}
						else
							{
								Log.d("ass555embly1", "in else");
							}
					}
				catch (JSONException e) {
							e.printStackTrace();
				}
				
				return null;
	}
	
	/**
	 * Views are touched only here, after doInBackground has finished; edu, occ and bld_grp here
	 * are the task's own fields.
	 */
	protected void onPostExecute(String result) {
				Log.d("On post Set data", "Set data successfully ");
				pDialog.dismiss();
			
				FirstName.setText(firstname);
				MiddleName.setText(middlename);
				MobNo.setText(mobno);
				LastName.setText(lastname);
				Address1.setText(address1);
				Address2.setText(address2);
			
				Email.setText(email);
			
				Education.setSelection(Integer.parseInt(edu));
				Occupation.setSelection(Integer.parseInt(occ));
				BloodGrp.setSelection(Integer.parseInt(bld_grp));
	}
}
	
/**
 * Handles the gallery pick: resolves the content URI to a file path through the MediaStore DATA
 * column, shows the decoded file, keeps its last path segment as fileName and encodes it. Any
 * exception on the way, including a null cursor or path, only shows a toast.
 */
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
     super.onActivityResult(requestCode, resultCode, data);
     try {
         // When an Image is picked
         if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK && null != data) 
          {
             // Get the Image from data
          	 Uri selectedImage = data.getData();
             String[] filePathColumn = { MediaStore.Images.Media.DATA };
             // Get the cursor
             Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
             // The cursor is closed in finally even when reading the path throws.
             try {
                 // Move to first row
                 cursor.moveToFirst();

                 int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                 imgPath = cursor.getString(columnIndex);
             } finally {
                 cursor.close();
             }
             // Set the Image in ImageView after decoding the file
             image.setImageBitmap(BitmapFactory.decodeFile(imgPath));
             String[] fileNameSegments = imgPath.split("/");
             // Last segment of the path: "/storage/emulated/0/DCIM/a.jpg" gives "a.jpg".
             fileName = fileNameSegments[fileNameSegments.length - 1];
             // encodeImage decodes imgPath again, so it relies on imgPath having been set just
             // above.
             encodeImage();
         } else {
        	 Log.d("else part", "Else part");
             Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
         }
     } catch (Exception e) {
        	 
         Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
     }


 }
 /**
  * Decodes imgPath at reduced size, compresses it to PNG and Base64-encodes the bytes into
  * encodedString, which the update task sends as "image".
  */
 @SuppressLint("NewApi")
 private void encodeImage(){

     Log.d("upload", "upload img called.");
     BitmapFactory.Options options = null;
     options = new BitmapFactory.Options();
     // The decoder rounds a sample size down to a power of two, so 3 acts as 2: a 4000x3000 photo
     // decodes to 2000x1500.
     options.inSampleSize = 3;
     bitmap = BitmapFactory.decodeFile(imgPath, options);
     ByteArrayOutputStream stream = new ByteArrayOutputStream();
     // PNG is lossless, so the quality value 50 has no effect on the output.
     bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
     byte[] byte_arr = stream.toByteArray();
     // Encode Image to String
     encodedString = Base64.encodeToString(byte_arr, 0);

 }
	
	/**
	 * Downloads the picture at the URL given as args[0] and shows it in the image view, with a
	 * progress dialog while it runs.
	 */
	private class LoadImage extends AsyncTask<String, String, Bitmap> {
	@Override
	protected void onPreExecute() {
	   super.onPreExecute();
	   // Set Dialog
	   pDialog  = new ProgressDialog(EditMatInfoDataActivity.this);
	   pDialog.setMessage("Loading Image ....");
	   pDialog.show();
	 }
	 protected Bitmap doInBackground(String... args) {
	   // try-with-resources closes the stream; any failure, such as a bad URL or no network, is
	   // only logged.
	   try (InputStream in = (InputStream)new URL(args[0]).getContent()) {
	    bitmap = BitmapFactory.decodeStream(in);
	    
	   } catch (Exception e) {
	    e.printStackTrace();
	   }
	   // Returns the bitmap field, not a local, so a failed download returns whatever that field
	   // held before, null if nothing was decoded yet.
	   return bitmap;
	 }
	
	 protected void  onPostExecute(Bitmap image){
	   if(image != null){
	    // The qualified name is needed because the parameter named image hides the ImageView
	    // field.
	    EditMatInfoDataActivity.this.image.setImageBitmap(image);
	    pDialog.dismiss();
	    
	   } else{
	    pDialog.dismiss();
	    Toast.makeText(EditMatInfoDataActivity.this, "Image Does Not exist", Toast.LENGTH_SHORT).show();  
	   }
	  }
	}

/**
 * Builds the full record, including dob and age, with status "2" and posts it to URL_MATRIMONY; on
 * code 1 it shows a toast and opens UserHomeActivity with the user extras. It reads the same
 * fields as the update task, so they have to be copied from the views first.
 */
private void insert() {
	Log.d("in select function", "in insert function");
	
	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	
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
	nameValuePairs.add(new BasicNameValuePair("matid", selectedid));
	
	nameValuePairs.add(new BasicNameValuePair("image", encodedString));
	nameValuePairs.add(new BasicNameValuePair("filename", fileName));
	
	JSONObject json = jsonParser.makeHttpRequest(URL_MATRIMONY,"POST", nameValuePairs);
	Log.d("url", URL_MATRIMONY);
	Log.d("Result", json.toString());
	Log.d("before try", "before try");
	try {
		    Log.d("After try", "Aftertry");
			int success = json.getInt("code");
			Log.d("Success", String.valueOf(success));
			if (success == 1) {
				
				Log.d("IN iff", "in iffffffff");
				
				Toast.makeText(getBaseContext(), "Inserted Successfully", Toast.LENGTH_SHORT).show();
				
				Intent intent = new Intent(getBaseContext(), UserHomeActivity.class);
				
				intent.putExtra("username", username);
				intent.putExtra("userid", u_id);
				
				startActivity(intent);
				
			} 
			else{
				Log.d("IN else", "in else");
				Toast.makeText(getBaseContext(), "Sorry, Try Again", Toast.LENGTH_LONG).show();
			}
		} 
	catch (JSONException e) {
			e.printStackTrace();
	}
					
}

/**
 * Saves the edits: doInBackground posts the copied fields to the edit endpoint, opens
 * UserHomeActivity on code 1, and returns "1" or null, which picks the toast in onPostExecute.
 * Unlike insert it sends no dob or age.
 */
public class update extends AsyncTask<String, String, String>{
    
	String marriedText; 
	String country, state, city,taluka, village, occ, edu, bld_grp;
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		pDialog = new ProgressDialog(EditMatInfoDataActivity.this);
		pDialog.setMessage("Updating data ....");
		pDialog.show();
		
	}
    	
	protected String doInBackground(String... params) {
		
		Log.d("In update doback", "In do in background");
		
				
				ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();			
			
				nameValuePairs.add(new BasicNameValuePair("firstname", firstname));
				nameValuePairs.add(new BasicNameValuePair("middlename", middlename));
				nameValuePairs.add(new BasicNameValuePair("lastname", lastname));
				nameValuePairs.add(new BasicNameValuePair("bloodgrp", bloodgrp_code));
				nameValuePairs.add(new BasicNameValuePair("address1", address1));
				nameValuePairs.add(new BasicNameValuePair("address2", address2));
				nameValuePairs.add(new BasicNameValuePair("email", email));
		
				nameValuePairs.add(new BasicNameValuePair("mobno", mobno));
				// setData posts status "2" to this same endpoint to read the record; this request
				// sends "3" together with the edited fields.
				nameValuePairs.add(new BasicNameValuePair("status", "3"));
			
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
				nameValuePairs.add(new BasicNameValuePair("matid", selectedid));
				
				// Null unless a picture was picked and encoded in this session.
				nameValuePairs.add(new BasicNameValuePair("image", encodedString));
				nameValuePairs.add(new BasicNameValuePair("filename", fileName));
			
				Log.d("url", URL_EDIT_MAT_INFO);
				
				JSONObject json = jsonParser.makeHttpRequest(URL_EDIT_MAT_INFO,"POST", nameValuePairs);
				Log.d("Result", json.toString());
				Log.d("before try", "before try");
				try {
				    Log.d("After try", "Aftertry");
						int success = json.getInt("code");
						Log.d("Success", String.valueOf(success));
						if (success == 1) {
						
							Log.d("IN iff", "in iffffffff");
						
							Intent intent = new Intent(getBaseContext(), UserHomeActivity.class);
						
							intent.putExtra("username", username);
							intent.putExtra("userid", u_id);
						
							startActivity(intent);
						
						}
						else{
						
							Log.d("IN else", "in else");
						}
				} 
				catch (JSONException e) {
						e.printStackTrace();
				}
					
				// optInt gives 0 when "code" is missing or not a number, so only an explicit 1
				// yields "1"; onPostExecute turns null into the retry toast.
				return json.optInt("code") == 1 ? "1" : null;
	}
	
	protected void onPostExecute(String result) {
		Log.d("On post update info", "Updated successfully update info");
		pDialog.dismiss();
		// On success UserHomeActivity has already been started by doInBackground before this toast
		// appears.
		Toast.makeText(getBaseContext(), result != null ? "Successfully Updated" : "Sorry, Try Again", Toast.LENGTH_LONG).show();
	}
}
}
