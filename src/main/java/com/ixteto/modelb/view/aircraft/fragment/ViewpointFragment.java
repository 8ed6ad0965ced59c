/*
 * Drives the viewpoint flight screen over the live camera view. A tap on the video becomes ratios
 * of the codec view size, which go to the request manager with the gimbal angle, and a start
 * button appears at the tap. The right-hand panel's start action checks take-off, battery, return
 * home and obstacle avoidance before starting the task. Presenter callbacks then move the state
 * between IDLE, RUNNING and STOP: target-area updates mark it running and move the marker and
 * direction line, while warnings, battery, return-home, flight-mode and lifecycle events pause,
 * stop, reset or exit it. resetUI is the shared way back: it hides the speed bar, start button and
 * pause controls, shows the right panel again and stores that no viewpoint is running.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.ixteto.common.camera.media.SkylinePositionData;
import com.ixteto.common.camera.visual.ViewPointTargetArea;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.IxtetoAnimationUtils;
import com.ixteto.modelb.view.aircraft.widget.mission.MissionGuidancePopWindow;
import com.ixteto.modelb.view.aircraft.widget.visual.FlyDirectionView;
import com.ixteto.modelb.view.aircraft.widget.visual.ViewPointView;
import com.ixteto.modelb.view.aircraft.widget.visual.ViewpointRightView;
import com.ixteto.modelb.view.aircraft.widget.visual.VisualSettingView;
import com.ixteto.modelb.widget.IxtetoSeekBar;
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
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TrackingUtils;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;
import com.ixteto.util.log.IxtetoLog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Bound views are valid only between onCreateView and onDestroyView. ButterKnife's unbind sets the
 * bound fields to null, which is why resetUI checks seekBar for null before touching any view.
 */
public class ViewpointFragment extends CodecBaseFragment<CodecPresenter.ViewpointRequest> implements CodecPresenter.ViewpointUi {


    /**
     * IDLE is set when a point is tapped and no flight is running. RUNNING is set when a target
     * area or a start success arrives, and STOP is set by resetUI. Outside point-fly mode,
     * updateViewPointArea drops area updates while the state is STOP.
     */
    enum ViewPointState {
        IDLE,
        RUNNING,
        STOP
    }

    /**
     * Only an EVO product counts as NORMAL, as set by connect and onResume. While the state is
     * DISCONNECT, which is also the starting value, taps on the video are turned away with a
     * toast.
     */
    enum ConnectState {
        NORMAL,
        DISCONNECT
    }

    private Unbinder unbinder;
    @BindView(R.id.seek_bar)
    IxtetoSeekBar seekBar;
    @BindView(R.id.tap_fly_view)
    FlyDirectionView mFlyDirectionView;
    @BindView(R.id.view_point_view)
    ViewPointView mViewPointView;
    @BindView(R.id.tvExit)
    TextView tvExit;
    @BindView(R.id.tvPause)
    TextView tvPause;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.rl_pause)
    View rl_pause;
    @BindView(R.id.rl_right)
    FrameLayout rlContinerView;

    /**
     * Codec view size in pixels, refreshed by onCodecViewSizeChanged. Tap positions are divided by
     * it, and screenHeight is also passed to the skyline request.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Latest angle from notifyGimbalAngle; it is sent with each tapped point and copied into
     * mStartGimbalAngle when the tap is made.
     */
    private float mCurGimbalAngle;

    private Handler mHandler;
    private float yPoint;
    private float xPoint;
    private OnViewPointFragmentListener onViewPointFragmentListener;

    private ViewPointState viewPointState = ViewPointState.IDLE;
    private ConnectState connectState = ConnectState.DISCONNECT;

    private NotificationDialog exitDialog;
    private NotificationDialog lowBatteryDialog;
    private long duration = 500;
    /**
     * Sent to setViewPointModeEnable by executeTask and stopViewpoint. updateSeekBar sets it true
     * for a GPS count of 5 or less, and stopViewpoint sets it false.
     */
    private boolean isIndoorMode = true;
    private NotificationDialog avoidanceDialog;
    /**
     * Speed taken from the seek bar on release or confirmed by setViewPointModeEnableResult;
     * stopViewpoint puts it back to 1.
     */
    private float mSpeed = 1f;
    private VisualSettingView visualSettingView;
    private NotificationDialog obstacleDialog;
    private ViewpointRightView viewpointRightView;
    private boolean createViewFlag;
    private Activity mActivity;
    private final int VERTICAL_SEEK_BAR = 3;

    /**
     * Each flag makes a repeated callback act only once: pauseAtomic for the pause caused by a
     * blocking warning, disArmAtomic for the exit on return home, and aBoolenAtomic for the stop
     * warning.
     */
    private AtomicBoolean pauseAtomic = new AtomicBoolean(false);
    private AtomicBoolean disArmAtomic = new AtomicBoolean(false);
    private AtomicBoolean aBoolenAtomic = new AtomicBoolean(false);


    /**
     * Last flight mode from onVisualMainFlyMode. It stays null until the first report, and every
     * reader checks it for null.
     */
    VisualMainFlyMode visualMainFlyMode;

    /**
     * resetUI and several callbacks use this to decide whether to notify the host or move the
     * start button.
     */
    public boolean isViewPointRunning() {
        return viewPointState == ViewPointState.RUNNING;
    }

    /**
     * Fades the speed bar to 30% opacity over 500 ms. initSeekBarAlphaAnim posts it 2 s after
     * showing the bar, and resetUI removes it if it has not run yet.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ObjectAnimator.ofFloat(seekBar, "alpha", 1.0f, 0.3f).setDuration(500).start();
        }
    };

    /**
     * GPS count from onUpdateGps; updateSeekBar reads it to choose between the indoor and outdoor
     * speed ranges.
     */
    private int gpsCount;

    @Override
    public void cameraConnect(CameraProduct cameraProduct) {
        // Gives the viewpoint view the camera and gimbal hardware from the request manager;
        // cameraDisconnect passes null instead.
        mViewPointView.setCameraAndGimbalHardware(mRequestManager.getCameraAndGimbalHardware());
    }

    @Override
    public void cameraDisconnect() {
        mViewPointView.setCameraAndGimbalHardware(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aircraft_codec_view_point_layout, container, false);
        // initView and setListener both use bound views, so they must run after binding.
        // createViewFlag tells the next onResume to show the guidance window or the control panel,
        // once.
        unbinder = ButterKnife.bind(this, view);
        initView();
        setListener();
        createViewFlag = true;
        return view;
    }


    private void initView() {
        // Turns the seek bar vertical by rotating it -90 degrees and setting its direction.
        ObjectAnimator.ofFloat(seekBar, "rotation", 0, -90).start();

        seekBar.setDirection(VERTICAL_SEEK_BAR);
        seekBar.setOpenAlphaAnim(true);
        // The Handler is tied to the thread running onCreateView, so the fade, the delayed stop
        // and the gimbal-angle update all run on that thread.
        mHandler = new Handler();
        // The right panel starts in its not-started state and its container starts hidden.
        // onSetViewpointCoordResult sets the start state, and showControlView makes the container
        // visible.
        viewpointRightView = new ViewpointRightView(getContext());
        viewpointRightView.setStartState(false);
        rlContinerView.addView(viewpointRightView);
        viewpointRightView.setOnClickVisualListener(new ViewpointRightView.onClickVisualListener() {
            @Override
            public void onDynamicStart() {
                dealAircraftStart();
            }

            @Override
            public void onDynamicSetting() {
                if (rlContinerView != null) {
                    addViewpointSetting();
                }
            }
        });
        rlContinerView.setVisibility(View.GONE);
    }


    private void dealAircraftStart() {
        //判断飞机是否起飞，没有起飞不给弹出警告框
        if (!mRequestManager.isTakeOff()) {
            PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.visual_not_take_off), ToastBeanIcon.ICON_WARN);
            return;
        }
        // Critical battery refuses the start and also resets the UI, dropping the tapped point; a
        // landing aircraft only gets a different message. The other refusals leave the tapped
        // point in place.
        if (mRequestManager.getBatteryWarning() == BatteryWarning.CRITICAL) {
            if (mRequestManager.getFlyMode() == FlyMode.LANDING) {
                PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.visual_landing_no_execute), ToastBeanIcon.ICON_WARN);
            } else {
                PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.visual_aircraft_low_battery), ToastBeanIcon.ICON_WARN);
            }
            resetUI();
            return;
        }
        if (mRequestManager.isGoingHome()) {
            PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.go_home_can_not_operate), ToastBeanIcon.ICON_WARN);
            return;
        }
        VisualSettingInfoData settingInfoData = mRequestManager.getVisualSetting();


        // With no settings data nothing happens at all. The task starts directly only when both
        // system and horizontal avoidance are on; otherwise the user is asked first.
        if (settingInfoData != null) {
            if (!settingInfoData.isAvoidanceSystemEnable() || !settingInfoData.isAvoidInHorizontal()) {
                showAvoidanceDialog();
            } else {
                executeTask();
            }
        }
    }

    /**
     * The requests go in this order: clear any pause, send isIndoorMode, send the speed, then
     * startPrepare. The mode and speed come from the last updateSeekBar call and the last seek-bar
     * release.
     */
    private void executeTask() {
        mRequestManager.pauseVisualTask(false);
        mRequestManager.setViewPointModeEnable(isIndoorMode);
        mRequestManager.setViewPointSpeed(mSpeed);
        mRequestManager.startPrepare();
    }

    private void showAvoidanceDialog() {
        // Returns while the dialog is already showing, so repeated start taps do not stack
        // dialogs.
        if (avoidanceDialog != null && avoidanceDialog.isShowing()) {
            return;
        }
        avoidanceDialog = new NotificationDialog(getContext());
        avoidanceDialog.setContent(ResourcesUtils.getString(R.string.visual_viewpoint_avoid_content_tips));
        // The yes label sits on the cancel listener and no sits on the OK listener. Yes turns on
        // whichever of system and horizontal avoidance is off, then starts. No starts only if
        // system avoidance is already on; otherwise the dialog just closes.
        avoidanceDialog.setCancelClickListener(R.string.yes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avoidanceDialog.dismissDialog();
                VisualSettingInfoData visualSettingInfoData = mRequestManager.getVisualSetting();
                if (!visualSettingInfoData.isAvoidanceSystemEnable()) {
                    mRequestManager.setSystemObstacleAvoidance(true);
                }
                if (!visualSettingInfoData.isAvoidInHorizontal()) {
                    mRequestManager.setObstacleAvoidance(true);
                }
                executeTask();
            }
        });

        avoidanceDialog.setOkClickListener(R.string.no, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avoidanceDialog.dismissDialog();
                VisualSettingInfoData visualSettingInfoData = mRequestManager.getVisualSetting();
                if (visualSettingInfoData != null && visualSettingInfoData.isAvoidanceSystemEnable()) {
                    executeTask();
                }
            }
        });
        avoidanceDialog.show();
    }

    private void setVisualViewVisible(int visible) {
        rl_pause.setVisibility(visible);
    }

    /**
     * Each call builds a new settings view in place of the right panel. The backwards row is
     * hidden and its click does nothing; cancel puts viewpointRightView back.
     */
    private void addViewpointSetting() {
        rlContinerView.removeAllViews();
        visualSettingView = new VisualSettingView(getContext());
        visualSettingView.setRlBackwardsVisible(View.GONE);
        updateTrackingSlidingState();
        visualSettingView.setOnClickDynamicSettingListener(new VisualSettingView.onClickDynamicSettingListener() {
            @Override
            public void onObstacleAvoidanceClick(boolean isChecked) {

                // Turning horizontal avoidance on while system avoidance is off asks for
                // confirmation instead of sending. Turning it off, or on when no settings data is
                // returned, is sent directly.
                if (isChecked) {
                    VisualSettingInfoData visualSettingInfoData = mRequestManager.getVisualSetting();

                    if (visualSettingInfoData != null && !visualSettingInfoData.isAvoidanceSystemEnable()) {
                        showOpenObstacleDialog();
                        return;
                    }
                }
                mRequestManager.setObstacleAvoidance(isChecked);
            }

            @Override
            public void onBackwardsClick(boolean isChecked) {

            }

            @Override
            public void onCancelClick() {

                if (rlContinerView != null) {
                    rlContinerView.removeAllViews();
                    rlContinerView.addView(viewpointRightView);
                }
            }
        });
        rlContinerView.addView(visualSettingView);
    }

    private void updateTrackingSlidingState() {
        if (visualSettingView != null) {
            VisualSettingInfoData visualSettingInfoData = mRequestManager.getVisualSetting();

            if (visualSettingInfoData != null) {
                // The slider reads on only when system and horizontal avoidance are both enabled:
                // system true gives the horizontal flag, and system false gives false.
                visualSettingView.setAvoidanceSlidingState(visualSettingInfoData.isAvoidanceSystemEnable() ? visualSettingInfoData.isAvoidInHorizontal() : visualSettingInfoData.isAvoidanceSystemEnable());
            }
        }
    }


    private void setListener() {
        mViewPointView.setViewPointListener(new ViewPointView.ViewPointListener() {
            @Override
            public void onPointClick(float x, float y, float drawX, float relativeDrawY, float mRRectBottom) {

                if (connectState == ConnectState.DISCONNECT) {
                    PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.visual_disconnect), ToastBeanIcon.ICON_WARN);
                    return;
                }
                // Tap pixels become fractions of the codec view; for example, x 540 in a 1080-wide
                // view gives 0.5. The resolution angle is sent first, and the coordinate request
                // goes out even while a flight is running.
                xPoint = x / screenWidth;
                yPoint = y / screenHeight;
                if (mRequestManager != null) {
                    mRequestManager.setResolutionAngle();
                    mRequestManager.startViewPointCoord(xPoint, yPoint, mCurGimbalAngle, mRRectBottom - y);
                }

                // Records the gimbal angle at the tap. notifyGimbalAngle hides the start button
                // once the gimbal moves more than 2 degrees away from it.
                mStartGimbalAngle = mCurGimbalAngle;

                // While a flight runs, only the coordinate request is made; the start button is
                // placed only when no flight is running.
                if (isViewPointRunning()) {
                    return;
                }
                viewPointState = ViewPointState.IDLE;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvStart.getLayoutParams();
                // Centres the start button on the draw point using its current size. For example,
                // drawX 300 and a width of 60 px give leftMargin 270. Width and height are then
                // fixed at 60dp.
                layoutParams.leftMargin = (int) drawX - (tvStart.getWidth() / 2);
                layoutParams.topMargin = (int) relativeDrawY - (tvStart.getHeight() / 2);
                layoutParams.width = (int) ResourcesUtils.getDimension(R.dimen.common_60dp);
                layoutParams.height = (int) ResourcesUtils.getDimension(R.dimen.common_60dp);
                tvStart.setLayoutParams(layoutParams);

                IxtetoAnimationUtils.getInstance().bounceIn(tvStart, 300L, 10L);

                initSeekBarAlphaAnim();
            }

            @Override
            public void onPointInvalidArea() {
                PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.view_point_invalid_area), ToastBeanIcon.ICON_WARN);
            }
        });
        seekBar.setOnSeekBarChangeListener(new IxtetoSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IxtetoSeekBar seekBar, float progress) {

            }

            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressAfter(float progress) {
                // Only the value at release is used: it becomes mSpeed and is sent at once, and
                // changes during the drag are ignored.
                mSpeed = progress;
                mRequestManager.setViewPointSpeed(mSpeed);
            }
        });

        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        tvPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button's own text picks the request, so the text must match the real pause
                // state. It changes only through updatePauseState, which is called from
                // setPauseViewpointResult and dealPauseViewpoint.
                if (tvPause.getText().equals(ResourcesUtils.getString(R.string.upper_pause))) {
                    mRequestManager.pauseVisualTask(true);
                } else {
                    mRequestManager.pauseVisualTask(false);
                }
            }
        });

        // The exit and pause row stays hidden until dealCallbackSucState shows it.
        setVisualViewVisible(View.GONE);
    }

    private void updatePauseState(boolean isPause) {
        // Paused shows the continue label in white on green; running shows the pause label in
        // black on yellow. The fly direction view also receives the pause state.
        if (isPause) {
            tvPause.setBackgroundResource(R.drawable.shape_green_bg);
            tvPause.setTextColor(ResourcesUtils.getColor(R.color.white));
            tvPause.setText(ResourcesUtils.getString(R.string.upper_continue));
        } else {
            tvPause.setBackgroundResource(R.drawable.shape_yellow_bg);
            tvPause.setTextColor(ResourcesUtils.getColor(R.color.black));
            tvPause.setText(ResourcesUtils.getString(R.string.upper_pause));
        }
        if (mFlyDirectionView != null) {
            mFlyDirectionView.setPaused(isPause);
        }
    }

    private void showExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        exitDialog = new NotificationDialog(getContext());
        exitDialog.setContent(ResourcesUtils.getString(R.string.visual_exit_view_point_tips));
        exitDialog.setCancelClickListener(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismissDialog();
            }
        });

        exitDialog.setOkClickListener(R.string.exit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifies the host before closing and showing the success toast.
                // exitViewpointFragment then clears the listener, so a second exit does not notify
                // again.
                exitViewpointFragment();
                exitDialog.dismissDialog();
                PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.visual_exit_viewpoint_success), ToastBeanIcon.ICON_SUCCESS);
            }
        });
        exitDialog.show();
    }

    private void initSeekBarAlphaAnim() {

        // The bar is shown and faded only when it is hidden, so a second tap while it is visible
        // does not restart the fade. A speed above zero from the last flight mode replaces the bar
        // position.
        if (seekBar.getVisibility() == View.GONE) {
            seekBar.setVisibility(View.VISIBLE);
            seekBar.setAlpha(1);
            mHandler.postDelayed(runnable, 2000);
        }
        if (visualMainFlyMode != null) {
            if (visualMainFlyMode.getSpeed() > 0) {
                seekBar.setProgress(visualMainFlyMode.getSpeed());
            }
        }
    }

    public void setOnViewPointFragmentListener(OnViewPointFragmentListener onViewPointFragmentListener) {
        this.onViewPointFragmentListener = onViewPointFragmentListener;
    }

    @Override
    public void connect(IxtetoProductType ixtetoProductType) {
        // Any product type other than EVO is treated as disconnected.
        if (ixtetoProductType == IxtetoProductType.EVO) {
            connectState = ConnectState.NORMAL;
        } else {
            connectState = ConnectState.DISCONNECT;
        }
    }

    @Override
    public void disconnect() {
        resetUI();
        connectState = ConnectState.DISCONNECT;

        // Re-arms both battery toasts so the next connection can warn again; onBatteryWarning
        // clears the critical one after showing it.
        TrackingUtils.isShowAircraftLowBatteryViewpoint = true;
        TrackingUtils.isShowAircraftCriticalBatteryViewpoint = true;
    }

    @Override
    public void onCodecViewSizeChanged() {
        // The overlays take the codec view size, so tap pixels and the ratios built from them
        // refer to the same frame.
        screenWidth = mRequestManager.getCodecViewWidth();
        screenHeight = mRequestManager.getCodecViewHeight();
        updateViewpointViewSize(screenWidth, screenHeight);

    }

    private void updateViewpointViewSize(int width, int height) {
        RelativeLayout.LayoutParams rlpViewPoint = (RelativeLayout.LayoutParams) mViewPointView.getLayoutParams();
        rlpViewPoint.width = width;
        rlpViewPoint.height = height;
        mViewPointView.setLayoutParams(rlpViewPoint);


        RelativeLayout.LayoutParams rlpFlyView = (RelativeLayout.LayoutParams) mFlyDirectionView.getLayoutParams();
        rlpFlyView.width = width;
        rlpFlyView.height = height;
        mFlyDirectionView.setLayoutParams(rlpFlyView);
        mFlyDirectionView.setVisibility(View.VISIBLE);
        mViewPointView.setVisibility(View.VISIBLE);
    }

    private void updateResolutionSize() {
        // Resends the resolution angle after CAMERA_UPDATE_RESOLUTION; onPointClick also sends it
        // before each coordinate request.
        if (mRequestManager != null) {
            mRequestManager.setResolutionAngle();
        }
    }


    @Override
    public void onVisualWarningUpdate(VisualWarningInfo visualWarningInfo) {

        // Each warning carries a valid flag. Tip warnings show text while valid and hide it when
        // not, the stop warning goes to dealStopViewpoint, and exit acts only when valid. All
        // other states are ignored.
        switch (visualWarningInfo.getWarnState()) {
            case PASSING_ROUND:
                showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.tracking_warning_27));
                break;
            case UNABLE_PASSING_ROUND_AND_LOCK:
                dealStopViewpoint(visualWarningInfo.isValid());
                break;
            case PAUSE_VISUAL_TASK:
                dealPauseViewpoint(visualWarningInfo);
                break;
            case EXIT_VISUAL_TASK:
                if (visualWarningInfo.isValid()) {
                    exitViewpointFragment();
                }
                break;
            case UP_ROUND:
                showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.tracking_warning_41));
                break;
            case LEFT_ROUND:
                showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.tracking_warning_42));
                break;
            case RIGHT_ROUND:
                showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.tracking_warning_43));
                break;
            default:
                break;
        }
    }

    /**
     * 障碍物遮挡是否绕过，显示或者隐藏ui(暂停功能使用)
     */
    private void dealPauseViewpoint(VisualWarningInfo visualWarningInfo) {
        //如果是绕过的遮挡,TextView改成暂停状态
        if (visualWarningInfo.isValid()) {
            // Pause is sent at most once while the blocking warning stays valid, and only when the
            // button still reads pause. The flag is set only when this pause is sent.
            if (tvPause.getText().equals(ResourcesUtils.getString(R.string.upper_pause))
                    && pauseAtomic.compareAndSet(false, true)) {
                updatePauseState(true);
                mRequestManager.pauseVisualTask(true);
            }
        } else {
            // Resume is sent only if this method sent the pause, so a pause the user chose is not
            // undone when the warning clears.
            if (pauseAtomic.compareAndSet(true, false)) {
                updatePauseState(false);
                mRequestManager.pauseVisualTask(false);
            }
        }

        showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.visual_warning_39_view_point));
    }

    /**
     * 显示文字警告信息(pause)
     */
    private void showVisualTips(boolean valid, String title) {
        if (valid) {
            VisualWarningNotificationObject visualObject = new VisualWarningNotificationObject(title, -1);
            mRequestManager.showVisualWarningInfoText(visualObject);
        } else {
            mRequestManager.hideVisualWarningInfoText();
        }
    }

    /**
     * 处理停止视点飞行(pause)
     */
    private void dealStopViewpoint(boolean isVisual) {

        if (isVisual) {

            // The first valid warning sets the flag and shows a toast; if a flight is running, it
            // also stops the flight 500 ms later on the handler. A valid warning that arrives
            // while the flag is set clears it instead, so valid warnings alternate between acting
            // and clearing. Invalid warnings change nothing.
            if (aBoolenAtomic.compareAndSet(false, true)) {
                if (isViewPointRunning()) {

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopViewpoint();
                        }
                    }, 500l);
                }
                PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.tracking_warning_28_viewpoint), ToastBeanIcon.ICON_WARN);
            } else {
                aBoolenAtomic.set(false);

            }
        }
    }


    @Override
    public void onBatteryWarning(EvoBatteryInfo evoBatteryInfo) {
        // Critical battery shows a toast and resets the UI once. The TrackingUtils flag then stays
        // false until disconnect sets it back. Other warning levels are ignored.
        switch (evoBatteryInfo.getBatteryWarning()) {
            case CRITICAL:
                if (TrackingUtils.isShowAircraftCriticalBatteryViewpoint) {
                    PresenterManager.instance().showCenterToast(getResources().getString(R.string.tracking_battery_critical), ToastBeanIcon.ICON_WARN);
                    resetUI();
                    TrackingUtils.isShowAircraftCriticalBatteryViewpoint = false;
                }

                break;
            default:
                break;
        }
    }


    /**
     * -1000 means no tap is pending; any other value is the gimbal angle at the moment the start
     * button was placed.
     */
    private float mStartGimbalAngle = -1000f;

    @Override
    public void onUpdateGps(int count) {
        this.gpsCount = count;
    }

    @Override
    public void onSetViewpointCoordResult(boolean success, float height, IxtetoError ixtetoError) {
        // On success the marker gets the height ratio and the right panel gets its start state,
        // and the speed range is rebuilt only if no flight is running. On failure the whole UI is
        // reset.
        if (success) {
            mViewPointView.setYRelativeHeightRatio(height);
            viewpointRightView.setStartState(true);
            if (isViewPointRunning()) {
                return;
            }
            updateSeekBar();
        } else {
            resetUI();
        }
    }

    private void updateSeekBar() {
        // A GPS count of 5 or less gives the indoor range 1 to 11. Otherwise the range is 1 to 91
        // when the horizontal speed is null or above 5. If not, the top is (speed - 1) * 10 + 1,
        // truncated: speed 3.5 gives 26, and speed 5 gives 41. Progress is set to 0 in every case.
        if (gpsCount <= 5) {
            isIndoorMode = true;
            seekBar.setMinValue(1);
            seekBar.setMaxValue(11);
            seekBar.setProgress(0.0f);
        } else {
            if (mRequestManager.getHorizontalSpeed() == null || mRequestManager.getHorizontalSpeed() > 5f) {
                seekBar.setMinValue(1);
                seekBar.setMaxValue(91);
                seekBar.setProgress(0.0f);
            } else {
                seekBar.setMinValue(1);
                seekBar.setMaxValue((int) ((mRequestManager.getHorizontalSpeed() - 1) * 10) + 1);
                seekBar.setProgress(0.0f);
            }
            isIndoorMode = false;
        }
    }

    @Override
    public void setViewPointStartResult(boolean isSuc, IxtetoError ixtetoError) {
        // Only success changes the UI; a failed start leaves the screen as it was.
        if (isSuc) {
            dealCallbackSucState();
        }
    }

    @Override
    public void viewPointExitResult(Boolean isSuc, Object err) {

    }

    @Override
    public void viewPointEnterResult(Boolean isSuc, Object err) {

    }

    @Override
    public void updateViewPointArea(ViewPointTargetArea data) {
        // In point fly mode every non-null area update is applied. Otherwise updates are ignored
        // after a stop and when the data is null.
        if (visualMainFlyMode != null && visualMainFlyMode.isPointFlyMode()) {
            if (data != null) {
                updateCurrentArea(data);
            }
        } else {
            if (viewPointState == ViewPointState.STOP) {
                return;
            }
            if (data != null) {
                updateCurrentArea(data);
            }
        }
    }

    private void updateCurrentArea(ViewPointTargetArea data) {
        // Any applied area update marks the flight running, hides the start button and moves the
        // marker to the area ratios. The direction line's end is set to the marker, shifted down
        // by a quarter of the start button's height.
        viewPointState = ViewPointState.RUNNING;
        if (mViewPointView != null) {
            if (tvStart.getVisibility() != View.GONE) {
                tvStart.setVisibility(View.GONE);
            }
            mViewPointView.updateViewpointCoordLocation(data.xRatio, data.yRatio);
            if (mFlyDirectionView != null) {
                mFlyDirectionView.setEndCoordinate(mViewPointView.getDrawX(), mViewPointView.getRelativeDrawY() + (tvStart.getHeight() / 4));
                if (!mFlyDirectionView.isReceiveData()) {
                    mFlyDirectionView.setReceiveData();
                }
            }
        }

        // The speed bar is hidden on the slave device of a fully matched pair and shown in every
        // other case.
        if (mRequestManager.getRCMatchingState().isAllDeviceMatching() && mRequestManager.getRCMatchingState().isSlaverDevice()) {
            if (seekBar.getVisibility() != View.GONE) {
                seekBar.setVisibility(View.GONE);
            }
        } else {
            if (seekBar.getVisibility() != View.VISIBLE) {
                seekBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void notifyGimbalAngle(final float angle) {
        if (mRequestManager != null) {
            //更新相机效果，地平线
            mRequestManager.getSkylinePositionData(screenHeight, (int) angle);
        }
        mCurGimbalAngle = angle;
        // Example: a tap at -30 degrees and a new angle of -32.5 differ by 2.5, so the sentinel is
        // cleared. Then, on the handler's thread, the start button hides and the right panel
        // leaves its start state. Clearing the sentinel first makes this happen only once per tap.
        if (mStartGimbalAngle != -1000 &&
                Math.abs(mStartGimbalAngle - angle) > 2.0f) {
            mStartGimbalAngle = -1000;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (tvStart != null && viewpointRightView != null) {
                        tvStart.setVisibility(View.GONE);
                        viewpointRightView.setStartState(false);
                    }
                }
            });
        }
    }

    @Override
    public void onEvoFlyControllerInfoUpdate(EvoFlyControllerInfo evoFlyControllerInfo) {
        FlyControllerStatus flyControllerStatus = evoFlyControllerInfo.getFlyControllerStatus();
        if (flyControllerStatus != null) {
            FlyMode flyMode = flyControllerStatus.getFlyMode();
            if (TrackingUtils.isGoHome(flyMode)) {
                // Any return-home mode exits the screen once; every other mode re-arms the flag
                // for the next return home.
                if (disArmAtomic.compareAndSet(false, true)) {
                    exitViewpointFragment();
                }
            } else {
                disArmAtomic.set(false);
            }
        }
    }


    @Override
    public void setObstacleAvoidanceResult(boolean success) {

        // A failed change turns the slider off; success leaves it where the user put it.
        if (!success) {
            if (visualSettingView != null) {
                visualSettingView.setAvoidanceSlidingState(success);
            }
        }
    }

    @Override
    public void setSystemObstacleAvoidanceResult(boolean success) {

        // A failed system change resets the slider from the current settings, using the same rule
        // as updateTrackingSlidingState.
        if (!success && visualSettingView != null) {

            VisualSettingInfoData visualSettingInfoData = mRequestManager.getVisualSetting();
            if (visualSettingInfoData != null) {
                visualSettingView.setAvoidanceSlidingState(visualSettingInfoData.isAvoidanceSystemEnable() ? visualSettingInfoData.isAvoidInHorizontal() : visualSettingInfoData.isAvoidanceSystemEnable());
            }
        }
    }

    @Override
    public void setPauseViewpointResult(boolean success, boolean isPause) {
        // The pause button follows only confirmed results; a failed request leaves it unchanged.
        if (success) {
            if (isPause) {
                updatePauseState(true);
            } else {
                updatePauseState(false);
            }
        }
    }


    @Override
    public void onVisualMainFlyMode(VisualMainFlyMode visualMainFlyMode) {
        IxtetoLog.debug_i("Test", "isPointFlyMode: " + visualMainFlyMode.isPointFlyMode() + " speed:" + visualMainFlyMode.getSpeed());
        this.visualMainFlyMode = visualMainFlyMode;
        // The mode is always stored, but the UI follows it only when all devices are matched.
        // Point-fly mode shows the running UI, and any other mode resets and tells the host.
        if (mRequestManager.getRCMatchingState().isAllDeviceMatching()) {
            IxtetoLog.d("Test", "isPointFlyMode: " + visualMainFlyMode.isPointFlyMode() + " state:" + viewPointState);
            if (visualMainFlyMode.isPointFlyMode()) {// 视点正在执行
                dealCallbackSucState();
            } else {  // 视点不在执行
                resetUI();

                if (onViewPointFragmentListener != null) {
                    onViewPointFragmentListener.onViewPointReset();
                }
            }
        }
    }

    @Override
    public void updateSkylinePosition(SkylinePositionData data) {
        mViewPointView.notifyGimbalAngle(data);
    }


    @Override
    public void setViewPointModeEnableResult(boolean isSuc, float speed, IxtetoError ixtetoError) {
        if (isSuc) {
            mSpeed = speed;
        } else {
            // On failure the bar goes back to the last flight mode's speed, or to mSpeed truncated
            // to int if no mode has arrived yet.
            if (!isSuc) {
                if (visualMainFlyMode != null) {
                    seekBar.setProgress(visualMainFlyMode.getSpeed());
                } else {
                    seekBar.setProgress((int) mSpeed);
                }
            }

        }
    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object o) {
        switch (notificationType) {
            // Both layout switches resize the overlays and restart their drawing with 625 ms.
            // While a flight is running, the exit and pause row is shown for full camera and
            // hidden for full map.
            case AIRCRAFT_ACTIVITY_FULL_CAMERA:
                onCodecViewSizeChanged();
                if (isViewPointRunning()) {
                    setVisualViewVisible(View.VISIBLE);
                }

                mViewPointView.restart(625L);
                mFlyDirectionView.restart(625L);
                break;

            case AIRCRAFT_ACTIVITY_FULL_MAP:
                onCodecViewSizeChanged();
                if (isViewPointRunning()) {
                    setVisualViewVisible(View.GONE);
                }

                mViewPointView.restart(625L);
                mFlyDirectionView.restart(625L);
                break;
            case CAMERA_UPDATE_RESOLUTION:
                updateResolutionSize();
                break;
            case VISUAL_SETTING_INFO_UPDATED:
                updateTrackingSlidingState();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume re-reads the codec size, the camera hardware and the product type.
        seekBar.refresh();
        onCodecViewSizeChanged();
        mViewPointView.setCameraAndGimbalHardware(mRequestManager.getCameraAndGimbalHardware());

        connectState = mRequestManager.getIxtetoProductType() == IxtetoProductType.EVO ? ConnectState.NORMAL : ConnectState.DISCONNECT;

        // Only the first resume after onCreateView shows the guidance window, or the control panel
        // directly if the do-not-show preference is set.
        if (createViewFlag) {

            if (SharedPreferencesStore.getBoolean("setting_config", "sp_view_point_guidance_do_not_show", false)) {
                showControlView();
            } else {
                showViewPointGuidanceView(mRequestManager.getRemoteStickMode());
            }
            createViewFlag = false;
        }
        // The speed range is rebuilt on every resume. When all devices are matched, the stored
        // running flag brings back the running UI; resetUI writes that flag as false.
        updateSeekBar();

        if (mRequestManager.getRCMatchingState().isAllDeviceMatching()) {
            boolean isVpRunning = SharedPreferencesStore.getBoolean("setting_config", "sp_visual_view_point", false);
            if (isVpRunning) {
                dealCallbackSucState();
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

    @Override
    public void onRemoteButtonUpdate(RemoteControllerNavigateButtonEvent remoteControllerNavigateButtonEvent) {
    }


    private void dealCallbackSucState() {

        // Shared by start success, point-fly mode and resume. It marks the flight running, tells
        // the host, and replaces the start button and right panel with the exit and pause row.
        viewPointState = ViewPointState.RUNNING;
        // The listener may be missing, since exitViewpointFragment clears it.
        if (onViewPointFragmentListener != null) {
            onViewPointFragmentListener.onViewPointStart();
        }
        tvStart.setVisibility(View.GONE);
        setVisualViewVisible(View.VISIBLE);

        if (rlContinerView != null) {
            rlContinerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        // Every stop cancels the viewpoint and resets the UI before the superclass handles the
        // stop.
        stopViewpoint();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending fade and delayed-stop tasks are removed before unbinding, so they do not run
        // against unbound views.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void exitViewpointFragment() {
        // Notifies the host once and then drops the listener. After that, exits from return home,
        // an exit warning or the dialog notify no one, and neither do dealCallbackSucState or
        // resetUI.
        if (onViewPointFragmentListener != null) {
            onViewPointFragmentListener.onViewPointExit();
            this.onViewPointFragmentListener = null;
        }
    }

    private void stopViewpoint() {
        // Resets the speed to 1 and the mode to outdoor and clears the UI. Then, if a request
        // manager is present, it hides the warning text, cancels the viewpoint and sends the
        // outdoor mode.
        mSpeed = 1f;
        isIndoorMode = false;
        resetUI();
        if (mRequestManager != null) {
            mRequestManager.hideVisualWarningInfoText();
            mRequestManager.cancelViewPoint();
            mRequestManager.setViewPointModeEnable(isIndoorMode);

        }
    }

    private void resetUI() {
        // Returns once the views have been unbound.
        if (seekBar == null) {
            return;
        }
        IxtetoLog.d("Test", "resetUI====== ");
        seekBar.setVisibility(View.GONE);
        mHandler.removeCallbacks(runnable);
        if (mViewPointView != null) {
            mViewPointView.resetState();
        }
        if (mFlyDirectionView != null) {
            mFlyDirectionView.resetState();
        }
        viewpointRightView.setStartState(false);
        // The host is told of a reset only if a flight was running, so this check must come before
        // the state becomes STOP.
        if (onViewPointFragmentListener != null) {
            if (isViewPointRunning()) {
                onViewPointFragmentListener.onViewPointReset();
            }
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismissDialog();
        }
        viewPointState = ViewPointState.STOP;
        tvStart.setVisibility(View.GONE);


        setVisualViewVisible(View.GONE);
        // Runs after the state becomes STOP, so the right panel is shown again.
        showControlView();
        SharedPreferencesStore.saveBoolean("setting_config", "sp_visual_view_point", false);
    }

    private void showControlView() {
        // The right panel is never shown while a flight is running.
        if (rlContinerView != null && viewPointState != ViewPointState.RUNNING) {
            rlContinerView.setVisibility(View.VISIBLE);
        }
    }


    private void showViewPointGuidanceView(RemoteControllerCommandStickMode mode) {
        MissionGuidancePopWindow popWindow = new MissionGuidancePopWindow(ModuleType.VIEWPOINT, getContext(), mode);
        // The window is shown only while the fragment has a view, but its listener is set either
        // way; the listener's callback shows the control panel.
        if (getView() != null) {
            popWindow.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, 0);
        }
        popWindow.setOnMissionGuidanceListener(() -> showControlView());
    }


    private void showOpenObstacleDialog() {
        if (obstacleDialog != null && obstacleDialog.isShowing()) {
            return;
        }
        obstacleDialog = new NotificationDialog(getContext());
        obstacleDialog.setContent(ResourcesUtils.getString(R.string.visual_close_obstacle_tips));
        // Cancel resets the slider from the stored settings. Confirm turns on whichever of system
        // and horizontal avoidance is off and closes the dialog; nothing is sent if no settings
        // data is returned.
        obstacleDialog.setCancelClickListener(R.string.cancel_upper, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                obstacleDialog.dismissDialog();
                updateTrackingSlidingState();
            }
        });

        obstacleDialog.setOkClickListener(R.string.confirm_upper, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisualSettingInfoData visualSettingInfoData = mRequestManager.getVisualSetting();
                if (visualSettingInfoData != null) {
                    if (!visualSettingInfoData.isAvoidanceSystemEnable()) {
                        mRequestManager.setSystemObstacleAvoidance(true);
                    }
                    if (!visualSettingInfoData.isAvoidInHorizontal()) {
                        mRequestManager.setObstacleAvoidance(true);
                    }
                }
                obstacleDialog.dismissDialog();
            }
        });

        obstacleDialog.show();
    }

    /**
     * Host callbacks. This fragment calls onViewPointStart from dealCallbackSucState,
     * onViewPointReset from resetUI and onVisualMainFlyMode, and onViewPointExit from
     * exitViewpointFragment.
     */
    public interface OnViewPointFragmentListener {
        void onViewPointExit();

        void onSwitchInterceptState(InterceptState interruptStatus, WindowStatus windowStatus);

        void onViewPointReset();

        void onViewPointStart();
    }

}
