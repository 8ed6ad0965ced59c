/*
 * Holds typed references to the view_rc_stick_calibrate layout: the root RelativeLayout and its
 * rel_rc_stick_calibrate_content child. Both inflate overloads inflate the layout and hand the
 * root to bind. bind looks up the child and builds the instance, and it can also wrap a root
 * inflated elsewhere.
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

public final class ViewRcStickCalibrateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relRcStickCalibrateContent;

  private ViewRcStickCalibrateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relRcStickCalibrateContent) {
    this.rootView = rootView;
    this.relRcStickCalibrateContent = relRcStickCalibrateContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRcStickCalibrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRcStickCalibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root's layout params are resolved
    // against it without adding it. Adding is then done by hand only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_rc_stick_calibrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRcStickCalibrateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rel_rc_stick_calibrate_content;
      RelativeLayout relRcStickCalibrateContent = ViewBindings.findChildViewById(rootView, id);
      if (relRcStickCalibrateContent == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewRcStickCalibrateBinding((RelativeLayout) rootView,
          relRcStickCalibrateContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
