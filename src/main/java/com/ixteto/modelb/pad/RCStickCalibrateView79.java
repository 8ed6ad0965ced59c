/*
 * Remote-controller stick calibration screen that swaps one of three inflated layouts into a
 * container as the state moves through NO_CALIBRATE, CALIBRATING and COMPLETE. setRcAndRollData
 * has effect only once switchCalibrateState has shown CALIBRATING, since only that layout supplies
 * the two stick views and two roll views the data is pushed to. The start layout's button forwards
 * clicks to the listener stored by setOnRCStickCalibrateViewListener, so the listener must be set
 * before that button is pressed.
 */
package com.ixteto.modelb.pad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixteto.common.remotecontroller.RemoteControllerStickCalibration;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.remote.RCStickCalibrateView;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;

public class RCStickCalibrateView79 extends RCStickCalibrateView {

    // 遥杆校准状态
    private RemoteControllerStickCalibration currCalibration = RemoteControllerStickCalibration.UNKNOWN;
    /**
     * Kept from init so each state's layout can be inflated later.
     */
    private LayoutInflater inflater;
    /**
     * Holds only the current state's layout; each handled state clears it before adding its own.
     */
    private RelativeLayout containerView;
    private RCStickCalibrateView.OnRCStickCalibrateViewListener onRCStickCalibrateViewListener;

    /**
     * Found in the calibrating layout and never cleared, so they stay non-null after another state
     * replaces that layout.
     */
    RcCalibrateView79 leftRcCalibrateView;
    RcCalibrateView79 rightRcCalibrateView;

    RollCalibrateView79 leftRollCalibrateView;
    RollCalibrateView79 rightRollCalibrateView;

    public RCStickCalibrateView79(Context context) {
        super(context);
        init(context);
    }

    public RCStickCalibrateView79(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RCStickCalibrateView79(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_rc_stick_calibrate, this, true);
        initView(view);
    }
    

    private void initView(View view) {
        containerView = view.findViewById(R.id.rel_rc_stick_calibrate_content);
    }

    /**
     * 切换校准界面
     */
    @Override
    public void switchCalibrateState(RemoteControllerStickCalibration rcStickCalibration) {

        // Repeat calls with the same state do nothing, so the layout and any data drawn on it are
        // not rebuilt; since the state starts as UNKNOWN, the first call proceeds unless it passes
        // UNKNOWN.
        if (rcStickCalibration == currCalibration) {
            return;
        }
        // Each state's layout fills the whole container.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        switch (rcStickCalibration) {
            case NO_CALIBRATE:
                IxtetoLog.d("switchCalibrateState","switchCalibrateState=======");
                containerView.removeAllViews();
                // 遥控器引导界面
                View startView = inflater.inflate(R.layout.view_rc_stick_calibrate_start79, null);
                TextView btnCalibrateStart = startView.findViewById(R.id.btn_calibrate_start);
                // The click goes straight to the listener with no null check.
                btnCalibrateStart.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRCStickCalibrateViewListener.onCalibrateClick();
                    }
                });
                containerView.addView(startView, layoutParams);
                break;
            case CALIBRATING:
                containerView.removeAllViews();
                View calibratingView = inflater.inflate(R.layout.view_rc_stick_calibrating79, null);
                leftRcCalibrateView = calibratingView.findViewById(R.id.id_left_control);
                rightRcCalibrateView = calibratingView.findViewById(R.id.id_right_control);
                leftRollCalibrateView = calibratingView.findViewById(R.id.id_left_roll_view);
                rightRollCalibrateView = calibratingView.findViewById(R.id.id_right_roll_view);
                containerView.addView(calibratingView, layoutParams);
                break;
            case COMPLETE:
                containerView.removeAllViews();
                View completeView = inflater.inflate(R.layout.view_rc_stick_calibrate_result, null);
                containerView.addView(completeView, layoutParams);
                break;
            // Any other state, such as UNKNOWN, leaves the current layout in place but is still
            // recorded as current below.
            default:
                break;
        }
        currCalibration = rcStickCalibration;
    }

    public void setRcAndRollData(List<RcCalibrateView79.RcDirection> rightRcDataPoints,
                                 List<RcCalibrateView79.RcDirection> leftRcDataPoints,
                                 List<RollCalibrateView79.RollDirection> rightRollPoints,
                                 List<RollCalibrateView79.RollDirection> leftRollPoints) {
        // All four views exist only after CALIBRATING has been shown; earlier calls drop the data
        // silently.
        if (rightRcCalibrateView != null && leftRcCalibrateView != null &&
                rightRollCalibrateView != null && leftRollCalibrateView != null) {
            rightRcCalibrateView.setDirectionList(rightRcDataPoints);
            leftRcCalibrateView.setDirectionList(leftRcDataPoints);
            rightRollCalibrateView.setDirectionList(rightRollPoints);
            leftRollCalibrateView.setDirectionList(leftRollPoints);
        }
    }

    @Override
    public void setOnRCStickCalibrateViewListener(RCStickCalibrateView.OnRCStickCalibrateViewListener onRCStickCalibrateViewListener) {
        // This listener is read only by the start button's click handler.
        this.onRCStickCalibrateViewListener = onRCStickCalibrateViewListener;
    }

    /**
     * 遥杆校准事件回调
     */
    public interface OnRCStickCalibrateViewListener {
        /**
         * Callback of a nested listener type with the same name as the parent's; this class stores
         * the parent's listener type, not this one.
         */
        public void onCalibrateClick();
    }
}
