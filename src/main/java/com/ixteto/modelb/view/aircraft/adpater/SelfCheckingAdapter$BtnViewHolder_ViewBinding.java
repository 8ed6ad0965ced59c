/*
 * Looks up the button text and hint text of a button row after the superclass has bound its icon,
 * title and state views, and clears all five fields again on unbind.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class SelfCheckingAdapter$BtnViewHolder_ViewBinding extends SelfCheckingAdapter$NormalViewHolder_ViewBinding {
    private SelfCheckingAdapter.BtnViewHolder target;

    @UiThread
    public SelfCheckingAdapter$BtnViewHolder_ViewBinding(SelfCheckingAdapter.BtnViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_self_checking_btn, "field 'tv_btn'", TextView.class);
        target.btn_content = Utils.findRequiredViewAsType(source, R.id.tv_self_checking_btn_content, "field 'btn_content'", TextView.class);
    }

    @Override
    public void unbind() {
        SelfCheckingAdapter.BtnViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw; the superclass then clears its own
        // three fields the same way.
        this.target = null;

        target.tv_btn = null;
        target.btn_content = null;

        super.unbind();
    }
}
