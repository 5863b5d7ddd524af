/*
 * Lists the user's saved delivery addresses, fetched from the server by onRefresh and shown
 * through the inner MyListAdapter. onRefresh runs on every onResume and on each swipe gesture, and
 * replaces the adapter's rows when the server reports success. Tapping a row returns that address
 * to the caller when the launching intent's "flag" extra is true. Otherwise it opens
 * AddressDeleteActivity with a copy of the row.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.ResultHashMap;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.DefaultRequestHandler;

public class AddressManagerActivity extends BaseActivity implements
		View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
	View add = null;
	ListView list = null;
	MyListAdapter<Map<String, String>> adapter;
	SwipeRefreshLayout mSwipeRefreshWidget;
	// true when the caller wants an address picked and returned
	boolean pickMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_list);
		// A missing extra defaults to false, so plain launches browse rather than pick.
		pickMode = getIntent().getBooleanExtra("flag", false);
		list = (ListView) findViewById(R.id.list);
		adapter = new MyListAdapter<Map<String, String>>(act);
		list.setDivider(null);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows are the maps onRefresh added from the server list, so this cast matches
				// what the adapter holds.
				@SuppressWarnings("unchecked")
				Map<String, String> map = (Map<String, String>) adapter
						.getItem(position);
				if (pickMode) {
					Intent intent = new Intent();
					intent.putExtra("deliverName",
							ResultHashMap.getString(map, "name"));
					intent.putExtra("deliverAddress",
							ResultHashMap.getString(map, "deliverAddress") + ResultHashMap.getString(map, "detailAddress"));
					intent.putExtra("deliverMobile",
							ResultHashMap.getString(map, "mobile"));
					// The caller receives result code 3000 with these three extras, and finishing
					// returns to it at once.
					setResult(3000, intent);
					finish();
				}
				else
				{
					// Copied into a HashMap because putExtra takes a Serializable, which the
					// declared Map type is not but HashMap is.
					HashMap<String, String> m = new HashMap<String, String>(map);
					Intent intent = new Intent(act, AddressDeleteActivity.class);
					intent.putExtra("data",m);
					startActivity(intent);
				}
			}
		});
		mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		mSwipeRefreshWidget.setOnRefreshListener(this);
		add = findViewById(R.id.add);
		add.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on each resume picks up addresses added or deleted in the screens this one
		// starts.
		onRefresh();
	}

	@Override
	public void onClick(View v) {
		if (R.id.add == v.getId()) {
			Intent intent = new Intent(act, AddressAddActivity.class);
			startActivity(intent);
		}
	}

	class MyListAdapter<E> extends BaseAdapter {
		LayoutInflater inflater;

		/**
		 * Guards writes to the backing list in add, addAll and resetData.
		 */
		private final Object mLock = new Object();

		List<E> list = new ArrayList<E>();

		Context context;

		public MyListAdapter(Context context) {
			super();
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
			return position;
		}

		@SuppressWarnings("unchecked")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (inflater == null) {
				inflater = LayoutInflater.from(parent.getContext());
			}
			HoldView hv;
			// Recycled rows already carry their HoldView tag, so the view lookups below run once
			// per inflated row.
			if (convertView != null)
				hv = (HoldView) convertView.getTag();
			else {
				convertView = inflater.inflate(R.layout.address_list_item, null);
				hv = new HoldView();
				hv.name = (TextView) convertView.findViewById(R.id.name);
				hv.address = (TextView)convertView.findViewById(R.id.address);
				hv.phone = (TextView)convertView.findViewById(R.id.phone);
				hv.go = (ImageView)convertView.findViewById(R.id.go);
				convertView.setTag(hv);
			}
			Map<String,String> map = (Map<String, String>) getItem(position);
			
			hv.name.setText(map.get("name"));
			hv.address.setText(""+map.get("deliverAddress")+map.get("detailAddress"));
			hv.phone.setText(map.get("mobile"));
			// The icon shows only when isDefault is exactly "true". Both branches set visibility
			// because a recycled row keeps its previous state.
			if("true".equals(map.get("isDefault")))
				hv.go.setVisibility(View.VISIBLE);
			else
				hv.go.setVisibility(View.GONE);
			return convertView;
		}

		public void add(E e) {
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
		 * Does not notify the list view itself; onRefresh follows it with addAll, which notifies
		 * once for the clear and the refill together.
		 */
		public void resetData() {
			synchronized (mLock) {
				list.clear();
			}
		}

		class HoldView {
			public TextView address;
			public TextView name;
			public TextView phone;
			public ImageView go;
		}
	}

	@Override
	public void onRefresh() {
		Map<String, Object> paras = new HashMap<String, Object>();
		AppUtil.attachParam(paras);
		paras.put("Goal", "address");
		paras.put("Version", "01");
		paras.put("CmdId", "addressList");
		HttpModuleFactory.PostForF().exec(this, R.string.req, paras,
				ResultBean.class, new DefaultRequestHandler() {
					@SuppressWarnings("unchecked")
					@Override
					public void finash(Object result) {
						ResultBean bean = (ResultBean) result;
						String code = bean.getErrCode();
						// Rows are replaced only when errCode is "0" and a list came back;
						// otherwise the old rows stay.
						if ("0".equals(code)) {
							List<Map<String, String>> list = (List<Map<String, String>>) bean.getList();
							if (list != null) {
								adapter.resetData();
								adapter.addAll(list);
							}
						}
						// Any server message is toasted, on success as well as failure.
						if (bean.getErrMsg() != null)
							AddressManagerActivity.this.toast(bean.getErrMsg());

						// Both callbacks stop the spinner, so a failed request does not leave it
						// running.
						mSwipeRefreshWidget.setRefreshing(false);
					}

					@Override
					public void error(int code) {
						super.error(code);
						mSwipeRefreshWidget.setRefreshing(false);
					}
				});
	}

}
