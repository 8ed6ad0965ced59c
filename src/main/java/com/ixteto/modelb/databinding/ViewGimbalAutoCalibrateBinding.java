/*
 * Binds four children of the view_gimbal_auto_calibrate layout to public final fields: three
 * TextViews and one ImageView. The layout's root is a RelativeLayout. Both inflate overloads
 * inflate the layout and then call bind. bind searches for each id in turn and either returns a
 * fully populated binding or throws, naming the first id it could not find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ViewGimbalAutoCalibrateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gimbalCalibrateFailTv;

  @NonNull
  public final TextView gimbalCalibrateStartTv;

  @NonNull
  public final ImageView gimbalCalibrateStateIv;

  @NonNull
  public final TextView gimbalCalibrateStateTipTv;

  /**
   * Private, so only bind creates instances, after all four views were found.
   */
  private ViewGimbalAutoCalibrateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView gimbalCalibrateFailTv, @NonNull TextView gimbalCalibrateStartTv,
      @NonNull ImageView gimbalCalibrateStateIv, @NonNull TextView gimbalCalibrateStateTipTv) {
    this.rootView = rootView;
    this.gimbalCalibrateFailTv = gimbalCalibrateFailTv;
    this.gimbalCalibrateStartTv = gimbalCalibrateStartTv;
    this.gimbalCalibrateStateIv = gimbalCalibrateStateIv;
    this.gimbalCalibrateStateTipTv = gimbalCalibrateStateTipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGimbalAutoCalibrateBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view; the caller is responsible for placing getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGimbalAutoCalibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; parent supplies layout parameters, and it is attached
    // by addView only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.view_gimbal_auto_calibrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGimbalAutoCalibrateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // The fail text is checked first and the state tip text last, so a layout lacking several of
    // these views reports the earliest one in this order.
    missingId: {
      id = R.id.gimbal_calibrate_fail_tv;
      TextView gimbalCalibrateFailTv = ViewBindings.findChildViewById(rootView, id);
      if (gimbalCalibrateFailTv == null) {
        break missingId;
      }

      id = R.id.gimbal_calibrate_start_tv;
      TextView gimbalCalibrateStartTv = ViewBindings.findChildViewById(rootView, id);
      if (gimbalCalibrateStartTv == null) {
        break missingId;
      }

      id = R.id.gimbal_calibrate_state_iv;
      ImageView gimbalCalibrateStateIv = ViewBindings.findChildViewById(rootView, id);
      if (gimbalCalibrateStateIv == null) {
        break missingId;
      }

      id = R.id.gimbal_calibrate_state_tip_tv;
      TextView gimbalCalibrateStateTipTv = ViewBindings.findChildViewById(rootView, id);
      if (gimbalCalibrateStateTipTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even though all four
      // children were found.
      return new ViewGimbalAutoCalibrateBinding((RelativeLayout) rootView, gimbalCalibrateFailTv,
          gimbalCalibrateStartTv, gimbalCalibrateStateIv, gimbalCalibrateStateTipTv);
    }
    // The last id assigned before the break is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
