/*
 * Checks the text of an EditText against a pattern and marks the field with an error message when
 * it fails; the email and phone helpers pass a fixed pattern and message to isValid.
 */
package com.jaldario.kalikadevi;

import android.widget.EditText;

import java.util.regex.Pattern;

public class validation {
	private static final String EMAIL_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	private static final String PHONE_REGEX = "\\d{3}-\\d{7}";
	private static final String REQUIRED_MSG = "required";
	private static final String EMAIL_MSG = "invalid email";
	private static final String PHONE_MSG = "###-#######";

	public static boolean isEmailAddress(EditText editText, boolean required) {
		return isValid(editText, EMAIL_REGEX, EMAIL_MSG, required);
	}

	public static boolean isPhoneNumber(EditText editText, boolean required) {
		return isValid(editText, PHONE_REGEX, PHONE_MSG, required);
	}

	// Clears the field's error, then sets it when the text is missing but required, or does not match
	public static boolean isValid(EditText editText, String regex, String errMsg, boolean required) {
		String text = editText.getText().toString().trim();
		editText.setError(null);
		if (text.length() == 0) {
			if (required) {
				editText.setError(REQUIRED_MSG);
			}
			// An empty optional field passes; an empty required one fails.
			return !required;
		}
		// The whole trimmed text must match, so "123-4567890" passes the phone pattern while
		// "1234567890" fails.
		if (!Pattern.matches(regex, text)) {
			editText.setError(errMsg);
			return false;
		}
		return true;
	}
}
