/*
 * Both rows share one click listener, and the clicked view's id decides the type: any view but
 * rlWX yields 2. The screen finishes right after setting the result, so the caller receives
 * exactly one answer per visit.
 */
package org.galnorix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.g_cat.R;

/**
 * 支付方式: hands back int extra "type", 1 for WeChat and 2 for Alipay, with result code 2000.
 */
public class PayTypeActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_type);
		findViewById(R.id.rlWX).setOnClickListener(this);
		findViewById(R.id.rlb).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Intent data = new Intent();
		data.putExtra("type", view.getId() == R.id.rlWX ? 1 : 2);
		setResult(2000, data);
		finish();
	}
}
