/*
 * Binds the view_rc_stick_calibrating79 layout, a ConstraintLayout whose children are two
 * Guideline views, two RcCalibrateView79 views and two RollCalibrateView79 views split into left
 * and right pairs. inflate and bind follow one path. The layout is inflated, then all six ids are
 * looked up in a fixed order and the instance is built, failing at the first id not found.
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
import com.ixteto.modelb.pad.RcCalibrateView79;
import com.ixteto.modelb.pad.RollCalibrateView79;

public final class ViewRcStickCalibrating79Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are bound like any other child and must exist below the root for bind to succeed.
   */
  @NonNull
  public final Guideline hLine;

  /**
   * The left and right controls share the class RcCalibrateView79 and differ only by id, so
   * swapping the ids in the layout swaps which field each side gets.
   */
  @NonNull
  public final RcCalibrateView79 idLeftControl;

  @NonNull
  public final RollCalibrateView79 idLeftRollView;

  @NonNull
  public final RcCalibrateView79 idRightControl;

  @NonNull
  public final RollCalibrateView79 idRightRollView;

  @NonNull
  public final Guideline vLine;

  private ViewRcStickCalibrating79Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline hLine, @NonNull RcCalibrateView79 idLeftControl,
      @NonNull RollCalibrateView79 idLeftRollView, @NonNull RcCalibrateView79 idRightControl,
      @NonNull RollCalibrateView79 idRightRollView, @NonNull Guideline vLine) {
    this.rootView = rootView;
    this.hLine = hLine;
    this.idLeftControl = idLeftControl;
    this.idLeftRollView = idLeftRollView;
    this.idRightControl = idRightControl;
    this.idRightRollView = idRightRollView;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRcStickCalibrating79Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRcStickCalibrating79Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rc_stick_calibrating79, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRcStickCalibrating79Binding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the order hLine, id_left_control, id_left_roll_view, id_right_control,
    // id_right_roll_view, vLine. Each one sets id before searching, so a break leaves the failing
    // id in place for the message.
    missingId: {
      id = R.id.hLine;
      Guideline hLine = ViewBindings.findChildViewById(rootView, id);
      if (hLine == null) {
        break missingId;
      }

      id = R.id.id_left_control;
      RcCalibrateView79 idLeftControl = ViewBindings.findChildViewById(rootView, id);
      if (idLeftControl == null) {
        break missingId;
      }

      id = R.id.id_left_roll_view;
      RollCalibrateView79 idLeftRollView = ViewBindings.findChildViewById(rootView, id);
      if (idLeftRollView == null) {
        break missingId;
      }

      id = R.id.id_right_control;
      RcCalibrateView79 idRightControl = ViewBindings.findChildViewById(rootView, id);
      if (idRightControl == null) {
        break missingId;
      }

      id = R.id.id_right_roll_view;
      RollCalibrateView79 idRightRollView = ViewBindings.findChildViewById(rootView, id);
      if (idRightRollView == null) {
        break missingId;
      }

      id = R.id.vLine;
      Guideline vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a ConstraintLayout. The constructor
      // only stores the references and does no further checks.
      return new ViewRcStickCalibrating79Binding((ConstraintLayout) rootView, hLine, idLeftControl,
          idLeftRollView, idRightControl, idRightRollView, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
