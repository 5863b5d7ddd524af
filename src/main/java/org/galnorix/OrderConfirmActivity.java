/*
 * Shows a shop order for confirmation and hands it to a payment flow. onCreate reads an optional
 * order number, binds the views and posts a beforeSubmit request, and the reply fills in the
 * product, quantity, price, delivery and voucher fields. Three rows open coupon, payment-type and
 * address pickers for a result. onActivityResult writes each pick back into those same fields and
 * recomputes the amount to pay. The order button then passes all the fields to the WeChat or
 * Alipay payment class chosen by type.
 */
package org.galnorix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.BaoPay;

import java.util.HashMap;
import java.util.Map;

import me.g_cat.R;
import me.g_cat.wxapi.PayWeixin;

import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;

/**
 * 商城订单确认
 * */
public class OrderConfirmActivity extends BaseActivity  implements View.OnClickListener{
	Button btn;
	TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10;
	TextView tvPay;
	ImageView imgPay;
	RelativeLayout rlthr,rlfour,rlfive;
	String customers,productId,listPrice,userAddressId,salePiece,salePrice,productName;
	String deliverProvince="",deliverCity="",deliverArea="",deliverAddress="",deliverName="",deliverMobile="";
	String voucherFlg="",name="";
	/**
	 * Set only from the beforeSubmit reply as salePrice times salePiece; it is the base that any
	 * voucher amount is subtracted from.
	 */
	Float Price=0.0f;	//单价*数量
	/**
	 * Price minus the voucher amount, clamped so it never goes below zero; it is sent as a string
	 * to the payment class.
	 */
	Float payPrice=0.0f;	//实付款
	String voucherNo="",voucherAmount="0";
	String orderNo="";
	/**
	 * Payment method: 1, the default, picks WeChat, and any other value falls through to Alipay in
	 * onClick.
	 */
	int type=1;
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		// Branches on the result code the picker set, not on the request code; any other code,
		// such as a cancelled picker, changes nothing.
		if(resultCode==1000){	//优惠券
			voucherNo=data.getStringExtra("voucherNo");
			voucherAmount=data.getStringExtra("voucherAmount");
			if(!"".equals(voucherAmount)){
				tv7.setText(voucherAmount+"元优惠券");
				try {
					// A non-numeric amount throws here before payPrice is assigned, so the
					// previous payPrice and total stay on screen. Example: Price 25.0 with a 30
					// voucher gives -5, which is clamped to 0.
					payPrice=Price-Float.valueOf(voucherAmount);
					if(payPrice<0){payPrice=0f;}
					tvPay.setText("实付款: ￥"+(payPrice));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				// An empty amount means the voucher was cleared. The total falls back to the full
				// Price, and voucherAmount is reset to "0" so the payment call still receives a
				// number.
				payPrice=Price;
				if(payPrice<0){payPrice=0f;}
				voucherAmount="0";
				tvPay.setText("实付款: ￥"+Price);
				tv7.setText("请选择优惠券");
			}
		}else if(resultCode==2000){	//支付方式
			// A missing extra defaults to 1, WeChat. A type other than 1 or 2 keeps the old icon
			// but still pays through Alipay.
			type=data.getIntExtra("type", 1);
			if(type==1){
				imgPay.setBackgroundResource(R.drawable.invite_wechat);
			}else if(type==2){
				imgPay.setBackgroundResource(R.drawable.alipay);
			}
		}else if(resultCode==3000){	//收货地址
			// Only the name, address and mobile are replaced, and the two visible labels are
			// refreshed to match.
			deliverName=data.getStringExtra("deliverName");
			deliverAddress=data.getStringExtra("deliverAddress");
			deliverMobile=data.getStringExtra("deliverMobile");
			tv9.setText(deliverName);
			tv10.setText(deliverAddress);
		}
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.order_confirm);
		super.onCreate(savedInstanceState);
		// A missing order number becomes an empty string, so orderNo is never null when passed to
		// the payment classes.
		orderNo=getIntent().getStringExtra("orderNo")==null?"":getIntent().getStringExtra("orderNo");
		initControlls();
		btn=(Button) findViewById(R.id.btn);
		btn.setOnClickListener(this);
		/* 数据请求 */
		initData();
	}
	
	private void initControlls(){
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv4 = (TextView) findViewById(R.id.tv4);
		tv5 = (TextView) findViewById(R.id.tv5);
		tv6 = (TextView) findViewById(R.id.tv6);
		tv7 = (TextView) findViewById(R.id.tv7);
		tv8 = (TextView) findViewById(R.id.tv8);
		tv9 = (TextView) findViewById(R.id.tv9);
		tv10 = (TextView) findViewById(R.id.tv10);
		tvPay = (TextView) findViewById(R.id.tvPay);
		rlthr = (RelativeLayout) findViewById(R.id.rlthr);
		rlfour = (RelativeLayout) findViewById(R.id.rlfour);
		rlfive = (RelativeLayout) findViewById(R.id.rlfive);
		rlthr.setOnClickListener(this);
		rlfour.setOnClickListener(this);
		rlfive.setOnClickListener(this);
		imgPay = (ImageView) findViewById(R.id.imgPay);
	}
	
	
	/**
	 * 初始化数据
	 * */
	private void initData(){
		Map<String,String> paras=new HashMap<String,String>();
		AppUtil.attachParam(paras);
		paras.put("Goal", "order");
		paras.put("Version", "01");
		paras.put("CmdId", "beforeSubmit");
		// The reply arrives through the callback. Until then Price and payPrice stay 0 and the
		// product fields such as productId stay null.
		HttpModuleFactory.PostForF().exec(act, R.string.req, paras,
				ResultBean.class, new RequestHandlerForProgressDialog() {
			@Override
			public void finash(Object result) {
				super.finash(result);
				ResultBean bean = (ResultBean) result;
				String errCode = bean.getErrCode();
				if ("0".equals(errCode)) {
					Map<String, Object> data = (Map<String, Object>) bean
							.get("data");
					// Every field falls back to an empty string when absent, except voucherAmount,
					// which falls back to "0" so it still parses as a number.
					customers=data.get("customers")==null?"":data.get("customers").toString();	//购买人数
					deliverAddress=data.get("deliverAddress")==null?"":data.get("deliverAddress").toString();	//收货地址
					listPrice=data.get("listPrice")==null?"":data.get("listPrice").toString();	//产品原价
					deliverMobile=data.get("mobile")==null?"":data.get("mobile").toString();	//收货人电话
					deliverName=data.get("name")==null?"":data.get("name").toString();	//收货人姓名
					productId=data.get("productId")==null?"":data.get("productId").toString();	//产品ID
					if(data.get("productLink")!=null){
						data.get("productLink").toString();
					}
					productName=data.get("productName")==null?"":data.get("productName").toString();	//产品名称
					if(data.get("name")!=null){
						data.get("name").toString();
					}
					salePiece=data.get("salePiece")==null?"":data.get("salePiece").toString();	//产品销售数量
					salePrice=data.get("salePrice")==null?"":data.get("salePrice").toString();	//产品销售价格
					userAddressId=data.get("userAddressId")==null?"":data.get("userAddressId").toString();	//用户地址Id
					voucherAmount=data.get("voucherAmount")==null?"0":data.get("voucherAmount").toString();	//可用优惠券金额
					voucherFlg=data.get("voucherFlg")==null?"":data.get("voucherFlg").toString();	//是否有优惠券，0——无 1——有
					
					tv1.setText(productName);
					tv2.setText(salePiece+"x");
					tv3.setText("￥"+salePrice);
					tv9.setText(deliverName);
					tv10.setText(deliverAddress);
					// Example: salePrice "12.5" and salePiece "2" give Price 25.0; with voucherFlg
					// "1" and voucherAmount "5", payPrice becomes 20.0.
					Price=Float.valueOf(salePrice)*Float.valueOf(salePiece);
					// The server's voucher is applied only when voucherFlg is "1". Otherwise the
					// full Price is charged and the coupon label keeps its layout text.
					if("1".equals(voucherFlg)){
						tv7.setText(voucherAmount+"元优惠券");
						payPrice=Price-Float.valueOf(voucherAmount);
					}else {
						payPrice=Price;
					}
					if(payPrice<0){payPrice=0f;}
					tvPay.setText("实付款: ￥"+(payPrice));
				}
				// The server message is shown whenever present, on success as well as on error.
				if (bean.getErrMsg() != null) {
					toast(bean.getErrMsg());
				}
			}
		});
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn:	//立刻下单
			// Both payment classes receive the fields as strings, with payPrice converted by
			// Float.toString, so 20.0 becomes "20.0".
			if(type==1){	//微信支付 1
				new PayWeixin(act, productId, listPrice, salePrice, voucherNo, voucherAmount, userAddressId, salePiece, customers, payPrice.toString(), deliverProvince, deliverCity, deliverArea, deliverAddress, deliverName, deliverMobile,orderNo);
			}else{	//支付宝 2
				new BaoPay(act, productId, listPrice, salePrice, voucherNo, voucherAmount, userAddressId, salePiece, customers, payPrice.toString(), deliverProvince, deliverCity, deliverArea, deliverAddress, deliverName, deliverMobile,productName,orderNo);
			}
			break;
		case R.id.rlthr:	//优惠券
			// The coupon list opens only when the beforeSubmit reply set voucherFlg to "1";
			// onActivityResult handles its reply under result code 1000.
			if("1".equals(voucherFlg)){	//有优惠券时才能选择
				Intent i = new Intent(act, CouponListActivity.class);
				i.putExtra("cou", true);
				startActivityForResult(i, 1000);
			}
			break;
		case R.id.rlfour:	//支付方式
			Intent i = new Intent(act, PayTypeActivity.class);
			startActivityForResult(i, 2000);
			break;
		case R.id.rlfive:	//收货地址
			Intent i2 = new Intent(act, AddressManagerActivity.class);
			// The flag extra is passed as true; the chosen address comes back through result code
			// 3000.
			i2.putExtra("flag", true);
			startActivityForResult(i2, 3000);
			break;
		}
	}

 
	
}
