/*
 * Wire shape of one telemetry sample, where Gson's SerializedName maps the camelCase fields to
 * snake_case keys and lat, lng, heading and velocity keep their own names. All three altitudes
 * stay separate and nullable, unlike the strict position.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.pusher.telemetry

import com.google.gson.annotations.SerializedName

internal data class PusherTelemetry(
    @SerializedName("aircraft_sn") val aircraftSn: String,
    @SerializedName("observed_at") val observedAt: String, // ISO 8601
    val lat: Double,
    val lng: Double,
    @SerializedName("altitude_agl_mt") val altitudeAglMt: Double? = null, // meters
    @SerializedName("altitude_msl_mt") val altitudeMslMt: Double? = null, // meters
    @SerializedName("altitude_rel_mt") val altitudeRelMt: Double? = null, // meters
    val heading: Double? = null,
    val velocity: PusherVelocity
)
