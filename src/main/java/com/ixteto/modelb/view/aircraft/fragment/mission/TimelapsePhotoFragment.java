/*
 * Runs the on-screen controls for a timelapse photo mission: one shared seek bar edits the shot
 * interval, clip length or maximum speed, and the go and cancel buttons start, resume or stop the
 * mission through mRequestManager. Presenter callbacks (receiveNotification, onFlyModeUpdate,
 * onTimelapseStatus, updateCameraStatus) write the shared fields state, executeState, mDelayState,
 * flyMode, isRunning and isLoading. The go button and runUI, pauseUI and resetUI read those fields
 * to switch between the idle, running and paused layouts. When the camera reports that all shots
 * are taken, a composing dialog is shown, and a later RECORD_STOP opens the player on the produced
 * file. Cruiser-mode tips are rate-limited by three AtomicBooleans so each tip shows once per mode
 * change.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.MotionDelayShot;
import com.ixteto.common.camera.base.MotionDelayState;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.visual.TrackTargetArea;
import com.ixteto.common.camera.visual.TrackingGoalArea;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.evo2.CruiserMode;
import com.ixteto.common.flycontroller.evo2.TimelapseMissionInfo;
import com.ixteto.common.flycontroller.visual.VisualSettingInfo;
import com.ixteto.common.mission.evo2.Evo2VisualOrbitRealTimeInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.widget.LoadingDialog;
import com.ixteto.modelb.view.aircraft.widget.mission.MissionGuidancePopWindow;
import com.ixteto.modelb.view.album.activity.AlbumActivity;
import com.ixteto.modelb.view.album.activity.TimelapseMediaPlayActivity;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.CircleImageView;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;
import com.ixteto.util.log.IxtetoLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for a timelapse mission. It receives presenter results through TimelapsePhotoUi and tab
 * clicks through OnClickListener. It also receives EventBus events while registered between
 * onCreateView and onDestroy.
 */
public class TimelapsePhotoFragment extends CodecBaseFragment<CodecPresenter.TimelapseRequest> implements CodecPresenter.TimelapsePhotoUi, View.OnClickListener {

    @BindView(R.id.id_top_tip_layout)
    View topTipView;
    @BindView(R.id.id_tv_tips)
    TextView id_tv_tips;
    @BindView(R.id.id_cur_take_photo_number_tv)
    TextView curTakePhotoNumberTv;
    @BindView(R.id.id_total_take_photo_number_tv)
    TextView totalTakePhotoNumberTv;
    @BindView(R.id.id_total_take_photo_time_tv)
    TextView totalTakePhotoTimeTv;
    @BindView(R.id.id_take_photo_number_tv)
    TextView takePhotoNumberTv;
    @BindView(R.id.id_take_photo_time_tv)
    TextView takePhotoTimeTv;
    @BindView(R.id.id_cur_take_photo_time_tv)
    TextView curTakePhotoTimeTv;
    @BindView(R.id.id_cancel_iv)
    IxtetoTextView cancelBtn;
    @BindView(R.id.id_bottom_tip_layout)
    View bottomTipView;
    @BindView(R.id.id_photo_timelapse_tab)
    View photoTimelapseTab;
    @BindView(R.id.id_photo_timelapse_tv)
    IxtetoTextView timelapseTv;
    @BindView(R.id.id_photo_length_tab)
    View photoLengthTab;
    @BindView(R.id.rl_go_view)
    RelativeLayout rlGoView;
    @BindView(R.id.id_photo_length_tv)
    IxtetoTextView lengthTv;
    @BindView(R.id.id_max_speed_tab)
    View maxSpeedTab;
    @BindView(R.id.id_max_speed_tv)
    IxtetoTextView maxSpeedTv;
    @BindView(R.id.iv_go_start)
    ImageView goView;
    @BindView(R.id.civ_album_playback)
    CircleImageView albumView;
    @BindView(R.id.id_bottom_tab_view)
    View tabView;

    @BindView(R.id.id_tripod_speed_view)
    View settingView;
    @BindView(R.id.id_seekbar_value_tv)
    TextView valueTv;
    @BindView(R.id.id_seekbar_start_tv)
    TextView startTv;
    @BindView(R.id.id_seekbar_end_tv)
    TextView endTv;
    @BindView(R.id.id_seekbar)
    SeekBar seekBar;
    @BindView(R.id.layout_tips)
    View layout_tips;
    @BindView(R.id.img_icon)
    ImageView img_icon;

    private FlyMode flyMode;

    /**
     * Host callbacks. Every call site checks for null, so the fragment works without a host, but
     * init only reaches the host if this is set before the view is created.
     */
    private OnTimelapseFragmentListener listener;
    /**
     * Copied from the latest MotionDelayShot. totalTime is in seconds: getTime multiplies it by
     * 1000, and the go button passes it to start.
     */
    private int totalNumber;
    /**
     * Shot counter from the camera. resetUI sets it back to 0.
     */
    private volatile int curNumber;
    private int totalTime;
    private LoadingDialog loadingDialog;
    /**
     * Set when completion is detected and cleared on a STOP notification, on a qualifying fly mode
     * change or on camera disconnect. It keeps repeated completion notifications from reopening
     * the dialog.
     */
    private boolean isLoading = false;
    /**
     * Set only by runUI and cleared by resetUI, disconnect and cameraDisconnect. While true,
     * cruiser status is handled and camera menu events are ignored.
     */
    private boolean isRunning = false;
    /**
     * Marks a stop the user started, so that onFlyModeUpdate does not treat that mode change as an
     * interruption.
     */
    private boolean isStopClick = false;
    /**
     * Interval, length and their floor are whole seconds. maxSpeed is held in the unit that
     * getSpeedmps returns, truncated to int, and is converted with getSpeedInt for display.
     */
    private int minTimelapse = 2;
    private int timelapse = 2;
    private int length = 5;
    private int maxSpeed = 1;
    /**
     * True only between view creation and the next onResume, so the guidance popup is considered
     * once per created view.
     */
    private boolean createViewFlag;

    private String TAG = "TimelapsePhotoFragment";
    /**
     * Latest cruiser mode, recorded even while the mission is not running. The remote buttons use
     * it to toggle cruising.
     */
    private CruiserMode mCruiserMode = CruiserMode.DISABLE;
    private MotionDelayState mDelayState = MotionDelayState.UNKNOWN;
    /**
     * Remaining battery figure from onBatteryChange. The go button compares it with interval times
     * shot count before restarting.
     */
    private float residualTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timelapse_photo, container, false);
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // on this instance while it is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, view);
        createViewFlag = true;
        // init must run after ButterKnife.bind, because it dereferences the bound views.
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Parameters are fetched again on every resume, so that interval, duration and speed come
        // back through showInterval, showDuration and showSpeed.
        mRequestManager.fetchParams();
        if (createViewFlag) {
            if (!SharedPreferencesStore.getBoolean(
                    "setting_config",
                    "sp_manual_timelapse_guidance_do_not_show", false)) {
                // Skipped when the stored "do not show" preference is true. A missing preference
                // defaults to false, so the guide shows.
                showTimelapseGuidanceView(mRequestManager.getRemoteStickMode());
            }
            createViewFlag = false;
        }

        // A composing dialog left open while another activity was in front, such as the player, is
        // closed on return.
        if (loadingDialog != null && loadingDialog.isShowingDialog()) {
            loadingDialog.dismissDialog();
        }
    }

    /**
     * Shows the mission guide centred over the root view. If the fragment has no view yet, the
     * popup is built but not shown. Its listener does nothing.
     */
    private void showTimelapseGuidanceView(RemoteControllerCommandStickMode stickMode) {
        MissionGuidancePopWindow timelapseGuidanceView = new MissionGuidancePopWindow(ModuleType.TIMELAPSE, getContext(), stickMode);
        if (getView() != null) {
            timelapseGuidanceView.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, 0);
        }
        timelapseGuidanceView.setOnMissionGuidanceListener(() -> {
        });
    }

    /**
     * 初始化
     */
    private void init() {
        if (null != listener) {
            listener.onTimelapseInit();
        }
        // Starts with no tab selected and the seek bar hidden. Because of this, the seek bar
        // listener's final branch cannot fire until a tab is chosen.
        hideSpeedView();

        photoTimelapseTab.setOnClickListener(this);
        photoLengthTab.setOnClickListener(this);
        maxSpeedTab.setOnClickListener(this);
        tabView.setVisibility(View.VISIBLE);
        maxSpeedTv.setText(TransformUtils.getSpeedInt(maxSpeed) + TransformUtils.getSpeedUnitStrEn());

        // One bar serves all three tabs. Progress is an offset from the current min, and the tab
        // marked selected decides which value it writes. For example, with range 2..12 and
        // progress 3, the text becomes "5s" and timelapse becomes 5.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                String text = min + progress + unit;
                valueTv.setText(text);
                if (photoTimelapseTab.isSelected()) {
                    timelapse = min + progress;
                    timelapseTv.setText(text);
                } else if (photoLengthTab.isSelected()) {
                    length = min + progress;
                    lengthTv.setText(text);
                } else if (maxSpeedTab.isSelected()) {
                    maxSpeedTv.setText(text);
                    // Converts the displayed value back into the speed unit and truncates to int.
                    // A display value that maps to 2.9 is stored as 2.
                    maxSpeed = (int)TransformUtils.getSpeedmps(min + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The value is sent to the aircraft only when the finger lifts, not on every step of
            // the drag.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setTripodParams();
            }
        });

        // The same button stops the mission while it runs. Otherwise it restarts from idle or
        // resumes from pause.
        goView.setOnClickListener(v -> {
            IxtetoLog.debug_i(TAG, "goView click state:" + state);
            if (state == PhotolapseState.START) { // 停止
                isStopClick = true;
                mRequestManager.cancelTimelapseMission();
            } else { // 开始
                // Storage states 1, 2 and 3 each block the start with their own failure toast. Any
                // other value goes on to the start logic.
                int storageState = mRequestManager.getStorageState();
                if (storageState == 1) {
                    showToast(ResourcesUtils.getString(R.string.camera_no_sdcard_tips), ToastBeanIcon.ICON_FAIL);
                    return;
                }
                if (storageState == 2) {
                    showToast(ResourcesUtils.getString(R.string.camera_full_sdcard_tips), ToastBeanIcon.ICON_FAIL);
                    return;
                }
                if (storageState == 3) {
                    showToast(ResourcesUtils.getString(R.string.camera_full_emmc_tips), ToastBeanIcon.ICON_FAIL);
                    return;
                }
                executeState = PhotolapseExecuteState.START;
                if (PhotolapseState.RESTART == state) {
                    // parseInt needs this text to be an integer. It is written from totalNumber by
                    // receiveNotification.
                    int number = Integer.parseInt(takePhotoNumberTv.getText().toString()); // 需要拍照数量
                    // Estimated shooting time in seconds. For example, an interval of 3 and 20
                    // shots give 60, so the start is refused unless residualTime is above 60.
                    int needtime = timelapse * number;

                    if (needtime >= residualTime) {
                        ToastUtils.showToastShort(getString(R.string.battery_too_low_touse_flightmode));
                        return;
                    }
                    // Uses the total time from the last camera notification, not the local length
                    // field.
                    mRequestManager.start(maxSpeed, totalTime);
                } else if (PhotolapseState.PAUSE == state) {
                    mRequestManager.resume();
                }
            }
        });
        cancelBtn.setOnClickListener(v -> {
            isStopClick = true;
            mRequestManager.cancelTimelapseMission();
        });
        albumView.setOnClickListener(v -> {
            // 进入相册
            startActivity(new Intent(getActivity(), AlbumActivity.class));
        });
    }

    /**
     * Tapping the tab that is already selected closes the bar. Tapping another tab selects it and
     * loads its range, unit and current value into the shared bar.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_photo_timelapse_tab: { // 拍照间隔
                if (photoTimelapseTab.isSelected()) {
                    hideSpeedView();
                } else {
                    resetTabUi();
                    settingView.setVisibility(View.VISIBLE);
                    // The upper bound uses integer division so that interval times length stays at
                    // 60 or below. With length 5, the range is minTimelapse..12.
                    setRange(minTimelapse, 60 / length);
                    unit = "s";
                    photoTimelapseTab.setSelected(true);
                    photoTimelapseTab.setBackgroundResource(R.drawable.shape_blue_bg);
                    setProcess(timelapse);
                }
                break;
            }
            case R.id.id_photo_length_tab: { // 拍摄时长
                if (photoLengthTab.isSelected()) {
                    hideSpeedView();
                } else {
                    resetTabUi();
                    settingView.setVisibility(View.VISIBLE);
                    // This is the same bound seen from the other side. With an interval of 2, the
                    // length can go up to 30.
                    setRange(2, 60 / timelapse);
                    unit = "s";
                    photoLengthTab.setSelected(true);
                    photoLengthTab.setBackgroundResource(R.drawable.shape_blue_bg);
                    setProcess(length);
                }
                break;
            }
            case R.id.id_max_speed_tab: { // 最大速度
                if (maxSpeedTab.isSelected()) {
                    hideSpeedView();
                } else {
                    resetTabUi();
                    settingView.setVisibility(View.VISIBLE);
                    // The speed range is 1 to 3 in the base unit, converted into the unit
                    // currently shown.
                    setRange(TransformUtils.getSpeedInt(1.0), TransformUtils.getSpeedInt(3.0));
                    unit = TransformUtils.getSpeedUnitStrEn();
                    maxSpeedTab.setSelected(true);
                    maxSpeedTab.setBackgroundResource(R.drawable.shape_blue_bg);
                    // setRange and unit must be set before setProcess, because setProcess
                    // subtracts min and appends unit.
                    setProcess(TransformUtils.getSpeedInt(maxSpeed));
                }
                break;
            }
        }
    }

    /**
     * State for whichever tab currently owns the seek bar. onClick sets it, and setProcess and
     * onProgressChanged read it.
     */
    private String unit;
    private int max;
    private int min;

    private void resetTabUi() {
        photoTimelapseTab.setSelected(false);
        photoTimelapseTab.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
        photoLengthTab.setSelected(false);
        photoLengthTab.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
        maxSpeedTab.setSelected(false);
        maxSpeedTab.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
    }

    private void hideSpeedView() {
        resetTabUi();
        settingView.setVisibility(View.GONE);
    }

    /**
     * The bar runs from 0 to max - min, and the end labels show the real bounds. Range 2..12 gives
     * a bar maximum of 10.
     */
    public void setRange(int min, int max) {
        this.max = max;
        this.min = min;
        seekBar.setMax((max - min));
        startTv.setText("" + min);
        endTv.setText("" + max);
    }

    /**
     * Converts a real value to bar progress. When the progress actually changes, the bar's
     * listener fires and writes the same value back to the active field.
     */
    public void setProcess(int value) {
        valueTv.setText(value + unit);
        seekBar.setProgress((value - min));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUnit(Events.ControlEvent event) {
        // 8: speed unit changed
        if (event.getFlag() == 8) {
            hideSpeedView();
            maxSpeedTv.setText(TransformUtils.getSpeedInt(maxSpeed) + TransformUtils.getSpeedUnitStrEn());
        }
    }


    /**
     * The speed branch is the else branch, so any state with no interval or length tab selected
     * sends the speed. In that call, cruising is false.
     */
    private void setTripodParams() {
        if (photoTimelapseTab.isSelected()) {
            mRequestManager.setInterval(timelapse);
        } else if (photoLengthTab.isSelected()) {
            mRequestManager.setTotalTime(length);
        } else {
            mRequestManager.setTimelapseParams(maxSpeed, false);
        }
    }

    /**
     * Exiting by default also cancels the mission.
     */
    public void exitFragment() {
        this.exitFragment(true);
    }

    /**
     * Order: close the dialog, optionally cancel, then notify the host. A go-home or landing mode
     * change passes false, so the flight controller's mission is not cancelled from here.
     */
    public void exitFragment(boolean needStopMission) {
        IxtetoLog.debug_i(TAG, "exitFragment flyMode:" + flyMode + " needStopMission:" + needStopMission);
        if (loadingDialog != null) {
            IxtetoLog.debug_i(TAG, "loadingDialog.dismissDialog， exitFragment");
            loadingDialog.dismissDialog();
        }
        if (needStopMission) {
            mRequestManager.cancelTimelapseMission();
        }
        if (null != listener) {
            listener.onTimelapseExit();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        IxtetoLog.d(TAG, "onDestroy");
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The exit tip shows only if the tip text still reads the enter-cruiser string, meaning ON was
     * the last tip shown, and disableAtomic flips from false to true, so it shows once per ON
     * period. canAtomic is cleared so the "can cruise" tip may appear again.
     */
    private void exitCruiserMode() {
        String string = ResourcesUtils.getString(R.string.enter_cruiser_mode);
        if (DeviceTypeManager.getInstance().isAdvance79()) {
            string = ResourcesUtils.getString(R.string.enter_cruiser_mode_79);
        }
        if (id_tv_tips != null && id_tv_tips.getText().equals(string) && disableAtomic.compareAndSet(false, true)) {
            layout_tips.setVisibility(View.VISIBLE);
            img_icon.setVisibility(View.GONE);
            if (id_tv_tips != null) {
                id_tv_tips.setText(R.string.exit_cruiser_mode);
            }
            onAtomic.set(false);
            // Tips hide themselves 3000 ms after being shown.
            ThreadUtils.postDelayedOnUiThread(() -> layout_tips.setVisibility(View.GONE), 3000);
        }
        canAtomic.set(false);
    }

    @Override
    public void receiveNotification(NotificationType cameraNotificationType, Object object) {
        if (cameraNotificationType == NotificationType.CAMERA_MOTION_DELAY) {
            if (object instanceof MotionDelayShot) {
                MotionDelayShot mMotionDelayShot = (MotionDelayShot) object;
                int currentTime;
                totalTime = mMotionDelayShot.getTotalPhotoTime();
                totalNumber = mMotionDelayShot.getTotalPhotoNumber();
                currentTime = mMotionDelayShot.getPhotoTime();
                curNumber = mMotionDelayShot.getPhotoNumber();
                takePhotoNumberTv.setText(totalNumber + "");
                takePhotoTimeTv.setText(getTime(totalTime));

                curTakePhotoTimeTv.setText(getTime(currentTime));
                totalTakePhotoTimeTv.setText(getTime(totalTime));
                curTakePhotoNumberTv.setText(curNumber + "");
                totalTakePhotoNumberTv.setText(totalNumber + "");
                mDelayState = mMotionDelayShot.getMotionDelayState();
                IxtetoLog.debug_i(TAG, " curNumber " + curNumber + " totalNumber:" + totalNumber + " flyMode:" + flyMode + " mDelayState:" + mDelayState + "  isLoading :" + isLoading);
                // Completion means every shot is taken, with a non-zero total so that 0 of 0 at
                // the start does not count, or the camera is synthesising. isLoading lets this
                // branch run once until it is cleared.
                if (((curNumber == totalNumber && totalNumber != 0) || mDelayState == MotionDelayState.SYNTHETIC) && !isLoading) {
                    // 拍摄完毕
                    isLoading = true;
                    // DONE is consumed by updateCameraStatus: the next RECORD_STOP opens the
                    // produced video.
                    executeState = PhotolapseExecuteState.DONE;

                    this.exitCruiserMode();

                    // The dialog is created lazily, once, and reused for later missions.
                    if (loadingDialog == null)
                        loadingDialog = new LoadingDialog(getContext(), ResourcesUtils.getString(R.string.composing_video));

                    loadingDialog.showDialog();
                } else {
                    // Nothing to do when the layout already matches the camera's taking or paused
                    // state.
                    if ((mDelayState == MotionDelayState.TAKING && state == PhotolapseState.START)
                            || (mDelayState == MotionDelayState.PAUSE && state == PhotolapseState.PAUSE)) {
                        return;
                    }
                    // While the fly mode is MOTION_DELAY, any notification that is not a
                    // completion shows the running layout, whatever the camera state.
                    if (flyMode == FlyMode.MOTION_DELAY) {
                        runUI();
                    } else {
                        if (mDelayState == MotionDelayState.TAKING) {
                            runUI();
                        } else if (mDelayState == MotionDelayState.PAUSE) {
                            pauseUI();
                        } else if (mDelayState == MotionDelayState.STOP) {
                            IxtetoLog.debug_i(TAG, " 合成视频完成 ");
                            IxtetoLog.debug_i(TAG, "canShowFull=" + canShowFull);
                            // canShowFull is set by runUI, so the storage-full warning shows at
                            // most once per run. A full flash card only warns when it is the save
                            // location.
                            if (canShowFull) {
                                if (mRequestManager.getApplicationState().getFlashCardState() == MMCState.CARD_FULL) {
                                    if (mRequestManager.getApplicationState().getSaveLocation() == SaveLocation.FLASH_CARD) {
                                        showCenterToast(ResourcesUtils.getString(R.string.camera_full_emmc), ToastBeanIcon.ICON_WARN);
                                    }
                                } else if (mRequestManager.getApplicationState().getSDCardState() == SDCardState.CARD_FULL) {
                                    showCenterToast(ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_full), ToastBeanIcon.ICON_WARN);
                                }
                                canShowFull = false;
                            }
                            resetUI();
                            if (loadingDialog != null) {
                                IxtetoLog.debug_i(TAG, "loadingDialog.dismissDialog， receiveNotification");
                                loadingDialog.dismissDialog();
                            }
                            isLoading = false;
                            // The camera has stopped, so the flight controller is told to stop as
                            // well, except in GPS_FLIGHT or DISARM.
                            if (mDelayState == MotionDelayState.STOP && flyMode != FlyMode.GPS_FLIGHT && flyMode != FlyMode.DISARM) {
                                IxtetoLog.debug_i(TAG, " 相机已经停止延时摄影，通知飞控也停止 ");
                                mRequestManager.cancelTimelapseMission();
                            }
                        } else {
                            // Any other camera state returns the screen to idle.
                            resetUI();
                        }
                    }
                }
            }
        } else if (cameraNotificationType == NotificationType.CAMERA_UPDATE_RESOLUTION) {
            IxtetoLog.d("Resultion", "CAMERA_UPDATE_RESOLUTION ");
            hideSpeedView();
            // A resolution change can change the shortest allowed interval. The new value arrives
            // in showMinTimlase, which clamps interval and length.
            mRequestManager.fetchMinTimelaseInterval();
        }
    }

    /**
     * Layout state: RESTART is idle, START is running, PAUSE is paused. resetUI returns early when
     * it is already RESTART.
     */
    private PhotolapseState state = PhotolapseState.RESTART;
    private PhotolapseExecuteState executeState = PhotolapseExecuteState.IDLE;

    /**
     * Formats a duration in seconds as mm:ss, for example 125 becomes 02:05. Hours are dropped, so
     * 3725 also shows 02:05.
     */
    private String getTime(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        // a duration, so the local time zone offset must not be applied
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(seconds * 1000));
    }

    @Override
    public void disconnect() {
        // On disconnect, the run flag is cleared before resetUI, and the layout goes back to idle.
        isRunning = false;
        hideSpeedView();
        resetUI();
    }

    @Override
    public void cameraConnect(CameraProduct cameraProduct) {
        mRequestManager.fetchParams();
    }

    @Override
    public void cameraDisconnect() {
        // Unlike disconnect, this leaves the layout as it is and only clears the run and loading
        // flags and the dialog.
        isRunning = false;
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        isLoading = false;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setOnTimelapseFragmentListener(OnTimelapseFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public void stopResult(boolean isSuccess) {

    }

    @Override
    public void pauseResult(boolean isSuccess) {

    }

    @Override
    public void resumeResult(boolean isSuccess) {

    }

    @Override
    public void startResult(boolean isSuccess) {

    }

    @Override
    public void setIntervalResult(boolean isSuccess) {
        // Only failure is reported. On success, the value already shown stays.
        if (!isSuccess) {
            showToast(ResourcesUtils.getString(R.string.tripod_param_set_fail), ToastBeanIcon.ICON_FAIL);
        }
    }

    @Override
    public void setTotalTimeResult(boolean isSuccess) {
        if (!isSuccess) {
            showToast(ResourcesUtils.getString(R.string.tripod_param_set_fail), ToastBeanIcon.ICON_FAIL);
        }
    }

    @Override
    public void setSpeedResult(Boolean isSuccess) {

    }

    @Override
    public void stopTimelapseResult(Boolean isSuccess) {

    }

    @Override
    public void updateModelCTrack(Pair<List<TrackingGoalArea>, Boolean> result) {

    }

    /**
     * UI
     */
    private void runUI() {
        IxtetoLog.debug_i(TAG, "-------run ui ------------");
        state = PhotolapseState.START;
        isRunning = true;
        canShowFull = true;

        executeState = PhotolapseExecuteState.EXECUTING;

        albumView.setVisibility(View.GONE);
        tabView.setVisibility(View.GONE);
        topTipView.setVisibility(View.GONE);
        settingView.setVisibility(View.GONE);
        bottomTipView.setVisibility(View.VISIBLE);
        goView.setImageResource(R.mipmap.mission_edit_stop_mission);

        if (listener != null) {
            listener.onTimelapseStart();
        }

        if (FlyMode.MOTION_DELAY == mRequestManager.getApplicationState().getFlyMode()
                || FlyMode.MOTION_DELAY_PAUSE == mRequestManager.getApplicationState().getFlyMode()) {
            mRequestManager.downloadMission();
        }
    }

    /**
     * Returns to the idle layout and clears the run flags and all three tip atomics, so cruiser
     * tips start fresh for the next run. The tab row stays hidden if the camera menu is expanded.
     */
    private void resetUI() {
        if (state == PhotolapseState.RESTART)
            return;
        state = PhotolapseState.RESTART;
        isRunning = false;
        isStopClick = false;
        canAtomic.set(false);
        onAtomic.set(false);
        disableAtomic.set(false);
        curNumber = 0;

        albumView.setVisibility(View.VISIBLE);
        tabView.setVisibility(isSettingExpand ? View.GONE : View.VISIBLE);
        topTipView.setVisibility(View.VISIBLE);
        settingView.setVisibility(View.GONE);
        bottomTipView.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);
        goView.setImageResource(R.mipmap.timelapsephoto_btn_go);

        if (null != listener) {
            listener.onTimelapseInit();
        }

        // The fly mode is read from the application state, not from the cached field, so a mission
        // still active on the aircraft is cancelled.
        if (FlyMode.MOTION_DELAY == mRequestManager.getApplicationState().getFlyMode()
                || FlyMode.MOTION_DELAY_PAUSE == mRequestManager.getApplicationState().getFlyMode()) {
            IxtetoLog.debug_i(TAG, "reset ui stop timelapse ---------");
            mRequestManager.cancelTimelapseMission();
        }
    }

    /**
     * Uses the same layout as runUI but with the pause icon. It tells the host the mission has
     * started and leaves isRunning as it was.
     */
    private void pauseUI() {
        state = PhotolapseState.PAUSE;
        executeState = PhotolapseExecuteState.PAUSE;
        albumView.setVisibility(View.GONE);
        tabView.setVisibility(View.GONE);
        topTipView.setVisibility(View.GONE);
        settingView.setVisibility(View.GONE);
        bottomTipView.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onTimelapseStart();
        }
        goView.setImageResource(R.mipmap.timelapsephoto_btn_pause);
    }

    @Override
    public void showInterval(Integer interval) {
        // Values from the presenter are stored as they are, without checking them against the bar
        // ranges.
        this.timelapse = interval;
        timelapseTv.setText(timelapse + "s");
    }

    @Override
    public void showDuration(Integer duration) {
        this.length = duration;
        lengthTv.setText(length + "s");
    }

    @Override
    public void showSpeed(int speed) {
        // The speed is stored in the base unit. Only the label is converted.
        this.maxSpeed = speed;
        maxSpeedTv.setText(TransformUtils.getSpeedInt(maxSpeed) + TransformUtils.getSpeedUnitStrEn());
    }

    @Override
    public void onFlyModeUpdate(FlyMode flyMode) {
        //在任务相机 正在拍摄时，转手动模式，停止load
        if ((this.flyMode == FlyMode.MOTION_DELAY || this.flyMode == FlyMode.MOTION_DELAY_PAUSE) && flyMode != FlyMode.MOTION_DELAY && flyMode != FlyMode.MOTION_DELAY_PAUSE) {
            IxtetoLog.debug_i(TAG, "onFlyModeUpdate flyMode:" + flyMode);
            // The dialog is closed only for an interruption: the mission ran, the user did not
            // press stop, and the camera is neither synthesising nor still taking.
            if (isRunning && !isStopClick && mDelayState != MotionDelayState.SYNTHETIC && mDelayState != MotionDelayState.TAKING) {
                if (loadingDialog != null) {
                    IxtetoLog.debug_i(TAG, "loadingDialog.dismissDialog， onFlyModeUpdate");
                    loadingDialog.dismissDialog();
                }
                isLoading = false;
            }
        }
        if (this.flyMode != flyMode) {
            IxtetoLog.d(TAG, "onFlyModeUpdate flyMode:" + flyMode);
        }

        // Going home or landing closes the screen without sending a cancel.
        if (flyMode == FlyMode.NORMAL_GO_HOME || flyMode == FlyMode.LANDING) {
            exitFragment(false);
        }
        this.flyMode = flyMode;
    }

    @Override
    public void showMinTimlase(int minTime) {
        // Keeps interval times length at 60 or below after a new minimum interval. For example,
        // with a minimum of 5 and a length of 15, 60/15 is 4, which is below 5, so the length
        // becomes 12 and is sent. An interval of 2 is then raised to 5.
        this.minTimelapse = minTime;
        if (minTimelapse > (60 / length)) {
            length = 60 / minTimelapse;
            lengthTv.setText(length + "s");
            mRequestManager.setTotalTime(length);
        }
        if (timelapse < minTimelapse) {
            timelapse = minTimelapse;
            timelapseTv.setText(timelapse + "s");
            mRequestManager.setInterval(minTimelapse);
        }
    }


    /**
     * Once-only guards for cruiser tips. onAtomic marks the ON tip as shown, canAtomic the
     * CAN_ABLE tip, and disableAtomic the exit tip. disableAtomic starts true, so no exit tip can
     * appear before an ON or CAN_ABLE tip has cleared it.
     */
    private AtomicBoolean onAtomic = new AtomicBoolean(false);
    private AtomicBoolean disableAtomic = new AtomicBoolean(true);
    private AtomicBoolean canAtomic = new AtomicBoolean(false);

    @Override
    public void onCodecViewSizeChanged(int left, int top) {

    }

    @Override
    public void onTimelapseStatus(TimelapseMissionInfo timelapseMissionInfo) {
        mCruiserMode = timelapseMissionInfo.cruiserMode;
        IxtetoLog.debug_i(TAG, "onTimelapseStatus " + timelapseMissionInfo.cruiserMode + " ");
        // The mode is recorded first, but tips are shown only during a run.
        if (!isRunning) return;
        ThreadUtils.runOnUiThread(() -> {
            switch (timelapseMissionInfo.cruiserMode) {
                case ON:
                    // Only the first ON after a reset shows the tip. It clears the other two
                    // guards so that their tips may follow.
                    if (onAtomic.compareAndSet(false, true)) {
                    } else {
                        return;
                    }
                    layout_tips.setVisibility(View.VISIBLE);
                    img_icon.setImageResource(R.mipmap.icon_correct_tips);
                    img_icon.setVisibility(View.VISIBLE);
                    if (id_tv_tips != null) {
                        int resId = R.string.enter_cruiser_mode;
                        if (DeviceTypeManager.getInstance().isAdvance79()) {
                            resId = R.string.enter_cruiser_mode_79;
                        }
                        id_tv_tips.setText(resId);
                    }
                    canAtomic.set(false);
                    disableAtomic.set(false);
                    ThreadUtils.postDelayedOnUiThread(() -> layout_tips.setVisibility(View.GONE), 3000);
                    break;
                case DISABLE:
                    exitCruiserMode();
                    break;
                case CAN_ABLE:
                    // Shows the "can cruise" tip once. It clears onAtomic so that entering cruise
                    // mode afterwards shows its tip again.
                    if (canAtomic.compareAndSet(false, true)) {
                    } else {
                        return;
                    }
                    layout_tips.setVisibility(View.VISIBLE);
                    img_icon.setImageResource(R.mipmap.icon_note_tips);
                    img_icon.setVisibility(View.VISIBLE);
                    if (id_tv_tips != null) {
                        int resId = R.string.can_enter_cruiser_mode;
                        if (DeviceTypeManager.getInstance().isAdvance79()) {
                            resId = R.string.can_enter_cruiser_mode_79;
                        }
                        id_tv_tips.setText(resId);
                    }
                    onAtomic.set(false);
                    disableAtomic.set(false);
                    ThreadUtils.postDelayedOnUiThread(() -> layout_tips.setVisibility(View.GONE), 3000);
                    break;
                default:
                    break;
            }
        });

    }

    @Override
    public void onTargetAreaChange(TrackTargetArea trackTargetArea) {

    }

    /**
     * Only RECORD_STOP matters here. After completion it opens the player once, with the path as
     * both the video and its preview. Otherwise, if recording stopped while taking or stopped
     * during MOTION_DELAY, it cancels the mission and checks the active storage for a full
     * warning.
     */
    @Override
    public void updateCameraStatus(MediaStatus mediaStatus, String path) {
        IxtetoLog.debug_i(TAG, "===>>>updateCameraStatus, mediaStatus: " + mediaStatus);
        switch (mediaStatus) {
            case RECORD_STOP:
                IxtetoLog.debug_i(TAG, "mediaStatus " + mediaStatus + " path " + path + "  executeState : " + executeState);
                if (executeState == PhotolapseExecuteState.DONE) {
                    // Reset to IDLE so that a later RECORD_STOP does not open the player a second
                    // time.
                    executeState = PhotolapseExecuteState.IDLE;
                    Intent intent = new Intent(getContext(), TimelapseMediaPlayActivity.class);
                    intent.putExtra("album_media_play_url", path);
                    intent.putExtra("album_media_video_default_picture_url", path);
                    startActivity(intent);
                } else if (mDelayState == MotionDelayState.TAKING || mDelayState == MotionDelayState.STOP) {
                    if (flyMode == FlyMode.MOTION_DELAY) {
                        IxtetoLog.debug_i(TAG, "相机停止延时摄影拍摄 ");
                        mRequestManager.cancelTimelapseMission();
                        ThreadUtils.runOnUiThread(() -> {
                            if (mRequestManager.getApplicationState().getSaveLocation() == SaveLocation.FLASH_CARD) {
                                if (mRequestManager.getApplicationState().getFlashCardState() == MMCState.CARD_FULL) {
                                    showCenterToast(ResourcesUtils.getString(R.string.camera_full_emmc), ToastBeanIcon.ICON_WARN);
                                }
                            } else {
                                if (mRequestManager.getApplicationState().getSDCardState() == SDCardState.CARD_FULL) {
                                    showCenterToast(ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_full), ToastBeanIcon.ICON_WARN);
                                }
                            }
                        });

                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onVisualWarningUpdate(VisualWarningInfo visualWarningInfo) {
        IxtetoLog.debug_i("TimelapsePhoto", "VisualWarningInfo " + visualWarningInfo.getWarnState());
        switch (visualWarningInfo.getWarnState()) {
            // The host is told to exit, but no cancel is sent from here.
            case VISUAL_EXIT_BUTTON:
                if (null != listener) {
                    IxtetoLog.debug_i(TAG, "onVisualWarningUpdate onTimelapseExit  ---------");
                    listener.onTimelapseExit();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onVisualWarningUpdate(VisualSettingInfo visualWarningInfo) {

    }

    @Override
    public void onBatteryChange(EvoBatteryInfo evoBatteryInfo) {
        // Stored for the battery check that runs when the go button restarts a mission.
        residualTime = evoBatteryInfo.getResidualTime();
    }

    @Override
    public void onRemoteButtonUpdate(RemoteControllerNavigateButtonEvent rcControlBtnEvent) {
        IxtetoLog.d(TAG, " rcControlBtnEvent " + rcControlBtnEvent);
        // Any short or long press of custom button A or B toggles cruising: it sends the current
        // speed with the flag true unless the cruiser mode is already ON.
        switch (rcControlBtnEvent) {
            case CUSTOM_BUTTON_SHORT_A:
            case CUSTOM_BUTTON_SHORT_B:
            case CUSTOM_BUTTON_LONG_A:
            case CUSTOM_BUTTON_LONG_B:
                if (mRequestManager != null) {
                    IxtetoLog.d(TAG, " rcControlBtnEvent " + rcControlBtnEvent + " mCruiserMode " + (mCruiserMode != CruiserMode.ON));
                    mRequestManager.setTimelapseParams(maxSpeed, mCruiserMode != CruiserMode.ON);
                    mRequestManager.setTimelapseParams(maxSpeed, mCruiserMode != CruiserMode.ON);
                    mRequestManager.setTimelapseParams(maxSpeed, mCruiserMode == CruiserMode.ON ? false : true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void connect(IxtetoProductType ixtetoProductType) {

    }

    @Override
    public void enterFailed() {

    }

    @Override
    public void onChange(Evo2VisualOrbitRealTimeInfo orbitRealTimeInfo) {

    }

    private boolean isSettingExpand;

    /**
     * Ignored during a run. The flag is remembered so that resetUI restores the tab row only if
     * the menu is collapsed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraMenuEvent(Events.CameraMenuEvent event) {
        if (isRunning) return;
        isSettingExpand = event.isExpand();
        tabView.setVisibility(event.isExpand() ? View.GONE : View.VISIBLE);
    }

    /**
     * After a format, the screen returns to idle and parameters are fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraFormatEvent(Events.CameraFormatSuccessEvent event) {
        resetUI();
        mRequestManager.fetchParams();
    }

    /**
     * Host callbacks. onTimelapseInit is called from init and resetUI, onTimelapseStart from runUI
     * and pauseUI, and onTimelapseExit from exitFragment and the visual exit warning.
     */
    public interface OnTimelapseFragmentListener {
        void onTimelapseInit();

        void onTimelapseExit();

        void onTimelapseStart();

        void onSwitchInterceptState(InterceptState interceptState, WindowStatus windowStatus);
    }

    enum PhotolapseState {
        RESTART,
        START,
        PAUSE,
    }

    /**
     * Mission progress. START is set by the go button, EXECUTING by runUI, PAUSE by pauseUI, and
     * DONE on completion. IDLE is set after the player opens.
     */
    enum PhotolapseExecuteState {
        IDLE,
        START,
        PAUSE,
        EXECUTING, // 拍摄中
        DONE,
    }
}
