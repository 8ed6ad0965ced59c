/*
 * Upgrade facade: requestServer first asks the aircraft for its component firmware versions, then
 * posts them with the product type, language and app version to the upgrade server through
 * UpgradeRequest, to which app checks and downloads also go straight. startUpgrade sends an
 * announcement packet and then the file packet over ConnectionManager2. The aircraft's reports
 * come back as UpgradeStatusPacket to onReceiveMessage, which forwards each one to the long-lived
 * listener and to the current upgrade's callback. That callback is shared state: each startUpgrade
 * replaces it, and a finishing report or a send failure clears it.
 */
package com.ixteto.libupdrage.upgrade;

import com.ixteto.IxtetoNet2.aircraft.firmware.FirmwareManager;
import com.ixteto.IxtetoNet2.aircraft.firmware.bean.FirmwareDeviceInfo;
import com.ixteto.IxtetoNet2.aircraft.firmware.bean.UpgradeStatus;
import com.ixteto.IxtetoNet2.core.ConnectionManager2;
import com.ixteto.IxtetoNet2.core.PacketDisPatcher;
import com.ixteto.IxtetoNet2.core.interfaces.IReceiveMessageListener;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.sdk.upgrade.CallBackWithOneParamProgressFirmwareUpgrade;
import com.ixteto.libupdrage.upgrade.entity.AppInfoBean;
import com.ixteto.libupdrage.upgrade.entity.AppRequestInfo;
import com.ixteto.libupdrage.upgrade.entity.AppVerBeanInfo;
import com.ixteto.libupdrage.upgrade.entity.HardwareUpgradeResultBean;
import com.ixteto.libupdrage.upgrade.entity.ModelBean;
import com.ixteto.libupdrage.upgrade.entity.UpgradeBeanInfo;
import com.ixteto.libupdrage.upgrade.message.SingleUpgradePacket;
import com.ixteto.libupdrage.upgrade.message.UpgradeFilePacket;
import com.ixteto.libupdrage.upgrade.message.UpgradeStatusPacket;
import com.ixteto.libupdrage.upgrade.request.UpgradeRequest;
import com.ixteto.util.Md5Utils;
import com.ixteto.util.log.IxtetoLog;
import com.ixteto.util.okhttp.callback.ProgressCallBack;
import com.ixteto.util.okhttp.callback.ResponseCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Firmware and app upgrades: asks the upgrade server what is newer than the aircraft's firmware
 * and the app, downloads packages, hands a firmware file to the aircraft over the link and passes
 * the aircraft's upgrade reports on.
 */
public class UpgradeManager implements IReceiveMessageListener {
    private static final String TAG = "UpgradeManager";
    private static final UpgradeManager INSTANCE = new UpgradeManager();

    private final UpgradeRequest mUpgradeRequest = new UpgradeRequest();
    private volatile CallBackWithOneParamProgressFirmwareUpgrade<UpgradeStatus> mListener;
    /**
     * Callback of the upgrade last started; replaced by each startUpgrade and set to null on a
     * finishing report or a send failure.
     */
    private volatile CallBackWithOneParamProgressFirmwareUpgrade<UpgradeStatus> mUpgradeCallback;

    private UpgradeManager() {
        // Registers the factory that builds UpgradeStatusPacket for TYPE, and this instance as the
        // receiver of that type under TAG; the cast in onReceiveMessage relies on this pair.
        PacketDisPatcher.getInstance().registerPacketFactory(UpgradeStatusPacket.TYPE, UpgradeStatusPacket::new);
        PacketDisPatcher.getInstance().registerReceiveListener(TAG, UpgradeStatusPacket.TYPE, this);
    }

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Firmware check for productType: the aircraft's component versions go with it when the
     * aircraft answers; without them the server offers its newest packages.
     */
    public void requestServer(final IxtetoProductType productType, final String language, final String appVersion,
                              final CallbackWithOneParam<HardwareUpgradeResultBean> callback) {
        // Asynchronous: the server check starts only from inside one of the two callbacks below,
        // so callback is answered after the aircraft replies or fails.
        FirmwareManager.instance().getDeviceFirmwareInfo(new CallbackWithOneParam<List<FirmwareDeviceInfo.VersionBean>>() {
            @Override
            public void onSuccess(List<FirmwareDeviceInfo.VersionBean> versions) {
                List<ModelBean> items = new ArrayList<>();
                if (versions != null) {
                    for (FirmwareDeviceInfo.VersionBean version : versions) {
                        items.add(new ModelBean(version.getComponentName(), version.getVersion()));
                    }
                }
                checkUpgrade(productType, language, appVersion, items, callback);
            }

            @Override
            public void onFailure(IxtetoError error) {
                IxtetoLog.d(TAG, "no firmware versions from the aircraft: " + error);
                // A failed query still reaches the server, with an empty item list, just as a null
                // version list does.
                checkUpgrade(productType, language, appVersion, new ArrayList<>(), callback);
            }
        });
    }

    private void checkUpgrade(IxtetoProductType productType, String language, String appVersion, List<ModelBean> items,
                              CallbackWithOneParam<HardwareUpgradeResultBean> callback) {
        UpgradeBeanInfo info = new UpgradeBeanInfo();
        // The enum's name() goes to the server as the device type, so productType must not be
        // null.
        info.setDeviceType(productType.name());
        info.setLanguage(language);
        info.setAPP(new AppInfoBean(appVersion));
        info.setItems(items);
        mUpgradeRequest.checkUpgrade(info, callback);
    }

    public void requestAppVerServer(AppRequestInfo appRequestInfo, CallbackWithOneParam<List<AppVerBeanInfo>> callback) {
        mUpgradeRequest.checkAppUpgrade(appRequestInfo, callback);
    }

    public void downloadUpgradeFile(String downloadUrl, String filePath, ProgressCallBack<File> callBack) {
        mUpgradeRequest.downloadFile(downloadUrl, filePath, callBack);
    }

    public void cancelDownloadFile(String downloadUrl, String filePath, ResponseCallBack<File> callBack) {
        mUpgradeRequest.cancelDownloadFile(downloadUrl, filePath, callBack);
    }

    /**
     * Receives every upgrade report of the aircraft.
     */
    public void setCallBackListener(CallBackWithOneParamProgressFirmwareUpgrade<UpgradeStatus> listener) {
        mListener = listener;
    }

    public void startUpgrade(File file, String headerInfo, boolean isForceUpgrade) {
        startUpgrade(file, headerInfo, isForceUpgrade, null);
    }

    /**
     * Hands file to the aircraft. callback hears the aircraft's reports on this upgrade, success
     * once it reports the upgrade done, and failure when the file cannot be sent.
     */
    public void startUpgrade(File file, String headerInfo, boolean isForceUpgrade,
                             CallBackWithOneParamProgressFirmwareUpgrade<UpgradeStatus> callback) {
        // Assigned before the checks so that a new upgrade always detaches the previous upgrade's
        // callback, even when this call fails or callback is null.
        mUpgradeCallback = callback;
        if (file == null || !file.isFile()) {
            fail(callback, IxtetoError.COMMAND_PARAMS_ARE_INVALID);
            return;
        }
        IxtetoLog.i(TAG, "send firmware " + file.getName() + " (" + file.length() + " bytes)");
        ConnectionManager2 connection = ConnectionManager2.getInstance_();
        // The announcement goes first, and || stops at the first false, so the file packet is not
        // sent when the announcement could not be. The whole file is read for its MD5 on the
        // calling thread before anything is sent.
        if (!connection.sendPacket(new UpgradeFilePacket(file, Md5Utils.getFileMD5(file), headerInfo, isForceUpgrade))
                || !connection.sendPacket(new UpgradeFilePacket(file))) {
            fail(callback, IxtetoError.COMMON_DISCONNECTED);
        }
    }

    /**
     * Starts (stop false) or stops the upgrade of one device the aircraft reported waiting.
     */
    public void singleUpgrade(boolean stop, int devId) {
        ConnectionManager2.getInstance_().sendPacket(new SingleUpgradePacket(stop, devId));
    }

    @Override
    public void onReceiveMessage(BaseMsgPacket packet) {
        // A report without a parsed status is dropped before any callback runs.
        UpgradeStatus status = ((UpgradeStatusPacket) packet).getUpgradeStatus();
        if (status == null) {
            return;
        }
        IxtetoLog.d(TAG, "upgrade report: sts " + status.getEnUpdateSts() + ", dev " + status.getEnUpdateDev() + ", " + status.getUcPercent() + "%");
        // Both volatile fields are read once, so a concurrent setter or startUpgrade cannot change
        // which callbacks a single report goes to partway through.
        CallBackWithOneParamProgressFirmwareUpgrade<UpgradeStatus> listener = mListener;
        CallBackWithOneParamProgressFirmwareUpgrade<UpgradeStatus> callback = mUpgradeCallback;
        report(listener, status);
        if (callback != null) {
            // When the same object is both listener and upgrade callback, it already got
            // onProgress from report and is not called twice.
            if (callback != listener) {
                callback.onProgress(status);
            }
            // For example, a report with sts 5 reaches callback as onProgress and then onSuccess
            // with the same object, while sts 1 reaches it only as onProgress.
            if (status.getEnUpdateSts() == 3 || status.getEnUpdateSts() == 5) {
                // Cleared before onSuccess, so later reports no longer reach this callback and a
                // startUpgrade made from inside onSuccess keeps its new callback.
                mUpgradeCallback = null;
                callback.onSuccess(status);
            }
        }
    }

    private static void report(CallBackWithOneParamProgressFirmwareUpgrade<UpgradeStatus> callback, UpgradeStatus status) {
        if (callback != null) {
            callback.onProgress(status);
        }
    }

    private void fail(CallBackWithOneParamProgressFirmwareUpgrade<UpgradeStatus> callback, IxtetoError error) {
        // Logged even when there is no callback, which is the only trace of a failure for the
        // three-argument startUpgrade.
        IxtetoLog.e(TAG, "upgrade not started: " + error);
        if (callback != null) {
            // Cleared only when there is a callback; with a null callback the field already holds
            // null from startUpgrade.
            mUpgradeCallback = null;
            callback.onFailure(error);
        }
    }
}
