/*
 * Changes the logged-in account's password after SMS verification. Both requests use the mobile
 * number stored in shared preferences under userName. Tapping tvyan posts a sendYzm request for a
 * code. Tapping the OK button validates the form and posts editPass with the new password and that
 * code, and a successful editPass closes the screen.
 */
package org.galnorix;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.HashCodeUtil;
import org.galnorix.util.SharePreferencesUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;

public class PassChangeActivity extends BaseActivity implements View.OnClickListener{
	TextView tvXiyi,tvyan;
	EditText etCheck,etPass,etPassc;
	Button btnOk;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pass_change);
		initControlls();
	}
	
	/* 初始化控件 */
	private void initControlls() {
		tvXiyi = (TextView) findViewById(R.id.tvXiyi);
		tvyan = (TextView) findViewById(R.id.tvyan);
		etCheck = (EditText) findViewById(R.id.etCheck);
		etPass = (EditText) findViewById(R.id.etPass);
		etPassc = (EditText) findViewById(R.id.etPassc);
		btnOk = (Button) findViewById(R.id.btnOk);
		btnOk.setOnClickListener(this);
		tvyan.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.tvyan:	//获取验证码
				requestCode();
			break;
			case R.id.btnOk:
				changePass();
			break;
		}
	}

	
	/**
	 * 获取验证码
	 * */
	private void requestCode(){
		Map<String,String> paras=new HashMap<String,String>();
		AppUtil.attachParam(paras);
		paras.put("Goal", "account");
		paras.put("Version", "01");
		paras.put("CmdId", "sendYzm");
		// Both values are fixed; only mobile varies, and an empty string is sent if no userName is
		// stored.
		paras.put("modus", "sms"); 	//常量
		paras.put("type", "regist"); 	//常量
		paras.put("mobile", SharePreferencesUtil.getString("userName", ""));
		HttpModuleFactory.PostForF().exec(PassChangeActivity.this, R.string.req, paras,
				ResultBean.class, new RequestHandlerForProgressDialog() {
			@Override
			public void finash(Object result) {
				super.finash(result);
				ResultBean bean = (ResultBean) result;
				String errCode = bean.getErrCode();
				// A successful send needs no local action; any server message is still toasted
				// below.
				if ("0".equals(errCode)) {
					
				}
				if (bean.getErrMsg() != null) {
					toast(bean.getErrMsg());
				}
			}
			@Override
			public void error(int errId) {
				super.error(errId);
			}
		});
	}
	
	
	/**
	 * 修改密码
	 * */
	private void changePass(){
		// Checks run in order and stop at the first failure: empty password, empty confirmation,
		// mismatch, then empty code. Only one message is shown per tap.
		String p1=etPass.getText().toString();
		String p2=etPassc.getText().toString();
		if("".equals(p1)){
			toast("请输入密码");
		}else if("".equals(p2)){
			toast("请确认密码");
		}else if(!p2.equals(p1)){
			toast("两次密码不一致！");
		}else{
			String check=etCheck.getText().toString();
			if("".equals(check)){
				toast("请输入验证码");
			}else{
				Map<String,String> paras=new HashMap<String,String>();
				AppUtil.attachParam(paras);
				paras.put("Goal", "account");
				paras.put("Version", "01");
				paras.put("CmdId", "editPass");
				paras.put("mobile", SharePreferencesUtil.getString("userName", ""));
				// p2 equals p1 by this point, so either could be used. The value goes through
				// HashCodeUtil.encodeByMD5 before it is put in the map, and the typed text itself
				// is not sent.
				paras.put("password", HashCodeUtil.encodeByMD5(p2));
				paras.put("code", check);
				HttpModuleFactory.PostForF().exec(PassChangeActivity.this, R.string.req, paras,
						ResultBean.class, new RequestHandlerForProgressDialog() {
					@Override
					public void finash(Object result) {
						super.finash(result);
						ResultBean bean = (ResultBean) result;
						String errCode = bean.getErrCode();
						// Only errCode "0" closes the screen. The server message is toasted in
						// either case, so it can appear as the screen closes.
						if ("0".equals(errCode)) {
							finish();
						}
						if (bean.getErrMsg() != null) {
							toast(bean.getErrMsg());
						}
					}
					@Override
					public void error(int errId) {
						super.error(errId);
					}
				});
			}
		}
	}
	
}
