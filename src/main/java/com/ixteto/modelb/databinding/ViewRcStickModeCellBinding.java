/*
 * Wraps the view_rc_stick_mode_cell layout, a ConstraintLayout with the iv_stick_mode ImageView
 * and the txt_stick_mode TextView. It can be used directly through inflate, or by
 * ViewRcStickModeBinding, which calls bind on each of its three cell views. In that second case
 * the cell root comes from the outer tree rather than from inflate here.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ViewRcStickModeCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStickMode;

  @NonNull
  public final TextView txtStickMode;

  private ViewRcStickModeCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStickMode, @NonNull TextView txtStickMode) {
    this.rootView = rootView;
    this.ivStickMode = ivStickMode;
    this.txtStickMode = txtStickMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRcStickModeCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRcStickModeCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rc_stick_mode_cell, parent, false);
    // When attachToParent is true, the root is added to parent before bind runs, so a failed bind
    // still leaves the view attached; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRcStickModeCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_stick_mode;
      ImageView ivStickMode = ViewBindings.findChildViewById(rootView, id);
      if (ivStickMode == null) {
        break missingId;
      }

      id = R.id.txt_stick_mode;
      TextView txtStickMode = ViewBindings.findChildViewById(rootView, id);
      if (txtStickMode == null) {
        break missingId;
      }

      // A cell root that is not a ConstraintLayout fails this cast, which is how a wrong root for
      // any of the three outer cells surfaces.
      return new ViewRcStickModeCellBinding((ConstraintLayout) rootView, ivStickMode,
          txtStickMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
