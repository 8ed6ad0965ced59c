/*
 * Binds the two-button mission bottom layout: a ConstraintLayout root holding left and right
 * IxtetoTextView buttons and a Guideline. Either inflate path builds the tree from the layout
 * resource and ends in bind. bind finds the three children by id in order and constructs the
 * object only if all exist, else throws naming the first missing id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class CommonMissionBottomTwoBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView btnLeft;

  @NonNull
  public final IxtetoTextView btnRight;

  /**
   * A Guideline is a ConstraintLayout helper view that positions other children; it is bound like
   * any other view.
   */
  @NonNull
  public final Guideline guideline16;

  private CommonMissionBottomTwoBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView btnLeft, @NonNull IxtetoTextView btnRight,
      @NonNull Guideline guideline16) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.guideline16 = guideline16;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMissionBottomTwoBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMissionBottomTwoBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater: parent only informs layout parameters, and the
    // next lines attach, which needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.common_mission_bottom_two_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMissionBottomTwoBtnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_left;
      IxtetoTextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      IxtetoTextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      // Checked last, so a layout missing both a button and the guideline reports the button.
      id = R.id.guideline16;
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to pass.
      return new CommonMissionBottomTwoBtnBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          guideline16);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
