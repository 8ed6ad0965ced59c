/*
 * Wire velocity holds only the three components and has no speed field.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.pusher.telemetry

internal data class PusherVelocity(
    val x: Double,
    val y: Double,
    val z: Double
)
