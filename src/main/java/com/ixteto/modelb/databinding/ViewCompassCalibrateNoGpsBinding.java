/*
 * Binds the view_compass_calibrate_no_gps layout: a RelativeLayout root with one IxtetoTextView
 * exposed as btnCompassRecalibrate. The inflate overloads build the tree and pass the root to
 * bind. bind requires that one child and throws NullPointerException with its resource name when
 * it is absent. Once built, the binding holds just the root and that child.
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

public final class ViewCompassCalibrateNoGpsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView btnCompassRecalibrate;

  private ViewCompassCalibrateNoGpsBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoTextView btnCompassRecalibrate) {
    this.rootView = rootView;
    this.btnCompassRecalibrate = btnCompassRecalibrate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompassCalibrateNoGpsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout params and is left for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompassCalibrateNoGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; attaching is handled by
    // the next step.
    View root = inflater.inflate(R.layout.view_compass_calibrate_no_gps, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompassCalibrateNoGpsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_compass_recalibrate;
      // The view under this id must be an IxtetoTextView, or the assignment throws
      // ClassCastException.
      IxtetoTextView btnCompassRecalibrate = ViewBindings.findChildViewById(rootView, id);
      if (btnCompassRecalibrate == null) {
        break missingId;
      }

      return new ViewCompassCalibrateNoGpsBinding((RelativeLayout) rootView, btnCompassRecalibrate);
    }
    // With one checked child, this message can only name btn_compass_recalibrate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
