/*
 * Drives the splash screen through its three exits. With nobody signed in, it moves on to login
 * after a delay. A forced update's exit button finishes the app. An optional update, once put off,
 * continues to home for a signed-in customer. Each test builds a fresh Host and closes it
 * afterwards. The update cases change the version entries in AppParams.fields before the launch.
 */
package org.galnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import me.g_cat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.AppParams;
import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {
	Host host;

	@Before
	public void start() throws Exception {
		host = new Host();
	}

	@After
	public void stop() {
		host.close();
	}

	@Test
	public void launcherLoggedOutEndsOnLogin() throws Exception {
		Activity logo = host.launch(LogoActivity.class);
		// Nothing follows right away; the next screen is expected only after 2000 ms of clock have
		// been run.
		assertNull(host.next());
		host.advance(2000);
		Activity next = host.next();
		assertEquals(LoginActivity1.class, next.getClass());
		assertTrue(logo.isFinishing());
	}

	@Test
	public void versionBelowMinimumShowsUpdateDialogWhoseExitClosesTheApp() throws Exception {
		// Entry 0 of the Android version list is raised above the app's own version, which the
		// test expects to force an update.
		AppParams.fields.getJSONArray("appConfig.android").getJSONObject(0).put("codedesc", "9.0.0");
		Activity logo = host.launch(LogoActivity.class);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("当前版本过低，请更新后使用", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		assertEquals("退出", ((TextView) dialog.findViewById(R.id.cancel_text)).getText().toString());
		host.click(dialog.findViewById(R.id.cancel));
		assertTrue(logo.isFinishing());
		// Running the clock past the usual delay shows that the exit button also stops the move on
		// to login.
		host.advance(2000);
		assertNull(host.next());
	}

	@Test
	public void laterOnTheOptionalUpdateGoesOnToHomeWhenLoggedIn() throws Exception {
		host.signIn(AccountTest.SAMPLE);
		// 1.1 is newer than the app's 1.0.0, though it has fewer digits.
		AppParams.fields.getJSONArray("appConfig.android").getJSONObject(1).put("codedesc", "1.1");
		Activity logo = host.launch(LogoActivity.class);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("新版本已发布，欢迎更新", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		// Here the cancel button only puts the update off: the dialog closes and home follows
		// without any clock being run.
		host.click(dialog.findViewById(R.id.cancel));
		assertFalse(dialog.isShowing());
		assertEquals(MainActivity.class, host.next().getClass());
		assertTrue(logo.isFinishing());
	}
}
