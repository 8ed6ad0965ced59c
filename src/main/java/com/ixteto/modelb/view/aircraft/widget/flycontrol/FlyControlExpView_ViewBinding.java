/*
 * Binds FlyControlExpView's leftRightView from the inflated layout and releases it on unbind. The
 * single-argument constructor uses the view itself as the lookup root.
 */
package com.ixteto.modelb.view.aircraft.widget.flycontrol;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class FlyControlExpView_ViewBinding implements Unbinder {
    private FlyControlExpView target;

    public FlyControlExpView_ViewBinding(FlyControlExpView target) {
        this(target, target);
    }

    public FlyControlExpView_ViewBinding(FlyControlExpView target, View source) {
        this.target = target;
        // Throws if the id is missing or the view is not an ExpAdjustView.
        target.leftRightView = Utils.findRequiredViewAsType(source, R.id.id_left_right_view, "field 'leftRightView'", ExpAdjustView.class);
    }

    public void unbind() {
        FlyControlExpView target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.leftRightView = null;
    }
}
