package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.exceptions

/**
 * Raised when the SDK is called before it is initialized.
 */
class AirMeshIllegalStateException(message: String) : IllegalStateException(message)
