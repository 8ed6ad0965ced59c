/*
 * Binds the views of layout intercept_manager_switch_map to public final fields: the
 * ConstraintLayout root, an InterceptLayoutCodec, an InterceptLayoutMap and two Guideline views.
 * inflate builds the view tree and hands it to bind. bind resolves each child by id, in
 * declaration order, and builds an instance only when every child is present, so a binding never
 * holds a null field. A missing child ends bind with a NullPointerException that names the absent
 * id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.intercept.base.InterceptLayoutCodec;
import com.ixteto.modelb.view.aircraft.intercept.base.InterceptLayoutMap;

public final class InterceptManagerSwitchMapBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the root layout itself and not to a child, since bind passes the cast root as this
     * argument as well.
     */
    @NonNull
    public final ConstraintLayout activityMainContent;

    @NonNull
    public final InterceptLayoutCodec fragmentCameraContainer;

    @NonNull
    public final InterceptLayoutMap fragmentMapContainer;

    @NonNull
    public final Guideline guideline13;

    @NonNull
    public final Guideline guideline5;

    /**
     * Private, so bind is the only way to get an instance, and bind calls this only once all
     * children have been found.
     */
    private InterceptManagerSwitchMapBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout activityMainContent,
            @NonNull InterceptLayoutCodec fragmentCameraContainer,
            @NonNull InterceptLayoutMap fragmentMapContainer, @NonNull Guideline guideline13,
            @NonNull Guideline guideline5) {
        this.rootView = rootView;
        this.activityMainContent = activityMainContent;
        this.fragmentCameraContainer = fragmentCameraContainer;
        this.fragmentMapContainer = fragmentMapContainer;
        this.guideline13 = guideline13;
        this.guideline5 = guideline5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InterceptManagerSwitchMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, which leaves adding the returned root to a container
        // to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InterceptManagerSwitchMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false at this call, even when the caller asks to attach; the
        // explicit addView below does that job instead.
        View root = inflater.inflate(R.layout.intercept_manager_switch_map, parent, false);
        // With attachToParent true and a null parent, addView throws NullPointerException, so that
        // combination needs a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InterceptManagerSwitchMapBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Casting the root first means a layout whose root is not a ConstraintLayout fails
            // with ClassCastException rather than the missing-id message.
            ConstraintLayout activityMainContent = (ConstraintLayout) rootView;

            id = R.id.fragment_camera_container;
            InterceptLayoutCodec fragmentCameraContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCameraContainer == null) {
                break missingId;
            }

            id = R.id.fragment_map_container;
            // Returns a match from below the root only; a view of another class under this id
            // makes the assignment throw ClassCastException.
            InterceptLayoutMap fragmentMapContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentMapContainer == null) {
                break missingId;
            }

            id = R.id.guideline13;
            Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
            if (guideline13 == null) {
                break missingId;
            }

            id = R.id.guideline5;
            Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
            if (guideline5 == null) {
                break missingId;
            }

            // Each argument here is non-null, because every lookup above is followed by a null
            // check that leaves the block.
            return new InterceptManagerSwitchMapBinding((ConstraintLayout) rootView,
                    activityMainContent, fragmentCameraContainer, fragmentMapContainer, guideline13,
                    guideline5);
        }
        // getResourceName gives the package:type/entry form, so a missing guideline5 yields a
        // message ending in :id/guideline5.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
