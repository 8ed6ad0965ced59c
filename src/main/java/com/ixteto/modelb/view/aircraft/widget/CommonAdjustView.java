/*
 * Compound control with a title and two image buttons that forwards their clicks to a registered
 * listener. init inflates the layout into this LinearLayout, and ButterKnife then fills the three
 * fields, so the setters take effect only after construction. The null checks turn them into
 * no-ops if a field is empty. A click on imgAdd calls onAdd, and a click on imgPlus calls onPlus.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;

public class CommonAdjustView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgAdd)
    ImageView imgAdd;
    @BindView(R.id.imgPlus)
    ImageView imgPlus;

    public CommonAdjustView(Context context) {
        super(context);
        init(context);
    }

    public CommonAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.common_adjust_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Takes a string resource id, not text.
     */
    public void setTitle(int title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @OnClick({R.id.imgAdd, R.id.imgPlus})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgAdd:
                // With no listener registered, the click is ignored.
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onAdd();
                }
                break;
            case R.id.imgPlus:
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onPlus();
                }
                break;
            default:
                break;

        }
    }

    public void setAddBtnEnable(boolean enable) {
        if (imgAdd != null) {
            imgAdd.setEnabled(enable);
            // A disabled button is also dimmed to 20% opacity.
            imgAdd.setAlpha(enable ? 1f : 0.2f);
        }
    }

    public void setPlusBtnEnable(boolean enable) {
        if (imgPlus != null) {
            imgPlus.setEnabled(enable);
            imgPlus.setAlpha(enable ? 1f : 0.2f);
        }
    }

    /**
     * Holds a single listener: a new registration replaces the old one, and null clears it.
     */
    private OnClickItemListener mOnClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onAdd();

        void onPlus();
    }
}
