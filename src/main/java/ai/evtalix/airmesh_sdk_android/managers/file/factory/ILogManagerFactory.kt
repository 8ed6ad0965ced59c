/*
 * Builds a named line logger that writes to a file inside a given directory.
 */
package ai.evtalix.airmesh_sdk_android.managers.file.factory

import ai.evtalix.airmesh_sdk_android.managers.file.log.ILogManager

interface ILogManagerFactory {
    fun getLogManager(loggerName: String, directoryPath: String, filePath: String) : ILogManager
}
