/*
 * Converts between primitive or string values and fixed-width little-endian byte arrays, and reads
 * such arrays back out of a key-to-bytes record map with a fallback default. The transformData
 * overloads for single values hand encoding to the private transform helper, which fills a
 * zero-initialized buffer of the requested width. The getData overloads wrap a map entry through
 * transformData(byte[]) and read from position 0. Two helpers also format millisecond timestamps
 * after shifting them by a given offset and the default zone's raw offset.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class FlightRecordTransformTools {

    /**
     * Returns null for an empty array so the getData callers fall back to their default; a null
     * array throws NullPointerException, which those callers catch.
     */
    public static ByteBuffer transformData(byte[] data) {
        if(data.length == 0) {
            return null;
        }
        // Little-endian order matches transform, so bytes written by transformData read back to
        // the same value.
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }


    public static byte[] transformData(byte data) {
        return transform(Byte.BYTES, data);
    }

    public static byte[] transformData(short data) {
        return transform(Short.BYTES, data);
    }


    public static byte[] transformData(int data) {
        return transform(Integer.BYTES, data);
    }

    public static byte[] transformData(float data) {
        return transform(Float.BYTES, data);
    }

    public static byte[] transformData(double data) {
        return transform(Double.BYTES, data);
    }

    public static byte[] transformData(long data){
        // Float.BYTES * 2 is 8, the width of a long.
        return transform(Float.BYTES * 2, data);
    }

    /**
     * The string is encoded as UTF-8 into exactly lengthByte bytes, cut off when longer and
     * zero-padded when shorter; for example "AB" with 4 gives its two bytes followed by two zero
     * bytes.
     */
    public static byte[] transformData(String data, int lengthByte) {
        return transform(lengthByte, data);
    }


    /**
     * Returns the first byte of the entry; a missing key makes get return null, and the resulting
     * NullPointerException falls back to defaultValue. The entry must hold at least one byte.
     */
    public static byte getData(HashMap<String, byte[]> recordMap, String key, byte defaultValue) {
        try {
            return recordMap.get(key)[0];
        } catch (NullPointerException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Decodes the whole entry as UTF-8 and trims it, which also strips the zero padding transform
     * adds to short strings, since trim drops leading and trailing characters up to U+0020. A
     * missing key keeps defaultValue, which is likewise trimmed when non-empty.
     */
    public static String getData(HashMap<String, byte[]> recordMap, String key, String defaultValue) {
        try {
            byte[] realData = recordMap.get(key);
            defaultValue = new String(realData, "UTF-8");
        } catch (NullPointerException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return !TextUtils.isEmpty(defaultValue) ? defaultValue.trim() : defaultValue;
    }

    /**
     * Reads the first four bytes little-endian; an empty entry or a missing key returns
     * defaultValue. The entry needs at least four bytes, and any bytes past them are ignored.
     */
    public static int getData(HashMap<String, byte[]> recordMap, String key, int defaultValue) {
        try {
            ByteBuffer floatByteBuffer = transformData(recordMap.get(key));
            if (floatByteBuffer != null) {
                ((Buffer) floatByteBuffer).position(0);
                return floatByteBuffer.getInt();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    /**
     * Same path as the int overload, reading two bytes.
     */
    public static short getData(HashMap<String, byte[]> recordMap, String key, short defaultValue) {
        try {
            ByteBuffer floatByteBuffer = transformData(recordMap.get(key));
            if (floatByteBuffer != null) {
                ((Buffer) floatByteBuffer).position(0);
                return floatByteBuffer.getShort();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    /**
     * Reads eight bytes, the width written by transformData(long).
     */
    public static long getData(HashMap<String, byte[]> recordMap, String key, long defaultValue) {
        try {
            ByteBuffer realData = transformData(recordMap.get(key));
            if (realData != null) {
                ((Buffer) realData).position(0);
                return realData.getLong();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return defaultValue;
    }


    /**
     * Reads a four-byte IEEE float.
     */
    public static float getData(HashMap<String, byte[]> recordMap, String key, float defaultValue) {
        try {
            ByteBuffer realData = transformData(recordMap.get(key));
            if (realData != null) {
                ((Buffer) realData).position(0);
                return realData.getFloat();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    /**
     * Reads an eight-byte IEEE double.
     */
    public static double getData(HashMap<String, byte[]> recordMap, String key, double defaultValue) {
        try {
            ByteBuffer realData = transformData(recordMap.get(key));
            if (realData != null) {
                ((Buffer) realData).position(0);
                return realData.getDouble();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    /**
     * Encodes data into exactly size bytes. ByteBuffer.allocate zero-fills, so any width not
     * written stays zero; a numeric value must fit in size or put throws BufferOverflowException.
     * Types other than those listed produce all zeros.
     */
    private static byte[] transform(int size, Object data) {
        byte[] records = new byte[size];
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        if (data instanceof String) {
            String string = (String) data;
            // Null and empty strings skip the write and yield size zero bytes.
            if (!TextUtils.isEmpty(string)) {
                byte[] stringData = string.getBytes(Charset.forName("UTF-8"));
                // Only the first size bytes are copied; for example a 10-byte encoding with size 8
                // keeps bytes 0 to 7.
                if (stringData.length > size) {
                    buffer.put(stringData, 0, size);
                }else {
                    buffer.put(stringData);
                }
            }
        } else if (data instanceof Integer) {
            buffer.putInt((int) data);
        } else if (data instanceof Float) {

            buffer.putFloat((float) data);
        }else if(data instanceof Long){
            buffer.putLong((long) data);
        }else if(data instanceof Short) {
            buffer.putShort((short) data);
        }else if (data instanceof Double) {
            buffer.putDouble((double) data);
        }else if (data instanceof Byte) {
            buffer.put((byte) data);
        }
        ((Buffer) buffer).position(0);
        buffer.get(records);
        return records;
    }

    /**
     * 时间戳转换为 time String
     * @param createTimeInFile 时间戳ms
     * @param timeOffset 时间偏移量
     * @param timeFormate 时间转换format
     */

    public static String transformTimeOffset(long createTimeInFile, int timeOffset, String timeFormate){
        SimpleDateFormat dateFormat = new SimpleDateFormat(timeFormate);
        TimeZone tz = TimeZone.getDefault();
        // Subtracting the default zone's raw offset cancels the offset that format applies, so the
        // text shows createTimeInFile + timeOffset as a UTC clock time. For example, in a UTC+8
        // zone a sum of 0 ms becomes -28,800,000 ms and prints as 00:00. getRawOffset excludes
        // daylight saving, so during DST the shown time is shifted by that amount.
        int delta = tz.getRawOffset();
        return dateFormat.format(new Date(createTimeInFile + timeOffset - delta));
    }

    /**
     * 时间戳转换为 time String，该方法，时间格式使用相应系统默认
     * @param createTimeInFile 时间戳ms
     * @param timeOffset 时间偏移量
     */
    public static String transformTimeOffset(long createTimeInFile, int timeOffset){
        // Same shift as the overload above; the no-argument SimpleDateFormat uses the default
        // locale's short date and time pattern.
        SimpleDateFormat dateFormat = new SimpleDateFormat();
        TimeZone tz = TimeZone.getDefault();
        int delta = tz.getRawOffset();
        return dateFormat.format(new Date(createTimeInFile + timeOffset - delta));
    }

}
