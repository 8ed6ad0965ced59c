/*
 * Binds the view_orbit_param_speed layout, a ConstraintLayout whose root doubles as
 * idParentLayout, plus a SeekBar and three IxtetoTextView labels. Either inflate overload produces
 * the tree and passes it to bind. bind casts the root, resolves the four children by id and throws
 * on the first absent one.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ViewOrbitParamSpeedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same instance as rootView, since bind passes the root for both; changes through either
     * reference affect one view.
     */
    @NonNull
    public final ConstraintLayout idParentLayout;

    @NonNull
    public final SeekBar idSeekbar;

    /**
     * The start, end and value labels are all IxtetoTextView, so the constructor's argument order
     * must match bind's call.
     */
    @NonNull
    public final IxtetoTextView idSeekbarEndTv;

    @NonNull
    public final IxtetoTextView idSeekbarStartTv;

    @NonNull
    public final IxtetoTextView idSeekbarValueTv;

    private ViewOrbitParamSpeedBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout idParentLayout, @NonNull SeekBar idSeekbar,
            @NonNull IxtetoTextView idSeekbarEndTv, @NonNull IxtetoTextView idSeekbarStartTv,
            @NonNull IxtetoTextView idSeekbarValueTv) {
        this.rootView = rootView;
        this.idParentLayout = idParentLayout;
        this.idSeekbar = idSeekbar;
        this.idSeekbarEndTv = idSeekbarEndTv;
        this.idSeekbarStartTv = idSeekbarStartTv;
        this.idSeekbarValueTv = idSeekbarValueTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOrbitParamSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, leaving the root's layout_* attributes unapplied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOrbitParamSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that inflate returns the ConstraintLayout root that bind casts.
        // addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_orbit_param_speed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOrbitParamSpeedBinding bind(@NonNull View rootView) {
        // The root view itself is the parent layout.
        ConstraintLayout idParentLayout = (ConstraintLayout) rootView;
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // The cast above runs before any lookup, so a root of another type throws
        // ClassCastException even when children are missing. Otherwise the first absent child is
        // the one reported; for example, id_seekbar is named ahead of id_seekbar_end_tv.
        missingId: {
            id = R.id.id_seekbar;
            SeekBar idSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (idSeekbar == null) {
                break missingId;
            }

            id = R.id.id_seekbar_end_tv;
            IxtetoTextView idSeekbarEndTv = ViewBindings.findChildViewById(rootView, id);
            if (idSeekbarEndTv == null) {
                break missingId;
            }

            id = R.id.id_seekbar_start_tv;
            IxtetoTextView idSeekbarStartTv = ViewBindings.findChildViewById(rootView, id);
            if (idSeekbarStartTv == null) {
                break missingId;
            }

            id = R.id.id_seekbar_value_tv;
            IxtetoTextView idSeekbarValueTv = ViewBindings.findChildViewById(rootView, id);
            if (idSeekbarValueTv == null) {
                break missingId;
            }

            return new ViewOrbitParamSpeedBinding(idParentLayout, idParentLayout, idSeekbar,
                    idSeekbarEndTv, idSeekbarStartTv, idSeekbarValueTv);
        }
        // id holds the failing id, which getResourceName renders in package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
