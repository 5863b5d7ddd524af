/*
 * Stand-in for Umeng's feedback SDK (com.umeng.fb), which no registry serves: only the members the
 * app calls. There is no Umeng feedback service here: the feedback screen is a toast that says so.
 */
package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	/**
	 * Empty in this stub; Umeng's sync fetches new feedback replies.
	 */
	public void sync() {
	}

	public void openAudioFeedback() {
	}

	public void updateUserInfo() {
	}

	public void startFeedbackActivity() {
		Toast.makeText(context, "意见反馈", Toast.LENGTH_SHORT).show();
	}
}
