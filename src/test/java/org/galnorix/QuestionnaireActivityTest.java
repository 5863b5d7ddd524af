/*
 * Fills in the questionnaire by tapping one option per choice question and picking birth year,
 * height and weight from picker dialogs, then checks what submitting does. A full answer finishes
 * the screen, and the after-day report and the home card show the BMI of the picked height and
 * weight. A gap keeps the screen open on the unanswered page and sends nothing. Answering again
 * from the report asks before resubmitting. The customer is signed in before each test, and
 * answer() is the shared path all three tests take.
 */
package org.galnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.widget.HPageView;

import me.g_cat.R;

import org.galnorix.widget.PickerView1;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireActivityTest {
	/** One option of each choice question, 1.1 to 10.1 (9.1: 男). */
	static final int[] OPTIONS = { R.id.btn_1_1, R.id.btn_1_4, R.id.btn_2_1_1, R.id.btn_2_2_1, R.id.btn_3_1_1,
			R.id.btn_3_2_1, R.id.btn_4_1_1, R.id.btn_5_1_4, R.id.btn_5_2_1, R.id.btn_6_1_1, R.id.btn_6_2_1,
			R.id.btn_7_1_1, R.id.btn_7_2_1, R.id.btn_8_1_3, R.id.btn_9_1_2, R.id.btn_10_1_3 };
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

	/** Taps the options (but the one skipped), picks 1990 as birth year, the height and the weight, and submits. */
	Activity answer(Activity questions, int skipped, String height, String weight) {
		// Android resource ids are never 0, so passing 0 as skipped taps every option.
		for (int option : OPTIONS) {
			if (option != skipped) {
				host.click(questions.findViewById(option));
			}
		}
		host.click(questions.findViewById(R.id.tv11_year));
		pick(R.id.year, new PickerView1.PickerItemImpl<>("1990年", 1990));
		host.click(questions.findViewById(R.id.tv11_height));
		// Height and weight pass their strings as the item values, while the year passes a number.
		pick(R.id.pickerView1, new PickerView1.PickerItemImpl<>(height + "厘米", height));
		host.click(questions.findViewById(R.id.tv11_weight));
		pick(R.id.pickerView1, new PickerView1.PickerItemImpl<>(weight + "公斤", weight));
		host.click(questions.findViewById(R.id.btn_11_submit));
		// One second of clock is run after submitting, before the result is read.
		host.advance(1000);
		return questions;
	}

	/** Turns a wheel of the open picker dialog to the item and confirms. */
	void pick(int wheel, PickerView1.PickerItem item) {
		// The latest dialog is the picker opened by the tap just before.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((PickerView1) dialog.findViewById(wheel)).setValue(item);
		host.click(dialog.findViewById(R.id.ok));
	}

	@Test
	public void answeredQuestionnaireGivesReportWithBmiOfAnsweredHeightAndWeight() throws Exception {
		Activity questions = answer(host.launch(QuestionnaireActivity.class), 0, "180", "81");
		assertEquals("提交完成!", ShadowToast.getTextOfLatestToast());
		assertTrue(questions.isFinishing());

		Activity report = host.launch(AfterDayActivity.class);
		// 81 kg at 180 cm gives 81 / 1.8² = 81 / 3.24 = 25.0, which the report places in the
		// overweight band.
		assertEquals("25.0", ((TextView) report.findViewById(R.id.tv3_5)).getText().toString());
		assertEquals("超重", ((TextView) report.findViewById(R.id.tv3_6)).getText().toString());

		Activity home = host.launch(MainActivity.class);
		View card = home.findViewById(R.id.fragment_acquired);
		assertEquals("25.0", ((TextView) card.findViewById(R.id.bmi)).getText().toString());
		assertEquals("超重", ((TextView) card.findViewById(R.id.bmiType)).getText().toString());
	}

	@Test
	public void incompleteSubmitStaysOnTheUnansweredPage() throws Exception {
		Activity questions = answer(host.launch(QuestionnaireActivity.class), R.id.btn_5_2_1, "180", "81");
		assertEquals("请完整答题后在提交!", ShadowToast.getTextOfLatestToast());
		assertFalse(questions.isFinishing());
		HPageView pages = questions.findViewById(R.id.pageView1);
		pages.computeScroll(); // the frame that draws the pager's scroll
		// The pager must sit on the fifth page: its scroll offset equals the distance from the
		// first page's left edge to the fifth page's.
		assertEquals(pages.getChildAt(4).getLeft() - pages.getChildAt(0).getLeft(), pages.getScrollX());
		assertEquals("生活习惯", ((TextView) questions.findViewById(R.id.groupTitle)).getText().toString());
		// An incomplete answer saves nothing to the server record.
		assertNull(host.server.userBy("mobile", "13800000001").get("answers"));
	}

	@Test
	public void recheckAnsweredAgainIsResubmittedOnConfirmAndTheReportReloads() throws Exception {
		answer(host.launch(QuestionnaireActivity.class), 0, "180", "81");
		Activity report = host.launch(AfterDayActivity.class);
		host.click(report.findViewById(R.id.btn1_Recheck));
		// The report's recheck button opens the questionnaire again. This time the same height is
		// answered with 64 kg, and the screen stays open until the resubmit prompt is confirmed.
		Activity questions = answer(host.next(), 0, "180", "64");
		assertFalse(questions.isFinishing());
		AlertDialog resubmit = (AlertDialog) ShadowDialog.getLatestDialog();
		resubmit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle();
		assertTrue(questions.isFinishing());

		// Only the result code goes back, with no data. The report then reloads: 64 / 3.24 =
		// 19.75, shown as 19.8.
		shadowOf(report).receiveResult(questions.getIntent(), shadowOf(questions).getResultCode(), null);
		host.settle();
		assertEquals("19.8", ((TextView) report.findViewById(R.id.tv3_5)).getText().toString());
	}
}
