/*
 * Reads typed values out of a raw Map. The same conversion rules exist twice: as instance methods
 * over a wrapped map and as static methods that take the map on each call. Every getter returns
 * its default when the map is null, the key is absent or the value is null. The default is 0, 0.0f
 * or "" when none is passed. Otherwise the value is converted by its runtime type.
 */
package org.galnorix.util;

import java.util.Map;

public class ResultHashMap {
	
	/**
	 * 返回HashMap运行Demo
	 * 
	 * 
	 * 1、获取HashMap中的值并直接操作返回的数据
	 * target.setText(new ResultHashMap(dataList).getString("money")+" "+(getString(R.string.rmb)));
	 * 
	 * 2、获取HashMap中的值并直接操作返回的数据
	 * ResultHashMap map = new ResultHashMap(data);
	 * Float money = map.getFloat("money");
	 * int price = map.getInt("price");
	 * 
	 * 3、直接获取HashMap中的值并不需要操作。
	 * target.setText(String.valueOf(ResultHashMap.getString(dataList,"money")));
	 */
	
	Map map;
	
	/**
	 * Only the reference is kept, so later changes to the map show through this wrapper.
	 */
	public ResultHashMap(Map map){
		this.map = map;
	}
	
	public Integer getInt(String key){
		return getInt(key,0);
	}
	
	/**
	 * A Float is truncated toward zero (3.9f gives 3). Any other value goes through toString and
	 * Integer.valueOf, so "12" gives 12, but "12.5" or a Double such as 12.0 throws
	 * NumberFormatException.
	 */
	public Integer getInt(String key,Integer defualt){
		Object val = defualt;
		if (map!=null){
			Object obj = map.get(key);
			if (obj!=null)
				if (obj instanceof Float)
					val = ((Float)obj).intValue();
				else
					val = Integer.valueOf(obj.toString());
		}
		
		return (Integer) val;
	}
	
	public String getString(String key){
		return getString(key,"");
	}
	
	/**
	 * Values that are not strings are rendered with String.valueOf, so Integer 7 gives "7".
	 */
	public String getString(String key,String defualt){
		Object val = defualt;
		if (map!=null){
			Object obj = map.get(key);
			if (obj!=null)
				if (obj instanceof String)
					val = obj;
				else
					val = String.valueOf(obj);
		}
		return (String) val;
	}
	
	public Float getFloat(String key){
		return getFloat(key,0.0f);
	}
	
	/**
	 * A value that is not a Float is parsed from toString, so Integer 5 gives 5.0f and "abc"
	 * throws NumberFormatException.
	 */
	public Float getFloat(String key,Float defualt){
		Object val = defualt;
		if (map!=null){
			Object obj = map.get(key);
			if (obj!=null)
				if (obj instanceof Float)
					val = obj;
				else
					val = Float.valueOf(obj.toString());
		}
		return (Float) val;
	}
	
	public static Integer getInt(Map map,String key){
		return getInt(map,key,0);
	}
	
	/**
	 * Same conversion rules as the instance getInt, applied to the map passed in.
	 */
	public static Integer getInt(Map map,String key,Integer defualt){
		Object val = defualt;
		if (map!=null){
			Object obj = map.get(key);
			if (obj!=null)
				if (obj instanceof Float)
					val = ((Float)obj).intValue();
				else
					val = Integer.valueOf(obj.toString());
		}
		return (Integer) val;
	}
	
	public static String getString(Map map,String key){
		return getString(map,key,"");
	}
	
	public static String getString(Map map,String key,String defualt){

		Object val = defualt;
		if (map!=null){
			Object obj = map.get(key);
			if (obj!=null)
				if (obj instanceof String)
					val = obj;
				else
					val = String.valueOf(obj);
		}
		return (String) val;
	}
	
	public static Float getFloat(Map map,String key){
		return getFloat(map,key,0.0f);
	}
	
	public static Float getFloat(Map map,String key,Float defualt){
		Object val = defualt;
		if (map!=null){
			Object obj = map.get(key);
			if (obj!=null)
				if (obj instanceof Float)
					val = obj;
				else
					val = Float.valueOf(obj.toString());
		}
		return (Float) val;
	}

	/**
	 * Returns the raw value without conversion or default, and null when no map is wrapped.
	 */
	public Object get(String key) {
		return map==null?null:map.get(key);
	}

}
