/*
 * Shows the outcome of a WeChat payment. The API created in onCreate handles the launching intent,
 * and any later one from onNewIntent, by calling back onResp. On errCode 0 it takes the pending
 * order number from shared preferences, clears it, shows success and posts an update marking that
 * order paid. On -1 or -2 it keeps the stored number and shows a resubmit button, which reopens
 * OrderConfirmActivity with that number.
 */
package me.g_cat.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.BaseActivity;
import org.galnorix.OrderConfirmActivity;
import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.SharePreferencesUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
	Button btnReSubmit;
	RelativeLayout rlone;
	LinearLayout rltwo;
	TextView tv1;
	ImageView img;
	/**
	 * Stays empty until onResp reads ORDERNO, and the resubmit button sends whatever value it
	 * holds.
	 */
	String orderNo="";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_success);
        
        btnReSubmit= (Button)findViewById(R.id.btnReSubmit);
        rlone= (RelativeLayout)findViewById(R.id.rlone);
        rltwo= (LinearLayout)findViewById(R.id.rltwo);
        tv1= (TextView)findViewById(R.id.tv1);
        img= (ImageView)findViewById(R.id.img);
        rlone.setVisibility(View.GONE);
        rltwo.setVisibility(View.GONE);
        
    	api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        // Dispatches the WeChat result carried by the launching intent to onReq or onResp on this
        // activity.
        api.handleIntent(getIntent(), this);
        
        btnReSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(act, OrderConfirmActivity.class);
				i.putExtra("orderNo", orderNo);
				startActivity(i);
				finish();
			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent rather than the
		// launching one.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		int code=resp.errCode;
		Log.d(TAG, "onPayFinish, errCode = " + code);
	
			// Only responses whose type is 5 change the screen; all others are just logged.
			if (resp.getType() == 5) {
	
				if(code==0)
				{
					orderNo=SharePreferencesUtil.getString("ORDERNO", "");
					// The stored number is cleared only when errCode is 0, so after -1 or -2 it
					// remains available for a retry.
					SharePreferencesUtil.setString("ORDERNO", "");
					tv1.setText("付款成功,您的包裹整装待发");
					img.setBackgroundResource(R.drawable.pay_success);
					btnReSubmit.setVisibility(View.GONE);
					
					//更新订单
		
					Map<String, Object> params = new HashMap<String, Object>();
					AppUtil.attachParam(params);
					params.put("Goal", "order");
					params.put("Version", "01");
					params.put("CmdId", "updateToPaid");
					params.put("orderNo", orderNo);
					params.put("orderStatus", "Q");
					
					// The handler adds no override, so the server's reply is not inspected here.
					HttpModuleFactory.PostForF().exec(act,R.string.req, params, ResultBean.class, new RequestHandlerForProgressDialog(){
					});
				}
				// Codes -1 and -2 take identical steps: show resp.errStr, reload the order number
				// and show the resubmit button.
				if(code==-1)
				{
					tv1.setText(resp.errStr);
					orderNo=SharePreferencesUtil.getString("ORDERNO", "");
					img.setBackgroundResource(R.drawable.pay_fail);
					btnReSubmit.setVisibility(View.VISIBLE);
				}
				if(code==-2)
				{
					tv1.setText(resp.errStr);
					orderNo=SharePreferencesUtil.getString("ORDERNO", "");
					img.setBackgroundResource(R.drawable.pay_fail);
					btnReSubmit.setVisibility(View.VISIBLE);
				}
			}
		
	}
}
