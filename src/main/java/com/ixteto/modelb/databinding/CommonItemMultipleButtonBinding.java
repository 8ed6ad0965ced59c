/*
 * Holds typed references to one row of a multiple-button list: a horizontal line view and a text
 * item, inside a FrameLayout root. inflate reads the row layout and passes its root to bind. bind
 * finds both children by id and returns the binding, or throws naming the first id it could not
 * find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class CommonItemMultipleButtonBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because bind casts its argument to that class.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Declared as a plain View, so any view type under R.id.horizontal_line satisfies the lookup.
     */
    @NonNull
    public final View horizontalLine;

    /**
     * A plain TextView, unlike the dialog bindings, which use IxtetoTextView for their text.
     */
    @NonNull
    public final TextView item;

    private CommonItemMultipleButtonBinding(@NonNull FrameLayout rootView, @NonNull View horizontalLine, @NonNull TextView item) {
        this.rootView = rootView;
        this.horizontalLine = horizontalLine;
        this.item = item;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonItemMultipleButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonItemMultipleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater keeps root as the row itself rather than parent; parent,
        // when non-null, only supplies its layout params.
        View root = inflater.inflate(R.layout.common_item_multiple_button, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; the row is added before bind
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonItemMultipleButtonBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first missing one is reported by its id.
        int id;
        // A break skips the return and reaches the throw, carrying the id that failed.
        missingId: {
            id = R.id.horizontal_line;
            View horizontalLine = ViewBindings.findChildViewById(rootView, id);
            if (horizontalLine == null) {
                break missingId;
            }

            // Reached only if horizontal_line was found; when item is then absent, id equals
            // R.id.item at the break.
            id = R.id.item;
            TextView item = ViewBindings.findChildViewById(rootView, id);
            if (item == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the row root is not a FrameLayout.
            return new CommonItemMultipleButtonBinding((FrameLayout) rootView, horizontalLine, item);
        }
        // The message carries the package:id/entry name, e.g. ending in id/item.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
