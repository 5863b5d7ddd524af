/* Part of the API stand-in (see ApiServer): address/*, userVoucher/*, userPoint/*, gifts/*. */
package stubs;

public class Shop {

	static void register(ApiServer server) {
	}
}
