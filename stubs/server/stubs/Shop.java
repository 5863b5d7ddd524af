/* Part of the API stand-in (see ApiServer): address/*, userVoucher/*, userPoint/*, gifts/*. */
package stubs;

import com.alibaba.fastjson.JSONObject;

public class Shop {

	static void register(ApiServer server) {
	}

	/** The user's points that can still be spent. */
	public static int availablePoints(JSONObject user) {
		return 0;
	}

	/** How many of the user's vouchers can still be used. */
	public static int availableVouchers(JSONObject user) {
		return 0;
	}
}
