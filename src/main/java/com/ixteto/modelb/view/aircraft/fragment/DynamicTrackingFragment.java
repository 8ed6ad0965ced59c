package com.ixteto.modelb.view.aircraft.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.battery.BatteryWarning;
import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.visual.TrackingArea;
import com.ixteto.common.camera.visual.TrackingGoalArea;
import com.ixteto.common.camera.visual.TrackingTarget;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.dsp.AppAction;
import com.ixteto.common.dsp.AppActionParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.flycontroller.visual.DynamicTrackMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.IxtetoAnimationUtils;
import com.ixteto.modelb.view.aircraft.widget.mission.MissionGuidancePopWindow;
import com.ixteto.modelb.view.aircraft.widget.visual.DynamicModeView;
import com.ixteto.modelb.view.aircraft.widget.visual.DynamicTrackView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackingGuideView;
import com.ixteto.modelb.view.aircraft.widget.visual.VisualSettingView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualMainFlyMode;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualSettingInfoData;
import com.ixteto.modelblib.lib.domain.model.codec.VisualWarningNotificationObject;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TrackingUtils;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;
import com.ixteto.util.log.IxtetoLog;
import com.ixteto.util.log.IxtetoLogTags;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Requests go out through mRequestManager, inherited from the base fragment and typed by the
 * generic parameter, and the presenter calls back into the DynamicTrackingUi methods implemented
 * here.
 */
public class DynamicTrackingFragment extends CodecBaseFragment<CodecPresenter.DynamicTrackingRequest>
        implements CodecPresenter.DynamicTrackingUi {

    /**
     * Drawing surface for the target box; its getStatus, combined with the TRACKING state, defines
     * a running session, and its size is forced to the codec view size in onCodecViewSizeChanged.
     */
    @BindView(R.id.view_active_track)
    DynamicTrackView mDynamicTrackView;
    @BindView(R.id.tvExit)
    TextView tvExit;
    /**
     * Holds either the mode picker or the settings view, never both; it is hidden once tracking
     * starts and slid back in by showControlView.
     */
    @BindView(R.id.rl_right)
    FrameLayout rlContinerView;
    /**
     * Pause/exit bar; it is made visible only by dealCallbackSucState or by switching to full
     * camera while the track view reports a status.
     */
    @BindView(R.id.rl_pause)
    View rl_pause;
    /**
     * The label text doubles as the pause state: the click handler and the PAUSE_VISUAL_TASK
     * warning both compare it to the pause string to decide which way to toggle.
     */
    @BindView(R.id.tvPause)
    TextView tvPause;
    @BindView(R.id.view_tracking_guide)
    TrackingGuideView trackingGuideView;
    private Activity mActivity;
    private Unbinder unbinder;
    private OnDynamicTrackingFragmentListener onDynamicTrackingFragmentListener;
    private NotificationDialog exitDialog;
    private NotificationDialog mDynamicModeDialog;
    private NotificationDialog avoidanceDialog;
    private NotificationDialog obstacleDialog;
    private NotificationDialog lowBatteryDialog;

    /**
     * Size of the codec video view as reported by the request manager, not of the device screen.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Last box drawn on this device, stored as ratios of the view; null means no local draw is
     * pending, which the DRAW_START broadcast and first resume use to decide whether to call
     * prepareTracking themselves.
     */
    private TrackingTarget trackArea;
    /**
     * Set only from setTrackingModeEnableResult; while false, onDrawCompleted rejects every drawn
     * box with a toast.
     */
    private boolean isDynamicWork;
    /**
     * True from onCreateView until the first onResume runs its one-time guidance and
     * broadcast-restore steps.
     */
    private boolean createViewFlag;
    private boolean isCameraTips;//camera tip pops up only once
    /**
     * Set when a new box is drawn while already tracking, so frames still carrying the old
     * trackingId are ignored instead of overwriting the new box.
     */
    private volatile boolean isReDraw;
    //Failed visual task failed pop up only once every five
    private volatile int mFailedIndex;
    private DynamicModeView dynamicModeView;
    private VisualSettingView visualSettingView;
    private final int MSG_SHOW_CAMERA_TIPS = 1;//Show the camera tips
    private final int MSG_TRACKING_FAILED = 2;//Stop tracking after failing for a while
    //Status of toast
    private volatile ToastState toastState = ToastState.UNKNOWN;
    /**
     * NORMAL while a box is drawn but not yet confirmed, TRACKING once a result frame arrives,
     * STOP after a reset, which makes updateTrackingGoalArea drop all frames until a new draw sets
     * NORMAL.
     */
    private volatile TrackingState trackingState = TrackingState.NORMAL;
    /**
     * NORMAL only while the connected product type matches the single type this screen supports;
     * every draw and start is refused otherwise.
     */
    private volatile ConnectState connectState = ConnectState.DISCONNECT;
    /**
     * NORMAL whenever the camera product type is anything but UNKNOWN.
     */
    private volatile ConnectState cameraState = ConnectState.DISCONNECT;
    /**
     * Makes the lock-lost warning act once per start; dealCallbackSucState clears it.
     */
    private AtomicBoolean statusTips = new AtomicBoolean(false);
    /**
     * The five range flags are set by valid visual warnings, block dealAircraftStart while any is
     * set, and are all cleared together by resetStatus.
     */
    private AtomicBoolean altitudeState = new AtomicBoolean(false);//adjust altitude
    private AtomicBoolean altitudeMinState = new AtomicBoolean(false);//arrive minimum height
    private AtomicBoolean altitudeMaxState = new AtomicBoolean(false);//Reached maximum height
    private AtomicBoolean distanceMaxState = new AtomicBoolean(false);//Reach maximum distance
    private AtomicBoolean distanceMinState = new AtomicBoolean(false);//Reach minimum distance
    /**
     * True while a MSG_TRACKING_FAILED message is pending, so repeated failed frames schedule only
     * one timeout.
     */
    private AtomicBoolean aBoolean = new AtomicBoolean(false);
    /**
     * True while a pause was applied because of a PAUSE_VISUAL_TASK warning, so the matching
     * resume is sent only if that pause happened.
     */
    private AtomicBoolean pauseAtomic = new AtomicBoolean(false);
    /**
     * Set on entering a go-home fly mode and cleared on leaving it, so exitTrackingFragment runs
     * once per entry.
     */
    private AtomicBoolean disArmAtomic = new AtomicBoolean(false);
    /**
     * Mode used when starting tracking; changed by the mode picker or, on a TRACKING_START
     * broadcast, by the last received visualMainFlyMode.
     */
    private DynamicTrackMode followMode = DynamicTrackMode.COMMON_MODE;
    VisualMainFlyMode visualMainFlyMode;
    /**
     * Id of the target being tracked; -1 means none yet, and the first result frame after a reset
     * adopts its id.
     */
    private int trackingId = -1;

    /**
     * Requires both the TRACKING state and the track view's status, so a NORMAL-state box or a
     * STOP state never counts as running.
     */
    public boolean isDynamicTrackingRunning() {
        return isTrackingStateTracking() && mDynamicTrackView.getStatus();
    }

    private boolean isTrackingStateTracking() {
        return trackingState == TrackingState.TRACKING;
    }

    @Override
    public void cameraConnect(CameraProduct cameraProduct) {
        // Any known camera product counts as connected, regardless of which one.
        cameraState =
                cameraProduct != CameraProduct.UNKNOWN ? ConnectState.NORMAL : ConnectState.DISCONNECT;
        if (cameraState == ConnectState.NORMAL) {
            // The tip is posted instead of shown directly; the handler shows it once and rechecks
            // that the camera is still connected when the message runs.
            mTrackHandler.sendEmptyMessageDelayed(MSG_SHOW_CAMERA_TIPS, 10);
        }
        // Tracking mode is requested even when the camera is unknown; the result arrives in
        // setTrackingModeEnableResult.
        setTrackingModeEnable(true);
    }

    @Override
    public void cameraDisconnect() {
        // Real-time info stops first, then the static low and critical battery flags are re-armed
        // so their toasts can appear again on the next connection.
        mRequestManager.setRealTimeInfoListener(false);
        cameraState = ConnectState.DISCONNECT;
        TrackingUtils.isShowAircraftLowBattery = true;
        TrackingUtils.isShowAircraftCriticalBattery = true;
        isCameraTips = false;
        isDynamicWork = false;
        // resetTrackingStatus ends in the STOP state, so later result frames are ignored until a
        // new box is drawn.
        resetTrackingStatus();
    }

    public void setOnDynamicTrackingFragmentListener(
            OnDynamicTrackingFragmentListener onDynamicTrackingFragmentListener) {
        this.onDynamicTrackingFragmentListener = onDynamicTrackingFragmentListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.fragment_aircraft_codec_dynamic_track_layout, container,
                        false);
        // The Unbinder is kept for onDestroyView; the init steps below need the bound views.
        unbinder = ButterKnife.bind(this, view);
        initTrackViews();
        initDynamicModeView();
        initTrackingGuideView();
        // Lets the first onResume after this view is created run guidance and restore broadcast
        // state once.
        createViewFlag = true;
        return view;
    }

    private void initTrackViews() {
        // Re-arms the camera tip for each newly created view.
        isCameraTips = false;
        mDynamicTrackView.setTrackCallback(
                new DynamicTrackView.TrackCallback() {
                    @Override
                    public void onDrawCompleted(float left, float top, float right, float bottom,
                            int width, int height) {
                        IxtetoLog.debug_i(IxtetoLogTags.TAG_APP,
                                "onDrawCompleted connectState:" + connectState + " cameraState:"
                                        + cameraState + " isDynamicWork:" + isDynamicWork);
                        // Checks run in order, and the first failing one shows its toast and drops
                        // the drawn box: product disconnected, camera disconnected, tracking mode
                        // not enabled.
                        if (connectState == ConnectState.DISCONNECT) {
                            PresenterManager.instance().showCenterToast(
                                    ResourcesUtils.getString(R.string.visual_disconnect),
                                    ToastBeanIcon.ICON_WARN);
                            return;
                        }
                        if (cameraState == ConnectState.DISCONNECT) {
                            PresenterManager.instance().showCenterToast(
                                    ResourcesUtils.getString(R.string.camera_no_connection),
                                    ToastBeanIcon.ICON_WARN);
                            return;
                        }
                        if (!isDynamicWork) {
                            PresenterManager.instance().showCenterToast(
                                    ResourcesUtils.getString(
                                            R.string.visual_enter_tracing_failed),
                                    ToastBeanIcon.ICON_WARN);
                            return;
                        }

                        // Drawing during an active track keeps TRACKING but marks a redraw so
                        // stale frames are skipped in updateTrackingGoalArea.
                        if (isTrackingStateTracking()) {
                            isReDraw = true;
                        }
                        // Edges arrive as view ratios; for example left 0.2, top 0.1, right 0.5,
                        // bottom 0.4 give xRatio 0.2, yRatio 0.1 and width and height ratios of
                        // 0.3 each.
                        trackArea = new TrackingTarget();
                        trackArea.xRatio = left;
                        trackArea.yRatio = top;
                        trackArea.widthRatio = right - left;
                        trackArea.heightRatio = bottom - top;
                        if (mRequestManager != null) {
                            // Back to NORMAL with follow mode stopped; the box itself is sent only
                            // after onPrepareTrackingResult reports success, and following
                            // restarts only through dealTrackingClick.
                            trackingState = TrackingState.NORMAL;
                            //send tracking info
                            mRequestManager.setVisualFollowMode(DynamicTrackMode.STOP_MODE);
                            mRequestManager.prepareTracking();
                            mRequestManager.setAppBroadCast(AppAction.DRAW_START,
                                    AppActionParam.TRACKING);
                        }
                        // The mode panel's start state is set true here and set false again by
                        // resetTrackingStatus.
                        if (dynamicModeView != null) {
                            dynamicModeView.setStartState(true);
                        }
                    }

                    @Override
                    public void onClickStart() {

                    }

                    @Override
                    public void onFingerDown() {
                        // Touching the view hides and stops the guide animation.
                        stopTrackingGuide();
                    }
                }
        );
        // The listener hears about the exit only when all devices report matching, but
        // cancelTracking and the EXIT broadcast are always sent.
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IxtetoLog.debug_i(IxtetoLogTags.TAG_APP, "tvExit click:");
                if (mRequestManager.getRCMatchingState().isAllDeviceMatching()) {
                    if (onDynamicTrackingFragmentListener != null) {
                        onDynamicTrackingFragmentListener.onDynamicTrackingExit();
                        // Clearing the listener makes the exit notification happen at most once
                        // for this fragment.
                        onDynamicTrackingFragmentListener = null;
                    }
                }
                stopTracking();
                mRequestManager.setAppBroadCast(AppAction.EXIT, AppActionParam.TRACKING);
            }
        });

        tvPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IxtetoLog.debug_i(IxtetoLogTags.TAG_APP, "tvPause click:");
                // The label is only changed by setPauseDynamicTrackResult or a pause warning, so
                // taps made before a result arrives repeat the same request.
                if (tvPause.getText().equals(ResourcesUtils.getString(R.string.upper_pause))) {
                    mRequestManager.pauseDynamicTrack(true);
                } else {
                    mRequestManager.pauseDynamicTrack(false);
                }
            }
        });
        //hide the pause button
        setDynamicViewVisible(View.GONE);
    }

    private void initDynamicModeView() {
        // Built in code and added to the right container, which stays hidden until showControlView
        // slides it in.
        dynamicModeView = new DynamicModeView(getContext());
        dynamicModeView.setStartState(false);
        rlContinerView.addView(dynamicModeView);
        dynamicModeView.setOnClickDynamicModeListener(new DynamicModeView
                .onClickDynamicModeListener() {
            @Override
            public void onDynamicMode(DynamicTrackMode dynamicTrackMode) {
                // Picking the current mode does nothing; picking PARALLEL_MODE shows its tip each
                // time it is newly chosen.
                if (dynamicTrackMode == followMode) return;
                followMode = dynamicTrackMode;
                if (followMode == DynamicTrackMode.PARALLEL_MODE) {
                    showDynamicModeTipsDialog();
                }
            }

            @Override
            public void onDynamicStart() {
                // Start goes through the full precondition chain in dealAircraftStart.
                dealAircraftStart();
            }

            @Override
            public void onDynamicSetting() {
                // Settings replace the mode picker in the same container until the settings view's
                // cancel puts the picker back.
                if (rlContinerView != null) {
                    addTrackingSetting();
                }
            }
        });
        // Hidden until guidance finishes or the first resume calls showControlView.
        rlContinerView.setVisibility(View.GONE);
    }

    private void setDynamicViewVisible(int visible) {
        rl_pause.setVisibility(visible);
    }

    /**
     * Runs ordered precondition checks; the first that fails shows a toast and returns, and only
     * when all pass does the avoidance dialog or dealTrackingClick run.
     */
    private void dealAircraftStart() {
        // The pause bar is hidden up front and shown again only by dealCallbackSucState after a
        // successful start.
        setDynamicViewVisible(View.GONE);
        // Without product or camera connection the drawn box is cleared silently, without a toast.
        if (connectState == ConnectState.DISCONNECT
                || cameraState == ConnectState.DISCONNECT) {
            if (mDynamicTrackView != null) {
                mDynamicTrackView.clearForStop();
            }
            return;
        }
        if (!mRequestManager.isTakeOff()) {
            PresenterManager.instance().showCenterToast(
                    ResourcesUtils.getString(R.string.visual_not_take_off),
                    ToastBeanIcon.ICON_WARN);
            return;
        }
        //In the lowest altitude
        if (altitudeState.get()) {
            PresenterManager.instance().showCenterToast(
                    ResourcesUtils.getString(R.string.visual_not_take_off_height_too_low),
                    ToastBeanIcon.ICON_WARN);
            return;
        }
        //Reached the highest altitude
        if (altitudeMaxState.get()) {
            PresenterManager.instance().showCenterToast(
                    ResourcesUtils.getString(R.string.tracking_warning_32_tips),
                    ToastBeanIcon.ICON_WARN);
            return;
        }
        //Reached the lowest altitude
        if (altitudeMinState.get()) {
            PresenterManager.instance().showCenterToast(
                    ResourcesUtils.getString(R.string.tracking_warning_33_tips),
                    ToastBeanIcon.ICON_WARN);
            return;
        }
        //Farthest distance
        if (distanceMaxState.get()) {
            PresenterManager.instance().showCenterToast(
                    ResourcesUtils.getString(R.string.tracking_warning_31_tips),
                    ToastBeanIcon.ICON_WARN);
            return;
        }
        //Nearest distance
        if (distanceMinState.get()) {
            PresenterManager.instance().showCenterToast(
                    ResourcesUtils.getString(R.string.tracking_warning_30_tips),
                    ToastBeanIcon.ICON_WARN);
            return;
        }
        // Critical battery is the one check that also cancels any running track; the toast differs
        // only by whether the aircraft is landing.
        if (mRequestManager.getBatteryWarning() == BatteryWarning.CRITICAL) {
            FlyMode flyMode = mRequestManager.getFlyMode();
            if (flyMode == FlyMode.LANDING) {
                PresenterManager.instance().showCenterToast(
                        ResourcesUtils.getString(R.string.visual_landing_no_execute),
                        ToastBeanIcon.ICON_WARN);
            } else {
                PresenterManager.instance().showCenterToast(
                        ResourcesUtils.getString(R.string.visual_aircraft_low_battery),
                        ToastBeanIcon.ICON_WARN);
            }
            stopTracking();
            return;
        }
        //Determine if it is returnd home status
        if (mRequestManager.isGoingHome()) {
            PresenterManager.instance().showCenterToast(
                    ResourcesUtils.getString(R.string.go_home_can_not_operate),
                    ToastBeanIcon.ICON_WARN);
            return;
        }

        // If no visual setting is available, nothing happens after the checks pass: no dialog and
        // no start.
        VisualSettingInfoData visualSettingInfoData =
                mRequestManager.getVisualSetting();
        // System avoidance is tested before tracking avoidance, so when both are off only the
        // system dialog appears.
        if (visualSettingInfoData != null) {
            //If the system obstacle avoidance is off, prompt the user to turn on
            if (!visualSettingInfoData.isAvoidanceSystemEnable()) {
                showSystemAvoidanceDialog();
                //If the obstacle avoidance function is turned off, prompt the user to turn it on
            } else if (!visualSettingInfoData.isAvoidanceEnableWhenTracking()) {
                showAvoidanceDialog();
            } else {
                dealTrackingClick(followMode);
            }
        }
    }

    /**
     * A dialog already showing blocks a second one; either button then proceeds to start tracking
     * with followMode, so the dialog never cancels the start.
     */
    private void showAvoidanceDialog() {
        if (avoidanceDialog != null && avoidanceDialog.isShowing()) {
            return;
        }
        avoidanceDialog = new NotificationDialog(getContext());
        avoidanceDialog.setContent(ResourcesUtils.getString(R.string.visual_avoidance_tips));
        avoidanceDialog.setCancelClickListener(R.string.yes, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avoidanceDialog.dismissDialog();
                // Settings are read again at click time, and only the flags still off are switched
                // on before starting.
                VisualSettingInfoData visualSettingInfoData =
                        mRequestManager.getVisualSetting();
                if (!visualSettingInfoData.isAvoidanceSystemEnable()) {
                    mRequestManager.setSystemObstacleAvoidance(true);
                }
                if (!visualSettingInfoData.isAvoidanceEnableWhenTracking()) {
                    mRequestManager.setObstacleAvoidance(true);
                }
                dealTrackingClick(followMode);
            }
        });

        avoidanceDialog.setOkClickListener(R.string.no, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avoidanceDialog.dismissDialog();
                dealTrackingClick(followMode);
            }
        });
        avoidanceDialog.show();
    }

    /**
     * Same flow and buttons as showAvoidanceDialog, with text for the system-wide avoidance
     * switch; both share the avoidanceDialog field, so neither opens while the other is showing.
     */
    private void showSystemAvoidanceDialog() {
        if (avoidanceDialog != null && avoidanceDialog.isShowing()) {
            return;
        }
        avoidanceDialog = new NotificationDialog(getContext());
        avoidanceDialog.setContent(
                ResourcesUtils.getString(R.string.visual_avoidance_tips_for_tracking));
        avoidanceDialog.setCancelClickListener(R.string.yes, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avoidanceDialog.dismissDialog();
                VisualSettingInfoData visualSettingInfoData =
                        mRequestManager.getVisualSetting();
                if (!visualSettingInfoData.isAvoidanceSystemEnable()) {
                    mRequestManager.setSystemObstacleAvoidance(true);
                }
                if (!visualSettingInfoData.isAvoidanceEnableWhenTracking()) {
                    mRequestManager.setObstacleAvoidance(true);
                }
                dealTrackingClick(followMode);
            }
        });

        avoidanceDialog.setOkClickListener(R.string.no, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avoidanceDialog.dismissDialog();
                dealTrackingClick(followMode);
            }
        });
        avoidanceDialog.show();
    }

    private void showDynamicExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        exitDialog = new NotificationDialog(getContext());
        exitDialog.setContent(ResourcesUtils.getString(R.string.visual_exit_dynamic_tips));
        exitDialog.setCancelClickListener(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismissDialog();
            }
        });
        exitDialog.setOkClickListener(R.string.exit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitTrackingFragment();
                exitDialog.dismissDialog();
                PresenterManager.instance().showCenterToast(
                        ResourcesUtils.getString(R.string.visual_exit_dynamic_success),
                        ToastBeanIcon.ICON_SUCCESS);
            }
        });
        exitDialog.show();
    }

    /**
     * Shown when the user turns on tracking avoidance in settings while system avoidance is off.
     */
    private void showOpenObstacleDialog() {
        if (obstacleDialog != null && obstacleDialog.isShowing()) {
            return;
        }
        obstacleDialog = new NotificationDialog(getContext());
        obstacleDialog.setContent(ResourcesUtils.getString(R.string.visual_close_obstacle_tips));
        obstacleDialog.setCancelClickListener(R.string.cancel_upper, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                obstacleDialog.dismissDialog();
                // Cancel re-reads stored settings into the sliders, so the slider the user just
                // turned on reverts to the stored state.
                updateTrackingSlidingState();
            }
        });
        obstacleDialog.setOkClickListener(R.string.confirm_upper, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm turns on whichever of the two avoidance flags are off; the slider then
                // follows the next settings update.
                VisualSettingInfoData visualSettingInfoData =
                        mRequestManager.getVisualSetting();
                if (visualSettingInfoData != null) {
                    if (!visualSettingInfoData.isAvoidanceSystemEnable()) {
                        mRequestManager.setSystemObstacleAvoidance(true);
                    }
                    if (!visualSettingInfoData.isAvoidanceEnableWhenTracking()) {
                        mRequestManager.setObstacleAvoidance(true);
                    }
                }
                obstacleDialog.dismissDialog();
            }
        });
        obstacleDialog.show();
    }

    /**
     * Single-button dialog used only as an informational tip for parallel mode.
     */
    private void showDynamicModeTipsDialog() {
        if (mDynamicModeDialog != null && mDynamicModeDialog.isShowing()) {
            return;
        }
        mDynamicModeDialog = new NotificationDialog(getContext(),
                R.layout.common_dialog_notification_one_button);
        mDynamicModeDialog.setContent(ResourcesUtils.getString(R.string.visual_dynamic_mode_tips));
        mDynamicModeDialog.setOkClickListener(R.string.confirm_upper, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDynamicModeDialog.dismissDialog();
            }
        });
        mDynamicModeDialog.show();
    }

    /**
     * Acts only when the product is connected; unpause, mode, start and broadcast are sent in that
     * order, and the outcome arrives in onStartTrackingResult.
     */
    private void dealTrackingClick(DynamicTrackMode mode) {
        switch (connectState) {
            case NORMAL:
                if (mRequestManager != null) {
                    mRequestManager.pauseDynamicTrack(false);
                    mRequestManager.setVisualFollowMode(mode);
                    mRequestManager.startTracking();
                    mRequestManager.setAppBroadCast(AppAction.TRACKING_START, AppActionParam.TRACKING);
                }
                break;
        }
    }

    /**
     * A new settings view is created each time and its sliders are synced from stored settings
     * before it is added.
     */
    private void addTrackingSetting() {
        rlContinerView.removeAllViews();
        visualSettingView = new VisualSettingView(getContext());
        visualSettingView.updateAvoidTipsText(ResourcesUtils.getString(
                R.string.visual_setting_obstacle_avoidance_description_for_tracking));
        updateTrackingSlidingState();
        visualSettingView.setOnClickDynamicSettingListener(
                new VisualSettingView.onClickDynamicSettingListener() {
                    @Override
                    public void onBackwardsClick(boolean isClick) {
                        mRequestManager.setVisualBackwardsFlight(isClick);
                    }

                    @Override
                    public void onObstacleAvoidanceClick(boolean isClick) {
                        // Turning avoidance on while system avoidance is off opens the confirm
                        // dialog instead of sending the request; turning it off always goes
                        // straight through.
                        if (isClick) {
                            VisualSettingInfoData visualSettingInfoData =
                                    mRequestManager.getVisualSetting();
                            if (visualSettingInfoData != null) {
                                if (!visualSettingInfoData.isAvoidanceSystemEnable()) {
                                    showOpenObstacleDialog();
                                    return;
                                }
                            }
                        }
                        mRequestManager.setObstacleAvoidance(isClick);
                    }

                    @Override
                    public void onCancelClick() {
                        // Removes the settings view and puts the same mode picker instance back.
                        if (rlContinerView != null) {
                            rlContinerView.removeAllViews();
                            rlContinerView.addView(dynamicModeView);
                        }
                    }
                });
        rlContinerView.addView(visualSettingView);
    }

    /**
     * The popup is only shown when the fragment has a view, but the listener is set either way;
     * closing it starts the guide animation and slides in the control panel.
     */
    private void showTrackingGuidanceView(RemoteControllerCommandStickMode mode) {
        MissionGuidancePopWindow popWindow =
                new MissionGuidancePopWindow(ModuleType.DYNAMICTRACK, getContext(), mode);
        if (getView() != null) {
            popWindow.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, 0);
        }
        popWindow.setOnMissionGuidanceListener(() -> {
            startTrackingGuide();
            showControlView();
        });

    }

    private void showControlView() {
        // The panel slides in only if it exists, is not already shown, and tracking is not in
        // progress.
        if (rlContinerView == null || rlContinerView.isShown()
                || trackingState == TrackingState.TRACKING) {
            return;
        }
        IxtetoAnimationUtils.getInstance().rightIn(rlContinerView, 500, 0);
    }

    private void initTrackingGuideView() {
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) trackingGuideView.getLayoutParams();
        int screenHeight = ScreenUtils.getScreenRealHeight();
        // The guide is a square three quarters of the real screen height, for example 1080 px high
        // gives 810 by 810; integer division drops any fraction.
        params.width = params.height = (screenHeight * 3 / 4);
        trackingGuideView.setLayoutParams(params);
    }

    private void startTrackingGuide() {
        // The guide only runs in the NORMAL state and, when a listener is set, only while the
        // codec view is full screen.
        if (trackingState != TrackingState.NORMAL) return;
        if (onDynamicTrackingFragmentListener != null
                && !onDynamicTrackingFragmentListener.isCodecFullScreen()) {
            return;
        }
        trackingGuideView.setVisibility(View.VISIBLE);
        trackingGuideView.setMaxDrawCount(3);
        trackingGuideView.startDraw(500);
    }

    public void stopTrackingGuide() {
        // Does nothing unless the guide is visible, so it can be called freely from draws, frames
        // and lifecycle steps.
        if (trackingGuideView.isShown()) {
            trackingGuideView.setVisibility(View.GONE);
            trackingGuideView.stopDraw();
        }
    }

    @Override
    public void onCodecViewSizeChanged() {
        //Get correct frame of view after size change
        screenWidth = mRequestManager.getCodecViewWidth();
        screenHeight = mRequestManager.getCodecViewHeight();
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) mDynamicTrackView.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;
        mDynamicTrackView.setLayoutParams(params);
    }

    @Override
    public void onPrepareTrackingResult(boolean isSuccess) {
        // Only a successful preparation sends the stored box; a null trackArea means nothing is
        // sent.
        if (isSuccess) {
            if (trackArea != null) {
                mRequestManager.setTrackingGoalArea(trackArea);//Call the interface to start sending.
            }
        } else {
            IxtetoLog.d("RequestManager",
                    "onPrepareTrackingResult false clear location------");
            // Failed preparation clears the drawn box and resets to the STOP state.
            if (mDynamicTrackView != null) {
                mDynamicTrackView.clearForStop();
            }
            resetTrackingStatus();
        }
    }

    @Override
    public void adjustSpeedResult(int i, boolean b) {

    }

    @Override
    public void adjustZoomResult(int i, boolean b) {

    }

    @Override
    public void onStartTrackingResult(boolean isSuccess, IxtetoError error) {
        // A failed start cancels tracking, which leads to cancelTrackingSuccess and a reset;
        // success shows the running-session controls.
        if (!isSuccess) {
            stopTracking();
            PresenterManager.instance().showCenterToast(
                    ResourcesUtils.getString(R.string.visual_tracking_task_failed),
                    ToastBeanIcon.ICON_WARN);
        } else {
            dealCallbackSucState();
        }
    }

    @Override
    public void setVisualFollowModeResult(DynamicTrackMode newTrackMode, boolean result,
            IxtetoError ixtetoError) {

    }

    @Override
    public void setVisualBackwardsFlight(boolean success) {
        // Only failures are handled: success is false here, so the backwards-flight slider is
        // turned off.
        if (!success) {
            if (visualSettingView != null) {
                visualSettingView.setBackardsFlightIxtetoSlidingState(success);
            }
        }
    }

    @Override
    public void setSystemObstacleAvoidanceResult(boolean success) {
        if (!success) {
            if (visualSettingView != null) {
                VisualSettingInfoData visualSettingInfoData =
                        mRequestManager.getVisualSetting();
                if (visualSettingInfoData != null) {
                    // Effectively system AND tracking avoidance: system off gives false; system on
                    // and tracking off gives false; both on give true.
                    boolean oldValue = visualSettingInfoData.isAvoidanceSystemEnable() ?
                            visualSettingInfoData.isAvoidanceEnableWhenTracking() :
                            visualSettingInfoData.isAvoidanceSystemEnable();
                    visualSettingView.setAvoidanceSlidingState(oldValue);
                }
            }
        }
    }

    @Override
    public void setObstacleAvoidanceResult(boolean success) {
        if (!success) {
            if (visualSettingView != null) {
                // A failed tracking-avoidance request always sets the slider back to off.
                visualSettingView.setAvoidanceSlidingState(false);
            }
        }
    }

    @Override
    public void updateTrackingGoalArea(TrackingArea area) {
        if (trackingState == TrackingState.STOP) {
            IxtetoLog.d("Tacking", "stop---------");
            return;
        }
        // The first frame after a reset adopts the incoming id, so the redraw check below compares
        // against it.
        if (trackingId == -1) {
            trackingId = area.getId();
        }
        if (mDynamicTrackView == null) {
            return;
        }
        int status = area.getStatus();
        // Statuses 1 and 5 take the success path: a "continue" toast if the previous state was not
        // NORMAL while running, the failure timeout cancelled, and the counter cleared.
        if (status == 1 || status == 5) {
            if (toastState != ToastState.NORMAL && isDynamicTrackingRunning()) {
                showToast(getResources().getString(R.string.tracking_execute_continue),
                        ToastBeanIcon.ICON_SUCCESS);
            }
            resetAtomicState();
            toastState = ToastState.NORMAL;
            // Success paint colour; failed frames switch it to red below.
            mDynamicTrackView.setPaintColor(Color.parseColor("#2bff4e"));
            mFailedIndex = 0;
        } else if (status == 0 && isDynamicTrackingRunning()) {
            mFailedIndex++;
            //Failed visual task failed pop up only once every five
            if (toastState == ToastState.FAILED && isDynamicTrackingRunning()
                    && mFailedIndex >= 5) {
                showToast(getResources().getString(R.string.tracking_failed),
                        ToastBeanIcon.ICON_FAIL);
                mFailedIndex = 0;
            }
            // Only the first failed frame schedules the five-second timeout; a success frame
            // before it fires removes it through resetAtomicState.
            if (isDynamicTrackingRunning() && aBoolean.compareAndSet(false, true)) {
                mTrackHandler.sendEmptyMessageDelayed(MSG_TRACKING_FAILED, 5000);
            }
            toastState = ToastState.FAILED;
            mDynamicTrackView.setPaintColor(Color.RED);
        } else if (status == 3) {
            return;
        } else if (status == 8) {
            PresenterManager.instance().showCenterToast(
                    ResourcesUtils.getString(R.string.tracking_not_exist_target),
                    ToastBeanIcon.ICON_WARN);
            stopTracking();
            return;
        }
        // While a redraw is marked, frames with the same id are dropped; the first frame with a
        // different id clears the mark.
        if (trackingId == area.getId() && isReDraw) {
            IxtetoLog.d("Tacking", "isReDraw true---------");
            return;
        }
        isReDraw = false;
        trackingId = area.getId();
        // Only the NORMAL state is promoted to TRACKING, since STOP frames already returned at the
        // top.
        if (trackingState == TrackingState.NORMAL) {
            trackingState = TrackingState.TRACKING;
            mDynamicTrackView.setIsTracking(true);
            trackingId = area.getId();
        }
        // Any accepted frame hides the guide animation before the box is moved.
        stopTrackingGuide();
        mDynamicTrackView.setRegRegion(area.getAreaXRatio(), area.getAreaYRatio(),
                area.getWidthRatio(), area.getHeightRatio());
    }

    /**
     * Clears the pending-timeout flag and removes the timeout message together so the flag never
     * stays set without a message.
     */
    private void resetAtomicState() {
        aBoolean.set(false);
        mTrackHandler.removeMessages(MSG_TRACKING_FAILED);
    }

    /**
     * Bound to the main looper, so both delayed actions run on the UI thread; onDestroyView
     * removes all its messages.
     */
    final private Handler mTrackHandler =
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_SHOW_CAMERA_TIPS:
                            // The tip is shown only if the camera is still connected when the
                            // message runs, and at most once until isCameraTips is reset.
                            if (cameraState == ConnectState.NORMAL) {
                                if (!isCameraTips) {
                                    isCameraTips = true;
                                    showToast(
                                            getResources()
                                                    .getString(R.string.tracking_camera_tips),
                                            ToastBeanIcon.ICON_WARN);
                                }
                            }
                            break;
                        case MSG_TRACKING_FAILED:
                            // Tracking is stopped only if no success frame arrived during the
                            // delay; the flag is cleared either way so a later failure can
                            // schedule a new timeout.
                            if (toastState == ToastState.FAILED) {
                                stopTracking();
                            }
                            resetAtomicState();
                            break;
                    }
                }
            };

    private void setTrackingModeEnable(boolean enable) {
        // The request is skipped silently when there is no request manager; the result arrives in
        // setTrackingModeEnableResult.
        if (mRequestManager != null) {
            mRequestManager.setTrackingModeEnable(enable);
        }
    }

    @Override
    public void updateDynamicStatusForCameraChange() {
        IxtetoLog.debug_i("Tracking", " updateDynamicStatusForCameraChange stop success "
                + isDynamicWork);
        // After a camera change, tracking mode is re-requested only if it is not already working.
        if (!isDynamicWork) {
            setTrackingModeEnable(true);
        }
    }

    public void exitTrackingFragment() {
        // The listener is told once and then cleared, but the EXIT broadcast is sent on every
        // call.
        if (onDynamicTrackingFragmentListener != null) {
            onDynamicTrackingFragmentListener.onDynamicTrackingExit();
            onDynamicTrackingFragmentListener = null;
        }
        mRequestManager.setAppBroadCast(AppAction.EXIT, AppActionParam.TRACKING);
    }

    @Override
    public void setTrackingModeEnableResult(boolean result) {
        // Only a successful result turns on real-time info and shows the track view; a failure
        // just leaves draws blocked.
        isDynamicWork = result;
        if (isDynamicWork) {
            mRequestManager.setRealTimeInfoListener(true);
            mDynamicTrackView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void cancelTrackingSuccess() {
        IxtetoLog.debug_i(IxtetoLogTags.TAG_APP, "cancelTrackingSuccess :---:");
        // The cancel result reaches this point after stopTracking, and the UI reset happens here
        // rather than at the cancel request.
        resetTrackingStatus();
    }

    private void stopTracking() {
        // Only asks for cancellation; the UI is reset later by cancelTrackingSuccess.
        if (mRequestManager != null) {
            mRequestManager.cancelTracking();
        }
    }

    /** reset tracking status UI logic */
    private void resetTrackingStatus() {
        // The listener must be notified before the state is set to STOP below, since
        // isDynamicTrackingRunning would be false afterwards.
        if (onDynamicTrackingFragmentListener != null) {
            if (isDynamicTrackingRunning()) {
                onDynamicTrackingFragmentListener.onDynamicTrackingReset();
            }
        }
        IxtetoLog.d("tacking", "resetTrackingStatus clear location------");
        mDynamicTrackView.clearForStop();
        mDynamicTrackView.resetRect();
        if (mRequestManager != null) {
            mRequestManager.hideVisualWarningInfoText();
        }
        if (dynamicModeView != null) {
            dynamicModeView.setStartState(false);
        }
        resetAtomicState();
        mFailedIndex = 0;
        trackingId = -1;
        isReDraw = false;
        trackArea = null;
        toastState = ToastState.UNKNOWN;
        // STOP makes updateTrackingGoalArea ignore frames until a draw or a DRAW_START broadcast
        // sets NORMAL.
        trackingState = TrackingState.STOP;
        setDynamicViewVisible(View.GONE);
        // With the state no longer TRACKING, the control panel can slide back in.
        showControlView();
    }

    @Override
    public void onVisualWarningUpdate(VisualWarningInfo visualWarningInfo) {
        // Each case shows or hides one warning text by validity; the five range cases also set or
        // clear the flags that block starting, and show their text only while running.
        switch (visualWarningInfo.getWarnState()) {
            case PASSING_ROUND:
                // Shown regardless of whether tracking is running.
                showVisualTips(visualWarningInfo.isValid(),
                        ResourcesUtils.getString(R.string.tracking_warning_27));
                break;
            case UNABLE_PASSING_ROUND_AND_LOCK:
                // Lock loss is handled separately because it also drops the session back to the
                // drawn-but-not-started state.
                dealTrackingWarningTips(visualWarningInfo);
                break;
            case ADJUST_ALTITUDE:
                // A valid warning sets its flag; an invalid one clears all five range flags, not
                // just this one.
                if (visualWarningInfo.isValid()) {
                    altitudeState.compareAndSet(false, true);
                } else {
                    resetStatus();
                }
                if (isDynamicTrackingRunning()) {
                    showVisualTips(visualWarningInfo.isValid(),
                            ResourcesUtils.getString(R.string.tracking_warning_29));
                }
                break;
            case DRONE_ARRIVE_MAX_DISTANCE:
                if (visualWarningInfo.isValid()) {
                    distanceMaxState.compareAndSet(false, true);
                } else {
                    resetStatus();
                }
                if (isDynamicTrackingRunning()) {
                    showVisualTips(visualWarningInfo.isValid(),
                            ResourcesUtils.getString(R.string.tracking_warning_31));
                }
                break;
            case DRONE_ARRIVE_MIN_DISTANCE:
                if (visualWarningInfo.isValid()) {
                    distanceMinState.compareAndSet(false, true);
                } else {
                    resetStatus();
                }
                if (isDynamicTrackingRunning()) {
                    showVisualTips(visualWarningInfo.isValid(),
                            ResourcesUtils.getString(R.string.tracking_warning_30));
                }
                break;
            case DRONE_ARRIVE_MAX_HEIGHT:
                if (visualWarningInfo.isValid()) {
                    altitudeMaxState.compareAndSet(false, true);
                } else {
                    resetStatus();
                }
                if (isDynamicTrackingRunning()) {
                    showVisualTips(visualWarningInfo.isValid(),
                            ResourcesUtils.getString(R.string.tracking_warning_32));
                }
                break;
            case DRONE_ARRIVE_MIN_HEIGHT:
                if (visualWarningInfo.isValid()) {
                    altitudeMinState.compareAndSet(false, true);
                } else {
                    resetStatus();
                }
                if (isDynamicTrackingRunning()) {
                    showVisualTips(visualWarningInfo.isValid(),
                            ResourcesUtils.getString(R.string.tracking_warning_33));
                }
                break;
            case TRACKING_FONT_BACK_ROCK:
                showVisualTips(visualWarningInfo.isValid(),
                        ResourcesUtils.getString(R.string.tracking_warning_34));
                break;
            case TRACKING_UNKNOWN_ERROR:
                showVisualTips(visualWarningInfo.isValid(),
                        ResourcesUtils.getString(R.string.tracking_warning_35));
                break;
            case TRACKING_LIMIT_SPEED:
                showVisualTips(visualWarningInfo.isValid(),
                        ResourcesUtils.getString(R.string.visual_warning_36));
                break;
            case TRACKING__MOVE_OTHER_WAY:
                showVisualTips(visualWarningInfo.isValid(),
                        ResourcesUtils.getString(R.string.visual_warning_37));
                break;
            case BEHIND_HAVE_AVOIDANCE:
                showVisualTips(visualWarningInfo.isValid(),
                        ResourcesUtils.getString(R.string.visual_warning_38));
                break;
            case PAUSE_VISUAL_TASK:
                // Pauses only when the button still shows the pause label and no warning pause is
                // active; the resume is sent only if this path had paused.
                if (visualWarningInfo.isValid()) {
                    if (tvPause.getText().equals(
                            ResourcesUtils.getString(R.string.upper_pause))
                            && pauseAtomic.compareAndSet(false, true)) {
                        updatePauseState(true);
                        mRequestManager.pauseDynamicTrack(true);
                    }
                } else {
                    if (pauseAtomic.compareAndSet(true, false)) {
                        updatePauseState(false);
                        mRequestManager.pauseDynamicTrack(false);
                    }
                }
                showVisualTips(visualWarningInfo.isValid(),
                        ResourcesUtils.getString(R.string.visual_warning_39));
                break;
            case EXIT_VISUAL_TASK:
                // Exit happens only on a valid warning; an invalid one is ignored.
                if (visualWarningInfo.isValid()) exitTrackingFragment();
                break;
            default:
                break;
        }
    }

    /**
     * Any single invalid range warning clears all five flags, so dealAircraftStart stops refusing
     * on any of them.
     */
    private void resetStatus() {
        altitudeState.compareAndSet(true, false);
        altitudeMinState.compareAndSet(true, false);
        altitudeMaxState.compareAndSet(true, false);
        distanceMaxState.compareAndSet(true, false);
        distanceMinState.compareAndSet(true, false);
    }

    @Override
    public void setPauseDynamicTrackResult(boolean request, boolean pause) {
        IxtetoLog.debug_i(IxtetoLogTags.TAG_APP, "tvPause click:result:" + request + " enable:" + pause);
        // A failed request leaves the button as it was; a successful one sets the label that later
        // pause clicks compare against.
        if (request) {
            if (pause) {
                updatePauseState(true);
            } else {
                updatePauseState(false);
            }
        }
    }

    /**
     * true shows the continue label, false the pause label, and the label is what later toggles
     * compare to.
     */
    private void updatePauseState(boolean flag) {
        if (flag) {
            tvPause.setBackgroundResource(R.drawable.shape_green_bg);
            tvPause.setTextColor(ResourcesUtils.getColor(R.color.white));
            tvPause.setText(ResourcesUtils.getString(R.string.upper_continue));
        } else {
            tvPause.setBackgroundResource(R.drawable.shape_yellow_bg);
            tvPause.setTextColor(ResourcesUtils.getColor(R.color.black));
            tvPause.setText(ResourcesUtils.getString(R.string.upper_pause));
        }
    }

    private void dealTrackingWarningTips(VisualWarningInfo visualWarningInfo) {
        // Only acts while TRACKING; statusTips limits the lock-lost handling to once per start,
        // and an invalid warning just hides the text.
        if (trackingState != TrackingState.TRACKING) return;
        if (visualWarningInfo.isValid()) {
            if (statusTips.compareAndSet(false, true)) {
                mRequestManager.showVisualWarningInfoText(
                        new VisualWarningNotificationObject(
                                ResourcesUtils.getString(R.string.tracking_warning_28),
                                -1));
                if (mDynamicTrackView != null) {
                    mDynamicTrackView.setIsAircraftStartStatus(false);
                }
                // Drops back to NORMAL with follow stopped, keeping the box, and re-shows the mode
                // panel in its start state so the user can restart.
                trackingState = TrackingState.NORMAL;
                if (mRequestManager != null) {
                    mRequestManager.setVisualFollowMode(DynamicTrackMode.STOP_MODE);
                }
                if (onDynamicTrackingFragmentListener != null) {
                    onDynamicTrackingFragmentListener.onDynamicTrackingReset();
                }
                rlContinerView.setVisibility(View.VISIBLE);
                dynamicModeView.setStartState(true);
            }
        } else {
            mRequestManager.hideVisualWarningInfoText();
        }
    }

    private void showVisualTips(boolean isValid, String strId) {
        // The string passed in is already resolved text, not a resource id.
        if (isValid) {
            mRequestManager.showVisualWarningInfoText(
                    new VisualWarningNotificationObject(strId, -1));
        } else {
            mRequestManager.hideVisualWarningInfoText();
        }
    }

    @Override
    public void onRemoteButtonUpdate(RemoteControllerNavigateButtonEvent remoteControllerNavigate) {}

    @Override
    public void onBatteryWarning(EvoBatteryInfo evoBatteryInfo) {
        BatteryWarning batteryWarning = evoBatteryInfo.getBatteryWarning();
        // Only CRITICAL is handled; the static flag limits the toast and cancel to once until
        // cameraDisconnect re-arms it.
        switch (batteryWarning) {
            case CRITICAL:
                if (TrackingUtils.isShowAircraftCriticalBattery) {
                    PresenterManager.instance().showCenterToast(
                            getResources().getString(R.string.tracking_battery_critical),
                            ToastBeanIcon.ICON_WARN);
                    stopTracking();
                    TrackingUtils.isShowAircraftCriticalBattery = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvoFlyControllerInfoUpdate(EvoFlyControllerInfo evoFlyControllerInfo) {
        FlyControllerStatus flyControllerStatus = evoFlyControllerInfo.getFlyControllerStatus();
        if (flyControllerStatus != null) {
            FlyMode flyModel = flyControllerStatus.getFlyMode();
            // Exit runs once on entering a go-home mode; leaving it clears the flag so the next
            // entry exits again.
            if (TrackingUtils.isTrackingGoHome(flyModel)) {
                if (disArmAtomic.compareAndSet(false, true)) {
                    exitTrackingFragment();
                }
            } else {
                disArmAtomic.set(false);
            }
        }
    }

    @Override
    public void onVisualMainFlyMode(VisualMainFlyMode visualMainFlyMode) {
        // Stored only so a later TRACKING_START broadcast can copy its track mode into followMode.
        this.visualMainFlyMode = visualMainFlyMode;
    }

    @Override
    public void onAppBroadCastEvents(AppAction action, AppActionParam param) {
        // Broadcasts are ignored unless all devices report matching, and only the TRACKING param
        // is acted on.
        if (mRequestManager.getRCMatchingState().isAllDeviceMatching()) {
            switch (action) {
                case DRAW_START:
                    if (AppActionParam.TRACKING == param) {
                        mRequestManager.setRealTimeInfoListener(true);
                        trackingState = TrackingState.NORMAL;
                        // When this device drew the box, prepareTracking was already sent from
                        // onDrawCompleted, so it is only requested here when no local box exists.
                        if (trackArea == null) {
                            mRequestManager.prepareTracking();
                            stopTrackingGuide();
                        }
                        if (dynamicModeView != null) {
                            dynamicModeView.setStartState(true);
                        }
                        if (onDynamicTrackingFragmentListener != null) {
                            onDynamicTrackingFragmentListener.onDynamicTrackingReset();
                        }
                    }
                    break;
                case TRACKING_START:
                    if (AppActionParam.TRACKING == param) {
                        // The follow mode is taken from the last main fly mode update when one has
                        // arrived; otherwise followMode keeps its current value.
                        if (visualMainFlyMode != null) {
                            followMode = visualMainFlyMode.getDynamicTrackMode();
                        }
                        dealCallbackSucState();
                    }
                    break;
                case EXIT:
                    if (AppActionParam.TRACKING == param) {
                        if (mRequestManager.getRCMatchingState().isAllDeviceMatching()) {
                            exitTrackingFragment();
                        }
                    }
                    break;
            }
        }
    }

    private void exitTrackModel() {
        stopTracking();
        if (isTrackingStateTracking()) {
            PresenterManager.instance().showCenterToast(getResources().getString(R.string.tracking_exit_task),
                    ToastBeanIcon.ICON_SUCCESS);
        }
        resetTrackingStatus();
    }

    @Override
    public void connect(IxtetoProductType type) {
        // Connection counts as NORMAL only for one product type, read from the request manager
        // rather than from the type argument.
        connectState = mRequestManager.getProductType() == IxtetoProductType.EVO
                ? ConnectState.NORMAL
                : ConnectState.DISCONNECT;
    }

    @Override
    public void disconnect() {
        connectState = ConnectState.DISCONNECT;
    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object data) {
        switch (notificationType) {
            // Switching between full camera and full map resizes the track view and shows or hides
            // the pause bar, but only while the track view reports a status.
            case AIRCRAFT_ACTIVITY_FULL_CAMERA:
                stopTrackingGuide();
                onCodecViewSizeChanged();
                if (mDynamicTrackView != null) {
                    if (mDynamicTrackView.getStatus()) {
                        setDynamicViewVisible(View.VISIBLE);
                    }
                }
                break;
            case AIRCRAFT_ACTIVITY_FULL_MAP:
                stopTrackingGuide();
                onCodecViewSizeChanged();
                if (mDynamicTrackView != null) {
                    if (mDynamicTrackView.getStatus()) {
                        setDynamicViewVisible(View.GONE);
                    }
                }
                break;
            case VISUAL_SETTING_INFO_UPDATED:
                // Keeps an open settings view's sliders in step with settings changed elsewhere.
                updateTrackingSlidingState();
                break;
        }
    }

    private void updateTrackingSlidingState() {
        // Does nothing until the settings view has been opened once.
        if (visualSettingView != null) {
            VisualSettingInfoData visualSettingInfoData =
                    mRequestManager.getVisualSetting();
            if (visualSettingInfoData != null) {
                // Same combination as setSystemObstacleAvoidanceResult: the avoidance slider is on
                // only when both system and tracking avoidance are on.
                boolean oldValue = visualSettingInfoData.isAvoidanceSystemEnable() ?
                        visualSettingInfoData.isAvoidanceEnableWhenTracking() :
                        visualSettingInfoData.isAvoidanceSystemEnable();
                boolean newValue = visualSettingInfoData.isPullBackEnableWhenTracking();
                visualSettingView.setAvoidanceSlidingState(oldValue);
                visualSettingView.setBackardsFlightIxtetoSlidingState(newValue);
            }
        }
    }

    @Override
    public void updateModelCTrack(Pair<List<TrackingGoalArea>, Boolean> pair) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads size, product and camera state on every resume, since callbacks may have been
        // missed while paused.
        onCodecViewSizeChanged();
        connectState = mRequestManager.getProductType() == IxtetoProductType.EVO
                ? ConnectState.NORMAL
                : ConnectState.DISCONNECT;
        CameraProduct cameraProduct = mRequestManager.getCameraProductType();
        cameraState = cameraProduct != CameraProduct.UNKNOWN ? ConnectState.NORMAL : ConnectState.DISCONNECT;
        if (cameraState == ConnectState.NORMAL) {
            setTrackingModeEnable(true);
            mTrackHandler.sendEmptyMessageDelayed(MSG_SHOW_CAMERA_TIPS, 10);
        } else if (cameraState != ConnectState.NORMAL) {
            mDynamicTrackView.setVisibility(View.VISIBLE);
        }
        // Guidance and broadcast restore run only on the first resume after the view is created.
        if (createViewFlag) {
            boolean doNotShowGuidance =
                    SharedPreferencesStore.getBoolean(
                            "setting_config",
                            "sp_dynamic_tracking_mission_guidance_do_not_show",
                            false);
            // With the guidance opted out, the panel and guide start directly; otherwise they
            // start when the guidance popup finishes.
            if (doNotShowGuidance) {
                showControlView();
                startTrackingGuide();
            } else {
                showTrackingGuidanceView(mRequestManager.getRemoteStickMode());
            }
            createViewFlag = false;
            //Restore the broadcast state
            if (mRequestManager.getRCMatchingState().isAllDeviceMatching()) {
                if (mRequestManager.getAppAction() == AppAction.DRAW_START) {
                    mRequestManager.setRealTimeInfoListener(true);
                    trackingState = TrackingState.NORMAL;
                    if (trackArea == null) {
                        mRequestManager.prepareTracking();
                        stopTrackingGuide();
                    }
                    if (dynamicModeView != null) {
                        dynamicModeView.setStartState(true);
                    }
                } else if (mRequestManager.getAppAction() == AppAction.TRACKING_START) {
                    dealCallbackSucState();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    private void dealCallbackSucState() {
        // Puts the UI into the running state: aircraft-start mark on the track view, panel hidden,
        // pause bar shown, listener told.
        if (mDynamicTrackView != null) {
            mDynamicTrackView.setIsAircraftStartStatus(true);
        }
        // Re-arms the lock-lost warning for this start.
        statusTips.set(false);
        if (dynamicModeView != null) {
            rlContinerView.setVisibility(View.GONE);
        }
        setDynamicViewVisible(View.VISIBLE);
        if (onDynamicTrackingFragmentListener != null) {
            onDynamicTrackingFragmentListener.onDynamicTrackingStart();
        }
    }

    @Override
    public void onStop() {
        stopTrackingGuide();
        stopTracking();
        resetTrackingStatus();
        setTrackingModeEnable(false);
        mRequestManager.setAppBroadCast(AppAction.EXIT, AppActionParam.TRACKING);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopTracking();
        stopTrackingGuide();
        // Pending camera-tip and failure-timeout messages are removed before unbinding so none of
        // them runs after the views are released.
        mTrackHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped here as well as on exit, so no callback reaches the host after the fragment is
        // destroyed.
        onDynamicTrackingFragmentListener = null;
    }

    enum ConnectState {
        NORMAL,
        DISCONNECT
    }

    enum ToastState {
        NORMAL,
        FAILED,
        WARNING,
        UNKNOWN
    }

    /**
     * NORMAL means a box is drawn but no result frame has been accepted yet, TRACKING follows the
     * first accepted frame, and STOP follows a reset.
     */
    enum TrackingState {
        NORMAL,
        TRACKING,
        STOP
    }

    /**
     * Implemented by the host to learn when tracking starts, resets or exits, and whether the
     * codec view is full screen, which gates the guide animation.
     */
    public interface OnDynamicTrackingFragmentListener {
        void onSwitchInterceptState(InterceptState state, WindowStatus status);

        boolean isCodecFullScreen();

        void onDynamicTrackingExit();

        void onDynamicTrackingStart();

        void onDynamicTrackingReset();
    }
}
