/*
 * Shows a panel for assigning actions to two remote-controller buttons (spinners A and B) and a
 * right scroll wheel (spinner C), and converts between the spinners' text labels and
 * RemoteControlEvents values. In one direction, setCustomEvent turns each event into its label
 * with getRemoteControlEventText and writes it into a spinner. In the other, a user's pick on A or
 * B is turned into an event by getRemoteControlEvent and handed to the registered
 * RCCustomViewListener. Both conversions also show or hide the bottom tip views: tipTv1/tipTv2 go
 * with position 0, and tipTv3/tipTv4 with the other positions. Labels are matched by their
 * resource strings, so the items in getList must be the same strings the mapping methods compare.
 */
package com.ixteto.modelb.view.aircraft.widget.remote;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerView;
import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.lib.presenter.remoteControl.RemoteControlEvents;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

/**  
* 自定义按键布局
*/ 

public class RCCustomView extends ConstraintLayout implements CustomButtonEvent{

    /**
     * Spinner A is position 0, spinner B is position 1 and spinner C (right scroll wheel) is
     * position 2 in the mapping methods.
     */
    @BindView(R.id.id_view_rc_custom_spinner_a)
    CommonSpinnerView spinnerA;
    @BindView(R.id.id_view_rc_custom_spinner_b)
    CommonSpinnerView spinnerB;
    @BindView(R.id.id_view_rc_custom_spinner_right_scroll_wheel)
    CommonSpinnerView spinnerC;

    /**
     * tipTv1 and tipTv2 are toggled for position 0; tipTv3 and tipTv4 are toggled for every other
     * position.
     */
    @BindView(R.id.id_view_rc_custom_bottom_tip1_tv)
    TextView tipTv1;
    @BindView(R.id.id_view_rc_custom_bottom_tip2_tv)
    TextView tipTv2;
    @BindView(R.id.id_view_rc_custom_bottom_tip3_tv)
    TextView tipTv3;
    @BindView(R.id.id_view_rc_custom_bottom_tip4_tv)
    TextView tipTv4;
    @BindView(R.id.id_view_rc_custom_right_scroll_wheel_tv)
    TextView tvRightScrollWheel;
    @BindView(R.id.id_view_rc_custom_icon)
    ImageView ivCustomIcon;

    /**
     * tvAtip and tvAtip1 are shown or hidden only by showAtips, based on the label picked on
     * spinner A.
     */
    @BindView(R.id.tv_a_tip)
    TextView tvAtip;
    @BindView(R.id.tv_a_tip_1)
    TextView tvAtip1;


    /**
     * Only A and B ever call this; spinner C's selection handler is empty, so onButtonCChange is
     * not invoked from this view.
     */
    public interface RCCustomViewListener{

        void onButtonAChange(RemoteControlEvents remoteControlEvents);

        void onButtonBChange(RemoteControlEvents remoteControlEvents);
        
        void onButtonCChange(RemoteControlEvents remoteControlEvents);
    }

    /**
     * Each label lookup also sets that position's tip visibility, so this call refreshes the tips
     * as well. A null event fails at the enum switch in getRemoteControlEventText.
     */
    @Override
    public void setCustomEvent(RemoteControlEvents customEventA, RemoteControlEvents customEventB, RemoteControlEvents customEventC) {
        IxtetoLog.d("RCTest" , "A "+ customEventA + " B " + customEventB + " ");

        spinnerA.setText(getRemoteControlEventText(0 , customEventA));
        spinnerB.setText(getRemoteControlEventText(1 , customEventB));
        spinnerC.setText(getRemoteControlEventText(2 , customEventC));
    }



    /**
     * Stays null until set. Until then, selections on A and B are dropped, and so are their tip
     * updates.
     */
    private RCCustomViewListener listener;

    public void setRCCustomViewListener(RCCustomViewListener listener){
        this.listener = listener;
    }

    public RCCustomView(Context context) {
        super(context);
        init(context);
    }

    public RCCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public RCCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view and binds the annotated fields. Binding must come before
     * any spinner call, because the fields are null until then.
     */
    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.view_rc_custom, this);
        ButterKnife.bind(this,view);

        spinnerC.setBackGroundRes(R.drawable.bg_c1_spinner_view);
        spinnerA.setBackGroundRes(R.drawable.bg_c1_spinner_view);
        spinnerB.setBackGroundRes(R.drawable.bg_c1_spinner_view);
        spinnerC.setBackGroundRes(R.drawable.bg_c1_spinner_view);
        // A and B share the same action list. C only offers zoom.
        spinnerA.setItemList(getList());
        spinnerB.setItemList(getList());
        spinnerC.setItemList(getRightScrollWheelList());
        spinnerA.setTextSize(ResourcesUtils.getDimension(context, R.dimen.text_view_size_sp_14));
        spinnerB.setTextSize(ResourcesUtils.getDimension(context, R.dimen.text_view_size_sp_14));

        // showAtips runs before the listener is notified. Both steps are skipped when no listener
        // has been set.
        spinnerA.setOnItemSelectedListener((position, item) -> {
            if(listener != null){
                showAtips(item);
                listener.onButtonAChange(getRemoteControlEvent(0,item));
            }
        });
        spinnerB.setOnItemSelectedListener((position, item) -> {
            if(listener != null){
                listener.onButtonBChange(getRemoteControlEvent(1,item));
            }
        });

        // C ignores selections, and clicking is turned off on the next line, so C only displays
        // the label set through setCustomEvent.
        spinnerC.setOnItemSelectedListener((position, item) -> {});

        spinnerC.enableClick(false);

        // An advance device with a non-Chinese locale gets the English icon. Otherwise the icon
        // depends on isAdvance79.
        if (DeviceTypeManager.getInstance().isAdvance() && !getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("zh")){
            ivCustomIcon.setImageResource(R.mipmap.icon_rc_button_en);
        }else
        ivCustomIcon.setImageResource(DeviceTypeManager.getInstance().isAdvance79() ? R.mipmap.icon_custom_key_79 : R.mipmap.icon_rc_button);

    }

    private List<String> getRightScrollWheelList(){
        List<String> list = new ArrayList<>();
        list.add(ResourcesUtils.getString(R.string.rc_setting_custom_zoom));
        return list;
    }

    /**
     * ATTI is added only when AppInfoManager.isSupportATTIMode() is true, which shifts later
     * indices. For example, OA is index 2 with ATTI and index 1 without it. Selections are mapped
     * by label text, which does not depend on that shift.
     */
    private List<String> getList(){
        List<String> list = new ArrayList<>();
        list.add(ResourcesUtils.getString(R.string.rc_setting_custom_none));
        if (AppInfoManager.isSupportATTIMode()){
            list.add(ResourcesUtils.getString(R.string.aircraft_warn_state_atti));
        }
        list.add(ResourcesUtils.getString(R.string.rc_setting_custom_oa));
        list.add(ResourcesUtils.getString(R.string.rc_setting_custom_ae));
        list.add(ResourcesUtils.getString(R.string.rc_setting_custom_gimbal));
        list.add(ResourcesUtils.getString(R.string.rc_setting_custom_camera_fpv));
        list.add(ResourcesUtils.getString(R.string.rc_setting_custom_accelerate_mode));
        return list;
    }

    /**
     * Each matching block sets both tvAtip views. A value that matches none of these labels leaves
     * their visibility unchanged.
     */
    private void showAtips(String value){
        //Atti 提示这两个 图标
        if(TextUtils.equals(value, ResourcesUtils.getString(R.string.aircraft_warn_state_atti))){
            tvAtip.setVisibility(VISIBLE);
            tvAtip1.setVisibility(VISIBLE);
        }
        //OA 和 加速模式 提示这两个 图标
        if(TextUtils.equals(value, ResourcesUtils.getString(R.string.rc_setting_custom_oa))||
                TextUtils.equals(value, ResourcesUtils.getString(R.string.rc_setting_custom_accelerate_mode))){
            tvAtip.setVisibility(VISIBLE);
            tvAtip1.setVisibility(VISIBLE);
        }
        //AE、云台、FPV 提示这一个 图标
        if(TextUtils.equals(value, ResourcesUtils.getString(R.string.rc_setting_custom_ae))||
                TextUtils.equals(value, ResourcesUtils.getString(R.string.rc_setting_custom_gimbal))||
                TextUtils.equals(value, ResourcesUtils.getString(R.string.rc_setting_custom_camera_fpv))
        ){
            tvAtip.setVisibility(VISIBLE);
            tvAtip1.setVisibility(GONE);
        }
        //none 都不提示
        if(TextUtils.equals(value, ResourcesUtils.getString(R.string.rc_setting_custom_none)) ){
            tvAtip.setVisibility(GONE);
            tvAtip1.setVisibility(GONE);
        }


    }


    /**
     * 将spinner选中项转换为按键事件，并更新对应的提示
     */
    private RemoteControlEvents getRemoteControlEvent(int position, String value){
        // ATTI, OA and accelerate mode show both tips for the position and return straight away.
        // Position 0 uses tips 1 and 2; any other position uses tips 3 and 4.
        if (TextUtils.equals(value, ResourcesUtils.getString(R.string.aircraft_warn_state_atti))){
            if (position == 0){
                tipTv1.setVisibility(VISIBLE);
                tipTv2.setVisibility(VISIBLE);
            }else {
                tipTv3.setVisibility(VISIBLE);
                tipTv4.setVisibility(VISIBLE);
            }
            return RemoteControlEvents.ATTI;
        }
        if (TextUtils.equals(value, ResourcesUtils.getString(R.string.rc_setting_custom_oa))){
            if (position == 0){
                tipTv1.setVisibility(VISIBLE);
                tipTv2.setVisibility(VISIBLE);
            }else {
                tipTv3.setVisibility(VISIBLE);
                tipTv4.setVisibility(VISIBLE);
            }
            return RemoteControlEvents.OA_OPEN_CLOSE;
        }
        // For accelerate mode only position 0 or 1 changes tips; position 2 leaves them as they
        // are.
        if (TextUtils.equals(value, ResourcesUtils.getString(R.string.rc_setting_custom_accelerate_mode))){
            if (position == 0){
                tipTv1.setVisibility(VISIBLE);
                tipTv2.setVisibility(VISIBLE);
            }else if(position==1){
                tipTv3.setVisibility(VISIBLE);
                tipTv4.setVisibility(VISIBLE);
            }
            return RemoteControlEvents.ACCELERATE_MODE;
        }

        // Default tip state for the remaining labels. For example, AE picked on B (position 1)
        // leaves tipTv3 visible and tipTv4 invisible, then returns AE_LOCK_UNLOCK.
        if (position == 0){
            tipTv1.setVisibility(VISIBLE);
            tipTv2.setVisibility(INVISIBLE);
        }else if (position==2){
            tipTv3.setVisibility(INVISIBLE);
            tipTv4.setVisibility(INVISIBLE);
        }else {
            tipTv3.setVisibility(VISIBLE);
            tipTv4.setVisibility(INVISIBLE);
        }

        if (TextUtils.equals(value, ResourcesUtils.getString(R.string.rc_setting_custom_ae))){
            return RemoteControlEvents.AE_LOCK_UNLOCK;
        }else if (TextUtils.equals(value, ResourcesUtils.getString(R.string.rc_setting_custom_gimbal))){
            return RemoteControlEvents.GIMBAL_ANGLE;
        }else if (TextUtils.equals(value, ResourcesUtils.getString(R.string.rc_setting_custom_camera_fpv))){
            return RemoteControlEvents.MAP_FPV_SWITCH;
        }else if (TextUtils.equals(value, ResourcesUtils.getString(R.string.rc_setting_custom_accelerate_mode))){
            return RemoteControlEvents.ACCELERATE_MODE;
        }else if (TextUtils.equals(value, ResourcesUtils.getString(R.string.rc_setting_custom_zoom))){
            return RemoteControlEvents.ZOOM;
        }else if (TextUtils.equals(value, ResourcesUtils.getString(R.string.rc_setting_custom_exposure))){
            return RemoteControlEvents.EXPOSURE;
        }

        // On position 2, a label that is neither zoom nor exposure hides all four tips.
        if (position == 2){
            if (TextUtils.equals(value, ResourcesUtils.getString(R.string.rc_setting_custom_zoom))){
                return RemoteControlEvents.ZOOM;
            }else if (TextUtils.equals(value, ResourcesUtils.getString(R.string.rc_setting_custom_exposure))){
                return RemoteControlEvents.EXPOSURE;
            }else {
                tipTv1.setVisibility(INVISIBLE);
                tipTv2.setVisibility(INVISIBLE);

                tipTv3.setVisibility(INVISIBLE);
                tipTv4.setVisibility(INVISIBLE);
            }
        }

        // An unmatched label, such as "none", ends here. For example, "none" on A first sets
        // tipTv1 visible at the default step, then both tipTv1 and tipTv2 are hidden here, and
        // UNKNOWN is returned. Position 2 takes the else branch.
        if (position == 0){
            tipTv1.setVisibility(INVISIBLE);
            tipTv2.setVisibility(INVISIBLE);
        }else {
            tipTv3.setVisibility(INVISIBLE);
            tipTv4.setVisibility(INVISIBLE);
        }

        return RemoteControlEvents.UNKNOWN;
    }

    /**
     * Reverse of getRemoteControlEvent: returns the label for an event, falling back to the "none"
     * label. It sets tip visibility per position in the same way; ZOOM and EXPOSURE leave the tips
     * unchanged.
     */
    private String getRemoteControlEventText(int position, RemoteControlEvents remoteControlEvent) {
        String value = ResourcesUtils.getString(R.string.rc_setting_custom_none);
        switch (remoteControlEvent) {
            case UNKNOWN:
                value = ResourcesUtils.getString(R.string.rc_setting_custom_none);
                if (position == 0) {
                    tipTv1.setVisibility(INVISIBLE);
                    tipTv2.setVisibility(INVISIBLE);
                } else {
                    tipTv3.setVisibility(INVISIBLE);
                    tipTv4.setVisibility(INVISIBLE);
                }
                break;
            case ZOOM:
                value = ResourcesUtils.getString(R.string.rc_setting_custom_zoom);
                break;
            case EXPOSURE:
                value = ResourcesUtils.getString(R.string.rc_setting_custom_exposure);
                break;
            case OA_OPEN_CLOSE:
                value = ResourcesUtils.getString(R.string.rc_setting_custom_oa);
                if (position == 0) {
                    tipTv1.setVisibility(VISIBLE);
                    tipTv2.setVisibility(VISIBLE);
                } else {
                    tipTv3.setVisibility(VISIBLE);
                    tipTv4.setVisibility(VISIBLE);
                }
                break;
            case AE_LOCK_UNLOCK:
                value = ResourcesUtils.getString(R.string.rc_setting_custom_ae);
                if (position == 0) {
                    tipTv1.setVisibility(VISIBLE);
                    tipTv2.setVisibility(INVISIBLE);
                } else {
                    tipTv3.setVisibility(VISIBLE);
                    tipTv4.setVisibility(INVISIBLE);
                }
                break;
            case GIMBAL_ANGLE:
                value = ResourcesUtils.getString(R.string.rc_setting_custom_gimbal);
                if (position == 0) {
                    tipTv1.setVisibility(VISIBLE);
                    tipTv2.setVisibility(INVISIBLE);
                } else {
                    tipTv3.setVisibility(VISIBLE);
                    tipTv4.setVisibility(INVISIBLE);
                }
                break;
            case MAP_FPV_SWITCH:
                value = ResourcesUtils.getString(R.string.rc_setting_custom_camera_fpv);
                if (position == 0) {
                    tipTv1.setVisibility(VISIBLE);
                    tipTv2.setVisibility(INVISIBLE);
                } else {
                    tipTv3.setVisibility(VISIBLE);
                    tipTv4.setVisibility(INVISIBLE);
                }
                break;
            case ACCELERATE_MODE:
                value = ResourcesUtils.getString(R.string.rc_setting_custom_accelerate_mode);
                if (position == 0) {
                    tipTv1.setVisibility(VISIBLE);
                    tipTv2.setVisibility(VISIBLE);
                } else {
                    tipTv3.setVisibility(VISIBLE);
                    tipTv4.setVisibility(VISIBLE);
                }

                break;
            // ATTI shows both tips for the position, the same as OA and accelerate mode.
            case ATTI:
                value = ResourcesUtils.getString(R.string.aircraft_warn_state_atti);
                if (position == 0) {
                    tipTv1.setVisibility(VISIBLE);
                    tipTv2.setVisibility(VISIBLE);
                } else {
                    tipTv3.setVisibility(VISIBLE);
                    tipTv4.setVisibility(VISIBLE);
                }
            default:
                break;
        }

        return value;
    }
}
