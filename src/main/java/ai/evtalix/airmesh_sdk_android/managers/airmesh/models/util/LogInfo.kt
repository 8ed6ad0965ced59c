package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util

import ai.evtalix.airmesh_sdk_android.managers.file.log.ILogManager

/**
 * The files of one flight and the loggers writing them; all null when nothing is logged locally.
 */
data class LogInfo(
    val logOutputPaths: LogOutputPaths?,
    val equipmentLogger: ILogManager?,
    val telemetryLogger: ILogManager?
)
