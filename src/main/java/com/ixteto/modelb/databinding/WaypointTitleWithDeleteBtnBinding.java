/*
 * Resolves the two IxtetoTextView children of layout waypoint_title_with_delete_btn under a
 * ConstraintLayout root. Both inflate overloads finish in bind, which can also wrap a tree created
 * elsewhere. bind checks common_delete first and mission_title second and throws for whichever is
 * missing first. This class attaches no listener and sets no text; that is left to the holder of
 * the binding.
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
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Binds waypoint_title_with_delete_btn: a title and a delete control, both IxtetoTextView.
 */
public final class WaypointTitleWithDeleteBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView commonDelete;

  @NonNull
  public final IxtetoTextView missionTitle;

  private WaypointTitleWithDeleteBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView commonDelete, @NonNull IxtetoTextView missionTitle) {
    this.rootView = rootView;
    this.commonDelete = commonDelete;
    this.missionTitle = missionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointTitleWithDeleteBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointTitleWithDeleteBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards only on request; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.waypoint_title_with_delete_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointTitleWithDeleteBtnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.common_delete;
      IxtetoTextView commonDelete = ViewBindings.findChildViewById(rootView, id);
      if (commonDelete == null) {
        break missingId;
      }

      id = R.id.mission_title;
      IxtetoTextView missionTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type,
      // after both ids have been found.
      return new WaypointTitleWithDeleteBtnBinding((ConstraintLayout) rootView, commonDelete,
          missionTitle);
    }
    // If both views are absent, only common_delete is named, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
