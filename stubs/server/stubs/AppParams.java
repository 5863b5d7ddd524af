/* Part of the API stand-in (see ApiServer): codeUtil, the app's parameters, read from stubs/data/app_params.json. */
package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class AppParams {
	/** Parameters by field, e.g. "appConfig.android"; a test may change them. */
	public static JSONObject fields;

	static void register(ApiServer server) {
		fields = JSON.parseObject(ApiServer.data("app_params.json"));
		server.on("codeUtil", "getAppParam", call -> {
			JSONArray params = fields.getJSONArray(call.get("field"));
			if (params == null) {
				throw new ApiServer.Refusal("-1", "no such field");
			}
			JSONObject data = new JSONObject();
			data.put("params", params);
			return data;
		});
	}
}
