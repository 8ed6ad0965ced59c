/*
 * Binds the RecyclerView field of VisualSettingFragment by view id and clears it again, serving as
 * that fragment's ButterKnife Unbinder.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class VisualSettingFragment_ViewBinding implements Unbinder {
    private VisualSettingFragment target;

    public VisualSettingFragment_ViewBinding(VisualSettingFragment target, View source) {
        this.target = target;

        // Fails when the layout lacks rv_list_visual_setting or that view is not a RecyclerView.
        target.rv_visual = Utils.findRequiredViewAsType(source, R.id.rv_list_visual_setting, "field 'rv_visual'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VisualSettingFragment target = this.target;
        // The target is cleared before the field, so a second unbind call throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_visual = null;
    }
}
