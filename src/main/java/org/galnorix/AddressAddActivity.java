/*
 * Form for adding a delivery address. The province button hides the keyboard and opens
 * ChooseAddress1Dialog, whose callback stores the chosen province, city and county and shows them
 * joined by commas. Submit packs the form and the stored region values into a JSON string and
 * sends it as the data parameter of an addAddress request. An errCode of "0" closes the screen,
 * and any errMsg is shown as a toast. The dialog is dismissed in onDestroy so it does not outlive
 * the activity.
 */
package org.galnorix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.galnorix.database.bean.Dictionary;

import java.util.HashMap;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;
import org.galnorix.widget.ChooseAddress1Dialog;

public class AddressAddActivity extends BaseActivity implements OnClickListener {
	View submit = null;
	EditText name;
	EditText phone;
	Button province;
	EditText address;
	String pkid;
	ChooseAddress1Dialog dialog;
	Activity context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_add);
		pkid = getIntent().getStringExtra("pkid");
		name = (EditText) this.findViewById(R.id.name);
		phone = (EditText) this.findViewById(R.id.phone);
		province = (Button) this.findViewById(R.id.province);
		address = (EditText) this.findViewById(R.id.address);
		submit = this.findViewById(R.id.submit);
		submit.setOnClickListener(this);
		province.setOnClickListener(this);
	}

	public void onClick(View v) {
		if (R.id.submit == v.getId()) {
			Map<String, Object> paras = new HashMap<String, Object>();
			AppUtil.attachParam(paras);
			paras.put("Goal", "address");
			paras.put("Version", "01");
			paras.put("CmdId", "addAddress");
			Map m = new HashMap();
			m.put("name", name.getText().toString());
			m.put("mobile", phone.getText());
			// The region values stay null until the dialog reports a choice, so a submit before
			// picking sends null for all three.
			m.put("deliverProvince", selectedProvince == null ? null : selectedProvince.getValue());
			m.put("deliverCity", selectedCity == null ? null : selectedCity.getValue());
			m.put("deliverArea", selectedCounty == null ? null : selectedCounty.getValue());
			m.put("deliverAddress", address.getText());
			m.put("orderSeq", "1");
			// The field map travels as one JSON string under the data key, next to the flat Goal,
			// Version and CmdId parameters.
			String str = JSON.toJSONString(m);
			paras.put("data", str);
			HttpModuleFactory.PostForF().exec(this, R.string.req, paras, ResultBean.class,
					new RequestHandlerForProgressDialog() {

						public void finash(Object result) {
							ResultBean bean = (ResultBean) result;
							String code = bean.getErrCode();
							// The screen closes only on errCode "0", but errMsg is shown as a
							// toast whatever code comes back.
							if ("0".equals(code)) {
								act.finish();
							}
							if (bean.getErrMsg() != null) {
								toast(bean.getErrMsg());
							}
							super.finash(result);
						}
					});
		}
		if (R.id.province == v.getId())
		{
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hiding the keyboard through the phone field's window token clears it from the window
			// before the dialog appears.
			imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
			dialog = new ChooseAddress1Dialog(act, null, null, null);
			dialog.setOnClickListener(new ChooseAddress1Dialog.OnClickListener() {
				public void onClick(Dictionary province, Dictionary city, Dictionary county) 
				{
					selectedProvince=province;
					selectedCity=city;
					selectedCounty=county;
					AddressAddActivity.this.province.setText(selectedProvince.toString()+","+selectedCity.toString()+","+selectedCounty.toString());
				}
			});
			dialog.show();
		}
	}
	Dictionary selectedProvince;
	Dictionary selectedCity;
	Dictionary selectedCounty;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(dialog!=null)
		{
			dialog.dismiss();
		}
	}
}
