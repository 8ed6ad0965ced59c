/*
 * Keeps one GUID in a private SharedPreferences file: record overwrites it, isTargetRecord
 * compares a guid against it, and clearRecord erases it.
 */
package com.ixteto.modelblib.lib.presenter.newMission.utils

import android.content.Context

private const val KEY_GUID_FILE_NAME = "guid_file_name"
private const val KEY_GUID_NAME = "guid_name"

fun clearRecord(app: Context) {
    app.getSharedPreferences(KEY_GUID_FILE_NAME, Context.MODE_PRIVATE).edit().clear().apply()
}

fun record(app: Context, guid: String) {
    app.getSharedPreferences(KEY_GUID_FILE_NAME, Context.MODE_PRIVATE).edit().putString(KEY_GUID_NAME, guid).apply()
}

fun isTargetRecord(app: Context, guid: String): Boolean {
    // An empty guid returns false without reading preferences.
    return if (guid.isNullOrEmpty()) {
        false
    } else {
        val sp = app.getSharedPreferences(KEY_GUID_FILE_NAME, Context.MODE_PRIVATE)
        // With no GUID recorded, the lookup yields "-1", so any other guid compares false.
        sp.getString(KEY_GUID_NAME, "-1") == guid
    }
}
