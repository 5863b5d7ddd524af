/* Part of the API stand-in (see ApiServer): subHealthRequst/* (questionnaire answers, the lifestyle report). */
package stubs;

import com.alibaba.fastjson.JSONObject;

public class Profile {

	static void register(ApiServer server) {
	}

	/** The user's lifestyle report as indexPage's "acquired" card shows it; null until the questionnaire is answered. */
	public static JSONObject acquired(JSONObject user) {
		return null;
	}
}
