/*
 * Wraps the view_compass_calibrate_failed layout around its RelativeLayout root and two
 * IxtetoTextView children. Both inflate overloads end in bind, which finds each child by id in
 * turn. bind builds the binding only when both children are present. A missing child gives a
 * NullPointerException whose message names that child's id. A root that is not a RelativeLayout
 * fails the cast with ClassCastException.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Binds view_compass_calibrate_failed: a retry button and a failure text, both IxtetoTextView. Both
 * are non-null once built.
 */
public final class ViewCompassCalibrateFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView btnCalibrateAgain;

  @NonNull
  public final IxtetoTextView tvCompassCalibrateFailed;

  private ViewCompassCalibrateFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoTextView btnCalibrateAgain, @NonNull IxtetoTextView tvCompassCalibrateFailed) {
    this.rootView = rootView;
    this.btnCalibrateAgain = btnCalibrateAgain;
    this.tvCompassCalibrateFailed = tvCompassCalibrateFailed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompassCalibrateFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompassCalibrateFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's own root, so bind searches the right
    // tree; a given parent only supplies layout params unless attachToParent is set.
    View root = inflater.inflate(R.layout.view_compass_calibrate_failed, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompassCalibrateFailedBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_calibrate_again;
      // The result is cast to IxtetoTextView, so another class under this id throws
      // ClassCastException.
      IxtetoTextView btnCalibrateAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnCalibrateAgain == null) {
        break missingId;
      }

      // Checked only after btn_calibrate_again is found, so if both are missing, the error names
      // btn_calibrate_again.
      id = R.id.tv_compass_calibrate_failed;
      IxtetoTextView tvCompassCalibrateFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvCompassCalibrateFailed == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root is the last step and runs only when both lookups
      // succeed.
      return new ViewCompassCalibrateFailedBinding((RelativeLayout) rootView, btnCalibrateAgain,
          tvCompassCalibrateFailed);
    }
    // id still holds the lookup that returned null, so the message names that child's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
