/*
 * The constructor posts order/submit with pay type "1" and no product name. When the server
 * accepts the order, submitted saves the order number and calls pay with the prepay id. pay fills
 * a PayReq from Constants and signs it, then registers the app id and hands the request to WeChat
 * through IWXAPI. The result does not come back to this class, which is why the number is kept in
 * shared preferences.
 */
package me.g_cat.wxapi;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import me.g_cat.R;

import org.galnorix.pojo.ResultBean;
import org.galnorix.util.HashCodeUtil;
import org.galnorix.util.ResultHashMap;
import org.galnorix.util.SharePreferencesUtil;
import org.galnorix.util.http.HttpModuleFactory;

/**
 * WeChat payment: submits the order (a new one, or orderNo again on a retry), keeps its number
 * under "ORDERNO" and sends WeChat a pay request for its prepay id, signed with the merchant key.
 * WeChat answers through WXPayEntryActivity.onResp.
 */
public class PayWeixin {

	public PayWeixin(final Activity act, String productId, String listPrice, String salePrice, String voucherNo,
			String voucherAmount, String userAddressId, String salePiece, String customers, String payPrice,
			String deliverProvince, String deliverCity, String deliverArea, String deliverAddress,
			String deliverName, String deliverMobile, String orderNo) {
		Map<String, Object> params = OrderSubmit.params(productId, listPrice, salePrice, voucherNo, voucherAmount,
				userAddressId, salePiece, customers, payPrice, deliverProvince, deliverCity, deliverArea,
				deliverAddress, deliverName, deliverMobile, null, orderNo, "1");
		HttpModuleFactory.PostForF().exec(act, R.string.req, params, ResultBean.class, new OrderSubmit(act) {
			@Override
			protected void submitted(Map<String, Object> data) {
				// Saved before pay is called, so the number is in place before WeChat can answer.
				SharePreferencesUtil.setString("ORDERNO", ResultHashMap.getString(data, "orderNo"));
				pay(act, ResultHashMap.getString(data, "prepayId"));
			}
		});
	}

	private static void pay(Activity act, String prepayId) {
		PayReq req = new PayReq();
		req.appId = Constants.APP_ID;
		req.partnerId = Constants.MCH_ID;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		// A random UUID without its four dashes: 32 hex characters, new for every request.
		req.nonceStr = UUID.randomUUID().toString().replace("-", "");
		// Seconds, not milliseconds: 5000 ms becomes "5".
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		// TreeMap keeps its keys in ascending order, so the pairs are signed as appid, noncestr,
		// package, partnerid, prepayid, timestamp. The signature depends on that order and on
		// these lower-case names, not on the PayReq field names.
		Map<String, String> signed = new TreeMap<String, String>();
		signed.put("appid", req.appId);
		signed.put("noncestr", req.nonceStr);
		signed.put("package", req.packageValue);
		signed.put("partnerid", req.partnerId);
		signed.put("prepayid", req.prepayId);
		signed.put("timestamp", req.timeStamp);
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : signed.entrySet()) {
			// Each pair ends with &, so the key pair can follow directly:
			// appid=A&...&timestamp=T&key=K.
			sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
		}
		sb.append("key=").append(Constants.API_KEY);
		// encodeByMD5 returns lower-case hex, so the signature is upper-cased here.
		req.sign = HashCodeUtil.encodeByMD5(sb.toString()).toUpperCase();
		// registerApp runs before sendReq and uses the same APP_ID that the request carries.
		IWXAPI api = WXAPIFactory.createWXAPI(act, null);
		api.registerApp(Constants.APP_ID);
		api.sendReq(req);
	}
}
