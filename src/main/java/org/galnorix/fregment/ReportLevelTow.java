/*
 * Builds a report page from the map passed as the "data" argument. It fills the tip and harm text,
 * adds one row per gene item to the dna box and one coloured row per harm item to the pop box,
 * then sets up the submit button from the "status" value. Status "0" or "1" shows a white lock; a
 * tap posts a getNextBuyProduct request, and on errCode "0" a product dialog opens whose OK button
 * leads to the order screens or to login. Status "2" shows the kaisuo image and passes the page's
 * grandparent view to the host activity's roToBack. Any other status leaves the button with no
 * listener.
 */
package org.galnorix.fregment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.LoginActivity1;
import org.galnorix.MyOrderActivity;
import org.galnorix.OrderConfirmActivity;
import org.galnorix.ReportActivityInterface;
import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.DensityUtil;
import org.galnorix.util.ResultHashMap;
import org.galnorix.util.SharePreferencesUtil;
import org.galnorix.util.ToastUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;
import org.galnorix.widget.BackgrandDrawable;
import org.galnorix.widget.ProductDialog;

public class ReportLevelTow extends Fragment {

	/**
	 * Six colours used in turn for the harm rows, picked as i % 6.
	 */
	final int colors[] = new int[] { 0xFF6AD6EF, 0xFF7CE5D1, 0xFFB2E293,
			0xFFEAE486, 0xFFF4D37D, 0xFFEFBC7F };// 配色

	@SuppressWarnings("unchecked")
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// If the fragment was created without an arguments bundle, getArguments() returns null and
		// this line throws.
		Map<String, Object> map = (Map<String, Object>) this.getArguments()
				.get("data");
		final ViewGroup view = (ViewGroup) inflater.inflate(
				R.layout.fat_report_1_1, container, false);
		TextView tips = (TextView) view.findViewById(R.id.tips);
		TextView harmDesc = (TextView) view.findViewById(R.id.harmDesc);
		// A missing tips or harmDesc key falls back to an empty string; a value that is not a
		// String throws ClassCastException.
		tips.setText((String) (map.get("tips") != null ? map.get("tips") : ""));
		harmDesc.setText((String) (map.get("harmDesc") != null ? map
				.get("harmDesc") : ""));
		ViewGroup view1 = (ViewGroup) view.findViewById(R.id.dna_box);
		ViewGroup view2 = (ViewGroup) view.findViewById(R.id.pop_box);

		ImageView lock = (ImageView) view.findViewById(R.id.lock);
		TextView btv = (TextView) view.findViewById(R.id.lock_text);

		// geneItemList must be present, because the for-each loop below throws on a null list.
		List<Map<String, Object>> list = (List<Map<String, Object>>) map
				.get("geneItemList");
		// A 3dp corner radius in pixels, also doubled for the side padding: if dip2px returns 6,
		// the corners are 6px and the left and right padding is 12px.
		int round = DensityUtil.dip2px(this.getActivity(), 3);
		for (Map<String, Object> object : list) {
			ResultHashMap rm = new ResultHashMap(object);

			// attachToRoot is false, so the row joins the box only once, through the addView call
			// at the end of the loop.
			ViewGroup item1 = (ViewGroup) inflater.inflate(
					R.layout.report_dna_pop_item, view1, false);
			TextView text1 = (TextView) item1.findViewById(R.id.textView1);
			TextView text2 = (TextView) item1.findViewById(R.id.textView2);
			TextView text3 = (TextView) item1.findViewById(R.id.textView3);
			ImageView imageView1 = (ImageView) item1
					.findViewById(R.id.imageView1);
			imageView1.setImageResource(AppUtil.getResourceId(this.getActivity(),
					rm.getString("imageNameAndroid"), "drawable"));
			text1.setText(rm.getString("tips"));
			text2.setText(rm.getString("geneName"));
			text3.setText(rm.getString("geneRelation"));
			BackgrandDrawable back = new BackgrandDrawable(this.getActivity());
			// genecolor must be text that Color.parseColor accepts, such as "#FF0000"; anything
			// else throws and stops the whole view from being built.
			back.setColor(Color.parseColor(rm.getString("genecolor")));
			back.setRound(round, round);
			back.setPadding(round * 2, 0, round * 2, 0);
			text2.setBackgroundDrawable(back);

			view1.addView(item1);
		}
		List<Map<String, Object>> list2 = (List<Map<String, Object>>) map
				.get("harmItemList");
		// The loop uses an index because the index picks the stripe colour: item 0 gets colors[0],
		// item 5 gets colors[5], and item 6 wraps back to colors[0].
		for (int i = 0; i < list2.size(); i++) {
			Map<String, Object> object = list2.get(i);
			ResultHashMap rm = new ResultHashMap(object);
			ViewGroup item2 = (ViewGroup) inflater.inflate(
					R.layout.report_dna_pop_item1, view2, false);
			View color = item2.findViewById(R.id.pop_color);
			color.setBackgroundColor(colors[i % colors.length]);
			TextView pop = (TextView) item2.findViewById(R.id.pop);
			pop.setText(rm.getString("adviceTitle"));
			view2.addView(item2);
		}

		View submit = view.findViewById(R.id.submit);

		// status is compared as a String, so a numeric status object matches neither branch and
		// the button does nothing.
		if ("0".equals(map.get("status")) || "1".equals(map.get("status"))) {
			lock.setImageResource(R.drawable.lock_white);

			submit.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// attachParam adds the shared request fields first; Goal, Version and CmdId
					// then choose the server command.
					Map<String, Object> params = new HashMap<String, Object>();
					AppUtil.attachParam(params);
					params.put("Goal", "order");
					params.put("Version", "01");
					params.put("CmdId", "getNextBuyProduct");

					HttpModuleFactory.PostForF().exec(
							ReportLevelTow.this.getActivity(), R.string.req,
							params, ResultBean.class,
							new RequestHandlerForProgressDialog() {

								@SuppressWarnings({ "unchecked", "rawtypes" })
								@Override
								public void finash(Object result) {
									ResultBean res = (ResultBean) result;
									Map<String, Object> data = (Map<String, Object>) (res
											.getData());

									// A missing errCode becomes "", which never equals "0", so no
									// dialog opens.
									final String errCode = res.get("errCode") == null ? ""
											: res.get("errCode").toString();
									if ("0".equals(errCode)) {
										// Kept final for the dialog listener: "toOrders" opens the
										// order list, and any other value, null included, opens
										// order confirmation.
										final String action = (String) data
												.get("order");
										final ProductDialog dialog = new ProductDialog(
												ReportLevelTow.this
														.getActivity(),
												R.layout.choose_product);
										// String.valueOf turns a missing title into the text
										// "null" rather than throwing.
										dialog.setButtonText(String
												.valueOf(data.get("title")));
										dialog.show();
										dialog.setOkButtonClickListener(new  View.OnClickListener() {

											@Override
											public void onClick(View arg0) {
												// The dialog is dismissed once the user is sent on:
												// to the order screens, or to the login screen.
												if (AppUtil.isLogin()) {
													Intent in = null;
													if ("toOrders"
															.equals(action)) {
														in = new Intent(
																ReportLevelTow.this
																		.getActivity(),
																MyOrderActivity.class);
														ReportLevelTow.this
																.startActivity(in);
													} else {
														in = new Intent(
																ReportLevelTow.this
																		.getActivity(),
																OrderConfirmActivity.class);
														ReportLevelTow.this
																.startActivity(in);

													}
													dialog.dismiss();
												} else {
													SharePreferencesUtil
															.setBoolean(
																	"newActivity",
																	false);
													Intent in = new Intent(
															ReportLevelTow.this
																	.getActivity(),
															LoginActivity1.class);

													ReportLevelTow.this
															.startActivity(in);
													dialog.dismiss();
												}
											}
										});
									}
									// The server message is shown whenever it is present,
									// including after a successful errCode "0", so a toast can
									// appear together with the dialog.
									if (res.getErrMsg() != null) {
										ToastUtil.show(
												ReportLevelTow.this
														.getActivity(),
												res.getErrMsg());
									}
									// Runs last, after both the success and the failure handling.
									super.finash(result);
								}
							});
				}
			});
		} else if ("2".equals(map.get("status"))) {
			lock.setImageResource(R.drawable.kaisuo);
			btv.setText("查看我的基因报告");
			submit.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The host activity must implement ReportActivityInterface, or this cast
					// throws when the button is tapped.
					ReportActivityInterface act = (ReportActivityInterface) ReportLevelTow.this
							.getActivity();
					// Assumes the fragment view sits two levels below a ViewGroup; if the view has
					// no parent at tap time, this line throws.
					ViewGroup page = (ViewGroup) view.getParent().getParent();
					act.roToBack(page);
				}
			});
		}
		return view;
	}
}
