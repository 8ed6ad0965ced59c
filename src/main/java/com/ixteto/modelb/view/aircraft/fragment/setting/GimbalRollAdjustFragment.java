/*
 * Shows a gimbal adjustment screen with roll, yaw and pitch rows, each with plus and minus buttons
 * and a value label, and passes every change to the inherited request manager. Each axis keeps its
 * own local angle. A plus or minus tap moves that angle by 0.2 within a ±9.9 check, sends the new
 * value with a PLUS or MINUS marker, and then redraws the label through the same setter the
 * GimbalRollAdjustUi interface exposes. Angles are requested again on every resume and arrive
 * through showGimbalAngle, which overwrites the local values. The done button calls an optional
 * listener first and then asks the manager to save the parameters.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.gimbal.GimbalAdjustmentAngle;
import com.ixteto.common.gimbal.GimbalRollAngleAdjust;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.setting.gimbal.GimbalRollAdjustSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.gimbal.GimbalRollAdjustUi;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.setting.AircraftSettingBaseFragment;

public class GimbalRollAdjustFragment extends AircraftSettingBaseFragment<GimbalRollAdjustSettingRequest> implements GimbalRollAdjustUi {


    @BindView(R.id.root_container)
    ConstraintLayout root_container;


    @BindView(R.id.gimbal_adjust_add)
    ImageButton gimbal_adjust_add;

    @BindView(R.id.gimbal_adjust_subtract)
    ImageButton gimbal_adjust_subtract;

    @BindView(R.id.gimbal_adjust_cur_num_tv)
    TextView gimbal_adjust_cur_num_tv;

    @BindView(R.id.gimbal_adjust_yaw_add)
    ImageButton gimbal_adjust_yaw_add;

    @BindView(R.id.gimbal_adjust_yaw_subtract)
    ImageButton gimbal_adjust_yaw_subtract;

    @BindView(R.id.gimbal_adjust_yaw_cur_num_tv)
    TextView gimbal_adjust_yaw_cur_num_tv;

    @BindView(R.id.gimbal_adjust_pitch_add)
    ImageButton gimbal_adjust_pitch_add;

    @BindView(R.id.gimbal_adjust_pitch_subtract)
    ImageButton gimbal_adjust_pitch_subtract;

    @BindView(R.id.gimbal_adjust_pitch_cur_num_tv)
    TextView gimbal_adjust_pitch_cur_num_tv;

    /**
     * Bound as a plain View, so the layout may use any view type for the done control.
     */
    @BindView(R.id.gimbal_adjust_done)
    View gimbal_adjust_done;

    @BindView(R.id.id_roll_title_tv)
    TextView rollTitleTv;

    @BindView(R.id.id_yaw_title_tv)
    TextView yawTitleTv;

    @BindView(R.id.id_pitch_title_tv)
    TextView pitchTitleTv;

    @BindView(R.id.id_title_tv)
    TextView titleTv;

    /**
     * Roll base angle in degrees. It stays at 0.0 until a setter or showGimbalAngle replaces it,
     * and each plus or minus tap steps from whatever value it holds.
     */
    private Double curAngle = 0.0;

    private Double yawAngle = 0.0;

    private Double pitchAngle = 0.0;

    private Unbinder unbinder;


    //云台调节 最大调到 10度
    private Double ADJUST_MAX_VALUE = 9.9;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gimbal_roll_adjust, container, false);
        // Binding must come before the listeners below, because the view fields are null until
        // then; the returned unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        //间隔0.2
        gimbal_adjust_add.setOnClickListener(v->{
            // The check runs before the addition, so from about 9.8 a tap still passes and lands
            // near 10.0; the tap after that is refused.
            if(curAngle >= ADJUST_MAX_VALUE)
                return;
            curAngle += 0.2;
            // The local field is already updated here, so the absolute new angle is sent together
            // with the direction marker.
            mRequestManager.setGimbalRollAdjust(GimbalRollAngleAdjust.PLUS, curAngle);
            setRollAdjustAngle(curAngle);
        });

        gimbal_adjust_subtract.setOnClickListener(v->{
            // Mirrors the plus limit: from about -9.8 a tap lands near -10.0, and further taps are
            // refused.
            if(curAngle <= -ADJUST_MAX_VALUE)
                return;
            curAngle -= 0.2;
            mRequestManager.setGimbalRollAdjust(GimbalRollAngleAdjust.MINUS, curAngle);
            setRollAdjustAngle(curAngle);
        });

        // Tapping the value label sets roll back to 0.0 and sends RESET with that zero.
        gimbal_adjust_cur_num_tv.setOnClickListener(v->{
            curAngle = 0.0;
            mRequestManager.setGimbalRollAdjust(GimbalRollAngleAdjust.RESET, curAngle);
            setRollAdjustAngle(curAngle);
        });

        gimbal_adjust_done.setOnClickListener(view1 -> {
            // The caller's callback runs before saving, and a null listener only skips the
            // callback, so saving still happens.
            if(onDoneClickListener != null) {
                onDoneClickListener.onClick(view1);
            }
            //保存设置
            mRequestManager.saveGimbalParams();
        });

        /**
         * yaw 事件
         */
        gimbal_adjust_yaw_add.setOnClickListener(v->{
            // Same 0.2 step and ±9.9 pre-check as roll, applied to the yaw angle.
            if(yawAngle >= ADJUST_MAX_VALUE)
                return;
            yawAngle += 0.2;
            mRequestManager.setGimbalYawAdjust(GimbalRollAngleAdjust.PLUS, yawAngle);
            setYawAdjustAngle(yawAngle);
        });

        gimbal_adjust_yaw_subtract.setOnClickListener(v->{
            if(yawAngle <= -ADJUST_MAX_VALUE)
                return;
            yawAngle -= 0.2;
            mRequestManager.setGimbalYawAdjust(GimbalRollAngleAdjust.MINUS, yawAngle);
            setYawAdjustAngle(yawAngle);
        });

        gimbal_adjust_yaw_cur_num_tv.setOnClickListener(v->{
            yawAngle = 0.0;
            mRequestManager.setGimbalYawAdjust(GimbalRollAngleAdjust.RESET, yawAngle);
            setYawAdjustAngle(yawAngle);
        });

        /**
         * pitch 事件
         */
        gimbal_adjust_pitch_add.setOnClickListener(v->{
            // Same 0.2 step and ±9.9 pre-check as roll, applied to the pitch angle.
            if(pitchAngle >= ADJUST_MAX_VALUE)
                return;
            pitchAngle += 0.2;
            mRequestManager.setGimbalPitchAdjust(GimbalRollAngleAdjust.PLUS, pitchAngle);
            setPitchAdjustAngle(pitchAngle);
        });

        gimbal_adjust_pitch_subtract.setOnClickListener(v->{
            if(pitchAngle <= -ADJUST_MAX_VALUE)
                return;
            pitchAngle -= 0.2;
            mRequestManager.setGimbalPitchAdjust(GimbalRollAngleAdjust.MINUS, pitchAngle);
            setPitchAdjustAngle(pitchAngle);
        });

        gimbal_adjust_pitch_cur_num_tv.setOnClickListener(v->{
            pitchAngle = 0.0;
            mRequestManager.setGimbalPitchAdjust(GimbalRollAngleAdjust.RESET, pitchAngle);
            setPitchAdjustAngle(pitchAngle);
        });

        initUi();
        return view;
    }




    private void initUi() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume, so the local bases are refreshed once the manager answers
        // through showGimbalAngle.
        mRequestManager.fetchGimbalAdjustAngle();
        // The generic title is set first on each resume, and the EVO branch below replaces it.
        titleTv.setText(R.string.gimbal_adjust);
        // Only GONE is ever set here, so other drone types keep the visibility the layout gives
        // them.
        if (mRequestManager.getDroneType() == DroneType.EVO){
            rollTitleTv.setVisibility(View.GONE);
            yawTitleTv.setVisibility(View.GONE);
            gimbal_adjust_yaw_cur_num_tv.setVisibility(View.GONE);
            gimbal_adjust_yaw_add.setVisibility(View.GONE);
            gimbal_adjust_yaw_subtract.setVisibility(View.GONE);
            pitchTitleTv.setVisibility(View.GONE);
            gimbal_adjust_pitch_cur_num_tv.setVisibility(View.GONE);
            gimbal_adjust_pitch_add.setVisibility(View.GONE);
            gimbal_adjust_pitch_subtract.setVisibility(View.GONE);
            titleTv.setText(R.string.adjust_gimbal_roll);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls every bound view field, and calling it a second time on the same binding
        // throws IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void receiveNotification(NotificationType type, Object parm) {

    }

    @Override
    public void setRollAdjustAngle(Double curAngle) {
        // Storing the value makes the next plus or minus tap step from it, whether it came from a
        // tap or from the aircraft.
        this.curAngle = curAngle;
        // The label shows the angle as returned by TransformUtils.doubleFormat with 1 as its
        // second argument.
        gimbal_adjust_cur_num_tv.setText(""+ TransformUtils.doubleFormat(curAngle, 1));
    }

    @Override
    public void setYawAdjustAngle(Double yawAngle) {
        // Stores the yaw base for the next step and refreshes its label, as the roll setter does.
        this.yawAngle = yawAngle;
        gimbal_adjust_yaw_cur_num_tv.setText(""+ TransformUtils.doubleFormat(yawAngle, 1));
    }

    @Override
    public void setPitchAdjustAngle(Double pitchAngle) {
        // Stores the pitch base for the next step and refreshes its label, as the roll setter
        // does.
        this.pitchAngle = pitchAngle;
        gimbal_adjust_pitch_cur_num_tv.setText(""+ TransformUtils.doubleFormat(pitchAngle, 1));
    }

    @Override
    public void showGimbalAngle(GimbalAdjustmentAngle angle) {
        // Replaces all three local angles with the reported values, so later taps
        // step from the aircraft's angles.
        setRollAdjustAngle(angle.getRoll());
        setYawAdjustAngle(angle.getYaw());
        setPitchAdjustAngle(angle.getPitch());
    }

    /**
     * The done handler reads this field when it is clicked, so the listener may be set before or
     * after the view is created.
     */
    private View.OnClickListener onDoneClickListener;
    public void setOnDoneClickListener(View.OnClickListener onDoneClickListener){
        this.onDoneClickListener = onDoneClickListener;
    }






    @Override
    public void connect(IxtetoProductType productType) {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void showSettingToast(String text) {

    }
}
