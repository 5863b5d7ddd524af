/*
 * Builds the lifestyle-report card from the "acquired" map in the fragment arguments, wrapping it
 * in a ResultHashMap for keyed reads with defaults. onCreateView inflates the layout, feeds BMI
 * and body-fat values into two ProcessView bars, copies text fields into TextViews and picks a
 * heading pair. The stored "sex" preference chooses which of two body-fat scales is used. Tapping
 * the card opens a questionnaire when no "acquired" argument exists, otherwise the detail
 * activity.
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

import java.util.Map;

import me.g_cat.R;

import org.galnorix.AfterDayActivity;
import org.galnorix.QuestionnaireActivity;
import org.galnorix.util.ResultHashMap;
import org.galnorix.util.SharePreferencesUtil;
import org.galnorix.widget.ProcessView;

/**
 * 后天健康报告
 */
@SuppressWarnings("unchecked")
public class AcquiredReport extends Fragment {

	Context act;
	View custom;
	ImageView headerIcon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		ResultHashMap args = new ResultHashMap(
				(Map<String, Object>) getArguments().get("acquired"));

		// act keeps the inflater's context for the click listener, which starts activities after
		// this method has returned.
		act = inflater.getContext();
		ViewGroup container1 = (ViewGroup) inflater.inflate(R.layout.acquired,
				container, false);

		ProcessView process1 = (ProcessView) container1
				.findViewById(R.id.fat_process1);
		ProcessView process2 = (ProcessView) container1
				.findViewById(R.id.fat_process2);

		TextView bmi = (TextView) container1.findViewById(R.id.bmi);
		TextView bmiType = (TextView) container1.findViewById(R.id.bmiType);
		TextView bfrType = (TextView) container1.findViewById(R.id.bfrType);
		TextView bfr = (TextView) container1.findViewById(R.id.bfr);
		TextView bmr = (TextView) container1.findViewById(R.id.bmr);
		TextView bmrUnit = (TextView) container1.findViewById(R.id.bmrUnit);

		TextView fbehrUnit = (TextView) container1
				.findViewById(R.id.fbehrUnit);
		TextView fbehr = (TextView) container1.findViewById(R.id.fbehr);

		ViewGroup group = (ViewGroup) container1.findViewById(R.id.box);

		// A missing preference reads as "M"; any stored value other than exactly "M" selects the
		// second body-fat scale.
		String sex = SharePreferencesUtil.getString(act, "sex", "M");

		// The items' first two numbers chain end to start (10-18, 18-25, 25-35), and the 10f
		// passed with "bmi" below equals the first item's starting number.
		ProcessView.Item[] item1 = new ProcessView.Item[] {
				new ProcessView.Item(10, 18, -7756, "偏瘦"),
				new ProcessView.Item(18, 25, -14736, "正常"),
				new ProcessView.Item(25, 35, -223148, "肥胖") };

		process1.resetItem(item1, args.getFloat("bmi", 10f));

		ProcessView.Item[] item2 = new ProcessView.Item[5];
		// Both scales have five items chained end to start, the second shifted upward (8-36
		// against 0-30); each default passed with "bfr" equals its own scale's first number, 0f or
		// 8f.
		if ("M".equals(sex)) {
			item2[0] = new ProcessView.Item(0, 6, -7756, "必要脂肪");
			item2[1] = new ProcessView.Item(6, 14, -14736, "运动员");
			item2[2] = new ProcessView.Item(14, 18, -21442, "健康");
			item2[3] = new ProcessView.Item(18, 26, -223148, "可接受");
			item2[4] = new ProcessView.Item(26, 30, -758189, "肥胖");
			process2.resetItem(item2, args.getFloat("bfr", 0f));
		} else {
			item2[0] = new ProcessView.Item(8, 14, -7756, "必要脂肪");
			item2[1] = new ProcessView.Item(14, 21, -14736, "运动员");
			item2[2] = new ProcessView.Item(21, 25, -21442, "健康");
			item2[3] = new ProcessView.Item(25, 32, -223148, "可接受");
			item2[4] = new ProcessView.Item(32, 36, -758189, "肥胖");
			process2.resetItem(item2, args.getFloat("bfr", 8f));
		}

		bmi.setText(args.getString("bmi", "0"));

		bmiType.setText(args.getString("bmiType", "未检测"));

		bfrType.setText(args.getString("bfrType", "未检测"));

		// A percent sign is appended to the stored text, so "22.5" displays as "22.5%".
		bfr.setText(args.getString("bfr", "0") + "%");

		bmr.setText(args.getString("bmr", "0"));

		bmrUnit.setText(args.getString("bmrUnit", "大卡"));

		fbehrUnit.setText(args.getString("fbehrUnit", "次/每分钟"));
		// Two values are joined by a tilde, so "60" and "100" show as "60~100"; no default is
		// passed for either key.
		fbehr.setText(args.getString("fbehr_low") + "~"
				+ args.getString("fbehr_middle"));
		
		TextView tv1 = (TextView) container1.findViewById(R.id.tv1);
		TextView tv2 = (TextView) container1.findViewById(R.id.tv2);
		
		// A non-null "title" means the map carries its own heading and "Suggestion" text;
		// otherwise fixed Chinese and English headings are shown.
		if(args.get("title") != null){
			tv1.setText((String) args.get("title"));
			tv2.setText((String) args.get("Suggestion"));
		}else {
			tv1.setText("我的后天健康报告");
			tv2.setText("My Lifestyle Report");
		}

		container1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Re-reads the arguments at click time, choosing the questionnaire when nothing is
				// stored under "acquired".
				if (getArguments().get("acquired") == null) {
					Intent intent = new Intent(act,
							QuestionnaireActivity.class);
					act.startActivity(intent);
				} else {
					Intent intent = new Intent(act, AfterDayActivity.class);
					act.startActivity(intent);
				}
			}
		});
		return container1;
	}

	/**
	 * The lifecycle overrides from here down only call through to Fragment.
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
