/*
 * Turns dp and other TypedValue units into pixels with the display metrics of the given context.
 */
package org.galnorix.util;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtil {

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds the result: 10 dp at density 2.75 is 27.5, which gives
		// 28.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Converts a value in the given TypedValue unit to pixels. */
	public static float toPx(Context context, int unit, float value) {
		return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
	}
}
