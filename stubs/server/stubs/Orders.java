/* Part of the API stand-in (see ApiServer): order/beforeSubmit, submit, updateToPaid, getOrderList. */
package stubs;

public class Orders {

	static void register(ApiServer server) {
	}
}
