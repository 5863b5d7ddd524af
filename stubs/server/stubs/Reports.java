/* Part of the API stand-in (see ApiServer): the gene reports (checkPackage/baseInfo, getFatHarms; geneUserResult/*; userFeedBack/*). */
package stubs;

public class Reports {

	static void register(ApiServer server) {
	}
}
