/*
 * Binds the fragment_mission_running layout, a ConstraintLayout root holding two summary views and
 * a tip text view, to typed non-null fields. inflate builds the tree and passes it to bind. bind
 * casts the root, looks up the three child ids in order, and either returns an immutable binding
 * or throws naming the first id that was not found.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.home.widget.MissionRunMpSummaryView;
import com.ixteto.modelb.view.newMission.home.widget.MissionRunWpSummaryView;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class FragmentMissionRunningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, the same object as rootView, since bind casts the root instead of
   * searching for it among the children.
   */
  @NonNull
  public final ConstraintLayout idFragmentMissionEditWaypoint;

  @NonNull
  public final MissionRunMpSummaryView idMissionMappingView;

  @NonNull
  public final IxtetoTextView idMissionRunningTopTipTv;

  @NonNull
  public final MissionRunWpSummaryView idMissionWaypointView;

  private FragmentMissionRunningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idFragmentMissionEditWaypoint,
      @NonNull MissionRunMpSummaryView idMissionMappingView,
      @NonNull IxtetoTextView idMissionRunningTopTipTv,
      @NonNull MissionRunWpSummaryView idMissionWaypointView) {
    this.rootView = rootView;
    this.idFragmentMissionEditWaypoint = idFragmentMissionEditWaypoint;
    this.idMissionMappingView = idMissionMappingView;
    this.idMissionRunningTopTipTv = idMissionRunningTopTipTv;
    this.idMissionWaypointView = idMissionWaypointView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionRunningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root rather than the parent; with
    // attachToParent true a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.fragment_mission_running, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionRunningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before the lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if all three children exist.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.id_mission_mapping_view;
      MissionRunMpSummaryView idMissionMappingView = ViewBindings.findChildViewById(rootView, id);
      if (idMissionMappingView == null) {
        break missingId;
      }

      id = R.id.id_mission_running_top_tip_tv;
      IxtetoTextView idMissionRunningTopTipTv = ViewBindings.findChildViewById(rootView, id);
      if (idMissionRunningTopTipTv == null) {
        break missingId;
      }

      id = R.id.id_mission_waypoint_view;
      MissionRunWpSummaryView idMissionWaypointView = ViewBindings.findChildViewById(rootView, id);
      if (idMissionWaypointView == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed; the root is passed twice, once as rootView
      // and once as idFragmentMissionEditWaypoint.
      return new FragmentMissionRunningBinding((ConstraintLayout) rootView, root,
          idMissionMappingView, idMissionRunningTopTipTv, idMissionWaypointView);
    }
    // id still holds the failed lookup's value; for example, a missing id_mission_waypoint_view
    // produces a message ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
