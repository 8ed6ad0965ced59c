package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors

/**
 * What went wrong, as a message for the caller.
 */
data class ErrorInformation(
    val message: String
)
