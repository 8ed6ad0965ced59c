/*
 * Pushes Remote ID settings to the connected aircraft through RidConsumer and validates EU
 * operator IDs. Drone connection changes, a switch to DISARM in the aircraft heartbeat, changed
 * Remote ID heartbeats and country changes all call updateRidStatus. That method cancels its
 * earlier coroutine and launches one that, in order, sets the RID switch, reads and sets the drone
 * serial, sets the operator ID and writes the Japan data block. Most of these steps retry while
 * the aircraft stays connected. The object's init block registers the heartbeat and connection
 * listeners on first access, while init() must be called to register for country changes and
 * connection-triggered updates.
 */
package com.ixteto.modelblib.lib.provider

import android.os.SystemClock
import android.util.Log
import com.ixteto.IxtetoNet2.aircraft.flycontroller.AircraftHeatBeatManager2
import com.ixteto.IxtetoNet2.rid.RemoteIdManager
import com.ixteto.IxtetoNet2.rid.data.RemoteIDHeartbeat
import com.ixteto.common.flycontroller.FlyMode
import com.ixteto.modelblib.AppInfoManager
import com.ixteto.modelblib.bean.RidStatusNotify
import com.ixteto.modelblib.lib.CountryManager
import com.ixteto.modelblib.lib.presenter.base.NotificationType
import com.ixteto.modelblib.lib.presenter.base.PresenterManager
import com.ixteto.modelblib.util.StringUtils
import com.ixteto.util.log.IxtetoLog
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * rid生产者
 */
object RidProviderImpl : CountryManager.OnCountryChangeListener {

    const val TAG = "RidProviderImpl"

    /**
     * SupervisorJob keeps one failed or cancelled update from cancelling the scope, so later
     * launches still run.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Holds the coroutine launched by updateRidStatus and is only touched inside that synchronized
     * method, so at most one update stays active.
     */
    private val jops = ArrayList<Job>()

    /**
     * Created on first use, so every step below talks to the same consumer instance.
     */
    internal val ridConsumer: RidConsumer by lazy {
        RidConsumerImpl()
    }

    /**
     * Holds the last Remote ID heartbeat accepted by the listener. It is null before the first one
     * arrives and after a disconnect.
     */
    private val ridHeartbeat = AtomicReference<RemoteIDHeartbeat?>(null)

    /**
     * Reset to UNKNOWN on disconnect, so the first heartbeat after reconnecting counts as a
     * change.
     */
    private var flyMode: FlyMode = FlyMode.UNKNOWN
    /**
     * elapsedRealtime of the last heartbeat log, used to throttle logging.
     */
    private var logTime: Long = 0
    /**
     * Keeps the Remote ID listener from being added again on each reconnect.
     */
    private var isRidListenerAdded = false

    /**
     * 校验欧盟业者id的格式和校验码：0 合法，-1 不合法，-2 不在欧盟内
     */
    @JvmStatic
    fun checkEUFlyId(id: String?): Int {
        // Ensures substring(0, 3) below cannot throw.
        if (id.isNullOrEmpty() || id.length < 3) return -1

        // The first three characters are treated as a country alpha-3 code. For example, an id
        // starting "FIN" is checked against the EU list.
        val alpha3 = id.substring(0, 3)

        //不在欧盟内
        if (!CountryManager.isInEUAlpha3(alpha3)) {
            return -2
        }

        //不符合业者id的规则
        if (!"[A-Z]{3}[0-9a-z]{12}[a-z0-9]-[0-9a-z]{3}".toRegex().matches(id)) {
            // Reached unless the id is 3 uppercase letters, 12 lowercase letters or digits, one
            // more such character, a dash and 3 more. A match has exactly 20 characters, which
            // keeps the substring indices below in range.
            IxtetoLog.debug_i(TAG, "this id is not legitimate : $id")
            return -1
        }

        //36进制字符表
        val alpha36Map: Map<String, Int> = mapOf(
            "0" to 0,
            "1" to 1,
            "2" to 2,
            "3" to 3,
            "4" to 4,
            "5" to 5,
            "6" to 6,
            "7" to 7,
            "8" to 8,
            "9" to 9,
            "a" to 10,
            "b" to 11,
            "c" to 12,
            "d" to 13,
            "e" to 14,
            "f" to 15,
            "g" to 16,
            "h" to 17,
            "i" to 18,
            "j" to 19,
            "k" to 20,
            "l" to 21,
            "m" to 22,
            "n" to 23,
            "o" to 24,
            "p" to 25,
            "q" to 26,
            "r" to 27,
            "s" to 28,
            "t" to 29,
            "u" to 30,
            "v" to 31,
            "w" to 32,
            "x" to 33,
            "y" to 34,
            "z" to 35
        )
        //滚动字符串
        val scrollString = id.run {
            // Characters 3 to 14 give 12 characters. Together with the 3 after the dash, the
            // scroll string has 15 characters.
            substring(3, 15)
        } + id.run {
            substring(this.length - 3)
        }
        //校验码
        val checkCode = id.substring(15, 16)
        // Index 15 is the check character. The dash at index 16 is not part of the sum.
        val codeInt = alpha36Map[checkCode] ?: return -1

        // 第15位：业者id滚动字符串的校验码.算法: evenChar*2 -> div 36 + remainder
        var sum = 0
        // Even positions (0, 2, … 14) are doubled and folded back into base 36. For example, 'z' =
        // 35 gives 70, then 70/36 + 70%36 = 1 + 34 = 35, and 'i' = 18 gives 36, then 1 + 0 = 1.
        // Odd positions are added as they are.
        for (index in 0 until scrollString.length) {
            val char = scrollString[index]
            var charInt = alpha36Map[char.toString()] ?: return -1
            if (index % 2 == 0) {
                charInt = charInt.times(2).run {
                    //进位
                    this / 36 + this % 36
                }
            }
            sum += charInt
        }
        //最终的校验码
        val finalCode = (codeInt + sum) % 36
        // Valid only when the check value plus the sum is a multiple of 36. For example, with sum
        // 50 the check character must be 'm' (22), because 72 % 36 = 0.
        return if (finalCode == 0) 0 else -1
    }

    init {
        // On connect, the Remote ID listener is added once. On disconnect, the cached heartbeat
        // and fly mode are cleared so stale values are not reused.
        PresenterManager.instance().addOnDroneConnectChangeListener {
            if (it) {
                listenerRidStatus()
            } else {
                //断开连接时清空状态
                ridHeartbeat.set(null)
                flyMode = FlyMode.UNKNOWN
            }
        }
        AircraftHeatBeatManager2.getInstance().addIIxtetoHeartBeatListener(TAG)
        { _, aircraftHeartBeatInfo ->
            //飞行模式变为DISARM时更新rid状态
            if (flyMode != aircraftHeartBeatInfo.flyMode) {
                flyMode = aircraftHeartBeatInfo.flyMode
                // Only a change into DISARM triggers an update. Repeated DISARM heartbeats do not,
                // because flyMode already matches.
                if (flyMode == FlyMode.DISARM) {
                    updateRidStatus()
                }
            }
        }
        logTime = SystemClock.elapsedRealtime()
    }

    private fun listenerRidStatus() {
        if (isRidListenerAdded) return
        isRidListenerAdded = true
        RemoteIdManager.getInstance().addRemoteIdListener {
            // While Remote ID is disabled in the app, heartbeats are neither stored nor acted on.
            if (!AppInfoManager.isEnableRemoteId()) {
                return@addRemoteIdListener
            }
            //限制打印频率，每2秒最多打印一次
            if (SystemClock.elapsedRealtime() - logTime > 2000) {
                IxtetoLog.debug_i(TAG, it.toString())
                logTime = SystemClock.elapsedRealtime()
            }

            // A heartbeat that differs from the cached one is stored before updateRidStatus runs,
            // so the new coroutine reads its status.
            if (it != ridHeartbeat.get()) {
                IxtetoLog.debug_i(TAG, it.toString())
                logTime = SystemClock.elapsedRealtime()
                ridHeartbeat.set(it)
                //状态变更去更新
                updateRidStatus()
                // Status 1 is reported as normal, and status 2 is treated as abnormal in
                // updateRidStatus.
                if (it.RemoteIDStatus == 1) {
                    PresenterManager.instance().notification(NotificationType.REMOTE_ID_NORMAL)
                }
            }
        }
    }

    /**
     * 更新RID状态: 1.发送是否需要打开RID
     * 2.ri的id,设置等
     * 3.每次调用都会取消之前未运行完的协程
     */
    @JvmStatic
    @Synchronized
    fun updateRidStatus() {
        //取消前面未运行完的协程
        jops.forEach {
            // Cancelling makes the retry helpers' delays throw CancellationException, which they
            // turn into RidStopException, ending the old run.
            it.cancel()
        }
        jops.clear()
        // Logs exceptions that escape the update coroutine instead of letting them propagate.
        val handler = CoroutineExceptionHandler { _, throwable ->
            IxtetoLog.debug_i(TAG, "update rid status error : ${Log.getStackTraceString(throwable)}")
        }

        jops.add(scope.launch(handler) {
            val isEnableRid = ridConsumer.isEnableRidFunction()
            // Only status 2 marks RID as abnormal. With no heartbeat yet, the null case defaults
            // to 1 and counts as normal. When RID is disabled, the status is always reported as
            // normal.
            val isStatusNormal = if (isEnableRid) {
                (ridHeartbeat.get()?.RemoteIDStatus ?: 1) != 2
            } else {
                true
            }
            IxtetoLog.debug_i(
                TAG,
                "是否开启RID : $isEnableRid , RID是否正常 :${isStatusNormal}" +
                        " ,country :${CountryManager.getCurrentCountry()}" +
                        ", status: ${ridHeartbeat.get()?.RemoteIDStatus}"
            )
            // Each step suspends until it succeeds or the aircraft disconnects, so the later steps
            // run only after it finishes.
            setEnableRID(isEnableRid, isStatusNormal)
            // Returns null only if the aircraft disconnects before a serial is read. In that case
            // the drone ID is skipped.
            val droneSn = tryToGetDroneSn()
            if (!droneSn.isNullOrEmpty()) {
                IxtetoLog.debug_i(TAG, "set rid  -> get drone sn : $droneSn")
                setDroneId(droneSn)
            }
            // When no flyer ID is needed, an empty string is still sent to the aircraft.
            val flyerId = if (ridConsumer.isNeedSetFlyerId()) {
                ridConsumer.getFlyerId()
            } else {
                ""
            }
            setOperatorIdInfo(flyerId)
            // Receives null when no serial was obtained.
            setJapanDataBlock(droneSn)
        })
    }

    /**
     * 1.初始化
     * 2.如果已经连接的飞机，需要直接执行这个方法。
     */
    @JvmStatic
    fun init() {
        IxtetoLog.debug_i(TAG, "---- rid provider init ----")
        //初始化就注册国家变化
        CountryManager.addOnCountryChangeListener(this)

        //如果已经连接的飞机，需要直接执行这个方法。
        if (ridConsumer.isConnect()) {
            // Handles an aircraft that is already connected when init runs.
            updateRidStatus()
            checkAndShowOperatorIdDialog()
        }

        //飞机连接变化时更新rid状态
        PresenterManager.instance().addOnDroneConnectChangeListener {
            // Runs on both connect and disconnect. The dialog check runs only on connect.
            updateRidStatus()
            if (it) {
                checkAndShowOperatorIdDialog()
            }
        }
    }

    private fun checkAndShowOperatorIdDialog() {
        scope.launch {
            // Waits 5 seconds before checking. If the region is EU and no flyer ID is stored, it
            // posts RidStatusNotify for the UI.
            delay(5000L)
            if (CountryManager.isEU()) {
                val flyerId = ridConsumer.getFlyerId()
                IxtetoLog.debug_i(TAG, "checkAndShowOperatorIdDialog : $flyerId")
                if (flyerId.isNullOrEmpty()) {
                    EventBus.getDefault().post(RidStatusNotify())
                }
            }
        }
    }

    /**
     * 设置RID开关，失败后每秒重试，直到成功或断开连接
     */
    private suspend fun setEnableRID(isEnable: Boolean, normal: Boolean) {
        // If the aircraft is already disconnected, nothing is sent and the method returns at once.
        while (ridConsumer.isConnect()) {
            try {
                ridConsumer.setRidEnable(isEnable, normal)
                IxtetoLog.debug_i(TAG, "set rid switch success ")
                break
            } catch (e: Exception) {
                IxtetoLog.debug_i(TAG, "set rid switch error : ${Log.getStackTraceString(e)}")
                // Cancellation from updateRidStatus is converted so the whole update stops instead
                // of retrying.
                if (e is CancellationException) {
                    IxtetoLog.debug_i(TAG, "thread is cancel ! ->setEnableRID")
                    throw RidStopException()
                }
                IxtetoLog.e(
                    TAG,
                    "set rid switch  SdkFailureResultException-> set rid switch error : ${
                        Log.getStackTraceString(e)
                    }"
                )
                // Waits 1 second between failed attempts.
                delay(1000)
            }
        }
    }


    /**
     * 设置无人机的sn号
     */
    private suspend fun setDroneId(sn: String) {
        // Same retry rules as setEnableRID: it runs until success or disconnect, and cancellation
        // becomes RidStopException.
        while (ridConsumer.isConnect()) {
            try {
                ridConsumer.setDroneId(sn)
                IxtetoLog.debug_i(TAG, "set drone id success ")
                break
            } catch (e: Exception) {
                IxtetoLog.debug_i(TAG, "set rid -> set drone id error : ${Log.getStackTraceString(e)}")
                if (e is CancellationException) {
                    IxtetoLog.debug_i(TAG, "thread is cancel ! ->initRIDFunction")
                    throw RidStopException()
                }
                delay(1000)
            }
        }
    }

    /**
     * 获取sn号，获取不到就重试，直到断开连接
     */
    private suspend fun tryToGetDroneSn(): String? {
        var tries = 0
        // tries is used only in the log. The loop ends with the formatted serial once getDroneSn
        // returns non-null.
        while (ridConsumer.isConnect()) {
            IxtetoLog.debug_i(TAG, "get drone sn , try times  : $tries")
            val droneSn = ridConsumer.getDroneSn()
            tries++
            if (droneSn != null) {
                return StringUtils.formatSN(droneSn)
            }
        }
        return null
    }

    /**
     * 设置业者ID
     */
    private suspend fun setOperatorIdInfo(id: String) {
        // Same retry-until-success-or-disconnect loop, with 1 second between failures.
        while (ridConsumer.isConnect()) {
            try {
                ridConsumer.setFlyerId(id)
                IxtetoLog.debug_i(TAG, "set rid -> set flyer id success ")
                break
            } catch (e: Exception) {
                IxtetoLog.debug_i(TAG, "set rid -> set flyer id error : ${Log.getStackTraceString(e)}")
                if (e is CancellationException) {
                    IxtetoLog.debug_i(TAG, "thread is cancel! ->initRIDFunction")
                    throw RidStopException()
                }
                IxtetoLog.e(
                    TAG, "set rid SdkFailureResultException-> set flyer error : ${
                        Log.getStackTraceString(e)
                    }"
                )
                delay(1000)
            }
        }
    }


    /**
     * 设置日本的数据块
     */
    private suspend fun setJapanDataBlock(sn: String?) {
        // Makes a single attempt with no retry. A thrown exception ends the update coroutine and
        // reaches its handler.
        ridConsumer.setDataBlock(sn)
        IxtetoLog.debug_i(TAG, "set data block success ")
    }

    override fun onCountryChange(country: String) {
        IxtetoLog.debug_i(TAG, "onCountryChange : $country")
        // Country rules can change whether RID is enabled and which IDs are needed, so the full
        // update runs again.
        updateRidStatus()
    }
}
