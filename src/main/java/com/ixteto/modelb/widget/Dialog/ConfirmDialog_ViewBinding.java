/*
 * Wires ConfirmDialog's two text view fields and its noClick and yesClick handlers to views in a
 * root, and unwires them in unbind. Both click listeners drop rapid repeat taps before calling the
 * dialog. unbind nulls the fields and removes both listeners; it clears target on its first call,
 * so a second call throws.
 */
package com.ixteto.modelb.widget.Dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class ConfirmDialog_ViewBinding implements Unbinder {
    private ConfirmDialog target;

    private View viewNo;
    private View viewYes;

    public ConfirmDialog_ViewBinding(ConfirmDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when its id is absent or its view has another type, so the layout
        // must contain all four ids.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.id_notice_dialog_title_tv, "field 'titleTv'", IxtetoTextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.id_notice_dialog_content_tv, "field 'contentTv'", IxtetoTextView.class);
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
        ConfirmDialog target = this.target;
        // target was cleared by the first call, so this check fails on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.contentTv = null;

        viewNo.setOnClickListener(null);
        viewNo = null;
        viewYes.setOnClickListener(null);
        viewYes = null;
    }
}
