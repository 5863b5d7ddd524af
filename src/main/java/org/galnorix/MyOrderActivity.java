/*
 * Lists the user's orders in a pull-to-refresh list, reloading from the server on each resume and
 * each swipe. onRefresh posts the getOrderList command. A successful reply replaces the adapter's
 * rows, and both the reply and the error callbacks stop the refresh spinner. An inner adapter
 * binds the fields of each order map to a recycled row layout, and every row's button leads to the
 * activity's onClick.
 */
package org.galnorix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.DefaultRequestHandler;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener{
	
	ListView list=null;
	MyListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_list);
		list=(ListView) findViewById(R.id.list);
		adapter=new MyListAdapter(act);
		list.setAdapter(adapter);
		// Colors and the refresh listener are set here. onResume calls onRefresh directly, so a
		// load happens without a swipe, and this code does not switch the spinner on for that
		// load.
		mSwipeRefreshWidget=(SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1,
				R.color.color2,R.color.color3,
				R.color.color4);
		mSwipeRefreshWidget.setOnRefreshListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		onRefresh();
	}

	@Override
	public void onClick(View v) {
		// This handles every row's submit button; it does not look at which order was tapped and
		// always opens the same service-flow page.
		Intent intent = new Intent(act,SimpleWebView.class);
		intent.putExtra("title", "服务流程");
		intent.putExtra("url", "file:///android_asset/html/service-flow.html");
		startActivity(intent);
	}

	SwipeRefreshLayout mSwipeRefreshWidget;
	@Override
	public void onRefresh() {
		Map<String,Object> paras = new HashMap<String,Object>();
		// Shared parameters come from attachParam; Goal, Version and CmdId select the getOrderList
		// command.
		AppUtil.attachParam(paras);
		paras.put("Goal", "order");
		paras.put("Version", "01");
		paras.put("CmdId", "getOrderList");
		HttpModuleFactory.PostForF().exec(this,R.string.req, paras, ResultBean.class, new DefaultRequestHandler(){
			@Override
			public void finash(Object result) {
				ResultBean bean = (ResultBean)result;
				// Only errCode "0" touches the rows. errMsg is toasted whenever present, and the
				// spinner is cleared here and in error, so neither outcome leaves it spinning.
				String code=bean.getErrCode();
				if("0".equals(code)){
					List<?> items=bean.getList();
					// Any list replaces the rows, an empty one too; a null list leaves them.
					if(items!=null){
						// resetData clears without notifying, and the notify inside addAll right
						// after covers both steps, so these two calls must stay together.
						adapter.resetData();
						adapter.addAll(items);
					}
				}
				if(bean.getErrMsg()!=null){
					toast(bean.getErrMsg());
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
	 * The activity uses this generic adapter raw. Each item must be a Map<String,Object>, since
	 * getView casts it to one. The inflater is created lazily from the parent's context on the
	 * first getView.
	 */
	class MyListAdapter<E> extends BaseAdapter{
		
		/**
		 * This lock is held while add, addAll and resetData change the list; notifyDataSetChanged
		 * is called after the lock is released.
		 */
		private final Object mLock = new Object();
		LayoutInflater inflater;
		List<E> list=new ArrayList<E>();
		Context context;
		
		public MyListAdapter(Context context){
			this.context=context;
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
			// The row id is just the position, so an id names a different order after the list
			// changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(inflater==null){
				inflater=LayoutInflater.from(parent.getContext());
			}
			HoldView hv=null;
			// A recycled row carries its HoldView in the tag, so the child lookups below run only
			// when a new row is inflated.
			if(convertView!=null){
				hv=(HoldView) convertView.getTag();
			}else{
				convertView=inflater.inflate(R.layout.order_list_item, null);
				hv=new HoldView();
				hv.orderNumber=(TextView) convertView.findViewById(R.id.orderNumber);
				hv.orderDate=(TextView) convertView.findViewById(R.id.orderDate);
				hv.payState=(TextView) convertView.findViewById(R.id.payState);
				hv.proName=(TextView) convertView.findViewById(R.id.proName);
				hv.unit_price=(TextView) convertView.findViewById(R.id.unit_price);
				hv.number=(TextView) convertView.findViewById(R.id.number);
				hv.freight=(TextView) convertView.findViewById(R.id.freɪt);
				hv.favorable=(TextView) convertView.findViewById(R.id.favorable);
				hv.price=(TextView) convertView.findViewById(R.id.price);
				hv.name=(TextView) convertView.findViewById(R.id.name);
				hv.address=(TextView) convertView.findViewById(R.id.address);
				hv.icon=(ImageView) convertView.findViewById(R.id.icon);
				hv.submit=(Button) convertView.findViewById(R.id.submit);
				convertView.setTag(hv);
			}
			// Text fields are cast to CharSequence, so those keys must hold strings or null.
			// Numeric fields go through String.valueOf, which prints "null" for a missing key. The
			// count is "x" plus salePiece, e.g. 2 shows as "x2".
			Map<String,Object> map=(Map<String, Object>) getItem(position);
			hv.orderNumber.setText((CharSequence) map.get("orderNo"));
			hv.orderDate.setText((CharSequence) map.get("createdDate"));
			hv.payState.setText((CharSequence) map.get("orderStatusName"));
			hv.proName.setText((CharSequence) map.get("fullName"));
			hv.unit_price.setText(String.valueOf(map.get("salePrice")));
			hv.number.setText("x"+map.get("salePiece"));
			hv.freight.setText((CharSequence) map.get("deliverFeeType"));
			hv.favorable.setText(String.valueOf(map.get("discountAmount")));
			hv.price.setText(String.valueOf(map.get("paymentPrice")));
			hv.name.setText((CharSequence) map.get("deliverName"));
			hv.address.setText((CharSequence) map.get("deliverAddress"));
			// The listener is set on every bind, so recycled rows keep pointing at the activity's
			// onClick.
			hv.submit.setOnClickListener(MyOrderActivity.this);
			return convertView;
		}
		
		public void add(E object) {
	        synchronized (mLock) {
	        	list.add(object);
	        }
	        notifyDataSetChanged();
	    }
		public void addAll(Collection<? extends E> collection){
			synchronized (mLock) {
				list.addAll(collection);
			}
			notifyDataSetChanged();
		}
		public void resetData() {
			synchronized (mLock) {
				list.clear();
			}
		}
		/**
		 * Cached child views of one row, created with the row and reused through the view's tag.
		 */
		class HoldView{
			public ImageView icon;
			public TextView orderNumber;
			public TextView orderDate;
			public TextView payState;
			public TextView proName;
			public TextView unit_price;
			public TextView number;
			public TextView freight;
			public TextView favorable;
			public TextView price;
			public TextView name;
			public TextView address;
			Button submit;
		}
	}
}
