/*
 * Inflates user_statu1 and makes the whole card one click target. The context comes from the
 * inflater, not from getActivity. Before opening LoginActivity1, the click sets the newActivity
 * preference to false, so the login screens see false when they are reached from this card.
 */
package org.galnorix.fregment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.g_cat.R;

import org.galnorix.LoginActivity1;
import org.galnorix.util.SharePreferencesUtil;

/**
 * Header card shown while logged out. Tapping it opens the login screen, which returns here.
 */
public class UserStatusReport1 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final Context act = inflater.getContext();
		// false: the container only supplies layout params here, and the fragment manager adds the
		// view itself.
		View view = inflater.inflate(R.layout.user_statu1, container, false);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharePreferencesUtil.setBoolean("newActivity", false);
				act.startActivity(new Intent(act, LoginActivity1.class));
			}
		});
		return view;
	}
}
