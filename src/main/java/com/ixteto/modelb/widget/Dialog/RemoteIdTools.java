/*
 * Opens the remote-ID screen that matches the app's region setting for an aircraft serial number.
 * The entry point rejects an empty serial, then on the UI thread picks the Japan, EU or US path.
 * The Japan path first queries the data-block status and passes it on. showSelfIdDialog reads the
 * serial from firmware component info before it takes the US path. All members are static and hold
 * no state.
 */
package com.ixteto.modelb.widget.Dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixteto.IxtetoNet2.aircraft.firmware.FirmwareManager;
import com.ixteto.IxtetoNet2.aircraft.firmware.bean.FirmwareDeviceInfo;
import com.ixteto.IxtetoNet2.rid.RemoteIdManager;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.notify.EURidActivity;
import com.ixteto.modelb.view.notify.JapanActivity;
import com.ixteto.modelb.view.notify.RemoteIdTipActivity;
import com.ixteto.modelb.view.notify.USRemoteIdActivity;
import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.lib.CountryManager;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

public class RemoteIdTools {

    private static final String TAG = "RemoteIdTools";

    public static void showRemoteIDDialog(Context context, String sn, String estimatedTime) {
        // A null or empty serial ends the call before anything is posted to the UI thread.
        if (TextUtils.isEmpty(sn)) {
            return;
        }

        ThreadUtils.runOnUiThread(() -> {
            // The enable check sits inside the posted task, so it reads the setting at the moment
            // the task runs, not at the moment of the call.
            if (!AppInfoManager.isEnableRemoteId()) {
                return;
            }
            // The checks run in a fixed order: Japan first, then the EU, then the US. If none
            // matches, or remote ID is disabled, nothing opens.
            if (CountryManager.isJapan()) {
                startJPRemoteIdDialog(context, sn);
            } else if (AppInfoManager.isEURID()) {
                startEURemoteIdActivity(context);
            } else if (CountryManager.isUS()) {
                showUSRemoteIdDialog(context, sn);
            }
        });
    }

    public static void startEURemoteIdActivity(Context context) {
        Intent intent = new Intent(context, EURidActivity.class);
        context.startActivity(intent);
    }

    public static void showJPTipDialog(Context context, String estimatedTime) {
        RemoteIdTipActivity.startActivity(context, estimatedTime);
    }

    /**
     * 去设置self id.
     */
    public static void showUSRemoteIdDialog(Context context, String sn) {
        // The check is repeated here because this method is also called directly and from the
        // firmware callback, where the serial may be empty.
        if (TextUtils.isEmpty(sn)) {
            return;
        }
        USRemoteIdActivity.startRemoteIdActivity(context, sn);
    }

    public static void startJPRemoteIdDialog(Context context, String sn) {
        RemoteIdManager.getInstance().getDataBlockStatus(new CallbackWithOneParam<Integer>() {
            @Override
            public void onSuccess(Integer status) {
                IxtetoLog.debug_i("RID", "query data block : " + status);
                // Only a status of exactly 1 sets the flag; for example, 0 and 2 both pass false.
                JapanActivity.startActivity(context, sn, status == 1);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                // The failure path posts its toast to the UI thread, and no screen opens.
                ThreadUtils.runOnUiThread(() -> {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.toast_fail));
                });
            }
        });
    }

    public interface OnSetSelfIdListener {
        void onSuccess();
    }

    /**
     * Selfid界面.
     */
    public static void showSelfIdDialog(Context context) {
        FirmwareManager.instance().getComponentInfo("DEV_UAV", new CallbackWithOneParam<FirmwareDeviceInfo.VersionBean>() {
            @Override
            public void onSuccess(FirmwareDeviceInfo.VersionBean versionBean) {
                // The serial comes from the DEV_UAV component info; an empty serial is dropped by
                // the check in showUSRemoteIdDialog.
                showUSRemoteIdDialog(context, versionBean.getSerialNumber());
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                // A failed lookup is only logged, and the user sees nothing.
                IxtetoLog.debug_i(TAG, "获取到的序列号错误 : " + ixtetoError);
            }
        });
    }
}
