/*
 * Holds one process-wide static token, null until some code assigns it.
 */
package org.galnorix.pojo;

public class RequestTrack {

	public static String token;
}
