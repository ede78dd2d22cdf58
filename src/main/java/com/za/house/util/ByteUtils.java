/*
 * Writes and reads the most significant byte first at offset. The caller must leave 4 or 8 bytes
 * from offset, or an ArrayIndexOutOfBoundsException is thrown.
 */
package com.za.house.util;

/**
 * Big-endian int and long to and from bytes at an offset.
 */
public class ByteUtils {

	public static void intToByte(byte[] b, int offset, int value) {
		for (int i = 0; i < 4; i++) {
			b[offset + i] = (byte) (value >>> (24 - 8 * i));
		}
	}

	public static int byteToInt(byte[] b, int offset) {
		int value = 0;
		for (int i = 0; i < 4; i++) {
			// Masking with 0xff stops sign extension; the bytes 00 00 01 FF give 511.
			value = (value << 8) | (b[offset + i] & 0xff);
		}
		return value;
	}

	public static void longToByte(byte[] b, int offset, long value) {
		for (int i = 0; i < 8; i++) {
			b[offset + i] = (byte) (value >>> (56 - 8 * i));
		}
	}

	public static long byteToLong(byte[] b, int offset) {
		long value = 0;
		for (int i = 0; i < 8; i++) {
			value = (value << 8) | (b[offset + i] & 0xff);
		}
		return value;
	}
}
