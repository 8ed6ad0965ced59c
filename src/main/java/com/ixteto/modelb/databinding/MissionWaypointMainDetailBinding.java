/*
 * Binds the mission_waypoint_main_detail layout, a LinearLayout root with four IxtetoTextView
 * children and one ImageView. bind resolves the five children by id in declaration order and
 * returns a binding only when all are present, so callers can use every public field without null
 * checks; the first absent id stops the search and is reported by resource name. The inflate
 * overloads only create the view tree and delegate to bind.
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

public final class MissionWaypointMainDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IxtetoTextView photoCount;

  @NonNull
  public final IxtetoTextView remainFlightDistance;

  @NonNull
  public final IxtetoTextView remainFlightTime;

  @NonNull
  public final IxtetoTextView wayPointCount;

  @NonNull
  public final ImageView wayPointCountIv;

  private MissionWaypointMainDetailBinding(@NonNull LinearLayout rootView,
      @NonNull IxtetoTextView photoCount, @NonNull IxtetoTextView remainFlightDistance,
      @NonNull IxtetoTextView remainFlightTime, @NonNull IxtetoTextView wayPointCount,
      @NonNull ImageView wayPointCountIv) {
    this.rootView = rootView;
    this.photoCount = photoCount;
    this.remainFlightDistance = remainFlightDistance;
    this.remainFlightTime = remainFlightTime;
    this.wayPointCount = wayPointCount;
    this.wayPointCountIv = wayPointCountIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionWaypointMainDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionWaypointMainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand; the parent still supplies layout params,
    // and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.mission_waypoint_main_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionWaypointMainDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Five lookups run in a fixed order; if only way_point_count_iv is absent, all four text
      // views are found first and the message names way_point_count_iv.
      id = R.id.photo_count;
      IxtetoTextView photoCount = ViewBindings.findChildViewById(rootView, id);
      if (photoCount == null) {
        break missingId;
      }

      id = R.id.remain_flight_distance;
      IxtetoTextView remainFlightDistance = ViewBindings.findChildViewById(rootView, id);
      if (remainFlightDistance == null) {
        break missingId;
      }

      id = R.id.remain_flight_time;
      IxtetoTextView remainFlightTime = ViewBindings.findChildViewById(rootView, id);
      if (remainFlightTime == null) {
        break missingId;
      }

      id = R.id.way_point_count;
      IxtetoTextView wayPointCount = ViewBindings.findChildViewById(rootView, id);
      if (wayPointCount == null) {
        break missingId;
      }

      id = R.id.way_point_count_iv;
      // An ImageView is expected here; a different view type under this id throws
      // ClassCastException on assignment instead of reaching the missing-id path.
      ImageView wayPointCountIv = ViewBindings.findChildViewById(rootView, id);
      if (wayPointCountIv == null) {
        break missingId;
      }

      return new MissionWaypointMainDetailBinding((LinearLayout) rootView, photoCount,
          remainFlightDistance, remainFlightTime, wayPointCount, wayPointCountIv);
    }
    // The message uses the id's resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
