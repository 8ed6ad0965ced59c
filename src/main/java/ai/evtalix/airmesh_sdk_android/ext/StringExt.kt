package ai.evtalix.airmesh_sdk_android.ext

/**
 * The Authorization header value for this token.
 */
fun String.toBearerToken(): String = "Bearer $this"
