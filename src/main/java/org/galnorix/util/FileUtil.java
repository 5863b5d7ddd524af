/*
 * Saves and copies image files. A bitmap can be written as PNG, optionally cropped to an oval
 * first, a file can be copied byte for byte, or an image picker Intent result can be turned into a
 * temp file named from the clock. Streams are closed through closeStream, which skips null and
 * flushes output first.
 */
package org.galnorix.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtil {

	/**
	 * An opaque filled oval the size of the bitmap; only its alpha matters to the mask.
	 */
	private static Bitmap make(int w, int h) {
		Bitmap bitmap = Bitmap
				.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xFFFFCC44);
		canvas.drawOval(new RectF(0, 0, w, h), paint);
		return bitmap;
	}
	
	public static boolean saveCircle( Bitmap bmp,String des){
		try {
			Bitmap circle = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
					Bitmap.Config.ARGB_8888);
			Bitmap mask = make(bmp.getWidth(), bmp.getHeight());
			Canvas canvas = new Canvas(circle);
			Paint paint = new Paint();
			paint.setAntiAlias(true);

			canvas.drawBitmap(bmp, 0, 0, paint);
			// DST_IN keeps the photo's pixels only where the mask is opaque, so everything outside
			// the oval becomes transparent.
			paint.setXfermode(new PorterDuffXfermode(
					PorterDuff.Mode.DST_IN));
			canvas.drawBitmap(mask, 0, 0, paint);

			paint.setXfermode(null);

			// After the crop, the source bitmap is recycled before saving, so callers must not use
			// it afterwards.
			bmp.recycle();
			mask.recycle();

			return save(circle,des);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static  boolean save(Bitmap btmp,String des) {
		boolean isSaved=false;
		FileOutputStream out=null;
		try {
			out = new FileOutputStream(des);
			// PNG is lossless, so the quality value 100 has no effect; the result is compress's
			// own success flag.
			isSaved=btmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			closeStream(out);
		}
		return isSaved;
	}
	
	public static boolean copyTo(String src,String des){
		boolean flag=false;
		FileInputStream in=null;
		FileOutputStream out=null;
		try {
			in=new FileInputStream(src);
			out=new FileOutputStream(des);
			int len;
			byte[] buff=new byte[2024];
			while((len=in.read(buff))!=-1){
				out.write(buff,0,len);
			}
			// Reached only after the whole source was copied without an I/O error.
			flag=true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			closeStream(in);
			closeStream(out);
		}
		return flag;
	}
	public static void closeStream(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void closeStream(OutputStream out) {
		if (out != null) {
			try {
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static String getTempFile(){
		// Two calls in the same millisecond give the same path.
		return DirectoryUtil.getTempDirectory()+File.separator+System.currentTimeMillis();
	}
	
	/**
	 * With an Intent, a Uri result is copied from its resolved path; without a Uri, the bitmap in
	 * the extras under "data" is saved. With no Intent, src is copied. Any failure yields false.
	 */
	public static boolean save(Intent data,String src,String tempFile){
		boolean isSaved=false;
		if(data!=null){
			Uri uri=data.getData();
			if(uri!=null){
				String path=PathConvert.toAbslute(uri);
				// A Uri that resolves to no file saves nothing.
				isSaved=path!=null&&FileUtil.copyTo(path,tempFile);
			}else{
				try {
					isSaved=FileUtil.save((Bitmap) data.getExtras().getParcelable("data"),tempFile);	
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else{
			isSaved=FileUtil.copyTo(src,tempFile);	
		}
		return isSaved;
	}
	
	public static String getFileName(String str){
		// Captures the last path segment after the final slash, so /a/photo.png gives photo.png.
		// The unescaped dot matches any one character, so the segment must be word characters with
		// at most one other character among them. With no match, group throws
		// IllegalStateException.
		Pattern patt=Pattern.compile("\\/(\\w+.?\\w+)$");
		Matcher ma=patt.matcher(str);
		ma.find();
		return ma.group(1);
	}


}
