package com.jaldario.kalikadevi;

// One member of a search result, as shown by UserCustomAdapter1
public class Member {
	String uid, firstName, lastName;

	public Member(String uid, String firstName, String lastName) {
		this.uid = uid;
		this.firstName = firstName;
		this.lastName = lastName;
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
}
