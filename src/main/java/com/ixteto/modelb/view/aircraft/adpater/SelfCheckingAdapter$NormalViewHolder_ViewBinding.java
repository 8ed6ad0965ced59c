/*
 * Finds the icon, title and state views of a self-check row by resource ID and stores them in the
 * holder's fields, and unbind drops those references again. Each lookup fails with an exception
 * naming the field when the view is missing or of another type.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class SelfCheckingAdapter$NormalViewHolder_ViewBinding implements Unbinder {
    private SelfCheckingAdapter.NormalViewHolder target;

    @UiThread
    public SelfCheckingAdapter$NormalViewHolder_ViewBinding(SelfCheckingAdapter.NormalViewHolder target, View source) {
        this.target = target;

        target.iv_item = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'iv_item'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_self_checking_title, "field 'tv_title'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_self_checking_state, "field 'tv_state'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelfCheckingAdapter.NormalViewHolder target = this.target;
        // A null target means unbind already ran, so calling it twice throws instead of silently
        // passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_item = null;
        target.tv_title = null;
        target.tv_state = null;
    }
}
