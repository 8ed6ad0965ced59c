/*
 * Binds the view_battery_setting_detail_info layout, a RelativeLayout root holding one
 * RecyclerView, into a holder with both references. inflate builds the tree and optionally
 * attaches it, and bind performs the single lookup. bind throws a NullPointerException carrying
 * the id's resource name when the RecyclerView is absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ViewBatterySettingDetailInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view under rl_container must be a RecyclerView, because bind casts it to that type.
   */
  @NonNull
  public final RecyclerView rlContainer;

  private ViewBatterySettingDetailInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rlContainer) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatterySettingDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatterySettingDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching, so the explicit addView is the only attach and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_battery_setting_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatterySettingDetailInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      RecyclerView rlContainer = ViewBindings.findChildViewById(rootView, R.id.rl_container);
      if (rlContainer == null) {
        id = R.id.rl_container;
        break missingId;
      }
      // The root cast assumes a RelativeLayout root.
      return new ViewBatterySettingDetailInfoBinding((RelativeLayout) rootView, rlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
