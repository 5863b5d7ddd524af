/*
 * Exercises the account screens a signed-in customer reaches: addresses, coupons, and points
 * exchanged for gifts. Each list activity is refreshed by calling onRefresh and then host.settle,
 * and its rows are built straight from the adapter and read with text(). The data lives in the
 * server record, so counts carry from step to step within a test: the address list goes 2, 3, 2, 0
 * and the coupon list 2, 3, 3.
 */
package org.galnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.galnorix.database.bean.Dictionary;

import me.g_cat.R;

import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;
import org.galnorix.widget.PickerView1;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.Host;

/** Addresses, coupons, points and gifts, behind the login. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	Host host;

	@Before
	public void start() throws Exception {
		host = new Host();
		host.signIn("13800000001");
	}

	@After
	public void stop() {
		host.close();
	}

	/**
	 * Reads the text of one view inside a row; OrderTest uses it too.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void addAnAddressWithAPickedRegionMakeItDefaultAndDeleteIt() throws Exception {
		AddressManagerActivity list = host.launch(AddressManagerActivity.class);
		assertEquals(2, list.adapter.getCount());
		host.click(list.add);
		AddressAddActivity add = (AddressAddActivity) host.next();
		add.name.setText("张三");
		add.phone.setText("13700000003");
		add.address.setText("文三路1号");
		host.click(add.submit);
		// Name, phone and street alone are refused while the region is still empty.
		assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		host.click(add.province);
		Dialog picker = ShadowDialog.getLatestDialog();
		((PickerView1) picker.findViewById(R.id.province)).setValue(new Dictionary("浙江省", "330000"));
		host.click(picker.findViewById(R.id.ok));
		assertEquals("浙江省,杭州市,上城区", add.province.getText().toString());
		host.click(add.submit);
		assertTrue(add.isFinishing());

		list.onRefresh();
		host.settle();
		View row = list.adapter.getView(2, null, list.list);
		assertEquals("张三", text(row, R.id.name));
		// The row joins region and street without the commas the form field shows.
		assertEquals("浙江省杭州市上城区文三路1号", text(row, R.id.address));
		// The go view marks the default address, and the new address at position 2 is not the
		// default yet.
		assertEquals(View.GONE, row.findViewById(R.id.go).getVisibility());
		list.list.performItemClick(null, 2, 2);
		AddressDeleteActivity detail = (AddressDeleteActivity) host.next();
		host.click(detail.def);
		assertTrue(detail.isFinishing());
		list.onRefresh();
		host.settle();
		// After making it the default, row 2 shows the mark and row 0 loses it, so only one
		// address is the default.
		assertEquals(View.VISIBLE, list.adapter.getView(2, null, list.list).findViewById(R.id.go).getVisibility());
		assertEquals(View.GONE, list.adapter.getView(0, null, list.list).findViewById(R.id.go).getVisibility());

		list.list.performItemClick(null, 2, 2);
		detail = (AddressDeleteActivity) host.next();
		host.click(detail.del);
		list.onRefresh();
		host.settle();
		assertEquals(2, list.adapter.getCount());
		// The default went with it: the first address left is the default again.
		assertEquals(View.VISIBLE, list.adapter.getView(0, null, list.list).findViewById(R.id.go).getVisibility());

		// Position 0 is deleted twice, which empties the two addresses left.
		for (int left = 2; left > 0; left--) {
			list.list.performItemClick(null, 0, 0);
			host.click(((AddressDeleteActivity) host.next()).del);
			list.onRefresh();
			host.settle();
		}
		assertEquals(0, list.adapter.getCount());
	}

	@Test
	public void aCodeGivesItsVoucherOnce() {
		CouponListActivity coupons = host.launch(CouponListActivity.class);
		assertEquals(2, coupons.adapter.getCount());
		host.click(coupons.btnChange);
		// An empty code only brings up a prompt toast.
		assertEquals("请输入优惠券，礼品卡等...", ShadowToast.getTextOfLatestToast());
		coupons.etMa.setText("DNA2017");
		host.click(coupons.btnChange);
		assertEquals("兑换成功，30元优惠券已放入您的账户", ShadowToast.getTextOfLatestToast());
		coupons.onRefresh();
		host.settle();
		// Clicking the new row 2 selects it, which shows its rlss view.
		coupons.listView.performItemClick(null, 2, 2);
		View row = coupons.adapter.getView(2, null, coupons.listView);
		assertEquals("￥30", text(row, R.id.tvPrice));
		assertEquals("兑换码优惠券", text(row, R.id.tvWho));
		assertEquals(View.VISIBLE, row.findViewById(R.id.rlss).getVisibility());

		host.click(coupons.btnChange);
		assertEquals("该兑换码已被使用", ShadowToast.getTextOfLatestToast());
		coupons.onRefresh();
		host.settle();
		// The refused second redemption leaves the count at three.
		assertEquals(3, coupons.adapter.getCount());
	}

	@Test
	public void aGiftTakesItsPointsAndACountAboveTheLimitIsRefused() throws Exception {
		PointsListActivity points = host.launch(PointsListActivity.class);
		assertEquals("230", points.tvPoints.getText().toString());
		host.click(points.btnChange);
		GiftChangeActivity gift = (GiftChangeActivity) host.next();
		assertEquals("定制保温杯", gift.tvWhat.getText().toString());
		// The exchange limit shown is 4, so entering 5 is refused and the field is cleared.
		assertEquals("4", gift.tvMax.getText().toString());
		gift.etNum.setText("5");
		assertEquals("您超过了兑换数量", ShadowToast.getTextOfLatestToast());
		assertEquals("", gift.etNum.getText().toString());
		gift.etNum.setText("2");
		// Two gifts cost 100 points, 50 each; 230 − 100 leaves the 130 checked after the refresh.
		assertEquals("本次兑换消耗积分: 100分", gift.tvMuny.getText().toString());
		host.click(gift.btnChange);
		assertEquals("兑换成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(gift.isFinishing());
		// The shared progress dialog must be closed once the exchange has finished.
		assertFalse(RequestHandlerForProgressDialog.dialog.isShowing());

		points.onRefresh();
		host.settle();
		assertEquals("130", points.tvPoints.getText().toString());
		View row = points.adapter.getView(0, null, points.listView);
		// Row 0 is the new exchange, shown as a minus 100 entry.
		assertEquals("-100", text(row, R.id.tvPoint));
		assertEquals("兑换定制保温杯 x2", text(row, R.id.tvDesc));
	}
}
