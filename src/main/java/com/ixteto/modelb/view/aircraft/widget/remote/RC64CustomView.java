/*
 * Lets the user choose the event for one custom button from a spinner, and shows or hides two tip
 * text views to match the choice. On creation it inflates the layout, binds spinnerA and the two
 * tips, and fills the spinner with localized labels. A selection is mapped from its label back to
 * a RemoteControlEvents value and handed to the listener's onButtonAChange, while setCustomEvent
 * goes the other way and turns an event into its label for display. Both directions set tip
 * visibility as a side effect, so the tips reflect whichever direction ran last.
 */
package com.ixteto.modelb.view.aircraft.widget.remote;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerView;
import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.lib.presenter.remoteControl.RemoteControlEvents;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

public class RC64CustomView extends ConstraintLayout implements CustomButtonEvent{

    /**
     * Holds the labels from getList; a selection here is what produces onButtonAChange.
     */
    @BindView(R.id.id_view_rc_custom_spinner_a)
    CommonSpinnerView spinnerA;

    /**
     * Shown for every chosen event except the none entry.
     */
    @BindView(R.id.id_view_rc_custom_bottom_tip1_tv)
    TextView tipTv1;
    /**
     * Shown only for the ATTI, OA_OPEN_CLOSE and ACCELERATE_MODE choices, hidden for the rest.
     */
    @BindView(R.id.id_view_rc_custom_bottom_tip2_tv)
    TextView tipTv2;


    /**
     * Every constructor calls init, so the layout, bindings and spinner contents exist however the
     * view is created.
     */
    public RC64CustomView(Context context) {
        super(context);
        init(context);
    }

    /**
     * If this is null when a selection arrives, the selection is dropped and getRemoteControlEvent
     * never runs, so the tips are not updated either.
     */
    private RCCustomViewListener listener;

    public void setRCCustomViewListener(RCCustomViewListener listener) {
        this.listener = listener;
    }

    public RC64CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RC64CustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Inflating with this as the parent attaches the layout to this view; bind must run before the
     * spinner calls because spinnerA is null until then.
     */
    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_rc_64_custom, this);
        ButterKnife.bind(this, rootView);

        spinnerA.setBackGroundRes(R.drawable.bg_c1_spinner_view);
        spinnerA.setItemList(getList());
        // Mapping by label rather than position matters, since positions shift by one when the
        // ATTI entry is left out of the list.
        spinnerA.setOnItemSelectedListener((position, item) -> {
            if(listener!=null){
                listener.onButtonAChange(getRemoteControlEvent(0,item));
            }
        });
    }

    /**
     * Builds labels in display order: 7 entries when isSupportATTIMode() is true, otherwise 6
     * without ATTI. Each label must equal a string compared in getRemoteControlEvent, or selecting
     * it yields UNKNOWN.
     */
    private List<String> getList(){
        List<String> list = new ArrayList<>();

        list.add(ResourcesUtils.getString(R.string.rc_setting_custom_none));
        if(AppInfoManager.isSupportATTIMode()){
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
     * Button index 0 is passed, so the tips are refreshed to match the event shown; a null eventC
     * throws NullPointerException in the switch.
     */
    @Override
    public void setCustomEvent(RemoteControlEvents eventA, RemoteControlEvents eventB,RemoteControlEvents eventC) {
        IxtetoLog.d("RCTest", "A " + eventA + " B " + eventB + " ");
        // The single RC64 button is stored in the C slot (setCustom64C), so eventC decides what
        // spinnerA shows; eventA and eventB are only logged.
        spinnerA.setText(getRemoteControlEventText(0,eventC));

    }


    /**
     * Maps a spinner label back to an event by comparing it with the localized strings, setting
     * tip visibility on the way; only index 0 is passed from this class. Example with button 0:
     * the AE label misses the first three checks, reaches the shared step that shows tip1 and
     * hides tip2, then returns AE_LOCK_UNLOCK.
     */
    private RemoteControlEvents getRemoteControlEvent(int button, String item) {
        // ATTI shows both tips whatever the button index, unlike the other entries.
        if(TextUtils.equals(item, ResourcesUtils.getString(R.string.aircraft_warn_state_atti))){
            tipTv1.setVisibility(View.VISIBLE);
            tipTv2.setVisibility(View.VISIBLE);
            return RemoteControlEvents.ATTI;
        }
        if(TextUtils.equals(item,ResourcesUtils.getString(R.string.rc_setting_custom_oa))){
            if (button == 0) {
                tipTv1.setVisibility(View.VISIBLE);
                tipTv2.setVisibility(View.VISIBLE);
            }
            return RemoteControlEvents.OA_OPEN_CLOSE;
        }
        if(TextUtils.equals(item,ResourcesUtils.getString(R.string.rc_setting_custom_accelerate_mode))){
            if (button == 0) {
                tipTv1.setVisibility(View.VISIBLE);
                tipTv2.setVisibility(View.VISIBLE);
            }
            return RemoteControlEvents.ACCELERATE_MODE;
        }

        // Reached only by labels other than ATTI, OA and accelerate; presets the one-tip state,
        // which any later match keeps.
        if (button == 0) {
            tipTv1.setVisibility(View.VISIBLE);
            tipTv2.setVisibility(View.GONE);
        }
        if(TextUtils.equals(item,ResourcesUtils.getString(R.string.rc_setting_custom_ae))){
            return RemoteControlEvents.AE_LOCK_UNLOCK;
        }
        if(TextUtils.equals(item,ResourcesUtils.getString(R.string.rc_setting_custom_gimbal))){
            return RemoteControlEvents.GIMBAL_ANGLE;
        }

        if(TextUtils.equals(item,ResourcesUtils.getString(R.string.rc_setting_custom_camera_fpv))){
            return RemoteControlEvents.MAP_FPV_SWITCH;
        }

        if(TextUtils.equals(item,ResourcesUtils.getString(R.string.rc_setting_custom_accelerate_mode))){
            return RemoteControlEvents.ACCELERATE_MODE;
        }

        if(TextUtils.equals(item,ResourcesUtils.getString(R.string.rc_setting_custom_zoom))){
            return RemoteControlEvents.ZOOM;
        }
        if(TextUtils.equals(item,ResourcesUtils.getString(R.string.rc_setting_custom_exposure))){
            return RemoteControlEvents.EXPOSURE;
        }
        if (button == 2) {
            if(TextUtils.equals(item,ResourcesUtils.getString(R.string.rc_setting_custom_zoom))){
                return RemoteControlEvents.ZOOM;
            }
            if(TextUtils.equals(item,ResourcesUtils.getString(R.string.rc_setting_custom_exposure))){
                return RemoteControlEvents.EXPOSURE;
            }
            tipTv1.setVisibility(View.GONE);
            tipTv2.setVisibility(View.GONE);
        }
        // No label matched, which includes the none entry, so both tips are hidden before UNKNOWN
        // is returned.
        if (button == 0) {
            tipTv1.setVisibility(View.GONE);
            tipTv2.setVisibility(View.GONE);
        }
        return RemoteControlEvents.UNKNOWN;
    }


    /**
     * Reverse of getRemoteControlEvent: returns the spinner label for an event and, for button 0,
     * applies the same tip visibility, except that ZOOM and EXPOSURE leave the tips as they were.
     * Any event not listed falls to the none label without touching the tips.
     */
    private String getRemoteControlEventText(int button, RemoteControlEvents event) {
        String item;
        switch (event) {
            case UNKNOWN:
                item = ResourcesUtils.getString(R.string.rc_setting_custom_none);
                if (button == 0) {
                    tipTv1.setVisibility(View.GONE);
                    tipTv2.setVisibility(View.GONE);
                }
                break;
            case ZOOM:
                item = ResourcesUtils.getString(R.string.rc_setting_custom_zoom);
                break;

            case EXPOSURE:
                item = ResourcesUtils.getString(R.string.rc_setting_custom_exposure);
                break;

            case OA_OPEN_CLOSE:
                item = ResourcesUtils.getString(R.string.rc_setting_custom_oa);
                if (button == 0) {
                    tipTv1.setVisibility(View.VISIBLE);
                    tipTv2.setVisibility(View.VISIBLE);
                }
                break;
            case AE_LOCK_UNLOCK:
                item = ResourcesUtils.getString(R.string.rc_setting_custom_ae);
                if (button == 0) {
                    tipTv1.setVisibility(View.VISIBLE);
                    tipTv2.setVisibility(View.GONE);
                }
                break;
            case GIMBAL_ANGLE:
                item = ResourcesUtils.getString(R.string.rc_setting_custom_gimbal);
                if (button == 0) {
                    tipTv1.setVisibility(View.VISIBLE);
                    tipTv2.setVisibility(View.GONE);
                }
                break;
            case MAP_FPV_SWITCH:
                item = ResourcesUtils.getString(R.string.rc_setting_custom_camera_fpv);
                if (button == 0) {
                    tipTv1.setVisibility(View.VISIBLE);
                    tipTv2.setVisibility(View.GONE);
                }
                break;
            case ACCELERATE_MODE:
                item = ResourcesUtils.getString(R.string.rc_setting_custom_accelerate_mode);
                if (button == 0) {
                    tipTv1.setVisibility(View.VISIBLE);
                    tipTv2.setVisibility(View.VISIBLE);
                }
                break;

            // As in the forward mapping, ATTI sets both tips whatever the button index.
            case ATTI:
                item = ResourcesUtils.getString(R.string.aircraft_warn_state_atti);
                tipTv1.setVisibility(View.VISIBLE);
                tipTv2.setVisibility(View.VISIBLE);

                break;
            default:
                item = ResourcesUtils.getString(R.string.rc_setting_custom_none);
                break;
        }
        return item;
    }

    /**
     * Per-button change callbacks; this view calls onButtonAChange from its single spinner.
     */
    public interface RCCustomViewListener {
        void onButtonAChange(RemoteControlEvents event);

        void onButtonBChange(RemoteControlEvents event);


        void onButtonCChange(RemoteControlEvents event);
    }



}
