/*
 * Looks up the three views of RouteGimbalPitchView by id and assigns them to its fields, failing
 * if any view is missing or has the wrong type. unbind nulls those fields, and a second unbind
 * call throws.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.widget.GimbalPitchView;

public class RouteGimbalPitchView_ViewBinding implements Unbinder {
    private RouteGimbalPitchView target;

    public RouteGimbalPitchView_ViewBinding(RouteGimbalPitchView target) {
        // The target view serves as its own lookup root.
        this(target, target);
    }

    public RouteGimbalPitchView_ViewBinding(RouteGimbalPitchView target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.cell_edit_title, "field 'mTitleTv'", TextView.class);
        target.mGimbalPitchView = Utils.findRequiredViewAsType(source, R.id.id_pitch_view, "field 'mGimbalPitchView'", GimbalPitchView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.cell_edit_edit, "field 'mEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        RouteGimbalPitchView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind reaches the exception
        // instead of nulling the fields again.
        this.target = null;

        target.mTitleTv = null;
        target.mGimbalPitchView = null;
        target.mEditText = null;
    }
}
