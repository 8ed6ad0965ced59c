/*
 * Ties the layout_mission_edit_tools resource to typed fields for a LinearLayout root and four
 * ImageViews under mission_edit_clear_all, mission_edit_force_landing, mission_edit_save_mission
 * and mission_edit_swap_head_tail. Inflating goes through the three-argument inflate, which always
 * hands the fresh root to bind. Bind resolves the four ids in that order and constructs the
 * binding only after every one is found. Otherwise it throws a NullPointerException with the first
 * missing id's resource name.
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

public final class LayoutMissionEditToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView missionEditClearAll;

  @NonNull
  public final ImageView missionEditForceLanding;

  @NonNull
  public final ImageView missionEditSaveMission;

  @NonNull
  public final ImageView missionEditSwapHeadTail;

  /**
   * The constructor is private, so an instance can be obtained only through bind, after all four
   * views were found.
   */
  private LayoutMissionEditToolsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView missionEditClearAll, @NonNull ImageView missionEditForceLanding,
      @NonNull ImageView missionEditSaveMission, @NonNull ImageView missionEditSwapHeadTail) {
    this.rootView = rootView;
    this.missionEditClearAll = missionEditClearAll;
    this.missionEditForceLanding = missionEditForceLanding;
    this.missionEditSaveMission = missionEditSaveMission;
    this.missionEditSwapHeadTail = missionEditSwapHeadTail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMissionEditToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMissionEditToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent, while leaving attachment to the code below, gives the root layout params
    // based on the parent and still returns the root itself. A null parent is fine only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.layout_mission_edit_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMissionEditToolsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each id is set before its lookup, so a break carries it out of the block. With three views
    // present and mission_edit_swap_head_tail missing, the fourth check breaks and that name is
    // reported.
    missingId: {
      id = R.id.mission_edit_clear_all;
      ImageView missionEditClearAll = ViewBindings.findChildViewById(rootView, id);
      if (missionEditClearAll == null) {
        break missingId;
      }

      id = R.id.mission_edit_force_landing;
      ImageView missionEditForceLanding = ViewBindings.findChildViewById(rootView, id);
      if (missionEditForceLanding == null) {
        break missingId;
      }

      id = R.id.mission_edit_save_mission;
      ImageView missionEditSaveMission = ViewBindings.findChildViewById(rootView, id);
      if (missionEditSaveMission == null) {
        break missingId;
      }

      id = R.id.mission_edit_swap_head_tail;
      ImageView missionEditSwapHeadTail = ViewBindings.findChildViewById(rootView, id);
      if (missionEditSwapHeadTail == null) {
        break missingId;
      }

      return new LayoutMissionEditToolsBinding((LinearLayout) rootView, missionEditClearAll,
          missionEditForceLanding, missionEditSaveMission, missionEditSwapHeadTail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
