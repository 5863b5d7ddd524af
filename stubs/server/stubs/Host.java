/*
 * The host's part, as Android does it, for the start command and the tests: starts the API stand-in,
 * points the app's AppConfig.httpHost setting at it, launches screens under Robolectric, runs their
 * requests and the main looper until the app is idle, and follows the screens the app opens.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnorix.database.DbFactory;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.galnorix.pojo.AppConfig;
import org.galnorix.pojo.RequestTrack;
import org.galnorix.util.SharePreferencesUtil;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class Host {
	public final ApiServer server;
	private final AtomicInteger pending = new AtomicInteger();
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final List<Runnable> held = new ArrayList<Runnable>();

	public Host() throws Exception {
		server = ApiServer.start();
		AppConfig.httpHost = server.url();
		// What a new process starts with: no session in memory, no open database helper.
		RequestTrack.token = null;
		Field db = DbFactory.class.getDeclaredField("instance");
		db.setAccessible(true);
		db.set(null, null);
		// Tasks run at once on pooled threads, several at a time, unlike Android's default
		// AsyncTask executor, which runs one at a time.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			pending.incrementAndGet();
			pool.execute(() -> {
				try {
					task.run();
				} finally {
					pending.decrementAndGet();
				}
			});
		});
	}

	/**
	 * Starts a session for a stored user, as a login does: the stand-in's token is kept where the app
	 * keeps it. For tests whose job starts behind the login.
	 */
	public void signIn(String mobile) {
		ApiServer.Call call = server.new Call(new HashMap<>(), new HashMap<>(), null);
		call.login(server.userBy("mobile", mobile));
		RequestTrack.token = call.newToken;
		SharePreferencesUtil.setString("token", call.newToken);
	}

	public void close() {
		server.stop();
		pool.shutdownNow();
	}

	public <T extends Activity> T launch(Class<T> screen) {
		return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	public <T extends Activity> T launch(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		settle();
		return activity;
	}

	/** Opens the screen that the app asked for last, as Android would; null when it asked for none. */
	@SuppressWarnings("unchecked")
	public Activity next() throws ClassNotFoundException {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		// Unlike Android, the screen that started this one is not paused or stopped.
		return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	/** Runs the main looper and waits for the app's requests until nothing is left to do. */
	public void settle() {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (pending.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				return;
			}
		}
		throw new IllegalStateException("the app did not settle");
	}

	/** From now on the app's requests wait, as on a slow network, until answerHeld() runs them. */
	public void holdRequests() {
		ShadowPausedAsyncTask.overrideExecutor(held::add);
	}

	/** Runs the held requests, and those their answers start, with their answers on the main looper. */
	public void answerHeld() {
		while (!held.isEmpty()) {
			// Held tasks run on the calling thread, not on a background thread as on Android, and
			// pending does not count them.
			held.remove(0).run();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Lets time pass on the main looper (timers, delayed messages), then settles. */
	public void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		settle();
	}

	public void click(View view) {
		view.performClick();
		settle();
	}

	/** The texts a screen shows, one a line. */
	public static String screen(Activity activity) {
		StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
		texts(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void texts(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			CharSequence hint = ((TextView) view).getHint();
			if (text.length() > 0) {
				out.append("  ").append(text).append('\n');
			} else if (hint != null) {
				out.append("  [").append(hint).append("]\n");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
