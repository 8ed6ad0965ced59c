/*
 * Binds the view_rc_stick_calibrate_result layout, whose FrameLayout root holds two TextViews and
 * an ImageView, to final public fields. Both inflate overloads end in bind. bind checks each id in
 * turn and either builds the binding or throws.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ViewRcStickCalibrateResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCalibrateStart;

  @NonNull
  public final TextView compassCalibrateTv;

  @NonNull
  public final ImageView imgRemote;

  private ViewRcStickCalibrateResultBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCalibrateStart, @NonNull TextView compassCalibrateTv,
      @NonNull ImageView imgRemote) {
    this.rootView = rootView;
    this.btnCalibrateStart = btnCalibrateStart;
    this.compassCalibrateTv = compassCalibrateTv;
    this.imgRemote = imgRemote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRcStickCalibrateResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRcStickCalibrateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false lets the root take layout params from the parent
    // without being added to it. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.view_rc_stick_calibrate_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRcStickCalibrateResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the view it could not find. Checks run in the order btn_calibrate_start,
    // compass_calibrate_tv, img_remote, so only the first missing one is reported.
    missingId: {
      id = R.id.btn_calibrate_start;
      TextView btnCalibrateStart = ViewBindings.findChildViewById(rootView, id);
      if (btnCalibrateStart == null) {
        break missingId;
      }

      id = R.id.compass_calibrate_tv;
      TextView compassCalibrateTv = ViewBindings.findChildViewById(rootView, id);
      if (compassCalibrateTv == null) {
        break missingId;
      }

      id = R.id.img_remote;
      ImageView imgRemote = ViewBindings.findChildViewById(rootView, id);
      if (imgRemote == null) {
        break missingId;
      }

      return new ViewRcStickCalibrateResultBinding((FrameLayout) rootView, btnCalibrateStart,
          compassCalibrateTv, imgRemote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
