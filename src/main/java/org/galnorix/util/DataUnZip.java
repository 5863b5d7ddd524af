/*
 * Extracts every entry of a zip stream into a folder under external storage and returns the paths
 * of the files written, or null if any I/O error occurs.
 */
package org.galnorix.util;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DataUnZip {
	
	/**
	 * starePath is appended directly to the external storage root, so it needs a leading separator
	 * to form a subfolder.
	 */
	public static List unAll(InputStream in,String starePath){
		List fileList=new ArrayList<String>();
		ZipInputStream zipStream=new ZipInputStream(in);
		byte buff[]=new byte[2048];
		ZipEntry zipEntry;
		File path=new  File(Environment.getExternalStorageDirectory()+starePath);
		if(!path.exists()) path.mkdirs();
		try {
			FileOutputStream out;
			String basePath=path.getCanonicalPath()+File.separator;
			while((zipEntry = zipStream.getNextEntry()) != null){
				File _file=new File(path.getPath()+ "/" + zipEntry.getName());
				// Each entry's canonical path must lie under the canonical target folder. A name
				// that leads out, for example through ../, stops extraction with an IOException,
				// so the method returns null and any files already written stay on disk.
				if(!_file.getCanonicalPath().startsWith(basePath)){
					throw new IOException("Zip entry outside target directory: "+zipEntry.getName());
				}
				// A folder entry is made as a folder; a file's folders are made before it.
				if(zipEntry.isDirectory()){
					_file.mkdirs();
					continue;
				}
				_file.getParentFile().mkdirs();
				out = new FileOutputStream(_file);
				if(zipEntry!=null){
					int len;
					try {
						// getNextEntry positions the stream at the current entry, so read returns
						// -1 at the end of that entry's data, not at the end of the whole zip.
						while((len=zipStream.read(buff))!=-1){
							out.write(buff, 0, len);
							out.flush();
						}
					} finally {
						out.close();
					}
				}
				fileList.add(_file.getPath());
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			fileList=null;
		} catch(IOException e){
			e.printStackTrace();
			fileList=null;
		}
		
		return fileList;
	}
}
