/*
 * Builds a multipart POST body from text fields and file URIs, then starts an asynchronous request
 * whose reply is converted into an instance of a caller-chosen class. The public exec overloads
 * store that class, the five-argument exec assembles the body, and the six-argument exec fills in
 * defaults and starts a TaskControl.
 */
package org.galnorix.util.http.module;

import android.content.Context;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.galnorix.util.http.HttpForAsyncTask;
import org.galnorix.util.http.TaskControl;
import org.galnorix.util.http.handler.DefaultRequestHandler;
import org.galnorix.util.http.result.GsonConvert;
import org.galnorix.util.http.result.ResultConvert;

public  class PostForG<T> extends GetForG<T> {

	@Override
	protected int getMode() {
		// Overrides the inherited mode so the shared request path sends a POST.
		return HttpForAsyncTask.TYPE_POST;
	}
	/**
	 * Read when the default converter is built, so it must be set before the request starts; it
	 * keeps the last value given to this instance.
	 */
	private Class<T> classz;

	public void exec(Context context, int apiId, Map<String, String> httpParams, Map<String, String> files, Class<T> classz, TaskControl.TaskHandler handler) {
		this.classz = classz;
		// The apiId is turned into a URL by the inherited getURL before the body is built.
		exec(context, getURL(context, apiId), httpParams, files, handler);
	}
	
	public void exec(Context context, String url, Map<String, String> httpParams, Map<String, String> files, Class<T> classz, TaskControl.TaskHandler handler) {
		this.classz = classz;
		exec(context, url, httpParams, files, handler);
	}
	
	protected void exec(Context context, String url, Map<String, String> httpParams, Map<String, String> files, TaskControl.TaskHandler handler) {
		MultipartEntity params = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		if(httpParams != null) {
			Set<Map.Entry<String, String>> set = httpParams.entrySet(); 
			for (Iterator<Map.Entry<String, String>> it = set.iterator(); it.hasNext();) { 
			    Map.Entry<String, String> entry = it.next(); 
			    StringBody body = null;
				try {
					// Each text value becomes a UTF-8 part named by its map key, added in the
					// map's iteration order.
					body = new StringBody(entry.getValue(), Charset.forName("UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			    params.addPart(entry.getKey(), body);
			}
		}
		if(files != null) {
			Set<Map.Entry<String, String>> set = files.entrySet(); 
			for (Iterator<Map.Entry<String, String>> it = set.iterator(); it.hasNext();) { 
			    Map.Entry<String, String> entry = it.next(); 
			    File file = null;
				try {
					file = new File(new URI(entry.getValue()));
				} catch (URISyntaxException e) {
					throw new IllegalArgumentException("not a file URI: " + entry.getValue(), e);
				} 
			    params.addPart(entry.getKey(), new FileBody(file));
			}
		} 
		// Passing null for the converter makes the next overload use the Gson converter for
		// classz.
		exec(context, url, params, getMode(), null, handler);
	}
	  
	protected void exec(Context context,String url, MultipartEntity httpParams, int mode, ResultConvert convert, TaskControl.TaskHandler handler) {
		if(handler == null) {
			handler = new DefaultRequestHandler();
		}
		if(convert == null) {
			// Built from classz, which is still null if no public exec has set it on this
			// instance.
			convert = new GsonConvert<T>(classz);
		}
		HttpForAsyncTask proxy = new HttpForAsyncTask(url, httpParams, handler);
		TaskControl task = new TaskControl(context, proxy, handler, convert);
		task.start(mode);
	}

}
