/*
 * Hides the soft keyboard for the window that the given view is attached to.
 */
package org.galnorix.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

	public static void hide(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags 0 puts no condition on hiding.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
