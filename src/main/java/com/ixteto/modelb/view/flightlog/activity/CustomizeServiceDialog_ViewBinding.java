/*
 * Wires the dialog's three view fields from a root view and clears them again on unbind. The
 * one-argument constructor searches the dialog window's decor view, so it finds the views only
 * after the layout has been set.
 */
package com.ixteto.modelb.view.flightlog.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class CustomizeServiceDialog_ViewBinding implements Unbinder {
    private CustomizeServiceDialog target;

    public CustomizeServiceDialog_ViewBinding(CustomizeServiceDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomizeServiceDialog_ViewBinding(CustomizeServiceDialog target, View source) {
        this.target = target;

        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomizeServiceDialog target = this.target;
        // A second unbind throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.address = null;
        target.cancel = null;
        target.confirm = null;
    }
}
