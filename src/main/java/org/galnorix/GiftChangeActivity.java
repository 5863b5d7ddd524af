/*
 * Lets the user trade points for the first gift the server offers. initData, run on every onResume
 * and swipe, reads that gift's pkid and points per item and derives numChange, the most items that
 * the balance sumPoints, taken from the "points" extra, can buy. The text watcher on etNum checks
 * each typed count against numChange and shows its cost. The button sends pkid and the count
 * through changeGift and closes the screen on success.
 */
package org.galnorix;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.DefaultRequestHandler;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;

public class GiftChangeActivity extends BaseActivity implements
		View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

	TextView tvPoints, tvWhat, tvMax, tvMuny;
	ScrollView sc, scrolllist;
	EditText etPhone, etNum;
	Button btnChange;
	/**
	 * Stays 0 until a gift loads, so before then any typed count above 0 that passes the number
	 * checks is refused.
	 */
	int numChange = 0;
	/**
	 * Points per item, as text from the server; it is "0" until a gift loads or when the gift has
	 * no points value.
	 */
	String points = "0";
	String pkid;
	SwipeRefreshLayout mSwipeRefreshWidget;
	TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Scrolls to the bottom so the cost line stays in view while typing.
			sc.fullScroll(ScrollView.FOCUS_DOWN);
			String numText = etNum.getText().toString();
			if ("".equals(numText)) {
				tvMuny.setText("本次兑换消耗积分:  分");
			} else {
				// If AppUtil.isNum rejects either string, the cost line keeps its earlier text.
				if (AppUtil.isNum(numText) && AppUtil.isNum(points)) {
					int num = Integer.valueOf(numText);
					// Example: with numChange 4 and 50 points per item, typing 3 shows 150, while
					// typing 5 clears the field and shows a toast. Clearing calls this watcher
					// again with empty text, which resets the cost line.
					if (num > numChange) {
						etNum.setText("");
						Toast.makeText(act, "您超过了兑换数量", Toast.LENGTH_LONG)
								.show();

					} else {
						int pointsPerItem = Integer.valueOf(points);
						tvMuny.setText("本次兑换消耗积分: " + (num * pointsPerItem)
								+ "分");
					}

				}

			}
		}
	};
	int sumPoints;

	public void onCreate(Bundle savedInstanceState) {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.gift_change);
		super.onCreate(savedInstanceState);
		// The balance comes only from the caller's extra; without it the balance is 0 and
		// numChange is 0 for any priced gift.
		sumPoints = getIntent().getIntExtra("points", 0);
		// Must run before the lines below, which use views it looks up.
		initControlls();
		tvPoints.setText(sumPoints + "积分");
		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		mSwipeRefreshWidget.setOnRefreshListener(this);
	}

	private void initData() {

		Map paras = new HashMap();
		AppUtil.attachParam(paras);
		paras.put("Goal", "gifts");
		paras.put("Version", "01");
		paras.put("CmdId", "showGifts");
		HttpModuleFactory.PostForF().exec(this, R.string.req, paras,
				ResultBean.class, new DefaultRequestHandler() {

					@Override
					public void finash(Object result) {
						ResultBean resultBean = (ResultBean) result;
						String code = resultBean.getErrCode();
						if ("0".equals(code)) {
							List mylist = resultBean.getList();
							// Only the first gift is used; an empty or missing list hides the form
							// and shows a toast instead.
							if (mylist != null && mylist.size() > 0) {
								scrolllist.setVisibility(View.VISIBLE);
								JSONObject map = (JSONObject) mylist.get(0);
								String giftName = "";
								if (map.getString("giftName") == null) {
									giftName = "";
								} else {
									giftName = map.getString("giftName")
											.toString();
								}
								// A missing pkid or points value falls back to "0".
								pkid = map.getString("pkid") == null ? "0" : map
										.getString("pkid").toString();
								points = map.getString("points") == null ? "0"
										: map.getString("points").toString();
								// Integer division rounds down: a balance of 230 at 50 per item
								// allows 4.
								// A gift with no points or 0 points is not counted against the balance.
								numChange = "0".equals(points) ? 0 : sumPoints
										/ Integer.valueOf(points);
								tvWhat.setText(giftName);
								tvMax.setText(numChange + "");
								// The cost line is reset, but etNum keeps whatever count was
								// typed.
								tvMuny.setText("本次兑换消耗积分:  分");
							} else {
								scrolllist.setVisibility(View.GONE);
								toast("暂无可兑换礼品");
							}
						}
						if (resultBean.getErrMsg() != null) {
							toast(resultBean.getErrMsg());
						}
						mSwipeRefreshWidget.setRefreshing(false);
					}

					@Override
					public void error(int code) {
						super.error(code);
						mSwipeRefreshWidget.setRefreshing(false);
					}

				});

	}

	private void initControlls() {
		mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		tvPoints = (TextView) findViewById(R.id.tvPoints);
		tvWhat = (TextView) findViewById(R.id.tvWhat);
		tvMax = (TextView) findViewById(R.id.tvMax);
		tvMuny = (TextView) findViewById(R.id.tvMuny);
		scrolllist = (ScrollView) findViewById(R.id.scrolllist);
		etPhone = (EditText) findViewById(R.id.etPhone);
		etNum = (EditText) findViewById(R.id.etNum);
		etNum.addTextChangedListener(mTextWatcher);
		btnChange = (Button) findViewById(R.id.btnChange);
		btnChange.setOnClickListener(this);
		// sc and scrolllist refer to the same view, looked up twice.
		sc = (ScrollView) findViewById(R.id.scrolllist);
	}

	@Override
	protected void onResume() {
		super.onResume();
		onRefresh();
	}

	@Override
	public void onRefresh() {
		initData();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btnChange:
			changeGift();
			break;
		default:
			break;
		}

	}

	private void changeGift() {
		String num = etNum.getText().toString();
		// An empty field or exactly "0" is refused here; larger counts were already capped by the
		// watcher.
		if ("".equals(num) || "0".equals(num)) {
			Toast.makeText(act, "请正确输入兑换数量", Toast.LENGTH_LONG).show();
		} else {
			Map paras = new HashMap();
			AppUtil.attachParam(paras);
			paras.put("Goal", "gifts");
			paras.put("Version", "01");
			paras.put("CmdId", "exChangeGift");
			paras.put("giftId", pkid);
			paras.put("counts", num);
			HttpModuleFactory.PostForF().exec(this, R.string.req, paras,
					ResultBean.class, new RequestHandlerForProgressDialog() {

						@Override
						public void finash(Object result) {
							super.finash(result);
							ResultBean resultBean = (ResultBean) result;
							String code = resultBean.getErrCode();
							if ("0".equals(code)) {
								toast("兑换成功!");
								// On success the screen closes; errMsg, if present, is still
								// toasted after finish is called.
								finish();
							}
							if (resultBean.getErrMsg() != null) {
								toast(resultBean.getErrMsg());
							}
						}

						@Override
						public void error(int code) {
							super.error(code);
						}

					});
		}

	}
}
