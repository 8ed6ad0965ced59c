/*
 * Contract for scheduling background work that processes a stored log entry.
 */
package ai.evtalix.airmesh_sdk_android.managers.file.worker

interface ILogWorkManagerHandler {
    fun createWorker(logId: Long, accountId: Int, userId: Int, online: Boolean)
}
