/*
 * A settings row pairing a title with a sliding switch, inflated from its layout in the
 * constructor; its setters forward text, size and state to the two bound views, and the caller's
 * listener goes straight to the switch.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

public class CommonSwitcherCell extends FrameLayout {
    @BindView(R.id.cell_switcher_title)
    TextView mTitleTv;
    @BindView(R.id.cell_switcher_switch)
    IxtetoSlidingSwitch mSwitch;

    public CommonSwitcherCell(Context context) {
        this(context, null);
    }

    public CommonSwitcherCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSwitcherCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSubView(context);
    }

    private void initSubView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cell_common_switcher, this, true);
        ButterKnife.bind(this);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setTitle(int title) {
        mTitleTv.setText(title);
    }

    /**
     * TextView.setTextSize with a single argument treats the value as scaled pixels, so this size
     * is in sp.
     */
    public void setTitleSize(int size) {
        mTitleTv.setTextSize(size);
    }

    public void setChecked(boolean checked){
        mSwitch.setState(checked);
    }

    /**
     * Reads the switch's own state, so it reflects both setChecked calls and user toggles.
     */
    public boolean isChecked(){
        return mSwitch.isOpen();
    }

    /**
     * Registers the listener on the switch, replacing any listener set on it before.
     */
    public void setSeekbarChangeListener(IxtetoSlidingSwitch.SlidingSwitchListener slidingSwitchListener){
        mSwitch.setListener(slidingSwitchListener);
    }

}
