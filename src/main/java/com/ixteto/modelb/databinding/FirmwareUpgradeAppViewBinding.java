/*
 * Gives typed access to the firmware upgrade layout's button, summary text and three images, all
 * resolved once when the binding is created. inflate builds the view tree from
 * R.layout.firmware_upgrade_app_view and delegates to bind. bind may also be called on a tree
 * inflated elsewhere, as long as that tree has the same ids and root type.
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
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Binding for firmware_upgrade_app_view, with a RelativeLayout root and five required children.
 * btnUpgrade and upgradeSummary are IxtetoTextView, not plain TextView.
 */
public final class FirmwareUpgradeAppViewBinding implements ViewBinding {
  /**
   * Same object as the argument given to bind; getRoot returns it without any lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView btnUpgrade;

  @NonNull
  public final ImageView firmwareUpgradeActionIv;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final IxtetoTextView upgradeSummary;

  private FirmwareUpgradeAppViewBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoTextView btnUpgrade, @NonNull ImageView firmwareUpgradeActionIv,
      @NonNull ImageView imgCancel, @NonNull ImageView imgRight,
      @NonNull IxtetoTextView upgradeSummary) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.firmwareUpgradeActionIv = firmwareUpgradeActionIv;
    this.imgCancel = imgCancel;
    this.imgRight = imgRight;
    this.upgradeSummary = upgradeSummary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareUpgradeAppViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareUpgradeAppViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; addView attaches it only when attachToParent is
    // true, and a null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.firmware_upgrade_app_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareUpgradeAppViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_upgrade;
      // findChildViewById is generic, so the declared type of the local sets the expected class;
      // if the view under btn_upgrade is not an IxtetoTextView, this assignment throws
      // ClassCastException instead of reaching the null check.
      IxtetoTextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.firmware_upgrade_action_iv;
      ImageView firmwareUpgradeActionIv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeActionIv == null) {
        break missingId;
      }

      id = R.id.imgCancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.upgrade_summary;
      IxtetoTextView upgradeSummary = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSummary == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new FirmwareUpgradeAppViewBinding((RelativeLayout) rootView, btnUpgrade,
          firmwareUpgradeActionIv, imgCancel, imgRight, upgradeSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
