/*
 * Loads one member's record from the member service, shows it in the shared add-member layout with
 * the rows it does not edit hidden, and sends edits back. onCreate reads the user id, user name
 * and selected member id from the launching intent. It binds views in initializeFields, which also
 * starts the education and occupation list requests, then calls setData to fetch the member and
 * fill the form. Update validates the name, email and mobile fields, then posts them with the
 * spinner codes and any newly picked photo, Base64-encoded, to the same endpoint that served the
 * record. Spinner listeners, the photo picker result and the network replies share state through
 * the activity's string fields.
 */
package com.jaldario.kalikadevi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for editing or deleting one member; ids and form values are kept in fields so that later
 * callbacks and listeners can read them.
 */
public class EditMemberActivity extends Activity{
	
	EditText FirstName, MiddleName, LastName, Email, SelDate1, MobNo, Address1, Address2, DOB, Age, MNameMarathi, FNameMarathi, LNameMarathi, UName, Pass, CPass;
	Spinner FamilyHead, Country, State, City, Occupation, Education, BloodGrp, Relation, Village, Taluka;
	RadioButton genderButton, Female, marriedButton, No, radiosex;
	RadioGroup grp1, grp2, grp3, grp4, grp5, grp6, grp7;
	Button Save, Edit, Delete, Upload;
	TextView tv1;
	TableLayout tl1,tl2,tl3,tl4;
	/**
	 * Set to 1 whenever an education or occupation list fetch reports success1 equal to 1.
	 */
	int status;
	
	boolean result; 
	String u_id, username, relation_code, taluka_code, taluka, occu_code, bloodgrp_code, occupation;
	/**
	 * Request code passed to the gallery picker and checked in onActivityResult; a result with any
	 * other code falls through to the "You haven't picked Image" toast.
	 */
	private static int RESULT_LOAD_IMG = 1;
	/**
	 * listSelectedId identifies the member being edited and is sent as selectedid in every
	 * request; marriedText and genderText hold the labels of the checked radio buttons at the last
	 * Update click.
	 */
	String bld_id, imgPath, marriedText, genderText, listSelectedId;
	private Bitmap bitmap;
	/**
	 * JSON keys: list replies and the member reply both carry rows under products1, but list
	 * replies report success under success1 while member requests use code.
	 */
	private static final String TAG_PRODUCTS1 = "products1";
	private static final String TAG_SUCCESS1 = "success1";
	private static final String TAG_SUCCESS6 = "success6";
	private static final String TAG_PRODUCTS6 = "assemblyconstituency";
	
	String country_code, state_code, city_code, firstname, middlename, lastname, dob, seldate1, address1, address2, email, mobno, pass, cpass, imageFileName, age;
	String edu_name, edu_code, occ_name, rel_name, village_code, village, country, state, city, education, uname, fnamemarathi, mnamemarathi, lnamemarathi;
	/**
	 * fileName and encodedString stay null until a gallery image is picked in this session;
	 * editData sends them as filename and image.
	 */
	String fileName = null ;String encodedString = null;
	
	/**
	 * Each list backs a spinner through SimpleAdapter, so a spinner position indexes directly into
	 * its list; each map holds an id and a display name.
	 */
	ArrayList<HashMap<String, String>> bldgrpList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> educationList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> occupationList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> relationList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> countryList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> stateList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> cityList = new ArrayList<HashMap<String, String>>();
	/**
	 * Endpoints of the member service; URL_EDIT_MEMBER serves loading, updating and deleting, told
	 * apart by the status parameter 1, 2 or 3.
	 */
	private static final String URL_COUNTRY = "https://portal.example/members/getcountry.php";
	private static final String URL_STATE = "https://portal.example/members/getstate.php";
	private static final String URL_CITY = "https://portal.example/members/getcity.php";
	private static final String URL_EDUCATION = "https://portal.example/members/geteducation.php";
	private static final String URL_OCCUPATION = "https://portal.example/members/getoccupation.php";
	private static final String URL_BLOOD_GROUP = "https://portal.example/members/getbloodgrp.php";
	private static final String URL_RELATION = "https://portal.example/members/getrelation.php";
	private static final String URL_EDIT_MEMBER = "https://portal.example/members/editmember.php";
	

	/**
	 * products1 is overwritten by whichever list or member reply is handled last; each handler
	 * reads it right after assigning it.
	 */
	JSONArray products6 = null;JSONArray products1 = null;

	/**
	 * A single parser instance is shared by every request from this screen.
	 */
	JSONParser jsonParser = new JSONParser();
	/**
	 * pDialog is the progress dialog shown while LoadImage downloads the member photo.
	 */
	ImageView image; ProgressDialog pDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addmember);
		
		// The extras userid, username and selectedid identify the signed-in user and the member to
		// edit; userid and username are passed on to the next screen after an update.
		Intent i = getIntent();
		u_id = i.getExtras().getString("userid");
		username = i.getExtras().getString("username");
		listSelectedId = i.getExtras().getString("selectedid");
		
		Log.d("u_id", u_id);
		Log.d("listSelectedId", listSelectedId);
		
		// Views must be bound before setData runs, because its reply writes straight into these
		// fields and spinners.
		initializeFields();
		
		setData();
	}
	
	/**
	 * Requests the selected member with status 1 and copies each returned row into the form, then
	 * starts a download of the member's photo. Education and occupation arrive as numeric strings
	 * and are used directly as spinner positions.
	 */
	private void setData(){
		Log.d("setdata1", "in set data function");
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("userid", u_id));
		nameValuePairs.add(new BasicNameValuePair("selectedid", listSelectedId));
		nameValuePairs.add(new BasicNameValuePair("status","1"));
		
		jsonParser.makeHttpRequest(URL_EDIT_MEMBER, "POST", nameValuePairs, new JSONParser.Reply() { public void onReply(JSONObject json) {
		Log.d("setdata1", "in set data function");
		try {
			Log.d("setdata2", "in set data try");
			// Any code other than 1 leaves the form as initializeFields set it.
			int success = json.getInt("code");
			Log.d("assembl222y1", "before ifffffff");
			if (success==1) {
				Log.d("assembl222y1", "in ifffffff");
				products1 = json.getJSONArray(TAG_PRODUCTS1);
				Log.d("assembl222y1", "in ifffffff");
				// Each row writes the same views, so with several rows the form shows the last
				// one, and one image download starts per row.
				for (int i1 = 0; i1 < products1.length(); i1++) {
					JSONObject c = products1.getJSONObject(i1);
					Log.d("setdata3", "in set data for loop");
					firstname = c.getString("first_name");
					middlename = c.getString("middle_name");
					lastname = c.getString("last_name");
					mobno = c.getString("mob_no");
					c.getString("is_married");
					address1 = c.getString("address1");
					address2 = c.getString("address2");
					email = c.getString("email_id");
					String edu = c.getString("education");
					String occ = c.getString("occupation");
					seldate1 = c.getString("date_of_marriage");
					
					
					Log.d("user id", u_id);
					
					
					// The photo URL is the service's image folder plus the stored file name; for
					// example, a filename of m12.jpg yields .../memberimgs/m12.jpg.
					imageFileName = c.getString("filename");
					String imgurl1 = "https://portal.example/members/memberimgs/"+imageFileName;
					
					FirstName.setText(firstname);
					MiddleName.setText(middlename);
					MobNo.setText(mobno);
					LastName.setText(lastname);
					Address1.setText(address1);
					Address2.setText(address2);
					SelDate1.setText(seldate1);
					Email.setText(email);
					// Positions count the placeholder at 0, so an education value of 3 selects
					// educationList.get(3), the third entry fetched from the server.
					Education.setSelection(Integer.parseInt(edu));
					Occupation.setSelection(Integer.parseInt(occ));
					// Each download runs as its own AsyncTask, and its result replaces the
					// ImageView content.
					new LoadImage().execute(imgurl1);

				}
				Log.d("user id issssssss",u_id);
			} 
			else {
				Log.d("ass555embly1", "in else");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		}});
		
	}
	
	
	/**
	 * Binds the views of the shared add-member layout, hides rows and inputs this screen does not
	 * edit, turns the register button into Update, starts the education and occupation fetches,
	 * and wires the Update and photo buttons.
	 */
	public void initializeFields(){
		
		image = (ImageView)findViewById(R.id.imgView);
		
		// Hiding these rows reduces the add-member form to the fields that an edit sends.
		findViewById(R.id.tableRow1).setVisibility(View.GONE);
		findViewById(R.id.tableRow2).setVisibility(View.GONE);
		findViewById(R.id.tableRow3).setVisibility(View.GONE);
		findViewById(R.id.tableRow).setVisibility(View.GONE);
		findViewById(R.id.tableRow6).setVisibility(View.GONE);
		findViewById(R.id.tableRow7).setVisibility(View.GONE);
		findViewById(R.id.tableRowVlg).setVisibility(View.GONE);
		findViewById(R.id.tvGender).setVisibility(View.GONE);
		findViewById(R.id.rg3).setVisibility(View.GONE);
		
		FirstName = (EditText) findViewById(R.id.etFName);
		MiddleName = (EditText) findViewById(R.id.etMName);
		LastName = (EditText) findViewById(R.id.etLName);
		BloodGrp = (Spinner) findViewById(R.id.spnBloodgrp);
		
		FirstName = (EditText) findViewById(R.id.etFName);
		
		DOB =(EditText) findViewById(R.id.etDOB); DOB.setVisibility(View.GONE);
		SelDate1 = (EditText) findViewById(R.id.etDOBIfYes);
		Age = (EditText) findViewById(R.id.etAge); Age.setVisibility(View.GONE);
		Address1 = (EditText) findViewById(R.id.etAddress1);
		Address2 = (EditText) findViewById(R.id.etAddress2);
		Email = (EditText) findViewById(R.id.etEmail);
		MobNo = (EditText) findViewById(R.id.etMobNo);
		Country = (Spinner) findViewById(R.id.spnCountry); Country.setVisibility(View.GONE);
		State = (Spinner) findViewById(R.id.spnState); State.setVisibility(View.GONE);
		Occupation = (Spinner) findViewById(R.id.spnOccupation);
		Education = (Spinner) findViewById(R.id.spnEducation);
		City = (Spinner) findViewById(R.id.spnCity); City.setVisibility(View.GONE);
		Relation = (Spinner) findViewById(R.id.spnRelation); Relation.setVisibility(View.GONE);
		 
		grp1 = (RadioGroup) findViewById(R.id.rg1);
		grp2 = (RadioGroup) findViewById(R.id.rg2); 
		grp3 = (RadioGroup) findViewById(R.id.rg3);
		grp5 = (RadioGroup) findViewById(R.id.rg5); 
		grp6 = (RadioGroup) findViewById(R.id.rg6); 
		grp7 = (RadioGroup) findViewById(R.id.rg7);
		Save = (Button) findViewById(R.id.btnRegister);
		Edit = (Button) findViewById(R.id.btnEdit); 
		tv1 = (TextView) findViewById(R.id.tvNewMember);
		// The title and buttons are relabelled so the add-member layout serves as the edit screen:
		// Save is hidden and Edit is shown as Update.
		tv1.setText("Edit/Delete Member");
		Save.setVisibility(View.GONE);
		Edit.setVisibility(View.VISIBLE);
		Edit.setText("Update");
		Upload = (Button) findViewById(R.id.btnMemberPic);
		
		// Both lists get a placeholder at position 0 before their requests are sent, so fetched
		// rows start at position 1.
		getEducation1();
		 
		getOccupation();
		
		Edit.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// Each click copies the current text into the fields that editData sends. It also
				// attaches watchers that re-run the same check whenever the text changes
				// afterwards, so messages track the user's corrections.
				firstname = FirstName.getText().toString();
				FirstName.addTextChangedListener(new TextWatcher() {
					
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
					
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
					}
					
					public void afterTextChanged(Editable s) {
						validation.isValid(FirstName, "[a-zA-Z ]+", "invalid firstname", true);
					}
				});
				middlename = MiddleName.getText().toString();
				MiddleName.addTextChangedListener(new TextWatcher() {
					
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
					
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
					}
					
					public void afterTextChanged(Editable s) {
						validation.isValid(MiddleName, "[a-zA-Z ]+", "invalid middle name", true);
					}
				});
				lastname = LastName.getText().toString();
				LastName.addTextChangedListener(new TextWatcher() {
					
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
					
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
					}
					
					public void afterTextChanged(Editable s) {
						validation.isValid(LastName, "[a-zA-Z ]+", "invalid lastname", true);
					}
				});
				dob = DOB.getText().toString();
				seldate1 = SelDate1.getText().toString();
				address1 = Address1.getText().toString();
				address2 = Address2.getText().toString();
				email = Email.getText().toString();
				Email.addTextChangedListener(new TextWatcher() {
					
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
					
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
					}
					
					public void afterTextChanged(Editable s) {
						validation.isEmailAddress(Email, true);
					}
				});
				mobno = MobNo.getText().toString();
				MobNo.addTextChangedListener(new TextWatcher() {
					
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
					
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
					}
					
					public void afterTextChanged(Editable s) {
						validation.isValid(MobNo, "\\d{10}", "Mobile no must have 10 digits", true);
					}
				});
				
				// The labels of the checked gender and married buttons are stored; of the two,
				// only marriedText is sent by editData, as radioyn.
				int radioMF = grp3.getCheckedRadioButtonId();
				
				int radioYN = grp5.getCheckedRadioButtonId();  
				
				marriedButton = (RadioButton) findViewById(radioYN);
				marriedText = (String) marriedButton.getText();
				
				genderButton = (RadioButton) findViewById(radioMF);
				genderText = (String) genderButton.getText();
				
				// Because && short-circuits, checking stops at the first invalid field, and
				// editData runs only when all five checks pass; for example, a 9-digit mobile
				// number fails \d{10} and blocks the update.
				if (validation.isValid(FirstName, "[a-zA-Z ]+", "invalid firstname", true) && validation.isValid(MiddleName, "[a-zA-Z ]+", "invalid middle name", true)
						&& validation.isValid(LastName, "[a-zA-Z ]+", "invalid lastname", true) && validation.isEmailAddress(Email, true)
						&& validation.isValid(MobNo, "\\d{10}", "Mobile no must have 10 digits", true))
				editData();
			}
		});
		
		Upload.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Log.d("activity2", "Upload button clicked");
				// Opens the gallery's image picker; the chosen image comes back through
				// onActivityResult tagged with RESULT_LOAD_IMG.
				Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(galleryIntent, RESULT_LOAD_IMG);
			}
		});
		
	}
	
	/**
	 * Resolves the picked image's content URI to a file path through the MediaStore DATA column
	 * and previews the file. It keeps the last path segment as fileName and Base64-encodes a
	 * reduced copy for upload.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK &&  null != data) {

				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
				// The cursor is closed in finally, whether or not reading the path succeeds.
				try {
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				imgPath = cursor.getString(columnIndex); 
				} finally {
				cursor.close();
				}

				image.setImageBitmap(BitmapFactory.decodeFile(imgPath));
				// Example: /storage/emulated/0/DCIM/pic.jpg splits on "/" and yields pic.jpg as
				// the upload file name.
				String[] fileNameSegments = imgPath.split("/");
				fileName = fileNameSegments[fileNameSegments.length - 1];
				encodeImage();
			}
			else 
			{
				Log.d("else part", "Else part");
				Toast.makeText(this, "You haven't picked Image",Toast.LENGTH_LONG).show();
			}

		} 
		catch (Exception e) 
		{ 
			// Any failure while resolving, decoding or encoding ends here with only a generic
			// toast; fields assigned before the failure keep their values.
			Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
		}
		Log.d("activity2", "--------Activity2-------");
	}

	/**
	 * Requires imgPath from onActivityResult. Decodes it with inSampleSize 3 so the decoder
	 * returns a reduced bitmap, writes that as PNG, and stores the Base64 text in encodedString
	 * for editData. PNG is lossless, so the quality argument 50 has no effect, and Base64.DEFAULT
	 * inserts line breaks into the output.
	 */
	@SuppressLint("NewApi")
	public void encodeImage()
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 3;

		bitmap = BitmapFactory.decodeFile(imgPath, options);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);

		byte[] byte_arr = stream.toByteArray();
		encodedString = Base64.encodeToString(byte_arr, Base64.DEFAULT);
	}
	
/**
 * Synchronous form of the education fetch: it uses the makeHttpRequest overload that returns the
 * JSON object, fills educationList without a placeholder, then binds the adapter and the selection
 * listener.
 */
private void getEducation() {
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		Log.d("new tag", "success 1");
		JSONObject json = jsonParser.makeHttpRequest(URL_EDUCATION, "POST", params);
		Log.d("assembly", "URL_COUNTRY");
		Log.d("new tag.........", "success 11");
		try {
			int success = json.getInt(TAG_SUCCESS1);
			if (success == 1) {

				status=1;
				products1 = json.getJSONArray(TAG_PRODUCTS1);
				for (int i1 = 0; i1 < products1.length(); i1++) {
					JSONObject c = products1.getJSONObject(i1);

					String edu_id = c.getString("edu_id");
					String edu_name = c.getString("edu_name");

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("edu_id", edu_id);
					map.put("edu_name", edu_name);

					educationList.add(map);
				}

				SimpleAdapter sAdap = new SimpleAdapter(EditMemberActivity.this, educationList,
						R.layout.spinner_view, new String[] { "edu_id", "edu_name"}, new int[] {R.id.uid, R.id.name });
				Education.setAdapter(sAdap);
			}
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}


		// Looking up by position keeps edu_name and edu_code in step with the spinner, since the
		// adapter shows educationList in list order.
		Education.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				edu_name = educationList.get(pos).get("edu_name").toString();
				edu_code = educationList.get(pos).get("edu_id").toString();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});

	}
	
/**
 * Adds the SELECT placeholder with id 0 first so it holds position 0. It then requests the
 * education list and, when success1 is 1, appends each row and binds the adapter. The selection
 * listener is attached inside the reply, after the adapter is set.
 */
private void getEducation1() {
		
		String edu_id1 ="0";
		edu_name = "SELECT";
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("edu_id", edu_id1);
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

				status=1;
				products1 = json.getJSONArray(TAG_PRODUCTS1);
				for (int i1 = 0; i1 < products1.length(); i1++) {
					JSONObject c = products1.getJSONObject(i1);

					String edu_id = c.getString("edu_id");
					// This local shadows the edu_name field, so the field keeps SELECT until the
					// selection listener changes it.
					String edu_name = c.getString("edu_name");

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("edu_id", edu_id);
					map.put("edu_name", edu_name);

					educationList.add(map);
				}

						SimpleAdapter sAdap = new SimpleAdapter(EditMemberActivity.this, educationList,
								R.layout.spinner_view, new String[] { "edu_id", "edu_name"}, new int[] {R.id.uid, R.id.name });
						Education.setAdapter(sAdap);

			}
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}


		Education.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				edu_name = educationList.get(pos).get("edu_name").toString();
				// Selecting the placeholder sets edu_code to 0; any other position gives that
				// row's edu_id.
				edu_code = educationList.get(pos).get("edu_id").toString();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});
		}});

	}
/**
 * Occupation counterpart of getEducation1: a Select placeholder with id 0 at position 0, then the
 * fetched rows, the adapter, and a listener that stores only occu_code.
 */
private void getOccupation() {
	String occ_id ="0";
	String occ_name = "Select";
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

			status=1;
			products1 = json.getJSONArray(TAG_PRODUCTS1);
			for (int i1 = 0; i1 < products1.length(); i1++) {
				JSONObject c = products1.getJSONObject(i1);

				 // These locals shadow the outer occ_id and occ_name; the placeholder map already
				 // holds its own entries.
				 String occ_id = c.getString("occ_id");
				 String occ_name = c.getString("occ_name");

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("occ_id", occ_id);
				map.put("occ_name", occ_name);

				occupationList.add(map);
			}

					SimpleAdapter sAdap = new SimpleAdapter(EditMemberActivity.this, occupationList,
							R.layout.spinner_view, new String[] { "occ_id", "occ_name"}, new int[] {R.id.uid, R.id.name });
					Occupation.setAdapter(sAdap);

		}
	} 
	catch (JSONException e) 
	{
		e.printStackTrace();
	}


	Occupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		public void onItemSelected(AdapterView<?> parent, View view,
				int pos, long id) {
			// occu_code is the id that editData sends as occupation; position 0 yields 0.
			occu_code = occupationList.get(pos).get("occ_id").toString();
		}

		public void onNothingSelected(AdapterView<?> arg0) {
		}

	});
	}});

}


/**
 * Synchronous variant of getOccupation through the overload that returns the JSON object. Its loop
 * reassigns the method's own occ_id and occ_name locals, after the placeholder map has already
 * been filled.
 */
private void getOccupation1() {
	String occ_id ="0";
	String occ_name = "Select";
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

			status=1;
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

					SimpleAdapter sAdap = new SimpleAdapter(EditMemberActivity.this, occupationList,
							R.layout.spinner_view, new String[] { "occ_id", "occ_name"}, new int[] {R.id.uid, R.id.name });
					Occupation.setAdapter(sAdap);

		}
	} 
	catch (JSONException e) 
	{
		e.printStackTrace();
	}


	Occupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		public void onItemSelected(AdapterView<?> parent, View view,
				int pos, long id) {
			occu_code = occupationList.get(pos).get("occ_id").toString();
		}

		public void onNothingSelected(AdapterView<?> arg0) {
		}

	});

}
	
	/**
	 * Posts the copied field values with status 2 to the member endpoint. Education and occupation
	 * are the codes last stored by the spinner listeners, and image and filename stay null unless
	 * a photo was picked. On code 1 it opens ViewMemberActivity with the same user extras; on any
	 * other code or a malformed reply it shows a retry toast.
	 */
	private void editData(){
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("userid", u_id));
		nameValuePairs.add(new BasicNameValuePair("selectedid",listSelectedId));
		nameValuePairs.add(new BasicNameValuePair("firstname",firstname));
		nameValuePairs.add(new BasicNameValuePair("middlename",middlename));
		nameValuePairs.add(new BasicNameValuePair("lastname",lastname));
		nameValuePairs.add(new BasicNameValuePair("mobno",mobno));
		nameValuePairs.add(new BasicNameValuePair("radioyn",marriedText));
		nameValuePairs.add(new BasicNameValuePair("seldate1",seldate1));
		nameValuePairs.add(new BasicNameValuePair("address1",address1));
		nameValuePairs.add(new BasicNameValuePair("address2",address2));
		nameValuePairs.add(new BasicNameValuePair("education",edu_code));
		nameValuePairs.add(new BasicNameValuePair("occupation",occu_code));
		nameValuePairs.add(new BasicNameValuePair("email",email));
		nameValuePairs.add(new BasicNameValuePair("image",encodedString));
		nameValuePairs.add(new BasicNameValuePair("filename",fileName));
		nameValuePairs.add(new BasicNameValuePair("status","2"));
		
		jsonParser.makeHttpRequest(URL_EDIT_MEMBER, "POST", nameValuePairs, new JSONParser.Reply() { public void onReply(JSONObject object) {

		try
		{
			int success = object.getInt("code");
			Log.d("assembl222y1", "before ifffffff");
			if (success==1)
			{
				Log.d("assembl222y1", "in ifffffff");
				Toast.makeText(getBaseContext(), "Updated Successfully",Toast.LENGTH_SHORT).show();
				Intent i = new Intent(getBaseContext(), ViewMemberActivity.class);
				i.putExtra("userid", u_id);
				i.putExtra("username", username);
				startActivity(i);
			} 
			else
			{
				Log.d("assembl222y1", "in else");
				Toast.makeText(getBaseContext(), "Sorry, Try Again",Toast.LENGTH_LONG).show();
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(getBaseContext(), "Sorry, Try Again",Toast.LENGTH_LONG).show();
		}
		}});
		
	}
	
	/**
	 * Posts status 3 for the selected member through the synchronous request form and, when code
	 * is 1, opens UserHomeActivity carrying userid and username.
	 */
	private void deleteData(){
		Log.d("in delete function","in del function");
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("userid", u_id));
		nameValuePairs.add(new BasicNameValuePair("selectedid",listSelectedId));
		nameValuePairs.add(new BasicNameValuePair("status","3"));
		JSONObject json = jsonParser.makeHttpRequest(URL_EDIT_MEMBER, "POST", nameValuePairs);
		Log.d("in delete function1","in del function before try");
		try {
			int success = json.getInt("code");
			Log.d("in delete function2", "before ifffffff");
			if (success==1) {
				Log.d("in delete function3", "in ifffffff");
				Toast.makeText(getBaseContext(), "Deleted Successfully",Toast.LENGTH_SHORT).show();
				Intent i = new Intent(getBaseContext(), UserHomeActivity.class);
				i.putExtra("userid", u_id);
				i.putExtra("username", username);
				startActivity(i);
			} else {
				Log.d("in delete function4", "in else");
				Toast.makeText(getBaseContext(), "Sorry, Try Again",Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			// Here a malformed reply is only printed; unlike editData, no toast is shown.
			e.printStackTrace();
		}
		
}
	/**
	 * Downloads the member photo off the UI thread. onPreExecute shows pDialog, doInBackground
	 * decodes the stream read from the URL, and onPostExecute, back on the UI thread, shows the
	 * bitmap or a toast and dismisses the dialog in both cases.
	 */
	private class LoadImage extends AsyncTask<String, String, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(EditMemberActivity.this);
            pDialog.setMessage("Loading Image ....");
            pDialog.show();

        }
        protected Bitmap doInBackground(String... args) {
            // try-with-resources closes the stream after decoding; any exception from the
            // connection, the InputStream cast or decoding is printed and becomes a null result.
            try (InputStream in = (InputStream)new URL(args[0]).getContent()) {
                return BitmapFactory.decodeStream(in);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Bitmap image) {

            // Null covers both a failed download and data the decoder could not read, which is why
            // the toast message names both.
            if(image != null){
                EditMemberActivity.this.image.setImageBitmap(image);
                pDialog.dismiss();
            }else{
                pDialog.dismiss();
                Toast.makeText(EditMemberActivity.this, "Image Does Not exist or Network Error", Toast.LENGTH_SHORT).show();
            }
        }
    }
	
	
}
