/*
 * Shows a titled sliding switch from its own layout and forwards switch changes to a single
 * listener. The title text and the switch state are set from outside. Filtering works as in
 * DoubleGridSwitchView, and the same double_grid ids are looked up inside a different layout.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

public class ElevationOptimizationSwitchView extends FrameLayout {

    /**
     * Both ids must exist in view_mission_edit_elevation_optimization_switch, otherwise binding
     * fails.
     */
    @BindView(R.id.double_grid_switcher)
    IxtetoSlidingSwitch slidingSwitch;
    @BindView(R.id.double_grid_title)
    TextView title;

    private ElevationOptimizationSwitchViewListener mListener;

    public ElevationOptimizationSwitchView(Context context) {
        this(context, null);
    }

    public ElevationOptimizationSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_mission_edit_elevation_optimization_switch, this);
        ButterKnife.bind(this,view);
        initUi();
    }


    private void initUi(){
        slidingSwitch.setListener((switchId, state, touchByUser) -> {
            // Only callbacks with touchByUser false are forwarded, and nothing is sent while no
            // listener is set.
            if (mListener != null && !touchByUser){
                mListener.onSwitchChanged(state);
            }
        });
    }

    /**
     * The text is applied as given, so callers supply the final string.
     */
    public void setTitle(String title) {
        this.title.setText(title);
    }


    /**
     * Sets the switch state only; this method itself does not call the listener.
     */
    public void setElevationOptimizationSwitch(boolean on){
        slidingSwitch.setState(on);
    }

    public void setElevationOptimizationSwitchViewListener(ElevationOptimizationSwitchViewListener listener){
        mListener = listener;
    }

    public interface ElevationOptimizationSwitchViewListener{
        void onSwitchChanged(boolean on);
    }

}
