/*
 * Fills EnlargeSwitchView's switch and title fields from its inflated layout and clears them on
 * unbind. The one-argument constructor uses the view itself as the lookup root, since the layout
 * is inflated into it.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

public class EnlargeSwitchView_ViewBinding implements Unbinder {
    private EnlargeSwitchView target;

    public EnlargeSwitchView_ViewBinding(EnlargeSwitchView target) {
        this(target, target);
    }

    public EnlargeSwitchView_ViewBinding(EnlargeSwitchView target, View source) {
        this.target = target;

        // Throws during binding if the layout lacks this id or the view there is not the expected
        // type.
        target.slidingSwitch = Utils.findRequiredViewAsType(source, R.id.double_grid_switcher, "field 'slidingSwitch'", IxtetoSlidingSwitch.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.double_grid_title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        EnlargeSwitchView target = this.target;
        // Guards against a second unbind; the target reference is dropped before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slidingSwitch = null;
        target.title = null;
    }
}
