/*
 * Holds the oemToken and a useCognito flag, which defaults to false.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models

data class AirMeshConfig(
    val oemToken: String,
    val useCognito: Boolean = false
)
