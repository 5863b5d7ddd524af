package org.galnorix.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import org.galnorix.App;

public class PathConvert {
	public static final String content__header = "content://";
	public static final String file_header = "file://";
	
	public static boolean isAbslutePath(String path){
		boolean is = false;
		if (path!=null && !"".equals(path) && path.startsWith(file_header)) is = true;
		return is;
	}
	
	// Resolves a file:// URI directly, a content:// URI through the content resolver
	public static String toAbslute(Uri uri){
		String filePath = null;
		
		if (isAbslutePath(uri.toString()))
			filePath = uri.getPath();
		else {
			ContentResolver resolver = App.getInstance().getContentResolver();
			String[] proj = {MediaStore.Images.Media.DATA};
			Cursor cursor = resolver.query(uri  , proj, null, null, null);
			cursor.getCount();
			// getColumnIndexOrThrow throws IllegalArgumentException if the provider's cursor has
			// no DATA column.
			int columnIndex=cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			// Only the first row is read. Later rows are ignored, and no row gives null.
			if (cursor.moveToFirst())
				filePath = cursor.getString(columnIndex);
			cursor.close();
		}

		return filePath;
	}
	
	public static String toUri(String absolutePath){
		String realPath=Uri.parse(absolutePath).getEncodedPath();
		ContentResolver resolverL = App.getInstance().getContentResolver();
		String[] proj = {MediaStore.Images.Media._ID};
		String where=new StringBuffer().append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
    								.append("'"+realPath+"'").append(")").toString();
		Cursor cursor = resolverL.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI  ,  null, null, null, null);	
		int count = cursor.getCount();
		String[] coloumnNames = cursor.getColumnNames();
		  
		int columnIndex=cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
		Log.i("count", "" + cursor.getCount());
		int j=0;
		while(cursor.moveToNext()){   
			Log.i("path", "" + cursor.getString(1));
		  j++;   
		 }  
		Log.i("j", "" + j);

		return "";
	}
}
