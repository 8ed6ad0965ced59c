/*
 * Gives the current Unix time in whole seconds, dropping the milliseconds.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util

object TimeUtils {
    fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000L
}
