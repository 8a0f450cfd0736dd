package com.c.tracker;

import java.io.IOException;

/** Stand-in for the stats SDK's report header: the report's time. */
final class Header2 implements Packable {
	long time = System.currentTimeMillis();

	int computeSize() {
		return Output.sizeOf(1) + Output.sizeOf(1) + 9;
	}

	@Override
	public void writeTo(Output output) throws IOException {
		output.writeArrayHeader(1);
		output.write(new Long[] { time });
	}
}
