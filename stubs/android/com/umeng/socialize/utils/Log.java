/* Stand-in for Umeng's social share SDK (com.umeng.socialize), which no registry serves: only the members the app calls. */
package com.umeng.socialize.utils;

public class Log {
	public static void i(String tag, String message) {
		android.util.Log.i(tag, message);
	}
}
