/*
 * Binds the single ImageView of the view_header_aircraft_battery layout, whose root is a
 * RelativeLayout, to a public field. Both inflate overloads end in bind, which returns the binding
 * or throws naming the missing id.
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

public final class ViewHeaderAircraftBatteryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAircraftBattery;

  /**
   * Private, so bind is the only creator, and only after the ImageView was found.
   */
  private ViewHeaderAircraftBatteryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAircraftBattery) {
    this.rootView = rootView;
    this.ivAircraftBattery = ivAircraftBattery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderAircraftBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderAircraftBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, parent must be non-null because the
    // view is then added with addView.
    View root = inflater.inflate(R.layout.view_header_aircraft_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderAircraftBatteryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // With one lookup, a failure always reports iv_aircraft_battery.
    missingId: {
      id = R.id.iv_aircraft_battery;
      ImageView ivAircraftBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivAircraftBattery == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a RelativeLayout.
      return new ViewHeaderAircraftBatteryBinding((RelativeLayout) rootView, ivAircraftBattery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
