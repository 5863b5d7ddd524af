/*
 * Shows a genetic fat-risk report as a horizontal pager, filling its pages with fragments built
 * from server responses. onCreate wires a page-change listener that updates the title and dot
 * indicator and flips two-child pages. It then posts a baseInfo request whose checkItemList fills
 * pages 1, 2 and 4 to 8; when the first item has status "2", a follow-up getFatHarms request fills
 * page 3. For logged-in users a geneResult request adds second fragments to pages 4 to 8, then a
 * getItemStatus request fills the survey page; otherwise, or when those return nothing, the last
 * pager child is removed. A flip is a two-half 3D rotation: applyRotation turns the page edge-on,
 * and NextAnimation swaps which of its first two children is visible and turns it back.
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
import org.galnorix.fregment.ReportLevelThreeFat;
import org.galnorix.fregment.ReportLevelTow;
import org.galnorix.fregment.ReportTable;
import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;
import org.galnorix.widget.ActivityTitle;
import org.galnorix.widget.PointView;

/**
 * The survey is taken to be the pager's last child, since every path that hides it removes the
 * last child; pages tagged with status "2" flip between their children 0 and 1.
 */
public class FatReportActivity extends SupportActivity implements ReportActivityInterface {
	HPageView pageView;
	PointView pointView1;
	ViewGroup view1,test1;
	ActivityTitle title;
	/**
	 * Parsed replies of baseInfo, geneResult, getItemStatus and getFatHarms, in that order; each
	 * is set only inside its own request's handler.
	 */
	ResultBean bean1,bean2,bean3,bean4;
	/**
	 * Null when the extra is missing; sent as packageCode to baseInfo, geneResult and
	 * getItemStatus.
	 */
	String packageCode;
	
	// 是否已经登录
	boolean isLogin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		packageCode = getIntent().getStringExtra("packageCode");
		setContentView(R.layout.fat_report);
		title = (ActivityTitle) findViewById(R.id.activity_title);
		pageView = (HPageView) findViewById(R.id.pageView1);
		view1 = (ViewGroup) findViewById(R.id.page1_1);
		pointView1 = (PointView) findViewById(R.id.pointView1);
		// Dots start at page 0 over every child in the layout; the listener recounts children on
		// each change, so pages removed later show up in the dots once the user pages.
		pointView1.resetPoints(0, pageView.getChildCount());
		title.setTitleStyle(true);
		pageView.setOnSelectChangeListener(new HPageView.PageSelectChangeListener() {
			
			@Override
			public void change(int index, View currentView) {
				// Pages 0 and 1 have fixed titles; any other page shows the title tag a response
				// handler set on it, or an empty title when none was set.
				switch (index) {
				case 0:
					title.setTitle("开启我的DNA之旅");
					break;
				case 1:
					title.setTitle("检测项目");
					break;

				default:
					title.setTitle(currentView.getTag(R.id.title)==null?"":(String) currentView.getTag(R.id.title));
					break;
				}
				pointView1.resetPoints(index, pageView.getChildCount());
				ViewGroup currentPage = (ViewGroup) currentView;
				// Both neighbours of the new page are reset; getChildAt gives null past either
				// end, which the null checks cover, e.g. index 0 has no previous page.
				View pre  = pageView.getChildAt(index-1);
				View next = pageView.getChildAt(index+1);
				if (pre!=null) {
					ViewGroup tpre = (ViewGroup)pre;
					// A neighbour is turned back only if it has a status tag and at least two
					// children, because a flip uses children 0 and 1.
					if (tpre.getChildCount()>=2&&tpre.getTag(R.id.status)!=null) {
						autoRo(tpre);
					}
				}
				if (next!=null) {
					ViewGroup tnext = (ViewGroup)next;
					if (tnext.getChildCount()>=2&&tnext.getTag(R.id.status)!=null) {
						autoRo(tnext);
					}
				}
				// Only status "2" flips the page now shown; roToBack leaves child 0 visible, while
				// the neighbours go back to child 1.
				if (currentPage.getTag(R.id.status)!=null&&currentPage.getChildCount()>=2&&"2".equals(currentPage.getTag(R.id.status))) {
					roToBack(currentPage);
				}
			}
		});
		// Common parameters come from AppUtil.attachParam, then the baseInfo command fields are
		// added.
		Map paras = new HashMap();
		AppUtil.attachParam(paras);
		paras.put("Goal", "checkPackage");
		paras.put("Version", "01");
		paras.put("packageCode", packageCode);
		paras.put("CmdId", "baseInfo");
		// Fragments are only built when errCode is "0", but errMsg is toasted whatever the code.
		HttpModuleFactory.PostForF().exec(act, R.string.req, paras, ResultBean.class, new RequestHandlerForProgressDialog() {
			
			@Override
			public void finash(Object result) {
				bean1 = (ResultBean) result;
				String code =  bean1.getErrCode();
				// checkItemList must hold at least six entries: 0 to 4 feed pages 4 to 8 and entry
				// 5 feeds the table on page 2; a shorter list throws IndexOutOfBoundsException.
				if ("0".equals(code)) {
					Map map = bean1.getData();
					
					// 开启dna 之旅
					FragmentManager manager = getSupportFragmentManager();
					// One transaction collects every fragment from this reply and is committed
					// once, after the table fragment is added.
					FragmentTransaction transaction = manager.beginTransaction();
					ReportDescription fragment = new ReportDescription();
					Bundle arguments = new Bundle();
					// A missing packageDesc is passed as an empty string, so the argument is never
					// null.
					arguments.putSerializable("packageDesc", (Serializable)(map.get("packageDesc")==null?"":map.get("packageDesc")));
					fragment.setArguments(arguments);
					transaction.replace(R.id.page1_1,fragment );
					// 检测项目/风险
					List<Map> list = (List<Map>) map.get("checkItemList");
					// 检测风险评估
					Map page4Map = list.get(0);
					//设置检测项目name
					{
						ViewGroup page = (ViewGroup) findViewById(R.id.page4);
						// Status "2" on the first item both marks page 4 as flippable and triggers
						// getFatHarms, whose reply fills page 3; any other status removes page 3,
						// shifting later page indexes down by one.
						if ("2".equals(page4Map.get("status"))) {
							page.setTag(R.id.status, "2");
							Map paras = new HashMap();
							AppUtil.attachParam(paras);
							paras.put("Goal", "checkPackage");
							paras.put("Version", "01");
							paras.put("CmdId", "getFatHarms");
							// This nested request opens its own transaction on the same manager
							// and commits it separately.
							HttpModuleFactory.PostForF().exec(act, R.string.req, paras, ResultBean.class, new RequestHandlerForProgressDialog() {
								
								@Override
								public void finash(Object result) {
									super.finash(result);
									bean4 = (ResultBean) result;
									ReportLevelThreeFat fragment = new ReportLevelThreeFat();
									Bundle arguments = new Bundle();
									arguments.putSerializable("data", bean4);
									fragment.setArguments(arguments);
									FragmentTransaction transaction = manager.beginTransaction();
									// commitAllowingStateLoss lets the commit go through even if
									// the activity state was already saved when the reply arrives.
									transaction.replace(R.id.page3_1,fragment);
									transaction.commitAllowingStateLoss();
									((ViewGroup) findViewById(R.id.page3)).setTag(R.id.title, "最基因的肥胖风险");
								}
							});
						}else{
							pageView.removeView(pageView.findViewById(R.id.page3));
						}
						// Set for either status, so the listener's default case shows
						// checkItemName as page 4's title.
						page.setTag(R.id.title, page4Map.get("checkItemName"));
					}
					ReportLevelTow fragment4 = new ReportLevelTow();
					Bundle arguments4 = new Bundle();
					arguments4.putSerializable("data", (Serializable)page4Map);
					fragment4.setArguments(arguments4);
					transaction.replace(R.id.page4_1, fragment4);
					
					Map page5Map = list.get(1);
					ViewGroup page5 = (ViewGroup) findViewById(R.id.page5);
					// Pages 5 to 8 follow page 4's rule without the extra request: status "2"
					// marks the page for flipping and checkItemName becomes its title.
					if ("2".equals(page5Map.get("status"))) {
						page5.setTag(R.id.status, "2");
					}
					page5.setTag(R.id.title, page5Map.get("checkItemName"));
					ReportLevelTow fragment5 = new ReportLevelTow();
					Bundle arguments5 = new Bundle();
					arguments5.putSerializable("data", (Serializable)page5Map);
					fragment5.setArguments(arguments5);
					transaction.replace(R.id.page5_1, fragment5);
					
					Map page6Map = list.get(2);
					ViewGroup page6 = (ViewGroup) findViewById(R.id.page6);
					if ("2".equals(page6Map.get("status"))) {
						page6.setTag(R.id.status, "2");
					}
					page6.setTag(R.id.title, page6Map.get("checkItemName"));
					ReportLevelTow fragment6 = new ReportLevelTow();
					Bundle arguments6 = new Bundle();
					arguments6.putSerializable("data", (Serializable)page6Map);
					fragment6.setArguments(arguments6);
					transaction.replace(R.id.page6_1, fragment6);
					
					Map page7Map = list.get(3);
					ViewGroup page7 = (ViewGroup) findViewById(R.id.page7);
					if ("2".equals(page7Map.get("status"))) {
						page7.setTag(R.id.status, "2");
					}
					page7.setTag(R.id.title, page7Map.get("checkItemName"));
					ReportLevelTow fragment7 = new ReportLevelTow();
					Bundle arguments7 = new Bundle();
					arguments7.putSerializable("data", (Serializable)page7Map);
					fragment7.setArguments(arguments7);
					transaction.replace(R.id.page7_1, fragment7);
					
					Map page8Map = list.get(4);
					ViewGroup page8 = (ViewGroup) findViewById(R.id.page8);
					if ("2".equals(page8Map.get("status"))) {
						page8.setTag(R.id.status, "2");
					}
					page8.setTag(R.id.title, page8Map.get("checkItemName"));
					ReportLevelTow fragment8 = new ReportLevelTow();
					Bundle arguments8 = new Bundle();
					arguments8.putSerializable("data", (Serializable)page8Map);
					fragment8.setArguments(arguments8);
					transaction.replace(R.id.page8_1, fragment8);
					
					// 合并结果与结果类型,生成表格数据
					Map page3Map = list.get(5);
					// Both lists come from the sixth item and are paired by index.
					List<Map> resultList = (List<Map>) page3Map.get("resultList");
					List<Map> resultTypeList = (List<Map>) page3Map.get("resultTypeList");
					// The loop runs over resultList, so resultTypeList needs at least as many
					// entries; extra type entries are ignored.
					for (int i = 0; i < resultList.size(); i++) {
						Map temp = resultList.get(i);
						Map temp1 = resultTypeList.get(i);
						// putAll writes the type map into the result map in place, and on a shared
						// key the type value wins; e.g. {a=1} merged with {a=2, b=3} gives {a=2,
						// b=3}.
						temp.putAll(temp1);
					}
					ReportTable fragment2 = new ReportTable();
					Bundle arguments1 = new Bundle();
					arguments1.putSerializable("data", (Serializable)resultList);
					fragment2.setArguments(arguments1);
					transaction.replace(R.id.page2_1, fragment2);
					// Commits the description, the five item pages and the table together.
					transaction.commitAllowingStateLoss();
					
				}
				if (bean1.getErrMsg()!=null) {
					toast(bean1.getErrMsg());
				}
				// This handler's base finash runs only for logged-out users; on the logged-in path
				// it is called from the geneResult and getItemStatus handlers instead.
				if (!AppUtil.isLogin()) {
					super.finash(result);
				}
			}
		});
		
		// Runs right after the baseInfo request is issued, not inside its handler.
		if(!AppUtil.isLogin()){
			  //隐藏用户调查页面
			pageView.removeViewAt(pageView.getChildCount()-1);
		  }else{
			    // 登陆成功获取结果
				Map mapParam1 = new HashMap();
				AppUtil.attachParam(mapParam1);
				mapParam1.put("Goal", "geneUserResult");
				mapParam1.put("Version", "01");
				mapParam1.put("packageCode", packageCode);
				mapParam1.put("CmdId", "geneResult");
				// An empty or null list hides the survey page and ends the chain; a non-zero
				// errCode only calls super.finash and leaves the survey page in place.
				HttpModuleFactory.PostForF().exec(act, R.string.req,mapParam1,ResultBean.class, new RequestHandlerForProgressDialog() {
					
					@Override
					public void finash(Object result) {
						bean2 = (ResultBean) result;
						String code = bean2.getErrCode();
						if("0".equals(code)){
							List<Map> list = bean2.getList();
							if(list==null||list.size()<=0){
								super.finash(result);
								// 不显示用户调查页面
								pageView.removeViewAt(pageView.getChildCount()-1);
								return;
							}
							FragmentManager manager = getSupportFragmentManager();
							FragmentTransaction transaction = manager.beginTransaction();
							// Entries 0 to 4 go onto page4_2 to page8_2, as far as the list goes.
							Map page4_2_1Map = list.get(0);
							ReportLevelThree fragment4 = new ReportLevelThree();
							Bundle arguments4 = new Bundle();
							arguments4.putSerializable("data", (Serializable)page4_2_1Map);
							fragment4.setArguments(arguments4);
							transaction.replace(R.id.page4_2, fragment4);
							
							// E.g. a list of three entries fills page4_2, page5_2 and page6_2 and
							// leaves pages 7 and 8 without a second fragment.
							if (list.size() > 1) {
								Map page5_2_1Map = list.get(1);
								ReportLevelThree fragment5 = new ReportLevelThree();
								Bundle arguments5 = new Bundle();
								arguments5.putSerializable("data", (Serializable)page5_2_1Map);
								fragment5.setArguments(arguments5);
								transaction.replace(R.id.page5_2, fragment5);
							}
							
							if (list.size() > 2) {
								Map page6_2_1Map = list.get(2);
								ReportLevelThree fragment6 = new ReportLevelThree();
								Bundle arguments6 = new Bundle();
								arguments6.putSerializable("data", (Serializable)page6_2_1Map);
								fragment6.setArguments(arguments6);
								transaction.replace(R.id.page6_2, fragment6);
							}
							
							if (list.size() > 3) {
								Map page7_2_1Map = list.get(3);
								ReportLevelThree fragment7 = new ReportLevelThree();
								Bundle arguments7 = new Bundle();
								arguments7.putSerializable("data", (Serializable)page7_2_1Map);
								fragment7.setArguments(arguments7);
								transaction.replace(R.id.page7_2, fragment7);
							}
							
							if (list.size() > 4) {
								Map page8_2_1Map = list.get(4);
								ReportLevelThree fragment8 = new ReportLevelThree();
								Bundle arguments8 = new Bundle();
								arguments8.putSerializable("data", (Serializable)page8_2_1Map);
								fragment8.setArguments(arguments8);
								transaction.replace(R.id.page8_2, fragment8);
							}
							
							// Committed before the survey request is sent, so the result fragments
							// never wait on it.
							transaction.commitAllowingStateLoss();
							// 获取调查项目
							Map param = new HashMap();
							AppUtil.attachParam(param);
							param.put("Goal", "userFeedBack");
							param.put("Version", "01");
							param.put("CmdId", "getItemStatus");
							param.put("packageCode", packageCode);
							// customerId comes from the first entry only; String.valueOf turns a
							// missing value into the text "null".
							final String customerId = String.valueOf(list.get(0).get("customerId"));
							param.put("customerId",customerId);
							HttpModuleFactory.PostForF().exec(act, R.string.req,param,ResultBean.class, new RequestHandlerForProgressDialog() {
								
								@Override
								public void finash(Object result) {
									super.finash(result);
									bean3 = (ResultBean) result;
									String code = bean3.getErrCode();
									// The survey is shown only when errCode is "0" and data
									// carries an itemList; the whole data map goes to
									// ReportFeedback together with customerId.
									Map map = (Map) bean3.get("data");
									if ("0".equals(code)&&map.get("itemList")!=null) {
										// 获取用户调查
										FragmentManager manager = getSupportFragmentManager();
										FragmentTransaction transaction = manager.beginTransaction();
										ReportFeedback feedback = new ReportFeedback();
										Bundle arg = new Bundle();
										arg.putSerializable("feedback", (Serializable)map);
										arg.putString("customerId", customerId);
										feedback.setArguments(arg);
										transaction.replace(R.id.page9_1, feedback);
										transaction.commitAllowingStateLoss();
										((ViewGroup) findViewById(R.id.page9)).setTag(R.id.title, "满意度调查");
									}else{
										// 不显示用户调查页面
										pageView.removeViewAt(pageView.getChildCount()-1);
									}
								}
							});
						} else {
							super.finash(result);
						}
					}
				});
			  
			 
		  }
	}
	
	void create(ResultBean bean){
	}

	@Override
	public void autoRo(ViewGroup page) {
		// Turns a page back only while child 0 is showing, so a page already on child 1 is not
		// flipped again.
		if (page.getChildAt(0).getVisibility()!=View.GONE) {
			roToPre(page);
		}
	}

	@Override
	public void roToBack(ViewGroup page) {
		// Child 1 goes in as pre and child 0 as next: the first half turns from 0 to 90 degrees,
		// then NextAnimation hides child 1, shows child 0 and turns from 270 to 360.
		View pre = page.getChildAt(1);
		View next = page.getChildAt(0);
		applyRotation(page,pre,next,true,0,90);
	}

	@Override
	public void roToPre(ViewGroup page) {
		View pre = page.getChildAt(1);
		View next = page.getChildAt(0);
		// The reverse path: 360 to 270, then child 0 is hidden, child 1 shown and the page turns
		// from 90 back to 0.
		applyRotation(page,pre,next,false,360,270);
	}
	
	@Override
	public void hidFeedBack() {
		// Jumps to page 0 before dropping the last child, the survey page.
		pageView.selectItem(0);
		pageView.removeViewAt(pageView.getChildCount()-1);
	}
	
	/**
	 * Listener for the first half of a flip; backward selects which view stays visible, v2 when
	 * true and v1 when false, and only onAnimationEnd acts.
	 */
	class NextAnimation implements Animation.AnimationListener{
		boolean backward;
		View container,v1,v2;
		public NextAnimation(boolean backward,View container,View v1,View v2){
			this.backward = backward;
			this.container = container;
			this.v1 = v1;
			this.v2 = v2;
		}
		@Override
		public void onAnimationStart(Animation arg0) {}
		@Override
		public void onAnimationRepeat(Animation arg0) {}
		@Override
		public void onAnimationEnd(Animation arg0) {
			// The center is taken again from the container's current size, so the second half
			// pivots on the same point as the first while the size is unchanged.
			float centerX = container.getWidth() / 2.0F;
			float centerY = container.getHeight() / 2.0F;
			Ratate3d rotation = null;
			if (backward) {
				v1.setVisibility(View.GONE);
				v2.setVisibility(View.VISIBLE);
				v2.requestFocus();

				// The overshoot interpolator makes the page swing slightly past its rest angle
				// before settling; at 500 ms per half, a full flip takes about one second.
				rotation = new Ratate3d(270, 360, centerX, centerY, 310, false);
				rotation.setDuration(500);
				rotation.setFillAfter(true);
				rotation.setInterpolator(new OvershootInterpolator());
				container.startAnimation(rotation);
			} else {
				v2.setVisibility(View.GONE);
				v1.setVisibility(View.VISIBLE);
				v1.requestFocus();

				rotation = new Ratate3d(90, 0, centerX, centerY, 310, false);
				rotation.setDuration(500);
				rotation.setFillAfter(true);
				rotation.setInterpolator(new OvershootInterpolator());
				container.startAnimation(rotation);
			}
		}
		
	}
	/**
	 * Starts the first half of a flip: a 500 ms linear Ratate3d from start to end about the
	 * container's center, with 310 and true as the remaining arguments, where the second half
	 * passes 310 and false.
	 */
	private void applyRotation(View mContainer,View pre,View next, boolean backward,float start,float end) {

		// Find the center of the container
		float centerX = mContainer.getWidth() / 2.0F;
		float centerY = mContainer.getHeight() / 2.0F;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		Ratate3d rotation = new Ratate3d(start, end, centerX, centerY,
				310, true);
		rotation.setDuration(500);
		// Fill-after keeps the end angle applied once this half finishes, so the page stays
		// edge-on until the second half starts.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new LinearInterpolator());
		// The listener chains the second half, so children are swapped only after this half has
		// ended.
		rotation.setAnimationListener(new NextAnimation(backward,mContainer,pre,next));

		mContainer.startAnimation(rotation);
	}
}
