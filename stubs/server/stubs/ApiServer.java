/*
 * Stand-in for the app's backend, which can't be had: one HTTP endpoint on a loopback port that takes
 * the app's form POSTs (Goal, CmdId, Version and the call's fields, url-encoded or multipart), routes
 * them on Goal/CmdId to the commands that each area registers, and answers in the app's envelope
 * {"errCode":"0"|…,"errMsg":…,"data":…} with the session in a "token" header both ways. It keeps its
 * state itself, starting from the data files in stubs/data, and serves stored files (avatars) by GET.
 */
package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class ApiServer {

	/** One command of the API: what it answers as data, or a Refusal. */
	public interface Command {
		Object run(Call call) throws Refusal;
	}

	/** An answer other than "0": the errCode and the message the app shows. */
	public static class Refusal extends Exception {
		public final String code;

		public Refusal(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** One request: its fields, its files, the user its token names, and what goes back. */
	public class Call {
		public final Map<String, String> params;
		public final Map<String, byte[]> files;
		final String token;
		String newToken;
		String message;

		Call(Map<String, String> params, Map<String, byte[]> files, String token) {
			this.params = params;
			this.files = files;
			this.token = token;
		}

		public String get(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}

		/** The logged-in user, or the app's "-10000" (log in first). */
		public JSONObject user() throws Refusal {
			JSONObject user = userOrNull();
			if (user == null) {
				throw new Refusal("-10000", "请先登录");
			}
			return user;
		}

		/** The logged-in user, or null for an anonymous call. */
		public JSONObject userOrNull() {
			String userId = token == null ? null : tokens.get(token);
			return userId == null ? null : users.get(userId);
		}

		/** Starts a session for the user: its token goes back in the response header. */
		public void login(JSONObject user) {
			newToken = UUID.randomUUID().toString().replace("-", "");
			tokens.put(newToken, user.getString("userId"));
		}

		/** A message shown with a "0" answer. */
		public void message(String text) {
			message = text;
		}

		/** The address where this server serves a stored file. */
		public String fileUrl(String name) {
			return url() + "/files/" + name;
		}
	}

	private final HttpServer server;
	private final Map<String, Command> commands = new HashMap<String, Command>();
	/**
	 * Users by userId (as text), as JSON objects seeded from users.json. The profile fields are
	 * Account's; each other area keeps its per-user data on the user object under keys of its own,
	 * named in that area's class.
	 */
	public final Map<String, JSONObject> users = new ConcurrentHashMap<String, JSONObject>();
	private static Map<String, String> dictionary;
	final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
	/** What the shop sells, from products.json, in the order it offers them. */
	public final JSONArray products = JSON.parseArray(data("products.json"));
	/** Stored files by name, served at /files/name. */
	public final Map<String, byte[]> stored = new ConcurrentHashMap<String, byte[]>();

	public static ApiServer start() throws IOException {
		return new ApiServer();
	}

	private ApiServer() throws IOException {
		for (Object user : JSON.parseArray(data("users.json"))) {
			JSONObject u = (JSONObject) user;
			users.put(u.getString("userId"), u);
		}
		AppParams.register(this);
		Account.register(this);
		Home.register(this);
		Reports.register(this);
		Shop.register(this);
		Orders.register(this);
		Profile.register(this);
		Share.register(this);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public void on(String goal, String cmdId, Command command) {
		commands.put(goal + "/" + cmdId, command);
	}

	/** A data file of stubs/data, as text. */
	public static String data(String name) {
		try (InputStream in = ApiServer.class.getResourceAsStream("/stubdata/" + name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException | NullPointerException e) {
			throw new IllegalStateException("stubs/data/" + name, e);
		}
	}

	/** A user by a field's value, e.g. by "mobile". */
	public JSONObject userBy(String field, String value) {
		for (JSONObject user : users.values()) {
			if (value != null && value.equals(user.getString(field))) {
				return user;
			}
		}
		return null;
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] body = exchange.getRequestBody().readAllBytes();
		if ("GET".equals(exchange.getRequestMethod())) {
			String path = exchange.getRequestURI().getPath();
			byte[] file = path.startsWith("/files/") ? stored.get(path.substring(7)) : null;
			exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
			if (file != null) {
				exchange.getResponseBody().write(file);
			}
			exchange.close();
			return;
		}
		Map<String, String> params = new LinkedHashMap<String, String>();
		Map<String, byte[]> files = new HashMap<String, byte[]>();
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("multipart/form-data")) {
			Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", ""), params, files);
		} else {
			for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		String token = exchange.getRequestHeaders().getFirst("token");
		Call call = new Call(params, files, token == null || token.isEmpty() ? null : token);
		JSONObject answer = new JSONObject(true);
		Command command = commands.get(params.get("Goal") + "/" + params.get("CmdId"));
		try {
			if (command == null) {
				throw new Refusal("-1", "unknown command " + params.get("Goal") + "/" + params.get("CmdId"));
			}
			Object data = command.run(call);
			answer.put("errCode", "0");
			if (call.message != null) {
				answer.put("errMsg", call.message);
			}
			answer.put("data", data);
		} catch (Refusal refusal) {
			answer.put("errCode", refusal.code);
			answer.put("errMsg", refusal.getMessage());
		}
		byte[] out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		if (call.newToken != null) {
			exchange.getResponseHeaders().set("token", call.newToken);
		}
		exchange.sendResponseHeaders(200, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	/** Reads multipart/form-data: text parts into params, file parts into files. */
	static class Multipart {
		static void parse(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
			String text = new String(body, StandardCharsets.ISO_8859_1);
			for (String part : text.split("--" + boundary)) {
				int split = part.indexOf("\r\n\r\n");
				if (split < 0) {
					continue;
				}
				String head = part.substring(0, split);
				String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
				String name = between(head, "name=\"", "\"");
				if (head.contains("filename=")) {
					files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
				} else {
					params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
				}
			}
		}

		static String between(String text, String start, String end) {
			int from = text.indexOf(start) + start.length();
			return text.substring(from, text.indexOf(end, from));
		}
	}

	/** The names of the app's dictionary codes (src/main/assets/dictionary.csv), by "type:code". */
	public static synchronized Map<String, String> dictionary() {
		if (dictionary == null) {
			dictionary = new HashMap<String, String>();
			try {
				for (String line : Files.readAllLines(Paths.get("src/main/assets/dictionary.csv"), StandardCharsets.UTF_8)) {
					String[] f = line.split(",");
					if (f.length == 7) {
						dictionary.put(f[1] + ":" + f[3], f[4]);
					}
				}
			} catch (IOException e) {
				throw new IllegalStateException("src/main/assets/dictionary.csv", e);
			}
		}
		return dictionary;
	}

	/** A plain picture of one colour (#RRGGBB), as PNG bytes, for stored files. */
	public static byte[] png(String color) {
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.decode(color));
		g.fillRect(0, 0, 48, 48);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}
}
