/*
 * Runs the screen for a tripod flight mission. Three tabs pick horizontal, vertical or rotation
 * speed, and one shared slider edits the picked speed. onCreateView and init wire up the tabs and
 * slider. onResume asks the request manager to start the mission, and releasing the slider sends
 * all three speeds. The presenter answers through setTripodResult, startMissionResult,
 * stopMissionResult and onFlyModeUpdate. Each tab's selected flag is shared state: it decides
 * which speed the slider edits and which one a failed set rolls back. isRunning follows the
 * reported fly mode and decides whether onResume starts the mission again, and exits are passed to
 * an optional listener.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TripodFragment extends CodecBaseFragment<CodecPresenter.TripodRequest> implements CodecPresenter.TripodUi, View.OnClickListener  {

    @BindView(R.id.id_tripod_hor_speed_tv)
    IxtetoTextView horSpeedTv;

    @BindView(R.id.id_tripod_ver_speed_tv)
    IxtetoTextView verSpeedTv;

    @BindView(R.id.id_tripod_rotate_speed_tv)
    IxtetoTextView rotateSpeedTv;

    @BindView(R.id.id_tripod_speed_view)
    View speedView;

    @BindView(R.id.id_tripod_tab_view)
    View tabView;

    @BindView(R.id.id_seekbar_value_tv)
    TextView valueTv;

    @BindView(R.id.id_seekbar_start_tv)
    TextView startTv;

    @BindView(R.id.id_seekbar_end_tv)
    TextView endTv;

    @BindView(R.id.id_seekbar)
    SeekBar seekBar;

    @BindView(R.id.id_tripod_tip_tv)
    IxtetoTextView tipTv;

    private String unit;
    /**
     * min and max are the current slider range in display units. They are replaced each time a tab
     * opens the slider, and the slider's progress is always counted from min.
     */
    private int min;
    private int max;
    /**
     * These three values are the speeds sent to the aircraft. The defaults are what onResume sends
     * on the first start.
     */
    private int horizontalSpeed = 2;
    private int verticalSpeed = 2;
    private int rotateSpeed = 30;

    /**
     * These hold the last speeds the aircraft accepted. A failed set restores the slider from
     * them, and they start equal to the defaults.
     */
    private int preHorizontalSpeed  = 2;
    private int preVerticalSpeed = 2;
    private int preRotateSpeed = 30;

    private OnTripodFragmentListener onTripodFragmentListener;

    /**
     * This is true while the reported fly mode is TRIPOD, and it stops onResume from starting a
     * mission that is already running.
     */
    private boolean isRunning = false;
    private FlyMode flyMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is guarded because onCreateView can run again for the same fragment, and
        // EventBus rejects registering the same subscriber twice.
        View view = inflater.inflate(R.layout.fragment_tripod,container,false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Views must be bound before init, since init touches them straight away.
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen while the aircraft is already in tripod mode does not restart
        // the mission. After a disconnect or stop has cleared isRunning, resuming sends the
        // current speeds again.
        if (!isRunning) {
            mRequestManager.startTripod(horizontalSpeed, verticalSpeed, rotateSpeed);
        }
    }

    private void init() {
        // No tab is selected at start, so slider moves change nothing until the user picks a tab.
        hideSpeedView();
        tabView.setVisibility(View.GONE);
        horSpeedTv.setOnClickListener(this);
        verSpeedTv.setOnClickListener(this);
        rotateSpeedTv.setOnClickListener(this);
        // The tip is shown for 3 seconds in place of the tab bar, and then the two swap.
        ThreadUtils.postDelayedOnUiThread(() -> {
            tipTv.setVisibility(View.GONE);
            tabView.setVisibility(View.VISIBLE);
        },3000L);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For a progress value p the displayed value is min + p. In the rotation range 0
                // to 40, p = 25 shows 25 and sets rotateSpeed to 25.
                valueTv.setText((min + progress) + unit);
                // Speeds are shown in the display unit but kept in m/s
                if (horSpeedTv.isSelected()) {
                    // The int cast truncates the converted m/s value, so a display value that
                    // converts to a fraction is rounded down.
                    horizontalSpeed = (int) TransformUtils.getSpeedmps(min + progress);
                } else if(verSpeedTv.isSelected()) {
                    verticalSpeed = (int)TransformUtils.getSpeedmps(min + progress);
                } else if (rotateSpeedTv.isSelected()) {
                    rotateSpeed = min + progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Parameters are sent only when the finger lifts, not on each progress step, so
                // one drag makes one request.
                setTripodParams();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tripod_hor_speed_tv:
                // Tapping the tab that is already selected closes the slider. Tapping another tab
                // switches the slider to that speed.
                if (horSpeedTv.isSelected()) {
                    hideSpeedView();
                } else {
                    resetTabUi();
                    speedView.setVisibility(View.VISIBLE);
                    // setRange and unit have to be set before setProcess, because setProcess uses
                    // both min and unit.
                    setRange(TransformUtils.getSpeedInt(1.0),TransformUtils.getSpeedInt(5.0));
                    unit = TransformUtils.getSpeedUnitStrEn();
                    horSpeedTv.setSelected(true);
                    horSpeedTv.setBackgroundResource(R.drawable.shape_blue_bg);
                    // If this changes the progress, the listener runs while this tab is selected.
                    // It then writes the speed back as a round trip through getSpeedInt and
                    // getSpeedmps.
                    setProcess(TransformUtils.getSpeedInt(horizontalSpeed));
                }
                break;
            case R.id.id_tripod_ver_speed_tv:
                if (verSpeedTv.isSelected()) {
                    hideSpeedView();
                } else {
                    resetTabUi();
                    speedView.setVisibility(View.VISIBLE);
                    setRange(TransformUtils.getSpeedInt(1.0),TransformUtils.getSpeedInt(3.0));
                    unit = TransformUtils.getSpeedUnitStrEn();
                    verSpeedTv.setSelected(true);
                    verSpeedTv.setBackgroundResource(R.drawable.shape_blue_bg);
                    setProcess(TransformUtils.getSpeedInt(verticalSpeed));
                }
                break;
            case R.id.id_tripod_rotate_speed_tv:
                if(rotateSpeedTv.isSelected()) {
                    hideSpeedView();
                } else {
                    resetTabUi();
                    speedView.setVisibility(View.VISIBLE);
                    // Rotation needs no unit conversion, so its range and value are used as they
                    // are.
                    setRange(0,40);
                    unit = "\u00b0/s";
                    rotateSpeedTv.setSelected(true);
                    rotateSpeedTv.setBackgroundResource(R.drawable.shape_blue_bg);
                    setProcess(rotateSpeed);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clearing the selected flags also stops slider changes from reaching any speed field and
     * stops rollback in setTripodResult.
     */
    private void resetTabUi() {
        horSpeedTv.setSelected(false);
        horSpeedTv.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
        verSpeedTv.setSelected(false);
        verSpeedTv.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
        rotateSpeedTv.setSelected(false);
        rotateSpeedTv.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
    }

    private void hideSpeedView() {
        resetTabUi();
        speedView.setVisibility(View.GONE);
    }

    /**
     * setMax(max - min) makes progress 0 mean min. For example, range 0 to 40 gives a slider max
     * of 40.
     */
    public void setRange(int min, int max) {
        this.max = max;
        this.min = min;
        seekBar.setMax(max - min);
        startTv.setText(min + "");
        endTv.setText( max + "");
    }

    /**
     * process is in display units, and subtracting min turns it into slider progress. Calling this
     * before setRange gives a wrong offset.
     */
    public void setProcess(int process) {
        valueTv.setText(process + unit);
        seekBar.setProgress(process - min);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUnit(Events.ControlEvent event) {
        // A ControlEvent with flag 8 closes the slider. The next tab tap then computes its range
        // and unit again through TransformUtils.
        if (event.getFlag() == 8) {
            hideSpeedView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraMenuEvent(Events.CameraMenuEvent event) {
        // The tab bar is hidden while the camera menu is expanded and shown again when the menu
        // collapses.
        tabView.setVisibility(event.isExpand() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTripodResult(boolean result) {
        if (result) {
            // On success, all three values are recorded as accepted, including the ones the slider
            // did not touch.
            preHorizontalSpeed = horizontalSpeed;
            preVerticalSpeed = verticalSpeed;
            preRotateSpeed = rotateSpeed;
        } else {
            showToast(ResourcesUtils.getString(R.string.setting_params_set_failed), ToastBeanIcon.ICON_FAIL);
            // Roll the selected slider back to the last accepted value
            if (horSpeedTv.isSelected()) {
                // setProcess moves the slider back. If the progress changes, the listener also
                // resets the selected speed field from the restored slider value.
                setProcess(TransformUtils.getSpeedInt(preHorizontalSpeed));
            } else if (verSpeedTv.isSelected()) {
                setProcess(TransformUtils.getSpeedInt(preVerticalSpeed));
            } else if (rotateSpeedTv.isSelected()) {
                setProcess(preRotateSpeed);
            }
        }
    }

    private void setTripodParams() {
        // Without a request manager, the new values stay only in the local fields.
        if (mRequestManager != null) {
            mRequestManager.setTripodParams(horizontalSpeed, verticalSpeed, rotateSpeed);
        }
    }

    /**
     * Asks the aircraft to stop the tripod mission.
     */
    public void exitTripodFragment() {
        // The outcome comes back asynchronously through stopMissionResult.
        mRequestManager.stopTripodOrStability();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, which pairs with the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void startMissionResult(boolean result) {
       // Only a failed start ends the screen. A successful start waits for onFlyModeUpdate to
       // report TRIPOD.
       if (!result && onTripodFragmentListener != null) {
           onTripodFragmentListener.onTripodExit();
       }
    }

    @Override
    public void stopMissionResult(boolean result) {
        // The callback may arrive off the UI thread, so state and listener work are posted to it.
        // A failed stop leaves isRunning unchanged.
        ThreadUtils.runOnUiThread(() -> {
            if (result) {
                isRunning = false;
                if (onTripodFragmentListener != null) {
                    onTripodFragmentListener.onTripodExit();
                }
            }
        });
    }

    @Override
    public void onFlyModeUpdate(FlyMode flyMode) {
        this.flyMode = flyMode;
        // Traces: when TRIPOD arrives, isRunning becomes true and the second check does nothing.
        // When any other mode arrives while running, isRunning is cleared and the listener hears
        // onTripodExit. Any other mode while not running changes nothing except the stored
        // flyMode.
        if (flyMode == FlyMode.TRIPOD) {
            if (!isRunning) {
                isRunning = true;
            }
        }
        if (isRunning) {
            if (flyMode != FlyMode.TRIPOD) {
                isRunning = false;
                if (onTripodFragmentListener != null) {
                    onTripodFragmentListener.onTripodExit();
                }
            }
        }
    }

    private boolean isGoingHome(FlyMode flyMode) {
        // Returns true for exactly these six go-home modes and false for every other mode.
        if (flyMode.equals(FlyMode.NORMAL_GO_HOME)
                || flyMode.equals(FlyMode.GO_HOME_HOVER)
                || flyMode.equals(FlyMode.LOW_BATTERY_GO_HOME)
                || flyMode.equals(FlyMode.EXCEED_RANGE_GO_HOME)
                || flyMode.equals(FlyMode.MISSION_GO_HOME)
                || flyMode.equals(FlyMode.RC_LOST_GO_HOME)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isTripodRunning() {
        return isRunning;
    }

    @Override
    public void receiveNotification(NotificationType type, Object param) {

    }

    @Override
    public void connect(IxtetoProductType productType) {

    }

    @Override
    public void disconnect() {
        // Clearing isRunning means the next onResume sends startTripod again.
        isRunning = false;
        hideSpeedView();

    }


    @Override
    public void cameraConnect(CameraProduct camera) {

    }

    @Override
    public void cameraDisconnect() {

    }

    @Override
    public void pauseMissionResult(Boolean result) {

    }

    @Override
    public void setSystemObstacleAvoidanceResult(Boolean result) {

    }

    @Override
    public void resumeMissionResult(Boolean result) {

    }

    /**
     * The listener may stay null, and each place that uses it checks for null first.
     */
    public void setOnTripodFragmentListener(OnTripodFragmentListener onTripodFragmentListener) {
        this.onTripodFragmentListener = onTripodFragmentListener;
    }

    /**
     * Of these callbacks, only onTripodExit is called from this class.
     */
    public interface OnTripodFragmentListener {
        void onSwitchInterceptState(InterceptState state, WindowStatus windowStatus);
        void onTripodExit();
        void onTripodStart();
        void onTripodReset();
    }

}
