/*
 * Binds the flycontrol_exp_modelc_layout layout, a ConstraintLayout root holding one TextView and
 * four ExpAdjustView widgets that are kept as final fields. Both inflate overloads end in bind,
 * which looks up the five IDs in field order. It throws a NullPointerException naming the first
 * missing ID, so a returned binding always has all five views. The id_left_right_view field uses
 * the same ID name as FlycontrolExpLayoutBinding, but each binding searches only under its own
 * root.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.flycontrol.ExpAdjustView;

public final class FlycontrolExpModelcLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so bind attaches no click handling to it; any handling is set by the code
   * holding the binding.
   */
  @NonNull
  public final TextView idBtnExpReset;

  @NonNull
  public final ExpAdjustView idFrontBehindView;

  @NonNull
  public final ExpAdjustView idGoLeftOrRightView;

  @NonNull
  public final ExpAdjustView idLeftRightView;

  @NonNull
  public final ExpAdjustView idTopBottomView;

  private FlycontrolExpModelcLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idBtnExpReset, @NonNull ExpAdjustView idFrontBehindView,
      @NonNull ExpAdjustView idGoLeftOrRightView, @NonNull ExpAdjustView idLeftRightView,
      @NonNull ExpAdjustView idTopBottomView) {
    this.rootView = rootView;
    this.idBtnExpReset = idBtnExpReset;
    this.idFrontBehindView = idFrontBehindView;
    this.idGoLeftOrRightView = idGoLeftOrRightView;
    this.idLeftRightView = idLeftRightView;
    this.idTopBottomView = idTopBottomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlycontrolExpModelcLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the caller must add the returned root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlycontrolExpModelcLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind needs, while a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.flycontrol_exp_modelc_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlycontrolExpModelcLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null, so when several ExpAdjustViews are absent, only the earliest
    // in this order, id_front_behind_view before the others, is reported.
    missingId: {
      id = R.id.id_btn_exp_reset;
      TextView idBtnExpReset = ViewBindings.findChildViewById(rootView, id);
      if (idBtnExpReset == null) {
        break missingId;
      }

      id = R.id.id_front_behind_view;
      ExpAdjustView idFrontBehindView = ViewBindings.findChildViewById(rootView, id);
      if (idFrontBehindView == null) {
        break missingId;
      }

      id = R.id.id_go_left_or_right_view;
      ExpAdjustView idGoLeftOrRightView = ViewBindings.findChildViewById(rootView, id);
      if (idGoLeftOrRightView == null) {
        break missingId;
      }

      id = R.id.id_left_right_view;
      // Found by searching under this layout's rootView only, so a view with the same ID in
      // another layout elsewhere in the hierarchy is not picked up.
      ExpAdjustView idLeftRightView = ViewBindings.findChildViewById(rootView, id);
      if (idLeftRightView == null) {
        break missingId;
      }

      id = R.id.id_top_bottom_view;
      ExpAdjustView idTopBottomView = ViewBindings.findChildViewById(rootView, id);
      if (idTopBottomView == null) {
        break missingId;
      }

      // All five locals are non-null here; the cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new FlycontrolExpModelcLayoutBinding((ConstraintLayout) rootView, idBtnExpReset,
          idFrontBehindView, idGoLeftOrRightView, idLeftRightView, idTopBottomView);
    }
    // id still holds the failed lookup's ID, giving a name such as
    // "com.ixteto.modelb:id/id_top_bottom_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
