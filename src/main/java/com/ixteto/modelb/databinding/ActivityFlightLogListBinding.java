/*
 * Gives typed access to the ten child views of the activity_flight_log_list layout: three text
 * views and an IxtetoTextView, two image views, a CircleImageView, a RecyclerView, a
 * RelativeLayout and a LinearLayout. inflate creates the tree and calls bind. bind finds each view
 * by ID in a fixed order and builds the instance only when all ten are present. Otherwise it
 * throws and names the first missing ID.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.CircleImageView;

public final class ActivityFlightLogListBinding implements ViewBinding {
    /**
     * The LinearLayout cast in bind sets this type. If the top view is another class,
     * ClassCastException comes at construction, after the lookups.
     */
    private final LinearLayout rootView;

    public final TextView flightLogFlyTimesTv;

    public final ImageView flightLogListBackIv;

    public final ImageView flightLogListCancelIv;

    /**
     * Handed out as found: this class sets neither an adapter nor a layout manager on it.
     */
    public final RecyclerView flightLogListRv;

    public final RelativeLayout flightLogTitleLayout;

    public final TextView flightLogTotalDistanceTv;

    public final TextView flightLogTotalTimesTv;

    /**
     * A custom type: bind needs this class or a subclass under flight_log_user_icon.
     */
    public final CircleImageView flightLogUserIcon;

    public final LinearLayout flightLogUserIconTotalLayout;

    public final IxtetoTextView flightLogUserNameTv;

    /**
     * Several parameters share the TextView or ImageView type, so a reordered call in bind still
     * compiles but swaps views. Keep the call matching this parameter list.
     */
    private ActivityFlightLogListBinding(LinearLayout rootView, TextView flightLogFlyTimesTv,
            ImageView flightLogListBackIv, ImageView flightLogListCancelIv,
            RecyclerView flightLogListRv, RelativeLayout flightLogTitleLayout,
            TextView flightLogTotalDistanceTv, TextView flightLogTotalTimesTv,
            CircleImageView flightLogUserIcon, LinearLayout flightLogUserIconTotalLayout,
            IxtetoTextView flightLogUserNameTv) {
        this.rootView = rootView;
        this.flightLogFlyTimesTv = flightLogFlyTimesTv;
        this.flightLogListBackIv = flightLogListBackIv;
        this.flightLogListCancelIv = flightLogListCancelIv;
        this.flightLogListRv = flightLogListRv;
        this.flightLogTitleLayout = flightLogTitleLayout;
        this.flightLogTotalDistanceTv = flightLogTotalDistanceTv;
        this.flightLogTotalTimesTv = flightLogTotalTimesTv;
        this.flightLogUserIcon = flightLogUserIcon;
        this.flightLogUserIconTotalLayout = flightLogUserIconTotalLayout;
        this.flightLogUserNameTv = flightLogUserNameTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFlightLogListBinding inflate(LayoutInflater inflater) {
        // Null parent and no attach: the root is created detached, without layout parameters from
        // a container.
        return ActivityFlightLogListBinding.inflate(inflater, null, false);
    }

    public static ActivityFlightLogListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; attaching is left to addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_flight_log_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a root that was just attached above stays in parent.
        return ActivityFlightLogListBinding.bind(root);
    }

    public static ActivityFlightLogListBinding bind(View rootView) {
        int id;
        // Ten lookups are nested in order, and id tracks the latest one, so leaving the block on a
        // null means id names the missing view. For example, a layout that lacks only
        // flight_log_user_name_tv passes nine checks and reports that tenth ID.
        missingId: {
            id = R.id.flight_log_fly_times_tv;
            TextView flightLogFlyTimesTv = ViewBindings.findChildViewById(rootView, id);
            if (flightLogFlyTimesTv != null) {
                id = R.id.flight_log_list_back_iv;
                ImageView flightLogListBackIv = ViewBindings.findChildViewById(rootView, id);
                if (flightLogListBackIv != null) {
                    id = R.id.flight_log_list_cancel_iv;
                    ImageView flightLogListCancelIv = ViewBindings.findChildViewById(rootView, id);
                    if (flightLogListCancelIv != null) {
                        id = R.id.flight_log_list_rv;
                        RecyclerView flightLogListRv = ViewBindings.findChildViewById(rootView, id);
                        if (flightLogListRv != null) {
                            id = R.id.flight_log_title_layout;
                            RelativeLayout flightLogTitleLayout = ViewBindings.findChildViewById(rootView, id);
                            if (flightLogTitleLayout != null) {
                                id = R.id.flight_log_total_distance_tv;
                                TextView flightLogTotalDistanceTv = ViewBindings.findChildViewById(rootView, id);
                                if (flightLogTotalDistanceTv != null) {
                                    id = R.id.flight_log_total_times_tv;
                                    TextView flightLogTotalTimesTv = ViewBindings.findChildViewById(rootView, id);
                                    if (flightLogTotalTimesTv != null) {
                                        id = R.id.flight_log_user_icon;
                                        // A view of another class under this ID throws
                                        // ClassCastException at this assignment, not the
                                        // missing-view error.
                                        CircleImageView flightLogUserIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (flightLogUserIcon != null) {
                                            id = R.id.flight_log_user_icon_total_layout;
                                            LinearLayout flightLogUserIconTotalLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (flightLogUserIconTotalLayout != null) {
                                                id = R.id.flight_log_user_name_tv;
                                                IxtetoTextView flightLogUserNameTv = ViewBindings.findChildViewById(rootView, id);
                                                if (flightLogUserNameTv != null) {
                                                    // The root cast runs only after all ten views are
                                                    // found, so a wrong root type shows only when every
                                                    // child exists.
                                                    return new ActivityFlightLogListBinding((LinearLayout) rootView
                                                            , flightLogFlyTimesTv, flightLogListBackIv, flightLogListCancelIv,
                                                            flightLogListRv, flightLogTitleLayout, flightLogTotalDistanceTv,
                                                            flightLogTotalTimesTv, flightLogUserIcon, flightLogUserIconTotalLayout,
                                                            flightLogUserNameTv);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the stored ID to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
