/*
 * Shows the stage of an aircraft compass calibration inside one container from the inflated
 * view_compass_calibrate layout. Each status passed to setCompassCalibrateState clears the
 * container and inflates the matching step, failure or no-GPS layout, except SUCCESS, which shows
 * a toast. User actions go back through an OnCompassCalibrateViewListener set with
 * setCompassBackListener.
 */
package com.ixteto.modelb.view.aircraft.widget.selfchecking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelblib.util.ResourcesUtils;

public class AircraftCompassCalibrateView  extends RelativeLayout {

    /**
     * Holds exactly one status-specific child at a time; each branch that inflates a layout calls
     * removeAllViews first.
     */
    private RelativeLayout containerView;

    private OnCompassCalibrateViewListener onCompassCalibrateViewListener;
    private LayoutInflater inflater;

    public AircraftCompassCalibrateView(Context context) {
        super(context);
        init(context);
    }

    public AircraftCompassCalibrateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AircraftCompassCalibrateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_compass_calibrate, this, true);
        inflater = LayoutInflater.from(context);
        initView(root);
    }

    private void initView(View view) {
        containerView = (RelativeLayout) view.findViewById(R.id.rel_compass_calibrate_content);
    }

    /**
     * Any status without a case leaves the current content unchanged.
     */
    public void setCompassCalibrateState(CalibrateCompassStatus compassStatus) {
        switch (compassStatus) {
            // The recalibrate handler calls the listener without a null check, so
            // setCompassBackListener must be called before the user can tap it.
            case NO_GPS:
                containerView.removeAllViews();
                View viewCompassNoGps = inflater.inflate(R.layout.view_compass_calibrate_no_gps, null);
                TextView tvRecalibrate = (TextView) viewCompassNoGps.findViewById(R.id.btn_compass_recalibrate);
                tvRecalibrate.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCompassCalibrateViewListener.onRecalibrateListener();
                    }
                });
                containerView.addView(viewCompassNoGps);
                break;
            // Both horizontal statuses show the same step-one layout, so moving between them
            // rebuilds an identical view.
            case START_HORIZONTAL:
            case HORIZONTAL_CALCULATE:
                containerView.removeAllViews();
                View viewCalibrateStepOne = inflater.inflate(R.layout.view_compass_calibrate_step_one, null);
                containerView.addView(viewCalibrateStepOne);
                break;
            case START_VERTICAL:
            case VERTICAL_CALCULATE:
                containerView.removeAllViews();
                View viewCalibrateStepTwo = inflater.inflate(R.layout.view_compass_calibrate_step_two, null);
                containerView.addView(viewCalibrateStepTwo);
                break;
            // The container is not cleared here; the listener is asked to go back to the
            // self-check screen, and the null check lets this run before a listener is set.
            case SUCCESS:
                ToastUtils.showToast(ResourcesUtils.getString(R.string.aircraft_compass_calibrate_successful));
                if (null != onCompassCalibrateViewListener){
                    onCompassCalibrateViewListener.onBackSelfCheckingView();
                }
                break;
            case FAILED:
                containerView.removeAllViews();
                View viewCompassFailed = inflater.inflate(R.layout.view_compass_calibrate_failed, null);

                containerView.addView(viewCompassFailed);
                View btnCalibrateAgain = viewCompassFailed.findViewById(R.id.btn_calibrate_again);
                btnCalibrateAgain.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCompassCalibrateViewListener.onRecalibrateListener();
                    }
                });
                break;
                // Reuses the failure layout but replaces its message text with the timeout string;
                // its retry button also needs the listener already set.
                case TIMEOUT:
                    containerView.removeAllViews();
                    View viewTimeOut = inflater.inflate(R.layout.view_compass_calibrate_failed, null);

                    TextView textViewTimeOut=(TextView)viewTimeOut.findViewById(R.id.tv_compass_calibrate_failed);
                    textViewTimeOut.setText(R.string.aircraft_compass_calibration_failed_time_out);
                    containerView.addView(viewTimeOut);
                    View btntTimeOut = viewTimeOut.findViewById(R.id.btn_calibrate_again);
                    btntTimeOut.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCompassCalibrateViewListener.onRecalibrateListener();
                        }
                    });
                    break;
        }
    }

    /**
     * Stores a single listener; a later call replaces the earlier one.
     */
    public void setCompassBackListener(OnCompassCalibrateViewListener listener) {
        onCompassCalibrateViewListener = listener;
    }

    /**
     * onBackSelfCheckingView is fired after SUCCESS; onRecalibrateListener is fired by the retry
     * buttons in the NO_GPS, FAILED and TIMEOUT layouts.
     */
    public interface OnCompassCalibrateViewListener {

        void onBackSelfCheckingView();

        void onRecalibrateListener();
    }
}
