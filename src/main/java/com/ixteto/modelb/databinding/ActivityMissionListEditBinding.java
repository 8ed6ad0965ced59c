/*
 * Binds the activity_mission_list_edit layout, whose root is a ConstraintLayout, to typed fields
 * for four ImageView action buttons and one RecyclerView. inflate builds the tree with
 * attachToRoot false and passes the inflated root to bind. bind resolves the five ids one after
 * another and only then calls the private constructor. When any id is missing it throws a
 * NullPointerException with that id's resource name instead of returning.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ActivityMissionListEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView missionListEditClose;

  @NonNull
  public final ImageView missionListEditCopy;

  @NonNull
  public final ImageView missionListEditDelete;

  @NonNull
  public final ImageView missionListEditExport;

  @NonNull
  public final RecyclerView missionListEditRecycler;

  /**
   * Only bind calls this, after confirming every argument is non-null; nothing here checks or
   * copies the views.
   */
  private ActivityMissionListEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView missionListEditClose, @NonNull ImageView missionListEditCopy,
      @NonNull ImageView missionListEditDelete, @NonNull ImageView missionListEditExport,
      @NonNull RecyclerView missionListEditRecycler) {
    this.rootView = rootView;
    this.missionListEditClose = missionListEditClose;
    this.missionListEditCopy = missionListEditCopy;
    this.missionListEditDelete = missionListEditDelete;
    this.missionListEditExport = missionListEditExport;
    this.missionListEditRecycler = missionListEditRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMissionListEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and its root layout_ attributes
    // get no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissionListEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root rather than parent; attaching is then done by
    // hand below, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_mission_list_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissionListEditBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // The four image buttons are checked before the recycler, so a layout missing both copy and
    // recycler reports mission_list_edit_copy, the first failure in this order.
    missingId: {
      id = R.id.mission_list_edit_close;
      ImageView missionListEditClose = ViewBindings.findChildViewById(rootView, id);
      if (missionListEditClose == null) {
        break missingId;
      }

      id = R.id.mission_list_edit_copy;
      ImageView missionListEditCopy = ViewBindings.findChildViewById(rootView, id);
      if (missionListEditCopy == null) {
        break missingId;
      }

      id = R.id.mission_list_edit_delete;
      ImageView missionListEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (missionListEditDelete == null) {
        break missingId;
      }

      id = R.id.mission_list_edit_export;
      ImageView missionListEditExport = ViewBindings.findChildViewById(rootView, id);
      if (missionListEditExport == null) {
        break missingId;
      }

      id = R.id.mission_list_edit_recycler;
      RecyclerView missionListEditRecycler = ViewBindings.findChildViewById(rootView, id);
      if (missionListEditRecycler == null) {
        break missingId;
      }

      // Built only after all five lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivityMissionListEditBinding((ConstraintLayout) rootView, missionListEditClose,
          missionListEditCopy, missionListEditDelete, missionListEditExport,
          missionListEditRecycler);
    }
    // getResourceName throws Resources.NotFoundException if id is not a resource id, so that error
    // can appear instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
