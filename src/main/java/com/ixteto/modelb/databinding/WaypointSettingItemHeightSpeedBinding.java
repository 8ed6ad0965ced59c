/*
 * Wraps the view tree of layout waypoint_setting_item_height_speed, a LinearLayout root holding
 * two CommonSeekbarCell children and a plain divider view, in one object with typed fields.
 * Callers either inflate the layout, which then hands the new root to bind, or call bind on a tree
 * they already have. bind looks each child up by id and stops at the first one it cannot find, so
 * a binding it returns has every field filled.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSeekbarCell;

public final class WaypointSettingItemHeightSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonSeekbarCell heightItem;

  @NonNull
  public final CommonSeekbarCell speedItem;

  @NonNull
  public final View topDivider;

  private WaypointSettingItemHeightSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull CommonSeekbarCell heightItem, @NonNull CommonSeekbarCell speedItem,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.heightItem = heightItem;
    this.speedItem = speedItem;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointSettingItemHeightSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointSettingItemHeightSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step; attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.waypoint_setting_item_height_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointSettingItemHeightSpeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.height_item;
      CommonSeekbarCell heightItem = ViewBindings.findChildViewById(rootView, id);
      if (heightItem == null) {
        break missingId;
      }

      id = R.id.speed_item;
      CommonSeekbarCell speedItem = ViewBindings.findChildViewById(rootView, id);
      if (speedItem == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new WaypointSettingItemHeightSpeedBinding((LinearLayout) rootView, heightItem,
          speedItem, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
