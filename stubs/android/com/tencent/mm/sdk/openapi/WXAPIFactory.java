/*
 * Stand-in for the old WeChat open API (com.tencent.mm.sdk), a billing service that is not rebuilt.
 * No WeChat app is on the device: a pay request is answered "not paid" (errCode -2), delivered the way
 * WeChat delivers it, by starting the app's <package>.wxapi.WXPayEntryActivity. Only a test's own call
 * of answerPaid(true) makes it answer paid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
	private static boolean paid;
	private static String registeredAppId;

	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public static String registeredAppId() {
		return registeredAppId;
	}

	/**
	 * appId is ignored in this stub; the WeChat SDK binds the returned API to that app id.
	 */
	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				registeredAppId = id;
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra("_wxapi_resp_type")) {
					return false;
				}
				handler.onResp(new BaseResp(intent.getIntExtra("_wxapi_resp_type", 0),
						intent.getIntExtra("_wxapi_resp_errcode", -1), intent.getStringExtra("_wxapi_resp_errstr")));
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				Intent intent = new Intent();
				intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("_wxapi_resp_type", req.getType());
				intent.putExtra("_wxapi_resp_errcode", paid ? 0 : -2);
				intent.putExtra("_wxapi_resp_errstr", paid ? null : "支付未完成");
				context.startActivity(intent);
				return true;
			}
		};
	}
}
