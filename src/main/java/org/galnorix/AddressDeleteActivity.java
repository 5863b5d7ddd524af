/*
 * Shows one saved delivery address from the Map passed as the data extra and offers two actions on
 * it. The pkid read in onCreate is the key sent with both requests: defaultAddress marks that
 * address as the default and deleteAddress removes it. Both calls handle the reply the same way:
 * errCode "0" finishes the screen, and any non-null errMsg is shown as a toast whatever the
 * outcome.
 */
package org.galnorix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;

//用途：显示收货人详细信息被点击之后显示的收货人购物
public class AddressDeleteActivity extends BaseActivity implements
		OnClickListener {
	Map data;
	TextView name;
	TextView phone;
	TextView province;
	TextView address;
	Integer pkid;// 收货地址的主键

	View def = null;// 设为默认地址
	View del = null;// 删除该地址
	Activity context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_detail);
		// 这里获取的是Map的data中的值；
		data = (Map) getIntent().getSerializableExtra("data");
		name = (TextView) this.findViewById(R.id.name);
		phone = (TextView) this.findViewById(R.id.phone);
		province = (TextView) this.findViewById(R.id.province);
		address = (TextView) this.findViewById(R.id.address);

		// 将data中的pkid取出，用以区分是哪一个收货地址
		pkid = (Integer) data.get("pkid");
		// 将data中的数据显示在对应的控件上；用来显示是哪一个用户的信息
		name.setText((CharSequence) data.get("name"));
		// Each displayed value must be a CharSequence or null, or the cast throws
		// ClassCastException. The province view shows deliverAddress and the address view shows
		// detailAddress.
		phone.setText((CharSequence) data.get("mobile"));
		province.setText((CharSequence) data.get("deliverAddress"));
		address.setText((CharSequence) data.get("detailAddress"));

		def = this.findViewById(R.id.def);// 签生成设置默认的布局对象：方便跟布局上的控件相关联：
		del = this.findViewById(R.id.del);// 删除按钮：
		def.setOnClickListener(this);// 设置监听器：
		del.setOnClickListener(this);
	}

	/**
	 * 	//OnClick触发事件：作用是用来响应布局上的点击事件的，哪个控件被点后就会触发onClick事件，
	 * 	//我们在这里来获取他响应的事件的ID，从而判断出是哪一个控件触发了这个事件
	 * 	//然后我们根据相应的ID对我们的业务逻辑做出相应的操作；
	 * */
	public void onClick(View v) {// 事件触发

		if (R.id.def == v.getId()) {// 将该地址设置为默认地址：
			Map<String, Object> paras = new HashMap<String, Object>();
			AppUtil.attachParam(paras);
			paras.put("Goal", "address");
			paras.put("Version", "01");
			paras.put("CmdId", "defaultAddress");// 点击此按钮需要执行的命令
			paras.put("pkid", pkid);// 用来区分地址的唯一依据；
			// Uses the same R.string.req endpoint as the delete request and differs from it only
			// in CmdId.
			HttpModuleFactory.PostForF().exec(this, R.string.req, paras,
					ResultBean.class, new RequestHandlerForProgressDialog() {
						@Override
						public void finash(Object result) {
							ResultBean bean = (ResultBean) result;
							String code = bean.getErrCode();
							if ("0".equals(code)) {// code= 0 说明用户默认地址已设置成功关闭当前的页面，并返回上一层页面
								act.finish();
							}
							if (bean.getErrMsg() != null) {// 如果错误信息不为null，则需要显示对应的提示信息让用户知道此刻的情况
								toast(bean.getErrMsg());
							}
							// Calling super.finash last leaves the base handler's own handling of
							// the reply in place.
							super.finash(result);
						}
					});
		}

		if (R.id.del == v.getId()) {// 删除该地址：
			Map<String, Object> paras = new HashMap<String, Object>();
			AppUtil.attachParam(paras);
			paras.put("Goal", "address");
			paras.put("Version", "01");
			paras.put("CmdId", "deleteAddress");// 点击此按钮需要执行的命令
			// The same pkid as in the default action, so both requests target the address shown on
			// screen.
			paras.put("pkid", pkid);
			HttpModuleFactory.PostForF().exec(this, R.string.req, paras,
					ResultBean.class, new RequestHandlerForProgressDialog() {
						@Override
						public void finash(Object result) {
							ResultBean bean = (ResultBean) result;
							String code = bean.getErrCode();
							if ("0".equals(code)) {// code= 0 说明地址删除成功关闭当前的页面，并返回上一层页面
								act.finish();
							}
							if (bean.getErrMsg() != null) {// 如果错误信息不为null，则需要显示对应的提示信息让用户知道此刻的情况
								toast(bean.getErrMsg());
							}
							super.finash(result);
						}
					});
		}
	}

}
