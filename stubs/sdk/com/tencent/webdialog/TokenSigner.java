package com.tencent.webdialog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the QQ SDK's signer of sign-ins continued in the browser: it keeps each request
 * under a serial, so the browser's return finds its listener.
 */
final class TokenSigner {

	private static TokenSigner instance;
	private final Map<String, SignRequest> requests = new HashMap<String, SignRequest>();

	static synchronized TokenSigner getInstance() {
		if (instance == null) {
			instance = new TokenSigner();
		}
		return instance;
	}

	String getTokenKey() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	synchronized String sign(SignRequest request) {
		String serial = String.valueOf(requests.size() + 1);
		requests.put(serial, request);
		return serial;
	}
}
