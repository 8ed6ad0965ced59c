/*
 * Shared HTTP part of the upgrade checks: each check serializes its request bean with Gson, posts
 * it through one OkHttpManager, and in convert turns the reply into the result type or throws.
 * Every failure reaches the caller as COMMON_TIMEOUT, and the cause is only logged. Subclasses
 * supply downloadFile.
 */
package com.ixteto.libupdrage.upgrade.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.libupdrage.upgrade.entity.AppRequestInfo;
import com.ixteto.libupdrage.upgrade.entity.AppVerBeanInfo;
import com.ixteto.libupdrage.upgrade.entity.HardwareUpgradeResultBean;
import com.ixteto.libupdrage.upgrade.entity.UpgradeBeanInfo;
import com.ixteto.sdk10.IxtetoCommunity.utils.SignModel;
import com.ixteto.util.log.IxtetoLog;
import com.ixteto.util.okhttp.OkHttpManager;
import com.ixteto.util.okhttp.callback.ResponseCallBack;
import com.ixteto.util.okhttp.callback.ResponseInterface;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Upgrade checks against the personal center's Utils service: the request bean is posted as JSON
 * to Utils/&lt;its action&gt;.
 */
public abstract class BaseRequest {
    private static final String TAG = "UpgradeRequest";

    /**
     * Per instance, with a 10 s connect timeout and 60 s read and write timeouts, so a slow server
     * can hold a check for up to about a minute per read.
     */
    protected OkHttpManager mOkHttpManager = new OkHttpManager.Builder()
            .setConnectTimeout(10, TimeUnit.SECONDS)
            .setReadTimeout(60, TimeUnit.SECONDS)
            .setWriteTimeout(60, TimeUnit.SECONDS)
            .build();
    /**
     * Used both to build request bodies and to parse replies, so the beans' field names are the
     * JSON keys on both sides.
     */
    protected Gson mGson = new Gson();

    public abstract void downloadFile(String downloadUrl, String filePath, ResponseCallBack<File> fileResponseCallBack);

    private String urlOf(String action) {
        // For example, an action "A" becomes the personal center base URL followed by /Utils/A;
        // the action comes from the request bean itself.
        return SignModel.getPersonalCenterUrl() + "/Utils/" + action;
    }

    /**
     * Firmware check: the reply's code says what it offers (1 or 2 firmware, 100 an app); a reply
     * that is not 2xx or not readable fails with COMMON_TIMEOUT.
     */
    protected void request(UpgradeBeanInfo params, final CallbackWithOneParam<HardwareUpgradeResultBean> callback) {
        mOkHttpManager.post(urlOf(params.getAction()), null, "application/json;charset=utf-8", mGson.toJson(params),
                new ResponseCallBack<HardwareUpgradeResultBean>() {
                    @Override
                    public HardwareUpgradeResultBean convert(ResponseInterface response) throws Exception {
                        if (!response.isSuccess()) {
                            // Checked before parsing so that an error page is never read as a
                            // result.
                            throw new IOException("HTTP " + response.getCode());
                        }
                        HardwareUpgradeResultBean result = mGson.fromJson(response.getString(), HardwareUpgradeResultBean.class);
                        // Gson gives null for an empty body, which would otherwise reach
                        // onSuccess.
                        if (result == null) {
                            throw new IOException("empty reply");
                        }
                        // Both lists are replaced by empty ones when absent, so callers can
                        // iterate them without null checks.
                        if (result.getDownloadList() == null) {
                            result.setDownloadList(new ArrayList<>());
                        }
                        if (result.getAppUpgradeList() == null) {
                            result.setAppUpgradeList(new ArrayList<>());
                        }
                        return result;
                    }

                    @Override
                    public void onSuccess(HardwareUpgradeResultBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        IxtetoLog.e(TAG, "upgrade check failed: " + error);
                        // Network errors, HTTP errors and unreadable replies all collapse into
                        // this one error.
                        callback.onFailure(IxtetoError.COMMON_TIMEOUT);
                    }
                });
    }

    /**
     * App check: the offered versions, or an empty list when the server has none for this app.
     */
    protected void requestAppUpgradeToServer(AppRequestInfo appInfo, final CallbackWithOneParam<List<AppVerBeanInfo>> callback) {
        mOkHttpManager.post(urlOf(appInfo.getAction()), null, "application/json;charset=utf-8", mGson.toJson(appInfo),
                new ResponseCallBack<List<AppVerBeanInfo>>() {
                    @Override
                    public List<AppVerBeanInfo> convert(ResponseInterface response) throws Exception {
                        if (!response.isSuccess()) {
                            throw new IOException("HTTP " + response.getCode());
                        }
                        // Parsed as a generic object first so that the code and data can be
                        // checked before the item list is read.
                        JsonObject reply = mGson.fromJson(response.getString(), JsonObject.class);
                        List<AppVerBeanInfo> list = new ArrayList<>();
                        JsonElement data = reply == null ? null : reply.get("data");
                        // Only code 1 with a data object holding downloadItems gives versions. For
                        // example, {"code":0}, or a data object without downloadItems, returns an
                        // empty list, which still reaches onSuccess. A code that is not a number
                        // makes getAsInt throw.
                        if (reply != null && reply.has("code") && reply.get("code").getAsInt() == 1
                                && data != null && data.isJsonObject()
                                && data.getAsJsonObject().has("downloadItems")) {
                            list = mGson.fromJson(data.getAsJsonObject().get("downloadItems"),
                                    new TypeToken<List<AppVerBeanInfo>>() {
                                    }.getType());
                        }
                        return list;
                    }

                    @Override
                    public void onSuccess(List<AppVerBeanInfo> list) {
                        callback.onSuccess(list);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        IxtetoLog.e(TAG, "app upgrade check failed: " + error);
                        // As with the firmware check, the cause is only logged.
                        callback.onFailure(IxtetoError.COMMON_TIMEOUT);
                    }
                });
    }
}
