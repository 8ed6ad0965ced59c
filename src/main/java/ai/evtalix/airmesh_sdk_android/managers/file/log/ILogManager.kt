/*
 * Lifecycle for writing text entries to a file: start, then log, then stop.
 */
package ai.evtalix.airmesh_sdk_android.managers.file.log

interface ILogManager {
    fun start()
    fun log(data: String)
    fun stop()
}
