/*
 * Binds the view_battery_and_endurance layout, a ConstraintLayout root with a
 * BatteryAndEnduranceBar, two TextViews and a plain View. Either inflate overload inflates the
 * layout and passes its root to bind. bind resolves the four children in order and builds the
 * holder only when all of them exist; otherwise it throws a NullPointerException naming the first
 * missing id.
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
import com.ixteto.modelb.widget.BatteryAndEnduranceBar;

public final class ViewBatteryAndEnduranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BatteryAndEnduranceBar sbBattery;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvEndurance;

  /**
   * Declared as View, so bind accepts any widget type under this id without a cast failure.
   */
  @NonNull
  public final View viewLine;

  private ViewBatteryAndEnduranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryAndEnduranceBar sbBattery, @NonNull TextView tvBattery,
      @NonNull TextView tvEndurance, @NonNull View viewLine) {
    this.rootView = rootView;
    this.sbBattery = sbBattery;
    this.tvBattery = tvBattery;
    this.tvEndurance = tvEndurance;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatteryAndEnduranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatteryAndEnduranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies the root's layout params, but the tree is attached only through addView
    // below, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_battery_and_endurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatteryAndEnduranceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If, say, tv_battery is absent, sb_battery has already been found, tv_endurance and view_line
    // are skipped, and the message names tv_battery.
    missingId: {
      // A view with this id that is not a BatteryAndEnduranceBar throws ClassCastException at this
      // assignment.
      BatteryAndEnduranceBar sbBattery = ViewBindings.findChildViewById(rootView, R.id.sb_battery);
      if (sbBattery == null) {
        id = R.id.sb_battery;
        break missingId;
      }
      TextView tvBattery = ViewBindings.findChildViewById(rootView, R.id.tv_battery);
      if (tvBattery == null) {
        id = R.id.tv_battery;
        break missingId;
      }
      TextView tvEndurance = ViewBindings.findChildViewById(rootView, R.id.tv_endurance);
      if (tvEndurance == null) {
        id = R.id.tv_endurance;
        break missingId;
      }
      View viewLine = ViewBindings.findChildViewById(rootView, R.id.view_line);
      if (viewLine == null) {
        id = R.id.view_line;
        break missingId;
      }
      // The root cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewBatteryAndEnduranceBinding((ConstraintLayout) rootView, sbBattery, tvBattery,
          tvEndurance, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
