/*
 * Offers three mutually exclusive choices, shown as selectable text views and mapped to 1, 0 and
 * -1. A click selects one option and reports its value to the listener, while setHeightPriority
 * shows a value without reporting it.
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

public class HeightPriorityView extends FrameLayout {

    @BindView(R.id.high_tv)
    TextView highTv;
    @BindView(R.id.middle_tv)
    TextView middleTv;
    @BindView(R.id.low_tv)
    TextView lowTv;

    private HeightPriorityListener mListener;

    public HeightPriorityView(Context context) {
        this(context, null);

    }

    public HeightPriorityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeightPriorityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.waypoint_setting_item_height_priority, this);
        ButterKnife.bind(this, view);
        initView();
    }


    private void initView() {
        // Each handler clears all three selections before selecting its own, so exactly one stays
        // selected after a click. Clicking the already selected option reports its value again.
        highTv.setOnClickListener(v -> {
            resetSelectStatus();
            highTv.setSelected(true);
            if (mListener != null) {
                // High maps to 1, middle to 0 and low to -1; setHeightPriority uses the same
                // mapping.
                mListener.onHeightPriorityChange(1);
            }
        });

        middleTv.setOnClickListener(v -> {
            resetSelectStatus();
            middleTv.setSelected(true);
            if (mListener != null) {
                mListener.onHeightPriorityChange(0);
            }
        });

        lowTv.setOnClickListener(v -> {
            resetSelectStatus();
            lowTv.setSelected(true);
            if (mListener != null) {
                mListener.onHeightPriorityChange(-1);
            }
        });
    }

    private void resetSelectStatus() {
        highTv.setSelected(false);
        middleTv.setSelected(false);
        lowTv.setSelected(false);
    }


    public void setListener(HeightPriorityListener listener) {
        mListener = listener;
    }

    /**
     * Any value other than 1, 0 or -1 leaves all three unselected. The listener is not called
     * here.
     */
    public void setHeightPriority(int data) {
        highTv.setSelected(data == 1);
        middleTv.setSelected(data == 0);
        lowTv.setSelected(data == -1);
    }

    public interface HeightPriorityListener {
        /**
         * A click delivers 1, 0 or -1.
         */
        void onHeightPriorityChange(int test);
    }

}
