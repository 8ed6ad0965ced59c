/*
 * Wraps the view_orbit_param_footer layout and binds only its root view, since no child is looked
 * up by id. bind accepts any View and stores it unchanged.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixteto.modelb.R;

public final class ViewOrbitParamFooterBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ViewOrbitParamFooterBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOrbitParamFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no LayoutParams taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOrbitParamFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that inflate returns the footer root itself, not the parent.
        View root = inflater.inflate(R.layout.view_orbit_param_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOrbitParamFooterBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so this explicit check makes a null argument fail
        // at once with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewOrbitParamFooterBinding(rootView);
    }
}
