/*
 * Takes an Alipay purchase from order submission to the result screen, all from the constructor.
 * OrderSubmit.params builds the order/submit request with pay type "2", and the shared HTTP module
 * posts it. submitted runs only when OrderSubmit.finash sees errCode "0". It builds the order
 * string from the server's answer and runs PayTask.pay on an AsyncTask worker thread, since that
 * call returns only when Alipay is done. onPostExecute then runs on the UI thread, reads the
 * answer with field and starts BaoSuccess.
 */
package com.alipay.sdk.pay.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.g_cat.R;
import me.g_cat.wxapi.OrderSubmit;

import org.galnorix.pojo.ResultBean;
import org.galnorix.util.ResultHashMap;
import org.galnorix.util.http.HttpModuleFactory;

/**
 * Alipay payment: submits the order (a new one, or orderNo again on a retry), runs Alipay's
 * PayTask off the UI thread and, back on it, opens BaoSuccess with flag 1 (paid), 2 (being confirmed) or 3
 * (not paid), the message to show and the order number.
 */
public class BaoPay {

	public BaoPay(final Activity act, String productId, String listPrice, String salePrice, String voucherNo,
			String voucherAmount, String userAddressId, String salePiece, String customers, final String payPrice,
			String deliverProvince, String deliverCity, String deliverArea, String deliverAddress,
			String deliverName, String deliverMobile, final String productName, String orderNo) {
		Map<String, Object> params = OrderSubmit.params(productId, listPrice, salePrice, voucherNo, voucherAmount,
				userAddressId, salePiece, customers, payPrice, deliverProvince, deliverCity, deliverArea,
				deliverAddress, deliverName, deliverMobile, productName, orderNo, "2");
		HttpModuleFactory.PostForF().exec(act, R.string.req, params, ResultBean.class, new OrderSubmit(act) {
			@Override
			protected void submitted(Map<String, Object> data) {
				// number is final so that both the background task and onPostExecute use the same
				// order number, the one the server assigned and not the orderNo argument.
				final String number = ResultHashMap.getString(data, "orderNo");
				// orderInfo is key="value" pairs joined by &, with the value of each pair wrapped
				// in double quotes.
				final String orderInfo = "out_trade_no=\"" + number + "\"&subject=\"" + productName
						+ "\"&total_fee=\"" + ResultHashMap.getString(data, "payPrice", payPrice) + "\"";
				new AsyncTask<Void, Void, String>() {
					@Override
					protected String doInBackground(Void... none) {
						// The string PayTask returns becomes the answer argument of onPostExecute.
						return new PayTask(act).pay(orderInfo);
					}

					@Override
					protected void onPostExecute(String answer) {
						// An answer without a resultStatus field gives an empty status. That
						// matches neither code, so it ends in flag 3 with the memo text.
						String status = field(answer, "resultStatus");
						Intent intent = new Intent(act, BaoSuccess.class);
						intent.putExtra("flag", "9000".equals(status) ? 1 : "8000".equals(status) ? 2 : 3);
						// The answer's memo is read only when the status is neither 9000 nor 8000;
						// if memo is missing, the message is empty.
						intent.putExtra("result", "9000".equals(status) ? "支付成功" : "8000".equals(status) ? "支付结果确认中" : field(answer, "memo"));
						// The order number goes to BaoSuccess in every case, paid or not, so that
						// a retry can pass it back as orderNo.
						intent.putExtra("orderNo", number);
						act.startActivity(intent);
					}
				}.execute();
			}
		});
	}

	/** A field of PayTask's answer, which reads key={value};key={value}. */
	static String field(String answer, String key) {
		// Group 1 captures everything between the braces, which can hold no closing brace, and
		// only the first match counts. For resultStatus={9000};memo={x} and key resultStatus, the
		// result is 9000.
		Matcher m = Pattern.compile(key + "=\\{([^}]*)\\}").matcher(answer);
		return m.find() ? m.group(1) : "";
	}
}
