/*
 * A title label beside a CommonSpinnerView, inflated from one layout and bound with ButterKnife in
 * the constructor. Most public methods forward straight to the spinner view, and the rest size or
 * style the title. Both view fields are set only by ButterKnife.bind, so every method relies on
 * construction having finished.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.List;

public class CommonSpinnerCell extends FrameLayout {

    @BindView(R.id.cell_spinner_title)
    TextView mTitleTv;
    @BindView(R.id.cell_spinner_spinner)
    CommonSpinnerView mSpinnerView;

    public int getSelectIndex(){
        return mSpinnerView.getSelectIndex();
    }

    public void setItemHeight(int itemHeight){
        mSpinnerView.setItemHeight(itemHeight);
    }

    public void setItemWidth(int itemWidth){
        mSpinnerView.setItemWidth(itemWidth);
    }

    /**
     * A width in pixels, written directly into the title's current layout params.
     */
    public void setTitleWidth(int width){
        mTitleTv.getLayoutParams().width = width;
    }

    public void setTextSize(float textSize){
        mSpinnerView.setTextSize(textSize);
    }

    public void setTitleTextSize(float textSize){
        // A size in pixels.
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
    }

    public CommonSpinnerCell(Context context) {
        this(context, null);
    }

    public CommonSpinnerCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSpinnerCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSubView(context);
    }

    private void initSubView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cell_common_spinner, this, true);
        ButterKnife.bind(this);
        // Every cell turns this on for its spinner view at construction.
        mSpinnerView.setCover(true);
    }

    public void updateSpinnerItemList(List<String> list) {
        mSpinnerView.setItemList(list);
    }

    public void selectIndex(int index){
        mSpinnerView.selectIndex(index);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setTitle(int rid){
        mTitleTv.setText(rid);
    }

    public void setCellSpinnerViewListener(CommonSpinnerView.SpinnerViewListener listener) {
        mSpinnerView.setSpinnerViewListener(listener);
    }

    public void setEnableSelect(boolean enable) {
        mSpinnerView.setEnableSelect(enable);
    }

    public void setBackGroundRes(int resId) {
        mSpinnerView.setBackgroundResource(resId);
    }

    public void setSpinnerViewWidth(int width){
        // The cast requires the spinner's parent in cell_common_spinner to be a ConstraintLayout,
        // or a ClassCastException is thrown; setting the params back makes the view lay out again.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mSpinnerView.getLayoutParams();
        params.width = width;
        mSpinnerView.setLayoutParams(params);
    }

    /**
     * color is a resource id: it is resolved for the title, and the same int is passed on to the
     * spinner view.
     */
    public void setTextColor(int color) {
        mTitleTv.setTextColor(ResourcesUtils.getColor(color));
        mSpinnerView.setTextColor(color);
    }

    public void enableClick(boolean enable) {
        // The null check covers calls after the bindings are cleared, when the field is null.
        if (mSpinnerView != null) {
            mSpinnerView.enableClick(enable);
        }
    }

}
