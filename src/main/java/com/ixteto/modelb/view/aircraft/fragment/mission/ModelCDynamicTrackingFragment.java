/*
 * Runs the visual dynamic-tracking screen: the user draws a box, speaks a command or lets a
 * detected target trigger a countdown, and the fragment then drives the tracking requests on its
 * presenter (`mRequestManager`). Flow: a drawn box becomes a `TrackingTarget` and
 * `prepareTracking` is sent. A successful prepare result sends that area as the goal. For a newly
 * detected target in the base mode, a 3-second countdown on the main-thread handler ends in
 * `startTracking`, and its success marks the session as tracking. Per-frame goal-area updates
 * recolour the box and count lost frames, while warnings, battery, connection and lifecycle
 * callbacks stop or reset the session through `stopTracking` and `resetTrackingStatus`.
 * Connection, camera and tracking state live in volatile fields and atomic flags shared by these
 * callbacks.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.view.aircraft.activity.AircraftActivity;
import com.ixteto.modelb.view.aircraft.utils.MyGLUtil;
import com.ixteto.modelb.view.aircraft.widget.CommonAdjustView;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerView;
import com.ixteto.modelb.view.aircraft.widget.mission.MissionGuidancePopWindow;
import com.ixteto.modelb.view.aircraft.widget.visual.DynamicTargetView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackTargetView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualMainFlyMode;
import com.ixteto.modelblib.lib.domain.model.codec.VisualWarningNotificationObject;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.domain.model.warn.data.WarnBean;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.SpeechUtils;
import com.ixteto.modelblib.util.TrackingUtils;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;
import com.ixteto.util.log.IxtetoLog;
import com.ixteto.util.log.IxtetoLogTags;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModelCDynamicTrackingFragment extends CodecBaseFragment<CodecPresenter.DynamicTrackingRequest>
        implements CodecPresenter.DynamicTrackingUi {

    private String TAG = "ModelCDynamicTracking";

    /**
     * Speed spinner filled in initTrackViews with two entries, so index 0 is the low-speed mode
     * and index 1 the high-speed mode.
     */
    @BindView(R.id.flightMode)
    CommonSpinnerView flightMode;
    /**
     * Overlay where the user draws the target box; it also draws the goal area reported in each
     * tracking update.
     */
    @BindView(R.id.view_active_track)
    DynamicTargetView mDynamicTrackView;
    @BindView(R.id.tvExit)
    IxtetoTextView mExit;
    @BindView(R.id.start)
    TextView mStart;
    @BindView(R.id.tvPause)
    IxtetoTextView tvPause;
    @BindView(R.id.zoomValue)
    TextView zoomValue;
    @BindView(R.id.layout_adjust)
    LinearLayout adjustLayout;
    /**
     * Overlay that draws the candidate targets passed to updateModelCTrack.
     */
    @BindView(R.id.view_auto_track)
    TrackTargetView modelCTrackView;
    /**
     * Pause panel whose visibility is driven only through setDynamicViewVisible.
     */
    @BindView((R.id.rl_pause))
    View rl_pause;
    /**
     * Countdown image showing 3, 2, 1 before tracking starts automatically.
     */
    @BindView(R.id.imgCount)
    ImageView mImgCount;
    @BindView(R.id.adjust_display_mode_view)
    View speedModeView;

    @BindView(R.id.adjustZoom)
    CommonAdjustView adjustZoom;
    @BindView(R.id.layout_rotate)
    LinearLayout layoutRotate;
    @BindView(R.id.imgRotateLeft)
    ImageView imgRotateLeft;
    @BindView(R.id.imgRotateRight)
    ImageView imgRotateRight;

    private View rootView;
    private Unbinder unbinder;
    private OnDynamicTrackingFragmentListener onDynamicTrackingFragmentListener;

    private int screenWidth;
    private int screenHeight;
    /**
     * Count of lost-target updates received while tracking runs; it resets to 0 on a good update,
     * after each lost-target toast, and on reset.
     */
    private volatile int mFailedIndex;
    /**
     * Speed index the user picked in the spinner, sent to the device by adjustSpeed.
     */
    private int mSpeedMode;
    /**
     * Last speed index the device confirmed in adjustSpeedResult; mSpeedMode falls back to it when
     * a request fails.
     */
    private int mConfirmedSpeedMode;
    /**
     * Target area built from the latest box or voice command; onPrepareTrackingResult sends it as
     * the goal and resetTrackingStatus sets it back to null.
     */
    private TrackingTarget trackArea;
    /**
     * Set when a new target is chosen while a session is already tracking; resetTrackingStatus
     * clears it.
     */
    private volatile boolean isReDraw;
    private boolean isSureTarget;
    private static final int MSG_SHOW_CAMERA_TIPS = 1;
    private static final int MSG_TRACKING_FAILED = 2;
    private static final int MSG_TRACKING_START = 3;
    private static final int MSG_TRACKING_UPDATE_COUNT = 4;

    /**
     * True only from the first inflate until the following onResume, which uses it to show the
     * guidance once; updateModelCTrack starts no countdown while it is still true.
     */
    private boolean createViewFlag;
    private NotificationDialog highSpeedDialog;
    /**
     * Countdown step shown by MSG_TRACKING_UPDATE_COUNT: 3, 2 and 1 each show an image, and 0
     * means no countdown is running.
     */
    private int indexCount = 3;
    /**
     * Set from setTrackingModeEnableResult and cleared when the camera disconnects; onClickBox
     * refuses new targets while it is false.
     */
    private boolean isDynamicWork = false;

    /**
     * Guards the camera tip so it is shown once; it is cleared again in initTrackViews and
     * cameraDisconnect.
     */
    private boolean isCameraTips;

    /**
     * True only when tracking mode is enabled, the state is TRACKING and the draw view reports an
     * active status; lost-target handling and listener resets depend on all three.
     */
    public boolean isDynamicTrackingRunning() {
        return isDynamicWork && isTrackingStateTracking() && mDynamicTrackView.getStatus();
    }

    private boolean isTrackingStateTracking() {
        return trackingState == TrackingState.TRACKING;
    }

    /**
     * NORMAL after a new target is chosen or a draw-start broadcast arrives, TRACKING once the
     * first goal-area update comes in after that, and STOP after resetTrackingStatus.
     */
    enum TrackingState {
        NORMAL, TRACKING, STOP
    }

    /**
     * Tracks the last feedback given for the target: FAILED while updates report it lost, NORMAL
     * after a good update, UNKNOWN after a reset.
     */
    enum ToastState {
        NORMAL, FAILED, WARNING, UNKNOWN
    }

    enum ConnectState {
        NORMAL, DISCONNECT
    }

    /**
     * These states are volatile because presenter callbacks and handler messages both read and
     * write them.
     */
    private volatile ToastState toastState = ToastState.UNKNOWN;
    private volatile TrackingState trackingState = TrackingState.NORMAL;
    private volatile ConnectState connectState = ConnectState.DISCONNECT;
    private volatile ConnectState cameraState = ConnectState.DISCONNECT;

    /**
     * Lets the lock-failure text in dealTrackingWarningTips be shown only once until
     * dealCallbackSucState clears the flag.
     */
    private AtomicBoolean statusTips = new AtomicBoolean(false);
    private AtomicBoolean altitudeState = new AtomicBoolean(false);
    private AtomicBoolean altitudeMinState = new AtomicBoolean(false);
    private AtomicBoolean altitudeMaxState = new AtomicBoolean(false);
    private AtomicBoolean distanceMaxState = new AtomicBoolean(false);
    private AtomicBoolean distanceMinState = new AtomicBoolean(false);
    /**
     * True while a countdown started by updateModelCTrack is pending; MSG_TRACKING_START starts
     * tracking only if it is still set.
     */
    private AtomicBoolean isStartState = new AtomicBoolean(false);
    /**
     * Set when the 10-second lost-target timeout is scheduled, so only one MSG_TRACKING_FAILED is
     * queued; resetAtomicState clears it together with the message.
     */
    private AtomicBoolean aBoolean = new AtomicBoolean(false);
    /**
     * Records a pause that this fragment requested in reaction to a PAUSE_VISUAL_TASK warning, so
     * the matching resume is sent only once.
     */
    private AtomicBoolean pauseAtomic = new AtomicBoolean(false);
    /**
     * Mirrors whether the fly mode counts as a tracking go-home, updated on each fly-controller
     * info.
     */
    private AtomicBoolean disArmAtomic = new AtomicBoolean(false);

    /**
     * Mode sent with startTracking; it also picks which guidance popup and do-not-show preference
     * onResume uses.
     */
    private DynamicTrackMode followMode = DynamicTrackMode.COMMON_MODE;

    /**
     * 目标ID
     */
    private int trackingId = -1;

    /**
     * 追踪是否暂停
     */
    private boolean isPause = false;


    /**
     * Bound to the main looper, so every delayed step below touches views on the UI thread;
     * onDestroyView removes all pending messages.
     */
    private final Handler mTrackHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Worked sequence: indexCount 3 shows image 3, drops to 2 and re-posts after 1 s.
                // Then 2 shows image 2 and drops to 1, and 1 shows image 1 and drops to 0, which
                // posts nothing more. A message that arrives with indexCount already 0 only
                // re-arms the counter to 3.
                case MSG_TRACKING_UPDATE_COUNT:
                    IxtetoLog.debug_i(TAG, " update indexCount " + indexCount);
                    if (indexCount <= 0) {
                        indexCount = 3;
                    } else {
                        int resId = -1;
                        if (indexCount == 3) {
                            resId = R.mipmap.visual_count_3;
                        } else if (indexCount == 2) {
                            resId = R.mipmap.visual_count_2;
                        } else if (indexCount == 1) {
                            resId = R.mipmap.visual_count_1;
                        }
                        mImgCount.setVisibility(View.VISIBLE);
                        mImgCount.setImageResource(resId);
                        indexCount--;
                        if (indexCount != 0) {
                            sendEmptyMessageDelayed(MSG_TRACKING_UPDATE_COUNT, 1000);
                        }
                    }
                    break;
                // Posted 3000 ms after the countdown begins; a prepare result or goal-area update
                // removes it, and so does clearing isStartState.
                case MSG_TRACKING_START:
                    if (isStartState.get()) {
                        IxtetoLog.debug_i(TAG, " start tracking .....");
                        dealAircraftStart();
                    }
                    break;
                // Fires 10 s after the first lost-target update unless a good update removed it
                // first; tracking is cancelled only if the target is still reported lost, but the
                // session is reset in any case.
                case MSG_TRACKING_FAILED:
                    IxtetoLog.debug_i(TAG, "tracking failed。。。。。。Lost tracking" + String.valueOf(toastState));
                    if (toastState == ToastState.FAILED) {
                        stopTracking();
                    }
                    resetTrackingStatus();
                    break;
                // Posted with a 10 ms delay from cameraConnect and onResume, and shown only while
                // the camera is still connected.
                case MSG_SHOW_CAMERA_TIPS:
                    if (cameraState == ConnectState.NORMAL && !isCameraTips) {
                        isCameraTips = true;
                        showToast(getResources().getString(R.string.tracking_camera_tips), ToastBeanIcon.ICON_WARN);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private final List<TrackingGoalArea> areaList = new ArrayList<>();

    boolean isStartEnable = false;

    private ModuleType moduleType;

    public void setOnDynamicTrackingFragmentListener(OnDynamicTrackingFragmentListener onDynamicTrackingFragmentListener) {
        this.onDynamicTrackingFragmentListener = onDynamicTrackingFragmentListener;
    }

    public void setModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * The argument is not read; connection is decided by asking the presenter whether the product
     * type is known.
     */
    @Override
    public void connect(IxtetoProductType ixtetoProductType) {
        connectState = mRequestManager.getProductType() != IxtetoProductType.UNKNOWN ? ConnectState.NORMAL : ConnectState.DISCONNECT;
    }

    /**
     * Losing the aircraft link ends the whole tracking screen, not just the current target.
     */
    @Override
    public void disconnect() {
        connectState = ConnectState.DISCONNECT;
        exitTrackingFragment();

    }

    /**
     * Each camera connect also re-requests tracking mode, and setTrackingModeEnableResult then
     * decides whether the screen stays open.
     */
    @Override
    public void cameraConnect(CameraProduct cameraProduct) {
        cameraState = cameraProduct != CameraProduct.UNKNOWN ? ConnectState.NORMAL : ConnectState.DISCONNECT;
        IxtetoLog.debug_i(TAG, "ModelCDynamicTracking cameraConnect  State:" + cameraState);
        if (cameraState == ConnectState.NORMAL) {
            mTrackHandler.sendEmptyMessageDelayed(MSG_SHOW_CAMERA_TIPS, 10);
        }
        setTrackingModeEnable(true);
    }

    /**
     * Re-arms the one-time battery warnings and the camera tip, and marks tracking mode off so new
     * boxes are refused until it is enabled again.
     */
    @Override
    public void cameraDisconnect() {
        IxtetoLog.debug_i(TAG, "ModelCDynamicTracking cameraConnect DisConnect!!!!!!!!");
        cameraState = ConnectState.DISCONNECT;
        TrackingUtils.isShowAircraftLowBattery = true;
        TrackingUtils.isShowAircraftCriticalBattery = true;
        isCameraTips = false;
        isDynamicWork = false;
        resetTrackingStatus();
    }

    /**
     * The inflated view is kept across view recreation. EventBus is registered only on the first
     * inflate and unregistered in onDestroy, while ButterKnife is bound again every time because
     * onDestroyView unbinds it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            EventBus.getDefault().register(this);
            rootView = inflater.inflate(R.layout.fragment_modelc_dynamic_track, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initTrackViews();
            createViewFlag = true;
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Wires every control to a presenter request; results come back asynchronously through the
     * DynamicTrackingUi callbacks further down.
     */
    private void initTrackViews() {
        IxtetoLog.debug_i(TAG, "init ModelCDynamicTracking");
        isCameraTips = false;
        List<String> list = new ArrayList<>();
        list.add(ResourcesUtils.getString(R.string.visual_low_speed_mode));
        list.add(ResourcesUtils.getString(R.string.visual_high_speed_mode));
        flightMode.setItemList(list);
        // Choosing high speed (index 1) only opens a confirmation dialog, which sends the request.
        // Choosing low speed applies it at once; reselecting the current index does nothing.
        flightMode.setSpinnerViewListener(mode -> {
            if (mSpeedMode != mode) {
                mSpeedMode = mode;
                if (mSpeedMode == 1) showHighSpeedDialog();
                else {
                    flightMode.setSelectedIndex(mSpeedMode);
                    mRequestManager.adjustSpeed(mSpeedMode);
                }
            }
        });

        mDynamicTrackView.setTrackCallback(new DynamicTargetView.TrackCallback() {
            @Override
            public void onFingerDown() {

            }

            // Called when the user finishes drawing; the four ratios go unchanged to onClickBox,
            // which treats the last two as the far edges.
            @Override
            public void onDrawCompleted(float xRatio, float yRatio, float widthRatio, float heightRatio) {
                IxtetoLog.debug_i(IxtetoLogTags.TAG_APP, "onDrawCompleted connectState:" + connectState + " cameraState:" + cameraState + " isDynamicWork:" + isDynamicWork);
                onClickBox(xRatio, yRatio, widthRatio, heightRatio);
            }
        });

        mExit.setOnClickListener(v -> {
            IxtetoLog.debug_i(IxtetoLogTags.TAG_APP, "mExit click:");
            mRequestManager.cancelTracking();
        });

        // The label is not changed here; setPauseDynamicTrackResult updates it only after the
        // device confirms.
        tvPause.setOnClickListener(v -> {
            IxtetoLog.debug_i(IxtetoLogTags.TAG_APP, "tvPause click:" + isPause);
            if (!isPause) {
                mRequestManager.pauseDynamicTrack(true);
            } else {
                mRequestManager.pauseDynamicTrack(false);
            }
        });

        adjustZoom.setTitle(R.string.track_zoom);

        setDynamicViewVisible(View.GONE);

        // The minus control sends zoom direction 1 and the plus control sends 0.
        adjustZoom.setOnClickItemListener(new CommonAdjustView.OnClickItemListener() {
            @Override
            public void onPlus() {
                mRequestManager.adjustZoom(1);
            }

            @Override
            public void onAdd() {
                mRequestManager.adjustZoom(0);
            }
        });

        imgRotateLeft.setOnClickListener(v -> mRequestManager.adjustRotateLeft());

        imgRotateRight.setOnClickListener(v -> mRequestManager.adjustRotateRight());

    }

    /**
     * 点击追踪画框
     */
    private void onClickBox(float xRatio, float yRatio, float widthRatio, float heightRatio) {
        IxtetoLog.debug_i(TAG, "onClickBox.....");
        if (connectState == ConnectState.DISCONNECT) {
            showToast(ResourcesUtils.getString(R.string.visual_disconnect), ToastBeanIcon.ICON_WARN);
            return;
        }
        if (cameraState == ConnectState.DISCONNECT) {
            showToast(ResourcesUtils.getString(R.string.camera_no_connection), ToastBeanIcon.ICON_WARN);
            return;
        }
        if (!isDynamicWork) {
            showToast(ResourcesUtils.getString(R.string.visual_enter_tracing_failed), ToastBeanIcon.ICON_WARN);
            return;
        }

        // Drawing over a running session is allowed; it only marks the redraw before the state
        // goes back to NORMAL.
        if (isTrackingStateTracking()) {
            IxtetoLog.debug_i(TAG, "tracking ......return");
            isReDraw = true;
        }

        IxtetoLog.debug_i(TAG, "prepare start track....");

        trackArea = new TrackingTarget();
        trackArea.xRatio = xRatio;
        trackArea.yRatio = yRatio;
        trackArea.widthRatio = widthRatio - xRatio;
        trackArea.heightRatio = heightRatio - yRatio;
        isSureTarget = false;
        if (null != mRequestManager) {
            trackingState = TrackingState.NORMAL;
            mRequestManager.setVisualFollowMode(DynamicTrackMode.STOP_MODE);
            mRequestManager.prepareTracking();
            mRequestManager.setAppBroadCast(AppAction.DRAW_START, AppActionParam.TRACKING);
            // Zero marks no countdown running, so a pending count message would only re-arm the
            // counter instead of showing images.
            indexCount = 0;
            IxtetoLog.debug_i(TAG, " choose target click:");
        }
    }

    /**
     * Same checks and sequence as onClickBox, but every ratio is set to -1 and no box is given;
     * SpeechMsgEvent calls it only when exactly one candidate target is on screen.
     */
    private void onSpeechVoiceClickBox() {
        IxtetoLog.debug_i(TAG, "onSpeechVoiceClickBox....");
        if (connectState == ConnectState.DISCONNECT) {
            showToast(ResourcesUtils.getString(R.string.visual_disconnect), ToastBeanIcon.ICON_WARN);
            return;
        }
        if (cameraState == ConnectState.DISCONNECT) {
            showToast(ResourcesUtils.getString(R.string.camera_no_connection), ToastBeanIcon.ICON_WARN);
            return;
        }
        if (!isDynamicWork) {
            showToast(ResourcesUtils.getString(R.string.visual_enter_tracing_failed), ToastBeanIcon.ICON_WARN);
            return;
        }

        if (isTrackingStateTracking()) {
            isReDraw = true;
        }

        trackArea = new TrackingTarget();
        trackArea.xRatio = -1.0f;
        trackArea.yRatio = -1.0f;
        trackArea.widthRatio = -1.0f;
        trackArea.heightRatio = -1.0f;
        isSureTarget = false;
        if (null != mRequestManager) {
            trackingState = TrackingState.NORMAL;
            mRequestManager.setVisualFollowMode(DynamicTrackMode.STOP_MODE);
            mRequestManager.prepareTracking();
            mRequestManager.setAppBroadCast(AppAction.DRAW_START, AppActionParam.TRACKING);
            indexCount = 0;
            IxtetoLog.i(TAG, " choose target click:");
        }
    }

    /**
     * Only the pause panel follows the argument; the speed-mode view is always hidden.
     */
    private void setDynamicViewVisible(int visibility) {
        rl_pause.setVisibility(visibility);
        speedModeView.setVisibility(View.GONE);
    }

    /**
     * Runs when the countdown ends. If aircraft or camera dropped meanwhile it only clears the
     * drawn box, and if the aircraft is still on the ground it only warns; otherwise it starts
     * tracking in followMode.
     */
    private void dealAircraftStart() {
        setDynamicViewVisible(View.GONE);
        mImgCount.setVisibility(View.GONE);
        if (connectState == ConnectState.DISCONNECT || cameraState == ConnectState.DISCONNECT) {
            if (null != mDynamicTrackView) {
                mDynamicTrackView.clearForStop();
            }
        } else {
            if (!mRequestManager.isTakeOff()) {
                showToast(ResourcesUtils.getString(R.string.visual_not_take_off), ToastBeanIcon.ICON_WARN);
                return;
            }
            dealTrackingClick(followMode);
        }
    }

    /**
     * Only stores the mode for the next start; nothing is sent to the device here.
     */
    public void setVisualFollowMode(DynamicTrackMode mode) {
        followMode = mode;
    }

    @Override
    public void setVisualFollowModeResult(DynamicTrackMode mode, boolean suc, IxtetoError error) {

    }

    /**
     * Unpauses first so a paused session does not start paused, then sets the follow mode before
     * startTracking so the device starts in that mode; the TRACKING_START broadcast follows.
     */
    private void dealTrackingClick(DynamicTrackMode mode) {
        IxtetoLog.debug_i(TAG, "dealTrackingClick .....");
        mRequestManager.pauseDynamicTrack(false);
        mRequestManager.setVisualFollowMode(mode);
        mRequestManager.startTracking();
        mRequestManager.setAppBroadCast(AppAction.TRACKING_START, AppActionParam.TRACKING);
    }

    /**
     * The guidance variant follows followMode, matching the preference keys checked in onResume;
     * closing the guidance resets the listener's tracking UI.
     */
    private void showTrackingGuidanceView(RemoteControllerCommandStickMode mode) {
        IxtetoLog.debug_i(TAG, "showTrackingGuidanceView.......");
        ModuleType moduleType = ModuleType.DYNAMICTRACK_MODEL_C;
        if (followMode == DynamicTrackMode.PARALLEL_MODE) {
            moduleType = ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL;
        } else if (followMode == DynamicTrackMode.LOCKED_MODE) {
            moduleType = ModuleType.DYNAMICTRACK_MODEL_C_LOCKED;
        }
        MissionGuidancePopWindow missionGuidancePopWindow = new MissionGuidancePopWindow(moduleType, getContext(), mode);
        if (null != getView()) {
            missionGuidancePopWindow.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, 0);
        }

        missionGuidancePopWindow.setOnMissionGuidanceListener(() -> {
            if (null != onDynamicTrackingFragmentListener) {
                onDynamicTrackingFragmentListener.onDynamicTrackingReset();
            }
        });
    }

    /**
     * Both overlays take the codec view's exact pixel size so their ratio coordinates line up with
     * the video.
     */
    @Override
    public void onCodecViewSizeChanged() {
        screenWidth = mRequestManager.getCodecViewWidth();
        screenHeight = mRequestManager.getCodecViewHeight();
        ConstraintLayout.LayoutParams trackParams = (ConstraintLayout.LayoutParams) mDynamicTrackView.getLayoutParams();
        trackParams.width = screenWidth;
        trackParams.height = screenHeight;
        mDynamicTrackView.setLayoutParams(trackParams);
        modelCTrackView.setLayoutParams(trackParams);
        mDynamicTrackView.setVisibility(View.VISIBLE);
    }

    /**
     * On success a pending auto-start countdown is cancelled because a target has been prepared,
     * and the chosen area is sent as the goal if one exists. A voice or broadcast prepare with no
     * area sends nothing. On failure the drawn box and the session are cleared.
     */
    @Override
    public void onPrepareTrackingResult(boolean suc) {
        IxtetoLog.debug_i(TAG, "onPrepareTrackingResult ------" + suc);
        if (suc) {
            if (isStartState.get()) {
                IxtetoLog.debug_i(TAG, " cancel timer hander start :");
                if (mTrackHandler.hasMessages(MSG_TRACKING_UPDATE_COUNT)) {
                    IxtetoLog.debug_i(TAG, " cancel timer hander11111:");
                    mTrackHandler.removeMessages(MSG_TRACKING_UPDATE_COUNT);
                }
                if (mTrackHandler.hasMessages(MSG_TRACKING_START)) {
                    IxtetoLog.debug_i(TAG, " cancel timer hander2222:");
                    mTrackHandler.removeMessages(MSG_TRACKING_START);
                }
                mImgCount.setVisibility(View.GONE);
                indexCount = 0;
                isStartState.compareAndSet(true, false);
            }
            if (trackArea != null) {
                mRequestManager.setTrackingGoalArea(trackArea);
            }
        } else {
            IxtetoLog.d(TAG, "onPrepareTrackingResult false clear location------");
            if (null != mDynamicTrackView) {
                mDynamicTrackView.clearForStop();
            }
            resetTrackingStatus();
        }
    }

    /**
     * A failed start cancels tracking and warns, and a successful one enters the tracking state
     * through dealCallbackSucState.
     */
    @Override
    public void onStartTrackingResult(boolean suc, IxtetoError error) {
        IxtetoLog.debug_i(TAG, "onStartTrackingResult ------" + suc);
        if (!suc) {
            stopTracking();
            showToast(ResourcesUtils.getString(R.string.visual_tracking_task_failed), ToastBeanIcon.ICON_WARN);
        } else {
            dealCallbackSucState();
        }
    }

    /**
     * Handles each goal-area frame: any frame cancels the countdown, since tracking has already
     * begun. Status 1 or 5 is a good frame, 0 while running counts as lost, 3 is ignored, and 8
     * means no target and stops tracking. Other statuses still redraw. The first frame after
     * NORMAL moves the state to TRACKING.
     */
    @Override
    public void updateTrackingGoalArea(TrackingArea trackingArea) {
        index++;
        // Throttled log, printed every 15th frame.
        if (index % 15 == 0) {
            IxtetoLog.debug_i(TAG, "updateTrackingGoalArea-> " + index + " status:" + trackingArea.getStatus() + " " + trackingState);
        }
        IxtetoLog.debug_i(TAG, "updateTrackingGoalArea-> id:" + trackingArea.getId() + " status:" + trackingArea.getStatus() + " " + trackingState);
        if (mTrackHandler.hasMessages(MSG_TRACKING_UPDATE_COUNT)) {
            mTrackHandler.removeMessages(MSG_TRACKING_UPDATE_COUNT);
        }

        if (mTrackHandler.hasMessages(MSG_TRACKING_START)) {
            mTrackHandler.removeMessages(MSG_TRACKING_START);
        }
        if (mImgCount.getVisibility() != View.GONE) {
            mImgCount.setVisibility(View.GONE);
        }
        if (trackingState == TrackingState.STOP) {
            IxtetoLog.debug_i(TAG, "stop---------");
        }
        if (null != mDynamicTrackView) {
            mDynamicTrackView.setPaintColor(Color.parseColor("#2bff4e"));
            IxtetoLog.debug_i(TAG, "recive message tracking    :" + trackingArea.getStatus() + "::" + trackingArea.getStatus() + "--->"
                    + mFailedIndex);
            // A good frame cancels the 10-second lost timeout and shows a resume toast only if the
            // previous feedback was not NORMAL.
            if (trackingArea.getStatus() == 1 || trackingArea.getStatus() == 5) {
                if (toastState != ToastState.NORMAL && isDynamicTrackingRunning()) {
                    showToast(getResources().getString(R.string.tracking_execute_continue), ToastBeanIcon.ICON_SUCCESS);
                }
                resetAtomicState();
                toastState = ToastState.NORMAL;
                mDynamicTrackView.setPaintColor(Color.parseColor("#2bff4e"));
                mFailedIndex = 0;
            } else if (trackingArea.getStatus() == 0  && isDynamicTrackingRunning()) {//丢失目标
                mFailedIndex++;
                IxtetoLog.debug_i(TAG, "tracking failed   :" + toastState + "::" + isDynamicTrackingRunning() + "--->"
                        + mFailedIndex);
                if (toastState == ToastState.FAILED && isDynamicTrackingRunning() && mFailedIndex >= 15) {
                    showToast(getResources().getString(R.string.tracking_failed), ToastBeanIcon.ICON_FAIL);
                    mFailedIndex = 0;
                }
                if (isDynamicTrackingRunning() && aBoolean.compareAndSet(false, true)) {
                    mTrackHandler.sendEmptyMessageDelayed(MSG_TRACKING_FAILED, 10000);
                }
                toastState = ToastState.FAILED;
                mDynamicTrackView.setPaintColor(Color.RED);
            } else if (trackingArea.getStatus() == 3) {
                return;
            } else if (trackingArea.getStatus() == 8) {//跟随目标不存在
                showToast(ResourcesUtils.getString(R.string.tracking_not_exist_target), ToastBeanIcon.ICON_WARN);
                stopTracking();
                return;
            }
            // Only a NORMAL state is promoted, so frames arriving after a reset to STOP redraw
            // without re-entering TRACKING.
            if (trackingState == TrackingState.NORMAL) {
                modelCTrackView.clearCanvas();
                trackingState = TrackingState.TRACKING;
            }

            modelCTrackView.clearCanvas();
            speedModeView.setVisibility(View.GONE);
            mDynamicTrackView.setTargetInfo(trackingArea);
            if (mDynamicTrackView.getVisibility() == View.GONE) {
                mDynamicTrackView.setVisibility(View.VISIBLE);
            }
        }
    }

    private int index;

    /**
     * The value arrives in hundredths, so 250 is shown as 2.5x after the zoom title.
     */
    public void updateZoom(int zoomValue) {
        if (this.zoomValue != null)
            this.zoomValue.setText(ResourcesUtils.getString(R.string.track_zoom) + zoomValue / 100.0f + "x");

    }

    @Override
    public void adjustSpeedResult(int speedMode, boolean suc) {
        // On failure mSpeedMode and the spinner are set back to the last mode the device
        // accepted.
        if (!suc) {
            mSpeedMode = mConfirmedSpeedMode;
            if (flightMode != null) flightMode.setSelectedIndex(mSpeedMode);
        } else {
            mConfirmedSpeedMode = speedMode;
        }
        // The zoom controls are shown only while the confirmed mode is high speed (index 1), not
        // when a request is merely pending.
        if (zoomValue != null && adjustLayout != null) {
            if (mConfirmedSpeedMode == 1) {
                zoomValue.setVisibility(View.VISIBLE);
                adjustLayout.setVisibility(View.VISIBLE);
            } else {
                zoomValue.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void adjustZoomResult(int zoom, boolean suc) {

    }

    /**
     * Clears the once-only flag and the queued lost-target timeout together, so the next lost
     * frame can schedule a fresh timeout.
     */
    private void resetAtomicState() {
        aBoolean.set(false);
        mTrackHandler.removeMessages(MSG_TRACKING_FAILED);
    }

    @Override
    public void setVisualBackwardsFlight(boolean isSuccess) {
    }

    private void setTrackingModeEnable(boolean enable) {
        if (null != mRequestManager) {
            mRequestManager.setTrackingModeEnable(enable);
        }
    }

    /**
     * Cancels tracking, notifies the listener once and drops it so later exits do not notify
     * again, then broadcasts EXIT.
     */
    public void exitTrackingFragment() {
        stopTracking();
        if (null != onDynamicTrackingFragmentListener) {
            onDynamicTrackingFragmentListener.onDynamicTrackingExit();
            onDynamicTrackingFragmentListener = null;
        }
        mRequestManager.setAppBroadCast(AppAction.EXIT, AppActionParam.TRACKING);
    }

    @Override
    public void cancelTrackingSuccess() {
        resetTrackingStatus();
    }

    /**
     * Cancel is skipped in the five go-home and go-home-hover fly modes, leaving those flights as
     * they are; outside them the cancel request is sent.
     */
    private void stopTracking() {
        if (null != mRequestManager) {
            IxtetoLog.debug_i(TAG, "ModelCDynamicTrackingFragment stopTracking!!!");
            FlyMode flyMode = mRequestManager.getFlyMode();
            if (flyMode != FlyMode.NORMAL_GO_HOME && flyMode != FlyMode.LOW_BATTERY_GO_HOME && flyMode != FlyMode.EXCEED_RANGE_GO_HOME && flyMode != FlyMode.RC_LOST_GO_HOME && flyMode != FlyMode.GO_HOME_HOVER) {
                mRequestManager.cancelTracking();
            }
        }
    }

    /**
     * The listener reset is decided first because isDynamicTrackingRunning reads trackingState,
     * which this method sets to STOP at the end. Everything else clears the drawn box, pending
     * countdown and timeouts, warnings text, counters, target area and pause state so the next
     * session starts from NORMAL feedback.
     */
    private void resetTrackingStatus() {
        if (null != onDynamicTrackingFragmentListener && isDynamicTrackingRunning()) {
            IxtetoLog.debug_i(TAG, "resetTrackingStatus onDynamicTrackingReset------");
            onDynamicTrackingFragmentListener.onDynamicTrackingReset();
        }
        IxtetoLog.debug_i(TAG, "resetTrackingStatus clear location------");
        mDynamicTrackView.clearForStop();

        if (mTrackHandler.hasMessages(MSG_TRACKING_UPDATE_COUNT)) {
            mTrackHandler.removeMessages(MSG_TRACKING_UPDATE_COUNT);
        }

        if (mTrackHandler.hasMessages(MSG_TRACKING_START)) {
            mTrackHandler.removeMessages(MSG_TRACKING_START);
        }
        MyGLUtil.isTracking = false;
        isStartState.compareAndSet(true, false);
        mImgCount.setVisibility(View.GONE);

        modelCTrackView.clearCanvas();
        if (null != mRequestManager) {
            mRequestManager.hideVisualWarningInfoText();
        }
        layoutRotate.setVisibility(View.GONE);
        resetAtomicState();
        mFailedIndex = 0;
        targetCount = 0;
        trackingId = -1;
        isReDraw = false;
        isSureTarget = false;
        trackArea = null;
        isPause = false;
        isStartEnable = false;
        toastState = ToastState.UNKNOWN;
        trackingState = TrackingState.STOP;
        setDynamicViewVisible(View.GONE);
    }

    @Override
    public void onRemoteButtonUpdate(RemoteControllerNavigateButtonEvent remoteButtonEvent) {

    }

    /**
     * Each warning kind either shows a tip while valid, stops tracking, or exits the screen. The
     * distance and height kinds also set or clear the limit flags, and any invalid one clears all
     * five flags at once through resetStatus.
     */
    @Override
    public void onVisualWarningUpdate(VisualWarningInfo visualWarningInfo) {
        IxtetoLog.debug_i(TAG, "onVisualWarningUpdate: " + visualWarningInfo.getWarnState());
        switch (visualWarningInfo.getWarnState()) {
            case VISUAL_EXIT_BUTTON:
                if (visualWarningInfo.isValid()) {
                    exitTrackingFragment();
                }
                break;
            // The warning record is passed on only when the host is an AircraftActivity; tracking
            // is cancelled either way.
            case AIRPLANE_TEMPERATURE_TOO_HIGH:
                if (visualWarningInfo.isValid()) {
                    showToast(getResources().getString(R.string.airplane_temperature_too_high_tip), ToastBeanIcon.ICON_WARN);
                    WarnBean warnBean = new WarnBean();
                    warnBean.setLevel(60);
                    warnBean.setColor(1);
                    warnBean.setMsg(54);
                    if (getActivity() instanceof AircraftActivity) {
                        AircraftActivity aircraftActivity = (AircraftActivity) getActivity();
                        aircraftActivity.showWarnState(warnBean);
                    }
                    stopTracking();
                }
                break;
            case BEHIND_HAVE_AVOIDANCE:
                showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.visual_warning_38));
                break;
            case ADJUST_ALTITUDE:
                showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.tracking_warning_29));
                if (visualWarningInfo.isValid()) {
                    altitudeState.compareAndSet(false, true);
                } else {
                    resetStatus();
                }
                isDynamicTrackingRunning();
                break;
            case UNABLE_PASSING_ROUND_AND_LOCK:
                dealTrackingWarningTips(visualWarningInfo);
                break;
            case PASSING_ROUND:
                showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.tracking_warning_27));
                break;
            case DRONE_ARRIVE_MAX_DISTANCE:
                showVisualTips(visualWarningInfo.isValid(),
                        ResourcesUtils.getString(R.string.tracking_warning_31_for_modelc));
                if (visualWarningInfo.isValid()) {
                    distanceMaxState.compareAndSet(false, true);
                } else {
                    resetStatus();
                }
                // The maximum and minimum distance warnings stop tracking only while a session is
                // actually running.
                if (isDynamicTrackingRunning() && visualWarningInfo.isValid()) {
                    stopTracking();
                }
                break;
            case DRONE_ARRIVE_MIN_DISTANCE:
                showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.tracking_warning_30));
                if (visualWarningInfo.isValid()) {
                    distanceMinState.compareAndSet(false, true);
                } else {
                    resetStatus();
                }
                if (isDynamicTrackingRunning() && visualWarningInfo.isValid()) {
                    stopTracking();
                }
                break;
            case DRONE_ARRIVE_MAX_HEIGHT:
                if (visualWarningInfo.isValid()) {
                    altitudeMaxState.compareAndSet(false, true);
                } else {
                    resetStatus();

                }
                // Height-limit tips are shown only while a session is running, though the flags
                // are updated regardless.
                if (isDynamicTrackingRunning()) {
                    showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.tracking_warning_32));
                }
                break;
            case DRONE_ARRIVE_MIN_HEIGHT:
                if (visualWarningInfo.isValid()) {
                    altitudeMinState.compareAndSet(false, true);
                } else {
                    resetStatus();

                }
                if (isDynamicTrackingRunning()) {
                    showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.tracking_warning_33));
                }
                break;
            case VISUAL_TRACK_EXCEPTION:
                if (visualWarningInfo.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.visual_warning_79), ToastBeanIcon.ICON_WARN);
                    stopTracking();
                }
                break;
            case TRACKING_FONT_BACK_ROCK:
                showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.tracking_warning_34));
                break;
            case TRACKING_UNKNOWN_ERROR:
                showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.tracking_warning_35));
                break;
            case TRACKING_LIMIT_SPEED:
                showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.visual_warning_36));
                break;
            case VISUAL_ARRIVE_MAX_HEIGHT:
                if (visualWarningInfo.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.viaual_warning_72), ToastBeanIcon.ICON_WARN);
                }
                break;
            case VISUAL_ARRIVE_MIN_HEIGHT:
                if (visualWarningInfo.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.viaual_warning_73), ToastBeanIcon.ICON_WARN);
                }
                break;
            // Zoom-limit toasts do not check validity, so an invalid report also shows them.
            case VISUAL_ARRIVE_MAX_ZOOM:
                showToast(ResourcesUtils.getString(R.string.viaual_warning_74), ToastBeanIcon.ICON_WARN);
                break;
            case VISUAL_ARRIVE_MIN_ZOOM:
                showToast(ResourcesUtils.getString(R.string.viaual_warning_75), ToastBeanIcon.ICON_WARN);
                break;
            case VISUAL_ATTI_MODE:
                if (visualWarningInfo.isValid()) {
                    showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.visual_warning_77));
                    exitTrackingFragment();
                }
                break;
            case VISUAL_NEED_REBOOT:
                if (visualWarningInfo.isValid()) {
                    showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.visual_needs_reboot));
                    exitTrackingFragment();
                }
                break;
            case TRACKING__MOVE_OTHER_WAY:
                showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.visual_warning_37));
                break;
            // The fragment pauses only if the button still shows the pause label and it has not
            // already paused for this warning; the resume is sent only for a pause it made itself.
            case PAUSE_VISUAL_TASK:
                if (visualWarningInfo.isValid()) {
                    if (tvPause.getText().equals(ResourcesUtils.getString(R.string.upper_pause)) && pauseAtomic.compareAndSet(false, true)) {
                        updatePauseState(true);
                        mRequestManager.pauseDynamicTrack(true);
                    }
                } else {
                    if (pauseAtomic.compareAndSet(true, false)) {
                        updatePauseState(false);
                        mRequestManager.pauseDynamicTrack(false);
                    }
                }
                showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.visual_warning_39));
                break;
            case EXIT_VISUAL_TASK:
                if (visualWarningInfo.isValid()) {
                    stopTracking();
                    showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.visual_warning_40_exit_dynamic));
                }
                break;
            case ARRIVE_DISTANCE:
                if (visualWarningInfo.isValid()) {
                    stopTracking();
                }
                showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.viaual_warning_44));
                break;
            case ARRIVE_HEIGHT:
                if (visualWarningInfo.isValid()) {
                    stopTracking();
                }
                showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.viaual_warning_45));
                break;
            // The toast is shown for any report, but tracking is cancelled only for a valid one.
            case MOVE_SAFE_SPACE_TRY_AGAIN:
                showToast(ResourcesUtils.getString(R.string.visual_warning_55), ToastBeanIcon.ICON_WARN);
                if (visualWarningInfo.isValid()) {
                    stopTracking();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Clears all five limit flags, whichever warning turned invalid.
     */
    private void resetStatus() {
        altitudeState.compareAndSet(true, false);
        altitudeMinState.compareAndSet(true, false);
        altitudeMaxState.compareAndSet(true, false);
        distanceMaxState.compareAndSet(true, false);
        distanceMinState.compareAndSet(true, false);
    }

    /**
     * Keeps isPause and the button label in step; the pause listener reads isPause to decide which
     * request to send.
     */
    private void updatePauseState(boolean state) {
        if (state) {
            isPause = true;
            tvPause.setText(R.string.tracking_continue);
        } else {
            isPause = false;
            tvPause.setText(R.string.upper_pause);
        }
    }

    /**
     * Acts only during TRACKING. The first valid report shows the lock-failure text, switches the
     * device to stop mode and resets the listener's tracking UI. The state drops to NORMAL so
     * repeats are ignored until tracking resumes, and an invalid report hides the text.
     */
    private void dealTrackingWarningTips(VisualWarningInfo visualWarningInfo) {

        if(trackingState != TrackingState.TRACKING){
            return;
        }

        if (visualWarningInfo.isValid()) {
            if (statusTips.compareAndSet(false, true)) {
                mRequestManager.showVisualWarningInfoText(new VisualWarningNotificationObject(ResourcesUtils.getString(R.string.tracking_warning_28), -1));
                trackingState = TrackingState.NORMAL;
                if (null != mRequestManager) {
                    mRequestManager.setVisualFollowMode(DynamicTrackMode.STOP_MODE);
                }
                if (null != onDynamicTrackingFragmentListener) {
                    onDynamicTrackingFragmentListener.onDynamicTrackingReset();
                }
            }
        } else {
            mRequestManager.hideVisualWarningInfoText();
        }

    }

    private void showVisualTips(boolean isCheck, String message) {
        if (isCheck) {
            showToast(message, ToastBeanIcon.ICON_WARN);
        }
    }


    private int targetCount;

    /**
     * When data.second is true the list must hold at least one target, because its first entry's
     * id is read. A new id starts the 3-second countdown only once per pending start, only in the
     * base module type, and only after the first resume. The listener's start or reset follows the
     * flag, and targetCount feeds the voice command.
     */
    @Override
    public void updateModelCTrack(Pair<List<TrackingGoalArea>, Boolean> data) {
        if (data.second) {
            if (trackingId != data.first.get(0).getObjId()) {
                trackingId = data.first.get(0).getObjId();
                //开始进入倒计时
                if (isStartState.compareAndSet(false, true) && null != moduleType && moduleType == ModuleType.DYNAMICTRACK_MODEL_C && !createViewFlag) {
                    IxtetoLog.debug_i(TAG, " updateModelCTrack send hander start id " + trackingId + " isStartState:" + isStartState.get());
                    indexCount = 3;
                    mTrackHandler.sendEmptyMessage(MSG_TRACKING_UPDATE_COUNT);
                    mTrackHandler.sendEmptyMessageDelayed(MSG_TRACKING_START, 3000);
                }
            }
            if (null != mDynamicTrackView) {
                mDynamicTrackView.clearForStop();
            }
            if (null != onDynamicTrackingFragmentListener) {
                onDynamicTrackingFragmentListener.onDynamicTrackingStart();
            }
        } else {
            if (null != onDynamicTrackingFragmentListener) {
                onDynamicTrackingFragmentListener.onDynamicTrackingReset();
            }

            if (null != mDynamicTrackView) {
                mDynamicTrackView.clearForStop();
            }
        }
        modelCTrackView.setData(data.first);
        targetCount = data.first.size();
    }

    /**
     * A shutdown notice exits the screen; the critical-battery toast and stop happen once until
     * cameraDisconnect re-arms the flag.
     */
    @Override
    public void onBatteryWarning(EvoBatteryInfo result) {
        if (result.isShutdownNotifyOpened()) {
            exitTrackingFragment();
        }

        switch (result.getBatteryWarning()) {
            case CRITICAL:
                if (TrackingUtils.isShowAircraftCriticalBattery) {
                    showToast(getResources().getString(R.string.tracking_battery_critical), ToastBeanIcon.ICON_WARN);
                    stopTracking();
                    TrackingUtils.isShowAircraftCriticalBattery = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setObstacleAvoidanceResult(boolean suc) {

    }

    @Override
    public void setSystemObstacleAvoidanceResult(boolean suc) {

    }

    /**
     * Only updated when the controller status is present; an update without status leaves the flag
     * unchanged.
     */
    @Override
    public void onEvoFlyControllerInfoUpdate(EvoFlyControllerInfo info) {
        FlyControllerStatus flyControllerStatus = info.getFlyControllerStatus();
        if (flyControllerStatus != null) {
            boolean isTracking = TrackingUtils.isTrackingGoHomeForModelc(flyControllerStatus.getFlyMode());
            if (isTracking) {
                disArmAtomic.compareAndSet(false, true);
            } else {
                disArmAtomic.set(false);
            }
        }
    }

    /**
     * Re-requests tracking mode only when it is currently off.
     */
    @Override
    public void updateDynamicStatusForCameraChange() {
        IxtetoLog.debug_i("Tracking", " updateDynamicStatusForCameraChange stop success " + isDynamicWork);
        if (!isDynamicWork) {
            setTrackingModeEnable(true);
        }
    }

    /**
     * Failure to enable tracking mode exits the screen and shows a failure toast; success shows
     * the draw overlay and tells the listener.
     */
    @Override
    public void setTrackingModeEnableResult(boolean isSuccess) {
        isDynamicWork = isSuccess;
        if (isDynamicWork) {
            if (null != mDynamicTrackView) {
                mDynamicTrackView.setVisibility(View.VISIBLE);
            }
            if (null != onDynamicTrackingFragmentListener) {
                onDynamicTrackingFragmentListener.onDynamicTrackingEnter();
            }
        } else {
            exitTrackingFragment();
            showToast(ResourcesUtils.getString(R.string.visual_enter_tracing_failed), ToastBeanIcon.ICON_FAIL);
        }
    }

    /**
     * A failed pause or resume leaves the label and isPause as they were.
     */
    @Override
    public void setPauseDynamicTrackResult(boolean isSuccess, boolean isOpen) {
        IxtetoLog.debug_i(IxtetoLogTags.TAG_APP, "tvPause click:" + "result:" + isSuccess + " enable:" + isOpen);
        if (isSuccess) {
            if (isOpen) {
                updatePauseState(true);
            } else {
                updatePauseState(false);
            }
        }
    }

    /**
     * Latest main fly mode from the device; onAppBroadCastEvents takes followMode from it on
     * TRACKING_START.
     */
    VisualMainFlyMode visualMainFlyMode = new VisualMainFlyMode();

    /**
     * A DETECTION state resets the session but keeps the candidate overlay visible, while TRACKING
     * shows both overlays and the pause panel.
     */
    @Override
    public void onVisualMainFlyMode(VisualMainFlyMode mainFlyMode) {
        visualMainFlyMode = mainFlyMode;
        if (visualMainFlyMode.getVisualTrackState() == null) {
            return;
        }
        switch (visualMainFlyMode.getVisualTrackState()) {
            case TRACKING:
                if (null != modelCTrackView && modelCTrackView.getVisibility() == View.GONE) {
                    modelCTrackView.setVisibility(View.VISIBLE);
                }
                setDynamicViewVisible(View.VISIBLE);
                break;
            case DETECTION:
                IxtetoLog.debug_i(TAG, "onVisualMainFlyMode " + mainFlyMode.getVisualTrackState());
                resetTrackingStatus();
                if (null != modelCTrackView && modelCTrackView.getVisibility() == View.GONE) {
                    modelCTrackView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void receiveNotification(NotificationType type, Object value) {
        switch (type) {
            case CAMERA_UPDATE_ZOOM:
                int zoom = (Integer) value;
                // The cameras' reducers send it from the camera's info callback, off the UI thread.
                ThreadUtils.runOnUiThread(() -> updateZoom(zoom));
                break;
            // Switching the video between full camera and full map resizes the overlays first,
            // then shows or hides the pause panel only when the draw view reports an active
            // status; the speed spinner is hidden in both layouts.
            case AIRCRAFT_ACTIVITY_FULL_CAMERA:
                onCodecViewSizeChanged();
                if (null != mDynamicTrackView && mDynamicTrackView.getStatus()) {
                    setDynamicViewVisible(View.VISIBLE);
                    if (flightMode != null) flightMode.setVisibility(View.GONE);
                }
                break;
            case AIRCRAFT_ACTIVITY_FULL_MAP:
                onCodecViewSizeChanged();
                if (null != mDynamicTrackView && mDynamicTrackView.getStatus()) {
                    setDynamicViewVisible(View.GONE);
                }
                if (flightMode != null)
                    flightMode.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the same action values this fragment sends with setAppBroadCast, and only while
     * every device reports matching. DRAW_START asks for a prepare only when no local area exists,
     * TRACKING_START adopts the device's follow mode before entering the tracking state, and EXIT
     * leaves the screen.
     */
    @Override
    public void onAppBroadCastEvents(AppAction appAction, AppActionParam appActionParam) {
        if (mRequestManager.getRCMatchingState().isAllDeviceMatching()) {
            switch (appAction) {
                case DRAW_START:
                    if (AppActionParam.TRACKING == appActionParam) {
                        trackingState = TrackingState.NORMAL;
                        if (trackArea == null) {
                            mRequestManager.prepareTracking();
                        }
                        if (null != onDynamicTrackingFragmentListener) {
                            onDynamicTrackingFragmentListener.onDynamicTrackingReset();
                        }
                    }
                    break;
                case TRACKING_START:
                    if (AppActionParam.TRACKING == appActionParam) {
                        if (visualMainFlyMode != null) {
                            followMode = visualMainFlyMode.getDynamicTrackMode();
                        }
                        dealCallbackSucState();
                    }
                    break;
                case EXIT:
                    if (AppActionParam.TRACKING == appActionParam && mRequestManager.getRCMatchingState().isAllDeviceMatching()) {
                        exitTrackingFragment();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Cancels tracking, confirms the exit with a toast only if a session was tracking, then resets
     * the session.
     */
    private void exitTrackModel() {
        stopTracking();
        if (isTrackingStateTracking()) {
            showToast(getResources().getString(R.string.tracking_exit_task), ToastBeanIcon.ICON_SUCCESS);
        }
        resetTrackingStatus();
    }

    /**
     * Re-reads aircraft and camera connection, since callbacks may have been missed while stopped,
     * then re-enables tracking mode and re-sends the current speed. On the first resume after
     * inflating it shows or skips the guidance per mode preference and catches up with a draw or
     * tracking action already in progress.
     */
    @Override
    public void onResume() {
        super.onResume();
        onCodecViewSizeChanged();
        connectState = mRequestManager.getProductType() == IxtetoProductType.UNKNOWN ? ConnectState.DISCONNECT : ConnectState.NORMAL;
        cameraState = mRequestManager.getCameraProductType() == CameraProduct.UNKNOWN ? ConnectState.DISCONNECT : ConnectState.NORMAL;

        setTrackingModeEnable(true);
        mRequestManager.adjustSpeed(mSpeedMode);

        if (cameraState == ConnectState.NORMAL) {
            mTrackHandler.sendEmptyMessageDelayed(MSG_SHOW_CAMERA_TIPS, 10);
        } else if (cameraState != ConnectState.NORMAL) {
            mDynamicTrackView.setVisibility(View.VISIBLE);
        }
        if (createViewFlag) {
            boolean isGuidanceDoNotShow = SharedPreferencesStore.getBoolean("setting_config", "sp_dynamic_tracking_mission_guidance_do_not_show", false);
            if (followMode == DynamicTrackMode.PARALLEL_MODE) {
                isGuidanceDoNotShow = SharedPreferencesStore.getBoolean("setting_config", "sp_dynamic_tracking_parallel_guidance_do_not_show", false);
            } else if (followMode == DynamicTrackMode.LOCKED_MODE) {
                isGuidanceDoNotShow = SharedPreferencesStore.getBoolean("setting_config", "sp_dynamic_tracking_locked_guidance_do_not_show", false);
            }
            if (isGuidanceDoNotShow) {
                if (null != onDynamicTrackingFragmentListener) {
                    onDynamicTrackingFragmentListener.onDynamicTrackingReset();
                }
            } else {
                showTrackingGuidanceView(mRequestManager.getRemoteStickMode());
            }
            createViewFlag = false;
            if (mRequestManager.getRCMatchingState().isAllDeviceMatching()) {
                if (mRequestManager.getAppAction() == AppAction.DRAW_START) {
                    trackingState = TrackingState.NORMAL;
                    if (trackArea == null) {
                        mRequestManager.prepareTracking();
                    }
                } else if (mRequestManager.getAppAction() == AppAction.TRACKING_START) {
                    dealCallbackSucState();
                }
            }
        }
    }

    /**
     * Clears the PTS map and sets the shared tracking flag together, and clears statusTips so a
     * later lock failure can show its text again.
     */
    private void dealCallbackSucState() {
        MyGLUtil.codecPtsMap.clear();
        MyGLUtil.isTracking = true;
        isStartState.compareAndSet(true, false);
        mImgCount.setVisibility(View.GONE);
        statusTips.set(false);
        setDynamicViewVisible(View.VISIBLE);
        if (null != onDynamicTrackingFragmentListener) {
            onDynamicTrackingFragmentListener.onDynamicTrackingStart();
        }
    }

    /**
     * Stopping always ends the session and turns tracking mode off; onResume turns it back on.
     */
    @Override
    public void onStop() {
        stopTracking();
        resetTrackingStatus();
        setTrackingModeEnable(false);
        mRequestManager.setAppBroadCast(AppAction.EXIT, AppActionParam.TRACKING);
        super.onStop();
    }

    /**
     * Pending handler messages are dropped before unbinding, so no countdown or timeout touches
     * views after unbind.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopTracking();
        mTrackHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onDynamicTrackingFragmentListener = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lock or start commands act on the single visible target or ask for a target to be selected
     * when there are zero or several. Stop or end commands cancel tracking; any other command is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SpeechMsgEvent(Events.SpeechMsgEvent event) {
        String command = event.getCommand();
        IxtetoLog.debug_i(TAG, "SpeechMsgEvent cmd:" + command);
        if (SpeechUtils.LOCK_TARGET.equalsIgnoreCase(command)
                || SpeechUtils.START_TRACKING.equalsIgnoreCase(command)
                || SpeechUtils.START_FOLLOWING.equalsIgnoreCase(command)) {
            if (targetCount == 1) {
                onSpeechVoiceClickBox();
            } else {
                PresenterManager.instance().notification(NotificationType.NOTIFICATION_SELECT_TARGET);
            }
        } else if (SpeechUtils.STOP_TRACKING.equalsIgnoreCase(command)
                || SpeechUtils.STOP_FOLLOWING.equalsIgnoreCase(command)
                || SpeechUtils.END_TRACKING.equalsIgnoreCase(command)
                || SpeechUtils.END_FOLLOWING.equalsIgnoreCase(command)) {
            stopTracking();
        }
    }

    /**
     * Returns early if the dialog is already open, so repeated selection does not stack dialogs.
     * OK applies high speed, the middle button only closes the dialog without sending a speed
     * request, and cancel resets the spinner and mSpeedMode to low speed.
     */
    private void showHighSpeedDialog() {
        if (null != highSpeedDialog && highSpeedDialog.isShowing()) {
            return;
        }
        highSpeedDialog = new NotificationDialog(getActivity(), R.layout.common_dialog_notification_two_button);
        highSpeedDialog.setOnDismissListener(dialogInterface -> highSpeedDialog.setOnDismissListener(null));
        highSpeedDialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
                .setContent(R.string.visual_high_speed_mode_tips)
                .setOkClickListener(R.string.button_ok, (view) -> {
                    highSpeedDialog.dismissDialog();
                    flightMode.setSelectedIndex(mSpeedMode);
                    mRequestManager.adjustSpeed(mSpeedMode);
                })
                .setMiddleBtnClickListener(R.string.tips_location_phone, (view) -> {
                    highSpeedDialog.dismissDialog();
                });
        highSpeedDialog.setCancelClickListener(R.string.cancel, (view) -> {
            highSpeedDialog.dismissDialog();
            mSpeedMode = 0;
            flightMode.setSelectedIndex(0);
        });
        if (!highSpeedDialog.isShowing()) {
            highSpeedDialog.showDialog();
        }
    }

    /**
     * Host callbacks: enter when tracking mode is enabled, exit when the screen closes, start when
     * tracking begins or a target is found, and reset when the tracking UI should return to its
     * idle state.
     */
    public interface OnDynamicTrackingFragmentListener {
        void onDynamicTrackingEnter();

        void onDynamicTrackingExit();

        void onDynamicTrackingStart();

        void onDynamicTrackingReset();

        boolean isCodecFullScreen();

        void onSwitchInterceptState(InterceptState state, WindowStatus windowStatus);
    }


}
