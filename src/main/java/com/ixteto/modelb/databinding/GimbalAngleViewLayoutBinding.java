/*
 * Wraps an inflated gimbal angle layout and exposes its three required child views as typed final
 * fields. Both inflate overloads lead into bind, which looks up each child by id and builds the
 * object only when all three are found, so a returned instance never holds a null view.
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
import com.ixteto.modelb.widget.ArchAngleView;

public final class GimbalAngleViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlGimbalAngle;

  @NonNull
  public final TextView tvGimbalAngleSelected;

  @NonNull
  public final ArchAngleView viewArchAngle;

  private GimbalAngleViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlGimbalAngle, @NonNull TextView tvGimbalAngleSelected,
      @NonNull ArchAngleView viewArchAngle) {
    this.rootView = rootView;
    this.rlGimbalAngle = rlGimbalAngle;
    this.tvGimbalAngleSelected = tvGimbalAngleSelected;
    this.viewArchAngle = viewArchAngle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GimbalAngleViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GimbalAngleViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below lets parent supply layout parameters without
    // attaching twice; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.gimbal_angle_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GimbalAngleViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that was
      // not found.
      id = R.id.rl_gimbal_angle;
      RelativeLayout rlGimbalAngle = ViewBindings.findChildViewById(rootView, id);
      if (rlGimbalAngle == null) {
        break missingId;
      }

      id = R.id.tv_gimbal_angle_selected;
      TextView tvGimbalAngleSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvGimbalAngleSelected == null) {
        break missingId;
      }

      id = R.id.view_arch_angle;
      ArchAngleView viewArchAngle = ViewBindings.findChildViewById(rootView, id);
      if (viewArchAngle == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed; a root that is not a
      // RelativeLayout throws ClassCastException here instead of the missing-view exception.
      return new GimbalAngleViewLayoutBinding((RelativeLayout) rootView, rlGimbalAngle,
          tvGimbalAngleSelected, viewArchAngle);
    }
    // Reached only by a break; getResourceName turns the failing id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
