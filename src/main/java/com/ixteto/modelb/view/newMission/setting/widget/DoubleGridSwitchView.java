/*
 * Wraps one sliding switch, inflated from its own layout, and forwards switch changes to a single
 * listener as a boolean. The switch state is pushed in from outside through setDoubleGridSwitch.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

public class DoubleGridSwitchView extends FrameLayout {

    @BindView(R.id.double_grid_switcher)
    IxtetoSlidingSwitch slidingSwitch;

    private DoubleGridSwitchViewListener mListener;

    public DoubleGridSwitchView(Context context) {
        this(context, null);
    }

    public DoubleGridSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_mission_edit_double_grid_switch, this);
        ButterKnife.bind(this,view);
        initUi();
    }


    private void initUi(){
        // Forwards only callbacks whose touchByUser flag is false, and only while a listener is
        // set; other callbacks are dropped.
        slidingSwitch.setListener((switchId, state, touchByUser) -> {
            if (mListener != null && !touchByUser){
                mListener.onSwitchChanged(state);
            }
        });
    }


    /**
     * Sets the switch directly. Whether this raises the callback above depends on the switch
     * class.
     */
    public void setDoubleGridSwitch(boolean on){
        slidingSwitch.setState(on);
    }

    /**
     * Replaces any earlier listener; null stops forwarding.
     */
    public void setDoubleGridSwitchViewListener(DoubleGridSwitchViewListener listener){
        mListener = listener;
    }

    public interface DoubleGridSwitchViewListener{
        void onSwitchChanged(boolean on);
    }

}
