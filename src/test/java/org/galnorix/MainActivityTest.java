/*
 * Checks the home screen built from the signed-in customer's results: the result summary, the five
 * report cards, their masks when logged out, and where each card, button and buy dialog leads.
 * started() reads back the screens that taps start from Robolectric's application shadow. text()
 * and masked() look inside one card at a time, because the cards share view ids such as tv1. Host
 * supplies sign-in, the server data and control over when requests are answered, and a fresh one
 * is built and closed for every test.
 */
package org.galnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import me.g_cat.R;

import org.galnorix.report.AllergyReportActivity;
import org.galnorix.report.FatReportActivity;
import org.galnorix.report.FoodReportActivity;
import org.galnorix.report.PabulumReportActivity;
import org.galnorix.report.StructReportActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	Host host;

	@Before
	public void start() throws Exception {
		host = new Host();
	}

	@After
	public void stop() {
		host.close();
	}

	/**
	 * Returns the intent of the next activity the app asked to start and takes it off
	 * Robolectric's queue, so each call sees a different start; it gives null when none is left.
	 */
	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Looks the id up inside the given card only; a lookup on the whole activity would find the
	 * first card that has that id.
	 */
	static String text(Activity root, int card, int id) {
		return ((TextView) root.findViewById(card).findViewById(id)).getText().toString();
	}

	/**
	 * A card counts as locked when its own mask view is visible.
	 */
	static boolean masked(Activity root, int card) {
		return root.findViewById(card).findViewById(R.id.mask).getVisibility() == View.VISIBLE;
	}

	@Test
	public void sampleCustomerSeesEveryCardFromHisResults() {
		host.signIn("13800000001");
		MainActivity main = host.launch(MainActivity.class);
		String screen = Host.screen(main);
		// The whole screen text is passed as the failure message, so a missing summary line shows
		// what was there instead.
		assertTrue(screen, screen.contains("王小明\n  脂联素偏低\n  钙吸收弱\n  乳糖不耐受\n  咖啡因慢代谢\n  碳水敏感\n"));
		assertEquals("50", text(main, R.id.fragment_physique, R.id.geneText));
		assertEquals("100", text(main, R.id.fragment_physique, R.id.healthText));
		assertEquals(View.VISIBLE, main.findViewById(R.id.acquiredIcon).getVisibility());
		assertEquals("我的后天健康报告", text(main, R.id.fragment_acquired, R.id.tv1));
		int[] cards = {R.id.fragment_fat, R.id.fragment_food, R.id.fragment_pabulum, R.id.fragment_allergy, R.id.fragment_struct};
		// None of the five cards may be locked for a customer with results.
		for (int card : cards) {
			assertTrue(!masked(main, card));
		}
		assertEquals("遗传肥胖风险：中", text(main, R.id.fragment_fat, R.id.tv1));
		assertEquals("低GI膳食需求", text(main, R.id.fragment_food, R.id.list1_title1));
		// The food card lists three rows for this customer.
		assertEquals(3, ((ViewGroup) main.findViewById(R.id.list1)).getChildCount());
		assertEquals("钙吸收能力：弱", text(main, R.id.fragment_pabulum, R.id.tv1));
		assertEquals("乳糖不耐受", text(main, R.id.fragment_allergy, R.id.title1));
		assertEquals("慢代谢型", text(main, R.id.fragment_allergy, R.id.title2));
		assertEquals("碳水化合物敏感：高", text(main, R.id.fragment_struct, R.id.tv1));

		// The title bar's right button is expected to answer with a feedback toast.
		host.click(main.findViewById(R.id.activity_title_rb));
		assertEquals("意见反馈", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loggedOutUserSeesTheGuestCardLockedCardsAndLeavesAfterAsking() {
		MainActivity main = host.launch(MainActivity.class);
		String screen = Host.screen(main);
		assertTrue(screen, screen.contains("登录/注册"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.geneIcon).getVisibility());
		assertTrue(masked(main, R.id.fragment_fat) && masked(main, R.id.fragment_food) && masked(main, R.id.fragment_pabulum)
				&& masked(main, R.id.fragment_allergy) && masked(main, R.id.fragment_struct));
		assertEquals("未检测", text(main, R.id.fragment_allergy, R.id.title1));
		// The status card, like every card, is tapped through its first child view.
		host.click(((ViewGroup) main.findViewById(R.id.fragment_userStatus)).getChildAt(0));
		assertEquals(LoginActivity1.class.getName(), started().getComponent().getClassName());

		// Signed in meanwhile: pulling down asks again and shows the customer.
		host.signIn("13800000001");
		// onRefresh is called directly, and settle lets the new answers reach the screen before
		// the checks.
		main.onRefresh();
		host.settle();
		assertTrue(Host.screen(main).contains("王小明"));
		assertTrue(!masked(main, R.id.fragment_fat));

		// Back arrives as a key-up, which the test expects to raise a confirm dialog rather than
		// finish at once.
		main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("主人您确定要离开我吗？", ((TextView) ask.findViewById(R.id.message)).getText().toString());
		host.click(ask.findViewById(R.id.ok));
		assertTrue(main.isFinishing());
	}

	@Test
	public void homeLeftBeforeItsCardsArriveStillGetsThem() {
		host.signIn("13800000001");
		host.holdRequests(); // held until home is left
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		// Pause, save and stop all happen while the requests are held, so the answers arrive only
		// after the screen has stopped; they must still fill in the customer.
		home.pause().saveInstanceState(new Bundle()).stop();
		host.answerHeld();
		assertTrue(Host.screen(home.get()).contains("王小明"));
	}

	@Test
	public void eachCardOpensItsReportWithItsPackageCode() {
		host.signIn("13800000001");
		MainActivity main = host.launch(MainActivity.class);
		int[] cards = {R.id.fragment_fat, R.id.fragment_food, R.id.fragment_pabulum, R.id.fragment_allergy, R.id.fragment_struct};
		Class<?>[] screens = {FatReportActivity.class, FoodReportActivity.class, PabulumReportActivity.class,
				AllergyReportActivity.class, StructReportActivity.class};
		// Cards and report screens are paired by index, and the package code follows the same
		// order: index 0 gives P01 and index 4 gives P05.
		for (int i = 0; i < cards.length; i++) {
			host.click(((ViewGroup) main.findViewById(cards[i])).getChildAt(0));
			Intent intent = started();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertEquals("P0" + (i + 1), intent.getStringExtra("packageCode"));
		}
	}

	@Test
	public void buyDialogLeadsToLoginLoggedOutAndToTheOrderLoggedIn() {
		MainActivity main = host.launch(MainActivity.class);
		// Logged out, the gene button's dialog offers the purchase, but its main button leads to
		// login.
		host.click(main.findViewById(R.id.gene));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("立即购买基因检测", ((TextView) dialog.findViewById(R.id.ok)).getText().toString());
		host.click(dialog.findViewById(R.id.ok));
		assertEquals(LoginActivity1.class.getName(), started().getComponent().getClassName());
		host.click(main.findViewById(R.id.custom));
		Intent web = started();
		assertEquals(ProductWebView.class.getName(), web.getComponent().getClassName());
		assertEquals("file:///android_asset/html1/index.html", web.getStringExtra("url"));

		host.signIn("13800000001");
		host.click(main.findViewById(R.id.health));
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("为家人购买基因检测", ((TextView) dialog.findViewById(R.id.ok)).getText().toString());
		host.click(dialog.findViewById(R.id.ok));
		assertEquals(OrderConfirmActivity.class.getName(), started().getComponent().getClassName());

		// A paid order is added straight into the customer's server record. Status Q marks a paid
		// order, the same status OrderTest finds after a payment.
		JSONObject paid = new JSONObject();
		paid.put("orderNo", "201612020001");
		paid.put("productId", "1002");
		paid.put("orderStatus", "Q");
		host.server.userBy("mobile", "13800000001").getJSONArray("orders").add(paid);
		// With a paid order on record, the same dialog's main button goes to the order list and
		// its other button goes to the questionnaire.
		host.click(main.findViewById(R.id.gene));
		dialog = ShadowDialog.getLatestDialog();
		host.click(dialog.findViewById(R.id.ok));
		assertEquals(MyOrderActivity.class.getName(), started().getComponent().getClassName());
		host.click(main.findViewById(R.id.gene));
		host.click(ShadowDialog.getLatestDialog().findViewById(R.id.to));
		assertEquals(QuestionnaireActivity.class.getName(), started().getComponent().getClassName());
	}
}
