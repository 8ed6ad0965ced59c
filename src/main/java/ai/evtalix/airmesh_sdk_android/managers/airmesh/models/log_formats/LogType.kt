/*
 * Lists the log categories a TelemetryLog entry can be tagged with, each tied to one lowercase
 * name used when the entry is written out.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats

import com.google.gson.annotations.SerializedName

/**
 * Each typeName matches its SerializedName value, so Gson output and direct typeName reads give
 * the same string.
 */
enum class LogType(val typeName: String) {
    @SerializedName("uas")      UAS("uas"),
    @SerializedName("battery")  BATTERY("battery"),
    @SerializedName("device")   DEVICE("device"),
    @SerializedName("compass")  COMPASS("compass"),
    @SerializedName("gps")      GPS("gps"),
    @SerializedName("homepoint") HOMEPOINT("homepoint"),
    @SerializedName("rth")      RTH("rth"),
    @SerializedName("position") POSITION("position"),
    @SerializedName("velocity") VELOCITY("velocity")
}
