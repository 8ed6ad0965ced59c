/*
 * Binds layout item_aircraft_setting_title, a LinearLayout root with an ImageView and an
 * IxtetoTextView child, to typed non-null fields. inflate creates the views and calls bind, which
 * finds both children by id in order and constructs the binding only when both exist; otherwise it
 * throws naming the first missing id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemAircraftSettingTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView settingsItemTitleIcon;

    @NonNull
    public final IxtetoTextView tvAircraftSettingsItemTitle;

    /**
     * Private and reached only from bind, so both child fields are known non-null when stored.
     */
    private ItemAircraftSettingTitleBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView settingsItemTitleIcon,
            @NonNull IxtetoTextView tvAircraftSettingsItemTitle) {
        this.rootView = rootView;
        this.settingsItemTitleIcon = settingsItemTitleIcon;
        this.tvAircraftSettingsItemTitle = tvAircraftSettingsItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAircraftSettingTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root comes back unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAircraftSettingTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent but without attaching, and attaches explicitly below if asked.
        View root = inflater.inflate(R.layout.item_aircraft_setting_title, parent, false);
        // Passing true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAircraftSettingTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The icon is checked first, so if both children are missing the message names
            // settings_item_title_icon.
            id = R.id.settings_item_title_icon;
            ImageView settingsItemTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (settingsItemTitleIcon == null) {
                break missingId;
            }

            id = R.id.tv_aircraft_settings_item_title;
            // A view with this id but not an IxtetoTextView fails the implicit cast at this
            // assignment.
            IxtetoTextView tvAircraftSettingsItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAircraftSettingsItemTitle == null) {
                break missingId;
            }

            // Casts the root only here, after both lookups; a non-LinearLayout root with both
            // children present throws ClassCastException at this point.
            return new ItemAircraftSettingTitleBinding((LinearLayout) rootView,
                    settingsItemTitleIcon, tvAircraftSettingsItemTitle);
        }
        // Example: with the icon present and the title view absent, id is
        // R.id.tv_aircraft_settings_item_title, and the message ends in its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
