package com.c.tracker;

import java.io.IOException;

/** Stand-in for the stats SDK's device record: the device's model and system version. */
final class DeviceInfo implements Packable {
	String model = String.valueOf(android.os.Build.MODEL);
	String release = String.valueOf(android.os.Build.VERSION.RELEASE);

	int computeSize() {
		return Output.sizeOf(2) + Output.sizeOf(model) + Output.sizeOf(release);
	}

	@Override
	public void writeTo(Output output) throws IOException {
		output.writeArrayHeader(2);
		output.write(model);
		output.write(release);
	}
}
