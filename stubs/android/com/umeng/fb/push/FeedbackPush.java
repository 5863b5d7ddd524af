/* Stand-in for Umeng's feedback push (com.umeng.fb), which no registry serves: only the members the app calls. */
package com.umeng.fb.push;

import android.content.Context;

public class FeedbackPush {
	private static FeedbackPush instance;
	private boolean enabled;

	public static synchronized FeedbackPush getInstance(Context context) {
		if (instance == null) {
			instance = new FeedbackPush();
		}
		return instance;
	}

	public void init(boolean enable) {
		enabled = enable;
	}
}
