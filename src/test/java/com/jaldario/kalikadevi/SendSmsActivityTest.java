/*
 * Drives the admin's SMS screen under Robolectric, opened from the admin home screen, against
 * BackendStub. BackendStub's gateway records each accepted message in the sms table and answers
 * 500 for any number that is not ten digits. Each test picks a city, a taluka and optionally a
 * village, searches, ticks members by hand or with Select All, then presses Next and Send and
 * reads back the sms rows. Sending runs off the looper and ends by restarting this screen, so
 * send() polls for that intent.
 */
package com.jaldario.kalikadevi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class SendSmsActivityTest {
	/**
	 * The screen under test; a test reassigns it when it builds the restarted screen.
	 */
	SendSmsActivity sms;

	@Before
	public void setUp() throws Exception {
		BackendStub.start();
		// the AsyncTasks run inline; their onPostExecute still goes through the main looper
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// userid 2 set here must come back on the restarted screen's intent and on the home
		// intent.
		AdminHomeActivity home = Robolectric.buildActivity(AdminHomeActivity.class,
				new Intent().putExtra("username", "admin").putExtra("userid", "2")).setup().get();
		home.findViewById(R.id.btnSendSms).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(SendSmsActivity.class.getName(), next.getComponent().getClassName());
		sms = Robolectric.buildActivity(SendSmsActivity.class, next).setup().get();
	}

	private void settle() {
		// idleFor moves the paused looper's clock forward by 100 ms, so it also runs work posted
		// with a delay up to that point, not only the work that is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private void choose(int spinner, int pos) {
		// Settling first lets the previous spinner's load arrive so this position exists. Settling
		// afterwards runs this pick's handler and the next spinner's load.
		settle();
		((Spinner) sms.findViewById(spinner)).setSelection(pos);
		settle();
	}

	// city, taluka and village by their places in the spinners (0: Select), then Search
	private ListView search(int city, int taluka, int village) {
		choose(R.id.spnCity, city);
		choose(R.id.spnTaluka, taluka);
		choose(R.id.spnVillage, village);
		click(R.id.btnSearch);
		return (ListView) sms.findViewById(R.id.lvMembers);
	}

	private void click(int id) {
		sms.findViewById(id).performClick();
		settle();
	}

	private void type(int id, String text) {
		((EditText) sms.findViewById(id)).setText(text);
		settle();
	}

	private List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			UserSms u = (UserSms) list.getAdapter().getItem(i);
			names.add(u.getFirstName() + " " + u.getLastName());
		}
		return names;
	}

	private String smsSent() {
		return BackendStub.rows("sms").toString();
	}

	private String dialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	// Next, the message, Send; waits for the thread that sends to restart the screen
	private Intent send(String message) throws InterruptedException {
		click(R.id.btnNextSms);
		assertEquals(View.VISIBLE, sms.findViewById(R.id.etSMS).getVisibility());
		type(R.id.etSMS, message);
		click(R.id.btnSend);
		// The send thread is not on the looper, so the loop sleeps 20 ms and then settles, at most
		// 500 times (about ten seconds in all). It fails if no activity was started by then.
		for (int i = 0; i < 500; i++) {
			Intent next = shadowOf(sms).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(20);
			settle();
		}
		throw new AssertionError("the screen did not come back");
	}

	@Test
	public void sendsToTheTickedMembersOfATalukaOnly() throws Exception {
		// With the village left at Select, the search is by taluka and lists both Haveli members.
		// Ticking only the second sends to 9822000003 alone.
		ListView list = search(1, 1, 0); // Pune, Haveli, no village
		assertEquals("[Ramesh Patil, Sunita Patil]", names(list).toString());
		assertEquals("Total Members:2", ((TextView) sms.findViewById(R.id.textView2)).getText().toString());
		View row = list.getChildAt(1);
		assertEquals("9822000003", ((TextView) row.findViewById(R.id.tvMemberMobNo)).getText().toString());
		row.findViewById(R.id.cbCheck1).performClick();

		Intent back = send("Meeting at 5");
		assertEquals("[{to=9822000003, message=Meeting at 5}]", smsSent());
		assertEquals(SendSmsActivity.class.getName(), back.getComponent().getClassName());
		// The restarted screen must still hold the message text and the user id.
		sms = (SendSmsActivity) Robolectric.buildActivity(SendSmsActivity.class, back).setup().get();
		assertEquals("Meeting at 5", ((EditText) sms.findViewById(R.id.etSMS)).getText().toString());
		assertEquals("2", back.getStringExtra("userid"));
	}

	@Test
	public void selectAllSendsToEveryMemberOfAVillage() throws Exception {
		// With a village picked, the search is by village.
		ListView list = search(2, 1, 1); // Satara, Karad, Malkapur
		assertEquals("[Anita Shinde, Vijay Jadhav]", names(list).toString());
		click(R.id.cbSelectAll);
		assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cbCheck1)).isChecked());

		send("Puja on Sunday & Monday");
		assertEquals("[{to=9822000005, message=Puja on Sunday & Monday}, {to=9822000006, message=Puja on Sunday & Monday}]",
				smsSent());
	}

	@Test
	public void selectAllTicksTheMembersTickedByHandToo() throws Exception {
		ListView list = search(1, 1, 0); // Pune, Haveli
		// A row ticked by hand must stay ticked after Select All, so both numbers get the message,
		// in list order.
		list.getChildAt(1).findViewById(R.id.cbCheck1).performClick();
		click(R.id.cbSelectAll);

		send("Hello");
		assertEquals("[{to=9822000001, message=Hello}, {to=9822000003, message=Hello}]", smsSent());
	}

	@Test
	public void aNumberTheGatewayRefusesIsReportedOnTheNewScreen() throws Exception {
		// Sunita's number gets 11 digits, so the gateway refuses her while Ramesh's message is
		// still stored.
		for (Map<String, String> u : BackendStub.rows("user"))
			if ("3".equals(u.get("u_id")))
				u.put("mob_no", "09822000003"); // Sunita's, with a leading 0
		search(1, 1, 0); // Pune, Haveli
		click(R.id.cbSelectAll);

		Intent back = send("Hello");
		assertEquals("[{to=9822000001, message=Hello}]", smsSent());
		// The refused numbers travel in the restart intent, so only the new screen shows the
		// dialog.
		Robolectric.buildActivity(SendSmsActivity.class, back).setup();
		assertEquals("Sms not sent to: 09822000003", dialog());
	}

	@Test
	public void filterKeepsTheMatchingNamesAndSelectAllTakesOnlyThose() throws Exception {
		ListView list = search(2, 1, 0); // Satara, Karad
		// The filter ignores case. With "ani", only Anita stays shown, and Select All ticks only
		// the shown rows, so only 9822000005 is sent.
		type(R.id.etSearchList, "JAD");
		assertEquals("[Vijay Jadhav]", names(list).toString());
		type(R.id.etSearchList, "");
		assertEquals("[Anita Shinde, Vijay Jadhav]", names(list).toString());
		type(R.id.etSearchList, "ani");
		click(R.id.cbSelectAll);

		send("Hello");
		assertEquals("[{to=9822000005, message=Hello}]", smsSent());
	}

	@Test
	public void refusesNoRecordsNoMemberAndNoMessage() throws Exception {
		// With all spinners left at Select, there is no area to search: the empty result gives No
		// Record Found and tablelayout2 stays hidden.
		ListView list = search(0, 0, 0);
		assertEquals("No Record Found", dialog());
		assertEquals(View.GONE, sms.findViewById(R.id.tablelayout2).getVisibility());

		// Sending with nobody ticked, and then with an empty message, each stops at its own
		// dialog, so the sms table stays empty.
		search(1, 2, 0); // Pune, Mulshi: Ganesh Jadhav
		click(R.id.btnNextSms);
		type(R.id.etSMS, "Hello");
		click(R.id.btnSend);
		assertEquals("Please Select atleast one member", dialog());

		click(R.id.cbSelectAll);
		click(R.id.btnNextSms);
		type(R.id.etSMS, "");
		click(R.id.btnSend);
		assertEquals("Please Enter Message!", dialog());
		assertEquals("[]", smsSent());
	}

	@Test
	public void backButtons() {
		search(1, 1, 0);
		// btnBack1 restarts this screen for a new search. btnBack returns home with the username
		// and user id the screen was opened with.
		click(R.id.btnBack1);
		Intent again = shadowOf(sms).getNextStartedActivity();
		assertEquals(SendSmsActivity.class.getName(), again.getComponent().getClassName());

		click(R.id.btnBack);
		Intent home = shadowOf(sms).getNextStartedActivity();
		assertEquals(AdminHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("admin", home.getStringExtra("username"));
		assertEquals("2", home.getStringExtra("userid"));
	}
}
