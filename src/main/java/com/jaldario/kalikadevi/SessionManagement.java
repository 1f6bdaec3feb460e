/*
 * Keeps the login in the app-private "KalikadeviPref" preferences: createLoginSession writes the
 * name and id under KEY_NAME and KEY_ID, and logoutUser clears every key in that file.
 */
package com.jaldario.kalikadevi;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SessionManagement {
	private static final String PREF_NAME = "KalikadeviPref";
	public static final String KEY_NAME = "username";
	public static final String KEY_ID = "userid";
	SharedPreferences pref;

	public SessionManagement(Context context) {
		pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public void createLoginSession(String username, String userid) {
		Editor editor = pref.edit();
		editor.putString(KEY_NAME, username);
		editor.putString(KEY_ID, userid);
		// commit writes synchronously, so the values are stored by the time this returns.
		editor.commit();
	}

	// Forgets the stored login, at logout
	public void logoutUser() {
		Editor editor = pref.edit();
		editor.clear();
		editor.commit();
	}
}
