/*
 * Stand-in for Umeng's social share SDK (com.umeng.socialize), which no registry serves: only the
 * members the app calls. No share platform is on the device: a share is answered "not shared"
 * (code 40000) unless a test's own call of answerShared(true) makes it answer shared (200).
 */
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMSocialService {
	private static boolean shared;
	private String content;
	private UMImage media;

	public static void answerShared(boolean answer) {
		shared = answer;
	}

	public void setShareContent(String content) {
		this.content = content;
	}

	public void setShareMedia(UMImage media) {
		this.media = media;
	}

	public void directShare(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		listener.onComplete(platform, shared ? 200 : 40000, new SocializeEntity());
	}

	public Config getConfig() {
		return new Config();
	}

	public static class Config {
		/**
		 * Always null in this stub; Umeng returns the handler registered for that request code.
		 */
		public UMSsoHandler getSsoHandler(int requestCode) {
			return null;
		}
	}
}
