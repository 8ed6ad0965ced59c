/*
 * Turns firmware-upgrade status reports from UpgradeManager into a modal dialog that shows
 * progress, success, per-device failure results or an error message. init registers the instance
 * as the upgrade callback, but only when DeviceTypeManager reports an advance device. onProgress
 * then dispatches on the status code. showUpgradeDialog builds the dialog lazily, and
 * showContentView switches which view groups are visible. Two RxJava intervals estimate progress:
 * one counts down the remaining seconds, and the other raises a percentage every 7 seconds and
 * declares success once it passes 95. destroy stops both timers and drops the dialog, so the next
 * show inflates a fresh layout.
 */
package com.ixteto.modelb.view.firmwareupgrade.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.IxtetoNet2.aircraft.firmware.bean.UpgradeStatus;
import com.ixteto.IxtetoNet2.utils.GodCheckerManager;
import com.ixteto.common.dsp.DeviceType;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.IxtetoErrorCode;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.sdk.upgrade.CallBackWithOneParamProgressFirmwareUpgrade;
import com.ixteto.libupdrage.upgrade.UpgradeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.WakeLockUtil;
import com.ixteto.modelb.view.firmwareupgrade.FirmwareUpgradeActivity;
import com.ixteto.modelb.view.firmwareupgrade.Livedeck2UpgradeActivity;
import com.ixteto.modelb.view.firmwareupgrade.utils.FirmwareUpgradeStateManager;
import com.ixteto.modelb.widget.CommonDialog;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.base.BaseRecyclerAdapter;
import com.ixteto.modelblib.view.base.SmartViewHolder;
import com.ixteto.sdk10.IxtetoNet.IxtetoFlyController.FlyControllerManager;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 升级进度弹出框操作类
 **/
public class UpgradeProgressHelper implements CallBackWithOneParamProgressFirmwareUpgrade<UpgradeStatus> {

    private static final String TAG = "UpgradeProgressHelper";


    /**
     * These view references stay null until showUpgradeDialog inflates the layout, so the display
     * methods null-check them before writing to them.
     */
    private Group mGroupError;
    private Group mGroupProgressViews;
    private TextView mTvResultSuccess;
    private TextView mTvProgressTip1;
    private TextView mTvProgressValue;
    private Group mGroupFailure;

    /**
     * Created once by showUpgradeDialog and reused for every later status. destroy sets it back to
     * null, which makes the next show build a new dialog and bind new views.
     */
    public AlertDialog mUpgradeProgressDialog;
    private ProgressBar mProgressBar;
    private TextView mTvTitle;
    private TextView mTvTime;
    private RecyclerView mRecyclerView;
    private TextView mTvTips;       //提示更换文字
    /**
     * Holds the latest status passed to onProgress or uploadFirmwareDialog. isLivedeck reads its
     * source field, so Livedeck wording can switch on from the first status that carries source
     * 256.
     */
    private UpgradeStatus mUpgradeStatus;       //升级指令
    /**
     * Set to null when the user confirms, when show throws, or when dismissUpdateBatterDialog
     * closes a prompt that is showing.
     */
    private static CommonDialog commonDialog;         //升级前的弹出框提示
    /**
     * When false, showUpdateBatteryDialog still builds the prompt but never shows it. Only
     * dismissUpdateBatterDialog changes this value.
     */
    private boolean isShowBatteryUpdate = true;         //提示电池升级默认为显示
    private TextView mTvUpgradeResultFailureTip;
    FirmwareUpgradeStateManager fusm = FirmwareUpgradeStateManager.getInstance();

    /**
     * 升级内容提示文字，视图上方
     */
    private String[] upgradeContentTips = new String[]{};

    /**
     * Assigned only in init, and only for advance devices. It is used to inflate the layout,
     * acquire the wake lock, load prompt strings and decide which activity is hosting, so init
     * must run before any dialog can appear.
     */
    private Context mContext;
    /**
     * A value of LIVE_DECK2 makes isLivedeck return true, which changes texts, the close buttons
     * and whether the dialog may appear outside the two upgrade activities.
     */
    private IxtetoProductType upgradeProductType;

    private ImageView mIvErrorClose;

    /**
     * With SOURCE retention, this set only lets lint check the values passed to showContentView.
     * VIEW_UPDATE_ERROR is not in the set, yet showContentView treats it as an end state like
     * success, failure and error.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({VIEW_STATUS_PROGRESS, VIEW_STATUS_SUCCESS, VIEW_STATUS_FAILURE, VIEW_STATUS_ERROR})
    public @interface ViewStatus {
    }

    /**
     * 视图状态 进度条显示中
     */
    private static final int VIEW_STATUS_PROGRESS = 0;

    /**
     * 视图状态 升级成功
     */
    private static final int VIEW_STATUS_SUCCESS = 1;

    /**
     * 视图状态 升级失败
     */
    private static final int VIEW_STATUS_FAILURE = 2;

    /**
     * 视图状态 升级异常
     */
    private static final int VIEW_STATUS_ERROR = 3;

    /**
     * 升级异常，原因为：给IMC发升级指令失败
     */
    private static final int VIEW_UPDATE_ERROR = 4;


    /**
     * 推送升级的类型列表
     */
    private DeviceType[] mUpgradeTypeArray = new DeviceType[]{
            DeviceType.DEV_CAMERA, DeviceType.DEV_GIMBAL,
            DeviceType.DEV_MOVIDIUS_1, DeviceType.DEV_ESC1, DeviceType.DEV_ESC2,
            DeviceType.DEV_ESC3, DeviceType.DEV_ESC4, DeviceType.DEV_BATTERY,
            DeviceType.DEV_SONAR, DeviceType.DEV_UAV, DeviceType.DEV_DSP,
            DeviceType.DEV_RC, DeviceType.DEV_DSP_RC, DeviceType.DEV_RC_PLAYER};

    /**
     * 升级结果
     */
    private long mUpgradeResult = 0x00;


    /**
     * 是否需要开启定时器
     */
    private volatile boolean needStartInterval = true;


    /**
     * 升级设备列表
     */
    private List<Pair<DeviceType, Integer>> mUpgradeDevList = new ArrayList<>();


    /**
     * 升级结果适配器
     */
    private BaseRecyclerAdapter<Pair<DeviceType, Integer>> mUpgradeStatusAdapter = null;


    /**
     * 剩余升级时间，单位：秒
     */
    private long upgrade_duration = 700L;


    /**
     * 剩余时间
     */
    private Disposable mRemainTimeInfoDisposable = null;
    /**
     * 剩余时间
     */
    private long mRemainTime = upgrade_duration;

    /**
     * 剩余升级进度
     */
    private Disposable mRemainProgressDisposable = null;


    /**
     * 当前进度
     */
    private int mUpgradeProgress = 0;

    /**
     * Receives onResult(true) when success is reached and when status 7 reports per-device
     * results. It receives onFailure for a file-send error (status 4) and for an SDK failure.
     * Every call checks for null, so leaving it unset is allowed.
     */
    private OnUpgradeResultListener mOnUpgradeResultListener;

    /**
     * Set true when status 3 or 5 arrives, or when the estimated progress passes 95.
     */
    private volatile boolean isSuccs;
    /**
     * Set true when an erase status (2) reaches uploadFirmwareDialog. showContentView clears it on
     * any end state. While it is true, the tip id is written and the real percent from the status
     * is not shown.
     */
    private volatile boolean isUpgrading;

    /**
     * Must run on the UI thread; every caller posts it through ThreadUtils.runOnUiThread. It does
     * nothing if the dialog is already showing, or if the product is a Livedeck and the host
     * context is neither upgrade activity.
     */
    private void showUpgradeDialog() {
        if (mUpgradeProgressDialog != null && mUpgradeProgressDialog.isShowing()) {
            IxtetoLog.e(TAG, "showUpgradeDialog->is showing");
            return;
        }
        if (isLivedeck()) {
            if (!(mContext instanceof Livedeck2UpgradeActivity) && !(mContext instanceof FirmwareUpgradeActivity)) {
                IxtetoLog.debug_i(TAG, "livedeck sd卡升级中，不弹提示框");
                return;
            }
        }
        // Inflation and view binding happen only while no dialog exists. The listeners set below
        // therefore stay attached across repeated show calls until destroy clears the dialog.
        if (mUpgradeProgressDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_upgrade_progress, null);
            mTvTitle = view.findViewById(R.id.tv_layout_upgrade_progress_title);
            mProgressBar = view.findViewById(R.id.pb_layout_upgrade_progress);
            mTvTime = view.findViewById(R.id.tv_layout_upgrade_progress_time);
            mTvProgressTip1 = view.findViewById(R.id.tv_layout_upgrade_progress_tip1);
            mGroupProgressViews = view.findViewById(R.id.group_progress_views);
            mTvProgressValue = view.findViewById(R.id.tv_layout_upgrade_progress_value);
            mTvResultSuccess = view.findViewById(R.id.tv_layout_upgrade_result_success);
            mTvTips = view.findViewById(R.id.tv_layout_upgrade_progress_tip2);
            mTvUpgradeResultFailureTip = view.findViewById(R.id.tv_layout_upgrade_result_failure_tip);
            // The failure tip is chosen once, when the layout is inflated. A product type or
            // status source that changes later does not affect it until the dialog is rebuilt.
            if (isLivedeck()) {
                mTvUpgradeResultFailureTip.setText(R.string.str_upgrade_failure_livedeck_tip_info);
            }
            mRecyclerView = view.findViewById(R.id.rcv_layout_upgrade_progress);
            mGroupFailure = view.findViewById(R.id.group_layout_upgrade_progress_failure);
            mGroupError = view.findViewById(R.id.group_layout_upgrade_error);
            mTvErrorInfo = view.findViewById(R.id.tv_layout_upgrade_error_info);
            mIvErrorClose = view.findViewById(R.id.iv_layout_upgrade_error_close);
            mIvSuccessClose = view.findViewById(R.id.iv_layout_upgrade_sucess_close);
            IxtetoLog.e(TAG, "showUpgradeDialog->create and bind");
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
            dialogBuilder.setView(view);
            mUpgradeProgressDialog = dialogBuilder.create();
            // getWindow is non-null here because create has already run. The transparent window
            // background leaves only the inflated layout visible.
            mUpgradeProgressDialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
            mUpgradeProgressDialog.setCanceledOnTouchOutside(false);
            // The listener returns false for every key, so each key, including back, gets the
            // dialog's default handling. The HOME case changes nothing.
            mUpgradeProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    int moveKeyCode = event.getKeyCode();
                    switch (moveKeyCode) {
                        case KeyEvent.KEYCODE_HOME:
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });

            // Closing only dismisses the dialog and keeps the object, so the next
            // showUpgradeDialog shows the same views again. The timers were already stopped when
            // the error or success state was shown.
            mIvErrorClose.setOnClickListener((v -> {
                if (mUpgradeProgressDialog != null && mUpgradeProgressDialog.isShowing()) {
                    needStartInterval = true;
                    mUpgradeProgressDialog.dismiss();
                }

            }));

            mIvSuccessClose.setOnClickListener(v -> {
                if (mUpgradeProgressDialog != null && mUpgradeProgressDialog.isShowing()) {
                    needStartInterval = true;
                    mUpgradeProgressDialog.dismiss();
                }
            });


        }

        // 隐藏底部虚拟按键
        hideNavigation();
        // Showing a dialog whose host activity is no longer running throws, for example a bad
        // window token. The exception is printed, and the status handling that follows still
        // updates the bound views.
        try {
            if (mUpgradeProgressDialog != null) {
                mUpgradeProgressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Bound alongside the other views in showUpgradeDialog, and null before the first inflation.
     */
    private ImageView mIvSuccessClose;
    private TextView mTvErrorInfo;

    /**
     * 设置升级内容提示，显示在进度上方
     *
     * @param upgradeContentTips 字符串数组
     */
    public void setUpgradeContentTips(String[] upgradeContentTips) {
        this.upgradeContentTips = upgradeContentTips;
    }


    /**
     * 升级的产品类型
     */
    public void setUpgradeProductType(IxtetoProductType upgradeProductType) {
        // Should be set before statuses arrive, because isLivedeck reads it on every text and
        // visibility decision.
        this.upgradeProductType = upgradeProductType;
    }


    /**
     * Called only from showUpgradeDialog after the dialog exists. On KitKat and later the sticky
     * immersive flag lets swiped-in bars hide again; older versions fall back to low-profile mode.
     */
    private void hideNavigation() {
        int flags;
        int curApiVersion = Build.VERSION.SDK_INT;
        if (curApiVersion >= Build.VERSION_CODES.KITKAT) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // hide nav bar
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }

        // The flags apply to the dialog's own window, because a dialog window covers the activity
        // and its system UI settings take effect while it is shown.
        mUpgradeProgressDialog.getWindow().getDecorView().setSystemUiVisibility(flags);
    }


    public UpgradeProgressHelper() {

    }

    /**
     * On devices that are not advance, nothing is registered and mContext stays null, so this
     * helper never receives statuses.
     */
    public void init(Context context) {
        if (DeviceTypeManager.getInstance().isAdvance()) {
            mContext = context;
            needStartInterval = true;
            UpgradeManager.getInstance().setCallBackListener(this);
        }
    }

    /**
     * The timers are stopped before the dialog is dropped. Clearing the adapter together with the
     * dialog makes showRecycler attach a new adapter to the RecyclerView of the next inflated
     * layout.
     */
    public void destroy() {
        needStartInterval = true;
        stopRemainTimeInfoInterval();
        stopRemainProgressInterval();
        if (mUpgradeProgressDialog != null && mUpgradeProgressDialog.isShowing()) {
            mUpgradeProgressDialog.dismiss();
        }
        if (mUpgradeProgressDialog != null) {
            mUpgradeProgressDialog = null;
        }
        mUpgradeStatusAdapter = null;
    }

    /**
     * Maps a per-phase percent onto one overall bar using integer arithmetic. For device 2,
     * percent 50 gives 40 + 20 = 60; for device 3 it gives 80 + 10 = 90; device 10 keeps 50; any
     * other device gives 20. Percent 33 on device 2 gives 40 + 13 = 53.
     */
    private void showProgressNoTime(int percent, int enUpdateDev, int strId) {
        int p = percent;
        switch (enUpdateDev) {
            case 2:
                p = (40 + (percent * 40 / 100));
                break;
            case 3:
                p = (80 + (percent * 20 / 100));
                break;

            case 10:
                break;

            default:        //单独升级其他设备
                p = (percent * 40 / 100);
                break;
        }
        // The remaining value is 100 minus the mapped percent, computed before the cap, and is
        // shown through the minute/second format. For example, p = 60 shows 0 minutes 40 seconds.
        mRemainTime = 100 - p;
        updateRemainTime();
        if (mProgressBar != null) {
            // The cap at 95 is applied inside the progress bar check. The percent text therefore
            // shows the capped value only when the bar is bound.
            if (p > 95) {
                p = 95;
            }
            mProgressBar.setProgress(p);
        }
        if (mTvProgressValue != null) {
            mTvProgressValue.setText(p + "%");
        }
        if (mTvProgressTip1 != null) {
            mTvProgressTip1.setText(strId);
        }
    }


    /**
     * The wake lock is taken before the null check, so even an empty report keeps the screen
     * awake. UI work in the branches below is posted to the UI thread, while the flags are set on
     * the calling thread.
     */
    @Override
    public void onProgress(UpgradeStatus upgradeStatus) {
        //延迟10s锁屏
        WakeLockUtil.acquireWakeLock(mContext, 10l);

        if (upgradeStatus == null) {
            return;
        }
        mUpgradeStatus = upgradeStatus;
        String upgradeStatusDes = "onProgress->ggg, EnUpdateDev: " + upgradeStatus.getEnUpdateDev() + ", UcPercent: "
                + upgradeStatus.getUcPercent() + ", EnUpdateSts: " + upgradeStatus.getEnUpdateSts() + ", UlVersion: "
                + upgradeStatus.getUlVersion() + ", UpdateReq: " + upgradeStatus.getUpdateReq();
        IxtetoLog.debug_i(TAG, upgradeStatusDes);

        int enUpdateSts = upgradeStatus.getEnUpdateSts();
        IxtetoLog.d(TAG, "onProgress->EnUpdateSts: " + enUpdateSts);
        // Codes 0 and 2 both go to uploadFirmwareDialog with different tips. Code 1 starts or
        // offers a single-device upgrade. Codes 3 and 5 mean success, code 4 a send error, and
        // code 7 carries the per-device results. Any other code only clears needStartInterval.
        switch (enUpdateSts) {
            case 0:     //空闲状态
                uploadFirmwareDialog(upgradeStatus, false, R.string.str_upgrade_tip0);
                break;
            case 2:      //控制区数据擦写，显示进度提示
                uploadFirmwareDialog(upgradeStatus, false, R.string.str_upgrade_tip1);
                break;

            case 1: //接受需要更新设备
                // When singleOta returns -1, the progress view and singleUpgrade with false are
                // posted together without asking the user. Otherwise the prompt path below runs,
                // and it is skipped entirely while the progress dialog is showing.
                if (upgradeStatus.singleOta() == -1) {
                    ThreadUtils.runOnUiThread(() -> {
                        showContentView(VIEW_STATUS_PROGRESS);
                        UpgradeManager.getInstance().singleUpgrade(false, upgradeStatus.getEnUpdateDev());
                        uploadFirmwareDialog(upgradeStatus, false, R.string.str_upgrade_tip3);
                    });
                    needStartInterval = true;
                } else {
                    //升级弹出框弹出的情况下，不再弹出电池更新的提示
                    if (mUpgradeProgressDialog == null || !mUpgradeProgressDialog.isShowing()) {
                        // A known flight mode starts singleUpgrade with true straight away. A null
                        // or UNKNOWN mode asks the user first through showUpdateBatteryDialog.
                        if (FlyControllerManager.getFlyControllerStatus().getFlyMode() != null
                                && FlyControllerManager.getFlyControllerStatus().getFlyMode() != FlyMode.UNKNOWN) {
                            //直接开始升级
                            UpgradeManager.getInstance().singleUpgrade(true, upgradeStatus.getEnUpdateDev());
                        } else {
                            showUpdateBatteryDialog(upgradeStatus, true);
                        }
                    }
                }
                break;
            case 3:       //升级成功
            case 5:
                // Both flags are written on the callback thread before UpdateSuccess posts the
                // view change.
                isSuccs = true;
                needStartInterval = false;
                UpdateSuccess();
                break;
            case 4:         //文件发送失败
                // showContentView first writes the Livedeck failure tip into the error text for
                // Livedeck products. The send-file message set right after replaces it, so the
                // send-file wording is what remains.
                ThreadUtils.runOnUiThread(() -> {
                    showUpgradeDialog();
                    showContentView(VIEW_STATUS_ERROR);
                    if (mTvErrorInfo != null) {
                        if (isLivedeck()) {
                            mTvErrorInfo.setText(ResourcesUtils.getString(R.string.firmware_upgrade_livedeck_send_file_error));
                        } else {
                            mTvErrorInfo.setText(ResourcesUtils.getString(R.string.firmware_upgrade_send_file_error));
                        }
                    }
                    if (mOnUpgradeResultListener != null) {
                        mOnUpgradeResultListener.onFailure();
                    }
                });
                break;


            case 7:         //升级失败，显示各设备的升级结果
                needStartInterval = false;
                // The same bit-packed value is decoded by parseUpgradeResult below. The result
                // list is filled before showRecycler binds it.
                mUpgradeResult = upgradeStatus.getUlVersion();
                ThreadUtils.runOnUiThread(() -> {
                    showUpgradeDialog();
                    showContentView(VIEW_STATUS_FAILURE);
                    // showRecycler uses mRecyclerView, which is bound only when the progress
                    // dialog has been created, so this branch shows the dialog first.
                    parseUpgradeResult(upgradeStatus.getUlVersion());
                    showRecycler();
                    stopRemainTimeInfoInterval();
                    stopRemainProgressInterval();
                    if (mOnUpgradeResultListener != null) {
                        mOnUpgradeResultListener.onResult(true);
                    }
                });
                break;

            // Codes that are not handled leave the dialog and timers unchanged.
            default:
                needStartInterval = false;
                break;
        }

        IxtetoLog.e("===>>>UpgradeManager 1, onProgress, " + upgradeStatus.getUcPercent() + ", " + upgradeStatus.getEnUpdateDev() + ", " + upgradeStatus.getUlVersion() + ", " + upgradeStatus.getEnUpdateSts());
    }

    /**
     * True when the product type is LIVE_DECK2 or the latest status reports source 256; false when
     * no status has arrived and the type is different.
     */
    private boolean isLivedeck() {
        if (IxtetoProductType.LIVE_DECK2.equals(upgradeProductType) || (mUpgradeStatus != null && mUpgradeStatus.getSrc() == 256)) {
            return true;
        }
        return false;
    }

    /**
     * Does not call showUpgradeDialog, so success appears only in a dialog that already exists.
     * Before the first inflation, only the timers stop and the listener is told.
     */
    private void UpdateSuccess() {
        ThreadUtils.runOnUiThread(() -> {
            showContentView(VIEW_STATUS_SUCCESS);
            stopRemainTimeInfoInterval();
            stopRemainProgressInterval();
            if (mOnUpgradeResultListener != null) {
                mOnUpgradeResultListener.onResult(true);
            }
        });
    }


    /**
     * Keeps the displayed progress in step with idle (0), erase (2) and other statuses. It shows
     * the progress view, then either starts the estimating timers or shows the percent carried by
     * the status.
     */
    public void uploadFirmwareDialog(UpgradeStatus upgradeStatus, boolean isBattery, int id) {
        mUpgradeStatus = upgradeStatus;

        // When called from the battery prompt, isBattery is true. Confirming a prompt for device
        // 10 therefore skips the dialog here, and the prompt then goes on to call singleUpgrade.
        boolean isBatteryDeviceType = upgradeStatus.getEnUpdateDev() == 10;
        if (isBattery && isBatteryDeviceType) {
            return;
        }
        // This repeats showUpgradeDialog's host check so that a Livedeck upgrade running outside
        // the upgrade activities also starts no timers.
        if (isLivedeck()) {
            if (!(mContext instanceof Livedeck2UpgradeActivity) && !(mContext instanceof FirmwareUpgradeActivity)) {
                IxtetoLog.debug_i(TAG, "livedeck sd卡升级中，不弹提示框");
                return;
            }
        }
        ThreadUtils.runOnUiThread(() -> {
            showUpgradeDialog();
            showContentView(VIEW_STATUS_PROGRESS);
            // The tip id is written only while isUpgrading is true. Before that, the tip keeps
            // whatever text showProgressNoTime or the layout last set.
            if (mTvProgressTip1 != null && isUpgrading) {
                mTvProgressTip1.setText(id);
            }
            // Same test as isLivedeck, but against the status just passed in, which equals
            // mUpgradeStatus at this point.
            if (IxtetoProductType.LIVE_DECK2.equals(upgradeProductType) || upgradeStatus.getSrc() == 256) {
                if (mTvTips != null) {
                    mTvTips.setText(R.string.live_deck2_str_upgrade_tip2);
                }
            } else if (mTvTips != null) {
                mTvTips.setText(R.string.str_upgrade_tip2);
            }
        });
        if (upgradeStatus.getEnUpdateSts() == 2) {
            isUpgrading = true;
            //定时器均在运行时不再重复开启
            if ((mRemainProgressDisposable != null && !mRemainProgressDisposable.isDisposed())
                    && (mRemainTimeInfoDisposable != null && !mRemainTimeInfoDisposable.isDisposed())) {
                return;
            }

            // For device 10 the real percent from the status is shown instead of the time-based
            // estimate.
            if (upgradeStatus.getEnUpdateDev() == 10) {    //单独升级的设备
                ThreadUtils.runOnUiThread(() -> {
                    if (mTvProgressTip1 != null) {
                        showProgressNoTime(upgradeStatus.getUcPercent(), upgradeStatus.getEnUpdateDev(), id);
                    }
                });
            } else {
                // These run when at least one timer is stopped, so a single stopped timer restarts
                // both. The countdown resets to upgrade_duration, while the estimated percent
                // continues from where it was.
                startRemainTimeInfoInterval();
                startRemainProgressInterval();
            }
        } else if (upgradeStatus.getEnUpdateSts() == 0) {
            // An idle report resets the estimated percent to 0 and restarts both timers, so the
            // estimate begins again from 700 seconds.
            mUpgradeProgress = 0;
            startRemainTimeInfoInterval();
            startRemainProgressInterval();
        } else {        //其他状态是否显示百分比
            // Status 1 reaches this branch through both single-upgrade paths. Once an erase status
            // has set isUpgrading, these statuses no longer overwrite the estimated percent.
            ThreadUtils.runOnUiThread(() -> {
                if (mTvProgressTip1 != null && !isUpgrading) {
                    showProgressNoTime(upgradeStatus.getUcPercent(), upgradeStatus.getEnUpdateDev(), id);
                }
            });
        }
    }

    /**
     * 弹出固件更新对话框
     *
     * @param upgradeStatus
     */
    private void showUpdateBatteryDialog(UpgradeStatus upgradeStatus, boolean isBattery) {
        // commonDialog is static, so one prompt is shared by all instances. It is cleared when
        // the user confirms, but stays non-null when it is built while prompts are disabled. No new
        // prompt appears until it is cleared.
        if (commonDialog != null) return;

        // The prompt is attached to the top activity reported by GodCheckerManager, while its
        // strings come from mContext.
        commonDialog = new CommonDialog.Builder(GodCheckerManager.getInstance().getTopActivity())
                .setTitle(mContext.getString(R.string.no_fly_dialog_right))
                .setContent(mContext.getString(R.string.str_upgrade_tip_battery))
                .setCancelAble(false)
                .setCancel(mContext.getString(R.string.cancel))
                .setCommit(mContext.getString(R.string.confirm_upper))
                .setOnDialogListener(() -> {
                    // commonDialog here is the static field, read when the user confirms. It is
                    // cleared before the upgrade starts, so a later status 1 can raise a new
                    // prompt.
                    commonDialog.dismiss();
                    commonDialog = null;
                    //开始进行电池更新
                    uploadFirmwareDialog(upgradeStatus, isBattery, R.string.str_upgrade_tip_wait);
                    UpgradeManager.getInstance().singleUpgrade(false, upgradeStatus.getEnUpdateDev());
                })
                .build();

        if (isShowBatteryUpdate) {
            try {
                commonDialog.show();
            } catch (Exception e) {
                // Clearing the field after a failed show lets the next status 1 try to build and
                // show the prompt again.
                commonDialog = null;
                IxtetoLog.debug_i(TAG, "显示升级弹出框失败!! " + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * The flag affects only prompts built later. A prompt that was built but never shown is not
     * showing, so this call leaves it stored.
     */
    public void dismissUpdateBatterDialog(boolean showBatteryUpdate) {
        isShowBatteryUpdate = showBatteryUpdate;
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
            commonDialog = null;
        }
    }


    /**
     * 解析升级结果
     *
     * @param ulVersion
     */
    private void parseUpgradeResult(int ulVersion) {
        // Two bits are read per device, lowest bits first, in mUpgradeTypeArray order; the 14
        // entries use 28 bits. For example, ulVersion 9 (binary 1001) gives DEV_CAMERA 1 and
        // DEV_GIMBAL 2, and every other device 0.
        mUpgradeDevList.clear();
        //解析升级结果, 设备升级状态，逆序获取
        for (DeviceType mUpgradeType : mUpgradeTypeArray) {
            mUpgradeDevList.add(new Pair<>(mUpgradeType, (ulVersion & 0x03)));
            ulVersion >>= 2;
        }

        // ulVersion has been shifted 28 bits by now, so the log shows only the bits left above the
        // decoded ones.
        IxtetoLog.debug_i(TAG, "ulVersion = " + ulVersion + " ===>>>parseUpgradeResult: " + mUpgradeDevList);
    }


    /**
     * 显示结果列表
     */
    private void showRecycler() {
        // Without a bound RecyclerView, the list is still parsed but nothing is displayed.
        if (mRecyclerView == null) return;

        if (mUpgradeStatusAdapter == null) {
            // The results are laid out as a two-column grid. The adapter is created once per dialog, and each
            // failure report refreshes it with the newly parsed list.
            mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 2));
            mUpgradeStatusAdapter = new BaseRecyclerAdapter<Pair<DeviceType, Integer>>(R.layout.item_firmware_upgrade_result) {
                @Override
                protected void onBindViewHolder(SmartViewHolder holder, Pair<DeviceType, Integer> model, int position) {
                    holder.text(R.id.tv_item_firmware_upgrade_result_name, getDevName(model.first));
                    // Codes 0 and 1 show the success icon; codes 2 and 3 show the failure icon.
                    holder.image(R.id.iv_item_firmware_upgrade_result_status, model.second < 2 ? R.mipmap.icon_bind_success : R.mipmap.icon_bind_failure);
                }
            };
            mRecyclerView.setAdapter(mUpgradeStatusAdapter);
        }

        // The same list instance is passed every time. parseUpgradeResult clears and refills it
        // before each refresh.
        mUpgradeStatusAdapter.refresh(mUpgradeDevList);
    }


    /**
     * 根据设备类型，获取设备名称
     *
     * @param deviceType
     */
    private @StringRes
    int getDevName(DeviceType deviceType) {

        // Covers more types than mUpgradeTypeArray holds. Any type without a case falls back to
        // R.string.unknown.
        int id;
        switch (deviceType) {
            case DEV_CAMERA:
                id = R.string.general_setting_firmware_version_camera;
                break;
            case DEV_GIMBAL:
                id = R.string.general_setting_firmware_version_gimbal;
                break;
            case DEV_UAV:
                id = R.string.general_setting_firmware_version_flight_control;
                break;
            case DEV_BATTERY:
                id = R.string.general_setting_firmware_version_battery;
                break;
            case DEV_ESC1:
                id = R.string.general_setting_firmware_version_esc1;
                break;
            case DEV_ESC2:
                id = R.string.general_setting_firmware_version_esc2;
                break;
            case DEV_ESC3:
                id = R.string.general_setting_firmware_version_esc3;
                break;
            case DEV_ESC4:
                id = R.string.general_setting_firmware_version_esc4;
                break;
            case DEV_SONAR:
                id = R.string.general_setting_firmware_version_sonar;
                break;
            case DEV_RC:
                id = R.string.general_setting_firmware_version_remote_controller;
                break;
            case DEV_MOVIDIUS_1:
                id = R.string.general_setting_firmware_version_movidius1;
                break;
            case DEV_MOVIDIUS_2:
                id = R.string.general_setting_firmware_version_movidius2;
                break;
            case DEV_MOVIDIUS_3:
                id = R.string.general_setting_firmware_version_movidius3;
                break;
            case DEV_TOF:
                id = R.string.general_setting_firmware_version_tof;
                break;
            case DEV_DSP:
                id = R.string.general_setting_firmware_version_dsp;
                break;
            case DEV_RADAR:
                id = R.string.general_setting_firmware_version_radar;
                break;
            case DEV_ESC_PITCH:
                id = R.string.general_setting_firmware_version_gimbal_pitch;
                break;
            case DEV_ESC_ROLL:
                id = R.string.general_setting_firmware_version_gimbal_roll;
                break;
            case DEV_ESC_YAW:
                id = R.string.general_setting_firmware_version_gimbal_yaw;
                break;
            case DEV_FLOW:
                id = R.string.general_setting_firmware_version_optical_flow;
                break;
            case DEV_DSP_RC:
                id = R.string.general_setting_firmware_version_remote_controller_dsp;
                break;
            case DEV_RC_ANDROID:
                id = R.string.general_setting_firmware_version_remote_controller_android;
                break;
            case DEV_RC_PLAYER:
                id = R.string.general_setting_firmware_version_remote_controller_player;
                break;
            default:
                id = R.string.unknown;
                break;
        }
        return id;
    }


    /**
     * 开启定时器，时间步进
     */
    private void startRemainTimeInfoInterval() {

        // The countdown restarts from upgrade_duration each time, and stopping the previous
        // subscription first keeps a single countdown running.
        mRemainTime = upgrade_duration;

        stopRemainTimeInfoInterval();
        // The first tick fires at once, so 700 drops to 699 and shows as 11 minutes 39 seconds.
        // Ticks are delivered on the main thread, so they can touch views directly.
        mRemainTimeInfoDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mRemainTime--;
                        //以秒为单位
                        if (mRemainTime < 10) {
                            stopRemainTimeInfoInterval();
                        } else {
                            updateRemainTime();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        e.printStackTrace();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });


    }

    private void stopRemainTimeInfoInterval() {
        if (mRemainTimeInfoDisposable != null && !mRemainTimeInfoDisposable.isDisposed()) {
            mRemainTimeInfoDisposable.dispose();
        }
    }

    /**
     * For Livedeck products a fixed message replaces the countdown. Otherwise the value is split
     * into minutes (value / 60) and seconds (value % 60).
     */
    private void updateRemainTime() {

        if (mTvTime == null) {
            return;
        }

        if (isLivedeck()) {
            mTvTime.setText(ResourcesUtils.getString(R.string.upgrade_remain_tip));
        } else {
            mTvTime.setText(String.format(ResourcesUtils.getString(R.string.remain_time), mRemainTime / 60, mRemainTime % 60));
        }
    }


    /**
     * 定时的去改变进度条状态
     */
    private void startRemainProgressInterval() {
        stopRemainProgressInterval();
        // Ticks every 7 seconds, starting immediately. mUpgradeProgress is not reset here, so
        // starting from 0 the 96th tick, about 665 seconds in, pushes it past 95 and reports
        // success. This is before the countdown stops at about 691 seconds.
        mRemainProgressDisposable = Observable.interval(0, 7, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mUpgradeProgress++;

                        if (mUpgradeProgress > 95) {
                            stopRemainProgressInterval();
                            isSuccs = true;
                            needStartInterval = false;
                            UpdateSuccess();
                        } else {
                            updateUpgradeProgress();
                        }
                    }


                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        e.printStackTrace();
                    }

                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }


    /**
     * 更新升级进度
     */
    private void updateUpgradeProgress() {

        // Values of 99 and above are held at 99 and reported as success. Timer ticks reach this
        // method only with values up to 95.
        if (mUpgradeProgress >= 99) {
            mUpgradeProgress = 99;
            UpdateSuccess();
        }

        if (mTvProgressValue != null) {
            mTvProgressValue.setText(mUpgradeProgress + "%");
        }

        if (mProgressBar != null) {
            mProgressBar.setProgress(mUpgradeProgress);
        }
    }

    private void stopRemainProgressInterval() {
        if (mRemainProgressDisposable != null && !mRemainProgressDisposable.isDisposed()) {
            mRemainProgressDisposable.dispose();
        }
    }


    /**
     * 显示View的状态
     *
     * @param viewStatus
     */
    private void showContentView(@ViewStatus int viewStatus) {
        // End states clear isUpgrading and stop both timers before the visibility changes, so no
        // later tick can overwrite a result view. Each group is visible only in its own state.
        IxtetoLog.debug_i(TAG, "showContentView->" + viewStatus + ", " + mGroupProgressViews + ", " + mTvResultSuccess + ", " + mGroupFailure);
        if (viewStatus == VIEW_STATUS_SUCCESS || viewStatus == VIEW_STATUS_FAILURE || viewStatus == VIEW_STATUS_ERROR || viewStatus == VIEW_UPDATE_ERROR) {
            isUpgrading = false;
            stopRemainProgressInterval();
            stopRemainTimeInfoInterval();
        }
        if (mGroupProgressViews != null) {
            mGroupProgressViews.setVisibility(viewStatus == VIEW_STATUS_PROGRESS ? View.VISIBLE : View.GONE);
        }
        if (mTvResultSuccess != null) {
            mTvResultSuccess.setVisibility(viewStatus == VIEW_STATUS_SUCCESS ? View.VISIBLE : View.GONE);
        }
        if (mIvSuccessClose != null) {
            // The success close button appears only for Livedeck products, and only in the success
            // state. For Livedeck the success text is rewritten on every call.
            if (isLivedeck()) {
                mIvSuccessClose.setVisibility(viewStatus == VIEW_STATUS_SUCCESS ? View.VISIBLE : View.GONE);
                mTvResultSuccess.setText(R.string.str_upgrade_success_livedeck_info);
            } else {
                mIvSuccessClose.setVisibility(View.GONE);
            }
        }
        if (mGroupFailure != null) {
            mGroupFailure.setVisibility(viewStatus == VIEW_STATUS_FAILURE ? View.VISIBLE : View.GONE);
        }
        if (mGroupError != null) {
            mGroupError.setVisibility(viewStatus == VIEW_STATUS_ERROR ? View.VISIBLE : View.GONE);
            // For Livedeck, the error text is reset to the failure tip on every state change.
            // Callers that need a specific error message write it after this call.
            if (isLivedeck()) {
                if (mTvErrorInfo != null) {
                    mTvErrorInfo.setText(R.string.str_upgrade_failure_livedeck_tip_info);
                }
            }
        }
        if (mTvTitle != null) {
            // The failure state gets the detail title; every other state uses the generic note
            // title.
            mTvTitle.setText(viewStatus == UpgradeProgressHelper.VIEW_STATUS_FAILURE ? R.string.str_upgrade_detail_title : R.string.note);
        }

    }


    /**
     * Only logs the status; the UI is driven by onProgress.
     */
    @Override
    public void onSuccess(UpgradeStatus upgradeStatus) {
        if (upgradeStatus == null) {
            return;
        }
        IxtetoLog.e(TAG, "===>>>UpgradeManager 1, onSuccess, " + upgradeStatus.getUcPercent() + ", " + upgradeStatus.getEnUpdateDev() + ", " + upgradeStatus.getUlVersion() + ", " + upgradeStatus.getEnUpdateSts());
    }

    @Override
    public void onFailure(IxtetoError ixtetoError) {
        showError(ixtetoError);
    }

    private void showError(IxtetoError error) {

        // The error must be non-null, because its description is read here, on the calling thread,
        // before anything is posted.
        IxtetoLog.e(TAG, "===>>>UpgradeManager 1, onFailure, " + error.getDescription() + "--->" + error.getErrCode() + ":::" + mTvErrorInfo);
        ThreadUtils.runOnUiThread(() -> {
            //升级错误
            showUpgradeDialog();
            showContentView(VIEW_STATUS_ERROR);
            if (mTvErrorInfo != null) {
                // The mapped message replaces the Livedeck failure tip that showContentView just
                // wrote.
                mTvErrorInfo.setText(getErrorString(error));
            }
            if (mOnUpgradeResultListener != null) {
                mOnUpgradeResultListener.onFailure();
            }
        });

    }

    /**
     * Seven specific error codes get their own messages. Every other code falls back to the
     * generic send-file error text.
     */
    public String getErrorString(IxtetoError ixtetoError) {
        String errorString;
        switch (ixtetoError.getErrCode()) {
            case FIRMWARE_UPGRADE_FAILED_DRONE_BATTERY_LOW:
                errorString = ResourcesUtils.getString(R.string.firmware_upgrade_drone_battery_low);
                break;
            case FIRMWARE_UPGRADE_FAILED_REMOTE_BATTERY_LOW:
                errorString = ResourcesUtils.getString(R.string.firmware_upgrade_remote_battery_low);
                break;
            case FIRMWARE_UPGRADE_FAILED_MOTOR_NO_CLOSE:
                errorString = ResourcesUtils.getString(R.string.firmware_upgrade_motor_no_close);
                break;
            case FIRMWARE_UPGRADE_FAILED_DISCONNECT:
                errorString = ResourcesUtils.getString(R.string.firmware_upgrade_disconnect);
                break;
            case FIRMWARE_UPGRADE_FAILED_NO_SDCARD:
                errorString = ResourcesUtils.getString(R.string.firmware_upgrade_no_sdcard);
                break;
            case FIRMWARE_UPGRADE_FAILED_SDCARD_ERROR:
                errorString = ResourcesUtils.getString(R.string.firmware_upgrade_sdcard_error);
                break;
            case FIRMWARE_UPGRADE_FAILED_SDCARD_FULL:
                errorString = ResourcesUtils.getString(R.string.firmware_upgrade_sdcard_full);
                break;
            default:
                errorString = ResourcesUtils.getString(R.string.firmware_upgrade_send_file_error);
                break;
        }

        return errorString;
    }

    public void setOnUpgradeResultListener(OnUpgradeResultListener onUpgradeResultListener) {
        this.mOnUpgradeResultListener = onUpgradeResultListener;
    }

    /**
     * Every call in this helper passes true to onResult, for success and for the per-device
     * failure list alike. Only the error paths call onFailure.
     */
    public interface OnUpgradeResultListener {
        void onResult(boolean srcc);

        void onFailure();
    }
}
