/*
 * Persists MapServerManager's lookup state in a private SharedPreferences file named
 * Map_Storage_Server, through one shared instance. Each getter returns the caller's default when
 * the key is absent, unreadable or throws, and each setter logs instead of throwing. Writes use
 * apply, so they reach memory at once and disk in the background.
 */
package com.ixteto.modelblib.util.geoutils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.ixteto.log.IxtetoLog

class MapStorageServer private constructor(context: Context) {

    private val sharedPreferences =
        context.getSharedPreferences("Map_Storage_Server", Context.MODE_PRIVATE)

    companion object {


        const val KEY_QUERY_COUNTRY_CODE_STATUS = "KEY_QUERY_COUNTRY_CODE_STATUS"

        const val KEY_QUERY_ADDRESS_STATUS = "KEY_QUERY_ADDRESS_STATUS"

        const val KEY_QUERY_COUNTRY_CODE = "KEY_QUERY_COUNTRY_CODE"

        const val KEY_QUERY_ADDRESS = "KEY_QUERY_ADDRESS"

        const val KEY_QUERY_LAST_ADDRESS_LAT = "KEY_QUERY_LAST_ADDRESS_LAT"

        const val KEY_QUERY_LAST_ADDRESS_LNG = "KEY_QUERY_LAST_ADDRESS_LNG"

        const val KEY_QUERY_LAST_COUNTRY_LAT = "KEY_QUERY_LAST_COUNTRY_LAT"

        const val  KEY_QUERY_LAST_COUNTRY_LNG = "KEY_QUERY_LAST_COUNTRY_LNG"
        private const val TAG = "MapStorageServer"


        @SuppressLint("StaticFieldLeak")
        private var instance: MapStorageServer? = null


        // Keeps only the application context, so the shared instance holds no reference to an
        // activity.
        fun getInstance(context: Context): MapStorageServer {
            if (instance == null) {
                instance = MapStorageServer(context.applicationContext)
            }
            return instance!!
        }
    }


    /**
     * Doubles are stored in string form so no precision is lost. Example: "12.5" reads back as
     * 12.5, while an empty or unparseable string gives defaultValue.
     */
    fun getDoubleValue(key: String, defaultValue: Double): Double {
        return try {
            sharedPreferences.getString(key, "")?.toDoubleOrNull() ?: defaultValue
        } catch (e: Exception) {
            IxtetoLog.e(TAG, "get double value failed, the ex = $e")
            defaultValue
        }
    }

    /**
     * value.toString() keeps the full double, which getDoubleValue parses back.
     */
    fun saveDoubleValue(key: String, value: Double) {
        try {
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putString(key, value.toString()).apply()
        } catch (e: Exception) {
            IxtetoLog.e(TAG, "save double value failed, the ex = $e")
        }
    }

    /**
     * getBoolean throws ClassCastException when the key holds a value of another type; the catch
     * returns defaultValue in that case.
     */
    fun getBooleanValue(key: String, defaultValue: Boolean): Boolean {
        return try {
            sharedPreferences.getBoolean(key, defaultValue)
        } catch (e: Exception) {
            IxtetoLog.e(TAG, "get boolean value failed, the ex = $e")
            defaultValue
        }
    }

    fun saveBooleanValue(key: String, value: Boolean) {
        try {
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putBoolean(key, value).apply()
        } catch (e: Exception) {
            IxtetoLog.e(TAG, "save boolean value failed, the ex = $e")
        }
    }


    /**
     * The elvis operator covers a null string stored under the key.
     */
    fun getStringValue(key: String, defaultValue: String): String {
        return try {
            sharedPreferences.getString(key, defaultValue) ?: defaultValue
        } catch (e: Exception) {
            IxtetoLog.e(TAG, "get boolean value failed, the ex = $e")
            defaultValue
        }
    }

    fun saveStringValue(key: String, value: String) {
        try {
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putString(key, value).apply()
        } catch (e: Exception) {
            IxtetoLog.e(TAG, "save boolean value failed, the ex = $e")
        }
    }
}
