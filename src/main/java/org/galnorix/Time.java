/*
 * Closes a SocketChannel or a Selector ten seconds after the call. Each close runs on its own
 * Timer, which cancels itself after that single run. An IOException from close is printed, not
 * thrown.
 */
package org.galnorix;

import android.util.Log;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Timer;
import java.util.TimerTask;

public class Time {

	/**
	 * @关闭通道的方法
	 * @param channel
	 */
	public static void timeTask(final SocketChannel channel,SelectionKey sk) {
		// A new Timer per call; cancelling it inside run ends its thread once the close is done,
		// after 10 * 1000 = 10,000 ms.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				try {
					Log.i(this.getClass().toString(), "\ufffd\ufffd\u0328\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd channel.close()");
					channel.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				timer.cancel();
			}
		}, 10 * 1000);
	}

	/**
	 * @关闭select 的方法
	 */
	public static void timeTask(final Selector select) {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				try {
					// The isOpen check skips the close when the selector was already closed before
					// the ten seconds passed.
					if (select.isOpen()) {
						select.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				timer.cancel();
			}
		}, 10 * 1000);
	}
}
