/* Stand-in for Umeng's social share SDK (com.umeng.socialize), which no registry serves: only the members the app calls. */
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
	/**
	 * Empty in this stub; Umeng's adds the platform to its share SDK.
	 */
	public void addToSocialSDK() {
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
