package com.c.tracker;

import java.io.IOException;

/** Stand-in for the stats SDK's writable record. */
interface Packable {
	void writeTo(Output output) throws IOException;
}
