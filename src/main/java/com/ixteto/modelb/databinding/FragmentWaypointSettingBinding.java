/*
 * Holds the views of fragment_waypoint_setting: a LinearLayout root containing a
 * MissionSwitchPointView and a RecyclerView. inflate delegates to bind, which resolves both by id,
 * the switch point view first, and throws a NullPointerException naming the first id it cannot
 * find. After a successful bind, callers reach the views through the public final fields.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.view.MissionSwitchPointView;

public final class FragmentWaypointSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's MissionSwitchPointView class, so the element with id switch_point_view must
   * be that class or a subclass; the generic lookup result is cast on assignment, and a mismatch
   * surfaces as ClassCastException in bind.
   */
  @NonNull
  public final MissionSwitchPointView switchPointView;

  @NonNull
  public final RecyclerView waypointSettingRecycler;

  private FragmentWaypointSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MissionSwitchPointView switchPointView,
      @NonNull RecyclerView waypointSettingRecycler) {
    this.rootView = rootView;
    this.switchPointView = switchPointView;
    this.waypointSettingRecycler = waypointSettingRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaypointSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaypointSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated root itself, which bind needs;
    // attaching is done separately just after.
    View root = inflater.inflate(R.layout.fragment_waypoint_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaypointSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switch_point_view;
      MissionSwitchPointView switchPointView = ViewBindings.findChildViewById(rootView, id);
      if (switchPointView == null) {
        break missingId;
      }

      id = R.id.waypoint_setting_recycler;
      RecyclerView waypointSettingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (waypointSettingRecycler == null) {
        break missingId;
      }

      return new FragmentWaypointSettingBinding((LinearLayout) rootView, switchPointView,
          waypointSettingRecycler);
    }
    // At this point id is whichever of the two lookups failed, e.g. switch_point_view if both
    // views are missing, since that one is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
