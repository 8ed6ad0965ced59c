/*
 * Inflates the waypoint_common_spinner_view layout, or wraps a tree already inflated, and keeps
 * typed references to its title label and root row. Both inflate overloads end in bind, which
 * checks each required ID under the root and throws NullPointerException naming the first one
 * absent, so the private constructor only ever receives non-null views.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class WaypointCommonSpinnerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonSpinnerTitle;

  @NonNull
  public final LinearLayout spinnerViewLayout;

  private WaypointCommonSpinnerViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonSpinnerTitle, @NonNull LinearLayout spinnerViewLayout) {
    this.rootView = rootView;
    this.commonSpinnerTitle = commonSpinnerTitle;
    this.spinnerViewLayout = spinnerViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointCommonSpinnerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointCommonSpinnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater only uses parent for layout parameters; adding
    // happens below, and with attachToParent true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.waypoint_common_spinner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointCommonSpinnerViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.common_spinner_title;
      TextView commonSpinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonSpinnerTitle == null) {
        break missingId;
      }

      // The root doubles as spinnerViewLayout, so this field and getRoot return the same object; a
      // root that is not a LinearLayout throws ClassCastException at these casts.
      LinearLayout spinnerViewLayout = (LinearLayout) rootView;

      return new WaypointCommonSpinnerViewBinding((LinearLayout) rootView, commonSpinnerTitle,
          spinnerViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
