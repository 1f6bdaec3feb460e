/*
 * Exercises the matrimony search screen as ramesh's home screen opens it. It covers the simple
 * search by gender and age range, and the advanced search, where the choice in spnSearchBy decides
 * which extra spinners are used. It also covers empty results, a missing age, opening a profile
 * from a result row, and the Back key. listed reads the results back as "first last age" joined by
 * commas, or, when the list has no adapter, as the message of the latest dialog. Every choice and
 * search click is followed by idling the main looper, so the search result is handled before the
 * next step.
 */
package com.jaldario.kalikadevi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class SearchMatrimonyActivityTest {

	@Before
	public void startBackend() throws Exception {
		BackendStub.start();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The search screen as ramesh's home screen starts it
	private static SearchMatrimonyActivity open() {
		Intent extras = new Intent().putExtra("username", "ramesh").putExtra("userid", "1");
		UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, extras).setup().get();
		home.findViewById(R.id.btnViewMatrimony).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		// Built from the Intent that home started, so it carries the username and userid extras
		// that Back later hands home again.
		return Robolectric.buildActivity(SearchMatrimonyActivity.class, next).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void pick(Activity a, int id, int position) {
		((Spinner) a.findViewById(id)).setSelection(position);
		idle();
	}

	// Searches Female 20..40 by the choice of spnSearchBy, picking the given positions in the spinners that it shows
	private static SearchMatrimonyActivity search(int by, int... positions) {
		SearchMatrimonyActivity a = open();
		((RadioButton) a.findViewById(R.id.rbF)).setChecked(true);
		type(a, R.id.etFrmAge, "20");
		type(a, R.id.etToAge, "40");
		a.findViewById(R.id.btnAdvSearch).performClick();
		idle();
		pick(a, R.id.spnSearchBy, by);
		// Choice 5 uses only the education spinner, 6 only occupation, and any other choice the
		// area spinners in order. For example, search(3, 1, 1, 1) picks position 1 in state, city
		// and taluka.
		int[] spinners = by == 5 ? new int[] {R.id.spnEducation} : by == 6 ? new int[] {R.id.spnOccupation}
				: new int[] {R.id.spnState, R.id.spnCity, R.id.spnTaluka, R.id.spnVillage};
		// More positions than spinners would throw ArrayIndexOutOfBoundsException; fewer leave the
		// remaining spinners unchosen.
		for (int i = 0; i < positions.length; i++) pick(a, spinners[i], positions[i]);
		a.findViewById(R.id.btnSearch).performClick();
		idle();
		return a;
	}

	private static View row(Activity a, int i) {
		ListView list = (ListView) a.findViewById(R.id.lvMembers);
		return list.getAdapter().getView(i, null, list);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	// The rows listed, as "first last age" each, or the message shown when there are none
	private static String listed(Activity a) {
		ListView list = (ListView) a.findViewById(R.id.lvMembers);
		assertEquals(View.VISIBLE, list.getVisibility());
		// The list must stay visible even with no results. A null adapter means no rows were set,
		// so the text comes from the latest alert dialog.
		if (list.getAdapter() == null) return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(a, i);
			sb.append(sb.length() > 0 ? ", " : "").append(text(row, R.id.tvMatFname) + " " + text(row, R.id.tvMatLname) + " " + text(row, R.id.tvMemberAge));
		}
		return sb.toString();
	}

	private static void assertPhoto(ImageView image) {
		// Throws ClassCastException if the drawable is not a BitmapDrawable, and
		// NullPointerException if there is no drawable.
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
	}

	@Test
	public void searchByGenderAndAgeListsProfilesWithPhotos() {
		SearchMatrimonyActivity a = open();
		((RadioButton) a.findViewById(R.id.rbF)).setChecked(true);
		type(a, R.id.etFrmAge, "20");
		type(a, R.id.etToAge, "30");
		a.findViewById(R.id.btnSearch1).performClick();
		idle();
		// Female from 20 to 30 gives two profiles; a second search gives the same two, not
		// doubled.
		assertEquals("Kavita Jadhav 25, Neha More 28", listed(a));
		assertPhoto((ImageView) row(a, 1).findViewById(R.id.categoryImageView));
		a.findViewById(R.id.btnSearch1).performClick();
		idle();
		assertEquals("Kavita Jadhav 25, Neha More 28", listed(a));
	}

	@Test
	public void eachSearchByChoiceNarrows() {
		// Each added spinner narrows the result. State alone gives three, adding city gives two,
		// and adding taluka gives one. Village position 2 keeps Neha, while village position 1
		// matches no one.
		assertEquals("Anita Shinde 36, Kavita Jadhav 25, Neha More 28", listed(search(1, 1)));
		assertEquals("Anita Shinde 36, Kavita Jadhav 25", listed(search(2, 1, 2)));
		assertEquals("Neha More 28", listed(search(3, 1, 1, 1)));
		assertEquals("Neha More 28", listed(search(4, 1, 1, 1, 2)));
		assertEquals("No Record Found", listed(search(4, 1, 1, 1, 1)));
		assertEquals("Anita Shinde 36", listed(search(5, 4)));
		assertEquals("Kavita Jadhav 25", listed(search(6, 2)));
	}

	@Test
	public void choosingEducationOrOccupationAgainListsEachOnce() {
		SearchMatrimonyActivity a = open();
		a.findViewById(R.id.btnAdvSearch).performClick();
		for (int by : new int[] {5, 6, 5, 6}) pick(a, R.id.spnSearchBy, by);
		// After switching twice between education and occupation, each spinner still has one more
		// entry than there are rows, so its entries were not added twice.
		assertEquals(BackendStub.rows("education").size() + 1, ((Spinner) a.findViewById(R.id.spnEducation)).getCount());
		assertEquals(BackendStub.rows("occupation").size() + 1, ((Spinner) a.findViewById(R.id.spnOccupation)).getCount());
	}

	@Test
	public void noMatchSaysNoRecordFound() {
		SearchMatrimonyActivity a = open();
		type(a, R.id.etFrmAge, "40");
		type(a, R.id.etToAge, "50");
		a.findViewById(R.id.btnSearch1).performClick();
		idle();
		assertEquals("No Record Found", listed(a));
		// OK on the No Record Found dialog hides the list.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(View.GONE, a.findViewById(R.id.lvMembers).getVisibility());
	}

	@Test
	public void emptyAgeIsRefused() {
		SearchMatrimonyActivity a = open();
		type(a, R.id.etFrmAge, "20");
		a.findViewById(R.id.btnSearch1).performClick();
		assertEquals("Age required", ((EditText) a.findViewById(R.id.etToAge)).getError().toString());
		// With the upper age empty no search runs, and the list gets no adapter.
		assertNull(((ListView) a.findViewById(R.id.lvMembers)).getAdapter());
	}

	@Test
	public void viewButtonOpensTheProfile() {
		SearchMatrimonyActivity a = search(6, 2);
		// Row 0 of the occupation search is Kavita; its view button starts her profile screen.
		row(a, 0).findViewById(R.id.btnViewMatMemberInfo).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ViewMatMemberInfoActivity.class.getName(), next.getComponent().getClassName());
		Activity v = Robolectric.buildActivity(ViewMatMemberInfoActivity.class, next).setup().get();
		idle();
		String shown = "";
		// In order, these text views hold first, middle and last name, gender, DOB, age, height,
		// salary, education, occupation, mobile and e-mail.
		for (int id : new int[] {R.id.textView4, R.id.textView6, R.id.textView8, R.id.textView10, R.id.textView12, R.id.textView14,
				R.id.textView16, R.id.textView18, R.id.textView20, R.id.textView22, R.id.textView24, R.id.textView26})
			shown += text(v.getWindow().getDecorView(), id) + "|";
		assertEquals("Kavita|Vijay|Jadhav|Female|2001-12-01|25|5.2|25000|Graduate|Service|9822000016|kavita@mail.example|", shown);
		assertPhoto((ImageView) v.findViewById(R.id.imageView1));
	}

	@Test
	public void backKeyReturnsHome() {
		SearchMatrimonyActivity a = open();
		// onKeyDown is called directly with a Back key-down event. The screen answers by starting
		// the home screen with the same extras.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(UserHomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("ramesh", next.getStringExtra("username"));
		assertEquals("1", next.getStringExtra("userid"));
	}
}
