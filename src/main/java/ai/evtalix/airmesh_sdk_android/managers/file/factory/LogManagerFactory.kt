/*
 * Creates a new LogManager per call. Its constructor makes the directory and starts logging, so
 * the result accepts log at once.
 */
package ai.evtalix.airmesh_sdk_android.managers.file.factory

import ai.evtalix.airmesh_sdk_android.managers.file.log.ILogManager
import ai.evtalix.airmesh_sdk_android.managers.file.log.LogManager

class LogManagerFactory : ILogManagerFactory {
    override fun getLogManager(loggerName: String, directoryPath: String, filePath: String)
            : ILogManager = LogManager(loggerName, directoryPath, filePath)
}
