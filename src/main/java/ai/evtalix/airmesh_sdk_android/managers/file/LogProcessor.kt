/*
 * Builds one JSON document from two line-based log files. createUnifiedLog writes the metadata,
 * then the telemetry file's lines as the frames array and the equipment file's lines as the
 * equipment array, calling convertMultiLineToArray for each. Each source line must already be a
 * JSON value, since lines are copied verbatim and only joined with commas.
 */
package ai.evtalix.airmesh_sdk_android.managers.file

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.exceptions.AirMeshException
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util.LogOutputPaths

import android.util.Log

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.UUID

object LogProcessor {

    @Suppress("DEPRECATION")
    @Throws(AirMeshException::class)
    fun createUnifiedLog(accountId: Int, userId: Int, logOutputPaths: LogOutputPaths,
                         fileName: String) : String {
        // Any failure inside, including I/O on the source files, is logged at debug level and
        // rethrown as AirMeshException, so the original cause does not reach the caller.
        try {
            // Create file output path.
            val fileOutputPath = "${logOutputPaths.directoryPath}/$fileName"

            // Instantiate files.
            val equipmentLogFile = File(logOutputPaths.equipmentPath)
            val telemetryLogFile = File(logOutputPaths.telemetryPath)
            val fileOutput = File(fileOutputPath)
            // The stream below opens in append mode, so if a file with this name already exists,
            // its old content stays in front of the new object.
            fileOutput.createNewFile()

            // Create writer.
            val outputStream = FileOutputStream(fileOutput, true)
            val writer= OutputStreamWriter(outputStream)
            try {

            // Write opening bracket.
            writer.append("{")

            // Write metadata.
            writer.append("\"uuid\": \"${UUID.randomUUID()}\",")
            writer.append("\"user_id\": $userId,")
            writer.append("\"account_id\": $accountId,")
            writer.append("\"manual\": false,")

            // Write flight logs.
            writer.append("\"frames\": [")
                // A missing telemetry file yields an empty array, giving "frames": [].
                convertMultiLineToArray(telemetryLogFile, writer)
            writer.append("],")

            // Write Equipment
            writer.append("\"equipment\": [")
                convertMultiLineToArray(equipmentLogFile, writer)
            writer.append("]")

            // Write closing bracket.
            writer.append("}")

            // Close file writer.
            writer.close()
            outputStream.close()
            } finally {
                outputStream.close()
            }

            // Return output path.
            return fileOutputPath
        } catch (e: Exception) {
            Log.d("TAG", "createUnifiedLog: ${e.localizedMessage}")
            throw AirMeshException("Failed to create process log file.")
        }
    }

    /**
     * Lines "a", "b", "c" become "a, b, c". An empty or absent file writes nothing, which leaves
     * the caller's brackets around an empty array.
     */
    @Suppress("DEPRECATION")
    private fun convertMultiLineToArray(file: File, writer: OutputStreamWriter) {
        // Join the file's lines with commas, if the file exists.
        if (file.exists()) {
            val inputStream = FileInputStream(file)
            val reader = BufferedReader(InputStreamReader(inputStream))

            // Read from file.
            var line: String? = reader.readLine()
            if (line != null) {
                writer.append(line)
            }
            while (line != null) {
                line = reader.readLine()
                if (line != null) writer.append(", $line")
            }

            reader.close()
            inputStream.close()
        }
    }
}
