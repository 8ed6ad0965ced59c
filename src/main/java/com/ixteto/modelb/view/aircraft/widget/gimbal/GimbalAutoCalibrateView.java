/*
 * Shows the stages of a gimbal calibration: an idle prompt with a start button, a running notice,
 * and a failure message with a restart button. On success it shows a toast and returns the hosting
 * settings activity to its previous fragment. Callers push state updates through
 * switchCalibrateState, which drops repeated states by value and hands each new one to a private
 * method that rewrites the text, colors and visibility of the four inflated views. Taps on the
 * start button only go to the registered listener. Only the single-argument constructor inflates
 * the layout.
 */
package com.ixteto.modelb.view.aircraft.widget.gimbal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixteto.common.gimbal.GimbalState;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.activity.AircraftSettingActivity;
import com.ixteto.modelblib.util.ResourcesUtils;

public class GimbalAutoCalibrateView extends RelativeLayout {
    private ImageView gimbal_calibrate_iv;
    private TextView gimbal_calibrate_tip_tv;
    private TextView gimbal_calibrate_fail_tv;//校准失败原因提示
    private TextView gimbal_calibrate_start_tv;
    private LayoutInflater inflater;
    /**
     * Last state applied; it starts as CALIBRATION_NULL, which matches the idle screen that init
     * builds.
     */
    private GimbalState gimbalState = GimbalState.CALIBRATION_NULL;

    private OnGimbalCalibrateListener onGimbalCalibrateListener;
    private Context context;

    public GimbalAutoCalibrateView(Context context) {
        super(context);
        init(context);
    }

    public GimbalAutoCalibrateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GimbalAutoCalibrateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // The views must be looked up before initCalibrate touches them, hence this order.
        initView(inflater.inflate(R.layout.view_gimbal_auto_calibrate, GimbalAutoCalibrateView.this, true));
        initCalibrate();
    }

    private void initView(View view) {
        // The field itself is passed, so the two values compare equal and nothing runs; that is
        // why this call can come before the views are looked up.
        switchCalibrateState(gimbalState);
        gimbal_calibrate_iv = view.findViewById(R.id.gimbal_calibrate_state_iv);
        gimbal_calibrate_tip_tv = view.findViewById(R.id.gimbal_calibrate_state_tip_tv);
        gimbal_calibrate_fail_tv = view.findViewById(R.id.gimbal_calibrate_fail_tv);
        gimbal_calibrate_start_tv = view.findViewById(R.id.gimbal_calibrate_start_tv);
        gimbal_calibrate_start_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only forwards the tap; the listener is expected to be set before the first tap.
                onGimbalCalibrateListener.onCalibrateClick();
            }
        });
    }

    private void calibrateSuccess() {
        // Outside AircraftSettingActivity this does nothing: no toast and no navigation.
        if (context instanceof AircraftSettingActivity) {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.gimbal_calibrate_success));
            ((AircraftSettingActivity) context).backToOutFragment();
        }
    }

    private void calibrateFailed(GimbalState gimbalState) {
        // A value of -1 means no specific reason; the plain CALIBRATION_FAIL state keeps it.
        int resId = -1;
        boolean isShowIv = true;
        // The three conditions that block calibration only add a red reason line and leave the
        // rest of the screen as it was; a save failure gets the full failure screen with its
        // reason.
        switch (gimbalState) {
            case CALIBRATION_ATTI_SLOPED:
                isShowIv = false;
                resId = R.string.gimbal_calibrate_atti_sloped;
                break;
            case CALIBRATION_VIBRATORY:
                isShowIv = false;
                resId = R.string.gimbal_calibrate_vibratory;
                break;
            case CALIBRATION_MOTOR_RUNNING:
                isShowIv = false;
                resId = R.string.gimbal_calibrate_motor_running;
                break;
            case CALIBRATION_SAVE_FAILED:
                resId = R.string.gimbal_calibrate_save_failed;
                break;
        }
        // Full failure screen: CALIBRATION_FAIL leaves resId at -1, so the reason line is hidden
        // and only the failed title and restart button show; CALIBRATION_SAVE_FAILED shows its
        // reason as well.
        if (isShowIv) {
            if (resId != -1) {
                gimbal_calibrate_fail_tv.setText(resId);
                gimbal_calibrate_fail_tv.setVisibility(View.VISIBLE);
            } else {
                gimbal_calibrate_fail_tv.setVisibility(View.INVISIBLE);
            }
            gimbal_calibrate_iv.setVisibility(View.INVISIBLE);
            gimbal_calibrate_start_tv.setText(R.string.gimbal_calibrate_restart);
            gimbal_calibrate_tip_tv.setText(R.string.gimbal_calibrate_failed);
            gimbal_calibrate_iv.setVisibility(View.VISIBLE);
            gimbal_calibrate_start_tv.setVisibility(View.VISIBLE);
        } else {
            // resId is always set here, because only the three cases above clear isShowIv.
            gimbal_calibrate_fail_tv.setText(resId);
            gimbal_calibrate_fail_tv.setTextColor(ResourcesUtils.getColor(R.color.red));
            gimbal_calibrate_fail_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Running screen: the start button is hidden so it cannot be tapped while calibration is under
     * way.
     */
    private void calibrating() {
        gimbal_calibrate_iv.setVisibility(View.INVISIBLE);
        gimbal_calibrate_tip_tv.setVisibility(View.VISIBLE);
        gimbal_calibrate_tip_tv.setText(R.string.gimbal_calibrating);
        gimbal_calibrate_fail_tv.setVisibility(View.VISIBLE);
        // The warning moves to the second line in white, which overrides any red left by an
        // earlier failure.
        gimbal_calibrate_fail_tv.setText(R.string.gimbal_warn);
        gimbal_calibrate_fail_tv.setTextColor(ResourcesUtils.getColor(R.color.white));
        gimbal_calibrate_start_tv.setVisibility(View.INVISIBLE);
    }

    /**
     * Idle screen: the warning and start button are shown; the reason line's color is reset to
     * white so a red failure color does not carry into the next run's notice.
     */
    private void initCalibrate() {
        gimbal_calibrate_iv.setVisibility(View.INVISIBLE);
        gimbal_calibrate_tip_tv.setVisibility(View.VISIBLE);
        gimbal_calibrate_tip_tv.setText(R.string.gimbal_warn);
        gimbal_calibrate_fail_tv.setVisibility(View.INVISIBLE);//校准展示无"校准失败"
        gimbal_calibrate_fail_tv.setTextColor(ResourcesUtils.getColor(R.color.white));
        gimbal_calibrate_start_tv.setVisibility(View.VISIBLE);
        gimbal_calibrate_start_tv.setText(R.string.start_calibrate);
    }

    /**
     * Records CALIBRATION_VALID without calling calibrateSuccess, so a later VALID update counts
     * as a repeat and is ignored, while NULL or a progress state will redraw.
     */
    public void resetCalibrate() {
        initCalibrate();
        gimbalState = GimbalState.CALIBRATION_VALID;
    }


    public void switchCalibrateState(GimbalState gimbalState) {
        // Compares by getValue(), so repeated reports of one state neither redraw the screen nor
        // repeat the success toast.
        if (this.gimbalState.getValue() != gimbalState.getValue()) {
            this.gimbalState = gimbalState;
            // A state not listed here is still stored but leaves the screen unchanged.
            switch (gimbalState) {
                case CALIBRATION_START:
                case CALIBRATING:
                    calibrating();
                    break;
                case CALIBRATION_SAVE_FAILED:
                case CALIBRATION_FAIL:
                case CALIBRATION_ATTI_SLOPED:
                case CALIBRATION_MOTOR_RUNNING:
                case CALIBRATION_VIBRATORY:
                    calibrateFailed(gimbalState);
                    break;
                case CALIBRATION_VALID:
                    calibrateSuccess();
                    break;
                case CALIBRATION_NULL:
                    initCalibrate();
                    break;
            }
        }
    }


    /**
     * Receives taps on the start or restart button.
     */
    public interface OnGimbalCalibrateListener {
        void onCalibrateClick();
    }

    public void setOnGimbalCalibrateListener(OnGimbalCalibrateListener onCalibrateListener) {
        this.onGimbalCalibrateListener = onCalibrateListener;
    }
}
