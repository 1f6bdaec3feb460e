/*
 * Holds one SMS recipient's id, names and mobile number, plus a mutable selected flag that the
 * checkbox adapter reads when binding a row and sets when its box is clicked.
 */
package com.jaldario.kalikadevi;

public class UserSms {
	String uid;
	String firstName;
	String lastName;
	String mobno;

	// ticked in the recipient list; nobody is at first
	boolean selected = false;

	public UserSms(String uid, String firstName, String lastName, String mobno) {
		this.uid = uid;
		this.firstName = firstName;
		this.lastName = lastName;
		this.mobno = mobno;
	}

	public String getUid() {
		return uid;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getMobno() {
		return mobno;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
