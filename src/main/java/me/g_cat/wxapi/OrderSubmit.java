/*
 * Both payment flows build their request with params and post it with an anonymous subclass whose
 * submitted method carries the payment on. finash receives the parsed result and lets
 * RequestHandlerForProgressDialog do its part first. It then checks errCode: "0" passes the data
 * map to submitted. Anything else shows errMsg as a short toast, or nothing when there is no
 * message.
 */
package me.g_cat.wxapi;

import android.app.Activity;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;

/**
 * order/submit, shared by both payments: the order's fields, and the answer's data once the server
 * has kept the order.
 */
public abstract class OrderSubmit extends RequestHandlerForProgressDialog {
	/**
	 * Kept only as the context for the error toast.
	 */
	private final Activity act;

	public OrderSubmit(Activity act) {
		this.act = act;
	}

	public static Map<String, Object> params(String productId, String listPrice, String salePrice, String voucherNo,
			String voucherAmount, String userAddressId, String salePiece, String customers, String payPrice,
			String deliverProvince, String deliverCity, String deliverArea, String deliverAddress,
			String deliverName, String deliverMobile, String productName, String orderNo, String payType) {
		// A new map per call, so the two payment flows never share or leak parameters.
		Map<String, Object> params = new HashMap<String, Object>();
		// The common platform and version keys go in first, and none of the keys below overwrites
		// them.
		AppUtil.attachParam(params);
		params.put("Goal", "order");
		params.put("Version", "01");
		params.put("CmdId", "submit");
		params.put("productId", productId);
		params.put("listPrice", listPrice);
		params.put("salePrice", salePrice);
		params.put("voucherNo", voucherNo);
		params.put("voucherAmount", voucherAmount);
		params.put("userAddressId", userAddressId);
		params.put("salePiece", salePiece);
		params.put("customers", customers);
		params.put("payPrice", payPrice);
		params.put("deliverProvince", deliverProvince);
		params.put("deliverCity", deliverCity);
		params.put("deliverArea", deliverArea);
		params.put("deliverAddress", deliverAddress);
		params.put("deliverName", deliverName);
		params.put("deliverMobile", deliverMobile);
		// Null arguments are stored as they come, since HashMap allows null values: PayWeixin
		// always passes null for productName, and orderNo may be null on a first order.
		params.put("productName", productName);
		params.put("orderNo", orderNo);
		// BaoPay passes "2" and PayWeixin "1", the same numbers PayTypeActivity returns for Alipay
		// and WeChat.
		params.put("payType", payType);
		return params;
	}

	@Override
	public void finash(Object result) {
		// super runs first, whatever the outcome, so its part is done before the payment goes on
		// or the error is shown.
		super.finash(result);
		// Both callers ask exec for ResultBean.class, which is what makes this cast hold.
		ResultBean bean = (ResultBean) result;
		if ("0".equals(bean.getErrCode())) {
			submitted(bean.getData());
		} else if (bean.getErrMsg() != null) {
			Toast.makeText(act, bean.getErrMsg(), Toast.LENGTH_SHORT).show();
		}
	}

	protected abstract void submitted(Map<String, Object> data);
}
