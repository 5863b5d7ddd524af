/*
 * Part of the API stand-in (see ApiServer): account/userRecommond, the user's invite code. The code
 * is kept on the user under "shareCode" (the sample customer has one); a user without one gets one
 * made on the first ask, unique among the users, and kept.
 */
package stubs;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

public class Share {
	private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";
	private static final SecureRandom random = new SecureRandom();

	static void register(ApiServer server) {
		server.on("account", "userRecommond", call -> {
			JSONObject user = call.user();
			synchronized (server.users) {
				if (user.getString("shareCode") == null) {
					String code;
					do {
						code = "" + LETTERS.charAt(random.nextInt(LETTERS.length()))
								+ LETTERS.charAt(random.nextInt(LETTERS.length()))
								+ LETTERS.charAt(random.nextInt(LETTERS.length())) + (1000 + random.nextInt(9000));
					} while (server.userBy("shareCode", code) != null);
					user.put("shareCode", code);
				}
			}
			return user.getString("shareCode");
		});
	}
}
