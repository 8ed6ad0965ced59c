/*
 * Binds the common_mission_title_with_close layout. Its ConstraintLayout root holds a click area,
 * three guidelines, back and edit icons, a close container and a title text view. Both inflate
 * overloads end in bind, which resolves all eight children by ID in a fixed order. bind builds the
 * holder only when every child is present. The first absent child in that order stops the search
 * and becomes the subject of the NullPointerException, so later children are never searched.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class CommonMissionTitleWithCloseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View editClickArea;

  /**
   * The guideline views are required as well, so removing one from the layout makes bind throw
   * even if no code reads the field.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivMissionBack;

  @NonNull
  public final ImageView ivMissionEdit;

  /**
   * Typed as RelativeLayout. If the layout gives this ID to another view class, the assignment in
   * bind throws ClassCastException rather than reporting a missing view.
   */
  @NonNull
  public final RelativeLayout missionBtnClose;

  @NonNull
  public final IxtetoTextView missionTitle;

  private CommonMissionTitleWithCloseBinding(@NonNull ConstraintLayout rootView,
      @NonNull View editClickArea, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull ImageView ivMissionBack,
      @NonNull ImageView ivMissionEdit, @NonNull RelativeLayout missionBtnClose,
      @NonNull IxtetoTextView missionTitle) {
    this.rootView = rootView;
    this.editClickArea = editClickArea;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.ivMissionBack = ivMissionBack;
    this.ivMissionEdit = ivMissionEdit;
    this.missionBtnClose = missionBtnClose;
    this.missionTitle = missionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMissionTitleWithCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMissionTitleWithCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed to the inflater while attachToRoot stays false. Attaching
    // happens in the next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_mission_title_with_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMissionTitleWithCloseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. For example, if both guideline2 and mission_title are missing,
    // id is left at R.id.guideline2 and only that name appears in the message.
    missingId: {
      id = R.id.edit_click_area;
      View editClickArea = ViewBindings.findChildViewById(rootView, id);
      if (editClickArea == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.iv_mission_back;
      ImageView ivMissionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMissionBack == null) {
        break missingId;
      }

      id = R.id.iv_mission_edit;
      ImageView ivMissionEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivMissionEdit == null) {
        break missingId;
      }

      id = R.id.mission_btn_close;
      RelativeLayout missionBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (missionBtnClose == null) {
        break missingId;
      }

      id = R.id.mission_title;
      IxtetoTextView missionTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level element to be a ConstraintLayout; any other
      // root class throws ClassCastException here.
      return new CommonMissionTitleWithCloseBinding((ConstraintLayout) rootView, editClickArea,
          guideline1, guideline2, guideline3, ivMissionBack, ivMissionEdit, missionBtnClose,
          missionTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // the layout's ID name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
