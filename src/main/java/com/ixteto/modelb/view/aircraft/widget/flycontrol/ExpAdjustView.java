package com.ixteto.modelb.view.aircraft.widget.flycontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoEditText;

import java.util.Locale;

/**
 * One EXP row of the flight-control page: the two direction labels, the curve (ExpView) and an
 * editable ratio. A ratio typed in range (0 to 1) redraws the curve and is reported.
 */
public class ExpAdjustView extends FrameLayout {

    public interface OnExpAdjustViewListener {
        void onExpChange(float exp);
    }

    public static final float EXP_MIN = 0f;
    public static final float EXP_MAX = 1f;

    @BindView(R.id.tv_title)
    TextView topTv;
    @BindView(R.id.tv_bottom)
    TextView bottomTv;
    @BindView(R.id.tv_ratio)
    IxtetoEditText valueEdt;
    @BindView(R.id.view_ratio_point)
    ExpView expView;

    private OnExpAdjustViewListener mListener;

    public ExpAdjustView(Context context) {
        this(context, null);
    }

    public ExpAdjustView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpAdjustView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.item_exp_adjust, this, true));
        valueEdt.setRange(EXP_MIN, EXP_MAX);
        valueEdt.setIxtetoEditTextListener(value -> {
            if (value < EXP_MIN || value > EXP_MAX) {
                return;
            }
            expView.setExp(value);
            if (mListener != null) {
                mListener.onExpChange(value);
            }
        });
    }

    /** The labels of the two stick directions, top and bottom. */
    public void setTip(String top, String bottom) {
        topTv.setText(top);
        bottomTv.setText(bottom);
    }

    /** Shows a ratio read from the aircraft; it is not reported back. */
    public void setExp(float exp) {
        valueEdt.setText(String.format(Locale.US, "%.2f", exp));
        expView.setExp(exp);
    }

    public ExpView getExpView() {
        return expView;
    }

    public void setOnExpAdjustViewListener(OnExpAdjustViewListener listener) {
        mListener = listener;
    }
}
