/*
 * Ties the layout_mission_execute_tools_evo resource to typed fields for a LinearLayout root and
 * two ImageViews with the ids mission_edit_pause_mission and mission_edit_stop_mission. Inflation
 * in either overload ends in bind, which finds both children by id and constructs the binding only
 * when neither is missing.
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

public final class LayoutMissionExecuteToolsEvoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView missionEditPauseMission;

  @NonNull
  public final ImageView missionEditStopMission;

  private LayoutMissionExecuteToolsEvoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView missionEditPauseMission, @NonNull ImageView missionEditStopMission) {
    // The fields are final and assigned only here, from views that bind has already checked, so
    // none is null on a constructed binding.
    this.rootView = rootView;
    this.missionEditPauseMission = missionEditPauseMission;
    this.missionEditStopMission = missionEditStopMission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMissionExecuteToolsEvoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMissionExecuteToolsEvoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root. The root is added to it only
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mission_execute_tools_evo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMissionExecuteToolsEvoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A missing pause view breaks at the first check, so the stop view is never looked up and the
    // message names mission_edit_pause_mission.
    missingId: {
      id = R.id.mission_edit_pause_mission;
      ImageView missionEditPauseMission = ViewBindings.findChildViewById(rootView, id);
      if (missionEditPauseMission == null) {
        break missingId;
      }

      id = R.id.mission_edit_stop_mission;
      ImageView missionEditStopMission = ViewBindings.findChildViewById(rootView, id);
      if (missionEditStopMission == null) {
        break missingId;
      }

      return new LayoutMissionExecuteToolsEvoBinding((LinearLayout) rootView, missionEditPauseMission,
          missionEditStopMission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
