/*
 * Builds a mission button by inflating a layout and keeping its text, icon and container as
 * fields, styled from XML attributes or defaults. It then switches between a normal look and a
 * success look. The text, text colour and background chosen at construction are stored. This lets
 * reset restore that look after setSuccess has replaced the background and swapped the text for
 * the icon.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixteto.modelb.R;

public class MissionBtn extends FrameLayout {
    private IxtetoTextView btnTv;
    private String missionBtnStr = "";
    private int missionBtnTextColor = 0;
    private Drawable missionBtnBackground;
    private ImageView btnIv;
    private ConstraintLayout clMission;

    public MissionBtn(Context context) {
        super(context);
        initView(context, null);
    }


    public MissionBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MissionBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        // Inflated with no parent, so the root gets no layout params from this view; it is
        // attached by addView at the end of initView.
        View contentView = LayoutInflater.from(context).inflate(R.layout.mission_btn_view, null);
        btnTv = contentView.findViewById(R.id.btn_tv);
        btnIv = contentView.findViewById(R.id.btn_iv);
        clMission = contentView.findViewById(R.id.cl_mission_btn);
        if (attrs != null) {
            // The reads below use fixed positions in the MissionBtn styleable: 0 for the
            // background, 1 for the text and 2 for the text colour.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MissionBtn, 0, 0);
            missionBtnStr = typedArray.getString(1);
            if (missionBtnStr == null) {
                missionBtnStr = "";
            }
            missionBtnTextColor = typedArray.getColor(2, getResources().getColor(R.color.white));
            missionBtnBackground = typedArray.getDrawable(0);
            typedArray.recycle();
        }

        // An empty string keeps whatever text the layout defines instead of clearing it.
        if (!TextUtils.equals(missionBtnStr, "")) {
            btnTv.setText(missionBtnStr);
        }
        // When built from code with no attrs, the colour falls back to the same white default
        // used for XML.
        if (attrs == null) {
            missionBtnTextColor = getResources().getColor(R.color.white);
        }
        btnTv.setTextColor(missionBtnTextColor);
        // With no background attribute the default selector is used; reset makes the same choice.
        if (missionBtnBackground == null) {
            clMission.setBackgroundResource(R.drawable.selector_mission_btn_bg_selector);
        } else {
            clMission.setBackground(missionBtnBackground);
        }
        addView(contentView);
    }

    /**
     * Stores the text as well, so a later reset shows it again after setSuccess has hidden it.
     */
    public void setMissionBtnStr(String missionBtnStr) {
        this.missionBtnStr = missionBtnStr;
        btnTv.setText(missionBtnStr);
    }

    /**
     * Hides the text and shows the icon on a success background; reset returns to the look set at
     * construction.
     */
    public void setSuccess() {
        clMission.setBackgroundResource(R.drawable.shape_mission_btn_set_success_bg);
        btnIv.setVisibility(VISIBLE);
        btnTv.setVisibility(GONE);
    }

    public void reset(){
        btnIv.setVisibility(GONE);
        btnTv.setVisibility(VISIBLE);
        if (!TextUtils.equals(missionBtnStr, "")) {
            btnTv.setText(missionBtnStr);
        }
        btnTv.setTextColor(missionBtnTextColor);
        if (missionBtnBackground == null) {
            clMission.setBackgroundResource(R.drawable.selector_mission_btn_bg_selector);
        } else {
            clMission.setBackground(missionBtnBackground);
        }
    }

    /**
     * An id of zero or less is not a resource, so the default selector is used instead; unlike
     * reset, this ignores a background given in XML.
     */
    public void setClMission(int res) {
        if (res > 0) {
            clMission.setBackgroundResource(res);
        } else {
            clMission.setBackgroundResource(R.drawable.selector_mission_btn_bg_selector);
        }
    }
}
