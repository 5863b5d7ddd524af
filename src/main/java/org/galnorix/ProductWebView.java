/*
 * Shows the page named by the "url" extra in a WebView and exposes this activity to the page's
 * JavaScript as "act". The "title" extra goes into the header, or the header is hidden when that
 * extra is absent. A progress dialog opened in onCreate is dismissed when a page finishes loading.
 * The page can call close() to end the screen, or showBuy(). showBuy() asks the server for the
 * next product to buy and, on errCode "0", shows a dialog whose button leads to orders, order
 * confirmation or login.
 */
package org.galnorix;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.SharePreferencesUtil;
import org.galnorix.util.ToastUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;
import org.galnorix.widget.ActivityTitle;
import org.galnorix.widget.ProductDialog;

public class ProductWebView extends BaseActivity {

	/**
	 * Shown before anything loads and dismissed in onPageFinished, which runs after every finished
	 * page, not only the first.
	 */
	ProgressDialog dialog;
	WebView web = null;
	ActivityTitle title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_web_view);
		dialog = new ProgressDialog(act);
		dialog.setMessage("加载中");
		dialog.show();
		this.title = (ActivityTitle) findViewById(R.id.activity_title);
		web = (WebView) findViewById(R.id.webView);
		Intent intent = getIntent();
		String t = intent.getStringExtra("title");
		if (t != null) {
			title.setTitle(t);
		} else title.setVisibility(View.GONE);
		// Stored in the url field and loaded only after the clients and the JavaScript bridge are
		// in place.
		url = intent.getStringExtra("url");
		WebSettings webSettings = web.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		web.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dialog.dismiss();

			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only the app's own pages stay here, beside the act bridge; others open in the browser.
				if (url.startsWith("file:///android_asset/")) {
					view.loadUrl(url);
				} else {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
				return true;
			}
		});
		web.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}
		});

		// Registered before loadUrl so the first page can already call act.close() and
		// act.showBuy(); only methods marked @JavascriptInterface are reachable from the page.
		web.addJavascriptInterface(this, "act");
		web.loadUrl(url);

	}

	/**
	 * Invoked from page JavaScript rather than from a view event; it only finishes the activity.
	 */
	@JavascriptInterface
	public void close() {
		act.finish();
	}

	String url;

	@JavascriptInterface
	public void showBuy() {
		Map parms = new HashMap();
		AppUtil.attachParam(parms);

		parms.put("Goal", "order");
		parms.put("Version", "01");
		parms.put("CmdId", "getNextBuyProduct");
		HttpModuleFactory.PostForF().exec(act, R.string.req, parms, ResultBean.class, new RequestHandlerForProgressDialog() {

			@Override
			public void finash(Object result) {
				ResultBean bean = (ResultBean) result;
				Map data = bean.getData();
				// errCode is read from the bean's raw map and turned into a string, so a missing
				// key gives "" and a numeric 0 still matches "0".
				String code = bean.get("errCode") == null ? "" : bean.get("errCode").toString();
				if ("0".equals(code)) {
					// The "order" value picks the target: "toOrders" opens MyOrderActivity, and
					// any other value, including null, opens OrderConfirmActivity.
					final String action = (String) data.get("order");
					final ProductDialog dialog = new ProductDialog(act, R.layout.choose_product);
					dialog.setButtonText(String.valueOf(data.get("title")));
					dialog.show();
					dialog.setOkButtonClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (AppUtil.isLogin()) {
								if ("toOrders".equals(action)) {
									Intent intent = new Intent(act, MyOrderActivity.class);
									startActivity(intent);
								} else {
									Intent intent = new Intent(act, OrderConfirmActivity.class);
									startActivity(intent);
								}

								dialog.dismiss();
							} else {
								dialog.dismiss();
								// When the user is not logged in, the "newActivity" flag is
								// cleared before LoginActivity1 starts; the dialog is closed on
								// both paths.
								SharePreferencesUtil.setBoolean("newActivity", false);
								Intent intent = new Intent(act, LoginActivity1.class);
								startActivity(intent);
							}
						}
					});

				}
				// Any errMsg is toasted whatever the code, so a successful reply can also show
				// text next to the dialog.
				if (bean.getErrMsg() != null) {
					ToastUtil.show(act, bean.getErrMsg());
				}
				super.finash(result);
			}
		});
	}

}
