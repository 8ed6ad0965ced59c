/*
 * Hosts a web page in a WebView that registers a drone for Japanese remote ID, and passes the
 * page's results to the drone. onCreate builds the page URL from the serial, the import flag and a
 * language parameter, then installs JapanWebJS under the name "Android". When the page sends code
 * 0 to syncRemoteIdToApp, setDroneRidDataBlock writes the data block and then calls setUAV, whose
 * outcome goes back to the page through syncImportResultToH5. A confirmed delete takes the same
 * route but reports through deleteRemoteIdMsgToH5. The bridge keeps the activity in its context
 * field, and onDestroy clears it, so later page calls skip their toasts, dialog and finish.
 */
package com.ixteto.modelb.view.notify

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.ixteto.IxtetoNet2.rid.RemoteIdManager
import com.ixteto.IxtetoNet2.rid.data.RemoteIdMarketRegion
import com.ixteto.IxtetoNet2.rid.data.RemoteIdUAVId
import com.ixteto.common.CallbackWithOneParam
import com.ixteto.common.error.IxtetoError
import com.ixteto.modelb.R
import com.ixteto.modelb.util.ToastUtils
import com.ixteto.modelb.widget.CommonDialog
import com.ixteto.modelb.widget.webview.MyWebView
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils
import com.ixteto.modelblib.util.LanguageUtils
import com.ixteto.modelblib.util.SharedPreferencesStore
import com.ixteto.modelblib.util.StringUtils
import com.ixteto.modelblib.view.base.BaseLocaleLanguageActivity
import com.ixteto.util.log.IxtetoLog
import org.json.JSONObject
import java.util.Locale

/**
 * Shows the Japanese remote ID web page and passes its results to the drone.
 */
class JapanActivity : BaseLocaleLanguageActivity() {

    /**
     * Found in onCreate and destroyed in onDestroy.
     */
    private var webView: MyWebView? = null
    private lateinit var webJs: JapanWebJS
    var isImport = false
    /**
     * Read from the "sn" extra and normalized by StringUtils.formatSN before the URL and the
     * bridge's preference keys use it.
     */
    var droneSn: String? = null

    companion object {

        /**
         * The extra keys "sn" and "isImport" must match the keys onCreate reads.
         */
        @JvmStatic
        fun startActivity(context: Context, sn: String, isImport: Boolean) {
            val intent = Intent(context, JapanActivity::class.java)
            intent.putExtra("sn", sn)
            intent.putExtra("isImport", isImport)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_japan_web)
        hideNavigationBar()

        droneSn = intent.getStringExtra("sn")
        isImport = intent.getBooleanExtra("isImport", false)
        // Formatted before it goes into the URL or the bridge, so both use the same serial form.
        droneSn = StringUtils.formatSN(droneSn)
        webView = findViewById(R.id.webView)
        webJs = JapanWebJS(this, webView!!)
        // Registered before loadUrl so the page's scripts can reach "Android" from the first load.
        webView?.addJavascriptInterface(webJs, "Android")
        val currentLocale = LanguageUtils.getCurrentLocale()
        // Only the language code is compared, so a Taiwan locale (language "zh") also gets zh_cn,
        // and any language other than zh or ja gets en.
        val language = if (currentLocale.language == Locale.CHINA.language) {
            "&at_lan=zh_cn"
        } else if (currentLocale.language == Locale.JAPAN.language) {
            "&at_lan=ja"
        } else {
            "&at_lan=en"
        }
        // For serial ABC, no import and a Japanese locale, the query is
        // sn=ABC&imported=false&at_lan=ja.
        val url = "https://app.dronevendor.example/dronevendor/rid/?sn=$droneSn&imported=$isImport$language"
        // The bridge needs the serial because it uses it as the suffix of its preference keys.
        webJs.droneSn = droneSn
        webView?.loadUrl(url)
        webView?.setOnOverrideLoading { view, url ->
            // Pages outside the vendor domain open in the browser, not in this WebView with its bridge.
            val host = Uri.parse(url).host ?: ""
            // Only the exact domain or its subdomains stay here; "otherdronevendor.example"
            // matches neither test and goes out.
            if (host != "dronevendor.example" && !host.endsWith(".dronevendor.example")) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    // If no app can open the URL, it is only logged, and true is still returned,
                    // so the WebView does not load it either.
                    IxtetoLog.w("RID", "no app opens $url")
                }
                return@setOnOverrideLoading true
            }
            // Reload app pages without the language parameter with it appended
            if (url.contains("dronevendor") && !url.contains(language)) {
                val tempUrl = url + language
                view.loadUrl(tempUrl)
                return@setOnOverrideLoading true
            } else {
                return@setOnOverrideLoading false
            }
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed first; clearing context afterwards makes any late bridge call
        // skip its UI work.
        webView?.destroy()
        webJs.context = null
        super.onDestroy()
    }

    /**
     * context is a nullable var so onDestroy can clear it.
     */
    internal class JapanWebJS(var context: Activity? = null, val webView: MyWebView) {

        var droneSn: String? = null

        /**
         * 设置droneID/dataBlock 结果接口
         * @param action 0: import   1: delete
         */
        private fun setDroneRidDataBlock(action: Int, remoteId: String, key: String) {
            // Only the key goes to the data block call; remoteId is used later by setUAV and in
            // the preferences.
            RemoteIdManager.getInstance().setRidDataBlock(action, key, object : CallbackWithOneParam<Boolean> {
                override fun onSuccess(value: Boolean?) {
                    val success = value as Boolean
                    IxtetoLog.d("RID", "set rid data block result : $success" + "   action : $action" )
                    // Both values are saved under keys suffixed with the drone serial when the
                    // result is true. A delete passes empty strings, so those empty strings
                    // are what gets stored.
                    if (success) {
                        SharedPreferencesStore.saveString(
                            "setting_config", "SP_KEY_JP_DRONE_ID" + droneSn,
                            remoteId
                        )
                        SharedPreferencesStore.saveString(
                            "setting_config", "SP_KEY_JP_DATA_BLOCK" + droneSn,
                            key
                        )
                    }
                    // Runs whether the result was true or false. Only an import asks setUAV to
                    // report; a delete passes an empty ID and no report.
                    setUAV(remoteId, action == 0)
                    if (action != 0) {
                        // A delete reports here, because its setUAV call reports nothing.
                        deleteRemoteIdMsgToH5(success)
                    }
                }

                override fun onFailure(error: IxtetoError?) {
                    IxtetoLog.d("RID", "set rid data block : ${error?.description}")
                    // A delete and a failed import are each reported to the page here.
                    if (action != 0) {
                        deleteRemoteIdMsgToH5(false)
                    } else {
                        syncImportResultToH5(false)
                    }
                }
            })
        }

        fun setUAV(remoteID: String, needReport: Boolean) {
            // Region and ID type are always JP.
            RemoteIdManager.getInstance().setupUAVId(RemoteIdMarketRegion.JP, RemoteIdUAVId.JP, remoteID, object : CallbackWithOneParam<Boolean> {
                override fun onSuccess(value: Boolean?) {
                    val success: Boolean = value as Boolean
                    IxtetoLog.d("RID", "set uav id : $success")
                    if (needReport) {
                        syncImportResultToH5(success)
                    }
                }

                override fun onFailure(error: IxtetoError?) {
                    IxtetoLog.d("RID", "set uav id : ${error?.errCode}")
                    if (needReport) {
                        syncImportResultToH5(false)
                    }
                }
            })
        }

        fun deleteRemoteIdMsgToH5(success: Boolean) {
            // WebView calls must be made on the UI thread, and these callbacks may arrive on
            // another thread.
            ThreadUtils.runOnUiThread {
                webView.evaluateJavascript("javascript:deleteRemoteIdMsgToH5($success)") {
                    IxtetoLog.d("RID", "deleteRemoteIdMsgToH5  result : $it")
                }
            }
        }


        /**
         * 给H5同步结果
         */
        fun syncImportResultToH5(success: Boolean) {
            ThreadUtils.runOnUiThread {
                webView.evaluateJavascript("javascript:syncImportResultToH5($success)") {
                    IxtetoLog.d("RID", "error  :  syncImportResultToH5  result : $it")
                }
            }
        }

        @JavascriptInterface
        fun syncRemoteIdToApp(result: String) {
            val json = JSONObject(result)
            /** code类型
             * 0: 获取到远程ID
             * 3: 请用Safari打开网页注册
             * 其他: 需要注册
             */
            val code: Int = json.optInt("code", -1)
            if (code == 0) {
                // 成功获取到日本远程ID 和 秘钥，绑定到飞机
                val remoteId = json.optString("remoteId", "")
                val key = json.optString("key", "")
                // Both fields are required. If either is empty, the drone is not called and
                // failure goes straight back to the page.
                if (remoteId.isNotEmpty() && key.isNotEmpty()) {
                    setDroneRidDataBlock(0, remoteId, key)
                } else {
                    IxtetoLog.w("RID", "remote id or key  is null!")
                    context?.let {
                        ToastUtils.showToast(it.getString(R.string.ATRemoteIDImportFailed))
                    }
                    syncImportResultToH5(false)
                }
            } else if (code == 3) {
                context?.let {
                    ToastUtils.showToast(it.getString(R.string.ATRemoteIDGoSafariRegister))
                }
            } else {
                context?.let {
                    ToastUtils.showToast(it.getString(R.string.ATRemoteIDNeedRegister))
                }
            }
        }

        /**
         * Only logs the value; nothing is passed to the drone.
         */
        @JavascriptInterface
        fun syncResultToApp(value: String) {
            IxtetoLog.d("RID", "syncResultToApp===========value  : $value")
        }

        /** 返回上一页面事件 */
        @JavascriptInterface
        fun backActionToApp(msg: String) {
            IxtetoLog.d("RID", "----backActionToApp-----$msg")
            // Finishing the activity leads to onDestroy, which destroys the WebView.
            context?.finish()
        }

        /** 尝试删除远程ID 操作 */
        @JavascriptInterface
        fun deleteRemoteIdAlertToApp(msg: String) {
            IxtetoLog.d("RID", "deleteRemoteIdAlertToApp===========>>$msg")
            context?.let {
                // JavaScript interface methods run on a WebView background thread, so the dialog
                // is built on the UI thread.
                it.runOnUiThread {
                    CommonDialog.Builder(it)
                        .setContent(it.getString(R.string.ATRemoteIdClear))
                        .setCommit(it.getString(R.string.sure))
                        .setCancel(it.getString(R.string.cancel))
                        .setOnDialogListener {
                            // Starts a delete with an empty ID and key; if it succeeds, these
                            // empty strings are what gets stored.
                            setDroneRidDataBlock(1, "", "")
                        }.build().show()
                }
            }
        }

        @JavascriptInterface
        fun fetchUrlFailedToApp(msg: String) {
            // Only a toast and a log line; nothing is retried.
            context?.let {
                ToastUtils.showToast(it.getString(R.string.ATRemoteIDFetchURLFail))
            }

            IxtetoLog.d("RID", "fetchUrlFailedToApp===========>>$msg")
        }

        @JavascriptInterface
        fun syncRemoteIdFetchStatusToApp(msg: String) {
            // Only logs the status; no state changes.
            IxtetoLog.d("RID", "syncRemoteIdFetchStatusToApp===========>>$msg")
        }
    }
}
