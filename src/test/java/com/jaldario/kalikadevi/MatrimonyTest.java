/*
 * Runs matrimony registration and profile editing end to end under Robolectric, starting from
 * ramesh's home screen (userid 1). It goes through the pages of MatrimonyRegistrationActivity and
 * EditMatInfoDataActivity and checks the rows they leave in BackendStub's "matrimony" and "image"
 * lists. Small helpers click, type and choose spinner positions, idling the main looper after each
 * click or choice so posted events and task results arrive before the next step. The test answers
 * the date picker and the gallery itself: the DatePickerDialog is set to a computed date, and the
 * pick Intent gets a content Uri whose cursor the test supplies.
 */
package com.jaldario.kalikadevi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class MatrimonyTest {
	/**
	 * Holds the PNG files that pickPhoto writes; JUnit deletes them after each test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void startBackend() throws Exception {
		BackendStub.start();
		// the screens' AsyncTasks (photo loads, the profile update) run at once, their results on the next idle()
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable r) {
				r.run();
			}
		});
	}

	// Ramesh's home screen
	private Activity home() {
		return Robolectric.buildActivity(UserHomeActivity.class,
				new Intent().putExtra("username", "ramesh").putExtra("userid", "1")).setup().get();
	}

	// The screen that the given one started, which must be of that class, set up
	private Activity next(Activity from, Class<? extends Activity> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// Only setup() runs here; callers that need the screen's load results call idle()
		// themselves.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idles after the click so that posted work, dialogs and task results are in place before the
	 * next assertion.
	 */
	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	private static String error(Activity a, int id) {
		// String.valueOf turns a missing error into "null" instead of throwing.
		return String.valueOf(((EditText) a.findViewById(id)).getError());
	}

	/**
	 * Gives View.VISIBLE, INVISIBLE or GONE; the tests use it to see which page or button row is
	 * showing.
	 */
	private static int shown(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	private static void choose(Activity a, int id, int position) {
		((Spinner) a.findViewById(id)).setSelection(position);
		// Lets the spinner's posted selection event reach the screen before the next step.
		idle();
	}

	// The name that the spinner shows
	private static String chosen(Activity a, int id) {
		// The selected item is a map from column names to values. The first entry, in iteration
		// order, whose key ends in "name" gives the shown text, followed by a space so that
		// several results can be joined and compared as one string. Returns null if no key
		// matches.
		for (Map.Entry<?, ?> e : ((Map<?, ?>) ((Spinner) a.findViewById(id)).getSelectedItem()).entrySet())
			if (e.getKey().toString().endsWith("name")) return e.getValue() + " ";
		return null;
	}

	// The date picker of etDOB, answered with the date years and one day back from today
	private static void bornYearsAgo(Activity a, int years) {
		click(a, R.id.etDOB);
		Calendar born = Calendar.getInstance();
		born.add(Calendar.YEAR, -years);
		// Takes today minus the years minus one day. For 25, the birthday was yesterday, so the
		// age computed from it is exactly 25 and not 24; for 17 it is 17.
		born.add(Calendar.DAY_OF_MONTH, -1);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are zero-based like Calendar's, so the Calendar fields pass
		// through unchanged.
		picker.updateDate(born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	// India → Maharashtra → Pune → Haveli → Wagholi
	private static void area(Activity a) {
		// Chooses position 1 in state, city, taluka and village in that order, idling after each,
		// so that each choice comes after the one before it has been handled.
		for (int id : new int[] { R.id.spnState, R.id.spnCity, R.id.spnTaluka, R.id.spnVillage })
			choose(a, id, 1);
	}

	// Plays the gallery: answers the pick with a content Uri whose DATA is a small PNG written here
	private void pickPhoto(Activity a, String name) throws Exception {
		File png = tmp.newFile(name);
		// An 8 by 8 RGB PNG is enough for the screen to decode a bitmap from the file path.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
		Uri uri = Uri.parse("content://gallery/images/7");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		// The cursor's single row holds the file's path in the DATA column.
		cursor.setResults(new Object[][] { { png.getPath() } });
		shadowOf(a.getContentResolver()).setCursor(uri, cursor);
		click(a, R.id.btnSaveImg1);
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The photo button must start an ACTION_PICK Intent. Answering it with RESULT_OK and the
		// Uri hands the screen the picked image.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
	}

	// Plays a gallery whose picked row is gone (an empty cursor): the screen says so and closes the cursor
	private static void pickGonePhoto(Activity a) {
		Uri uri = Uri.parse("content://gallery/images/8");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		// No rows: looking up the picked Uri finds nothing.
		cursor.setResults(new Object[0][]);
		shadowOf(a.getContentResolver()).setCursor(uri, cursor);
		click(a, R.id.btnSaveImg1);
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
		assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
		assertTrue(cursor.isClosed());
	}

	private static String fields(Map<String, String> row, String... names) {
		StringBuilder sb = new StringBuilder();
		// Joins the named columns with single spaces in the given order; a missing column shows as
		// "null". For example, fields(row, "age", "gender") gives "25 Female", so one assertEquals
		// checks many columns.
		for (String n : names) sb.append(sb.length() > 0 ? " " : "").append(row.get(n));
		return sb.toString();
	}

	private static Map<String, String> lastProfile() {
		List<Map<String, String>> rows = BackendStub.rows("matrimony");
		// The newest profile is the last row; this throws if the list is empty.
		return rows.get(rows.size() - 1);
	}

	@Test
	public void registerNewThroughEveryPageThenTheSameMobileOrPersonIsRefused() throws Exception {
		Activity mr = next(clickOn(home(), R.id.btnRegMatrimony), MatrimonyRegistrationActivity.class);
		// a member loaded first leaves nothing of theirs in the new registration
		chooseMember(mr, 0);
		click(mr, R.id.btnNewRegister);
		type(mr, R.id.etFName, "Asha");
		type(mr, R.id.etMName, "Vijay");
		type(mr, R.id.etLName, "Pawar");
		bornYearsAgo(mr, 25);
		// One day more than 25 years gives age 25.
		assertEquals("25", text(mr, R.id.etAge));
		click(mr, R.id.rbF);
		click(mr, R.id.btnNext);
		type(mr, R.id.etAddress1, "Market Yard");
		area(mr);
		click(mr, R.id.btnNextResi);
		choose(mr, R.id.spnBloodgrp, 2);
		choose(mr, R.id.spnOccupation, 2);
		choose(mr, R.id.spnEducation, 3);
		type(mr, R.id.etMobNo, "9822000099");
		type(mr, R.id.etEmail, "asha@mail.example");
		type(mr, R.id.etHeight, "5.4");
		type(mr, R.id.etSal, "30000");
		click(mr, R.id.btnNextPic);
		// A gone photo first shows the error and closes its cursor; a real pick then works on the
		// same screen.
		pickGonePhoto(mr);
		pickPhoto(mr, "asha.png");
		assertNotNull(((ImageView) mr.findViewById(R.id.imgViewPic)).getDrawable());
		click(mr, R.id.btnRegister);

		// Kept so the duplicate attempts below can be shown to add no row.
		int count = BackendStub.rows("matrimony").size();
		Map<String, String> row = lastProfile();
		// State position 1 is stored as 23, while the other spinner choices are stored as the
		// positions chosen. memberid stays unset, since this registration was not made from a
		// member.
		assertEquals("1 Asha Vijay Pawar Female 25 Market Yard 23 1 1 1 2 2 3 9822000099 5.4 30000",
				fields(row, "userid", "first_name", "middle_name", "last_name", "gender", "age", "address1", "state", "city",
						"taluka", "village", "bloodgrp", "occupation", "education", "mob_no", "height", "salary"));
		assertNull(row.get("memberid"));
		assertTrue(row.get("filename").endsWith("asha.png"));
		// The name in the "image" rows equals the profile's filename.
		assertEquals(row.get("filename"), BackendStub.rows("image").get(0).get("name"));
		assertEquals("Inserted Successfully", ShadowToast.getTextOfLatestToast());
		next(mr, UserHomeActivity.class);

		// Registering the same form again is refused for its mobile number; the dialog's OK goes
		// home.
		click(mr, R.id.btnRegister);
		assertEquals("This mobile number is already registered!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		okGoesHome(mr);
		// Back from the photo page shows the previous page's buttons again. With a new mobile
		// number the same person is still refused, and no row is added.
		click(mr, R.id.btnBack4);
		assertEquals(View.VISIBLE, shown(mr, R.id.btnBack3));
		type(mr, R.id.etMobNo, "9822000098");
		click(mr, R.id.btnNextPic);
		click(mr, R.id.btnRegister);
		assertEquals("User is already registered!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(count, BackendStub.rows("matrimony").size());
		// The refusal by itself starts no screen; only the dialog's OK does.
		assertNull(shadowOf(mr).getNextStartedActivity());
		okGoesHome(mr);
	}

	// The OK of the latest dialog leads to the home screen
	private void okGoesHome(Activity mr) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		next(mr, UserHomeActivity.class);
	}

	private static Activity clickOn(Activity a, int id) {
		// Returns the activity, so that a click can be passed straight into next.
		click(a, id);
		return a;
	}

	@Test
	public void aMissingOrWrongFieldStaysOnItsPage() {
		Activity mr = next(clickOn(home(), R.id.btnRegMatrimony), MatrimonyRegistrationActivity.class);
		type(mr, R.id.etFName, "Asha");
		type(mr, R.id.etMName, "Vijay");
		click(mr, R.id.btnNext);
		// Next on the first page sets the error on the empty last name.
		assertEquals("Last Name required", error(mr, R.id.etLName));
		type(mr, R.id.etLName, "Pawar");
		bornYearsAgo(mr, 17);
		click(mr, R.id.btnNext);
		// An age of 17 is refused, and the second page's button row trBtn2 stays hidden.
		assertEquals("Age must be greate than or equal to 18", error(mr, R.id.etAge));
		assertEquals(View.GONE, shown(mr, R.id.trBtn2));

		bornYearsAgo(mr, 18);
		click(mr, R.id.btnNext);
		assertEquals(View.VISIBLE, shown(mr, R.id.trBtn2));
		click(mr, R.id.btnNextResi);
		assertEquals("Address1 is required", error(mr, R.id.etAddress1));
		type(mr, R.id.etAddress1, "Market Yard");
		click(mr, R.id.btnNextResi);
		// With the address typed, a state that has not been chosen is reported by a toast, not by
		// a field error.
		assertEquals("Select State", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, shown(mr, R.id.trBtn3));

		area(mr);
		click(mr, R.id.btnNextResi);
		click(mr, R.id.btnNextPic);
		// Next on the third page without a mobile number sets its error, and trBtn5 stays hidden.
		assertEquals("Mobile no is required", error(mr, R.id.etMobNo));
		assertEquals(View.GONE, shown(mr, R.id.trBtn5));
	}

	// The member of that row of the "From member" list, chosen
	private static String chooseMember(Activity mr, int position) {
		// The From-member list has two rows. A row's edit button fills the form from that member
		// and shows tblLayout2_1. The result joins first name, DOB and age with spaces.
		click(mr, R.id.btnFromMember);
		ListView members = (ListView) mr.findViewById(R.id.listView1);
		assertEquals(2, members.getAdapter().getCount());
		members.getAdapter().getView(position, null, members).findViewById(R.id.btnListEdit).performClick();
		idle();
		assertEquals(View.VISIBLE, shown(mr, R.id.tblLayout2_1));
		return text(mr, R.id.etFName) + " " + text(mr, R.id.etDOB) + " " + text(mr, R.id.etAge);
	}

	@Test
	public void registerFromAFamilyMember() {
		Activity mr = next(clickOn(home(), R.id.btnRegMatrimony), MatrimonyRegistrationActivity.class);
		// the list holds the unmarried members of 18 or more: Sachin and Priya, not Omkar (12) nor Meena (married)
		assertEquals("Sachin 2000-03-15 26", chooseMember(mr, 0));
		// Sachin's photo is loaded into the picture view.
		assertNotNull(((ImageView) mr.findViewById(R.id.imgViewPic)).getDrawable());
		assertEquals("Priya 2003-08-01 23", chooseMember(mr, 1));
		// Priya's gender comes through as the checked Female radio button.
		assertTrue(((CompoundButton) mr.findViewById(R.id.rbF)).isChecked());
		click(mr, R.id.btnNext);
		area(mr);
		click(mr, R.id.btnNextResi);
		click(mr, R.id.btnNextPic);
		click(mr, R.id.btnRegister);

		// Fields that were not typed come from Priya's member row: memberid 2, her DOB, age,
		// mobile, address, blood group, education and occupation. The area is stored as in the new
		// registration.
		assertEquals("1 2 Priya Patil Female 2003-08-01 23 9822000012 12 Main Road 23 1 1 1 2 3 4",
				fields(lastProfile(), "userid", "memberid", "first_name", "last_name", "gender", "DOB", "age", "mob_no",
						"address1", "state", "city", "taluka", "village", "bloodgrp", "education", "occupation"));
		next(mr, UserHomeActivity.class);
	}

	@Test
	public void aMemberOfUnknownAgeIsListed() {
		// the server sends null for an unknown age: the member is listed, and the form wants the age from the date picker
		BackendStub.rows("member").get(1).remove("age");
		Activity mr = next(clickOn(home(), R.id.btnRegMatrimony), MatrimonyRegistrationActivity.class);
		// With no age the age field stays empty, which leaves only the trailing space; Next then
		// asks for an age.
		assertEquals("Priya 2003-08-01 ", chooseMember(mr, 1));
		click(mr, R.id.btnNext);
		assertEquals("Age is required", error(mr, R.id.etAge));
	}

	@Test
	public void editOwnProfileFromTheMenu() {
		// The profile is made Female before the screens load it, to show that the update keeps it.
		BackendStub.rows("matrimony").get(0).put("gender", "Female");
		Activity home = home();
		shadowOf(home).clickMenuItem(R.id.edit_mat_info);
		Activity profiles = next(home, EditMatInfoActivity.class);
		// Delivers the load of the profile list.
		idle();
		ListView list = (ListView) profiles.findViewById(R.id.listView1);
		assertEquals(1, list.getAdapter().getCount());
		// Clicking the only profile opens its editor, which loads the profile's data on the next
		// idle.
		shadowOf(list).performItemClick(0);
		Activity ed = next(profiles, EditMatInfoDataActivity.class);
		idle();

		assertEquals("Sachin", text(ed, R.id.etFName));
		assertNotNull(((ImageView) ed.findViewById(R.id.imgViewPic)).getDrawable());
		click(ed, R.id.btnNext);
		// The editor selects each spinner entry from the stored ids; chosen reads back the names
		// shown.
		assertEquals("Maharashtra Pune Haveli Wagholi ", chosen(ed, R.id.spnState) + chosen(ed, R.id.spnCity)
				+ chosen(ed, R.id.spnTaluka) + chosen(ed, R.id.spnVillage));
		click(ed, R.id.btnNextResi);
		assertEquals("A+ Graduate Service ", chosen(ed, R.id.spnBloodgrp) + chosen(ed, R.id.spnEducation)
				+ chosen(ed, R.id.spnOccupation));
		type(ed, R.id.etHeight, "6.0");
		choose(ed, R.id.spnOccupation, 3);
		click(ed, R.id.btnNextPic);
		pickGonePhoto(ed);
		// After the gone photo the stored filename stays photo.png. Occupation position 3 is saved
		// as 3, and the other fields stay as loaded.
		click(ed, R.id.btnRegister);

		Map<String, String> row = BackendStub.rows("matrimony").get(0);
		assertEquals("Sachin Female 2000-03-15 6.0 3 3 23 1 1 1 photo.png",
				fields(row, "first_name", "gender", "DOB", "height", "occupation", "education", "state", "city", "taluka", "village", "filename"));
		assertEquals("Successfully Updated", ShadowToast.getTextOfLatestToast());
		next(ed, UserHomeActivity.class);

		// the profile is gone meanwhile: the failed update is not shown as a success
		BackendStub.rows("matrimony").remove(0);
		click(ed, R.id.btnRegister);
		assertEquals("Sorry, Try Again", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ed).getNextStartedActivity());
	}
}
