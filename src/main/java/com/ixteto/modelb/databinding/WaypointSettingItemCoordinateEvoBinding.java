/*
 * Wraps the waypoint_setting_item_coordinate_evo layout, a FrameLayout with a single
 * MissionCoordinateViewEvo under coordinate_item. That is the same ID the non-Evo coordinate
 * binding uses. Either inflate overload builds the tree and calls bind, which returns the binding
 * when the view is found and otherwise throws a NullPointerException naming the ID.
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
import com.ixteto.modelb.view.newMissionEvo.setting.view.MissionCoordinateViewEvo;

public final class WaypointSettingItemCoordinateEvoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MissionCoordinateViewEvo coordinateItem;

  private WaypointSettingItemCoordinateEvoBinding(@NonNull FrameLayout rootView,
      @NonNull MissionCoordinateViewEvo coordinateItem) {
    this.rootView = rootView;
    this.coordinateItem = coordinateItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointSettingItemCoordinateEvoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointSettingItemCoordinateEvoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching follows separately through
    // addView.
    View root = inflater.inflate(R.layout.waypoint_setting_item_coordinate_evo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointSettingItemCoordinateEvoBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.coordinate_item;
      // If a view is found under coordinate_item but is of another class, this assignment throws a
      // ClassCastException rather than the missing-view exception.
      MissionCoordinateViewEvo coordinateItem = ViewBindings.findChildViewById(rootView, id);
      if (coordinateItem == null) {
        break missingId;
      }

      return new WaypointSettingItemCoordinateEvoBinding((FrameLayout) rootView, coordinateItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
