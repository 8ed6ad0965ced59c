/*
 * Works out which country and regulatory zone the device is in, and tells the rest of the app when
 * that country changes. A zone-to-country table is read from a local JSON file, which is first
 * copied from an asset if missing. It is then replaced by a remote copy whenever the versions
 * differ, and saved back to disk. Country lookups from coordinates try special areas first, then
 * an offline lookup, then an IP lookup. The result is saved to shared preferences and pushed to
 * PresenterManager and the registered listeners, with isRequestCountry allowing one lookup until
 * onConnect or disconnect clears it.
 */
package com.ixteto.modelblib.lib

import android.text.TextUtils
import android.util.Log
import com.ixteto.modelblib.AppInfoManager
import com.ixteto.modelblib.SpecialAreasManager
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng
import com.ixteto.modelblib.lib.presenter.base.PresenterManager
import com.ixteto.modelblib.lib.repository.RepositoryManager
import com.ixteto.modelblib.lib.repository.api.ServiceApi
import com.ixteto.modelblib.lib.repository.response.CountryCode
import com.ixteto.modelblib.lib.repository.response.RidCountryConfig
import com.ixteto.modelblib.util.FileUtils
import com.ixteto.modelblib.util.SharedPreferencesStore
import com.ixteto.tools.coordinate.OfflineInternationalCodeHelper
import com.ixteto.tools.coordinate.clientinfo.ClientInfoUtil
import com.ixteto.tools.network.NetworkUtils
import com.ixteto.util.log.IxtetoLog
import com.google.gson.Gson
import java.io.File
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 国家管理器
 */
object CountryManager {

    /**
     * The zone keys below are matched against each zone's zoneKeyName when ridCountryMap is built.
     */
    private val TAG = "CountryManager"
    private val RID_ZONE_JAPAN = "JAPAN"
    private val RID_ZONE_EUROPEAN_UNION = "EUROPEAN_UNION"
    private val RID_ZONE_NORTH_AMERICA = "NORTH_AMERICA"
    private val RID_ZONE_CHINA = "CHINA"

    /** 未知  */
    private val COUNTRY_UNKNOWN = 0

    /** 日本  */
    private val COUNTRY_JP = 1

    /** 欧盟  */
    private val COUNTRY_EU = 2

    /** 美国  */
    private val COUNTRY_US = 3

    /** 中国  */
    private val COUNTRY_CN = 4

    private val isConnected = AtomicBoolean(false)

    /**
     * 是否已发起国家请求，飞机连接或断开时清空该值
     */
    private val isRequestCountry = AtomicBoolean(false)

    /**
     * Logs any uncaught throwable from coroutines started in scope, so the throwable is not passed
     * to the thread's default handler.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        IxtetoLog.i("CountryManager", "CoroutineExceptionHandler -> throwable=$throwable")
    }

    /**
     * Used only for the network lookup in requestCountry; that coroutine is launched in scope, so
     * it also gets the logging handler.
     */
    private val ioDispatcher = Dispatchers.IO + coroutineExceptionHandler

    private val scope = CoroutineScope(Dispatchers.Default + coroutineExceptionHandler)

    internal val gson = Gson()

    /**
     * Stays null until the local file parses or a remote fetch succeeds; it is written from
     * coroutines on the Default dispatcher.
     */
    private var ridCountryConfig: RidCountryConfig? = null

    /**
     * Maps a zone key to its country codes; zone checks read it from any thread. It is empty until
     * a config loads, so until then the table-based checks return false.
     */
    private val ridCountryMap = ConcurrentHashMap<String, List<CountryCode>>()

    /**
     * Runs on first access of the object, so the config load starts the first time any member is
     * used.
     */
    init {
        initRidCountryConfig()
    }

    private fun initRidCountryConfig() {
        IxtetoLog.i(TAG, "initRidCountryConfig -> ")
        scope.launch {
            val file = File(FileUtils.getRidCountryConfigPath())
            if (!file.exists()) {
                IxtetoLog.i(TAG, "initRidCountryConfig -> not find copy from assets")
                // The file is checked again after the copy. If nothing then exists at the config
                // path, nothing is loaded and no remote fetch is started.
                FileUtils.copyAssetFile(
                    AppInfoManager.getContext(),
                    "RID_COUNTRY_CONFIG.txt",
                    FileUtils.getZoneFile().path
                )
            }

            if (file.exists() && !file.isDirectory) {
                val json = file.readText()
                // An empty file ends the load here, so no remote fetch is started either.
                if (TextUtils.isEmpty(json)) {
                    IxtetoLog.i(TAG, "initRidCountryConfig -> json is empty")
                    return@launch
                }
                try {
                    ridCountryConfig = gson.fromJson<RidCountryConfig>(
                        json,
                        RidCountryConfig::class.java
                    )
                    IxtetoLog.i(TAG, "init -> ridCountryConfig=$ridCountryConfig")
                    initRidCountryMap()
                } catch (e: Exception) {
                    IxtetoLog.i(TAG, "initRidCountryConfig -> Exception e=$e")
                }
                // The fetch runs even if parsing failed; isFirst=true makes it skip the network
                // check.
                fetchRidCountryCfg(true)
            } else {
                IxtetoLog.i(TAG, "initRidCountryConfig -> not find RID_COUNTRY_CONFIG.txt")
            }

        }
    }

    /**
     * Unless isFirst is true, an offline device waits 30 seconds and calls itself again with
     * isFirst=false. This repeats until a network is present. A failed request is only logged and
     * is not retried.
     */
    private fun fetchRidCountryCfg(isFirst: Boolean? = false) {
        IxtetoLog.i(TAG, "fetchRidCountryCfg -> isFirst=$isFirst")
        scope.launch {
            if (!NetworkUtils.isConnectNetwork() && isFirst != true) {
                IxtetoLog.i(TAG, "fetchRidCountryCfg -> noNetwork 30s retry")
                delay(30 * 1000)
                fetchRidCountryCfg()
                return@launch
            }
            try {
                val api: ServiceApi = RepositoryManager.api
                val zoneCfg = api.fetchRemoteIdZoneCfg()
                // "-1" stands for no loaded config, so any remote version replaces it.
                val curVersion = ridCountryConfig?.ridConfigData?.version ?: "-1"
                IxtetoLog.i(TAG, "fetchRidCountryCfg -> curVersion=$curVersion zoneCfg=$zoneCfg")
                // Any differing version is taken, older or newer. For example, a local "3" with a
                // remote "4" is replaced, while a remote "3" leaves the current table alone.
                if (zoneCfg.code == 1 && zoneCfg.ridConfigData.version != curVersion) {
                    ridCountryConfig = zoneCfg
                    initRidCountryMap()
                    savaRidCountryCfg()
                }
            } catch (e: Exception) {
                IxtetoLog.i(TAG, "fetchRidCountryCfg -> e=$e")
            }
        }
    }

    private fun initRidCountryMap() {
        // If there is no config or zone list, the old map is left as it is.
        val zoneList = ridCountryConfig?.ridConfigData?.zoneList ?: return
        // The map is cleared and then refilled. If two zones share a zoneKeyName, the later one
        // wins.
        ridCountryMap.clear()
        zoneList.forEach { zoneInfo ->
            ridCountryMap[zoneInfo.zoneKeyName] = zoneInfo.countryCodes
        }
    }

    private fun savaRidCountryCfg() {
        IxtetoLog.i(TAG, "savaRidCountryCfg -> ")
        val result = FileUtils.saveFile(
            gson.toJson(ridCountryConfig),
            FileUtils.getRidCountryConfigPath()
        )
        IxtetoLog.i(TAG, "savaRidCountryCfg -> result=$result")
    }

    /**
     * 获取当前国家，没有默认返回空字符串
     */
    @JvmStatic
    fun getCurrentCountry(): String {
            // Both a missing value and an empty value come back as "".
            val country =
                SharedPreferencesStore.getString("setting_config", "SP_KEY_COUNTRY", "")
            if (country.isNullOrEmpty()) {
                return ""
            }
            return country
        }

    @JvmStatic
    fun isUS(): Boolean = isInRidCountry(RID_ZONE_NORTH_AMERICA)

    @JvmStatic
    fun isJapan(): Boolean = isInRidCountry(RID_ZONE_JAPAN)

    @JvmStatic
    fun isEU(): Boolean = isInRidCountry(RID_ZONE_EUROPEAN_UNION)

    @JvmStatic
    fun isChina(): Boolean = isInRidCountry(RID_ZONE_CHINA)

    /**
     * Exact, case-sensitive match on alpha3 against the loaded EU list. The user-chosen country
     * setting is not consulted here.
     */
    fun isInEUAlpha3(alpha3: String): Boolean {
        val euList = ridCountryMap[RID_ZONE_EUROPEAN_UNION]
        if (euList.isNullOrEmpty()) {
            return false
        }

        return euList.any { alpha3 == it.alpha3 }
    }

    /**
     * When the user may change the country, only the stored int decides. For example, a value of 2
     * makes isEU true and the other checks false, and 0 (unknown) makes all of them false.
     * Otherwise the stored country code is uppercased and matched against the zone's alpha2 list,
     * so "de" matches an entry "DE".
     */
    private fun isInRidCountry(zone: String): Boolean {
        val supportUserChangeCountry = AppInfoManager.isSupportUserChangeCountry()
        if (supportUserChangeCountry) {
            val userCountry = SharedPreferencesStore.getInt(
                "setting_config",
                "SP_KEY_USER_COUNTRY",
                COUNTRY_UNKNOWN
            )
            return when {
                userCountry == COUNTRY_JP && zone == RID_ZONE_JAPAN -> true
                userCountry == COUNTRY_EU && zone == RID_ZONE_EUROPEAN_UNION -> true
                userCountry == COUNTRY_US && zone == RID_ZONE_NORTH_AMERICA -> true
                userCountry == COUNTRY_CN && zone == RID_ZONE_CHINA -> true
                else -> false
            }

        } else {
            val country = getCurrentCountry().uppercase(Locale.ROOT)
            val listCountry = ridCountryMap[zone]
            if (TextUtils.isEmpty(country)) {
                return false
            }

            if (listCountry.isNullOrEmpty()) {
                return false
            }

            return listCountry.any { country == it.alpha2 }
        }
    }

    interface OnCountryChangeListener {
        fun onCountryChange(country: String)
    }

    /**
     * A copy-on-write list lets notifyCountryChange loop over the listeners while others add or
     * remove them.
     */
    private val mOnCountryChangeListeners: MutableList<OnCountryChangeListener> = CopyOnWriteArrayList()

    fun addOnCountryChangeListener(listener: OnCountryChangeListener) {
        // A listener that equals one already registered is ignored, so each one is called once per
        // change.
        if (mOnCountryChangeListeners.contains(listener)) {
            return
        }
        mOnCountryChangeListeners.add(listener)
    }

    fun removeOnCountryChangeListener(listener: OnCountryChangeListener) {
        mOnCountryChangeListeners.remove(listener)
    }

    /**
     * 通过经纬度获取国家信息
     *
     * @param la 纬度
     * @param lo 经度
     */
    @JvmStatic
    fun requestCountry(la: Double, lo: Double) {
        // 经纬度非法时，直接返回。
        if (!IxtetoLatLng.checkLegality(la, lo)) {
            IxtetoLog.debug_i(TAG, "getCountryCode -> la=$la lo=$lo")
            return
        }

        // A special-area code takes priority and uses up the request flag. If the flag is already
        // set, the later compareAndSet calls also fail, so nothing happens.
        val specialCode = SpecialAreasManager.getSpecialAreaCode(la, lo)
        if (!TextUtils.isEmpty(specialCode) && isRequestCountry.compareAndSet(false, true)) {
            IxtetoLog.debug_i(TAG, "getCountryCode -> specialCode=$specialCode la=$la lo=$lo")
            notifyCountryChange(specialCode)
            return
        }
        // With no network, the callback-based offline lookup runs. If that fails, it clears the
        // flag so a later call can try again.
        if (!NetworkUtils.isConnectNetwork()) {
            if (isRequestCountry.compareAndSet(false, true)) {
                getCountryOffline(la, lo)
            }
            return
        }

        if (isRequestCountry.compareAndSet(false, true)) {
            // With a network, the offline lookup runs first and the IP lookup is the fallback. An
            // empty result from both leaves the flag set.
            scope.launch(ioDispatcher) {
                IxtetoLog.debug_i(TAG, "<请求获取当前国家位置> $la, $lo")
                try {
                    IxtetoLog.debug_i(TAG, "获取离线获取国家码")
                    var offlineSuccess = getCountryCodeWithOffline(la, lo)
                    IxtetoLog.i(TAG, "offline country : $offlineSuccess")
                    if (!offlineSuccess.isNullOrEmpty()) {
                        notifyCountryChange(offlineSuccess)
                        return@launch
                    }
                    IxtetoLog.i(TAG, "offline country is null,get country with ip")
                    offlineSuccess = getCountryCodeWithIp()
                    IxtetoLog.i(TAG, "offline country with ip : $offlineSuccess")
                    if (!offlineSuccess.isNullOrEmpty()) {
                        notifyCountryChange(offlineSuccess)
                        return@launch
                    }
                } catch (e: Exception) {
                    // If any step throws, the code logs it and tries the IP lookup once.
                    IxtetoLog.debug_i(TAG, "requestCountry  error z: ${Log.getStackTraceString(e)}")
                    //搜索失败，IP定位
                    val ipsuccess = getCountryCodeWithIp()
                    if (!ipsuccess.isNullOrEmpty()) {
                        notifyCountryChange(ipsuccess)
                        return@launch
                    }
                }
            }
        }
    }

    /**
     * Turns the callback into a suspend call. If the callback is never invoked, this coroutine
     * stays suspended.
     */
    @SuppressWarnings("all")
    private suspend fun getCountryCodeWithIp(): String? = suspendCoroutine { continuation ->
        ClientInfoUtil.getCountryCode { country: String? ->
            IxtetoLog.debug_i(TAG, "通过IP获取国家码: $country")
            continuation.resumeWith(Result.success(country))
        }
    }

    /**
     * The helper used here returns its result directly, so the continuation resumes right away
     * with that code, or with null.
     */
    @SuppressWarnings("all")
    private suspend fun getCountryCodeWithOffline(la: Double, lo: Double): String? =
        suspendCoroutine { continuation ->
            val internationalCode = OfflineInternationalCodeHelper.getInternationalCode(
                AppInfoManager.getContext(),
                la,
                lo
            )
            continuation.resumeWith(Result.success(internationalCode))
        }

    /**
     * Clears the flag for illegal coordinates or on failure, so the next requestCountry can retry.
     * A success with an empty code notifies no one and leaves the flag set.
     */
    private fun getCountryOffline(la: Double, lo: Double) {
        // 经纬度非法时，直接返回。
        if (!IxtetoLatLng.checkLegality(la, lo)) {
            isRequestCountry.set(false)
            return
        }
        IxtetoLog.debug_i(TAG, "离线获取国家码 : $la  $lo")
        OfflineInternationalCodeHelper.getInternationalCode(
            AppInfoManager.getContext(),
            la,
            lo,
            object : OfflineInternationalCodeHelper.ICountryCodeByLatLng {
                override fun onSuccess(countryCode: String) {
                    IxtetoLog.debug_i(
                        TAG,
                        "离线获取国家码  country : $countryCode   , listener : ${mOnCountryChangeListeners.size}"
                    )
                    if (!TextUtils.isEmpty(countryCode)) {
                        notifyCountryChange(countryCode)
                    }
                }

                override fun onFail() {
                    IxtetoLog.debug_i(TAG, "离线获取国家码失败")
                    isRequestCountry.set(false)
                }
            })
    }

    /**
     * If country modification is supported and isFocus is false, the call does nothing. A null
     * isFocus is not equal to false, so it goes ahead like true. Listeners run on the caller's
     * thread, which may be an IO thread or a lookup callback.
     */
    fun notifyCountryChange(country: String, isFocus: Boolean? = false) {
        IxtetoLog.debug_i(TAG, "notifyCountryChange -> country=$country isSupportCountryModify=${AppInfoManager.isSupportCountryModify()}")
        if (AppInfoManager.isSupportCountryModify() && isFocus == false) {
            return
        }
        SharedPreferencesStore.saveString("setting_config", "SP_KEY_COUNTRY", country)
        PresenterManager.instance().notifyCountryChange()
        for (listener in mOnCountryChangeListeners) {
            listener.onCountryChange(country)
        }
    }

    /**
     * Clearing the flag lets the next requestCountry start a new lookup.
     */
    @JvmStatic
    fun onConnect() {
        isConnected.set(true)
        isRequestCountry.set(false)

    }

    @JvmStatic
    fun disconnect() {
        // Like onConnect, this clears the flag so a fresh lookup can start after the connection
        // changes.
        isConnected.set(false)
        isRequestCountry.set(false)
    }
}
