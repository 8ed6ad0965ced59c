/*
 * Inflates the heading-shortcut layout and wraps it in a binding. Both inflate methods end in
 * bind, which looks up the four TextViews by id under the given root and builds the binding only
 * when every one is found. The root itself is cast to LinearLayout, so bind needs a view of that
 * type.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

/**
 * Holds typed references to the views of the four heading shortcuts included by the waypoint settings. Every field is non-null because
 * bind refuses to build an instance while any of them is absent.
 */
public final class MissionHeadingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView waypointHeadingEastTv;

  @NonNull
  public final TextView waypointHeadingNorthTv;

  @NonNull
  public final TextView waypointHeadingSouthTv;

  @NonNull
  public final TextView waypointHeadingWestTv;

  /**
   * Private, so every instance comes from bind, which has already checked that each view is
   * non-null.
   */
  private MissionHeadingItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView waypointHeadingEastTv,
      @NonNull TextView waypointHeadingNorthTv,
      @NonNull TextView waypointHeadingSouthTv,
      @NonNull TextView waypointHeadingWestTv) {
    this.rootView = rootView;
    this.waypointHeadingEastTv = waypointHeadingEastTv;
    this.waypointHeadingNorthTv = waypointHeadingNorthTv;
    this.waypointHeadingSouthTv = waypointHeadingSouthTv;
    this.waypointHeadingWestTv = waypointHeadingWestTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionHeadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout's root gets no LayoutParams from a parent container.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise addView throws a
   * NullPointerException.
   */
  @NonNull
  public static MissionHeadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so the returned root
    // is the layout's own view and not parent. When parent is given, it still supplies the
    // LayoutParams.
    View root = inflater.inflate(R.layout.mission_heading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionHeadingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each break skips the return and reaches the throw with id still naming the failed lookup.
    // For example, if the east view is found but the north one is null, the message names
    // waypoint_heading_north_tv.
    missingId: {
      id = R.id.waypoint_heading_east_tv;
      TextView waypointHeadingEastTv = ViewBindings.findChildViewById(rootView, id);
      if (waypointHeadingEastTv == null) {
        break missingId;
      }

      id = R.id.waypoint_heading_north_tv;
      TextView waypointHeadingNorthTv = ViewBindings.findChildViewById(rootView, id);
      if (waypointHeadingNorthTv == null) {
        break missingId;
      }

      id = R.id.waypoint_heading_south_tv;
      TextView waypointHeadingSouthTv = ViewBindings.findChildViewById(rootView, id);
      if (waypointHeadingSouthTv == null) {
        break missingId;
      }

      id = R.id.waypoint_heading_west_tv;
      TextView waypointHeadingWestTv = ViewBindings.findChildViewById(rootView, id);
      if (waypointHeadingWestTv == null) {
        break missingId;
      }

      // If the root view is not a LinearLayout, this cast throws ClassCastException.
      return new MissionHeadingItemBinding((LinearLayout) rootView,
          waypointHeadingEastTv, waypointHeadingNorthTv, waypointHeadingSouthTv, waypointHeadingWestTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
