/*
 * Shows the static cooperation layout, with no behaviour beyond its base activity.
 */
package org.galnorix;

import android.os.Bundle;

import me.g_cat.R;

public class BusinessCooperationActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cooperation);
	}
	
}
