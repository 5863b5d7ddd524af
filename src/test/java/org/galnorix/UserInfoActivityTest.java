/*
 * Robolectric tests of UserInfoActivity, each run against a new Host signed in as 13800000001 and
 * closed afterwards. A test launches the screen and drives it through taps, dialogs and activity
 * results handed back by hand. It then checks the shown text, what host.server holds for that
 * mobile, or both. edit() chains a row tap, the edit screen that tap started, its submit and the
 * return of its result, so several edits run strictly one after another on one open screen.
 */
package org.galnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galnorix.database.bean.Dictionary;

import java.io.File;
import java.io.FileOutputStream;

import me.g_cat.R;

import org.galnorix.util.SharePreferencesUtil;

import org.galnorix.widget.InputEdit;
import org.galnorix.widget.PickerView1;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
	Host host;

	/**
	 * Signing in comes before any launch: every test expects the profile of 13800000001, for
	 * example the name 王小明 and the height 172cm.
	 */
	@Before
	public void start() throws Exception {
		host = new Host();
		host.signIn("13800000001");
	}

	@After
	public void stop() {
		host.close();
	}

	/**
	 * Reads a TextView's current text by id; a view of another kind throws ClassCastException, and
	 * an id the screen lacks throws NullPointerException.
	 */
	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps a row, types into the edit screen it opens, saves, and hands its result back. */
	void edit(Activity info, int row, int field, String value) throws Exception {
		host.click(info.findViewById(row));
		// The edit screen is the activity the row tap started, as host.next() gives it; the tap
		// must start exactly that screen.
		Activity edit = host.next();
		((InputEdit) edit.findViewById(field)).setText(value);
		host.click(edit.findViewById(R.id.submit));
		// Robolectric's receiveResult finds the request code by matching edit.getIntent() against
		// the intents info started for result, so the row must open its edit screen with
		// startActivityForResult.
		shadowOf(info).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		host.settle();
	}

	@Test
	public void nameHeightAndWeightChangedAreShownAfterReload() throws Exception {
		Activity info = host.launch(UserInfoActivity.class);
		assertEquals("王小明", text(info, R.id.name1));
		assertEquals("172cm", text(info, R.id.height));
		edit(info, R.id.name_box, R.id.weight, "小明");
		edit(info, R.id.height_box, R.id.height, "180");
		edit(info, R.id.weight_box, R.id.weight, "75");

		// A second launch must show what the edits saved, not just what the first screen's views
		// were set to; a typed 180 comes back as 180cm and 75 as 75kg.
		Activity again = host.launch(UserInfoActivity.class);
		assertEquals("小明", text(again, R.id.name1));
		assertEquals("180cm", text(again, R.id.height));
		assertEquals("75kg", text(again, R.id.weight));
	}

	@Test
	public void regionPickedSendsItsCityAndCounty() throws Exception {
		Activity info = host.launch(UserInfoActivity.class);
		// Before the pick the user's county is 徐汇区, so seeing 西湖区 afterwards proves a change.
		assertEquals("徐汇区", text(info, R.id.county));
		host.click(info.findViewById(R.id.province_box));
		// getLatestDialog gives the dialog shown last, which must be the one the province_box tap
		// opened; only province and county are set in it, no city.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((PickerView1) dialog.findViewById(R.id.province)).setValue(new Dictionary("浙江省", "330000"));
		((PickerView1) dialog.findViewById(R.id.county)).setValue(new Dictionary("西湖区", "330106"));
		host.click(dialog.findViewById(R.id.ok));

		// The city is expected to follow from the county alone: 330106 gives 杭州市 with code 330100,
		// the county code with its last two digits zeroed.
		assertEquals("杭州市", text(info, R.id.city));
		assertEquals("西湖区", text(info, R.id.county));
		// The server's copy of the user is checked as well, so the codes must reach the server,
		// not only the screen.
		JSONObject user = host.server.userBy("mobile", "13800000001");
		assertEquals("330000", user.getString("provinceCode"));
		assertEquals("330100", user.getString("cityCode"));
		assertEquals("330106", user.getString("countyCode"));
		assertEquals("西湖区", user.getString("county"));
	}

	@Test
	public void birthdayWithAnotherYearKeepsItsMonthAndDay() throws Exception {
		Activity info = host.launch(UserInfoActivity.class);
		host.click(info.findViewById(R.id.birthday_box));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((PickerView1) dialog.findViewById(R.id.year)).setValue(new PickerView1.PickerItemImpl("1990年", 1990));
		// Only the year wheel changes, so the expected 1990-5-20 keeps the month 5 and day 20 of
		// the birthday the user already had, shown without zero padding.
		host.click(dialog.findViewById(R.id.ok));
		assertEquals("1990-5-20", text(info, R.id.birthday));
	}

	@Test
	public void avatarFromTheGalleryIsCroppedUploadedAndKeptUnderTheServersName() throws Exception {
		Activity info = host.launch(UserInfoActivity.class);
		host.click(info.findViewById(R.id.headerIcon));
		host.click(ShadowDialog.getLatestDialog().findViewById(R.id.gallery));
		// The gallery pick is a real 40×40 PNG in a temp file, which the screen can open through a
		// file Uri; the same bitmap later comes back from the crop.
		Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		File file = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// getNextStartedActivityForResult takes the intent off Robolectric's list, so the crop
		// intent read later is the next one started.
		Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
		// A picture whose gallery row is gone is refused; the next pick goes on.
		Uri gone = Uri.parse("content://media/external/images/media/99");
		shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(gone));
		assertEquals("照片保存失败", ShadowToast.getTextOfLatestToast());
		// The same gallery request intent is answered a second time, now with the temp file's Uri.
		shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		host.settle();
		Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
		// The crop's result carries the cropped picture as a Bitmap under the extra "data".
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		host.settle();

		// The name kept locally under headerIcon must be the server's: it matches the user's
		// headImg and is a key of host.server.stored, not the temp file's name.
		String name = SharePreferencesUtil.getString(info, "headerIcon", null);
		assertNotNull(name);
		assertEquals(name, host.server.userBy("mobile", "13800000001").getString("headImg"));
		assertTrue(host.server.stored.containsKey(name));
	}
}
