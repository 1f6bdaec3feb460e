/*
 * Drives the family-member screens under Robolectric. A user home screen opens the member list,
 * and the list opens the edit form; the tests check what these screens show and what they leave in
 * BackendStub's "member" rows. Before each test BackendStub.start() runs and AsyncTasks are set to
 * run on the calling thread, so after a click only the main looper has to be idled to deliver
 * results. The helpers follow the screens' own hand-offs: a click records the next started Intent,
 * and open builds the target screen from exactly that Intent, so extras such as the selected id
 * arrive as the app sends them.
 */
package com.jaldario.kalikadevi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class FamilyMembersTest {

	/**
	 * Replaces the AsyncTask executor with one that runs each task at once on the calling thread.
	 * A task's background work therefore finishes inside the click that starts it, and only its
	 * posted result waits for the main looper.
	 */
	@Before
	public void startBackend() throws Exception {
		BackendStub.start();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Checks that the Intent targets the given class, then builds that screen from the Intent.
	 * setup() takes the screen to resumed, and idling the main looper delivers the results of
	 * tasks started during creation, such as the list load.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Gives the home screen the username and userid extras it reads (ramesh, id 1), clicks its
	 * View Member button and opens the list screen that the click started.
	 */
	private static ViewMemberActivity openListFromHome() {
		Intent intent = new Intent().putExtra("username", "ramesh").putExtra("userid", "1");
		UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();
		home.findViewById(R.id.btnViewMember).performClick();
		return open(ViewMemberActivity.class, shadowOf(home).getNextStartedActivity());
	}

	/**
	 * Asks the adapter for a new row view at that position, with no view to recycle, so the
	 * buttons and fields belong to that member's row.
	 */
	private static View row(ViewMemberActivity list, int position) {
		ListView listView = (ListView) list.findViewById(R.id.listView1);
		return listView.getAdapter().getView(position, null, listView);
	}

	/**
	 * A null drawable would throw NullPointerException here. A BitmapDrawable without a bitmap
	 * yields null, which is what the no-photo assertion expects.
	 */
	private static Bitmap photo(View view) {
		return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
	}

	/**
	 * Scans BackendStub's member rows for the given member_id and returns null when none matches;
	 * the delete test relies on that null to prove a removal.
	 */
	private static Map<String, String> member(String id) {
		for (Map<String, String> m : BackendStub.rows("member"))
			if (m.get("member_id").equals(id)) return m;
		return null;
	}

	@Test
	public void listShowsMembersWithPhotos() {
		ViewMemberActivity list = openListFromHome();
		// The member rows give four entries: the first, Sachin, has a photo, and the second,
		// Priya, has none.
		assertEquals(4, ((ListView) list.findViewById(R.id.listView1)).getAdapter().getCount());
		assertEquals("Sachin", ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());
		assertNotNull(photo(row(list, 0).findViewById(R.id.imageView1)));
		assertEquals("Priya", ((TextView) row(list, 1).findViewById(R.id.name)).getText().toString());
		assertNull(photo(row(list, 1).findViewById(R.id.imageView1)));
	}

	@Test
	public void editFillsFormAndUpdatesMember() {
		ViewMemberActivity list = openListFromHome();
		row(list, 0).findViewById(R.id.btnListEdit).performClick();
		EditMemberActivity edit = open(EditMemberActivity.class, shadowOf(list).getNextStartedActivity());
		// The edit screen receives the chosen member's id as "selectedid" and fills its fields and
		// spinners from that member before the first assertion.
		assertEquals("1", edit.getIntent().getStringExtra("selectedid"));
		assertEquals("Sachin", ((EditText) edit.findViewById(R.id.etFName)).getText().toString());
		assertEquals("9822000011", ((EditText) edit.findViewById(R.id.etMobNo)).getText().toString());
		assertEquals(3, ((Spinner) edit.findViewById(R.id.spnEducation)).getSelectedItemPosition());
		assertEquals(2, ((Spinner) edit.findViewById(R.id.spnOccupation)).getSelectedItemPosition());
		assertNotNull(photo(edit.findViewById(R.id.imgView)));

		((EditText) edit.findViewById(R.id.etFName)).setText("Sachine");
		((EditText) edit.findViewById(R.id.etMobNo)).setText("9822000099");
		((Spinner) edit.findViewById(R.id.spnEducation)).setSelection(4);
		// Gives the spinner's posted selection event a chance to run before Edit reads the form.
		shadowOf(Looper.getMainLooper()).idle();
		edit.findViewById(R.id.btnEdit).performClick();
		// The second idle delivers the update task's result. The row must then hold the new values
		// and keep columns the form did not change, such as last_name and the photo filename.
		shadowOf(Looper.getMainLooper()).idle();

		Map<String, String> m = member("1");
		assertEquals("Sachine", m.get("first_name"));
		assertEquals("9822000099", m.get("mob_no"));
		// The education chosen at spinner position 4 is stored as "4".
		assertEquals("4", m.get("education"));
		assertEquals("Patil", m.get("last_name"));
		assertEquals("photo.png", m.get("filename"));
		// After a successful update the edit screen starts the member list again, and that list
		// shows the new name.
		ViewMemberActivity reloaded = open(ViewMemberActivity.class, shadowOf(edit).getNextStartedActivity());
		assertEquals("Sachine", ((TextView) row(reloaded, 0).findViewById(R.id.name)).getText().toString());
	}

	@Test
	public void badNameShowsFieldError() {
		ViewMemberActivity list = openListFromHome();
		row(list, 1).findViewById(R.id.btnListEdit).performClick();
		EditMemberActivity edit = open(EditMemberActivity.class, shadowOf(list).getNextStartedActivity());
		// After one Edit click, setting a name that contains a digit puts the error on the field
		// at once, without another click.
		edit.findViewById(R.id.btnEdit).performClick();
		EditText firstName = (EditText) edit.findViewById(R.id.etFName);
		firstName.setText("Pr1ya");
		assertEquals("invalid firstname", firstName.getError().toString());
		edit.findViewById(R.id.btnEdit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The later Edit sends nothing that changes the row: member 2 still reads Priya.
		assertEquals("Priya", member("2").get("first_name"));
		firstName.setText("Priya");
		assertNull(firstName.getError());
	}

	@Test
	public void deleteAsksThenRemovesOnYesOnly() {
		ViewMemberActivity list = openListFromHome();
		// Row 2 is member 3. Its Delete button only opens a confirmation dialog.
		row(list, 2).findViewById(R.id.btnListDelete).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure?", shadowOf(dialog).getMessage().toString());
		// No leaves the row in place and starts no screen.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(member("3"));
		assertNull(shadowOf(list).getNextStartedActivity());

		row(list, 2).findViewById(R.id.btnListDelete).performClick();
		// Yes removes the row and restarts the list, which is now one shorter, with 3 members.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(member("3"));
		ViewMemberActivity reloaded = open(ViewMemberActivity.class, shadowOf(list).getNextStartedActivity());
		assertEquals(3, ((ListView) reloaded.findViewById(R.id.listView1)).getAdapter().getCount());
	}

	@Test
	public void backendFaultSaysSorryOnUpdateDeleteAndList() {
		ViewMemberActivity list = openListFromHome();
		row(list, 0).findViewById(R.id.btnListEdit).performClick();
		EditMemberActivity edit = open(EditMemberActivity.class, shadowOf(list).getNextStartedActivity());
		BackendStub.rows("member").add(null); // a row the stand-in can't read: each member request now fails (500)
		// With the rows unreadable the update fails: the screen shows the toast and stays open,
		// starting nothing.
		edit.findViewById(R.id.btnEdit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Sorry, Try Again", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(edit).getNextStartedActivity());

		// The list screen is still there. A confirmed delete fails the same way, giving the second
		// toast.
		row(list, 2).findViewById(R.id.btnListDelete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(shadowOf(list).getNextStartedActivity());

		// Reopening the list from home makes its load fail too, which gives a third toast with the
		// same text.
		openListFromHome();
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("Sorry, Try Again", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pickedPhotoThatIsGoneClosesItsCursor() {
		ViewMemberActivity list = openListFromHome();
		row(list, 0).findViewById(R.id.btnListEdit).performClick();
		EditMemberActivity edit = open(EditMemberActivity.class, shadowOf(list).getNextStartedActivity());
		// The cursor for this Uri has the DATA column but no rows, as if the picked image were
		// gone. The pick must give an error toast and leave the cursor closed.
		Uri uri = Uri.parse("content://gallery/images/7");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		shadowOf(edit.getContentResolver()).setCursor(uri, cursor);
		edit.findViewById(R.id.btnMemberPic).performClick();
		// Answers the pick Intent that the photo button started, passing RESULT_OK and the Uri as
		// data.
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
		assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
		assertTrue(cursor.isClosed());
	}
}
