/*
 * Checks login and logout. The login helper fills both fields of the login screen, clicks Login,
 * idles the main looper and returns the Intent the screen started, or null when it started none.
 * The tests check which home screen a user or an admin reaches and with which extras, and that a
 * wrong password only shows a toast. They also check that logout empties the "KalikadeviPref"
 * preferences and restarts login with the task cleared.
 */
package com.jaldario.kalikadevi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/**
	 * AsyncTasks run at once on the calling thread, so the idle after Login is enough to deliver
	 * the login result.
	 */
	@Before
	public void startBackend() throws Exception {
		BackendStub.start();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private Intent login(String username, String password) {
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		((EditText) activity.findViewById(R.id.etUserName)).setText(username);
		((EditText) activity.findViewById(R.id.etPassword)).setText(password);
		activity.findViewById(R.id.btnLogin).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void userLoginOpensUserHome() {
		Intent next = login("ramesh", "ramesh123");
		assertEquals(UserHomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("ramesh", next.getStringExtra("username"));
		assertEquals("1", next.getStringExtra("userid"));
	}

	@Test
	public void adminLoginOpensAdminHome() {
		Intent next = login("admin", "admin123");
		assertEquals(AdminHomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("userid"));
	}

	// Logout forgets the stored login and clears the task, so that Back can't return to the home screen
	@Test
	public void logoutClearsTheSessionAndTheHomeScreens() {
		// The home screen is built from the Intent that login returned, so it gets the same
		// extras; by the time it is set up, the preferences hold userid 1.
		UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, login("ramesh", "ramesh123")).setup().get();
		assertEquals("1", home.getSharedPreferences("KalikadeviPref", Context.MODE_PRIVATE).getString("userid", null));
		shadowOf(home).clickMenuItem(R.id.logout);
		assertLoggedOut(home);
		// The admin home has its own logout item, and it must leave the same state behind.
		AdminHomeActivity admin = Robolectric.buildActivity(AdminHomeActivity.class, login("admin", "admin123")).setup().get();
		shadowOf(admin).clickMenuItem(R.id.logoutAdmin);
		assertLoggedOut(admin);
	}

	/**
	 * Expects LoginActivity with FLAG_ACTIVITY_CLEAR_TASK set and no userid extra, and no
	 * preference entries left.
	 */
	private void assertLoggedOut(Activity home) {
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		assertNull(next.getStringExtra("userid"));
		assertTrue(home.getSharedPreferences("KalikadeviPref", Context.MODE_PRIVATE).getAll().isEmpty());
	}

	@Test
	public void wrongPasswordStaysWithToast() {
		// A failed login starts no screen, so getNextStartedActivity returns null.
		assertNull(login("ramesh", "wrong"));
		assertEquals("Login Failed! Wrong username or password", ShadowToast.getTextOfLatestToast());
	}
}
