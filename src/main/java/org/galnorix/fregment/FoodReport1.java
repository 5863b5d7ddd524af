/*
 * Renders the nutrition card from the "food" map in the fragment arguments. After setting up the
 * suggestion box and mask from reportStatus, it takes the first three "itemList" entries, writes
 * each name into a title, and turns each entry's "subList" into rounded text chips in one of three
 * FlowLayouts, colored by whether the sub-entry is marked "selected". A click opens the food
 * report activity with packageCode.
 */
package org.galnorix.fregment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.report.FoodReportActivity;
import org.galnorix.util.DensityUtil;
import org.galnorix.util.ResultHashMap;
import org.galnorix.widget.BackgrandDrawable;
import org.galnorix.widget.FlowLayout;

/**
 * 营养报告
 */
@SuppressWarnings("unchecked")
@SuppressLint("NewApi")
public class FoodReport1 extends Fragment {
	Context act;
	View custom;
	ImageView headerIcon;
	View left1;
	View right1;
	View center1;

	View left1_1;
	View right1_1;
	View center1_1;

	View left1_2;
	View right1_2;
	View center1_2;

	ViewGroup container;
	ViewGroup ratate_box;
	String packageCode;
	String reportStatus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// The arguments must hold a "food" map.
		ResultHashMap food = new ResultHashMap(
				(Map<String, Object>) getArguments().get("food"));

		List<Map<String, Object>> list = (List<Map<String, Object>>) food
				.get("itemList");
		// packageCode lives in a field because the click listener reads it after this method
		// returns.
		packageCode = food.getString("packageCode");
		reportStatus = food.getString("reportStatus");

		act = inflater.getContext();
		ViewGroup container1 = (ViewGroup) inflater.inflate(R.layout.food1,
				container, false);
		this.container = container1;
		// Status "R" removes the mask and shows the first suggestion, or hides the box when the
		// list is null or empty; any other status hides the box and keeps the mask.
		if (!"R".equals(reportStatus)) {
			container1.findViewById(R.id.box).setVisibility(View.GONE);
		} else {

			List<Map<String, Object>> suggestions = (List<Map<String, Object>>) food
					.get("suggestionList");
			if (suggestions != null && !suggestions.isEmpty()) {
				TextView tv1 = (TextView) container1.findViewById(R.id.tv1);
				TextView tv2 = (TextView) container1.findViewById(R.id.tv2);

				Map<String, Object> suggestion = suggestions.get(0);
				tv1.setText((String) suggestion.get("title"));
				tv2.setText((String) suggestion.get("Suggestion"));

			} else {
				ViewGroup group = (ViewGroup) container1.findViewById(R.id.box);
				group.setVisibility(View.GONE);
			}

			container1.findViewById(R.id.mask).setVisibility(View.GONE);
		}

		// With fewer than three items the card returns early: titles and chips stay as inflated
		// and no click listener is set here.
		if (list.size() < 3)
			return container1;

		Map<String, Object> map1 = list.get(0);
		Map<String, Object> map2 = list.get(1);
		Map<String, Object> map3 = list.get(2);

		TextView ltv1 = (TextView) container1.findViewById(R.id.list1_title1);
		TextView ltv2 = (TextView) container1.findViewById(R.id.list1_title2);
		TextView ltv3 = (TextView) container1.findViewById(R.id.list1_title3);

		ltv1.setText(ResultHashMap.getString(map1, "checkItemName"));
		ltv2.setText(ResultHashMap.getString(map2, "checkItemName"));
		ltv3.setText(ResultHashMap.getString(map3, "checkItemName"));

		List<Map<String, Object>> list1 = (List<Map<String, Object>>) map1
				.get("subList");
		List<Map<String, Object>> list2 = (List<Map<String, Object>>) map2
				.get("subList");
		List<Map<String, Object>> list3 = (List<Map<String, Object>>) map3
				.get("subList");

		FlowLayout flow1 = (FlowLayout) container1.findViewById(R.id.list1);
		FlowLayout flow2 = (FlowLayout) container1.findViewById(R.id.list2);
		FlowLayout flow3 = (FlowLayout) container1.findViewById(R.id.list3);

		// One value, DensityUtil.dip2px(act, 5), serves as each chip's inner padding on all four
		// sides and as the first FlowLayout.LayoutParams argument.
		int padd = DensityUtil.dip2px(act, 5);
		for (Map<String, Object> object : list1) {

			TextView textView = new TextView(act);
			textView.setText((String) object.get("amount"));
			textView.setTextSize(12);

			// Each chip gets its own BackgrandDrawable because its color depends on the entry;
			// only the exact string "selected" under "selected" gets the first color, and any
			// other value or a missing key gets the second.
			BackgrandDrawable drawable = new BackgrandDrawable(act);
			if ("selected".equals(object.get("selected")))
				drawable.setColor(0xffe588d3);
			else
				drawable.setColor(0xffe8e8e8);
			drawable.setRound(4, 4);
			drawable.setPadding(padd, padd, padd, padd);
			textView.setBackgroundDrawable(drawable);

			// Fresh layout params per chip, built from padd and 0 like every other chip in the
			// three lists.
			FlowLayout.LayoutParams layout = new FlowLayout.LayoutParams(padd, 0);
			
			textView.setLayoutParams(layout);

			flow1.addView(textView);
		}

		// Same chip building as the first loop, feeding the second item's subList into the second
		// FlowLayout.
		for (Map<String, Object> object : list2) {

			TextView textView = new TextView(act);
			textView.setText((String) object.get("amount"));
			textView.setTextSize(12);

			BackgrandDrawable drawable = new BackgrandDrawable(act);
			if ("selected".equals(object.get("selected")))
				drawable.setColor(0xffe588d3);
			else
				drawable.setColor(0xffe8e8e8);
			drawable.setRound(4, 4);
			drawable.setPadding(padd, padd, padd, padd);
			textView.setBackgroundDrawable(drawable);

			FlowLayout.LayoutParams layout = new FlowLayout.LayoutParams(padd, 0);
			
			textView.setLayoutParams(layout);

			flow2.addView(textView);
		}

		// Same again for the third item and flow3; an empty subList leaves that FlowLayout with no
		// chips.
		for (Map<String, Object> object : list3) {

			TextView textView = new TextView(act);
			textView.setText((String) object.get("amount"));
			textView.setTextSize(12);

			BackgrandDrawable drawable = new BackgrandDrawable(act);
			if ("selected".equals(object.get("selected")))
				drawable.setColor(0xffe588d3);
			else
				drawable.setColor(0xffe8e8e8);
			drawable.setRound(4, 4);
			drawable.setPadding(padd, padd, padd, padd);
			textView.setBackgroundDrawable(drawable);

			FlowLayout.LayoutParams layout = new FlowLayout.LayoutParams(padd, 0);
			textView.setLayoutParams(layout);

			flow3.addView(textView);
		}

		// Reached only when itemList has three or more entries, so the detail activity opens only
		// from a fully filled card.
		container1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(act, FoodReportActivity.class);
				intent.putExtra("packageCode", packageCode);
				act.startActivity(intent);

			}
		});
		return container1;
	}

	/**
	 * The lifecycle overrides below only call through to Fragment.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
