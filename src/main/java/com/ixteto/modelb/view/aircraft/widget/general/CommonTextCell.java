/*
 * A reusable row that shows a title and a subtitle, built by inflating cell_common_text into this
 * FrameLayout. The two constructors with fewer arguments pass on to the three-argument one, so
 * every path inflates and binds the child views before any setter can be called. The setters then
 * write straight into the two bound TextViews.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public class CommonTextCell extends FrameLayout {

    @BindView(R.id.cell_text_title)
    TextView mTitleTv;
    @BindView(R.id.cell_text_sub_title)
    TextView mSubTitleTv;

    public CommonTextCell(Context context) {
        this(context,null);
    }

    public CommonTextCell(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommonTextCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSubView(context);
    }

    /**
     * The layout is attached to this FrameLayout, and ButterKnife.bind(this) fills mTitleTv and
     * mSubTitleTv from it. The setters below depend on those fields, so they work only after this
     * has run.
     */
    private void initSubView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cell_common_text,this,true);
        ButterKnife.bind(this);
    }


    public void setTitle(String title){
        mTitleTv.setText(title);
    }

    public void setTitle(int resId){
        mTitleTv.setText(resId);
    }

    public void setSubTitle(String desc){
        mSubTitleTv.setText(desc);
    }
    /**
     * Takes a color resource id, not a color value, and resolves it through ResourcesUtils before
     * applying it.
     */
    public void setSubTitleColor(int colorRes){
        mSubTitleTv.setTextColor(ResourcesUtils.getColor(colorRes));
    }
    /**
     * Only the subtitle is clickable through this method; the title and the row itself get no
     * listener here.
     */
    public void setSubTitleClickListener(View.OnClickListener clickListener){
        mSubTitleTv.setOnClickListener(clickListener);
    }
}
