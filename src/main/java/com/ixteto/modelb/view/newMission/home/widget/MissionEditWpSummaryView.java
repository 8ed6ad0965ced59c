/*
 * Shows a summary of a waypoint route while it is being edited: flight time, distance, waypoint
 * count and photo count, all held in one inflated child layout. Both constructors inflate that
 * layout, bind its five child views into the annotated fields through ButterKnife, and add it as
 * this view's child. Callers then push ready-made strings or counts through the update methods,
 * and each method skips any field that is null.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class MissionEditWpSummaryView extends LinearLayout {

    @BindView(R.id.remain_flight_time)
    IxtetoTextView mRemainFlightTime;

    @BindView(R.id.remain_flight_distance)
    IxtetoTextView mRemainFlightDistance;

    @BindView(R.id.way_point_count_iv)
    ImageView mWaypointCountImg;

    @BindView(R.id.way_point_count)
    IxtetoTextView mWaypointCount;

    @BindView(R.id.photo_count)
    IxtetoTextView mPhotoCount;

    public MissionEditWpSummaryView(Context context) {
        super(context);
        initView(context);
    }

    public MissionEditWpSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with a null parent, so its root's own layout_ attributes are not
        // applied; addView then gives it this LinearLayout's default layout params.
        View rootView = inflater.inflate(R.layout.mission_waypoint_main_detail, null);
        // Bind must run before any update call, because until then every field is null and the
        // update methods silently do nothing. IDs are looked up under rootView, and a missing one
        // throws.
        ButterKnife.bind(this, rootView);
        addView(rootView);
    }

    /**
     * @param time 飞行时间
     * @param distance 飞行距离
     */
    public void updateTimeAndDistance(String time, String distance) {
        if (mRemainFlightTime != null) {
            mRemainFlightTime.setText(time);
        }
        if (mRemainFlightDistance != null) {
            mRemainFlightDistance.setText(distance);
        }
    }

    public void updateWpCountAndPhotoCount(String wpCount, String photoCount) {
        if (mWaypointCount != null) {
            // Appends the literal suffix "pcs" with no space, so "12" is shown as "12pcs", and a
            // null wpCount becomes "nullpcs".
            mWaypointCount.setText(wpCount + "pcs");
        }
        if (mPhotoCount != null) {
            // Concatenating an empty string turns a null photoCount into the text "null" rather
            // than passing null to setText.
            mPhotoCount.setText(photoCount + "");
        }
    }

    public void updatePhotoCount(String photoCount) {
        if (mPhotoCount != null) {
            mPhotoCount.setText(photoCount + "");
        }
    }

    /**
     * The int overload formats the same way, so 5 is shown as "5pcs".
     */
    public void updateWpCount(int wpCount) {
        if (mWaypointCount != null) {
            mWaypointCount.setText(wpCount + "pcs");
        }
    }

    public void hideWayPointIcon() {
        // The icon and the count are hidden together, and only when both are bound. Nothing in
        // this class makes them visible again.
        if (mWaypointCountImg != null && mWaypointCount != null) {
            mWaypointCountImg.setVisibility(GONE);
            mWaypointCount.setVisibility(GONE);
        }
    }
}
