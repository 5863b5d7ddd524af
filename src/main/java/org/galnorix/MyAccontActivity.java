/*
 * Shows the user's account screen, switching between a signed-in panel and a sign-in prompt on
 * each resume, and fetching point and voucher balances from the server when signed in. One click
 * handler routes every tap. Most destinations open only for a signed-in user; otherwise the user
 * is sent to the login screen with the "newActivity" preference set to false. Changing the avatar
 * is a chain of activity results: camera or gallery output goes to a crop request, and the cropped
 * image is turned into a circular copy and uploaded. After a successful upload, the server's file
 * name is stored under "headerIcon" and the image is copied into the image store, so onResume can
 * rebuild the path and show it.
 */
package org.galnorix;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.pojo.AppConfig;
import org.galnorix.pojo.RequestTrack;
import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.FileUtil;
import org.galnorix.util.SharePreferencesUtil;
import org.galnorix.util.ToastUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;
import org.galnorix.widget.ChoosePhotoDialog;
import org.galnorix.widget.ConfirmDialog;

/**
 * The activity is its own click listener, so one onClick serves every view registered in onCreate.
 */
public class MyAccontActivity extends BaseActivity implements View.OnClickListener{
	
	ImageView headerIcon;
	TextView name;
	ImageView edit;
	View line_box;
	View address_box;
	View workflow_box;
	View about_box;
	View order_box;
	View friend_box;
	TextView availablePoints;
	TextView availableVoucher;
	View submit;
	/**
	 * Two alternative panels; onResume makes exactly one of them visible depending on the login
	 * state.
	 */
	View login_true;
	View login_false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are looked up once here, including coupon_ll and points_ll, which are declared at
		// the bottom of the class. Adding a clickable row means registering it below and adding a
		// matching case to onClick.
		setContentView(R.layout.my_accont);
		headerIcon=(ImageView) findViewById(R.id.headerIcon);
		name=(TextView) findViewById(R.id.name);
		edit=(ImageView) findViewById(R.id.edit);
		line_box=findViewById(R.id.line_box);
		availablePoints=(TextView) findViewById(R.id.availablePoints);
		availableVoucher=(TextView) findViewById(R.id.availableVoucher);
		address_box=findViewById(R.id.address_box);
		workflow_box=findViewById(R.id.workflow_box);
		about_box=findViewById(R.id.about_box);
		order_box=findViewById(R.id.order_box);
		friend_box=findViewById(R.id.friend_box);
		login_true=findViewById(R.id.isLogin_true);
		login_false=findViewById(R.id.isLogin_false);
		coupon_ll=(LinearLayout) findViewById(R.id.coupon_ll);
		points_ll=(LinearLayout) findViewById(R.id.points_ll);
		coupon_ll.setOnClickListener(this);
		points_ll.setOnClickListener(this);
		headerIcon.setOnClickListener(this);
		edit.setOnClickListener(this);
		line_box.setOnClickListener(this);
		address_box.setOnClickListener(this);
		workflow_box.setOnClickListener(this);
		about_box.setOnClickListener(this);
		order_box.setOnClickListener(this);
		friend_box.setOnClickListener(this);
		login_false.setOnClickListener(this);
		submit=findViewById(R.id.submit);
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()){
		// Logout clears both the stored "token" preference and the static RequestTrack.token
		// before returning to the main screen, so neither copy of the old token remains.
		case R.id.submit:
			SharePreferencesUtil.remove("token");
			RequestTrack.token=null;
			intent = new Intent(act,MainActivity.class);
			act.startActivity(intent);
			break;
		case R.id.isLogin_false:
			intent = new Intent(act,LoginActivity1.class);
			// Every jump to the login screen sets "newActivity" to false first; the same pair of
			// steps repeats in each guarded case below.
			SharePreferencesUtil.setBoolean("newActivity",false);
			act.startActivity(intent);
			break;
		case R.id.headerIcon:
			if(AppUtil.isLogin()){
				// The dialog id here is the layout id choose_photo, not a view id; onCreateDialog
				// turns it into the photo chooser.
				showDialog(R.layout.choose_photo);
			}else{
				intent = new Intent(act,LoginActivity1.class);
				SharePreferencesUtil.setBoolean("newActivity",false);
				act.startActivity(intent);
			}
			break;
		case R.id.edit:
			if(AppUtil.isLogin()){
				intent = new Intent(act,UserInfoActivity.class);
				startActivity(intent);
			}else{
				intent = new Intent(act,LoginActivity1.class);
				SharePreferencesUtil.setBoolean("newActivity",false);
				act.startActivity(intent);
			}
			break;
		case R.id.coupon_ll:
			if(AppUtil.isLogin()){
				Intent coupon_intent = new Intent(act,CouponListActivity.class);
				startActivity(coupon_intent);
			}else{
				intent = new Intent(act,LoginActivity1.class);
				SharePreferencesUtil.setBoolean("newActivity",false);
				act.startActivity(intent);
			}
			break;
		case R.id.points_ll:
			if(AppUtil.isLogin()){
				Intent points_intent = new Intent(act,PointsListActivity.class);
				startActivity(points_intent);
			}else{
				intent = new Intent(act,LoginActivity1.class);
				SharePreferencesUtil.setBoolean("newActivity",false);
				act.startActivity(intent);
			}
			break;
		case R.id.order_box:
			if(AppUtil.isLogin()){
				Intent orderIntent = new Intent(act,MyOrderActivity.class);
				startActivity(orderIntent);
			}else{
				intent = new Intent(act,LoginActivity1.class);
				SharePreferencesUtil.setBoolean("newActivity",false);
				act.startActivity(intent);
			}
			break;
		case R.id.address_box:
			if(AppUtil.isLogin()){
				Intent addressIntent = new Intent(act,AddressManagerActivity.class);
				startActivity(addressIntent);
			}else{
				intent = new Intent(act,LoginActivity1.class);
				SharePreferencesUtil.setBoolean("newActivity",false);
				act.startActivity(intent);
			}
			break;
		case R.id.friend_box:
			if(AppUtil.isLogin()){
				Intent friend_intent = new Intent(act,ShareActivity.class);
				startActivity(friend_intent);
			}else{
				intent = new Intent(act,LoginActivity1.class);
				SharePreferencesUtil.setBoolean("newActivity",false);
				act.startActivity(intent);
			}
			break;
		case R.id.line_box:
			// The tapped view's id doubles as the dialog id; onCreateDialog builds the call
			// confirmation for it.
			showDialog(v.getId());
			break;
		case R.id.workflow_box:
			// The service-flow and about pages need no login. The flow page is a bundled asset
			// that SimpleWebView receives through its title and url extras.
			Intent webIntent = new Intent(act,SimpleWebView.class);
			webIntent.putExtra("title", "服务流程");
			webIntent.putExtra("url", "file:///android_asset/html/service-flow.html");
			startActivity(webIntent);
			break;
		case R.id.about_box:
			Intent aboutIntent = new Intent(act,AboutActivity.class);
			startActivity(aboutIntent);
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every return to the screen, so a login or logout done elsewhere shows up
		// here without recreating the activity.
		if(!AppUtil.isLogin()){
			login_true.setVisibility(View.GONE);
			login_false.setVisibility(View.VISIBLE);
		}else{
			login_true.setVisibility(View.VISIBLE);
			login_false.setVisibility(View.GONE);
			name.setText(SharePreferencesUtil.getString(act, "name", ""));
			// The preference holds only a file name, as written by upload. A null default means no
			// avatar was saved, which leaves the layout's own image in place.
			String path=SharePreferencesUtil.getString(act, "headerIcon", null);
			if(path!=null){
				path=AppConfig.imageStore+File.separator+path;
				headerIcon.setImageURI(Uri.fromFile(new File(path)));
			}
			// Shared parameters come from attachParam; Goal, Version and CmdId then select the
			// getProperty command.
			Map<String,Object> paras = new HashMap<String,Object>();
			AppUtil.attachParam(paras);
			paras.put("Goal", "account");
			paras.put("Version", "01");
			paras.put("CmdId", "getProperty");
			HttpModuleFactory.PostForF().exec(act,R.string.req, paras, ResultBean.class, new RequestHandlerForProgressDialog() {
				@SuppressWarnings("unchecked")
				@Override
				public void finash(Object result) {
					super.finash(result);
					ResultBean bean = (ResultBean)result;
					String code=bean.getErrCode();
					// Balances are filled in only for errCode "0", and the values in the data map
					// are cast to String, so they must arrive as strings. The error message is
					// toasted whenever present, whether the call succeeded or not.
					if("0".equals(code)){
						Map<String,Object> map=(Map<String,Object>) bean.get("data");
						availablePoints.setText((String)map.get("availablePoints"));
						availableVoucher.setText((String)map.get("availableVoucher"));
					}
					if(bean.getErrMsg()!=null){
						toast(bean.getErrMsg());
					}
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("resultCode",resultCode+"");
		// A cancel from the camera, gallery or crop request stops the chain here.
		if (resultCode == RESULT_CANCELED)
			return;
		// Camera and gallery results take the same path: when FileUtil.save succeeds with the
		// activity's tempFile as target, a crop is started that reports back under goToImageCrop.
		if (requestCode == ChoosePhotoDialog.goToCamera) {
			if(FileUtil.save(data, ChoosePhotoDialog.tempFile, tempFile)){
				toCROP(tempFile, ChoosePhotoDialog.goToImageCrop);
			}else{
				ToastUtil.show(act, "照片保存失败");
			}
		}
		if (requestCode == ChoosePhotoDialog.goToGallery) {
			if(FileUtil.save(data, ChoosePhotoDialog.tempFile, tempFile)){
				toCROP(tempFile, ChoosePhotoDialog.goToImageCrop);
			}else{
				ToastUtil.show(act, "照片保存失败");
			}
		}
		// Final step: the crop result is saved, decoded, and written as a circular image to
		// temp_crop, and that file is what gets uploaded.
		if (requestCode == ChoosePhotoDialog.goToImageCrop) {
			if(FileUtil.save(data, ChoosePhotoDialog.tempFile, tempFile)){
				Bitmap bitmap=BitmapFactory.decodeFile(tempFile);
				if(FileUtil.saveCircle(bitmap, temp_crop)){
					upload(temp_crop);
				}else{
					ToastUtil.show(act, "照片切割失败");
				}
			}else{
				ToastUtil.show(act, "照片保存失败");
			}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The framework calls this for showDialog ids and keeps the created dialog per id. Ids not
		// listed below yield null.
		Dialog dialog = null;
        switch (id) {
        case R.layout.choose_photo:
        	dialog = new ChoosePhotoDialog(act);
            break;
        case R.id.line_box:
        	ConfirmDialog confirm = new ConfirmDialog(act, R.layout.confirm_dialog);
        	confirm.setTitle("提示");
        	confirm.setMessage("拨打示例公司免费客服电话400-000-0000");
        	dialog=confirm;
        }
        return dialog;
	}
	/**
	 * This is the path for the circular avatar: a temp name from FileUtil with ".gif" appended,
	 * computed once when the activity is constructed.
	 */
	String temp_crop=FileUtil.getTempFile()+".gif";
	public void toCROP(String src, int code) {
		// This starts the system crop activity on the file at tempFile with a 1:1 aspect and
		// returned data enabled. The result arrives in onActivityResult under the given request
		// code.
		Uri uri = Uri.parse("file://" + tempFile);
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, code);
	}

	/**
	 * Posts the image at path as the "headImg" file part with the headImgUpload command. On
	 * errCode "0", imgLink is reduced to a file name, stored under "headerIcon", and used as the
	 * target when path is copied into the image store, which matches the path onResume rebuilds.
	 * The new bitmap is then shown at once. Unlike the balance handler, super.finash runs only
	 * after this success work.
	 */
	public void upload(final String path){
		Map<String,Object> paras = new HashMap<String,Object>();
		AppUtil.attachParam(paras);
		paras.put("Goal", "account");
		paras.put("Version", "01");
		paras.put("CmdId", "headImgUpload");
		Map<String,Object> files = new HashMap<String, Object>();
		files.put("headImg", path);
		HttpModuleFactory.PostForF().exec(act,R.string.req, paras,files, ResultBean.class, new RequestHandlerForProgressDialog() {
			@SuppressWarnings("unchecked")
			@Override
			public void finash(Object result) {
				ResultBean bean = (ResultBean)result;
				String code=bean.getErrCode();
				if("0".equals(code)){
					Map<String,Object> map=(Map<String,Object>) bean.get("data");
					String headImg=(String) map.get("imgLink");
					String fileName=FileUtil.getFileName(headImg);
					SharePreferencesUtil.setString(act, "headerIcon", fileName);
					fileName=AppConfig.imageStore+File.separator+fileName;
					FileUtil.copyTo(path, fileName);
					headerIcon.setImageBitmap(BitmapFactory.decodeFile(fileName));
				}
				super.finash(result);
				if(bean.getErrMsg()!=null){
					toast(bean.getErrMsg());
				}
			}
		}); 
	}

	/**
	 * This working file receives the camera, gallery and crop results; FileUtil.getTempFile names
	 * it once at construction.
	 */
	String tempFile=FileUtil.getTempFile();
	LinearLayout coupon_ll;
	LinearLayout points_ll;
}
