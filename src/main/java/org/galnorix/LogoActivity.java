/*
 * Splash screen that shows a one-page pager while it fetches the app parameters from the server.
 * The "version.min" and "version.new" entries are compared with AppConfig.versionName. An
 * installed version below the minimum gets a forced update dialog whose only other choice exits
 * the app. A version below the newest gets an optional update. Otherwise the screen stays up for
 * at least two seconds in total. Navigation always goes through the handler, which opens the login
 * screen or MainActivity depending on login state.
 */
package org.galnorix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.pojo.AppConfig;
import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.SharePreferencesUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.DefaultRequestHandler;
import org.galnorix.widget.ConfirmDialog;

/**
 * 软件启动界面
 */
public class LogoActivity extends BaseActivity {
	ViewPager navigator;
	Handler handler;
	long startTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);
		// The message content is ignored; any message sent here triggers the navigation, and this
		// activity finishes either way.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (!AppUtil.isLogin()) {
					Intent intent = new Intent(act, LoginActivity1.class);
					// Setting this flag before login tells LoginActivity2 to start MainActivity
					// afterwards instead of returning a result.
					SharePreferencesUtil.setBoolean(
							"newActivity", true);
					act.startActivity(intent);
					act.finish();
				} else {
					act.startActivity(new Intent(act, MainActivity.class));
					act.finish();
				}
			}
		};
		navigator = (ViewPager) findViewById(R.id.navigator);
		NaviAdapter adapter = new NaviAdapter(this);
		// Captured before the request is sent, so the two-second minimum includes the network
		// time.
		startTime = SystemClock.uptimeMillis();
		navigator.setAdapter(adapter);
		Map<String, Object> params = new HashMap<String, Object>();
		AppUtil.attachParam(params);
		params.put("Goal", "codeUtil");
		params.put("Version", "01");
		params.put("CmdId", "getAppParam");
		params.put("field", "appConfig.android");
		params.put("code", "");

		HttpModuleFactory.PostForF().exec(this, R.string.req, params,
				ResultBean.class, new DefaultRequestHandler() {
					@Override
					public void finash(Object result) {
						super.finash(result);
						ResultBean data = (ResultBean) result;
						Map<String, Object> resultMap = data.getData();
						List<Map<String, String>> listMap = (List<Map<String, String>>) resultMap
								.get("params");
						Map<String, String> minMap = null;
						Map<String, String> maxMap = null;

						// If a code appears more than once, the last matching entry wins.
						for (Map<String, String> item : listMap) {
							if ("version.min".equals(item.get("code"))) {
								minMap = item;
							}
							if ("version.new".equals(item.get("code"))) {
								maxMap = item;
							}
						}
						// Both entries must be present in the response; a missing one leaves its
						// map null here.
						String minVersion = minMap.get("codedesc");
						String maxVersion = maxMap.get("codedesc");
						final Map<String, String> maxInfo = maxMap;
						final ConfirmDialog confirm = new ConfirmDialog(act,
								R.layout.confirm_dialog, R.style.AppUpdate);
						confirm.setCancelable(false);
						// The update button opens the entry's "url" with a VIEW intent and does
						// not dismiss the dialog, so the dialog is still showing when the user
						// comes back.
						confirm.setOkButtonClickListener("马上更新",
								new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Intent intent = new Intent(
												"android.intent.action.VIEW");
										intent.setData(Uri.parse(maxInfo
												.get("url")));
										startActivity(intent);

									}
								});
						// Forced update. The cancel button only finishes this activity, and the
						// handler is never messaged on this path.
						if (compareVersion(minVersion, AppConfig.versionName) > 0) {
							confirm.setTitle("提示");
							confirm.setMessage(minMap.get("remark"));
							confirm.show();
							confirm.setCancelButtonClickListener("退出",
									new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											act.finish();
										}
									});
						} else if (compareVersion(maxVersion, AppConfig.versionName) > 0) {
							// Optional update. Choosing later dismisses the dialog and navigates
							// at once, without waiting out the two-second minimum.
							confirm.setTitle("提示");
							confirm.setMessage(maxMap.get("remark"));
							confirm.show();
							confirm.setCancelButtonClickListener("稍后更新",
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											confirm.dismiss();
											handler.sendMessage(Message.obtain());
										}
									});

						} else {
							// Example: if the response arrives 500 ms after startTime, navigation
							// is delayed by the remaining 1500 ms; at 2500 ms it happens
							// immediately.
							long elapsed = SystemClock
									.uptimeMillis() - startTime;
							// 启动页至少显示两秒
							if (elapsed < 2 * 1000) {
								Message msg = Message.obtain();
								handler.sendMessageDelayed(msg,
										2 * 1000 - elapsed);
							} else {
								handler.sendMessage(Message.obtain());
							}

						}
					}
				});

	}

	/** Compares two versions part by part, so that 1.10 comes after 1.9; a missing part counts as 0. */
	static int compareVersion(String a, String b) {
		// Splits on a literal dot and returns the first non-zero difference, not a -1/0/1 sign.
		// For example, "1.10" against "1.9" gives 10 - 9 = 1, and "1.0" against "1" gives 0. A
		// non-numeric part makes Integer.parseInt throw NumberFormatException.
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Holds the single inflated page. instantiateItem adds that same view to the pager and
	 * destroyItem removes it, and isViewFromObject works because the view itself is the returned
	 * key.
	 */
	class NaviAdapter extends PagerAdapter {
		List<View> list = new ArrayList<View>();

		public NaviAdapter(Activity context) {
			LayoutInflater inflater = getLayoutInflater();
			list.add(inflater.inflate(R.layout.navi1, null, false));
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(list.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(list.get(position));
			return list.get(position);
		}
	}
}
