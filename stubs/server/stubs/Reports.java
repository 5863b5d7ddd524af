/*
 * Part of the API stand-in (see ApiServer): the gene reports (checkPackage/baseInfo, getFatHarms;
 * geneUserResult/geneResult, getDiet, coffeePage; userFeedBack/getItemStatus, insertFeedBack).
 * packages.json holds the five packages (P01 fat, P02 food, P03 pabulum, P04 allergy, P05 struct),
 * their items, the genes each item reads and the result values with their population frequency and
 * advice. A user's lab genotypes (gene key -> genotype, seeded from genotypes.json) are kept on the
 * user under "genotypes"; what the user sent in a package's survey under "feedback" (packageCode ->
 * {note, items}). A package is unlocked for a user who has bought a product holding it and has lab
 * genotypes; each item's result is then read off the risk alleles the user carries. Home reads the
 * same results for the home cards.
 */
package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class Reports {
	static final JSONObject DATA = JSON.parseObject(ApiServer.data("packages.json"));
	static final JSONObject GENES = DATA.getJSONObject("genes");
	static final JSONArray PACKAGES = DATA.getJSONArray("packages");
	/** The rateType tags of feedback_item's radio buttons: satisfied, so-so, unsatisfied. */
	static final List<String> RATES = Arrays.asList("3", "2", "1");

	static void register(ApiServer server) {
		JSONObject lab = JSON.parseObject(ApiServer.data("genotypes.json"));
		for (String userId : lab.keySet()) {
			if (server.users.containsKey(userId)) {
				server.users.get(userId).put("genotypes", lab.getJSONObject(userId));
			}
		}
		server.on("checkPackage", "baseInfo", call -> baseInfo(server, call.userOrNull(), pkg(call.get("packageCode"))));
		server.on("geneUserResult", "geneResult", call -> geneResult(server, call, pkg(call.get("packageCode"))));
		server.on("geneUserResult", "getDiet", call -> diet(server, call));
		server.on("checkPackage", "getFatHarms", call -> fatHarms(server, call));
		server.on("geneUserResult", "coffeePage", call -> coffee(server, call));
		server.on("userFeedBack", "getItemStatus", call -> itemStatus(server, call));
		server.on("userFeedBack", "insertFeedBack", call -> insertFeedBack(call));
	}

	static JSONObject pkg(String code) throws ApiServer.Refusal {
		for (int i = 0; i < PACKAGES.size(); i++) {
			if (PACKAGES.getJSONObject(i).getString("packageCode").equals(code)) {
				return PACKAGES.getJSONObject(i);
			}
		}
		throw new ApiServer.Refusal("1", "没有这个检测套餐");
	}

	/** "2" unlocked, "1" bought and waiting for the lab, "0" not bought (or no user). */
	static String status(ApiServer server, JSONObject user, JSONObject pkg) {
		Set<String> bought = Orders.bought(user);
		for (int i = 0; i < server.products.size(); i++) {
			JSONObject product = server.products.getJSONObject(i);
			if (bought.contains(product.getString("productId"))
					&& product.getJSONArray("packageCodes").contains(pkg.getString("packageCode"))) {
				return user.getJSONObject("genotypes") == null ? "1" : "2";
			}
		}
		return "0";
	}

	/**
	 * The index of the user's result in each item's results, or null while the package is locked:
	 * the risk alleles the user carries in the item's genes, out of two a gene, spread over the
	 * results from the lowest risk to the highest.
	 */
	static int[] results(ApiServer server, JSONObject user, JSONObject pkg) {
		if (!"2".equals(status(server, user, pkg))) {
			return null;
		}
		JSONObject lab = user.getJSONObject("genotypes");
		JSONArray items = pkg.getJSONArray("items");
		int[] index = new int[items.size()];
		for (int i = 0; i < index.length; i++) {
			JSONArray genes = items.getJSONObject(i).getJSONArray("genes");
			int risk = 0;
			for (int g = 0; g < genes.size(); g++) {
				String allele = GENES.getJSONObject(genes.getString(g)).getString("risk");
				for (char c : lab.getString(genes.getString(g)).toCharArray()) {
					risk += allele.charAt(0) == c ? 1 : 0;
				}
			}
			int n = items.getJSONObject(i).getJSONArray("results").size();
			index[i] = Math.round(risk * (n - 1) / (2f * genes.size()));
		}
		return index;
	}

	static JSONObject result(JSONObject pkg, int item, int index) {
		return pkg.getJSONArray("items").getJSONObject(item).getJSONArray("results").getJSONObject(index);
	}

	/** How far the result is from the lowest risk, 0..1. */
	static float risk(JSONObject pkg, int item, int index) {
		return index / (pkg.getJSONArray("items").getJSONObject(item).getJSONArray("results").size() - 1f);
	}

	/** The fat score, 45 (easily fat) .. 100 (easily slim), from the mean risk of the fat items. */
	static int fatScore(JSONObject pkg, int[] index) {
		float sum = 0;
		for (int i = 0; i < index.length; i++) {
			sum += risk(pkg, i, index[i]);
		}
		return 100 - Math.round(55 * sum / index.length);
	}

	/** The diet type for the struct results: 0 low fat, 1 balanced, 2 low carbohydrate. */
	static int diet(int[] index) {
		return index == null ? 1 : Integer.compare(index[0], index[1]) + 1;
	}

	static JSONObject map(Object... pairs) {
		JSONObject map = new JSONObject(true);
		for (int i = 0; i < pairs.length; i += 2) {
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return map;
	}

	static JSONObject baseInfo(ApiServer server, JSONObject user, JSONObject pkg) {
		String status = status(server, user, pkg);
		int[] index = results(server, user, pkg);
		JSONObject lab = index == null ? new JSONObject() : user.getJSONObject("genotypes");
		JSONArray pages = new JSONArray();
		JSONArray rows = new JSONArray();
		JSONArray types = new JSONArray();
		JSONArray items = pkg.getJSONArray("items");
		for (int i = 0; i < items.size(); i++) {
			JSONObject item = items.getJSONObject(i);
			JSONArray genes = new JSONArray();
			JSONArray geneList = new JSONArray();
			for (Object key : item.getJSONArray("genes")) {
				JSONObject gene = GENES.getJSONObject((String) key);
				genes.add(map("imageNameAndroid", gene.get("icon"), "tips", gene.get("tips"), "geneName",
						gene.get("geneName") + " " + gene.get("rs"), "geneRelation", gene.get("relation"), "genecolor", gene.get("color")));
				JSONArray locus = new JSONArray();
				for (Object value : gene.getJSONArray("locus")) {
					locus.add(map("genelocusvalue", value));
				}
				geneList.add(map("geneShowName", gene.get("geneName") + "\n" + gene.get("rs"),
						"geneResult", lab.getString((String) key) == null ? "" : lab.getString((String) key), "geneTypeList", locus));
			}
			JSONArray harms = new JSONArray();
			for (Object harm : item.getJSONArray("harms")) {
				harms.add(map("adviceTitle", harm));
			}
			pages.add(map("itemCode", item.get("itemCode"), "checkItemName", item.get("checkItemName"), "status", status,
					"tips", item.get("tips"), "harmDesc", item.get("harmDesc"), "geneItemList", genes, "harmItemList", harms));
			JSONArray values = new JSONArray();
			for (Object value : item.getJSONArray("results")) {
				values.add(map("CheckItemResultValue", ((JSONObject) value).get("value")));
			}
			rows.add(map("checkItemName", item.get("checkItemName"), "checkItemResult",
					index == null ? "" : result(pkg, i, index[i]).get("value"), "geneList", geneList));
			types.add(map("typeList", values));
		}
		pages.add(map("checkItemName", "检测项目", "resultList", rows, "resultTypeList", types));
		return map("packageDesc", pkg.get("packageDesc"), "checkItemList", pages);
	}

	/** The user's result for every item of an unlocked package, in item order; [] while it is locked. */
	static JSONArray geneResult(ApiServer server, ApiServer.Call call, JSONObject pkg) throws ApiServer.Refusal {
		JSONObject user = call.user();
		int[] index = results(server, user, pkg);
		JSONArray list = new JSONArray();
		JSONArray items = pkg.getJSONArray("items");
		for (int i = 0; index != null && i < items.size(); i++) {
			JSONObject item = items.getJSONObject(i);
			JSONObject mine = result(pkg, i, index[i]);
			JSONArray frequencies = new JSONArray();
			for (Object value : item.getJSONArray("results")) {
				frequencies.add(map("CheckItemResultValue", ((JSONObject) value).get("value"), "Frequency", ((JSONObject) value).get("frequency")));
			}
			JSONArray genes = new JSONArray();
			for (Object key : item.getJSONArray("genes")) {
				JSONObject gene = GENES.getJSONObject((String) key);
				genes.add(map("geneName", gene.get("geneName") + " " + gene.get("rs"), "genelocusvalue",
						user.getJSONObject("genotypes").get(key), "genecolor", gene.get("color")));
			}
			JSONArray advice = mine.getJSONArray("advice");
			list.add(map("customerId", user.getString("userId"), "checkItemName", item.get("checkItemName"),
					"CheckItemResultValue", mine.get("value"), "Frequency", mine.get("frequency"), "ResultAnalys", mine.get("analysis"),
					"frequencyList", frequencies, "geneResult", genes,
					"harmList", Arrays.asList(map("adviceTitle", advice.get(0), "adviceReason", advice.get(1))),
					"dietTips", dietTips(server, call, item, index[i])));
		}
		return list;
	}

	/** The diet advice of a food item: the amount for the user's result and the foods to eat. */
	static JSONObject dietTips(ApiServer server, ApiServer.Call call, JSONObject item, int index) {
		JSONObject diet = item.getJSONObject("diet");
		if (diet == null) {
			return new JSONObject();
		}
		JSONArray amounts = new JSONArray();
		JSONArray values = diet.getJSONArray("amounts");
		for (int i = 0; i < values.size(); i++) {
			amounts.add(map("amount", values.get(i), "selected", i == index ? "selected" : ""));
		}
		JSONArray foods = new JSONArray();
		for (Object each : diet.getJSONArray("foods")) {
			JSONArray food = (JSONArray) each;
			foods.add(map("foodPic", picture(server, call, food.getString(2)), "foodName", food.get(0), "foodDesc", food.get(1)));
		}
		return map("model", diet.get("model"), "amountList", amounts, "subList", new JSONArray(), "foods", foods);
	}

	/** The address of a picture of one colour, stored on first use. */
	static String picture(ApiServer server, ApiServer.Call call, String color) {
		String name = "pic_" + color.substring(1).toLowerCase() + ".png";
		server.stored.computeIfAbsent(name, key -> ApiServer.png(color));
		return call.fileUrl(name);
	}

	/** The results of the user's package of a kind; refused while it is locked. */
	static int[] unlocked(ApiServer server, JSONObject user, JSONObject pkg) throws ApiServer.Refusal {
		int[] index = results(server, user, pkg);
		if (index == null) {
			throw new ApiServer.Refusal("1", "您的" + pkg.getString("packageName") + "报告尚未解锁");
		}
		return index;
	}

	static JSONObject diet(ApiServer server, ApiServer.Call call) throws ApiServer.Refusal {
		JSONObject pkg = pkg("P05");
		int chosen = diet(unlocked(server, call.user(), pkg));
		JSONArray diets = pkg.getJSONArray("diets");
		JSONArray area = new JSONArray();
		for (int i = 0; i < diets.size(); i++) {
			JSONObject d = diets.getJSONObject(i);
			area.add(map("dietTypeName", d.get("dietTypeName"), "dietTypeDesc", d.get("dietTypeDesc"),
					"DietTypeSpec", d.get("DietTypeSpec"), "selected", i == chosen ? "selected" : ""));
		}
		JSONObject d = diets.getJSONObject(chosen);
		JSONArray tips = new JSONArray();
		for (Object each : d.getJSONArray("tips")) {
			JSONObject tip = (JSONObject) each;
			tips.add(map("bgColor", tip.get("bgColor"), "fontColor", tip.get("fontColor"), "tip", tip.get("tip"),
					"imgLink", picture(server, call, tip.getString("fontColor")), "detailList", Arrays.asList(map("food", tip.get("food")))));
		}
		JSONArray percent = d.getJSONArray("percent");
		return map("dietArea", area, "percent", map("fat", percent.get(0), "protein", percent.get(1), "carbohydrates", percent.get(2)),
				"tips", tips);
	}

	static JSONObject fatHarms(ApiServer server, ApiServer.Call call) throws ApiServer.Refusal {
		JSONObject pkg = pkg("P01");
		int[] index = unlocked(server, call.user(), pkg);
		JSONArray items = pkg.getJSONArray("items");
		JSONArray scores = new JSONArray();
		JSONArray risks = new JSONArray();
		JSONArray advice = new JSONArray();
		for (int i = 0; i < index.length; i++) {
			String name = items.getJSONObject(i).getString("checkItemName");
			JSONObject mine = result(pkg, i, index[i]);
			scores.add(map("checkItemName", name, "CalcPercent", Home.percent(pkg, i, index[i])));
			if (index[i] > 0) {
				risks.add(map("item", name + "：" + mine.get("value")));
			}
			advice.add(map("adviceTitle", mine.getJSONArray("advice").get(0), "adviceNote", mine.getJSONArray("advice").get(1)));
		}
		if (risks.isEmpty()) {
			risks.add(map("suggestion", "未发现明显的遗传肥胖风险"));
		}
		return map("score", fatScore(pkg, index), "scoreList", scores, "riskTitle", pkg.get("riskTitle"), "risks", risks, "result", advice);
	}

	/** Milk and coffee from the allergy results: the picture, the advice and the latest time for coffee. */
	static JSONObject coffee(ApiServer server, ApiServer.Call call) throws ApiServer.Refusal {
		JSONObject pkg = pkg("P04");
		int[] index = unlocked(server, call.user(), pkg);
		JSONObject milk = result(pkg, 0, index[0]);
		JSONObject coffee = result(pkg, 1, index[1]);
		boolean milkOk = !"F".equals(milk.get("type"));
		boolean coffeeOk = !"F".equals(coffee.get("type"));
		return map("imgName", (coffeeOk ? "coffee_" : "uncoffee_") + (milkOk ? "milk" : "unmilk"),
				"coffee", coffee.getJSONArray("advice").get(0), "milk", milk.getJSONArray("advice").get(0), "time", coffeeOk ? "24" : "15");
	}

	/** The customer the app names must be the one logged in. */
	static JSONObject customer(ApiServer.Call call) throws ApiServer.Refusal {
		JSONObject user = call.user();
		if (!user.getString("userId").equals(call.get("customerId"))) {
			throw new ApiServer.Refusal("1", "客户信息有误");
		}
		return user;
	}

	/** The survey of an unlocked package, until the user has answered it. */
	static JSONObject itemStatus(ApiServer server, ApiServer.Call call) throws ApiServer.Refusal {
		JSONObject user = customer(call);
		JSONObject pkg = pkg(call.get("packageCode"));
		JSONObject survey = pkg.getJSONObject("feedback");
		JSONObject sent = user.getJSONObject("feedback");
		if (sent != null && sent.containsKey(pkg.getString("packageCode"))) {
			return map("desc", "感谢您的反馈");
		}
		JSONArray items = new JSONArray();
		for (int i = 0; results(server, user, pkg) != null && i < survey.getJSONArray("items").size(); i++) {
			items.add(map("itemCode", pkg.getString("packageCode") + "F" + (i + 1), "checkItemName", survey.getJSONArray("items").get(i),
					"packageCode", pkg.get("packageCode")));
		}
		return items.isEmpty() ? map("desc", survey.get("desc")) : map("desc", survey.get("desc"), "itemList", items);
	}

	/** Keeps the user's answers to a package's survey: every item rated, once. */
	static Object insertFeedBack(ApiServer.Call call) throws ApiServer.Refusal {
		JSONObject user = customer(call);
		JSONArray answers = JSON.parseArray(call.get("itemList").isEmpty() ? "[]" : call.get("itemList"));
		if (answers.isEmpty()) {
			throw new ApiServer.Refusal("1", "请回答问卷");
		}
		JSONObject pkg = pkg(answers.getJSONObject(0).getString("packageCode"));
		JSONArray survey = pkg.getJSONObject("feedback").getJSONArray("items");
		if (user.getJSONObject("feedback") != null && user.getJSONObject("feedback").containsKey(pkg.getString("packageCode"))) {
			throw new ApiServer.Refusal("1", "您已提交过反馈");
		}
		JSONArray kept = new JSONArray();
		for (int i = 0; i < survey.size(); i++) {
			JSONObject answer = i < answers.size() ? answers.getJSONObject(i) : new JSONObject();
			if (!(pkg.getString("packageCode") + "F" + (i + 1)).equals(answer.getString("itemCode")) || !RATES.contains(answer.getString("rateType"))) {
				throw new ApiServer.Refusal("1", "请回答" + survey.get(i));
			}
			kept.add(map("itemCode", answer.get("itemCode"), "checkItemName", survey.get(i), "rateType", answer.get("rateType")));
		}
		if (user.getJSONObject("feedback") == null) {
			user.put("feedback", new JSONObject(true));
		}
		user.getJSONObject("feedback").put(pkg.getString("packageCode"), map("note", call.get("note"), "items", kept));
		return null;
	}
}
