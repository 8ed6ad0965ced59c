/*
 * Wraps the waypoint_setting_item_coordinate layout, a FrameLayout holding one
 * MissionCoordinateView found under coordinate_item. inflate creates the tree and passes it to
 * bind. bind returns a binding only when that view exists; otherwise it throws a
 * NullPointerException naming the ID.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.view.MissionCoordinateView;

public final class WaypointSettingItemCoordinateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MissionCoordinateView coordinateItem;

  private WaypointSettingItemCoordinateBinding(@NonNull FrameLayout rootView,
      @NonNull MissionCoordinateView coordinateItem) {
    this.rootView = rootView;
    this.coordinateItem = coordinateItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointSettingItemCoordinateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointSettingItemCoordinateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.waypoint_setting_item_coordinate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointSettingItemCoordinateBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the ID of the first missing view.
    int id;
    missingId: {
      // The lookup matches on ID alone. If the view under coordinate_item is not a
      // MissionCoordinateView, the assignment throws a ClassCastException rather than the
      // missing-view exception.
      id = R.id.coordinate_item;
      MissionCoordinateView coordinateItem = ViewBindings.findChildViewById(rootView, id);
      if (coordinateItem == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's top element must be one.
      return new WaypointSettingItemCoordinateBinding((FrameLayout) rootView, coordinateItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
