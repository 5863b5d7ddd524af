/*
 * A raw HashMap whose put stores each non-null value as its toString text, so put(key, 5) stores
 * "5"; null is stored as is.
 */
package org.galnorix.util;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
public class HttpMap extends HashMap{

	@Override
	public Object put(Object key, Object value) {
		if(value!=null){
			if(value instanceof String){
				return super.put(key, value);
			}else{
				return super.put(key, value.toString());
			}
		}else{
			return super.put(key, value);
		}
	}
}
