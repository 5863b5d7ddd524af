/*
 * Home screen that reloads its content from the server on every resume. The swipe spinner is
 * turned on and two requests run in a chain. "indexPage" fills the user status, physique and
 * acquired fragments. Its callback then issues "getResult", which fills the five report fragments
 * plus the "more" fragment from paired result and status lists. The spinner is cleared only when
 * the second response arrives. The activity also enables push messages, sets up feedback, and asks
 * for confirmation before leaving on the back key.
 */
package org.galnorix;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.fregment.AcquiredReport;
import org.galnorix.fregment.AllergyReport;
import org.galnorix.fregment.FatReport;
import org.galnorix.fregment.FoodReport1;
import org.galnorix.fregment.MoreReport;
import org.galnorix.fregment.PabulumReport;
import org.galnorix.fregment.PhysiqueReport;
import org.galnorix.fregment.StructReport;
import org.galnorix.fregment.UserStatusReport;
import org.galnorix.fregment.UserStatusReport1;
import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.DefaultRequestHandler;
import org.galnorix.widget.ActivityTitle;
import org.galnorix.widget.ConfirmDialog;

/**
 * 主页
 */
public class MainActivity extends SupportActivity implements
		SwipeRefreshLayout.OnRefreshListener {
	SwipeRefreshLayout refresh;
	FragmentManager manager;
	FeedbackAgent fb;
	ActivityTitle activity_title12;
	
	//系统状态
	UserStatusReport userStatus;
	PhysiqueReport physique;
	AcquiredReport acquiredReport;
	//报告
	FatReport fatreport;
	FoodReport1  foodreport;
	PabulumReport pabulumreport;
	AllergyReport allergyreport;
	StructReport structreport;
	MoreReport morereport;
	

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
	}

	/**
	 * 意见反馈
	 */
	private void setUpUmengFeedback() {
		// Syncs the feedback conversation and enables audio feedback on the calling thread.
		// updateUserInfo runs on a separate, unmanaged thread.
		fb = new FeedbackAgent(this);
		// 同步会话
		fb.sync();

		// 开启语音反馈
		fb.openAudioFeedback();

		// 更新用户信息
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				fb.updateUserInfo();
			}
		});
		thread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Push is enabled on every creation of this activity.
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		manager = getSupportFragmentManager();
		setContentView(R.layout.main_activity);
		refresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		refresh.setColorSchemeResources(R.color.color1, R.color.color2,
				R.color.color3, R.color.color4);
		refresh.setOnRefreshListener(this);

		setUpUmengFeedback();

		activity_title12 = (ActivityTitle) findViewById(R.id.activity_title12);

		// The title's action button opens the feedback screen through a new agent rather than the
		// fb field.
		activity_title12.bindAction(R.drawable.service,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						new FeedbackAgent(act).startFeedbackActivity();
					}
				});
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
	}

	@Override
	public boolean onKeyUp(final int keyCode, final KeyEvent event) {
		// The back key is handled on key-up. Returning true consumes it, so the default back
		// behaviour never runs; the app exits only through the dialog's OK button, which calls
		// AppUtil.exit.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			final ConfirmDialog confirm = new ConfirmDialog(act,
					R.layout.confirm_dialog);
			confirm.setTitle("提示");
			confirm.setMessage("主人您确定要离开我吗？");
			confirm.show();
			confirm.setOkButtonClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppUtil.exit(act);
					confirm.dismiss();
				}
			});
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The spinner is switched on by hand because calling onRefresh directly does not show it.
		// Since this runs in onResume, returning from any other screen reloads the whole page.
		refresh.setRefreshing(true);
		onRefresh();
		
	}

	@Override
	public void onRefresh() {
		Map<String, Object> paras = new HashMap<String, Object>();
		AppUtil.attachParam(paras);
		paras.put("Goal", "checkPackage");
		paras.put("Version", "01");
		paras.put("CmdId", "indexPage");
		HttpModuleFactory.PostForF().exec(act, R.string.req, paras,
				ResultBean.class, new DefaultRequestHandler() {
					@Override
					public void finash(Object result) {
						ResultBean data = (ResultBean) result;
						String code = data.getErrCode();
						if ("0".equals(code)) {
							// A single transaction replaces all three top fragments, so they
							// appear together.
							FragmentTransaction transaction=manager.beginTransaction();
							Map<String, Object> resultMap = data.getData();
							Map<String, Object> userInfoMap = (Map<String, Object>) resultMap
									.get("userInfo");
							Bundle bu0=new Bundle();
							// A logged-out user gets UserStatusReport1 with no arguments; userInfo
							// is passed only when logged in.
							if(!AppUtil.isLogin()){
								UserStatusReport1 userReport1=new UserStatusReport1();
								transaction.replace(R.id.fragment_userStatus, userReport1);
							}else{
								userStatus=new UserStatusReport();
								bu0.putSerializable("userInfo", (Serializable) userInfoMap);
								userStatus.setArguments(bu0);
								transaction.replace(R.id.fragment_userStatus, userStatus);
							}
							Map<String, Object> cordsMap=(Map<String, Object>) resultMap.get("cords");
							physique=new PhysiqueReport();
							Bundle bu1=new Bundle();
							bu1.putSerializable("cords", (Serializable) cordsMap);
							physique.setArguments(bu1);
							transaction.replace(R.id.fragment_physique, physique);
							
							Map<String, Object> acquiredMap=(Map<String, Object>) resultMap.get("acquired");
							acquiredReport=new AcquiredReport();
							Bundle bu2=new Bundle();
							bu2.putSerializable("acquired", (Serializable) acquiredMap);
							acquiredReport.setArguments(bu2);
							transaction.replace(R.id.fragment_acquired, acquiredReport);
							// The response can arrive after the activity has saved its state,
							// where a plain commit would throw IllegalStateException; this variant
							// commits anyway.
							transaction.commitAllowingStateLoss();
						}
						if (data.getErrMsg() != null) {
							toast(data.getErrMsg());
						}
					
						// 报告
						Map<String, Object> checkPackageParam = new HashMap<String, Object>();
						AppUtil.attachParam(checkPackageParam);
						checkPackageParam.put("Goal", "checkPackage");
						checkPackageParam.put("Version", "01");
						checkPackageParam.put("CmdId", "getResult");
						HttpModuleFactory.PostForF().exec(act, R.string.req, checkPackageParam,
								ResultBean.class, new DefaultRequestHandler() {
									@Override
									public void finash(Object result) {
										ResultBean data = (ResultBean) result;
										String code = data.getErrCode();
										if ("0".equals(code)) {
											Map<String,Object> resultMap = data.getData();
											List<Map<String, Object>> results = (List<Map<String, Object>>) resultMap.get("result");
											List<Map<String, Object>> packageStatuses = (List<Map<String, Object>>) resultMap.get("packageStatus");
											FragmentTransaction transaction=manager.beginTransaction();
											// Results and package statuses are paired by index 0
											// to 4, so both lists need at least five entries. Each
											// status map is merged into its result map, and status
											// values overwrite result keys with the same name.
											Map<String, Object> resultMap2=results.get(0);
											resultMap2.putAll(packageStatuses.get(0));
											fatreport=new FatReport();
											Bundle bu1=new Bundle();
											bu1.putSerializable("fat", (Serializable) resultMap2);
											fatreport.setArguments(bu1);
											transaction.replace(R.id.fragment_fat, fatreport);
											
											Map<String, Object> resultMap3=results.get(1);
											
											resultMap3.putAll(packageStatuses.get(1));
											
											foodreport=new FoodReport1();
											Bundle bu2=new Bundle();
											bu2.putSerializable("food", (Serializable) resultMap3);
											foodreport.setArguments(bu2);
											transaction.replace(R.id.fragment_food, foodreport);
											
											Map<String, Object> resultMap4=results.get(2);
											resultMap4.putAll(packageStatuses.get(2));
											pabulumreport=new PabulumReport();
											Bundle bu3=new Bundle();
											bu3.putSerializable("pabulum", (Serializable) resultMap4);
											pabulumreport.setArguments(bu3);
											transaction.replace(R.id.fragment_pabulum, pabulumreport);
											
											Map<String, Object> resultMap5=results.get(3);
											resultMap5.putAll(packageStatuses.get(3));
											allergyreport=new AllergyReport();
											Bundle bu4=new Bundle();
											bu4.putSerializable("allergy", (Serializable) resultMap5);
											allergyreport.setArguments(bu4);
											transaction.replace(R.id.fragment_allergy, allergyreport);
											
											Map<String, Object> resultMap6=results.get(4);
											resultMap6.putAll(packageStatuses.get(4));
											structreport=new StructReport();
											Bundle bu5=new Bundle();
											bu5.putSerializable("struct", (Serializable) resultMap6);
											structreport.setArguments(bu5);
											transaction.replace(R.id.fragment_struct, structreport);
											
											
											morereport=new MoreReport();
											// The "more" fragment receives the same bundle as the
											// struct report.
											morereport.setArguments(bu5);
											transaction.replace(R.id.fragment_more, morereport);
											
											transaction.commitAllowingStateLoss();
										}
										if (data.getErrMsg() != null) {
											toast(data.getErrMsg());
										}
										// The spinner stops only here, after the second response,
										// whatever code either response returned.
										refresh.setRefreshing(false);
									}
								});

					}
				});
		
	}
}
