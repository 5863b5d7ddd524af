/*
 * Parses response text into a JSONObject; any other JSON, such as an array, throws JSONException.
 */
package org.galnorix.util.http.result;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConvert implements ResultConvert {

	@Override
	public Object convert(String src) throws JSONException {
		return new JSONObject(src);
	}

}
