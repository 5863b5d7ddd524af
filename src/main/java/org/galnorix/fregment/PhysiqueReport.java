/*
 * Shows three scores read from the "cords" argument map: gene, health and acquired. Each score is
 * drawn as a ring with RotateDrawable, and the number is shown only when the score is positive.
 * Tapping the gene or health ring calls showBuy. showBuy posts a getNextBuyProduct request and
 * opens a ProductDialog, which routes the user to their orders, to order confirmation or to login.
 * Tapping the custom view opens ProductWebView on a bundled HTML page.
 */
package org.galnorix.fregment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.LoginActivity1;
import org.galnorix.MyOrderActivity;
import org.galnorix.OrderConfirmActivity;
import org.galnorix.ProductWebView;
import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.ResultHashMap;
import org.galnorix.util.SharePreferencesUtil;
import org.galnorix.util.ToastUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;
import org.galnorix.widget.ProductDialog;
import org.galnorix.widget.RotateDrawable;

public class PhysiqueReport extends Fragment implements View.OnClickListener {

	/**
	 * Set in onCreateView and used later by showBuy and onClick. Both therefore depend on the view
	 * having been created first.
	 */
	Context act;
	View custom;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		Map map=(Map ) getArguments().get("cords");
		act=inflater.getContext();
		ViewGroup root= (ViewGroup) inflater.inflate(R.layout.physique,container,false);
		View gene=root.findViewById(R.id.gene);
		View health=root.findViewById(R.id.health);
		View acquired=root.findViewById(R.id.acquired);
		TextView geneText= (TextView) root.findViewById(R.id.geneText);
		TextView healthText= (TextView) root.findViewById(R.id.healthText);
		TextView acquiredText= (TextView) root.findViewById(R.id.acquiredText);
		TextView geneName= (TextView) root.findViewById(R.id.geneName);
		TextView healthName= (TextView) root.findViewById(R.id.healthName);
		TextView acquiredName= (TextView) root.findViewById(R.id.acquiredName);
		ImageView geneIcon= (ImageView) root.findViewById(R.id.geneIcon);
		ImageView healthIcon= (ImageView) root.findViewById(R.id.healthIcon);
		ImageView acquiredIcon= (ImageView) root.findViewById(R.id.acquiredIcon);

		custom=root.findViewById(R.id.custom);

		// Scores are read as ints and then clamped at zero. A score of -5 therefore becomes 0: its
		// icon is shown, its number is hidden, and its ring's end angle equals its start angle of
		// -90.
		int GeneCord=ResultHashMap.getInt(map,"GeneCord");
		int HealthCord=ResultHashMap.getInt(map,"HealthCord");
		int AcquiredCord=ResultHashMap.getInt(map,"AcquiredCord");
		GeneCord=GeneCord<=0?0:GeneCord;
		HealthCord=HealthCord<=0?0:HealthCord;
		AcquiredCord=AcquiredCord<=0?0:AcquiredCord;
		// After the clamp these checks only match a score of exactly 0.
		if(GeneCord<=0){
			geneIcon.setVisibility(View.VISIBLE);
			geneText.setVisibility(View.GONE);
		}else{
			geneIcon.setVisibility(View.GONE);
			geneText.setVisibility(View.VISIBLE);
			geneText.setText(String.valueOf(GeneCord));
		}
		if(HealthCord<=0){
			healthIcon.setVisibility(View.VISIBLE);
			healthText.setVisibility(View.GONE);
		}else{
			healthIcon.setVisibility(View.GONE);
			healthText.setVisibility(View.VISIBLE);
			healthText.setText(String.valueOf(HealthCord));
		}
		if(AcquiredCord<=0){
			acquiredIcon.setVisibility(View.VISIBLE);
			acquiredText.setVisibility(View.GONE);
		}else{
			acquiredIcon.setVisibility(View.GONE);
			acquiredText.setVisibility(View.VISIBLE);
			acquiredText.setText(String.valueOf(AcquiredCord));
		}
		// Names are cast straight from the map, so each value must be a String or absent.
		geneName.setText((String)map.get("GeneName"));
		healthName.setText((String)map.get("HealthName"));
		acquiredName.setText((String)map.get("AcquiredName"));
		// The angle grows with the score, for example 50 gives (int)(0.5*360)-90 = 90 and 0 gives
		// -90. The 100 divisor means a score of 100 yields 270, the full circle.
		gene.setBackgroundDrawable(new RotateDrawable(act,-90, (int) (((float)GeneCord/100.0f)*360) - 90, 0xffffb1b1,4.0f,0xffe0e0e0,3.0f,gene));
		health.setBackgroundDrawable(new RotateDrawable(act,-90, (int) (((float)HealthCord/100.0f)*360) - 90, 0xff50cbb6,6.0f,0xffe0e0e0,4.0f,health));
		acquired.setBackgroundDrawable(new RotateDrawable(act,-90, (int) (((float)AcquiredCord/100.0f)*360) - 90, 0xff6fe5e2,4.0f,0xffe0e0e0,3.0f,acquired));
		// Only gene, health and custom get this listener. The acquired ring does not respond to
		// taps.
		gene.setOnClickListener(this);
		health.setOnClickListener(this);
		custom.setOnClickListener(this);
		return root;
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onStop() {

		super.onStop();

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	/**
	 * Asks the server which product the user should buy next and offers it in a dialog.
	 */
	void showBuy(){

		Map params=new HashMap();
		// Goal, Version and CmdId are put after attachParam, so they replace any keys of the same
		// name it may have added.
		AppUtil.attachParam(params);
		params.put("Goal", "order");
		params.put("Version", "01");
		params.put("CmdId", "getNextBuyProduct");

		HttpModuleFactory.PostForF().exec(act, R.string.req,params,ResultBean.class, new RequestHandlerForProgressDialog(){
			@Override
			public void finash(Object result) {

				ResultBean bean=(ResultBean)result;

				Map data=(Map)bean.getData();

				// A missing errCode counts as an empty string, so only a literal "0" opens the
				// dialog.
				if ("0".equals(bean.get("errCode")==null?"":bean.get("errCode").toString())) {
					 // Both values are final because the dialog's click listener reads them.
					 // "toOrders" leads to MyOrderActivity, and any other value leads to
					 // OrderConfirmActivity.
					 final String action= (String) data.get("order");

					final ProductDialog dialog=new ProductDialog(act,R.layout.choose_product);
					dialog.setButtonText(String.valueOf(data.get("title")));
					dialog.show();
					dialog.setOkButtonClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (AppUtil.isLogin()) {

								if ("toOrders".equals(action)) {//进人订单页面
									Intent intent = new Intent(act, MyOrderActivity.class);
									startActivity(intent);
								} else {// 进人订单生成页面

									Intent intent = new Intent(act, OrderConfirmActivity.class);
									startActivity(intent);

								}
								dialog.dismiss();

							} else {
								dialog.dismiss();
								SharePreferencesUtil.setBoolean("newActivity",false);
								Intent intent = new Intent(act, LoginActivity1.class);
								startActivity(intent);

							}

						}


					});

				}
				// Any non-null error message is toasted, even when errCode is "0".
				if(bean.getErrMsg()!=null){
					ToastUtil.show(act,bean.getErrMsg());
				}
				super.finash(result);
			}
		});

	}

	@Override
	public void onClick(View v) {

		// Gene and health taps both lead to the same purchase prompt.
		switch (v.getId()){
			case R.id.gene:
				showBuy();
				break;
			case R.id.health:
				showBuy();
				break;
			case R.id.custom:

				Intent intent = new Intent(act,ProductWebView.class);
				intent.putExtra("url", "file:///android_asset/html1/index.html");
				startActivity(intent);
				break;
		}
	}
}
