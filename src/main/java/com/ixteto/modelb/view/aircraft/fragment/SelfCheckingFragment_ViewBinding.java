/*
 * Binds the self-checking fragment's list, flight-state text and container layout from its
 * inflated view and releases them again on unbind; the constructor must run before unbind, which
 * may run only once.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class SelfCheckingFragment_ViewBinding implements Unbinder {
    private SelfCheckingFragment target;

    public SelfCheckingFragment_ViewBinding(SelfCheckingFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the view or the view is not of the
        // requested type, so a layout change fails at bind time.
        target.list_self_checking = Utils.findRequiredViewAsType(source, R.id.rv_list_self_checking, "field 'list_self_checking'", RecyclerView.class);
        target.tv_flight_state = Utils.findRequiredViewAsType(source, R.id.tv_flight_state, "field 'tv_flight_state'", TextView.class);
        target.rel_container = Utils.findRequiredViewAsType(source, R.id.rel_self_checking_container, "field 'rel_container'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SelfCheckingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list_self_checking = null;
        target.tv_flight_state = null;
        target.rel_container = null;
    }
}
