/*
 * Runs panorama merging as a queued background service job. startMerge passes a file path, and the
 * worker preprocesses every file in that path's parent directory through SMoreSDKLib, then writes
 * one combined JPG to the album directory. Progress, completion and cancellation go out as
 * ACTION_MERGE_CALL broadcasts with a MergeInfo under ACTION_TYPE, which MergeUtils turns into
 * listener calls. stopMerge destroys the service, and onDestroy raises isStop, which the worker
 * checks between steps before bailing out with a cancel broadcast.
 */
package com.ixteto.modelblib.lib.presenter.newMission

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.ixteto.internal.sdk.IxtetoBaseApplication
import com.ixteto.modelblib.util.FileUtils
import com.ixteto.modelblib.util.PanoramicUtils
import com.ixteto.modelblib.util.copyToAlbum
import com.ixteto.util.log.IxtetoLog
import com.smartmore.sdk.lib.SMoreSDKLib
import java.io.File

private const val MERGE_ACTION = "com.ixteto.modelb.view.album.utils.action.FOO"
private const val MERGE_PATH = "com.ixteto.modelb.view.album.utils.extra.PARAM1"
private const val TAG = "MergeIntentService"
const val ACTION_MERGE_CALL = "com.ixteto.modelblib.lib.presenter.newMission.ACTION_MERGE_CALL"
const val ACTION_TYPE = "com.ixteto.modelblib.lib.presenter.newMission.ACTION_TYPE"
/**
 * STATE values give the phase of a run and STATE_RESULT values its outcome; a finish event carries
 * 0 for success, 1 for cancel or -1 for error.
 */
const val STATE_START = 0
const val STATE_PROGRESS = 1
const val STATE_FINISH = 2
const val STATE_RESULT_SUCCESS = 0
const val STATE_RESULT_CANCEL = 1
const val STATE_RESULT_ERROR = -1

class MergeIntentService() : IntentService("MergeIntentService") {

    /**
     * Written by onDestroy on the main thread and read by the worker thread, so it is volatile to
     * make the stop visible between steps.
     */
    @Volatile
    private var isStop = false

    override fun onHandleIntent(intent: Intent?) {
        when (intent?.action) {
            MERGE_ACTION -> {

                handleActionMerge(intent?.getStringExtra(MERGE_PATH))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isStop = true
        IxtetoLog.debug_i(TAG, "stop stop stop")
    }

    /**
     * 合成 拼接  保存
     * 相册刷新
     */
    private fun handleActionMerge(path: String?) {
        // A null path ends the job silently, with no broadcast.
        path ?: return
        if (isStop) {
            sendCancelEvent()
            return
        }
        val file = File(path)
        // The given path only selects the directory; every entry in it, not just that file,
        // becomes a merge input.
        val dir = file.parentFile
        if (dir == null) {
            IxtetoLog.debug_i(TAG, "merge image parent file not exit !!!!!!  $path")
            sendEvent(MergeInfo(STATE_FINISH, STATE_RESULT_ERROR, 0, 0, null))
            return
        }
        val files = dir.listFiles()
        if (files == null) {
            IxtetoLog.debug_i(TAG, "merge image list file not exit !!")
            sendEvent(MergeInfo(STATE_FINISH, STATE_RESULT_ERROR, 0, 0, null))
            return
        }
        sendEvent(
            MergeInfo(
                STATE_START,
                STATE_RESULT_SUCCESS,
                STATE_PROGRESS,
                files.size,
                null
            )
        )
        if (isStop) {
            sendCancelEvent()
            return
        }

        var errorCode = 0
        var progress = 0

        // The library is released before init receives this batch's file count, and released again
        // at the end only when the run was not stopped.
        SMoreSDKLib.release()
        SMoreSDKLib.init(files.size)

        IxtetoLog.debug_i(TAG, "size = " + files.size)

        // Sorts by File's natural pathname order, so img_01 is preprocessed before img_02.
        files.sort()

        val startTime = System.currentTimeMillis()
        IxtetoLog.debug_i(TAG, "cpgss start -> 合成开始 time= $startTime")
        for (image in files) {
            if (isStop) {
                sendCancelEvent()
                return
            }
            val pathDir = dir.absolutePath
            // Progress counts files already processed, so 5 files give events 0 through 4 before
            // the finish event reports 5 of 5.
            sendEvent(MergeInfo(STATE_PROGRESS, STATE_RESULT_SUCCESS, progress, files.size, pathDir))
            IxtetoLog.debug_i(TAG, "cpgss preProcessSingle start ->" + image.absolutePath)
            val startTime1 = System.currentTimeMillis()
            val preProcessSingle = SMoreSDKLib.preProcessSingle(image.absolutePath)
            // The first nonzero code survives the loop and decides the error exit below.
            if (errorCode == 0) errorCode = preProcessSingle
            IxtetoLog.debug_i(
                TAG,
                "cpgss preProcessSingle result = $preProcessSingle 耗时${(System.currentTimeMillis() - startTime1)}ms"
            )
            progress++
        }

        // A preprocessing error skips the combine step and keeps the source files.
        if (errorCode != 0 && !isStop) {
            IxtetoLog.debug_i(TAG, "merge image error : $errorCode")
            sendEvent(
                MergeInfo(
                    STATE_FINISH,
                    STATE_RESULT_ERROR,
                    -0,
                    files.size,
                    dir.absolutePath
                )
            )
            return
        }

        val outDir = FileUtils.getAlbumFile()
        if (!outDir.exists()) {
            outDir.mkdirs()
        }

        val tag = PanoramicUtils.currentTaskType(dir)
        val path1 = outDir.absolutePath

        // Produces a name like PANOR_<task type>_<current millis>.JPG inside the album directory.
        val fileName =
            "PANOR_${tag}_${System.currentTimeMillis()}.JPG"
        val outPutImgPath = File("$path1", fileName).absolutePath
        if (isStop) {
            sendCancelEvent()
            return
        }
        IxtetoLog.debug_i(TAG, "cpgss postProcessAll start -> outPath = $outPutImgPath")
        val startTime1 = System.currentTimeMillis()
        val result = SMoreSDKLib.postProcessAll(outPutImgPath)

        val cost1 = (System.currentTimeMillis() - startTime)
        val cost2 = (System.currentTimeMillis() - startTime1)
        IxtetoLog.debug_i(TAG, "cpgss postProcessAll 合成结束 -> errorCode = $result 耗时${cost2}ms 总共耗时${cost1}ms")

        // saveToAlbum catches its own exceptions, so the source directory is deleted after any
        // successful combine even if copying throws.
        if (result == 0) {
            saveToAlbum(outPutImgPath)
            PanoramicUtils.delPanoramicFile(dir.absolutePath)
        }
        // Any nonzero library code becomes -1, STATE_RESULT_ERROR, in the finish event.
        val result1 = if (result == 0) {
            0
        } else {
            IxtetoLog.debug_i(TAG, "merge image fail  code  ： $result")
            -1
        }
        sendEvent(
            MergeInfo(
                STATE_FINISH,
                result1,
                files.size,
                files.size,
                dir.absolutePath
            )
        )
        if (isStop) {
            sendCancelEvent()
            return
        }
        SMoreSDKLib.release()
    }

    /**
     * Unlike sendEvent, this ignores isStop, so the cancel still reaches listeners after the
     * service has been stopped.
     */
    private fun sendCancelEvent() {
        IxtetoLog.debug_i(TAG, "cancel")
        val intent = Intent()
        intent.action = ACTION_MERGE_CALL
        val extra =
            MergeInfo(STATE_FINISH, STATE_RESULT_CANCEL, 0, 0, null)
        intent.putExtra(ACTION_TYPE, extra)
        sendBroadcast(intent)
    }

    private fun sendEvent(info: MergeInfo) {
        IxtetoLog.debug_i(TAG, "isStop = $isStop  info : $info")
        // Once stopped, regular updates are dropped and only the cancel event is broadcast.
        if (isStop) {
            return
        }
        val intent = Intent()
        intent.action = ACTION_MERGE_CALL
        val extra = info

        intent.putExtra(ACTION_TYPE, extra)
        sendBroadcast(intent)
    }


    private fun saveToAlbum(path: String) {
        try {
            val file = File(path)
            val context: Context = IxtetoBaseApplication.getAppContext()
            file.copyToAlbum(context, file.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Starts this service to perform action Foo with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        @JvmStatic
        fun startMerge(context: Context, path: String) {
            // IntentService handles intents one at a time, so a second startMerge waits until the
            // current merge returns.
            val intent = Intent(context, MergeIntentService::class.java).apply {
                action = MERGE_ACTION
                putExtra(MERGE_PATH, path)
            }
            context.startService(intent)
        }

        @JvmStatic
        fun stopMerge(context: Context) {
            val intent = Intent(context, MergeIntentService::class.java).apply {
                action = MERGE_ACTION
            }
            // stopService leads to onDestroy, which sets isStop; the worker sees it only at its
            // next check, so a running preprocess or combine call finishes first.
            context.stopService(intent)
        }
    }
}
