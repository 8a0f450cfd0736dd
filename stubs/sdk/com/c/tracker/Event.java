package com.c.tracker;

import java.io.IOException;

/** Stand-in for the stats SDK's event: a name, a page and a code. */
final class Event implements Packable {
	final String name;
	final String page;
	final int code;

	Event(String name, String page, int code) {
		this.name = name;
		this.page = page;
		this.code = code;
	}

	int computeSize() {
		return Output.sizeOf(3) + Output.sizeOf(name) + Output.sizeOf(page) + Output.sizeOf(new Long[] { (long) code });
	}

	@Override
	public void writeTo(Output output) throws IOException {
		output.writeArrayHeader(3);
		output.write(name);
		output.write(page);
		output.write(new Long[] { (long) code });
	}
}
