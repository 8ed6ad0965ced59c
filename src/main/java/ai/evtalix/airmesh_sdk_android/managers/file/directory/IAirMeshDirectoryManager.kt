/*
 * Supplies the absolute path of the directory where SDK files live.
 */
package ai.evtalix.airmesh_sdk_android.managers.file.directory

interface IAirMeshDirectoryManager {
    fun getAirMeshDirectory() : String
}
