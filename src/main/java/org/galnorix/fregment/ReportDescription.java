/*
 * Shows the "packageDesc" string from the fragment arguments in the description text of the
 * report_descript layout.
 */
package org.galnorix.fregment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

import me.g_cat.R;

public class ReportDescription extends Fragment{

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		Map map= (Map) getArguments().get("data");
		ViewGroup view= (ViewGroup) inflater.inflate(R.layout.report_descript,container,false);
		TextView text= (TextView) view.findViewById(R.id.description);
		// The text comes from the top-level argument, not from the "data" map read above.
		text.setText((String) getArguments().get("packageDesc"));
		return view;
	}
}
