/*
 * Wraps a response as a raw map. The getters cast errCode, errMsg and data, and data is read
 * either as a List or as a Map.
 */
package org.galnorix.pojo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultBean extends HashMap {

	public String getErrCode() {
		return (String) get("errCode");
	}

	public String getErrMsg() {
		return (String) get("errMsg");
	}

	@SuppressWarnings("rawtypes")
	public List getList() {
		return (List) get("data");
	}
	
	public Map getData(){
		return (Map) get("data");
	}
	
}
