/* Part of the API stand-in (see ApiServer): checkPackage/indexPage and getResult, order/getNextBuyProduct. */
package stubs;

public class Home {

	static void register(ApiServer server) {
	}
}
