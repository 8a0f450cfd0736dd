package com.c.tracker;

/** Stand-in for the stats SDK's report to send: the payload it carries. */
final class Result {
	final Payload payload;

	Result(Payload payload) {
		this.payload = payload;
	}
}
