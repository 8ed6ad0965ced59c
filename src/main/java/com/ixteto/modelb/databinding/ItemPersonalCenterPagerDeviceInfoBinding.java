/*
 * Binds the item_personal_center_pager_device_info layout, whose ConstraintLayout root holds two
 * ImageView entries, a LinearLayout and an IxtetoTextView. The inflate overloads inflate the
 * layout and pass the root to bind, which can also be called with an existing root. bind looks up
 * the four views in a fixed order and creates the binding only when all four exist. Otherwise it
 * throws with the first missing ID.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemPersonalCenterPagerDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEditProductName;

  @NonNull
  public final ImageView ivTypeIcon;

  /**
   * This field is typed as LinearLayout, so the view under this ID must be a LinearLayout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llDeviceName;

  @NonNull
  public final IxtetoTextView tvTypeName;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ItemPersonalCenterPagerDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEditProductName, @NonNull ImageView ivTypeIcon,
      @NonNull LinearLayout llDeviceName, @NonNull IxtetoTextView tvTypeName) {
    this.rootView = rootView;
    this.ivEditProductName = ivEditProductName;
    this.ivTypeIcon = ivTypeIcon;
    this.llDeviceName = llDeviceName;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalCenterPagerDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalCenterPagerDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent only shapes layout params, and attaching depends on
    // attachToParent, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_personal_center_pager_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalCenterPagerDeviceInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The order is edit icon, type icon, name container, then type name. A missing view later in
      // this order is reported only when every earlier one exists.
      id = R.id.iv_edit_product_name;
      ImageView ivEditProductName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditProductName == null) {
        break missingId;
      }

      id = R.id.iv_type_icon;
      ImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      id = R.id.ll_device_name;
      LinearLayout llDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      IxtetoTextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The root cast happens last, so a root of the wrong type fails only after all four children
      // are found.
      return new ItemPersonalCenterPagerDeviceInfoBinding((ConstraintLayout) rootView,
          ivEditProductName, ivTypeIcon, llDeviceName, tvTypeName);
    }
    // Example: if iv_edit_product_name and iv_type_icon exist but ll_device_name does not, id is
    // R.id.ll_device_name and the message ends in id/ll_device_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
