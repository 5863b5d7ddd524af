/*
 * Displays the add_team layout with no behaviour beyond what BaseActivity provides.
 */
package org.galnorix;

import android.os.Bundle;

import me.g_cat.R;

public class AddTeamActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_team);
	}

}
