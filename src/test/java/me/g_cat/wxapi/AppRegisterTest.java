/*
 * Under Robolectric, checks that the WeChat refresh broadcast leads to the app id being registered
 * with WXAPIFactory.
 */
package me.g_cat.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppRegisterTest {

	@Test
	public void wechatsRefreshBroadcastRegistersTheAppId() {
		// Clears the static field first, so that a registration left over from another test cannot
		// make this pass.
		ReflectionHelpers.setStaticField(WXAPIFactory.class, "registeredAppId", null);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		// Runs the queued broadcast delivery on the main looper before checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Constants.APP_ID, WXAPIFactory.registeredAppId());
	}
}
