/*
 * Shows one firmware package for the connected product and drives its download to the phone and
 * its upload to the device. The shared FirmwareUpgradeStateManager singleton holds the upgrade
 * state that every step reads. On a resume with no package stored and a live connection, it asks
 * the request manager for upgrade info once; showFirmwareUpgradeInfo then records the package in
 * the state manager and fills the content views. The action button runs a chain of pre-checks in
 * onClick (debounce, connection, motors, battery levels, SD card) before startUpdate, which
 * downloads from IDLE or uploads from DOWNLOAD_COMPLETE. The progress view reports state changes
 * back to toggle the button, and a fresh UpgradeProgressHelper made on each resume shows upload
 * dialogs and returns failed uploads to DOWNLOAD_COMPLETE.
 */
package com.ixteto.modelb.view.firmwareupgrade;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StatFs;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.ixteto.IxtetoNet2.aircraft.firmware.FirmwareManager;
import com.ixteto.IxtetoNet2.aircraft.firmware.bean.FirmwareDeviceInfo;
import com.ixteto.IxtetoNet2.aircraft.firmware.bean.UpgradeStatus;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.dsp.evo.RcType;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.network.usb.proxy.IxtetoUSBHelper;
import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.libupdrage.upgrade.entity.DownloadBeanInfo;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.AnalyticsUtils;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.firmwareupgrade.engine.FirmwareUpgradeInfoModel;
import com.ixteto.modelb.view.firmwareupgrade.engine.FirmwareUpgradeStatus;
import com.ixteto.modelb.view.firmwareupgrade.interfaces.OnStateChangeListener;
import com.ixteto.modelb.view.firmwareupgrade.utils.FirmwareUpgradeStateManager;
import com.ixteto.modelb.view.firmwareupgrade.utils.FirmwareUpgradeUtils;
import com.ixteto.modelb.view.firmwareupgrade.widget.FirmwareUpgradeProgressView;
import com.ixteto.modelb.view.firmwareupgrade.widget.UpgradeProgressHelper;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.PhoneBatteryManager;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.firmwareupgrade.FirmwareUpgradePresent;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.firmwareupgrade.FirmwareUpgradeBaseActivity;
import com.ixteto.modelblib.lib.domain.core.util.NetworkType;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.util.List;

import static com.ixteto.modelb.view.firmwareupgrade.engine.FirmwareUpgradeStatus.DOWNLOAD_COMPLETE;
import static com.ixteto.modelb.view.firmwareupgrade.engine.FirmwareUpgradeStatus.IDLE;
import static com.ixteto.modelb.view.firmwareupgrade.engine.FirmwareUpgradeStatus.UPLOADING;
import static com.ixteto.modelb.view.firmwareupgrade.engine.FirmwareUpgradeStatus.UPLOAD_COMPLETE;

/**
 * Serves as the presenter's FirmwareUpgradeUi and as click listener for the action button and the
 * back row; mRequestManager, inherited from the base activity, is the request side it queries for
 * connection, device state and the upgrade check.
 */
public class FirmwareUpgradeActivity extends FirmwareUpgradeBaseActivity<FirmwareUpgradePresent.FirmwareUpgradeDataRequest> implements
        FirmwareUpgradePresent.FirmwareUpgradeUi, View.OnClickListener {

    private RelativeLayout mRlContent;
    private View mLlLoading;
    private TextView mTvNoUpgradeTip;
    /**
     * Process-wide singleton whose upgrade state, not any field of this activity, decides which
     * branch the action button takes and whether back is allowed.
     */
    private final FirmwareUpgradeStateManager fusm = FirmwareUpgradeStateManager.getInstance();

    private FirmwareUpgradeProgressView fp;
    private TextView downLoadTv;
    private TextView mTvSize;
    private TextView mTvFileName;
    private TextView mTvUpgradeIntroduce;
    /**
     * Time of the last accepted tap on the action button in milliseconds; it is seeded in
     * initView, so a tap within 800 ms of opening the screen is ignored too.
     */
    private long preClickTime;
    private NotificationDialog notificationDialog;
    /**
     * Read from the intent in onCreate; when true the back row is hidden and onBackPressed does
     * nothing. It is separate from the state manager's force flag, which only picks the title.
     */
    private boolean forceUpgrade = false;
    private UpgradeProgressHelper mUpgradeProgressHelper;
    /**
     * Set once the upgrade check has been sent, so later resumes of the same activity don't send
     * it again.
     */
    private boolean hasLoadUpgradeData = false;

    /**
     * Phone battery percent, capped at 100, fed by the battery listener on advance devices only;
     * it stays 0 until the first report arrives, and it stands in for the remote battery in
     * onClick.
     */
    private int mPhoneBattery;

    /**
     * Assigned only in showFirmwareUpgradeInfo, to the same singleton that fusm holds.
     */
    private FirmwareUpgradeStateManager mFirmwareUpgradeStateManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmwareupgrade);
        initView(fusm);
        if (DeviceTypeManager.getInstance().isAdvance()) {
            // The listener is registered under the class name, the same key onDestroy uses to
            // remove it.
            PhoneBatteryManager.getInstance().addBatteryChangeListener(FirmwareUpgradeActivity.class.getName(), (batteryPercent, status) -> {
                mPhoneBattery = batteryPercent;
                // Readings above 100 are capped, so a report of 104 is stored as 100.
                if (batteryPercent >= 100) {
                    mPhoneBattery = 100;
                }
            });
        }
        // Defaults to false when the extra is absent, leaving the back row visible.
        forceUpgrade = getIntent().getBooleanExtra("forceUpgrade", false);
        findViewById(R.id.firmware_upgrade_title_back_ll).setVisibility(forceUpgrade ? View.GONE: View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // A forced upgrade can't be left this way; the back row's click also ends here through
        // onBackPressed.
        if (forceUpgrade) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Binds the views and sets their first visibility from what the shared state manager already
     * holds, so reopening the screen mid-upgrade shows the progress view instead of the button.
     */
    private void initView(FirmwareUpgradeStateManager fum) {
        preClickTime = System.currentTimeMillis();
        IxtetoTextView atvFirmwareUpgradeTitle =  findViewById(R.id.atv_activity_firmware_upgrade_title);
        // The force flag is read once here, so the title reflects the state manager at creation
        // time.
        atvFirmwareUpgradeTitle.setText(fum.isForceUpgrade()? R.string.firmware_down_grade_title : R.string.firmware_upgrade_title_text);
        FirmwareUpgradeInfoModel firmwareUpgradeInfoModel = fum.getFirmwareUpgradeInfoModel();
        fp = findViewById(R.id.firmware_upgrade_progress_view);
        downLoadTv = findViewById(R.id.firmware_upgrade_start_download_tv);
        mTvSize = findViewById(R.id.firmware_upgrade_size_tv);
        mTvFileName = findViewById(R.id.firmware_upgrade_version_tv);
        mTvUpgradeIntroduce = findViewById(R.id.firmware_upgrade_content_tv);

        mRlContent = findViewById(R.id.rl_activity_firmware_upgrade_content);
        mLlLoading = findViewById(R.id.ll_activity_firmware_upgrade_loading);
        mTvNoUpgradeTip = findViewById(R.id.tv_activity_firmware_upgrade_tip);

        if (null != firmwareUpgradeInfoModel) {
            mRlContent.setVisibility(View.VISIBLE);
            mLlLoading.setVisibility(View.GONE);
            mTvNoUpgradeTip.setVisibility(View.GONE);

            // Bytes are divided twice by 1024 for display, so 52,428,800 bytes is shown as 50 MB.
            mTvSize.setText(firmwareUpgradeInfoModel.getFileSize() / 1024 / 1024 + " MB");
            mTvFileName.setText(firmwareUpgradeInfoModel.getVersion());
            mTvUpgradeIntroduce.setText(firmwareUpgradeInfoModel.getUpgradeIntroduce());
        } else {
            mRlContent.setVisibility(View.GONE);
            mLlLoading.setVisibility(View.VISIBLE);
            mTvNoUpgradeTip.setVisibility(View.GONE);
        }




        LinearLayout titleBackLl = findViewById(R.id.firmware_upgrade_title_back_ll);
        downLoadTv.setOnClickListener(this);
        titleBackLl.setOnClickListener(this);

        FirmwareUpgradeStatus firmwareUpgradeStatus = fum.getUpgradeState();
        // Only the three resting states show the button; any in-progress state shows the progress
        // view in its place.
        if (firmwareUpgradeStatus == IDLE || firmwareUpgradeStatus == DOWNLOAD_COMPLETE || firmwareUpgradeStatus == UPLOAD_COMPLETE) {
            fp.setVisibility(View.GONE);
            setDownLoadTvText(firmwareUpgradeStatus);
            downLoadTv.setVisibility(View.VISIBLE);
        } else {
            fp.setVisibility(View.VISIBLE);
            downLoadTv.setVisibility(View.GONE);
        }

        fp.setOnStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onChangeState(FirmwareUpgradeStatus status) {
                // The new state is pushed into the progress view only while connected; the button
                // toggling below runs regardless.
                if (mRequestManager.isConnect()) {
                    fp.setUpgradeState(status);
                }
                // Unlike the initial layout above, UPLOAD_COMPLETE hides the button here; only
                // IDLE and DOWNLOAD_COMPLETE show it.
                if (status == IDLE || status == DOWNLOAD_COMPLETE) {
                    downLoadTv.setVisibility(View.VISIBLE);
                    setDownLoadTvText(status);
                } else {
                    downLoadTv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * IDLE gets the download label and both completion states get the upload label; any other
     * state leaves the text as it was.
     */
    private void setDownLoadTvText(FirmwareUpgradeStatus status) {
        switch (status) {
            case IDLE:
                downLoadTv.setText(R.string.firmware_upgrade_download);
                break;
            case UPLOAD_COMPLETE:
                downLoadTv.setText(R.string.firmware_upgrade_upload);
                break;
            case DOWNLOAD_COMPLETE:
                downLoadTv.setText(R.string.firmware_upgrade_upload);
                break;
        }
    }

    private static final String TAG = "cxq";

    @Override
    public void onClick(View v) {
        // Without a connection only the back row works; the action button gets a toast and nothing
        // else runs.
        if((!mRequestManager.isConnect()) && v.getId() != R.id.firmware_upgrade_title_back_ll){
            ToastUtils.showToast(getResources().getString(R.string.aircraft_not_disconnet_not_enter));
            return;
        }
        FirmwareUpgradeStatus state = fusm.getUpgradeState();
        switch (v.getId()) {
            case R.id.firmware_upgrade_start_download_tv:
                // Taps closer than 800 ms apart are dropped: a previous tap at 10,000 ms and this
                // one at 10,500 ms give 500, so it returns. A negative gap, from a clock moved
                // back, is let through.
                if ((System.currentTimeMillis() - preClickTime) < 800 && System.currentTimeMillis() - preClickTime >= 0 ){
                    return;
                }
                preClickTime = System.currentTimeMillis();
                if (null == mRequestManager || null == mRequestManager.getApplicationState()) {
                    return;
                }
                FlyMode flyMode = mRequestManager.getApplicationState().getFlyMode();
                // Any fly mode value above 0 blocks the upgrade with the motor-spin message.
                if (mRequestManager.isConnect() && flyMode.getValue() > 0) {
                    IxtetoLog.debug_i(TAG, "checkFlyMode: 电机转动不能升级");
                    ToastUtils.showToast(getResources().getString(R.string.cant_upgrade_motor_spins));
                    return;
                }


                // The drone battery must be at least 25 percent, a check skipped for LIVE_DECK
                // products; 24 fails and 25 passes.
                if (mRequestManager.getApplicationState().getProductType() != IxtetoProductType.LIVE_DECK && mRequestManager.getApplicationState().getBatteryRemainingPercent() < 25) {
                    IxtetoLog.debug_i(TAG, "checkFlyMode: 电量低不能升级 getBatteryRemainingPercent=" + mRequestManager.getApplicationState().getBatteryRemainingPercent());
                    ToastUtils.showToast(getResources().getString(R.string.cant_upgrade_drone_low));
                    return;
                }

                // Advance devices check the phone battery from the listener against the same 25
                // percent floor; others check the remote controller battery reported by the device
                // state.
                if (DeviceTypeManager.getInstance().isAdvance()) {
                    if (mPhoneBattery < 25) {
                        IxtetoLog.debug_i(TAG, "checkFlyMode: 遥控器电量低不能升级 getRemoteBatteryCapacityPercentage=" + mRequestManager.getApplicationState().getRemoteBatteryCapacityPercentage());
                        ToastUtils.showToast(getResources().getString(R.string.cant_upgrade_remote_low));
                        return;
                    }
                } else {
                    if (mRequestManager.getApplicationState().getRemoteBatteryCapacityPercentage() < 25) {
                        IxtetoLog.debug_i(TAG, "checkFlyMode: 遥控器电量低不能升级 getRemoteBatteryCapacityPercentage=" + mRequestManager.getApplicationState().getRemoteBatteryCapacityPercentage());
                        ToastUtils.showToast(getResources().getString(R.string.cant_upgrade_remote_low));
                        return;
                    }
                }

                // The three SD card checks run in order no card, card error, card full, and the
                // first match decides the toast.
                if (mRequestManager.getApplicationState().getSDCardState() == SDCardState.NO_CARD) {
                    IxtetoLog.debug_i(TAG, "checkFlyMode:相机无 SD 卡不能升级");
                    ToastUtils.showToast(getResources().getString(R.string.cant_upgrade_without_sdcard));
                    return;
                }

                if (mRequestManager.getApplicationState().getSDCardState() == SDCardState.CARD_ERROR) {
                    IxtetoLog.debug_i(TAG, "checkFlyMode:相机 SD 卡异常不能升级");
                    ToastUtils.showToast(getResources().getString(R.string.cant_upgrade_with_sdcard_error));
                    return;
                }

                if (mRequestManager.getApplicationState().getSDCardState() == SDCardState.CARD_FULL) {
                    IxtetoLog.debug_i(TAG, "checkFlyMode:相机 SD 卡空间不足不能升级");
                    ToastUtils.showToast(getResources().getString(R.string.cant_upgrade_with_sdcard_hasno_space));
                    return;
                }

                // The state is the one read before the checks, so startUpdate acts on the state at
                // tap time.
                startUpdate(state);
                break;
            case R.id.firmware_upgrade_title_back_ll:
                // During an upload, the back row shows an error dialog instead of leaving the
                // screen.
                if(state == UPLOADING){
                    mUpgradeProgressHelper.dismissUpdateBatterDialog(false);
                    showNotification(R.string.firmware_upgrade_uploading_back_error);
                }else{
                    onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Branches on the shared state: IDLE downloads the package to the phone, DOWNLOAD_COMPLETE
     * uploads it to the device, and any other state, UPLOAD_COMPLETE included, does nothing here.
     */
    private void startUpdate(FirmwareUpgradeStatus status) {

        if (status == IDLE) {

            NetworkType networkType = FirmwareUpgradeUtils.getInstance().GetNetworkType(this);
            // Any network type not listed below falls out of the switch without a message or a
            // download.
            switch (networkType) {
                case NO_NETWORK:
                    ToastUtils.showToastShort(ResourcesUtils.getString(R.string.firmware_upgrade_no_network_error));
                    break;
                case NETWORK_2G:
                case NETWORK_3G:
                case NETWORK_4G:
                case NETWORK_WIFI:
                    // Free space is checked before the permission prompt, so a full phone is
                    // reported even when permission is still missing.
                    if (!hasEnoughSpace()) {
                        ToastUtils.showToast(ResourcesUtils.getString(R.string.firmware_upgrade_no_enough_space));
                        return;
                    }

                    mUpgradeProgressHelper.dismissUpdateBatterDialog(false);
                    // Without write permission the request is raised with request code 123 and
                    // this call returns without downloading.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                        return;
                    }

                    // The state manager runs the download and reports state changes, which reach
                    // the progress view and its listener set in initView.
                    fusm.startDownLoad(this);

                    break;
            }
        } else if (status == DOWNLOAD_COMPLETE) {
            mUpgradeProgressHelper.dismissUpdateBatterDialog(false);
            if (mRequestManager.isConnect()) {
                 // The charging block applies only to advance devices on this connected path; the
                 // USB path below applies it to every device.
                 if (mCharge && DeviceTypeManager.getInstance().isAdvance()) {
                    showNotification(R.string.firmware_upgrade_system_is_charging);
                    return;
                }

                // no sd card or sd card full
                if (mRequestManager.getApplicationState() != null){
                    IxtetoLog.debug_i("CYK:onReceiveMessage:", "sdcard status-> "+mRequestManager.getApplicationState().getSDCardState() + " battery:" + mRequestManager.getApplicationState().getBatteryRemainingPercent());
                    if (SDCardState.NO_CARD == (mRequestManager.getApplicationState().getSDCardState())) {
                        showNotification(R.string.firmware_upgrade_no_sdcard);
                        return;
                    } else if (SDCardState.CARD_FULL == (mRequestManager.getApplicationState().getSDCardState())) {
                        showNotification(R.string.firmware_upgrade_no_enough_space);
                        return;
                    }
                }

                // Upload starts only when the device reports idle; otherwise a dialog using the
                // photo-or-recording message is shown and the state stays DOWNLOAD_COMPLETE.
                if (mRequestManager.isIdle()) {
                    fusm.startUpLoad();
                    UpgradeStatus upgradeStatus = new UpgradeStatus();
                    // Both upload paths build the same seed status, which the helper uses to open
                    // its wait dialog.
                    upgradeStatus.setEnUpdateSts(0xFFFFFFFF);
                    upgradeStatus.setEnUpdateDev(33);
                    mUpgradeProgressHelper.uploadFirmwareDialog(upgradeStatus, false, R.string.str_upgrade_tip_wait);
                } else {
                    showNotification(R.string.firmware_upgrade_is_taking_photo_or_recording);
                }

            } else {
                // Without a link through the request manager, an open USB connection still allows
                // an upload once the device answers a firmware info query.
                if (IxtetoUSBHelper.instance().isUsbOpened()) {
                    if (mCharge) {
                        showNotification(R.string.firmware_upgrade_system_is_charging);
                        return;
                    }
                    // The version list is not read; a successful answer only confirms that the
                    // device responds before the upload starts.
                    FirmwareManager.instance().getDeviceFirmwareInfo(new CallbackWithOneParam<List<FirmwareDeviceInfo.VersionBean>>() {
                        @Override
                        public void onSuccess(List<FirmwareDeviceInfo.VersionBean> versionBeans) {
                            UpgradeStatus upgradeStatus = new UpgradeStatus();
                            upgradeStatus.setEnUpdateSts(0xFFFFFFFF);
                            upgradeStatus.setEnUpdateDev(33);
                            mUpgradeProgressHelper.uploadFirmwareDialog(upgradeStatus, false, R.string.str_upgrade_tip_wait);

                            // startUpLoad is posted to the UI thread because the callback may
                            // arrive elsewhere; the failure dialog is posted the same way.
                            ThreadUtils.runOnUiThread(() -> {
                                fusm.startUpLoad();
                            });
                        }

                        @Override
                        public void onFailure(IxtetoError ixtetoError) {
                            ThreadUtils.runOnUiThread(() -> {
                                showNotification(R.string.firmware_upgrade_disconnect_drone_rc);
                            });
                        }
                    });
                } else {
                    showNotification(R.string.firmware_upgrade_disconnect_drone_rc);
                }
            }
        }
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check runs at most once per activity instance and only when no package is stored and
        // a connection exists; a package kept by the singleton from earlier skips it.
        if (!hasLoadUpgradeData && fusm.getFirmwareUpgradeInfoModel() == null && mRequestManager.isConnect() && mRequestManager.isConnect()) {
            hasLoadUpgradeData = true;
            // The product type sent with the check is fixed here rather than read from the
            // connected device.
            IxtetoProductType pdtType = IxtetoProductType.PAD_79;
            IxtetoLog.debug_i("checkFirmwareUpgrade", "FirmwareUpgradeActivity onResume checkFirmwareUpgrade ");
            mRequestManager.checkFirmwareUpgrade(pdtType);
        }

        // When disconnected, the loading view gives way to a tip carrying the not-connected
        // message, whatever the content state.
        if (!mRequestManager.isConnect()) {
            mLlLoading.setVisibility(View.GONE);
            mTvNoUpgradeTip.setVisibility(View.VISIBLE);
            mTvNoUpgradeTip.setText(getResources().getString(R.string.aircraft_not_disconnet_not_enter));
        }

        // Registers this activity with the singleton on every resume; onStop clears it again, so
        // the pair must stay matched.
        fusm.setActivityContext(this);
        if (!mRequestManager.isConnect()) {
            fp.isConnect(false);
        }
        // A new helper is created on every resume; the one before it is destroyed first.
        if (mUpgradeProgressHelper != null) {
            mUpgradeProgressHelper.destroy();
        }
        mUpgradeProgressHelper = new UpgradeProgressHelper();
        mUpgradeProgressHelper.init(this);
        // A failed upload returns the state to DOWNLOAD_COMPLETE, the state in which the button
        // shows the upload label and startUpdate takes the upload path again.
        mUpgradeProgressHelper.setOnUpgradeResultListener(new UpgradeProgressHelper.OnUpgradeResultListener() {
            @Override
            public void onResult(boolean isSuccess) {
                if (fp != null) {
                    // Any result hides the progress view; the button is not made visible here.
                    fp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure() {
                FirmwareUpgradeStateManager.getInstance().reset(DOWNLOAD_COMPLETE);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the context set in onResume so the singleton drops its reference to this
        // activity once it is no longer visible.
        fusm.clearContext(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is swallowed while uploading, with the same error dialog as the
        // back row.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FirmwareUpgradeStatus state = fusm.getUpgradeState();
            if(state == UPLOADING){
                showNotification(R.string.firmware_upgrade_uploading_back_error);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showNotification(int errorTipResId) {
        // No dialog is built for a destroyed activity.
        if(AnalyticsUtils.isActivityDestroy(this)) return;
        // Only one dialog is shown at a time; a new message arriving while one is visible is
        // dropped, not queued.
        if (null == notificationDialog || !notificationDialog.isShowing()) {
            notificationDialog = new NotificationDialog(this, R.layout.common_dialog_notification_one_button_no_title);
            notificationDialog.setContent(errorTipResId);
            notificationDialog.setOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notificationDialog.dismissDialog();
                }
            });
            notificationDialog.show();
        }
    }

    private boolean hasEnoughSpace() {
        // The app directory is created if needed, so StatFs has an existing path to measure.
        File file = new File(IxtetoDirPathUtils.getAppDir());
        if (!file.exists()) {
            file.mkdirs();
        }

        StatFs statFs = new StatFs(file.getPath());
        long blockSizeLong = statFs.getBlockSizeLong();
        // Free space is available blocks times block size, in long arithmetic: 25,600 blocks of
        // 4,096 bytes give 104,857,600 bytes.
        long blockCountLong = statFs.getAvailableBlocksLong();

        FirmwareUpgradeInfoModel firmwareUpgradeInfoModel = FirmwareUpgradeStateManager.getInstance().getFirmwareUpgradeInfoModel();
        // With no package known there is no size to compare, so the check passes.
        if (firmwareUpgradeInfoModel == null) {
            return true;
        }

        // A file exactly as large as the free space passes; with 104,857,600 bytes free, a
        // 52,428,800-byte package passes and a 110,000,000-byte one fails.
        return !(firmwareUpgradeInfoModel.getFileSize() > (blockCountLong * blockSizeLong));
    }

    /**
     * Presenter notifications and connect or disconnect events are ignored; connection is read
     * from mRequestManager.isConnect at click and resume instead.
     */
    @Override
    public void receiveNotification(NotificationType notificationType, Object notificationContent) {

    }

    @Override
    public void connect(IxtetoProductType pdtType) {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void showFirmwareUpgradeInfo(DownloadBeanInfo firmwareInfo, RcType modelType, int upgradeType) {
        // Returns quietly if the views are not bound yet, since every branch below writes to them.
        if(null == mTvNoUpgradeTip || null == mLlLoading || null == mRlContent){
            return;
        }
        if (null == firmwareInfo) {

            // A null package means nothing to install: upgradeType 0 shows the failure text and
            // any other value shows the up-to-date text.
            mTvNoUpgradeTip.setText(getText(0 == upgradeType ? R.string.things_upgrade_failure : R.string.things_upgrade_new));
            mTvNoUpgradeTip.setVisibility(View.VISIBLE);
            mLlLoading.setVisibility(View.GONE);
            mRlContent.setVisibility(View.GONE);

        } else {

            mTvNoUpgradeTip.setVisibility(View.GONE);
            mLlLoading.setVisibility(View.GONE);
            mRlContent.setVisibility(View.VISIBLE);

            mFirmwareUpgradeStateManager = FirmwareUpgradeStateManager.getInstance();

            FirmwareUpgradeInfoModel firmwareUpgradeInfoModel = new FirmwareUpgradeInfoModel();

            // addDownLoadTask reports whether the task was newly set up; only then is the state
            // manager's status initialised, so a known task keeps its progress.
            boolean isInit = mFirmwareUpgradeStateManager.addDownLoadTask(firmwareInfo);
            // The force flag is set when the package status equals 2 and cleared for any other
            // value.
            mFirmwareUpgradeStateManager.setForceUpgrade(firmwareInfo.getStatus() == 2);
            if(isInit){
                mFirmwareUpgradeStateManager.initStatus();
            }
            String itemUrl = firmwareInfo.getItemurl();
            // The file name comes from the last part of the download URL, and its extension is
            // removed before it is stored.
            String fileName = FirmwareUpgradeUtils.getInstance().getFileName(itemUrl);

            firmwareUpgradeInfoModel.setFileSize(firmwareInfo.getItemsize());
            firmwareUpgradeInfoModel.setFileName(FirmwareUpgradeUtils.getInstance().getFileNameNoEx(fileName));

            firmwareUpgradeInfoModel.setUpgradeIntroduce(firmwareInfo.getRelease_notes());
            firmwareUpgradeInfoModel.setHeaderInfo(firmwareInfo.getHeader_info());
            firmwareUpgradeInfoModel.setVersion(firmwareInfo.getPackage_version());

            // The model is stored in the singleton before the views are filled, so initView and
            // hasEnoughSpace see it on later calls.
            mFirmwareUpgradeStateManager.setFirmwareUpgradeInfoModel(firmwareUpgradeInfoModel);
            mFirmwareUpgradeStateManager.addUpgradeTaskList(firmwareInfo);

            mFirmwareUpgradeStateManager.setRcType(modelType);

            mTvSize.setText(firmwareUpgradeInfoModel.getFileSize() / 1024 / 1024 + " MB");
            mTvFileName.setText(firmwareUpgradeInfoModel.getVersion());
            mTvUpgradeIntroduce.setText(firmwareUpgradeInfoModel.getUpgradeIntroduce());

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the battery listener under the same key that onCreate used, on advance devices
        // only, matching the registration.
        if (DeviceTypeManager.getInstance().isAdvance()) {
            PhoneBatteryManager.getInstance().removeBatteryChangeListener(FirmwareUpgradeActivity.class.getName());
        }
        if (mUpgradeProgressHelper != null) {
            mUpgradeProgressHelper.destroy();
        }
    }
}
