/*
 * Binds the activity_flight_record_image_display layout: a RelativeLayout root holding a text view
 * and a CustomViewPager, each found by ID and kept as a final field. inflate creates the tree and
 * calls bind. bind returns an instance only when both children are present.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.widget.CustomViewPager;

public final class ActivityFlightRecordImageDisplayBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView mcustomPageText;

    /**
     * A custom type: the layout must use this class or a subclass under mcustom_viewpager, or bind
     * throws ClassCastException.
     */
    public final CustomViewPager mcustomViewpager;

    private ActivityFlightRecordImageDisplayBinding(RelativeLayout rootView,
            TextView mcustomPageText, CustomViewPager mcustomViewpager) {
        this.rootView = rootView;
        this.mcustomPageText = mcustomPageText;
        this.mcustomViewpager = mcustomViewpager;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityFlightRecordImageDisplayBinding inflate(LayoutInflater inflater) {
        return ActivityFlightRecordImageDisplayBinding.inflate(inflater, null, false);
    }

    public static ActivityFlightRecordImageDisplayBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_flight_record_image_display, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityFlightRecordImageDisplayBinding.bind(root);
    }

    public static ActivityFlightRecordImageDisplayBinding bind(View rootView) {
        int id;
        // The text view is checked first, so when both IDs are missing the message names
        // mcustom_page_text; id holds whichever lookup failed.
        missingId: {
            id = R.id.mcustom_page_text;
            TextView mcustomPageText = ViewBindings.findChildViewById(rootView, id);
            if (mcustomPageText != null) {
                id = R.id.mcustom_viewpager;
                CustomViewPager mcustomViewpager = ViewBindings.findChildViewById(rootView, id);
                if (mcustomViewpager != null) {
                    // The root cast succeeds only for a RelativeLayout. Otherwise
                    // ClassCastException follows the two successful lookups.
                    return new ActivityFlightRecordImageDisplayBinding((RelativeLayout) rootView
                            , mcustomPageText, mcustomViewpager);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
