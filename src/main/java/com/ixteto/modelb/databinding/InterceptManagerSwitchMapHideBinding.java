/*
 * Gives typed access to layout intercept_manager_switch_map_hide, whose ConstraintLayout root must
 * contain an InterceptLayoutCodec, an InterceptLayoutMap and two Guideline views under fixed ids.
 * The inflate overloads create the tree and pass its root to bind. bind checks the four children
 * one after another, keeps the id of the one being looked up, and either constructs the binding or
 * throws naming that id. Since the constructor is private, every instance comes out of bind fully
 * populated.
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

public final class InterceptManagerSwitchMapHideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same reference as rootView; bind supplies the root cast to ConstraintLayout for both.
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
     * Stores what bind found; nothing here re-validates the arguments, which relies on bind's null
     * checks.
     */
    private InterceptManagerSwitchMapHideBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout activityMainContent,
            @NonNull InterceptLayoutCodec fragmentCameraContainer,
            @NonNull InterceptLayoutMap fragmentMapContainer,
            @NonNull Guideline guideline13, @NonNull Guideline guideline5) {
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
    public static InterceptManagerSwitchMapHideBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root is returned without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InterceptManagerSwitchMapHideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false regardless of the caller's flag; adding to the parent is
        // done manually on the next lines.
        View root = inflater.inflate(R.layout.intercept_manager_switch_map_hide, parent, false);
        // A true flag with no parent reaches addView on null and throws NullPointerException, so
        // attaching needs a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InterceptManagerSwitchMapHideBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // A root of any other class throws ClassCastException here, ahead of every child
            // lookup.
            ConstraintLayout activityMainContent = (ConstraintLayout) rootView;

            id = R.id.fragment_camera_container;
            // Finds the view among the root's descendants; if that view is not an
            // InterceptLayoutCodec, the implicit cast throws ClassCastException.
            InterceptLayoutCodec fragmentCameraContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCameraContainer == null) {
                break missingId;
            }

            id = R.id.fragment_map_container;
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

            // Runs only when none of the four lookups broke out of the block.
            return new InterceptManagerSwitchMapHideBinding((ConstraintLayout) rootView,
                    activityMainContent, fragmentCameraContainer, fragmentMapContainer,
                    guideline13, guideline5);
        }
        // With the camera and map containers present but guideline13 absent, id is
        // R.id.guideline13, and the message ends with its :id/guideline13 resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
