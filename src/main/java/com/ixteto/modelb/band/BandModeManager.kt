/*
 * Keeps the regulatory frequency-band table for each country and makes the connected aircraft's
 * band settings match the entries for the current country. A table is loaded from a local JSON
 * file, replaced from the server when its dataVersion differs, and flattened into a map keyed by
 * country code. Checks run as messages on a private HandlerThread. Each check reads the aircraft's
 * current bands, builds supportList from the table, and writes that list back to the aircraft when
 * the two differ. Five-second timeout messages re-run a read or write that got no answer, and
 * listeners are told of the new list after a successful write.
 */
package com.ixteto.modelb.band

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import com.ixteto.IxtetoNet2.dsp.controller.DspRFManager2
import com.ixteto.bean.dsp.BandModeEnum
import com.ixteto.bean.dsp.FreqInfo
import com.ixteto.bean.dsp.GetBandModeCfgParams
import com.ixteto.common.CallbackWithOneParam
import com.ixteto.common.error.IxtetoError
import com.ixteto.cruiser.band.infc.GetBandCodeCfgListener
import com.ixteto.cruiser.band.infc.SetBandCodeCfgListener
import com.ixteto.modelb.band.infc.BandModeCfgListener
import com.ixteto.modelb.view.active.ActivationManager
import com.ixteto.modelblib.AppInfoManager
import com.ixteto.modelblib.lib.CountryManager
import com.ixteto.modelblib.lib.repository.RepositoryManager
import com.ixteto.modelblib.lib.repository.response.BandModeCfg
import com.ixteto.modelblib.lib.repository.response.FreqBand
import com.ixteto.modelblib.util.FileUtils
import com.ixteto.tools.network.NetworkUtils
import com.ixteto.util.log.IxtetoLog
import com.google.gson.Gson
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *  <pre>
 *      desc   : 合规频段配置
 *  </pre>
 */
object BandModeManager : Handler.Callback {

    private const val TAG = "BandModeManager"

    /**
     * Message ids handled in handleMessage. startCheckBandMode and onDisConnect remove all three
     * at once, so a pending timeout never outlives a new check or a disconnect.
     */
    private const val MSG_CHECK_BAND_MODE = 10000
    private const val CHECK_SET_BAND_MODE_TIME_OUT = 10001
    private const val CHECK_GET_BAND_MODE_TIME_OUT = 10002

    /**
     * Last parsed table, from the file at start-up or from the server. It is null until one of
     * them succeeds, and fetchBandModeCfg treats null as dataVersion 0.
     */
    var curBandModeCfg: BandModeCfg? = null
    val gson = Gson()
    /**
     * Maps a country code to its band list and is rebuilt from curBandModeCfg by initBandModeMap.
     * The key "OTHER" is the fallback for a country with no entry.
     */
    private val curBandModeMap: ConcurrentMap<String, List<FreqBand>> = ConcurrentHashMap()

    val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Bands allowed for the current country, in the form the aircraft accepts. It is rebuilt on
     * each successful read in checkLegalityBandMode, and listeners receive this same list object,
     * not a copy.
     */
    val supportList = CopyOnWriteArrayList<FreqInfo>()

    /**
     * Updated by the country listener and again on each check from CountryManager. It is the code
     * sent with every write to the aircraft.
     */
    var curCountryCode = ""

    /**
     * Last settings read from the aircraft by getBandModeCfg, assigned on the main thread.
     */
    var curBandModeCfgParams: GetBandModeCfgParams? = null

    val bandModeListeners = CopyOnWriteArrayList<BandModeCfgListener>()

    var handler: Handler? = null

    /**
     * Runs once, when the object is first touched, so the handler exists before any method can
     * post to it. handleMessage, and with it every check, runs on this thread.
     */
    init {
        // 初始化HandlerThread实例（需要提供名称）
        val handlerThread = HandlerThread("BandModeManager")
        handlerThread.start()

        handler = Handler(handlerThread.looper, this)
    }

    /**
     * Does nothing unless band mode is supported. Otherwise a country change schedules a check,
     * and a background coroutine loads the stored table, copying the bundled asset first if the
     * file is missing, before asking the server for a newer one.
     */
    fun init(context: Context) {
        IxtetoLog.debug_i(TAG, "init -> isSupportBandMode=${AppInfoManager.isSupportBandMode()}")
        if (!AppInfoManager.isSupportBandMode()) {
            return
        }

        CountryManager.addOnCountryChangeListener(object : CountryManager.OnCountryChangeListener {
            override fun onCountryChange(country: String) {
                // A repeated notification for the same country is ignored, so it does not restart
                // a pending check.
                if (curCountryCode != country) {
                    curCountryCode = country
                    startCheckBandMode(1)
                }
            }
        })

        curCountryCode = CountryManager.getCurrentCountry()

        scope.launch {
            val zoneFile = File(FileUtils.getBandModeCfgPath())
            if (!zoneFile.exists()) {
                IxtetoLog.debug_i(TAG, "init -> not find copy from assets")
                FileUtils.copyAssetFile(context, "BAND_MODE_CFG.txt", FileUtils.getZoneFile().path)
            }
            if (zoneFile.exists() && !zoneFile.isDirectory) {
                val jsonStr = zoneFile.readText()
                // An empty file ends the coroutine here, so no server fetch is made in that case.
                // A parse error below is only logged, and the fetch still runs.
                if (TextUtils.isEmpty(jsonStr)) {
                    IxtetoLog.debug_i(TAG, "init -> json is empty")
                    return@launch
                }
                try {
                    curBandModeCfg = gson.fromJson(jsonStr, BandModeCfg::class.java)
                    IxtetoLog.debug_i(TAG, "init -> curBandModeCfg size=${curBandModeCfg?.data?.zoneList?.size}")
                    initBandModeMap()
                } catch (e: Exception) {
                    IxtetoLog.debug_i(TAG, "init -> Exception e=$e")
                }
                // 请求当前最新的配置
                fetchBandModeCfg()
            } else {
                IxtetoLog.debug_i(TAG, "init -> not find FLY_ZONE_CFG.txt")
            }
        }
    }

    /**
     * Adding an already registered listener is ignored. A new one is called at once, on the
     * caller's thread, with the current country and list, which may still be empty before the
     * first check.
     */
    fun addBandModeCfgListener(listener: BandModeCfgListener) {
        if (!bandModeListeners.contains(listener)) {
            bandModeListeners.add(listener)
            listener.onChange(curCountryCode, supportList)
        }
    }

    fun removeBandModeCfgListener(listener: BandModeCfgListener) {
        bandModeListeners.remove(listener)
    }

    /**
     * Without a network it waits 30 s and calls itself, repeating until a connection appears. A
     * response replaces the table only when code is 1 and its dataVersion differs from the held
     * one, for example held 5 and received 6. The new table is then saved and the map rebuilt.
     * Request errors are logged and not retried.
     */
    fun fetchBandModeCfg() {
        IxtetoLog.debug_i(TAG, "fetchBandModeCfg ->")
        scope.launch {
            if (!NetworkUtils.isConnectNetwork()) {
                IxtetoLog.debug_i(TAG, "fetchBandModeCfg -> noNetwork 30s retry")
                delay(30_000L)
                fetchBandModeCfg()
                return@launch
            }
            try {
                val response = RepositoryManager.api.fetchBandModeCfg()

                IxtetoLog.debug_i(TAG, "fetchBandModeCfg -> dataVersion=${response.data.dataVersion} size=${response.data.zoneList.size} ")

                if (response.code == 1 && (curBandModeCfg?.data?.dataVersion ?: 0) != response.data.dataVersion) {
                    curBandModeCfg = response
                    savaBandModeCfg()
                    initBandModeMap()
                }
            } catch (e: Exception) {
                IxtetoLog.debug_i(TAG, "fetchBandModeCfg -> e=$e")
            }
        }
    }

    fun savaBandModeCfg() {
        IxtetoLog.debug_i(TAG, "savaBandModeCfg -> ")
        scope.launch {
            val result = FileUtils.saveFile(gson.toJson(curBandModeCfg), FileUtils.getBandModeCfgPath())
            IxtetoLog.debug_i(TAG, "savaBandModeCfg -> result=$result")
        }
    }

    /**
     * Clearing first drops countries that are missing from the new table. When two zones share a
     * countryCode, the later one in zoneList wins, because put overwrites.
     */
    fun initBandModeMap() {
        IxtetoLog.debug_i(TAG, "initBandModeMap -> ")
        curBandModeMap.clear()
        if (curBandModeCfg == null || curBandModeCfg!!.data == null || curBandModeCfg!!.data.zoneList == null) {
            return
        }
        curBandModeCfg!!.data.zoneList.forEach {
            curBandModeMap.put(it.countryCode, it.bandList)
        }
        IxtetoLog.debug_i(TAG, "initBandModeMap -> success key size=${curBandModeMap.keys.size}")
    }

    /**
     * 获取支持的频段
     */
    private fun getLegalityBandList(): List<FreqBand> {
        // Refreshes the shared country code as a side effect. The country guard in
        // checkLegalityBandMode compares against this value.
        curCountryCode = CountryManager.getCurrentCountry()

        IxtetoLog.debug_i(TAG, "getSupportBandList -> code=$curCountryCode")

        if (curBandModeMap.keys.size == 0) {
            IxtetoLog.debug_i(TAG, "getSupportBandList -> map is empty")
            return emptyList()
        }

        // 获取当前国家对应的频段列表
        var result = curBandModeMap[curCountryCode]
        // Example: when code "XX" is absent, the "OTHER" list is returned. If "OTHER" is absent
        // too, the result is empty, which checkLegalityBandMode treats as not ready.
        if (result == null) {
            // 获取默认value
            result = curBandModeMap["OTHER"]
            IxtetoLog.debug_i(TAG, "getSupportBandList -> code is not in cfg,use OTHER")
        }

        IxtetoLog.debug_i(TAG, "getSupportBandList -> result=$result")

        return result ?: emptyList()
    }

    fun startCheckBandMode(delayTime: Long, isFirst: Boolean? = false) {
        IxtetoLog.debug_i(TAG, "startCheckBandMode -> isFirst=$isFirst isSupportBandMode=${AppInfoManager.isSupportBandMode()}")
        if (!AppInfoManager.isSupportBandMode()) {
            return
        }
        // Removing every queued message first means a burst of calls leaves a single check, and
        // any pending read or write timeout is cancelled.
        handler?.removeCallbacksAndMessages(null)
        handler?.sendEmptyMessageDelayed(MSG_CHECK_BAND_MODE, delayTime)
    }


    /**
     * 断连移除消息
     */
    fun onDisConnect() {
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * 设置合规频段配置
     */
    private fun setBandModeCfg(
        bandList: List<FreqInfo>,
        listener: SetBandCodeCfgListener? = null
    ) {
        IxtetoLog.debug_i(TAG, "setBandModeCfg -> code=$curCountryCode list=$bandList")
        // Arms a 5 s timeout that calls fixBandModeCfg again, and both callbacks cancel it. A null
        // result counts as failure.
        handler?.removeMessages(CHECK_SET_BAND_MODE_TIME_OUT)
        handler?.sendEmptyMessageDelayed(CHECK_SET_BAND_MODE_TIME_OUT, 5000)
        DspRFManager2.getInstance().setBandModeCfg(
            curCountryCode,
            bandList,
            object : CallbackWithOneParam<Boolean?> {
                override fun onSuccess(result: Boolean?) {
                    IxtetoLog.debug_i(TAG, "setBandModeCfg -> onSuccess data=$result")
                    handler?.removeMessages(CHECK_SET_BAND_MODE_TIME_OUT)
                    listener?.onResult(result ?: false)
                    // After a successful write the aircraft is read back without a listener, only
                    // to refresh curBandModeCfgParams.
                    getBandModeCfg()
                }

                override fun onFailure(error: IxtetoError?) {
                    IxtetoLog.debug_i(TAG, "setBandModeCfg -> onFailure error=$error")
                    handler?.removeMessages(CHECK_SET_BAND_MODE_TIME_OUT)
                    listener?.onResult(false)
                }
            })
    }

    /**
     * Both outcomes are handed to the main thread, and a failure reaches the listener as null.
     */
    private fun getBandModeCfg(listener: GetBandCodeCfgListener? = null) {
        IxtetoLog.debug_i(TAG, "getBandModeCfg -> ")
        DspRFManager2.getInstance()
            .getBandModeCfg(object : CallbackWithOneParam<GetBandModeCfgParams?> {
                override fun onSuccess(result: GetBandModeCfgParams?) {
                    IxtetoLog.debug_i(TAG, "getBandModeCfg -> onSuccess data=$result")
                    scope.launch(Dispatchers.Main) {
                        curBandModeCfgParams = result
                        listener?.onResult(result)
                    }
                }

                override fun onFailure(error: IxtetoError?) {
                    IxtetoLog.debug_i(TAG, "getBandModeCfg -> onFailure error=$error")
                    scope.launch(Dispatchers.Main) {
                        listener?.onResult(null)
                    }
                }
            })
    }

    /**
     * Runs on the handler thread. An empty table retries in 3 s. A disconnected aircraft ends the
     * cycle with nothing rescheduled, so a later startCheckBandMode is needed. Otherwise the
     * aircraft is read under a 5 s timeout that re-runs this check.
     */
    private fun checkLegalityBandMode() {
        IxtetoLog.d(TAG, "checkLegalityBandMode -> ")
        val legalityBandList = getLegalityBandList()
        val checkedCountry = curCountryCode
        if (legalityBandList.isEmpty()) {
            startCheckBandMode(3000)
            IxtetoLog.debug_i(TAG, "checkLegalityBandMode -> 合规频段为空，等待初始化")
            return
        }
        if (!ActivationManager.isDroneConnect()) {
            IxtetoLog.debug_i(TAG, "checkLegalityBandMode -> 飞机未连接，中断请求")
            return
        }
        handler?.removeMessages(CHECK_GET_BAND_MODE_TIME_OUT)
        handler?.sendEmptyMessageDelayed(CHECK_GET_BAND_MODE_TIME_OUT, 5000)
        getBandModeCfg(object : GetBandCodeCfgListener {
            override fun onResult(result: GetBandModeCfgParams?) {
                // The country changed during the check: the check the change started sends the new
                // country's list, so this one's list is not sent under the new country's code.
                if (checkedCountry != curCountryCode) {
                    return
                }
                handler?.removeMessages(CHECK_GET_BAND_MODE_TIME_OUT)
                if (result != null) {
                    // Built from the aircraft's hDFreqList matched against the table, then
                    // compared with the bands the aircraft currently holds in freqList. Only a
                    // mismatch triggers a write.
                    supportList.clear()
                    supportList.addAll(getSupportBandInfo(result.hDFreqList, legalityBandList))
                    IxtetoLog.debug_i(TAG, "checkLegalityBandMode -> supportList=${supportList.toString()}")

                    val isEquals = checkCurBandInfo(result.freqList)

                    IxtetoLog.debug_i(TAG, "checkLegalityBandMode -> isEquals=$isEquals ")

                    if (!isEquals) {
                        fixBandModeCfg()
                    }

                } else {
                    IxtetoLog.debug_i(TAG, "checkLegalityBandMode -> 获取飞机的合规频点配置为空")
                    // A null read retries the whole check in 3 s.
                    startCheckBandMode(3000)
                }
            }
        })
    }

    /**
     * Listeners are called on the main thread with the live supportList.
     */
    fun initBandModeList() {
        scope.launch(Dispatchers.Main) {
            IxtetoLog.debug_i(TAG, "initBandModeList -> curCountryCode=$curCountryCode supportList=${supportList.toString()}")
            bandModeListeners.forEach { it.onChange(curCountryCode, supportList) }
        }
    }

    /**
     * Writes supportList to the aircraft. A failed write retries every 3 s with no limit, and a
     * success notifies listeners.
     */
    fun fixBandModeCfg() {
        IxtetoLog.debug_i(TAG, "fixBandModeCfg -> ")
        setBandModeCfg(supportList, listener = object : SetBandCodeCfgListener {
            override fun onResult(success: Boolean) {
                if (!success) {
                    scope.launch(Dispatchers.Default) {
                        delay(3000)
                        fixBandModeCfg()
                    }
                } else {
                    initBandModeList()
                }
            }
        })
    }

    /**
     * 校验当前获取到的频段，是否为合规频段
     */
    fun checkCurBandInfo(curList: List<FreqInfo>?): Boolean {
        // The lists are equal only when their sizes match and they hold the same distinct entries,
        // in any order. Duplicates are not counted, so [A, A, B] and [A, B, B] compare equal. An
        // empty list on either side is unequal, so an empty supportList always leads to a write.
        if (curList == null) {
            return false
        }
        if (curList.isEmpty() || supportList.isEmpty()) {
            return false
        }
        if (curList.size != supportList.size) {
            return false
        }
        return curList.toSet() == supportList.toSet()
    }

    /**
     * 获取的频段是否支持设置
     */
    private fun isCurBandListSupport(curList: List<FreqInfo>?): Boolean {
        // Accepts a list the size of supportList whose every entry is in it, or a single entry
        // that is in it. Example: with three supported bands, a one-item list passes if its item
        // is one of them, while a two-item list always fails.
        if (curList == null) {
            return false
        }
        if (curList.size == supportList.size) {
            curList.forEach {
                if (!isInSupportList(it)) {
                    return false
                }
            }
            return true
        } else if (curList.size == 1) {
            return isInSupportList(curList[0])
        } else {
            return false
        }
    }

    /**
     * Relies on FreqInfo equality, as checkCurBandInfo does.
     */
    private fun isInSupportList(info: FreqInfo): Boolean {

        val result = supportList.any { it == info }

        IxtetoLog.debug_i(TAG, "isInSupportList -> isIn=$result")
        return result
    }

    /**
     * For each aircraft entry and each table band of bandType 0 whose bandFlag maps to a tag equal
     * to the entry's name, adds the band's start, end and maxPower under that name. Order follows
     * freqInfoList, then freqBandList. An entry matching two bands yields two results, and one
     * matching none yields nothing.
     */
    fun getSupportBandInfo(
        freqInfoList: List<FreqInfo>,
        freqBandList: List<FreqBand>
    ): ArrayList<FreqInfo> {
        val result = ArrayList<FreqInfo>()
        freqInfoList.forEach { freq ->
            freqBandList.forEach {
                if (freq.name == BandModeEnum.find(it.bandFlag).tag && it.bandType == 0) {
                    val support = FreqInfo(
                        it.start,
                        it.end,
                        freq.name,
                        it.maxPower
                    )
                    result.add(support)
                }
            }
        }
        return result
    }

    /**
     * Returns true for every message, including unknown ids, which are ignored.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_CHECK_BAND_MODE -> {
                checkLegalityBandMode()
            }

            CHECK_SET_BAND_MODE_TIME_OUT -> {
                IxtetoLog.debug_i(TAG, "fixBandModeCfg -> 设置合规频段，5s 超时重置")
                fixBandModeCfg()
            }

            CHECK_GET_BAND_MODE_TIME_OUT -> {
                IxtetoLog.debug_i(TAG, "checkLegalityBandMode -> 获取合规频段，5s 超时重置")
                checkLegalityBandMode()
            }
        }
        return true
    }

    /**
     * Reads the aircraft's settings, then writes four fixed entries for the current country. The
     * read is asynchronous, so its result may arrive after the write starts.
     */
    fun test() {
        getBandModeCfg()
        val list = ArrayList<FreqInfo>()

        list.add(FreqInfo(90_30, 92_70, "900M", 29))
        list.add(FreqInfo(24_015, 24_814, "2.4G", 28))
        list.add(FreqInfo(51_500, 52_500, "5.2G", 23))
        list.add(FreqInfo(57_250, 58_500, "5.8G", 23))

        setBandModeCfg(list)
    }

}
