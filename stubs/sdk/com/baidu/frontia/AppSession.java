package com.baidu.frontia;

/** Stand-in for the Frontia cloud SDK's session: the app's api key and the signed-in account. */
final class AppSession {
	static String apiKey;
	static Account currentAccount;

	static String getApiKey() {
		return apiKey;
	}

	static Account getCurrentAccount() {
		return currentAccount;
	}
}
