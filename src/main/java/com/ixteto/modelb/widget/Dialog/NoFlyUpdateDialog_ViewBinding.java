/*
 * Attaches debounced click listeners that call NoFlyUpdateDialog's noClick and yesClick, and keeps
 * both views so unbind can detach the listeners. With no field bindings, unbind only removes the
 * listeners and clears its own references; a second call throws.
 */
package com.ixteto.modelb.widget.Dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class NoFlyUpdateDialog_ViewBinding implements Unbinder {
    private NoFlyUpdateDialog target;

    private View viewNo;
    private View viewYes;

    public NoFlyUpdateDialog_ViewBinding(NoFlyUpdateDialog target) {
        // Uses the decor view of the dialog's window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public NoFlyUpdateDialog_ViewBinding(final NoFlyUpdateDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks the id, and the message names the handler method.
        view = Utils.findRequiredView(source, R.id.id_dialog_no_fpl, "method 'noClick'");
        viewNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.noClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_dialog_yes_fpl, "method 'yesClick'");
        viewYes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.yesClick();
            }
        });
    }

    @Override
    public void unbind() {
        NoFlyUpdateDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewNo.setOnClickListener(null);
        viewNo = null;
        viewYes.setOnClickListener(null);
        viewYes = null;
    }
}
