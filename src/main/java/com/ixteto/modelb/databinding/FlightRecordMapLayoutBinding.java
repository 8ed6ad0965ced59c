/*
 * Binds the six child views of the flight_record_map_layout layout, whose root must be a
 * RelativeLayout, into final typed fields. inflate builds the tree and calls bind, which finds
 * each child by id in declaration order and throws, naming the id, at the first one absent, so a
 * returned binding holds no null field.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.widget.IxtetoWarnToastViewGroup;

/**
 * A view binding object that holds view references.
 * Implementing ViewBinding allows interacting with views in a safe and easy way.
 *
 * @see ViewBinding
 */
public final class FlightRecordMapLayoutBinding implements ViewBinding {
    // The root view for this binding. Will be returned when calling getRoot()
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout flightRecordBottomBar;
    @NonNull
    public final RelativeLayout flightRecordHeaderBar;
    @NonNull
    public final TextView flightRecordLatLngTv;
    @NonNull
    public final RelativeLayout flightRecordRightBar;
    /**
     * Typed as a project-specific view group, so the view under flight_record_warn_toast must be
     * of that class; a view of another type makes the assignment in bind throw ClassCastException
     * instead of the missing-view exception.
     */
    @NonNull
    public final IxtetoWarnToastViewGroup flightRecordWarnToast;
    @NonNull
    public final RelativeLayout mapContainer;

    /**
     * Only bind calls this, after all six lookups succeed; arguments are positional and follow
     * field order, so changes here must be mirrored in bind.
     */
    private FlightRecordMapLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout flightRecordBottomBar,
            @NonNull RelativeLayout flightRecordHeaderBar, @NonNull TextView flightRecordLatLngTv,
            @NonNull RelativeLayout flightRecordRightBar,
            @NonNull IxtetoWarnToastViewGroup flightRecordWarnToast,
            @NonNull RelativeLayout mapContainer) {
        this.rootView = rootView;
        this.flightRecordBottomBar = flightRecordBottomBar;
        this.flightRecordHeaderBar = flightRecordHeaderBar;
        this.flightRecordLatLngTv = flightRecordLatLngTv;
        this.flightRecordRightBar = flightRecordRightBar;
        this.flightRecordWarnToast = flightRecordWarnToast;
        this.mapContainer = mapContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightRecordMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated against parent for its layout params but added only by the explicit
     * addView, which keeps the inflated root, not the parent, as the value passed to bind; parent
     * must be non-null when attachToParent is true.
     */
    @NonNull
    public static FlightRecordMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.flight_record_map_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightRecordMapLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A null lookup breaks out of this block with id still set to that view's id; only that
        // path reaches the code after the block.
        missingId: {
            id = R.id.flight_record_bottom_bar;
            RelativeLayout flightRecordBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (flightRecordBottomBar == null) {
                break missingId;
            }

            id = R.id.flight_record_header_bar;
            RelativeLayout flightRecordHeaderBar = ViewBindings.findChildViewById(rootView, id);
            if (flightRecordHeaderBar == null) {
                break missingId;
            }

            id = R.id.flight_record_lat_lng_tv;
            TextView flightRecordLatLngTv = ViewBindings.findChildViewById(rootView, id);
            if (flightRecordLatLngTv == null) {
                break missingId;
            }

            id = R.id.flight_record_right_bar;
            RelativeLayout flightRecordRightBar = ViewBindings.findChildViewById(rootView, id);
            if (flightRecordRightBar == null) {
                break missingId;
            }

            id = R.id.flight_record_warn_toast;
            IxtetoWarnToastViewGroup flightRecordWarnToast = ViewBindings.findChildViewById(rootView, id);
            if (flightRecordWarnToast == null) {
                break missingId;
            }

            id = R.id.map_container;
            RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a RelativeLayout and throws
            // ClassCastException otherwise.
            return new FlightRecordMapLayoutBinding((RelativeLayout) rootView, flightRecordBottomBar,
                    flightRecordHeaderBar, flightRecordLatLngTv, flightRecordRightBar,
                    flightRecordWarnToast, mapContainer);
        }
        // Example: if only map_container is absent, the first five lookups succeed and the message
        // names it in the form package:id/map_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
