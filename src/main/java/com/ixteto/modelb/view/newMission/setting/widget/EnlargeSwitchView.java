/*
 * A FrameLayout that inflates a title and a sliding switch and passes the switch's user-facing
 * changes to one optional listener. The constructor inflates the layout into itself, binds the
 * fields, and only then installs the switch callback, because slidingSwitch is null until
 * ButterKnife.bind has run. Callers set the title, switch state and listener through the public
 * setters.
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

/**
 * @Description : 全屏布局switch切换
 */
public class EnlargeSwitchView extends FrameLayout {
    public interface EnlargeSwitchViewListener {
        public void onSwitchChanged(boolean isOn);
    }

    @BindView(R.id.double_grid_switcher)
    IxtetoSlidingSwitch slidingSwitch;
    @BindView(R.id.double_grid_title)
    TextView title;
    private EnlargeSwitchViewListener mListener;


    public EnlargeSwitchView(Context context) {
        this(context, null);

    }

    public EnlargeSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_mission_edit_enlarge_switch, this);
        ButterKnife.bind(this, view);
        initUi();
    }

    private void initUi() {
        // Callbacks flagged isFirst are dropped, as are all callbacks while no listener is set, so
        // only later switch changes reach mListener.
        slidingSwitch.setListener((openFlag, isOpen, isFirst) -> {
            if (mListener != null && !isFirst) {
                mListener.onSwitchChanged(isOpen);
            }
        });
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Sets the switch position directly; any callback this causes still passes through the isFirst
     * and null filter installed in initUi().
     */
    public void seEnlargeSwitch(boolean isOpen) {
        slidingSwitch.setState(isOpen);
    }

    /**
     * Read on every switch callback, so it can be replaced or set to null at any time.
     */
    public void setEnlargeSwitchViewListener(EnlargeSwitchViewListener listener) {
        mListener = listener;
    }
}
