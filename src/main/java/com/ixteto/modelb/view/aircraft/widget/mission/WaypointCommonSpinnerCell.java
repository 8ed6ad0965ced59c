/*
 * Builds a single labelled row: a title text view beside a WaypointCommonSpinnerView, with nearly
 * every public method passing its argument straight through to that spinner. All three
 * constructors chain into the three-argument one. It inflates the row layout and binds the two
 * fields before any setter can use them. The cell itself keeps no selection or item state, so
 * getSelectIndex simply reports whatever the spinner currently holds.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;

import java.util.List;

public class WaypointCommonSpinnerCell extends FrameLayout {

    @BindView(R.id.cell_spinner_title)
    TextView mTitleTv;

    @BindView(R.id.cell_spinner_spinner)
    WaypointCommonSpinnerView mSpinnerView;

    /**
     * Reads the index live from the spinner rather than from any copy kept here.
     */
    public int getSelectIndex() {
        return mSpinnerView.getSelectIndex();
    }

    public void setItemHeight(int h) {
        mSpinnerView.setItemHeight(h);
    }

    public void setItemWidth(int w) {
        mSpinnerView.setItemWidth(w);

    }

    public void setTextSize(float size) {
        mSpinnerView.setTextSize(size);
    }

    public WaypointCommonSpinnerCell(Context context) {
        this(context,null);
    }

    public WaypointCommonSpinnerCell(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WaypointCommonSpinnerCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSubView(context);
    }

    private void initSubView(Context context) {
        // attachToRoot is true, so the layout's children become children of this FrameLayout, and
        // binding must come after this, since both fields stay null until ButterKnife finds those
        // views.
        LayoutInflater.from(context).inflate(R.layout.waypoint_cell_common_spinner,this,true);
        ButterKnife.bind(this);
        // Runs once during construction, so every cell starts with this spinner setting before
        // callers configure it.
        mSpinnerView.setCover(true);
    }

    public void updateSpinnerItemList(List<String> itemList) {
        mSpinnerView.setItemList(itemList);
    }

    public void selectIndex(int index) {
        mSpinnerView.selectIndex(index);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setTitle(int res) {
        mTitleTv.setText(res);
    }

    public void setCellSpinnerViewListener(WaypointCommonSpinnerView.SpinnerViewListener viewListener) {
        mSpinnerView.setSpinnerViewListener(viewListener);
    }

    public void setEnableSelect(boolean enableSelect) {
        mSpinnerView.setEnableSelect(enableSelect);
    }

    public void setSpinnerViewWidth(int dip) {
        // The cast holds only while the spinner's parent in the inflated layout is a
        // ConstraintLayout; any other parent type makes this throw ClassCastException.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mSpinnerView.getLayoutParams();
        // LayoutParams widths are pixels, so the value is applied unconverted despite the
        // parameter name.
        params.width = dip;
        // Setting the params again requests a new layout pass, so the new width takes effect.
        mSpinnerView.setLayoutParams(params);
    }
}
