/*
 * Wraps the view tree of layout intercept_manager_switch_camera_hide in typed, non-null fields: a
 * ConstraintLayout root holding an InterceptLayoutCodec, an InterceptLayoutMap and two Guideline
 * views. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor, so every instance has all its references filled. bind looks the children up in a
 * fixed order and throws on the first one it cannot find, so callers get either a complete binding
 * or an exception.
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

public final class InterceptManagerSwitchCameraHideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, because bind passes the cast root for both arguments.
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
     * Called only from bind after every lookup has succeeded, so it stores the references without
     * checking them again.
     */
    private InterceptManagerSwitchCameraHideBinding(@NonNull ConstraintLayout rootView,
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
    public static InterceptManagerSwitchCameraHideBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the returned root is detached and the caller must add it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InterceptManagerSwitchCameraHideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater but never attached here; attaching happens below,
        // so bind runs on the same root whichever flag is passed.
        View root = inflater.inflate(R.layout.intercept_manager_switch_camera_hide, parent, false);
        // attachToParent set to true needs a non-null parent, because with a null parent the
        // addView call throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InterceptManagerSwitchCameraHideBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The root itself must be a ConstraintLayout; any other root throws ClassCastException
            // here, before any child lookup runs.
            ConstraintLayout activityMainContent = (ConstraintLayout) rootView;

            id = R.id.fragment_camera_container;
            // The search covers the root's descendants, not the root itself, and a view with this
            // id but another type fails the cast at this assignment.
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

            // Reached only after all four lookups returned non-null.
            return new InterceptManagerSwitchCameraHideBinding((ConstraintLayout) rootView,
                    activityMainContent, fragmentCameraContainer, fragmentMapContainer,
                    guideline13, guideline5);
        }
        // If fragment_camera_container is found but fragment_map_container is not, id still holds
        // R.id.fragment_map_container, so the message ends in that id's
        // package:id/fragment_map_container name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
