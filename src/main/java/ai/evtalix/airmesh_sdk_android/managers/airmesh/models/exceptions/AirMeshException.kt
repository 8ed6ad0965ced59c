package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.exceptions

/**
 * Raised when a log file can't be built or uploaded.
 */
open class AirMeshException(message: String) : Exception(message)
