/*
 * Renders the allergy summary card from the "allergy" map in the fragment arguments. The first two
 * entries of "itemList" each supply a title and, through their result type, an icon; reportStatus
 * decides whether the suggestion box and the mask layer stay visible. packageCode is kept in a
 * field so the click listener can pass it to the detail activity.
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

import org.galnorix.report.AllergyReportActivity;
import org.galnorix.util.ResultHashMap;

/**
 * 过敏报告
 */
@SuppressWarnings("unchecked")
public class AllergyReport extends Fragment {

	Context act;
	String packageCode;
	String reportStatus;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		Map<String, Object> map = (Map<String, Object>) getArguments().get(
				"allergy");
		// packageCode is stored on the fragment because the click listener reads it after
		// onCreateView returns.
		packageCode = (String) map.get("packageCode");
		reportStatus = (String) map.get("reportStatus");
		act = inflater.getContext();
		ViewGroup container1 = (ViewGroup) inflater.inflate(R.layout.allergy,
				container, false);

		// The list must hold at least two entries, since indexes 0 and 1 are read unconditionally
		// below.
		List<Map<String, Object>> list = (List<Map<String, Object>>) map
				.get("itemList");

		ImageView icon1 = (ImageView) container1.findViewById(R.id.icon1);
		ImageView icon2 = (ImageView) container1.findViewById(R.id.icon2);

		TextView title1 = (TextView) container1.findViewById(R.id.title1);
		TextView title2 = (TextView) container1.findViewById(R.id.title2);

		title1.setText(ResultHashMap.getString(list.get(0), "CheckItemResult"));
		title2.setText(ResultHashMap.getString(list.get(1), "CheckItemResult"));

		// A result type of exactly "F" picks the home_sensitivity_ drawable; any other value,
		// including a missing one, picks the milk image. The second item follows the same rule
		// with the coffer image.
		if ("F".equals(ResultHashMap.getString(list.get(0),
				"CheckItemResultType")))
			icon1.setImageResource(R.drawable.home_sensitivity_unsugar);
		else
			icon1.setImageResource(R.drawable.milk);

		if ("F".equals(ResultHashMap.getString(list.get(1),
				"CheckItemResultType")))
			icon2.setImageResource(R.drawable.home_sensitivity_uncoffe);
		else
			icon2.setImageResource(R.drawable.coffer);

		// Only status "R" removes the mask and may show the suggestion box; any other status hides
		// the box and leaves the mask as inflated.
		if ("R".equals(reportStatus)) {

			List<Map<String, Object>> suggestions = (List<Map<String, Object>>) map
					.get("suggestionList");
			if (suggestions != null && !suggestions.isEmpty()) {
				TextView tv1 = (TextView) container1.findViewById(R.id.tv1);
				TextView tv2 = (TextView) container1.findViewById(R.id.tv2);

				// Only the first suggestion is shown; an empty list hides the box like a missing one.
				Map<String, Object> suggestion = suggestions.get(0);
				tv1.setText((String) suggestion.get("title"));
				tv2.setText((String) suggestion.get("Suggestion"));

			} else {
				ViewGroup group = (ViewGroup) container1.findViewById(R.id.box);
				group.setVisibility(View.GONE);
			}

			container1.findViewById(R.id.mask).setVisibility(View.GONE);
		} else
			container1.findViewById(R.id.box).setVisibility(View.GONE);

		container1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The extra carries the packageCode read from the arguments, so the detail screen
				// knows which report to show.
				Intent intent = new Intent(act, AllergyReportActivity.class);
				intent.putExtra("packageCode", packageCode);
				act.startActivity(intent);
			}
		});

		return container1;
	}
}
