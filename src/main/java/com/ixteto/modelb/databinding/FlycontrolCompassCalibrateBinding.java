/*
 * Binds the flycontrol_compass_calibrate layout and keeps an ImageView, two TextViews and a
 * LinearLayout as final fields under a ConstraintLayout root. Both inflate overloads call bind on
 * the inflated root. bind looks up the four IDs in field order and throws a NullPointerException
 * for the first one it cannot find, so an instance exists only when all four views are present.
 * bind sets no content, visibility or listeners.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FlycontrolCompassCalibrateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView compassCalibrateImg;

  @NonNull
  public final TextView compassCalibrateTv;

  @NonNull
  public final LinearLayout compassCalibrateView;

  /**
   * Typed as TextView, and bind attaches no click listener, so any reaction to taps must be set by
   * the code holding the binding.
   */
  @NonNull
  public final TextView startCalibrateBtn;

  private FlycontrolCompassCalibrateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView compassCalibrateImg, @NonNull TextView compassCalibrateTv,
      @NonNull LinearLayout compassCalibrateView, @NonNull TextView startCalibrateBtn) {
    this.rootView = rootView;
    this.compassCalibrateImg = compassCalibrateImg;
    this.compassCalibrateTv = compassCalibrateTv;
    this.compassCalibrateView = compassCalibrateView;
    this.startCalibrateBtn = startCalibrateBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlycontrolCompassCalibrateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlycontrolCompassCalibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root, which bind requires.
    View root = inflater.inflate(R.layout.flycontrol_compass_calibrate, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlycontrolCompassCalibrateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so after a break it holds the ID whose view was missing,
    // and later IDs are not checked.
    missingId: {
      id = R.id.compass_calibrate_img;
      ImageView compassCalibrateImg = ViewBindings.findChildViewById(rootView, id);
      if (compassCalibrateImg == null) {
        break missingId;
      }

      id = R.id.compass_calibrate_tv;
      TextView compassCalibrateTv = ViewBindings.findChildViewById(rootView, id);
      if (compassCalibrateTv == null) {
        break missingId;
      }

      id = R.id.compass_calibrate_view;
      LinearLayout compassCalibrateView = ViewBindings.findChildViewById(rootView, id);
      if (compassCalibrateView == null) {
        break missingId;
      }

      id = R.id.start_calibrate_btn;
      TextView startCalibrateBtn = ViewBindings.findChildViewById(rootView, id);
      if (startCalibrateBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FlycontrolCompassCalibrateBinding((ConstraintLayout) rootView, compassCalibrateImg,
          compassCalibrateTv, compassCalibrateView, startCalibrateBtn);
    }
    // The message carries the full resource name, for example
    // "com.ixteto.modelb:id/start_calibrate_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
