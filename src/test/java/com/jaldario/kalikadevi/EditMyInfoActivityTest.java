/*
 * Robolectric tests for EditMyInfoActivity against BackendStub: each test opens the screen from
 * UserHomeActivity's menu, steps through its personal, residence and other pages with the Next
 * buttons, then saves with Register. It then checks the stub's first "user" row, the next started
 * activity and the latest toast or dialog. AsyncTasks run inline, so each server reply is posted
 * to the main looper and delivered when a helper idles it.
 */
package com.jaldario.kalikadevi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Map;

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
public class EditMyInfoActivityTest {
	EditMyInfoActivity screen;

	@Before
	public void startBackend() throws Exception {
		BackendStub.start();
		// With the executor running tasks synchronously, doInBackground finishes inside execute
		// and only onPostExecute waits on the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	// Opens the screen from the home screen's menu, as ramesh
	private void open() {
		Intent extras = new Intent().putExtra("username", "ramesh").putExtra("userid", "1");
		// The home screen is built with the same extras LoginActivity passes, so the intent it
		// starts carries them on.
		UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, extras).setup().get();
		shadowOf(home).clickMenuItem(R.id.edit_my_info);
		screen = Robolectric.buildActivity(EditMyInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// Idling delivers the load reply, so the fields are filled before a test reads them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private EditText field(int id) {
		return (EditText) screen.findViewById(id);
	}

	private String shown(int spinner) {
		// Reads the text of the selected row's name view, so the spinners show rows from a layout
		// with R.id.name.
		return ((TextView) ((Spinner) screen.findViewById(spinner)).getSelectedView().findViewById(R.id.name)).getText().toString();
	}

	private Map<String, String> ramesh() {
		// Tests change this map in place before acting, by removing education or changing u_id,
		// and expect the screen to see the change.
		return BackendStub.rows("user").get(0);
	}

	@Test
	public void editFromHomeMenuSavesAndGoesHome() {
		open();
		assertEquals("Ramesh Vasant Patil 9822000001 12 Main Road ramesh@mail.example", field(R.id.etFName).getText() + " "
				+ field(R.id.etMName).getText() + " " + field(R.id.etLName).getText() + " " + field(R.id.etMobNo).getText() + " "
				+ field(R.id.etAddress1).getText() + " " + field(R.id.etEmail).getText());
		click(R.id.btnNext);
		assertEquals("India Maharashtra Pune Haveli Wagholi", shown(R.id.spnCountry) + " " + shown(R.id.spnState) + " "
				+ shown(R.id.spnCity) + " " + shown(R.id.spnTaluka) + " " + shown(R.id.spnVillage));
		field(R.id.etAddress1).setText("7 New Road");
		((Spinner) screen.findViewById(R.id.spnVillage)).setSelection(2);
		click(R.id.btnNextResi);
		assertEquals("A+ Service Graduate", shown(R.id.spnBloodgrp) + " " + shown(R.id.spnOccupation) + " " + shown(R.id.spnEducation));
		click(R.id.btnNextOther);
		field(R.id.etMobNo).setText("9822000099");
		click(R.id.btnRegister);

		Map<String, String> u = ramesh();
		assertEquals("7 New Road 9822000099 2 1 3 1", u.get("address1") + " " + u.get("mob_no") + " " + u.get("village") + " "
				+ u.get("taluka") + " " + u.get("education") + " " + u.get("bloodgrp"));
		// Fields the screen does not edit must come back unchanged from the save.
		assertEquals("ramesh ramesh123 1980-05-12 46", u.get("username") + " " + u.get("password") + " " + u.get("DOB") + " " + u.get("age"));
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(UserHomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("ramesh 1", next.getStringExtra("username") + " " + next.getStringExtra("userid"));
		assertEquals("Successfully Updated", ShadowToast.getTextOfLatestToast());

		// Logging in afterwards with the same password shows that the save kept the credentials
		// usable.
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.etUserName)).setText("ramesh");
		((EditText) login.findViewById(R.id.etPassword)).setText("ramesh123");
		login.findViewById(R.id.btnLogin).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(UserHomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void badValuesShowTheFieldsErrorAndSaveNothing() {
		open();
		field(R.id.etLName).setText("Pat1l");
		click(R.id.btnNext);
		// Invalid text blocks Next, so the title still names the first page.
		assertEquals("ENTER ONLY ALPHABETICAL CHARACTER", field(R.id.etLName).getError().toString());
		assertEquals("Personal Information", ((TextView) screen.findViewById(R.id.tvInfoName)).getText().toString());

		field(R.id.etLName).setText("Patil");
		click(R.id.btnNext);
		click(R.id.btnNextResi);
		click(R.id.btnNextOther);
		field(R.id.etEmail).setText("ramesh.mail.example");
		click(R.id.btnRegister);
		assertEquals("Invalid email id!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Confirming the dialog moves focus to the rejected email field.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(field(R.id.etEmail).isFocused());
		// The errors below appear right after setText, without another click.
		field(R.id.etEmail).setText("ramesh.mail.example");
		assertEquals("invalid email", field(R.id.etEmail).getError().toString());
		field(R.id.etLName).setText("Pat1l");
		assertEquals("invalid lastname", field(R.id.etLName).getError().toString());
		// The email stored by the stub is unchanged and no screen was started.
		assertEquals("ramesh@mail.example", ramesh().get("email_id"));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void emptyRequiredFieldKeepsTheScreenFromSaving() {
		open();
		field(R.id.etFName).setText("");
		click(R.id.btnNext);
		assertEquals("First Name required", field(R.id.etFName).getError().toString());

		field(R.id.etFName).setText("Ramesh");
		click(R.id.btnNext);
		click(R.id.btnNextResi);
		click(R.id.btnNextOther);
		field(R.id.etMobNo).setText("");
		click(R.id.btnRegister);
		assertEquals("Mob no required", field(R.id.etMobNo).getError().toString());
		// An empty required field both marks the field and shows the toast, and nothing reaches
		// the stub.
		assertEquals("Some fields are required. Try again!", ShadowToast.getTextOfLatestToast());
		assertEquals("9822000001", ramesh().get("mob_no"));
		assertNull(shadowOf(screen).getNextStartedActivity());
		// The back button on the last page returns to the other information page.
		click(R.id.btnBack3);
		assertEquals("Other Information", ((TextView) screen.findViewById(R.id.tvInfoName)).getText().toString());
	}

	@Test
	public void profileWithoutEducationOpensWithSelect() {
		// With no education key in the stored row, the education spinner is expected to fall back
		// to its "Select" entry.
		ramesh().remove("education");
		open();
		click(R.id.btnNext);
		click(R.id.btnNextResi);
		assertEquals("A+ Service Select", shown(R.id.spnBloodgrp) + " " + shown(R.id.spnOccupation) + " " + shown(R.id.spnEducation));
	}

	@Test
	public void failedUpdateShowsNoSuccess() {
		open();
		click(R.id.btnNext);
		click(R.id.btnNextResi);
		click(R.id.btnNextOther);
		// Changes the stub row's u_id away from the screen's userid "1" before saving; the test
		// expects the failure toast and no navigation.
		ramesh().put("u_id", "99");
		click(R.id.btnRegister);
		assertEquals("Sorry, Try Again", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
