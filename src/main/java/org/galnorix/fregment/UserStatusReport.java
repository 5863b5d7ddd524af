/*
 * Shows a user card from the map passed as the "userInfo" argument. The card holds the nickname
 * and one white 13sp tag for each bodyStatus entry, laid out in a FlowLayout. Each onResume loads
 * the header image from a file whose name is kept in shared preferences. Tapping the card opens
 * MyAccontActivity. onCreateView must run before onResume, because it sets the act and headerIcon
 * fields that onResume reads.
 */
package org.galnorix.fregment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.MyAccontActivity;
import org.galnorix.pojo.AppConfig;
import org.galnorix.util.DensityUtil;
import org.galnorix.util.ResultHashMap;
import org.galnorix.util.SharePreferencesUtil;
import org.galnorix.widget.FlowLayout;

public class UserStatusReport extends Fragment {

	Context act;
	ImageView headerIcon;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public void onStart() {
		super.onStart();
	}

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Map<String, Object> args = (Map<String, Object>) this.getArguments()
				.get("userInfo");

		act = inflater.getContext();
		container = (ViewGroup) inflater.inflate(R.layout.user_status,
				container, false);
		TextView name = (TextView) container.findViewById(R.id.name);
		FlowLayout flow = (FlowLayout) container.findViewById(R.id.user_status);

		name.setText(ResultHashMap.getString(args, "userNickName"));
		// Any failure in the loop, such as a null list or an entry that is not a map, is caught
		// and printed, so tags added before it stay and the rest are skipped.
		List<?> list = (List<?>) args.get("bodyStatus");
		try {
			for (Object object : list) {
				ResultHashMap rm = new ResultHashMap(
						(Map<String, Object>) object);
				String status = rm.getString("status");
				TextView child = new TextView(act);
				child.setText(status);
				child.setTextSize(13);
				child.setTextColor(0xFFFFFFFF);
				child.setBackgroundResource(R.drawable.text_bg);
				FlowLayout.LayoutParams layout = new FlowLayout.LayoutParams(
						DensityUtil.dip2px(act, 3),
						DensityUtil.dip2px(act, 2));
				flow.addView(child, layout);
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		headerIcon = (ImageView) container.findViewById(R.id.headerIcon);

		container.setOnClickListener(new  View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(act, MyAccontActivity.class);
				act.startActivity(intent);

			}
		});

		return container;

	}

	public void onResume() {
		super.onResume();
		// The preference holds only a file name; when it is absent, nothing is loaded and the
		// layout's own image stays.
		String fileName = SharePreferencesUtil.getString(act, "headerIcon",
				null);
		if (fileName != null) {
			// For a stored name "me.jpg", the file read is imageStore + File.separator + "me.jpg";
			// a null imageStore becomes the text "null" in the path.
			String sdcardPath = String.valueOf(AppConfig.imageStore);
			fileName = sdcardPath + File.separator + fileName;
			// Because this runs in onResume, the file is read again each time the fragment comes
			// back to the foreground, so a newer file with the same name is shown.
			headerIcon.setImageURI(Uri.fromFile(new File(fileName)));
		}
	}

	public void onPause() {
		super.onPause();
	}

	public void onStop() {

		super.onStop();
	}

	public void onDestroy() {
		super.onDestroy();
	}
}
