/*
 * Lists the user's point records and total, reloading from the server each time the screen resumes
 * and on pull-to-refresh. initData posts a pointsList request, and its reply sets the total shown
 * in tvPoints. The same reply replaces the adapter's rows with the pointList entries, each a map
 * rendered by MyListAdapter. The total is kept so the exchange button can pass it to
 * GiftChangeActivity.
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

/**
 * POINTS
 * 
 * */
public class PointsListActivity extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener{
	ListView listView;
	MyListAdapter adapter;
	SwipeRefreshLayout mSwipeRefreshWidget;
	List list;
	Button btnChange;
	/**
	 * Total from the last successful reply; it is 0 when the reply has no points value, and is
	 * passed on as an int extra.
	 */
	int points=0;
	TextView tvPoints;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.points_list);
		super.onCreate(savedInstanceState);
		tvPoints=(TextView) findViewById(R.id.tvPoints);
		btnChange=(Button) findViewById(R.id.btn);
		btnChange.setOnClickListener(this);
		list = new ArrayList();
		listView=(ListView) findViewById(R.id.pointslist);
		// 设置列表点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		// 列表数据适配器
		adapter = new MyListAdapter(act);
		listView.setAdapter(adapter);
		mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		mSwipeRefreshWidget.setOnRefreshListener(this);
	}
	
	private void initData(){
		Map<String, String> paras = new HashMap<String, String>();
		AppUtil.attachParam(paras);
		paras.put("Goal", "userPoint");
		paras.put("Version", "01");
		paras.put("CmdId", "pointsList");
		HttpModuleFactory.PostForF().exec(PointsListActivity.this, R.string.req, paras,
				ResultBean.class, new DefaultRequestHandler(){
			@Override
			public void finash(Object result) {
				ResultBean bean = (ResultBean) result;
				String errCode = bean.getErrCode();
				if ("0".equals(errCode)) {
					// Rows are replaced, not appended: resetData clears without notifying, then
					// addAll notifies, so the list redraws once.
					list = (List) bean.getData().get("pointList");
					points=bean.getData().get("points")==null?0:(Integer)bean.getData().get("points");
					tvPoints.setText(points+"");;
					adapter.resetData();
					if (list != null && list.size() > 0) {
						adapter.addAll(list);
					} else {
						adapter.notifyDataSetChanged();
						toast("暂无数据!");
					}
				}
				if (bean.getErrMsg() != null) {
					toast(bean.getErrMsg());
				}
				// The spinner is stopped on both the success and error paths, so a finished
				// request never leaves it running.
				mSwipeRefreshWidget.setRefreshing(false);
			}
			@Override
			public void error(int errId) {
				super.error(errId);
				mSwipeRefreshWidget.setRefreshing(false);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here means the data is fetched on first show and again after returning from
		// GiftChangeActivity or any other screen.
		onRefresh();
	}
	
	@Override
	public void onRefresh() {
		initData();
	}
	
	/**
	 * Holds its own list of rows, separate from the activity's list field. Changes to it are
	 * guarded by mLock, and the redraw is requested outside the lock.
	 */
	class MyListAdapter<E> extends BaseAdapter {
		LayoutInflater inflater;
		private final Object mLock = new Object();
		List<E> list = new ArrayList<E>();
		Context context;
		public MyListAdapter(Context ctx) {
			context = ctx;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return this.list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows reuse the GroupHolder stored as the view tag, so the three TextViews
			// are looked up only once per inflated row.
			GroupHolder holder = null;
			if (convertView == null) {
				holder = new GroupHolder();
				convertView = LayoutInflater.from(act).inflate(
						R.layout.points_list_item, null);
				holder.tvDesc = (TextView) convertView
						.findViewById(R.id.tvDesc);
				holder.tvPoint = (TextView) convertView.findViewById(R.id.tvPoint);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
				convertView.setTag(holder);
			} else {
				holder = (GroupHolder) convertView.getTag();
			}
			// Each item is a map from the reply, and absent keys show as empty strings. The points
			// label joins pointKind and pointAmount, so "+" and "10" give "+10".
			Map map = (Map) getItem(position);
			String pointAmount=map.get("pointAmount")==null?"":map.get("pointAmount").toString();
			String pointDate=map.get("pointDate")==null?"":map.get("pointDate").toString();
			String pointsource=map.get("pointsource")==null?"":map.get("pointsource").toString();
			String pointKind=map.get("pointKind")==null?"":map.get("pointKind").toString();
			holder.tvPoint.setText(pointKind+pointAmount);
			holder.tvDesc.setText(pointsource);
			holder.tvTime.setText(pointDate);
			return convertView;
		}

		public void add(E object) {
			synchronized (mLock) {
				list.add(object);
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
		 * Does not call notifyDataSetChanged, so callers must follow with addAll or a notify of
		 * their own.
		 */
		public void resetData() {
			synchronized (mLock) {
				list.clear();
			}
		}

		class GroupHolder {
			TextView tvDesc;
			TextView tvPoint;
			TextView tvTime;
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.btn:	//兑换
			Intent intent=new Intent(act,GiftChangeActivity.class);
			intent.putExtra("points", points);
			startActivity(intent);
			break;
		}
	}
	
}
