/*
 * Static factory that returns a new instance of a request module on every call, so callers never
 * share a module object. Each method is named after the class it builds, except FileDownload,
 * which returns a Download.
 */
package org.galnorix.util.http;

import org.galnorix.util.http.module.Download;
import org.galnorix.util.http.module.Get;
import org.galnorix.util.http.module.GetForF;
import org.galnorix.util.http.module.GetForG;
import org.galnorix.util.http.module.GetForJ;
import org.galnorix.util.http.module.Post;
import org.galnorix.util.http.module.PostForF;
import org.galnorix.util.http.module.PostForG;
import org.galnorix.util.http.module.PostForJ;

public class HttpModuleFactory {

	public static Get Get(){
		return new Get();
	}
	
	public static Post Post(){
		return new Post();
	}
	
	public static GetForJ GetForJ(){
		return new GetForJ();
	}
	
	public static PostForJ PostForJ(){
		return new PostForJ();
	}
	public static GetForG GetForG(){
		return new GetForG();
	}
	public static GetForF GetForF(){
		return new GetForF();
	}
	public static PostForG PostForG(){
		return new PostForG();
	}
	
	public static PostForF PostForF(){
		return new PostForF();
	}
	
	public static Download FileDownload(){
		return new Download();
	}
	
}
