/*
 * Converts 32-bit ints to and from four little-endian bytes, and widens an int to its unsigned
 * value.
 */
package com.k.y.util;

public class ByteUtils {

    /**
     * idx through idx+3 must be in bounds; bytes 01 00 00 00 read as 1.
     */
    public static int readIntLe(byte[] bytes, int idx) {
        return (bytes[idx] & 0xFF)
                + ((bytes[idx + 1] & 0xFF) << 8)
                + ((bytes[idx + 2] & 0xFF) << 16)
                + ((bytes[idx + 3] & 0xFF) << 24);
    }

    public static void writeIntLe(byte[] bytes, int idx, int value) {
        bytes[idx] = (byte) (value & 0xFF);
        bytes[idx + 1] = (byte) ((value & 0xFF00) >> 8);
        bytes[idx + 2] = (byte) ((value & 0xFF0000) >> 16);
        bytes[idx + 3] = (byte) ((value & 0xFF000000) >> 24);
    }

    /**
     * Example: -1 becomes 4294967295.
     */
    public static long toUnsignedLong(int x) {
        return x & 0xFFFFFFFFL;
    }

}
