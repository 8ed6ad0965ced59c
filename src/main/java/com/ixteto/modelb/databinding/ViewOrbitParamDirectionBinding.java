/*
 * inflate produces the tree and passes it to bind, which resolves both direction views by id
 * before building the binding; bind alone can wrap a tree inflated elsewhere. Any absent view
 * stops construction with a NullPointerException naming its resource, so a returned binding has
 * both fields set.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Binds R.layout.view_orbit_param_direction: a LinearLayout root with two required IxtetoTextView
 * children for the two rotation directions.
 */
public final class ViewOrbitParamDirectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IxtetoTextView idDirectionAntiClockwiseTv;

    @NonNull
    public final IxtetoTextView idDirectionClockwiseTv;

    private ViewOrbitParamDirectionBinding(@NonNull LinearLayout rootView,
            @NonNull IxtetoTextView idDirectionAntiClockwiseTv,
            @NonNull IxtetoTextView idDirectionClockwiseTv) {
        this.rootView = rootView;
        this.idDirectionAntiClockwiseTv = idDirectionAntiClockwiseTv;
        this.idDirectionClockwiseTv = idDirectionClockwiseTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOrbitParamDirectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root stays detached and its layout_* attributes are ignored until
        // the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOrbitParamDirectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so that inflate returns the LinearLayout root that bind casts. A
        // supplied parent only decides the root's LayoutParams, and it must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_orbit_param_direction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOrbitParamDirectionBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // The anticlockwise view is checked first, so if both are missing the message names
        // id_direction_anti_clockwise_tv.
        missingId: {
            id = R.id.id_direction_anti_clockwise_tv;
            IxtetoTextView idDirectionAntiClockwiseTv = ViewBindings.findChildViewById(rootView, id);
            if (idDirectionAntiClockwiseTv == null) {
                break missingId;
            }

            id = R.id.id_direction_clockwise_tv;
            IxtetoTextView idDirectionClockwiseTv = ViewBindings.findChildViewById(rootView, id);
            if (idDirectionClockwiseTv == null) {
                break missingId;
            }

            // The two fields share a type, so passing them in the other order would compile and
            // silently swap clockwise and anticlockwise.
            return new ViewOrbitParamDirectionBinding((LinearLayout) rootView,
                    idDirectionAntiClockwiseTv, idDirectionClockwiseTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
