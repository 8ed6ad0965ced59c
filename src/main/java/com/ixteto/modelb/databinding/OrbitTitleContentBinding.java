/*
 * Gives typed access to the views of the orbit_title_content layout: an ImageView, a
 * RelativeLayout, an IxtetoTextView and a plain View under a ConstraintLayout root. Both inflate
 * overloads funnel into bind. bind finds the four ids in order, throws on the first that is
 * absent, and otherwise builds the binding through the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class OrbitTitleContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMissionBack;

  @NonNull
  public final RelativeLayout missionBtnClose;

  @NonNull
  public final IxtetoTextView missionTitle;

  /**
   * Declared as plain View, so whatever view class sits under view_back_click_area is accepted;
   * only its absence causes a failure.
   */
  @NonNull
  public final View viewBackClickArea;

  private OrbitTitleContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMissionBack, @NonNull RelativeLayout missionBtnClose,
      @NonNull IxtetoTextView missionTitle, @NonNull View viewBackClickArea) {
    this.rootView = rootView;
    this.ivMissionBack = ivMissionBack;
    this.missionBtnClose = missionBtnClose;
    this.missionTitle = missionTitle;
    this.viewBackClickArea = viewBackClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrbitTitleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrbitTitleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, when given, only shapes the root's LayoutParams, and
    // addView below attaches it only if attachToParent is true.
    View root = inflater.inflate(R.layout.orbit_title_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrbitTitleContentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on the first null lookup, leaving id set to that view's id for
    // the error message below.
    missingId: {
      id = R.id.iv_mission_back;
      ImageView ivMissionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMissionBack == null) {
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

      id = R.id.view_back_click_area;
      // Because the target type is View, this lookup can fail only on a missing id, never on a
      // class mismatch.
      View viewBackClickArea = ViewBindings.findChildViewById(rootView, id);
      if (viewBackClickArea == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new OrbitTitleContentBinding((ConstraintLayout) rootView, ivMissionBack, missionBtnClose,
          missionTitle, viewBackClickArea);
    }
    // Turns the failing id into its resource name so the NullPointerException identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
