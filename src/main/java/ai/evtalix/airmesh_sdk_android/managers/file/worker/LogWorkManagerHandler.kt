/*
 * Schedules a one-time background job that hands a log entry to SingularLogWorkManager.
 * createWorker packs the log id, account id, user id and online flag into the work input, tags the
 * request and enqueues it with WorkManager using the Koin-injected Context.
 */
package ai.evtalix.airmesh_sdk_android.managers.file.worker

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LogWorkManagerHandler: ILogWorkManagerHandler, KoinComponent {
    private val context: Context by inject()

    override fun createWorker(logId: Long, accountId: Int, userId: Int, online: Boolean) {
        // A fresh random UUID becomes the request's tag, so each enqueued request carries its own
        // tag.
        val id = UUID.randomUUID().toString()
        val workRequestBuilder = OneTimeWorkRequestBuilder<SingularLogWorkManager>().apply {
            setInputData(
                workDataOf(Pair(
                    "logId",
                    logId
                ), Pair(
                    "accountId",
                    accountId
                ), Pair(
                    "userId",
                    userId
                ), Pair(
                    "online",
                    online
                ))
            )
        }

        WorkManager.getInstance(context).enqueue(
            workRequestBuilder.addTag(id).build()
        )
    }
}
