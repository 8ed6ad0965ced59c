/*
 * Thin facade for upgrade calls. Each public method passes its arguments unchanged to a helper
 * inherited from BaseRequest: the generic request, the app-upgrade request, or the shared
 * mOkHttpManager download calls. Results reach the caller only through the supplied callback.
 */
package com.ixteto.libupdrage.upgrade.request;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.libupdrage.upgrade.entity.AppRequestInfo;
import com.ixteto.libupdrage.upgrade.entity.AppVerBeanInfo;
import com.ixteto.libupdrage.upgrade.entity.HardwareUpgradeResultBean;
import com.ixteto.libupdrage.upgrade.entity.UpgradeBeanInfo;
import com.ixteto.util.okhttp.callback.ResponseCallBack;

import java.io.File;
import java.util.List;

public class UpgradeRequest extends BaseRequest {
    public UpgradeRequest() {
    }

    /**
     * The hardware check result comes back later as a HardwareUpgradeResultBean through the
     * callback, not as a return value.
     */
    public void checkUpgrade(UpgradeBeanInfo params, CallbackWithOneParam<HardwareUpgradeResultBean> callbackWithOneParam) {
        this.request(params, callbackWithOneParam);
    }

    @Override
    public void downloadFile(String downloadUrl, String filePath, ResponseCallBack<File> fileResponseCallBack) {
        mOkHttpManager.download(downloadUrl, filePath, fileResponseCallBack);
    }

    /**
     * Takes the same three arguments as downloadFile but passes them to downloadCancelable.
     */
    public void cancelDownloadFile(String downloadUrl, String filePath, ResponseCallBack<File> fileResponseCallBack) {
        mOkHttpManager.downloadCancelable(downloadUrl, filePath, fileResponseCallBack);
    }

    public void checkAppUpgrade(AppRequestInfo appInfo, CallbackWithOneParam<List<AppVerBeanInfo>> callbackWithOneParam){
        this.requestAppUpgradeToServer(appInfo, callbackWithOneParam);
    }
}
