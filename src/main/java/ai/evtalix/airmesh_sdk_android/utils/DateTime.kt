/*
 * Formats epoch milliseconds as ISO 8601 text in the default time zone, ending in an offset such
 * as +02:00, or Z at zero offset.
 */
package ai.evtalix.airmesh_sdk_android.utils

import java.text.SimpleDateFormat
import java.util.Locale

object DateTime {
    private const val iso8601Pattern = "yyyy-MM-dd'T'HH:mm:ssXXX"

    fun convertToISO(timestamp: Long): String {
        return SimpleDateFormat(iso8601Pattern, Locale.getDefault()).format(timestamp)
    }
}
