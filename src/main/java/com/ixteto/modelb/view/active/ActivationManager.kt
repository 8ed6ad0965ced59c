/*
 * Runs the activation and registration check for a connected aircraft. A check message is posted
 * to a private HandlerThread when the connection comes up. That check reads the serial, then
 * branches on the heartbeat's activation flag: an inactive aircraft goes to the country selection
 * screen or to a server query that activates the firmware. An active aircraft goes on to the UOM
 * check. Retries go through sendCheckDroneActiveAndUOMMsg, which replaces any pending check, and
 * UI work is posted to the main dispatcher through scope. init must run first, because until then
 * handler is null and every scheduling call does nothing.
 */
package com.ixteto.modelb.view.active

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.content.Intent
import android.text.TextUtils

import com.ixteto.IxtetoNet2.aircraft.firmware.FirmwareManager
import com.ixteto.IxtetoNet2.aircraft.firmware.bean.FirmwareDeviceInfo
import com.ixteto.IxtetoNet2.aircraft.flycontroller.AircraftHeatBeatManager2
import com.ixteto.IxtetoNet2.aircraft.flycontroller.FlyControllerManager2
import com.ixteto.common.CallbackWithOneParam
import com.ixteto.common.error.IxtetoError
import com.ixteto.common.flycontroller.ARMWarning
import com.ixteto.common.flycontroller.FlyMode
import com.ixteto.flyzone.FlyZoneManager
import com.ixteto.modelb.R
import com.ixteto.modelb.band.BandModeManager
import com.ixteto.modelb.util.ToastUtils
import com.ixteto.modelb.util.activity.AppActivityManager
import com.ixteto.modelb.widget.Dialog.NoticeDialog
import com.ixteto.modelblib.AppInfoManager
import com.ixteto.modelblib.lib.CountryManager
import com.ixteto.modelblib.lib.presenter.base.PresenterManager
import com.ixteto.modelblib.util.ResourcesUtils
import com.ixteto.modelblib.util.StringUtils
import com.ixteto.modelblib.view.dialog.CommonTwoButtonDialog
import com.ixteto.sdk10.IxtetoCommunity.IxtetoCommunityManager
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityRequest
import com.ixteto.tools.network.NetworkUtils
import com.ixteto.util.log.IxtetoLog

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ActivationManager : Handler.Callback {
    private val TAG = ActivationManager::class.java.simpleName
    /**
     * Message `what` value that marks the check message; the scheduler, the remover and
     * handleMessage all key on it.
     */
    private val checkDroneActiveAndUOM = 10086
    /**
     * Null until init; every use goes through `?.`, so scheduling before init is silently dropped.
     */
    private var handler: Handler? = null
    /**
     * Kept so showUOMDialog can skip building a second dialog while one is still showing.
     */
    private var uomDialog: CommonTwoButtonDialog? = null
    private var notificationDialog: NoticeDialog? = null

    /**
     * Work here runs on the Default dispatcher; each callback that touches UI relaunches on
     * Dispatchers.Main.
     */
    private var scope = CoroutineScope(Dispatchers.Default)

    //最后获取的sn
    @JvmField
    var curSn = ""
    /**
     * Written by the heartbeat listener and cleared on disconnect; checkUOMEnableState postpones
     * its check while this is true.
     */
    private var isDroneFlying = false
    /**
     * Atomic so the connect listener can act only on the false-to-true transition, and repeated
     * connect notifications don't restart the check chain.
     */
    private val isDroneConnect = AtomicBoolean(false)
    /**
     * Derived from each heartbeat; it stays false after a disconnect until the next heartbeat
     * arrives.
     */
    private var isDroneActive = false
    /**
     * Timestamp of the last logged heartbeat, used only to throttle that log to one line per 2000
     * ms.
     */
    private var curHeartTime = 0L
    /**
     * Failure counters that are never reset here; failures 1 and 2 give counts below 3 and the
     * short message, and from the third failure on the "_more" message is chosen.
     */
    private var activeDroneErrorTime = 0
    private var activeServiceErrorTime = 0
    private var retryGetSnTime = 0
    fun init() {
        IxtetoLog.debug_i(TAG, "init ~~ isSupportUom=${AppInfoManager.isSupportUOM()}")

        // The check and its delayed retries run on this thread's looper, so slow SDK and network
        // calls stay off the main thread.
        val thread = HandlerThread(TAG)


        thread.start()
        handler = Handler(thread.looper, this)

        PresenterManager.instance().addOnDroneConnectChangeListener {
            IxtetoLog.debug_i(TAG, "drone status is changed: ~~ isConnect=$it")
            // A disconnect clears both flags and drops every pending message, including delayed
            // retries, so no check fires for an absent aircraft.
            if (!it) {
                isDroneConnect.set(false)
                isDroneActive = false
                removeAllMsg()
                isDroneFlying = false
                BandModeManager.onDisConnect()
            } else {
                // Only a real transition schedules the first check, 1 ms later, on the handler
                // thread.
                if (!isDroneConnect.get()) {
                    isDroneConnect.set(true)
                    sendCheckDroneActiveAndUOMMsg(1)

                    BandModeManager.startCheckBandMode(1, true)
                }
            }
        }

        AircraftHeatBeatManager2.getInstance().addIIxtetoHeartBeatListener(TAG) { status, info ->
            if (System.currentTimeMillis() - curHeartTime > 2000) {
                curHeartTime = System.currentTimeMillis()
                IxtetoLog.debug_i(
                    "IxtetoHeart",
                    "Heart -> status=$status armErrorCode=${info.armErrorCode}  info=$info "
                )
            }
            // The aircraft counts as active unless the heartbeat reports FIRMWARE_NOT_ACTIVATE,
            // and as flying whenever the fly mode is anything but DISARM.
            isDroneActive = info.armErrorCode != ARMWarning.FIRMWARE_NOT_ACTIVATE
            isDroneFlying = info.flyMode != FlyMode.DISARM
        }
    }

    /**
     * Entry point of each scheduled check. If the aircraft is disconnected it cancels everything
     * and stops; an empty serial reschedules the check every 3000 ms for as long as the connection
     * lasts.
     */
    private fun checkDroneActiveAndUOM() {
        IxtetoLog.debug_i(TAG, "checkDroneActiveAndUOM -> isDroneActive=$isDroneActive isDroneConnect=${isDroneConnect.get()}")
        if (!isDroneConnect.get()) {
            removeAllMsg()
            return
        }
        getDroneSn(object : DroneSnCallback {
            override fun onResult(sn: String) {
                if (!TextUtils.isEmpty(sn)) {
                    retryGetSnTime = 0
                    checkActiveStatus()
                } else {
                    IxtetoLog.debug_i(TAG, "checkDroneActiveAndUOM -> sn is empty, retry ~~")
                    sendCheckDroneActiveAndUOMMsg(3000)
                }
            }
        })


    }

    /**
     * Decision step after a serial is known: inactive with no network opens country selection,
     * inactive with network asks the server, and active goes to the UOM check. The no-network
     * branch schedules no retry.
     */
    private fun checkActiveStatus() {
        IxtetoLog.debug_i(TAG, "checkActiveStatus -> isConnectNetwork=${NetworkUtils.isConnectNetwork()} isDroneActive=$isDroneActive")
        if (!isDroneActive) {
            if (!NetworkUtils.isConnectNetwork()) {
                IxtetoLog.debug_i(TAG, "checkActiveStatus -> 检查服务器激活状态，没网络，要重试 ~~")
                jumpToSelectCountry()
            } else {
                // Clears any open notice dialog before the server query starts.
                notificationDialog?.dismiss()
                checkDroneActiveService()
            }
        } else {
            checkUOMEnableState()
        }
    }

    /**
     * When no UOM check is needed, writes 1 to the aircraft. Otherwise, while flying, the check is
     * retried every 30000 ms. With no network the state is read from the aircraft; with network it
     * comes from the server. The dialog is shown only when the result is false.
     */
    private fun checkUOMEnableState() {
        IxtetoLog.debug_i(TAG, "checkUOMEnableState -> ")
        if (isNeedCheckUOM()) {
            if (isDroneFlying) {
                IxtetoLog.debug_i(TAG, "checkUOMEnableState -> 飞机正在飞，等会再查")
                sendCheckDroneActiveAndUOMMsg(30000)
                return
            }
            if (!NetworkUtils.isConnectNetwork()) {
                getDroneUOMState(object : UomCallback {
                    override fun onResult(enable: Boolean) {
                        if (!enable) {
                            showUOMDialog()
                        }
                    }
                })
            } else {
                queryUOMState(object : UomCallback {
                    override fun onResult(enable: Boolean) {
                        if (!enable) {
                            showUOMDialog()
                        }
                    }
                })
            }
        } else {
            setDroneUOMState(1)
        }
    }

    /**
     * A value of 1 counts as enabled. Null, any other value, or a failure all report false, so a
     * failed read still leads to the dialog. When disconnected the callback is never called.
     */
    private fun getDroneUOMState(callback: UomCallback? = null) {
        IxtetoLog.debug_i(TAG, "getDroneUOMState -> ")
        if (!isDroneConnect.get()) {
            IxtetoLog.i(TAG, "getDroneUOMState -> drone is disconnect")
            return
        }

        // This callback fires on whatever thread the SDK uses; unlike setDroneUOMState, the result
        // is not moved to Main.
        FlyControllerManager2.getInstance().getDroneUOMState(object : CallbackWithOneParam<Float> {
            override fun onSuccess(p0: Float?) {
                IxtetoLog.debug_i(TAG, "getDroneUOMState -> onSuccess data=$p0 ")
                callback?.onResult(p0?.toInt() == 1)

            }

            override fun onFailure(p0: IxtetoError?) {
                IxtetoLog.debug_i(TAG, "getDroneUOMState -> onFailure error=$p0 ")
                callback?.onResult(false)
            }
        })
    }

    /**
     * Writes 1 or 0 to the aircraft. On success the callback receives, on Main, whether the
     * returned value equals 1. On failure or disconnect the callback is not called.
     */
    fun setDroneUOMState(status: Int, callback: UomCallback? = null) {
        com.ixteto.log.IxtetoLog.i(TAG, "setDroneUOMState -> status=$status ")
        if (!isDroneConnect.get()) {
            IxtetoLog.debug_i(TAG, "setDroneUOMState -> drone is disconnect")
            return
        }

        FlyControllerManager2.getInstance().setDroneUOMState(status, object : CallbackWithOneParam<Float> {
            override fun onSuccess(p0: Float?) {
                scope.launch(Dispatchers.Main) {
                    callback?.onResult(p0?.toInt() == 1)

                }
                IxtetoLog.debug_i(TAG, "setDroneUOMState -> onSuccess data=$p0 ")
            }

            override fun onFailure(p0: IxtetoError?) {
                IxtetoLog.debug_i(TAG, "setDroneUOMState -> onFailure error=$p0 ")
            }
        })
    }

    /**
     * Queries the server with the last read serial. A failure message containing "active error"
     * opens country selection; any other failure shows a toast and retries after 20000 ms.
     */
    private fun checkDroneActiveService() {
        IxtetoLog.debug_i(TAG, "checkDroneActiveService -> curSn=$curSn")
        IxtetoCommunityManager.instance().doGetActiveStatus(curSn, object : IxtetoCommunityRequest.IGetActiveStateListener {
            override fun onFailure(p0: String) {
                IxtetoLog.debug_i(TAG, "checkDroneActiveService -> onFailure $p0")
                if (p0.contains("active error")) {

                    jumpToSelectCountry()

                } else {
                    scope.launch(Dispatchers.Main) {
                        ToastUtils.showToast(ResourcesUtils.getString(R.string.common_text_query_http_activation_status_failed))
                    }
                    sendCheckDroneActiveAndUOMMsg(20000)
                }
            }

            override fun onSuccess() {
                IxtetoLog.debug_i(TAG, "checkDroneActiveService -> onSuccess ")
                // Starts firmware activation without a callback and moves straight to the UOM
                // check, without waiting for activation to finish.
                activeDrone(true)
                checkUOMEnableState()
            }

        })
    }

    /**
     * Runs on Main; if no activity is on top, nothing is opened.
     */
    fun jumpToSelectCountry() {
        IxtetoLog.debug_i(TAG, "jumpToSelectCountry ->  ")
        scope.launch(Dispatchers.Main) {
            AppActivityManager.INSTANCE.topActiveActivity()?.let {
                val intent = Intent(it, ActiveCountryActivity::class.java)
                it.startActivity(intent)
            }
        }
    }


    private fun getDroneSn(callback: DroneSnCallback? = null) {
        IxtetoLog.debug_i(TAG, "getDroneSn -> ")
        // Reads the "DEV_UAV" component info. A non-empty serial is stored in curSn and in the
        // application state before the callback runs.
        FirmwareManager.instance().getComponentInfo("DEV_UAV", object : CallbackWithOneParam<FirmwareDeviceInfo.VersionBean> {
            override fun onFailure(p0: IxtetoError) {
                IxtetoLog.debug_i(TAG, "getDroneSn -> onFailure=$p0")
                callback?.onResult("")
            }

            override fun onSuccess(p0: FirmwareDeviceInfo.VersionBean?) {
                IxtetoLog.e(TAG, "getDroneSn -> onSuccess data=$p0")
                if (p0 != null && !TextUtils.isEmpty(p0.serialNumber)) {
                    curSn = p0.serialNumber
                    PresenterManager.instance().getApplicationState().productSn = curSn
                    callback?.onResult(curSn)
                } else {
                    // A missing serial reports an empty string, but curSn keeps whatever was
                    // stored before.
                    callback?.onResult("")
                }
            }
        })
    }

    /**
     * Activating login server
     */
    fun activeDroneService(countryCode: String, callback: ActiveCallBack, autoErrorTips: Boolean? = true) {
        // Sends curSn, an empty second argument and the country code. A failure bumps the counter
        // and reports false with a string resource on Main; a toast is shown only when
        // autoErrorTips is exactly true, so null suppresses it. On success the fly zone is
        // reloaded and the caller's callback is handed on to activeDrone, so the caller hears the
        // firmware result.
        IxtetoLog.debug_i(TAG, "activeDroneService ->sn :$curSn , country code :$countryCode")
        IxtetoCommunityManager.instance().doActiveAircraft(curSn, "", countryCode, object : IxtetoCommunityRequest.IGetActiveStateListener {
            override fun onFailure(p0: String) {

                activeServiceErrorTime++
                IxtetoLog.debug_i(TAG, "activeDroneService -> onFailure=$p0 activeServiceErrorTime=$activeServiceErrorTime")
                scope.launch(Dispatchers.Main) {
                    val tips = if (activeServiceErrorTime < 3) R.string.active_server_update_error else R.string.active_server_update_error_more
                    callback.onActiveResult(false, tips)
                    if (autoErrorTips == true) {
                        ToastUtils.showToast(ResourcesUtils.getString(tips))
                    }
                }
            }

            override fun onSuccess() {
                IxtetoLog.debug_i(TAG, "activeDroneService -> onSuccess")
                FlyZoneManager.instance.reloadFlyZone()
                activeDrone(true, callback, autoErrorTips)
            }

        })
    }

    /**
     * ※这个方法激活和取消激活都有用到
     * Activating Firmware
     */
    fun activeDrone(active: Boolean, callback: ActiveCallBack? = null, autoErrorTips: Boolean? = true) {
        IxtetoLog.debug_i(TAG, "activeDrone -> ")

        // Sends 1 to activate and 0 to deactivate. On success the callback receives the returned
        // flag (null becomes false) and -1 in place of a string resource; on failure the counter
        // picks the message, as in activeDroneService.
        FlyControllerManager2.getInstance().setActivateState(if (active) 1 else 0, object : CallbackWithOneParam<Boolean> {
            override fun onFailure(p0: IxtetoError) {
                activeDroneErrorTime++
                com.ixteto.log.IxtetoLog.i(TAG, "activeDrone -> onFailure error=$p0 activeDroneErrorTime=$activeDroneErrorTime")
                val tips = if (activeDroneErrorTime < 3) R.string.active_firmware_failed else R.string.active_firmware_failed_more
                scope.launch(Dispatchers.Main) {
                    callback?.onActiveResult(false, tips)
                    if (autoErrorTips == true) {
                        ToastUtils.showToast(ResourcesUtils.getString(tips))
                    }

                }
            }

            override fun onSuccess(p0: Boolean?) {
                IxtetoLog.debug_i(TAG, "activeDrone -> onSuccess data=$p0")
                scope.launch(Dispatchers.Main) {
                    callback?.onActiveResult(p0 ?: false, -1)
                }
            }

        })
    }

    fun queryUOMState(callback: UomCallback) {
        // The server lookup uses the formatted serial, while the logs keep the raw one for
        // comparison.
        val fixSn = StringUtils.formatSN(curSn)
        IxtetoLog.debug_i(TAG, "queryUOMState -> sn=$curSn fixSn=$fixSn")
        IxtetoCommunityManager.instance().doGetUOMState(fixSn, object : IxtetoCommunityRequest.IGetUOMListener {
            override fun onFailure(msg: String?) {
                IxtetoLog.debug_i(TAG, "queryUOMState -> onFailure msg=$msg")
                // The failure result is delivered on the SDK's thread, not on Main.
                callback.onResult(false)
            }

            override fun onSuccess(enable: Boolean) {
                IxtetoLog.debug_i(TAG, "queryUOMState -> onSuccess enable=$enable")
                // The server's answer is also written to the aircraft, so a later offline check
                // reads the same value from the aircraft.
                setDroneUOMState(if (enable) 1 else 0)
                scope.launch(Dispatchers.Main) {
                    callback.onResult(enable)
                }
            }
        })
    }

    /**
     * Builds the dialog on Main over the top activity, doing nothing if there is none or if a
     * dialog is already showing.
     */
    fun showUOMDialog() {
        IxtetoLog.debug_i(TAG, "showUOMDialog -> ")
        scope.launch(Dispatchers.Main) {
            AppActivityManager.INSTANCE.topActiveActivity()?.let {
                if (uomDialog?.isShowing == true) {
                    return@launch
                }

                uomDialog = CommonTwoButtonDialog(it)
                uomDialog?.setTitle(it.getString(R.string.common_text_drone_real_name_registration))
                uomDialog?.setMessage(it.getString(R.string.common_text_drone_real_name_registration_tip))
                uomDialog?.setLeftBtnStr(it.getString(R.string.common_text_cancel))
                uomDialog?.setRightBtnStr(it.getString(R.string.common_text_go_and_register))
                // With auto-dismiss off, pressing the right button without a network shows a toast
                // and leaves the dialog open; each button dismisses the dialog explicitly.
                uomDialog?.setAutoDismiss(false)
                uomDialog?.setRightBtnStrColor(it.resources.getColor(R.color.blue_text))

                uomDialog?.setLeftBtnListener {
                    uomDialog?.dismiss()
                }
                uomDialog?.setRightBtnListener {
                    if (!NetworkUtils.isConnectNetwork()) {
                        ToastUtils.showToast(ResourcesUtils.getString(R.string.active_no_network))
                    } else {
                        //跳转到UOM注册页面
                        IxtetoLog.debug_i(TAG, "showUOMDialog -> jump to UOM")
                        val intent = Intent(it, UOMActivity::class.java)
                        it.startActivity(intent)
                        uomDialog?.dismiss()
                    }
                }
                uomDialog?.show()
            }

        }
    }

    /**
     * Returns the same value as the curSn field, empty until a serial has been read.
     */
    fun getCurSn(): String {
        return curSn
    }


    /**
     * 是否需要检查用户登记（实名惯例）
     */
    fun isNeedCheckUOM(): Boolean {
        // The country code is compared case-insensitively; the check is needed only when the code
        // is "CN" and UOM support is enabled.
        val isInChina = CountryManager.getCurrentCountry().equals("CN", true)
        IxtetoLog.debug_i(TAG, "isNeedCheckUOM -> isInChina=$isInChina isSupportUOM=${AppInfoManager.isSupportUOM()}")
        return isInChina && AppInfoManager.isSupportUOM()
    }

    /**
     * Returns true for every message, so messages with any other `what` are consumed without
     * action.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == checkDroneActiveAndUOM) {
            checkDroneActiveAndUOM()
        }
        return true
    }

    private fun sendCheckDroneActiveAndUOMMsg(time: Long) {
        // Removing first means at most one check is pending, and a later call replaces the earlier
        // delay; for example, a 30000 ms retry is dropped if a 1 ms check is scheduled after it.
        handler?.removeMessages(checkDroneActiveAndUOM)
        handler?.sendEmptyMessageDelayed(checkDroneActiveAndUOM, time)
    }

    private fun removeAllMsg() {
        // A null token removes every message and callback on this handler, not only check
        // messages.
        handler?.removeCallbacksAndMessages(null)
    }

    fun isDroneConnect(): Boolean {
        return isDroneConnect.get()
    }

    fun isDroneActive(): Boolean {
        return isDroneActive
    }

}
