/*
 * Ties the layout_mission_execute_tools resource to typed fields for a LinearLayout root and two
 * ImageViews under the ids mission_edit_pause_mission and mission_edit_stop_mission. The inflate
 * overloads create the tree and defer to bind. Bind looks up both ids in turn and throws a
 * NullPointerException naming the first one not found.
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

public final class LayoutMissionExecuteToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView missionEditPauseMission;

  @NonNull
  public final ImageView missionEditStopMission;

  private LayoutMissionExecuteToolsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView missionEditPauseMission, @NonNull ImageView missionEditStopMission) {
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
  public static LayoutMissionExecuteToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root stands alone until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMissionExecuteToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, so root stays the inflated
    // layout. A true flag with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_mission_execute_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMissionExecuteToolsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If the pause view is found but the stop view is not, the second check breaks with id equal
    // to R.id.mission_edit_stop_mission, and that name goes into the message.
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

      return new LayoutMissionExecuteToolsBinding((LinearLayout) rootView, missionEditPauseMission,
          missionEditStopMission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
