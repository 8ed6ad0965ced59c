/*
 * Failure variant of AirMeshResult, wrapping an error of type E with Nothing as the success type.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors

data class AirMeshError<E>(val error: E): AirMeshResult<Nothing, E>()
