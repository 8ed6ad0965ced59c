/*
 * Wraps Android SharedPreferences in static helpers that read, write and remove single values,
 * batches of strings, and 3D coordinates. Every method opens the named preferences file in private
 * mode through the context from IxtetoBaseApplication.getAppContext(), so that context must exist
 * before any call. The single-value and batch savers write with commit, which blocks until the
 * file is written. removeSPKey and the location savers use apply, which updates memory at once and
 * writes to disk in the background. Coordinates are stored as decimal strings under SpConst keys
 * and parsed back by the matching getters.
 */
package com.ixteto.IxtetoNet2.aircraft.rtk;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.internal.sdk.IxtetoBaseApplication;

public class SharedPreferencesStore {
    public static String getString(String fileName, String s) {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().
                getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A missing key yields an empty string, so this cannot tell an absent entry from a stored
        // empty one; keyContains can.
        return sharedPreferences.getString(s, "");
    }

    public static String getString(String fileName, String key, String defaultVValue) {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().
                getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultVValue);
    }

    public static void removeSPKey(String fileName, String key) {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().
                getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // apply returns before the disk write finishes, but later reads in this process already
        // see the key as gone.
        sharedPreferences.edit().remove(key).apply();
    }

    public static boolean getBoolean(String fileName, String s, boolean defalut) {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().
                getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(s, defalut);
    }

    public static boolean keyContains(String fileName, String s) {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().
                getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sharedPreferences.contains(s);
    }

    public static int getInt(String fileName, String s, int defaultValue) {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().
                getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(s, defaultValue);
    }

    public static long getLong(String fileName, String s) {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().
                getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A missing key returns 0L, the same as a stored zero.
        return sharedPreferences.getLong(s, 0);
    }

    public static float getDouble(String fileName, String s) {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().
                getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Reads the entry with getFloat; a missing key returns 0.
        return sharedPreferences.getFloat(s, 0);
    }

    public static String[] getString(String fileName, String[] keyArray) {
        // A null or empty key array returns null, not an empty array.
        if (keyArray == null || keyArray.length <= 0) {
            return null;
        }

        int keyCount = keyArray.length;
        String[] valueArray = new String[keyCount];
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().
                getSharedPreferences(fileName, Context.MODE_PRIVATE);

        for (int i = 0; i < keyCount; i++) {
            // Each value sits at the same index as its key, and absent keys give an empty string.
            valueArray[i] = sharedPreferences.getString(keyArray[i], "");
        }

        return valueArray;
    }

    public static void saveString(String fileName, String key, String value) {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().
                getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit blocks the calling thread until the preferences file is written.
        editor.commit();
    }

    public static void saveBoolean(String fileName, String key, boolean value) {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().
                getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    // value = null 表示不保存该键值对
    public static void saveString(String fileName, String[] keyArray, String[] valueArray) {
        if (keyArray == null || keyArray.length <= 0) {
            return;
        }

        // valueArray is indexed by key position, so it must hold at least keyCount entries.
        int keyCount = keyArray.length;
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().
                getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        for (int i = 0; i < keyCount; i++) {
            // A null key is skipped just like a null value. Every kept pair goes into one editor,
            // so the single commit below writes them together.
            if (keyArray[i] != null && valueArray[i] != null) {
                editor.putString(keyArray[i], valueArray[i]);
            }
        }

        editor.commit();
    }

    public static void saveInt(String fileName, String key, int value) {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().
                getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void saveLong(String fileName, String key, long value) {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().
                getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void saveUploadDroneLocation(IxtetoCoordinate3D loc) {
        // A null location writes nothing and leaves any earlier stored coordinates in place.
        if (loc == null) {
            return;
        }
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().
                getSharedPreferences(SpConst.SP_SETTING_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editLatLng = sharedPreferences.edit();
        // Double.toString keeps full double precision, so getUploadDroneLocation parses back the
        // same numbers; all three keys go out in one apply.
        editLatLng.putString(SpConst.SP_UPLOAD_DRONE_LOCATION_LAT, Double.toString(loc.getLatitude()));
        editLatLng.putString(SpConst.SP_UPLOAD_DRONE_LOCATION_LNG, Double.toString(loc.getLongitude()));
        editLatLng.putString(SpConst.SP_UPLOAD_DRONE_LOCATION_ALT, Double.toString(loc.getAltitude()));
        editLatLng.apply();
    }

    public static IxtetoCoordinate3D getUploadDroneLocation() {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().
                getSharedPreferences(SpConst.SP_SETTING_FILE_NAME, Context.MODE_PRIVATE);
        String strValue = sharedPreferences.getString(SpConst.SP_UPLOAD_DRONE_LOCATION_LAT, "0");
        String stlValue = sharedPreferences.getString(SpConst.SP_UPLOAD_DRONE_LOCATION_LNG, "0");
        String strAlt = sharedPreferences.getString(SpConst.SP_UPLOAD_DRONE_LOCATION_ALT, "0");
        // The result starts at (0, 0, 0), and fields are then set in the order latitude,
        // longitude, altitude. Missing keys default to "0" and parse to 0. If a string fails to
        // parse, the fields already set keep their values and the rest stay 0. For example,
        // latitude "12.5" with longitude "x" gives (12.5, 0, 0), and the exception is only
        // printed.
        IxtetoCoordinate3D loc = new IxtetoCoordinate3D(0, 0, 0);
        try {
            if (strValue != null && stlValue != null && strAlt != null) {
                loc.setLatitude(Double.parseDouble(strValue));
                loc.setLongitude(Double.parseDouble(stlValue));
                loc.setAltitude(Double.parseDouble(strAlt));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return loc;
    }

    /**
     * Uses the same storage layout as saveUploadDroneLocation but under the home keys in the
     * settings file. A null location is ignored.
     */
    public static void saveUploadHomeLocation(IxtetoCoordinate3D loc) {
        if (loc == null) {
            return;
        }
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().
                getSharedPreferences(SpConst.SP_SETTING_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editLatLng = sharedPreferences.edit();
        editLatLng.putString(SpConst.SP_UPLOAD_HOME_LOCATION_LAT, Double.toString(loc.getLatitude()));
        editLatLng.putString(SpConst.SP_UPLOAD_HOME_LOCATION_LNG, Double.toString(loc.getLongitude()));
        editLatLng.putString(SpConst.SP_UPLOAD_HOME_LOCATION_ALT, Double.toString(loc.getAltitude()));
        editLatLng.apply();
    }

    public static IxtetoCoordinate3D getUploadHomeLocation() {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().
                getSharedPreferences(SpConst.SP_SETTING_FILE_NAME, Context.MODE_PRIVATE);
        String strValue = sharedPreferences.getString(SpConst.SP_UPLOAD_HOME_LOCATION_LAT, "0");
        String stlValue = sharedPreferences.getString(SpConst.SP_UPLOAD_HOME_LOCATION_LNG, "0");
        String strAlt = sharedPreferences.getString(SpConst.SP_UPLOAD_HOME_LOCATION_ALT, "0");
        // Parsing follows getUploadDroneLocation: a failure partway leaves the later fields at 0.
        IxtetoCoordinate3D loc = new IxtetoCoordinate3D(0, 0, 0);
        try {
            if (strValue != null && stlValue != null && strAlt != null) {
                loc.setLatitude(Double.parseDouble(strValue));
                loc.setLongitude(Double.parseDouble(stlValue));
                loc.setAltitude(Double.parseDouble(strAlt));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return loc;
    }

    /**
     * Stores only latitude and longitude, as decimal strings, in a caller-chosen file under
     * caller-chosen keys. Read them back with getString and Double.parseDouble.
     */
    public static void saveDroneLocation(String file, String latTag, String lngTag, double lat, double lng) {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().
                getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editLocation = sharedPreferences.edit();
        editLocation.putString(latTag, Double.toString(lat));
        editLocation.putString(lngTag, Double.toString(lng));
        editLocation.apply();
    }
}
