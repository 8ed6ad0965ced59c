/*
 * Keeps a map from country code to flight height limit, filled in two steps on an IO coroutine
 * about two seconds after init. The local file is read first, seeded from the bundled asset when
 * absent. Then the network is polled every 10 seconds until a response with code 1 arrives. That
 * response replaces the map and is written back to the same file for the next start. Reads and
 * rebuilds of the map both lock this object, so a lookup never sees a half-cleared map.
 */
package com.ixteto.modelblib.manager

import android.app.Application
import android.text.TextUtils
import com.ixteto.internal.sdk.util.IxtetoDirPathUtils
import com.ixteto.log.IxtetoLog
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingConstant
import com.ixteto.modelblib.lib.repository.RepositoryManager
import com.ixteto.modelblib.lib.repository.response.LimitHeightConfig
import com.ixteto.modelblib.util.FileUtils
import com.google.gson.Gson
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the per-country flight height limits, loaded from a local file first
 * and then refreshed from the network.
 */
object LawHeightDelegateManager {

    /**
     * SupervisorJob keeps a failed child from cancelling the scope; IO suits the file and network
     * work done here.
     */
    private val viewModelScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * One name serves as the asset name, the local copy and the file the network result is saved
     * to.
     */
    private const val LOW_HEIGHT_FILE_NAME = "limitHeightConfig.json"

    /**
     * Stays null until init; while null, a missing local file cannot be seeded from assets.
     */
    private var application : Application ?= null

    /**
     * Each call launches another load, so calling it twice runs start twice.
     */
    fun init(application: Application){
        this.application = application
        viewModelScope.launch {
            delay(2000)
            start()
        }
    }

    private val gson = Gson()

    private val limitHeightMap = HashMap<String, Int>()

    /**
     * Local data goes in first so lookups have values early; the network result later overwrites
     * it. Suspends until a fetch succeeds.
     */
    suspend fun start() {
        loadLocalHeightConfig()
        loadNetworkHeightConfig()
    }

    /**
     * Example: "US" absent and "OTHER" mapped to 120 gives 120f; with neither key present,
     * WARN_FLY_HEIGHT is returned.
     */
    @Synchronized
    fun getLowHeight(countryCode: String): Float {
        return (limitHeightMap[countryCode] ?: limitHeightMap["OTHER"]
        ?: AircraftSettingConstant.WARN_FLY_HEIGHT).toFloat()
    }

    private suspend fun loadNetworkHeightConfig() {
        while (true) {
            // Thrown errors become a null result and are retried the same way as a bad code.
            val response = runCatching { RepositoryManager.api.fetchCountryHeightLimitCfg() }
            val result = response.getOrNull()
            // Only code 1 counts as success; a null result fails this check too.
            if (result?.code != 1) {
                IxtetoLog.w(TAG, "Request failed, retrying in 10 seconds...")
                delay(10000L)
                continue
            }
            IxtetoLog.i(TAG, "get network height success, the value = $result")
            result?.let {
                convertConfigToMap(it)
            }
            // Serialized with the same Gson so loadLocalHeightConfig can parse it back as a
            // LimitHeightConfig.
            FileUtils.saveFile(
                gson.toJson(result),
                IxtetoDirPathUtils.getLocalHeightFilePath() + File.separator + LOW_HEIGHT_FILE_NAME
            )
            return
        }
    }

    private fun loadLocalHeightConfig() {
        try {
            IxtetoLog.i(TAG, "load local height config")
            val localFile = File(IxtetoDirPathUtils.getLocalHeightFilePath(), LOW_HEIGHT_FILE_NAME)
            if (localFile.exists().not()) {
                IxtetoLog.i(TAG, "copy asset file to cache")
                application?.let {
                    FileUtils.copyAssetFile(
                        it,
                        LOW_HEIGHT_FILE_NAME,
                        IxtetoDirPathUtils.getLocalHeightFilePath()
                    )
                }
            }
            // Rechecked because the copy is skipped when application is null and may also fail.
            if (localFile.exists().not() || localFile.isDirectory) {
                IxtetoLog.i(TAG, "not find low height file")
                return
            }
            val byteArray = localFile.readText()
            if (TextUtils.isEmpty(byteArray)) {
                IxtetoLog.i(TAG, "low height file is empty")
                return
            }
            val limitHeightConfig = gson.fromJson(byteArray, LimitHeightConfig::class.java)
            convertConfigToMap(limitHeightConfig)
        } catch (e: Exception) {
            IxtetoLog.e(TAG, "loadLocalHeightConfig -> Exception e=$e")
        }
    }

    @Synchronized
    private fun convertConfigToMap(limitHeightConfig: LimitHeightConfig) {
        // Cleared first so countries dropped from the new config lose their old limits; items
        // lacking a code or limit fall back to the "OTHER" entry.
        limitHeightMap.clear()
        limitHeightConfig.data?.items?.forEach { item ->
            val countryCode = item?.countryCode
            val heightLimit = item?.heightLimit
            if (countryCode != null && heightLimit != null) {
                limitHeightMap[countryCode] = heightLimit
            }
        }
    }

    private const val TAG = "LawHeightDelegateManager"
}
