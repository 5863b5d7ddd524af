/*
 * Checks the product page in ProductWebView: it loads the url given in the intent, sends outside
 * links to the browser, and answers the page script's showBuy and close calls. host.settle runs
 * after showBuy and before the dialog is read, as in OrderTest.
 */
package org.galnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import me.g_cat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class ProductWebViewTest {
	Host host;

	@Before
	public void start() throws Exception {
		host = new Host();
	}

	@After
	public void stop() {
		host.close();
	}

	/** What the product page's script calls: act.showBuy() opens the buy dialog, act.close() leaves. */
	@Test
	public void showBuyOpensTheBuyDialogAndCloseLeaves() throws Exception {
		host.signIn("13800000001");
		Intent page = new Intent(RuntimeEnvironment.getApplication(), ProductWebView.class);
		page.putExtra("url", "file:///android_asset/html1/index.html");
		ProductWebView product = host.launch(ProductWebView.class, page);
		// The url extra from the intent is what the web view loads first.
		assertEquals("file:///android_asset/html1/index.html", shadowOf(product.web).getLastLoadedUrl());
		// A link to an outside page opens in the browser; the page beside the act bridge stays.
		shadowOf(product.web).getWebViewClient().shouldOverrideUrlLoading(product.web, "https://example.com/");
		assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
		assertEquals("file:///android_asset/html1/index.html", shadowOf(product.web).getLastLoadedUrl());
		// showBuy is called from the test directly, in place of the page script.
		product.showBuy();
		host.settle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		Button ok = (Button) dialog.findViewById(R.id.ok);
		assertEquals("为家人购买基因检测", ok.getText().toString());
		// For this signed-in customer, the dialog's button opens order confirmation rather than
		// login.
		host.click(ok);
		assertEquals(OrderConfirmActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		// close() is called as the script would call it, and must finish the activity.
		product.close();
		assertTrue(product.isFinishing());
	}
}
