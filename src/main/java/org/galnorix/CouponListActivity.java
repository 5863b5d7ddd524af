/*
 * Shows the user's vouchers in a pull-to-refresh list and lets the user redeem a code typed into
 * etMa. initData fetches the list on every onResume and on each swipe, and copies each server row
 * into a map of strings that both list and the adapter hold. When started with the boolean extra
 * "cou" set, the screen acts as a picker: tapping a row or tvFangqi returns voucherNo and
 * voucherAmount through setResult and closes. Otherwise tapping a row opens its details and closes
 * the rest, driven by each row's "isshow" flag.
 */
package org.galnorix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.DefaultRequestHandler;

public class CouponListActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {

	Button btnChange;
	EditText etMa;
	TextView tvFangqi;
	/**
	 * Set once in onCreate from the "cou" extra; chooses between returning a voucher on tap and
	 * expanding rows.
	 */
	boolean pickMode = false;
	MyListAdapter adapter;
	ListView listView;
	SwipeRefreshLayout mSwipeRefreshWidget;
	/**
	 * After a load it holds the same map objects as the adapter's own list, so a change made to a
	 * map through either list is seen by getView.
	 */
	List list;
	RelativeLayout rlone;

	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.coupon_list);

		super.onCreate(savedInstanceState);
		tvFangqi = (TextView) findViewById(R.id.tvFangqi);
		rlone = (RelativeLayout) findViewById(R.id.rlone);
		tvFangqi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Giving up returns empty strings under both keys with the same result code 1000
				// as a pick, so only the values tell the two cases apart.
				Intent data = new Intent();
				data.putExtra("voucherNo", "");
				data.putExtra("voucherAmount", "");
				setResult(1000, data);
				finish();

			}
		});
		pickMode = getIntent().getBooleanExtra("cou", false);
		// Picker mode shows tvFangqi and hides rlone, the area holding the redeem controls; normal
		// mode does the reverse.
		if (pickMode) {
			tvFangqi.setVisibility(View.VISIBLE);
			rlone.setVisibility(View.GONE);
		} else {
			tvFangqi.setVisibility(View.GONE);
			rlone.setVisibility(View.VISIBLE);
		}
		btnChange = (Button) findViewById(R.id.btnChange);
		etMa = (EditText) findViewById(R.id.etMa);

		btnChange.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeCoupon();

			}
		});
		list = new ArrayList();
		listView = (ListView) findViewById(R.id.couponlist);
		listView.setDivider(null);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the tapped row may be open. Example with three rows where row 0 is open:
				// tapping row 2 sets row 2 to "1" and rows 0 and 1 to "0"; tapping row 2 again
				// sets it back to "0", leaving all rows closed.
				if (!pickMode) {
					// The loop is bounded by the activity's list but reads rows from the adapter;
					// after initData both hold the same rows, so the sizes match.
					int size = list.size();
					for (int i = 0; i < size; i++) {
						Map map = (Map) adapter.getItem(i);
						if (i == position) {
							// Rows only reach the adapter through initData, which always sets
							// isshow, so toString does not meet null here.
							String isshow = map.get("isshow").toString();
							if ("1".equals(isshow)) {
								map.put("isshow", "0");
							} else {
								map.put("isshow", "1");
							}
						} else {
							map.put("isshow", "0");
						}

					}
					// The maps were changed in place, so a redraw is enough for getView to pick up
					// the new flags.
					adapter.notifyDataSetChanged();
				} else {
					Map map = (Map) adapter.getItem(position);
					// A missing voucherNo or amount falls back to "0", unlike the "" that initData
					// stores for missing fields.
					String voucherNo = "";
					if (map.get("voucherNo") == null) {
						voucherNo = "0";
					} else {
						voucherNo = map.get("voucherNo").toString();
					}
					String voucherName = "";
					if (map.get("voucherName") == null) {
					} else {
						voucherName = map.get("voucherName").toString();
					}
					String amount = "";
					if (map.get("amount") == null) {
						amount = "0";
					} else {
						amount = map.get("amount").toString();

					}
					Intent data = new Intent();
					data.putExtra("voucherNo", voucherNo);
					data.putExtra("voucherAmount", amount);
					setResult(1000, data);
					finish();

				}
			}

		});
		// The click listener reads the adapter field only when a row is tapped, so assigning it
		// after the listener is set is enough.
		adapter = new MyListAdapter(act);
		listView.setAdapter(adapter);
		mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		// No load starts here: onResume, which follows onCreate, calls onRefresh.
		mSwipeRefreshWidget.setOnRefreshListener(this);
	}

	/**
	 * Sends the typed code as exChangeCode with CmdId registVoucher. An empty field shows a toast
	 * and sends nothing. Whatever the outcome, the server's errMsg, if any, is toasted and the
	 * spinner is stopped; the voucher list is not reloaded here.
	 */
	private void changeCoupon() {
		String couponCode = etMa.getText().toString();
		if ("".equals(couponCode)) {
			Toast.makeText(act, "请输入优惠券，礼品卡等...", Toast.LENGTH_LONG).show();
			return;
		}
		Map paras = new HashMap();
		AppUtil.attachParam(paras);
		paras.put("Goal", "userVoucher");
		paras.put("Version", "01");
		paras.put("CmdId", "registVoucher");
		paras.put("exChangeCode", couponCode);
		HttpModuleFactory.PostForF().exec(this, R.string.req, paras,
				ResultBean.class, new DefaultRequestHandler() {

					@Override
					public void finash(Object result) {
						ResultBean resultBean = (ResultBean) result;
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

	/**
	 * Loads the voucher list. Rows are replaced whenever errCode is "0", by no rows for an empty
	 * list. An error leaves the earlier rows on screen. Each field is copied
	 * as a string, with missing ones as "", and isshow is reset so every reload starts with all
	 * rows collapsed.
	 */
	private void initData() {

		// attachParam runs on the map before the request fields are put, with the same Goal and
		// Version as changeCoupon but CmdId voucherList.
		Map paras = new HashMap();
		AppUtil.attachParam(paras);
		paras.put("Goal", "userVoucher");
		paras.put("Version", "01");
		paras.put("CmdId", "voucherList");
		HttpModuleFactory.PostForF().exec(this, R.string.req, paras,
				ResultBean.class, new DefaultRequestHandler() {

					@Override
					public void finash(Object result) {
						ResultBean resultBean = (ResultBean) result;
						String code = resultBean.getErrCode();
						if ("0".equals(code)) {
							List mylist = resultBean.getList();
							// A null list leaves both lists untouched; an empty non-null list
							// clears the screen.
							if (mylist != null) {
								int size = mylist.size();
								list.clear();
								for (int i = 0; i < size; i++) {
									JSONObject map = (JSONObject) mylist
											.get(i);
									// Each row is a new JSONObject used as a Map and holds only
									// strings, so getView and the click handler can call toString
									// on any key it sets.
									Map row = new JSONObject();
									row.put("amount",
											map.get("amount") == null ? ""
													: map.get("amount")
															.toString());
									row.put("dateStr",
											map.get("dateStr") == null ? ""
													: map.get("dateStr")
															.toString());
									row.put("iconImage",
											map.get("iconImage") == null ? ""
													: map.get("iconImage")
															.toString());
									row.put(
											"voucherDesc",
											map.get("voucherDesc") == null ? ""
													: map.get("voucherDesc")
															.toString());
									row.put(
											"voucherName",
											map.get("voucherName") == null ? ""
													: map.get("voucherName")
															.toString());
									row.put(
											"voucherNo",
											map.get("voucherNo") == null ? ""
													: map.get("voucherNo")
															.toString());
									row.put("isshow", "0");
									list.add(row);
								}

								// resetData does not notify the view; the addAll right after it
								// does, so the clear and the refill reach the ListView as one
								// change.
								adapter.resetData();
								adapter.addAll(list);

							}
						}
						if (resultBean.getErrMsg() != null) {
							toast(resultBean.getErrMsg());
						}
						// Runs on every finash, so the spinner stops even when errCode is not "0".
						mSwipeRefreshWidget.setRefreshing(false);
					}

					@Override
					public void error(int code) {
						super.error(code);
						// The spinner is stopped on failure as well, after the base handler's own
						// error handling.
						mSwipeRefreshWidget.setRefreshing(false);
					}

				});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads each time the screen comes to the front, including right after onCreate.
		onRefresh();
	}

	@Override
	public void onRefresh() {
		initData();
	}

	/**
	 * Keeps its own list of rows and draws each one as a card whose detail area rlss opens when
	 * isshow is "1". mLock guards changes to that list, and every change except resetData calls
	 * notifyDataSetChanged.
	 */
	class MyListAdapter<E> extends BaseAdapter {
		LayoutInflater inflater;

		Context context;
		private final Object mLock = new Object();
		List<E> list = new ArrayList<E>();

		public MyListAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position serves as the id, so ids shift whenever rows are replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GroupHolder holder;
			// Child views are looked up and cached in a GroupHolder tag only for new views;
			// recycled views reuse the holder, so each bind needs only setText and visibility
			// calls.
			if (convertView == null) {
				holder = new GroupHolder();
				convertView = LayoutInflater.from(act).inflate(
						R.layout.coupon_list_item, null);
				holder.ivArrow = (ImageView) convertView
						.findViewById(R.id.ivArrow);
				holder.rlss = (RelativeLayout) convertView
						.findViewById(R.id.rlss);
				holder.tvDesc = (TextView) convertView
						.findViewById(R.id.tvDesc);
				holder.tvPrice = (TextView) convertView
						.findViewById(R.id.tvPrice);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
				holder.tvWho = (TextView) convertView.findViewById(R.id.tvWho);
				convertView.setTag(holder);
			} else {
				holder = (GroupHolder) convertView.getTag();
			}

			// Missing keys become "", so a row without an amount shows just the currency sign.
			Map map = (Map) getItem(position);
			String amount = "";
			if (map.get("amount") == null) {
				amount = "";
			} else {
				amount = map.get("amount").toString();
			}
			String dateStr = "";
			if (map.get("dateStr") == null) {
				dateStr = "";
			} else {
				dateStr = map.get("dateStr").toString();
			}
			String iconImage = "";
			if (map.get("iconImage") == null) {
				iconImage = "";
			} else {
				iconImage = map.get("iconImage").toString();
			}
			String voucherDesc = "";
			if (map.get("voucherDesc") == null) {
				voucherDesc = "";
			} else {
				voucherDesc = map.get("voucherDesc").toString();
			}
			String voucherName = "";
			if (map.get("voucherName") == null) {
				voucherName = "";
			} else {
				voucherName = map.get("voucherName").toString();
			}
			String voucherNo = "";
			if (map.get("voucherNo") == null) {
				voucherNo = "";
			} else {
				voucherNo = map.get("voucherNo").toString();
			}
			String isshow = "";
			if (map.get("isshow") == null) {
				isshow = "";
			} else {
				isshow = map.get("isshow").toString();
			}

			holder.tvPrice.setText("￥" + amount);
			holder.tvDesc.setText(voucherDesc);
			holder.tvWho.setText(voucherName);
			holder.tvTime.setText(dateStr);
			// An open row shows rlss and the aup arrow; any other value, including "", shows the
			// closed state with adown.
			if ("1".equals(isshow)) {
				holder.rlss.setVisibility(View.VISIBLE);
				holder.ivArrow.setBackgroundResource(R.drawable.aup);
			} else {
				holder.rlss.setVisibility(View.GONE);
				holder.ivArrow.setBackgroundResource(R.drawable.adown);
			}

			return convertView;
		}

		public void add(E e) {
			// The lock covers only the list change; notifyDataSetChanged runs outside it.
			synchronized (mLock) {
				list.add(e);
			}
			notifyDataSetChanged();
		}

		public void addAll(Collection<? extends E> collection) {
			synchronized (mLock) {
				list.addAll(collection);
			}
			notifyDataSetChanged();
		}

		/**
		 * Clears without notifying, so callers must notify themselves or follow with add or
		 * addAll.
		 */
		public void resetData() {
			synchronized (mLock) {
				list.clear();
			}
		}

		class GroupHolder {
			RelativeLayout rlss;
			ImageView ivArrow;
			TextView tvDesc;
			TextView tvWho;
			TextView tvTime;
			TextView tvPrice;
		}
	}
}
