/*
 * Shows the pay_success layout and nothing more; it handles no input and makes no requests.
 */
package org.galnorix;

import android.os.Bundle;

import me.g_cat.R;

/**
 * 支付成功
 * */
public class PaySuccessActivity extends BaseActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.pay_success);
		super.onCreate(savedInstanceState);
	}
}
