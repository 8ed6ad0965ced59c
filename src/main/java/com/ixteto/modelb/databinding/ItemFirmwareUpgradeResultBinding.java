/*
 * Binds the item_firmware_upgrade_result layout, a LinearLayout with an ImageView and a TextView,
 * to fields. Callers either inflate the layout through this class or pass an existing root to
 * bind. Both paths end in bind, which returns a complete instance or throws NullPointerException
 * naming the missing id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ItemFirmwareUpgradeResultBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Set once in the constructor and never null, since bind constructs only after both lookups
   * return a view.
   */
  public final ImageView ivItemFirmwareUpgradeResultStatus;

  public final TextView tvItemFirmwareUpgradeResultName;

  private ItemFirmwareUpgradeResultBinding(LinearLayout rootView,
      ImageView ivItemFirmwareUpgradeResultStatus, TextView tvItemFirmwareUpgradeResultName) {
    this.rootView = rootView;
    this.ivItemFirmwareUpgradeResultStatus = ivItemFirmwareUpgradeResultStatus;
    this.tvItemFirmwareUpgradeResultName = tvItemFirmwareUpgradeResultName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemFirmwareUpgradeResultBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root is left detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  public static ItemFirmwareUpgradeResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Supplying parent lets the inflater derive layout params for the root even though attaching
    // is deferred.
    View root = inflater.inflate(R.layout.item_firmware_upgrade_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFirmwareUpgradeResultBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so this is the id reported when both children are missing.
      id = R.id.iv_item_firmware_upgrade_result_status;
      ImageView ivItemFirmwareUpgradeResultStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivItemFirmwareUpgradeResultStatus == null) {
        break missingId;
      }

      id = R.id.tv_item_firmware_upgrade_result_name;
      TextView tvItemFirmwareUpgradeResultName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFirmwareUpgradeResultName == null) {
        break missingId;
      }

      return new ItemFirmwareUpgradeResultBinding((LinearLayout) rootView,
          ivItemFirmwareUpgradeResultStatus, tvItemFirmwareUpgradeResultName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
