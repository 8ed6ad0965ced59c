/*
 * Runs the orbit time-lapse photo screen. The user drags a box on the live video to pick a target,
 * then tunes interval, video length, speed, height, radius and direction through one shared
 * slider, and starts, pauses, resumes or stops the shot with a single button. Settings and
 * commands go out through mRequestManager. Results come back through the TimelapsePhotoUi
 * callbacks, camera notifications, and fly-mode, orbit and visual-state updates, which move
 * orbitState and photolapseState and redraw the views. When the shot ends, a composing dialog is
 * shown and the finished video opens in a playback activity; returning from that activity makes
 * onResume re-enter the mode.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.FlyControllerManager2;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.engine.CommandInfoInternal;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.MotionDelayShot;
import com.ixteto.common.camera.base.MotionDelayState;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.visual.TargetArea;
import com.ixteto.common.camera.visual.TrackTargetArea;
import com.ixteto.common.camera.visual.TrackingGoalArea;
import com.ixteto.common.camera.visual.TrackingState;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.TimeLapseOrbitState;
import com.ixteto.common.flycontroller.VisualTrackState;
import com.ixteto.common.flycontroller.evo2.CruiserMode;
import com.ixteto.common.flycontroller.evo2.TimelapseMissionInfo;
import com.ixteto.common.flycontroller.visual.VisualSettingInfo;
import com.ixteto.common.mission.evo2.Evo2VisualOrbitRealTimeInfo;
import com.ixteto.common.mission.evo2.OrbitExecuteState;
import com.ixteto.common.mission.evo2.RotateDirect;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.view.aircraft.fragment.mission.bean.OrbitState;
import com.ixteto.modelb.view.aircraft.widget.LoadingDialog;
import com.ixteto.modelb.view.aircraft.widget.mission.MissionGuidancePopWindow;
import com.ixteto.modelb.view.aircraft.widget.mission.OrbitParamDirectionView;
import com.ixteto.modelb.view.aircraft.widget.mission.OrbitView;
import com.ixteto.modelb.view.aircraft.widget.visual.DynamicTrackView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackTargetView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackingGuideView;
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
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;
import com.ixteto.util.log.IxtetoLog;
import com.google.android.exoplayer2.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing Runnable lets the fragment post itself as the delayed task that lets live telemetry
 * set the orbit direction again, one second after the user toggles it by hand.
 */
public class OrbitTimelapsePhotoFragment extends CodecBaseFragment<CodecPresenter.TimelapseRequest> implements CodecPresenter.TimelapsePhotoUi, View.OnClickListener, Runnable {


    /**
     * Tracks the shot's progress apart from the button state. START is set on a Go tap, EXECUTING
     * in runUI, PAUSE in pauseUI, and DONE once every photo is taken. updateCameraStatus opens the
     * finished video only while the state is DONE, then sets it back to IDLE.
     */
    enum PhotolapseExecuteState {
        IDLE, START, PAUSE, EXECUTING, DONE
    }

    /**
     * Decides what a Go tap does. START makes the button stop the mission, PAUSE makes it resume,
     * and RESTART makes it begin a new shot. resetUI puts it back to RESTART.
     */
    enum PhotolapseState {
        RESTART, START, PAUSE

    }

    @BindView(R.id.rl_go_view)
    RelativeLayout rlGoView;

    @BindView(R.id.id_photo_timelapse_tab)
    View photoTimelapseTab;
    @BindView(R.id.id_photo_timelapse_tv)
    IxtetoTextView timelapseTv;
    @BindView(R.id.id_photo_length_tab)
    View photoLengthTab;
    @BindView(R.id.id_photo_length_tv)
    IxtetoTextView lengthTv;
    @BindView(R.id.second_orbit_direction_view)
    OrbitParamDirectionView secondDirectionView;
    @BindView(R.id.id_orbit_direction_tab)
    View directionTab;
    @BindView(R.id.id_orbit_direction_tv)
    TextView directionTv;

    @BindView(R.id.id_max_speed_tab)
    View maxSpeedTab;
    @BindView(R.id.id_max_speed_tv)
    IxtetoTextView maxSpeedTv;
    @BindView(R.id.id_height_tab)
    View heightTab;
    @BindView(R.id.id_height_tv)
    IxtetoTextView heightTv;
    @BindView(R.id.id_radius_tab)
    View radiusTab;
    @BindView(R.id.id_radius_tv)
    IxtetoTextView radiusTv;
    @BindView(R.id.id_orbit_focus_view)
    OrbitView orbitView;

    @BindView(R.id.id_take_photo_number_tv)
    TextView takePhotoNumberTv;
    @BindView(R.id.id_cur_take_photo_number_tv)
    TextView curTakePhotoNumberTv;
    @BindView(R.id.id_total_take_photo_number_tv)
    TextView totalTakePhotoNumberTv;
    @BindView(R.id.id_total_take_photo_time_tv)
    TextView totalTakePhotoTimeTv;
    @BindView(R.id.id_take_photo_time_tv)
    TextView takePhotoTimeTv;
    @BindView(R.id.id_cur_take_photo_time_tv)
    TextView curTakePhotoTimeTv;

    @BindView(R.id.id_tv_tips)
    TextView mBottomTipTv;
    @BindView(R.id.id_bottom_tab_view)
    View tabView;
    @BindView(R.id.id_top_tip_layout)
    View topTipView;
    @BindView(R.id.layout_tips)
    View layout_tips;
    @BindView(R.id.img_icon)
    ImageView img_icon;
    @BindView(R.id.id_bottom_exec_info_layout)
    View bottomExecInfoView;
    @BindView(R.id.id_cur_exec_speed_tv)
    TextView execSpeedTv;
    @BindView(R.id.id_cur_exec_height_tv)
    TextView execHeightTv;
    @BindView(R.id.id_cur_exec_radius_tv)
    TextView execRadiusTv;

    @BindView(R.id.id_cancel_iv)
    IxtetoTextView exitBtn;
    @BindView(R.id.iv_go_start)
    ImageView goView;
    @BindView(R.id.civ_album_playback)
    CircleImageView albumView;

    @BindView(R.id.id_second_menu_view)
    View settingView;
    @BindView(R.id.id_seekbar_value_tv)
    TextView valueTv;
    @BindView(R.id.id_seekbar_start_tv)
    TextView startTv;
    @BindView(R.id.id_seekbar_end_tv)
    TextView endTv;
    @BindView(R.id.id_seekbar)
    SeekBar seekBar;

    @BindView(R.id.view_tracking_guide)
    TrackingGuideView trackingGuideView;
    @BindView(R.id.view_active_track)
    DynamicTrackView mDynamicTrackView;
    @BindView(R.id.view_auto_track)
    TrackTargetView modelCTrackView;


    /**
     * Owner notified when the mode initialises, starts or exits. It stays null until
     * setOnTimelapseFragmentListener is called, so every use is null-checked.
     */
    private OnTimelapseFragmentListener listener;
    /**
     * Set once the composing dialog is shown, so repeated completion notifications do not exit the
     * mode twice or stack dialogs. It is cleared on camera disconnect and when a STOP/UNKNOWN
     * notification arrives while idle.
     */
    private boolean isLoading = false;
    private boolean isRunning = false;
    /**
     * Marks a stop the user asked for, from the Go button or the exit button. onFlyModeUpdate then
     * does not report an unexpected exit when the aircraft leaves motion-delay mode. resetUI
     * clears it.
     */
    private boolean isStopClick = false;
    /**
     * Lowest interval, in seconds, that the camera allows. It is refreshed through showMinTimlase
     * and is the lower bound of the interval slider.
     */
    private int minTimelapse = 2;

    /**
     * Photo interval and target video length, both in seconds. Their product is kept near 60 by
     * the slider ranges in onClick and by showMinTimlase.
     */
    private int timelapse = 2;
    private int videoLength = 5;
    /**
     * Offset added to seek bar progress to get the displayed value, because a SeekBar starts at
     * zero. setRange sets it, and onProgressChanged and setProcess rely on it.
     */
    private int min;
    private int max;
    /**
     * Suffix appended to slider values. onClick sets it for the selected tab before setProcess
     * formats the value.
     */
    private String unit;
    /**
     * Values sent in setOrbitTimelapseParams. The slider handlers store them after passing the
     * displayed number through TransformUtils.getSpeedmps or getHeightMps. refreshTabValue
     * overwrites height and radius with rounded telemetry.
     */
    private int maxSpeed = 1;
    private int height = 1;
    private int radius = 1;
    /**
     * Last fly mode seen by onFlyModeUpdate. It is stored only after the switch runs, so that
     * method compares each update with the previous mode.
     */
    private FlyMode flyMode = FlyMode.UNKNOWN;
    private RotateDirect direction = RotateDirect.CLOCKWISE;
    private String TAG = "OrbitTimelapsePhotoFragment";

    /**
     * Total shooting time taken from the latest MotionDelayShot. It is passed to
     * startObitTimelapse and stays 0 until a notification arrives.
     */
    private int totalTime;
    private CruiserMode mCruiserMode = CruiserMode.DISABLE;
    private AtomicBoolean onAtomic = new AtomicBoolean(false);
    /**
     * Gate for resetUI: compareAndSet(false, true) lets only the first of a burst of reset
     * triggers run. runningUI, pauseUI, onCalculateState and a newly drawn target box reopen the
     * gate by setting it to false.
     */
    private AtomicBoolean disableAtomic = new AtomicBoolean(false);
    private AtomicBoolean canAtomic = new AtomicBoolean(false);
    /**
     * Camera-side shot state from the latest MotionDelayShot. onFlyModeUpdate and
     * updateCameraStatus use it to tell composing or taking apart from an idle camera.
     */
    private MotionDelayState mDelayState = MotionDelayState.UNKNOWN;

    /**
     * Orbit time-lapse state from VisualSettingInfo. updateCameraStatus checks it for RUNNING
     * before treating a camera stop as the end of the orbit.
     */
    private TimeLapseOrbitState timelapseOrbitState = TimeLapseOrbitState.UNKNOWN;

    /**
     * Target position and tracking state last drawn by onTargetAreaChange, kept so identical
     * updates skip the redraw.
     */
    private float preXRatio;
    private float preYRatio;
    private boolean isDisableUpdateDirectionView = false; // 区分用户手动改变环绕方向还是执行时自动更新环绕方向
    /**
     * Previous visual track state. Only a change triggers the fly lock in onVisualWarningUpdate,
     * and updateModelCTrack uses it to decide whether candidate boxes are drawn.
     */
    private VisualTrackState lastVisualState = VisualTrackState.UNKNOWN;
    private int targetCount = 0;

    private OrbitTimelapsePhotoFragment.PhotolapseState photolapseState = OrbitTimelapsePhotoFragment.PhotolapseState.RESTART;

    /**
     * Orbit execution state, mirrored from onChange and onFlyModeUpdate. Each on…State handler
     * returns early when this already matches, so repeated telemetry does not redo the UI work.
     */
    private OrbitState orbitState = OrbitState.UNKNOWN;

    private PhotolapseExecuteState executeState = PhotolapseExecuteState.IDLE;

    /**
     * True from onCreateView until the first onResume, so the first-entry setup and guidance run
     * once per view.
     */
    private boolean createViewFlag;
    /**
     * Set when the playback activity is launched after a finished shot. The next onResume then
     * re-enters orbit time-lapse and clears it.
     */
    private boolean isOrbitTimelapseSuccess;
    private LoadingDialog loadingDialog;
    private TrackingState preTrackingState = TrackingState.UNKNOWN;
    /**
     * One instance is kept so updateBottomTipText can cancel a pending hide before posting a new
     * one; a fresh lambda each time could not be removed.
     */
    private final Runnable hideTipRunnable = () -> layout_tips.setVisibility(View.GONE);

    @Override
    public void run() { // 恢复执行时自动更新环绕方向
        // Called one second after a manual direction toggle, and cancelled and re-posted on every
        // further tap. This lets refreshTabValue copy the direction from telemetry again.
        isDisableUpdateDirectionView = false;
        IxtetoLog.d(TAG + "run, change isDisableUpdateDirectionView: " + isDisableUpdateDirectionView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orbit_timelapse_photo, container, false);
        // EventBus throws when the same subscriber registers twice, so registration is skipped if
        // this fragment is already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Views must be bound before init, which attaches listeners to them.
        ButterKnife.bind(this, view);
        createViewFlag = true;
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (createViewFlag) {
            // First resume only: load parameters, run the target-drawing hint animation, and show
            // the guidance popup unless the user turned it off. Otherwise only the select-target
            // tip is shown. Then the mode is entered on the aircraft.
            mRequestManager.fetchParams();
            startTrackingGuide();
            boolean hasUseGuidePop = SharedPreferencesStore.getBoolean("setting_config",
                    "sp_orbit_timelapse_guidance_do_not_show", false);
            if (!hasUseGuidePop) {
                showTimelapseGuidanceView(mRequestManager.getRemoteStickMode());
            } else {
                // 直接进入时的提示
                layout_tips.setVisibility(View.VISIBLE);
                updateBottomTipText(R.string.guide_orbit_timelapse_tips_select_target);
            }
            mRequestManager.enterObitTimelapse();
            createViewFlag = false;
        }
        // When the user returns from the playback activity opened in updateCameraStatus, the mode
        // is entered again so another shot can follow.
        if (mRequestManager != null && isOrbitTimelapseSuccess) {
            mRequestManager.enterObitTimelapse();
            isOrbitTimelapseSuccess = false;
        }
    }

    private void showTimelapseGuidanceView(RemoteControllerCommandStickMode stickMode) {
        // Gravity value 17 is Gravity.CENTER. The popup is shown only when the fragment has a
        // view, but its dismissal listener is set either way and shows the select-target tip.
        MissionGuidancePopWindow popWindow = new MissionGuidancePopWindow(ModuleType.ORBIT_TIMELAPSE, getContext(), stickMode);
        if (getView() != null) {
            popWindow.showAtLocation(getView().getRootView(), 17, 0, 0);
        }
        popWindow.setOnMissionGuidanceListener(() -> {
            // 用户引导提示
            layout_tips.setVisibility(View.VISIBLE);
            updateBottomTipText(R.string.guide_orbit_timelapse_tips_select_target);
        });
    }

    private void init() {
        // Lets the owner set up its UI before the settings menu is closed and listeners are
        // attached.
        if (listener != null) {
            listener.onTimelapseInit();
        }
        hideSecondMenuView();
        mDynamicTrackView.setTrackCallback(new DynamicTrackView.TrackCallback() {
            @Override
            public void onDrawCompleted(float currentXRatio, float currentYRatio, float widthRatio, float heightRatio, int videoWidth, int videoHeight) {
                // The callback gives the box as two corner ratios. Matching corners mean a tap
                // with no drag, so no target is sent.
                if (currentXRatio == widthRatio && currentYRatio == heightRatio) {
                    return;
                }

                // Without a known product type there is nothing to send the target to, so a
                // disconnect toast is shown instead.
                if (mRequestManager.getApplicationState().getProductType() == IxtetoProductType.UNKNOWN || mRequestManager.getApplicationState().getProductType() == null) {
                    PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.visual_disconnect), ToastBeanIcon.ICON_WARN);
                    return;
                }

                // The corners become origin plus size. For example, a drag from (0.2, 0.3) to
                // (0.5, 0.7) gives xRatio 0.2, yRatio 0.3, widthRatio 0.3 and heightRatio 0.4.
                TargetArea targetGoalArea = new TargetArea();
                targetGoalArea.xRatio = currentXRatio;
                targetGoalArea.yRatio = currentYRatio;
                targetGoalArea.widthRatio = widthRatio - currentXRatio;
                targetGoalArea.heightRatio = heightRatio - currentYRatio;
                // A new target reopens the resetUI gate, so a later failure can reset the screen
                // again.
                disableAtomic.set(false);
                Log.e(TAG, "Current flyMode:" + mRequestManager.getApplicationState().getFlyMode());
                // The target is not changed while the orbit shot is calculating or moving, so the
                // drawn box is ignored in those modes.
                if (mRequestManager != null && mRequestManager.getApplicationState().getFlyMode() != FlyMode.ORBIT_DELAY_SHOT_CALCULATING && mRequestManager.getApplicationState().getFlyMode() != FlyMode.ORBIT_DELAY_SHOT_MOVING) {
                    mRequestManager.setTrackingGoalArea(targetGoalArea);
                }
            }

            @Override
            public void onClickStart() {

            }

            @Override
            public void onFingerDown() {
                // Touching the video ends the hint animation so it does not cover the box the user
                // is drawing.
                stopTrackingGuide();
            }
        });
        photoTimelapseTab.setOnClickListener(this);
        photoLengthTab.setOnClickListener(this);
        maxSpeedTv.setText(TransformUtils.getSpeed(maxSpeed));
        maxSpeedTab.setOnClickListener(this);
        heightTab.setOnClickListener(this);
        radiusTab.setOnClickListener(this);
        directionTab.setOnClickListener(this);

        // The direction picker applies the choice at once. Which request setOrbitParams sends
        // depends on the tab selected at that moment.
        secondDirectionView.setOrbitParamDirectionListener((isClockwise, directionText) -> {
            direction = isClockwise ? RotateDirect.CLOCKWISE : RotateDirect.COUNTERCLOCKWISE;
            directionTv.setText(directionText);
            setOrbitParams(height, radius, maxSpeed);
            IxtetoLog.d(TAG + "setOrbitParamDirectionListener, text: " + directionText);
        });


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The slider reports progress from zero, so min is added back. For example, with
                // min 2 and progress 3 the value is 5 and the label shows "5s". Only the selected
                // tab's field and label change.
                String value = (min + progress) + unit;
                valueTv.setText(value);
                if (photoTimelapseTab.isSelected()) {
                    timelapse = min + progress;
                    timelapseTv.setText(value);
                } else if (photoLengthTab.isSelected()) {
                    videoLength = min + progress;
                    lengthTv.setText(value);
                } else if (maxSpeedTab.isSelected()) {
                    maxSpeedTv.setText(value);
                    // Speed, height and radius sliders show converted display values. They are
                    // turned back through TransformUtils before being stored for the request.
                    maxSpeed = (int) TransformUtils.getSpeedmps((min + progress));
                } else if (heightTab.isSelected()) {
                    heightTv.setText(value);
                    height = TransformUtils.getHeightMps(min + progress);
                    IxtetoLog.debug_i("SeekBar", "height  " + height + " progress:" + progress);
                } else if (radiusTab.isSelected()) {
                    radiusTv.setText(value);
                    radius = TransformUtils.getHeightMps(min + progress);
                    IxtetoLog.debug_i("SeekBar", "radius  " + radius + " progress:" + progress);
                } else {
                    IxtetoLog.debug_i("SeekBar", "onProgressChanged  progress:" + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                IxtetoLog.debug_i("SeekBar", "onStartTrackingTouch ");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Values are stored again from the final position, and the request goes out only
                // when the finger lifts, not on every step of the drag.
                if (heightTab.isSelected()) {
                    height = TransformUtils.getHeightMps(min + seekBar.getProgress());
                    IxtetoLog.debug_i("SeekBar", "onStopTrackingTouch height  " + height);
                } else if (radiusTab.isSelected()) {
                    radius = TransformUtils.getHeightMps(min + seekBar.getProgress());
                    IxtetoLog.debug_i("SeekBar", "onStopTrackingTouch radius  " + radius);
                } else if (maxSpeedTab.isSelected()) {
                    maxSpeed = (int) TransformUtils.getSpeedmps((min + seekBar.getProgress()));
                }
                setOrbitParams(height, radius, maxSpeed);
            }
        });

        // Go stays disabled until runningUI enables it, once the orbit reports that it is running.
        goView.setEnabled(false);
        goView.setImageResource(R.mipmap.timelapsephoto_btn_go_disabled);
        goView.setOnClickListener(v -> {
            // While a shot runs, Go acts as stop. isStopClick marks the exit as user-requested.
            if (photolapseState == PhotolapseState.START) {
                isStopClick = true;
                mRequestManager.stopFlyMission();
            } else {
                // Storage codes 1, 2 and 3 each show their own failure toast and abort the start.
                // Any other value lets the shot begin.
                int storageState = mRequestManager.getStorageState();
                if (storageState == 1) {
                    showToast(ResourcesUtils.getString(R.string.camera_no_sdcard_tips), ToastBeanIcon.ICON_FAIL);
                    return;
                } else if (storageState == 2) {
                    showToast(ResourcesUtils.getString(R.string.camera_full_sdcard_tips), ToastBeanIcon.ICON_FAIL);
                    return;
                } else if (storageState == 3) {
                    showToast(ResourcesUtils.getString(R.string.camera_full_emmc_tips), ToastBeanIcon.ICON_FAIL);
                    return;
                }
                executeState = PhotolapseExecuteState.START;
                // RESTART starts a new shot with the last reported total time and speed. PAUSE
                // resumes, and the UI switches to running at once instead of waiting for a resume
                // result.
                if (photolapseState == OrbitTimelapsePhotoFragment.PhotolapseState.RESTART) {
                    mRequestManager.startObitTimelapse(totalTime, maxSpeed);
                    IxtetoLog.debug_i(TAG, "goView onclick startObitTimelapse --");
                } else if (photolapseState == OrbitTimelapsePhotoFragment.PhotolapseState.PAUSE) {
                    mRequestManager.resumeObitTimelapse();
                    IxtetoLog.debug_i(TAG, "goView onclick resumeObitTimelapse --");
                    resumeResult(true);
                }
            }
        });
        // Exit sends the same stop as the Go button and is also marked as user-requested.
        exitBtn.setOnClickListener(v -> {
            isStopClick = true;
            mRequestManager.stopFlyMission();
            IxtetoLog.debug_i(TAG, "exit onclick --");
        });
        // The album is disabled while a shot runs or is paused, and resetUI enables it again.
        albumView.setOnClickListener(v -> startActivity(new Intent(getActivity(), AlbumActivity.class)));
    }

    private void startTrackingGuide() {
        trackingGuideView.setVisibility(View.VISIBLE);
        // The hint animation is drawn at most three times.
        trackingGuideView.setMaxDrawCount(3);
        trackingGuideView.startDraw(500);
    }

    public void stopTrackingGuide() {
        // Only acts while the hint is shown, so repeated finger-downs are harmless.
        if (trackingGuideView.isShown()) {
            trackingGuideView.setVisibility(View.GONE);
            trackingGuideView.stopDraw();
        }
    }

    /**
     * Hides the tip 3000 ms after it is shown; the pending hide is cleared first so an earlier
     * hide does not cut a new tip short.
     */
    private void updateBottomTipText(int resId) {
        layout_tips.setVisibility(View.VISIBLE);
        ThreadUtils.removeRunnableOnUiThread(hideTipRunnable);
        mBottomTipTv.setText(resId);
        ThreadUtils.postDelayedOnUiThread(hideTipRunnable, 3000);
    }


    @Override
    public void onClick(View view) {
        // Each settings tab toggles: tapping the open tab closes the slider. Otherwise other tabs
        // are cleared, the range and unit are set, and setProcess places the thumb. setProcess
        // needs both, because progress is value minus min and the label uses unit.
        switch (view.getId()) {
            case R.id.id_height_tab:
                if (heightTab.isSelected()) {
                    hideSecondMenuView();
                    break;
                }
                resetTabUi();
                settingView.setVisibility(View.VISIBLE);
                // Height runs over the display values for 1 and 500 through
                // TransformUtils.getHeight. The stored height is converted the same way to place
                // the thumb.
                setRange(TransformUtils.getHeight(1), TransformUtils.getHeight(500));
                unit = TransformUtils.getHeightUnitStrEn();
                heightTab.setSelected(true);
                heightTab.setBackgroundResource(R.drawable.shape_blue_bg);
                setProcess(TransformUtils.getHeight(height));
                break;
            case R.id.id_max_speed_tab:
                if (maxSpeedTab.isSelected()) {
                    hideSecondMenuView();
                    break;
                }
                resetTabUi();
                settingView.setVisibility(View.VISIBLE);
                // Speed runs over the display values for 1.0 and 3.0 through
                // TransformUtils.getSpeedInt.
                setRange(TransformUtils.getSpeedInt(1.0), TransformUtils.getSpeedInt(3.0));
                unit = TransformUtils.getSpeedUnitStrEn();
                maxSpeedTab.setSelected(true);
                maxSpeedTab.setBackgroundResource(R.drawable.shape_blue_bg);
                setProcess(TransformUtils.getSpeedInt(maxSpeed));
                break;
            case R.id.id_orbit_direction_tab:
                // Direction has no slider. Clearing every tab first makes setOrbitParams send the
                // full orbit parameters instead of interval or length. Live direction updates are
                // blocked so telemetry does not undo the toggle before the aircraft applies it.
                hideSecondMenuView();
                direction = direction == RotateDirect.CLOCKWISE ? RotateDirect.COUNTERCLOCKWISE : RotateDirect.CLOCKWISE;
                ThreadUtils.removeRunnableOnUiThread(this);
                isDisableUpdateDirectionView = true; // 屏蔽执行时自动更新环绕方向
                directionTv.setText(direction == RotateDirect.CLOCKWISE ?
                        R.string.modelc_orbit_direction_clockwise : R.string.modelc_orbit_direction_anti_clockwise);
                IxtetoLog.d(TAG + "onClick, direction: " + direction);
                // 1秒后恢复自动更新环绕方向
                ThreadUtils.postDelayedOnUiThread(this, 1000);

                setOrbitParams(height, radius, maxSpeed);
                break;
            case R.id.id_photo_length_tab:
                if (photoLengthTab.isSelected()) {
                    hideSecondMenuView();
                    break;
                }
                resetTabUi();
                settingView.setVisibility(View.VISIBLE);
                // Length is capped so interval times length stays within 60 using integer
                // division. For example, an interval of 5 allows 2 to 12 seconds of video.
                setRange(2, 60 / timelapse);
                unit = "s";
                photoLengthTab.setSelected(true);
                photoLengthTab.setBackgroundResource(R.drawable.shape_blue_bg);
                setProcess(videoLength);
                break;
            case R.id.id_photo_timelapse_tab:
                if (photoTimelapseTab.isSelected()) {
                    hideSecondMenuView();
                    break;
                }
                resetTabUi();
                settingView.setVisibility(View.VISIBLE);
                // The interval range mirrors the length cap. For example, a 5 s video allows
                // intervals from minTimelapse up to 12 s.
                setRange(minTimelapse, 60 / videoLength);
                unit = "s";
                photoTimelapseTab.setSelected(true);
                photoTimelapseTab.setBackgroundResource(R.drawable.shape_blue_bg);
                setProcess(timelapse);
                break;
            case R.id.id_radius_tab:
                if (radiusTab.isSelected()) {
                    hideSecondMenuView();
                    break;
                }
                resetTabUi();
                settingView.setVisibility(View.VISIBLE);
                // Radius uses the display values for 5 and 500, so its lower bound sits above
                // height's.
                setRange(TransformUtils.getHeight(5), TransformUtils.getHeight(500));
                unit = TransformUtils.getHeightUnitStrEn();
                radiusTab.setSelected(true);
                radiusTab.setBackgroundResource(R.drawable.shape_blue_bg);
                setProcess(TransformUtils.getHeight(radius));
                break;
            default:
                break;
        }
    }

    private void resetTabUi() {
        // Clears selection and highlight on every tab. setOrbitParams chooses its request from the
        // selected tab, so after this it sends orbit parameters.
        secondDirectionView.setVisibility(View.GONE);
        photoTimelapseTab.setSelected(false);
        photoTimelapseTab.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));

        photoLengthTab.setSelected(false);
        photoLengthTab.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));

        maxSpeedTab.setSelected(false);
        maxSpeedTab.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));

        heightTab.setSelected(false);
        heightTab.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));

        radiusTab.setSelected(false);
        radiusTab.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));

        directionTab.setSelected(false);
        directionTab.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
    }

    private void hideSecondMenuView() {

        resetTabUi();
        settingView.setVisibility(View.GONE);
        secondDirectionView.setVisibility(View.GONE);


    }

    /**
     * The seek bar spans max minus min steps. For example, setRange(2, 12) gives SeekBar max 10,
     * and the end labels show 2 and 12.
     */
    public void setRange(int min, int max) {
        this.max = max;
        this.min = min;
        seekBar.setMax(max - min);
        startTv.setText(String.format(Locale.getDefault(), "%d", min));
        endTv.setText(String.format(Locale.getDefault(), "%d", max));
    }

    /**
     * Must follow setRange and the unit assignment. For example, with min 2, setProcess(5) sets
     * progress 3 and shows "5s".
     */
    public void setProcess(int value) {
        valueTv.setText(String.format(Locale.getDefault(), "%d%s", value, unit));
        seekBar.setProgress(value - min);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUnit(Events.ControlEvent event) {
        int flag = event.getFlag();
        switch (flag) {
            case 8: // 单位切换
                // The open slider's range and labels were built in the old unit, so it is closed
                // and the speed text is redrawn in the new one.
                hideSecondMenuView();
                maxSpeedTv.setText(TransformUtils.getSpeed(maxSpeed));
                break;
            default:
                break;
        }
    }

    private void setOrbitParams(int height, int radius, int maxSpeed) {
        // Only one request goes out per call: interval or length when one of those tabs is
        // selected, else height, radius, direction and speed together.
        if (photoTimelapseTab.isSelected()) {
            mRequestManager.setInterval(timelapse);
        } else if (photoLengthTab.isSelected()) {
            mRequestManager.setTotalTime(videoLength);
        } else {
            mRequestManager.setOrbitTimelapseParams(height, radius, direction, maxSpeed);
        }
    }

    public void exitFragment() {
        exitFragment(true);
    }

    /**
     * With exitLocalCamera false, nothing is sent to the aircraft. The screen is reset on the UI
     * thread as if a stop had succeeded, which onFlyModeUpdate uses on return-home or landing.
     */
    public void exitFragment(boolean exitLocalCamera) {
        IxtetoLog.d(TAG, "exitFragment ");
        if (exitLocalCamera) {
            mRequestManager.exitObitTimelapse();
        } else { // 直接重置UI
            ThreadUtils.runOnUiThread(() -> stopTimelapseResult(true));
        }
        if (listener != null) {
            listener.onTimelapseExit();
        }
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called before unregistering from EventBus, pairing with the registration in
        // onCreateView.
        ThreadUtils.removeCallbacks();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void receiveNotification(NotificationType type, Object obj) {
        if (type == NotificationType.CAMERA_MOTION_DELAY) {

            if (obj instanceof MotionDelayShot) {
                MotionDelayShot motionDelayShot = (MotionDelayShot) obj;
                // Each motion-delay update refreshes the shot counters. Times are shown as mm:ss
                // and totals with a leading slash, such as "12" over "/120".
                totalTime = motionDelayShot.getTotalPhotoTime();
                int totalPhotoNumber = motionDelayShot.getTotalPhotoNumber();
                int curPhotoTime = motionDelayShot.getPhotoTime();
                int curPhotoNumber = motionDelayShot.getPhotoNumber();
                IxtetoLog.debug_i(TAG, "detayState:" + motionDelayShot.getMotionDelayState() + " FlyMode : " + mRequestManager.getApplicationState().getFlyMode()
                        + " orbitState:" + orbitState + " curNum:" + curPhotoNumber + "，" + totalPhotoNumber + " timelapseOrbitState:" + timelapseOrbitState);
                takePhotoNumberTv.setText(String.valueOf(totalPhotoNumber));
                takePhotoTimeTv.setText(getTime(totalTime));
                curTakePhotoTimeTv.setText(getTime(curPhotoTime));
                totalTakePhotoTimeTv.setText(String.format(Locale.getDefault(), "/%s", getTime(totalTime)));
                curTakePhotoNumberTv.setText(String.valueOf(curPhotoNumber));
                totalTakePhotoNumberTv.setText(String.format(Locale.getDefault(), "/%d", totalPhotoNumber));
                mDelayState = motionDelayShot.getMotionDelayState();

                // The shot counts as finished when all photos are taken (for example 120 of 120; 0
                // of 0 does not count) or when the camera reports SYNTHETIC. isLoading keeps the
                // exit and dialog to one time.
                if ((curPhotoNumber == totalPhotoNumber && totalPhotoNumber != 0) || mDelayState == MotionDelayState.SYNTHETIC) {
                    if (!isLoading) {
                        isLoading = true;
                        IxtetoLog.debug_i(TAG, " 合成视频中 ");
                        executeState = PhotolapseExecuteState.DONE;
                        mRequestManager.exitObitTimelapse();
                        if (loadingDialog == null) {
                            loadingDialog = new LoadingDialog(getContext(), ResourcesUtils.getString(R.string.composing_video));
                        }
                        loadingDialog.showDialog();
                    }
                }
                // Returns early when the camera state already matches the button state, so the
                // running or paused UI is not rebuilt on every progress update.
                if (mDelayState == MotionDelayState.TAKING && photolapseState == PhotolapseState.START) {
                    return;
                }
                if (mDelayState == MotionDelayState.PAUSE && photolapseState == PhotolapseState.PAUSE) {
                    return;
                } else if (mDelayState == MotionDelayState.TAKING && orbitState == OrbitState.START) {
                    runUI(true);
                } else if (mDelayState == MotionDelayState.PAUSE) {
                    pauseUI();
                } else if ((mDelayState == MotionDelayState.STOP || mDelayState == MotionDelayState.UNKNOWN)
                        && orbitState == OrbitState.IDLE) {
                    IxtetoLog.debug_i(TAG, "canShowFull=" + canShowFull);
                    if (canShowFull) {
                        if (mRequestManager.getApplicationState().getFlashCardState() == MMCState.CARD_FULL) {
                            showCenterToast(ResourcesUtils.getString(R.string.camera_full_emmc), ToastBeanIcon.ICON_WARN);
                        } else if (mRequestManager.getApplicationState().getSDCardState() == SDCardState.CARD_FULL) {
                            showCenterToast(ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_full), ToastBeanIcon.ICON_WARN);
                        }
                        canShowFull = false;
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismissDialog();
                    }
                    isLoading = false;
                    resetUI();
                }
            }
        } else if (type == NotificationType.CAMERA_UPDATE_RESOLUTION) {
            hideSecondMenuView();
            // A resolution change can raise the minimum interval, so the open slider is closed and
            // the new minimum is requested; it arrives through showMinTimlase.
            mRequestManager.fetchMinTimelaseInterval();
        }
    }

    /**
     * Formats a count of seconds as minutes and seconds. UTC keeps a local offset out of the
     * result. For example, 125 gives "02:05".
     */
    private String getTime(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
        // 按时长格式化，不受本地时区偏移影响
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(new Date(time * 1000));
    }

    @Override
    public void disconnect() {
        // The pending direction re-enable is dropped and direction updates are allowed at once, so
        // a new connection starts with telemetry-driven direction.
        isRunning = false;
        // 断开时直接恢复自动更新环绕方向
        ThreadUtils.removeRunnableOnUiThread(this);
        isDisableUpdateDirectionView = false;
        hideSecondMenuView();
        resetUI();
        exitFragment();
    }

    @Override
    public void cameraConnect(CameraProduct cameraProduct) {
        // A new camera connection reloads parameters and enters the mode again.
        mRequestManager.fetchParams();
        mRequestManager.enterObitTimelapse();
    }

    @Override
    public void cameraDisconnect() {
        isRunning = false;
        resetUI();
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        isLoading = false;
    }

    private void runningUI() {
        // Entered once when the orbit starts running, before the photo shot begins. Unless
        // resuming from a pause, the settings bar and "click Go" tip appear and Go shows its start
        // icon. Go is enabled in both branches.
        isRunning = true;
        disableAtomic.set(false);
        IxtetoLog.debug_i(TAG, "running Ui -- orbitState : " + orbitState);
        if (orbitState != OrbitState.PAUSE) {
            topTipView.setVisibility(View.VISIBLE);
            tabView.setVisibility(View.VISIBLE);
            updateBottomTipText(R.string.orbit_timelapse_click_go_start);
            goView.setImageResource(R.mipmap.timelapsephoto_btn_go);
        } else {
            goView.setImageResource(R.mipmap.mission_edit_stop_mission);
        }
        goView.setEnabled(true);
        startTv.setVisibility(View.GONE);
        // The target overlay is hidden once the orbit runs, and direction becomes tappable again
        // after being locked during calculation.
        orbitView.setVisibility(View.GONE);
        directionTv.setTextColor(ResourcesUtils.getColor(R.color.C7));
        directionTab.setClickable(true);
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setOnTimelapseFragmentListener(OnTimelapseFragmentListener onTimelapseFragmentListener) {
        listener = onTimelapseFragmentListener;
    }

    @Override
    public void setIntervalResult(boolean isSuccess) {
        // Failure shows a toast. The displayed value is not rolled back.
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
    public void startResult(boolean isSuccess) {
        // Result callbacks switch the UI only on success. A failed start, pause, resume or stop
        // leaves the screen as it was.
        if (isSuccess) {
            runUI(true);
        }
    }

    @Override
    public void pauseResult(boolean isSuccess) {
        if (isSuccess) {
            pauseUI();
        }
    }


    @Override
    public void resumeResult(boolean isSuccess) {
        if (isSuccess) {
            runUI(false);
        }
    }

    @Override
    public void stopResult(boolean isSuccess) {

        if (isSuccess) {
            resetUI();
        }
    }

    private void runUI(boolean isShowTip) {
        IxtetoLog.debug_i(TAG, "runUI Ui --");
        // Enters the shooting UI: Go becomes stop, the settings bar, tips and album are hidden,
        // and the execution info bar shows the set speed. isShowTip is false on resume so the
        // start tip is not repeated.
        photolapseState = PhotolapseState.START;
        isRunning = true;
        executeState = PhotolapseExecuteState.EXECUTING;
        albumView.setEnabled(false);
        tabView.setVisibility(View.GONE);
        topTipView.setVisibility(View.GONE);
        settingView.setVisibility(View.GONE);
        bottomExecInfoView.setVisibility(View.VISIBLE);
        execSpeedTv.setText(TransformUtils.getSpeedWithUnit(maxSpeed));
        if (listener != null) {
            listener.onTimelapseStart();
        }
        if (isShowTip) {
            updateBottomTipText(R.string.enter_timelapse_orbit_tip);
        }
        goView.setImageResource(R.mipmap.mission_edit_stop_mission);
        // The mission is downloaded only when the aircraft is already in motion-delay flight.
        if (mRequestManager.getApplicationState().getFlyMode() == FlyMode.MOTION_DELAY || mRequestManager.getApplicationState().getFlyMode() == FlyMode.MOTION_DELAY_PAUSE) {
            mRequestManager.downloadMission();
        }
    }

    private void resetUI() {
        // Only the first caller after the gate is reopened does the reset. The screen returns to
        // target selection with the track view visible, Go disabled and the album enabled, and the
        // owner is told the mode is back to its initial state.
        if (disableAtomic.compareAndSet(false, true)) {
            IxtetoLog.debug_i(TAG, "resetUi --");
            mDynamicTrackView.clearForStop();
            mDynamicTrackView.setVisibility(View.VISIBLE);
            orbitView.setVisibility(View.GONE);
            photolapseState = OrbitTimelapsePhotoFragment.PhotolapseState.RESTART;
            isRunning = false;
            isStopClick = false;
            canAtomic.set(false);
            onAtomic.set(false);
            albumView.setEnabled(true);
            tabView.setVisibility(View.GONE);
            topTipView.setVisibility(View.GONE);
            settingView.setVisibility(View.GONE);
            bottomExecInfoView.setVisibility(View.GONE);
            exitBtn.setVisibility(View.GONE);
            goView.setImageResource(R.mipmap.timelapsephoto_btn_go_disabled);
            goView.setEnabled(false);
            if (listener != null) {
                listener.onTimelapseInit();
            }
        }
    }

    private void pauseUI() {
        IxtetoLog.debug_i(TAG, "pauseUi --");
        // Go switches to its resume icon, and the next tap resumes instead of starting again. The
        // resetUI gate is reopened so a later stop still resets.
        photolapseState = PhotolapseState.PAUSE;
        executeState = PhotolapseExecuteState.PAUSE;
        albumView.setEnabled(false);
        disableAtomic.set(false);
        tabView.setVisibility(View.GONE);
        topTipView.setVisibility(View.GONE);
        settingView.setVisibility(View.GONE);
        if (listener != null) {
            listener.onTimelapseStart();
        }
        goView.setImageResource(R.mipmap.timelapsephoto_btn_pause);
    }

    @Override
    public void connect(IxtetoProductType ixtetoProductType) {

    }

    @Override
    public void onBatteryChange(EvoBatteryInfo evoBatteryInfo) {

    }

    /**
     * Values reported by the aircraft replace the local ones and their labels. The slider is not
     * moved if it is open.
     */
    @Override
    public void showInterval(Integer integer) {
        timelapse = integer;
        timelapseTv.setText(String.format(Locale.getDefault(), "%ds", timelapse));
    }

    @Override
    public void showDuration(Integer integer) {
        videoLength = integer;
        lengthTv.setText(String.format(Locale.getDefault(), "%ds", videoLength));
    }

    @Override
    public void onTimelapseStatus(TimelapseMissionInfo timelapseMissionInfo) {

    }

    @Override
    public void setSpeedResult(Boolean isSuccess) {

    }

    @Override
    public void showSpeed(int speed) {
        maxSpeed = speed;
        maxSpeedTv.setText(TransformUtils.getSpeed(speed));
    }

    @Override
    public void onFlyModeUpdate(FlyMode currentMode) {

        // A running shot that leaves motion-delay flight without a user stop, while the camera is
        // neither composing nor taking, is reported to the owner as an exit.
        if ((flyMode == FlyMode.MOTION_DELAY || flyMode == FlyMode.MOTION_DELAY_PAUSE)
                && currentMode != FlyMode.MOTION_DELAY && currentMode != FlyMode.MOTION_DELAY_PAUSE && isRunning && !isStopClick && mDelayState != MotionDelayState.SYNTHETIC && mDelayState != MotionDelayState.TAKING) {
            if (listener != null) {
                listener.onTimelapseExit();
            }
        }
        // Return-home or landing ends the mode locally without an exit request.
        if (currentMode == FlyMode.NORMAL_GO_HOME || currentMode == FlyMode.LANDING) {
            exitFragment(false);
        }
        IxtetoLog.d(TAG, "onFlyModeUpdate " + flyMode);
        // Only a change of mode drives the orbit state. FlightModeLocking passes through detection
        // into running without telemetry, so no tab values are refreshed.
        if (currentMode != flyMode) {
            switch (currentMode) {
                case ORBIT_DELAY_SHOT_CALCULATING:
                    onCalculateState();
                    break;
                case DISARM:
                case MOTOR_SPINNING:
                case GPS_FLIGHT:
                    onIdleState();
                    break;
                case FlightModeLocking:
                    onDetectState();
                    onRunnState(null);
                    break;
                default:
                    break;
            }
        }
        flyMode = currentMode;
    }

    @Override
    public void showMinTimlase(int min) {
        // Keeps interval times length within 60 after a new minimum. For example, minimum 8 with a
        // 10 s video (cap 6) cuts the length to 60 / 8 = 7, and an interval below 8 is raised to
        // 8. Each change is sent to the aircraft.
        minTimelapse = min;
        if (min > 60 / videoLength) {
            videoLength = 60 / min;
            lengthTv.setText(String.format(Locale.getDefault(), "%ds", videoLength));
            mRequestManager.setTotalTime(videoLength);
        }
        if (timelapse < minTimelapse) {
            timelapse = minTimelapse;
            timelapseTv.setText(String.format(Locale.getDefault(), "%ds", timelapse));
            mRequestManager.setInterval(minTimelapse);
        }
    }

    @Override
    public void onRemoteButtonUpdate(RemoteControllerNavigateButtonEvent
                                             rcControlBtnEvent) {
        switch (rcControlBtnEvent) {
            case CUSTOM_BUTTON_SHORT_A:
            case CUSTOM_BUTTON_SHORT_B:
            case CUSTOM_BUTTON_LONG_A:
            case CUSTOM_BUTTON_LONG_B:
                if (mRequestManager != null) {
                    IxtetoLog.d(TAG, " rcControlBtnEvent " + rcControlBtnEvent
                            + " mCruiserMode " + (mCruiserMode != CruiserMode.ON));
                    // Any custom remote button resends the speed. The flag is true unless
                    // mCruiserMode is ON.
                    mRequestManager.setTimelapseParams(maxSpeed, mCruiserMode != CruiserMode.ON);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void updateCameraStatus(MediaStatus mediaStatus, String localUrl) {
        // Recording stop closes the composing dialog. After a finished shot it opens the video and
        // arms the re-entry in onResume.
        if (mediaStatus == MediaStatus.RECORD_STOP) {
            if (loadingDialog != null) {
                loadingDialog.dismissDialog();
            }
            IxtetoLog.debug_i(TAG, "mediaStatus " + mediaStatus + " path " + localUrl
                    + " mDelayState:" + mDelayState);
            if (executeState == PhotolapseExecuteState.DONE) {
                executeState = PhotolapseExecuteState.IDLE;
                Intent playIntent = new Intent(getContext(), TimelapseMediaPlayActivity.class);
                playIntent.putExtra("album_media_play_url", localUrl);
                playIntent.putExtra("album_media_video_default_picture_url", localUrl);
                isOrbitTimelapseSuccess = true;
                startActivity(playIntent);
            } else if ((mDelayState == MotionDelayState.TAKING || mDelayState == MotionDelayState.STOP)
                    && timelapseOrbitState == TimeLapseOrbitState.RUNNING) {
                IxtetoLog.debug_i(TAG, "相机停止环绕延时摄影拍摄 ");
                mRequestManager.stopOrbitTimelapseParams();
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
                resetUI();
                resetTabUi();
            }
        }
    }

    @Override
    public void onChange(Evo2VisualOrbitRealTimeInfo orbitRealTimeInfo) {
        IxtetoLog.debug_i(TAG, "onChange state:" + orbitRealTimeInfo.getExecuteState() + " orbitState " + orbitState);
        // Each execution state goes to its handler. Every handler checks orbitState first, so
        // repeated telemetry with the same state does nothing. An unlisted state sets orbitState
        // to UNKNOWN and resets the screen.
        if (orbitRealTimeInfo.getExecuteState() == OrbitExecuteState.UNKNOWN
                || orbitRealTimeInfo.getExecuteState() == OrbitExecuteState.IDLE) {
            onIdleState();
        } else if (orbitRealTimeInfo.getExecuteState() == OrbitExecuteState.DETECTION) {
            onDetectState();
        } else if (orbitRealTimeInfo.getExecuteState() == OrbitExecuteState.CALCULATING) {
            onCalculateState();
        } else if (orbitRealTimeInfo.getExecuteState() == OrbitExecuteState.CALCULATING_PAUSE) {
            onCalculatePauseState();
        } else {
            IxtetoLog.d(TAG + "onChange, ExecuteState: " + orbitRealTimeInfo.getExecuteState());
            if (orbitRealTimeInfo.getExecuteState() == OrbitExecuteState.RUNNING) {
                onRunnState(orbitRealTimeInfo);
            } else {
                if (orbitRealTimeInfo.getExecuteState() == OrbitExecuteState.PAUSE) {
                    onPauseState();
                } else {
                    orbitState = OrbitState.UNKNOWN;
                    resetUI();
                }
            }
        }
    }

    /**
     * Returns true when already in calculating-pause, false after switching to it. No other UI
     * changes.
     */
    private boolean onCalculatePauseState() {
        if (orbitState == OrbitState.CALCULATING_PAUSE) {
            return true;
        }
        orbitState = OrbitState.CALCULATING_PAUSE;
        return false;
    }

    private void onPauseState() {
        if (orbitState == OrbitState.PAUSE) {
            return;
        }
        orbitState = OrbitState.PAUSE;
        // An orbit pause also pauses the photo shot, so both stay in step.
        mRequestManager.pauseObitTimelapse();
        pauseUI();
    }

    private void onRunnState(Evo2VisualOrbitRealTimeInfo orbitRealTimeInfo) {
        // Telemetry refreshes the tabs on every running update, even when the state is already
        // START.
        if (orbitRealTimeInfo != null) {
            refreshTabValue(orbitRealTimeInfo);
        }
        if (orbitState == OrbitState.START) {
            return;
        }
        // Coming back from a pause resumes the photo shot as well as the running UI.
        if (orbitState == OrbitState.PAUSE) {
            mRequestManager.resumeObitTimelapse();
        }
        runningUI();
        orbitState = OrbitState.START;

    }

    private void onCalculateState() {
        // Skipped when already calculating or when the aircraft is already moving, so a late
        // update does not bring back the calculating tip.
        if (orbitState == OrbitState.CALCULATING ||
                mRequestManager.getApplicationState().getFlyMode() == FlyMode.ORBIT_DELAY_SHOT_MOVING) {
            return;
        }
        // Reopens the resetUI gate, shows the calculating tip, and locks the direction tab with
        // dimmed text until runningUI restores it.
        disableAtomic.set(false);
        orbitState = OrbitState.CALCULATING;
        startTv.setVisibility(View.GONE);
        layout_tips.setVisibility(View.VISIBLE);
        updateBottomTipText(R.string.modelc_orbit_calc);
        img_icon.setVisibility(View.GONE);
        directionTab.setClickable(false);
        directionTv.setTextColor(ResourcesUtils.getColor(R.color.white_65));
        if (listener != null) {
            listener.onTimelapseStart();
        }
    }

    private void onDetectState() {
        if (orbitState == OrbitState.DETECTION) {
            return;
        }
        // Detection clears the drawn box and makes the start view clickable.
        orbitState = OrbitState.DETECTION;
        layout_tips.setVisibility(View.GONE);
        mDynamicTrackView.clearForStop();
        startTv.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_blue_circle_bg));
        startTv.setClickable(true);
        if (listener != null) {
            listener.onTimelapseStart();
        }
    }

    private void onIdleState() {
        if (orbitState == OrbitState.IDLE) {
            return;
        }
        // Resets before setting IDLE, so an idle report from the aircraft always returns the
        // screen to target selection.
        resetUI();
        orbitState = OrbitState.IDLE;
    }

    private void refreshTabValue(Evo2VisualOrbitRealTimeInfo orbitRealTimeInfo) {
        // Height and radius are rounded from telemetry. For example, 12.6 m becomes 13. The speed
        // tab shows the live speed, while the info bar shows the set maxSpeed.
        height = Math.round(orbitRealTimeInfo.getActualHeight());
        radius = Math.round(orbitRealTimeInfo.getActualRadius());
        maxSpeedTv.setText(TransformUtils.getSpeedWithUnit(orbitRealTimeInfo.getSpeed()));
        heightTv.setText(TransformUtils.getDistanceValueWithm(orbitRealTimeInfo.getActualHeight()));
        radiusTv.setText(TransformUtils.getDistanceValueWithm(orbitRealTimeInfo.getActualRadius()));
        // Direction follows telemetry only outside the one-second window after a manual toggle.
        if (!isDisableUpdateDirectionView) {
            direction = orbitRealTimeInfo.getCircleDirect();
            directionTv.setText(direction == RotateDirect.CLOCKWISE ?
                    R.string.modelc_orbit_direction_clockwise : R.string.modelc_orbit_direction_anti_clockwise);
            IxtetoLog.d(TAG + "refreshTabValue, direction: " + direction);
        } else {
            IxtetoLog.d(TAG + "refreshTabValue, direction: " + direction + ", isDisableUpdateDirectionView: " + isDisableUpdateDirectionView);
        }
        execSpeedTv.setText(TransformUtils.getSpeedWithUnit(maxSpeed));
        execHeightTv.setText(TransformUtils.getDistanceValueWithm(height));
        execRadiusTv.setText(TransformUtils.getDistanceValueWithm(radius));
    }

    @Override
    public void onTargetAreaChange(TrackTargetArea targetArea) {
        if (targetArea == null) {
            return;
        }
        // Identical position and tracking state skip the redraw.
        if (preXRatio == targetArea.xRatio && preYRatio == targetArea.yRatio && preTrackingState == targetArea.trackingState) {
            return;
        }
        if (orbitView.getVisibility() != View.VISIBLE) {
            orbitView.setVisibility(View.VISIBLE);
        }
        orbitView.setPosition(targetArea);
        preXRatio = targetArea.xRatio;
        preYRatio = targetArea.yRatio;
        preTrackingState = targetArea.trackingState;
    }


    @Override
    public void onVisualWarningUpdate(VisualWarningInfo
                                              warningInfo) {
        IxtetoLog.debug_i("onVisualWarningUpdate", "VisualWarningInfo " + warningInfo.getWarnState());
        // Most warnings show a toast and reset the screen; attitude mode does so only when the
        // warning is valid. The obstacle warning also leaves the mode. The exit button only
        // notifies the owner, and EXIT_VISUAL_TASK only sends the exit.
        switch (warningInfo.getWarnState()) {
            case VISUAL_ATTI_MODE:
                if (warningInfo.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.visual_warning_77), ToastBeanIcon.ICON_FAIL);
                    resetUI();
                }
                break;
            case ARRIVE_HEIGHT:
                showToast(ResourcesUtils.getString(R.string.modelc_orbit_tip_45), ToastBeanIcon.ICON_FAIL);
                resetUI();
                break;
            case ARRIVE_DISTANCE:
                showToast(ResourcesUtils.getString(R.string.modelc_orbit_tip_44), ToastBeanIcon.ICON_FAIL);
                resetUI();
                break;
            case TARGET_TEXTURE_TOO_WEAK:
                showToast(ResourcesUtils.getString(R.string.modelc_orbit_tip_87), ToastBeanIcon.ICON_FAIL);
                resetUI();
                break;
            case EXCESSIVE_MAGNETIC_COURSE_DEVIATION_TOO_LARGE:
                showToast(ResourcesUtils.getString(R.string.modelc_orbit_tip_81), ToastBeanIcon.ICON_FAIL);
                resetUI();
                break;
            case DISTANCE_CLOSE_ADJUST_TARGET:
                showToast(ResourcesUtils.getString(R.string.modelc_orbit_tip_82), ToastBeanIcon.ICON_FAIL);
                resetUI();
                break;
            case INIT_FAILED_TARGET_STILL:
                showToast(ResourcesUtils.getString(R.string.modelc_orbit_tip_83), ToastBeanIcon.ICON_FAIL);
                resetUI();
                break;
            case TARGET_LOSS:
                showToast(ResourcesUtils.getString(R.string.modelc_orbit_tip_86), ToastBeanIcon.ICON_FAIL);
                resetUI();
                break;
            case MOTION_OBSTACLE_WARNING_90:
                showToast(ResourcesUtils.getString(R.string.modelc_orbit_tip_90), ToastBeanIcon.ICON_FAIL);
                mRequestManager.exitObitTimelapse();
                resetUI();
                break;
            case INIT_FAILED:
                showToast(ResourcesUtils.getString(R.string.modelc_orbit_tip_91), ToastBeanIcon.ICON_FAIL);
                resetUI();
                break;
            case GIMBAL_INIT_FAILED:
                showToast(ResourcesUtils.getString(R.string.modelc_orbit_tip_92), ToastBeanIcon.ICON_FAIL);
                resetUI();
                break;
            case GPS_TOO_WEAK:
                showToast(ResourcesUtils.getString(R.string.modelc_orbit_tip_88), ToastBeanIcon.ICON_FAIL);
                resetUI();
                break;
            case TARGET_TOO_SMALL:
                showToast(ResourcesUtils.getString(R.string.modelc_orbit_tip_89), ToastBeanIcon.ICON_FAIL);
                resetUI();
                break;
            case VISUAL_EXIT_BUTTON:
                if (listener != null) {
                    listener.onTimelapseExit();
                }
                break;
            case EXIT_VISUAL_TASK:
                mRequestManager.exitObitTimelapse();
                break;
            default:
                break;
        }
    }

    @Override
    public void onVisualWarningUpdate(VisualSettingInfo visualParamInfo) {
        // Stored for updateCameraStatus, which checks for RUNNING.
        timelapseOrbitState = visualParamInfo.getTimeLapseOrbitState();
        IxtetoLog.i(TAG, "onVisualWarningUpdate " + visualParamInfo.getTimeLapseOrbitState());
        // Entering the mode before any shot has started clears the orbit overlay.
        if (visualParamInfo.getTimeLapseOrbitState() == TimeLapseOrbitState.ENTER && orbitView != null && photolapseState == OrbitTimelapsePhotoFragment.PhotolapseState.RESTART) {
            orbitView.resetUI();
        }
        if (lastVisualState != visualParamInfo.getVisualTrackState()) {
            IxtetoLog.i(TAG, "onVisualWarningUpdate lastVisualState:" + lastVisualState + " current:" + visualParamInfo.getVisualTrackState());
            switch (visualParamInfo.getVisualTrackState()) {
                case TRACKING:
                    // The early return skips updating lastVisualState, so if TRACKING is still
                    // reported once the aircraft stops moving, the lock is requested then.
                    if (mRequestManager.getApplicationState().getFlyMode() == FlyMode.ORBIT_DELAY_SHOT_MOVING) {
                        return;
                    }
                    // Entering tracking locks the flight, and the orbit overlay is cleared only if
                    // the aircraft confirms.
                    FlyControllerManager2.getInstance().setFlyLock(true, new CallbackWithOneParam<CommandInfoInternal>() {
                        @Override
                        public void onSuccess(CommandInfoInternal commandInfoInternal) {
                            IxtetoLog.d(TAG, "setFlyLock success " + commandInfoInternal.isSuccess());
                            if (commandInfoInternal.isSuccess()) {
                                orbitView.resetUI();
                            }
                        }

                        @Override
                        public void onFailure(IxtetoError error) {
                            IxtetoLog.e(TAG, "setFlyLock fail " + error);
                        }

                    });
                    break;
                default:
                    break;
            }
            lastVisualState = visualParamInfo.getVisualTrackState();
        }
    }

    @Override
    public void stopTimelapseResult(Boolean isSuccess) {
        IxtetoLog.debug_i(TAG, "stopTimelapseResult " + isSuccess);
        if (isSuccess) {
            // A successful stop sets the orbit to idle before the reset, so the next running
            // report goes through runningUI again.
            orbitState = OrbitState.IDLE;
            resetUI();
        }
    }

    @Override
    public void enterFailed() {
        // Runs on the UI thread because the toast and the owner's exit handling touch views.
        ThreadUtils.runOnUiThread(() -> {
            IxtetoLog.debug_i(TAG, "enterFailed ");
            showToast(ResourcesUtils.getString(R.string.modelc_enter_orbit_failed), ToastBeanIcon.ICON_FAIL);
            if (listener != null) {
                listener.onTimelapseExit();
            }
        });
    }

    public interface OnTimelapseFragmentListener {
        void onTimelapseInit();

        void onTimelapseExit();

        void onTimelapseStart();

        void onSwitchInterceptState(InterceptState interceptState, WindowStatus windowStatus);
    }


    @Override
    public void updateModelCTrack(Pair<List<TrackingGoalArea>, Boolean> tracks) {
        // Old boxes are cleared each update. New candidates are drawn only while detecting or
        // tracking and not during the orbit shot's calculate or move phases; otherwise the canvas
        // is cleared.
        if (mDynamicTrackView != null) {
            mDynamicTrackView.clearForStop();
        }
        if ((lastVisualState == VisualTrackState.TRACKING || lastVisualState == VisualTrackState.DETECTION)
                && flyMode != FlyMode.ORBIT_DELAY_SHOT_MOVING && flyMode != FlyMode.ORBIT_DELAY_SHOT_CALCULATING) {
            modelCTrackView.setData(tracks.first);
            targetCount = tracks.first.size();
        } else {
            modelCTrackView.clearCanvas();
        }
    }

    @Override
    public void onCodecViewSizeChanged(int codecViewWidth, int codecViewHeight) {
        // All three overlays are sized to the video view, so ratio coordinates from the aircraft
        // map onto the picture.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) orbitView.getLayoutParams();
        layoutParams.width = codecViewWidth;
        layoutParams.height = codecViewHeight;
        orbitView.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) mDynamicTrackView.getLayoutParams();
        layoutParams2.width = codecViewWidth;
        layoutParams2.height = codecViewHeight;
        mDynamicTrackView.setLayoutParams(layoutParams2);

        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) modelCTrackView.getLayoutParams();
        layoutParams3.width = codecViewWidth;
        layoutParams3.height = codecViewHeight;
        modelCTrackView.setLayoutParams(layoutParams3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraMenuEvent(Events.CameraMenuEvent event) {
        // While the orbit is active, the settings bar hides when the camera menu expands and shows
        // again when it collapses.
        if (orbitState != OrbitState.IDLE && orbitState != OrbitState.UNKNOWN) {
            tabView.setVisibility(event.isExpand() ? View.GONE : View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraFormatEvent(Events.CameraFormatSuccessEvent event) {
        // After a storage format, the screen resets and parameters are reloaded.
        resetUI();
        mRequestManager.fetchParams();
    }

}
