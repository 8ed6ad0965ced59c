/*
 * Assigns PolyLineHeightView's label, range texts, value field, seek bar and parent layout from
 * its inflated layout, and nulls each on unbind. Every lookup is required, so a layout without one
 * of these ids makes binding throw.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class PolyLineHeightView_ViewBinding implements Unbinder {
    private PolyLineHeightView target;

    /**
     * The view serves as both target and lookup root because it inflates its layout into itself.
     */
    public PolyLineHeightView_ViewBinding(PolyLineHeightView target) {
        this(target, target);
    }

    public PolyLineHeightView_ViewBinding(PolyLineHeightView target, View source) {
        this.target = target;

        target.mRealHeight = Utils.findRequiredViewAsType(source, R.id.tv_real_height, "field 'mRealHeight'", TextView.class);
        target.startTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_start_tv, "field 'startTv'", TextView.class);
        target.endTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_end_tv, "field 'endTv'", TextView.class);
        target.valueEdt = Utils.findRequiredViewAsType(source, R.id.id_seekbar_value_tv, "field 'valueEdt'", EditText.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.id_seekbar, "field 'seekBar'", SeekBar.class);
        // Bound as a plain View with no type check, since the widget only replaces its layout
        // params.
        target.parentLayout = Utils.findRequiredView(source, R.id.id_parent_layout, "field 'parentLayout'");
    }

    @Override
    public void unbind() {
        PolyLineHeightView target = this.target;
        // A repeated unbind throws here rather than nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the widget's listeners would fail on these null fields, so unbind belongs
        // after the view stops receiving input.
        target.mRealHeight = null;
        target.startTv = null;
        target.endTv = null;
        target.valueEdt = null;
        target.seekBar = null;
        target.parentLayout = null;
    }
}
