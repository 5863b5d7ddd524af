/*
 * Part of the API stand-in (see ApiServer): subHealthRequst/* (questionnaire answers, the lifestyle
 * report) and the profile commands of account: getInfo, editInfo, headImgUpload.
 * The profile is kept on the user under the keys users.json has (userNickName, userSex, userSexName,
 * birthday, nation/nationName, provinceCode/province, cityCode/city, countyCode/county, height,
 * weight) and "headImg" (the stored avatar's file name, which login serves as imgLink). The names of
 * the codes come from the dictionary the app ships (src/main/assets/dictionary.csv), as the server
 * shares it. Profile keeps the questionnaire answers on the user under "answers" (questionCode ->
 * itemValue) and "answeredAt". Sex, birthday, height and weight are kept once, in the profile:
 * answering writes them there, editInfo and updateAnswer change them, and the report reads them there.
 * Scores per question, risk texts and the BMI and body-fat bands are in stubs/data/profile.json.
 */
package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Profile {
	static final JSONObject DATA = JSON.parseObject(ApiServer.data("profile.json"));
	/** What getInfo answers: the profile's fields, all as text. */
	static final String[] INFO = { "userNickName", "userSexName", "userSex", "birthday", "nationName", "nation",
			"province", "provinceCode", "city", "cityCode", "county", "countyCode", "height", "weight" };

	static void register(ApiServer server) {
		server.on("account", "getInfo", call -> {
			JSONObject user = call.user();
			JSONObject data = new JSONObject(true);
			for (String key : INFO) {
				data.put(key, user.getString(key) == null ? "" : user.getString(key));
			}
			return data;
		});
		server.on("account", "editInfo", call -> {
			JSONObject user = call.user();
			Map<String, Object> change = new HashMap<String, Object>();
			if (!call.get("nickName").isEmpty()) {
				change.put("userNickName", call.get("nickName"));
			}
			sexAndBirthday(call, change);
			code(call.get("nation"), "nation", "nation", "nationName", change);
			code(call.get("province"), "province", "provinceCode", "province", change);
			code(call.get("city"), "city", "cityCode", "city", change);
			code(call.get("area"), "county", "countyCode", "county", change);
			if (!call.get("height").isEmpty()) {
				change.put("height", measure(call.get("height"), "身高"));
			}
			if (!call.get("weight").isEmpty()) {
				change.put("weight", measure(call.get("weight"), "体重"));
			}
			user.putAll(change);
			return null;
		});
		server.on("account", "headImgUpload", call -> {
			JSONObject user = call.user();
			byte[] image = call.files.get("headImg");
			if (image == null || image.length == 0) {
				throw new ApiServer.Refusal("1", "请选择头像");
			}
			String name = "head" + user.getString("userId") + "_" + System.currentTimeMillis() + ".png";
			while (server.stored.putIfAbsent(name, image) != null) {
				name = name.replace(".png", "0.png");
			}
			user.put("headImg", name);
			JSONObject data = new JSONObject();
			data.put("imgLink", call.fileUrl(name));
			return data;
		});
		server.on("subHealthRequst", "updateAnswer", call -> {
			JSONObject user = call.user();
			Map<String, Object> change = new HashMap<String, Object>();
			sexAndBirthday(call, change);
			user.putAll(change);
			JSONObject answers = user.getJSONObject("answers");
			if (answers != null && change.containsKey("userSex")) {
				answers.put("9.1", change.get("userSex"));
			}
			if (answers != null && change.containsKey("birthday")) {
				answers.put("11.1", change.get("birthday"));
			}
			return null;
		});
		server.on("subHealthRequst", "submitAnswer", call -> answer(call, false));
		server.on("subHealthRequst", "reSubmit", call -> answer(call, true));
		server.on("subHealthRequst", "queryAcquiredReport", call -> {
			JSONObject report = report(call.user());
			if (report == null) {
				throw new ApiServer.Refusal("1", "您还没有完成健康问卷");
			}
			return report;
		});
	}

	/** The user's lifestyle report as indexPage's "acquired" card shows it; null until the questionnaire is answered. */
	public static JSONObject acquired(JSONObject user) {
		JSONObject report = report(user);
		if (report == null) {
			return null;
		}
		JSONObject card = new JSONObject(true);
		for (String key : new String[] { "bmi", "bmiType", "bfr", "bfrType", "bmr", "bmrUnit", "fbehr_low",
				"fbehr_middle", "fbehrUnit" }) {
			card.put(key, report.get(key));
		}
		return card;
	}

	/** submitAnswer (refused with "-2" once answered) and reSubmit: keeps the answers, and their body data in the profile. */
	private static Object answer(ApiServer.Call call, boolean again) throws ApiServer.Refusal {
		JSONObject user = call.user();
		JSONObject answers = new JSONObject(true);
		try {
			for (Object item : JSON.parseObject(call.get("data")).getJSONArray("answer")) {
				answers.put(((JSONObject) item).getString("questionCode"), ((JSONObject) item).getString("itemValue"));
			}
		} catch (RuntimeException e) {
			throw new ApiServer.Refusal("1", "问卷数据有误");
		}
		for (Object question : DATA.getJSONArray("questions")) {
			JSONObject q = (JSONObject) question;
			if (!q.getJSONObject("scores").containsKey(answers.getString(q.getString("code")))) {
				throw new ApiServer.Refusal("1", "请完整答题后再提交");
			}
		}
		String birthday = date(answers.getString("11.1"));
		String height = measure(answers.getString("11.2"), "身高");
		String weight = measure(answers.getString("11.3"), "体重");
		if (!again && user.containsKey("answers")) {
			throw new ApiServer.Refusal("-2", "您已经提交过健康问卷，确定重新提交吗？");
		}
		answers.put("11.1", birthday);
		user.put("answers", answers);
		user.put("answeredAt", LocalDate.now().toString());
		user.put("userSex", answers.getString("9.1"));
		user.put("userSexName", "M".equals(answers.getString("9.1")) ? "男" : "女");
		user.put("birthday", birthday);
		user.put("height", height);
		user.put("weight", weight);
		return null;
	}

	/** The lifestyle report of the latest answers and the profile, or null before any answers. */
	static JSONObject report(JSONObject user) {
		JSONObject answers = user == null ? null : user.getJSONObject("answers");
		if (answers == null) {
			return null;
		}
		double height = number(user.getString("height")) / 100;
		double weight = number(user.getString("weight"));
		boolean male = "M".equals(user.getString("userSex"));
		int age = age(user.getString("birthday"));

		// Scores per question group, the share of ideal answers, and the risk questions by how far
		// their answer is from the best one.
		Map<String, int[]> groups = new LinkedHashMap<String, int[]>();
		List<JSONObject> risks = new ArrayList<JSONObject>();
		int total = 0, max = 0, ideal = 0, scored = 0;
		double factor = 1.2;
		for (Object question : DATA.getJSONArray("questions")) {
			JSONObject q = (JSONObject) question;
			String value = answers.getString(q.getString("code"));
			if (q.containsKey("factor")) {
				factor = q.getJSONObject("factor").getDoubleValue(value);
			}
			if (q.getString("group") == null) {
				continue;
			}
			int score = q.getJSONObject("scores").getIntValue(value);
			int top = 0;
			for (Object s : q.getJSONObject("scores").values()) {
				top = Math.max(top, ((Number) s).intValue());
			}
			int[] group = groups.computeIfAbsent(q.getString("group"), k -> new int[2]);
			group[0] += score;
			group[1] += top;
			total += score;
			max += top;
			scored++;
			ideal += score == top ? 1 : 0;
			if (q.containsKey("risk")) {
				JSONObject risk = new JSONObject(true);
				risk.put("itemValueName", q.getString(score < top ? "risk" : "good"));
				risk.put("questionCode", q.getString("code"));
				risk.put("ratio", (double) score / top);
				risks.add(risk);
			}
		}
		risks.sort((a, b) -> Double.compare(a.getDoubleValue("ratio"), b.getDoubleValue("ratio")));
		JSONArray riskList = new JSONArray();
		for (JSONObject risk : risks.subList(0, Math.min(4, risks.size()))) {
			risk.remove("ratio");
			riskList.add(risk);
		}
		JSONArray typeCord = new JSONArray();
		for (Map.Entry<String, int[]> group : groups.entrySet()) {
			JSONObject item = new JSONObject(true);
			item.put("cord", group.getValue()[0]);
			item.put("maxCord", group.getValue()[1]);
			item.put("questionTypeName", group.getKey());
			typeCord.add(item);
		}

		double bmi = weight / (height * height);
		JSONObject bmiBand = band(DATA.getJSONArray("bmi"), bmi);
		// Body fat (Deurenberg), basal metabolism (Mifflin-St Jeor), fat-burning heart rate 60-70% of 220 - age.
		double bfr = Math.max(0, 1.2 * bmi + 0.23 * age - 10.8 * (male ? 1 : 0) - 5.4);
		long bmr = Math.round(10 * weight + 625 * height - 5 * age + (male ? 5 : -161));

		JSONObject report = new JSONObject(true);
		report.put("packageDesc", "根据您" + user.getString("answeredAt") + "提交的健康问卷生成");
		report.put("cord", String.valueOf(Math.round(100.0 * total / max)));
		report.put("cordUnit", "分");
		report.put("percent", String.valueOf(Math.round(100.0 * ideal / scored)));
		report.put("percentDesc_1", "您的生活方式得分为");
		report.put("percentDesc_2", "，");
		report.put("percentDesc_3", "%的习惯处于理想状态");
		report.put("typeCord", typeCord);
		report.put("risks", riskList);
		report.put("healthWeightDesc", "您的健康体重范围");
		report.put("healthWeight", one(18.5 * height * height) + "~" + one(23.9 * height * height));
		report.put("healthWeightUnit", "公斤");
		report.put("bmiDesc", "您的BMI指数");
		report.put("bmi", one(bmi));
		report.put("bmiType", bmiBand.getString("name"));
		report.put("bmi_name", "BMI指数");
		report.put("bmi_desc", "BMI=体重(公斤)÷身高(米)²。" + bmiBand.getString("desc"));
		report.put("bfrDesc", "您的体脂率：");
		report.put("bfr", one(bfr));
		report.put("bfrType", band(DATA.getJSONObject("bfr").getJSONArray(male ? "M" : "F"), bfr).getString("name"));
		report.put("bfr_name", "体脂率");
		report.put("bfr_desc", "体脂率是脂肪占体重的百分比，由BMI、年龄和性别估算。");
		report.put("bmr", String.valueOf(bmr));
		report.put("bmrUnit", "大卡");
		report.put("recommendHeatDesc", "每日推荐摄入：");
		report.put("recommendHeat", Math.round(bmr * factor) + "大卡");
		report.put("bmr_name", "基础代谢");
		report.put("bmr_desc", "基础代谢是维持生命所需的最低热量，推荐摄入按您的日常活动量计算。");
		report.put("fbehr_low", String.valueOf(Math.round((220 - age) * 0.6)));
		report.put("fbehr_middle", String.valueOf(Math.round((220 - age) * 0.7)));
		report.put("fbehrUnit", "次/分钟");
		report.put("fbehr_name", "燃脂心率");
		report.put("fbehr_desc", "运动时心率保持在最大心率(220-年龄)的60%~70%，燃脂效果最好。");
		return report;
	}

	/** The first band whose upper limit is above the value. */
	private static JSONObject band(JSONArray bands, double value) {
		for (Object band : bands) {
			if (value < ((JSONObject) band).getDoubleValue("below")) {
				return (JSONObject) band;
			}
		}
		return bands.getJSONObject(bands.size() - 1);
	}

	/** Sex ("M"/"F") and birthday of editInfo and updateAnswer, each when sent. */
	private static void sexAndBirthday(ApiServer.Call call, Map<String, Object> change) throws ApiServer.Refusal {
		String sex = call.get("sex");
		if (!sex.isEmpty()) {
			if (!sex.equals("M") && !sex.equals("F")) {
				throw new ApiServer.Refusal("1", "性别有误");
			}
			change.put("userSex", sex);
			change.put("userSexName", sex.equals("M") ? "男" : "女");
		}
		if (!call.get("birthday").isEmpty()) {
			change.put("birthday", date(call.get("birthday")));
		}
	}

	/** A dictionary code and its name, when sent. */
	private static void code(String code, String type, String codeKey, String nameKey, Map<String, Object> change)
			throws ApiServer.Refusal {
		if (code.isEmpty()) {
			return;
		}
		String name = ApiServer.dictionary().get(type + ":" + code);
		if (name == null) {
			throw new ApiServer.Refusal("1", "没有这个选项：" + code);
		}
		change.put(codeKey, code);
		change.put(nameKey, name);
	}

	/** A date as y-M-d, kept as yyyy-MM-dd. */
	private static String date(String text) throws ApiServer.Refusal {
		try {
			String[] f = text.trim().split("-");
			LocalDate date = LocalDate.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]));
			if (date.isAfter(LocalDate.now())) {
				throw new ApiServer.Refusal("1", "出生日期不能晚于今天");
			}
			return date.toString();
		} catch (RuntimeException e) {
			throw new ApiServer.Refusal("1", "日期有误：" + text);
		}
	}

	/** A height in cm or weight in kg: a positive number. */
	private static String measure(String text, String what) throws ApiServer.Refusal {
		if (!(number(text) > 0)) {
			throw new ApiServer.Refusal("1", "请输入正确的" + what);
		}
		return text.trim();
	}

	private static double number(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (RuntimeException e) {
			return Double.NaN;
		}
	}

	private static int age(String birthday) {
		try {
			return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static String one(double value) {
		return String.format(Locale.ROOT, "%.1f", value);
	}
}
