// Stands in for the host SDK (com.quicksdk), which loads this channel plug-in; not part of the project.
package com.quicksdk.entity;

public class UserInfo {
	private String uid;
	private String userName;
	private String token;

	public String getUID() {
		return uid;
	}

	public void setUID(String uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
