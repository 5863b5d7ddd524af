/*
 * Completes sign-up for the phone number passed in the "phone" extra. On start it asks the server
 * to text a code; when the server answers "0", a 60-second resend countdown runs on the code
 * field's action button through a self-rescheduling Handler. Submit checks the passwords, the
 * agreement box and the code in that order. It then posts the number, the encoded password and the
 * code, and closes the screen on errCode "0".
 */
package org.galnorix;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.HashCodeUtil;
import org.galnorix.util.ToastUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;
import org.galnorix.widget.InputEdit;

public class RegeditActivity extends BaseActivity implements View.OnClickListener {

	InputEdit vcode = null;
	InputEdit password = null;
	InputEdit vpassword = null;
	CheckBox agree;
	TextView showPhone;
	View submit = null;
	Activity context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regedit);
		phone = this.getIntent().getStringExtra("phone");
		vcode = (InputEdit) findViewById(R.id.vcode);
		password = (InputEdit) findViewById(R.id.password);
		vpassword = (InputEdit) findViewById(R.id.vpassword);
		showPhone = (TextView) findViewById(R.id.showPhone);
		agree = (CheckBox) findViewById(R.id.agree);
		submit = findViewById(R.id.submit);
		submit.setOnClickListener(this);
		showPhone.setText("已发送验证短信（免费）到:" + phone);
		// Each message carries the seconds left in arg1 and posts the next one a second later with
		// arg1 minus one: 60 shows "重发(60)" down to "重发(1)", and 0 restores "发送验证码" and enables
		// the button.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Button b = vcode.getActionButton();
				int i = msg.arg1;
				if (i > 0) {
					b.setEnabled(true);
					b.setText("重发(" + i + ")");
					b.setEnabled(false);
					Message m = new Message();
					m.arg1 = i - 1;
					this.sendMessageDelayed(m, 1000);
				} else {
					b.setText("发送验证码");
					b.setEnabled(true);
				}
			};
		};
		// Sent as soon as the screen opens, so a code goes out before the user acts; the countdown
		// starts only when this request answers "0".
		sendSms();//发送验证码
		vcode.setActionListener(new InputEdit.OnActionClickListener() {
			@Override
			public void onClick(View v, boolean state) {
				sendSms();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The countdown reschedules itself each second; it ends with the screen.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (R.id.submit == v.getId()) {
			String pass = password.getText().toString();
			String passc = vpassword.getText().toString();
			// Checks stop at the first failure, so one tap shows one toast; for example, matching
			// passwords with the box unchecked report the agreement, not an empty code.
			if ("".equals(pass)) {
				ToastUtil.show(act, "请输入密码");
			} else if ("".equals(passc)) {
				toast("请确认密码");
			} else if (!pass.equals(passc)) {
				ToastUtil.show(act, "两次输入的密码不一致");
				password.requestFocus();
			} else if (!agree.isChecked()) {
				ToastUtil.show(act, "请阅读并同意用户使用协议");
			} else if ("".equals(vcode.getText().toString())) {
				ToastUtil.show(act, "请输入验证码");
			} else {
				Map paras = new HashMap();
				AppUtil.attachParam(paras);
				paras.put("Goal", "account");
				paras.put("Version", "01");
				paras.put("CmdId", "regist");//注册
				paras.put("mobile", phone);
				// The password goes through HashCodeUtil.encodeByMD5 before sending; the confirm
				// field is only compared and never sent.
				paras.put("password", HashCodeUtil.encodeByMD5(password.getText().toString()));
				paras.put("code", vcode.getText().toString());
				HttpModuleFactory.PostForF().exec(this, R.string.req, paras, ResultBean.class, new RequestHandlerForProgressDialog() {
					@Override
					public void finash(Object result) {
						super.finash(result);
						ResultBean bean = (ResultBean) result;
						String code = bean.getErrCode();
						// Only errCode "0" closes the screen; any errMsg is toasted on both
						// outcomes.
						if ("0".equals(code)) {
							act.finish();
						}
						if (bean.getErrMsg() != null) toast(bean.getErrMsg());
					}
				});
			}
		}
	}

	String phone;
	/**
	 * Created in onCreate before the first sendSms, whose success callback posts the first
	 * countdown tick to it.
	 */
	Handler handler = null;

	/**
	 * @发送短信
	 */
	void sendSms() {
		Map paras = new HashMap();
		AppUtil.attachParam(paras);
		paras.put("Goal", "account");
		paras.put("Version", "01");
		paras.put("CmdId", "sendYzm");
		paras.put("mobile", phone);
		paras.put("modus", "sms");
		paras.put("type", "regist");
		HttpModuleFactory.PostForF().exec(act, R.string.req, paras, ResultBean.class, new RequestHandlerForProgressDialog() {
			@Override
			public void finash(Object result) {
				super.finash(result);
				ResultBean bean = (ResultBean) result;
				String code = bean.getErrCode();
				if ("0".equals(code)) {
					Message msg = Message.obtain();
					// 60 is the countdown length in seconds; the first tick is posted with a
					// one-second delay, so the label first changes a second after the server
					// answers.
					msg.arg1 = 60;
					handler.sendMessageDelayed(msg, 1000);
				}
				if ("-2".equals(code)) {
				}
				if (bean.getErrMsg() != null) toast(bean.getErrMsg());
			}
		});
	}
}
