/*
 * Runs the IMU calibration screen. The start button checks that a product is connected and that
 * the fly mode value is zero, then starts IMU and gimbal calibration through the settings request.
 * Outside code then feeds step and status pairs into setImuCalibrateState. That method first picks
 * the pose image for the step and then lays out the screen for the status. When a gimbal is
 * present, the pose image waits for the gimbal's own IMU status, which an angle listener keeps
 * current from the flight data singleton. setFlyControlSettingRequest must be called before any
 * click or status update, and removeListener undoes the registration made at construction.
 */
package com.ixteto.modelb.view.aircraft.widget.flycontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.common.flycontroller.CalibrateIMUStatus;
import com.ixteto.common.flycontroller.CalibrateIMUStep;
import com.ixteto.common.gimbal.evo.EvoAngleInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelblib.lib.presenter.EvoFlightData;
import com.ixteto.modelblib.lib.presenter.setting.flycontrol.FlyControlSettingRequest;
import com.ixteto.modelblib.lib.presenter.state.AngleInfoListener;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

public class IMUCalibrateView extends FrameLayout {
    @BindView(R.id.compass_calibrate_bg)
    ImageView compassCalibrateBg;
    /**
     * Last gimbal IMU status from the angle listener; it starts at 0 and is compared against each
     * step's value.
     */
    private int gimbalImuStatus;
    @BindView(R.id.imu_calibrate_tips)
    TextView imuTips;
    @BindView(R.id.iv_calibrate_status)
    ImageView ivCalibrateStatus;
    @BindView(R.id.lin_calibrate_status)
    LinearLayout linCalibrateStatus;
    /**
     * Stays null until setFlyControlSettingRequest; the click handler and enableGimbal use it
     * without a null check.
     */
    private FlyControlSettingRequest mRequestManager;
    @BindView(R.id.compass_calibrate_img)
    ImageView mShowImg;
    @BindView(R.id.compass_calibrate_tv)
    TextView mShowTv;
    @BindView(R.id.start_calibrate_btn)
    TextView mStartCalibrateBtn;
    @BindView(R.id.show_guide)
    LinearLayout showGuideTips;
    @BindView(R.id.tv_calibrate_status)
    TextView tvCalibrateStatus;

    /**
     * Kept as one final instance so removeListener can unregister exactly the object that was
     * added.
     */
    private final AngleInfoListener listener = new AngleInfoListener() {
        @Override
        public void onChange(EvoAngleInfo angleInfo) {
            // A null update leaves the previous gimbal status in place.
            if (angleInfo != null) {
                gimbalImuStatus = angleInfo.getGimbalImuStatus();
            }
        }
    };


    public IMUCalibrateView(Context context) {
        this(context, null);
    }

    public IMUCalibrateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMUCalibrateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attach true, and ButterKnife binds after it, so all annotated views exist
        // before initView touches them.
        LayoutInflater.from(context).inflate(R.layout.flycontrol_imu_calibrate, this, true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Idle state: the step text is hidden and the start button is shown.
        this.mShowTv.setVisibility(GONE);
        this.mStartCalibrateBtn.setVisibility(VISIBLE);
        // The singleton holds this listener, and through it this view, until removeListener is
        // called.
        EvoFlightData.getInstance().addAngleInfoListener(listener);
    }

    public void removeListener() {
        EvoFlightData.getInstance().removeAngleInfoListener(listener);
    }

    @OnClick({R.id.start_calibrate_btn})
    void onTextBtnClick() {
        // Checks run in order: no product gives a connect toast, then any fly mode value above 0
        // gives a motoring toast, and only otherwise does calibration start.
        if (this.mRequestManager.getProductType() == IxtetoProductType.UNKNOWN) {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.ixteto_setting_connect_to_aircraft));
        } else if (mRequestManager.getApplicationState().getFlyMode().getValue() > 0x00) {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.aircraft_imu_calibration_motoring));
        } else {
            startCalibrate();
        }
    }

    private boolean enableGimbal() {
        // Any gimbal angle other than -2 counts as a gimbal being present.
        return mRequestManager.getApplicationState().getGimbalAngle() != -2;
    }

    private boolean cannotCalibrateGPS() {
        IxtetoLog.debug_i("ZDG", "GpsFixType: " + mRequestManager.getApplicationState().getGpsFixType());
        // True when the GPS fix type is below 2, for example 0 or 1.
        return mRequestManager.getApplicationState().getGpsFixType() < 2;
    }

    private void startCalibrate() {
        // IMU calibration is requested first, then gimbal calibration, and both only when a
        // request object is set.
        if (this.mRequestManager != null) {
            mRequestManager.startImuCalibrate();

            mRequestManager.startGimbalCal();
        }
    }

    public void setImuCalibrateState(Pair<CalibrateIMUStep, CalibrateIMUStatus> status) {
        // status and both of its parts must be non-null, since the switches below dereference
        // them.
        IxtetoLog.debug_i("IMU", "step: " + status + " status:" + status.second + " gimbalImuStatus=" + gimbalImuStatus);
        // The guide tips are hidden for every status, and nothing here shows them again.
        showGuideTips.setVisibility(GONE);
        // Each step case picks that step's pose image. With a gimbal present, the image changes
        // only once gimbalImuStatus has reached the step's value; for example, at RIGHT_SIDE_UP
        // with a lower gimbal status the step-2 image stays. Without a gimbal, the image is set at
        // once.
        switch (status.first) {
            case HORIZONTAL_UP:
                if (enableGimbal()) {
                    if (this.gimbalImuStatus >= CalibrateIMUStep.HORIZONTAL_UP.getValue()) {
                        this.mShowImg.setImageResource(R.mipmap.imu_step_1);
                        break;
                    }
                } else {
                    this.mShowImg.setImageResource(R.mipmap.imu_step_1);
                    break;
                }
                break;
            case HORIZONTAL_DOWN:
                if (enableGimbal()) {
                    if (this.gimbalImuStatus >= CalibrateIMUStep.HORIZONTAL_DOWN.getValue()) {
                        this.mShowImg.setImageResource(R.mipmap.imu_step_2);
                        break;
                    }
                } else {
                    this.mShowImg.setImageResource(R.mipmap.imu_step_2);
                    break;
                }
                break;
            case RIGHT_SIDE_UP:
                if (enableGimbal()) {
                    if (this.gimbalImuStatus >= CalibrateIMUStep.RIGHT_SIDE_UP.getValue()) {
                        this.mShowImg.setImageResource(R.mipmap.imu_step_3);
                        break;
                    }
                } else {
                    this.mShowImg.setImageResource(R.mipmap.imu_step_3);
                    break;
                }
                break;
            case LEFT_SIDE_UP:
                if (enableGimbal()) {
                    if (this.gimbalImuStatus >= CalibrateIMUStep.LEFT_SIDE_UP.getValue()) {
                        this.mShowImg.setImageResource(R.mipmap.imu_step_4);
                        break;
                    }
                } else {
                    this.mShowImg.setImageResource(R.mipmap.imu_step_4);
                    break;
                }
                break;
            case VERTICAL_UP:
                if (enableGimbal()) {
                    if (this.gimbalImuStatus >= CalibrateIMUStep.VERTICAL_UP.getValue()) {
                        this.mShowImg.setImageResource(R.mipmap.imu_step_5);
                        break;
                    }
                } else {
                    this.mShowImg.setImageResource(R.mipmap.imu_step_5);
                    break;
                }
                break;
            case VERTICAL_DOWN:
                if (enableGimbal()) {
                    // Unlike the other steps, this one needs the gimbal status to equal
                    // VERTICAL_DOWN's value, not reach or pass it.
                    if (this.gimbalImuStatus == CalibrateIMUStep.VERTICAL_DOWN.getValue()) {
                        this.mShowImg.setImageResource(R.mipmap.imu_step_6);
                        break;
                    }
                } else {
                    this.mShowImg.setImageResource(R.mipmap.imu_step_6);
                    break;
                }
                break;
        }
        // Each case returns after setting the layout. The four in-progress statuses show the large
        // image, tips and a status text. SUCCESS and FAILED shrink the image and show the result
        // row instead.
        switch (status.second) {
            case START_CALIBRATION:
                setShowImgParams(true);
                this.mShowImg.setVisibility(VISIBLE);
                compassCalibrateBg.setVisibility(VISIBLE);
                this.mShowTv.setVisibility(VISIBLE);
                this.mStartCalibrateBtn.setVisibility(GONE);
                this.mShowTv.setText(R.string.aircraft_imu_calibration_step);
                imuTips.setVisibility(VISIBLE);
                linCalibrateStatus.setVisibility(GONE);
                return;
            case IN_CALIBRATION:
                setShowImgParams(true);
                this.mShowImg.setVisibility(VISIBLE);
                this.mShowTv.setVisibility(VISIBLE);
                compassCalibrateBg.setVisibility(VISIBLE);
                this.mStartCalibrateBtn.setVisibility(GONE);
                this.mShowTv.setText(R.string.aircraft_imu_in_calibration);
                imuTips.setVisibility(VISIBLE);
                linCalibrateStatus.setVisibility(GONE);
                return;
            case DRONE_SHAKING:
                setShowImgParams(true);
                compassCalibrateBg.setVisibility(VISIBLE);
                this.mShowImg.setVisibility(VISIBLE);
                this.mShowTv.setVisibility(VISIBLE);
                this.mStartCalibrateBtn.setVisibility(GONE);
                this.mShowTv.setText(R.string.aircraft_imu_drone_shak);
                imuTips.setVisibility(VISIBLE);
                linCalibrateStatus.setVisibility(GONE);
                return;
            case ORIENTATION_ERROR:
                setShowImgParams(true);
                compassCalibrateBg.setVisibility(VISIBLE);
                this.mShowImg.setVisibility(VISIBLE);
                imuTips.setVisibility(VISIBLE);
                this.mShowTv.setVisibility(VISIBLE);
                this.mStartCalibrateBtn.setVisibility(GONE);
                linCalibrateStatus.setVisibility(GONE);
                this.mShowTv.setText(R.string.aircraft_imu_forward_error);
                return;
            case SUCCESS:
                setShowImgParams(false);
                this.mShowTv.setVisibility(GONE);
                this.mStartCalibrateBtn.setVisibility(GONE);
                imuTips.setVisibility(GONE);
                this.mShowImg.setVisibility(GONE);
                compassCalibrateBg.setVisibility(GONE);
                linCalibrateStatus.setVisibility(VISIBLE);
                ivCalibrateStatus.setImageResource(R.mipmap.compass_calibrate_success);
                tvCalibrateStatus.setText(R.string.compass_calibrate_success);
                return;
            case FAILED:
                setShowImgParams(false);
                this.mShowTv.setVisibility(GONE);
                imuTips.setVisibility(GONE);
                // The start button comes back relabelled, and a tap goes through the same checks
                // in onTextBtnClick.
                this.mStartCalibrateBtn.setText(R.string.aircraft_compass_recalibrate);
                this.mStartCalibrateBtn.setVisibility(VISIBLE);
                this.mShowImg.setVisibility(GONE);
                compassCalibrateBg.setVisibility(GONE);
                linCalibrateStatus.setVisibility(VISIBLE);
                ivCalibrateStatus.setImageResource(R.mipmap.icon_compass_calibrate_failed);
                tvCalibrateStatus.setText(R.string.compass_calibrate_fail);
                return;
            default:
                // Unlisted statuses show the in-calibration text, but mShowImg and the background
                // keep their previous visibility.
                setShowImgParams(true);
                imuTips.setVisibility(VISIBLE);
                this.mShowTv.setVisibility(VISIBLE);
                this.mStartCalibrateBtn.setVisibility(GONE);
                this.mShowTv.setText(R.string.aircraft_imu_in_calibration);
                linCalibrateStatus.setVisibility(GONE);
                return;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only calls super; the angle listener stays registered until removeListener is called.
        super.onDetachedFromWindow();
    }

    private void setShowImgParams(boolean show) {
        ViewGroup.LayoutParams layoutParams = this.mShowImg.getLayoutParams();
        if (show) {
            // Large size is 360x280 on isAdvance79 devices and 227x177 otherwise, taken from the
            // named dimensions; the small size is 40x40 for the result icon. The casts truncate
            // fractional pixels.
            if (DeviceTypeManager.getInstance().isAdvance79()) {
                layoutParams.width = (int) ResourcesUtils.getDimension(getContext(), R.dimen.common_360dp);
                layoutParams.height = (int) ResourcesUtils.getDimension(getContext(), R.dimen.common_280dp);
            } else {
                layoutParams.width = (int) ResourcesUtils.getDimension(R.dimen.common_227dp);
                layoutParams.height = (int) ResourcesUtils.getDimension(R.dimen.common_177dp);
            }
        } else {
            layoutParams.width = (int) ResourcesUtils.getDimension(R.dimen.common_40dp);
            layoutParams.height = (int) ResourcesUtils.getDimension(R.dimen.common_40dp);
        }
        // Setting the params back is what makes the view lay out again with the changed width and
        // height.
        this.mShowImg.setLayoutParams(layoutParams);
    }

    public void setFlyControlSettingRequest(FlyControlSettingRequest requestManager) {
        this.mRequestManager = requestManager;
    }
}
