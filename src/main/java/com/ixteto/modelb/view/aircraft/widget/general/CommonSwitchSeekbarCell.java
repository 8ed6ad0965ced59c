/*
 * A settings row with a title, subtitle, a switch and a SeekBar flanked by decrease and increase
 * buttons. The SeekBar works in offsets from mMinProgress, 0 to max minus min, while mProgress and
 * the values given to the listener are absolute, so position p maps to value min plus p.
 * Attributes from the CommonSeekbarCell styleable set the texts, start value and range at
 * construction. Turning the switch on hides the seekbar group and turning it off shows it, and
 * both switch and value changes reach an optional CellSwitchSeekBarListener.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

public class CommonSwitchSeekbarCell extends FrameLayout {
    @BindView(R.id.cell_switch_seekbar_title)
    TextView mTitleTv;
    @BindView(R.id.cell_switch_seekbar_sub_title)
    TextView mSubTitleTv;
    @BindView(R.id.cell_switch_seekbar_seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.cell_switch_seekbar_switch)
    IxtetoSlidingSwitch mSwitch;
    @BindView(R.id.course_angle_seekbar_group)
    Group mSeekBarGroup;

    private CellSwitchSeekBarListener mCellSwitchSeekbarListener;
    /**
     * Absolute value, not the SeekBar position; the buttons step it and drags rewrite it.
     */
    private int mProgress;
    /**
     * Both range ends stay 0 when their attributes are absent, giving the SeekBar a maximum of 0
     * unless setSeekBarRange is called.
     */
    private int mMaxProgress;
    private int mMinProgress;

    public CommonSwitchSeekbarCell(Context context) {
        this(context, null);
    }

    public CommonSwitchSeekbarCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSwitchSeekbarCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSubView(context, attrs, defStyleAttr);
        initSeekbar();
    }

    private void initSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.cell_common_switch_seekbar, this, true);
        ButterKnife.bind(this);
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.CommonSeekbarCell, defStyleAttr, 0);
        // Index 4 holds the title, 3 the subtitle, 0 the start value, 2 the minimum and 1 the
        // maximum.
        if (typedArray.hasValue(4)) {
            mTitleTv.setText(typedArray.getString(4));
        }
        if (typedArray.hasValue(3)) {
            mSubTitleTv.setText(typedArray.getString(3));
        }
        if (typedArray.hasValue(0)) {
            // Applied before setMax, so the SeekBar clamps it to its default max of 100. mProgress
            // is set to position + min.
            mSeekBar.setProgress(typedArray.getInt(0, 0));
            // Reads the minimum straight from the attribute because mMinProgress is set only
            // below; e.g. a start of 10 and a minimum of 5 give mProgress 15 at position 10.
            mProgress = typedArray.getInt(0, 0) + typedArray.getInt(2, 0);
        }
        if (typedArray.hasValue(2)) {
            mMinProgress = typedArray.getInt(2, 0);
        }
        if (typedArray.hasValue(1)) {
            mMaxProgress = typedArray.getInt(1, 100);
        }
        typedArray.recycle();
        // The SeekBar spans only the width of the range, e.g. minimum 5 and maximum 50 give a
        // maximum of 45.
        mSeekBar.setMax(mMaxProgress - mMinProgress);
        mSwitch.setListener((sliding, open, isTriggerByTouchEvent) -> {
            // Only state changes whose flag says they did not come from a touch event update the
            // group and reach the listener.
            if (!isTriggerByTouchEvent) {
                mSeekBarGroup.setVisibility(open ? GONE : VISIBLE);
                if ( mCellSwitchSeekbarListener != null) {
                    mCellSwitchSeekbarListener.onSwitchChecked(open);
                }
            }
        });
    }

    private void initSeekbar() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // mProgress follows drags; the listener hears of them while one is set. Changes
                // made in code have fromUser false and are not reported here.
                if(fromUser) {
                    mProgress = mMinProgress + progress;
                    if (mCellSwitchSeekbarListener != null) {
                        mCellSwitchSeekbarListener.onProgressValueChanged(progress + mMinProgress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick(R.id.decrease_img)
    void decreaseBtnClick(){
        // Steps only while the result stays at or above the minimum. The setProgress call reports
        // fromUser false, so the listener is notified here instead, once per click.
        if (mProgress -1 >= mMinProgress) {
            --mProgress;
            mSeekBar.setProgress(mProgress - mMinProgress);
            if ( mCellSwitchSeekbarListener != null) {
                mCellSwitchSeekbarListener.onProgressValueChanged(mProgress);
            }
        }
    }

    @OnClick(R.id.increase_img)
    void increaseBtnClick(){
        // Mirrors the decrease step: e.g. with maximum 50, a value of 50 stays put and 49 becomes
        // 50.
        if (mProgress +1 <= mMaxProgress) {
            ++mProgress;
            mSeekBar.setProgress(mProgress - mMinProgress);
            if ( mCellSwitchSeekbarListener != null) {
                mCellSwitchSeekbarListener.onProgressValueChanged(mProgress);
            }
        }
    }

    /**
     * mProgress is left as is, so setProgress should follow if the thumb must be re-placed for the
     * new minimum.
     */
    public void setSeekBarRange(int minProgress, int maxProgress) {
        mMinProgress = minProgress;
        mMaxProgress = maxProgress;
        mSeekBar.setMax(mMaxProgress - mMinProgress);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setTitle(int title) {
        mTitleTv.setText(title);
    }

    public void setSubTitle(String title) {
        mSubTitleTv.setText(title);
    }

    public void setSubTitle(int title) {
        mSubTitleTv.setText(title);
    }

    /**
     * Takes an absolute value and does not notify the listener; the SeekBar clamps its own
     * position to 0 through its maximum.
     */
    public void setProgress(int progress){
        mProgress = progress;
        mSeekBar.setProgress(mProgress - mMinProgress);
    }

    /**
     * Sets the group's visibility directly, with the same rule as the switch listener: checked
     * hides it.
     */
    public void setChecked(boolean checked){
        mSwitch.setState(checked);
        mSeekBarGroup.setVisibility(checked ? GONE : VISIBLE);
    }

    /**
     * Both callbacks carry absolute values; onProgressValueChanged gets min plus position.
     */
    public interface CellSwitchSeekBarListener {

        void onSwitchChecked(boolean isChecked);

        void onProgressValueChanged(int progress);

    }

    public void setCellSwitchSeekbarListener(CellSwitchSeekBarListener listener) {
        mCellSwitchSeekbarListener = listener;
    }

}
