/*
 * Shows the current stage of remote-controller stick calibration by replacing the contents of one
 * container. switchCalibrateState inflates a start page for NO_CALIBRATE or a calibrating page for
 * CALIBRATING. The start page's button forwards taps to OnRCStickCalibrateViewListener.
 * currCalibration holds the last state passed in, so a repeated state does not rebuild the page.
 */
package com.ixteto.modelb.view.aircraft.widget.remote;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixteto.common.remotecontroller.RemoteControllerStickCalibration;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public class RCStickCalibrateView extends RelativeLayout  {
    private RelativeLayout containerView;
    private LayoutInflater inflater;
    private OnRCStickCalibrateViewListener onRCStickCalibrateViewListener;
    /**
     * Starts as UNKNOWN so that the first NO_CALIBRATE or CALIBRATING call always builds a page.
     */
    private RemoteControllerStickCalibration currCalibration = RemoteControllerStickCalibration.UNKNOWN;
    public RCStickCalibrateView(Context context) {
        super(context);
        init(context);
    }

    public RCStickCalibrateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RCStickCalibrateView(Context context, AttributeSet attrs, int defStyleAttr) {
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
     * Returns early for the current state. A state without a case changes no views but is still
     * recorded, so switching back later rebuilds the page.
     */
    public void switchCalibrateState(RemoteControllerStickCalibration calibrateState) {
        if (calibrateState == currCalibration) {
            return;
        }
        switch (calibrateState) {
            case NO_CALIBRATE:
                containerView.removeAllViews();
                // Inflated without a parent and then added to containerView after setup.
                View view = inflater.inflate(R.layout.view_rc_stick_calibrate_start, null);
                TextView startCalibrate = view.findViewById(R.id.btn_calibrate_start);
                startCalibrate.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener must be set before the button is tapped; it is not checked
                        // for null.
                        onRCStickCalibrateViewListener.onCalibrateClick();
                    }
                });

                // 提示文字中嵌入摇杆图片，src 为图片资源 id
                TextView tipTextView = view.findViewById(R.id.tv_calibrate_start_tip);
                // Each img tag's src is the numeric mipmap resource id, which the ImageGetter
                // parses back into an int.
                tipTextView.setText(Html.fromHtml(ResourcesUtils.getString(R.string.rc_stick_calibrate_start_tips_start) + " <img src='" + R.mipmap.img_stick_1 + "'> " +
                    ResourcesUtils.getString(R.string.rc_stick_calibrate_start_tips_and) + " <img src='" + R.mipmap.img_stick_2 + "'> " +
                    ResourcesUtils.getString(R.string.rc_stick_calibrate_start_tips_end), new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable d = ResourcesUtils.getDrawable(Integer.parseInt(source));
                        // Draws the image at two thirds of its natural size; for example, a 60×90
                        // drawable gets bounds of 40×60.
                        d.setBounds(0, 0, d.getIntrinsicWidth() *2 / 3, d.getIntrinsicHeight() *2 / 3);
                        return d;
                    }
                }, null));

                containerView.addView(view);
                break;
            case CALIBRATING:
                containerView.removeAllViews();
                View calibratingView = inflater.inflate(R.layout.view_rc_stick_calibrating, null);
                containerView.addView(calibratingView);
                break;
        }
        // Recorded only after the views are swapped, so the early return above compares against
        // the page actually shown.
        currCalibration = calibrateState;
    }

    public void setOnRCStickCalibrateViewListener(OnRCStickCalibrateViewListener onRCStickCalibrateViewListener) {
        this.onRCStickCalibrateViewListener = onRCStickCalibrateViewListener;
    }

    public interface OnRCStickCalibrateViewListener {
        void onCalibrateClick();
    }
}
