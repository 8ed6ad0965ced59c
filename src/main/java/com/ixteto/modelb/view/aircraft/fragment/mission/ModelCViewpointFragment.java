/*
 * Runs a viewpoint (point-to-fly) mission from an overlay on the live video. A tap on the video is
 * turned into fractions of the codec view size and sent to the request manager. The request
 * manager answers through the ViewpointUi callbacks: target-area updates, warnings and start and
 * pause results. These callbacks move viewPointState from UNKNOWN to IDLE (after a tap) to RUNNING
 * (after confirmation), and resetUI returns it to UNKNOWN. Exit paths (stop, disconnect, go-home,
 * some warnings) all go through exitViewpointFragment, which cancels the mission and tells the
 * host listener once.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.ixteto.modelb.view.aircraft.widget.mission.MissionGuidancePopWindow;
import com.ixteto.modelb.view.aircraft.widget.visual.FlyDirectionView;
import com.ixteto.modelb.view.aircraft.widget.visual.ModelCViewPointView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualMainFlyMode;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TrackingUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * mRequestManager comes from the base fragment and is used for every command. The callback methods
 * below are how the presenter reports back, and each one changes the overlay, the state or both.
 */
public class ModelCViewpointFragment extends CodecBaseFragment<CodecPresenter.ViewpointRequest> implements CodecPresenter.ViewpointUi {


    @BindView(R.id.id_start_tv)
    IxtetoTextView startTv;

    /**
     * Decides which area updates are acted on. A tap moves it from UNKNOWN to IDLE, and
     * dealCallbackSucState moves it to RUNNING. While it is STOP, area updates are ignored.
     */
    private ViewPointState viewPointState = ViewPointState.UNKNOWN;

    /**
     * While this is DISCONNECT, taps are rejected with a toast. onResume sets NORMAL for any known
     * product type, but connect sets it only for EVO_2.
     */
    private ConnectState connectState = ConnectState.DISCONNECT;

    /**
     * Holds the last mode reported by onVisualMainFlyMode; resetUI clears it to null.
     */
    private VisualMainFlyMode visualMainFlyMode;

    @BindView(R.id.view_point_view)
    ModelCViewPointView mViewPointView;

    @BindView(R.id.tap_fly_view)
    FlyDirectionView mFlyDirectionView;

    @BindView(R.id.id_seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.id_seekbar_value_tv)
    TextView curSpeedTv;
    @BindView(R.id.id_seekbar_start_tv)
    TextView minSpeedTv;
    @BindView(R.id.id_seekbar_end_tv)
    TextView maxSpeedTv;

    /**
     * Written only by onUpdateGps and read only by updateSeekBar, which uses it to choose indoor
     * or outdoor speed limits.
     */
    private int gpsCount;
    /**
     * Sent through setViewPointModeEnable when a run starts. It is true while five or fewer
     * satellites are seen.
     */
    private boolean isIndoorMode = true;
    /**
     * min and max are the slider bounds in display units. Slider progress runs from 0 to max -
     * min, so the chosen speed is min + progress.
     */
    private int max;
    private int min;
    /**
     * Speed in display units; it is converted with getSpeedmps before it is sent to the aircraft.
     */
    private int mSpeed = 1;
    /**
     * Kept so that showExitDialog never stacks a second dialog and resetUI can dismiss an open
     * one.
     */
    private NotificationDialog exitDialog;

    /**
     * Set back to null after onViewPointExit, so each registered host hears about an exit at most
     * once.
     */
    private OnViewPointFragmentListener onViewPointFragmentListener;

    public boolean isViewPointRunning() {
        return viewPointState == ViewPointState.RUNNING;
    }

    /**
     * Last tap as a fraction of the codec view. For example, a tap at x=960 in a 1920-wide view
     * gives 0.5.
     */
    private float xPoint;
    private float yPoint;
    /**
     * Refreshed by onCodecViewSizeChanged. These are the divisors used to turn tap positions into
     * fractions.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * True only between onCreateView and the next onResume, so the guidance, enter() and slider
     * setup run once per created view.
     */
    private boolean createViewFlag;


    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvPause)
    TextView tvPause;
    @BindView(R.id.rl_pause)
    View rl_pause;

    /**
     * Stops repeated pause warnings from changing the pause button again.
     */
    private AtomicBoolean pauseAtomic = new AtomicBoolean(false);
    /**
     * Set when the flight mode first counts as going home, so the exit runs once per go-home
     * period.
     */
    private AtomicBoolean disArmAtomic = new AtomicBoolean(false);
    /**
     * Flips on each valid stop warning, so only every other consecutive valid warning schedules a
     * stop and shows a toast.
     */
    private AtomicBoolean aBoolenAtomic = new AtomicBoolean(false);


    /**
     * The speed panel is shown only in RUNNING (dealCallbackSucState) and hidden by resetUI.
     */
    @BindView(R.id.id_view_point_speed_view)
    View speedView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modelc_view_point, container, false);
        // Views must be bound before initView and setListener touch them.
        ButterKnife.bind(this, view);
        initView();
        setListener();
        createViewFlag = true;
        return view;
    }

    private void initView() {
        // The start button stays hidden until an IDLE target lies inside the frame (see
        // updateCurrentArea).
        startTv.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the codec size, because the video area may have changed while the fragment was
        // paused.
        onCodecViewSizeChanged();
        connectState = mRequestManager.getIxtetoProductType() != IxtetoProductType.UNKNOWN ? ConnectState.NORMAL : ConnectState.DISCONNECT;
        // Runs only on the first resume after the view was created: optional guidance, entering
        // the mode and setting the slider limits.
        if (createViewFlag) {
            if (!SharedPreferencesStore.getBoolean("setting_config", "sp_view_point_guidance_do_not_show", false)) {
                // 显示手势引导页面
                showViewPointGuidanceView(mRequestManager.getRemoteStickMode());
            }
            mRequestManager.enter();
            updateSeekBar();
            createViewFlag = false;
        }
        // If the saved flag says a viewpoint run was shown, the RUNNING overlay is restored.
        // dealCallbackSucState ignores this while the state is UNKNOWN.
        if(mRequestManager.getRCMatchingState().isAllDeviceMatching()){
            if (SharedPreferencesStore.getBoolean("setting_config", "sp_visual_view_point", false)){
                dealCallbackSucState();
            }
        }
    }


    /**
     * The popup is shown centred on the root view only when the fragment has a view. Its listener
     * is set either way and calls the empty showControlView.
     */
    private void showViewPointGuidanceView(RemoteControllerCommandStickMode stickMode) {
        MissionGuidancePopWindow missionGuidancePopWindow = new MissionGuidancePopWindow(ModuleType.VIEWPOINT, getContext(), stickMode);
        if (getView() != null) {
            missionGuidancePopWindow.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, 0);
        }
        missionGuidancePopWindow.setOnMissionGuidanceListener(this::showControlView);
    }

    @OnClick(R.id.id_start_tv)
    void dealAircraftStart() {
        if (!mRequestManager.isTakeOff()) {
            showToast(ResourcesUtils.getString(R.string.visual_not_take_off), ToastBeanIcon.ICON_WARN);
            return;
        }

        if (mRequestManager.getBatteryWarning() == BatteryWarning.CRITICAL) {
            if(mRequestManager.getFlyMode() == FlyMode.LANDING) {
                showToast(ResourcesUtils.getString(R.string.visual_landing_no_execute), ToastBeanIcon.ICON_WARN);
            } else {
                showToast(ResourcesUtils.getString(R.string.visual_aircraft_low_battery), ToastBeanIcon.ICON_WARN);
            }
            resetUI();
            return;
        }
        if (mRequestManager.isGoingHome()) {
            showToast(ResourcesUtils.getString(R.string.go_home_can_not_operate), ToastBeanIcon.ICON_WARN);
            return;
        }

        executeTask();
    }


    /**
     * 开始执行模式.
     */
    private void executeTask() {
        mRequestManager.pauseVisualTask(false);
        mRequestManager.setViewPointModeEnable(this.isIndoorMode);
        mRequestManager.setViewPointSpeed(((float) TransformUtils.getSpeedmps(mSpeed)));
        mRequestManager.startPrepare();
    }


    /**
     * 设置暂停视图的show、hide
     */
    private void setVisualViewVisible(int visibility) {
        rl_pause.setVisibility(visibility);
    }

    private void setListener() {
        mViewPointView.setViewPointListener(new ModelCViewPointView.ViewPointListener() {
            @Override
            public void onPointClick(float xPoint, float yPoint, float targetValueX, float targetValueY, float targetValueZ) {
                if (connectState == ConnectState.DISCONNECT) {
                    showToast(ResourcesUtils.getString(R.string.visual_disconnect), ToastBeanIcon.ICON_WARN);
                    return;
                }
                if (mRequestManager != null) {
                    //点击坐标转换为相对画面的比例。
                    ModelCViewpointFragment.this.xPoint = xPoint / screenWidth;
                    ModelCViewpointFragment.this.yPoint = yPoint / screenHeight;
                    mRequestManager.startViewPointCoord(ModelCViewpointFragment.this.xPoint, ModelCViewpointFragment.this.yPoint);
                }
                if (viewPointState == ViewPointState.RUNNING) { //运行中不改变状态,忽略.
                    return;
                }
                // A new target that is not yet confirmed; updateViewPointArea only acts on data
                // after this point.
                viewPointState = ViewPointState.IDLE;
            }

            @Override
            public void onPointInvalidArea() {
                showToast(ResourcesUtils.getString(R.string.view_point_invalid_area), ToastBeanIcon.ICON_WARN);
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the final value of a drag is sent to the aircraft. onProgressChanged just
                // tracks it locally.
                mRequestManager.setViewPointSpeed(((float) TransformUtils.getSpeedmps(mSpeed)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is an offset from min. For example, with min 1 and progress 4 the label
                // and mSpeed become 5.
                curSpeedTv.setText((min + progress) + TransformUtils.getSpeedUnitStrEn());
                mSpeed = min + progress;
            }
        });

        tvPause.setOnClickListener(v->{
            // The action is chosen from the button's current text. The text changes only when
            // updatePauseState runs after the result or a warning comes back.
            if(tvPause.getText().equals(ResourcesUtils.getString(R.string.upper_pause))) {
                mRequestManager.pauseVisualTask(true);
            } else {
                mRequestManager.pauseVisualTask(false);
            }
        });

        // The pause panel starts hidden and is shown by dealCallbackSucState.
        setVisualViewVisible(View.GONE);
    }

    /**
     * The button text set here is what the pause click handler and dealPauseViewpoint read back as
     * the current pause state.
     */
    private void updatePauseState(boolean paused) {

        if(paused) {
            tvPause.setBackgroundResource(R.drawable.shape_green_bg);
            tvPause.setTextColor(ResourcesUtils.getColor(R.color.white));
            tvPause.setText(ResourcesUtils.getString(R.string.upper_continue));
        }else {
            tvPause.setBackgroundResource(R.drawable.shape_yellow_bg);
            tvPause.setTextColor(ResourcesUtils.getColor(R.color.black));
            tvPause.setText(ResourcesUtils.getString(R.string.upper_pause));
        }

        if (mFlyDirectionView != null) {
            mFlyDirectionView.setPaused(paused);
        }
    }


    /**
     * Returns early if a dialog is already showing. Confirming exits the mission, then closes the
     * dialog and shows a success toast.
     */
    private void showExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        exitDialog = new NotificationDialog(getContext());
        exitDialog.setContent(ResourcesUtils.getString(R.string.visual_exit_view_point_tips));
        exitDialog.setCancelClickListener(R.string.cancel, (v) -> {
            exitDialog.dismissDialog();
        });
        exitDialog.setOkClickListener(R.string.exit, (v) -> {
            exitViewpointFragment();
            exitDialog.dismissDialog();
            showToast(ResourcesUtils.getString(R.string.visual_exit_viewpoint_success), ToastBeanIcon.ICON_SUCCESS);
        });
        exitDialog.show();
    }

    @Override
    public void connect(IxtetoProductType type) {
        // Only EVO_2 counts as connected, but enter() is sent for any type.
        connectState = type == IxtetoProductType.EVO_2 ? ConnectState.NORMAL : ConnectState.DISCONNECT;
        mRequestManager.enter();
    }

    @Override
    public void disconnect() {
        resetUI();
        connectState = ConnectState.DISCONNECT;
        // Re-arms the one-shot low and critical battery toasts for the next session.
        TrackingUtils.isShowAircraftLowBatteryViewpoint = true;
        TrackingUtils.isShowAircraftCriticalBatteryViewpoint = true;
        exitViewpointFragment();
    }

    @Override
    public void notifyGimbalAngle(float angle) {

    }

    @Override
    public void updateSkylinePosition(SkylinePositionData positionData) {

    }

    @Override
    public void onCodecViewSizeChanged() {
        screenWidth = mRequestManager.getCodecViewWidth();
        screenHeight = mRequestManager.getCodecViewHeight();
        updateViewpointViewSize(screenWidth, screenHeight);
    }

    private void updateViewpointViewSize(int screenWidth, int screenHeight) {
        // The cast needs the overlay views' parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewPointView.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;
        mViewPointView.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mFlyDirectionView.getLayoutParams();
        params1.width = screenWidth;
        params1.height = screenHeight;
        mFlyDirectionView.setLayoutParams(params1);

        mFlyDirectionView.setVisibility(View.VISIBLE);
        mViewPointView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVisualWarningUpdate(VisualWarningInfo data) {
        // Most cases act only when the warning is valid. They fall into three groups: leave the
        // mode (reboot, exit button, ATTI mode), reset to UNKNOWN (safe space, exit or stop,
        // exception), or give a hint toast (the round-obstacle cases).
        switch (data.getWarnState()) {
            case VISUAL_NEED_REBOOT:
                if (data.isValid()) {
                    showVisualTips(data.isValid(), ResourcesUtils.getString(R.string.visual_needs_reboot));
                    exitViewpointFragment();
                }
                break;
            case PAUSE_VISUAL_TASK:
                dealPauseViewpoint(data);
                break;
            case MOVE_SAFE_SPACE_TRY_AGAIN:
                if (data.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.visual_warning_55), ToastBeanIcon.ICON_WARN);
                    resetUI();
                }
                break;
            case VISUAL_EXIT_BUTTON:
                if (data.isValid()) {
                    exitViewpointFragment();
                }
                break;
            case UNABLE_PASSING_ROUND_AND_LOCK:
                //等待一段时间再结束
                dealStopViewpoint(data.isValid());
                break;
            case EXIT_VISUAL_TASK:
            case VISUAL_STOP_VIEW_POINT:
                if (data.isValid()) {
                    showVisualTips(data.isValid(), ResourcesUtils.getString(R.string.visual_warning_40_view_point));
                    resetUI();
                }
                break;
            case PASSING_ROUND:
                showVisualTips(data.isValid(), ResourcesUtils.getString(R.string.tracking_warning_27));
                break;
            case UP_ROUND:
                showVisualTips(data.isValid(), ResourcesUtils.getString(R.string.tracking_warning_41));
                break;
            case LEFT_ROUND:
                showVisualTips(data.isValid(), ResourcesUtils.getString(R.string.tracking_warning_42));
                break;
            case RIGHT_ROUND:
                showVisualTips(data.isValid(), ResourcesUtils.getString(R.string.tracking_warning_43));
                break;
            case VISUAL_ATTI_MODE:
                if (data.isValid()) {
                    showVisualTips(data.isValid(), ResourcesUtils.getString(R.string.visual_warning_77));
                    exitViewpointFragment();
                }
                break;
            case VISUAL_VIEWPOINT_EXCEPTION:
                if (data.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.visual_warning_79_viewpoint), ToastBeanIcon.ICON_WARN);
                    resetUI();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Invalid warnings are ignored. The stop is delayed by 500 ms and is scheduled only if the run
     * was RUNNING when the warning came; the toast is shown in any case.
     */
    private void dealStopViewpoint(boolean isValid) {
        if (isValid) {
            if (aBoolenAtomic.compareAndSet(false, true)) {
                if (viewPointState == ViewPointState.RUNNING) {
                    ThreadUtils.postDelayedOnUiThread(() -> {
                        stopViewpoint();
                    }, 500);
                }
                showToast(ResourcesUtils.getString(R.string.tracking_warning_28_viewpoint), ToastBeanIcon.ICON_WARN);
            } else {
                aBoolenAtomic.set(false);
            }
        }
    }

    /**
     * 处理飞控的暂停.
     * 防止重复消息显示.
     */
    private void dealPauseViewpoint(VisualWarningInfo data) {
        if (data.isValid()) {
            if (pauseAtomic.compareAndSet(false, true)) {
                if (tvPause.getText().equals(ResourcesUtils.getString(R.string.upper_pause))) {
                    updatePauseState(true);
                } else {
                    pauseAtomic.set(false);
                }
            }
        } else {
            if (pauseAtomic.compareAndSet(true, false)) {
                updatePauseState(false);
            }
        }
        showVisualTips(data.isValid(), ResourcesUtils.getString(R.string.visual_warning_39_view_point));
    }

    /**
     * Does nothing when isShow is false; this lets callers pass isValid straight in.
     */
    private void showVisualTips(boolean isShow, String content) {
        if (isShow) {
            showToast(content, ToastBeanIcon.ICON_WARN);
        }
    }

    @Override
    public void onBatteryWarning(EvoBatteryInfo data) {
        // A shutdown notice exits the mission, whatever the warning level.
        if (data.isShutdownNotifyOpened()) {
            exitViewpointFragment();
        }
        switch (data.getBatteryWarning()) {
            case CRITICAL:
                // The critical toast and reset happen once, until disconnect sets the flag back to
                // true.
                if (TrackingUtils.isShowAircraftCriticalBatteryViewpoint) {
                    showToast(getResources().getString(R.string.tracking_battery_critical), ToastBeanIcon.ICON_WARN);
                    resetUI();
                    TrackingUtils.isShowAircraftCriticalBatteryViewpoint = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpdateGps(int count) {
        gpsCount = count;
    }

    @Override
    public void setObstacleAvoidanceResult(boolean data) {

    }

    @Override
    public void setSystemObstacleAvoidanceResult(boolean data) {

    }

    /**
     * A rejected coordinate returns to UNKNOWN, so the user must tap again.
     */
    @Override
    public void onSetViewpointCoordResult(boolean success, float angle, IxtetoError ixtetoError) {
        if (!success) {
            resetUI();
        }
    }


    /**
     * Every branch starts the slider at 1. For example, with 8 satellites and a horizontal speed
     * of 3.7 the range is 1..3, because intValue truncates; with a null speed or one above 5 it is
     * 1..10.
     */
    private void updateSeekBar() {
        if (gpsCount <= 5) {
            // 如果GPS星数不超过5颗则进入室内模式.
            isIndoorMode = true;
            setRange(1, 2);
            setProcess(1);
        } else {
            if (mRequestManager.getHorizontalSpeed() != null && mRequestManager.getHorizontalSpeed() <= 5.0f) {
                setRange(1, mRequestManager.getHorizontalSpeed().intValue());
                setProcess(1);
            } else {
                setRange(1, 10);
                setProcess(1);
            }
            isIndoorMode = false;
        }
    }


    /**
     * 设置滚动刻度范围
     *
     * @param minSpeed 最小刻度
     * @param maxSpeed 最大刻度
     */
    private void setRange(int minSpeed, int maxSpeed) {
        min = TransformUtils.getSpeedInt(minSpeed);
        max = TransformUtils.getSpeedInt(maxSpeed);
        mSeekBar.setMax(max - min);
        //初始化速度设置的显示内容
        minSpeedTv.setText("" + min);
        maxSpeedTv.setText("" + max);
    }

    /**
     * 设置滚动刻度的进度
     *
     * @param curSpeed 当前刻度
     */
    private void setProcess(int curSpeed) {
        mSpeed = TransformUtils.getSpeedInt(curSpeed);
        curSpeedTv.setText(mSpeed + TransformUtils.getSpeedUnitStrEn());
        mSeekBar.setProgress(mSpeed - min);
    }

    @Override
    public void setViewPointStartResult(boolean success, IxtetoError ixtetoError) {
        if (success) {
            dealCallbackSucState();
        }
    }

    @Override
    public void setViewPointModeEnableResult(boolean success, float angle, IxtetoError ixtetoError) {

    }

    @Override
    public void updateViewPointArea(ViewPointTargetArea data) {
        if (viewPointState == ViewPointState.STOP) {
            return;
        }

        if (viewPointState == ViewPointState.UNKNOWN) {
            mRequestManager.setVisualResolution();
            drawLine(data);
            return;
        }
        //pointFlyOnGoing为0时重置界面,为1时进入运行状态
        if (data.pointFlyOnGoing == 0 && viewPointState != ViewPointState.IDLE) {
            resetUI();
            return;
        }
        if (data.pointFlyOnGoing == 1 && viewPointState != ViewPointState.RUNNING) {
            dealCallbackSucState();
        }


        // Both ratios at or below zero mean there is no target to draw, so the lines and marker
        // are left as they are.
        if (data.xRatio <= 0f && data.yRatio <= 0f ) {
            return;
        }

        updateCurrentArea(data);

    }

    private void drawLine(ViewPointTargetArea data) {
        mViewPointView.updateLine(data.topLine, data.horizonLine, data.bottomLine);
    }

    private void updateCurrentArea(ViewPointTargetArea data) {
        // The start button appears only in IDLE, when the target lies inside 0..1 on both axes and
        // the button is not already visible. The host is told, and the slider limits are
        // recalculated from the current GPS count and speed.
        if(mViewPointView != null) {
            if (tvStart.getVisibility() != View.GONE) {
                tvStart.setVisibility(View.GONE);
            }
            mViewPointView.updateViewpointCoordLocation(data.xRatio, data.yRatio);
            if (viewPointState == ViewPointState.IDLE) {
                if (data.xRatio >= 0f && data.xRatio <= 1f &&
                    data.yRatio >= 0f && data.yRatio <= 1f) {
                        if (startTv.getVisibility() != View.VISIBLE) {
                            startTv.setVisibility(View.VISIBLE);
                            if (onViewPointFragmentListener != null) {
                                onViewPointFragmentListener.onViewPointStart();
                            }
                            // The state is checked again after the host callback, before the
                            // slider is recalculated.
                            if (viewPointState == ViewPointState.RUNNING) {
                                return;
                            }
                            updateSeekBar();
                        }
                }
            }
            mViewPointView.updateLine(data.topLine, data.horizonLine, data.bottomLine);
            if (mFlyDirectionView != null && viewPointState == ViewPointState.RUNNING) {
                // The arrow's end point is the target position moved down by a quarter of the
                // start label's height. setReceiveData is called only once per run.
                mFlyDirectionView.setEndCoordinate(mViewPointView.getDrawX(), mViewPointView.getDrawY() + tvStart.getHeight() / 4);
                if (!mFlyDirectionView.isReceiveData()) {
                    mFlyDirectionView.setReceiveData();
                }
            }
        }
    }

    @Override
    public void onEvoFlyControllerInfoUpdate(EvoFlyControllerInfo data) {
        // Exits once when the flight mode counts as going home. The flag clears when the mode
        // leaves going home.
        FlyControllerStatus status = data.getFlyControllerStatus();
        if (status != null) {
            if (TrackingUtils.isTrackingGoHomeForModelc(status.getFlyMode())) {
                if (disArmAtomic.compareAndSet(false, true)) {
                    exitViewpointFragment();
                }
            } else {
                disArmAtomic.set(false);
            }
        }
    }

    @Override
    public void setPauseViewpointResult(boolean success, boolean isPause) {
        // Failed pause or resume requests leave the button as it was.
        if (success) {
            if (isPause) {
                updatePauseState(true);
            } else {
                updatePauseState(false);
            }
        }
    }

    @Override
    public void onVisualMainFlyMode(VisualMainFlyMode data) {
        visualMainFlyMode = data;
        // Acted on only while all devices are matched. Point-fly mode confirms RUNNING; any other
        // mode resets the UI and tells the host.
        if (mRequestManager.getRCMatchingState().isAllDeviceMatching()) {
            if (visualMainFlyMode.isPointFlyMode()) {
                dealCallbackSucState();
            } else {
                resetUI();
                if (onViewPointFragmentListener != null) {
                    onViewPointFragmentListener.onViewPointReset();
                }
            }
        }
    }


    @Override
    public void viewPointEnterResult(Boolean success, Object oj) {
        // On failure the host is told to exit and is dropped, so later callbacks do not reach it.
        if (!success) {
            showToast(getResources().getString(R.string.viewpoint_enter_fail), ToastBeanIcon.ICON_WARN);
            if(onViewPointFragmentListener != null) {
                onViewPointFragmentListener.onViewPointExit();
                onViewPointFragmentListener = null;
            }
        } else {
            if (onViewPointFragmentListener != null) {
                onViewPointFragmentListener.onViewPointEnter();
            }
        }
    }

    @Override
    public void viewPointExitResult(Boolean success, Object oj) {

    }

    @Override
    public void cameraConnect(CameraProduct product) {
    }

    @Override
    public void cameraDisconnect() {
    }

    @Override
    public void receiveNotification(NotificationType type, Object oj) {
        switch (type) {
            // Both layouts resize the overlays and restart them with the same 625L value. The
            // pause panel is shown during a run only in full-camera layout.
            case AIRCRAFT_ACTIVITY_FULL_CAMERA:
                onCodecViewSizeChanged();
                if (viewPointState == ViewPointState.RUNNING) {
                    setVisualViewVisible(View.VISIBLE);
                }
                mViewPointView.restart(625L);
                mFlyDirectionView.restart(625L);
                break;
            case AIRCRAFT_ACTIVITY_FULL_MAP:
                onCodecViewSizeChanged();
                if (viewPointState == ViewPointState.RUNNING) {
                    setVisualViewVisible(View.GONE);
                }
                mViewPointView.restart(625L);
                mFlyDirectionView.restart(625L);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRemoteButtonUpdate(RemoteControllerNavigateButtonEvent data) {
    }

    @Override
    public void onStop() {
        // Leaving the screen always cancels the mission and releases the host listener.
        super.onStop();
        exitViewpointFragment();
    }

    /**
     * Stops first and then notifies the host. It does not reset the overlay state itself.
     */
    public void exitViewpointFragment() {
        stopViewpoint();
        if (onViewPointFragmentListener != null) {
            onViewPointFragmentListener.onViewPointExit();
            onViewPointFragmentListener = null;
        }
    }

    private void stopViewpoint() {
        // Set to false before it is sent, so the mode is switched off together with the cancel.
        isIndoorMode = false;
        if (mRequestManager != null) {
            mRequestManager.hideVisualWarningInfoText();
            mRequestManager.cancelViewPoint();
            mRequestManager.setViewPointModeEnable(isIndoorMode);
        }
    }

    @Override
    public void onDetach() {
        // The request manager exits before the base class detaches.
        if (mRequestManager != null) {
            mRequestManager.exit();
        }
        super.onDetach();
    }


    enum ConnectState {
        NORMAL,
        DISCONNECT,
    }

    /**
     * Returns to UNKNOWN, hides the start button, speed panel and pause panel, and restores the
     * indoor mode and speed 1. It also clears the saved flag so that onResume does not restore a
     * RUNNING overlay.
     */
    private void resetUI() {
        viewPointState = ViewPointState.UNKNOWN;
        speedView.setVisibility(View.GONE);
        if (mViewPointView != null) {
            mViewPointView.resetState();
        }
        if (mFlyDirectionView != null) {
            mFlyDirectionView.resetState();
        }
        startTv.setVisibility(View.GONE);
        if (onViewPointFragmentListener != null) {
            onViewPointFragmentListener.onViewPointReset();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismissDialog();
        }
        visualMainFlyMode = null;
        isIndoorMode = true;
        mSpeed = 1;
        tvStart.setVisibility(View.GONE);
        setVisualViewVisible(View.GONE);
        //重置viewpoint显示状态
        SharedPreferencesStore.saveBoolean("setting_config", "sp_visual_view_point", false);
    }


    private void showControlView() {
    }

    /**
     * 状态为UNKNOWN时不进入运行状态.
     */
    private void dealCallbackSucState() {
        if (viewPointState == ViewPointState.UNKNOWN) {
            return;
        }
        viewPointState = ViewPointState.RUNNING;
        setVisualViewVisible(View.VISIBLE);
        startTv.setVisibility(View.GONE);
        speedView.setVisibility(View.VISIBLE);
    }


    public void setOnViewPointFragmentListener(OnViewPointFragmentListener onViewPointFragmentListener) {
        this.onViewPointFragmentListener = onViewPointFragmentListener;
    }

    /**
     * Host callbacks: start when a valid target first appears in IDLE, enter after a successful
     * enter, exit on a stop or a failed enter, and reset from resetUI or a non-point mode.
     */
    public interface OnViewPointFragmentListener {
        void onViewPointStart();

        void onViewPointEnter();

        void onViewPointExit();

        void onViewPointReset();

        void onSwitchInterceptState(InterceptState interceptState, WindowStatus windowStatus);
    }


    /**
     * The order of transitions is UNKNOWN, then IDLE, then RUNNING; any reset returns to UNKNOWN.
     */
    enum ViewPointState {
        UNKNOWN,
        IDLE,
        RUNNING,
        STOP,
    }

}
