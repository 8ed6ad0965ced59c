/*
 * Gives typed access to the view_rc_stick_calibrate_start79 layout: a FrameLayout root holding the
 * btn_calibrate_start TextView and the img_remote ImageView. Callers get an instance from inflate,
 * which inflates and then binds, or from bind on a root that is already inflated. The fields are
 * fixed once the instance is built.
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

public final class ViewRcStickCalibrateStart79Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCalibrateStart;

  @NonNull
  public final ImageView imgRemote;

  private ViewRcStickCalibrateStart79Binding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCalibrateStart, @NonNull ImageView imgRemote) {
    this.rootView = rootView;
    this.btnCalibrateStart = btnCalibrateStart;
    this.imgRemote = imgRemote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRcStickCalibrateStart79Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRcStickCalibrateStart79Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rc_stick_calibrate_start79, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRcStickCalibrateStart79Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_calibrate_start;
      // The generic return is cast to TextView here. If the view at this id has another class, the
      // assignment throws ClassCastException rather than returning null.
      TextView btnCalibrateStart = ViewBindings.findChildViewById(rootView, id);
      if (btnCalibrateStart == null) {
        break missingId;
      }

      id = R.id.img_remote;
      ImageView imgRemote = ViewBindings.findChildViewById(rootView, id);
      if (imgRemote == null) {
        break missingId;
      }

      return new ViewRcStickCalibrateStart79Binding((FrameLayout) rootView, btnCalibrateStart,
          imgRemote);
    }
    // Only reached after a break. The numeric id is turned into its resource name for the message,
    // so the error names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
