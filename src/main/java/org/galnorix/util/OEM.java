/*
 * Declares one static method, teset, whose body is empty.
 */
package org.galnorix.util;

public class OEM {
	
	public static void teset() {
	}
	
}
