/*
 * Binds the fragment_mission_edit layout, whose one required child is a FrameLayout container, to
 * a typed object. inflate builds the view tree and hands its root to bind. bind finds the
 * container below the root, casts the root to ConstraintLayout, and throws a NullPointerException
 * naming the ID if the container is absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FragmentMissionEditBinding implements ViewBinding {
    @NonNull
    public final FrameLayout idMissionEditContainer;

    @NonNull
    private final ConstraintLayout rootView;

    private FragmentMissionEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout idMissionEditContainer) {
        this.rootView = rootView;
        this.idMissionEditContainer = idMissionEditContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMissionEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMissionEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that bind receives the layout root, not the parent; attaching
        // happens below when requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_mission_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMissionEditBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.id_mission_edit_container;
            FrameLayout idMissionEditContainer = ViewBindings.findChildViewById(rootView, id);
            if (idMissionEditContainer == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentMissionEditBinding((ConstraintLayout) rootView, idMissionEditContainer);
        }
        // id can only hold the container's ID here, since that is the single lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
