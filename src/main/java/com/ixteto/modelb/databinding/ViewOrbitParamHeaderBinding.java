/*
 * Wraps the view_orbit_param_header layout. Only the root is kept, because no child is looked up
 * by id, so bind just checks the argument and stores it as a plain View.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixteto.modelb.R;

public final class ViewOrbitParamHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ViewOrbitParamHeaderBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOrbitParamHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached, and its layout_* attributes are not resolved against any
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOrbitParamHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the header root, which bind then wraps.
        View root = inflater.inflate(R.layout.view_orbit_param_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOrbitParamHeaderBinding bind(@NonNull View rootView) {
        // The annotation alone does not stop a null at run time; this check fails fast with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewOrbitParamHeaderBinding(rootView);
    }
}
