/*
 * A ConstraintLayout that only inflates the view_mission_edit_action_default layout into itself
 * when constructed; the shorter constructors chain to the three-argument one with a null attribute
 * set and zero default style, so every creation path inflates it.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixteto.modelb.R;

public class CameraActionEmptyView extends ConstraintLayout {
    public CameraActionEmptyView(Context context) {
        this(context, null);
    }

    public CameraActionEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraActionEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_mission_edit_action_default, this);
    }
}
