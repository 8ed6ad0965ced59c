/*
 * Gives typed access to the view_orbit_param layout: its ConstraintLayout root, a RecyclerView and
 * an IxtetoTextView. Both inflate overloads end in bind, which finds the two children by id and
 * throws if either is missing, so a returned binding never holds a null field.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ViewOrbitParamBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView idOrbitParamRv;

    @NonNull
    public final IxtetoTextView idOrbitParamTitleTv;

    private ViewOrbitParamBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView idOrbitParamRv, @NonNull IxtetoTextView idOrbitParamTitleTv) {
        this.rootView = rootView;
        this.idOrbitParamRv = idOrbitParamRv;
        this.idOrbitParamTitleTv = idOrbitParamTitleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOrbitParamBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root is returned detached and its layout_*
        // attributes are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOrbitParamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so that inflate returns this layout's root for bind. A supplied
        // parent only shapes its LayoutParams, and addView below needs it non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_orbit_param, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOrbitParamBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // If both children are absent, only id_orbit_param_rv is named, since its lookup runs
        // first.
        missingId: {
            id = R.id.id_orbit_param_rv;
            RecyclerView idOrbitParamRv = ViewBindings.findChildViewById(rootView, id);
            if (idOrbitParamRv == null) {
                break missingId;
            }

            id = R.id.id_orbit_param_title_tv;
            IxtetoTextView idOrbitParamTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (idOrbitParamTitleTv == null) {
                break missingId;
            }

            // The RecyclerView is bound as it is; no adapter is set here.
            return new ViewOrbitParamBinding((ConstraintLayout) rootView, idOrbitParamRv,
                    idOrbitParamTitleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
