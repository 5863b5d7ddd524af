/*
 * Shows a fixed card: onCreateView inflates R.layout.more with attachToRoot false, leaving the
 * fragment framework to attach the returned view, and keeps the inflater's context in act.
 */
package org.galnorix.fregment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.g_cat.R;

public class MoreReport extends Fragment {
	Context act;
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		act = inflater.getContext();
		return inflater.inflate(R.layout.more,
				container, false);
	}
}
