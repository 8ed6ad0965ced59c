/*
 * Wraps fragment_waypoint_setting_evo: a LinearLayout root with a MissionSwitchPointViewEvo and a
 * RecyclerView. It uses the same ids, switch_point_view and waypoint_setting_recycler, as
 * FragmentWaypointSettingBinding, but types the switch point field as the Evo view class. bind
 * checks both ids in that order and throws on the first one absent.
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
import com.ixteto.modelb.view.newMissionEvo.setting.view.MissionSwitchPointViewEvo;

public final class FragmentWaypointSettingEvoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is assigned to this type, so an element of another class under
   * switch_point_view fails with ClassCastException in bind rather than yielding null.
   */
  @NonNull
  public final MissionSwitchPointViewEvo switchPointView;

  @NonNull
  public final RecyclerView waypointSettingRecycler;

  private FragmentWaypointSettingEvoBinding(@NonNull LinearLayout rootView,
      @NonNull MissionSwitchPointViewEvo switchPointView,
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
  public static FragmentWaypointSettingEvoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaypointSettingEvoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is fixed to fragment_waypoint_setting_evo; the inflater does not attach, so bind
    // receives the layout's own LinearLayout root.
    View root = inflater.inflate(R.layout.fragment_waypoint_setting_evo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaypointSettingEvoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switch_point_view;
      MissionSwitchPointViewEvo switchPointView = ViewBindings.findChildViewById(rootView, id);
      if (switchPointView == null) {
        break missingId;
      }

      id = R.id.waypoint_setting_recycler;
      RecyclerView waypointSettingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (waypointSettingRecycler == null) {
        break missingId;
      }

      return new FragmentWaypointSettingEvoBinding((LinearLayout) rootView, switchPointView,
          waypointSettingRecycler);
    }
    // id still holds the failing lookup, e.g. waypoint_setting_recycler when only the recycler is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
