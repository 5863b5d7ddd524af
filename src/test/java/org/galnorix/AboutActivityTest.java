/*
 * Robolectric tests of the about screen, using a new Host per test that is closed afterwards. One
 * test compares the version text with the manifest's value. The other taps the protocol row and
 * checks that the next screen's web view is given the agreement page, with the matching title.
 */
package org.galnorix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import me.g_cat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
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
	public void showsTheManifestsVersion() throws Exception {
		AboutActivity about = host.launch(AboutActivity.class);
		String manifest = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
		// Pins the manifest value as well, so a build with another version fails here first.
		assertEquals("1.0.0", manifest);
		assertEquals(manifest, ((TextView) about.findViewById(R.id.version)).getText().toString());
	}

	@Test
	public void protocolOpensTheAgreementInSimpleWebView() throws Exception {
		host.click(host.launch(AboutActivity.class).findViewById(R.id.protocol_box));
		// host.next opens the screen the click asked for and returns it.
		Activity page = host.next();
		// The shadow records the URL handed to the web view; no page is fetched.
		String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
		assertEquals("http://shop.example/uploadDir/html/userAgreement.html", url);
		assertEquals("使用协议", ((TextView) page.findViewById(R.id.activity_title_text)).getText().toString());
	}
}
