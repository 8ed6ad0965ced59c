/*
 * Binds the three sensitivity edit fields of FlyControlSensitivityView and nulls them on unbind.
 * The single-argument constructor searches the view itself.
 */
package com.ixteto.modelb.view.aircraft.widget.flycontrol;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoEditText;

public class FlyControlSensitivityView_ViewBinding implements Unbinder {
    private FlyControlSensitivityView target;

    /**
     * Uses the view as its own source, so the ids must be inside its inflated layout.
     */
    public FlyControlSensitivityView_ViewBinding(FlyControlSensitivityView target) {
        this(target, target);
    }

    public FlyControlSensitivityView_ViewBinding(FlyControlSensitivityView target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or is not an IxtetoEditText, so the layout must
        // contain all three.
        target.attitudeEdt = Utils.findRequiredViewAsType(source, R.id.edt_sensitivity_attitude, "field 'attitudeEdt'", IxtetoEditText.class);
        target.brakeEdt = Utils.findRequiredViewAsType(source, R.id.edt_sensitivity_brake, "field 'brakeEdt'", IxtetoEditText.class);
        target.yawEdt = Utils.findRequiredViewAsType(source, R.id.edt_sensitivity_yaw, "field 'yawEdt'", IxtetoEditText.class);
    }

    /**
     * After unbind the view's fields are null, so its setters and listeners must not run again;
     * calling unbind twice throws.
     */
    public void unbind() {
        FlyControlSensitivityView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so a repeated unbind hits the null check above.
        this.target = null;
        target.attitudeEdt = null;
        target.brakeEdt = null;
        target.yawEdt = null;
    }
}
