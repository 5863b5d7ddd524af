/*
 * Shows a list of check items in a ListView, built from the list passed as the "data" argument.
 * The inner adapter builds each row from a name cell whose colour depends on the row position, a
 * column of gene names, and for each gene a vertical stack of possible locus values in which the
 * measured one is highlighted. Below that is a row of possible check results with the actual one
 * highlighted. Rows are reused through a HolderView tag, so their child layouts are cleared and
 * rebuilt on every getView call. The add, addAll, remove and reset methods change the shared list
 * under its lock and then refresh the ListView.
 */
package org.galnorix.fregment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.pojo.UserBean;
import org.galnorix.util.DensityUtil;
import org.galnorix.util.ResultHashMap;
import org.galnorix.widget.BackgrandDrawable;

@SuppressWarnings("rawtypes")
public class ReportTable extends Fragment {
	/**
	 * Five row colours; getView picks colors[index%5], so row 5 reuses row 0's colour, and the 5
	 * there must match this array's length.
	 */
	final int colors[] = new int[] { 0xFFF699A0, 0xFF67D3E5, 0xFF5DDBC3,
			0xFFF2CB7C, 0xFFB7A8E5, };

	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The adapter keeps this same list object, so its add and remove methods change the
		// argument's list directly.
		List list = (List) this.getArguments().get("data");

		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.report_table,
				container, false);
		ListView listView = (ListView) view.findViewById(R.id.listView1);
		ListAdapter adapter = new ListAdapter(list);
		listView.setAdapter(adapter);
		return view;
	}

	class ListAdapter extends BaseAdapter {
		List list;
		LayoutInflater inflater;
		/**
		 * Pixel height of 80dp for each gene-name cell, worked out once in the constructor.
		 */
		int cHeight = 0;

		public ListAdapter(List list) {
			super();
			this.list = list;
			// The fragment must already be attached when the adapter is built, because both the
			// inflater and the height come from getActivity().
			this.inflater = LayoutInflater.from(ReportTable.this.getActivity());
			this.cHeight = DensityUtil.dip2px(ReportTable.this.getActivity(), 80);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int index) {
			return list.get(index);
		}

		@Override
		public long getItemId(int index) {
			// The row position doubles as the item ID.
			return index;
		}

		@SuppressWarnings("unchecked")
		@Override
		public View getView(int index, View view, ViewGroup parent) {
			Map<String, Object> checkItem = (Map<String, Object>) getItem(index);
			
			final int color =colors[index%5];
			
			HolderView holderView;
			// Only a newly inflated row looks up its child views; a reused row takes the holder
			// stored in its tag.
			if (view == null) {
				view = inflater.inflate(R.layout.report_table_row, parent,
						false);
				holderView = new HolderView();
				holderView.name = (TextView) view.findViewById(R.id.name);
				holderView.item = (LinearLayout) view.findViewById(R.id.item1);
				holderView.list1 = (LinearLayout) view.findViewById(R.id.list1);
				holderView.list2 = (LinearLayout) view.findViewById(R.id.list2);
				view.setTag(holderView);
			} else {
				holderView = (HolderView) view.getTag();
			}
			// A reused row still holds the previous item's cells, so without this clearing, cells
			// from old and new items would pile up.
			holderView.item.removeAllViews();
			holderView.list1.removeAllViews();
			holderView.list2.removeAllViews();
			// geneList must be present; a null list throws in the loop below.
			List<Map<String, Object>> list = (List<Map<String, Object>>) checkItem
					.get("geneList");

			// A 3dp margin in pixels, used only around the check-result cells.
			int s = DensityUtil.dip2px(ReportTable.this.getActivity(), 3);
			for (Map<String, Object> object : list) {
				TextView text = new TextView(ReportTable.this.getActivity());
				text.setGravity(Gravity.CENTER);
				text.setText(ResultHashMap.getString(object, "geneShowName"));
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, cHeight);
				// Each gene name gets a full-width cell of fixed height in the name column, while
				// list2 gets one column of locus values per gene.
				holderView.item.addView(text, lp);

				List<Map<String, Object>> list2 = (List<Map<String, Object>>) object
						.get("geneTypeList");
				LinearLayout linear = new LinearLayout(
						ReportTable.this.getActivity());
				linear.setOrientation(LinearLayout.VERTICAL);
				linear.setGravity(Gravity.CENTER);
				// equals is called on this value below, so a null result throws.
				String value = ResultHashMap.getString(object, "geneResult");
				for (Map<String, Object> object2 : list2) {
					BackgrandDrawable bgd = new BackgrandDrawable(
							ReportTable.this.getActivity());
					TextView text2 = new TextView(ReportTable.this
							.getActivity());
					text2.setGravity(Gravity.CENTER);
					text2.setText(ResultHashMap.getString(object2,
							"genelocusvalue"));
					

					// Only the value equal to the gene's result is coloured, outlined and rounded:
					// with geneResult "AG" and options "AA", "AG", "GG", only "AG" is highlighted,
					// and the others get a plain drawable.
					if (value.equals(ResultHashMap.getString(object2,
							"genelocusvalue"))) {
						bgd.setColor(color);
						bgd.setStroke(1);
						bgd.setRound(8, 8);
						bgd.setPadding(5, 5, 5, 5);
					}
					text2.setBackgroundDrawable(bgd);

					LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					linear.addView(text2, lp2);
				}

				LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				holderView.list2.setGravity(Gravity.CENTER);
				holderView.list2.addView(linear, lp3);
			}
			// typeList holds the possible results of the check item, and checkItemResult is the
			// one to highlight in the same way.
			List<Map<String, Object>> list3 = (List<Map<String, Object>>) checkItem
					.get("typeList");

			String value = ResultHashMap.getString(checkItem, "checkItemResult");

			for (Map<String, Object> object : list3) {
				ResultHashMap rm = new ResultHashMap(object);
				BackgrandDrawable bgd = new BackgrandDrawable(
						ReportTable.this.getActivity());
				TextView text = new TextView(ReportTable.this.getActivity());
				text.setGravity(Gravity.CENTER);
				text.setText(rm.getString("CheckItemResultValue"));
				if (value.equals(rm.getString("CheckItemResultValue"))) {
					bgd.setColor(color);
					bgd.setStroke(1);
					bgd.setRound(8, 8);
					bgd.setPadding(5, 5, 5, 5);
				}
				text.setBackgroundDrawable(bgd);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(s, s, s, s);
				holderView.list1.addView(text, lp);

			}
			// checkItemName must be non-null, because toString throws otherwise.
			holderView.name.setText(checkItem.get("checkItemName").toString());
			holderView.name.setBackgroundColor(color);
			return view;
		}

		public void add(UserBean user) {
			// Only these methods lock the list; getCount, getItem and getView read it without
			// locking, and notifyDataSetChanged runs after the lock is released.
			synchronized (list) {
				list.add(user);
			}
			this.notifyDataSetChanged();
		}

		public void addAll(List user) {
			synchronized (list) {
				list.addAll(user);
			}
			this.notifyDataSetChanged();
		}

		public void remove(UserBean user) {
			synchronized (list) {
				list.remove(user);
			}
			this.notifyDataSetChanged();
		}

		public void reset(List user) {
			synchronized (list) {
				list.clear();
				list.addAll(user);
			}
			this.notifyDataSetChanged();
		}

		/**
		 * Caches the row's name cell and its three containers, so a reused row skips findViewById.
		 */
		class HolderView {
			TextView name;
			LinearLayout item;
			LinearLayout list1;
			LinearLayout list2;
		}
	}
}
