/*
 * Drives the member search screen under Robolectric against BackendStub's in-memory rows. Each
 * test reaches the screen through the user home screen's search button, so the screen gets that
 * screen's intent extras. The helpers pick the search-by spinner, then the spinners that mode
 * shows, type a name and press Search, and read back the first names and the total label.
 * Background loads run inline and the main looper is idled after each step, so results are in
 * place before any assertion; one test queues the loads instead and steps through them by hand.
 */
package com.jaldario.kalikadevi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class SearchMemberActivityTest {

	/**
	 * Runs before each test. start() reloads the seed rows from data.txt every time but creates
	 * the server only once, so rows that one test clears do not reach the next. Running AsyncTask
	 * work inline leaves only the post-execute steps on the main looper, and idle() drains those.
	 */
	@Before
	public void startBackend() throws Exception {
		BackendStub.start();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Runs every task queued on the main looper, which includes spinner selection callbacks and
	 * the results that background loads post.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The search screen as the home screen's button opens it
	private SearchMemberActivity open() {
		Intent home = new Intent().putExtra("username", "ramesh").putExtra("userid", "1");
		UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class, home).setup().get();
		activity.findViewById(R.id.btnSearchMember).performClick();
		// This takes the intent that the button started, so the search screen built from it
		// carries exactly the extras the home screen put in.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchMemberActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(SearchMemberActivity.class, next).setup().get();
	}

	private static void select(SearchMemberActivity a, int spinner, int position) {
		((Spinner) a.findViewById(spinner)).setSelection(position);
		// Spinner listeners fire through the looper, so idling after setSelection lets the handler
		// and any dependent load finish before the next pick looks up its position.
		idle();
	}

	// Picks "search by" and then, in order, the positions in the spinners it shows; types the name and searches
	private SearchMemberActivity search(int by, String name, int... picks) {
		SearchMemberActivity a = open();
		select(a, R.id.spnSearchBy, by);
		// Position 6 shows only the education spinner and 7 only occupation; every other mode uses
		// the first picks.length area spinners in order. For example, by 4 with picks 1,1,2
		// selects state 1, then city 1, then taluka 2. By 1 has no picks, so the loop below never
		// runs.
		int[] spinners = by == 6 ? new int[] { R.id.spnEducation } : by == 7 ? new int[] { R.id.spnOccupation }
				: new int[] { R.id.spnState, R.id.spnCity, R.id.spnTaluka, R.id.spnVillage };
		// The picks must be made in order, because each area pick loads the next spinner's rows
		// and a later position only exists once the earlier load has been applied.
		for (int i = 0; i < picks.length; i++)
			select(a, spinners[i], picks[i]);
		((EditText) a.findViewById(R.id.etName)).setText(name);
		a.findViewById(R.id.btnSearch).performClick();
		idle();
		return a;
	}

	// The first names the result list shows, and its total
	private static String shown(SearchMemberActivity a) {
		ListView list = (ListView) a.findViewById(R.id.lvMembers);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(((Member) list.getAdapter().getItem(i)).getFirstName());
		// The total is read from its own label rather than from the adapter, so after filtering
		// the names can shrink while the total still counts the whole search.
		return names + " " + ((TextView) a.findViewById(R.id.textView2)).getText();
	}

	@Test
	public void searchByNameListsTheMatches() {
		SearchMemberActivity a = search(1, "nita");
		// Matching is on the first name, lowercased, containing the typed text, so "nita" finds
		// Sunita and Anita in seed order.
		assertEquals("[Sunita, Anita] Total Members:2", shown(a));
		assertEquals(View.VISIBLE, a.findViewById(R.id.lvMembers).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.tablelayout1).getVisibility());
	}

	@Test
	public void searchByEachAreaEducationAndOccupation() {
		// by, name, picks (state, city, taluka, village / education / occupation), what shows
		Object[][] cases = {
				{ 2, "", new int[] { 1 }, "[Ramesh, Sunita, Ganesh, Anita, Vijay] Total Members:5" },
				{ 2, "sun", new int[] { 1 }, "[Sunita] Total Members:1" },
				{ 3, "", new int[] { 1, 2 }, "[Anita, Vijay] Total Members:2" },
				{ 3, "gan", new int[] { 1, 1 }, "[Ganesh] Total Members:1" },
				{ 4, "", new int[] { 1, 1, 1 }, "[Ramesh, Sunita] Total Members:2" },
				{ 4, "gan", new int[] { 1, 1, 2 }, "[Ganesh] Total Members:1" },
				{ 5, "", new int[] { 1, 2, 1, 1 }, "[Anita, Vijay] Total Members:2" },
				{ 5, "ram", new int[] { 1, 1, 1, 1 }, "[Ramesh] Total Members:1" },
				{ 6, "", new int[] { 4 }, "[Suresh, Anita] Total Members:2" },
				{ 6, "ani", new int[] { 4 }, "[Anita] Total Members:1" },
				{ 7, "", new int[] { 3 }, "[Suresh, Anita, Vijay] Total Members:3" },
				{ 7, "vij", new int[] { 3 }, "[Vijay] Total Members:1" } };
		// Every case starts on a fresh screen from open(). Arrays.toString(c) names the failing
		// case in the message; its int[] prints only as an array reference. For example, {3, "",
		// {1, 2}} picks state 1 and city 2, and the empty name is contained in every first name,
		// which gives Anita and Vijay.
		for (Object[] c : cases)
			assertEquals(Arrays.toString(c), c[3], shown(search((Integer) c[0], (String) c[1], (int[]) c[2])));
	}

	@Test
	public void nameSearchErrors() {
		// A name that matches nobody raises the No Record Found alert. An empty name never reaches
		// the backend: the field error is set and the list stays hidden.
		search(1, "zzz");
		assertEquals("No Record Found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		SearchMemberActivity a = search(1, "");
		assertEquals("First Name required", ((EditText) a.findViewById(R.id.etName)).getError());
		assertEquals(View.GONE, a.findViewById(R.id.lvMembers).getVisibility());
	}

	@Test
	public void filterKeepsFirstOrLastNameMatches() {
		// "PAT" matches no first name, only the last name Patil, and case is ignored, so it keeps
		// Ramesh and Sunita. The total stays 5 whatever the filter shows.
		SearchMemberActivity a = search(2, "", 1);
		EditText filter = (EditText) a.findViewById(R.id.etSearchMember);
		filter.setText("PAT");
		assertEquals("[Ramesh, Sunita] Total Members:5", shown(a));
		filter.setText("an");
		assertEquals("[Ganesh, Anita] Total Members:5", shown(a));
		filter.setText("");
		assertEquals("[Ramesh, Sunita, Ganesh, Anita, Vijay] Total Members:5", shown(a));
	}

	@Test
	public void educationAndOccupationChosenAgainListEachOnce() {
		// Choosing 6 and 7 twice each reloads both lists. A count of seed rows plus one Select row
		// proves the rows were replaced and not appended.
		SearchMemberActivity a = open();
		for (int by : new int[] { 6, 7, 6, 7 })
			select(a, R.id.spnSearchBy, by);
		assertEquals(BackendStub.rows("education").size() + 1,
				((Spinner) a.findViewById(R.id.spnEducation)).getAdapter().getCount());
		assertEquals(BackendStub.rows("occupation").size() + 1,
				((Spinner) a.findViewById(R.id.spnOccupation)).getAdapter().getCount());

		// none comes: the spinner shows only Select, not the rows of before
		BackendStub.rows("education").clear();
		// Reselecting education with its table emptied must leave the Select row alone.
		select(a, R.id.spnSearchBy, 6);
		assertEquals(1, ((Spinner) a.findViewById(R.id.spnEducation)).getAdapter().getCount());
	}

	// A picked area loads the next spinner's rows in the background: the rows it shows change only when they come
	@Test
	public void areaSpinnerKeepsItsRowsUntilTheNewOnesCome() {
		SearchMemberActivity a = open();
		// Only search-by 5 shows all four area spinners. From here on, background tasks are queued
		// instead of run.
		select(a, R.id.spnSearchBy, 5);
		List<Runnable> background = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		int[] spinners = { R.id.spnState, R.id.spnCity, R.id.spnTaluka, R.id.spnVillage };
		// For state, city and taluka in turn, pick position 1 and drain the queue one task at a
		// time. Running a task alone must not change the next spinner, because its result is only
		// posted to the main looper; idle() applies it and may queue more tasks.
		for (int i = 0; i < 3; i++) {
			select(a, spinners[i], 1);
			Spinner next = (Spinner) a.findViewById(spinners[i + 1]);
			while (!background.isEmpty()) {
				int rows = next.getAdapter().getCount();
				background.remove(0).run();
				assertEquals(rows, next.getAdapter().getCount());
				idle();
			}
			assertTrue(next.getAdapter().getCount() > 1);
		}
	}

	@Test
	public void backButtonsCloseThisScreen() {
		// btnBack, pressed on a freshly opened screen, starts the user home screen. btnBack1,
		// pressed after a search, starts this search screen again. Both finish the current screen.
		int[] buttons = { R.id.btnBack, R.id.btnBack1 };
		Class<?>[] next = { UserHomeActivity.class, SearchMemberActivity.class };
		for (int i = 0; i < 2; i++) {
			SearchMemberActivity a = i == 0 ? open() : search(1, "nita");
			a.findViewById(buttons[i]).performClick();
			assertEquals(next[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
			assertTrue(a.isFinishing());
		}
	}

	// The details screen that a result row's View button opens
	private ViewMemberInfoActivity details(SearchMemberActivity a, int row) {
		ListView list = (ListView) a.findViewById(R.id.lvMembers);
		// Each result row has its own View button. The intent it starts is turned into the details
		// screen, and idle() lets posted work finish before the texts are read.
		list.getChildAt(row).findViewById(R.id.btnView).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ViewMemberInfoActivity.class.getName(), next.getComponent().getClassName());
		ViewMemberInfoActivity info = Robolectric.buildActivity(ViewMemberInfoActivity.class, next).setup().get();
		idle();
		return info;
	}

	private static String texts(ViewMemberInfoActivity info) {
		List<String> texts = new ArrayList<String>();
		// Nine value fields in display order: first, middle and last name, gender, birth date,
		// education, occupation, mobile and email. The backend returns education and occupation as
		// names, not ids.
		for (int id : new int[] { R.id.textView2, R.id.textView4, R.id.textView6, R.id.textView8, R.id.textView10,
				R.id.textView12, R.id.textView14, R.id.textView16, R.id.textView18 })
			texts.add(((TextView) info.findViewById(id)).getText().toString());
		return texts.toString();
	}

	@Test
	public void viewShowsTheMemberWithAndWithoutPhoto() {
		// State 1 and city 1 list Ramesh first, who has a photo, and then Sunita, who has none. A
		// missing photo must leave the image view empty and raise no toast.
		SearchMemberActivity a = search(3, "", 1, 1);
		ViewMemberInfoActivity info = details(a, 0);
		assertEquals("[Ramesh, Vasant, Patil, Male, 1980-05-12, Graduate, Service, 9822000001, ramesh@mail.example]",
				texts(info));
		assertNotNull(((ImageView) info.findViewById(R.id.imageView1)).getDrawable());

		info = details(a, 1);
		assertEquals("[Sunita, Ramesh, Patil, Female, 1985-09-02, HSC, Student, 9822000003, sunita@mail.example]",
				texts(info));
		assertNull(((ImageView) info.findViewById(R.id.imageView1)).getDrawable());
		assertNull(ShadowToast.getLatestToast());
	}
}
