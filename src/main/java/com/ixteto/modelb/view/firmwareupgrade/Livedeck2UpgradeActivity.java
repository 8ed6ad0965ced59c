/*
 * Drives the firmware upgrade screen for a connected device. onResume asks the request manager to
 * check for an update, and showFirmwareUpgradeInfo stores the result in upgradeStage and in the
 * shared FirmwareUpgradeStateManager, after which refreshUi picks the visible panel. A tap on the
 * progress area checks phone and device battery, network type, free space and write permission,
 * then starts the download through the state manager. Download progress returns through an
 * OnProgressListener into upgradeFile, which at 100 percent schedules a native send of the file
 * five seconds later; LivedeckUpgradeHelper then reports install progress, status and the final
 * result. The mStartUpgrade and canOnclick fields are shared by these paths: one stops a second
 * send from being scheduled, the other blocks leaving through the title back button.
 */
package com.ixteto.modelb.view.firmwareupgrade;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StatFs;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.ixteto.IxtetoNet2.aircraft.firmware.bean.UpgradeStatus;
import com.ixteto.IxtetoNet2.core.connection.ILiveDeckBatteryListener;
import com.ixteto.IxtetoNet2.core.connection.LiveDeckDataImpl;
import com.ixteto.common.dsp.evo.RcType;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.libupdrage.upgrade.entity.DownloadBeanInfo;
import com.ixteto.modelb.R;
import com.ixteto.modelb.pad.personal.LiveDeckMessage;
import com.ixteto.modelb.util.AnalyticsUtils;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.firmwareupgrade.engine.FirmwareUpgradeInfoModel;
import com.ixteto.modelb.view.firmwareupgrade.engine.FirmwareUpgradeStatus;
import com.ixteto.modelb.view.firmwareupgrade.interfaces.OnProgressListener;
import com.ixteto.modelb.view.firmwareupgrade.utils.FirmwareUpgradeStateManager;
import com.ixteto.modelb.view.firmwareupgrade.utils.FirmwareUpgradeUtils;
import com.ixteto.modelb.view.firmwareupgrade.widget.LivedeckUpgradeHelper;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.PhoneBatteryManager;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.firmwareupgrade.FirmwareUpgradePresent;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.firmwareupgrade.FirmwareUpgradeBaseActivity;
import com.ixteto.modelblib.lib.domain.core.util.NetworkType;
import com.ixteto.util.log.IxtetoLog;
import com.ixteto.video.NetWorkProxyJni;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @brief Livedeck2升级界面
 */
public class Livedeck2UpgradeActivity extends FirmwareUpgradeBaseActivity<FirmwareUpgradePresent.FirmwareUpgradeDataRequest>
        implements FirmwareUpgradePresent.FirmwareUpgradeUi, View.OnClickListener {

    /**
     * Log tag passed to every log call in this class.
     */
    private String TAG = "Livedeck2UpgradeActivity";

    private ScrollView mSlvContent;

    private TextView mTvNotifierTitle; //Notifier标题

    private TextView mTvNotifierContent;//Notifier内容

    private TextView mTvVersionInfo; //固件信息

    private TextView mTvVersionTitle; //固件信息升级文件名

    private TextView mTvUpgradeInfoTitle;

    private TextView mTvUpgradeInfoContent;

    /**
     * Shared singleton that holds the upgrade state, the download tasks, the info model and the
     * progress listeners, so its state outlives this screen.
     */
    private FirmwareUpgradeStateManager fusm = FirmwareUpgradeStateManager.getInstance();

    private FrameLayout mFlProgress;

    private View mLlLoading;

    private RelativeLayout mRlUpgradeTip; //升级提示页面

    private ImageView mIvUpgradeTip;

    private TextView mTvUpgradeTip;

    private RelativeLayout mRlUpgradeTips; //升级提示页面

    private TextView mTvUpgradeTipStatu;

    private TextView mTvUpgradeTipUpdate;

    private NotificationDialog notificationDialog;

    /**
     * Time of the last accepted tap on the progress area, used for an 800 ms debounce; initView
     * sets it, so a tap within 800 ms of creation is ignored.
     */
    private long preClickTime;

    private ProgressBar progressBar;

    private TextView downLoadTv;

    private LivedeckUpgradeHelper mUpgradeProgressHelper;

    private static final String UPGRADE_FILE_STORAGE_FOLDER = "/upgrade";

    /**
     * Static, so it is shared by all instances; refreshUi sets it from the download URL's file
     * name without extension, and UpgradeFileSendEx and deleteUpgradeFile read it, so it stays
     * null until update info has arrived.
     */
    private static String uploadFileName;

    /**
     * Extension of the downloaded file including its dot, taken after the last dot of the URL file
     * name, for example ".bin" from "fw.bin".
     */
    private String downloadFileSuffix;

    private static final String GET_PARAMS = "{\"method\":\"GetParams\"}";

    /**
     * Built in onCreate as the app directory plus "/upgrade/"; refreshUi looks for an already
     * downloaded package here and deleteUpgradeFile clears it.
     */
    private String upgradeFileStoragePath;

    /**
     * Phone battery percentage. It starts at 0 and changes only through the listener registered in
     * onCreate when isAdvance is true; onClick needs it to be at least 25.
     */
    private int mRCBattery;

    /**
     * Device battery percentage from the battery listener; while it is below 25, onClick requests
     * a fresh reading instead of starting anything.
     */
    private int mLivedeckBattery = 0;

    /**
     * Holds one of the stage constants below or the status value copied from DownloadBeanInfo;
     * refreshUi switches on it.
     */
    private int upgradeStage = 0;// 升级状态

    /**
     * Also compared with the error code in showFirmwareUpgradeInfo, where a null info with error
     * code 0 counts as a failed check.
     */
    private static final int FAILED_TO_EXECUTE = 0;// 升级失败

    private static final int NEED_TO_UPGRADE = 1;

    /**
     * Status value for which setForceUpgrade(true) is passed to the state manager; refreshUi shows
     * it the same way as NEED_TO_UPGRADE.
     */
    private static final int CAN_BE_DOWNGRADED = 2;// 强制升级

    private static final int NO_UPDATE_REQUIRED = 3;// 不需要升级

    private static final int CHECK_UPDATE_FAILED = 4;

    private static final int UPDATE_COMPLETE = 5;// 升级完成

    /**
     * Set in onResume before the check result arrives; refreshUi keeps the loading view visible
     * for it.
     */
    private static final int UPGRADE_CHECKING = 6;

    /**
     * False from the start of a download until the upgrade ends in a result or a failure; while
     * false, the title back button shows a notice instead of leaving.
     */
    private boolean canOnclick = true;

    /**
     * Set once the send has been scheduled; while it is set, upgradeFile returns at once. The
     * failure paths clear it so that a later download can schedule the send again.
     */
    private final AtomicBoolean mStartUpgrade = new AtomicBoolean(false);

    private OnProgressListener progressListener = null;

    private static final int BATTERY_MAX_VALUE = 100;

    private static final int UPGRADE_LIVEDECK_BATTERY_LIMIT = 25;

    private static final int UPGRADE_RC_BATTERY_LIMIT = 25;

    /**
     * Last raw download progress. It is compared before scaling, so the same raw value reported
     * for a different enUpdateDev is also dropped.
     */
    private float mDowloadGrogress = 0;


    /**
     * The layout must be set before initView looks up views. The battery request is sent here so
     * that a reading can arrive before the first tap.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livedeck2upgrade_new);
        initView(fusm);
        upgradeFileStoragePath = IxtetoDirPathUtils.getAppDir() + UPGRADE_FILE_STORAGE_FOLDER + "/";

        getLivedeckBatteyLevel();

        if (DeviceTypeManager.getInstance().isAdvance()) {
            // Registered under the class name, and onDestroy removes it with the same key.
            PhoneBatteryManager.getInstance().addBatteryChangeListener(Livedeck2UpgradeActivity.class
                    .getName(), (level, health) -> {
                mRCBattery = level;
                // Caps the reported level at 100.
                if (level >= BATTERY_MAX_VALUE) {
                    mRCBattery = 100;
                }
            });
        }

    }
    
    /**
     * Looks up the views, leaves only the loading view visible and connects download progress to
     * this screen.
     */
    private void initView(FirmwareUpgradeStateManager fusm) {
        IxtetoLog.debug_i(TAG, "initView");
        mTvVersionInfo = findViewById(R.id.firmware_upgrade_current_version);
        mTvNotifierTitle = findViewById(R.id.firmware_upgrade_notifier_title);
        mTvNotifierContent = findViewById(R.id.firmware_upgrade_notifier_content);
        mTvVersionTitle = findViewById(R.id.firmware_upgrade_livedeck_version_title_tv);
        mTvUpgradeInfoTitle = findViewById(R.id.firmware_upgrade_livedeck_notice_title_tv); //固件升级须知
        mTvUpgradeInfoContent = findViewById(R.id.firmware_upgrade_livedeck_notice_content_tv); //固件升级须知
        preClickTime = System.currentTimeMillis();

        progressBar = findViewById(R.id.firmware_upgrade_livedeck_progress_view);//进度条
        downLoadTv = findViewById(R.id.firmware_upgrade_start_download_tv);//升级按钮
        mSlvContent = findViewById(R.id.slv_activity_firmware_livedeck_upgrade_content);
        mFlProgress = findViewById(R.id.fl_firmware_upgrade_progress);
        mLlLoading = findViewById(R.id.ll_activity_firmware_upgrade_loading);
        mRlUpgradeTip = findViewById(R.id.tl_firmware_upgrade_tip);
        mIvUpgradeTip = findViewById(R.id.iv_firmware_upgrade_tip);
        mTvUpgradeTip = findViewById(R.id.tv_activity_firmware_upgrade_tip);
        mRlUpgradeTips = findViewById(R.id.rl_firmware_upgrade_tips);
        mTvUpgradeTipStatu = findViewById(R.id.tv_firmware_upgrade_tip_status);
        mTvUpgradeTipUpdate = findViewById(R.id.tv_firmware_upgrade_tip_update);

        // Only the loading view stays visible until showFirmwareUpgradeInfo calls refreshUi.
        mSlvContent.setVisibility(View.GONE);
        mFlProgress.setVisibility(View.GONE);
        mLlLoading.setVisibility(View.VISIBLE);
        mRlUpgradeTip.setVisibility(View.GONE);

        findViewById(R.id.firmware_upgrade_title_back_ll).setOnClickListener(this);
        mFlProgress.setOnClickListener(this);

        // Forwards every progress callback from the state manager to dowloadProgressChange.
        if (progressListener == null) {
            progressListener = new OnProgressListener() {

                @Override
                public void progressChange(int enUpdateDev, float progress) {
                    dowloadProgressChange(enUpdateDev, progress);
                }
            };
        }
        // Clearing first drops listeners that other instances left on the shared singleton, so
        // only this screen gets progress callbacks.
        fusm.clearProgressListeners();
        fusm.addProgressListener(progressListener);

    }

    /**
     * Turns per-part progress into one overall percentage. Each enUpdateDev gets its own band: 33
     * maps to 0–40, 2 to 40–60, 4 to 60–90 and 3 to 90–100. For example, 2 at 50 gives
     * 20*50/100+40 = 50, 4 at 50 gives 75, and 33 at 100 gives only 40. On a WiMax device any
     * other enUpdateDev passes through unscaled.
     */
    private void dowloadProgressChange(int enUpdateDev, float progress) {
        IxtetoLog.debug_i(TAG, "progressChange : enUpdateDev = " + enUpdateDev + " ， progress = " + progress);
        // Exact float comparison, so only a value identical to the last raw one is skipped.
        if(mDowloadGrogress == progress){
            return;
        }
        mDowloadGrogress = progress;

        if (DeviceTypeManager.getInstance().isWiMaxDevice()) {
            if (enUpdateDev == 33) {
                progress = ((40 * progress) / 100);
            } else if (enUpdateDev == 2) {
                progress = ((20 * progress) / 100) + 40;
            } else if (enUpdateDev == 3) {
                progress = ((10 * progress) / 100) + 90;
            } else if (enUpdateDev == 4) {
                progress = ((30 * progress) / 100) + 60;
            }
        } else {
            // Truncates rather than rounds, so 57.8 becomes 57.
            progress = (int) progress;
        }
        upgradeFile((int) progress);
    }

    /**
     * The button text shows the bare number, with no percent sign.
     */
    private void setProgressBar(int percent) {
        progressBar.setProgress(percent);
        downLoadTv.setText(percent + "");
    }

    /**
     * Runs five seconds after upgradeFile claims mStartUpgrade. The native send happens only when
     * the request manager is idle and the package exists under the external files directory as
     * "upgrade/" plus uploadFileName. If either check fails, mStartUpgrade and canOnclick are
     * cleared so the user can tap again.
     */
    private void UpgradeFileSendEx() {
        IxtetoLog.debug_i(TAG, "upload start");
        if (mRequestManager.isIdle()) {

            String uploadTargetPath = "upgrade/" + uploadFileName;
            File file = new File(getExternalFilesDir(null), uploadTargetPath);
            String path = file.getPath();
            IxtetoLog.debug_i("upgrade live", "path: " + path);
            IxtetoLog.debug_i("file.exists()", " is :" + file.exists());
            if(file.exists()) {
                // Hands the path to the native layer as bytes, together with the length of the
                // path string.
                NetWorkProxyJni.UpgradeFileSendEx(file.toString().getBytes(), path.length(), 1, 0);
                UpgradeStatus upgradeStatus = new UpgradeStatus();
                upgradeStatus.setEnUpdateSts(-1);
                upgradeStatus.setEnUpdateDev(33);
            } else {
                // A missing package is reported as a download error, and the leftover files are
                // deleted five seconds later.
                showFailureView(getResources().getString(R.string.personal_download_error));
                ThreadUtils.postDelayedOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deleteUpgradeFile();
                    }
                }, 5000);
                mStartUpgrade.set(false);
                canOnclick = true;
            }
        } else {
            // The request manager is busy, so a notice is shown and the send is not started.
            showNotification(R.string.firmware_upgrade_is_taking_photo_or_recording);
            mStartUpgrade.set(false);
            canOnclick = true;
        }
    }

    /**
     * Asks the device for its battery level and installs the listener that stores the reply. The
     * reply arrives later, so mLivedeckBattery can still be 0 just after this returns. onDestroy
     * clears the listener.
     */
    private void getLivedeckBatteyLevel() {
        LiveDeckDataImpl.getInstance().sendPacket("{\"getLivedeckBatteyLevel\":\"getLivedeckBatteyLevel\"}");
        LiveDeckDataImpl.getInstance().setBatteryListener(new ILiveDeckBatteryListener() {
            @Override
            public void getBatteryLevel(int livedeckBatteryLevel) {
                IxtetoLog.i(TAG, "livedeckBatteryLevel: " + livedeckBatteryLevel);
                mLivedeckBattery = livedeckBatteryLevel;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Read once before the switch, so the branch below uses the state as it was at the time of
        // the tap.
        FirmwareUpgradeStatus firmwareUpgradeStatus = fusm.getUpgradeState();
        switch (v.getId()) {
            case R.id.firmware_upgrade_title_back_ll: {
                if (canOnclick) {
                    // The hardware back key is handled separately in onKeyDown, which checks the
                    // UPLOADING state rather than canOnclick.
                    onBackPressed();
                } else {
                    showNotification(R.string.livedeck_installing_updates_callback_tip);
                }

            }
            break;
            case R.id.fl_firmware_upgrade_progress: {
                //快速点击
                if (System.currentTimeMillis() - preClickTime < 800 && System.currentTimeMillis() - preClickTime >= 0) {
                    return;
                }
                preClickTime = System.currentTimeMillis();
                // Taps are ignored without feedback until the request manager and its application
                // state exist.
                if (mRequestManager == null || mRequestManager.getApplicationState() == null) {
                    return;
                }

                if (mRCBattery < UPGRADE_RC_BATTERY_LIMIT) {
                    IxtetoLog.debug_i(TAG, "checkFlyMode: 遥控器电量低不能升级 mPadBattery=" + mRCBattery);
                    ToastUtils.showToast(getResources().getString(R.string.cant_upgrade_remote_low));
                    return;
                }
                // When the stored reading is low, a new reading is requested and rechecked after
                // 500 ms, but only to show the toast. This tap is dropped in every case, so the
                // user must tap again once the reading is 25 or higher.
                if (mLivedeckBattery < UPGRADE_LIVEDECK_BATTERY_LIMIT) {
                    LiveDeckDataImpl.getInstance().sendPacket("{\"getLivedeckBatteyLevel\":\"getLivedeckBatteyLevel\"}");

                    ThreadUtils.postDelayedOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mLivedeckBattery < UPGRADE_LIVEDECK_BATTERY_LIMIT) {
                                IxtetoLog.debug_i(TAG, "checkFlyMode: Livedeck电量低不能升级 mLivedeckBattery=" + mLivedeckBattery);
                                ToastUtils.showToast(getResources().getString(R.string.cant_upgrade_liveddeck2_battery_low)
                                        );
                            }
                        }
                    }, 500);

                    return;
                }


                IxtetoLog.debug_i(TAG, "firmwareUpgradeStatus = " + firmwareUpgradeStatus);
                // Only IDLE starts a download and DOWNLOAD_COMPLETE goes straight to the send; a
                // tap in any other state does nothing.
                if (firmwareUpgradeStatus == FirmwareUpgradeStatus.IDLE) {

                    NetworkType networkType = FirmwareUpgradeUtils
                            .getInstance()
                            .GetNetworkType(this);

                    // Cellular and Wi-Fi types go on to the download; NO_NETWORK shows a toast,
                    // and any value not listed does nothing.
                    switch (networkType) {
                        case NETWORK_4G:
                        case NETWORK_WIFI:
                        case NETWORK_2G:
                        case NETWORK_3G: {
                            if (!hasEnoughSpace()) {
                                ToastUtils.showToast(ResourcesUtils.getString(R.string.firmware_upgrade_no_enough_space));
                            } else {
                                //开始下载
                                if (ActivityCompat.checkSelfPermission(this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    // 如果没有授予权限，则请求授予权限
                                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                                } else {
                                    // 如果已经授予了写入 SD 卡的权限，则开始下载
                                    IxtetoLog.debug_i(TAG, "startDownLoad");
                                    // Starts the download, then switches to the progress panel,
                                    // then locks the back button until the upgrade ends.
                                    fusm.startDownLoad(this);
                                    refreUpgradUi();
                                    canOnclick = false;
                                }
                            }
                        }
                        break;

                        case NO_NETWORK: {
                            ToastUtils.showToastShort(ResourcesUtils.getString(R.string.firmware_upgrade_no_network_error));
                        }
                        break;
                    }
                } else if (firmwareUpgradeStatus == FirmwareUpgradeStatus.DOWNLOAD_COMPLETE) {
                    // Passing 100 makes upgradeFile skip the download and schedule the send at
                    // once.
                    upgradeFile(100);
                }
            }
            break;

            default: {

            }
        }
    }

    /**
     * Updates the bar and the progress panel, and at 100 percent or in DOWNLOAD_COMPLETE schedules
     * the send five seconds later. Once mStartUpgrade is set, later download callbacks no longer
     * move the bar, and from then on only the helper's onProgress updates it.
     */
    private void upgradeFile(int percent) {
        IxtetoLog.debug_i(TAG, "progressChange percent == " + percent);
        if (mStartUpgrade.get() == true) {
            return;
        }

        setProgressBar(percent);
        refreUpgradUi();
        FirmwareUpgradeStatus firmwareUpgradeStatus;
        firmwareUpgradeStatus = fusm.getUpgradeState();
        if (percent >= 100 || firmwareUpgradeStatus == FirmwareUpgradeStatus.DOWNLOAD_COMPLETE) {
            // compareAndSet lets only the first caller schedule the send, even if the download
            // callback and a click both reach 100. The flag is set back to false only when the
            // send cannot start or the upgrade fails, so a retry can schedule it again.
            if (mStartUpgrade.compareAndSet(false, true)) {
                IxtetoLog.debug_i(TAG, "progressChange upgradeState == " + firmwareUpgradeStatus);
                IxtetoLog.debug_i(TAG, "progressChange mStartUpgrade.get() == " + mStartUpgrade.get());
                ThreadUtils.postDelayedOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UpgradeFileSendEx();
                    }
                }, 5000);
            }
        }
    }

    /**
     * Shows the progress panel with the downloading status text; it is called at download start
     * and again on every progress update.
     */
    private void refreUpgradUi() {
        IxtetoLog.i(TAG, "refreUpgradUi");
        mTvUpgradeTipStatu.setText(R.string.livedeck_downloading_firmware);
        mTvUpgradeTipUpdate.setVisibility(View.GONE);
        mRlUpgradeTip.setVisibility(View.GONE);
        mSlvContent.setVisibility(View.GONE);
        mFlProgress.setVisibility(View.VISIBLE);
        mRlUpgradeTips.setVisibility(View.VISIBLE);
        mSlvContent.setVisibility(View.GONE);
    }

    /**
     * Sticky, so a message posted before register in onStart is still delivered when the screen
     * registers. A message whose isInstall is false sets result code 101 and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LiveDeckMessage message) {
        IxtetoLog.i(TAG, "onEvent -------------------->message:" + message);
        if (!message.isInstall()) {
            setResult(101);
            IxtetoLog.i(TAG, "onEvent -------------------->finish:");
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so ordinary events arrive only while
        // the screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each resume runs a new update check, puts the screen back into the checking stage, hands the
     * state manager this context, which onStop clears, and builds a fresh helper with its own
     * result listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        IxtetoProductType productType = IxtetoProductType.LIVE_DECK2;
        mRequestManager.checkFirmwareUpgrade(productType);
        upgradeStage = UPGRADE_CHECKING;
        fusm.setActivityContext(this);
        mUpgradeProgressHelper = new LivedeckUpgradeHelper();
        mUpgradeProgressHelper.init(this);
        mUpgradeProgressHelper.setOnUpgradeResultListener(new LivedeckUpgradeHelper.OnUpgradeResultListener() {
            @Override
            public void onResult(boolean isUpgradeSuccess) {
                IxtetoLog.debug_i(TAG, "setOnUpgradeResultListener isSuccess");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setProgressBar(100);
                        if (isUpgradeSuccess) {
                            upgradeStage = UPDATE_COMPLETE;
                            refreshUi();
                            deleteUpgradeFile();
                        }
                    }
                });
                // Set on the calling thread, right away rather than inside the posted runnable.
                canOnclick = true;
            }

            @Override
            public void onFailure(String message) {
                IxtetoLog.debug_i(TAG, "setOnUpgradeResultListener onFailure");
                FirmwareUpgradeStateManager firmwareUpgradeStateManager = FirmwareUpgradeStateManager.getInstance();
                // Resets to IDLE so that the next tap on the progress area downloads the package
                // again, since the local file is deleted below.
                firmwareUpgradeStateManager.reset(FirmwareUpgradeStatus.IDLE);
                // Cleared together with the IDLE reset so that the next download can schedule the
                // send again.
                mStartUpgrade.set(false);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFailureView(message);
                        deleteUpgradeFile();
                    }
                });
                canOnclick = true;
            }

            @Override
            public void onProgress(int progress) {
                // Install progress is posted to the UI thread because the callback thread is not
                // known here.
                IxtetoLog.debug_i(TAG, "setOnUpgradeResultListener onProgress : progress = " + progress);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setProgressBar(progress);
                    }
                });
            }

            @Override
            public void onStatus(int status) {
                IxtetoLog.debug_i(TAG, "setOnUpgradeResultListener onStatus : statues = " + status);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Status 17 switches the tip to the download-completed text and hides the
                        // update hint, and status 18 shows the installing text and the update hint
                        // and deletes the local package; any other status changes nothing.
                        if (status == 17) {
                            mTvUpgradeTipStatu.setText(R.string.livedeck_download_completed_tip);
                            mRlUpgradeTips.setVisibility(View.VISIBLE);
                            mSlvContent.setVisibility(View.GONE);
                            mTvUpgradeTipUpdate.setVisibility(View.GONE);
                            return;
                        }

                        if (status == 18) {
                            mTvUpgradeTipStatu.setText(R.string.livedeck_installing_updates);
                            mRlUpgradeTips.setVisibility(View.VISIBLE);
                            mSlvContent.setVisibility(View.GONE);
                            mTvUpgradeTipUpdate.setVisibility(View.VISIBLE);
                            deleteUpgradeFile();
                            return;
                        }
                    }
                });
            }
        });
    }


    /**
     * Replaces every other panel with the failure panel, joining the generic failure text and the
     * given message with a full-width comma.
     */
    private void showFailureView(String message) {
        mTvUpgradeTip.setText(getResources().getString(R.string.livedeck_upgrade_failed) + "，" + message);
        mIvUpgradeTip.setImageResource(R.mipmap.ic_upgrad_failure);
        mRlUpgradeTip.setVisibility(View.VISIBLE);
        mSlvContent.setVisibility(View.GONE);
        mFlProgress.setVisibility(View.GONE);
        mRlUpgradeTips.setVisibility(View.GONE);
    }


    /**
     * Deletes both the name with its extension and the name without it. String concatenation turns
     * a null name into the text "null", so before any update info has arrived these paths name no
     * downloaded package.
     */
    private void deleteUpgradeFile() {
        IxtetoLog.debug_i(TAG, "deleteUpgradeFile");
        deleteDirWihtFile(new File(upgradeFileStoragePath + uploadFileName + downloadFileSuffix));
        deleteDirWihtFile(new File(upgradeFileStoragePath + uploadFileName));
    }

    /**
     * Removes a file, or a directory tree depth first, so that each directory is empty before it
     * is deleted itself. The results of delete are ignored, so any failure goes unreported.
     */
    private void deleteDirWihtFile(File dir) {
        IxtetoLog.debug_i(TAG, "deleteDirWihtFile");
        if (dir == null || !dir.exists()) {
            return;
        }
        if (dir.isFile()) {
            dir.delete();
            return;
        }
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                file.delete(); // 删除所有文件
            } else if (file.isDirectory()) {
                deleteDirWihtFile(file); // 递规的方式删除文件夹
            }
        }
        dir.delete();// 删除目录本身
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with setActivityContext in onResume, so the state manager holds this context only
        // between resume and stop.
        fusm.clearContext(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in onCreate and initView, so the shared singletons stop
        // calling into a destroyed screen.
        super.onDestroy();
        if (DeviceTypeManager.getInstance().isAdvance()) {
            PhoneBatteryManager.getInstance().removeBatteryChangeListener(Livedeck2UpgradeActivity.class.getName());
        }
        LiveDeckDataImpl.getInstance().setBatteryListener(null);
        fusm.removeProgressListener(progressListener);
    }

    /**
     * During UPLOADING the hardware back key is consumed and a notice is shown; in any other state
     * the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && fusm.getUpgradeState() == FirmwareUpgradeStatus.UPLOADING) {
            showNotification(R.string.firmware_upgrade_uploading_back_error);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void connect(IxtetoProductType productType) {

    }


    @Override
    public void disconnect() {

    }

    @Override
    public void receiveNotification(NotificationType ntfType, Object object) {
    }


    /**
     * 提示对话框
     */
    private void showNotification(int sourceId) {
        // Shows nothing once the activity is destroyed. Only one dialog is shown at a time: while
        // one is open, a new request is dropped even if its text is different.
        IxtetoLog.debug_i(TAG, "showNotification");
        if (!AnalyticsUtils.isActivityDestroy(this)) {
            if (notificationDialog == null || !notificationDialog.isShowing()) {
                notificationDialog = new NotificationDialog(this, R.layout
                        .common_dialog_notification_one_button_no_title);
                notificationDialog.setContent(sourceId);
                notificationDialog.setOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        notificationDialog.dismissDialog();
                    }
                });
                notificationDialog.show();
            }
        }
    }

    /**
     * Compares the size stored in the info model with the free space, which is block size times
     * available blocks. For example, 4096-byte blocks with 250000 available give 1,024,000,000
     * bytes. It returns true when no info model has been set yet.
     */
    private boolean hasEnoughSpace() {
        IxtetoLog.debug_i(TAG, "hasEnoughSpace");
        File ixtetoDirPath = new File(IxtetoDirPathUtils.getAppDir());
        // The directory is created first so that StatFs gets an existing path.
        if (!ixtetoDirPath.exists()) {
            ixtetoDirPath.mkdirs();
        }

        StatFs statFs = new StatFs(ixtetoDirPath.getPath());
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();

        FirmwareUpgradeInfoModel firmwareUpgradeInfoModel = FirmwareUpgradeStateManager.getInstance().getFirmwareUpgradeInfoModel();
        if (firmwareUpgradeInfoModel != null) {
            //得到文件真实的大小
            return firmwareUpgradeInfoModel.getFileSize() <= blockSize * availableBlocks;
        } else {
            return true;
        }
    }

    /**
     * Receives the result of the update check. A null info with error code 0 becomes
     * CHECK_UPDATE_FAILED, and any other null case becomes NO_UPDATE_REQUIRED. Otherwise the
     * info's status becomes the stage, the UI is filled in, and the state manager's tasks are
     * rebuilt from this info. A new info model holding size, name, notes, header and version is
     * also stored, and hasEnoughSpace later reads its size.
     */
    @Override
    public void showFirmwareUpgradeInfo(DownloadBeanInfo downloadBeanInfo, RcType rcType, int errorCode) {
        IxtetoLog.debug_i(TAG, "showFirmwareUpgradeInfo");
        // A result that arrives before initView has run is ignored.
        if (mRlUpgradeTip == null || mLlLoading == null || mSlvContent == null) {
            return;
        }

        IxtetoLog.debug_i(TAG, "result: " + errorCode);
        if (downloadBeanInfo == null) {
            if (errorCode == FAILED_TO_EXECUTE) { //查询升级信息失败
                upgradeStage = CHECK_UPDATE_FAILED;
            } else {
                upgradeStage = NO_UPDATE_REQUIRED;
            }
            refreshUi();
            return;
        }

        upgradeStage = downloadBeanInfo.getStatus();
        // Besides the views, this sets uploadFileName and downloadFileSuffix and may mark the
        // state DOWNLOAD_COMPLETE when the package is already on disk.
        refreshUi(downloadBeanInfo);

        FirmwareUpgradeInfoModel firmwareUpgradeInfoModel = new FirmwareUpgradeInfoModel();
        fusm.clearAllTask();

        boolean isAddDownLoadTask = fusm.addDownLoadTask(downloadBeanInfo);
        fusm.setForceUpgrade(downloadBeanInfo.getStatus() == CAN_BE_DOWNGRADED);
        //任务重置
        if (isAddDownLoadTask) {
            fusm.initStatus();
        }

        String upgradeFileName = FirmwareUpgradeUtils.getInstance().getFileName(downloadBeanInfo.getItemurl());
        firmwareUpgradeInfoModel.setFileSize(downloadBeanInfo.getItemsize());
        firmwareUpgradeInfoModel.setFileName(FirmwareUpgradeUtils.getInstance().getFileNameNoEx(upgradeFileName));
        firmwareUpgradeInfoModel.setUpgradeIntroduce(downloadBeanInfo.getRelease_notes());
        firmwareUpgradeInfoModel.setHeaderInfo(downloadBeanInfo.getHeader_info());
        firmwareUpgradeInfoModel.setVersion(downloadBeanInfo.getPackage_version());
        fusm.setFirmwareUpgradeInfoModel(firmwareUpgradeInfoModel);
        fusm.addUpgradeTaskList(downloadBeanInfo);
        fusm.setRcType(rcType);
    }

    /**
     * Checks only that something exists at the path.
     */
    private boolean isFileDownloaded(String filePath) {
        IxtetoLog.debug_i(TAG, "isFileDownloaded");
        IxtetoLog.debug_i(TAG, filePath);
        File file = new File(filePath);
        return file.exists();
    }

    private void refreshUi() {
        refreshUi(null);
    }

    /**
     * With an info it records the file names and checks for an earlier download before showing
     * anything; without one the text fields stay empty and only the stage decides the panel.
     */
    private void refreshUi(DownloadBeanInfo downloadBeanInfo) {
        IxtetoLog.debug_i(TAG, "refreshUi");
        String currentVersion = "";
        String size = "";
        String updateFileName = "";
        String updateNote = "";
        if(null != downloadBeanInfo) {
            currentVersion = downloadBeanInfo.getPackage_version();
            // Divides the item size twice by 1024 to express it in megabytes.
            size = (downloadBeanInfo.getItemsize() / 1024) / 1024 + " MB";
            String originFileName = FirmwareUpgradeUtils.getInstance().getFileName(downloadBeanInfo.getItemurl());
            updateFileName = FirmwareUpgradeUtils.getInstance().getFileNameNoEx(originFileName);
            uploadFileName = updateFileName;
            if (originFileName != null) {
                downloadFileSuffix = originFileName.substring(originFileName.lastIndexOf("."));
            }
            updateNote = downloadBeanInfo.getRelease_notes();

            // Checks the name without its extension under the storage folder, and a hit lets the
            // next tap go straight to the send.
            boolean isFileDownloaded = isFileDownloaded(upgradeFileStoragePath + uploadFileName);
            if (isFileDownloaded) {
                fusm.setUpgradeState(FirmwareUpgradeStatus.DOWNLOAD_COMPLETE);
            }
        }

        // The loading view is hidden for every stage and shown again only for UPGRADE_CHECKING.
        mLlLoading.setVisibility(View.GONE);
        mRlUpgradeTip.setVisibility(View.GONE);

        IxtetoLog.debug_i(TAG, "upgradeStage: " + upgradeStage);
        switch (upgradeStage) {
            case FAILED_TO_EXECUTE:
            case CHECK_UPDATE_FAILED:
                mTvUpgradeTip.setText(getResources().getString(R.string.livedeck_upgrade_failed) + "，" + getResources().getString(R.string.things_upgrade_failure));
                mIvUpgradeTip.setImageResource(R.mipmap.ic_upgrad_failure);
                mRlUpgradeTip.setVisibility(View.VISIBLE);
                mSlvContent.setVisibility(View.GONE);
                mFlProgress.setVisibility(View.GONE);
                break;
            case NEED_TO_UPGRADE:
            case CAN_BE_DOWNGRADED:
                // The size is written into the version field and the file name into the title, and
                // the progress area serves as the start button.
                mTvUpgradeInfoTitle.setText(R.string.livedeck_upgrade_info);
                mTvVersionInfo.setText(size); //固件大小
                mTvVersionTitle.setText(updateFileName); //固件文件名
                mTvUpgradeInfoContent.setText(updateNote);//固件升级说明
                downLoadTv.setText(R.string.livedeck_upgrade_and_upgrade);
                mSlvContent.setVisibility(View.VISIBLE);
                mFlProgress.setVisibility(View.VISIBLE);
                mTvNotifierTitle.setVisibility(View.VISIBLE);
                mTvNotifierContent.setVisibility(View.VISIBLE);
                break;
            case NO_UPDATE_REQUIRED:
                // Shows the version and a latest-version title and hides the start button, so
                // nothing can be downloaded from this stage.
                mTvVersionInfo.setText(currentVersion); //固件版本
                mTvVersionTitle.setText(updateFileName); //固件文件名
                mTvUpgradeInfoTitle.setText(R.string.firmware_livedeck2_upgrade_current_new_version_text); //显示当前是最新版本
                mSlvContent.setVisibility(View.VISIBLE);
                mFlProgress.setVisibility(View.GONE);
                mTvNotifierTitle.setVisibility(View.GONE);
                mTvNotifierContent.setVisibility(View.GONE);
                mFlProgress.setVisibility(View.GONE);// 隐藏升级按钮
                break;

            case UPDATE_COMPLETE:
                // Success panel; the progress area and tips are hidden, so no further tap is
                // possible.
                mTvUpgradeTip.setText(getResources().getString(R.string.str_upgrade_success_livedeck_info));
                mIvUpgradeTip.setImageResource(R.mipmap.ic_upgrad_success);
                mRlUpgradeTip.setVisibility(View.VISIBLE);
                mSlvContent.setVisibility(View.GONE);
                mFlProgress.setVisibility(View.GONE);
                mRlUpgradeTips.setVisibility(View.GONE);
                mTvUpgradeTipUpdate.setVisibility(View.GONE);
                break;

            case UPGRADE_CHECKING: {
                // Falls through into default, which adds nothing.
                mLlLoading.setVisibility(View.VISIBLE);
            }
            default:
                break;
        }
    }
}
