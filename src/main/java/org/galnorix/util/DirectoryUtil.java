/*
 * Builds the app's folder paths: the root is AppConfig.app under external storage when it is
 * mounted, otherwise under the system data directory, with img and temp subfolders below it.
 */
package org.galnorix.util;

import android.os.Environment;

import java.io.File;

import org.galnorix.pojo.AppConfig;

public class DirectoryUtil {
	public static String directory_type_img="img";
	public static String directory_type_temp="temp";
	
	
	private static String getDataDirectory(){
		return Environment.getDataDirectory().toString();
	}
	
	private static String getExternalStorageDirectory(){
		return Environment.getExternalStorageDirectory().toString();
	}
	
	
	/**
	 * The storage state is read on every call, so the root can change between calls if storage is
	 * mounted or removed.
	 */
	public static String getAppDataDirectory(){
		String root="";
		String storageState=Environment.getExternalStorageState();
		if(Environment.MEDIA_MOUNTED.equals(storageState)){
			root=getExternalStorageDirectory()+File.separator+AppConfig.app;
		}else{
			root=getDataDirectory()+File.separator+AppConfig.app;
		}
		return root;
	}
	
	public static String getImageDirectory(){
		return getAppDataDirectory()+File.separator+directory_type_img;
	}
	
	public static String getTempDirectory(){
		return getAppDataDirectory()+File.separator+directory_type_temp;
	}
	
	
	/**
	 * mkdirs also creates missing parents; its result is ignored, so an existing folder or one
	 * that cannot be made goes unreported.
	 */
	public static void initDirectory(String path){
		File file=new File(path);
		file.mkdirs();
	}
}
