/*
 * Displays the page named by the "url" extra in a WebView with JavaScript and zoom enabled. The
 * "title" extra goes into the header, or the header is hidden when absent. A progress dialog shown
 * in onCreate is closed when a page finishes loading. Every link the page follows loads in the
 * same WebView.
 */
package org.galnorix;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.g_cat.R;

import org.galnorix.widget.ActivityTitle;

public class SimpleWebView extends BaseActivity {

	ProgressDialog dialog;
	WebView web = null;
	ActivityTitle title;
	String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_web_view);
		dialog = new ProgressDialog(act);
		dialog.setMessage("加载中");
		dialog.show();
		title = (ActivityTitle) findViewById(R.id.activity_title);
		web = (WebView) findViewById(R.id.webView);
		Intent intent = getIntent();
		String t = intent.getStringExtra("title");
		if (t != null) {
			title.setTitle(t);
		} else title.setVisibility(View.GONE);
		url = intent.getStringExtra("url");
		WebSettings webSettings = web.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		web.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Runs after every finished page, not only the first.
				dialog.dismiss();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loading the link here keeps navigation inside this view for
				// any scheme; ProductWebView instead sends non-asset links to an external viewer.
				view.loadUrl(url);
				return true;
			}
		});
		web.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}
		});
		web.loadUrl(url);
	}
}
