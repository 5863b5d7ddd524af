/*
 * Hands a URL and a target view to the shared Universal Image Loader instance, which must be
 * initialised before the first call.
 */
package org.galnorix.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoadUtil {

	public static void displayImage(String url, ImageView view) {
		ImageLoader.getInstance().displayImage(url, view);
	}
}
