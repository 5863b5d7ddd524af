/* Stand-in for Umeng's social share SDK (com.umeng.socialize), which no registry serves: only the members the app calls. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	public final int resId;

	public UMImage(Context context, int resId) {
		this.resId = resId;
	}
}
