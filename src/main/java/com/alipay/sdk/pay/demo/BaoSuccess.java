/*
 * Shows the outcome of a payment, chosen by the intent's "flag" extra. A flag of 1 shows success
 * and reports the order as paid to the server. Flags 2 and 3 show the "result" text with a failure
 * image and a retry button. Any other value keeps only the defaults, with both panels hidden.
 */
package com.alipay.sdk.pay.demo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.BaseActivity;
import org.galnorix.OrderConfirmActivity;
import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;

public class BaoSuccess extends BaseActivity{
	ImageView img;
	Button btnReSubmit;
	RelativeLayout rlone;
	LinearLayout rltwo;
	int flag;
	TextView tv1;
	String resultInfo;
	String orderNo;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_success);
		// A missing extra falls back to 3, the failure case that also forwards orderNo on retry.
		flag=getIntent().getIntExtra("flag", 3);
		resultInfo=getIntent().getStringExtra("result");
		orderNo=getIntent().getStringExtra("orderNo");
		btnReSubmit=(Button) findViewById(R.id.btnReSubmit);
		rlone=(RelativeLayout) findViewById(R.id.rlone);
		rltwo=(LinearLayout) findViewById(R.id.rltwo);
		tv1=(TextView) findViewById(R.id.tv1);
		img=(ImageView) findViewById(R.id.img);
		rlone.setVisibility(View.GONE);
		rltwo.setVisibility(View.GONE);
				
		if(flag==1){
			tv1.setText("付款成功,您的包裹整装待发");
			img.setBackgroundResource(R.drawable.pay_success);
			btnReSubmit.setVisibility(View.GONE);
			// The request carries the shared fields added by AppUtil.attachParam and an
			// updateToPaid command that sets the order's status to "Q"; the reply is parsed as
			// ResultBean.
			Map<String, Object> params = new HashMap<String, Object>();
			AppUtil.attachParam(params);
			params.put("Goal", "order");
			params.put("Version", "01");
			params.put("CmdId", "updateToPaid");
			params.put("orderNo",orderNo);
			params.put("orderStatus", "Q");
			HttpModuleFactory.PostForF().exec(act,R.string.req,params,ResultBean.class,new RequestHandlerForProgressDialog() {
			});
			
		}
		if(flag==2){
			tv1.setText(resultInfo);
			img.setBackgroundResource(R.drawable.pay_fail);
			btnReSubmit.setVisibility(View.VISIBLE);
		}
		if(flag==3){
			tv1.setText(resultInfo);
			img.setBackgroundResource(R.drawable.pay_fail);
			btnReSubmit.setVisibility(View.VISIBLE);
		}
		
		btnReSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry reopens order confirmation and closes this screen; only flag 3 passes the
				// order number along.
				Intent i=new Intent(act,OrderConfirmActivity.class);
				if(flag==3){
					i.putExtra("orderNo", orderNo);
				}
				startActivity(i);
				finish();
			}
		});
	}
}
