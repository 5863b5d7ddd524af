/*
 * Reads and writes single values in the private SharedPreferences file named after the
 * application's package. Each overload without a Context passes App.getInstance() to the matching
 * Context overload, so those overloads need that singleton to be set. Each setter writes one key
 * through an Editor, commits it synchronously and returns the argument, not a stored or previous
 * value. remove deletes one key in the same way.
 */
package org.galnorix.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.galnorix.App;

public class SharePreferencesUtil {

	/**
	 * Context-free getters hold no logic of their own; the Context overloads do the work.
	 */
	public static String getString(String strKey, String strDefault) {
		return SharePreferencesUtil.getString(App.getInstance(), strKey, strDefault);
	}

	public static int getInt(String strKey, int nDefault) {
		return SharePreferencesUtil.getInt(App.getInstance(), strKey, nDefault);
	}

	public static long getLong(String strKey, long nDefault) {
		return SharePreferencesUtil.getLong(App.getInstance(), strKey, nDefault);
	}

	public static float getFloat(String strKey, float nDefault) {
		return SharePreferencesUtil.getFloat(App.getInstance(), strKey, nDefault);
	}

	public static boolean getBoolean(String strKey, boolean nDefault) {
		return SharePreferencesUtil.getBoolean(App.getInstance(), strKey, nDefault);
	}

	/**
	 * The file name comes from getPackageName(), so every Context of the same app reads and writes
	 * one shared file. strDefault is returned only when the key is absent.
	 */
	public static String getString(Context context, String strKey,
			String strDefault) {
		SharedPreferences prefrences = context.getSharedPreferences(context
				.getPackageName(), Context.MODE_PRIVATE);

		// A key stored under another type, for instance by setInt, makes getString throw
		// ClassCastException, as SharedPreferences does for type mismatches.
		return prefrences.getString(strKey, strDefault);
	}

	public static int getInt(Context context, String strKey, int nDefault) {
		SharedPreferences prefrences = context.getSharedPreferences(context
				.getPackageName(), Context.MODE_PRIVATE);

		return prefrences.getInt(strKey, nDefault);
	}

	public static long getLong(Context context, String strKey, long nDefault) {
		SharedPreferences prefrences = context.getSharedPreferences(context
				.getPackageName(), Context.MODE_PRIVATE);

		return prefrences.getLong(strKey, nDefault);
	}

	public static float getFloat(Context context, String strKey, float nDefault) {
		SharedPreferences prefrences = context.getSharedPreferences(context
				.getPackageName(), Context.MODE_PRIVATE);

		return prefrences.getFloat(strKey, nDefault);
	}

	public static boolean getBoolean(Context context, String strKey,
			boolean nDefault) {
		SharedPreferences prefrences = context.getSharedPreferences(context
				.getPackageName(), Context.MODE_PRIVATE);

		return prefrences.getBoolean(strKey, nDefault);
	}

	/**
	 * Context-free setters mirror the getters and likewise go through App.getInstance().
	 */
	public static String setString(String strKey, String value) {
		return SharePreferencesUtil.setString(App.getInstance(), strKey, value);
	}

	public static int setInt(String strKey, int value) {
		return SharePreferencesUtil.setInt(App.getInstance(), strKey, value);
	}

	public static long setLong(String strKey, long value) {
		return SharePreferencesUtil.setLong(App.getInstance(), strKey, value);
	}

	public static float setFloat(String strKey, float value) {
		return SharePreferencesUtil.setFloat(App.getInstance(), strKey, value);
	}

	public static boolean setBoolean(String strKey, boolean value) {
		return SharePreferencesUtil
				.setBoolean(App.getInstance(), strKey, value);
	}

	/**
	 * Rewriting an existing key replaces its value, whatever type it held before.
	 */
	public static String setString(Context context, String strKey, String value) {
		SharedPreferences prefrences = context.getSharedPreferences(context
				.getPackageName(), Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = prefrences.edit();
		edit.putString(strKey, value);
		// commit writes to storage on the calling thread and blocks until it finishes. Its boolean
		// outcome is not passed back to the caller.
		edit.commit();

		// The argument comes back unchanged: setString(k, "a") gives "a".
		return value;
	}

	/**
	 * Same pattern as setString: open the file, put one key, commit, return the argument, so
	 * setInt(k, 5) gives 5.
	 */
	public static int setInt(Context context, String strKey, int value) {
		SharedPreferences prefrences = context.getSharedPreferences(context
				.getPackageName(), Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = prefrences.edit();
		edit.putInt(strKey, value);
		edit.commit();

		return value;
	}

	public static long setLong(Context context, String strKey, long value) {
		SharedPreferences prefrences = context.getSharedPreferences(context
				.getPackageName(), Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = prefrences.edit();
		edit.putLong(strKey, value);
		edit.commit();

		return value;
	}

	public static float setFloat(Context context, String strKey, float value) {
		SharedPreferences prefrences = context.getSharedPreferences(context
				.getPackageName(), Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = prefrences.edit();
		edit.putFloat(strKey, value);
		edit.commit();

		return value;
	}

	public static boolean setBoolean(Context context, String strKey,
			boolean value) {
		SharedPreferences prefrences = context.getSharedPreferences(context
				.getPackageName(), Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = prefrences.edit();
		edit.putBoolean(strKey, value);
		edit.commit();

		return value;
	}
	
	public static void remove(String key) {
		SharePreferencesUtil.remove(App.getInstance(), key);
	}
	
	/**
	 * Removing a key that is absent leaves the file's contents unchanged, though commit still
	 * runs.
	 */
	public static void remove(Context context, String key) {
		SharedPreferences prefrences = context.getSharedPreferences(context
				.getPackageName(), Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = prefrences.edit();
		edit.remove(key);
		edit.commit();
	}

}
