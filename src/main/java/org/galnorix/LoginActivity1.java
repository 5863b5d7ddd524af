/*
 * First login step: the user enters a phone number, and submit asks the server, with CmdId
 * registCheck, how to go on. errCode "0" opens RegeditActivity and "-2" opens LoginActivity2 for a
 * result with request code 1, both passing the number as "phone". An OK result for that request
 * closes this screen too. btnSkip opens MainActivity without closing this one.
 */
package org.galnorix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;
import org.galnorix.widget.InputEdit;

public class LoginActivity1 extends BaseActivity implements
		View.OnClickListener {

	InputEdit phone = null;

	View submit = null;
	Activity context;
	ImageView headerIcon;
	Button btnSkip,action;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.login1);
		phone = (InputEdit) findViewById(R.id.phone);
		submit = findViewById(R.id.submit);
		btnSkip = (Button) findViewById(R.id.btnSkip);
		btnSkip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(act, MainActivity.class);
				startActivity(intent);

			}
		});
		submit.setOnClickListener(this);
		// The field's action button empties it.
		phone.setActionListener(new InputEdit.OnActionClickListener() {
			@Override
			public void onClick(View v, boolean b) {
				phone.setText("");
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The number is sent as typed, with no local check.
		Map paras = new HashMap();
		AppUtil.attachParam(paras);
		paras.put("Goal", "account");
		paras.put("Version", "01");
		paras.put("CmdId", "registCheck");
		paras.put("mobile", phone.getText().toString());
		HttpModuleFactory
				.PostForF()
				.exec(this, R.string.req, paras, ResultBean.class,
						new RequestHandlerForProgressDialog() {

							@Override
							public void finash(Object result) {
								super.finash(result);
								ResultBean resultBean = (ResultBean) result;
								String code = resultBean.getErrCode();
								if ("0".equals(code)) {
									Intent intent = new Intent(act,
											RegeditActivity.class);
									intent.putExtra("phone", phone.getText()
											.toString());
									startActivity(intent);
								}
								if ("-2".equals(code)) {
									Intent intent = new Intent(act,
											LoginActivity2.class);
									intent.putExtra("phone", phone.getText()
											.toString());
									act.startActivityForResult(intent, 1);
								}
								// Any other code opens nothing; errMsg, when present, is toasted
								// for every code.
								if (resultBean.getErrMsg() != null) {
									toast(resultBean.getErrMsg());
								}

							}

						});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1 returning RESULT_OK closes this screen, so leaving LoginActivity2 without
		// that result keeps the user here.
		if (1 == requestCode && RESULT_OK == resultCode) {
			act.finish();
		}
	}
}
