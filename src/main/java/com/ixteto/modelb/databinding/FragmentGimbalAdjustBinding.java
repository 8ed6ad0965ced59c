/*
 * Binds the fragment_gimbal_adjust layout: a ConstraintLayout root with an IxtetoTextView, three
 * TextViews named for 30, 45 and 60 angles, and a GimbalAdjustView. inflate builds the tree, and
 * bind looks up the five ids in order. It either returns a binding holding them or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.GimbalAdjustView;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class FragmentGimbalAdjustBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView idGimbalAngleTipTv;

  @NonNull
  public final TextView tv30Angle;

  @NonNull
  public final TextView tv45Angle;

  @NonNull
  public final TextView tv60Angle;

  @NonNull
  public final GimbalAdjustView viewGimbalAdjust;

  /**
   * Stores references only; it is private, and bind passes it views already checked against null.
   */
  private FragmentGimbalAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView idGimbalAngleTipTv, @NonNull TextView tv30Angle,
      @NonNull TextView tv45Angle, @NonNull TextView tv60Angle,
      @NonNull GimbalAdjustView viewGimbalAdjust) {
    this.rootView = rootView;
    this.idGimbalAngleTipTv = idGimbalAngleTipTv;
    this.tv30Angle = tv30Angle;
    this.tv45Angle = tv45Angle;
    this.tv60Angle = tv60Angle;
    this.viewGimbalAdjust = viewGimbalAdjust;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGimbalAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGimbalAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by inflate itself; the parent only supplies layout params, and
    // the addView below attaches when asked, throwing NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_gimbal_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGimbalAdjustBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_gimbal_angle_tip_tv;
      IxtetoTextView idGimbalAngleTipTv = ViewBindings.findChildViewById(rootView, id);
      if (idGimbalAngleTipTv == null) {
        break missingId;
      }

      // The angle views are checked 30, 45, 60; with tv_45_angle and tv_60_angle both missing, the
      // block exits at tv_45_angle and only that name appears in the message.
      id = R.id.tv_30_angle;
      TextView tv30Angle = ViewBindings.findChildViewById(rootView, id);
      if (tv30Angle == null) {
        break missingId;
      }

      id = R.id.tv_45_angle;
      TextView tv45Angle = ViewBindings.findChildViewById(rootView, id);
      if (tv45Angle == null) {
        break missingId;
      }

      id = R.id.tv_60_angle;
      TextView tv60Angle = ViewBindings.findChildViewById(rootView, id);
      if (tv60Angle == null) {
        break missingId;
      }

      id = R.id.view_gimbal_adjust;
      GimbalAdjustView viewGimbalAdjust = ViewBindings.findChildViewById(rootView, id);
      if (viewGimbalAdjust == null) {
        break missingId;
      }

      return new FragmentGimbalAdjustBinding((ConstraintLayout) rootView, idGimbalAngleTipTv,
          tv30Angle, tv45Angle, tv60Angle, viewGimbalAdjust);
    }
    // id still holds the failing lookup because each break happens right after that id was
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
