/*
 * Gives typed access to the two children of the aircraft_center_warn_toast_view layout under its
 * ConstraintLayout root. Both inflate overloads end in bind, which builds the holder only after
 * every required child is found.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class AircraftCenterWarnToastViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWarnToast;

  @NonNull
  public final IxtetoTextView tvWarnToast;

  private AircraftCenterWarnToastViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWarnToast, @NonNull IxtetoTextView tvWarnToast) {
    this.rootView = rootView;
    this.ivWarnToast = ivWarnToast;
    this.tvWarnToast = tvWarnToast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AircraftCenterWarnToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AircraftCenterWarnToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and the parent only supplies layout params.
    // addView attaches it afterwards, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.aircraft_center_warn_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AircraftCenterWarnToastViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was not found.
      id = R.id.iv_warn_toast;
      ImageView ivWarnToast = ViewBindings.findChildViewById(rootView, id);
      if (ivWarnToast == null) {
        break missingId;
      }

      id = R.id.tv_warn_toast;
      IxtetoTextView tvWarnToast = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnToast == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new AircraftCenterWarnToastViewBinding((ConstraintLayout) rootView, ivWarnToast,
          tvWarnToast);
    }
    // For example, with tv_warn_toast absent, id holds R.id.tv_warn_toast and the message ends in
    // a resource name of the form package:id/tv_warn_toast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
