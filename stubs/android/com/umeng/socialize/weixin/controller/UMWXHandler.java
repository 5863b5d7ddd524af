/* Stand-in for Umeng's social share SDK (com.umeng.socialize), which no registry serves: only the members the app calls. */
package com.umeng.socialize.weixin.controller;

import android.app.Activity;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
	public UMWXHandler(Activity activity, String appId, String appSecret) {
	}

	/**
	 * Ignored in this stub; Umeng's handler then shares to WeChat Moments.
	 */
	public void setToCircle(boolean circle) {
	}
}
