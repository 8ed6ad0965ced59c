/*
 * Binds the mission_waypoint_run_detail layout, which has the same five children as
 * MissionWaypointMainDetailBinding: four IxtetoTextView fields and one ImageView under a
 * LinearLayout root. bind checks them in order and either returns a binding with every field set
 * or throws a NullPointerException naming the first missing id. Both inflate overloads produce the
 * view tree and hand it to bind.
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

public final class MissionWaypointRunDetailBinding implements ViewBinding {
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

  private MissionWaypointRunDetailBinding(@NonNull LinearLayout rootView,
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
  public static MissionWaypointRunDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionWaypointRunDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added below instead, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.mission_waypoint_run_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionWaypointRunDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.photo_count;
      // Lookups search only below the root; with photo_count and remain_flight_distance missing,
      // the break after the first lookup leaves id as photo_count.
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
      ImageView wayPointCountIv = ViewBindings.findChildViewById(rootView, id);
      if (wayPointCountIv == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; any other root type throws ClassCastException
      // here even when all five children were found.
      return new MissionWaypointRunDetailBinding((LinearLayout) rootView, photoCount,
          remainFlightDistance, remainFlightTime, wayPointCount, wayPointCountIv);
    }
    // Reached only by a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
