/*
 * Exposes the LinearLayout root of the view_pair_dialog layout together with its two TextViews,
 * tvCancel and tvStateTips. inflate creates the tree, and bind resolves both children by id. bind
 * throws a NullPointerException naming the first absent one, so a returned binding has no null
 * fields.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ViewPairDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvStateTips;

    private ViewPairDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvStateTips) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvStateTips = tvStateTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPairDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller must place getRoot() into a window or container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPairDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that inflate returns the root for bind. A non-null parent is
        // needed only when attachToParent is true, for the addView below.
        View root = inflater.inflate(R.layout.view_pair_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPairDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // tv_cancel is checked first, so when both views are absent the message names it and not
        // tv_state_tips.
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_state_tips;
            TextView tvStateTips = ViewBindings.findChildViewById(rootView, id);
            if (tvStateTips == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ViewPairDialogBinding((LinearLayout) rootView, tvCancel, tvStateTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
