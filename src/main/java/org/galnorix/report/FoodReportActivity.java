/*
 * Shows a package's report as horizontally paged views filled by fragments from up to three
 * chained POST requests, each keyed by the intent's packageCode. The base-info request fills the
 * description page, the table page and the first half of the item pages. When the user is logged
 * in, a result request fills the second half of items 0 to 2. It then starts a feedback-status
 * request, using the first result's customerId, which either fills the last page or removes it.
 * Changing page updates the title and the point indicator. Pages tagged with status "2" swap their
 * two children through a two-stage 3D rotation, and NextAnimation starts the second stage.
 */
package org.galnorix.report;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.widget.HPageView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.ReportActivityInterface;
import org.galnorix.SupportActivity;
import org.galnorix.animation.Ratate3d;
import org.galnorix.fregment.ReportDescription;
import org.galnorix.fregment.ReportFeedback;
import org.galnorix.fregment.ReportLevelThree;
import org.galnorix.fregment.ReportLevelTow;
import org.galnorix.fregment.ReportTable;
import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;
import org.galnorix.widget.ActivityTitle;
import org.galnorix.widget.PointView;

public class FoodReportActivity extends SupportActivity implements
		ReportActivityInterface {
	ViewGroup view1;
	HPageView pageView;
	PointView pointView1;
	ActivityTitle title;
	ViewGroup test1;
	/**
	 * Read once from the intent extra and sent with every request; it is null when the extra is
	 * absent.
	 */
	String packageCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		packageCode = getIntent().getStringExtra("packageCode");
		setContentView(R.layout.foot_report);
		title = (ActivityTitle) findViewById(R.id.activity_title);
		pageView = (HPageView) findViewById(R.id.pageView1);
		view1 = (ViewGroup) findViewById(R.id.page1_1);
		pointView1 = (PointView) findViewById(R.id.pointView1);
		// Index 0 is marked as current at start; each page change resets it again with the current
		// child count, which drops by one whenever the last page is removed.
		pointView1.resetPoints(0, pageView.getChildCount());
		pageView
				.setOnSelectChangeListener(new HPageView.PageSelectChangeListener() {
					@Override
					public void change(int position, View selectItem) {
						// Positions 0 to 5 each get a fixed title; any other position keeps the
						// previous title.
						switch (position) {
						case 0:
							title.setTitle("开启我的DNA之旅");
							break;
						case 1:
							title.setTitle("检测项目");
							break;
						case 2:
							title.setTitle("低GI膳食需求");
							break;
						case 3:
							title.setTitle("高纤维膳食需求");
							break;
						case 4:
							title.setTitle("高Ω-3膳食需求");
							break;
						case 5:
								title.setTitle("满意度反馈");
							break;

						default:
							break;
						}
						pointView1.resetPoints(position,pageView.getChildCount());

						ViewGroup curV = (ViewGroup) selectItem;
						// For position 0 this asks for index -1; the null checks below skip any
						// neighbor that getChildAt gives as null.
						View preVie = pageView.getChildAt(position - 1);
						View nextView = pageView.getChildAt(position + 1);
						if (preVie != null) {
							ViewGroup preV = (ViewGroup) preVie;

							// Only flip-capable pages, meaning two or more children plus a status
							// tag set in the base-info handler, are turned back when they sit next
							// to the new page.
							if (preV.getChildCount() >= 2
									&& preV.getTag(R.id.status) != null) {
								autoRo(preV);
							}
						}

						if (nextView != null) {
							ViewGroup nextV = (ViewGroup) nextView;
							if (nextV.getChildCount() >= 2 && nextV.getTag(R.id.status) != null) {
								autoRo(nextV);
							}
						}

						// The newly selected page flips to show child 0 only when its tag is
						// exactly the string "2"; that tag is only ever set on page3 to page5.
						if (curV.getTag(R.id.status) != null
								&& curV.getChildCount() >= 2
								&& "2".equals(curV.getTag(R.id.status))) {
							roToBack(curV);
						}
					}
				});
		// The map goes through AppUtil.attachParam before the four request keys are put, so those
		// keys replace any same-named entry it adds.
		Map<String, String> paras = new HashMap<String, String>();

		AppUtil.attachParam(paras);
		paras.put("Goal", "checkPackage");
		paras.put("Version", "01");
		paras.put("packageCode",this.packageCode);
		paras.put("CmdId", "baseInfo");

		HttpModuleFactory.PostForF().exec(
				act,
				R.string.req,
				paras,
				ResultBean.class,
				new RequestHandlerForProgressDialog() {
					@Override
					public void finash(Object result) {
						bean1 = (ResultBean) result;
						String code = bean1.getErrCode();
						// All base-info fragments go into one transaction, added only on error
						// code "0"; for any other code the containers keep their layout content.
						if ("0".equals(code)) {
							Map map = bean1.getData();

							FragmentManager fm = getSupportFragmentManager();
							// 开启Fragment事务
							FragmentTransaction transaction = fm
									.beginTransaction();

							ReportDescription fg = new ReportDescription();
							Bundle b = new Bundle();
							// A missing packageDesc is passed as an empty string, so the fragment
							// always finds the key.
							b.putSerializable("packageDesc", (Serializable) ((map.get("packageDesc") != null) ? map
									.get("packageDesc") : ""));
							fg.setArguments(b);

							transaction.replace(R.id.page1_1, fg);
							// checkItemList needs at least four entries: 0 to 2 feed page3 to
							// page5 and 3 feeds the table. A shorter list makes list.get throw
							// here.
							List list = (List) map.get("checkItemList");

							Map m1 = (Map) list.get(0);
							
							ViewGroup page3 = (ViewGroup) findViewById(R.id.page3);
							// Tagging the page with "2" is what later lets the page listener flip
							// it; any other status leaves the tag null, so the page never rotates.
							if("2".equals(m1.get("status"))){
								page3.setTag(R.id.status, "2");
							}
							ReportLevelTow f1 = new ReportLevelTow();
							b = new Bundle();
							b.putSerializable("data", (Serializable) m1);
							f1.setArguments(b);
							transaction.replace(R.id.page3_1, f1);

							Map m2 = (Map) list.get(1);
							
							ViewGroup page4 = (ViewGroup) findViewById(R.id.page4);
							if("2".equals(m2.get("status"))){
								page4.setTag(R.id.status, "2");
							}
							ReportLevelTow f2 = new ReportLevelTow();
							b = new Bundle();
							b.putSerializable("data", (Serializable) m2);
							f2.setArguments(b);
							transaction.replace(R.id.page4_1, f2);

							Map m3 = (Map) list.get(2);
							ViewGroup page5 = (ViewGroup) findViewById(R.id.page5);
							if("2".equals(m3.get("status"))){
								page5.setTag(R.id.status, "2");
							}
							ReportLevelTow f3 = new ReportLevelTow();
							b = new Bundle();
							b.putSerializable("data", (Serializable) m3);
							f3.setArguments(b);
							transaction.replace(R.id.page5_1, f3);

							Map m4 = (Map) list.get(3);
							List resultList = (List) m4.get("resultList");
							List listType = (List) m4.get("resultTypeList");

							// Each result row is merged with the type row at the same index, and
							// type values replace equal keys. For example, {a=1} merged with {a=2,
							// b=3} becomes {a=2, b=3}. resultTypeList must be at least as long as
							// resultList.
							for (int i = 0; i < resultList.size(); i++) {
								Map m = (Map) resultList.get(i);
								Map t = (Map) listType.get(i);
								m.putAll(t);
							}
							ReportTable f4 = new ReportTable();
							b = new Bundle();
							b.putSerializable("data", (Serializable) resultList);
							f4.setArguments(b);
							transaction.replace(R.id.page2_1, f4);

							// 提交事务
							transaction.commitAllowingStateLoss();
						}

						// The message is shown whatever the error code, so a successful response
						// that carries a message also toasts.
						if (bean1.getErrMsg() != null)
							toast(bean1.getErrMsg());

						// When logged in, the base finash is left to the result request's
						// callbacks. They call it in every branch except the success path, where
						// the feedback callback calls it instead.
						if (!(AppUtil.isLogin())) {
							super.finash(result);
						}
					}

				});

		// Without login the last page is dropped at once and no user data is requested.
		if (!AppUtil.isLogin()) {
			// 未登录
			pageView.removeViewAt(pageView.getChildCount() - 1);
		} else {
			Map<String, String> paras1 = new HashMap<String, String>();
			AppUtil.attachParam(paras1);
			paras1.put("Goal", "geneUserResult");
			paras1.put("Version", "01");
			paras1.put("packageCode", packageCode);
			paras1.put("CmdId", "geneResult");

			HttpModuleFactory.PostForF().exec(
					act,
					R.string.req,
					paras1,
					ResultBean.class,
					new RequestHandlerForProgressDialog() {
						@Override
						public void finash(Object result) {
							bean2 = (ResultBean) result;
							String code = bean2.getErrCode();
							if ("0".equals(code)) {
								List list = bean2.getList();
								// Entries 0 to 2 go onto page3_2 to page5_2, as far as the list goes.
								if (list != null && list.size() > 0) {
									FragmentManager fm = getSupportFragmentManager();
									// 开启Fragment事务
									FragmentTransaction transaction = fm
											.beginTransaction();

									Map m1 = (Map) list.get(0);
									ReportLevelThree f1 = new ReportLevelThree();
									Bundle b = new Bundle();
									b.putSerializable("data", (Serializable) m1);
									f1.setArguments(b);
									transaction.replace(R.id.page3_2, f1);

									if (list.size() > 1) {
										Map m2 = (Map) list.get(1);
										ReportLevelThree f2 = new ReportLevelThree();
										b = new Bundle();
										b.putSerializable("data", (Serializable) m2);
										f2.setArguments(b);
										transaction.replace(R.id.page4_2, f2);
									}

									if (list.size() > 2) {
										Map m3 = (Map) list.get(2);
										ReportLevelThree f3 = new ReportLevelThree();
										b = new Bundle();
										b.putSerializable("data", (Serializable) m3);
										f3.setArguments(b);
										transaction.replace(R.id.page5_2, f3);
									}
									// 提交事务
									transaction.commitAllowingStateLoss();

									// Feedback status is only requested after the result list
									// arrives, because it needs the customerId from that list's
									// first entry.
									Map<String, String> paras2 = new HashMap<String, String>();
									AppUtil.attachParam(paras2);
									paras2.put("Goal", "userFeedBack");
									paras2.put("Version", "01");
									paras2.put("CmdId", "getItemStatus");
									paras2.put("packageCode", packageCode);

									Map map = (Map) list.get(0);
									// String.valueOf turns a missing customerId into the text
									// "null" rather than failing.
									final String customerId =String.valueOf(map.get("customerId"));
									paras2.put("customerId",customerId );

									HttpModuleFactory
											.PostForF()
											.exec(act, R.string.req, paras2,
													ResultBean.class,
													new RequestHandlerForProgressDialog() {
														@Override
														public void finash(
																Object result) {
															// Here the base finash runs before the data check,
															// while the base-info handler runs it last.
															super.finash(result);
															bean3 = (ResultBean) result;
															String code = bean3
																	.getErrCode();
															Map map = ((Map) bean3
																	.get("data"));
															// Only code "0" with a non-null itemList keeps the
															// feedback page; any other answer removes the last
															// page, the same page the not-logged-in path drops.
															if ("0".equals(code )&&map.get("itemList") != null) {
																FragmentManager fm = getSupportFragmentManager();
																// 开启Fragment事务
																FragmentTransaction transaction = fm
																		.beginTransaction();
																ReportFeedback f1 = new ReportFeedback();
																Bundle b = new Bundle();
																b.putSerializable(
																		"feedback",
																		(Serializable) map);
																// The fragment gets the same customerId that the
																// status request used.
																b.putString("customerId", customerId);
																f1.setArguments(b);
																transaction
																		.replace(
																				R.id.page6_1,
																				f1);
																// 提交事务
																transaction
																		.commitAllowingStateLoss();
															} else {
																pageView.removeViewAt(pageView
																		.getChildCount() - 1);
															}
														}
													});

								} else {
									// An empty or missing result list also removes the last page,
									// so no feedback page stays without result data.
									super.finash(result);
									pageView.removeViewAt(pageView
											.getChildCount() - 1);
								}
							} else {
								// A non-zero result code keeps the last page, but no
								// ReportFeedback is added to it.
								super.finash(result);
							}
						}
					});
		}
	}

	/**
	 * Each field holds the latest response of one request and is written by the callbacks above:
	 * bean1 for base info, bean2 for results, bean3 for feedback status.
	 */
	ResultBean bean1, bean2, bean3;

	@Override
	public void autoRo(ViewGroup preV) {
		// A page whose child 0 is already GONE is left as it is; otherwise roToPre hides child 0
		// and shows child 1.
		if (preV.getChildAt(0).getVisibility() != View.GONE) {
			roToPre(preV);
		}
	}

	@Override
	public void roToBack(ViewGroup curV) {
		// Child 1 is passed as the front view and child 0 as the back. With reverse true,
		// NextAnimation hides child 1 and shows child 0 once the 0 to 90 half ends.
		View v1 = curV.getChildAt(1);
		View v2 = curV.getChildAt(0);
		applyRotation(curV, v1, v2, true, 0, 90);
	}

	@Override
	public void roToPre(ViewGroup curV) {
		View v1 = curV.getChildAt(1);
		View v2 = curV.getChildAt(0);
		// The roles match roToBack, but with reverse false the end swap hides child 0 and shows
		// child 1; this first half runs from 360 down to 270.
		applyRotation(curV, v1, v2, false, 360, 270);
	}

	@Override
	public void hidFeedBack() {
		// Selecting page 0 first moves the selection off the last page before that page is
		// removed.
		pageView.selectItem(0);
		pageView.removeViewAt(pageView.getChildCount() - 1);
	}

	/**
	 * 这个方法的作用主要是绘制容器组件切换的时候的3D效果
	 * 
	 * @param mContainer
	 *            容器组件
	 * @param v1
	 *            第一个孩子组件
	 * @param v2
	 *            第二个孩子组建
	 * @param reverse
	 *            是否翻转
	 * @param start
	 *            开始角度
	 * @param end
	 *            结束角度
	 */
	private void applyRotation(View mContainer, View v1, View v2,
			boolean reverse, float start, float end) {
		// 计算中心点(这里是使用view的中心作为旋转的中心点)
		final float centerX = mContainer.getWidth() / 2.0f;
		// The pivot is the container's middle; for example, a 720 by 1280 container turns around
		// (360, 640).
		final float centerY = mContainer.getHeight() / 2.0f;
		// 构建3D旋转动画对象
		final Ratate3d rotation = new Ratate3d(start, end, centerX, centerY,
				310.0f, true);
		// 设置动画持续时间
		rotation.setDuration(500);
		// 设置动画结束后保留结束状态
		rotation.setFillAfter(true);
		// 设置动画的插入器
		rotation.setInterpolator(new LinearInterpolator());
		// 设置动画的监听器
		rotation.setAnimationListener(new NextAnimation(reverse, mContainer,
				v1, v2));
		// 开始动画
		mContainer.startAnimation(rotation);
	}

	/**
	 * Finishes a flip: when the first rotation ends, it swaps which child is visible and starts
	 * the second rotation on the same container. One flip therefore runs two 500 ms halves, 1000
	 * ms in all.
	 */
	class NextAnimation implements Animation.AnimationListener {
		boolean reverse;
		View container, frontView, backView;

		public NextAnimation(boolean reverse, View container, View frontView,
				View backView) {
			super();
			this.reverse = reverse;
			this.container = container;
			this.frontView = frontView;
			this.backView = backView;
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// 计算中心点
			final float centerX = container.getWidth() / 2.0f;
			final float centerY = container.getHeight() / 2.0f;

			// reverse true ends a roToBack and continues from 270 to 360; reverse false ends a
			// roToPre and continues from 90 to 0. Either way the container finishes one full
			// half-turn pair.
			if (reverse) {
				frontView.setVisibility(View.GONE);
				backView.setVisibility(View.VISIBLE);
				backView.requestFocus();

				Ratate3d rotation = new Ratate3d(270, 360, centerX, centerY,
						310.0f, false);

				rotation.setDuration(500);
				rotation.setFillAfter(true);
				// Only the second half uses overshoot, so the turn passes its rest angle slightly
				// before settling there; the first half is linear.
				rotation.setInterpolator(new OvershootInterpolator());
				container.startAnimation(rotation);
			} else // forward
			{
				backView.setVisibility(View.GONE);
				frontView.setVisibility(View.VISIBLE);
				frontView.requestFocus();

				Ratate3d rotation = new Ratate3d(90, 0, centerX, centerY,
						310.0f, false);

				rotation.setDuration(500);
				rotation.setFillAfter(true);
				rotation.setInterpolator(new OvershootInterpolator());
				container.startAnimation(rotation);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

	}

	void create(ResultBean result) {
	}
}
