/*
 * Binds the view_compass_calibrate layout, whose RelativeLayout root holds one RelativeLayout
 * content area. The inflate overloads build the tree and call bind, which needs that single child
 * to exist. A missing child gives a NullPointerException with its resource name. A root of another
 * class fails the cast with ClassCastException.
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

public final class ViewCompassCalibrateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relCompassCalibrateContent;

  private ViewCompassCalibrateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relCompassCalibrateContent) {
    this.rootView = rootView;
    this.relCompassCalibrateContent = relCompassCalibrateContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompassCalibrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompassCalibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not the parent, before any
    // optional addView.
    View root = inflater.inflate(R.layout.view_compass_calibrate, parent, false);
    // A null parent with attachToParent set throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompassCalibrateBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rel_compass_calibrate_content;
      // This single lookup is the only way into the missing-view error below.
      RelativeLayout relCompassCalibrateContent = ViewBindings.findChildViewById(rootView, id);
      if (relCompassCalibrateContent == null) {
        break missingId;
      }

      return new ViewCompassCalibrateBinding((RelativeLayout) rootView, relCompassCalibrateContent);
    }
    // Only rel_compass_calibrate_content can be named here, since it is the one child checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
