/*
 * Wraps the view_rc_stick_calibrate_start layout, whose RelativeLayout root holds the
 * btn_calibrate_start and tv_calibrate_start_tip TextViews. inflate produces the view tree and
 * passes its root to bind. bind resolves both ids below that root and returns one holder with
 * final fields, or throws if either view is absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ViewRcStickCalibrateStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCalibrateStart;

  @NonNull
  public final TextView tvCalibrateStartTip;

  private ViewRcStickCalibrateStartBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCalibrateStart, @NonNull TextView tvCalibrateStartTip) {
    this.rootView = rootView;
    this.btnCalibrateStart = btnCalibrateStart;
    this.tvCalibrateStartTip = tvCalibrateStartTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRcStickCalibrateStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-based layout params and is not
    // attached; the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRcStickCalibrateStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rc_stick_calibrate_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRcStickCalibrateStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches below the given root, so the btn_calibrate_start id reused in other
      // layouts does not clash as long as each binding is given its own root.
      id = R.id.btn_calibrate_start;
      TextView btnCalibrateStart = ViewBindings.findChildViewById(rootView, id);
      if (btnCalibrateStart == null) {
        break missingId;
      }

      id = R.id.tv_calibrate_start_tip;
      TextView tvCalibrateStartTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrateStartTip == null) {
        break missingId;
      }

      return new ViewRcStickCalibrateStartBinding((RelativeLayout) rootView, btnCalibrateStart,
          tvCalibrateStartTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
