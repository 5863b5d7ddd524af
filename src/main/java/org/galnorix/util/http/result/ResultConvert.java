/*
 * Converts response text into an object; implementations may throw any exception.
 */
package org.galnorix.util.http.result;

public interface ResultConvert {
	public Object convert(String obj) throws Exception;
}
