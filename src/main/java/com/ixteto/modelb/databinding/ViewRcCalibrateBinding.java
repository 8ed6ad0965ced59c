/*
 * Turns the view_rc_calibrate layout, a ConstraintLayout root, into typed fields. The fields are a
 * TextView, eight Guidelines, two StickCalibrateView instances, a StickWheelCalibrateView and an
 * IxtetoTextView. Inflating through either overload ends in bind, which checks each of the
 * thirteen child IDs in field order before building the instance. Custom view classes are bound
 * under their own types, so callers get their methods without casting.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.remote.StickCalibrateView;
import com.ixteto.modelb.view.aircraft.widget.remote.StickWheelCalibrateView;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Rc校准界面
 */
public final class ViewRcCalibrateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCalibrate;

  /**
   * Guidelines draw nothing, but each has an ID and bind requires all eight. Deleting any of them
   * from the layout makes bind throw for that ID.
   */
  @NonNull
  public final Guideline guideline0;

  @NonNull
  public final Guideline guideline00;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  /**
   * leftStick and rightStick share a class but are distinct views found under separate IDs,
   * left_stick and right_stick.
   */
  @NonNull
  public final StickCalibrateView leftStick;

  @NonNull
  public final StickCalibrateView rightStick;

  @NonNull
  public final StickWheelCalibrateView stickWheel;

  @NonNull
  public final IxtetoTextView tvCalibrationTips;

  private ViewRcCalibrateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCalibrate,
      @NonNull Guideline guideline0, @NonNull Guideline guideline00, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull StickCalibrateView leftStick, @NonNull StickCalibrateView rightStick,
      @NonNull StickWheelCalibrateView stickWheel,
      @NonNull IxtetoTextView tvCalibrationTips) {
    this.rootView = rootView;
    this.btnCalibrate = btnCalibrate;
    this.guideline0 = guideline0;
    this.guideline00 = guideline00;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.leftStick = leftStick;
    this.rightStick = rightStick;
    this.stickWheel = stickWheel;
    this.tvCalibrationTips = tvCalibrationTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRcCalibrateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root gets default layout params once it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRcCalibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself. parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.view_rc_calibrate, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRcCalibrateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id set to the missing view's ID. No
    // partially filled binding is ever created.
    missingId: {
      id = R.id.btn_calibrate;
      TextView btnCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalibrate == null) {
        break missingId;
      }

      id = R.id.guideline0;
      Guideline guideline0 = ViewBindings.findChildViewById(rootView, id);
      if (guideline0 == null) {
        break missingId;
      }

      id = R.id.guideline00;
      Guideline guideline00 = ViewBindings.findChildViewById(rootView, id);
      if (guideline00 == null) {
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

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      // findChildViewById returns its result already cast to the declared local type. If the
      // layout puts a different class under left_stick, this assignment throws ClassCastException
      // instead of reaching the missing-ID path.
      id = R.id.left_stick;
      StickCalibrateView leftStick = ViewBindings.findChildViewById(rootView, id);
      if (leftStick == null) {
        break missingId;
      }

      id = R.id.right_stick;
      StickCalibrateView rightStick = ViewBindings.findChildViewById(rootView, id);
      if (rightStick == null) {
        break missingId;
      }

      id = R.id.stick_wheel;
      StickWheelCalibrateView stickWheel = ViewBindings.findChildViewById(rootView, id);
      if (stickWheel == null) {
        break missingId;
      }

      id = R.id.tv_calibration_tips;
      IxtetoTextView tvCalibrationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrationTips == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewRcCalibrateBinding((ConstraintLayout) rootView, btnCalibrate, guideline0,
          guideline00, guideline1, guideline2, guideline4, guideline5, guideline6, guideline7,
          leftStick, rightStick, stickWheel, tvCalibrationTips);
    }
    // Example: with stick_wheel absent, the first eleven lookups succeed and id is
    // R.id.stick_wheel, so the message names "...:id/stick_wheel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
