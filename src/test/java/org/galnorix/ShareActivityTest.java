/*
 * Checks the invite screen for a signed-in customer. Its text carries the invite code from the
 * customer's server record, and a tap on the rlWX share row ends in a failure toast carrying error
 * code 40000.
 */
package org.galnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import me.g_cat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
	Host host;

	@Before
	public void start() throws Exception {
		host = new Host();
		host.signIn("13800000001");
	}

	@After
	public void stop() {
		host.close();
	}

	@Test
	public void showsTheUsersOwnInviteCode() {
		ShareActivity share = host.launch(ShareActivity.class);
		// The code is read from the server record, so the check holds for whatever code that
		// record has.
		String code = host.server.userBy("mobile", "13800000001").getString("shareCode");
		assertTrue(((TextView) share.findViewById(R.id.tv1)).getText().toString().contains("分享邀请码 " + code + " 给好友"));
	}

	@Test
	public void sharingReportsNotShared() {
		ShareActivity share = host.launch(ShareActivity.class);
		host.click(share.findViewById(R.id.rlWX));
		assertEquals("分享失败 : error code : 40000", ShadowToast.getTextOfLatestToast());
	}
}
