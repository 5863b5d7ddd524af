/* Part of the API stand-in (see ApiServer): account: sign-up, login, password reset and change, profile (getInfo, editInfo, headImgUpload), property, invite code. */
package stubs;

public class Account {

	static void register(ApiServer server) {
	}
}
