package com.c.tracker;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Stand-in for the stats SDK's record writer, in MessagePack form: arrays, UTF-8 strings, 64-bit
 * integers and nil.
 */
final class Output {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private final OutputStream out;

	Output(OutputStream out) {
		this.out = out;
	}

	/** The bytes of an array header of the given length. */
	static int sizeOf(int length) {
		return length < 16 ? 1 : length < 0x10000 ? 3 : 5;
	}

	static int sizeOf(String s) {
		int n = s.getBytes(UTF8).length;
		return n + (n < 32 ? 1 : n < 0x100 ? 2 : n < 0x10000 ? 3 : 5);
	}

	/** The bytes of an array of 64-bit integers, as write(Long[]) writes it. */
	static int sizeOf(Long[] values) {
		int size = sizeOf(values.length);
		for (Long value : values) {
			size += value == null ? 1 : 9;
		}
		return size;
	}

	void writeArrayHeader(int length) throws IOException {
		if (length < 16) {
			out.write(0x90 | length);
		} else if (length < 0x10000) {
			out.write(0xdc);
			writeBytes(length, 2);
		} else {
			out.write(0xdd);
			writeBytes(length, 4);
		}
	}

	void write(String s) throws IOException {
		byte[] bytes = s.getBytes(UTF8);
		int n = bytes.length;
		if (n < 32) {
			out.write(0xa0 | n);
		} else if (n < 0x100) {
			out.write(0xd9);
			writeBytes(n, 1);
		} else if (n < 0x10000) {
			out.write(0xda);
			writeBytes(n, 2);
		} else {
			out.write(0xdb);
			writeBytes(n, 4);
		}
		out.write(bytes);
	}

	void write(Packable packable) throws IOException {
		packable.writeTo(this);
	}

	/** An array of 64-bit integers, nil for a null element. */
	void write(Long[] values) throws IOException {
		writeArrayHeader(values.length);
		for (Long value : values) {
			if (value == null) {
				writeNil();
			} else {
				out.write(0xd3);
				writeBytes(value, 8);
			}
		}
	}

	void writeNil() throws IOException {
		out.write(0xc0);
	}

	private void writeBytes(long value, int count) throws IOException {
		for (int shift = (count - 1) * 8; shift >= 0; shift -= 8) {
			out.write((int) (value >>> shift) & 0xff);
		}
	}
}
