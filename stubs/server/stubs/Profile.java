/* Part of the API stand-in (see ApiServer): subHealthRequst/* (questionnaire answers, the lifestyle report). */
package stubs;

public class Profile {

	static void register(ApiServer server) {
	}
}
