/*
 * Holds the view_rc_stick_calibrating layout's RelativeLayout root and its single tv_disp
 * TextView. inflate creates the view tree and hands its root to bind. bind needs just that one
 * lookup to succeed before it returns the binding.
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

public final class ViewRcStickCalibratingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public and final, so callers reach the view directly but cannot replace the reference.
   */
  @NonNull
  public final TextView tvDisp;

  private ViewRcStickCalibratingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDisp) {
    this.rootView = rootView;
    this.tvDisp = tvDisp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRcStickCalibratingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRcStickCalibratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rc_stick_calibrating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRcStickCalibratingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_disp;
      TextView tvDisp = ViewBindings.findChildViewById(rootView, id);
      if (tvDisp == null) {
        break missingId;
      }

      return new ViewRcStickCalibratingBinding((RelativeLayout) rootView, tvDisp);
    }
    // With one lookup, this error path is taken only when tv_disp is not found below the root, and
    // the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
