/*
 * Renders the body-fat card from the "fat" map in the fragment arguments. Five "itemList" entries
 * supply percentages that, scaled to fractions, drive a WeightView together with the "score"
 * string. reportStatus decides whether the suggestion box and mask are shown, and packageCode
 * travels with the click to the detail activity.
 */
package org.galnorix.fregment;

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

import org.galnorix.report.FatReportActivity;
import org.galnorix.util.ResultHashMap;
import org.galnorix.widget.WeightView;

@SuppressWarnings("unchecked")
public class FatReport extends Fragment {
	Context act;
	View custom;
	ImageView headerIcon;
	String packageCode;
	String reportStatus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		ResultHashMap map = new ResultHashMap(
				(Map<String, Object>) getArguments().get("fat"));
		// Kept on the fragment so the click listener can send it after this method returns.
		packageCode = map.getString("packageCode");
		reportStatus = map.getString("reportStatus");
		act = inflater.getContext();

		// At least five entries are required, since indexes 0 through 4 are read.
		List<Map<String, Object>> list = (List<Map<String, Object>>) map
				.get("itemList");
		ViewGroup container1 = (ViewGroup) inflater.inflate(R.layout.fat,
				container, false);

		WeightView weight = (WeightView) container1
				.findViewById(R.id.weightView1);

		// CalcPercent is divided by 100 to give a fraction, so a value of 35 becomes 0.35.
		float v0 = ResultHashMap.getFloat(list.get(0), "CalcPercent") / 100.0f;
		float v4 = ResultHashMap.getFloat(list.get(4), "CalcPercent") / 100.0f;
		float v3 = ResultHashMap.getFloat(list.get(3), "CalcPercent") / 100.0f;
		float v2 = ResultHashMap.getFloat(list.get(2), "CalcPercent") / 100.0f;
		float v1 = ResultHashMap.getFloat(list.get(1), "CalcPercent") / 100.0f;

		// The fractions go in the order 0, 4, 3, 2, 1: the first item stays first and the other
		// four are passed in reverse list order.
		weight.setWeight(map.getString("score"), v0, v4, v3, v2, v1);

		// Any status other than "R" hides the suggestion box and leaves the mask in place; "R"
		// removes the mask and shows the first suggestion if one exists.
		if (!"R".equals(reportStatus)) {
			container1.findViewById(R.id.box).setVisibility(View.GONE);
		} else {

			List<Map<String, Object>> suggestions = (List<Map<String, Object>>) map
					.get("suggestionList");
			if (suggestions != null && !suggestions.isEmpty()) {
				TextView tv1 = (TextView) container1.findViewById(R.id.tv1);
				TextView tv2 = (TextView) container1.findViewById(R.id.tv2);

				// Only the first suggestion is used; an empty list hides the box like a missing one.
				Map<String, Object> suggestion = suggestions.get(0);
				tv1.setText((String) suggestion.get("title"));
				tv2.setText((String) suggestion.get("Suggestion"));

			} else {
				ViewGroup group = (ViewGroup) container1.findViewById(R.id.box);
				group.setVisibility(View.GONE);
			}

			container1.findViewById(R.id.mask).setVisibility(View.GONE);
		}
		container1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(act, FatReportActivity.class);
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
