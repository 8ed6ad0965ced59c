package ai.evtalix.airmesh_sdk_android.managers.file.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent

class SingularLogWorkManager(
    private val context: Context,
    private val workerParams: WorkerParameters
) : CoroutineWorker(
    context,
    workerParams
), KoinComponent {
    companion object {
        private const val TAG = "LogWorkManager"
    }

    /**
     * Use this to tell the framework it needs to continue with the work or don't give retries in
     * case of failures
     */
    override suspend fun doWork(): Result {
        // Either success or failure is returned, never retry, so a failed upload is not rerun by
        // WorkManager.
        return WorkerHelper().handleLog(inputData)
    }
}
