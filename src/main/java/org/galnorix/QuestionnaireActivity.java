/*
 * Runs a paged questionnaire screen with eleven swipeable pages: sixteen single-choice questions,
 * then a basic-information page with a date picker, a height picker and a weight picker. Each
 * option tap records the choice in that question's map in list, sets a per-question flag and calls
 * navigation, which moves to the next page once every question on the current page is answered.
 * The flags only drive paging. submitAnswers reads the maps and the three picker fields, jumps
 * back to the first page with a gap, and otherwise posts all answers as JSON. A server reply of
 * "-2" offers a confirm dialog that resends with a different command id.
 */
package org.galnorix;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.widget.HPageView;
import com.galnorix.reportlogic.Report_Logic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;
import org.galnorix.widget.ActivityTitle;
import org.galnorix.widget.ChooseDateDialog;
import org.galnorix.widget.ChooseTextDialog;
import org.galnorix.widget.PickerView1;
import org.galnorix.widget.PointView;

/**
 * The activity is its own click listener, so one onClick switch on the view id serves every option
 * button, the three date fields, the two body pickers, the skip button and submit.
 */
public class QuestionnaireActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * One map per choice question, in initData order. The index here is also the last argument to
	 * Report_Logic.selectAnswer and the offset added to start for questionId. Each map holds that
	 * question's option keys.
	 */
	List<HashMap<String, Boolean>> list;
	/**
	 * Section header above the pager; the page listener in onCreate rewrites all three views on
	 * each page change.
	 */
	TextView groupDes;
	TextView groupTitle;
	ImageView groupIcon;
	ActivityTitle tvTitle;
	Button btnSkip;
	/**
	 * Question 1.1 uses btn_1_1 and btn_1_2, and question 1.2 uses btn_1_3 to btn_1_6. From
	 * section 2 on, each name matches its option key, so btn_5_2_3 stands for key "5.2.3".
	 */
	Button btn_1_1, btn_1_2;
	Button btn_1_3, btn_1_4, btn_1_5, btn_1_6;
	Button btn_2_1_1, btn_2_1_2;
	Button btn_2_2_1, btn_2_2_2, btn_2_2_3;
	Button btn_3_1_1, btn_3_1_2, btn_3_1_3;
	Button btn_3_2_1, btn_3_2_2, btn_3_2_3;
	Button btn_4_1_1, btn_4_1_2, btn_4_1_3;
	Button btn_5_1_1, btn_5_1_2, btn_5_1_3, btn_5_1_4;
	Button btn_5_2_1, btn_5_2_2, btn_5_2_3, btn_5_2_4;
	Button btn_6_1_1, btn_6_1_2;
	Button btn_6_2_1, btn_6_2_2, btn_6_2_3, btn_6_2_4;
	Button btn_7_1_1, btn_7_1_2, btn_7_1_3, btn_7_1_4;
	Button btn_7_2_1, btn_7_2_2, btn_7_2_3;
	Button btn_8_1_1, btn_8_1_2, btn_8_1_3;
	Button btn_9_1_1, btn_9_1_2;
	Button btn_10_1_1, btn_10_1_2, btn_10_1_3, btn_10_1_4, btn_10_1_5;

	// 基本信息
	TextView tv11_year, tv11_month, tv11_day, tv11_height, tv11_weight;
	Button btn_11_submit;

	/**
	 * Date chosen in the date dialog, written as year-month-day without zero padding; for example
	 * 1990, 3 and 7 give "1990-3-7". It stays null until a date is picked, and submitAnswers
	 * refuses to send while it is null.
	 */
	String time;
	/**
	 * These hold picker values, not labels: choosing the item shown as 170厘米 stores "170". Like
	 * time, they stay null until picked and block submission.
	 */
	String body_height;
	String body_weight;

	/**
	 * Images for the two 9.1 buttons. drawable1 and drawable2 are the unselected looks and
	 * drawable3 and drawable4 the selected ones, as applied in onClick.
	 */
	Drawable drawable1;
	Drawable drawable2;

	Drawable drawable3;
	Drawable drawable4;

	/**
	 * Each dialog is rebuilt on every tap of its field, so only the listener from the latest tap
	 * is attached.
	 */
	ChooseDateDialog dateDialog;
	ChooseTextDialog heightDialog;
	ChooseTextDialog weightDialog;

	/**
	 * Sent as CmdId. It starts as "submitAnswer" and becomes "reSubmit" once the user confirms the
	 * dialog for a "-2" reply. It then stays that way for any later submit from this screen.
	 */
	String submitCmdId = "submitAnswer";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.question);
		// Must exist before initData, which appends the sixteen maps to it.
		list = new LinkedList<HashMap<String, Boolean>>();
		initData();
		// pageView1 is looked up after this, but onClick and navigation only reach it on taps,
		// which come after onCreate has set it.
		initControlls();
		// Loaded once here and reused by every 9.1 tap.
		drawable1 = getResources().getDrawable(R.drawable.qst_4_1_1);
		drawable2 = getResources().getDrawable(R.drawable.qst_4_1_2);

		drawable3 = getResources().getDrawable(R.drawable.qst_4_1_1_2);
		drawable4 = getResources().getDrawable(R.drawable.qst_4_1_2_2);
		pageView1 = (HPageView) findViewById(R.id.pageView1);
		pointView1 = (PointView) findViewById(R.id.pointView1);
		// Eleven dots for the eleven pages, with the first one lit.
		pointView1.resetPoints(0, 11);
		pageView1.setOnSelectChangeListener(new HPageView.PageSelectChangeListener() {
			@Override
			public void change(int position, View view) {
				pointView1.resetPoints(position, 11);

				// Pages 0–3 are section 1 of 4, pages 4–6 section 2, page 7 section 3, and pages
				// 8–10 section 4. Keep these ranges in step with the page jumps in submitAnswers and
				// navigation.
				if (position == 0 || position == 1 || position == 2
						|| position == 3) {
					groupTitle.setText("饮食习惯");
					groupTitle.setTextColor(act.getResources().getColor(
							R.color.color_page1));
					groupIcon.setBackgroundResource(R.drawable.qst_grp_1);
					groupDes.setText("第1部分，共4部分");
				}
				if (position == 4 || position == 5 || position == 6) {
					groupTitle.setText("生活习惯");
					groupTitle.setTextColor(act.getResources().getColor(
							R.color.color_page2));
					groupIcon.setBackgroundResource(R.drawable.qst_grp_2);
					groupDes.setText("第2部分，共4部分");
				}
				if (position == 7) {
					groupTitle.setText("生活感受");
					groupTitle.setTextColor(act.getResources().getColor(
							R.color.color_page3));
					groupIcon.setBackgroundResource(R.drawable.qst_grp_3);
					groupDes.setText("第3部分，共4部分");
				}
				if (position == 8 || position == 9 || position == 10) {
					groupTitle.setText("基本信息");
					groupTitle.setTextColor(act.getResources().getColor(
							R.color.color_page4));
					groupIcon.setBackgroundResource(R.drawable.qst_grp_4);
					groupDes.setText("第4部分，共4部分");
				}
			}
		});
	}

	/**
	 * 确定答题情况
	 */
	boolean flag1 = false;
	/**
	 * flag1 to flag16 follow list indices 0 to 15 shifted by one; for example, flag8 is set by
	 * question 5.1 at index 7. They are set and never cleared, only navigation reads them, and
	 * submitAnswers checks the maps instead.
	 */
	boolean flag2 = false;
	boolean flag3 = false;
	boolean flag4 = false;
	boolean flag5 = false;
	boolean flag6 = false;
	boolean flag7 = false;
	boolean flag8 = false;
	boolean flag9 = false;
	boolean flag10 = false;
	boolean flag11 = false;
	boolean flag12 = false;
	boolean flag13 = false;
	boolean flag14 = false;
	boolean flag15 = false;
	boolean flag16 = false;

	/**
	 * Base questionId: choice question i is sent as start + i, so 5.2 at index 8 goes as start +
	 * 8. The three basic-info answers all use start itself.
	 */
	int start = 10005558;
	/**
	 * Assigned in onCreate; navigation and submitAnswers change pages through it.
	 */
	HPageView pageView1 = null;
	PointView pointView1 = null;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void submitAnswers() {
		// Request envelope: after AppUtil.attachParam come Goal, Version and the current
		// submitCmdId. The answers are added at the end as one JSON string under data.
		Map paras = new HashMap();
		AppUtil.attachParam(paras);
		paras.put("Goal", "subHealthRequst");
		paras.put("Version", "01");
		paras.put("CmdId", submitCmdId);

		// Body serialized into data: fixed questionnaireCode and versionNo plus the answer list.
		Map m = new HashMap();
		m.put("questionnaireCode", "123");
		m.put("versionNo", "1111");

		List dlist = new ArrayList();
		int size = list.size();
		// Walks the maps in list order, so the gap reported is the one at the lowest index.
		for (int i = 0; i < size; i++) {
			// flag is reset by each false entry and set only by a true one, after which the loop
			// breaks. It therefore ends true exactly when the map holds a true value, and an empty
			// map leaves it false.
			boolean flag = false;
			HashMap dMap = new HashMap();
			HashMap<String, Boolean> hm = list.get(i);
			Iterator<Map.Entry<String, Boolean>> iter = hm.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = iter.next();
				String key = entry.getKey().toString();
				boolean val = (Boolean) entry.getValue();
				// If a map holds more than one true value, only the first in HashMap iteration
				// order is sent.
				if (val == true) {
					// The question code is the key up to its last dot: "10.1.4" gives questionCode
					// "10.1" and itemValue "10.1.4".
					dMap.put("questionCode",
							key.substring(0, key.lastIndexOf(".")));
					dMap.put("questionId", start + i);
					// Only question 9.1 sends a letter in place of its key: "F" for 9.1.1 and "M"
					// for 9.1.2.
					if ("9.1.1".equals(key)) {
						dMap.put("itemValue", "F");
					} else if("9.1.2".equals(key)){
						dMap.put("itemValue", "M");
					}else{
						dMap.put("itemValue", key);
					}
					dlist.add(dMap);
					flag = true;
					break;
				} else {
					flag = false;
				}
			}
			// On the first unanswered question, this shows the page that holds it and returns
			// before anything is sent. The index-to-page ranges mirror the navigation calls in
			// onClick; for example, index 8 (question 5.2) opens page 4.
			if (!flag) {
				if (i == 0 || i == 1) {
					pageView1.selectItem(0);
				}
				if (i == 2 || i == 3) {
					pageView1.selectItem(1);
				}
				if (i == 4 || i == 5) {
					pageView1.selectItem(2);
				}
				if (i == 6) {
					pageView1.selectItem(3);
				}

				if (i == 7 || i == 8) {
					pageView1.selectItem(4);
				}
				if (i == 9 || i == 10) {
					pageView1.selectItem(5);
				}
				if (i == 11 || i == 12) {
					pageView1.selectItem(6);
				}
				if (i == 13) {
					pageView1.selectItem(7);
				}
				if (i == 14) {
					pageView1.selectItem(8);
				}
				if (i == 15) {
					pageView1.selectItem(9);
				}
				if (i == 16) {
					pageView1.selectItem(10);
				}
				toast("请完整答题后在提交!");
				return;
			}
		}
		// Basic info is checked only after every choice question is answered, in the order date,
		// height, weight. A missing value shows the toast without changing page.
		if (time != null) {
			HashMap dMap = new HashMap();
			dMap.put("questionCode", "11.1");
			dMap.put("questionId", start);
			dMap.put("itemValue", time);
			dlist.add(dMap);
		} else {
			toast("请完整答题后在提交!");
			return;
		}
		if (body_height != null) {
			HashMap dMap1 = new HashMap();
			dMap1.put("questionCode", "11.2");
			dMap1.put("questionId", start);
			dMap1.put("itemValue", body_height);
			dlist.add(dMap1);
		} else {
			toast("请完整答题后在提交!");
			return;
		}
		if (body_weight != null) {
			HashMap dMap2 = new HashMap();
			dMap2.put("questionCode", "11.3");
			dMap2.put("questionId", start);
			dMap2.put("itemValue", body_weight);
			dlist.add(dMap2);
		} else {
			toast("请完整答题后在提交!");
			return;
		}
		m.put("answer", dlist);

		// The answers travel as a string nested under data, not as a nested object in paras.
		String str = JSON.toJSONString(m);
		paras.put("data", str);
		// Posts through PostForF using the req string resource. The handler's finash receives the
		// reply as a ResultBean.
		HttpModuleFactory.PostForF().exec(this, R.string.req, paras,
				ResultBean.class, new RequestHandlerForProgressDialog() {
					@Override
					public void finash(Object result) {
						super.finash(result);
						ResultBean bean = (ResultBean) result;
						String code = bean.getErrCode();
						// Code "0" shows the success toast and closes the screen.
						if ("0".equals(code)) {
							QuestionnaireActivity.this.toast("提交完成!");
							QuestionnaireActivity.this.finish();
						}
						// Code "-2" shows the server message in a dialog. Confirming switches
						// CmdId to "reSubmit" and reruns the whole check and post from the current
						// answers.
						if ("-2".equals(code)) {
							String str = bean.getErrMsg();
							QuestionnaireActivity.this.popDialog(str, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									submitCmdId = "reSubmit";
									submitAnswers();
								}
							});
						}
						// This runs regardless of the code checks above. Any non-null errMsg is
						// also toasted, including alongside the "-2" dialog and after a "0"
						// success.
						if (bean.getErrMsg() != null) {
							QuestionnaireActivity.this.toast(bean.getErrMsg());
						}
					}

					@Override
					public void error(int code) {
						super.error(code);
					}
				});
	}

	/**
	 * One-button alert titled 提示：, built on act. The given listener runs when the user presses 确定.
	 */
	public void popDialog(String msg, DialogInterface.OnClickListener oncl) {
		AlertDialog.Builder b = new AlertDialog.Builder(act).setTitle("提示：").setMessage(msg);

		b.setPositiveButton("确定", oncl).create();

		b.show();
	}

	/**
	 * Builds the 16 question maps in the order that submitAnswers and onClick index into them, from
	 * 1.1 at 0 through 10.1 at 15. All entries start false, so a fresh screen cannot be submitted.
	 */
	private void initData() {
		// Each key's prefix up to the last dot is the question code that submitAnswers sends, and
		// the option buttons carry the same keys as tags or names.
		HashMap<String, Boolean> map = new HashMap<String, Boolean>();
		map.put("1.1.1", false);
		map.put("1.1.2", false);
		list.add(map);
		HashMap<String, Boolean> map1 = new HashMap<String, Boolean>();
		map1.put("1.2.1", false);
		map1.put("1.2.2", false);
		map1.put("1.2.3", false);
		map1.put("1.2.4", false);
		list.add(map1);
		HashMap<String, Boolean> map2 = new HashMap<String, Boolean>();
		map2.put("2.1.1", false);
		map2.put("2.1.2", false);
		list.add(map2);
		HashMap<String, Boolean> map3 = new HashMap<String, Boolean>();
		map3.put("2.2.1", false);
		map3.put("2.2.2", false);
		map3.put("2.2.3", false);
		list.add(map3);
		HashMap<String, Boolean> map4 = new HashMap<String, Boolean>();
		map4.put("3.1.1", false);
		map4.put("3.1.2", false);
		map4.put("3.1.3", false);
		list.add(map4);
		HashMap<String, Boolean> map5 = new HashMap<String, Boolean>();
		map5.put("3.2.1", false);
		map5.put("3.2.2", false);
		map5.put("3.2.3", false);
		list.add(map5);
		HashMap<String, Boolean> map6 = new HashMap<String, Boolean>();
		map6.put("4.1.1", false);
		map6.put("4.1.2", false);
		map6.put("4.1.3", false);
		list.add(map6);
		HashMap<String, Boolean> map7 = new HashMap<String, Boolean>();
		map7.put("5.1.1", false);
		map7.put("5.1.2", false);
		map7.put("5.1.3", false);
		map7.put("5.1.4", false);
		list.add(map7);
		HashMap<String, Boolean> map8 = new HashMap<String, Boolean>();
		map8.put("5.2.1", false);
		map8.put("5.2.2", false);
		map8.put("5.2.3", false);
		map8.put("5.2.4", false);
		list.add(map8);
		HashMap<String, Boolean> map9 = new HashMap<String, Boolean>();
		map9.put("6.1.1", false);
		map9.put("6.1.2", false);
		list.add(map9);
		HashMap<String, Boolean> map10 = new HashMap<String, Boolean>();
		map10.put("6.2.1", false);
		map10.put("6.2.2", false);
		map10.put("6.2.3", false);
		map10.put("6.2.4", false);
		list.add(map10);
		HashMap<String, Boolean> map11 = new HashMap<String, Boolean>();
		map11.put("7.1.1", false);
		map11.put("7.1.2", false);
		map11.put("7.1.3", false);
		map11.put("7.1.4", false);
		list.add(map11);
		HashMap<String, Boolean> map12 = new HashMap<String, Boolean>();
		map12.put("7.2.1", false);
		map12.put("7.2.2", false);
		map12.put("7.2.3", false);
		list.add(map12);
		HashMap<String, Boolean> map13 = new HashMap<String, Boolean>();
		map13.put("8.1.1", false);
		map13.put("8.1.2", false);
		map13.put("8.1.3", false);
		list.add(map13);
		// onClick reads indices 14 and 15 directly for 9.1 and 10.1, so these two maps must keep
		// their place in this order.
		HashMap<String, Boolean> map14 = new HashMap<String, Boolean>();
		map14.put("9.1.1", false);
		map14.put("9.1.2", false);
		list.add(map14);
		HashMap<String, Boolean> map15 = new HashMap<String, Boolean>();
		map15.put("10.1.1", false);
		map15.put("10.1.2", false);
		map15.put("10.1.3", false);
		map15.put("10.1.4", false);
		map15.put("10.1.5", false);
		list.add(map15);
	}

	/**
	 * Finds every view by id and sends all clicks to this activity's onClick. Without the
	 * btn_11_submit registration at the end, submitAnswers could never run.
	 */
	private void initControlls() {
		groupDes = (TextView) findViewById(R.id.groupDes);
		groupTitle = (TextView) findViewById(R.id.groupTitle);
		groupIcon = (ImageView) findViewById(R.id.groupIcon);
		btnSkip = (Button) findViewById(R.id.btnSkip);
		btnSkip.setOnClickListener(this);
		btn_1_1 = (Button) findViewById(R.id.btn_1_1);
		btn_1_2 = (Button) findViewById(R.id.btn_1_2);
		btn_1_3 = (Button) findViewById(R.id.btn_1_3);
		btn_1_4 = (Button) findViewById(R.id.btn_1_4);
		btn_1_5 = (Button) findViewById(R.id.btn_1_5);
		btn_1_6 = (Button) findViewById(R.id.btn_1_6);
		btn_2_1_1 = (Button) findViewById(R.id.btn_2_1_1);
		btn_2_1_2 = (Button) findViewById(R.id.btn_2_1_2);
		btn_2_2_1 = (Button) findViewById(R.id.btn_2_2_1);
		btn_2_2_2 = (Button) findViewById(R.id.btn_2_2_2);
		btn_2_2_3 = (Button) findViewById(R.id.btn_2_2_3);
		btn_3_1_1 = (Button) findViewById(R.id.btn_3_1_1);
		btn_3_1_2 = (Button) findViewById(R.id.btn_3_1_2);
		btn_3_1_3 = (Button) findViewById(R.id.btn_3_1_3);
		btn_3_2_1 = (Button) findViewById(R.id.btn_3_2_1);
		btn_3_2_2 = (Button) findViewById(R.id.btn_3_2_2);
		btn_3_2_3 = (Button) findViewById(R.id.btn_3_2_3);
		btn_4_1_1 = (Button) findViewById(R.id.btn_4_1_1);
		btn_4_1_2 = (Button) findViewById(R.id.btn_4_1_2);
		btn_4_1_3 = (Button) findViewById(R.id.btn_4_1_3);
		btn_5_1_1 = (Button) findViewById(R.id.btn_5_1_1);
		btn_5_1_2 = (Button) findViewById(R.id.btn_5_1_2);
		btn_5_1_3 = (Button) findViewById(R.id.btn_5_1_3);
		btn_5_1_4 = (Button) findViewById(R.id.btn_5_1_4);
		btn_5_2_1 = (Button) findViewById(R.id.btn_5_2_1);
		btn_5_2_2 = (Button) findViewById(R.id.btn_5_2_2);
		btn_5_2_3 = (Button) findViewById(R.id.btn_5_2_3);
		btn_5_2_4 = (Button) findViewById(R.id.btn_5_2_4);
		btn_6_1_1 = (Button) findViewById(R.id.btn_6_1_1);
		btn_6_1_2 = (Button) findViewById(R.id.btn_6_1_2);
		btn_6_2_1 = (Button) findViewById(R.id.btn_6_2_1);
		btn_6_2_2 = (Button) findViewById(R.id.btn_6_2_2);
		btn_6_2_3 = (Button) findViewById(R.id.btn_6_2_3);
		btn_6_2_4 = (Button) findViewById(R.id.btn_6_2_4);
		btn_7_1_1 = (Button) findViewById(R.id.btn_7_1_1);
		btn_7_1_2 = (Button) findViewById(R.id.btn_7_1_2);
		btn_7_1_3 = (Button) findViewById(R.id.btn_7_1_3);
		btn_7_1_4 = (Button) findViewById(R.id.btn_7_1_4);
		btn_7_2_1 = (Button) findViewById(R.id.btn_7_2_1);
		btn_7_2_2 = (Button) findViewById(R.id.btn_7_2_2);
		btn_7_2_3 = (Button) findViewById(R.id.btn_7_2_3);
		btn_8_1_1 = (Button) findViewById(R.id.btn_8_1_1);
		btn_8_1_2 = (Button) findViewById(R.id.btn_8_1_2);
		btn_8_1_3 = (Button) findViewById(R.id.btn_8_1_3);
		btn_9_1_1 = (Button) findViewById(R.id.btn_9_1_1);
		btn_9_1_2 = (Button) findViewById(R.id.btn_9_1_2);
		btn_10_1_1 = (Button) findViewById(R.id.btn_10_1_1);
		btn_10_1_2 = (Button) findViewById(R.id.btn_10_1_2);
		btn_10_1_3 = (Button) findViewById(R.id.btn_10_1_3);
		btn_10_1_4 = (Button) findViewById(R.id.btn_10_1_4);
		btn_10_1_5 = (Button) findViewById(R.id.btn_10_1_5);
		tv11_year = (TextView) findViewById(R.id.tv11_year);
		tv11_month = (TextView) findViewById(R.id.tv11_month);
		tv11_day = (TextView) findViewById(R.id.tv11_day);
		tv11_height = (TextView) findViewById(R.id.tv11_height);
		tv11_weight = (TextView) findViewById(R.id.tv11_weight);
		btn_11_submit = (Button) findViewById(R.id.btn_11_submit);

		btn_1_1.setOnClickListener(this);
		btn_1_2.setOnClickListener(this);
		btn_1_3.setOnClickListener(this);

		btn_1_4.setOnClickListener(this);

		btn_1_5.setOnClickListener(this);

		btn_1_6.setOnClickListener(this);

		btn_2_1_1.setOnClickListener(this);

		btn_2_1_2.setOnClickListener(this);

		btn_2_2_1.setOnClickListener(this);

		btn_2_2_2.setOnClickListener(this);

		btn_2_2_3.setOnClickListener(this);

		btn_3_1_1.setOnClickListener(this);

		btn_3_1_2.setOnClickListener(this);

		btn_3_1_3.setOnClickListener(this);

		btn_3_2_1.setOnClickListener(this);

		btn_3_2_2.setOnClickListener(this);

		btn_3_2_3.setOnClickListener(this);

		btn_4_1_1.setOnClickListener(this);

		btn_4_1_2.setOnClickListener(this);

		btn_4_1_3.setOnClickListener(this);

		btn_5_1_1.setOnClickListener(this);

		btn_5_1_2.setOnClickListener(this);

		btn_5_1_3.setOnClickListener(this);

		btn_5_1_4.setOnClickListener(this);

		btn_5_2_1.setOnClickListener(this);

		btn_5_2_2.setOnClickListener(this);

		btn_5_2_3.setOnClickListener(this);

		btn_5_2_4.setOnClickListener(this);

		btn_6_1_1.setOnClickListener(this);

		btn_6_1_2.setOnClickListener(this);

		btn_6_2_1.setOnClickListener(this);

		btn_6_2_2.setOnClickListener(this);

		btn_6_2_3.setOnClickListener(this);

		btn_6_2_4.setOnClickListener(this);

		btn_7_1_1.setOnClickListener(this);

		btn_7_1_2.setOnClickListener(this);

		btn_7_1_3.setOnClickListener(this);

		btn_7_1_4.setOnClickListener(this);

		btn_7_2_1.setOnClickListener(this);

		btn_7_2_2.setOnClickListener(this);

		btn_7_2_3.setOnClickListener(this);

		btn_8_1_1.setOnClickListener(this);

		btn_8_1_2.setOnClickListener(this);

		btn_8_1_3.setOnClickListener(this);

		btn_9_1_1.setOnClickListener(this);

		btn_9_1_2.setOnClickListener(this);

		btn_10_1_1.setOnClickListener(this);

		btn_10_1_2.setOnClickListener(this);

		btn_10_1_3.setOnClickListener(this);

		btn_10_1_4.setOnClickListener(this);

		btn_10_1_5.setOnClickListener(this);

		// All three date fields open the same date dialog.
		tv11_year.setOnClickListener(this);
		tv11_month.setOnClickListener(this);
		tv11_day.setOnClickListener(this);

		tv11_height.setOnClickListener(this);
		tv11_weight.setOnClickListener(this);

		btn_11_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// Leaves the screen without submitting; the answers in list go away with the activity.
		case R.id.btnSkip:
			act.finish();
			break;
		case R.id.btn_1_1:
		case R.id.btn_1_2:
			// The tags repeat the keys of the map at index 0 in list, and the last argument to
			// Report_Logic.selectAnswer is that index. A new question needs its tags, its map in initData
			// and this index kept in step.
			btn_1_1.setTag("1.1.1");
			btn_1_2.setTag("1.1.2");
			List<Button> listBtn = new ArrayList<Button>();
			listBtn.add(btn_1_1);
			listBtn.add(btn_1_2);
			flag1 = true;
			Report_Logic.selectAnswer(listBtn, list, id, R.drawable.btn1_1, 0);

			// navigation(0) moves on only when both flag1 and flag2 are set. Answering 1.2 first
			// keeps page 0, and answering 1.1 next opens page 1.
			navigation(0);
			break;
		// Same pattern as 1.1: tags first, then selectAnswer on map index 1.
		case R.id.btn_1_3:
		case R.id.btn_1_4:
		case R.id.btn_1_5:
		case R.id.btn_1_6:
			flag2 = true;
			btn_1_3.setTag("1.2.1");
			btn_1_4.setTag("1.2.2");
			btn_1_5.setTag("1.2.3");
			btn_1_6.setTag("1.2.4");
			List<Button> listBtn1 = new ArrayList<Button>();
			listBtn1.add(btn_1_3);
			listBtn1.add(btn_1_4);
			listBtn1.add(btn_1_5);
			listBtn1.add(btn_1_6);
			Report_Logic.selectAnswer(listBtn1, list, id, R.drawable.btn1_2, 1);
			navigation(0);
			break;
		case R.id.btn_2_1_1:
		case R.id.btn_2_1_2:
			btn_2_1_1.setTag("2.1.1");
			btn_2_1_2.setTag("2.1.2");
			List<Button> listBtn5 = new ArrayList<Button>();
			listBtn5.add(btn_2_1_1);
			listBtn5.add(btn_2_1_2);
			flag3 = true;
			Report_Logic.selectAnswer(listBtn5, list, id, R.drawable.btn2_1, 2);
			navigation(1);
			break;
		case R.id.btn_2_2_1:
		case R.id.btn_2_2_2:
		case R.id.btn_2_2_3:
			btn_2_2_1.setTag("2.2.1");
			btn_2_2_2.setTag("2.2.2");
			btn_2_2_3.setTag("2.2.3");
			flag4 = true;
			List<Button> listBtn6 = new ArrayList<Button>();
			listBtn6.add(btn_2_2_1);
			listBtn6.add(btn_2_2_2);
			listBtn6.add(btn_2_2_3);
			Report_Logic.selectAnswer(listBtn6, list, id, R.drawable.btn2_2, 3);
			navigation(1);
			break;
		case R.id.btn_3_1_1:
		case R.id.btn_3_1_2:
		case R.id.btn_3_1_3:
			btn_3_1_1.setTag("3.1.1");
			btn_3_1_2.setTag("3.1.2");
			btn_3_1_3.setTag("3.1.3");
			flag5 = true;
			List<Button> listBtn7 = new ArrayList<Button>();
			listBtn7.add(btn_3_1_1);
			listBtn7.add(btn_3_1_2);
			listBtn7.add(btn_3_1_3);
			Report_Logic.selectAnswer(listBtn7, list, id, R.drawable.btn3_1, 4);
			navigation(2);
			break;
		case R.id.btn_3_2_1:
		case R.id.btn_3_2_2:
		case R.id.btn_3_2_3:
			flag6 = true;
			btn_3_2_1.setTag("3.2.1");
			btn_3_2_2.setTag("3.2.2");
			btn_3_2_3.setTag("3.2.3");
			List<Button> listBtn8 = new ArrayList<Button>();
			listBtn8.add(btn_3_2_1);
			listBtn8.add(btn_3_2_2);
			listBtn8.add(btn_3_2_3);
			Report_Logic.selectAnswer(listBtn8, list, id, R.drawable.btn3_2, 5);
			navigation(2);
			break;
		// Page 3 holds only question 4.1, so a single tap here advances to page 4.
		case R.id.btn_4_1_1:
		case R.id.btn_4_1_2:
		case R.id.btn_4_1_3:
			flag7 = true;
			btn_4_1_1.setTag("4.1.1");
			btn_4_1_2.setTag("4.1.2");
			btn_4_1_3.setTag("4.1.3");
			List<Button> listBtn2 = new ArrayList<Button>();
			listBtn2.add(btn_4_1_1);
			listBtn2.add(btn_4_1_2);
			listBtn2.add(btn_4_1_3);
			Report_Logic.selectAnswer(listBtn2, list, id, R.drawable.btn4_1, 6);

			navigation(3);
			break;

		// Section 2 starts at page 4; its two 5.x questions must both be answered before the page
		// advances.
		case R.id.btn_5_1_1:
		case R.id.btn_5_1_2:
		case R.id.btn_5_1_3:
		case R.id.btn_5_1_4:
			flag8 = true;
			btn_5_1_1.setTag("5.1.1");
			btn_5_1_2.setTag("5.1.2");
			btn_5_1_3.setTag("5.1.3");
			btn_5_1_4.setTag("5.1.4");
			List<Button> listBtn3 = new ArrayList<Button>();
			listBtn3.add(btn_5_1_1);
			listBtn3.add(btn_5_1_2);
			listBtn3.add(btn_5_1_3);
			listBtn3.add(btn_5_1_4);
			Report_Logic.selectAnswer(listBtn3, list, id, R.drawable.btn5_1, 7);

			navigation(4);
			break;
		case R.id.btn_5_2_1:
		case R.id.btn_5_2_2:
		case R.id.btn_5_2_3:
		case R.id.btn_5_2_4:
			flag9 = true;
			btn_5_2_1.setTag("5.2.1");
			btn_5_2_2.setTag("5.2.2");
			btn_5_2_3.setTag("5.2.3");
			btn_5_2_4.setTag("5.2.4");
			List<Button> listBtn4 = new ArrayList<Button>();
			listBtn4.add(btn_5_2_1);
			listBtn4.add(btn_5_2_2);
			listBtn4.add(btn_5_2_3);
			listBtn4.add(btn_5_2_4);
			Report_Logic.selectAnswer(listBtn4, list, id, R.drawable.btn5_2, 8);
			navigation(4);
			break;
		case R.id.btn_6_1_1:
		case R.id.btn_6_1_2:
			flag10 = true;
			btn_6_1_1.setTag("6.1.1");
			btn_6_1_2.setTag("6.1.2");
			List<Button> listBtn9 = new ArrayList<Button>();
			listBtn9.add(btn_6_1_1);
			listBtn9.add(btn_6_1_2);
			Report_Logic.selectAnswer(listBtn9, list, id, R.drawable.btn6_1, 9);
			navigation(5);
			break;
		case R.id.btn_6_2_1:
		case R.id.btn_6_2_2:
		case R.id.btn_6_2_3:
		case R.id.btn_6_2_4:
			flag11 = true;
			btn_6_2_1.setTag("6.2.1");
			btn_6_2_2.setTag("6.2.2");
			btn_6_2_3.setTag("6.2.3");
			btn_6_2_4.setTag("6.2.4");
			List<Button> listBtn10 = new ArrayList<Button>();
			listBtn10.add(btn_6_2_1);
			listBtn10.add(btn_6_2_2);
			listBtn10.add(btn_6_2_3);
			listBtn10.add(btn_6_2_4);
			Report_Logic.selectAnswer(listBtn10, list, id, R.drawable.btn6_2, 10);
			navigation(5);
			break;
		case R.id.btn_7_1_1:
		case R.id.btn_7_1_2:
		case R.id.btn_7_1_3:
		case R.id.btn_7_1_4:
			flag12 = true;
			btn_7_1_1.setTag("7.1.1");
			btn_7_1_2.setTag("7.1.2");
			btn_7_1_3.setTag("7.1.3");
			btn_7_1_4.setTag("7.1.4");
			List<Button> listBtn12 = new ArrayList<Button>();
			listBtn12.add(btn_7_1_1);
			listBtn12.add(btn_7_1_2);
			listBtn12.add(btn_7_1_3);
			listBtn12.add(btn_7_1_4);
			Report_Logic.selectAnswer(listBtn12, list, id, R.drawable.btn7_1, 11);
			navigation(6);
			break;
		case R.id.btn_7_2_1:
		case R.id.btn_7_2_2:
		case R.id.btn_7_2_3:
			flag13 = true;
			btn_7_2_1.setTag("7.2.1");
			btn_7_2_2.setTag("7.2.2");
			btn_7_2_3.setTag("7.2.3");
			List<Button> listBtn11 = new ArrayList<Button>();
			listBtn11.add(btn_7_2_1);
			listBtn11.add(btn_7_2_2);
			listBtn11.add(btn_7_2_3);
			Report_Logic.selectAnswer(listBtn11, list, id, R.drawable.btn7_2, 12);
			navigation(6);
			break;
		// Page 7 holds only 8.1, so a tap here opens the first basic-info page.
		case R.id.btn_8_1_1:
		case R.id.btn_8_1_2:
		case R.id.btn_8_1_3:
			flag14 = true;
			btn_8_1_1.setTag("8.1.1");
			btn_8_1_2.setTag("8.1.2");
			btn_8_1_3.setTag("8.1.3");
			List<Button> listBtn13 = new ArrayList<Button>();
			listBtn13.add(btn_8_1_1);
			listBtn13.add(btn_8_1_2);
			listBtn13.add(btn_8_1_3);
			Report_Logic.selectAnswer(listBtn13, list, id, R.drawable.btn8_1, 13);
			navigation(7);
			break;
		case R.id.btn_9_1_1:
		case R.id.btn_9_1_2:
			flag15 = true;
			// Question 9.1 does not go through Report_Logic.selectAnswer. Both buttons get the unselected
			// image and both keys are cleared before the tapped one is marked, so exactly one key
			// is true.
			btn_9_1_1.setCompoundDrawablesWithIntrinsicBounds(null, drawable1,
					null, null);
			btn_9_1_2.setCompoundDrawablesWithIntrinsicBounds(null, drawable2,
					null, null);

			HashMap<String, Boolean> options9_1 = list.get(14);
			options9_1.put("9.1.1", false);
			options9_1.put("9.1.2", false);
			if (id == R.id.btn_9_1_1) {
				btn_9_1_1.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable3, null, null);
				options9_1.put("9.1.1", true);
			} else {
				btn_9_1_2.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable4, null, null);
				options9_1.put("9.1.2", true);
			}
			// Moves to page 9 as soon as 9.1 is answered.
			navigation(8);
			break;
		case R.id.btn_10_1_1:
		case R.id.btn_10_1_2:
		case R.id.btn_10_1_3:
		case R.id.btn_10_1_4:
		case R.id.btn_10_1_5:
			flag16 = true;
			// Question 10.1 also bypasses selectAnswer. All five buttons get their unselected
			// image and all five keys are cleared, then the tapped button gets its own selected
			// image and key. Each button has its own image pair.
			btn_10_1_1.setCompoundDrawablesWithIntrinsicBounds(null,
					Report_Logic.getDrawable(act, R.drawable.qst_4_2_5_2),
					null, null);
			btn_10_1_2.setCompoundDrawablesWithIntrinsicBounds(null,
					Report_Logic.getDrawable(act, R.drawable.qst_4_2_1_2),
					null, null);
			btn_10_1_3.setCompoundDrawablesWithIntrinsicBounds(null,
					Report_Logic.getDrawable(act, R.drawable.qst_4_2_2_2),
					null, null);
			btn_10_1_4.setCompoundDrawablesWithIntrinsicBounds(null,
					Report_Logic.getDrawable(act, R.drawable.qst_4_2_3_2),
					null, null);
			btn_10_1_5.setCompoundDrawablesWithIntrinsicBounds(null,
					Report_Logic.getDrawable(act, R.drawable.qst_4_2_4_2),
					null, null);

			HashMap<String, Boolean> options10_1 = list.get(15);
			options10_1.put("10.1.1", false);
			options10_1.put("10.1.2", false);
			options10_1.put("10.1.3", false);
			options10_1.put("10.1.4", false);
			options10_1.put("10.1.5", false);

			if (id == R.id.btn_10_1_1) {
				btn_10_1_1.setCompoundDrawablesWithIntrinsicBounds(null,
						Report_Logic.getDrawable(act,
								R.drawable.qst_4_2_5_1), null, null);
				options10_1.put("10.1.1", true);
			}
			if (id == R.id.btn_10_1_2) {
				btn_10_1_2.setCompoundDrawablesWithIntrinsicBounds(null,
						Report_Logic.getDrawable(act,
								R.drawable.qst_4_2_1_1), null, null);
				options10_1.put("10.1.2", true);
			}
			if (id == R.id.btn_10_1_3) {
				btn_10_1_3.setCompoundDrawablesWithIntrinsicBounds(null,
						Report_Logic.getDrawable(act,
								R.drawable.qst_4_2_2_1), null, null);
				options10_1.put("10.1.3", true);
			}
			if (id == R.id.btn_10_1_4) {
				btn_10_1_4.setCompoundDrawablesWithIntrinsicBounds(null,
						Report_Logic.getDrawable(act,
								R.drawable.qst_4_2_3_1), null, null);
				options10_1.put("10.1.4", true);
			}
			if (id == R.id.btn_10_1_5) {
				btn_10_1_5.setCompoundDrawablesWithIntrinsicBounds(null,
						Report_Logic.getDrawable(act,
								R.drawable.qst_4_2_4_1), null, null);
				options10_1.put("10.1.5", true);
			}

			// Opens page 10, the last page, with the date, height and weight fields and submit.
			// navigation has no case for leaving it.
			navigation(9);
			break;
		case R.id.tv11_year:
		case R.id.tv11_month:
		case R.id.tv11_day:
			// A new dialog on each tap. The chosen date fills time and the three fields in the
			// same callback, so they always match.
			dateDialog = new ChooseDateDialog(act, "");
			dateDialog.setOnClickListener(new ChooseDateDialog.OnClickListener() {

				@Override
				public void onClick(int year, int month, int day) {
					time = year + "-" + month + "-" + day;
					tv11_year.setText(year + "");
					tv11_month.setText(month + "");
					tv11_day.setText(day + "");
				}
			});
			dateDialog.show();
			break;
		case R.id.tv11_height:
			// Range 50 to 220 labelled 厘米, with 170 as the initial item. body_height gets the
			// item's value, and the field shows its label.
			heightDialog = new ChooseTextDialog(act, Report_Logic.initRange(50, 220, "厘米"),
					new PickerView1.PickerItemImpl<>("170厘米", "170"));
			heightDialog.setOnClickListener(new ChooseTextDialog.OnClickListener() {

				@Override
				public void onClick(PickerView1.PickerItem item) {
					body_height = item.getValue().toString();
					tv11_height.setText(item.toString());
				}
			});
			heightDialog.show();
			break;
		case R.id.tv11_weight:
			// Same as height, over 20 to 200 公斤 starting at 50.
			weightDialog = new ChooseTextDialog(act,
					Report_Logic.initRange(20, 200, "公斤"), new PickerView1.PickerItemImpl<>(
							"50公斤", "50"));
			weightDialog.setOnClickListener(new ChooseTextDialog.OnClickListener() {

				@Override
				public void onClick(PickerView1.PickerItem item) {
					body_weight = item.getValue().toString();
					tv11_weight.setText(item.toString());
				}
			});
			weightDialog.show();

			break;
		case R.id.btn_11_submit:
			// Nothing is sent while any answer is missing; submitAnswers shows a toast instead.
			submitAnswers();
			break;
		default:
			break;
		}
	}

	/**
	 * 根据答题情况跳转
	 */
	private void navigation(int i) {
		// Advances from page i to i + 1 only when every question on page i has its flag; page 4,
		// for example, needs flag8 (5.1) and flag9 (5.2). Nothing happens for page 10 or any other
		// value, and this method never moves backwards.
		switch (i) {
		case 0:
			if (flag1 && flag2) {
				pageView1.selectItem(i + 1);
			}
			break;
		case 1:
			if (flag3 && flag4) {
				pageView1.selectItem(i + 1);
			}
			break;
		case 2:
			if (flag5 && flag6) {
				pageView1.selectItem(i + 1);
			}
			break;
		// Pages 3, 7, 8 and 9 each hold one question, so one flag decides.
		case 3:
			if (flag7) {
				pageView1.selectItem(i + 1);
			}
			break;
		case 4:
			if (flag8 && flag9) {
				pageView1.selectItem(i + 1);
			}
			break;
		case 5:
			if (flag10 && flag11) {
				pageView1.selectItem(i + 1);
			}
			break;
		case 6:
			if (flag12 && flag13) {
				pageView1.selectItem(i + 1);
			}
			break;
		case 7:
			if (flag14) {
				pageView1.selectItem(i + 1);
			}
			break;
		case 8:
			if (flag15) {
				pageView1.selectItem(i + 1);
			}
			break;
		case 9:
			if (flag16) {
				pageView1.selectItem(i + 1);
			}
			break;
		default:
			break;
		}
	}



}
