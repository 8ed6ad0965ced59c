package com.ixteto.IxtetoNet2.utils;

/**
 * Byte helpers of the link. Integers in packet bodies are little-endian.
 */
public class BytesUtils {

    /**
     * The four bytes of data, lowest first.
     */
    public static byte[] getBytes(int data) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) data;
        bytes[1] = (byte) (data >> 8);
        bytes[2] = (byte) (data >> 16);
        bytes[3] = (byte) (data >> 24);
        return bytes;
    }

    /**
     * The unsigned little-endian value of up to four bytes (two bytes give 0..65535).
     */
    public static int getInt(byte[] bytes) {
        int value = 0;
        int count = Math.min(bytes.length, 4);
        for (int i = count - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * A copy of length bytes of source from start.
     */
    public static byte[] arraySplit(byte[] source, int start, int length) {
        byte[] result = new byte[length];
        System.arraycopy(source, start, result, 0, length);
        return result;
    }
}
