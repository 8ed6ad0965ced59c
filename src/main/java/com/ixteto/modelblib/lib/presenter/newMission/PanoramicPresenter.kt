/*
 * Downloads the pictures of one panoramic shot one at a time, then copies them into a temp folder
 * once every expected picture has arrived and reports the result to the view. Callers queue
 * request events with addDownloadTask. A single worker thread posts each request on the EventBus
 * and then blocks until onReceiveDownloadResponse hands back a response. onRestartTask must run
 * before a shot's pictures are queued, because it sets the expected count and clears the previous
 * shot's state. The shared collections are guarded by one ReentrantLock, and queued requests are
 * only sent after onCreate has started the worker.
 */
package com.ixteto.modelblib.lib.presenter.newMission

import androidx.lifecycle.LifecycleOwner

import com.ixteto.IxtetoNet2.ablum.bean.event.AblumRequestEvent
import com.ixteto.IxtetoNet2.ablum.bean.event.AblumResponseEvent
import com.ixteto.common.camera.media.PanoramicType
import com.ixteto.internal.sdk.IxtetoBaseApplication
import com.ixteto.modelblib.util.FileUtils
import com.ixteto.modelblib.util.PanoramicUtils
import com.ixteto.modelblib.util.copyToAlbum
import com.ixteto.util.log.IxtetoLog

import java.io.File
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import org.greenrobot.eventbus.EventBus

class PanoramicPresenter(val view: IPanoramicView) : BasePresenter {

    private val TAG = PanoramicPresenter::class.java.simpleName
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Pending requests, which the worker takes in FIFO order; a request whose source is
     * "finish_tag" ends the worker.
     */
    private val downloadTaskQueue = LinkedBlockingQueue<AblumRequestEvent>()
    /**
     * Every source queued since the last restart; because this is a set, queuing a source again
     * does not bring its size closer to totalPicCount.
     */
    private val taskDirs = HashSet<String>()
    /**
     * Hand-off from onReceiveDownloadResponse to the worker, which waits on this queue after each
     * post.
     */
    private val responseEventList = LinkedBlockingQueue<AblumResponseEvent>()
    /**
     * Successful responses of the current shot, keyed by source; while it is non-empty a final
     * check is still pending, which is what isMerging reports.
     */
    private val responseCheckData = HashMap<String, AblumResponseEvent>()
    private val lock = ReentrantLock()
    private var currentTaskType: PanoramicType = PanoramicType.HORIZONTAL
    private var totalPicCount = -1
    /**
     * Sources already answered, used to drop repeated responses; the worker removes a source just
     * before requesting it, so a re-request of that source can be answered once more.
     */
    private val downloadedList = ArrayList<String>()
    /**
     * Source of the request the worker is currently waiting on, so its response is accepted even
     * after a restart has cleared taskDirs.
     */
    private var inFlightSource: String? = null

    private fun summitDownloadTask() {
        executor.execute {
            IxtetoLog.debug_i(TAG, "thread enter!!!!")
            while (true) {
                // An interrupt from shutdownNow in onDestroy ends the loop, either here or while
                // waiting for the response.
                val event = try { downloadTaskQueue.take() } catch (e: InterruptedException) { break }
                IxtetoLog.debug_i(TAG, "send event ${event.source}")
                if (event.source == "finish_tag") {
                    IxtetoLog.debug_i(TAG, "download event : finish !")
                    IxtetoLog.debug_i(TAG, "thread exit!!!!")
                    break
                }
                lock.withLock {
                    downloadedList.remove(event.source)
                    inFlightSource = event.source
                }
                EventBus.getDefault().post(event)
                // The next queued response is taken as this request's result, whatever source it
                // carries.
                val finishedEvent = try { responseEventList.take() } catch (e: InterruptedException) { break }
                IxtetoLog.debug_i(TAG, "get file ${finishedEvent.reason}")
                if (finishedEvent.reason == 0) {
                    IxtetoLog.debug_i(
                        TAG,
                        "图片下载成功:-->time:${System.currentTimeMillis()}--->本地全路径:${finishedEvent.source}"
                    )
                    // Only successful responses (reason 0) of the current shot are kept. A failure
                    // leaves the count short, so the later check reports -1.
                    lock.withLock { if (taskDirs.contains(finishedEvent.source)) responseCheckData[finishedEvent.source] = finishedEvent }
                } else {
                    IxtetoLog.debug_i(
                        TAG,
                        "图片下载失败:-->time:${System.currentTimeMillis()}-->失败Code:${finishedEvent.reason}-->失败原因：${finishedEvent.info}"
                    )
                }
                IxtetoLog.debug_i(
                    TAG,
                    " download finish item totalPicCount:${totalPicCount}  " +
                            "responseCheckData count:${responseCheckData.size}  " +
                            "taskDirs.size:${taskDirs.size}  $finishedEvent"
                )
                IxtetoLog.debug_i(
                    TAG,
                    " view.isShootFinish():${view.isShootFinish()} " +
                            "downloadTaskQueue.isEmpty():${downloadTaskQueue.isEmpty()}"
                )
                // Runs only after every expected source has been queued and no queued task is
                // left. totalPicCount stays -1 until onRestartTask, so no set size can match before then.
                if (lock.withLock { totalPicCount == taskDirs.size && downloadTaskQueue.isEmpty() }) {
                    val downloadAllOk = lock.withLock { checkDownloadAll() }
                    IxtetoLog.debug_i(TAG, " downloadAllOk:$downloadAllOk  ")
                    if (downloadAllOk) {
                        mergePanoramic()
                    } else {
                        view.onMergeResult(-1)
                    }
                    // Clearing the map makes isMerging false and leaves it ready for the next
                    // shot.
                    lock.withLock {
                        responseCheckData.clear()
                    }
                }
            }
        }
    }


    /**
     * Copies each kept file into a folder under the panoramic temp directory, named after the
     * parent folder of the first file and the shot type; for example, files in a folder P0012 for
     * HORIZONTAL go to P0012_HORIZONTAL. Files missing on disk are skipped, and success is still
     * reported.
     */
    private fun mergePanoramic() {
        val set = lock.withLock { HashSet(responseCheckData.keys) }
        val first = set.first()
        val outputDir = File(first).parentFile
        val targetDir = File(FileUtils.getPanorTempDir(), "${outputDir?.name}_${currentTaskType.name}")
        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }

        set.forEach {
            val file = File(it)
            if (file.exists()) {
                val outFile = File(targetDir, file.name)
                PanoramicUtils.copyFile(file, outFile)
            }
        }

        IxtetoLog.debug_i(TAG, "mergePanoramic -> ")
        view.onMergeResult(0)
    }

    /**
     * Called with the lock held. It returns true only when the number of kept responses equals
     * totalPicCount and every kept response has refresh set; with a total of 3, two kept
     * responses, or three with one not refreshed, give false.
     */
    private fun checkDownloadAll(): Boolean {
        IxtetoLog.debug_i(TAG, "check all download : ${responseCheckData.size}  total : $totalPicCount")
        if (responseCheckData.size == totalPicCount) {
            responseCheckData.forEach {
                if (!it.value.refresh) {
                    IxtetoLog.debug_i(TAG, "check all download not refresh : ${it.value}")
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * True from the first kept response of a shot until the worker clears the map after its final
     * check.
     */
    fun isMerging(): Boolean {
        return lock.withLock { !responseCheckData.isEmpty() }
    }

    /**
     * True once as many distinct sources as the shot type expects have been queued; the initial
     * total of -1 keeps it false until the first restart.
     */
    fun isTakePhotoFinish(): Boolean {
        IxtetoLog.debug_i(TAG, "isTakePhotoFinish-- dirs : " + taskDirs.size + " == total : " + totalPicCount)
        return lock.withLock { taskDirs.size == totalPicCount }
    }


    private fun saveToAlbum(path: String) {
        try {
            val file = File(path)
            file.copyToAlbum(IxtetoBaseApplication.getAppContext(), file.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Records the source as expected and queues the request; offer on this unbounded queue does
     * not block.
     */
    fun addDownloadTask(task: AblumRequestEvent) {
        IxtetoLog.debug_i(TAG, "addDownloadTask ${task.source}")
        val result = lock.withLock {
            taskDirs.add(task.source)
            downloadTaskQueue.offer(task)
        }
        IxtetoLog.debug_i(TAG, "addDownloadTask result = $result")
        IxtetoLog.debug_i(
            TAG,
            "task dirs : ${taskDirs.size} queue : ${downloadTaskQueue.size}, totalPicCount: $totalPicCount"
        )
    }

    /**
     * Runs on the caller's thread and forwards a response to the worker only if it belongs to a
     * queued or in-flight source and has not already been delivered.
     */
    fun onReceiveDownloadResponse(event: AblumResponseEvent) {
        lock.withLock {
            IxtetoLog.debug_i(
                TAG,
                "onReceiveDownloadResponse $event    ${responseEventList.size}   downloaded : ${downloadedList.size}}"
            )
            IxtetoLog.debug_i(TAG, "downloaded  : ${downloadedList.joinToString { it }}")
            try {
                if (!taskDirs.contains(event.source) && event.source != inFlightSource) {
                    return
                }
                if (downloadedList.contains(event.source)) {
                    return
                } else {
                    downloadedList.add(event.source)
                }
                // Clearing this marks that the awaited request has been answered.
                if (event.source == inFlightSource) inFlightSource = null
                responseEventList.add(event)
            } catch (e: Exception) {
                IxtetoLog.debug_i(TAG, "onReceiveDownloadResponse error $e")
            }
        }
    }

    /**
     * Starts a new shot: sets the expected picture count from the type and drops every queued
     * request, response and record of the last shot. inFlightSource is kept, so a response to a
     * request sent before the restart still reaches the worker.
     */
    fun onRestartTask(type: PanoramicType) {
        lock.withLock {
            try {
                currentTaskType = type
                //重开拍摄周期
                IxtetoLog.debug_i(TAG, "---------onRestartTask---------")
                totalPicCount = type.num
                responseCheckData.clear()
                taskDirs.clear()
                downloadTaskQueue.clear()
                responseEventList.clear()
                downloadedList.clear()
            } catch (e: Exception) {
                IxtetoLog.debug_i(TAG, "onRestartTask error $e")
            }
        }
    }

    /**
     * Callbacks to the screen, called on the worker thread; onMergeResult gets 0 after the copy
     * and -1 when the final check fails.
     */
    interface IPanoramicView {
        fun onMergeResult(result: Int)
        fun isShootFinish(): Boolean
    }

    fun test() {}
    /**
     * Starts the single worker thread that sends the queued requests.
     */
    override fun onCreate(owner: LifecycleOwner) {
        summitDownloadTask()
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    /**
     * Pending tasks are dropped and the sentinel is queued. The worker is also interrupted, so it
     * does not keep waiting for a response to its current request.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        val finishEvent = AblumRequestEvent("finish_tag", "")
        downloadTaskQueue.clear()
        downloadTaskQueue.offer(finishEvent)
        executor.shutdownNow()
    }
}
