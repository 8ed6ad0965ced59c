/*
 * Shows a gimbal pitch control panel made of a drag view, a readout of the current angle, and
 * three preset buttons for 30, 45 and 60 degrees. Preset taps and the drag view's pitch callback
 * send a fixed angle through mRequestManager. Rate-based adjustment instead runs as a main-looper
 * message loop that resends the latest rate every 100 ms until it is stopped. Angle updates come
 * back through notifyGimbalAngle, which rewrites the readout and highlights the matching preset,
 * and tapping the panel's root view posts an event asking for the panel to be hidden.
 */
package com.ixteto.modelb.view.camera;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.view.aircraft.widget.GimbalAdjustView;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.view.camera.setting.CameraSettingBaseFragment;

import org.greenrobot.eventbus.EventBus;

public class GimbalAdjustFragment extends CameraSettingBaseFragment<CameraPresenter.GimbalAdjustDataRequest> implements CameraPresenter.GimbalAdjustUi {

    @BindView(R.id.view_gimbal_adjust)
    GimbalAdjustView gimbalAdjustView;
    @BindView(R.id.id_gimbal_angle_tip_tv)
    TextView gimbalTv;
    @BindView(R.id.tv_30_angle)
    TextView tv30Angle;
    @BindView(R.id.tv_45_angle)
    TextView tv45Angle;
    @BindView(R.id.tv_60_angle)
    TextView tv60Angle;
    /**
     * Last angle read on resume; it only feeds the readout text.
     */
    private float mGimbalAngle = 0;
    /**
     * Latest rate from the drag view; while it is zero the loop keeps ticking but sends no speed
     * command.
     */
    private float mGimbalAngleAdjustRate = 0;
    /**
     * The handler reschedules its next tick only while this is true, so clearing it ends the loop
     * after the current tick.
     */
    private boolean isGimbalAngleAdjustStart = false;
    private static final int MSG_ADJUST_GIMBAL = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstance) {
       View view = inflater.inflate(R.layout.fragment_gimbal_adjust, container, false);
        // Binding has to happen before initUI, because initUI attaches listeners to the bound
        // views.
        ButterKnife.bind(this, view);
        initUI();
        view.setOnClickListener(view1 -> EventBus.getDefault().post(new Events.HideGimbalAdjust()));

        return view ;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The int cast truncates toward zero, so an angle of 45.7 shows as "45°" and -12.9 shows
        // as "-12°".
        mGimbalAngle = mRequestManager.getGimbalAngle();
        gimbalTv.setText((int)mGimbalAngle + "°");
    }

    private void initUI() {
        gimbalAdjustView.setGimbalAdjustViewListener(new GimbalAdjustView.GimbalAdjustViewListener() {
            @Override
            public void setGimbalPitch(int pitch) {
                mRequestManager.setGimbalAngle(pitch);
            }

            @Override
            public void startAdjustGimbalRate() {
                isGimbalAngleAdjustStart = true;
                // The rate is reset so the first tick sends nothing until onGimbalAngleAdjustRate
                // supplies a value.
                mGimbalAngleAdjustRate = 0;
                setGimbalAngle();
            }

            @Override
            public void stopAdjustGimbalRate() {
                // Removing the queued tick stops the loop at once instead of letting one more
                // speed command go out.
                handler.removeCallbacksAndMessages(null);
                isGimbalAngleAdjustStart = false;
            }

            @Override
            public void onGimbalAngleAdjustRate(float rate) {
                mGimbalAngleAdjustRate = rate;
            }
        });
        tv30Angle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRequestManager.setGimbalAngle(30);
                // The preset highlight is set right away rather than waiting for notifyGimbalAngle
                // to report the new angle.
                tv30Angle.setBackground(getActivity().getDrawable(R.drawable.shape_blue_gimbal_circle_bg));
                tv45Angle.setBackground(getActivity().getDrawable(R.drawable.shape_gray_gimbal_circle_bg));
                tv60Angle.setBackground(getActivity().getDrawable(R.drawable.shape_gray_gimbal_circle_bg));
            }
        });
        tv45Angle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRequestManager.setGimbalAngle(45);
                tv30Angle.setBackground(getActivity().getDrawable(R.drawable.shape_gray_gimbal_circle_bg));
                tv45Angle.setBackground(getActivity().getDrawable(R.drawable.shape_blue_gimbal_circle_bg));
                tv60Angle.setBackground(getActivity().getDrawable(R.drawable.shape_gray_gimbal_circle_bg));
            }
        });
        tv60Angle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRequestManager.setGimbalAngle(60);
                tv30Angle.setBackground(getActivity().getDrawable(R.drawable.shape_gray_gimbal_circle_bg));
                tv45Angle.setBackground(getActivity().getDrawable(R.drawable.shape_gray_gimbal_circle_bg));
                tv60Angle.setBackground(getActivity().getDrawable(R.drawable.shape_blue_gimbal_circle_bg));
            }
        });
    }

    private void setGimbalAngle() {
        // Clearing the queue first keeps a single tick chain alive even if adjustment is started
        // twice in a row.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_ADJUST_GIMBAL);
    }

    private final Handler handler = new Handler(Looper.getMainLooper()){

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_ADJUST_GIMBAL) {
                // In any of these six fly modes a tick neither sends a speed nor reschedules, so
                // the loop ends and needs a new startAdjustGimbalRate to run again.
                if (mRequestManager.getFlyMode() != FlyMode.RECTANGLE
                        && mRequestManager.getFlyMode() != FlyMode.POLYGON
                        && mRequestManager.getFlyMode() != FlyMode.RECTANGLE_HOLD
                        && mRequestManager.getFlyMode() != FlyMode.POLYGON_HOLD
                        && mRequestManager.getFlyMode() != FlyMode.OBLIQUE_MISSION
                        && mRequestManager.getFlyMode() != FlyMode.OBLIQUE_MISSION_PAUSE ) {
                    if (isGimbalAngleAdjustStart)
                    {
                        if (mGimbalAngleAdjustRate != 0)
                        {
                            mRequestManager.setGimbalAngleWithSpeed(mGimbalAngleAdjustRate);
                        }
                        // With a 100 ms delay, a held nonzero rate produces about ten speed
                        // commands per second.
                        sendEmptyMessageDelayed(MSG_ADJUST_GIMBAL, 100);
                    }
                }
            }
        }
    };

    @Override
    public void notifyGimbalAngle(int angle) {
        // gimbalTv is null before binding or after unbinding, and an update arriving then is
        // ignored.
        if (gimbalTv != null) {
            gimbalTv.setText(angle + "°");
            // Only exact matches light a preset; for example, 44 or 46 leaves all three gray.
            if (angle == 30) {
                tv30Angle.setBackground(getActivity().getDrawable(R.drawable.shape_blue_gimbal_circle_bg));
                tv45Angle.setBackground(getActivity().getDrawable(R.drawable.shape_gray_gimbal_circle_bg));
                tv60Angle.setBackground(getActivity().getDrawable(R.drawable.shape_gray_gimbal_circle_bg));
            } else if (angle == 45) {
                tv30Angle.setBackground(getActivity().getDrawable(R.drawable.shape_gray_gimbal_circle_bg));
                tv45Angle.setBackground(getActivity().getDrawable(R.drawable.shape_blue_gimbal_circle_bg));
                tv60Angle.setBackground(getActivity().getDrawable(R.drawable.shape_gray_gimbal_circle_bg));
            } else if (angle == 60) {
                tv30Angle.setBackground(getActivity().getDrawable(R.drawable.shape_gray_gimbal_circle_bg));
                tv45Angle.setBackground(getActivity().getDrawable(R.drawable.shape_gray_gimbal_circle_bg));
                tv60Angle.setBackground(getActivity().getDrawable(R.drawable.shape_blue_gimbal_circle_bg));
            } else {
                tv30Angle.setBackground(getActivity().getDrawable(R.drawable.shape_gray_gimbal_circle_bg));
                tv45Angle.setBackground(getActivity().getDrawable(R.drawable.shape_gray_gimbal_circle_bg));
                tv60Angle.setBackground(getActivity().getDrawable(R.drawable.shape_gray_gimbal_circle_bg));
            }
        }
    }

    /**
     * This panel takes no action on presenter notifications or camera connection changes.
     */
    @Override
    public void receiveNotification(NotificationType type, Object param) {

    }


    @Override
    public void cameraConnect(CameraProduct cameraProduct) {

    }

    @Override
    public void cameraDisconnect() {

    }

}
