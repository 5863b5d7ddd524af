/*
 * Static helpers with no state of their own, covering request parameters, the login check, number
 * and resource lookups, version lookups and exit. The version lookups fall back to 0 and "0" when
 * the package cannot be found.
 */
package org.galnorix.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Map;

import org.galnorix.App;
import org.galnorix.pojo.AppConfig;
import org.galnorix.pojo.RequestTrack;

public class AppUtil {

	/** Adds the parameters that every request to the server carries: the platform and app version. */
	public static void attachParam(Map params) {
		params.put("platform", "android");
		params.put("appVersion", AppConfig.versionName);
	}

	/** Logged in while a token is held; logout removes it. */
	public static boolean isLogin() {
		// The in-memory RequestTrack.token wins whenever it is not null; only then is the saved
		// preference skipped. An empty in-memory token therefore reads as logged out, even if a
		// token is saved.
		String token = RequestTrack.token != null ? RequestTrack.token : SharePreferencesUtil.getString("token", "");
		return !TextUtils.isEmpty(token);
	}

	public static boolean isNum(String text) {
		try {
			// "12" and "-3" pass. "1.5", an empty string, 3000000000 (beyond int) and null all
			// fail with NumberFormatException.
			Integer.parseInt(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static int getResourceId(Context context, String name, String defType) {
		// getIdentifier returns 0 when no resource has that name and type.
		return context.getResources().getIdentifier(name, defType, context.getPackageName());
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "0";
		}
	}

	/** Leaves the app: every screen in App's stack is finished. */
	public static void exit(Activity act) {
		App.getInstance().exit();
	}
}
