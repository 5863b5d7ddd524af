/*
 * Shows a diet-structure card from the map passed as the "struct" argument. It builds a drawable
 * name from the diet's fat, protein and carbohydrate values and shows that image. Only when
 * reportStatus is "R" does it reveal the first suggestion and remove the mask. Tapping the card
 * opens StructReportActivity with the stored packageCode, which is why packageCode and the context
 * are kept in fields for the listener.
 */
package org.galnorix.fregment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.report.StructReportActivity;
import org.galnorix.util.AppUtil;
import org.galnorix.util.ResultHashMap;

public class StructReport extends Fragment {

	String packageCode;
	String reportStatus;
	/**
	 * The inflater's context, used both for the resource lookup and for starting the detail
	 * screen.
	 */
	Context act;

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Map<String, Object> args = (Map<String, Object>) this.getArguments()
				.get("struct");

		this.packageCode = (String) args.get("packageCode");
		this.reportStatus = (String) args.get("reportStatus");
		this.act = inflater.getContext();
		// container is reused to hold the inflated card; the original parent only supplies the
		// layout parameters.
		container = (ViewGroup) inflater.inflate(R.layout.struct, container,
				false);

		Map<String ,Object> map = (Map<String, Object>) args.get("diet");

		// With fat "3", protein "2" and carbohydrates "5", the name is "a3_2_5", which is then
		// looked up among the drawables.
		final String struct = "a"
				+ ResultHashMap.getString(map, "fat")
				+ "_"
				+ ResultHashMap.getString(map, "protein")
				+ "_"
				+ ResultHashMap.getString(map, "carbohydrates");
	
		int id = AppUtil.getResourceId(this.act, struct, "drawable");
		ImageView icon1 = (ImageView) container.findViewById(R.id.icon1);
		icon1.setImageResource(id);

		// Any status other than "R", including null, hides the suggestion box and leaves the mask
		// visible.
		if ("R".equals(this.reportStatus)) {

			List list = (List) args.get("suggestionList");
			if (list != null && !list.isEmpty()) {
				TextView tv1 = (TextView) container.findViewById(R.id.tv1);
				TextView tv2 = (TextView) container.findViewById(R.id.tv2);
				// Only the first suggestion is shown; an empty list hides the box like a missing one.
				Map<String, Object> map2 = (Map<String, Object>) list.get(0);
				tv1.setText((String) map2.get("title"));
				tv2.setText((String) map2.get("Suggestion"));
			} else {
				container.findViewById(R.id.box).setVisibility(TextView.GONE);
			}
			container.findViewById(R.id.mask).setVisibility(TextView.GONE);
		} else {
			container.findViewById(R.id.box).setVisibility(TextView.GONE);

		}

		// The tap works in every status; only packageCode is passed on.
		container.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(act, StructReportActivity.class);
				intent.putExtra("packageCode", packageCode);
				act.startActivity(intent);

			}
		});

		return container;

	}

}
