/*
 * Parses response text into an instance of the class given at construction, using fastjson, after
 * logging the converter and target class names.
 */
package org.galnorix.util.http.result;

import android.util.Log;

import com.alibaba.fastjson.JSON;

public class FastJsonConvert<T> implements ResultConvert {

	Class<T> classz = null;
	
	public FastJsonConvert(Class<T> classz) {
		this.classz = classz;
	}
	

	@Override
	public Object convert(String obj) {
		Log.i(getClass().toString(), getClass().toString() + "--" + classz.toString());
		return JSON.parseObject(obj, classz);
	}

}
