/*
 * Connects the @BindView fields of AngledFlightPointView to views in its layout: the constructor
 * finds each id in the source view and assigns it to the matching field, and unbind clears them
 * again. ButterKnife.bind in the view's init finds this class by the target's class name, so the
 * ids and fields here must match the annotations there. Utils.findRequiredViewAsType throws when
 * an id is missing or has another view type, so a layout mismatch shows up at bind time.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class AngledFlightPointView_ViewBinding implements Unbinder {
    private AngledFlightPointView target;

    /**
     * The view is its own layout root, so it serves as both the target and the place to look up
     * ids.
     */
    public AngledFlightPointView_ViewBinding(AngledFlightPointView target) {
        this(target, target);
    }

    public AngledFlightPointView_ViewBinding(AngledFlightPointView target, View source) {
        this.target = target;
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        target.label2 = Utils.findRequiredViewAsType(source, R.id.label2, "field 'label2'", TextView.class);
        target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", Button.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
        target.up = Utils.findRequiredViewAsType(source, R.id.coordinate_adjust_view_arrow_up, "field 'up'", ImageButton.class);
        target.down = Utils.findRequiredViewAsType(source, R.id.coordinate_adjust_view_arrow_down, "field 'down'", ImageButton.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.coordinate_adjust_view_arrow_right, "field 'right'", ImageButton.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.coordinate_adjust_view_arrow_left, "field 'left'", ImageButton.class);
        target.longitude = Utils.findRequiredViewAsType(source, R.id.longitude, "field 'longitude'", EditText.class);
        target.latitude = Utils.findRequiredViewAsType(source, R.id.latitude, "field 'latitude'", EditText.class);
        target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", EditText.class);
    }

    @Override
    public void unbind() {
        AngledFlightPointView target = this.target;
        // A second unbind throws; clearing target first marks this binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references lets the views be released; the target must not use these fields
        // after unbinding.
        target.label = null;
        target.label2 = null;
        target.btn2 = null;
        target.delete = null;
        target.up = null;
        target.down = null;
        target.right = null;
        target.left = null;
        target.longitude = null;
        target.latitude = null;
        target.height = null;
    }
}
