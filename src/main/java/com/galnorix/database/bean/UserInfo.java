/*
 * Plain holder for one user_info row, with fields named after its columns and only getters and
 * setters. userId is the one int field, matching the one INTEGER column; the rest are text. The
 * account test fills a UserInfo with only userId set and passes it to UserInfoOption.query, which
 * fills in the names, so userId serves as the lookup key.
 */
package com.galnorix.database.bean;

/** The logged-in user's row of the user_info table. */
public class UserInfo {
	private String imgLink;
	private String shareCode;
	private int userId;
	private String userName;
	private String userNickName;
	private String userSex;
	private String userSexName;

	public String getImgLink() {
		return imgLink;
	}

	public void setImgLink(String imgLink) {
		this.imgLink = imgLink;
	}

	public String getShareCode() {
		return shareCode;
	}

	public void setShareCode(String shareCode) {
		this.shareCode = shareCode;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public String getUserSex() {
		return userSex;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	public String getUserSexName() {
		return userSexName;
	}

	public void setUserSexName(String userSexName) {
		this.userSexName = userSexName;
	}
}
