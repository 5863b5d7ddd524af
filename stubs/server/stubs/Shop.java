/*
 * Part of the API stand-in (see ApiServer): address/*, userVoucher/*, userPoint/*, gifts/*.
 * Seeded from stubs/data/shop.json (the customers' addresses, vouchers and points; the gifts; the
 * redeemable codes). Keys this area keeps on the user:
 * - "addresses": {pkid, name, mobile, deliverProvince, deliverCity, deliverArea (region codes of the
 *   app's dictionary), detailAddress (street), isDefault "true"|"false"}, exactly one default;
 * - "vouchers": {voucherNo, voucherName, amount, voucherDesc, expires, usedBy (the paid order)};
 * - "points": the balance; "pointsHistory": {pointKind "+"|"-", pointAmount, pointsource, pointDate};
 * - "giftExchanges": {giftId, giftName, counts, points, date}.
 * Region names come from the dictionary the app ships (src/main/assets/dictionary.csv).
 */
package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class Shop {

	static void register(ApiServer server) {
		JSONObject seed = JSON.parseObject(ApiServer.data("shop.json"));
		for (Map.Entry<String, Object> customer : seed.getJSONObject("customers").entrySet()) {
			JSONObject user = server.users.get(customer.getKey());
			if (user != null) {
				user.putAll((JSONObject) customer.getValue());
			}
		}
		JSONArray gifts = seed.getJSONArray("gifts");
		JSONObject codes = seed.getJSONObject("codes");

		server.on("address", "addressList", call -> {
			JSONArray list = new JSONArray();
			for (Object o : list(call.user(), "addresses")) {
				JSONObject a = (JSONObject) ((JSONObject) o).clone();
				a.put("deliverAddress", region(a));
				list.add(a);
			}
			return list;
		});
		server.on("address", "addAddress", call -> {
			JSONObject form = JSON.parseObject(call.get("data"));
			JSONArray addresses = list(call.user(), "addresses");
			if (form == null || blank(form, "name") || blank(form, "mobile") || blank(form, "deliverArea")
					|| blank(form, "deliverAddress")) {
				throw new ApiServer.Refusal("1", "请填写完整的收货信息");
			}
			int pkid = 0;
			for (Object o : addresses) {
				pkid = Math.max(pkid, ((JSONObject) o).getIntValue("pkid"));
			}
			JSONObject a = new JSONObject(true);
			a.put("pkid", pkid + 1);
			for (String key : new String[] { "name", "mobile", "deliverProvince", "deliverCity", "deliverArea" }) {
				a.put(key, form.getString(key));
			}
			a.put("detailAddress", form.getString("deliverAddress"));
			a.put("isDefault", addresses.isEmpty() ? "true" : "false");
			addresses.add(a);
			return null;
		});
		server.on("address", "defaultAddress", call -> {
			JSONObject chosen = address(call);
			for (Object o : list(call.user(), "addresses")) {
				((JSONObject) o).put("isDefault", o == chosen ? "true" : "false");
			}
			return null;
		});
		server.on("address", "deleteAddress", call -> {
			JSONObject gone = address(call);
			JSONArray addresses = list(call.user(), "addresses");
			addresses.remove(gone);
			if ("true".equals(gone.getString("isDefault")) && !addresses.isEmpty()) {
				addresses.getJSONObject(0).put("isDefault", "true");
			}
			return null;
		});

		server.on("userVoucher", "voucherList", call -> {
			JSONArray list = new JSONArray();
			for (Object o : list(call.user(), "vouchers")) {
				JSONObject v = (JSONObject) o;
				if (usable(v)) {
					JSONObject row = (JSONObject) v.clone();
					row.put("dateStr", "有效期至 " + v.getString("expires"));
					list.add(row);
				}
			}
			return list;
		});
		server.on("userVoucher", "registVoucher", call -> {
			JSONObject user = call.user();
			JSONObject code = codes.getJSONObject(call.get("exChangeCode"));
			if (code == null) {
				throw new ApiServer.Refusal("1", "兑换码无效");
			}
			if (code.containsKey("redeemedBy")) {
				throw new ApiServer.Refusal("1", "该兑换码已被使用");
			}
			code.put("redeemedBy", user.getString("userId"));
			JSONArray vouchers = list(user, "vouchers");
			JSONObject v = new JSONObject(true);
			v.put("voucherNo", "V" + user.getString("userId") + "-" + (vouchers.size() + 1));
			v.put("voucherName", code.getString("voucherName"));
			v.put("amount", code.get("amount"));
			v.put("voucherDesc", code.getString("voucherDesc"));
			v.put("expires", LocalDate.now().plusDays(code.getIntValue("days")).toString());
			vouchers.add(v);
			call.message("兑换成功，" + v.get("amount") + "元优惠券已放入您的账户");
			return null;
		});

		server.on("userPoint", "pointsList", call -> {
			JSONObject user = call.user();
			JSONArray history = new JSONArray(new ArrayList<Object>(list(user, "pointsHistory")));
			Collections.reverse(history);
			JSONObject data = new JSONObject(true);
			data.put("points", availablePoints(user));
			data.put("pointList", history);
			return data;
		});
		server.on("gifts", "showGifts", call -> {
			call.user();
			return gifts;
		});
		server.on("gifts", "exChangeGift", call -> {
			JSONObject user = call.user();
			JSONObject gift = null;
			for (Object o : gifts) {
				if (((JSONObject) o).getString("pkid").equals(call.get("giftId"))) {
					gift = (JSONObject) o;
				}
			}
			if (gift == null) {
				throw new ApiServer.Refusal("1", "礼品不存在");
			}
			int counts = call.get("counts").matches("[0-9]{1,6}") ? Integer.parseInt(call.get("counts")) : 0;
			if (counts < 1) {
				throw new ApiServer.Refusal("1", "请正确输入兑换数量");
			}
			int cost = counts * gift.getIntValue("points");
			if (cost > availablePoints(user)) {
				throw new ApiServer.Refusal("1", "积分不足");
			}
			user.put("points", availablePoints(user) - cost);
			JSONObject line = new JSONObject(true);
			line.put("pointKind", "-");
			line.put("pointAmount", cost);
			line.put("pointsource", "兑换" + gift.getString("giftName") + " x" + counts);
			line.put("pointDate", LocalDate.now().toString());
			list(user, "pointsHistory").add(line);
			JSONObject exchange = new JSONObject(true);
			exchange.put("giftId", gift.get("pkid"));
			exchange.put("giftName", gift.get("giftName"));
			exchange.put("counts", counts);
			exchange.put("points", cost);
			exchange.put("date", LocalDate.now().toString());
			list(user, "giftExchanges").add(exchange);
			return null;
		});
	}

	/** The user's points that can still be spent. */
	public static int availablePoints(JSONObject user) {
		return user == null ? 0 : user.getIntValue("points");
	}

	/** How many of the user's vouchers can still be used. */
	public static int availableVouchers(JSONObject user) {
		int n = 0;
		for (Object o : list(user, "vouchers")) {
			n += usable((JSONObject) o) ? 1 : 0;
		}
		return n;
	}

	/** The user's default address, or null. */
	static JSONObject defaultAddress(JSONObject user) {
		for (Object o : list(user, "addresses")) {
			if ("true".equals(((JSONObject) o).getString("isDefault"))) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** The user's usable voucher of the highest amount, or null. */
	static JSONObject bestVoucher(JSONObject user) {
		JSONObject best = null;
		for (Object o : list(user, "vouchers")) {
			JSONObject v = (JSONObject) o;
			if (usable(v) && (best == null || v.getBigDecimal("amount").compareTo(best.getBigDecimal("amount")) > 0)) {
				best = v;
			}
		}
		return best;
	}

	/** The user's usable voucher of that number, or null. */
	static JSONObject voucher(JSONObject user, String voucherNo) {
		for (Object o : list(user, "vouchers")) {
			JSONObject v = (JSONObject) o;
			if (usable(v) && v.getString("voucherNo").equals(voucherNo)) {
				return v;
			}
		}
		return null;
	}

	/** An address's region as text, from its codes: "上海市上海市徐汇区". */
	static String region(JSONObject address) {
		StringBuilder text = new StringBuilder();
		String[] types = { "province", "city", "county" }, keys = { "deliverProvince", "deliverCity", "deliverArea" };
		for (int i = 0; i < keys.length; i++) {
			String name = ApiServer.dictionary().get(types[i] + ":" + address.getString(keys[i]));
			text.append(name == null ? "" : name);
		}
		return text.toString();
	}

	private static boolean usable(JSONObject voucher) {
		return voucher.get("usedBy") == null && voucher.getString("expires").compareTo(LocalDate.now().toString()) >= 0;
	}

	private static boolean blank(JSONObject form, String key) {
		return form.getString(key) == null || form.getString(key).trim().isEmpty();
	}

	/** The user's address named by the call's pkid. */
	private static JSONObject address(ApiServer.Call call) throws ApiServer.Refusal {
		for (Object o : list(call.user(), "addresses")) {
			if (((JSONObject) o).getString("pkid").equals(call.get("pkid"))) {
				return (JSONObject) o;
			}
		}
		throw new ApiServer.Refusal("1", "收货地址不存在");
	}

	/** The user's list under that key, made on first use. */
	static JSONArray list(JSONObject user, String key) {
		if (user == null) {
			return new JSONArray();
		}
		JSONArray list = user.getJSONArray(key);
		if (list == null) {
			list = new JSONArray();
			user.put(key, list);
		}
		return list;
	}
}
