/*
 * A FrameLayout that inflates a title TextView and a CommonSpinnerView from its layout and
 * forwards item, selection, listener, size, colour and enable calls to them. All constructors end
 * in initSubView, which inflates and binds the two views, so every other method relies on
 * construction having finished. Sizes and colours are applied straight to the child views, with no
 * state kept in the cell itself.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.List;

public class MissionCameraActionSpinnerCell extends FrameLayout {
    @BindView(R.id.cell_spinner_title)
    TextView mTitleTv;
    @BindView(R.id.cell_spinner_spinner)
    CommonSpinnerView mSpinnerView;

    public int getSelectIndex() {
        return mSpinnerView.getSelectIndex();
    }


    public void setItemHeight(int itemHeight) {
        mSpinnerView.setItemHeight(itemHeight);
    }

    public void setItemWidth(int width) {
        mSpinnerView.setItemWidth(width);
    }

    public void setTitleWidth(int width) {
        // Changes the width on the existing layout params in place without calling
        // setLayoutParams, so it is applied when the view is next laid out.
        mTitleTv.getLayoutParams().width = width;
    }

    public void setTextSize(float size){
        mSpinnerView.setTextSize(size);
    }

    public void setTitleTextSize(float size){
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so size is taken in raw pixels.
        mTitleTv.setTextSize(0,size);
    }

    public MissionCameraActionSpinnerCell(Context context) {
        this(context, null);
    }

    public MissionCameraActionSpinnerCell(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors chain here, so inflation and binding happen once whichever
     * constructor the framework uses.
     */
    public MissionCameraActionSpinnerCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSubView(context);
    }

    private void initSubView(Context context) {
        // Attaching to this cell makes the inflated views its children; ButterKnife.bind must
        // follow the inflate or the required ids would not be found.
        LayoutInflater.from(context).inflate(R.layout.cell_mission_camera_action_spinner, this, true);
        ButterKnife.bind(this);
        mSpinnerView.setCover(true);
    }

    public void updateSpinnerItemList(List<String> itemList) {
        mSpinnerView.setItemList(itemList);
    }

    public void selectIndex(int index) {
        mSpinnerView.selectIndex(index);
    }

    public void setTitle(String text) {
        mTitleTv.setText(text);
    }

    public void setTitle(int resId) {
        mTitleTv.setText(resId);
    }

    public void setCellSpinnerViewListener(CommonSpinnerView.SpinnerViewListener listener) {
        mSpinnerView.setSpinnerViewListener(listener);
    }


    //设置下拉菜单是否可选
    public void setEnableSelect(boolean enable) {
        mSpinnerView.setEnableSelect(enable);
    }

    public void setBackGroundRes(int resId) {
        mSpinnerView.setBackgroundResource(resId);
    }

    public void setSpinnerViewWidth(int width) {
        // The cast requires the spinner's parent in the inflated layout to be a ConstraintLayout;
        // any other parent type would throw ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSpinnerView.getLayoutParams();
        layoutParams.width = width;
        mSpinnerView.setLayoutParams(layoutParams);
    }


    // 设置文字颜色，title颜色也设置一下
    public void setTextColor(int color) {
        // color is a resource id: the title resolves it through ResourcesUtils, while the spinner
        // receives the same id unresolved.
        mTitleTv.setTextColor(ResourcesUtils.getColor(color));
        mSpinnerView.setTextColor(color);
    }

    public void enableClick(boolean enable){
        // Guards against the spinner field being null, which is the state the binding's unbind
        // leaves it in.
        if(mSpinnerView != null){
            mSpinnerView.enableClick(enable);
        }
    }
}
