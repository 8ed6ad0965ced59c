/*
 * Builds, without touching the file system, a per-session log directory path and its equipment and
 * telemetry file paths from a base directory and a start time.
 */
package ai.evtalix.airmesh_sdk_android.utils

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util.LogOutputPaths
import java.text.SimpleDateFormat
import java.util.Locale

object FileUtils {
    @Throws(SecurityException::class)
    fun getLogOutputPath(
        baseDir: String,
        startTime: Long
    ): LogOutputPaths {

        // The start time, to the second, names the folder, so sessions starting within the same
        // second get identical paths.
        val outputDir =
            "$baseDir/${SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_zz", Locale.getDefault()).format(startTime)}"
        val equipmentPath = "$outputDir/equipment.txt"
        val telemetryPath = "$outputDir/telemetry.txt"

        return LogOutputPaths(
            directoryPath = outputDir,
            equipmentPath = equipmentPath,
            telemetryPath = telemetryPath
        )
    }
}
