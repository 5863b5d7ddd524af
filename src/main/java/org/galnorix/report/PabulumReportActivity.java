/*
 * Shows a multi-page gene report for one package code in a horizontal pager, filling page
 * containers with fragments built from server responses. onCreate reads the package code and wires
 * a page-change listener that updates the title and dot indicator and flips pages. It then posts a
 * checkPackage request whose response fills the description, the table and the upper item
 * fragments. For logged-in users a geneResult request fills the lower item fragments and, on a
 * non-empty result, chains a getItemStatus request that either adds the feedback fragment or drops
 * the last page. Flippable pages are ViewGroups with at least two children, and applyRotation with
 * NextAnimation turns them in two halves, swapping the visible child at the midpoint.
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

public class PabulumReportActivity extends SupportActivity implements
		ReportActivityInterface {
	HPageView pageView;
	ViewGroup view1;
	PointView pointView1;

	ViewGroup test1;
	String packageCode;
	ActivityTitle title;
	/**
	 * Last parsed responses of the checkPackage, geneResult and getItemStatus requests
	 * respectively; each is set in its own handler before being read there.
	 */
	ResultBean bean1, bean2, bean3;

	void create(ResultBean bean) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sent as packageCode in all three requests; null if the intent lacks the extra.
		packageCode = getIntent().getStringExtra("packageCode");
		setContentView(R.layout.pabulum_report);
		title = (ActivityTitle) findViewById(R.id.activity_title);
		pageView = (HPageView) findViewById(R.id.pageView1);
		view1 = (ViewGroup) findViewById(R.id.page1_1);

		pointView1 = (PointView) findViewById(R.id.pointView1);
		// The point count is taken before any page removal below; the listener recomputes it from
		// the live child count on each change, so a removed last page shows on the next selection.
		pointView1.resetPoints(0, pageView.getChildCount());

		pageView.setOnSelectChangeListener(new HPageView.PageSelectChangeListener() {

			@Override
			public void change(int position, View view) {
				// Titles are fixed for positions 0 to 7; any other position keeps the current
				// title.
				switch (position) {
				case 0:
					title.setTitle("开启我的DNA之旅");
					break;
				case 1:
					title.setTitle("检测项目");
					break;
				case 2:
					title.setTitle("钙吸收能力");
					break;
				case 3:
					title.setTitle("维生素E需求");
					break;
				case 4:
					title.setTitle("叶酸需求");
					break;
				case 5:
					title.setTitle("铁吸收能力");
					break;
				case 6:
					title.setTitle("盐代谢能力");
					break;
				case 7:
					title.setTitle("满意度反馈");
					break;

				default:
					break;
				}
				pointView1.resetPoints(position, pageView.getChildCount());

				ViewGroup page = (ViewGroup) view;
				// getChildAt returns null for indexes out of range, so prev is null at position 0
				// and next is null on the last page; the null checks below cover both ends.
				ViewGroup prev = (ViewGroup) pageView
						.getChildAt(position - 1);
				ViewGroup next = (ViewGroup) pageView
						.getChildAt(position + 1);
				if (prev != null) {
					// A neighbour that can flip and carries a status tag is passed to autoRo,
					// which only acts while child 0 is showing, so leaving a flipped page turns it
					// back to child 1.
					if (prev.getChildCount() >= 2
							&& prev.getTag(R.id.status) != null) {
						autoRo(prev);
					}
				}
				if (next != null) {
					if (next.getChildCount() >= 2 && next.getTag(R.id.status) != null) {

						autoRo(next);
					}
				}
				// Only a page whose status tag is "2" flips on arrival to show child 0; that tag
				// is set from checkItemList below.
				if (page.getTag(R.id.status) != null
						&& page.getChildCount() >= 2
						&& "2".equals(page.getTag(R.id.status))) {
					roToBack(page);
				}
			}
		});

		// First request, checkPackage/baseInfo: attachParam adds the common parameters before the
		// specific ones are put.
		Map<String, Object> paras = new HashMap<String, Object>();
		AppUtil.attachParam(paras);
		paras.put("Goal", "checkPackage");
		paras.put("Version", "01");
		paras.put("packageCode", packageCode);
		paras.put("CmdId", "baseInfo");
		HttpModuleFactory.PostForF().exec(act, R.string.req, paras, ResultBean.class,
				new RequestHandlerForProgressDialog() {
					@Override
					public void finash(Object result) {
						bean1 = (ResultBean) result;

						String code = bean1.getErrCode();
						// On errCode "0" the data map drives one transaction for pages 1 to 7; any
						// other code skips all fragment setup but still shows errMsg.
						if ("0".equals(code)) {
							Map<String, Object> map = (Map<String, Object>) bean1
									.getData();
							FragmentManager manager = getSupportFragmentManager();
							FragmentTransaction transaction = manager
									.beginTransaction();
							ReportDescription f = new ReportDescription();
							Bundle bundle = new Bundle();
							// A missing packageDesc is replaced by an empty string, so the
							// fragment always gets a Serializable argument.
							bundle.putSerializable(
									"packageDesc",
									(Serializable) (map.get("packageDesc") != null ? map
											.get("packageDesc") : ""));
							f.setArguments(bundle);
							transaction.replace(R.id.page1_1, f);

							// checkItemList needs at least six entries: indexes 0 to 4 feed pages
							// 3 to 7 and index 5 feeds the table; a shorter list throws
							// IndexOutOfBoundsException.
							List<Map<String, Object>> list = (List<Map<String, Object>>) map
									.get("checkItemList");
							Map<String, Object> map_child1 = list.get(0);
							ViewGroup page3 = (ViewGroup) findViewById(R.id.page3);
							// Marks the page to flip on arrival; status is compared with the
							// string "2", so a numeric 2 would not match.
							if ("2".equals(map_child1.get("status"))) {
								page3.setTag(R.id.status, "2");
							}

							ReportLevelTow report3 = new ReportLevelTow();
							Bundle bundle1 = new Bundle();
							bundle1.putSerializable("data",
									(Serializable) map_child1);
							report3.setArguments(bundle1);
							transaction.replace(R.id.page3_1, report3);

							Map<String, Object> map_child2 = list.get(1);
							ViewGroup page4 = (ViewGroup) findViewById(R.id.page4);
							if ("2".equals(map_child2.get("status"))) {
								page4.setTag(R.id.status, "2");
							}

							ReportLevelTow report4 = new ReportLevelTow();
							Bundle bundle2 = new Bundle();
							bundle2.putSerializable("data", (Serializable) map_child2);
							report4.setArguments(bundle2);
							transaction.replace(R.id.page4_1, report4);

							Map<String, Object> map_child3 = list.get(2);
							ViewGroup page5 = (ViewGroup) findViewById(R.id.page5);
							if ("2".equals(map_child3.get("status"))) {
								page5.setTag(R.id.status, "2");
							}

							ReportLevelTow report5 = new ReportLevelTow();
							Bundle bundle3 = new Bundle();
							bundle3.putSerializable("data", (Serializable) map_child3);
							report5.setArguments(bundle3);
							transaction.replace(R.id.page5_1, report5);

							Map<String, Object> map_child4 = list.get(3);
							ViewGroup page6 = (ViewGroup) findViewById(R.id.page6);
							if ("2".equals(map_child4.get("status"))) {
								page6.setTag(R.id.status, "2");
							}

							ReportLevelTow report6 = new ReportLevelTow();
							Bundle bundle5 = new Bundle();
							bundle5.putSerializable("data", (Serializable) map_child4);
							report6.setArguments(bundle5);
							transaction.replace(R.id.page6_1, report6);

							Map<String, Object> map_child5 = list.get(4);
							ViewGroup page7 = (ViewGroup) findViewById(R.id.page7);
							if ("2".equals(map_child5.get("status"))) {
								page7.setTag(R.id.status, "2");
							}

							ReportLevelTow report7 = new ReportLevelTow();
							Bundle bundle6 = new Bundle();
							bundle6.putSerializable("data", (Serializable) map_child5);
							report7.setArguments(bundle6);
							transaction.replace(R.id.page7_1, report7);
							
							Map<String, Object> map_child6 = list.get(5);
							// The two lists are merged by position: entry i of resultTypeList is
							// copied into entry i of resultList, its keys overwriting equal keys.
							// resultTypeList needs at least as many entries as resultList; for
							// example 3 results and 2 types fail at i = 2.
							List<Map<String, Object>> l1=(List<Map<String, Object>>) map_child6.get("resultList");
							List<Map<String, Object>> l2=(List<Map<String, Object>>) map_child6.get("resultTypeList");
							for(int i=0;i<l1.size();i++){
								Map<String, Object> m1=l1.get(i);
								Map<String, Object> m2=l2.get(i);
								m1.putAll(m2);
							}

							ReportTable table = new ReportTable();
							Bundle bundle7 = new Bundle();
							bundle7.putSerializable("data", (Serializable) (l1));
							table.setArguments(bundle7);
							transaction.replace(R.id.page2_1, table);


							// commitAllowingStateLoss lets the commit go through even if the
							// activity state was already saved when the response arrives, where
							// commit would throw.
							transaction.commitAllowingStateLoss();
						}
						if (bean1.getErrMsg() != null) {
							toast(bean1.getErrMsg());
						}
						// For a logged-in user the base finash is not called in this handler; it
						// is left to the geneResult handler chain.
						if (!AppUtil.isLogin()) {
							super.finash(result);

						}

					}
				});
		// Users not logged in get no geneResult request and lose the last page at once, before the
		// checkPackage response arrives.
		if(!AppUtil.isLogin()){
		
			pageView.removeViewAt(pageView.getChildCount()-1);
		} else {
		Map<String, Object> paras1 = new HashMap<String, Object>();
		AppUtil.attachParam(paras1);
		paras1.put("Goal", "geneUserResult");
		paras1.put("Version", "01");
		paras1.put("packageCode", packageCode);
		paras1.put("CmdId", "geneResult");
		HttpModuleFactory.PostForF().exec(act, R.string.req, paras1, ResultBean.class,
				new RequestHandlerForProgressDialog() {
					@Override
					public void finash(Object result) {
						bean2 = (ResultBean) result;
						String code = bean2.getErrCode();
						if ("0".equals(code)) {
							List<Map<String, Object>> list = bean2.getList();
							// An empty or missing result list ends the chain: base finash runs and
							// the last page is removed, so no getItemStatus request is sent.
							if (list == null||list.size()<=0) {
								super.finash(result);
								pageView.removeViewAt(pageView.getChildCount()-1);
								return;
							}
							
							FragmentManager manager = getSupportFragmentManager();
							FragmentTransaction transaction = manager
									.beginTransaction();
							
							// geneResult fills the lower part of pages 3 to 7 in order, as far as
							// the list goes.
							Map<String, Object> map_child1 = list.get(0);
							ReportLevelThree report3 = new ReportLevelThree();
							Bundle bundle1 = new Bundle();
							bundle1.putSerializable("data",
									(Serializable) map_child1);
							report3.setArguments(bundle1);
							transaction.replace(R.id.page3_2, report3);

							// Each further page is filled only if the list reaches it; for example
							// a list of 3 fills page3_2, page4_2 and page5_2 and leaves pages 6
							// and 7 without a lower fragment.
							if (list.size() > 1) {
								Map<String, Object> map_child2 = list.get(1);

								ReportLevelThree report4 = new ReportLevelThree();
								Bundle bundle2 = new Bundle();
								bundle2.putSerializable("data", (Serializable) map_child2);
								report4.setArguments(bundle2);
								transaction.replace(R.id.page4_2, report4);
							}

							if (list.size() > 2) {
								Map<String, Object> map_child3 = list.get(2);

								ReportLevelThree report5 = new ReportLevelThree();
								Bundle bundle3 = new Bundle();
								bundle3.putSerializable("data", (Serializable) map_child3);
								report5.setArguments(bundle3);
								transaction.replace(R.id.page5_2, report5);
							}

							if (list.size() > 3) {
								Map<String, Object> map_child4 = list.get(3);
								ReportLevelThree report6 = new ReportLevelThree();
								Bundle bundle5 = new Bundle();
								bundle5.putSerializable("data", (Serializable) map_child4);
								report6.setArguments(bundle5);
								transaction.replace(R.id.page6_2, report6);
							}

							if (list.size() > 4) {
								Map<String, Object> map_child5 = list.get(4);
								ReportLevelThree report7 = new ReportLevelThree();
								Bundle bundle6 = new Bundle();
								bundle6.putSerializable("data", (Serializable) map_child5);
								report7.setArguments(bundle6);
								transaction.replace(R.id.page7_2, report7);
							}

							transaction.commitAllowingStateLoss();
							
							Map<String, Object> paras = new HashMap<String, Object>();
							AppUtil.attachParam(paras);
							paras.put("Goal", "userFeedBack");
							paras.put("Version", "01");
							paras.put("CmdId", "getItemStatus");
							paras.put("packageCode", packageCode);
							// customerId comes from the first geneResult entry; String.valueOf
							// turns a missing value into the text "null". It is final so the
							// nested handler can pass it to the feedback fragment.
							final String customerId=String.valueOf(list.get(0).get("customerId"));
							paras.put("customerId", customerId);
							HttpModuleFactory
									.PostForF()
									.exec(act,
											R.string.req,
											paras,
											ResultBean.class,
											new RequestHandlerForProgressDialog() {
												@Override
												public void finash(Object result) {
													super.finash(result);
													bean3 = (ResultBean) result;
													String code = bean3
															.getErrCode();
													Map<String, Object> map = (Map<String, Object>) bean3.get("data");
													// Feedback is shown only for errCode "0" with a
													// non-null itemList; otherwise the last page is
													// removed, as for users not logged in.
													if ("0".equals(code)&& map.get("itemList")!=null) {
														FragmentManager manager = getSupportFragmentManager();
														FragmentTransaction transaction = manager
																.beginTransaction();
														ReportFeedback feedback = new ReportFeedback();
														Bundle bundle = new Bundle();
														bundle.putSerializable("feedback", (Serializable) map);
														bundle.putString("customerId", customerId);
														feedback.setArguments(bundle);
														transaction.replace(R.id.page8_1, feedback);
														transaction.commitAllowingStateLoss();
												}else{
													pageView.removeViewAt(pageView.getChildCount()-1);
												}
												}
											});

						} else {
							// On a non-"0" geneResult code only the base finash runs; the last
							// page stays and no status request is made.
							super.finash(result);
						}

					}
				});
		}
	}

	/**
	 * Second half of a flip: when the first rotation ends, it swaps the visible child and rotates
	 * the container the rest of the way, so the swap happens while the container is edge-on at 90
	 * or 270 degrees.
	 */
	class NextAnimation implements Animation.AnimationListener {
		boolean descending;
		View container, v1, v2;

		public NextAnimation(boolean descending, View container, View view1,
				View view2) {
			this.descending = descending;
			this.container = container;
			this.v1 = view1;
			this.v2 = view2;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// The center is read again here, from the container's size at the end of the first
			// half.
			float centerX = container.getWidth() / 2.0f;
			float centerY = container.getHeight() / 2.0f;
			Ratate3d rotation;
			// Descending hides v1, shows v2 and finishes 270 to 360; otherwise it hides v2, shows
			// v1 and finishes 90 to 0. Both halves take 500 ms; this half uses an overshoot
			// interpolator, the first half a linear one.
			if (descending) {
				v1.setVisibility(View.GONE);
				v2.setVisibility(View.VISIBLE);
				v2.requestFocus();
				rotation = new Ratate3d(270.0f, 360.0f, centerX, centerY, 310.0f, false);
				rotation.setDuration(500);
				rotation.setFillAfter(true);
				rotation.setInterpolator(new OvershootInterpolator());
				container.startAnimation(rotation);
			} else {
				v2.setVisibility(View.GONE);
				v1.setVisibility(View.VISIBLE);
				v1.requestFocus();
				rotation = new Ratate3d(90.0f, 0.0f, centerX, centerY, 310.0f, false);
				rotation.setDuration(500);
				rotation.setFillAfter(true);
				rotation.setInterpolator(new OvershootInterpolator());
				container.startAnimation(rotation);
			}
		}
	}

	@Override
	public void roToBack(ViewGroup page) {
		// Passes child 1 as firstView and child 0 as secondView with descending true: rotate 0 to
		// 90, then hide child 1, show child 0 and rotate 270 to 360.
		applyRotation(page, page.getChildAt(1),
				page.getChildAt(0), true, 0, 90);
	}

	@Override
	public void roToPre(ViewGroup page) {
		// Reverse of roToBack: rotate 360 to 270, then hide child 0, show child 1 and rotate 90 to
		// 0.
		applyRotation(page, page.getChildAt(1),
				page.getChildAt(0), false, 360, 270);

	}

	@Override
	public void autoRo(ViewGroup page) {
		// Flips back only while child 0 is not GONE, so calling it on a page already showing child
		// 1 does nothing.
		if(page.getChildAt(0).getVisibility()!=View.GONE){
			roToPre(page);
		}
		
	}

	private void applyRotation(View mContainer, View firstView,
			View secondView, boolean descending, float start, float end) {
		// 计算中心点
		final float centerX = mContainer.getWidth() / 2.0f;
		final float centerY = mContainer.getHeight() / 2.0f;
		Ratate3d rotation = new Ratate3d(start, end, centerX, centerY, 310.0f,
				true);
		rotation.setDuration(500);
		// setFillAfter holds the end angle until NextAnimation starts the second half on the same
		// container.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new LinearInterpolator());
		rotation.setAnimationListener(new NextAnimation(descending, mContainer,
				firstView, secondView));
		mContainer.startAnimation(rotation);
	}

	@Override
	public void hidFeedBack() {
		// Selects page 0 before removing the last page, so the removed page is not the selected
		// one.
		pageView.selectItem(0);
		pageView.removeViewAt(pageView.getChildCount()-1);
	}
}
