/*
 * Sends new flight records to one selected third-party platform and keeps that platform uploading.
 * init stores the Application, registers a connectivity callback that feeds a StateFlow, then on
 * an IO scope restores the saved auth config, starts that platform's upload and restarts it each
 * time the flow reports true. auth replaces the active platform only after the new one
 * authenticates, and saves its credentials. cancelAuth clears the selection. addNewRecord stores
 * the record in the local database and passes it, with its new id, to the active platform. init
 * must run first, because auth needs mContext and addNewRecord needs scope.
 */
package com.ixteto.trf

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import com.ixteto.log.IxtetoLog
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.FlightRecordSyncEntity
import com.ixteto.modelblib.lib.domain.core.database.newMission.manager.DataBaseManager
import com.ixteto.trf.ThirdPlatform.AIR_DATA
import com.ixteto.trf.ThirdPlatform.EVTALIX
import com.ixteto.trf.ThirdPlatform.EVTALIX_UTM
import com.ixteto.trf.ThirdPlatform.DRONE_LOG_BOOK
import com.ixteto.trf.ThirdPlatform.UNKNOWN
import com.ixteto.trf.bean.ThirdAuthConfig
import com.ixteto.trf.bean.ThirdError
import com.ixteto.trf.interfaces.IThirdPlatform
import com.ixteto.trf.interfaces.IThirdRecordManager
import com.ixteto.trf.platform.EvtalixUTMPlatform
import com.ixteto.trf.platform.NonePlatform
import com.ixteto.trf.utils.NetWorksUtils
import com.ixteto.trf.utils.PlatformInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect

class ThirdRecordManager private constructor() : IThirdRecordManager {
    companion object {
        @JvmStatic
        val instance: IThirdRecordManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ThirdRecordManager()
        }
    }

    /**
     * Set only by init; while it is null, auth returns Error(-1).
     */
    private var mContext :Application? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * True while the callback tracks at least one network with the internet capability. StateFlow
     * ignores a value equal to the current one, so a second network appearing while one is up does
     * not trigger another startUpload.
     */
    private val isNetworkAvailable = MutableStateFlow(false)

    /**
     * Created in init; before that, scope?.launch in addNewRecord silently does nothing.
     */
    private var scope: CoroutineScope? = null
    /**
     * Written by the restore coroutine in init, by auth and by cancelAuth; addNewRecord reads it
     * both before and inside its coroutine.
     */
    private var mThirdPlatform : IThirdPlatform? = null


    override fun init(context: Application) {
        IxtetoLog.i("ThirdRecord", "init third record")
        mContext = context
        registerNetworkCallback(context)

        scope = CoroutineScope(Dispatchers.IO)
        // The handler logs any failure while restoring the config or collecting, so it never
        // reaches the default uncaught handler.
        scope?.launch(Dispatchers.IO + CoroutineName("ThirdRecord") + CoroutineExceptionHandler { _, exception ->
            IxtetoLog.i("ThirdRecord", "init third record error: ${Log.getStackTraceString(exception)}")
        }) {
            val authConfig = getAuthConfig()
            IxtetoLog.i("ThirdRecord", "init third record config: $authConfig")
            // A null config means no saved selection, an unlisted platform or a missing
            // credential; no platform is started, but the network collection below still runs.
            if (authConfig != null &&  authConfig.platform != UNKNOWN){
                mThirdPlatform = ThirdPlatform.getPlatform(authConfig.platform)
                mThirdPlatform?.init(context)
                mThirdPlatform?.startUpload()
            }
            // collect never returns, so this coroutine lives as long as the scope. StateFlow hands
            // over its current value first, so when the network is already up, startUpload runs
            // again right after the call above.
            isNetworkAvailable.collect {
                IxtetoLog.i("ThirdRecord", "network available: $it , platform: $mThirdPlatform")
                if (it){
                    mThirdPlatform?.startUpload()
                }
            }
        }
    }

    /**
     * Returns Error(-1) before init, Error(-2) when there is no internet, Error(-1) for UNKNOWN or
     * a NonePlatform lookup, and otherwise the platform's own auth result.
     */
    override suspend fun auth(config: ThirdAuthConfig): ThirdError {
        IxtetoLog.i("ThirdRecord", "auth third record config: $config")
        if (mContext == null){
            return thirdError(-1, "must be init first")
        }
        if (!NetWorksUtils.isInternetAvailable(mContext!!)){
            return thirdError(-2, "network error")
        }

        //check platform auth config
        if (config.platform == UNKNOWN) {
            return thirdError(-1, "unknown platform")
        }else{
            val thirdPlatform = ThirdPlatform.getPlatform(config.platform)
            if (thirdPlatform is NonePlatform){
                return thirdError(-1, "unknown platform")
            }else{
                thirdPlatform.init(mContext!!)
                //先取消原平台
                mThirdPlatform?.stopUpload()
                mThirdPlatform = null
                //校验是否能上传
                val authError = thirdPlatform.auth(config)
                // Credentials are saved and upload is started only on success, so a rejected
                // config never replaces the stored one.
                if (authError == ThirdError.Success){
                    //保存当前认证信息，并且启动上传
                    saveAuthConfig(config)
                    mThirdPlatform = thirdPlatform
                    thirdPlatform.startUpload()
                }
                return authError
            }
        }
    }

    private fun thirdError(code: Int, msg: String): ThirdError {
        IxtetoLog.i("ThirdRecord", "third error code: $code, msg: $msg")
        return ThirdError.Error(code, msg)
    }

    /**
     * Always stores the selection. DRONE_LOG_BOOK also stores account, password and private URL;
     * the other listed platforms store a token; any other platform stores only the selection.
     */
    private fun saveAuthConfig(config: ThirdAuthConfig) {
        PlatformInfo.setSelectPlatform(config.platform)
        when(config.platform){
            AIR_DATA -> PlatformInfo.setAirDataToken(config.token)
            DRONE_LOG_BOOK -> PlatformInfo.setDroneLogBookAcc(config.account,config.password,config.privateUrl)
            EVTALIX -> PlatformInfo.setEvtalixToken(config.token)
            EVTALIX_UTM -> PlatformInfo.setEvtalixUtmToken(config.token)
            else ->{}
        }
    }

    /**
     * Rebuilds the config from PlatformInfo for the saved selection. For example, AIR_DATA with an
     * empty token gives null. DRONE_LOG_BOOK needs both an account and a password, but its service
     * address may be empty.
     */
    private fun getAuthConfig(): ThirdAuthConfig?{
        val selectPlatform = PlatformInfo.getSelectPlatform()

        if (selectPlatform == UNKNOWN){
            return null
        }
        when(selectPlatform){
            AIR_DATA -> {
                val airDataToken = PlatformInfo.getAirDataToken()
                return if (airDataToken.isNullOrEmpty()){
                    null
                }else{
                    ThirdAuthConfig.Builder().platform(AIR_DATA).token(airDataToken).build()
                }
            }
            DRONE_LOG_BOOK -> {
                val droneLogBookAccount = PlatformInfo.getDroneLogBookAccount()
                val droneLogBookDesPsw = PlatformInfo.getDroneLogBookDesPsw()
                val droneLogBookServiceAddress = PlatformInfo.getDroneLogBookServiceAddress()

                return if (droneLogBookAccount.isNullOrEmpty() || droneLogBookDesPsw.isNullOrEmpty()){
                    null
                }else{
                    ThirdAuthConfig.Builder()
                        .platform(DRONE_LOG_BOOK)
                        .account(droneLogBookAccount)
                        .password(droneLogBookDesPsw)
                        .privateUrl(droneLogBookServiceAddress)
                        .build()
                }
            }
            EVTALIX -> {
                val evtalixToken = PlatformInfo.getEvtalixToken()
                return if (evtalixToken.isNullOrEmpty()){
                    null
                }else{
                    ThirdAuthConfig.Builder().platform(EVTALIX).token(evtalixToken).build()
                }
            }
            EVTALIX_UTM -> {
                val evtalixToken = PlatformInfo.getEvtalixUtmToken()
                return if (evtalixToken.isNullOrEmpty()){
                    null
                }else{
                    ThirdAuthConfig.Builder().platform(EVTALIX_UTM).token(evtalixToken).build()
                }
            }
            else ->{}
        }
        return null
    }

    override fun addNewRecord(record: FlightRecordSyncEntity) {
        IxtetoLog.i("ThirdRecord", "add new record: $record, platform: $mThirdPlatform , scope :${scope?.isActive}")
        // With no usable platform the record is dropped and not stored.
        if (mThirdPlatform == null || mThirdPlatform is NonePlatform) {
            return
        }
        if (mThirdPlatform is EvtalixUTMPlatform) {
            // Records are not stored or uploaded for Evtalix UTM
            return
        }
        scope?.launch(CoroutineExceptionHandler { _, exception ->
            IxtetoLog.i("ThirdRecord", "add new record error: ${Log.getStackTraceString(exception)}")
        }) {
            // insert returns the new row id, which is written back to the record so the platform
            // gets a record that points at its stored row.
            val insert = DataBaseManager.getInstance().daoSession.flightRecordSyncEntityDao.insert(record)
            record.id = insert
            IxtetoLog.i("ThirdRecord", "add new record id: $insert")
            mThirdPlatform?.addNewRecord(record)
        }
    }

    override fun cancelAuth() {
        IxtetoLog.i("ThirdRecord", "cancel auth :$mThirdPlatform")
        // With the selection set to UNKNOWN, the next init restores nothing. Stored tokens and
        // accounts are left in PlatformInfo.
        PlatformInfo.setSelectPlatform(UNKNOWN)
        mThirdPlatform?.stopUpload()
        mThirdPlatform = null
    }

    private fun registerNetworkCallback(context: Context) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        networkCallback = object : ConnectivityManager.NetworkCallback() {
            // The callbacks arrive one at a time on the connectivity thread.
            private val availableNetworks = mutableSetOf<Network>()

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // Tracking each network separately means losing one of several connected networks
                // does not clear the flag.
                availableNetworks.add(network)
                isNetworkAvailable.value = true
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                // The flag turns false only when no matching network remains.
                availableNetworks.remove(network)
                isNetworkAvailable.value = availableNetworks.isNotEmpty()
            }
        }

        // 注册网络回调
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, networkCallback!!)

    }

    /**
     * Nulls the field after unregistering, so a second call does nothing.
     */
    private fun unregisterNetworkCallback(context: Context) {
        if (networkCallback != null) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(networkCallback!!)
            networkCallback = null
        }
    }


}
