/* Part of the API stand-in (see ApiServer): account/userRecommond, the user's invite code. */
package stubs;

public class Share {

	static void register(ApiServer server) {
	}
}
