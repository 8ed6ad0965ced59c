/*
 * Binds six children of the view_gimbal_angle_adjust layout to public final fields: a
 * GimbalAngleHandleView, an ImageView, two RelativeLayout containers and two IxtetoTextView
 * labels. The layout's root is a RelativeLayout. Each inflate overload inflates the layout and
 * passes the root to bind. bind finds every child by id and constructs the binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.GimbalAngleHandleView;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ViewGimbalAngleAdjustBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GimbalAngleHandleView handleView;

  @NonNull
  public final ImageView ivRound;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final IxtetoTextView txtBottom;

  @NonNull
  public final IxtetoTextView txtTop;

  /**
   * Reachable only from bind, so each field is known to exist in the layout when the binding is
   * created.
   */
  private ViewGimbalAngleAdjustBinding(@NonNull RelativeLayout rootView,
      @NonNull GimbalAngleHandleView handleView, @NonNull ImageView ivRound,
      @NonNull RelativeLayout layoutBottom, @NonNull RelativeLayout layoutTop,
      @NonNull IxtetoTextView txtBottom, @NonNull IxtetoTextView txtTop) {
    this.rootView = rootView;
    this.handleView = handleView;
    this.ivRound = ivRound;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.txtBottom = txtBottom;
    this.txtTop = txtTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGimbalAngleAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGimbalAngleAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always receives the layout root itself; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_gimbal_angle_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGimbalAngleAdjustBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Checks run handle_view, iv_round, layout_bottom, layout_top, txt_bottom, txt_top; if
    // iv_round and txt_top were both absent, only iv_round would be reported.
    missingId: {
      id = R.id.handle_view;
      GimbalAngleHandleView handleView = ViewBindings.findChildViewById(rootView, id);
      if (handleView == null) {
        break missingId;
      }

      id = R.id.iv_round;
      ImageView ivRound = ViewBindings.findChildViewById(rootView, id);
      if (ivRound == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.txt_bottom;
      IxtetoTextView txtBottom = ViewBindings.findChildViewById(rootView, id);
      if (txtBottom == null) {
        break missingId;
      }

      id = R.id.txt_top;
      IxtetoTextView txtTop = ViewBindings.findChildViewById(rootView, id);
      if (txtTop == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ViewGimbalAngleAdjustBinding((RelativeLayout) rootView, handleView, ivRound,
          layoutBottom, layoutTop, txtBottom, txtTop);
    }
    // Only a break reaches here, so id is the last id assigned, the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
