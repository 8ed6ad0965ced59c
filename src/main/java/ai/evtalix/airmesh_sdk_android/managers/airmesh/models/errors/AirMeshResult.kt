package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors

/**
 * Outcome of an SDK call: AirMeshSuccess with a value, or AirMeshError with the error.
 */
sealed class AirMeshResult<out T, out E>
