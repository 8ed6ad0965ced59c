/*
 * Binds the six required children of camera_mode_parameter_view to typed fields, among them a
 * ModeIndicateView, a RecyclerView and a TextView. Inflation goes through bind, which resolves the
 * ids in declaration order with ViewBindings.findChildViewById. bind stops at the first missing id
 * and turns it into a resource name for the thrown exception. When every lookup succeeds, the
 * private constructor stores the views in final fields that do not change afterwards.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.ModeIndicateView;

public final class CameraModeParameterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ModeIndicateView modeIndicateView;

  @NonNull
  public final RelativeLayout rlTriangle;

  @NonNull
  public final RecyclerView rvCameraModeParameterView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final RelativeLayout viewGap;

  /**
   * Typed only as View, so callers must cast it themselves to use anything beyond the base View
   * API.
   */
  @NonNull
  public final View viewRvBackground;

  private CameraModeParameterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ModeIndicateView modeIndicateView, @NonNull RelativeLayout rlTriangle,
      @NonNull RecyclerView rvCameraModeParameterView, @NonNull TextView tvBack,
      @NonNull RelativeLayout viewGap, @NonNull View viewRvBackground) {
    this.rootView = rootView;
    this.modeIndicateView = modeIndicateView;
    this.rlTriangle = rlTriangle;
    this.rvCameraModeParameterView = rvCameraModeParameterView;
    this.tvBack = tvBack;
    this.viewGap = viewGap;
    this.viewRvBackground = viewRvBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraModeParameterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). With no parent, the layout root's layout_
    // attributes are not turned into layout params, and the result comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraModeParameterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is still passed so the inflater can build layout params of the parent's
    // type, even when the view is not attached.
    View root = inflater.inflate(R.layout.camera_mode_parameter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraModeParameterViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants, so an id placed on the root
      // element itself would not be found here.
      id = R.id.mode_indicate_view;
      ModeIndicateView modeIndicateView = ViewBindings.findChildViewById(rootView, id);
      if (modeIndicateView == null) {
        break missingId;
      }

      id = R.id.rl_triangle;
      RelativeLayout rlTriangle = ViewBindings.findChildViewById(rootView, id);
      if (rlTriangle == null) {
        break missingId;
      }

      id = R.id.rv_camera_mode_parameter_view;
      RecyclerView rvCameraModeParameterView = ViewBindings.findChildViewById(rootView, id);
      if (rvCameraModeParameterView == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.view_gap;
      RelativeLayout viewGap = ViewBindings.findChildViewById(rootView, id);
      if (viewGap == null) {
        break missingId;
      }

      id = R.id.view_rv_background;
      View viewRvBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewRvBackground == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, which is checked only after
      // all six lookups have passed.
      return new CameraModeParameterViewBinding((RelativeLayout) rootView, modeIndicateView,
          rlTriangle, rvCameraModeParameterView, tvBack, viewGap, viewRvBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
