/*
 * Watches the network state and, while it is CONNECTED, collects the stored logs whose status is
 * READY_TO_UPLOAD or UPLOAD_FAILED and submits each one to a WorkerQueue, keyed by the log's id.
 * Each queued task enqueues a WorkManager one-time request that carries the serialized log and the
 * OEM token. The task then suspends until that work reaches a finished state. Any other network
 * state calls cancelAfterCurrentTask on the queue and cancels the log collector. Both workerQueue
 * and flowCollection are replaced on every connection.
 */
package ai.evtalix.airmesh_sdk_android.managers.offline

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig
import ai.evtalix.airmesh_sdk_android.managers.offline.worker.OfflineLogWorkManager
import ai.evtalix.airmesh_sdk_android.services.network.INetworkService
import ai.evtalix.airmesh_sdk_android.services.network.model.NetworkState
import ai.evtalix.airmesh_sdk_android.services.room.dao.LogEntityDao
import ai.evtalix.airmesh_sdk_android.services.room.entities.LogEntity
import ai.evtalix.airmesh_sdk_android.services.room.entities.UploadStatus
import ai.evtalix.airmesh_sdk_android.utils.WorkerQueue

import android.content.Context

import androidx.lifecycle.asFlow
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.google.gson.Gson

import java.util.UUID

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class OfflineUploadManager : IOfflineUploadManager, KoinComponent {

    companion object {
        private const val TAG = "OfflineUploadManager"
    }

    private val context: Context by inject()

    private val networkService: INetworkService by inject()

    private val logEntityDao by inject<LogEntityDao>()

    private val gson by inject<Gson>()

    /**
     * SupervisorJob keeps a failing child launch from cancelling the network collector or the
     * other upload observers in this scope.
     */
    private val coroutineScope: CoroutineScope =
        CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * This is null until the first CONNECTED emission, so a disconnect before then calls nothing
     * on it.
     */
    private var workerQueue: WorkerQueue? = null

    /**
     * This holds the log-list collector for the current connection, so the next non-CONNECTED
     * state can cancel it.
     */
    private var flowCollection: Job? = null

    override fun setupOfflineUploadListener(airMeshConfig: AirMeshConfig) {
        this.coroutineScope.launch(context = Dispatchers.IO) {
            this@OfflineUploadManager.networkService.networkState
                .collect { networkState ->
                    when (networkState) {
                        NetworkState.CONNECTED -> {
                            // Each connection builds a fresh queue, and the earlier one is no
                            // longer referenced here.
                            workerQueue = WorkerQueue(true)
                            val logFlow = logEntityDao
                                .getLogsByImportStatusFlow(
                                    statuses = listOf(
                                        UploadStatus.READY_TO_UPLOAD,
                                        UploadStatus.UPLOAD_FAILED
                                    )
                                )

                            // The collector runs as its own child coroutine so the outer network
                            // collect stays free to receive later state changes.
                            flowCollection = coroutineScope.launch {
                                // Each emission is a whole list, so ids already in currentJobs are
                                // skipped. For example, if logs 1, 2 and 3 arrive while
                                // currentJobs is ["1"], only 2 and 3 are submitted.
                                logFlow.collect { logs ->
                                    val currentJobs = this@OfflineUploadManager.workerQueue?.currentJobs
                                        ?: listOf()

                                    logs.forEach { logEntity ->
                                        if (!currentJobs.contains(logEntity.id.toString())) {
                                            this@OfflineUploadManager.workerQueue?.submit(
                                                id = logEntity.id.toString()
                                            ) {
                                                this@OfflineUploadManager.createWorkerTask(
                                                    logEntity = logEntity,
                                                    airMeshConfig = airMeshConfig
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        else -> {
                            // This branch covers every state other than CONNECTED.
                            this@OfflineUploadManager.workerQueue?.cancelAfterCurrentTask()
                            flowCollection?.cancel()
                        }
                    }
                }
        }
    }

    /**
     * Turns WorkManager's asynchronous completion into a suspend call, so the queue task ends only
     * when the work is finished. It resumes with Unit whether the work succeeded, failed or was
     * cancelled.
     */
    private suspend fun createWorkerTask(logEntity: LogEntity, airMeshConfig: AirMeshConfig) =
        suspendCancellableCoroutine<Unit> { cont ->
            val job = this.coroutineScope.launch(context = Dispatchers.IO) {
                // A random tag identifies only this request, so the tag lookup below sees only its
                // WorkInfo.
                val workerUUID: String = UUID.randomUUID().toString()

                val oneTimeWorkRequest = OneTimeWorkRequest.Builder(OfflineLogWorkManager::class.java)

                val data = Data.Builder().apply {
                    // The log travels to the worker as JSON. The keys "logEntity" and "oemToken"
                    // are the names under which the worker finds its input.
                    putString("logEntity", this@OfflineUploadManager.gson.toJson(logEntity))
                    putString("oemToken", airMeshConfig.oemToken)
                }.build()
                oneTimeWorkRequest.setInputData(data)

                this@OfflineUploadManager.context.let { context ->
                    val workManger = WorkManager.getInstance(context)

                    workManger.enqueue(oneTimeWorkRequest.addTag(workerUUID).build())

                    val workInfos = workManger.getWorkInfosByTagLiveData(workerUUID)
                    // The list can be empty before WorkManager has recorded the request, so only
                    // the first element of a non-empty list is checked.
                    workInfos.asFlow().collect { workInfoList: List<WorkInfo> ->
                        if (workInfoList.isNotEmpty()) {
                            workInfoList[0].apply {
                                when {
                                    state.isFinished -> {
                                        // Cancelling its own launch right after resuming stops the
                                        // collect, which would otherwise keep observing after
                                        // completion.
                                        cont.resume(Unit)
                                        this@launch.cancel()
                                    }
                                    else -> {
                                        // all other enums are non terminal for this job.
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Cancelling the waiting caller stops this observation only. The enqueued WorkManager
            // request itself is left running.
            cont.invokeOnCancellation { job.cancel() }
        }
}
