/*
 * Turns a response text into an instance of classz. Each call makes a new Gson, so no parser state
 * is shared between conversions.
 */
package org.galnorix.util.http.result;

import com.google.gson.Gson;

/**
 * Parses the response with Gson into classz.
 */
public class GsonConvert<T> implements ResultConvert {

	Class<T> classz = null;

	public GsonConvert(Class<T> classz) {
		this.classz = classz;
	}

	@Override
	public Object convert(String obj) {
		return new Gson().fromJson(obj, classz);
	}

}
