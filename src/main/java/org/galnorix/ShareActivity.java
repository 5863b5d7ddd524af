/*
 * Shows the user's invite code with the promotion text and lets the user share through four
 * platforms. onCreate wires the views and registers the QQ, WeChat, WeChat-circle and SMS
 * handlers. It maps the labels to SHARE_MEDIA values and sets up pull-to-refresh. Every onResume
 * and every pull call onRefresh, which posts "userRecommond" and, on errCode "0", fills the four
 * text views. Tapping a platform row shares straight to that platform; the exchange button opens
 * PointsListActivity.
 */
package org.galnorix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.HashMap;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.DefaultRequestHandler;

/**
 * @邀请好友
 */
public class ShareActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

	TextView tv1,tv2,tv3,tv4;
	SwipeRefreshLayout mSwipeRefreshWidget;
	RelativeLayout rlWQ,rlWX,rlQQ,rlSMS;
	Button btnGo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_friend);
		initControlls();
		initSocialSDK();
		// onClick reads platforms from this map by label, so it has to be filled before the user
		// can tap; onCreate fills it before returning.
		initPlatformMap();

		//---- 刷新控件
		mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		// 设置刷新进度条颜色
		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,
		                R.color.color4);
		mSwipeRefreshWidget.setOnRefreshListener(this);
	}

	/**
	 * @初始化平台
	 */
	private void initPlatformMap() {
		mPlatformsMap.put("朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE);
		mPlatformsMap.put("微信", SHARE_MEDIA.WEIXIN);
		mPlatformsMap.put("QQ", SHARE_MEDIA.QQ);
		mPlatformsMap.put("短信", SHARE_MEDIA.SMS);
	}

	private void initSocialSDK() {
		// Any exception during setup is printed and swallowed, so handlers after the failing one
		// stay unregistered and the share content may remain unset.
		try {
			UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(act, "YOUR_QQ_APP_ID",
					"YOUR_QQ_APP_KEY");
			qqSsoHandler.addToSocialSDK();

			String appId = "YOUR_WX_APP_ID";
			String appSecret = "YOUR_WX_APP_SECRET";
			// 添加微信平台
			UMWXHandler wxHandler = new UMWXHandler(act, appId, appSecret);
			wxHandler.addToSocialSDK();

			// 支持微信朋友圈
			UMWXHandler wxCircleHandler = new UMWXHandler(act, appId, appSecret);
			wxCircleHandler.setToCircle(true);
			wxCircleHandler.addToSocialSDK();
			//添加短信
			SmsHandler smsHandler = new SmsHandler();
			smsHandler.addToSocialSDK();
			// The text and image are set once for every platform; the invite code fetched later is
			// not part of them.
			mController.setShareContent("这是文字分享内容");
			mController.setShareMedia(new UMImage(act,R.drawable.ic_launcher));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @加载数据
	 */
	private void initData() {

		Map paras = new HashMap();
		AppUtil.attachParam(paras);
		paras.put("Goal", "account");
		paras.put("Version", "01");
		paras.put("CmdId", "userRecommond"); //用户推荐码
		// DefaultRequestHandler reports failures through error(int), which is overridden below so
		// the refresh spinner also stops on failure.
		HttpModuleFactory.PostForF().exec(this, R.string.req, paras, ResultBean.class, new DefaultRequestHandler() {
			@Override
			public void finash(Object result) {
				ResultBean bean = (ResultBean) result;
				String code = bean.get("errCode") == null ? "" : bean.get("errCode").toString();
				if ("0".equals(code)) {
					// The code is the whole "data" value as a string, embedded in a green font tag
					// that Html.fromHtml renders.
					coupon_code = bean.get("data").toString();
					String source = "分享邀请码 <font size=26 color='green'>"+coupon_code+"</font> 给好友，好友可在APP优惠券页面兑换1张100元，‘基因健康管理计划’ 优惠券";
					tv1.setText(Html.fromHtml(source));
					tv2.setText("好友首次购买成功 '基因健康管理计划'，您将获得1000个积分（总计不超过20000个积分）。");
					tv3.setText("仅限未下过 '基因猫' 的用户兑换，同一账户仅限兑换一次，好友间不能相互兑换，不能兑换自己的邀请码");
					tv4.setText("基因猫保留最终解释权");
				}
				if (bean.getErrMsg() != null) toast(bean.getErrMsg());
				mSwipeRefreshWidget.setRefreshing(false);
			}
			@Override
			public void error(int code) {
				super.error(code);
				mSwipeRefreshWidget.setRefreshing(false);
			}
		});
	}

	private void initControlls() {
		btnGo = (Button) findViewById(R.id.btnGo);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv4 = (TextView) findViewById(R.id.tv4);

		rlWQ = (RelativeLayout) findViewById(R.id.rlWQ);
		rlWX = (RelativeLayout) findViewById(R.id.rlWX);
		rlQQ = (RelativeLayout) findViewById(R.id.rlQQ);
		rlSMS = (RelativeLayout) findViewById(R.id.rlSMS);
		rlWQ.setOnClickListener(this);
		rlWX.setOnClickListener(this);
		rlQQ.setOnClickListener(this);
		rlSMS.setOnClickListener(this);
		btnGo.setOnClickListener(this);
	}


	/**
	 * Built by a field initializer, so it exists before onCreate calls initSocialSDK and sets
	 * content on it.
	 */
	UMSocialService mController = UMServiceFactory.getUMSocialService("myshare");
	// 用来存在微信，朋友圈等Map
	Map<String, SHARE_MEDIA> mPlatformsMap = new HashMap<String, SHARE_MEDIA>();

	/**
	 * 分享的监听器
	 */
	SocializeListeners.SnsPostListener mShareListener = new SocializeListeners.SnsPostListener() {
		@Override
		public void onStart() {
		}

		/**
		 * 分享完成的回调方法
		 * @param platform 平台类型
		 * @param eCode 状态码 200 分享成功
		 * @param entity 分享内容实体类
		 */
		@Override
		public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
			// Only 200 counts as success; any other code is appended to the failure toast.
			if (eCode == 200) {
				Toast.makeText(act, "分享成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(act, "分享失败 : error code : " + eCode,
				               Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * 处理监听器，单独分享到各个平台
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// Each row looks up its SHARE_MEDIA by the same label used in initPlatformMap, so a label
		// changed in only one place gives a null platform.
		switch (v.getId()) {
			case R.id.rlWQ://朋友圈
				SHARE_MEDIA platform = mPlatformsMap.get("朋友圈");
				mController.directShare(act, platform, mShareListener);
				break;
			case R.id.rlWX://微信
				SHARE_MEDIA platform2 = mPlatformsMap.get("微信");
				mController.directShare(act, platform2, mShareListener);
				break;
			case R.id.rlQQ://qq
				SHARE_MEDIA platform3 = mPlatformsMap.get("QQ");
				mController.directShare(act, platform3, mShareListener);
				break;
			case R.id.rlSMS://短信
				SHARE_MEDIA platform4 = mPlatformsMap.get("短信");
				mController.directShare(act, platform4, mShareListener);
				break;
			case R.id.btnGo://兑换
				Intent intent = new Intent(act,PointsListActivity.class);
				startActivity(intent);
				break;
		}
	}

	/**
	 * 获取参数，添加回调
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The handler is looked up by resultCode and, when one exists, receives the request code,
		// result code and data; the result then still reaches super.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				resultCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		// Runs on every resume, including the first one after onCreate, so data loads without a
		// pull and reloads when the user returns from another screen.
		onRefresh();
		super.onResume();
	}

	@Override
	public void onRefresh() {
		initData();
	}

	String coupon_code;//邀请码

}
