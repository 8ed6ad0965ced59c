/*
 * Binds the aircraft_buttom_warn_toast_view layout: a LinearLayout root with one warning image and
 * one IxtetoTextView for the warning text. inflate turns the resource into a view tree and gives
 * its root to bind. bind finds both required children, the image first, and wraps them with the
 * root in an immutable binding. If either is absent, it throws a NullPointerException with that
 * view's resource name.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class AircraftButtomWarnToastViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWarnToast;

  @NonNull
  public final IxtetoTextView tvWarnToast;

  private AircraftButtomWarnToastViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWarnToast, @NonNull IxtetoTextView tvWarnToast) {
    this.rootView = rootView;
    this.ivWarnToast = ivWarnToast;
    this.tvWarnToast = tvWarnToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AircraftButtomWarnToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root is detached and has no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AircraftButtomWarnToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is false, so the tree comes back rooted at the layout's own
    // LinearLayout. Attaching is left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.aircraft_buttom_warn_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AircraftButtomWarnToastViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The image is looked up before the text. If both are absent, id is R.id.iv_warn_toast at the
    // break and only the image is reported.
    missingId: {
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

      // The cast needs the layout root to be a LinearLayout, or it throws ClassCastException.
      return new AircraftButtomWarnToastViewBinding((LinearLayout) rootView, ivWarnToast,
          tvWarnToast);
    }
    // id is the failed lookup's resource id, and its resource name gives the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
