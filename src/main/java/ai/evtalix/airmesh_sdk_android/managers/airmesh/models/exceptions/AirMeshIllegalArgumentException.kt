package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.exceptions

/**
 * Raised when a value handed to the SDK, or the session it needs, is missing.
 */
class AirMeshIllegalArgumentException(message: String) : IllegalArgumentException(message)
