/*
 * Second login step: the phone number arrives in the launching intent and the user types only a
 * password, which is sent as an MD5 hash in a login request. On success the server's user fields
 * replace the local user record, and the id, nickname, user name and sex are copied into shared
 * preferences. The screen then closes at once, or first downloads the avatar into the image store
 * and crops it to a circle. Closing starts MainActivity when the "newActivity" preference is set
 * and otherwise returns RESULT_OK to the caller.
 */
package org.galnorix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.galnorix.database.bean.UserInfo;
import com.galnorix.database.unit.UserInfoOption;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.pojo.AppConfig;
import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.FileUtil;
import org.galnorix.util.HashCodeUtil;
import org.galnorix.util.KeyboardUtil;
import org.galnorix.util.SharePreferencesUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;
import org.galnorix.widget.InputEdit;

/**
 * 登录
 */
public class LoginActivity2 extends BaseActivity implements
		View.OnClickListener {
	
	InputEdit password = null;
	View submit = null;
	Activity context;
	View resetPassword;
	String phone;

	/**
	 * Returns true only when fileName resolves to a direct child of AppConfig.imageStore after
	 * canonicalizing both paths. Names that climb out with "..", point into a subfolder or carry a
	 * separator fail the parent check, and a null name becomes the literal "null". Any IOException
	 * from path resolution yields false.
	 */
	private static boolean isInImageStore(String fileName) {
		try {
			File base = new File(AppConfig.imageStore).getCanonicalFile();
			File target = new File(base, String.valueOf(fileName)).getCanonicalFile();
			return base.equals(target.getParentFile());
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login2);
		// Kept for both the login request and the reset-password screen; it is null when the
		// launcher passed no "phone" extra.
		phone=getIntent().getStringExtra("phone");
		password = (InputEdit) findViewById(R.id.password);
		submit = findViewById(R.id.submit);
		submit.setOnClickListener(this);
		password.setActionListener(new InputEdit.OnActionClickListener() {

			@Override
			public void onClick(View v, boolean state) {
				// The password field's action button leads to UpPassActivity, passing the same
				// phone on.
				Intent i=new Intent(act,UpPassActivity.class);
				i.putExtra("phone", phone);
				startActivity(i);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (R.id.submit == v.getId()) {
			Map<String, Object> paras = new HashMap<String, Object>();
			AppUtil.attachParam(paras);
			paras.put("Goal", "account");
			paras.put("Version", "01");
			paras.put("CmdId", "login");
			paras.put("mobile", phone);
			// Only the MD5 hash of the typed text leaves the device, never the plain password.
			paras.put("password", HashCodeUtil.encodeByMD5(password.getText().toString()));
			// Set to the current time in milliseconds, so every login request sends a different
			// value.
			paras.put("udid", String.valueOf(System.currentTimeMillis()));
			HttpModuleFactory.PostForF().exec(this, R.string.req, paras,
					ResultBean.class, new RequestHandlerForProgressDialog() {
						@Override
						public void finash(Object result) {
							
							ResultBean bean = (ResultBean) result;
							String code = bean.getErrCode();
							if ("0".equals(code)) {
								Map<String, Object> data =(Map<String, Object>) bean.get("data");
								final String fileUrl=(String) data.get("imgLink");
								final String fileName=FileUtil.getFileName(fileUrl);
								// File name of the avatar saved by an earlier login, with "" as
								// the default when none is recorded.
								String name=SharePreferencesUtil.getString(act, "headerIcon", "");
								UserInfo user=new UserInfo();
								user.setImgLink((String) data.get("imgLink"));
								user.setShareCode((String) data.get("shareCode"));
								user.setUserId((Integer) data.get("userId"));
								user.setUserName((String) data.get("userName"));
								user.setUserNickName((String) data.get("userNickName"));
								user.setUserSex((String) data.get("userSex"));
								user.setUserSexName((String) data.get("userSexName"));
								
								
								// Deleting before inserting means the row for this user is rebuilt
								// from this response rather than left with old values.
								UserInfoOption<UserInfo> option=new UserInfoOption<UserInfo>(); 
								option.delete(user);
								option.insert(user);
								UserInfo storedUser=new UserInfo();
								storedUser.setUserId(user.getUserId());
								// The preferences below are read back from the stored row, filled
								// by querying on userId, not from the response map.
								option.query(storedUser);
								SharePreferencesUtil.setInt(act, "userId", storedUser.getUserId());
								SharePreferencesUtil.setString(act, "name", storedUser.getUserNickName());
								SharePreferencesUtil.setString(act, "userName", storedUser.getUserName());
								SharePreferencesUtil.setString(act, "sex", storedUser.getUserSex());
								
								
								KeyboardUtil.hide(submit);
								// Skips the download when the avatar file name matches the one
								// already recorded, for example "a.png" on both sides, or when the
								// name would not land directly inside the image store.
								if(name.equals(fileName) || !isInImageStore(fileName)){//文件相同
									super.finash(result);
									if (SharePreferencesUtil.getBoolean(
											"newActivity", false)) {
										Intent intent = new Intent(act,MainActivity.class);
										startActivity(intent);
									} else {
										setResult(RESULT_OK);
										finish();
									}
								}else{
									// Saves the avatar as imageStore + separator + fileName, the
									// same path isInImageStore just checked.
									HttpModuleFactory.FileDownload().exec(context, fileUrl,
											AppConfig.imageStore + File.separator+fileName,new RequestHandlerForProgressDialog(){
										
										@Override
										public void finash(Object result) {
											super.finash(result);
											String pathFile=(String) result;
											Bitmap bitmap=BitmapFactory.decodeFile(pathFile);
											// The cropped bitmap overwrites the downloaded file.
											// headerIcon is recorded only when this save succeeds,
											// so after a failed save the next login downloads the
											// avatar again.
											boolean saved=FileUtil.saveCircle(bitmap, pathFile);
											if(saved)
												SharePreferencesUtil.setString(act, "headerIcon", fileName);
											if (SharePreferencesUtil.getBoolean(
													"newActivity", false)) {
												Intent intent = new Intent(act,MainActivity.class);
												startActivity(intent);
											} else {
												setResult(RESULT_OK);
												finish();
											}
										}
									});
								}	
							} else {
								super.finash(result);
							}
							// Runs for both success and failure codes, so any server message is
							// shown either way.
							if (bean.getErrMsg() != null) {
								toast(bean.getErrMsg());
							}
						}
					});

		}
	}
}
