/*
 * loadFonts has an empty body, so calling it has no effect.
 */
package org.galnorix.util;

/**
 * The app ships no fonts of its own and no screen sets a Typeface: the system fonts serve, so
 * there is nothing to load.
 */
public class FontsUtil {

	public static void loadFonts() {
	}
}
