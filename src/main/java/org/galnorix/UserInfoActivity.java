/*
 * Shows and edits the signed-in user's profile, loading it from the server in onCreate and saving
 * each change back at once. Every field has a label whose text is what the user sees and whose tag
 * holds the raw value or code sent to the server. Sex and birthday are saved through
 * updateAnswers(), and the other fields through update(), which resends the full set of fields
 * each time. A new avatar passes through the photo dialog, a square crop and a circular trim, is
 * then uploaded, and its file name is kept in shared preferences so onResume can show it again.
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
import android.widget.TextView;

import com.galnorix.database.bean.Dictionary;
import com.galnorix.database.unit.DictionnaryOption;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.pojo.AppConfig;
import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.FileUtil;
import org.galnorix.util.SharePreferencesUtil;
import org.galnorix.util.ToastUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;
import org.galnorix.widget.ChooseAddress1Dialog;
import org.galnorix.widget.ChooseDateDialog;
import org.galnorix.widget.ChoosePhotoDialog;
import org.galnorix.widget.ChooseTextDialog;
import org.galnorix.widget.PickerView1;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Path where the circular, cropped avatar is written before upload. It gets a ".gif" suffix
	 * added to the temp file name.
	 */
	String temp_crop = FileUtil.getTempFile() + ".gif";
	/**
	 * Working file that receives each picked, shot or cropped image in turn. Each stage of the
	 * photo flow overwrites it.
	 */
	String tempFile = FileUtil.getTempFile();
	ChooseAddress1Dialog addressDialog;
	View name_box;
	View phone_box;
	View birthday_box;
	View nation_box;
	View province_box;
	View sex_box;
	View height_box;
	View weight_box;
	View submit;
	ChooseDateDialog dateDialog;
	ChooseTextDialog sexDialog;
	ChooseTextDialog nationDialog;
	TextView availablePoints;
	TextView availableVoucher;
	ImageView headerIcon;
	TextView name;
	TextView phone;
	TextView weight;
	TextView height;
	TextView sex;
	TextView birthday;
	TextView nation;
	TextView province;
	TextView city;
	TextView county;
	View uppass_box;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info);
		name_box = findViewById(R.id.name_box);
		headerIcon = (ImageView) findViewById(R.id.headerIcon);
		name = (TextView) findViewById(R.id.name1);
		phone_box = findViewById(R.id.phone_box);
		phone = (TextView) findViewById(R.id.phone);

		sex_box = findViewById(R.id.sex_box);
		sex = (TextView) findViewById(R.id.sex);

		birthday_box = findViewById(R.id.birthday_box);
		birthday = (TextView) findViewById(R.id.birthday);

		nation_box = findViewById(R.id.nation_box);
		nation = (TextView) findViewById(R.id.nation);

		province_box = findViewById(R.id.province_box);
		uppass_box = findViewById(R.id.uppass_box);
		province = (TextView) findViewById(R.id.province);
		city = (TextView) findViewById(R.id.city);
		county = (TextView) findViewById(R.id.county);

		height_box = findViewById(R.id.height_box);
		height = (TextView) findViewById(R.id.height);

		weight_box = findViewById(R.id.weight_box);
		weight = (TextView) findViewById(R.id.weight);

		submit = findViewById(R.id.submit);
		uppass_box.setOnClickListener(this);
		headerIcon.setOnClickListener(this);
		submit.setOnClickListener(this);
		sex_box.setOnClickListener(this);
		nation_box.setOnClickListener(this);
		birthday_box.setOnClickListener(this);
		province_box.setOnClickListener(this);
		name_box.setOnClickListener(this);

		// Fetches the profile once per activity creation. The callback fills both the visible text
		// and the tag of each field.
		HashMap<String, String> httpParams = new HashMap<String, String>();
		AppUtil.attachParam(httpParams);
		httpParams.put("Goal", "account");
		httpParams.put("Version", "01");
		httpParams.put("CmdId", "getInfo");
		HttpModuleFactory.PostForF().exec(act, R.string.req, httpParams,
				ResultBean.class, new RequestHandlerForProgressDialog() {
					@SuppressWarnings("unchecked")
					@Override
					public void finash(Object result) {
						ResultBean bean = (ResultBean) result;
						bean.getErrCode();
						Map<String, String> data = (Map<String, String>) bean
								.getData();
						// Name keeps its value in the tag as well, so UpdateNameActivity is handed
						// the value the server sent.
						name.setText(data.get("userNickName"));
						name.setTag(data.get("userNickName"));
						// The phone number itself is never shown. The label is set to fixed text
						// instead.
						phone.setText("已验证");
						sex.setText(data.get("userSexName"));
						// Sex shows the name from the server but keeps the code in its tag. The
						// code is what update() and updateAnswers() send.
						sex.setTag(data.get("userSex"));

						birthday.setText(data.get("birthday"));
						birthday.setTag(data.get("birthday"));

						nation.setText(data.get("nationName"));
						nation.setTag(data.get("nation"));

						province.setText(data.get("province"));
						province.setTag(data.get("provinceCode"));

						city.setText(data.get("city"));
						city.setTag(data.get("cityCode"));

						county.setText(data.get("county"));
						county.setTag(data.get("countyCode"));

						// Height and weight add a unit only to the display text. The tag keeps the
						// bare number, for example "175" shown as "175cm".
						height.setText(data.get("height") + "cm");
						height.setTag(data.get("height"));

						weight.setText(data.get("weight") + "kg");
						weight.setTag(data.get("weight"));

						if (bean.getErrMsg() != null) {
							toast(bean.getErrMsg());
						}
						super.finash(result);
					}
				});

	}

	/**
	 * Each branch compares the clicked view's id on its own, with no else. Only the branch that
	 * matches the view runs.
	 */
	@Override
	public void onClick(View v) {
		if (R.id.name_box == v.getId()) { // 姓名
			Intent intent = new Intent(act, UpdateNameActivity.class);
			intent.putExtra("name", String.valueOf(name.getTag()));
			startActivityForResult(intent, update_name);
			
		}
		
		if (R.id.submit == v.getId()) { // 提交
			Intent i = new Intent(act, QuestionnaireActivity.class);
			startActivity(i);
		}
		
		if (R.id.uppass_box == v.getId()) { // 修改密码
			Intent i = new Intent(act, PassChangeActivity.class);
			startActivity(i);
		}
		
		if (R.id.headerIcon == v.getId()) { // 头像
			// The layout id doubles as the dialog id. onCreateDialog builds the photo chooser when
			// it receives that id.
			showDialog(R.layout.choose_photo);
		}
		
		if (R.id.sex_box == v.getId()) { // 性别
			// Each picker item pairs a display label with a code. The code goes into the tag and
			// is sent to the server.
			List<PickerView1.PickerItem> list = new ArrayList<PickerView1.PickerItem>();
			list.add(new PickerView1.PickerItemImpl("男", "M"));
			list.add(new PickerView1.PickerItemImpl("女", "F"));
			// The dialog is built again on every click. It is seeded with the current text and tag
			// so the picker opens on the value now shown.
			sexDialog = new ChooseTextDialog(act, list, new PickerView1.PickerItemImpl(
					(String) sex.getText(), sex.getTag()));
			sexDialog
					.setOnClickListener(new ChooseTextDialog.OnClickListener() {
						@Override
						public void onClick(PickerView1.PickerItem item) {
							sex.setText(item.toString());
							sex.setTag(item.getValue());
							// Sex and birthday are also questionnaire answers, so they go through
							// updateAnswers. The other fields go through update().
							updateAnswers();
						}
					});
			sexDialog.show();
		}
		
		if (R.id.nation_box == v.getId()) { // 民族
			// Nation choices come from a local dictionary query, not from the server. The current
			// nation is passed as the first selection.
			DictionnaryOption<Dictionary> dic = new DictionnaryOption<>();
			nationDialog = new ChooseTextDialog(act, dic.queryAll("民族", "0"),
					new Dictionary((String) nation.getText(), (String) nation
							.getTag()));
			nationDialog
					.setOnClickListener(new ChooseTextDialog.OnClickListener() {
						@Override
						public void onClick(PickerView1.PickerItem item) {
							nation.setText(item.toString());
							nation.setTag(item.getValue());
							update();
						}
					});
			nationDialog.show();
		}
		
		if (R.id.birthday_box == v.getId()) { // 生日
			dateDialog = new ChooseDateDialog(act, birthday.getText()
					.toString());
			dateDialog.setOnClickListener(new ChooseDateDialog.OnClickListener() {
				@Override
				public void onClick(int year, int month, int day) {
					// The date is built without zero padding. For example 2001, 3, 7 becomes
					// "2001-3-7", and that string is both the shown text and the value sent.
					birthday.setText(year + "-" + month + "-" + day);
					birthday.setTag(year + "-" + month + "-" + day);
					updateAnswers();
				}
			});
			dateDialog.show();
		}
		
		if (R.id.province_box == v.getId()) { // 地址
			new DictionnaryOption<Dictionary>();
			// The province, city and county shown now are handed over as three dictionary entries.
			// The dialog can then open on the current address.
			addressDialog = new ChooseAddress1Dialog(act, new Dictionary(
					(String) province.getText(), (String) province.getTag()),
					new Dictionary((String) city.getText(), (String) city
							.getTag()), new Dictionary(
							(String) county.getText(), (String) county.getTag()));
			addressDialog
					.setOnClickListener(new ChooseAddress1Dialog.OnClickListener() {
						@Override
						public void onClick(Dictionary province1,
								Dictionary city1, Dictionary county1) {
							// All three address levels are replaced together. Their codes go into
							// the tags that update() sends as province, city and area.
							province.setText(province1.getName());
							province.setTag(province1.getValue());
							city.setText(city1.getName());
							city.setTag(city1.getValue());
							county.setText(county1.getName());
							county.setTag(county1.getValue());
							update();
						}
					});
			addressDialog.show();
		}
		
		if (R.id.height_box == v.getId()) { // 身高
			Intent intent = new Intent(act, UpdateHeightActivity.class);
			intent.putExtra("height", String.valueOf(height.getTag()));
			startActivityForResult(intent, update_height);
		}
		
		if (R.id.weight_box == v.getId()) { // 体重
			Intent intent = new Intent(act, UpdateWeightActivity.class);
			intent.putExtra("weight", String.valueOf(weight.getTag()));
			startActivityForResult(intent, update_weight);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		String path = SharePreferencesUtil.getString(act, "headerIcon", null);
		if (path != null) {
			// Preferences hold only the file name. The full path is rebuilt under the app's image
			// store.
			path = AppConfig.imageStore + File.separator + path;
			headerIcon.setImageURI(Uri.fromFile(new File(path)));
		}
	}
	
	/**
	 * Request codes for the three edit screens. onActivityResult also needs each screen to return
	 * its own code as the result code.
	 */
	static int update_height = 100;
	static int update_weight = 200;
	static int update_name = 300;
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("resultCode", resultCode + "");
		// On a cancel nothing is done. Every branch below also reads the returned intent.
		if (resultCode == RESULT_CANCELED)
			return;
		// Camera and gallery results are handled the same way. Both are saved into tempFile and
		// then sent to the crop step.
		if (requestCode == ChoosePhotoDialog.goToCamera) {
			if (FileUtil.save(data, ChoosePhotoDialog.tempFile, tempFile)) {
				toCROP(tempFile, ChoosePhotoDialog.goToImageCrop);
			} else {
				ToastUtil.show(act, "照片保存失败");
			}
		}
		if (requestCode == ChoosePhotoDialog.goToGallery) {
			if (FileUtil.save(data, ChoosePhotoDialog.tempFile, tempFile)) {
				toCROP(tempFile, ChoosePhotoDialog.goToImageCrop);
			} else {
				ToastUtil.show(act, "照片保存失败");
			}
		}
		// The crop result is saved into tempFile again. It is decoded and trimmed to a circle in
		// temp_crop, and only that circular file is uploaded.
		if (requestCode == ChoosePhotoDialog.goToImageCrop) {
			if (FileUtil.save(data, ChoosePhotoDialog.tempFile, tempFile)) {
				Bitmap bitmap = BitmapFactory.decodeFile(tempFile);
				if (FileUtil.saveCircle(bitmap, temp_crop)) {
					upload(temp_crop);
				} else {
					ToastUtil.show(act, "照片切割失败");
				}
			} else {
				ToastUtil.show(act, "照片保存失败");
			}
		}
		// The result code must equal the request code, for example 100 for height. Any other
		// result leaves the field unchanged.
		if (requestCode == update_height && resultCode == update_height) {
			height.setText(data.getStringExtra("height") + "cm");
			height.setTag(data.getStringExtra("height"));
			update();
		}
		if (requestCode == update_weight && resultCode == update_weight) {
			weight.setText(data.getStringExtra("weight") + "kg");
			weight.setTag(data.getStringExtra("weight"));
			update();
		}
		if (requestCode == update_name && resultCode == update_name) {
			name.setText(data.getStringExtra("name"));
			name.setTag(data.getStringExtra("name"));
			// A name change also sends every other field in the same request, through update().
			update();
		}
	}
	
	/**
	 * Creates a dialog only for the photo-chooser id. For any other id it returns null.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		if (id == R.layout.choose_photo) {
			dialog = new ChoosePhotoDialog(act);
		}
		return dialog;
	}
	
	/**
	 * Sends tempFile to the system crop action with a 1:1 aspect ratio. The result comes back to
	 * onActivityResult under the given code.
	 */
	public void toCROP(String src, int code) {
		Uri uri = Uri.parse("file://" + tempFile);
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1); // 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);// 人脸识别
		// Asks the crop activity to return the image data in the result intent. FileUtil.save then
		// reads that intent in the crop branch.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, code);
	}
	
	/**
	 * Posts the image file as the "headImg" part. On error code "0", the file name is taken from
	 * the returned "imgLink" and stored in preferences. The local file is copied under that name
	 * into the image store and shown, so onResume can load it without downloading.
	 */
	public void upload(final String imagePath) {
		Map<String, String> paras = new HashMap<>();
		AppUtil.attachParam(paras);
		paras.put("Goal", "account");
		paras.put("Version", "01");
		paras.put("CmdId", "headImgUpload");
		Map<String, String> files = new HashMap<>();
		files.put("headImg", imagePath);
		HttpModuleFactory.PostForF().exec(act, R.string.req, paras, files,
				ResultBean.class, new RequestHandlerForProgressDialog() {
					@Override
					public void finash(Object result) {
						ResultBean bean = (ResultBean) result;
						String code = bean.getErrCode();
						if ("0".equals(code)) {
							@SuppressWarnings("unchecked")
							Map<String, Object> data = (Map<String, Object>) bean
									.get("data");
							String headImg = (String) data.get("imgLink");
							String fileName = FileUtil.getFileName(headImg);
							SharePreferencesUtil.setString(act, "headerIcon",
									fileName);
							fileName = AppConfig.imageStore + File.separator
									+ fileName;
							FileUtil.copyTo(imagePath, fileName);
							headerIcon.setImageBitmap(BitmapFactory
									.decodeFile(fileName));
						}
						super.finash(result);
						if (bean.getErrMsg() != null) {
							toast(bean.getErrMsg());
						}
					}
				});
	}
	
	// 将性别和生日提交到问卷答案
	public void updateAnswers() {
		// Sends only sex and birthday, to a separate goal from update(). The sex code comes from
		// the tag and the birthday from the display text.
		HashMap httpParams = new HashMap();
		AppUtil.attachParam(httpParams);
		httpParams.put("Goal", "subHealthRequst");
		httpParams.put("Version", "01");
		httpParams.put("CmdId", "updateAnswer");
		httpParams.put("sex", sex.getTag());
		httpParams.put("birthday", birthday.getText());

		HttpModuleFactory.PostForF().exec(act, R.string.req, httpParams,
				ResultBean.class, new RequestHandlerForProgressDialog() {
					@Override
					public void finash(Object result) {
						ResultBean bean = (ResultBean) result;
						String code = bean.getErrCode();
						if (bean.getErrMsg() != null) {
							toast(bean.getErrMsg());
						}
						super.finash(result);
					}
				});
	}
	
	// 提交全部个人资料
	public void update() {
		// Builds the full profile from the current views each time it is called. A single field
		// edit therefore resends every field.
		HashMap httpParams = new HashMap();
		AppUtil.attachParam(httpParams);
		httpParams.put("Goal", "account");
		httpParams.put("Version", "01");
		httpParams.put("CmdId", "editInfo");
		// The nickname and birthday are read from the display text. The other fields are read from
		// their tags, which hold the raw values and codes.
		httpParams.put("nickName", name.getText());
		httpParams.put("birthday", birthday.getText());
		httpParams.put("sex", sex.getTag());
		httpParams.put("nation", nation.getTag());
		httpParams.put("height", height.getTag());
		httpParams.put("weight", (String) weight.getTag());
		httpParams.put("province", province.getTag());
		httpParams.put("city", city.getTag());
		httpParams.put("area", county.getTag());
		HttpModuleFactory.PostForF().exec(act, R.string.req, httpParams,
				ResultBean.class, new RequestHandlerForProgressDialog() {
					@Override
					public void finash(Object result) {
						ResultBean bean = (ResultBean) result;
						String code = bean.getErrCode();
						// Only a success code caches the new display name in preferences under
						// "name". Any error message from the server is shown either way.
						if ("0".equals(code)) {
							SharePreferencesUtil.setString(act, "name",
									(String) name.getText());
						}
						if (bean.getErrMsg() != null) {
							toast(bean.getErrMsg());
						}
						super.finash(result);
					}
				});
	}
	
}
