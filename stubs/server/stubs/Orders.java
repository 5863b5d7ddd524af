/*
 * Part of the API stand-in (see ApiServer): order/beforeSubmit, submit, updateToPaid, getOrderList.
 * A user's orders are kept on the user under "orders": objects with orderNo, productId, productName,
 * salePiece, salePrice, payPrice, orderStatus ("Q" paid) and the rest the order was submitted with.
 */
package stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class Orders {

	static void register(ApiServer server) {
	}

	/** The productIds of the user's paid orders. */
	public static Set<String> bought(JSONObject user) {
		Set<String> ids = new HashSet<String>();
		JSONArray orders = user == null ? null : user.getJSONArray("orders");
		for (int i = 0; orders != null && i < orders.size(); i++) {
			if ("Q".equals(orders.getJSONObject(i).getString("orderStatus"))) {
				ids.add(orders.getJSONObject(i).getString("productId"));
			}
		}
		return ids;
	}
}
