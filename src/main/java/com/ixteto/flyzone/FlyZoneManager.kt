/*
 * Keeps a list of permitted fly zones in sync between a local JSON file, the drone (over FTP) and
 * a server, and uses that list to judge whether the drone may fly where it is. After a connect,
 * each step runs on a HandlerThread or as a Default-dispatcher coroutine and posts the next step
 * as a delayed message: SN query, local file, drone file, server query, then upload back to the
 * drone. A step that fails posts itself again. Every load stores the list in a shared
 * AtomicReference and triggers checkDroneLocation. That check re-arms itself every 5 s and writes
 * a -1/1/2 state that the controller and getFlyZoneWarn read.
 */
package com.ixteto.flyzone

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import com.ixteto.flyzone.interfaces.IDroneController
import com.ixteto.flyzone.interfaces.IDroneStateMachine
import com.ixteto.flyzone.manager.IFlyZoneManager
import com.ixteto.flyzone.repository.RepositoryManager
import com.ixteto.flyzone.repository.request.RequestDroneFlyZone
import com.ixteto.flyzone.repository.response.Zone
import com.ixteto.flyzone.utils.FTPFileUtils
import com.ixteto.flyzone.utils.FlyZoneFileUtils
import com.ixteto.log.IxtetoLog
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng
import com.ixteto.tools.coordinate.Coordinate
import com.ixteto.tools.coordinate.CoordinateUtils
import com.ixteto.tools.coordinate.OfflineInternationalCodeHelper
import com.ixteto.tools.network.NetworkUtils
import com.ixteto.utils.SignUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.LazyThreadSafetyMode

/**
 * handleMessage runs on the "FlyZoneManager" HandlerThread, so message-driven steps run one at a
 * time, while the coroutines they launch run concurrently on Dispatchers.Default.
 */
class FlyZoneManager private constructor() : IFlyZoneManager, Handler.Callback {

    companion object {
        /**
         * Synchronized lazy init plus the private constructor make this the single instance; init
         * and both setters must be called on it before onConnect, or location checks and state
         * reporting do nothing.
         */
        @JvmStatic
        val instance: FlyZoneManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FlyZoneManager() }

        private const val TAG = "AuthFlyZoneManager"

        private const val MSG_QUERY_SN = 1   //查询设备SN
        private const val MSG_GET_FLY_ZONE_FROM_SERVICE = 2  //从服务器获取可飞区
        private const val MSG_GET_FLY_ZONE_FROM_DRONE = 3   //发送获取飞机的可飞区时延消息
        private const val MSG_GET_FLY_ZONE_FROM_LOCALE = 4   //从本地获取可飞区
        private const val MSG_UPLOAD_FLY_ZONE_TO_DRONE = 5  //上传可飞区文件到飞机

        /**
         * The status-check code is removed on its own in checkDroneLocation so that only one
         * pending status message exists at a time.
         */
        private const val MSG_REPORT_FLY_ZONE_STATUS = 16  //定时检测是否可飞

        //可飞区文件放置飞机位置
        private const val DRONE_FLY_ZONE_REMOTE_PATH = "/data/ixteto/flyZone/FLY_ZONE"

        //可飞状态：1--可飞，-1--不可飞
        const val FLY_ZONE_STATE_CAN_NOT_FLY = -1
        const val FLY_ZONE_STATE_CAN_FLY = 1

        //可飞状态：2--可飞行，但飞机附近有不可飞区
        const val FLY_ZONE_STATE_NEARBY = 2
    }

    private var context: Context? = null

    private var droneController: IDroneController? = null

    private var droneStateMachine: IDroneStateMachine? = null

    /**
     * The first access creates and starts the thread, so the looper exists before any message is
     * sent.
     */
    private val handler: Handler by lazy {
        HandlerThread("FlyZoneManager").apply { start() }.let { Handler(it.looper, this) }
    }

    /**
     * onConnect cancels this scope's children to stop an in-flight chain; the scope itself stays
     * usable for the next chain.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Null means no source has loaded yet. An empty list means a source loaded with no zones
     * (empty file, parse failure or null server list). checkCurZone treats both the same.
     */
    private val curFlyZone: AtomicReference<List<Zone>?> = AtomicReference(null)
    /**
     * Stays 0 until the first location check sets one of the FLY_ZONE_STATE_* values.
     */
    private val droneFlyZoneState: AtomicInteger = AtomicInteger(0)

    //true:启用可飞区  false:禁用可飞区
    private val isEnableFlyZone = true

    /**
     * The context is needed for offline country lookup. Without it the current country becomes
     * UNKNOWN, checkCurZone reports can-fly, and no nearby codes are collected.
     */
    fun init(context: Context) {
        this.context = context
        log("------------------init------------------$isEnableFlyZone")
    }

    override fun onConnect() {
        log("------------------onConnect------------------$isEnableFlyZone  handler:$handler")
        if (isEnableFlyZone) {
            // Dropping all pending messages and cancelling running coroutines restarts the whole
            // chain (SN, local file, drone file,
            // server, upload) and stops the running status loop, so a reconnect or reload never
            // runs two chains.
            handler.removeCallbacksAndMessages(null)
            scope.coroutineContext.cancelChildren()
            // The chain always starts with the SN query, because the server request is keyed by
            // the SN.
            handler.sendEmptyMessageDelayed(MSG_QUERY_SN, 1000)
        } else {
            canFly()
        }
    }

    override fun onDisconnect() {
        log("------------------onDisconnect------------------")
        handler?.removeCallbacksAndMessages(null)
        droneStateMachine?.destroy()
    }

    override fun setDroneStateMachine(state: IDroneStateMachine) {
        droneStateMachine = state
    }

    override fun setDroneController(controller: IDroneController) {
        droneController = controller
    }

    /**
     * A reload resets everything exactly like a new connection, including the status loop.
     */
    override fun reloadFlyZone() {
        onConnect()
    }

    /**
     * Returns 0 before any check has run, otherwise -1, 1 or 2. Only this getter exposes the
     * NEARBY value (2), because the controller is told just 0 or 1.
     */
    override fun getFlyZoneWarn(): Int {
        return droneFlyZoneState.get()
    }

    /**
     * An exception thrown directly by a step is logged and the message still counts as handled; no
     * retry is posted here for that step.
     */
    override fun handleMessage(msg: Message): Boolean {
        try {
            when (msg.what) {
                MSG_QUERY_SN -> {
                    getDroneSn()
                }

                MSG_GET_FLY_ZONE_FROM_SERVICE -> {
                    getFlyZoneFromService()
                }

                MSG_GET_FLY_ZONE_FROM_DRONE -> {
                    getFlyZoneFromDrone()
                }

                MSG_GET_FLY_ZONE_FROM_LOCALE -> {
                    getFlyZoneFromLocale()
                }

                MSG_UPLOAD_FLY_ZONE_TO_DRONE -> {
                    // Upload is deferred while the drone is flying and rechecked every 5 s until
                    // it lands.
                    if (droneStateMachine?.isFlying() == true) {
                        handler?.sendEmptyMessageDelayed(MSG_UPLOAD_FLY_ZONE_TO_DRONE, 5 * 1000)
                    } else {
                        uploadFlyZoneToDrone()
                    }
                }

                MSG_REPORT_FLY_ZONE_STATUS -> {
                    //定时检测当前飞行对象是否处于禁飞区内
                    checkDroneLocation()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            log("消息处理异常 :" + Log.getStackTraceString(e))
        }
        // Returning true marks every message as consumed, so the Handler does not fall back to its
        // own handleMessage.
        return true
    }

    /**
     * Null or empty SN retries every 2 s; a valid SN moves on to the local file after 1 s. An
     * exception takes the 2 s retry path through the handler.
     */
    private fun getDroneSn() {
        scope?.launch(CoroutineExceptionHandler { _, throwable ->
            log("获取飞机SN异常 : ${Log.getStackTraceString(throwable)}")
            handler?.sendEmptyMessageDelayed(MSG_QUERY_SN, 2000)
        }) {
            val sn = droneStateMachine?.getDroneSn()
            log("飞机SN : $sn")
            // Stops here if onConnect cancelled this coroutine during the SN call, so a stale
            // chain does not post into the new one.
            ensureActive()
            if (sn.isNullOrEmpty()) {
                handler?.sendEmptyMessageDelayed(MSG_QUERY_SN, 2000)
            } else {
                handler?.sendEmptyMessageDelayed(MSG_GET_FLY_ZONE_FROM_LOCALE, 1000)
            }
        }
    }

    /**
     * Runs synchronously on the handler thread. A missing file or a directory skips straight to
     * the drone without touching curFlyZone. An empty file sets an empty list, and a parse error
     * also ends as an empty list. Only when the file exists does it run a location check.
     */
    private fun getFlyZoneFromLocale() {
        FlyZoneFileUtils.flyZoneFile.apply {
            log("本地可飞区文件 : $absolutePath , ${exists()} , ${length()}")
            if (exists().not() || isDirectory) {
                log("本地可飞区文件不存在")
                handler?.sendEmptyMessageDelayed(MSG_GET_FLY_ZONE_FROM_DRONE, 2000)
            } else {
                if (length() == 0L) {
                    curFlyZone.set(emptyList())
                    handler?.sendEmptyMessageDelayed(MSG_GET_FLY_ZONE_FROM_DRONE, 2000)
                } else {
                    val strFlyZone = readText()
                    log("本地可飞区文件内容 : $strFlyZone")
                    val zoneList: List<Zone> = try {
                        Gson().fromJson(
                            strFlyZone,
                            object : TypeToken<List<Zone>>() {}.type
                        )
                    } catch (e: Exception) {
                        log("解析本地可飞区数据错误 : ${Log.getStackTraceString(e)} , $strFlyZone")
                        emptyList()
                    }
                    curFlyZone.set(zoneList)
                    handler?.sendEmptyMessageDelayed(MSG_GET_FLY_ZONE_FROM_DRONE, 2000)
                }
                //可飞区状态检测
                checkDroneLocation()
            }
        }
    }

    /**
     * While flying, the FTP download is skipped and the server is tried after 2 s. Otherwise the
     * drone's file is downloaded onto the same local path the previous step read, replacing it,
     * and the list is replaced only when the download reports success.
     */
    private fun getFlyZoneFromDrone() {
        scope?.launch(CoroutineExceptionHandler { _, throwable ->
            log("从飞机获取可飞区文件异常 : ${Log.getStackTraceString(throwable)}")
            handler?.sendEmptyMessageDelayed(MSG_GET_FLY_ZONE_FROM_DRONE, 2000)
        }) {
            if (droneStateMachine?.isFlying() == true) {
                handler?.sendEmptyMessageDelayed(MSG_GET_FLY_ZONE_FROM_SERVICE, 2000)
                return@launch
            }
            FlyZoneFileUtils.flyZoneFile.let {
                val path = it.absolutePath
                val downloadFtpFile =
                    FTPFileUtils.downloadFtpFile(DRONE_FLY_ZONE_REMOTE_PATH, path)
                log("从飞机获取可飞区文件结果 : $downloadFtpFile")
                if (downloadFtpFile) {
                    val strFlyZone = it.readText()
                    log("从飞机获取可飞区文件内容 : $strFlyZone")
                    val zoneList: List<Zone> = try {
                        Gson().fromJson(
                            strFlyZone,
                            object : TypeToken<List<Zone>>() {}.type
                        )
                    } catch (e: Exception) {
                        log("解析飞机可飞区数据错误 : ${Log.getStackTraceString(e)} , $strFlyZone")
                        emptyList()
                    }
                    curFlyZone.set(zoneList)
                }
            }
            //尽快从服务器获取可飞区，无网络通过定时延时等待
            ensureActive()
            // Goes to the server after 1 s with a network connection and after 5 s without one.
            // getFlyZoneFromService repeats the network check either way.
            if (NetworkUtils.isConnectNetwork()) {
                handler?.sendEmptyMessageDelayed(MSG_GET_FLY_ZONE_FROM_SERVICE, 1000)
            } else {
                handler?.sendEmptyMessageDelayed(MSG_GET_FLY_ZONE_FROM_SERVICE, 5 * 1000)
            }
            checkDroneLocation()
        }
    }

    /**
     * The network check runs on the handler thread before any coroutine starts; when offline, it
     * only re-posts itself every 5 s.
     */
    private fun getFlyZoneFromService() {
        if (NetworkUtils.isConnectNetwork().not()) {
            handler?.sendEmptyMessageDelayed(
                MSG_GET_FLY_ZONE_FROM_SERVICE,
                5 * 1000
            )
            return
        }
        scope?.launch(CoroutineExceptionHandler { _, throwable ->
            log("服务器查询可飞区异常 : ${Log.getStackTraceString(throwable)}")
            handler?.sendEmptyMessageDelayed(
                MSG_GET_FLY_ZONE_FROM_SERVICE,
                5 * 1000
            )
        }) {
            // The signature covers only the aircraftsn parameter. The SN is read again for the
            // request body, so both reads must agree for the signature to match.
            val params = hashMapOf("aircraftsn" to (droneStateMachine?.getDroneSn() ?: ""))
            val sign = SignUtil.paramSign(params)
            try {
                val result = RepositoryManager.api
                    .queryDroneFlyZone(RequestDroneFlyZone(droneStateMachine?.getDroneSn() ?: "" ,sign))
                log("服务器查询可飞区结果 : $result")
                ensureActive()
                // Only code 1 counts as success. Any other code, like an exception, retries the
                // server after 5 s and leaves curFlyZone as the local or drone copy set it.
                if (result.code == 1) {
                    val list = result.result.zoneList
                    curFlyZone.set(list ?: emptyList())
                    //可飞区状态检测
                    checkDroneLocation()
                    if (droneStateMachine?.isFlying() == true) {
                        handler?.sendEmptyMessageDelayed(MSG_UPLOAD_FLY_ZONE_TO_DRONE, 5 * 1000)
                    } else {
                        uploadFlyZoneToDrone()
                    }
                } else {
                    log("服务器查询可飞区返回失败 :" + result.code)
                    handler?.sendEmptyMessageDelayed(
                        MSG_GET_FLY_ZONE_FROM_SERVICE,
                        5 * 1000
                    )
                }
            } catch (e: Exception) {
                // Rethrowing cancellation lets cancelChildren from onConnect end this coroutine
                // instead of being caught here and posting a 5 s retry.
                if (e is CancellationException) throw e
                log("服务器查询可飞区失败 : ${Log.getStackTraceString(e)}")
                handler?.sendEmptyMessageDelayed(
                    MSG_GET_FLY_ZONE_FROM_SERVICE,
                    5 * 1000
                )
            }
        }
    }

    /**
     * Writes the current list to the local file before the FTP upload, so the next connect's local
     * step starts from this list. A null or empty list is written as an empty file, which that
     * step later reads as an empty list. A failed upload is only logged and not retried.
     */
    private fun uploadFlyZoneToDrone() {
        scope?.launch(CoroutineExceptionHandler { _, throwable ->
            log("上传可飞区文件异常 : ${Log.getStackTraceString(throwable)}")
        }) {
            val content = curFlyZone.get().let {
                if (it.isNullOrEmpty()) ""
                else Gson().toJson(it)
            }
            val flyZoneFile = FlyZoneFileUtils.flyZoneFile.apply {
                if (exists()) {
                    delete()
                }
                createNewFile()
                writeText(content)
            }
            val ftpUploadFile = FTPFileUtils.ftpUploadFile(flyZoneFile)
            log("上传可飞区文件结果 : $ftpUploadFile")
        }
    }


    /**
     * 定时检测当前可飞状态
     */
    private fun checkDroneLocation() {
        // Without a state machine nothing is checked and the status loop is not re-armed.
        // Otherwise the check runs in a coroutine, while the next run is scheduled right away from
        // the caller.
        droneStateMachine?.let {
            scope.launch {
                //是否在可飞区域内
                val latitude = it.getDroneLatitude()
                val longitude = it.getDroneLongitude()
                val curZones = curFlyZone.get()
                // With invalid coordinates the state is set to can-fly directly, and the nearby
                // check is skipped.
                if (IxtetoLatLng.checkLegality(latitude, longitude).not()) {
                    //经纬度无效时设置可飞
                    canFly()
                } else {
                    val curCountry =
                        context?.let { ct ->
                            OfflineInternationalCodeHelper.getInternationalCode(
                                ct,
                                latitude,
                                longitude
                            )
                        } ?: UNKNOWN

                    //当前位置附近检测是否在禁用区域
                    val nearby =
                        CoordinateUtils.generateCirclePolyline(
                            centerPosition = Coordinate(latitude, longitude),
                            radiusInKilometers = 2.0,
                            numberOfSides = 8 * 4
                        )
                    // The 2 km ring is sampled as 32 vertices; each vertex's country code is
                    // collected, vertices with no code are dropped, and duplicates are removed
                    // below.
                    val allNearbyCountry = mutableListOf<String>()
                    nearby.forEach {
                        context?.let { cont ->
                            OfflineInternationalCodeHelper.getInternationalCode(
                                cont,
                                it.la,
                                it.lo
                            )
                        }?.let { code ->
                            allNearbyCountry.add(code)
                        }
                    }
                    val nearbyCountry = allNearbyCountry.distinct()

                    // Order matters: checkCurZone sets the state to -1 or 1 first, then
                    // checkNearbyZone can only lift 1 to 2 or keep it at 1, and it never changes
                    // -1.
                    log("当前所在 :$curCountry , 附近所在 : $nearbyCountry")

                    //当前位置状态检测
                    checkCurZone(latitude, longitude, curZones, curCountry)

                    //附近区域状态检测
                    checkNearbyZone(nearby, curZones, nearbyCountry)
                }
            }
            // Removing the pending status message first keeps one 5 s loop even though the local,
            // drone and server steps all call this method.
            handler.removeMessages(MSG_REPORT_FLY_ZONE_STATUS)
            handler.sendEmptyMessageDelayed(
                MSG_REPORT_FLY_ZONE_STATUS,
                5 * 1000
            )
        }
    }

    private suspend fun isInHotArea(
        la: Double,
        lo: Double,
        country: String? = null
    ): Boolean {
        // A passed country is used as is. Otherwise it is looked up, and a failed lookup becomes
        // "", which is matched against the no-fly list like any other code.
        val curCountryCode = country ?: context?.let { ctx ->
            OfflineInternationalCodeHelper.getInternationalCode(ctx, la, lo)
        } ?: ""
        return HotAreaManager.getNoFlyCountryCodeList().contains(curCountryCode)
    }

    /**
     * True as soon as any code is in the no-fly list; an empty list gives false.
     */
    private fun checkCodeInHotCode(code: List<String>): Boolean {
        code.forEach {
            if (HotAreaManager.getNoFlyCountryCodeList().contains(it)) return true
        }
        return false
    }

    /**
     * Decision order: UNKNOWN country gives can-fly. Not in a hot area with no zones gives
     * can-fly. Not hot with a zone matching the country (case-insensitive) depends on the zone's
     * time window. Everything else, including a hot area or a non-empty list with no matching
     * country, gives cannot-fly.
     */
    private suspend fun checkCurZone(
        la: Double,
        lo: Double,
        zones: List<Zone>?,
        curCountry: String?
    ) {

        // UNKNOWN is also what checkDroneLocation passes when the context is null.
        if (UNKNOWN == curCountry) {
            canFly()
            return
        }

        val isInHot = isInHotArea(la, lo, curCountry)
        log("当前位置是否在热区 :" + isInHot + "  la :" + la + " , lo :" + lo + " ,country :" + curCountry)
        if (zones.isNullOrEmpty()) {
            log("checkCurZone ->当前可飞区文件不存在...")
        }
        if (isInHot.not() && zones.isNullOrEmpty()) {
            canFly()
            return
        }

        val curZone = zones?.firstOrNull {
            it.countryCode.equals(
                curCountry,
                ignoreCase = true
            )
        }
        log("当前查找到的可飞区区域区域 : $curZone ,isInHot: $isInHot , 当前GPS时间  :" + droneStateMachine?.getGpsTime())
        //当前所在非国际热点且处于可飞区，在可飞时间范围内则可飞
        if (isInHot.not() && curZone != null) {
            // Both timestamps 0 means the zone has no time limit. The window is inclusive: with
            // start 100 and end 200, GPS time 150 or 200 allows flight, 250 does not. A null GPS
            // time counts as 0, so that zone then denies flight.
            val canFly = if (curZone.startTimestamp != 0L || curZone.endTimestamp != 0L) {
                val curGPSTime = droneStateMachine?.getGpsTime() ?: 0L
                if (curGPSTime > curZone.endTimestamp || curZone.startTimestamp > curGPSTime) {
                    false
                } else {
                    true
                }
            } else {
                //当前飞行区域没有时间控制，则可飞
                true
            }
            if (canFly) {
                canFly()
            } else {
                canNotFly()
            }
            return
        }
        //当前位置在热点区或者不在可飞区内则禁止飞行
        canNotFly()
    }

    /**
     * The controller receives 0 for cannot-fly while the stored state is -1.
     */
    private fun canNotFly() {
        droneController?.reportFlyZoneState(0)
        droneFlyZoneState.set(FLY_ZONE_STATE_CAN_NOT_FLY)
    }

    private fun canFly() {
        droneController?.reportFlyZoneState(1)
        droneFlyZoneState.set(FLY_ZONE_STATE_CAN_FLY)
    }

    /**
     * Starts from the distinct nearby country codes and removes each one with a matching zone
     * (exact-case code) whose time window is open. Any code left, or any code in the no-fly list,
     * marks the state as nearby. Example: nearby [A, B] with an unlimited zone for A leaves [B],
     * giving state 2. With no zones, only the no-fly list decides.
     */
    private fun checkNearbyZone(
        nearby: List<Coordinate>,
        zones: List<Zone>?,
        nearbyCountry: List<String>
    ) {
        var isContainZones = false
        if (zones.isNullOrEmpty().not()) {
            //附近国家列表
            val checkZones = nearbyCountry.toMutableList()
            checkZones.removeIf { country ->
                var find = false
                zones?.let { target ->
                    if (target.isNotEmpty()) {
                        for (curZone in target) {
                            find = if (curZone.countryCode == country) {
                                if (curZone.startTimestamp != 0L || curZone.endTimestamp != 0L) {
                                    // Elvis binds tighter than <=, so this reads start <= gps and
                                    // gps <= end, with a null GPS time taken as 0, inclusive at
                                    // both ends.
                                    curZone.startTimestamp <= droneStateMachine?.getGpsTime() ?: 0L && droneStateMachine?.getGpsTime() ?: 0L <= curZone.endTimestamp
                                } else {
                                    true
                                }
                            } else {
                                false
                            }
                            if (find) break
                        }
                    }
                }
                return@removeIf find
            }
            isContainZones = checkZones.isNotEmpty()
            log("附近存在不可飞区 :" + checkZones.joinToString { it })
        }else {
            log("checkNearbyZone ->当前可飞区文件不存在...")
        }
        //当前附近是否存在国际热点区
        val checkCode = checkCodeInHotCode(nearbyCountry)
        log("附近是否存在不可飞区 : $isContainZones  , 当前GPS时间 : ${droneStateMachine?.getGpsTime()} 是否存在热点国家 :$checkCode ")
        if (checkCode || isContainZones) {
            changeToNearNoFly()
        } else {
            // Clears an earlier nearby (2) back to can-fly (1) once the surroundings are clear,
            // while cannot-fly (-1) is kept.
            droneFlyZoneState.updateAndGet {
                if (it != FLY_ZONE_STATE_CAN_NOT_FLY) FLY_ZONE_STATE_CAN_FLY else it
            }
        }
    }

    /**
     * Only the stored state changes; nothing is reported to the controller, which last received 1
     * from canFly.
     */
    private fun changeToNearNoFly() {
        droneFlyZoneState.updateAndGet {
            if (it != FLY_ZONE_STATE_CAN_NOT_FLY) FLY_ZONE_STATE_NEARBY else it
        }
    }

    /**
     * Marks a position whose country could not be resolved because the context is null;
     * checkCurZone treats it as can-fly.
     */
    private val UNKNOWN = "UNKNOWN"


    /**
     * All messages go to IxtetoLog at info level under TAG.
     */
    private fun log(msg: String) {
        IxtetoLog.i(TAG, msg)
    }

    private fun logd(msg: String) {
        IxtetoLog.d(TAG, msg)
    }
}
