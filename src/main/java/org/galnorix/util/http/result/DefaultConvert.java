/*
 * Passes the response text through unchanged, for callers that want the raw string.
 */
package org.galnorix.util.http.result;

public class DefaultConvert implements ResultConvert {

	@Override
	public Object convert(String obj) throws Exception {
		return obj;
	}

}
