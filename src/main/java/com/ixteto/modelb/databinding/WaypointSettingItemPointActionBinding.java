/*
 * Collects the five child views of layout waypoint_setting_item_point_action under its
 * LinearLayout root: two CommonSpinnerCell items, two CommonSeekbarCell items and a divider. Both
 * inflate overloads end in bind, which also serves a tree inflated elsewhere. bind resolves the
 * ids in a fixed order and returns only when all five are found, so no field of a binding is ever
 * null. Code that holds the binding reaches the cells through the public final fields and the root
 * through getRoot.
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
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;

public final class WaypointSettingItemPointActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonSpinnerCell circleDirectionItem;

  @NonNull
  public final CommonSeekbarCell circleNumberItem;

  @NonNull
  public final CommonSeekbarCell circleRadiusItem;

  @NonNull
  public final CommonSpinnerCell pointActionItem;

  @NonNull
  public final View topDivider;

  private WaypointSettingItemPointActionBinding(@NonNull LinearLayout rootView,
      @NonNull CommonSpinnerCell circleDirectionItem,
      @NonNull CommonSeekbarCell circleNumberItem, @NonNull CommonSeekbarCell circleRadiusItem,
      @NonNull CommonSpinnerCell pointActionItem, @NonNull View topDivider) {
    this.rootView = rootView;
    this.circleDirectionItem = circleDirectionItem;
    this.circleNumberItem = circleNumberItem;
    this.circleRadiusItem = circleRadiusItem;
    this.pointActionItem = pointActionItem;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointSettingItemPointActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and is not attached
    // anywhere; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointSettingItemPointActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the parent's layout params on the
    // root while making the attach step explicit; a null parent is only valid with attachToParent
    // false.
    View root = inflater.inflate(R.layout.waypoint_setting_item_point_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointSettingItemPointActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.circle_direction_item;
      CommonSpinnerCell circleDirectionItem = ViewBindings.findChildViewById(rootView, id);
      if (circleDirectionItem == null) {
        break missingId;
      }

      id = R.id.circle_number_item;
      CommonSeekbarCell circleNumberItem = ViewBindings.findChildViewById(rootView, id);
      if (circleNumberItem == null) {
        break missingId;
      }

      id = R.id.circle_radius_item;
      CommonSeekbarCell circleRadiusItem = ViewBindings.findChildViewById(rootView, id);
      if (circleRadiusItem == null) {
        break missingId;
      }

      id = R.id.point_action_item;
      CommonSpinnerCell pointActionItem = ViewBindings.findChildViewById(rootView, id);
      if (pointActionItem == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new WaypointSettingItemPointActionBinding((LinearLayout) rootView,
          circleDirectionItem, circleNumberItem, circleRadiusItem, pointActionItem, topDivider);
    }
    // getResourceName turns the stored int id into its full resource name, in the form
    // package:id/circle_radius_item when that is the first lookup to fail, so the message names
    // the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
