/*
 * Static helpers around Android SharedPreferences: each call opens the named preferences file in
 * MODE_PRIVATE through the context returned by IxtetoBaseApplication.getAppContext(), so that
 * context must be available before any method here runs. Readers return a caller-given or fixed
 * default when a key is absent, and writers open an editor, put the values and finish with either
 * commit (synchronous) or apply (asynchronous). Drone and home coordinates are kept as separate
 * triples of decimal strings in the SpConst.SP_SETTING_FILE_NAME file and parsed back into
 * IxtetoCoordinate3D objects.
 */
package com.ixteto.modelblib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.internal.sdk.IxtetoBaseApplication;

public class SharedPreferencesStore {
    public static String getString(String fileName, String key) {
        // A missing key yields "" rather than null, so callers cannot tell an absent entry from a
        // stored empty string without keyContains.
        return IxtetoBaseApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static String getString(String fileName, String key, String defValue) {
        return IxtetoBaseApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void removeSPKey(String fileName, String key) {
        // apply updates the in-memory map at once and writes to disk in the background; removing a
        // key that is not present changes nothing.
        IxtetoBaseApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().remove(key).apply();

    }

    /**
     * getSharedPreferences get Boolean
     */
    public static boolean getBoolean(String fileName, String key, boolean defValue) {
        return IxtetoBaseApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
    /**
     * Key is exsit
     * @param fileName SP file name
     * @param key      key
     * @return         true or false
     */
    public static boolean keyContains(String fileName,String key) {
        // Returns true for a key holding a value of any type, not only strings.
        return IxtetoBaseApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).contains(key);
    }

    public static int getInt(String fileName, String key, int defValue) {
        return IxtetoBaseApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, defValue);
    }




    public static long getLong(String fileName, String key) {
        // Absent keys read as 0L, so a stored 0 and a missing entry look the same.
        return IxtetoBaseApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).getLong(key, 0L);
    }
    public static  float getDouble(String fileName, String key) {
        // Reads a float written with putFloat, despite the method name; no method in this class
        // stores floats, so the value must be written elsewhere, and an absent key gives 0.0f.
        return IxtetoBaseApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).getFloat(key, (float) 0.0);
    }

    /**
     * get String Value Array
     *
     * @return String[]
     */
    public static String[] getString(String fileName, String[] keys) {
        // Stays null, not an empty array, when keys is null or empty; otherwise the result has one
        // slot per key, with "" for each missing key.
        String[] results = null;
        if (null != keys && keys.length > 0) {
            int lenght = keys.length;
            results = new String[lenght];
            // Opened once and reused for every key in the loop.
            SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
            for (int i = 0; i < lenght; i++) {
                results[i] = sharedPreferences.getString(keys[i], "");
            }
        }
        return results;
    }

    public static void saveString(String fileName, String key, String value) {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread and returns a success flag, which is
        // discarded here.
        editor.commit();
    }

    /**
     * saveSharedPreferences
     */
    public static void saveBoolean(String fileName, String key, boolean value) {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void saveDroneLocation(String fileName, String keyLatitude, String keyLongitude, double latitude, double longitude) {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Doubles are stored as strings via Double.toString, keeping full double precision that a
        // float entry would lose; 22.5431 is stored as "22.5431". Both puts share one editor, so
        // apply saves them together.
        editor.putString(keyLatitude, Double.toString(latitude));
        editor.putString(keyLongitude, Double.toString(longitude));
        editor.apply();
    }

    /**
     * saveSharedPreferences
     */
    public static void saveInt(String fileName, String key, int value) {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }


    public static void saveLong(String fileName, String key, long value) {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * saveSharePreferences
     */
    public static void saveString(String fileName, String[] keyArry, String[] valueArry) {
        // Does nothing for a null or empty key array. valueArry must be at least as long as
        // keyArry or indexing throws ArrayIndexOutOfBoundsException. A pair whose key or value is
        // null is skipped, leaving any earlier value for that key in place.
        if (null != keyArry && keyArry.length > 0) {

            int lenght = keyArry.length;
            SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            for (int i = 0; i < lenght; i++) {
                if (null != keyArry[i] && null != valueArry[i]) {
                    editor.putString(keyArry[i], valueArry[i]);
                }
            }
            // One commit covers every pair written in the loop.
            editor.commit();
        }

    }

    public static void saveUploadDroneLocation(IxtetoCoordinate3D coordinate3D) {
        // A null coordinate writes nothing, so the previously saved triple remains.
        if (coordinate3D == null) {
            return;
        }
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().getSharedPreferences(SpConst.SP_SETTING_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // These key names must match the ones read in getUploadDroneLocation, or saved values will
        // never be found.
        editor.putString(SpConst.SP_UPLOAD_DRONE_LOCATION_LAT, Double.toString(coordinate3D.getLatitude()));
        editor.putString(SpConst.SP_UPLOAD_DRONE_LOCATION_LNG, Double.toString(coordinate3D.getLongitude()));
        editor.putString(SpConst.SP_UPLOAD_DRONE_LOCATION_ALT, Double.toString(coordinate3D.getAltitude()));
        editor.apply();
    }

    public static IxtetoCoordinate3D getUploadDroneLocation() {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().getSharedPreferences(SpConst.SP_SETTING_FILE_NAME, Context.MODE_PRIVATE);
        // The "0" default makes a missing key parse to 0.0 instead of failing.
        String latitudeStr = sharedPreferences.getString(SpConst.SP_UPLOAD_DRONE_LOCATION_LAT, "0");
        String longitudeStr = sharedPreferences.getString(SpConst.SP_UPLOAD_DRONE_LOCATION_LNG, "0");
        String altitudeStr = sharedPreferences.getString(SpConst.SP_UPLOAD_DRONE_LOCATION_ALT, "0");
        // Starting from zeros means a parse failure returns zeros for every field not yet set.
        IxtetoCoordinate3D coordinate3D = new IxtetoCoordinate3D(0, 0, 0);
        if (latitudeStr == null || longitudeStr == null || altitudeStr == null) {
            return coordinate3D;
        }
        try {
            // Fields are set in order, so a failure keeps earlier results: latitude "22.5" with
            // longitude "abc" yields (22.5, 0, 0).
            coordinate3D.setLatitude(Double.parseDouble(latitudeStr));
            coordinate3D.setLongitude(Double.parseDouble(longitudeStr));
            coordinate3D.setAltitude(Double.parseDouble(altitudeStr));
        } catch (NumberFormatException e) {
            // The parse error is only printed; the caller still receives a coordinate and no
            // exception.
            e.printStackTrace();
        }
        return coordinate3D;
    }

    /**
     * Same layout as the drone location but under the HOME key triple, so saving one triple never
     * overwrites the other.
     */
    public static void saveUploadHomeLocation(IxtetoCoordinate3D coordinate3D) {
        if (coordinate3D == null) {
            return;
        }
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().getSharedPreferences(SpConst.SP_SETTING_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SpConst.SP_UPLOAD_HOME_LOCATION_LAT, Double.toString(coordinate3D.getLatitude()));
        editor.putString(SpConst.SP_UPLOAD_HOME_LOCATION_LNG, Double.toString(coordinate3D.getLongitude()));
        editor.putString(SpConst.SP_UPLOAD_HOME_LOCATION_ALT, Double.toString(coordinate3D.getAltitude()));
        editor.apply();
    }

    /**
     * Mirrors getUploadDroneLocation with the HOME keys, including the "0" defaults and partial
     * results on a parse error.
     */
    public static IxtetoCoordinate3D getUploadHomeLocation() {
        SharedPreferences sharedPreferences = IxtetoBaseApplication.getAppContext().getSharedPreferences(SpConst.SP_SETTING_FILE_NAME, Context.MODE_PRIVATE);
        String latitudeStr = sharedPreferences.getString(SpConst.SP_UPLOAD_HOME_LOCATION_LAT, "0");
        String longitudeStr = sharedPreferences.getString(SpConst.SP_UPLOAD_HOME_LOCATION_LNG, "0");
        String altitudeStr = sharedPreferences.getString(SpConst.SP_UPLOAD_HOME_LOCATION_ALT, "0");
        IxtetoCoordinate3D coordinate3D = new IxtetoCoordinate3D(0, 0, 0);
        if (latitudeStr == null || longitudeStr == null || altitudeStr == null) {
            return coordinate3D;
        }
        try {
            coordinate3D.setLatitude(Double.parseDouble(latitudeStr));
            coordinate3D.setLongitude(Double.parseDouble(longitudeStr));
            coordinate3D.setAltitude(Double.parseDouble(altitudeStr));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return coordinate3D;
    }

}
