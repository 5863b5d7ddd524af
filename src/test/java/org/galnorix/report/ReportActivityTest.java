/*
 * Robolectric tests of the five report screens, each opened with a packageCode extra through Host.
 * A report is the HPageView pageView1 holding pages. For a signed-in user, an item page shows its
 * front child (index 1) until it is swiped to, and then its result child (index 0) instead.
 * select() moves the pager, then advances the clock and draws the whole window frame by frame,
 * because the flip happens in those frames. texts() flattens a view tree's TextView texts so whole
 * pages can be matched by substring. A signed-out user gets fewer pages and locked ones, and
 * sending a survey removes a page.
 */
package org.galnorix.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.widget.HPageView;

import me.g_cat.R;

import org.galnorix.LoginActivity1;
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
import org.robolectric.util.ReflectionHelpers;

import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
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
	 * Builds an explicit Intent for the screen that carries the packageCode extra (P01 to P05
	 * here) and launches it through the Host.
	 */
	Activity open(Class<? extends Activity> screen, String packageCode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra("packageCode", packageCode);
		return host.launch(screen, intent);
	}

	/** Swipes to a page and lets the frames pass in which the pager scrolls and a page flips, as the screen draws them. */
	void select(Activity screen, int page) {
		((HPageView) screen.findViewById(R.id.pageView1)).selectItem(page);
		// The bitmap is the decor view's size, so the window must already be laid out; a width or
		// height of 0 makes createBitmap throw IllegalArgumentException.
		View decor = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		// Fifteen steps of 100 ms: 1.5 s of clock in all, each followed by one full draw.
		for (int i = 0; i < 15; i++) {
			host.advance(100);
			// ViewGroup draws its children with the AttachInfo's mDrawingTime, which running view
			// animations read; setting it to the advanced clock by reflection lets each draw see
			// the new time, as a real frame would.
			ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
			decor.draw(new Canvas(bitmap));
		}
	}

	/**
	 * Depth first, in child order: a TextView (Buttons included) adds its text and "|", and other
	 * non-group views add nothing; a group holding TextViews 高 and 8% gives "高|8%|".
	 */
	static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "|";
		}
		StringBuilder out = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			out.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return out.toString();
	}

	/**
	 * Counts the pages present in the pager, so a page removed later, such as the sent survey,
	 * lowers it.
	 */
	static int pages(Activity screen) {
		return ((ViewGroup) screen.findViewById(R.id.pageView1)).getChildCount();
	}

	@Test
	public void sampleCustomerSeesItemPagesFlippedResultsAndExtraPages() {
		host.signIn("13800000001");
		// Each row holds the screen, packageCode, expected page count, the item page to flip, text
		// from its result side, the title shown once there, and a further page with text it must
		// hold.
		Object[][] reports = {
				{StructReportActivity.class, "P05", 7, R.id.page4, "高|8%|", "碳水化合物敏感", R.id.page3, "您对碳水化合物更敏感，减少主食、适当增加优质脂肪更有利于控制体重。|宏量元素比例图|脂肪35% 蛋白质15% 碳水化合物50%|"},
				{FatReportActivity.class, "P01", 9, R.id.page4, "低|中|高|41%|", "遗传肥胖风险", R.id.page3, "您的综合得分为：78|易胖\n45|易瘦\n100|您的肥胖风险因素|遗传肥胖风险：中|脂联素水平：低|胰岛素敏感：中|"},
				{FoodReportActivity.class, "P02", 6, R.id.page3, "16%|", "低GI膳食需求", R.id.page3_2, "每日主食中低GI食物的比例|30%|50%|70%|燕麦|GI值约55，富含β-葡聚糖|"},
				{AllergyReportActivity.class, "P04", 6, R.id.page3, "乳糖耐受|部分耐受|乳糖不耐受|75%|", "乳糖代谢", R.id.page30, "少喝咖啡|选无乳糖奶|最佳饮用时间|15点前|全天均可|"},
				{PabulumReportActivity.class, "P03", 8, R.id.page3, "强|中|弱|2%|", "钙吸收能力", R.id.page3_2, "专家建议|加强补钙|每日1200毫克钙并补充维生素D。|"}};
		for (Object[] report : reports) {
			Activity screen = open((Class<? extends Activity>) report[0], (String) report[1]);
			// The package code is the assertion message, so a failure names the report.
			assertEquals(report[1].toString(), report[2], pages(screen));
			ViewGroup page = (ViewGroup) screen.findViewById((Integer) report[3]);
			// Before the swipe, the page's front child offers 查看我的基因报告.
			assertTrue(texts(page.getChildAt(1)).contains("查看我的基因报告"));
			// The page's index in its parent is its position in the pager.
			select(screen, ((ViewGroup) page.getParent()).indexOfChild(page));
			assertEquals(View.VISIBLE, page.getChildAt(0).getVisibility());
			assertEquals(View.GONE, page.getChildAt(1).getVisibility());
			// Reaching the item page also sets the screen title to that item's name.
			assertEquals(report[5], ((TextView) screen.findViewById(R.id.activity_title_text)).getText().toString());
			String back = texts(page.getChildAt(0));
			// The page's own text is the message, so a failure prints what the result side held.
			assertTrue(back, back.contains((String) report[4]) && back.contains("的人群与您的此项结果相同"));
			String extra = texts(screen.findViewById((Integer) report[6]));
			assertTrue(extra, extra.contains((String) report[7]));
		}
	}

	@Test
	public void reportLeftForAnotherWhileLoadingGetsItsResultsAndBothDialogsClose() {
		host.signIn("13800000001");
		host.holdRequests(); // a slow network: answers come after the user moved on
		// setup() takes the screen through create, start and resume; with requests held, its
		// report request stays unanswered.
		ActivityController<FatReportActivity> fat = Robolectric.buildActivity(FatReportActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FatReportActivity.class).putExtra("packageCode", "P01")).setup();
		// The Fat screen is paused, a second report screen comes up, and only then is its state
		// saved and it is stopped, the order Android follows when another activity covers one.
		fat.pause();
		Robolectric.buildActivity(AllergyReportActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AllergyReportActivity.class).putExtra("packageCode", "P04")).setup();
		fat.saveInstanceState(new Bundle()).stop();
		// Only now do both screens' requests get answers, while the Fat screen is stopped; its
		// results must still be filled in.
		host.answerHeld();
		assertTrue(texts(fat.get().findViewById(R.id.page3)).contains("您的综合得分为：78"));
		// getShownDialogs lists every dialog shown during the test, so each one either screen
		// showed must be closed, not just the last.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			assertFalse(shown.isShowing());
		}
	}

	@Test
	public void theLastItemPageBeforeTheSurveyTurnsToItsResultToo() {
		host.signIn("13800000001");
		Activity screen = open(StructReportActivity.class, "P05");
		// page6 is the last item page of the P05 report before its survey; it must flip like the
		// others.
		ViewGroup last = (ViewGroup) screen.findViewById(R.id.page6);
		select(screen, ((ViewGroup) last.getParent()).indexOfChild(last));
		assertEquals(View.VISIBLE, last.getChildAt(0).getVisibility());
		assertEquals(View.GONE, last.getChildAt(1).getVisibility());
	}

	@Test
	public void loggedOutUserSeesLockedPagesThatLeadToLoginAndNoSurvey() {
		Activity screen = open(FatReportActivity.class, "P01");
		// Without a user, P01 has 7 pages instead of 9, and page3 and page9 are not built.
		assertEquals(7, pages(screen));
		assertEquals(null, screen.findViewById(R.id.page3));
		assertEquals(null, screen.findViewById(R.id.page9));
		ViewGroup page = (ViewGroup) screen.findViewById(R.id.page4);
		// After a swipe to pager index 2, page4 still hides its result side and offers 解锁我的基因报告
		// instead.
		select(screen, 2);
		assertEquals(View.GONE, page.getChildAt(0).getVisibility());
		assertEquals("解锁我的基因报告", ((TextView) page.findViewById(R.id.lock_text)).getText().toString());
		// The lock's submit first asks through a dialog; only its ok starts LoginActivity1.
		host.click(page.findViewById(R.id.submit));
		host.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
		// Read from the application's shadow, which records activities started from any context.
		Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity1.class.getName(), login.getComponent().getClassName());
	}

	@Test
	public void surveyNamesTheMissingAnswerThenSendsAndGoesAway() {
		host.signIn("13800000001");
		Activity screen = open(AllergyReportActivity.class, "P04");
		ViewGroup rows = (ViewGroup) screen.findViewById(R.id.select_box);
		View submit = screen.findViewById(R.id.page5).findViewById(R.id.submit);
		((RadioGroup) rows.getChildAt(0).findViewById(R.id.group)).check(((RadioGroup) rows.getChildAt(0).findViewById(R.id.group)).getChildAt(0).getId());
		// Only the first question is answered, with its first choice.
		host.click(submit);
		// The toast names the unanswered second question, and nothing is sent or removed: still 6
		// pages.
		assertEquals("请回答饮用建议实用", ShadowToast.getTextOfLatestToast());
		assertEquals(6, pages(screen));
		RadioGroup second = (RadioGroup) rows.getChildAt(1).findViewById(R.id.group);
		second.check(second.getChildAt(2).getId());
		host.click(submit);
		assertEquals(5, pages(screen));
		JSONObject sent = host.server.userBy("mobile", "13800000001").getJSONObject("feedback").getJSONObject("P04");
		// Choice 0 gives rateType "3" and choice 2 gives "1", that is 3 minus the choice's index.
		assertEquals("3", sent.getJSONArray("items").getJSONObject(0).getString("rateType"));
		assertEquals("1", sent.getJSONArray("items").getJSONObject(1).getString("rateType"));
		// Reopening P04 still gives 5 pages, so once sent the survey stays gone for this user.
		assertEquals(5, pages(open(AllergyReportActivity.class, "P04")));
	}
}
