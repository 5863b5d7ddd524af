/*
 * Shows a paged DNA report. onCreate requests the package's base info and fills the description,
 * item and table pages with fragments. For logged-in users it chains further requests for results
 * and feedback, and their fragments fill the second half of each item page and the last page.
 * Pages whose data is missing are removed, so the page count shrinks as responses arrive. The
 * request callbacks tag card pages with R.id.status and R.id.title, and the page-change listener
 * reads those tags to set the title and flip cards with a two-stage 3D rotation.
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
import org.galnorix.fregment.ReportLevelThreeCoffee;
import org.galnorix.fregment.ReportLevelTow;
import org.galnorix.fregment.ReportTable;
import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;
import org.galnorix.widget.ActivityTitle;
import org.galnorix.widget.PointView;

public class AllergyReportActivity extends SupportActivity implements
		ReportActivityInterface {

	HPageView pageView;

	ViewGroup view1;
	ViewGroup test1;
	ResultBean bean1;
	ResultBean bean2;
	ResultBean bean3;
	ResultBean bean4;
	String packageCode;

	PointView pointView1;
	ActivityTitle title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This value is put unchanged into the base-info, result and feedback requests; it is null
		// if the intent lacks the extra.
		packageCode = getIntent().getStringExtra("packageCode");
		setContentView(R.layout.allergy_report);

		title = (ActivityTitle) findViewById(R.id.activity_title);
		pageView = (HPageView) findViewById(R.id.pageView1);
		view1 = (ViewGroup) findViewById(R.id.page1_1);
		pointView1 = (PointView) findViewById(R.id.pointView1);
		// Starts the dots on page 0 over the current child count. The listener resets them on
		// every change because removed pages alter that count.
		pointView1.resetPoints(0, pageView.getChildCount());

		pageView.setOnSelectChangeListener(new HPageView.PageSelectChangeListener() {

			@Override
			public void change(int position, View view) {
				// The first two pages have fixed titles. Other pages use the R.id.title tag set by
				// the callbacks, or an empty title while it is unset.
				switch (position) {
				case 0:
					title.setTitle("开启我的DNA之旅");
					break;
				case 1:
					title.setTitle("检测项目");
					break;
				default:
					title.setTitle((String) (view.getTag(R.id.title) == null ? ""
							: view.getTag(R.id.title)));
					break;
				}
				pointView1.resetPoints(position, pageView.getChildCount());
				ViewGroup group = (ViewGroup) view;
				// At either end one neighbour index is out of range, and the null checks below
				// skip that side.
				View pv1 = pageView.getChildAt(position - 1);
				View pv2 = pageView.getChildAt(position + 1);
				if (pv1 != null) {
					ViewGroup g1 = (ViewGroup) pv1;
					// A neighbour that has two faces and a status tag is turned back by autoRo, so
					// a card flipped on arrival is reset once the user leaves it.
					if (g1.getChildCount() >= 2 && g1.getTag(R.id.status) != null) {
						autoRo(g1);
					}
				}
				if (pv2 != null) {
					ViewGroup g1 = (ViewGroup) pv2;
					if (g1.getChildCount() >= 2 && g1.getTag(R.id.status) != null) {
						autoRo(g1);
					}
				}
				// Only pages tagged with status "2" and having two children flip to their back
				// face when selected.
				if (group.getTag(R.id.status) != null) {
					if (group.getChildCount() < 2)
						return;
					if ("2".equals(group.getTag(R.id.status))) {
						roToBack(group);
					}
				}
			}
		});
		// attachParam adds the shared parameters first; the keys put afterwards overwrite any with
		// the same name.
		Map paras = new HashMap();
		AppUtil.attachParam(paras);
		paras.put("Goal", "checkPackage");
		paras.put("Version", "01");
		paras.put("packageCode", packageCode);
		paras.put("CmdId", "baseInfo");
		HttpModuleFactory.PostForF().exec(act, R.string.req, paras,
				ResultBean.class, new RequestHandlerForProgressDialog() {
					@Override
					public void finash(Object result) {
						bean1 = (ResultBean) result;
						String code = bean1.getErrCode();
						if ("0".equals(code)) {
							Map map = bean1.getData();
							FragmentManager f = getSupportFragmentManager();
							FragmentTransaction t = f.beginTransaction();
							ReportDescription desc = new ReportDescription();
							Bundle b = new Bundle();
							b.putSerializable(
									"packageDesc",
									(Serializable) (map.get("packageDesc") != null ? map
											.get("packageDesc") : ""));
							desc.setArguments(b);
							t.replace(R.id.page1_1, desc);
							// checkItemList must hold at least three entries: entry 0 fills page3,
							// entry 1 fills page4 and entry 2 fills the table on page2.
							List list = (List) map.get("checkItemList");
							Map item1 = (Map) list.get(0);
							ViewGroup page = (ViewGroup) findViewById(R.id.page3);
							// Status "2" on the first item marks page3 as flippable and fetches
							// the coffee page; any other status removes page30 instead.
							if ("2".equals(item1.get("status"))) {
								page.setTag(R.id.status, "2");
								Map paras = new HashMap();
								AppUtil.attachParam(paras);
								paras.put("Goal", "geneUserResult");
								paras.put("Version", "01");
								paras.put("CmdId", "coffeePage");
								HttpModuleFactory.PostForF().exec(act,
										R.string.req, paras, ResultBean.class,
										new RequestHandlerForProgressDialog() {
											@Override
											public void finash(Object result) {
												super.finash(result);
												bean4 = (ResultBean) result;
												ReportLevelThreeCoffee desc = new ReportLevelThreeCoffee();
												Bundle b = new Bundle();
												b.putSerializable("data", bean4);
												desc.setArguments(b);
												// This response arrives in a later callback, so it
												// opens its own transaction rather than reusing the
												// outer t, which is committed when the enclosing
												// callback ends.
												FragmentTransaction t = f
														.beginTransaction();
												t.replace(R.id.page30_1, desc);
												t.commitAllowingStateLoss();
												((ViewGroup) findViewById(R.id.page30))
														.setTag(R.id.title,
																"咖啡推荐");
											}
										});
							} else {
								// This removal shifts later pages left, so the positions the
								// listener sees change from here on.
								pageView.removeView(pageView
										.findViewById(R.id.page30));
							}
							page.setTag(R.id.title, item1.get("checkItemName"));
							ReportLevelTow report = new ReportLevelTow();
							Bundle bundle = new Bundle();
							bundle.putSerializable("data", (Serializable) item1);
							report.setArguments(bundle);
							t.replace(R.id.page3_1, report);
							Map item2 = (Map) list.get(1);
							ViewGroup page2 = (ViewGroup) findViewById(R.id.page4);
							if ("2".equals(item2.get("status"))) {
								page2.setTag(R.id.status, "2");
							}
							page2.setTag(R.id.title, item2.get("checkItemName"));
							ReportLevelTow desc1 = new ReportLevelTow();
							Bundle b1 = new Bundle();
							b1.putSerializable("data", (Serializable) item2);
							desc1.setArguments(b1);
							t.replace(R.id.page4_1, desc1);
							Map item3 = (Map) list.get(2);
							List list1 = (List) item3.get("resultList");
							List list2 = (List) item3.get("resultTypeList");
							// Merges by index: resultTypeList entry a is copied into resultList
							// entry a, and shared keys take the type entry's value. resultTypeList
							// must be at least as long as resultList.
							for (int a = 0; a < list1.size(); a++) {
								Map m1 = (Map) list1.get(a);
								Map m2 = (Map) list2.get(a);
								m1.putAll(m2);
							}
							ReportTable desc2 = new ReportTable();
							Bundle b2 = new Bundle();
							b2.putSerializable("data", (Serializable) list1);
							desc2.setArguments(b2);
							t.replace(R.id.page2_1, desc2);
							// commitAllowingStateLoss does not throw if the activity state was
							// already saved, but these fragment changes may then be lost on
							// restore.
							t.commitAllowingStateLoss();
						}
						// The message is shown whenever one is present, even when errCode is "0".
						if (bean1.getErrMsg() != null) {
							toast(bean1.getErrMsg());
						}
						// Only logged-out users reach super.finash here; on the logged-in path the
						// later callbacks call it instead.
						if (!AppUtil.isLogin()) {
							super.finash(result);
						}
					}
				});
		// Logged-out users never get the results and feedback chain, so the last page (the survey)
		// is dropped at once.
		if (!AppUtil.isLogin()) {
			// 需要去除满意度调查
			pageView.removeViewAt(pageView.getChildCount() - 1);
		} else {
			Map paras1 = new HashMap();
			AppUtil.attachParam(paras1);
			paras1.put("Goal", "geneUserResult");
			paras1.put("Version", "01");
			paras1.put("packageCode", packageCode);
			paras1.put("CmdId", "geneResult");
			HttpModuleFactory.PostForF().exec(act, R.string.req, paras1,
					ResultBean.class, new RequestHandlerForProgressDialog() {
						@Override
						public void finash(Object result) {
							bean2 = (ResultBean) result;
							String code = bean2.getErrCode();
							// An empty result list drops the last page. Otherwise entry 0 fills
							// page3_2, and entry 1, if present, fills page4_2.
							if ("0".equals(code)) {
								List list = bean2.getList();
								if (list == null || list.size() <= 0) {
									super.finash(result);
									pageView.removeViewAt(pageView
											.getChildCount() - 1);
								} else {
									FragmentManager f = getSupportFragmentManager();
									FragmentTransaction t = f
											.beginTransaction();
									Map map = (Map) list.get(0);
									ReportLevelThree desc = new ReportLevelThree();
									Bundle b = new Bundle();
									b.putSerializable("data",
											(Serializable) map);
									desc.setArguments(b);
									t.replace(R.id.page3_2, desc);
									if (list.size() > 1) {
										map = (Map) list.get(1);
										ReportLevelThree desc1 = new ReportLevelThree();
										Bundle b1 = new Bundle();
										b1.putSerializable("data",
												(Serializable) map);
										desc1.setArguments(b1);
										t.replace(R.id.page4_2, desc1);
									}
									t.commitAllowingStateLoss();
									Map paras = new HashMap();
									AppUtil.attachParam(paras);
									paras.put("Goal", "userFeedBack");
									paras.put("Version", "01");
									paras.put("CmdId", "getItemStatus");
									paras.put("packageCode", packageCode);
									// String.valueOf turns a missing customerId into the text
									// "null", which is still sent and passed to the feedback
									// fragment.
									final String customerId = String
											.valueOf(((Map) list.get(0))
													.get("customerId"));
									paras.put("customerId", customerId);
									HttpModuleFactory
											.PostForF()
											.exec(act, R.string.req,
													paras,
													ResultBean.class,
													new RequestHandlerForProgressDialog() {

														@Override
														public void finash(
																Object result) {
															super.finash(result);
															bean3 = (ResultBean) result;
															String code = bean3
																	.getErrCode();
															Map m = (Map) bean3
																	.get("data");
															// 如果存在反馈项目，则加载
															if ("0".equals(code)
																	&& m.get("itemList") != null) {
																FragmentManager f = getSupportFragmentManager();
																FragmentTransaction t = f
																		.beginTransaction();
																ReportFeedback desc = new ReportFeedback();
																Bundle b = new Bundle();
																b.putSerializable(
																		"feedback",
																		(Serializable) m);
																b.putString(
																		"customerId",
																		customerId);
																desc.setArguments(b);
																t.replace(
																		R.id.page5_1,
																		desc);
																t.commitAllowingStateLoss();
																((ViewGroup) findViewById(R.id.page5))
																		.setTag(R.id.title,
																				"满意度调查");
															} else {
																pageView.removeViewAt(pageView
																		.getChildCount() - 1);
															}
														}

													});
								}
							} else {
								super.finash(result);
							}
						}
					});
		}
	}

	@Override
	public void autoRo(ViewGroup group) {
		// Returns early when child 0 is already GONE, meaning the card already shows child 1, so
		// it is not spun a second time.
		if (group.getChildAt(0).getVisibility() == ViewGroup.GONE)
			return;
		roToPre(group);
	}

	@Override
	public void roToBack(ViewGroup group) {
		// First half turns 0 to 90 degrees; NextAnimation then hides child 1, shows child 0 and
		// turns from 270 to 360.
		applyRotation(group, group.getChildAt(1), group.getChildAt(0), true,
				0.0F, 90.0F);
	}

	@Override
	public void roToPre(ViewGroup group) {
		// First half turns 360 to 270 degrees; NextAnimation then hides child 0, shows child 1 and
		// turns from 90 to 0.
		applyRotation(group, group.getChildAt(1), group.getChildAt(0), false,
				360.0F, 270.0F);
	}

	private void applyRotation(View mContainer, View v1, View v2,
			boolean desc, float start, float end) {
		// Calculate the center of the container
		final float centerX = mContainer.getWidth() / 2.0f;
		final float centerY = mContainer.getHeight() / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final Ratate3d rotation = new Ratate3d(start, end, centerX, centerY,
				310.0f, true);
		// Each half lasts 500 ms, so a full flip takes one second. fillAfter holds the edge-on end
		// pose until the second half starts, so the old face does not flash back.
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new LinearInterpolator());

		// desc becomes the listener's forward flag, which picks which child is revealed once the
		// card is edge-on.
		rotation.setAnimationListener(new NextAnimation(desc, mContainer, v1,
				v2));

		mContainer.startAnimation(rotation);
	}

	void create(ResultBean bean) {
	}

	@Override
	public void hidFeedBack() {
		// Selects the first page before removing the last, so the current page is never the one
		// being removed.
		pageView.selectItem(0);
		pageView.removeViewAt(pageView.getChildCount() - 1);
	}

	/**
	 * Runs the second half of a flip: when the first rotation ends with the card edge-on, it swaps
	 * which child is visible and rotates the card back to face the user.
	 */
	class NextAnimation implements Animation.AnimationListener {

		boolean forward;
		View container;
		View v1;
		View v2;

		public NextAnimation(boolean forward, View c, View v1, View v2) {
			this.forward = forward;
			this.container = c;
			this.v1 = v1;
			this.v2 = v2;
		}

		@Override
		public void onAnimationEnd(Animation animation) {

			// The centre is measured again here because the container may have been laid out
			// differently since the first half began.
			final float centerX = container.getWidth() / 2.0f;
			final float centerY = container.getHeight() / 2.0f;
			// Forward (from roToBack) reveals v2, which is child 0. Backward (from roToPre)
			// reveals v1, which is child 1.
			if (forward) {
				v1.setVisibility(v1.GONE);
				v2.setVisibility(v2.VISIBLE);
				v2.requestFocus();
				Ratate3d rotation = new Ratate3d(270.0F, 360.0F, centerX,
						centerY, 310.0f, false);
				rotation.setDuration(500);
				rotation.setFillAfter(true);
				// The second half uses an overshoot interpolator, so the card swings slightly past
				// flat before settling; the first half is linear.
				rotation.setInterpolator(new OvershootInterpolator());
				container.startAnimation(rotation);
			} else {
				v2.setVisibility(v2.GONE);
				v1.setVisibility(v1.VISIBLE);
				v1.requestFocus();
				Ratate3d rotation = new Ratate3d(90.0F, 0.0F, centerX, centerY,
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

		@Override
		public void onAnimationStart(Animation animation) {
		}

	}

}
