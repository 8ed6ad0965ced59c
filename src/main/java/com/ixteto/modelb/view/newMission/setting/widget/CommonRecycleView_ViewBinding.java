/*
 * Binds the recyclerView and parentLayout fields of a CommonRecycleView to views found by id, and
 * sets them back to null on unbind, as ButterKnife's Unbinder requires.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class CommonRecycleView_ViewBinding implements Unbinder {

    private CommonRecycleView target;

    /**
     * The one-argument form searches the target view's own hierarchy for the ids.
     */
    public CommonRecycleView_ViewBinding(CommonRecycleView commonRecycleView) {
        this(commonRecycleView, commonRecycleView);
    }

    public CommonRecycleView_ViewBinding(CommonRecycleView commonRecycleView, View view) {
        this.target = commonRecycleView;
        // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view
        // is not a RecyclerView.
        commonRecycleView.recyclerView = Utils.findRequiredViewAsType(view, R.id.id_action_recyclerview, "field 'recyclerView'", RecyclerView.class);
        commonRecycleView.parentLayout = Utils.findRequiredView(view, R.id.id_parent_layout, "field 'parentLayout'");
    }

    @Override
    public void unbind() {
        CommonRecycleView commonRecycleView = this.target;
        // Only one unbind is allowed: the first sets target to null, so a second call throws.
        if (commonRecycleView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        commonRecycleView.recyclerView = null;
        commonRecycleView.parentLayout = null;
    }
}
