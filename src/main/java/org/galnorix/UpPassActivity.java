/*
 * Resets an account password using a code sent by SMS to the phone number passed in the launching
 * intent. On creation it requests a code right away. When the server accepts, a Handler that
 * reposts a message to itself counts down on the code field's action button, and tapping that
 * button asks for another code. Submit checks the two password fields and the code locally, then
 * posts the hashed password with the code. A success result closes the screen, and any server
 * message is shown as a toast.
 */
package org.galnorix;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.HashCodeUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;
import org.galnorix.widget.InputEdit;

public class UpPassActivity extends BaseActivity implements View.OnClickListener{

	Activity context;
	
	InputEdit vcode=null,password=null,vpassword=null;
	
	View submit=null;
	
	TextView showPhone;
	
	String phone;
	
	Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_pass);
		// The number is read once here, and both the code request and the reset request reuse it.
		phone=getIntent().getStringExtra("phone");
		vcode=(InputEdit)findViewById(R.id.vcode);
		password=(InputEdit)findViewById(R.id.password);
		vpassword=(InputEdit)findViewById(R.id.vpassword);
		showPhone=(TextView)findViewById(R.id.showPhone);
		submit=findViewById(R.id.submit);
		submit.setOnClickListener(this);
		showPhone.setText("已发送验证短信（免费）到:"+phone);
		
		// Counts down the resend button once per second
		handler=new Handler(){

			@Override
			public void handleMessage(Message msg) {
				Button b=vcode.getActionButton();
				// arg1 holds the seconds left, and each message schedules the next with one less.
				// A start of 60 shows 60 down to 1, one per second, and then the message carrying
				// 0 restores the button's label.
				int time=msg.arg1;
				if(time>0){
					b.setEnabled(true);
					b.setText("重发("+time+")");
					b.setEnabled(false);
					Message m=new Message();
					m.arg1=time-1;
					sendMessageDelayed(m, 1000);
				}else{
					b.setText("发送验证码");
					b.setEnabled(true);
				}
			}
			
		};
		sendSms();
		vcode.setActionListener(new InputEdit.OnActionClickListener(){
		
		    public void onClick(View v,boolean state) {
		    	// Asks for a fresh code; a new countdown starts only if this request returns error
		    	// code 0.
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

	public void onClick(View v) {
		if(R.id.submit==v.getId()){
			String pass=password.getText().toString();
			String passc=vpassword.getText().toString();
			// Checks run in a fixed order: empty password, empty confirmation, mismatch, then
			// empty code. Only the first failing check is reported, and no request is sent.
			if("".equals(pass)){
				toast("请输入密码");
			}else if("".equals(passc)){
				toast("请确认密码");
			}else if(!passc.equals(pass)){
				toast("两次密码不一致！");
			}else if("".equals(vcode.getText().toString())){
				toast("请输入验证码");
			}else {
				Map<String,String> paras=new HashMap<String,String>();
				AppUtil.attachParam(paras);
				paras.put("Goal", "account");
				paras.put("Version", "01");
				paras.put("CmdId", "resetPass");
				paras.put("mobile",phone);
				// The password goes out as its MD5 hash, not as typed.
				paras.put("password",HashCodeUtil.encodeByMD5(password.getText().toString()));
				paras.put("code",vcode.getText().toString());
				HttpModuleFactory.PostForF().exec(UpPassActivity.this,R.string.req,paras, ResultBean.class, new RequestHandlerForProgressDialog(){
					public void finash(Object result) {
						super.finash(result);
						ResultBean bean=(ResultBean)result;
						String code=bean.getErrCode();
						// Error code 0 means the reset succeeded and the screen closes; any server
						// message is still toasted after that.
						if("0".equals(code)){
							UpPassActivity.this.act.finish();
						}
						if(bean.getErrMsg()!=null){
							UpPassActivity.this.toast(bean.getErrMsg());
						}
						Log.i("", "");
					}
				});
			}
        }
		
	}
	
	void sendSms(){
		Map<String,String> paras=new HashMap<String,String>();
		AppUtil.attachParam(paras);
		paras.put("Goal", "account");
		paras.put("Version", "01");
		paras.put("CmdId", "sendYzm");
		paras.put("mobile", phone);
		paras.put("modus", "sms");
		paras.put("type", "resetPass");
		HttpModuleFactory.PostForF().exec(act,R.string.req,paras, ResultBean.class, new RequestHandlerForProgressDialog(){
			public void finash(Object result) {
				super.finash(result);
				ResultBean bean=(ResultBean)result;
				String code=bean.getErrCode();
				// The countdown starts only on success, so a failed request leaves no countdown
				// running.
				if("0".equals(code)){
					Message msg=Message.obtain();
					// Starting at 60 with a one-second delay makes the first label show 60 seconds
					// after the reply arrives.
					msg.arg1=60;
					UpPassActivity.this.handler.sendMessageDelayed(msg, 1000);
				}
				"-2".equals(code);
				if(bean.getErrMsg()!=null){
					UpPassActivity.this.toast(bean.getErrMsg());
				}
			}
		});
	}
}
