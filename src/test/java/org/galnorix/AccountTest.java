/*
 * Robolectric tests of registration, login, password reset and change, and logout, against the
 * server that Host holds, where users are looked up by mobile number. Each test gets a new Host.
 * Screens are driven with type, host.click and host.next. started reports the activity an action
 * asked for without opening it, so a test can check where a tap leads.
 */
package org.galnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galnorix.database.bean.UserInfo;
import com.galnorix.database.unit.UserInfoOption;

import java.io.File;

import me.g_cat.R;

import org.galnorix.pojo.AppConfig;
import org.galnorix.pojo.RequestTrack;
import org.galnorix.util.HashCodeUtil;
import org.galnorix.util.SharePreferencesUtil;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;
import org.galnorix.widget.InputEdit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.Account;
import stubs.Host;
import stubs.Shop;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * The account the server already holds, user id 1.
	 */
	static final String SAMPLE = "13800000001";
	Host host;

	@Before
	public void start() throws Exception {
		host = new Host();
	}

	@After
	public void stop() {
		host.close();
	}

	static void type(Activity screen, int id, String text) {
		View view = screen.findViewById(id);
		// Some fields are InputEdit rather than EditText; both get their text set directly, with
		// no key events.
		if (view instanceof InputEdit) {
			((InputEdit) view).setText(text);
		} else {
			((EditText) view).setText(text);
		}
	}

	/** The screen the app asked for last, without opening it. */
	static Intent started() {
		// getNextStartedActivity removes the intent it returns, so each call sees the next one,
		// and null once none is left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Phone step, then the password step: the login screen, its password typed and sent. */
	Activity logIn(String mobile, String password) throws Exception {
		// Login is two screens: the number here, then the password on LoginActivity2, which
		// host.next opens.
		Activity first = host.launch(LoginActivity1.class);
		type(first, R.id.phone, mobile);
		host.click(first.findViewById(R.id.submit));
		Activity second = host.next();
		assertEquals(LoginActivity2.class, second.getClass());
		type(second, R.id.password, password);
		host.click(second.findViewById(R.id.submit));
		// Returns the password screen so that callers can check whether it finished (success) or
		// stayed open (failure).
		return second;
	}

	@Test
	public void signUpWithTheSentCode() throws Exception {
		Activity first = host.launch(LoginActivity1.class);
		type(first, R.id.phone, "13900000002");
		host.click(first.findViewById(R.id.submit));
		Activity regedit = host.next();
		assertEquals(RegeditActivity.class, regedit.getClass());
		type(regedit, R.id.password, "abc123");
		type(regedit, R.id.vpassword, "abc123");
		((CheckBox) regedit.findViewById(R.id.agree)).setChecked(true);
		// Account.sentCode reads the code the server sent for this number and purpose, "regist"
		// here.
		type(regedit, R.id.vcode, Account.sentCode("13900000002", "regist"));
		host.click(regedit.findViewById(R.id.submit));
		// A finished screen is the sign of a successful registration.
		assertTrue(regedit.isFinishing());
		// The server keeps the MD5 of the password, not the password itself.
		assertEquals(HashCodeUtil.encodeByMD5("abc123"), host.server.userBy("mobile", "13900000002").getString("password"));
		// The existing account holds id 1, so the first sign-up gets 2.
		assertEquals(2, host.server.userBy("mobile", "13900000002").getIntValue("userId"));
		// Back on the phone step, the number is now registered: submit leads to the password step.
		host.click(first.findViewById(R.id.submit));
		assertEquals(LoginActivity2.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void logInKeepsTokenUserRowAvatarAndOpensHome() throws Exception {
		SharePreferencesUtil.setBoolean("newActivity", true); // as the launcher leaves it when logged out
		logIn(SAMPLE, "123456");
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			assertFalse(shown.isShowing()); // the loading dialog, closed after the avatar download
		}
		String token = SharePreferencesUtil.getString("token", "");
		assertFalse(token.isEmpty());
		// The token is both saved and held in RequestTrack, the two places isLogin reads.
		assertEquals(token, RequestTrack.token);
		UserInfo row = new UserInfo();
		row.setUserId(1);
		// query fills this row from the local user_info row with userId 1.
		new UserInfoOption<UserInfo>().query(row);
		assertEquals(SAMPLE, row.getUserName());
		assertEquals("王小明", row.getUserNickName());
		assertEquals(1, SharePreferencesUtil.getInt("userId", 0));
		assertEquals("王小明", SharePreferencesUtil.getString("name", ""));
		assertEquals("avatar.png", SharePreferencesUtil.getString("headerIcon", ""));
		// The avatar file itself was downloaded into the image store, not just its name saved.
		assertTrue(new File(AppConfig.imageStore, "avatar.png").length() > 0);
		Activity home = host.next();
		assertEquals(MainActivity.class, home.getClass());
		// Home shows the nickname, so the stored profile reached the screen.
		assertTrue(Host.screen(home).contains("王小明"));
	}

	@Test
	public void wrongPasswordStaysOnLogin() throws Exception {
		Activity login = logIn(SAMPLE, "654321");
		// The refusal comes as a toast: the screen stays open, nothing new starts and no token is
		// saved.
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertNull(started());
		assertEquals("", SharePreferencesUtil.getString("token", ""));
	}

	@Test
	public void resetPasswordThenLogInWithIt() throws Exception {
		// Opened directly with the phone extra, skipping the number step.
		Activity login = host.launch(LoginActivity2.class, new Intent().setClassName(RuntimeEnvironment.getApplication(), LoginActivity2.class.getName()).putExtra("phone", SAMPLE));
		// The password field's action button leads to the reset screen.
		host.click(((InputEdit) login.findViewById(R.id.password)).getActionButton());
		Activity reset = host.next();
		assertEquals(UpPassActivity.class, reset.getClass());
		type(reset, R.id.password, "newpass");
		type(reset, R.id.vpassword, "newpass");
		// A reset uses its own code purpose, "resetPass".
		type(reset, R.id.vcode, Account.sentCode(SAMPLE, "resetPass"));
		host.click(reset.findViewById(R.id.submit));
		assertTrue(reset.isFinishing());
		// A login with the new password finishes the login screen and saves a token.
		assertTrue(logIn(SAMPLE, "newpass").isFinishing());
		assertFalse(SharePreferencesUtil.getString("token", "").isEmpty());
	}

	@Test
	public void changePasswordThenLogInWithIt() throws Exception {
		logIn(SAMPLE, "123456");
		Activity change = host.launch(PassChangeActivity.class);
		// tvyan asks for a code; the change screen uses the "regist" purpose.
		host.click(change.findViewById(R.id.tvyan));
		type(change, R.id.etCheck, Account.sentCode(SAMPLE, "regist"));
		type(change, R.id.etPass, "changed1");
		type(change, R.id.etPassc, "changed1");
		host.click(change.findViewById(R.id.btnOk));
		assertTrue(change.isFinishing());
		// The shared progress dialog must be closed once the change is answered.
		assertFalse(RequestHandlerForProgressDialog.dialog.isShowing());
		// The old password now fails with a toast.
		logIn(SAMPLE, "123456");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(logIn(SAMPLE, "changed1").isFinishing());
	}

	@Test
	public void logoutShowsTheLoginPanelAndGatesTheRows() throws Exception {
		// signIn starts a session without going through the login screens.
		host.signIn(SAMPLE);
		// Built directly rather than through host.launch, so the test can drive its lifecycle
		// after logout.
		ActivityController<MyAccontActivity> controller = Robolectric.buildActivity(MyAccontActivity.class).setup();
		// settle lets pending requests finish before the views are read.
		host.settle();
		MyAccontActivity account = controller.get();
		assertEquals(View.VISIBLE, account.findViewById(R.id.isLogin_true).getVisibility());
		// The points shown must equal what Shop computes for this user on the server.
		String points = String.valueOf(Shop.availablePoints(host.server.userBy("mobile", SAMPLE)));
		assertEquals(points, ((TextView) account.findViewById(R.id.availablePoints)).getText().toString());
		host.click(account.findViewById(R.id.points_ll));
		assertEquals(PointsListActivity.class.getName(), started().getComponent().getClassName());
		// submit logs out and leads to MainActivity.
		host.click(account.findViewById(R.id.submit));
		assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
		// Going through restart and resume makes the screen read the login state again; it must
		// now show the logged-out panel.
		controller.pause().stop().restart().start().resume();
		host.settle();
		assertEquals(View.VISIBLE, account.findViewById(R.id.isLogin_false).getVisibility());
		assertEquals(View.GONE, account.findViewById(R.id.isLogin_true).getVisibility());
		// Once logged out, the points row leads to login instead of the points list.
		host.click(account.findViewById(R.id.points_ll));
		assertEquals(LoginActivity1.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void wrongCodeIsRefused() throws Exception {
		Activity regedit = host.launch(RegeditActivity.class, new Intent().setClassName(RuntimeEnvironment.getApplication(), RegeditActivity.class.getName()).putExtra("phone", "13900000003"));
		type(regedit, R.id.password, "abc123");
		type(regedit, R.id.vpassword, "abc123");
		((CheckBox) regedit.findViewById(R.id.agree)).setChecked(true);
		String code = Account.sentCode("13900000003", "regist");
		// Types whichever of two fixed codes differs from the sent one, so the code typed is
		// always wrong.
		type(regedit, R.id.vcode, code.equals("000000") ? "000001" : "000000");
		host.click(regedit.findViewById(R.id.submit));
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(regedit.isFinishing());
		// No user is created for a wrong code.
		assertNull(host.server.userBy("mobile", "13900000003"));
	}

	@Test
	public void passwordChangeWithoutSessionLeadsToLogin() throws Exception {
		// No signIn here, so the change runs without a session.
		Activity change = host.launch(PassChangeActivity.class);
		type(change, R.id.etCheck, "123456");
		type(change, R.id.etPass, "changed1");
		type(change, R.id.etPassc, "changed1");
		host.click(change.findViewById(R.id.btnOk));
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// Without a session the change screen sends the user to login instead.
		assertEquals(LoginActivity1.class.getName(), started().getComponent().getClassName());
		// The stored password is still the MD5 of the original.
		assertEquals(HashCodeUtil.encodeByMD5("123456"), host.server.userBy("mobile", SAMPLE).getString("password"));
	}
}
