/*
 * Sends GET and POST requests, form or multipart, through one shared pooled HttpClient and returns
 * either the body text or the unread response entity. A static initialiser builds that client
 * once, with at most 15 pooled connections, gzip asked for on requests and gzip bodies unpacked by
 * a response interceptor before any method reads them. Every three-argument request method follows
 * the same path: build the URI, set the "token" header from RequestTrack.token or, when that is
 * null, from the stored "token" preference, execute, then copy any "token" response header back
 * into both places. The two-argument forms only delegate with no parameters.
 */
package org.galnorix.util.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.GzipDecompressingEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.galnorix.pojo.RequestTrack;
import org.galnorix.util.SharePreferencesUtil;

public class HttpRequestUtil {

	/** 读取缓存 */
	private static final int readbuf = 1024;
	/** 最大连接数 */
	private static final int maxTotalConn = 15;
	/** 编码 */
	private static final String charset = "UTF-8";
	/** 共享的HttpClient */
	private static AbstractHttpClient httpClient;

	static {
		// 创建一个 HttpParams 对象来存储配置参数对象。
		HttpParams params = new BasicHttpParams();
		// The parameters are filled in before the connection manager and client are built from
		// them; with all 15 connections busy, a further request waits up to 1000 ms for one before
		// execute fails.
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, charset);

		// 设置从 ConnectionManager 管理的连接池中取出连接的超时时间（单位：毫秒）。
		ConnManagerParams.setTimeout(params, 1000);
		// 设置连接超时时间（单位：毫秒）。
		HttpConnectionParams.setConnectionTimeout(params, 30000);
		// 设置读取数据超时时间（单位：毫秒）。
		HttpConnectionParams.setSoTimeout(params, 30000);

		// 设置连接管理器的最大连接数。
		ConnManagerParams.setMaxTotalConnections(params, maxTotalConn);

		// 创建一个 SchemeRegistry 对象，来配置支持的协议方案。
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		// 注册 HTTP、HTTPS 两种协议方式。
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		// A URI without an explicit port gets 80 for http and 443 for https; no other scheme is
		// registered.
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

		// 创建 ThreadSafeClientConnManager 。
		ThreadSafeClientConnManager threadSafeManager = new ThreadSafeClientConnManager(params, schemeRegistry);

		// 创建 HttpClient 对象。
		httpClient = new DefaultHttpClient(threadSafeManager, params);

		// 请求时声明支持Gzip
		httpClient.addRequestInterceptor(new HttpRequestInterceptor() {

			@Override
			public void process(HttpRequest request, HttpContext context) throws HttpException, IOException {
				// Gzip is added only when the caller has not set Accept-Encoding itself, so a
				// request can ask for something else by setting that header first.
				if (!request.containsHeader("Accept-Encoding")) {
					request.addHeader("Accept-Encoding", "gzip");
				}
			}

		});

		// 设置自动解析Gzip
		httpClient.addResponseInterceptor(new HttpResponseInterceptor() {
			@Override
			public void process(HttpResponse response, HttpContext context) throws HttpException, IOException {
				HttpEntity entity = response.getEntity();
				// A response with no body, such as 204 or 304, has no entity to wrap.
				Header ceheader = entity == null ? null : entity.getContentEncoding();
				if (ceheader != null) {
					// getElements splits the header on commas and the match ignores case, so
					// "GZIP" counts, while "deflate" or "x-gzip" leaves the entity untouched.
					HeaderElement[] codecs = ceheader.getElements();
					for (int i = 0; i < codecs.length; i++) {
						if (codecs[i].getName().equalsIgnoreCase("gzip")) {
							// The wrapper unpacks as it is read, so doGet and doPost get plain
							// text and the entity methods hand out the wrapped entity; returning
							// at once wraps at most once.
							response.setEntity(new GzipDecompressingEntity(response.getEntity()));
							return;
						}
					}
				}
			}
		});
	}

	/**
	 * All members are static, so no instance is ever needed.
	 */
	private HttpRequestUtil() {
	}

	/**
	 * GET 方式提交
	 * 
	 * @param uri
	 * @param httpRequest
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static String doGet(String uri, HttpGet httpRequest) throws ClientProtocolException, IOException {
		// A null param skips the query step, so uri is used exactly as passed.
		return doGet(uri, null, httpRequest);
	}

	/**
	 * GET 方式提交
	 * 
	 * @param uri
	 * @param param
	 * @param httpRequest
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static String doGet(String uri, List<NameValuePair> param, HttpGet httpRequest) throws ClientProtocolException, IOException {

		// 添加 GET 请求参数
		if (param != null && param.size() > 0) {
			// Pairs are joined as name=value, the first after "?" and the rest after "&". For
			// example, "/x" with [a=1, b=2] gives "/x?a=1&b=2". Values are URL-encoded in UTF-8,
			// names are appended as given.
			NameValuePair f = param.get(0);
			// uri must not already hold a query, since "?" is appended whenever pairs are given;
			// URLEncoder turns spaces into "+", so "a b" becomes "a+b", and a null value throws
			// NullPointerException.
			uri += "?" + f.getName() + "=" + URLEncoder.encode(f.getValue(), charset);
			for (int i = 1; i < param.size(); i++) {
				NameValuePair p = param.get(i);
				uri += "&" + p.getName() + "=" + URLEncoder.encode(p.getValue(), charset);
			}
		}

		// 设置令牌
		httpRequest.setHeader("token", RequestTrack.token == null ? SharePreferencesUtil.getString("token", "") : RequestTrack.token);
		// 设置路径
		httpRequest.setURI(URI.create(uri));
		// 执行请求
		HttpResponse response = httpClient.execute(httpRequest);
		// 取token
		Header header = response.getFirstHeader("token");
		// The response token replaces the cached one in both the field and the stored preference,
		// so later requests send the newest value; a response without the header keeps the old
		// token.
		if (header != null) {
			RequestTrack.token = header.getValue();
			SharePreferencesUtil.setString("token", RequestTrack.token);
		}
		// 获取服务器响应的实体
		HttpEntity entity = response.getEntity();
		// Reads the whole body into a String, which also lets the pooled connection be reused.
		return EntityUtils.toString(entity);
	}

	/**
	 * Delegates with no form parameters.
	 */
	public static String doPost(String uri, HttpPost httpRequest) throws ClientProtocolException, IOException {
		return doPost(uri, null, httpRequest);
	}

	/**
	 * POST 方式提交
	 * 
	 * @param uri
	 * @param param
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static String doPost(String uri, List<NameValuePair> param, HttpPost httpRequest) throws ClientProtocolException, IOException {
		// Post 请求
		httpRequest.setURI(URI.create(uri));
		// 添加 Post 请求参数
		if (param != null && param.size() > 0) {
			// Encodes the pairs as a UTF-8 application/x-www-form-urlencoded body, so [a=1, b=x y]
			// gives "a=1&b=x+y"; with no pairs the request keeps whatever entity it already had.
			httpRequest.setEntity(new UrlEncodedFormEntity(param, charset));
		}
		// 设置令牌
		httpRequest.setHeader("token", RequestTrack.token == null ? SharePreferencesUtil.getString("token", "") : RequestTrack.token);
		// 执行请求
		HttpResponse response = httpClient.execute(httpRequest);
		// 取token
		Header header = response.getFirstHeader("token");
		if (header != null) {
			RequestTrack.token = header.getValue();
			SharePreferencesUtil.setString("token", RequestTrack.token);
		}
		// 获取服务器响应的实体
		HttpEntity entity = response.getEntity();
		return EntityUtils.toString(entity);
	}

	/*
	 * 文件上传
	 */

	public static String uploadFile(String uri, MultipartEntity fileEntity, HttpPost httpRequest) throws ClientProtocolException, IOException {
		// Post 请求
		httpRequest.setURI(URI.create(uri));
		// 添加 文件请求参数
		if (fileEntity != null) {
			// A null fileEntity leaves any entity already on httpRequest in place.
			httpRequest.setEntity(fileEntity);
		}
		// 设置令牌
		httpRequest.setHeader("token", RequestTrack.token == null ? SharePreferencesUtil.getString("token", "") : RequestTrack.token);
		// 执行请求
		HttpResponse response = httpClient.execute(httpRequest);
		// 取token
		Header header = response.getFirstHeader("token");
		// Same token hand-off as the other request methods.
		if (header != null) {
			RequestTrack.token = header.getValue();
			SharePreferencesUtil.setString("token", RequestTrack.token);
		}
		// 获取服务器响应的实体
		HttpEntity entity = response.getEntity();
		return EntityUtils.toString(entity);
	}

	/*
	 * 文件上传
	 */

	public static HttpEntity uploadFileEntity(String uri, MultipartEntity fileEntity, HttpPost httpRequest) throws ClientProtocolException, IOException {
		// Post 请求
		httpRequest.setURI(URI.create(uri));
		// 添加 文件请求参数
		if (fileEntity != null) {
			httpRequest.setEntity(fileEntity);
		}
		// 设置令牌
		httpRequest.setHeader("token", RequestTrack.token == null ? SharePreferencesUtil.getString("token", "") : RequestTrack.token);
		// 执行请求
		HttpResponse response = httpClient.execute(httpRequest);
		// 取token
		Header header = response.getFirstHeader("token");
		if (header != null) {
			RequestTrack.token = header.getValue();
			SharePreferencesUtil.setString("token", RequestTrack.token);
		}
		// The entity is returned unread: the caller owns it and must read or consume its content,
		// or its connection stays taken from the pool of 15.
		return response.getEntity();
	}

	/**
	 * 从 HttpEntity 中获取文本
	 * 
	 * @param entity
	 * @return
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	private static String getResult(HttpEntity entity) throws IllegalStateException, IOException {
		InputStream instream = entity.getContent();
		BufferedReader in = new BufferedReader(new InputStreamReader(instream));
		StringBuilder rs = new StringBuilder();
		// Reads 1024 chars at a time and appends only the count read, so 2500 chars arrive as
		// 1024, 1024 and 452; the reader decodes with the platform default charset.
		char[] buf = new char[readbuf];
		int size;
		while ((size = in.read(buf)) != -1) {
			rs.append(buf, 0, size);
		}
		instream.close();
		return rs.toString();
	}

	/**
	 * GET 方式提交
	 * 
	 * @param uri
	 * @param httpRequest
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpEntity doGetEntity(String uri, HttpGet httpRequest) throws ClientProtocolException, IOException {
		// Delegates to doGetEneity with no query parameters.
		return doGetEneity(uri, null, httpRequest);
	}

	/**
	 * GET 方式提交
	 * 
	 * @param uri
	 * @param param
	 * @param httpRequest
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpEntity doGetEneity(String uri, List<NameValuePair> param, HttpGet httpRequest) throws ClientProtocolException, IOException {

		// 添加 GET 请求参数
		if (param != null && param.size() > 0) {
			// Builds the query exactly as doGet does.
			NameValuePair f = param.get(0);
			uri += "?" + f.getName() + "=" + URLEncoder.encode(f.getValue(), charset);
			for (int i = 1; i < param.size(); i++) {
				NameValuePair p = param.get(i);
				uri += "&" + p.getName() + "=" + URLEncoder.encode(p.getValue(), charset);
			}
		}

		// 设置令牌
		httpRequest.setHeader("token", RequestTrack.token == null ? SharePreferencesUtil.getString("token", "") : RequestTrack.token);
		// 设置路径
		httpRequest.setURI(URI.create(uri));
		// 执行请求
		HttpResponse response = httpClient.execute(httpRequest);
		// 取token
		Header header = response.getFirstHeader("token");
		if (header != null) {
			RequestTrack.token = header.getValue();
			SharePreferencesUtil.setString("token", RequestTrack.token);
		}
		// 获取服务器响应的实体
		return response.getEntity();
	}

	/**
	 * Delegates with no form parameters; the returned entity must be consumed as for
	 * uploadFileEntity.
	 */
	public static HttpEntity doPostEntity(String uri, HttpPost httpRequest) throws ClientProtocolException, IOException {
		return doPostEntity(uri, null, httpRequest);
	}

	/**
	 * POST 方式提交
	 * 
	 * @param uri
	 * @param param
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpEntity doPostEntity(String uri, List<NameValuePair> param, HttpPost httpRequest) throws ClientProtocolException, IOException {
		// Post 请求
		httpRequest.setURI(URI.create(uri));
		// 添加 Post 请求参数
		if (param != null && param.size() > 0) {
			// Same form encoding as doPost, and the same rule that an absent list keeps any
			// existing entity.
			httpRequest.setEntity(new UrlEncodedFormEntity(param, charset));
		}
		// 设置令牌
		httpRequest.setHeader("token", RequestTrack.token == null ? SharePreferencesUtil.getString("token", "") : RequestTrack.token);
		// 执行请求
		HttpResponse response = httpClient.execute(httpRequest);
		// 取token
		Header header = response.getFirstHeader("token");
		if (header != null) {
			RequestTrack.token = header.getValue();
			SharePreferencesUtil.setString("token", RequestTrack.token);
		}
		// 获取服务器响应的实体
		return response.getEntity();
	}
}
