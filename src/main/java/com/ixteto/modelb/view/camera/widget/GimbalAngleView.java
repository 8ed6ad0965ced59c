/*
 * Shows the current gimbal angle on an arch widget and opens the gimbal angle command panel when
 * tapped. Connection state drives the look: while disconnected the text is dimmed and the tap area
 * is disabled, and while connected it is bright and enabled. The angle is requested from the
 * presenter on populateUi and on camera connect, and notifyGimbalAngle draws it. A tap passes
 * through a repeat-click filter and a fly-mode block, then informs the item listener and switches
 * the gimbal mode.
 */
package com.ixteto.modelb.view.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.interfaces.OnCameraSettingItemClickListener;
import com.ixteto.modelb.view.camera.utils.AutoSettingLayoutSizeUtils;
import com.ixteto.modelb.view.camera.utils.CameraAntiClick;
import com.ixteto.modelb.widget.ArchAngleView;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.view.camera.setting.CameraModeBaseView;

public class GimbalAngleView extends CameraModeBaseView<CameraPresenter.CameraGimbalDataRequest> implements CameraPresenter.CameraGimbalUi {
    /**
     * This widget draws the angle arch and its text; its text colour signals the connection state.
     */
    private ArchAngleView archAngleView;
    private RelativeLayout rlGimbalAngle;
    private TextView tvGimbalSelected;
    /**
     * Throttles taps on the gimbal area so that rapid repeats are dropped.
     */
    private CameraAntiClick antiShake;
    /**
     * Set on each onResume from the request manager; it is not changed by later connect or
     * disconnect callbacks.
     */
    private boolean connect;

    private OnCameraSettingItemClickListener mItemClickListener;
    /**
     * Kept so the status colour methods can reach resources after construction.
     */
    private Context context;

    public GimbalAngleView(Context context) {
        super(context);
        initView(context);

    }

    public GimbalAngleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GimbalAngleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    /**
     * Builds the child layout; the constructors call it after super so the fields exist before any
     * lifecycle callback.
     */
    private void initView(Context context) {
        this.context = context;
        // Inflating with a null root drops the root layout params from the XML, and addView then
        // attaches the view with default params.
        View view = LayoutInflater.from(context).inflate(R.layout.gimbal_angle_view_layout, null);
        archAngleView = (ArchAngleView) view.findViewById(R.id.view_arch_angle);
        rlGimbalAngle = (RelativeLayout) view.findViewById(R.id.rl_gimbal_angle);
        tvGimbalSelected = (TextView) view.findViewById(R.id.tv_gimbal_angle_selected);
        // Taps closer together than the minimum delay set below (500) are rejected by check.
        antiShake = new CameraAntiClick();
        antiShake.setMinClickDelayTime(500L);
        setWidgetSize();
        // The view starts in the disconnected look until onResume or cameraConnect reports a
        // connection.
        setGimbalAngleTextColor(context.getResources().getColor(R.color.white_50));
        rlGimbalAngle.setEnabled(false);

        this.addView(view);
    }

    private void setWidgetSize() {
        // The cast needs the selected-state TextView to sit inside a RelativeLayout in the
        // inflated layout; otherwise it throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvGimbalSelected.getLayoutParams();
        layoutParams.width = AutoSettingLayoutSizeUtils.getWidgetWidth();
        layoutParams.height = AutoSettingLayoutSizeUtils.getModesViewItemSelectedBgHeight();
        tvGimbalSelected.setLayoutParams(layoutParams);
    }

    @Override
    public void receiveNotification(NotificationType type, Object value) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The connection state is read again on every resume, so changes made while paused are
        // applied here.
        connect = notifyCameraConnect();
        if (connect) {
            setConnectedStatus();
        } else {
            // While disconnected the arch is reset to 0 instead of keeping a stale angle.
            archAngleView.setIvArch(0);
            setDisconnectedStatus();
        }
        // The click listener is installed on each resume, and each call replaces the previous one.
        setListener();
    }

    public void onPause() {
        super.onPause();
        // The selected highlight is cleared on pause, so it does not carry over when the view
        // comes back.
        setSelectedStatus(false);
    }

    @Override
    public void populateUi() {
        super.populateUi();
        // The current angle is requested when the UI is populated; the answer comes back through
        // notifyGimbalAngle.
        mRequestManager.getGimbalAngle();
    }


    @Override
    public void cameraConnect(CameraProduct cameraProduct) {
        setConnectedStatus();
        // The angle is requested again right after a connect, because the disconnected state may
        // have left the arch at 0.
        mRequestManager.getGimbalAngle();
    }

    @Override
    public void cameraDisconnect() {
        setDisconnectedStatus();
    }

    private void setConnectedStatus() {
        setGimbalAngleTextColor(context.getResources().getColor(R.color.white));
        rlGimbalAngle.setEnabled(true);
    }

    private void setDisconnectedStatus() {
        setGimbalAngleTextColor(context.getResources().getColor(R.color.white_50));
        rlGimbalAngle.setEnabled(false);
    }

    @Override
    public void notifyGimbalAngle(int gimbalAngle) {
        archAngleView.setIvArch(gimbalAngle);
    }

    public void setOnGimbalItemClickListener(OnCameraSettingItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    private void setGimbalAngleTextColor(int color) {
        archAngleView.setTvArchColor(color);
    }

    public void setSelectedStatus(boolean selected) {
        tvGimbalSelected.setSelected(selected);
    }

    public boolean getSelectedStatus() {
        return tvGimbalSelected.isSelected();
    }

    private void setListener() {
        rlGimbalAngle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the anti-click check reports a repeat, the tap is dropped before any other
                // step.
                if (antiShake.check(this)) return;
                // Gimbal angle switching is blocked in these fly modes
                if ((mRequestManager.getFlyMode() == FlyMode.RECTANGLE || mRequestManager.getFlyMode() ==
                        FlyMode.POLYGON ||mRequestManager.getFlyMode() == FlyMode.RECTANGLE_HOLD ||mRequestManager.getFlyMode() ==
                        FlyMode.POLYGON_HOLD || mRequestManager.getFlyMode() == FlyMode.OBLIQUE_MISSION_PAUSE)) {
                    // In the listed fly modes the tap does nothing: the listener is not told and
                    // the mode is not switched.
                    return;
                }
                // The listener is optional; when it is not set, only the gimbal mode switch below
                // runs.
                if (mItemClickListener != null) {
                    mItemClickListener.onCameraSettingItemClick(v, CameraCmdModeEnum.GIMBAL_ANGLE);
                }
                // The switch runs after the listener has been told about the click.
                switchGimbalCmdUi();
            }
        });
    }



    private void switchGimbalCmdUi() {
        mRequestManager.switchCameraGimbalMode(CameraCmdModeEnum.GIMBAL_ANGLE);

    }

    private boolean notifyCameraConnect() {
        return mRequestManager.notifyCameraConnect();
    }


}
