/*
 * Follows an order from the confirm screen through address, payment type and coupon choice to
 * payment and the order list. Each test signs the same customer in and gives the server record
 * this test's empty orders array, so what the app saves can be read straight from that array.
 * WXAPIFactory.answerPaid decides whether a payment comes back as paid. stop() resets it to false,
 * so tests that never set it, like the first, see an unpaid answer. Pickers run as separate
 * activities, and back() hands their result to the confirm screen by hand.
 */
package org.galnorix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.pay.demo.BaoSuccess;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import me.g_cat.R;
import me.g_cat.wxapi.WXPayEntryActivity;

import org.galnorix.util.SharePreferencesUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.Host;

/** Confirming an order, paying for it (or not) and seeing it in my orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
	Host host;
	/**
	 * JUnit builds a new test object for every test, so each test starts with an empty array.
	 */
	JSONArray orders = new JSONArray();

	@Before
	public void start() throws Exception {
		host = new Host();
		host.signIn("13800000001");
		// A customer who has bought nothing yet.
		host.server.userBy("mobile", "13800000001").put("orders", orders);
	}

	@After
	public void stop() {
		WXAPIFactory.answerPaid(false);
		host.close();
	}

	/** Hands the picker's result back to the screen that asked for it. */
	static void back(Activity caller, Activity picker) {
		// Robolectric matches the picker's intent to the request the caller made and calls the
		// caller's result handler with the picker's result code and data.
		shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void anOrderToAnotherAddressByAlipayLeftUnpaidIsRetriedWithTheSameNumber() throws Exception {
		OrderConfirmActivity confirm = host.launch(OrderConfirmActivity.class);
		assertEquals("基因检测五项套餐", confirm.tv1.getText().toString());
		assertEquals("王小明", confirm.tv9.getText().toString());
		assertEquals("实付款: ￥649.0", confirm.tvPay.getText().toString());
		host.click(confirm.rlfive);
		AddressManagerActivity addresses = (AddressManagerActivity) host.next();
		// Position 1 picks the second saved address, whose receiver then replaces the one shown.
		addresses.list.performItemClick(null, 1, 1);
		back(confirm, addresses);
		assertEquals("李芳", confirm.tv9.getText().toString());
		assertEquals("江苏省苏州市姑苏区人民路100号", confirm.tv10.getText().toString());
		host.click(confirm.rlfour);
		Activity payType = host.next();
		// The rlb row picks the payment type whose result screen is BaoSuccess.
		host.click(payType.findViewById(R.id.rlb));
		back(confirm, payType);

		host.click(confirm.btn);
		BaoSuccess unpaid = (BaoSuccess) host.next();
		assertEquals("操作已经取消。", ((TextView) unpaid.findViewById(R.id.tv1)).getText().toString());
		assertEquals(1, orders.size());
		JSONObject order = orders.getJSONObject(0);
		assertEquals("李芳", order.getString("deliverName"));
		assertEquals("649.00", order.getString("payPrice"));
		// N marks the order as unpaid.
		assertEquals("N", order.getString("orderStatus"));

		// Resubmitting opens a new confirm screen that carries the old order number. The checks
		// that follow show that no second order is made and that the number stays in the ORDERNO
		// preference.
		host.click(unpaid.findViewById(R.id.btnReSubmit));
		OrderConfirmActivity retry = (OrderConfirmActivity) host.next();
		assertEquals(order.getString("orderNo"), retry.getIntent().getStringExtra("orderNo"));
		host.click(retry.btn);
		WXPayEntryActivity stillUnpaid = (WXPayEntryActivity) host.next();
		assertEquals("支付未完成", ((TextView) stillUnpaid.findViewById(R.id.tv1)).getText().toString());
		assertEquals(View.VISIBLE, stillUnpaid.findViewById(R.id.btnReSubmit).getVisibility());
		assertEquals(1, orders.size());
		assertEquals(order.getString("orderNo"), SharePreferencesUtil.getString("ORDERNO", ""));
	}

	@Test
	public void aPickedCouponSetsThePriceShownAndPaid() throws Exception {
		WXAPIFactory.answerPaid(true);
		OrderConfirmActivity confirm = host.launch(OrderConfirmActivity.class);
		host.click(confirm.rlthr);
		CouponListActivity coupons = (CouponListActivity) host.next();
		coupons.listView.performItemClick(null, 1, 1);
		back(confirm, coupons);
		// The coupon in row 1 takes the price shown from 649.0 to 679.0. The saved order carries
		// that price with two decimals, together with the coupon's voucher number.
		assertEquals("实付款: ￥679.0", confirm.tvPay.getText().toString());
		host.click(confirm.btn);
		assertEquals("679.00", orders.getJSONObject(0).getString("payPrice"));
		assertEquals("V1-2", orders.getJSONObject(0).getString("voucherNo"));
	}

	@Test
	public void aPaidWeChatOrderShowsSuccessAndIsPaidInMyOrders() throws Exception {
		WXAPIFactory.answerPaid(true);
		OrderConfirmActivity confirm = host.launch(OrderConfirmActivity.class);
		host.click(confirm.btn);
		WXPayEntryActivity paid = (WXPayEntryActivity) host.next();
		assertEquals("付款成功,您的包裹整装待发", ((TextView) paid.findViewById(R.id.tv1)).getText().toString());
		assertEquals(View.GONE, paid.findViewById(R.id.btnReSubmit).getVisibility());

		MyOrderActivity mine = host.launch(MyOrderActivity.class);
		// Row 0 is built straight from the adapter to read the only order.
		View row = mine.adapter.getView(0, null, mine.list);
		assertEquals(orders.getJSONObject(0).getString("orderNo"), ShopTest.text(row, R.id.orderNumber));
		assertEquals("已付款", ShopTest.text(row, R.id.payState));
		assertEquals("649.00", ShopTest.text(row, R.id.price));
		// The row's submit button opens the service-flow page in SimpleWebView.
		row.findViewById(R.id.submit).performClick();
		Intent flow = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SimpleWebView.class.getName(), flow.getComponent().getClassName());
		assertEquals("file:///android_asset/html/service-flow.html", flow.getStringExtra("url"));
	}

	@Test
	public void anUnpaidOrderIsPaidFromTheBuyDialogAndOnceAllIsBoughtItLeadsToMyOrders() throws Exception {
		OrderConfirmActivity confirm = host.launch(OrderConfirmActivity.class);
		host.click(confirm.btn);
		// The unpaid result screen is passed over; only the order it leaves behind matters here.
		host.next();
		String unpaid = orders.getJSONObject(0).getString("orderNo");
		// From here on, payments come back as paid.
		WXAPIFactory.answerPaid(true);
		ProductWebView page = host.launch(ProductWebView.class, new Intent(RuntimeEnvironment.getApplication(), ProductWebView.class).putExtra("url", "file:///android_asset/html1/index.html"));
		// The first offer pays the order left unpaid. Once that is paid, the next offer buys for
		// family and makes a second order.
		String[] offers = { "您有未支付的订单，去支付", "为家人购买基因检测" };
		for (String offer : offers) {
			page.showBuy();
			host.settle();
			Button ok = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.ok);
			assertEquals(offer, ok.getText().toString());
			host.click(ok);
			host.click(((OrderConfirmActivity) host.next()).btn);
			assertEquals("付款成功,您的包裹整装待发", ((TextView) host.next().findViewById(R.id.tv1)).getText().toString());
		}
		assertEquals(2, orders.size());
		// Paying from the dialog reused the unpaid order's number and turned its status from N to
		// Q, instead of adding an order.
		assertEquals(unpaid, orders.getJSONObject(0).getString("orderNo"));
		assertEquals("Q", orders.getJSONObject(0).getString("orderStatus"));
		// With the unpaid order paid and a second one bought, the dialog now leads to my orders.
		page.showBuy();
		host.settle();
		host.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
		assertEquals(MyOrderActivity.class, host.next().getClass());
	}
}
