/*
 * Part of the API stand-in (see ApiServer): account/registCheck, sendYzm, regist, login, resetPass,
 * editPass, getProperty. The user keys it holds: "userId" (an int), "mobile", "password" (MD5, lower
 * hex), "userNickName", "userSex", "userSexName", "shareCode", and "headImg", the avatar's file name
 * in server.stored (the Profile area's upload sets it; without one a user gets avatar.png, a plain
 * image made here). SMS codes: a random 6-digit code per mobile and type ("regist", "resetPass"),
 * printed to stdout instead of sent, used once by regist, resetPass or editPass (the app's password
 * change asks for a "regist" code).
 */
package stubs;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Account {
	static final String DEFAULT_AVATAR = "avatar.png";
	private static final SecureRandom random = new SecureRandom();
	/** The codes last sent, by mobile + "/" + type; one set per started server. */
	private static Map<String, String> codes;

	static void register(ApiServer server) {
		codes = new ConcurrentHashMap<String, String>();
		server.stored.put(DEFAULT_AVATAR, ApiServer.png("#9E9E9E"));
		server.on("account", "registCheck", call -> {
			if (server.userBy("mobile", mobile(call)) != null) {
				throw new ApiServer.Refusal("-2", null);
			}
			return null;
		});
		server.on("account", "sendYzm", call -> {
			String mobile = mobile(call), type = call.get("type");
			if (!"regist".equals(type) && !"resetPass".equals(type)) {
				throw new ApiServer.Refusal("-1", "验证码类型有误");
			}
			if ("resetPass".equals(type) && server.userBy("mobile", mobile) == null) {
				throw new ApiServer.Refusal("-1", "该手机号未注册");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(mobile + "/" + type, code);
			System.out.println("SMS to " + mobile + " (" + type + "): " + code);
			return null;
		});
		server.on("account", "regist", call -> {
			String mobile = mobile(call);
			if (server.userBy("mobile", mobile) != null) {
				throw new ApiServer.Refusal("-2", "该手机号已注册");
			}
			String password = password(call);
			checkCode(mobile, "regist", call.get("code"));
			int id = 0;
			for (JSONObject user : server.users.values()) {
				id = Math.max(id, user.getIntValue("userId"));
			}
			JSONObject user = new JSONObject();
			user.put("userId", id + 1);
			user.put("mobile", mobile);
			user.put("password", password);
			user.put("userNickName", "用户" + mobile.substring(7));
			user.put("shareCode", String.format("GC%05d", id + 1));
			server.users.put(String.valueOf(id + 1), user);
			call.message("注册成功，请登录");
			return null;
		});
		server.on("account", "login", call -> {
			JSONObject user = server.userBy("mobile", call.get("mobile"));
			if (user == null) {
				throw new ApiServer.Refusal("-1", "该手机号未注册");
			}
			if (!user.getString("password").equals(call.get("password"))) {
				throw new ApiServer.Refusal("-1", "密码错误");
			}
			call.login(user);
			String avatar = user.getString("headImg");
			JSONObject data = new JSONObject();
			data.put("imgLink", call.fileUrl(avatar == null || !server.stored.containsKey(avatar) ? DEFAULT_AVATAR : avatar));
			data.put("userId", user.getIntValue("userId"));
			data.put("userName", user.getString("mobile"));
			for (String key : new String[] { "shareCode", "userNickName", "userSex", "userSexName" }) {
				data.put(key, user.getString(key) == null ? "" : user.getString(key));
			}
			return data;
		});
		server.on("account", "resetPass", call -> {
			JSONObject user = server.userBy("mobile", call.get("mobile"));
			if (user == null) {
				throw new ApiServer.Refusal("-1", "该手机号未注册");
			}
			String password = password(call);
			checkCode(user.getString("mobile"), "resetPass", call.get("code"));
			user.put("password", password);
			call.message("密码已重置，请登录");
			return null;
		});
		server.on("account", "editPass", call -> {
			JSONObject user = call.user();
			String password = password(call);
			checkCode(user.getString("mobile"), "regist", call.get("code"));
			user.put("password", password);
			call.message("密码修改成功");
			return null;
		});
		server.on("account", "getProperty", call -> {
			JSONObject user = call.user();
			JSONObject data = new JSONObject();
			data.put("availablePoints", String.valueOf(Shop.availablePoints(user)));
			data.put("availableVoucher", String.valueOf(Shop.availableVouchers(user)));
			return data;
		});
	}

	/** The code last sent to the mobile for the type (what the user reads off the SMS), or null. */
	public static String sentCode(String mobile, String type) {
		return codes.get(mobile + "/" + type);
	}

	private static String mobile(ApiServer.Call call) throws ApiServer.Refusal {
		String mobile = call.get("mobile").trim();
		if (!mobile.matches("1\\d{10}")) {
			throw new ApiServer.Refusal("-1", "请输入正确的手机号");
		}
		return mobile;
	}

	private static String password(ApiServer.Call call) throws ApiServer.Refusal {
		String password = call.get("password");
		if (!password.matches("[0-9a-f]{32}")) {
			throw new ApiServer.Refusal("-1", "密码格式有误");
		}
		return password;
	}

	/** A code is good once: the one sent last to that mobile for that type. */
	private static void checkCode(String mobile, String type, String code) throws ApiServer.Refusal {
		if (code.isEmpty() || !codes.remove(mobile + "/" + type, code)) {
			throw new ApiServer.Refusal("-1", "验证码错误");
		}
	}
}
