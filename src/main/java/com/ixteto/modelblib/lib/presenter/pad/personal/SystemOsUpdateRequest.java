/*
 * Sends the OS-update check as a JSON POST and turns the reply into a list of AppVerBeanInfo for a
 * callback. The constructor fixes headers and timeouts; checkSystemOsUpdate serializes the request
 * bean with Gson, posts it, and lets convert parse the body before onSuccess or onFailure forwards
 * to the caller's callback. A reply whose code is not 1, or that lacks download items, yields an
 * empty list rather than an error.
 */
package com.ixteto.modelblib.lib.presenter.pad.personal;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.libupdrage.upgrade.entity.AppVerBeanInfo;
import com.ixteto.modelblib.lib.presenter.pad.personal.bean.ResultApiBean;
import com.ixteto.modelblib.lib.presenter.pad.personal.bean.SystemOsUpdateRequestBean;
import com.ixteto.modelblib.lib.presenter.pad.personal.bean.SystemOsUpdateResultBean;
import com.ixteto.sdk10.IxtetoCommunity.utils.SignModel;
import com.ixteto.util.okhttp.OkHttpManager;
import com.ixteto.util.okhttp.callback.ResponseCallBack;
import com.ixteto.util.okhttp.callback.ResponseInterface;
import com.ixteto.util.okhttp.model.Headers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SystemOsUpdateRequest {

    protected OkHttpManager mOkHttpManager = null;
    private Headers headers = new Headers();
    private Gson mGsonParser = new Gson();

    public SystemOsUpdateRequest() {
        headers.put("Accept", "*/*");
        headers.put("Expect", "100-continue");
        // The field starts null, so this builder always runs: 10,000 ms to connect, 60,000 ms to
        // read and to write.
        if (mOkHttpManager == null) {
            mOkHttpManager = new OkHttpManager.Builder()
                    .setConnectTimeout(1000 * 10, TimeUnit.MILLISECONDS)
                    .setReadTimeout(1000 * 60, TimeUnit.MILLISECONDS)
                    .setWriteTimeout(1000  * 60, TimeUnit.MILLISECONDS)
                    .build();
        }
    }

    /**
     * 系统OS升级状态检测
     */
    public void checkSystemOsUpdate(SystemOsUpdateRequestBean requestBean, final CallbackWithOneParam<List<AppVerBeanInfo>> callbackWithOneParam) {

        String requestBody = mGsonParser.toJson(requestBean);
        // The target is the personal center base URL from SignModel plus /Utils/checkforOSUpdates.
        mOkHttpManager.post(SignModel.getPersonalCenterUrl() + "/Utils/checkforOSUpdates", headers, "application/json;charset=utf-8",
                requestBody, new ResponseCallBack<List<AppVerBeanInfo>>() {
                    @Override
                    public void onSuccess(List<AppVerBeanInfo> bean) {
                        // A null callback is allowed; the result is then dropped.
                        if (callbackWithOneParam != null) {
                            callbackWithOneParam.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        e.printStackTrace();
                        if (callbackWithOneParam != null) {
                            // Every transport failure is reported as COMMON_TIMEOUT, whatever the
                            // cause.
                            callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                        }
                    }

                    @Override
                    public List<AppVerBeanInfo> convert(ResponseInterface responseInterface) throws Exception {
                        ResultApiBean<SystemOsUpdateResultBean> result = mGsonParser.fromJson(responseInterface.getString(),new TypeToken<ResultApiBean<SystemOsUpdateResultBean>>(){}.getType());
                        List<AppVerBeanInfo> downloadBeanInfos = new ArrayList<AppVerBeanInfo>();
                        // Only code 1 counts as success; any other code, or a null parse result,
                        // leaves the empty list.
                        if (result != null && result.getCode() == 1) {
                            SystemOsUpdateResultBean systemOsUpdateResultBean =  result.getData();
                            if (systemOsUpdateResultBean != null && systemOsUpdateResultBean.getDownloadItems() != null) {
                                // Copies the items into a new ArrayList, so the caller gets its
                                // own list rather than the parsed bean's.
                                downloadBeanInfos = new ArrayList<AppVerBeanInfo>(systemOsUpdateResultBean.getDownloadItems());
                            }
                        }

                        return downloadBeanInfos;
                    }
                });
    }
}
