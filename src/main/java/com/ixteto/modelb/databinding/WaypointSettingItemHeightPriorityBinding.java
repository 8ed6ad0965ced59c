/*
 * Exposes the three text views of the waypoint_setting_item_height_priority layout, found under
 * high_tv, middle_tv and low_tv beneath a LinearLayout root. inflate creates the tree and passes
 * it to bind. bind looks up all three and builds the binding only if all are present; otherwise it
 * throws a NullPointerException naming the first missing ID.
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

public final class WaypointSettingItemHeightPriorityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The constructor parameters follow the order high, low, middle. All three share the TextView
   * type, so swapped arguments still compile and silently bind the wrong view.
   */
  @NonNull
  public final TextView highTv;

  @NonNull
  public final TextView lowTv;

  @NonNull
  public final TextView middleTv;

  private WaypointSettingItemHeightPriorityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView highTv, @NonNull TextView lowTv, @NonNull TextView middleTv) {
    this.rootView = rootView;
    this.highTv = highTv;
    this.lowTv = lowTv;
    this.middleTv = middleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointSettingItemHeightPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointSettingItemHeightPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.waypoint_setting_item_height_priority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointSettingItemHeightPriorityBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups go high, low, then middle. For example, with low_tv and middle_tv both missing,
      // the error names low_tv.
      id = R.id.high_tv;
      TextView highTv = ViewBindings.findChildViewById(rootView, id);
      if (highTv == null) {
        break missingId;
      }

      id = R.id.low_tv;
      TextView lowTv = ViewBindings.findChildViewById(rootView, id);
      if (lowTv == null) {
        break missingId;
      }

      id = R.id.middle_tv;
      TextView middleTv = ViewBindings.findChildViewById(rootView, id);
      if (middleTv == null) {
        break missingId;
      }

      return new WaypointSettingItemHeightPriorityBinding((LinearLayout) rootView, highTv, lowTv,
          middleTv);
    }
    // Resolves the ID left in id into its resource name for the message. The exception is thrown
    // instead of returning null, so the @NonNull result holds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
