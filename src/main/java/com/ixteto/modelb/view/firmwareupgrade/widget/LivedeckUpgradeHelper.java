/*
 * Turns UpgradeManager's upgrade callbacks into a smaller OnUpgradeResultListener interface.
 * `init` registers this object as UpgradeManager's callback, but only on isAdvance devices. After
 * that, `onProgress` maps the numeric update state to an upload or update status code, a
 * percentage, success, or a failure message. `onFailure` converts error codes into localized text
 * through `getErrorString`.
 */
package com.ixteto.modelb.view.firmwareupgrade.widget;

import android.content.Context;

import com.ixteto.IxtetoNet2.aircraft.firmware.bean.UpgradeStatus;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.IxtetoErrorCode;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.sdk.upgrade.CallBackWithOneParamProgressFirmwareUpgrade;
import com.ixteto.libupdrage.upgrade.UpgradeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.WakeLockUtil;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

public class LivedeckUpgradeHelper implements CallBackWithOneParamProgressFirmwareUpgrade<UpgradeStatus> {
    private static final String TAG = "LivedeckUpgradeHelper";

    /**
     * Status codes passed to `onStatus`: `LIVEDECK_UPLOAD` when upload progress first appears,
     * `LIVEDECK_UPDATE` for update state 2.
     */
    public static final int LIVEDECK_UPLOAD = 17;
    public static final int LIVEDECK_UPDATE = 18;

    private Context mContext;
    private OnUpgradeResultListener mOnUpgradeResultListener;

    /**
     * Makes sure `LIVEDECK_UPLOAD` is reported only once. Nothing resets it, so a later upgrade
     * handled by the same instance does not report it again.
     */
    private boolean startUpload = false;

    /**
     * On non-advance devices this returns before storing the context or registering, so no
     * callbacks arrive and `mContext` stays null.
     */
    public void init(Context context) {
        IxtetoLog.d(TAG, "init");

        if (!DeviceTypeManager.getInstance().isAdvance()) {
            return;
        }

        mContext = context;
        UpgradeManager.getInstance().setCallBackListener(this);
    }

    @Override
    public void onSuccess(UpgradeStatus upgradeStatus) {
        IxtetoLog.d(TAG, "onSuccess");

        if (upgradeStatus == null) {
            return;
        }

        IxtetoLog.d(TAG, "===>>>UpgradeManager 1, onSuccess, " + upgradeStatus.getUcPercent() + ", "
                + upgradeStatus.getEnUpdateDev() + ", " + upgradeStatus.getUlVersion() + ", "
                + upgradeStatus.getEnUpdateSts());
    }

    @Override
    public void onFailure(IxtetoError ixtetoError) {
        // Turns the error into localized text and passes it to the listener, if one is set.
        IxtetoLog.d(TAG, "===>>>UpgradeManager 1, onFailure, " + ixtetoError.getDescription() + "--->" + ixtetoError.getErrCode());

        if (mOnUpgradeResultListener != null) {
            String error = getErrorString(ixtetoError);
            mOnUpgradeResultListener.onFailure(error);
        }
    }

    @Override
    public void onProgress(UpgradeStatus upgradeStatus) {
        IxtetoLog.d(TAG, "onProgress");
        // Renews a wake lock on every progress callback, before the null check, so even an empty
        // callback renews it.
        WakeLockUtil.acquireWakeLock(mContext, 10L);

        if (upgradeStatus == null) {
            return;
        }

        IxtetoLog.debug_i(TAG, "onProgress->ggg, EnUpdateDev: " + upgradeStatus.getEnUpdateDev() + ", UcPercent: "
                + upgradeStatus.getUcPercent() + ", EnUpdateSts: " + upgradeStatus.getEnUpdateSts() + ", UlVersion: "
                + upgradeStatus.getUlVersion() + ", UpdateReq: " + upgradeStatus.getUpdateReq());

        int updateSts = upgradeStatus.getEnUpdateSts();
        // Update states map as follows: 1 is upload progress, 2 is the update stage, 3 and 5 are
        // success, and 4 is a send-file failure. Any other value is ignored.
        switch (updateSts) {
            case 1:
                // Progress is forwarded only when `singleOta()` returns -1. In that case
                // `singleUpgrade(false, device)` is called again on every such callback, before
                // the one-time upload status.
                if (upgradeStatus.singleOta() == -1) {
                    UpgradeManager.getInstance().singleUpgrade(false, upgradeStatus.getEnUpdateDev());
                    if (!startUpload) {
                        startUpload = true;
                        if (mOnUpgradeResultListener != null) {
                            mOnUpgradeResultListener.onStatus(LIVEDECK_UPLOAD);
                        }
                    }

                    if (mOnUpgradeResultListener != null) {
                        mOnUpgradeResultListener.onProgress(upgradeStatus.getUcPercent());
                    }
                }
                break;
            case 2:
                if (mOnUpgradeResultListener != null) {
                    mOnUpgradeResultListener.onStatus(LIVEDECK_UPDATE);
                }
                break;
            case 3:
            case 5:
                if (mOnUpgradeResultListener != null) {
                    mOnUpgradeResultListener.onResult(true);
                }
                break;
            case 4:
                if (mOnUpgradeResultListener != null) {
                    mOnUpgradeResultListener.onFailure(ResourcesUtils.getString(R.string.firmware_upgrade_livedeck_send_file_error));
                }
                break;
        }
    }

    /**
     * Maps seven known failure codes to their own strings. Every other code falls back to the
     * send-file error text, which is also the text used for update state 4.
     */
    public String getErrorString(IxtetoError ixtetoError) {
        IxtetoLog.debug_i(TAG, "getErrorString code : " + ixtetoError.getErrCode());
        IxtetoErrorCode errCode = ixtetoError.getErrCode();
        String error;
        switch (errCode) {
            case FIRMWARE_UPGRADE_FAILED_DRONE_BATTERY_LOW:
                error = ResourcesUtils.getString(R.string.firmware_upgrade_drone_battery_low);
                break;
            case FIRMWARE_UPGRADE_FAILED_REMOTE_BATTERY_LOW:
                error = ResourcesUtils.getString(R.string.firmware_upgrade_remote_battery_low);
                break;
            case FIRMWARE_UPGRADE_FAILED_MOTOR_NO_CLOSE:
                error = ResourcesUtils.getString(R.string.firmware_upgrade_motor_no_close);
                break;
            case FIRMWARE_UPGRADE_FAILED_DISCONNECT:
                error = ResourcesUtils.getString(R.string.firmware_upgrade_disconnect);
                break;
            case FIRMWARE_UPGRADE_FAILED_NO_SDCARD:
                error = ResourcesUtils.getString(R.string.firmware_upgrade_no_sdcard);
                break;
            case FIRMWARE_UPGRADE_FAILED_SDCARD_ERROR:
                error = ResourcesUtils.getString(R.string.firmware_upgrade_sdcard_error);
                break;
            case FIRMWARE_UPGRADE_FAILED_SDCARD_FULL:
                error = ResourcesUtils.getString(R.string.firmware_upgrade_sdcard_full);
                break;
            default:
                error = ResourcesUtils.getString(R.string.firmware_upgrade_livedeck_send_file_error);
                break;
        }
        return error;
    }

    public void setOnUpgradeResultListener(OnUpgradeResultListener listener) {
        mOnUpgradeResultListener = listener;
    }

    /**
     * Receives the mapped upgrade events: final result, upload percentage, the status codes above,
     * and a localized failure message.
     */
    public interface OnUpgradeResultListener {
        void onResult(boolean bResult);

        void onProgress(int progress);

        void onStatus(int status);

        void onFailure(String message);
    }
}
