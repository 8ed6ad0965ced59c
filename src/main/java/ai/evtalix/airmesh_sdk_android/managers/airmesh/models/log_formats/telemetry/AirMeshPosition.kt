/*
 * Holds coordinates, up to three optional altitudes and a System.currentTimeMillis() timestamp
 * taken at construction.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

import com.google.gson.annotations.SerializedName

data class AirMeshPosition(
    val latitude: Double,
    val longitude: Double,

    @SerializedName("altitude_rel_mt")
    val altitudeRelMt: Double? = null,

    @SerializedName("altitude_msl_mt")
    val altitudeMslMt: Double? = null,

    @SerializedName("altitude_agl_mt")
    val altitudeAglMt: Double? = null,

    val timestamp: Long = System.currentTimeMillis()
) {
    init {
        // Throws IllegalArgumentException if every altitude is null: AirMeshPosition(1.0, 2.0)
        // fails, while adding altitudeMslMt = 120.0 passes.
        require(altitudeAglMt != null || altitudeMslMt != null || altitudeRelMt != null) {
            "At least one altitude value is required."
        }
    }
}
