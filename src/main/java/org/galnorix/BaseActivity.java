/*
 * A screen joins App's stack in onCreate, after super, and leaves it in onDestroy, before super,
 * so the stack holds exactly the live screens. Subclasses that override either method must call
 * super, or they fall out of App.exit.
 */
package org.galnorix;

import android.app.Activity;
import android.os.Bundle;

import org.galnorix.util.ToastUtil;

/**
 * Base of the app's screens: {@code act} is the screen itself, and every screen is kept in App's
 * stack from onCreate to onDestroy, so that App.exit() finishes them all.
 */
public class BaseActivity extends Activity {

	protected Activity act = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().push(this);
	}

	@Override
	protected void onDestroy() {
		App.getInstance().pop(this);
		super.onDestroy();
	}

	public void toast(String message) {
		ToastUtil.show(this, message);
	}
}
