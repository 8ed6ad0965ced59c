/*
 * Buffers path records from callers and sends them to a server in batches from one background
 * coroutine. It falls back to a local file cache when there is no network, when the queue backs
 * up, or after repeated send failures. reportUomData feeds a blocking queue, and the loop started
 * by startReporting drains it, tops up short batches from the file cache and passes each outcome
 * to the registered listener. init must run first, because the file operator and the reporter are
 * built lazily from the context and config it stores. The loop and the network callback share the
 * network flag and the failure count.
 */
package com.ixteto.sdk.legal

import android.content.Context
import android.os.SystemClock
import com.ixteto.sdk.legal.file.UomFileOperator
import com.ixteto.sdk.legal.reporter.FlightUomDataReporter
import com.ixteto.sdk.legal.uom.UomPathInfo
import com.ixteto.sdk.legal.utils.NetworkListener
import com.ixteto.sdk.legal.utils.NetworkUtil
import com.ixteto.sdk.legal.utils.ReportLog
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Desc:上报数据管理
 */
object FlightDataManager : NetworkListener {

    private const val TAG = "FlightDataManager-UOMReport"

    /**
     * Read only when the reporter is first built, on the first send.
     */
    private var mConfig: ReportConfig? = null

    private var context: Context? = null
    internal var uomFileOperator: UomFileOperator? = null
    internal var mReportListener: IDataReportListener? = null
    private val hasStartReport = AtomicBoolean(false)

    /**
     * The IO dispatcher with a SupervisorJob keeps a failure from cancelling the scope; uncaught
     * throwables are logged and passed to the listener as a failed report of size 0.
     */
    private val coroutineScope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            ReportLog.e(TAG, "[coroutineScope] $throwable")
            mReportListener?.onUomReportFinish(false, "coroutineScope exception=$throwable", 0)
        })
    private var reportJob: Job? = null

    /**
     * Unbounded queue: callers offer into it, and the loop drains it and re-adds failed batches;
     * its size decides when records spill to file.
     */
    private val uomDataQueue = LinkedBlockingQueue<UomPathInfo>()

    internal var uomDataReporter: FlightUomDataReporter? = null
    /**
     * Elapsed-realtime stamp that limits the queue-size log to once every 5 seconds.
     */
    private var lastPrint = 0L
    internal var hasNetwork = false
    /**
     * Consecutive network failures, reset on success, on a data error and on every network change.
     * At 5 or more, short batches are no longer topped up from file; above 5, failed batches go to
     * file instead of back to the queue.
     */
    internal var reportFailCount = 0
    /**
     * With 30 and 20: offline, the whole queue goes to file once it passes 30; online, 30 items
     * spill once it passes 50, and each send takes at most 20.
     */
    private const val MAX_QUEUE_SIZE = 30
    private const val MAX_REPORT_SIZE = 20
    internal var MAX_DELAY_TIME = 10 * 1000L  //最大间隔10S发包一次
    internal var DELAY_TIME = 800L  //0.8S发包一次
    /**
     * Current wait between passes, from 800 ms up to 10 s; every reportUomData call resets it to
     * 800 ms.
     */
    internal var uploadDelayTime = DELAY_TIME

    fun init(context: Context, config: ReportConfig) {
        mConfig = config
        this.context = context
        NetworkUtil.initialize(context.applicationContext)
        NetworkUtil.registerListener(this)
        hasNetwork = NetworkUtil.isConnectedToNetwork(context)
        startReporting()

        ReportLog.i(TAG, "init, hasNetwork=$hasNetwork")
    }

    fun setDataReportListener(listener: IDataReportListener) {
        mReportListener = listener
    }

    //外部调用上报数据
    fun reportUomData(uomPathInfo: UomPathInfo) {

        if (SystemClock.elapsedRealtime() - lastPrint > 5000) {
            ReportLog.i(TAG, "reportUomData, total=${uomDataQueue?.size}")
            lastPrint = SystemClock.elapsedRealtime()
        }

        uomDataQueue.offer(uomPathInfo)

        //实时上传，重置任务间隔
        uploadDelayTime = DELAY_TIME
        // Launches the loop only if none is running, for example after onDestroy.
        startReporting()
    }

    override fun onNetConnectChanged(connected: Boolean) {
        hasNetwork = connected
        // A change in network state gives the sender a fresh run of five attempts before it falls
        // back to file.
        reportFailCount = 0

        ReportLog.i(TAG, "onNetConnectChanged, hasNetwork=$hasNetwork")
    }

    private fun startReporting() {
        // The flag makes sure only one report loop is launched. Until onDestroy clears it, later
        // calls do nothing.
        if (!hasStartReport.compareAndSet(false, true)) {
            return
        }

        ReportLog.i(TAG, "startReporting")
        reportJob = coroutineScope.launch {
            while (isActive) {
                try {
                    if (!hasNetwork) { //没有网络处理逻辑
                        // While offline nothing is sent; past 30 items the whole queue is drained
                        // to file, and the loop checks again after 10 s.
                        if (uomDataQueue.size > MAX_QUEUE_SIZE) {
                            val subList = ArrayList<UomPathInfo>()
                            this@FlightDataManager.uomDataQueue.drainTo(subList)

                            saveUomDataToFile(data = subList)
                        }
                        delay(MAX_DELAY_TIME)
                        continue;
                    }

                    //如果上报缓慢，将部分积压数据存入文件
                    if (uomDataQueue.size > MAX_QUEUE_SIZE + MAX_REPORT_SIZE) {
                        val cacheList = ArrayList<UomPathInfo>()
                        // Example: with 55 queued, 30 go to file and 25 remain, of which 20 are
                        // sent this pass.
                        uomDataQueue.drainTo(cacheList, MAX_QUEUE_SIZE)
                        saveUomDataToFile(data = cacheList)
                        ReportLog.i(TAG, "upload to slow, save file")
                    }

                    //正常发送队列数据
                    val subList = ArrayList<UomPathInfo>()
                    uomDataQueue.drainTo(subList, MAX_REPORT_SIZE)
                    //如果数据不满20条，并且文件有缓存，补充发送
                    if (reportFailCount < 5 && subList.size < MAX_REPORT_SIZE) {
                        // Example: 12 queued items leave room for 8 cached records from file.
                        val cacheList = getUomFileData(MAX_REPORT_SIZE - subList.size)
                        subList.addAll(cacheList)
                        ReportLog.i(TAG, "less than $MAX_REPORT_SIZE, add cache size=${cacheList.size}")
                    }
                    if (subList.isNotEmpty()) {
                        val sendResult = sendToUomServer(subList)
                        if (sendResult == FlightUomDataReporter.ReportStatus.SUCCESS) {
                            ReportLog.i(TAG, "Report success")
                            //成功,清空失败数
                            reportFailCount = 0
                            mReportListener?.onUomReportFinish(true, "success", subList.size)
                        } else if (sendResult == FlightUomDataReporter.ReportStatus.DATA_ERROR) {
                            ReportLog.e(TAG, "Report data error, ignore data")
                            //数据错误，清空失败数
                            reportFailCount = 0
                            mReportListener?.onUomReportFinish(false, uomDataReporter?.errorMsg
                                    ?: "data error", subList.size)
                        } else {
                            ReportLog.e(TAG, "Report network error, reportFailCount=$reportFailCount")
                            //失败,失败数加1
                            reportFailCount++
                            mReportListener?.onUomReportFinish(false, uomDataReporter?.errorMsg
                                    ?: "network error", subList.size)
                            if (reportFailCount > 5) { // 连续失败超过5次
                                // 把本次数据和文件缓存数据合并后写入文件
                                val fileUomDataList = uomFileOperator?.getCacheListAll()?.toList() ?: emptyList()
                                subList.addAll(fileUomDataList)
                                saveUomDataToFile(data = subList)
                            } else {
                                // Up to five failures, the batch goes back to the queue tail and
                                // is retried on a later pass.
                                uomDataQueue.addAll(subList)
                            }
                        }
                        //动态调整发包间隔，失败等待时间随着失败次数加长，
                        uploadDelayTime = min(DELAY_TIME + (reportFailCount * 500), MAX_DELAY_TIME)
                    } else {
                        //空包逐渐增加间隔时间，最大10s延时
                        uploadDelayTime = min(uploadDelayTime + (if (uomDataQueue.size != 0) 0 else 500), MAX_DELAY_TIME)
                        ReportLog.i(TAG, "uom empty, sleep(${uploadDelayTime}s)")
                    }
                    //减少固定sleep间隔， 如果队列积压数据保持发包连续性，如果队列没有数据递进延时最大不超过10s
                    delay(uploadDelayTime)
                } catch (e: Exception) {
                    // An exception ends only the current pass; the loop goes straight to the next
                    // pass without that pass's delay.
                    ReportLog.e(TAG, "Report error: ${e.message}")
                }

            }
        }
    }

    //上报数据
    internal fun sendToUomServer(data: List<UomPathInfo>): FlightUomDataReporter.ReportStatus? {
        // The reporter is created on the first send and reused afterwards.
        if (uomDataReporter == null) {
            initUomReporter()
        }
        ReportLog.i(TAG, "sendToUomServer size=${data.size}")
        return uomDataReporter?.submitUomDataList(data)
    }

    private fun initUomReporter() {
        uomDataReporter = FlightUomDataReporter()
        // An invalid config is only logged, and the reporter still receives it.
        if (mConfig == null || !mConfig!!.isUomValid()) {
            ReportLog.e(TAG, "uom config is invalid")
        }
        uomDataReporter?.setUomConfig(mConfig!!)
    }

    /**
     * 上报数据保存本地文件
     */
    internal fun saveUomDataToFile(data: List<UomPathInfo>) {
        // An empty list returns before any file operator is created.
        if (data.isEmpty()) {
            return
        }
        if (uomFileOperator == null) {
            uomFileOperator = UomFileOperator(context!!)
        }
        val status = uomFileOperator?.writeData(data)
        // The disk status from the write is passed on to the matching listener callback.
        if (status == UomFileOperator.SaveStatus.DISK_LOW) {
            mReportListener?.onDiskSpaceLow()
        } else if (status == UomFileOperator.SaveStatus.DISK_SERIES_LOW) {
            mReportListener?.onDiskSpaceSeriesLow()
        }
    }

    /**
     * Reads up to getCount records from the file cache, creating the operator on first use; a null
     * result becomes an empty list.
     */
    internal fun getUomFileData(getCount: Int): List<UomPathInfo> {
        if (uomFileOperator == null) {
            uomFileOperator = UomFileOperator(context!!)
        }
        return uomFileOperator?.readData(getCount) ?: emptyList()
    }

    /**
     * Unregisters the network listener, cancels the loop and clears the start flag so that a later
     * init or reportUomData starts a new loop; queued items stay in the queue, and any exception
     * is ignored.
     */
    fun onDestroy() {
        try {
            NetworkUtil.unRegisterListener(this)
            reportJob?.cancel()
            hasStartReport.set(false)
        } catch (e: Exception) {
        }
    }

}
