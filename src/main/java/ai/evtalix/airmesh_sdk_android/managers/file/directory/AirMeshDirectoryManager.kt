/*
 * Gives the app-private files directory, read from a Context that Koin injects, as the root path
 * for SDK files.
 */
package ai.evtalix.airmesh_sdk_android.managers.file.directory

import android.content.Context

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AirMeshDirectoryManager : IAirMeshDirectoryManager, KoinComponent {
    private val context : Context by inject()

    @Suppress("DEPRECATION")
    override fun getAirMeshDirectory() : String = context.filesDir.absolutePath
}
