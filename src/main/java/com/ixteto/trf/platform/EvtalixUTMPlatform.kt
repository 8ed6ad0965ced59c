/*
 * Uploads a drone flight to the AirMesh UTM service through EvtalixSDKManager: init registers the
 * app key, auth checks a user token, and startUpload and stopUpload run and end a polling loop. On
 * each tick the loop reads PresenterManager's ApplicationState. A move from a disarmed or unknown
 * mode into a flying mode opens a session and logs the equipment once. Each later connected tick
 * logs telemetry. The session closes on landing into DISARM, on a new serial, or after too many
 * disconnected ticks. The loop, stop and stopUpload all change the same plain status fields
 * without locking.
 */
package com.ixteto.trf.platform

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshError
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshSuccess
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.AirMeshAircraft
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.AirMeshBattery
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.AirMeshDevice
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshBatteryStatus
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCompass
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshGps
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshHomepoint
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPosition
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshRTH
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshVelocity
import ai.evtalix.airmesh_sdk_android.services.api.validate_token.ValidateTokenResponse
import android.app.Application
import android.util.Log
import com.ixteto.IxtetoNet2.aircraft.battery.controller.BatteryRequestManager2
import com.ixteto.IxtetoNet2.aircraft.engine.BatteryInfoCmdParams
import com.ixteto.IxtetoNet2.aircraft.firmware.FirmwareManager
import com.ixteto.IxtetoNet2.aircraft.firmware.bean.FirmwareDeviceInfo
import com.ixteto.common.CallbackWithOneParam
import com.ixteto.common.error.IxtetoError
import com.ixteto.common.flycontroller.FlyMode
import com.ixteto.log.IxtetoLog
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng
import com.ixteto.modelblib.lib.domain.model.map.data.PhoneGPS
import com.ixteto.modelblib.lib.presenter.base.PresenterManager
import com.ixteto.modelblib.lib.presenter.state.ApplicationState
import com.ixteto.trf.bean.ThirdAuthConfig
import com.ixteto.trf.bean.ThirdError
import com.ixteto.trf.interfaces.IThirdPlatform
import com.ixteto.trf.manager.EvtalixSDKManager
import com.ixteto.trf.utils.PlatformInfo
import com.ixteto.trf.utils.Utils
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class EvtalixUTMPlatform : IThirdPlatform {
    val TAG = "ThirdRecord"

    companion object {
        /**
         * Delay in milliseconds between loop ticks. The disconnect counter rises by one per tick,
         * so OFFLINE_TIMEOUT is a tick count, not an exact number of seconds.
         */
        const val RECORD_INTERVAL = 1000L
        /**
         * Session states: INIT, then START once takeoff is seen, then RECORDING after equipment is
         * logged, then STOP on landing, then back to INIT.
         */
        const val STATUS_INIT = 0
        const val STATUS_START = 1
        const val STATUS_RECORDING = 2
        const val STATUS_STOP = 3

        //断连一分钟后停止记录日志
        const val OFFLINE_TIMEOUT = 60

        /** The OEM key AirMesh issued to the app. */
        const val OEM_TOKEN = "EVTALIX_API_KEY_PLACEHOLDER"
    }

    /**
     * Made lazily by initScope and cancelled by stopUpload. A cancelled scope is no longer active,
     * so the next startUpload builds a new one.
     */
    private var scope: CoroutineScope? = null
    /**
     * Stops a second loop from being launched. The loop checks this flag on each pass, so clearing
     * it ends the loop after the current tick.
     */
    private var isRecording = false
    private var recordJob: Job? = null

    private var recordStatus = STATUS_INIT
    /**
     * Counts disconnected ticks while a session is open. Any connected tick and every stop reset
     * it to 0.
     */
    private var disconnectTimeOut = 0
    /**
     * Mode seen on the last connected tick. It is set back to UNKNOWN after a session ends, so the
     * next flying mode counts as a takeoff.
     */
    private var lastFlightMode = FlyMode.UNKNOWN
    /**
     * Serial from the previous tick, used to spot that a different aircraft is now reported.
     */
    private var recordDrone: String? = null
    /**
     * Yields an empty string when PlatformInfo has no token. The loop treats that as its signal to
     * exit.
     */
    private fun getToken(): String = PlatformInfo.getEvtalixUtmToken() ?: ""
    private fun getDroneState(): ApplicationState {
        return PresenterManager.instance().applicationState
    }

    /**
     * Passes the app's OEM key to the SDK, not a user token.
     */
    override suspend fun init(context: Application) {
        EvtalixSDKManager.instance.init(
            context,
            OEM_TOKEN
        )
    }

    /**
     * Every failure returns code -3: a missing token, an SDK error carrying its message, or a
     * response that is neither type. On success the value is cast to ValidateTokenResponse, and
     * any other payload type would throw. The token is not stored here; the loop reads its own
     * from PlatformInfo.
     */
    override suspend fun auth(config: ThirdAuthConfig): ThirdError {
        val token = config.token
        if (token.isNullOrEmpty()) {
            return ThirdError.Error(-3, "token is empty")
        }
        IxtetoLog.i(TAG, "auth evtalix config: $config")
        val response = EvtalixSDKManager.instance.auth(token)
        IxtetoLog.i(TAG, "auth evtalix response: $response")
        when (response) {
            is AirMeshSuccess<*> -> {
                val tokenRsp = response.value as ValidateTokenResponse
                IxtetoLog.i(TAG, "auth evtalix success :${tokenRsp.userId} , ${tokenRsp.accountId}")
                return ThirdError.Success
            }

            is AirMeshError -> {
                return ThirdError.Error(
                    -3,
                    response.error.message
                )
            }
        }
        return ThirdError.Error(-3, "token error")
    }

    /**
     * The scope must exist before startRecord, because scope?.launch does nothing when the scope
     * is null. Both calls return early while already running.
     */
    override fun startUpload() {
        initScope()
        startRecord()
    }

    private fun initScope() {
        if (scope?.isActive == true) return
        scope = CoroutineScope(
            Dispatchers.IO + CoroutineName("EvtalixUTMPlatform") +
                CoroutineExceptionHandler { coroutineContext, throwable ->
                    IxtetoLog.i(
                        TAG,
                        "init third record error: " + Log.getStackTraceString(throwable)
                    )
                }
        )
    }

    private fun startRecord() {
        if (isRecording) return
        isRecording = true
        // The handler only logs an uncaught exception from the loop body.
        scope?.launch(
            Dispatchers.IO + CoroutineName("UTMRecord") + CoroutineExceptionHandler { _, e ->
                IxtetoLog.e(TAG, "Record error: ${Log.getStackTraceString(e)}")
            }
        ) {
            while (isRecording) {
                val token = this@EvtalixUTMPlatform.getToken()
                // An empty token ends this coroutine and clears isRecording, so a later
                // startUpload can launch a new loop.
                if (token.isEmpty()) {
                    isRecording = false
                    return@launch
                }
                // When the serial is null or empty, the tick just waits. Neither the state machine
                // nor the disconnect counter advances.
                val sn = PresenterManager.instance().applicationState.productSn
                if (!sn.isNullOrEmpty()) {
                    // A new serial closes the old aircraft's session first. stop clears
                    // recordDrone, and the next line then takes on the new serial.
                    if (!recordDrone.isNullOrEmpty() && recordDrone != sn) {
                        if (isRecording()) {
                            stop()
                        }
                    }
                    recordDrone = sn
                    // Only connected ticks drive the state machine. Disconnected ticks are counted
                    // only while a session is START or RECORDING.
                    if (isConnect()) {
                        checkDroneFlightMode()
                    } else if (isRecording()) {
                        disconnectTimeOut++
                        IxtetoLog.i(TAG, "offline time out :$disconnectTimeOut")
                        // The check is strict, so the 61st straight disconnected tick is the one
                        // that stops, when the counter reaches 61.
                        if (disconnectTimeOut > OFFLINE_TIMEOUT) {
                            IxtetoLog.i(TAG, "offline time out stop record")
                            stop()
                        }
                    }
                }
                delay(RECORD_INTERVAL)
            }
        }
    }

    /**
     * START counts as recording even before startRecordLog has run.
     */
    private fun isRecording(): Boolean = recordStatus == STATUS_RECORDING || recordStatus == STATUS_START

    private suspend fun checkDroneFlightMode() {
        val sn = getDroneState().productSn
        if (sn.isNullOrEmpty()) return
        val flyMode = getDroneState().flyMode
        // Takeoff is DISARM or UNKNOWN followed by a flying mode, for example DISARM then a flying
        // mode sets START. Landing is a flying mode followed by exactly DISARM. Flying then
        // UNKNOWN, or flying then flying, leaves the status as it was.
        if ((lastFlightMode == FlyMode.UNKNOWN || lastFlightMode == FlyMode.DISARM) && isFlying(
                flyMode
            )
        ) {
            recordStatus = STATUS_START
        } else if (!isFlying(flyMode) && isFlying(lastFlightMode) && flyMode == FlyMode.DISARM) {
            recordStatus = STATUS_STOP
        }
        disconnectTimeOut = 0
        lastFlightMode = flyMode
        // The first tick after takeoff only logs equipment, and telemetry starts on the next
        // connected tick. INIT does nothing.
        when (recordStatus) {
            STATUS_START -> {
                IxtetoLog.i(TAG, "evtalix utm startRecordLog : $flyMode")
                startRecordLog(sn)
                recordStatus = STATUS_RECORDING
            }

            STATUS_RECORDING -> {
                recordLog()
            }

            STATUS_STOP -> {
                IxtetoLog.i(TAG, "evtalix utm stopRecordLog : $flyMode")
                val stopResult = EvtalixSDKManager.instance.stop()
                IxtetoLog.i(TAG, "evtalix utm stopRecordLog :$stopResult")
                // Puts the takeoff check back to its starting condition for the next flight.
                lastFlightMode = FlyMode.UNKNOWN
                recordStatus = STATUS_INIT
            }
        }
    }

    /**
     * Every mode other than DISARM and UNKNOWN counts as flying.
     */
    private fun isFlying(flyMode: FlyMode): Boolean = flyMode != FlyMode.DISARM && flyMode != FlyMode.UNKNOWN

    private fun isConnect(): Boolean = PresenterManager.instance().isConnected

    /**
     * Opens the flight with the current token and serial, then logs the aircraft, the controller
     * device and the battery. Each start or log result is only logged, so equipment is sent even
     * if start failed. The firmware list is fetched once and searched by componentName, and a
     * missing entry gives "".
     */
    private suspend fun startRecordLog(sn: String) {
        IxtetoLog.i(TAG, "evtalix utm startRecordLog")
        val sdkManager = EvtalixSDKManager.instance
        val startResult = sdkManager.start(getToken(), sn)
        IxtetoLog.i(TAG, "startFlight result: $startResult")

        val firmwareList = getFirmware()
        val aircraftSoftware = firmwareList.firstOrNull { it.componentName == "DEV_UAV" }?.software ?: ""
        val droneType = Utils.getDroneTypeNameFromSn(sn)
        val aircraft = AirMeshAircraft(
            aircraftSoftware, droneType, droneType, getManufacturer()
        )
        val aircraftResult = sdkManager.logAircraftEquipment(aircraft)
        IxtetoLog.d(TAG, "logAircraftEquipment result: $aircraftResult , aircraft :$aircraft")

        // Long display name of the default time zone, taken without daylight saving (the false
        // argument), in the default locale.
        val timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.LONG)
        val rcSoftware = firmwareList.firstOrNull { it.componentName == "DEV_RC" }?.software ?: ""
        val device = AirMeshDevice(
            timeZone,
            "Android",
            "RCPad",
            getManufacturer(),
            "RCPad",
            rcSoftware
        )
        val deviceResult = sdkManager.logDeviceEquipment(device)
        IxtetoLog.d(TAG, "logDeviceEquipment result: $deviceResult , device:$device")

        val batteryInfo = getBatteryInfo()
        val batterySerial = firmwareList.firstOrNull { it.componentName == "DEV_BATTERY" }?.serialNumber ?: ""
        val versionBatterySoftware = firmwareList.firstOrNull { it.componentName == "DEV_BATTERY" }?.software ?: ""
        // The battery serial fills the first and the last field. The cycle count falls back to 0
        // when the battery query failed. The capacity is cut to an Int.
        val battery = AirMeshBattery(
            batterySerial,
            0,
            getDroneState().batteryState.capacity.toInt(),
            batteryInfo?.loopTimes ?: 0,
            getManufacturer(),
            versionBatterySoftware,
            batterySerial
        )
        val batteryResult = sdkManager.logBatteryEquipment(battery)
        IxtetoLog.d(TAG, "logBatteryEquipment result: $batteryResult , battery :$battery")
    }

    /**
     * Turns the callback into a suspend call that yields null on failure. The isActive checks skip
     * resuming after cancellation or a second callback, either of which would throw. There is no
     * timeout, so a callback that never fires keeps the loop suspended until the scope is
     * cancelled.
     */
    private suspend fun getBatteryInfo(): BatteryInfoCmdParams? = suspendCancellableCoroutine { continuation ->
        IxtetoLog.i(TAG, "getBatteryInfo")
        BatteryRequestManager2.getInstance().queryBatteryInfo(object :
                CallbackWithOneParam<BatteryInfoCmdParams> {
            override fun onSuccess(param: BatteryInfoCmdParams) {
                IxtetoLog.i(TAG, "getBatteryInfo success: $param")
                if (continuation.isActive) {
                    continuation.resume(param)
                }
            }
            override fun onFailure(error: IxtetoError) {
                IxtetoLog.i(TAG, "getBatteryInfo error: $error")
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        })
    }

    /**
     * Same bridge as above. A failure yields an empty list, so every componentName lookup in
     * startRecordLog falls back to "".
     */
    private suspend fun getFirmware(): List<FirmwareDeviceInfo.VersionBean> = suspendCancellableCoroutine {
        FirmwareManager.instance().getDeviceFirmwareInfo(object :
                CallbackWithOneParam<List<FirmwareDeviceInfo.VersionBean>> {
            override fun onSuccess(t: List<FirmwareDeviceInfo.VersionBean>) {
                if (it.isActive) {
                    it.resume(t)
                }
            }

            //监听错误信息
            override fun onFailure(error: IxtetoError) {
                if (it.isActive) {
                    it.resume(emptyList())
                }
            }
        })
    }

    /**
     * Sends one telemetry snapshot per recording tick. Each field is read through its own
     * getDroneState call.
     */
    private suspend fun recordLog() {
        val xSpeed: Double
        val ySpeed: Double
        val zSpeed: Double
        getDroneState().localCoordinateInfo.let { coord ->
            xSpeed = coord.xSpeed.toDouble()
            ySpeed = coord.ySpeed.toDouble()
            zSpeed = coord.zSpeed.toDouble()
        }
        val sdkManager = EvtalixSDKManager.instance
        // Horizontal speed is sqrt(x² + y²). For example, x = 3 and y = 4 give 5.0. zSpeed is
        // passed separately.
        val velocity = AirMeshVelocity(
            System.currentTimeMillis(), xSpeed, ySpeed, zSpeed,
            Math.sqrt(xSpeed * xSpeed + ySpeed * ySpeed) * 10 / 10
        )
        sdkManager.logVelocity(velocity)


        // The SDK gets the negated local altitude, so a local altitude of -12.5 is sent as 12.5.
        val position = AirMeshPosition(
            getDroneState().localCoordinateInfo.latitude,
            getDroneState().localCoordinateInfo.longitude,
            getDroneState().gpsInfo.altitude,
            getDroneState().gpsInfo.heightMeanSeaLevel.toDouble(),
            -getDroneState().localCoordinateInfo.altitude.toDouble(),
            System.currentTimeMillis(),
        )
        IxtetoLog.d(TAG, "position :$position")
        sdkManager.logPosition(position)

        val gps = AirMeshGps(getDroneState().gpsInfo.gpsCount, getDroneState().gpsInfo.gpsLevel)
        sdkManager.logGps(gps)

        // A return-to-home record is only sent while the current mode reports go-home.
        if (getDroneState().flyMode.isGoHomeMode) {
            val rth = AirMeshRTH(
                getDroneState().localCoordinateInfo.altitude.toInt(),
                getDroneState().localCoordinateInfo.latitude,
                getDroneState().localCoordinateInfo.longitude,
                ""
            )
            sdkManager.logReturnToHome(rth)
        }

        val compass = AirMeshCompass(getDroneState().attitudeInfo.yaw)
        sdkManager.logCompass(compass)

        val homepoint = AirMeshHomepoint(
            getDroneState().localCoordinateInfo.homeLatitude,
            getDroneState().localCoordinateInfo.homeLongitude
        )
        sdkManager.logHomepoint(homepoint)

        val battery = AirMeshBatteryStatus(
            getDroneState().batteryState.designedCapacity.toInt(),
            getDroneState().batteryState.remainingPercent,
            getDroneState().batteryState.voltage.toInt(),
            getDroneState().batteryState.current.toInt(),
            getDroneState().batteryState.temperature,
            ""
        )
        sdkManager.logBatteryStatus(battery)

        // The user location is sent only when the phone has a fix that passes
        // IxtetoLatLng.checkLegality.
        val phoneGPS = PhoneGPS.getLocation()
        if (phoneGPS != null && IxtetoLatLng.checkLegality(
                phoneGPS.latitude,
                phoneGPS.longitude
            )
        ) {
            sdkManager.updateUserLocation(phoneGPS.latitude, phoneGPS.longitude)
        }
    }

    /**
     * Used for a change of aircraft and for the offline timeout. It leaves isRecording alone, so
     * the loop keeps polling. Clearing recordDrone lets the next serial be taken on without
     * another stop.
     */
    private suspend fun stop() {
        disconnectTimeOut = 0
        val result = EvtalixSDKManager.instance.stop()
        IxtetoLog.i(TAG, "evtalix utm stopRecordLog :$result")
        lastFlightMode = FlyMode.UNKNOWN
        recordStatus = STATUS_INIT
        recordDrone = null
    }

    /**
     * Resets the session state first. The SDK stop is launched with NonCancellable as its parent
     * job, so cancelling the scope below does not cut it off. If startUpload never ran, the scope
     * is null and no stop call is made.
     */
    override fun stopUpload() {
        recordDrone = null
        lastFlightMode = FlyMode.UNKNOWN
        recordStatus = STATUS_INIT
        scope?.launch(NonCancellable) {
            val result = EvtalixSDKManager.instance.stop()
            IxtetoLog.i(TAG, "evtalix utm stopRecordLog :$result")
        }
        // Clearing the flag and cancelling the scope ends the loop, and cancellation also
        // interrupts its pending delay.
        isRecording = false
        recordJob?.cancel()
        try {
            scope?.cancel()
        } catch (e: Exception) {
        }
    }

    private fun getManufacturer(): String = "Acme Aircraft"

}
