/*
 * Success variant of AirMeshResult, wrapping a value of type T with Nothing as the error type.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors

data class AirMeshSuccess<T>(val value: T): AirMeshResult<T, Nothing>()
