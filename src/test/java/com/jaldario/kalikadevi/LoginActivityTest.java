package com.jaldario.kalikadevi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void startBackend() throws Exception {
		BackendStub.start();
	}

	private Intent login(String username, String password) {
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		((EditText) activity.findViewById(R.id.etUserName)).setText(username);
		((EditText) activity.findViewById(R.id.etPassword)).setText(password);
		activity.findViewById(R.id.btnLogin).performClick();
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

	@Test
	public void wrongPasswordStaysWithToast() {
		assertNull(login("ramesh", "wrong"));
		assertEquals("Login Failed! Wrong username or password", ShadowToast.getTextOfLatestToast());
	}
}
