/*
 * Runs the body of the log worker: it reads the log id from the work input, asks the upload
 * repository to save it and maps the boolean outcome to a WorkManager result.
 */
package ai.evtalix.airmesh_sdk_android.managers.file.worker

import ai.evtalix.airmesh_sdk_android.repositories.log_upload.ILogUploadRepository
import androidx.work.Data
import androidx.work.ListenableWorker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WorkerHelper: KoinComponent {
    private val logUploadRepository: ILogUploadRepository by inject()

    suspend fun handleLog(inputData: Data): ListenableWorker.Result {
        val id = inputData.getLong(
            "logId",
            -1
        )

        // A missing logId key yields the -1 default, so the job fails without calling the
        // repository.
        if (id == -1L) {
            return ListenableWorker.Result.failure()
        }

        val isSuccess: Boolean = logUploadRepository.saveLog(id)

        return if (isSuccess) {
            ListenableWorker.Result.success()
        } else {
            ListenableWorker.Result.failure()
        }
    }
}
