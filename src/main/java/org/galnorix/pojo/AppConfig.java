/*
 * Holds process-wide settings as static fields: server endpoints, version data read from the
 * running app, and storage directory paths resolved when the class loads. init() creates the three
 * directories, so it must run before anything is written to them.
 */
package org.galnorix.pojo;

import org.galnorix.App;
import org.galnorix.util.AppUtil;
import org.galnorix.util.DirectoryUtil;

public class AppConfig {

	
	public static String app = "dna";
	public static boolean catchUncaught = false;
	/**
	 * These initializers run when the class is first touched, so App.getInstance() must already
	 * return the app by then.
	 */
	public static int versionCode = AppUtil.getVersionCode(App.getInstance());
	public static String versionName = AppUtil.getVersionName(App.getInstance());
	public static String httpHost = "http://api-host.example";
	public static String messageHost = "203.0.113.155";
	public static int messagePort = 1234;
	public static String AppStore = DirectoryUtil.getAppDataDirectory();
	public static String imageStore = DirectoryUtil.getImageDirectory();
	public static String tempStore = DirectoryUtil.getTempDirectory();

	public static void init() {
		DirectoryUtil.initDirectory(AppStore);
		DirectoryUtil.initDirectory(imageStore);
		DirectoryUtil.initDirectory(tempStore);
	}

}
