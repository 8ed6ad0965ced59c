/*
 * Wraps the activity_firmware_version_check layout so callers reach its one RecyclerView through a
 * typed field instead of searching by ID. Callers can inflate the layout through inflate, which
 * then calls bind, or pass an already inflated view straight to bind. bind is the only path that
 * builds an instance, and it builds one only when the RecyclerView is found.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ActivityFirmwareVersionCheckBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    private ActivityFirmwareVersionCheckBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFirmwareVersionCheckBinding inflate(LayoutInflater inflater) {
        return ActivityFirmwareVersionCheckBinding.inflate(inflater, null, false);
    }

    public static ActivityFirmwareVersionCheckBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater size the root with the parent's layout parameters,
        // while false defers attaching so addView does it only on request. attachToParent true
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_firmware_version_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityFirmwareVersionCheckBinding.bind(root);
    }

    public static ActivityFirmwareVersionCheckBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                return new ActivityFirmwareVersionCheckBinding((LinearLayout) rootView, recyclerView
                );
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
