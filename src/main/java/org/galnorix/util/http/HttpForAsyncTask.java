/*
 * Runs one HTTP GET or POST, either form or multipart, on an AsyncTask worker thread and reports
 * to a TaskControl.TaskHandler on the UI thread. doInBackground chooses the request from
 * params[0]. It reads the response entity either into a UTF-8 string or into the file at dest,
 * publishing percent progress when the length is known. It then hands the text or the file path to
 * handler.convert. A caught exception sets a negative error_code, which onPostExecute routes to
 * handler.error instead of handler.finash. The handler sees prepare first, then process, then one
 * outcome; a cancelled task gets canceled.
 */
package org.galnorix.util.http;

import android.os.AsyncTask;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.util.CharArrayBuffer;
import org.galnorix.exception.NotLoginException;
import org.galnorix.util.FileUtil;

/*HTTP异步通信类*/
public class HttpForAsyncTask  extends AsyncTask<Integer, Integer, Object>{
	/**
	 * Chunk size for each read, in chars or bytes. It is also the initial buffer capacity when the
	 * content length is unknown.
	 */
	public static final int BUFF_SIZE = 512;
	String uri;
	List httpParams;
	/**
	 * Path of the file that receives the body; null keeps the body in memory as a string. Only the
	 * first constructor sets it.
	 */
	String dest;
	TaskControl.TaskHandler handler;
	public static final int TYPE_GET = 0;
	public static final int TYPE_POST = 1;

	public static final int ERROR_NET_PROTOCOL = -1;
	public static final int ERROR_NET_RESET = -2;
	public static final int ERROR_DATA = -3;
	public static final int ERROR_NOT_LOGIN = -4;
	/**
	 * Written on the worker thread and read in onPostExecute on the UI thread. 0 means no error;
	 * otherwise it holds one of the ERROR_ codes.
	 */
	public volatile int error_code = 0;
	boolean showProgress = true;

	/**
	 * Kept so that cancel and onCancelled can abort it from the UI thread. It is null until
	 * doInBackground creates it.
	 */
	HttpRequestBase httpRequest;
	HttpRequestUtil http;

	MultipartEntity fileUploadEntity;

	
	public HttpForAsyncTask (String uri, List<NameValuePair> httpParams, String dest, TaskControl.TaskHandler handler) {
		super();
		this.uri = uri;
		this.httpParams = httpParams;
		this.dest = dest;
		this.handler = handler;
	}
	public HttpForAsyncTask (String uri ,List<NameValuePair> httpParams,TaskControl.TaskHandler handler) {
		super();
		this.uri = uri;
		this.httpParams = httpParams;
		this.handler = handler;
	}
	public HttpForAsyncTask (String uri ,MultipartEntity  fileUploadEntity,TaskControl.TaskHandler handler) {
		super();
		this.uri = uri;
		this.fileUploadEntity = fileUploadEntity;
		this.handler = handler;
	}

	protected Object doInBackground(Integer... params) {
		Log.i(this.getClass().toString(), "doInBackground");
		try {
			HttpEntity entity = null;
			// Any value other than TYPE_GET, such as TYPE_POST or 5, produces a POST. Executing
			// with no params makes params[0] throw, which the last catch turns into ERROR_DATA.
			if (params[0] == TYPE_GET) {
				httpRequest = new HttpGet();
				entity = HttpRequestUtil.doGetEneity(uri, httpParams, (HttpGet)httpRequest);
			}else {
				httpRequest = new HttpPost();
				// A multipart entity from the third constructor takes precedence over httpParams.
				if (fileUploadEntity!=null) {
					entity = HttpRequestUtil.uploadFileEntity(uri, fileUploadEntity, (HttpPost)httpRequest);
				} else {
					entity = HttpRequestUtil.doPostEntity(uri, httpParams, (HttpPost)httpRequest);
				}
			}
			
			if (entity == null) {
				throw new IllegalArgumentException("HTTP entity may not be null");
			}
			InputStream instream = entity.getContent();
			if (instream == null) 
				return null;
			String result = null;
			if (dest == null) {
				try {
					// The length is cast to int for the buffer size and the progress math, so
					// anything larger is rejected and ends as ERROR_DATA.
					if (entity.getContentLength() > Integer.MAX_VALUE) {
						throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
					}
					
					int total = (int)entity.getContentLength();
					// getContentLength returns a negative value when the length is unknown.
					// Progress is then switched off, and 512 serves only as the initial capacity,
					// which the buffer grows past.
					if (total < 0) {
						total = BUFF_SIZE;
						showProgress = false;
					}
					
					Reader reader = new InputStreamReader(instream, "UTF-8");
					CharArrayBuffer buffer = new CharArrayBuffer(total);
					char[] buff = new char[BUFF_SIZE];
					int count = 0;
					int l = 0;
					while ((l = reader.read(buff)) != -1) {
						buffer.append(buff, 0, l);
						if (showProgress) {
							count += l;
							// Percent of the known total: 1024 read out of 4096 publishes 25.
							publishProgress((int)(((float)count / (float)total) * 100));
						}
					}
					result = buffer.toString();
				}finally {
					instream.close();
				}
			}else {
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(dest);
					if (entity.getContentLength() > Integer.MAX_VALUE) {
						throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
					}
					
					int total = (int)entity.getContentLength();
					if (total < 0) {
						total = BUFF_SIZE;
						showProgress = false;
					}
					
					byte[] buff = new byte[BUFF_SIZE];
					int count = 0;
					int l = 0;
					// Bytes are copied as they arrive, with no decoding, and progress uses the
					// same percentage formula.
					while ((l = instream.read(buff)) != -1) {
						out.write(buff, 0, l);
						if (showProgress) {
							count += l;
							publishProgress((int)(((float)count / (float)total) * 100));
						}
					}
					// For downloads the handler is given the destination path, not the content.
					result = dest;
				}finally {
					FileUtil.closeStream(instream);
					FileUtil.closeStream(out);
				}
			}
			Log.i("http resoult:", result);
			// convert runs on the worker thread, and its return value becomes the argument of
			// onPostExecute.
			if (result != null)
				return handler.convert(result);
		}catch (ClientProtocolException e) {
			// Errors are recorded only if the task was not cancelled; after an abort, onCancelled
			// does the reporting instead.
			if (!isCancelled())
				error_code = ERROR_NET_PROTOCOL;
			e.printStackTrace();
		}catch (IOException e) {
			if (!isCancelled())
				error_code = ERROR_NET_RESET;
			e.printStackTrace();
		}catch (NotLoginException e) {
			if(!isCancelled())
				error_code = ERROR_NOT_LOGIN;
			e.printStackTrace();
		}catch(Exception e){
			if(!isCancelled())
				error_code = ERROR_DATA;
			e.printStackTrace();
		}
		// Every caught failure, and a null content stream, returns null.
		return null;
	}

	protected void onPreExecute() {
		Log.i(this.getClass().toString(), "onPreExecute");
		super.onPreExecute();
		handler.prepare();
	}

	protected void onPostExecute(Object result) {
		Log.i(this.getClass().toString(), "onPostExecute");
		super.onPostExecute(result);
		// A non-zero code takes priority, so finash is called only when no exception was caught.
		if (error_code != 0)
			handler.error(error_code);
		else
			handler.finash(result);
	}

	protected void onProgressUpdate(Integer... values) {
		Log.i(this.getClass().toString(), "onProgressUpdate");
		super.onProgressUpdate(values);
		// Values below zero are passed to handler.error; all others are treated as progress.
		if (values[0] >= 0) {
			handler.process(values[0]);
		}else {
			handler.error(values[0]);
		}
	}

	/**
	 * Once cancel(true) has been called, AsyncTask invokes this on the UI thread instead of
	 * onPostExecute, so neither finash nor error fires.
	 */
	protected void onCancelled() {
		Log.i(this.getClass().toString(), "onCancelled");
		super.onCancelled();
		if(httpRequest!=null && !httpRequest.isAborted())
			httpRequest.abort();
		handler.canceled();
	}
	
	/**
	 * cancel(true) interrupts the worker thread. Aborting the request also unblocks a read that is
	 * waiting on the socket. The isAborted check prevents a second abort when onCancelled runs
	 * later.
	 */
	public void cancel () {
		Log.i(this.getClass().toString(), "cancel");
		cancel(true);
		if(httpRequest!=null && !httpRequest.isAborted())
			httpRequest.abort();
	}
	
}
