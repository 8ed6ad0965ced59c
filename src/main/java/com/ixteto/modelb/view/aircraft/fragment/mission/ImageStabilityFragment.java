/*
 * Runs the image stability mission screen. On each resume it asks mRequestManager to start the
 * mission unless it is already running, and it hides its tip text three seconds after the view is
 * built. The running flag follows fly mode updates: it turns true on entering PHOTOGRAPHER mode
 * and false on leaving it or on disconnect. The registered listener is told to exit when a start
 * fails, when a stop succeeds, or when the fly mode leaves PHOTOGRAPHER while running. The first
 * two are posted to the UI thread, while the fly mode case calls the listener directly.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;

public class ImageStabilityFragment extends CodecBaseFragment<CodecPresenter.TripodRequest> implements CodecPresenter.TripodUi {

    @BindView(R.id.id_image_stability_tip_tv)
    IxtetoTextView tipTv;

    private FlyMode flyMode;
    /**
     * True from the first PHOTOGRAPHER fly mode until another mode arrives or disconnect runs.
     * onResume reads it so that a mission already in progress is not started again.
     */
    private boolean isRunning = false;
    private OnStabilityFragmentListener onStabilityFragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_stability, container, false);
        // Binding must come before initUi, because the delayed task reads tipTv.
        ButterKnife.bind(this, view);
        initUi();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A start is requested on every resume while not running. A fragment resumed before fly
        // mode confirms the mission therefore asks again.
        if (!isRunning){
            mRequestManager.startImageStability();
        }
    }

    private void initUi(){
        // Hides the tip after 3000 ms, using the tipTv set by the binding just before.
        ThreadUtils.postDelayedOnUiThread(() -> {
            tipTv.setVisibility(View.GONE);
        }, 3000);
    }

    public void exitStabilityFragment() {
        // Only requests a stop. The listener hears the exit later, through stopMissionResult(true)
        // or a fly mode change.
        mRequestManager.stopTripodOrStability();
    }

    @Override
    public void disconnect() {
        isRunning = false;
    }

    @Override
    public void startMissionResult(boolean isSuccess) {
        ThreadUtils.runOnUiThread(() -> {
            // Only a failed start closes the screen. A successful start waits for the fly mode to
            // confirm it.
            if (!isSuccess){
                if (onStabilityFragmentListener != null){
                    onStabilityFragmentListener.onStabilityExit();
                }
            }
        });
    }

    @Override
    public void stopMissionResult(boolean isSuccess) {
        ThreadUtils.runOnUiThread(() -> {
            // Only a successful stop reports exit, so after a failed stop the screen stays.
            if (isSuccess){
                if (onStabilityFragmentListener != null){
                    onStabilityFragmentListener.onStabilityExit();
                }
            }
        });
    }

    @Override
    public void onFlyModeUpdate(FlyMode flyMode) {
        this.flyMode = flyMode;

        // The two checks run in order. Entering PHOTOGRAPHER marks the mission running, and any
        // other mode while running clears the flag and reports exit once. For example,
        // PHOTOGRAPHER then NORMAL_GO_HOME gives one onStabilityExit, and further non-PHOTOGRAPHER
        // updates give none because isRunning is already false.
        if (flyMode == FlyMode.PHOTOGRAPHER && !isRunning){
            isRunning = true;
        }

        if (isRunning && flyMode != FlyMode.PHOTOGRAPHER){
            isRunning = false;
            if (onStabilityFragmentListener != null){
                onStabilityFragmentListener.onStabilityExit();
            }
        }
    }

    /**
     * True for the six go-home fly modes listed. It calls equals on the argument, so a null
     * flyMode throws.
     */
    private boolean isGoingHome(FlyMode flyMode){
        return flyMode.equals(FlyMode.NORMAL_GO_HOME)
                || flyMode.equals(FlyMode.GO_HOME_HOVER)
                || flyMode.equals(FlyMode.LOW_BATTERY_GO_HOME)
                || flyMode.equals(FlyMode.EXCEED_RANGE_GO_HOME)
                || flyMode.equals(FlyMode.MISSION_GO_HOME)
                || flyMode.equals(FlyMode.RC_LOST_GO_HOME);
    }

    @Override
    public void connect(IxtetoProductType type) {

    }

    @Override
    public void cameraConnect(CameraProduct type) {

    }

    @Override
    public void cameraDisconnect() {

    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object param) {

    }

    @Override
    public void setTripodResult(boolean isSuccess) {

    }

    @Override
    public void pauseMissionResult(Boolean isSuccess) {

    }

    @Override
    public void resumeMissionResult(Boolean isSuccess) {

    }

    @Override
    public void setSystemObstacleAvoidanceResult(Boolean isSuccess) {

    }

    /**
     * Reflects isRunning, which follows fly mode updates rather than the start request.
     */
    public boolean isStabilityRunning(){
        return isRunning;
    }

    public void setOnStabilityFragmentListener(OnStabilityFragmentListener onStabilityFragmentListener) {
        this.onStabilityFragmentListener = onStabilityFragmentListener;
    }

    /**
     * Callbacks for the host. Within this class only onStabilityExit is ever called.
     */
    public interface OnStabilityFragmentListener{
        public void onSwitchInterceptState(InterceptState interceptState, WindowStatus windowStatus);
        public void onStabilityStart();
        public void onStabilityExit();
        public void onStabilityReset();
    }
}
