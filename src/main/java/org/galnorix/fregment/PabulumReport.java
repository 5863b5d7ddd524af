/*
 * Shows a nutrient report page built from the "pabulum" map in the fragment arguments. Each entry
 * of its "nutritionalNeeds" list becomes one bar item in a DoublefHistogram. The suggestion box
 * and mask are shown or hidden depending on "reportStatus" and on whether any suggestion exists.
 * Tapping anywhere on the page opens PabulumReportActivity for the stored package code.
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.report.PabulumReportActivity;
import org.galnorix.util.ResultHashMap;
import org.galnorix.widget.DoublefHistogram;

public class PabulumReport extends Fragment{

	Context act;
	String packageCode;
	String reportStatus;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// The arguments must hold a "pabulum" map. Its package code is kept in a field because the
		// click listener below reads it later.
		Map map1= (Map) getArguments().get("pabulum");
		packageCode= (String)map1.get("packageCode");
		reportStatus=(String)map1.get("reportStatus");
		List pabulumList= (List) map1.get("nutritionalNeeds");
		// The context is kept so the click listener can start the report activity.
		act=inflater.getContext();
		ViewGroup root= (ViewGroup) inflater.inflate(R.layout.pabulum,container,false);

		DoublefHistogram histogram= (DoublefHistogram) root.findViewById(R.id.doublefHistogram1);
		List data=new ArrayList();

		// Each list entry supplies "amount", "S_Amount", "nutrients" and "UnitCHN", in the order
		// the Item constructor takes them.
		for(int i=0;i<pabulumList.size();i++){
			ResultHashMap map=new ResultHashMap((Map) pabulumList.get(i));
			data.add(new DoublefHistogram.Item(map.getFloat("amount").floatValue(),map.getFloat("S_Amount").floatValue(),map.getString("nutrients"),map.getString("UnitCHN")));
		}
		histogram.initData(data);
		// The constant is compared on the left, so a null status falls through to the else branch.
		if("R".equals(reportStatus)){
			List suggestions= (List) map1.get("suggestionList");
			if(suggestions!=null && !suggestions.isEmpty()){
				TextView tv1= (TextView) root.findViewById(R.id.tv1);
				TextView tv2= (TextView) root.findViewById(R.id.tv2);

				// Only the first suggestion is shown, even when the list holds more.
				Map suggestion= (Map)suggestions.get(0);
				tv1.setText((String) suggestion.get("title"));
				tv2.setText((String)suggestion.get("Suggestion"));
			}else {
				root.findViewById(R.id.box).setVisibility(View.GONE);
			}
			// The mask is hidden only in status "R". Any other status keeps the mask and hides the
			// box.
			root.findViewById(R.id.mask).setVisibility(View.GONE);
		}else{
			root.findViewById(R.id.box).setVisibility(View.GONE);
		}
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent=new Intent(act,PabulumReportActivity.class);
				intent.putExtra("packageCode",packageCode);
				act.startActivity(intent);

			}
		});
		return root;
	}
}
