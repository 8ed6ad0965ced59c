/*
 * Holds the four text views of one list row, looked up once so the code that fills a row can set
 * text without repeated ID searches. inflate creates the row layout and hands its root to bind.
 * bind checks all four views before it builds the object, so no field of a built instance is null.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ActivityFirmwareVersionCheckListCellBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvCompareVersion;

    public final TextView tvFirmwareVersion;

    public final TextView tvName;

    public final TextView tvResult;

    /**
     * All four arguments share the TextView type, so the compiler cannot catch a swapped order.
     * The call in bind must list them in the order declared here, or each field shows another
     * view's text.
     */
    private ActivityFirmwareVersionCheckListCellBinding(LinearLayout rootView,
            TextView tvCompareVersion, TextView tvFirmwareVersion, TextView tvName,
            TextView tvResult) {
        this.rootView = rootView;
        this.tvCompareVersion = tvCompareVersion;
        this.tvFirmwareVersion = tvFirmwareVersion;
        this.tvName = tvName;
        this.tvResult = tvResult;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFirmwareVersionCheckListCellBinding inflate(
            LayoutInflater inflater) {
        return ActivityFirmwareVersionCheckListCellBinding.inflate(inflater, null, false);
    }

    public static ActivityFirmwareVersionCheckListCellBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_firmware_version_check_list_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityFirmwareVersionCheckListCellBinding.bind(root);
    }

    public static ActivityFirmwareVersionCheckListCellBinding bind(View rootView) {
        int id;
        // id always holds the ID of the latest lookup, so when a lookup returns null and control
        // leaves this block, the error names that view. Checks run in the order compare version,
        // firmware version, name, result. If tv_name and tv_result are both absent, only tv_name
        // is reported.
        missingId: {
            id = R.id.tv_compare_version;
            TextView tvCompareVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvCompareVersion != null) {
                id = R.id.tv_firmware_version;
                TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
                if (tvFirmwareVersion != null) {
                    id = R.id.tv_name;
                    TextView tvName = ViewBindings.findChildViewById(rootView, id);
                    if (tvName != null) {
                        id = R.id.tv_result;
                        TextView tvResult = ViewBindings.findChildViewById(rootView, id);
                        if (tvResult != null) {
                            // The root cast throws ClassCastException if the layout's top view is
                            // not a LinearLayout, even after all four lookups succeed.
                            return new ActivityFirmwareVersionCheckListCellBinding((LinearLayout) rootView, tvCompareVersion,
                                    tvFirmwareVersion, tvName, tvResult);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
