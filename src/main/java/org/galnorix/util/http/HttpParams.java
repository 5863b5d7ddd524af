/*
 * A raw HashMap whose put override only calls the inherited put.
 */
package org.galnorix.util.http;

import java.util.HashMap;

public class HttpParams extends HashMap {
	public Object put(Object k,Object v){
		return super.put(k, v);
	}
}
