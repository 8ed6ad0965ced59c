/*
 * Runs the compass calibration screen: a start button sends a start command, and image and text
 * then follow each CalibrateCompassStatus passed to setCompassCalibrateState. The constructor
 * inflates the layout into this frame and binds its three child views. setFlyControlSettingRequest
 * must be called before the button is pressed, because the click handler reads flight mode and GPS
 * fix from it. During a step the image is large and the button hidden; on a result the image
 * shrinks to an icon, and after failure or timeout the button comes back for a retry.
 */
package com.ixteto.modelb.view.aircraft.widget.flycontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelblib.lib.presenter.setting.flycontrol.FlyControlSettingRequest;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

public class CompassCalibrateView extends FrameLayout {
    /**
     * Bound during construction by the generated binding; it shows step pictures and result icons.
     */
    @BindView(R.id.compass_calibrate_img)
    ImageView mShowImg;
    @BindView(R.id.compass_calibrate_tv)
    TextView mShowTv;
    @BindView(R.id.start_calibrate_btn)
    TextView mStartCalibrateBtn;

    /**
     * Supplies the state checked before starting and sends the start command; set from outside.
     */
    private FlyControlSettingRequest mRequestManager;

    public CompassCalibrateView(Context context) {
        this(context, null);
    }
    public CompassCalibrateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompassCalibrateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this frame makes the layout's views its children, so binding can find them
        // with this view as the search root.
        LayoutInflater.from(context).inflate(R.layout.flycontrol_compass_calibrate, this, true);
        ButterKnife.bind(this, this);
        initView();
    }

    private void initView(){
        // Idle state: no status text, only the start button.
        mShowTv.setVisibility(GONE);
        mStartCalibrateBtn.setVisibility(VISIBLE);
    }

    @OnClick(R.id.start_calibrate_btn)
    void onTextBtnClick(){
        // Calibration is refused while the flight mode value is above zero, then while the GPS fix
        // is too weak; each case shows a toast and returns without sending anything.
        if(mRequestManager.getApplicationState().getFlyMode().getValue() > 0){
            ToastUtils.showToastShort(R.string.aircraft_compass_calibration_motoring);
            return;
        }else if(cannotCalibrateGPS()){
            ToastUtils.showToastShort(ResourcesUtils.getString(R.string.aircraft_compass_calibration_no_gps));
            return;
        }
        startCalibrate();
    }

    /**
     * Fix types below 2 block calibration: a fix type of 1 returns true and shows the no-GPS
     * toast, while 2 or more lets calibration start.
     */
    private boolean cannotCalibrateGPS() {
        int fixType = mRequestManager.getApplicationState().getGpsFixType();
        IxtetoLog.debug_i("ZDG", "GpsFixType: "+ fixType);

        if (fixType < 2){
            return true;
        }
        return false;
    }

    /**
     * Only sends the command; the display changes later, when status updates arrive through
     * setCompassCalibrateState.
     */
    private void startCalibrate(){
        if(mRequestManager != null){
            mRequestManager.startCalibrateCompass();
        }
    }

    /**
     * Each case sets image size, visibility, picture and text together so no mix of two steps is
     * shown; a null state throws from the switch, and an unlisted status leaves the display
     * unchanged.
     */
    public void setCompassCalibrateState(CalibrateCompassStatus state){

        switch (state){
            case START_HORIZONTAL:
            case HORIZONTAL_CALCULATE:
                setShowImgParams(true);

                mShowTv.setVisibility(VISIBLE);
                mStartCalibrateBtn.setVisibility(GONE);

                mShowImg.setImageResource(R.mipmap.compass_calibrate_horizontal);
                mShowTv.setText(R.string.compass_calibrate_horizontal);

                break;

            case START_VERTICAL:
            case VERTICAL_CALCULATE:
                setShowImgParams(true);

                mShowTv.setVisibility(VISIBLE);
                mStartCalibrateBtn.setVisibility(GONE);

                mShowImg.setImageResource(R.mipmap.compass_calibrate_vertical);
                mShowTv.setText(R.string.compass_calibrate_vertical);
                break;

            case LATERAL_ROTATE:
                setShowImgParams(true);

                mShowTv.setVisibility(VISIBLE);
                mStartCalibrateBtn.setVisibility(GONE);

                mShowImg.setImageResource(R.mipmap.imu_step_lateral_rotate);
                mShowTv.setText(R.string.compass_calibrate_lateral);
                break;

            case SUCCESS:

                setShowImgParams(false);

                mShowTv.setVisibility(VISIBLE);
                mStartCalibrateBtn.setVisibility(GONE);

                mShowImg.setImageResource(R.mipmap.compass_calibrate_success);
                mShowTv.setText(R.string.compass_calibrate_success);
                break;

            case TIMEOUT:
            case FAILED:
                setShowImgParams(false);

                mShowTv.setVisibility(VISIBLE);
                // The start button is relabelled and shown again, so a retry goes back through
                // onTextBtnClick and its checks.
                mStartCalibrateBtn.setText(R.string.aircraft_compass_recalibrate);
                mStartCalibrateBtn.setVisibility(VISIBLE);

                mShowImg.setImageResource(R.mipmap.icon_compass_calibrate_failed);
                mShowTv.setText(R.string.compass_calibrate_fail);
                break;
        }
    }

    /**
     * True gives the large illustration size used during steps, false the small icon size used for
     * results; the float dimensions are truncated to whole pixels.
     */
    private void setShowImgParams(boolean bignedMode){
        ViewGroup.LayoutParams layoutParams = mShowImg.getLayoutParams();

        if(bignedMode){
            layoutParams.width = (int) ResourcesUtils.getDimension(R.dimen.common_240dp);
            layoutParams.height = (int)ResourcesUtils.getDimension(R.dimen.common_200dp);
        }else {
            layoutParams.width = (int)ResourcesUtils.getDimension(R.dimen.common_40dp);
            layoutParams.height =(int)ResourcesUtils.getDimension(R.dimen.common_40dp);
        }

        // Setting the params back requests a new layout; changing the fields alone would not
        // resize the image.
        mShowImg.setLayoutParams(layoutParams);
    }

    public void setFlyControlSettingRequest(FlyControlSettingRequest requestManager){
        mRequestManager = requestManager;
    }
}
