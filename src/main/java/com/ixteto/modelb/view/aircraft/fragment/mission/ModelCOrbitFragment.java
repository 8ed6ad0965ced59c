/*
 * Runs a visual orbit mission screen over the live video. The user drags a box on the video to
 * pick a target, and the box is sent to the presenter as a tracking goal area. Real-time orbit
 * info and fly-mode updates move a local OrbitState through idle, detection, calculating, running
 * and paused. Each state change swaps which buttons, tips and parameter tabs are shown. The four
 * parameter tabs share one container and open one editor at a time; each edit sends height,
 * radius, direction and speed together through setParams. The presenter is told to enter on the
 * first resume and on camera connect, and to exit on leaving unless the aircraft is in a go-home
 * mode.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.FlyControllerManager2;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.engine.CommandInfoInternal;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.visual.TargetArea;
import com.ixteto.common.camera.visual.TrackTargetArea;
import com.ixteto.common.camera.visual.TrackingGoalArea;
import com.ixteto.common.camera.visual.TrackingState;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.OrbitModeState;
import com.ixteto.common.flycontroller.VisualTrackState;
import com.ixteto.common.flycontroller.visual.VisualSettingInfo;
import com.ixteto.common.mission.evo2.Evo2VisualOrbitRealTimeInfo;
import com.ixteto.common.mission.evo2.OrbitExecuteState;
import com.ixteto.common.mission.evo2.RotateDirect;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.util.ObjectAnimatorUtils;
import com.ixteto.modelb.view.aircraft.fragment.mission.bean.OrbitState;
import com.ixteto.modelb.view.aircraft.widget.mission.OrbitParamDirectionView;
import com.ixteto.modelb.view.aircraft.widget.mission.OrbitParamHeightView2;
import com.ixteto.modelb.view.aircraft.widget.mission.OrbitParamSpeedView;
import com.ixteto.modelb.view.aircraft.widget.mission.OrbitView;
import com.ixteto.modelb.view.aircraft.widget.visual.DynamicTrackView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackTargetView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackingGuideView;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the presenter's UI callback and as the click listener for the four parameter tabs;
 * the start, pause, stop and reset buttons use their own lambdas instead.
 */
public class ModelCOrbitFragment extends CodecBaseFragment<CodecPresenter.ModelCOrbitRequest> implements CodecPresenter.ModelCOrbitUi , View.OnClickListener{
    private final String TAG = "ModelCOrbitFragment";
    @BindView(R.id.id_orbit_focus_view)
    OrbitView orbitView;
    @BindView(R.id.view_active_track)
    DynamicTrackView mDynamicTrackView;
    @BindView(R.id.view_auto_track)
    TrackTargetView modelCTrackView;
    @BindView(R.id.view_tracking_guide)
    TrackingGuideView trackingGuideView;

    /**
     * Size of the candidate target list last drawn by updateModelCTrack.
     */
    private int targetCount = 0;

    @BindView(R.id.id_orbit_pause_layout)
    View pauseLayout;
    @BindView(R.id.tvStart)
    TextView startTv;
    @BindView(R.id.id_orbit_stop_tv)
    TextView stopTv;
    @BindView(R.id.id_orbit_pause_tv)
    TextView pauseTv;

    @BindView(R.id.tvBottomTip)
    TextView tipTv;

    @BindView(R.id.id_bottom_tab_view)
    View tabView;
    @BindView(R.id.id_orbit_reset_tv)
    TextView resetTv;

    @BindView(R.id.id_orbit_height_tab)
    View heightTab;
    @BindView(R.id.id_orbit_radius_tab)
    View radiusTab;
    @BindView(R.id.id_orbit_direction_tab)
    View directionTab;
    @BindView(R.id.id_orbit_speed_tab)
    View speedTab;

    @BindView(R.id.id_orbit_container_view)
    FrameLayout paramContainer;

    @BindView(R.id.id_orbit_height_title_tv)
    TextView heightTitleTv;
    @BindView(R.id.id_orbit_radius_title_tv)
    TextView radiusTitleTv;
    @BindView(R.id.id_orbit_direction_title_tv)
    TextView directionTitleTv;
    @BindView(R.id.id_orbit_speed_title_tv)
    TextView speedTitleTv;

    @BindView(R.id.id_orbit_height_tv)
    TextView heightTv;
    @BindView(R.id.id_orbit_radius_tv)
    TextView radiusTv;
    @BindView(R.id.id_orbit_direction_tv)
    TextView directionTv;
    @BindView(R.id.id_orbit_speed_tv)
    TextView speedTv;

    /**
     * Optional host callback; every call site checks for null, so the fragment also works with no
     * listener set.
     */
    private OnModelcOrbitFragmentListener listener;
    /**
     * Set when the view is inflated and cleared on the next onResume, so the tracking guide and
     * the enter request run once per created view rather than on every resume.
     */
    private boolean createViewFlag;
    /**
     * True from runningUI (and so also from pauseUI) until resetUI;
     * onVisualWarningUpdate(VisualSettingInfo) reads it to decide whether an idle orbit mode
     * should close the screen.
     */
    private boolean isRunning = false;

    /**
     * maxRadius is the upper bound of the radius editor and also the starting maxHeight; minRadius
     * is its lower bound; minHeight and minSpeed are both editor bounds and the values resetUI
     * restores.
     */
    private static final int maxRadius = 500;
    private static final int minRadius = 5;
    private static final int minHeight = 0;
    private static final int minSpeed = 1;
    /**
     * Replaced by the fetched limit in showMaxHeight; maxSpeed is replaced by every real-time
     * update in refreshTabValue.
     */
    private int maxHeight = maxRadius;
    private int maxSpeed = 10;

    /**
     * height and radius hold the actual values reported by the aircraft and shown on the tabs,
     * while setHeight and setRadius hold the requested values sent in setParams; speed is used for
     * both.
     */
    private int height = 60;
    private int radius = 200;
    private int speed = minSpeed;
    private int setHeight = minHeight;
    private int setRadius = 0;
    private RotateDirect direction = RotateDirect.CLOCKWISE;

    private OrbitParamHeightView2 heightView;
    private OrbitParamHeightView2 radiusView;
    private OrbitParamDirectionView directionView;
    private OrbitParamSpeedView speedView;

    private String heightUnit;
    private String speedUnit;

    /**
     * Each state handler returns early when the state is already set, so repeated identical
     * updates do not redo the UI work.
     */
    private OrbitState orbitState = OrbitState.UNKNOWN;
    /**
     * Last mode seen by onFlyModeUpdate; it stays null until the first update, which the go-home
     * checks treat as not returning home.
     */
    private FlyMode flyMode;

    private AtomicBoolean disArmAtomic = new AtomicBoolean(false);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // EventBus registration is guarded because registering the same subscriber twice throws;
        // onDestroy unregisters it.
        View rootView = inflater.inflate(R.layout.fragment_modelc_orbit, container, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Views must be bound before initUI, because initUI sets listeners on them and resets
        // them.
        ButterKnife.bind(this, rootView);
        createViewFlag = true;
        initUI();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        IxtetoLog.d(TAG, "onResume " + createViewFlag);
        // Runs only on the first resume after onCreateView.
        if (createViewFlag) {
            startTrackingGuide();
            createViewFlag = false;
            mRequestManager.enter();
        }
        // Units and the maximum height are refreshed on every resume; the height limit comes back
        // later through showMaxHeight.
        heightUnit = TransformUtils.getHeightUnitStrEn();
        speedUnit = TransformUtils.getSpeedUnitStrEn();
        mRequestManager.fetchMaxHeight();
    }

    private void initUI() {
        heightTab.setOnClickListener(this);
        radiusTab.setOnClickListener(this);
        directionTab.setOnClickListener(this);
        speedTab.setOnClickListener(this);
        mDynamicTrackView.setTrackCallback(new DynamicTrackView.TrackCallback() {
            @Override
            public void onClickStart() {
            }

            @Override
            public void onDrawCompleted(float xRatio, float yRatio, float endXRatio, float endYRatio, int widthPixel, int heightPixel) {
                // A tap without a drag gives equal start and end ratios and is ignored; for
                // example, a drag from (0.2, 0.3) to (0.5, 0.6) gives a target area at (0.2, 0.3)
                // of size 0.3 by 0.3.
                if (xRatio != endXRatio || yRatio != endYRatio) {
                    // Without a known product type, a toast is shown and no target is sent.
                    if (mRequestManager.getApplicationState().getProductType() == IxtetoProductType.UNKNOWN
                            || mRequestManager.getApplicationState().getProductType() == null) {
                        PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.visual_disconnect), ToastBeanIcon.ICON_WARN);
                        return;
                    }
                    TargetArea targetArea = new TargetArea();
                    targetArea.xRatio = xRatio;
                    targetArea.yRatio = yRatio;
                    targetArea.widthRatio = endXRatio - xRatio;
                    targetArea.heightRatio = endYRatio - yRatio;
                    // The drawn area is not sent while the aircraft is calculating the path or
                    // already flying the orbit.
                    if(mRequestManager != null && mRequestManager.getApplicationState().getFlyMode() != FlyMode.FlightModeShotVideoFlying
                            && mRequestManager.getApplicationState().getFlyMode() != FlyMode.FlightModeShotVideoCalculating){
                        mRequestManager.setTrackingGoalArea(targetArea);
                    }
                }
            }

            @Override
            public void onFingerDown() {
                // The guide animation is removed as soon as the user touches the drawing view.
                stopTrackingGuide();
            }
        });

        startTv.setOnClickListener(view -> {
            mRequestManager.start(direction);
        });

        pauseTv.setOnClickListener(view -> {
            // The button's own label picks the command: the pause label sends pause, and any other
            // label (continue) sends resume. That is why every state handler that shows this
            // button also sets its label.
            if (pauseTv.getText().toString().equals(ResourcesUtils.getString(R.string.upper_pause))) {
                mRequestManager.pause();
            } else {
                mRequestManager.resume();
            }
        });
        stopTv.setOnClickListener(view -> mRequestManager.stopFlyMission());

        resetTv.setOnClickListener(view -> {
            mRequestManager.reset();
        });
        // Puts every view into the target-selection state before the first update arrives.
        resetUI();
    }

    private void startTrackingGuide() {
        trackingGuideView.setVisibility(View.VISIBLE);
        trackingGuideView.setMaxDrawCount(3);
        trackingGuideView.startDraw(500);
    }

    /**
     * The isShown check stops the guide only while it is actually on screen.
     */
    public void stopTrackingGuide() {
        if (trackingGuideView.isShown()){
            trackingGuideView.setVisibility(View.GONE);
            trackingGuideView.stopDraw();
        }
    }

    /**
     * Returns the screen to target selection. Start stays grey and unclickable until onReadyState
     * enables it, only the direction tab can be tapped, and the values show "--". The requested
     * values, the state and isRunning are cleared, but the chosen direction is kept.
     */
    private void resetUI() {
        hideParamView();
        if (listener != null) {
            listener.onInit();
        }
        mDynamicTrackView.clearForStop();
        mDynamicTrackView.setVisibility(View.VISIBLE);
        modelCTrackView.clearCanvas();
        orbitView.setVisibility(View.GONE);
        startTv.setVisibility(View.VISIBLE);
        startTv.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_gray_circle_bg));
        startTv.setClickable(false);
        pauseLayout.setVisibility(View.GONE);
        resetTv.setVisibility(View.GONE);
        tipTv.setVisibility(View.VISIBLE);
        tipTv.setText(R.string.modelc_orbit_init);
        ObjectAnimatorUtils.bottomIn(tipTv, 0);
        tabView.setVisibility(View.VISIBLE);
        ObjectAnimatorUtils.bottomIn(tabView, 0);
        heightTv.setText("--");
        radiusTv.setText("--");
        speedTv.setText("--");
        directionTv.setText(direction == RotateDirect.CLOCKWISE ? R.string.modelc_orbit_direction_clockwise : R.string.modelc_orbit_direction_anti_clockwise);
        heightTv.setTextColor(ResourcesUtils.getColor(R.color.white_65));
        heightTitleTv.setTextColor(ResourcesUtils.getColor(R.color.white_65));
        radiusTv.setTextColor(ResourcesUtils.getColor(R.color.white_65));
        radiusTitleTv.setTextColor(ResourcesUtils.getColor(R.color.white_65));
        speedTv.setTextColor(ResourcesUtils.getColor(R.color.white_65));
        speedTitleTv.setTextColor(ResourcesUtils.getColor(R.color.white_65));
        directionTv.setTextColor(ResourcesUtils.getColor(R.color.C7));
        directionTitleTv.setTextColor(ResourcesUtils.getColor(R.color.C7));
        heightTab.setClickable(false);
        radiusTab.setClickable(false);
        speedTab.setClickable(false);
        directionTab.setClickable(true);

        // UNKNOWN here lets onIdleState set IDLE afterwards, and lets any later state handler run
        // again.
        orbitState = OrbitState.UNKNOWN;
        setHeight = minHeight;
        setRadius = 0;
        speed = minSpeed;
        isRunning = false;
    }

    /**
     * Shows the controls used during flight: the start button is swapped for the pause layout, and
     * all four tabs are enabled and highlighted.
     */
    private void runningUI() {
        isRunning = true;
        if (listener != null) {
            listener.onStart();
        }
        startTv.setVisibility(View.GONE);
        pauseLayout.setVisibility(View.VISIBLE);
        pauseTv.setText(R.string.upper_pause);
        // The tip is hidden after a 2000 ms delay, so a tip just set by onOrbitFlyingState is seen
        // briefly.
        ThreadUtils.postDelayedOnUiThread(() -> tipTv.setVisibility(View.GONE), 2000);
        orbitView.setVisibility(View.GONE);
        heightTv.setTextColor(ResourcesUtils.getColor(R.color.C7));
        heightTitleTv.setTextColor(ResourcesUtils.getColor(R.color.C7));
        radiusTv.setTextColor(ResourcesUtils.getColor(R.color.C7));
        radiusTitleTv.setTextColor(ResourcesUtils.getColor(R.color.C7));
        speedTv.setTextColor(ResourcesUtils.getColor(R.color.C7));
        speedTitleTv.setTextColor(ResourcesUtils.getColor(R.color.C7));
        directionTv.setTextColor(ResourcesUtils.getColor(R.color.C7));
        directionTitleTv.setTextColor(ResourcesUtils.getColor(R.color.C7));
        heightTab.setClickable(true);
        radiusTab.setClickable(true);
        speedTab.setClickable(true);
        directionTab.setClickable(true);
    }

    /**
     * Reuses the running layout, then swaps the label to continue so the same button sends resume.
     */
    private void pauseUI() {
        runningUI();
        pauseTv.setText(R.string.upper_continue);
    }

    @Override
    public void onClick(View view) {
        // Tapping the selected tab closes its editor; tapping any other tab clears all highlights
        // and opens that tab's editor in the shared container.
        switch (view.getId()) {
            case R.id.id_orbit_height_tab:
                if (heightTab.isSelected()) {
                    hideParamView();
                } else {
                    resetTabUi();
                    heightTab.setSelected(true);
                    heightTab.setBackgroundResource(R.drawable.shape_blue_bg);
                    addHeightParamView();
                }
                break;
            case R.id.id_orbit_radius_tab:
                if (radiusTab.isSelected()) {
                    hideParamView();
                } else {
                    resetTabUi();
                    radiusTab.setSelected(true);
                    radiusTab.setBackgroundResource(R.drawable.shape_blue_bg);
                    addRadiusParamView();
                }
                break;
            case R.id.id_orbit_direction_tab:
                // Direction cannot be edited while the visual orbit module is flying the shot.
                if(mRequestManager.getApplicationState().getModuleType() == ModuleType.VISUAL_ORBIT
                   && mRequestManager.getApplicationState().getFlyMode() == FlyMode.FlightModeShotVideoFlying){
                    return;
                }
                if (directionTab.isSelected()) {
                    hideParamView();
                } else {
                    resetTabUi();
                    directionTab.setSelected(true);
                    directionTab.setBackgroundResource(R.drawable.shape_blue_bg);
                    addDirectionParamView();
                }
                break;
            case R.id.id_orbit_speed_tab:
                if (speedTab.isSelected()) {
                    hideParamView();
                } else {
                    resetTabUi();
                    speedTab.setSelected(true);
                    speedTab.setBackgroundResource(R.drawable.shape_blue_bg);
                    addSpeedParamView();
                }
                break;
            default:
        }
    }

    /**
     * Only clears the selection and highlight of all four tabs; the container content is handled
     * by the callers.
     */
    private void resetTabUi() {
        heightTab.setSelected(false);
        heightTab.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
        radiusTab.setSelected(false);
        radiusTab.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
        directionTab.setSelected(false);
        directionTab.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
        speedTab.setSelected(false);
        speedTab.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
    }

    /**
     * The editor is created once and reused. Its range is set again on each open, so a maxHeight
     * fetched later takes effect. A chosen value is converted with getHeightMps and sent at once.
     */
    private void addHeightParamView() {
        paramContainer.removeAllViews();
        paramContainer.setVisibility(View.VISIBLE);
        if (heightView == null) {
            heightView = new OrbitParamHeightView2(getContext());
            heightView.setOrbitParamItemClickListener(value -> {
                setHeight = TransformUtils.getHeightMps(value);
                setParams();
            });
        }
        paramContainer.addView(heightView);
        heightView.setRange(minHeight, maxHeight);
        heightView.setValue(setHeight);
    }

    /**
     * The radius uses the same editor type and the same getHeightMps conversion as height, limited
     * to 5 to 500.
     */
    private void addRadiusParamView() {
        paramContainer.removeAllViews();
        paramContainer.setVisibility(View.VISIBLE);
        if (radiusView == null) {
            radiusView = new OrbitParamHeightView2(getContext());
            radiusView.setOrbitParamItemClickListener(value -> {
                setRadius = TransformUtils.getHeightMps(value);
                setParams();
            });
        }
        paramContainer.addView(radiusView);
        radiusView.setRange(minRadius, maxRadius);
        radiusView.setValue(setRadius);
    }

    private void addDirectionParamView() {
        paramContainer.removeAllViews();
        paramContainer.setVisibility(View.VISIBLE);
        if (directionView == null) {
            directionView = new OrbitParamDirectionView(getContext());
            // The direction editor supplies both the flag and the label text; the new direction is
            // sent with the other current values.
            directionView.setOrbitParamDirectionListener((clockwise, directionStr) -> {
                direction = clockwise ? RotateDirect.CLOCKWISE : RotateDirect.COUNTERCLOCKWISE;
                directionTv.setText(directionStr);
                setParams();
            });
        }
        paramContainer.addView(directionView);
        directionView.setDirection(direction);
    }

    private void addSpeedParamView() {
        paramContainer.removeAllViews();
        paramContainer.setVisibility(View.VISIBLE);
        if (speedView == null) {
            speedView = new OrbitParamSpeedView(getContext());
            // changeValue is in the display unit and is shown as-is. The stored speed is the
            // converted value cast to int, so 3.7 is stored as 3.
            speedView.setOnProcessChangeListener(changeValue -> {
                speed = (int) TransformUtils.getSpeedmps(changeValue);
                speedTv.setText(changeValue + speedUnit);
                setParams();
            });
        }
        // The unit and range are applied on each open, so a unit change made while the editor was
        // closed shows up here; the range spans 1 to maxSpeed, both converted to the display unit.
        speedView.setUnit(speedUnit);
        paramContainer.addView(speedView);
        speedView.setRange(TransformUtils.getSpeedInt(1.0), TransformUtils.getSpeedInt(maxSpeed));
        speedView.setProcess(TransformUtils.getSpeedInt(speed));
    }

    /**
     * Deselects every tab and empties and hides the editor container.
     */
    private void hideParamView() {
        resetTabUi();
        paramContainer.removeAllViews();
        paramContainer.setVisibility(View.GONE);
    }

    private void setParams() {
        // All four values are always sent together, so one edit also resends the current values of
        // the other three; after resetUI, height and radius are sent as 0 until refreshTabValue
        // fills them from the expected values.
        mRequestManager.setParams(setHeight, setRadius, direction, speed);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUnit(Events.ControlEvent event) {
        // flag 8: the measurement unit setting changed
        if (event.getFlag() == 8) {
            // The editor is closed so it reopens with the new unit. Tab text is only rewritten
            // while running or paused, because in other states the tabs show "--".
            heightUnit = TransformUtils.getHeightUnitStrEn();
            speedUnit = TransformUtils.getSpeedUnitStrEn();
            hideParamView();
            if (orbitState == OrbitState.START || orbitState == OrbitState.PAUSE) {
                refreshTab();
            }
        }
    }

    private void refreshTab() {
        // Height and radius are both formatted with the height unit from the actual values, not
        // from the requested ones.
        speedTv.setText(TransformUtils.getSpeedInt(speed) + speedUnit);
        heightTv.setText(TransformUtils.getHeight(height) + heightUnit);
        radiusTv.setText(TransformUtils.getHeight(radius) + heightUnit);
        directionTv.setText(direction == RotateDirect.CLOCKWISE ? R.string.modelc_orbit_direction_clockwise : R.string.modelc_orbit_direction_anti_clockwise);
    }

    /**
     * Public entry point, which always asks to send the exit request.
     */
    public void exitFragment() {
        exitFragment(true);
    }

    private void exitFragment(boolean exitRequest) {
        if (exitRequest) {
            // In any of the five go-home modes, the method returns before either the exit request
            // or the listener call.
            if ((flyMode == FlyMode.NORMAL_GO_HOME)
                    || (flyMode == FlyMode.LOW_BATTERY_GO_HOME)
                    || (flyMode == FlyMode.EXCEED_RANGE_GO_HOME)
                    || (flyMode == FlyMode.RC_LOST_GO_HOME)
                    || (flyMode == FlyMode.GO_HOME_HOVER)) {
                return;
            }
            mRequestManager.exit();
        }
        // The listener is told only when the exit went ahead.
        if (listener != null) {
            listener.onExit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unlike the other call sites, the presenter is null-checked here; the same five go-home
        // modes skip the exit request.
        if(mRequestManager!=null){
            if ((flyMode == FlyMode.NORMAL_GO_HOME)
                    || (flyMode == FlyMode.LOW_BATTERY_GO_HOME)
                    || (flyMode == FlyMode.EXCEED_RANGE_GO_HOME)
                    || (flyMode == FlyMode.RC_LOST_GO_HOME)
                    || (flyMode == FlyMode.GO_HOME_HOVER)) {
                return;
            }
            mRequestManager.exit();
        }
    }

    /**
     * A lost connection only closes the screen through the listener; no exit request is sent.
     */
    @Override
    public void disconnect() {
        if (listener != null) {
            listener.onExit();
        }
    }


    @Override
    public void cameraConnect(CameraProduct cameraProduct) {
        // A reconnected camera re-enters the mission, so the presenter state starts again.
        mRequestManager.enter();
    }

    @Override
    public void cameraDisconnect() {
        isRunning = false;
        resetUI();
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setFragmentListener(OnModelcOrbitFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * Host callbacks: onInit from resetUI, onStart from runningUI, and onExit when the screen
     * should close.
     */
    public interface OnModelcOrbitFragmentListener {
        void onInit();

        void onStart();

        void onExit();

        void onSwitchInterceptState(InterceptState state, WindowStatus windowStatus);
    }

    @Override
    public void connect(IxtetoProductType device) {

    }

    /**
     * Maps a fly-mode change onto the same state handlers used by onChange. Only a change from the
     * last mode is handled, modes missing from the switch do nothing, and flying passes no info,
     * so tab values are not refreshed here.
     */
    @Override
    public void onFlyModeUpdate(FlyMode flyMode) {
        if (flyMode != FlyMode.NORMAL_GO_HOME && flyMode != FlyMode.LANDING){
        }
        if(flyMode != this.flyMode){
            IxtetoLog.d(TAG, "onFlyModeUpdate flyMode:" + flyMode);
            switch (flyMode){
                case NORMAL_GO_HOME:
                case GPS_FLIGHT:
                    onIdleState();
                    break;
                case FlightModeLocking:
                    onReadyState();
                    break;
                case FlightModeShotVideoCalculating:
                    onCalculateState();
                    break;
                case FlightModeShotVideoFlying:
                    onOrbitFlyingState(null);
                    break;
            }
        }
        // Stored after the switch, so the comparison above always sees the previous mode.
        this.flyMode = flyMode;
    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object o) {

    }

    @Override
    public void onChange(Evo2VisualOrbitRealTimeInfo info) {
        // UNKNOWN is handled the same as idle; any state not listed here falls to the final branch
        // and resets the screen.
        if(info.getExecuteState() == OrbitExecuteState.UNKNOWN
           || info.getExecuteState() == OrbitExecuteState.IDLE){//空闲状态
            onIdleState();
        }else if(info.getExecuteState() == OrbitExecuteState.DETECTION){//锁定模式
            onReadyState();
        }else if(info.getExecuteState() == OrbitExecuteState.CALCULATING){//计算路径状态
            onCalculateState();
        }else if(info.getExecuteState() == OrbitExecuteState.CALCULATING_PAUSE){//暂停航线计算
            // Only the label changes, so the pause button now sends resume while path calculation
            // is paused.
            if(orbitState == OrbitState.CALCULATING_PAUSE){
                return;
            }
            orbitState = OrbitState.CALCULATING_PAUSE;
            pauseLayout.setVisibility(View.VISIBLE);
            pauseTv.setText(R.string.upper_continue);
        }else  if(info.getExecuteState() == OrbitExecuteState.RUNNING){ // 环绕飞行状态
            onOrbitFlyingState(info);
        }else if(info.getExecuteState() == OrbitExecuteState.PAUSE){ // 暂停飞行
            // Values are refreshed on every paused update, even when the early return skips the
            // layout change.
            refreshTabValue(info);
            if(orbitState == OrbitState.PAUSE){
                return;
            }
            orbitState = OrbitState.PAUSE;
            pauseUI();
        }else{
            orbitState = OrbitState.UNKNOWN;
            resetUI();
        }
    }
    /**
     * info is null when called from onFlyModeUpdate; from onChange, tab values are refreshed on
     * every update before the state check.
     */
    private void onOrbitFlyingState(Evo2VisualOrbitRealTimeInfo info){
        if(info != null){
            refreshTabValue(info);
        }
        if(orbitState == OrbitState.START){
            return;
        }
        // The success tip appears only when moving straight from calculating to flying; runningUI
        // hides it after the delay.
        if(orbitState == OrbitState.CALCULATING){
            tipTv.setVisibility(View.VISIBLE);
            tipTv.setText(R.string.modelc_orbit_success);
        }
        orbitState = OrbitState.START;
        runningUI();
    }
    /**
     * 飞行模式在计算路径状态
     */
    private void onCalculateState(){
        // Hides start and shows pause. Direction is locked and greyed and any open editor is
        // closed, so it cannot change during calculation.
        if(orbitState == OrbitState.CALCULATING){
            return;
        }
        orbitState = OrbitState.CALCULATING;
        startTv.setVisibility(View.GONE);
        tipTv.setVisibility(View.VISIBLE);
        tipTv.setText(R.string.modelc_orbit_calc);
        directionTab.setClickable(false);
        directionTv.setTextColor(ResourcesUtils.getColor(R.color.white_65));
        directionTitleTv.setTextColor(ResourcesUtils.getColor(R.color.white_65));
        hideParamView();
        pauseLayout.setVisibility(View.VISIBLE);
        pauseTv.setText(R.string.upper_pause);
    }

    /**
     * 锁定模式
     */
    private void onReadyState(){
        // Enables the blue start button and clears both the drawn box and the candidate boxes.
        if(orbitState == OrbitState.DETECTION){
            return;
        }
        orbitState = OrbitState.DETECTION;
        tipTv.setVisibility(View.GONE);
        mDynamicTrackView.clearForStop();
        modelCTrackView.clearCanvas();
        startTv.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_blue_circle_bg));
        startTv.setClickable(true);
    }
    /**
     * 空闲状态
     */
    private void onIdleState(){
        // resetUI must run first, because it sets the state to UNKNOWN, and that would overwrite
        // IDLE if the order were swapped.
        if(orbitState == OrbitState.IDLE){
            return;
        }
        resetUI();
        orbitState = OrbitState.IDLE;
    }





    /**
     * Copies real-time values into the fields and refreshes the tab text through refreshTab.
     * Actual height and radius are rounded, so 59.5 becomes 60.
     */
    private void refreshTabValue(Evo2VisualOrbitRealTimeInfo info) {
        height = Math.round(info.getActualHeight());
        radius = Math.round(info.getActualRadius());
        maxSpeed = info.getMaxSpeed();
        // An expected value replaces the requested one only when its editor does not exist or is
        // not being changed by the user, so a drag in progress is not overwritten. An open editor
        // is then synced to the result.
        if (heightView == null || !heightView.isFromUser()) {
            setHeight = Math.round(info.getExpectHeight());
        }
        if (heightTab.isSelected() && heightView != null) {
            heightView.setValue(setHeight);
        }

        if (radiusView == null || !radiusView.isFromUser()) {
            setRadius = Math.round(info.getExpectRadius());
        }
        if (radiusTab.isSelected() && radiusView != null) {
            radiusView.setValue(setRadius);
        }
        // Direction is always taken from the aircraft, even if the user just changed it.
        direction = info.getCircleDirect();
        if (directionTab.isSelected() && directionView != null) {
            directionView.setDirection(direction);
        }
        if (speedView == null || !speedView.isFromUser()) {
            // Rounded up, so 4.2 becomes 5, then shown in the display unit if the speed editor is
            // open.
            speed = (int) Math.ceil(info.getSpeed());
        }
        if (speedTab.isSelected() && speedView != null) {
            speedView.setProcess(TransformUtils.getSpeedInt(speed));
        }
        refreshTab();
    }

    @Override
    public void onVisualWarningUpdate(VisualWarningInfo info) {
        // Most listed failures show a toast and return to target selection.
        // INIT_SUC_EXECUTING_MISSION only shows a toast, VISUAL_EXIT_BUTTON closes the screen, and
        // unlisted states are ignored.
        switch (info.getWarnState()) {
            case VISUAL_EXIT_BUTTON:
                if (listener != null) {
                    listener.onExit();
                }
                break;
            case ARRIVE_DISTANCE:
                showToast(ResourcesUtils.getString(R.string.modelc_orbit_tip_44), ToastBeanIcon.ICON_FAIL);
                resetUI();
                break;
            case ARRIVE_HEIGHT:
                showToast(ResourcesUtils.getString(R.string.modelc_orbit_tip_45), ToastBeanIcon.ICON_FAIL);
                resetUI();
                break;
            case VISUAL_ATTI_MODE:
                // This warning acts only when the info marks it valid.
                if(info.isValid()){
                    showToast(ResourcesUtils.getString(R.string.visual_warning_77), ToastBeanIcon.ICON_FAIL);
                    resetUI();
                }
                break;
            case EXCESSIVE_MAGNETIC_COURSE_DEVIATION_TOO_LARGE://偏差过大，重新初始化
                showToast(ResourcesUtils.getString(R.string.modelc_orbit_tip_81), ToastBeanIcon.ICON_FAIL);
                resetUI();
                break;
            case DISTANCE_CLOSE_ADJUST_TARGET://目标跟踪初始距离过近还是过远，调整目标
                showToast(ResourcesUtils.getString(R.string.modelc_orbit_tip_82), ToastBeanIcon.ICON_FAIL);
                resetUI();
                break;
            case INIT_FAILED_TARGET_STILL://当前锁定目标已锁定，但目标仍处于静止
                showToast(ResourcesUtils.getString(R.string.modelc_orbit_tip_83), ToastBeanIcon.ICON_FAIL);
                resetUI();
                break;
            case INIT_SUC_EXECUTING_MISSION://锁定成功
                showToast(ResourcesUtils.getString(R.string.modelc_orbit_tip_85), ToastBeanIcon.ICON_SUCCESS);
                break;
            case TARGET_LOSS://丢失目标
                showToast(ResourcesUtils.getString(R.string.modelc_orbit_tip_86), ToastBeanIcon.ICON_FAIL);
                resetUI();
                break;
            case TARGET_TEXTURE_TOO_WEAK:
                showToast(ResourcesUtils.getString(R.string.modelc_orbit_tip_87), ToastBeanIcon.ICON_FAIL);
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
            case MOTION_OBSTACLE_WARNING_90:
                showToast(ResourcesUtils.getString(R.string.modelc_orbit_tip_90), ToastBeanIcon.ICON_FAIL);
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
        }
    }

    @Override
    public void onTargetAreaChange(TrackTargetArea info) {
        // Updates with the same position and tracking state as the last one are skipped. Because
        // the stored values start at 0, 0 and UNKNOWN, a first area at the origin with an UNKNOWN
        // state is also skipped.
        if(info == null){
            return;
        }
        if(preXRatio == info.xRatio && preYRatio == info.yRatio && preTrackingState == info.trackingState){
            return;
        }
        // The orbit view is hidden by resetUI and runningUI, and reappears with the next changed
        // target area.
        if(orbitView.getVisibility() != View.VISIBLE) {
            orbitView.setVisibility(View.VISIBLE);
        }
        orbitView.setPosition(info);
        preXRatio = info.xRatio;
        preYRatio = info.yRatio;
        preTrackingState = info.trackingState;

    }

    /**
     * Last track state from VisualSettingInfo; updateModelCTrack also uses it to decide whether
     * candidate boxes are drawn.
     */
    private VisualTrackState lastVisualState = VisualTrackState.UNKNOWN;
    @Override
    public void onVisualWarningUpdate(VisualSettingInfo info) {
        // This check runs on every update, not only on a change, so the listener can be told more
        // than once.
        if ((info.getOrbitModeState() == OrbitModeState.IDLE) && isRunning()) {
            if (listener != null) {
                listener.onExit();
            }
        }
        if(lastVisualState != info.getVisualTrackState()){
            IxtetoLog.d(TAG, "onVisualWarningUpdate getVisualTrackState: " + info.getVisualTrackState());
            // Entering TRACKING sends a fly-lock request once per change; the result is only
            // logged.
            switch (info.getVisualTrackState()){
                case TRACKING:
                    FlyControllerManager2.getInstance().setFlyLock(true, new CallbackWithOneParam<CommandInfoInternal>() {
                        @Override
                        public void onSuccess(CommandInfoInternal commandInfoInternal) {
                            IxtetoLog.d(TAG, "setFlyLock success ");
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
            lastVisualState = info.getVisualTrackState();
        }
    }

    /**
     * Last target position and state drawn by onTargetAreaChange, used to skip repeated updates.
     */
    private float preXRatio = 0;
    private float preYRatio = 0;
    private TrackingState preTrackingState = TrackingState.UNKNOWN;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraMenuEvent(Events.CameraMenuEvent event) {
        // An expanding camera menu slides the tab bar, and any visible tip or editor, out of view;
        // collapsing it slides them back. Hidden views are left alone.
        if (event.isExpand()) {
            ObjectAnimatorUtils.bottomOut(tabView, 0);
            if (tipTv.getVisibility() == View.VISIBLE) {
                ObjectAnimatorUtils.bottomOut(tipTv, 0);
            }
            if (paramContainer.getVisibility() == View.VISIBLE) {
                ObjectAnimatorUtils.bottomOut(paramContainer, 0);
            }
        } else {
            ObjectAnimatorUtils.bottomIn(tabView, 0);
            if (tipTv.getVisibility() == View.VISIBLE) {
                ObjectAnimatorUtils.bottomIn(tipTv, 0);
            }
            if (paramContainer.getVisibility() == View.VISIBLE) {
                ObjectAnimatorUtils.bottomIn(paramContainer, 0);
            }
        }
    }

    @Override
    public void onCodecViewSizeChanged(int width, int height) {
        // All three overlays are sized to the video, so ratio coordinates map to the same area on
        // each; the cast relies on the parent being a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams  = (ConstraintLayout.LayoutParams) orbitView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        orbitView.setLayoutParams(layoutParams);

        layoutParams  = (ConstraintLayout.LayoutParams) mDynamicTrackView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mDynamicTrackView.setLayoutParams(layoutParams);

        layoutParams  = (ConstraintLayout.LayoutParams) modelCTrackView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        modelCTrackView.setLayoutParams(layoutParams);
    }

    @Override
    public void updateModelCTrack(Pair<List<TrackingGoalArea>,Boolean> data) {
        // Ignored while the orbit is being flown, as read from the application state.
        FlyMode mode = mRequestManager.getApplicationState().getFlyMode();
        if (mode == FlyMode.FlightModeShotVideoFlying) {
            return;
        }
        if(mDynamicTrackView != null){
            // Any box the user drew is cleared once candidates arrive.
            mDynamicTrackView.clearForStop();
        }
        // Candidates are drawn only while the last fly mode is not shot-video flying and the
        // visual state is TRACKING or DETECTION; otherwise the canvas is cleared.
        if (this.flyMode != FlyMode.FlightModeShotVideoFlying
                && (lastVisualState == VisualTrackState.TRACKING || lastVisualState == VisualTrackState.DETECTION)) {
            modelCTrackView.setData(data.first);
            targetCount = data.first.size();
        } else {
            modelCTrackView.clearCanvas();
        }
    }

    @Override
    public void showMaxHeight(Float value) {
        // The fraction is dropped, so 120.7 becomes 120; the new limit is applied the next time
        // the height editor opens.
        maxHeight = value.intValue();
    }
}
