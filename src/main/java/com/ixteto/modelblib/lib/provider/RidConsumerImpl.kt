/*
 * Adapts the Remote ID consumer interface to the RemoteIdManager and FirmwareManager callback
 * APIs, so callers can await each device operation. Every suspend method wraps one callback call
 * in suspendCancellableCoroutine: success resumes the caller with a value, and failure resumes it
 * with an Exception. Region-dependent arguments come from CountryManager checks. Japan drone ids
 * and data blocks are read from the "setting_config" SharedPreferences store, keyed by the serial
 * number passed in. The non-suspend getters read app, connection and country state directly.
 */
package com.ixteto.modelblib.lib.provider

import android.text.TextUtils
import com.ixteto.IxtetoNet2.aircraft.firmware.FirmwareManager
import com.ixteto.IxtetoNet2.aircraft.firmware.bean.FirmwareDeviceInfo
import com.ixteto.IxtetoNet2.rid.RemoteIdManager
import com.ixteto.IxtetoNet2.rid.data.RemoteIdMarketRegion
import com.ixteto.IxtetoNet2.rid.data.RemoteIdUAVId
import com.ixteto.common.CallbackWithOneParam
import com.ixteto.common.error.IxtetoError
import com.ixteto.common.flycontroller.FlyMode
import com.ixteto.modelblib.AppInfoManager
import com.ixteto.modelblib.lib.CountryManager
import com.ixteto.modelblib.lib.presenter.base.PresenterManager
import com.ixteto.modelblib.util.SharedPreferencesStore
import com.ixteto.util.log.IxtetoLog
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RidConsumerImpl : RidConsumer {

    /**
     * These are the two values passed as the verify-status argument of setRIDEnable.
     */
    private val fscStatusLock = 1
    private val fscStatusUnlock = 0

    override fun isEnableRidFunction() = AppInfoManager.isEnableRemoteId()

    override suspend fun setRidEnable(isEnable: Boolean, isRidNormal: Boolean) =
        suspendCancellableCoroutine<Unit> {

            val flyMode = PresenterManager.instance().applicationState.flyMode
            // Lock is chosen only in the US when isRidNormal is false and the fly mode is DISARM.
            // Example: US, not normal, DISARM gives 1; the same case while armed gives 0; any
            // non-US country gives 0.
            val fscStatus = if (CountryManager.isUS()) {
                if (!isRidNormal && flyMode == FlyMode.DISARM) fscStatusLock else fscStatusUnlock
            } else {
                fscStatusUnlock
            }
            IxtetoLog.debug_i("RidProviderImpl", "set rid switch : $isEnable , verifyStatus : $fscStatus")
            RemoteIdManager.getInstance().setRIDEnable(isEnable, fscStatus, 1, 1, 6, 1, object : CallbackWithOneParam<Boolean> {
                override fun onSuccess(data: Boolean?) {
                    IxtetoLog.debug_i("RidProviderImpl", "set rid switch success $data")
                    // The isActive check skips resuming a continuation that has already been
                    // cancelled. Each callback in this class uses the same guard.
                    if (it.isActive) it.resume(Unit)
                }

                override fun onFailure(error: IxtetoError?) {
                    if (it.isActive) it.resumeWithException(Exception("set rid switch error  $error"))
                }
            })
        }

    override suspend fun setFlyerId(flyerId: String?) = suspendCancellableCoroutine<Unit> {
        var id = flyerId
        // Only the text before the first hyphen is kept, so "ABC-12-X" becomes "ABC". A null or
        // empty id is passed through unchanged.
        if (!id.isNullOrEmpty() && id.contains("-")) {
            id = id.split("-")[0]
        }

        val flyerIdType = when {
            CountryManager.isEU() -> 3
            CountryManager.isJapan() -> 4
            // Branch order matters. EU and Japan are matched first, then every remaining country
            // that is not China gets 2. Only China falls through to 1.
            CountryManager.isUS() || !CountryManager.isChina() -> 2
            else -> 1
        }
        IxtetoLog.debug_i("RidProviderImpl", "set rid -> set flyer id : $id , type : $flyerIdType")
        RemoteIdManager.getInstance().setupOperatorId(flyerIdType, id, object : CallbackWithOneParam<Boolean> {
            override fun onSuccess(data: Boolean?) {
                IxtetoLog.debug_i("RidProviderImpl", "set flyer id success : $data")
                if (it.isActive) it.resume(Unit)
            }

            override fun onFailure(error: IxtetoError?) {
                if (it.isActive) it.resumeWithException(Exception("set flyer id error"))
            }
        })
    }

    override suspend fun getDroneSn(): String? = tryGetDroneSn()

    /**
     * Asks for the "DEV_UAV" component and resumes with its serial number. The result is null when
     * the callback delivers null data or a null serialNumber.
     */
    private suspend fun tryGetDroneSn() = suspendCancellableCoroutine<String?> {
        FirmwareManager.instance().getComponentInfo("DEV_UAV", object : CallbackWithOneParam<FirmwareDeviceInfo.VersionBean> {
            override fun onSuccess(data: FirmwareDeviceInfo.VersionBean?) {
                IxtetoLog.debug_i("RidProviderImpl", "获取飞机序列号返回  : $data")
                if (it.isActive) it.resume(data?.serialNumber)
            }

            override fun onFailure(error: IxtetoError) {
                IxtetoLog.debug_i("RidProviderImpl", "获取飞机序列号失败 : $error")
                if (it.isActive) it.resumeWithException(Exception("get drone sn error"))
            }
        })
    }

    override suspend fun setDroneId(sn: String?) = suspendCancellableCoroutine<Unit> {
        var droneId = sn
        // Both region enums use the same order of checks, and an unmatched country falls back to
        // US in each.
        val marketRegion = when {
            CountryManager.isJapan() -> RemoteIdMarketRegion.JP
            CountryManager.isUS() -> RemoteIdMarketRegion.US
            CountryManager.isEU() -> RemoteIdMarketRegion.EU
            CountryManager.isChina() -> RemoteIdMarketRegion.CHINA
            else -> RemoteIdMarketRegion.US
        }
        val uavRegion = when {
            CountryManager.isJapan() -> RemoteIdUAVId.JP
            CountryManager.isUS() -> RemoteIdUAVId.US
            CountryManager.isEU() -> RemoteIdUAVId.EU
            CountryManager.isChina() -> RemoteIdUAVId.CHINA
            else -> RemoteIdUAVId.US
        }
        // In Japan the serial number is not sent itself. It only forms the lookup key, and the
        // stored value is sent instead. A missing entry becomes an empty string, and a null sn
        // makes the key end in "null" through string templating.
        if (CountryManager.isJapan()) {
            droneId = SharedPreferencesStore.getString("setting_config", "SP_KEY_JP_DRONE_ID$droneId", "") ?: ""
        }
        IxtetoLog.debug_i("RidProviderImpl", "set rid  -> set drone id > market: $marketRegion , region : $uavRegion , droneId: $droneId")
        RemoteIdManager.getInstance().setupUAVId(marketRegion, uavRegion, droneId, object : CallbackWithOneParam<Boolean> {
            override fun onSuccess(data: Boolean?) {
                IxtetoLog.debug_i("RidProviderImpl", "set drone id success : $data")
                if (it.isActive) it.resume(Unit)
            }

            override fun onFailure(error: IxtetoError?) {
                if (it.isActive) it.resumeWithException(Exception("set drone id error"))
            }
        })
    }

    override suspend fun setDataBlock(sn: String?) = suspendCancellableCoroutine<Unit> {
        // A null sn is appended as the text "null", so the key is still a valid string.
        val blockKey = "SP_KEY_JP_DATA_BLOCK" + sn
        val dataBlock = SharedPreferencesStore.getString("setting_config", blockKey, "") ?: ""
        IxtetoLog.debug_i("RidProviderImpl", "set data block : $dataBlock")
        // The type is 1 when no block is stored and 0 otherwise. The possibly empty string is sent
        // in both cases.
        val dataBlockType = if (TextUtils.isEmpty(dataBlock)) 1 else 0
        RemoteIdManager.getInstance().setRidDataBlock(dataBlockType, dataBlock, object : CallbackWithOneParam<Boolean> {
            override fun onSuccess(data: Boolean?) {
                IxtetoLog.debug_i("RidProviderImpl", "set data block success : $data")
                if (it.isActive) it.resume(Unit)
            }

            override fun onFailure(error: IxtetoError?) {
                if (it.isActive) it.resumeWithException(Exception("set data block error"))
            }
        })

    }

    /**
     * Returns the stored pilot id, with an empty string as the default.
     */
    override fun getFlyerId() = SharedPreferencesStore.getString("setting_config", "SP_PILOT_ID", "")

    override fun isConnect() = PresenterManager.instance().isConnected

    override fun getCurrentCountry() = CountryManager.getCurrentCountry()

    /**
     * Only the EU check decides this. Japan and the US also set a flyer id type in setFlyerId, but
     * they are not counted here.
     */
    override fun isNeedSetFlyerId(): Boolean = CountryManager.isEU()

}
