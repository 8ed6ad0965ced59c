/*
 * Posts a system OS update check to the personal center service and turns the reply into a list of
 * update items. The constructor prepares shared headers and an HTTP client with a 10-second
 * connect timeout and 60-second read and write timeouts. checkSystemOsUpdate serialises the
 * request bean to JSON and posts it. The client's convert step parses the reply envelope, and
 * onSuccess or onFailure forward the outcome to the caller's callback.
 */
package com.ixteto.modelb.pad.personal;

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
        // Expect: 100-continue asks the server to accept the headers before the JSON body is sent.
        headers.put("Expect", "100-continue");

        if (mOkHttpManager == null) {
            mOkHttpManager = new OkHttpManager.Builder()
                    .setConnectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .setReadTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .setWriteTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .build();
        }
    }

    public void checkSystemOsUpdate(SystemOsUpdateRequestBean systemOsUpdateRequestBean, final CallbackWithOneParam<List<AppVerBeanInfo>> callbackWithOneParam) {
        // Gson writes the bean's fields as the JSON body.
        String requestJson = mGsonParser.toJson(systemOsUpdateRequestBean);
        // The endpoint path is appended to the base URL from SignModel and sent with the shared
        // headers and a UTF-8 JSON content type.
        mOkHttpManager.post(SignModel.getPersonalCenterUrl() + "/Utils/checkforOSUpdates",
                headers,
                "application/json;charset=utf-8", requestJson, new ResponseCallBack<List<AppVerBeanInfo>>() {
                    @Override
                    public void onSuccess(List<AppVerBeanInfo> resultBeans) {
                        // The callback may be null, in which case the result is dropped.
                        if (null != callbackWithOneParam) {
                            callbackWithOneParam.onSuccess(resultBeans);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        e.printStackTrace();
                        if (null != callbackWithOneParam) {
                            // Every failure, whatever its cause, is reported as COMMON_TIMEOUT;
                            // the real exception is only printed.
                            callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                        }
                    }

                    @Override
                    public List<AppVerBeanInfo> convert(ResponseInterface responseInterface) throws Exception {
                        // The TypeToken keeps the generic type, so Gson builds a ResultApiBean
                        // holding a SystemOsUpdateResultBean.
                        ResultApiBean<SystemOsUpdateResultBean> resultApiBean = mGsonParser.fromJson(responseInterface.getString(), new TypeToken<ResultApiBean<SystemOsUpdateResultBean>>() {
                        }.getType());

                        List<AppVerBeanInfo> appVerBeanInfoList = new ArrayList<>();
                        // Only code 1 counts as a usable answer. Any other code, a null envelope,
                        // null data or a null item list yields an empty list, so convert never
                        // returns null.
                        if ((resultApiBean != null) && (resultApiBean.getCode() == 1)) {
                            SystemOsUpdateResultBean systemOsUpdateResultBean = resultApiBean.getData();
                            if ((systemOsUpdateResultBean != null) && (systemOsUpdateResultBean.getDownloadItems() != null)) {
                                List<AppVerBeanInfo> verBeanInfoList = systemOsUpdateResultBean.getDownloadItems();
                                appVerBeanInfoList.addAll(verBeanInfoList);
                            }
                        }
                        return appVerBeanInfoList;
                    }
                });
    }
}
