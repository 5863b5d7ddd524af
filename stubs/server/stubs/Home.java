/*
 * Part of the API stand-in (see ApiServer): checkPackage/indexPage and getResult, order/getNextBuyProduct.
 * The home cards are computed from the user's gene results (Reports), the packages the user has
 * unlocked and the lifestyle report (Profile.acquired); anonymous calls get the logged-out cards.
 * Keeps nothing of its own on the user.
 */
package stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class Home {

	static void register(ApiServer server) {
		server.on("checkPackage", "indexPage", call -> indexPage(server, call.userOrNull()));
		server.on("checkPackage", "getResult", call -> getResult(server, call.userOrNull()));
		server.on("order", "getNextBuyProduct", call -> nextProduct(server, call.userOrNull()));
	}

	static JSONObject indexPage(ApiServer server, JSONObject user) {
		JSONObject acquired = user == null ? null : Profile.acquired(user);
		JSONArray status = new JSONArray();
		float health = 0;
		int items = 0;
		int unlocked = 0;
		for (Object each : Reports.PACKAGES) {
			JSONObject pkg = (JSONObject) each;
			int[] index = Reports.results(server, user, pkg);
			for (int i = 0; index != null && i < index.length; i++) {
				JSONObject result = Reports.result(pkg, i, index[i]);
				if (result.containsKey("status")) {
					status.add(Reports.map("status", result.get("status")));
				}
				health += 1 - Reports.risk(pkg, i, index[i]);
				items++;
			}
			unlocked += index == null ? 0 : 1;
		}
		if (acquired != null && acquired.get("bmiType") != null) {
			status.add(Reports.map("status", acquired.get("bmiType")));
		}
		// The lifestyle score falls by 10 for each BMI point away from 22.
		int lifestyle = acquired == null ? 0 : Math.max(1, 100 - Math.round(Math.abs(acquired.getFloatValue("bmi") - 22) * 10));
		JSONObject cords = Reports.map("GeneCord", items == 0 ? 0 : Math.round(100 * health / items), "GeneName", "基因",
				"HealthCord", 100 * unlocked / Reports.PACKAGES.size(), "HealthName", "健康",
				"AcquiredCord", lifestyle, "AcquiredName", "后天");
		JSONObject data = Reports.map("cords", cords, "acquired", acquired);
		if (user != null) {
			data.put("userInfo", Reports.map("userNickName", user.get("userNickName"), "bodyStatus", status));
		}
		return data;
	}

	/** The CalcPercent of a fat item: its risk level in percent. */
	static int percent(JSONObject pkg, int item, int index) {
		return Math.round(100 * (index + 1f) / pkg.getJSONArray("items").getJSONObject(item).getJSONArray("results").size());
	}

	/** One card a package, in the order of packages.json (fat, food, pabulum, allergy, struct), and its status. */
	static JSONObject getResult(ApiServer server, JSONObject user) {
		JSONArray cards = new JSONArray();
		JSONArray states = new JSONArray();
		for (Object each : Reports.PACKAGES) {
			JSONObject pkg = (JSONObject) each;
			String code = pkg.getString("packageCode");
			int[] index = Reports.results(server, user, pkg);
			JSONArray items = pkg.getJSONArray("items");
			JSONArray list = new JSONArray();
			JSONArray suggestions = new JSONArray();
			for (int i = 0; i < items.size(); i++) {
				JSONObject item = items.getJSONObject(i);
				JSONObject mine = index == null ? null : Reports.result(pkg, i, index[i]);
				JSONObject entry = Reports.map("checkItemName", item.get("checkItemName"));
				switch (pkg.getString("kind")) {
				case "fat":
					entry.put("CalcPercent", index == null ? 0 : percent(pkg, i, index[i]));
					break;
				case "food":
					JSONArray chips = new JSONArray();
					JSONArray amounts = item.getJSONObject("diet").getJSONArray("amounts");
					for (int a = 0; a < amounts.size(); a++) {
						chips.add(Reports.map("amount", amounts.get(a), "selected", index != null && index[i] == a ? "selected" : ""));
					}
					entry.put("subList", chips);
					break;
				case "pabulum":
					JSONArray nutrient = item.getJSONArray("nutrient");
					entry = Reports.map("nutrients", nutrient.get(0), "UnitCHN", nutrient.get(1), "amount", nutrient.get(2),
							"S_Amount", mine == null ? 0 : mine.get("need"));
					break;
				case "allergy":
					entry.put("CheckItemResult", mine == null ? "未检测" : mine.get("value"));
					entry.put("CheckItemResultType", mine == null ? "" : mine.get("type"));
					break;
				default:
				}
				list.add(entry);
				if (mine != null) {
					suggestions.add(Reports.map("title", item.get("checkItemName") + "：" + mine.get("value"),
							"Suggestion", mine.getJSONArray("advice").get(1)));
				}
			}
			JSONObject card = Reports.map("packageCode", code, "packageName", pkg.get("packageName"));
			if ("pabulum".equals(pkg.getString("kind"))) {
				card.put("nutritionalNeeds", list);
			} else if ("struct".equals(pkg.getString("kind"))) {
				JSONArray percent = pkg.getJSONArray("diets").getJSONObject(Reports.diet(index)).getJSONArray("percent");
				card.put("diet", Reports.map("fat", percent.get(0), "protein", percent.get(1), "carbohydrates", percent.get(2)));
			} else {
				card.put("itemList", list);
			}
			if ("fat".equals(pkg.getString("kind"))) {
				card.put("score", index == null ? "?" : String.valueOf(Reports.fatScore(pkg, index)));
			}
			if (index != null) {
				card.put("suggestionList", suggestions);
			}
			cards.add(card);
			String status = Reports.status(server, user, pkg);
			states.add(Reports.map("packageCode", code, "reportStatus", "2".equals(status) ? "R" : "1".equals(status) ? "W" : "N"));
		}
		return Reports.map("result", cards, "packageStatus", states);
	}

	/**
	 * What the buy dialog offers ("toConfirm"): the product of the user's unpaid order first, else the
	 * first product the user has not bought; my orders ("toOrders") once everything is bought.
	 */
	static JSONObject nextProduct(ApiServer server, JSONObject user) {
		JSONObject product = Orders.toBuy(server, user);
		if (product == null) {
			return Reports.map("order", "toOrders", "title", "您已购买全部检测套餐，查看订单");
		}
		return Reports.map("order", "toConfirm", "title", Orders.unpaid(user) != null ? "您有未支付的订单，去支付" : product.get("title"),
				"productId", product.get("productId"), "productName", product.get("productName"), "salePrice", product.get("salePrice"));
	}
}
