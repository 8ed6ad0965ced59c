/*
 * Binds the item_personal_center_recycler_device_list layout, a RelativeLayout root holding a
 * CircleIndicator and a ViewPager. The inflate overloads inflate the layout and pass the root to
 * bind, and callers may also call bind on an existing root. bind requires both views and throws
 * with the first missing ID.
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
import androidx.viewpager.widget.ViewPager;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.modelchoice.widget.CircleIndicator;

public final class ItemPersonalCenterRecyclerDeviceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The binding only stores the indicator. It sets no link between this view and vpDeviceList.
   */
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ViewPager vpDeviceList;

  /**
   * Private, so every binding comes from bind with both views found.
   */
  private ItemPersonalCenterRecyclerDeviceListBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleIndicator indicator, @NonNull ViewPager vpDeviceList) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.vpDeviceList = vpDeviceList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalCenterRecyclerDeviceListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalCenterRecyclerDeviceListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_personal_center_recycler_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalCenterRecyclerDeviceListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The indicator is checked before the pager, so if both are missing the indicator's ID is
      // reported.
      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.vp_device_list;
      ViewPager vpDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (vpDeviceList == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups succeed, and throws
      // ClassCastException on a root of another type.
      return new ItemPersonalCenterRecyclerDeviceListBinding((RelativeLayout) rootView, indicator,
          vpDeviceList);
    }
    // Example: with the indicator present but vp_device_list absent, the message ends in
    // id/vp_device_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
