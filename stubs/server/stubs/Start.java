/*
 * The start (README): what Android does when the user taps the launcher icon. It creates
 * org.galnorix.App, launches LogoActivity with the API stand-in running, and prints what the screen
 * the app lands on shows. Run by: mvn -q test -Dtest=stubs.Start
 */
package stubs;

import android.app.Activity;

import org.galnorix.LogoActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Host host = new Host();
		Activity logo = host.launch(LogoActivity.class);
		System.out.println(Host.screen(logo));
		host.advance(2000);
		Activity landed = host.next();
		System.out.println(Host.screen(landed != null ? landed : logo));
		host.close();
	}
}
