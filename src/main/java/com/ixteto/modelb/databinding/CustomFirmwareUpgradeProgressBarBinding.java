/*
 * Binds the custom_firmware_upgrade_progress_bar layout, a RelativeLayout root, to nine typed
 * fields: three ImageViews, four IxtetoTextViews, a nested RelativeLayout and a ProgressBar.
 * inflate creates the view tree, optionally adds it to a parent, and hands it to bind. bind
 * resolves each child by id in a fixed order and stops at the first one missing. It then throws
 * NullPointerException carrying that id's resource name. No state is shared between calls; each
 * bind returns a new, independent holder.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * The private constructor leaves bind as the only source of instances. Since bind rejects any null
 * lookup, all nine final fields are non-null by construction.
 */
public final class CustomFirmwareUpgradeProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView firmwareUpgradeActionIv;

  @NonNull
  public final IxtetoTextView firmwareUpgradeActionTv;

  @NonNull
  public final IxtetoTextView firmwareUpgradeCancelText;

  @NonNull
  public final ImageView firmwareUpgradeCloseIv;

  @NonNull
  public final ImageView firmwareUpgradeEnterActivityIv;

  @NonNull
  public final IxtetoTextView firmwareUpgradeEnterText;

  /**
   * A RelativeLayout found below the root by its own id, so it is a different object from
   * rootView.
   */
  @NonNull
  public final RelativeLayout firmwareUpgradeNextLayout;

  @NonNull
  public final ProgressBar firmwareUpgradeProgressBar;

  @NonNull
  public final IxtetoTextView firmwareUpgradeProgressText;

  private CustomFirmwareUpgradeProgressBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView firmwareUpgradeActionIv, @NonNull IxtetoTextView firmwareUpgradeActionTv,
      @NonNull IxtetoTextView firmwareUpgradeCancelText, @NonNull ImageView firmwareUpgradeCloseIv,
      @NonNull ImageView firmwareUpgradeEnterActivityIv,
      @NonNull IxtetoTextView firmwareUpgradeEnterText,
      @NonNull RelativeLayout firmwareUpgradeNextLayout,
      @NonNull ProgressBar firmwareUpgradeProgressBar,
      @NonNull IxtetoTextView firmwareUpgradeProgressText) {
    this.rootView = rootView;
    this.firmwareUpgradeActionIv = firmwareUpgradeActionIv;
    this.firmwareUpgradeActionTv = firmwareUpgradeActionTv;
    this.firmwareUpgradeCancelText = firmwareUpgradeCancelText;
    this.firmwareUpgradeCloseIv = firmwareUpgradeCloseIv;
    this.firmwareUpgradeEnterActivityIv = firmwareUpgradeEnterActivityIv;
    this.firmwareUpgradeEnterText = firmwareUpgradeEnterText;
    this.firmwareUpgradeNextLayout = firmwareUpgradeNextLayout;
    this.firmwareUpgradeProgressBar = firmwareUpgradeProgressBar;
    this.firmwareUpgradeProgressText = firmwareUpgradeProgressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFirmwareUpgradeProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is left detached, without layout params from a
    // container, until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFirmwareUpgradeProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. The parent only supplies layout params, and
    // addView below attaches the layout's own root rather than having inflate return the parent.
    View root = inflater.inflate(R.layout.custom_firmware_upgrade_progress_bar, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    // bind runs after addView. If a view is missing, the exception is thrown while the inflated
    // tree is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static CustomFirmwareUpgradeProgressBarBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Each null lookup breaks to the error code below the block, leaving id at the view that
    // failed. The checks run from action_iv through progress_text. If both the close image and the
    // progress bar are missing, the message names firmware_upgrade_close_iv, because it is checked
    // first.
    missingId: {
      id = R.id.firmware_upgrade_action_iv;
      ImageView firmwareUpgradeActionIv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeActionIv == null) {
        break missingId;
      }

      id = R.id.firmware_upgrade_action_tv;
      // The result type comes from the target variable. A view with this id that is not an
      // IxtetoTextView fails with ClassCastException at this assignment, rather than taking the
      // missing-view path.
      IxtetoTextView firmwareUpgradeActionTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeActionTv == null) {
        break missingId;
      }

      id = R.id.firmware_upgrade_cancel_text;
      IxtetoTextView firmwareUpgradeCancelText = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeCancelText == null) {
        break missingId;
      }

      id = R.id.firmware_upgrade_close_iv;
      ImageView firmwareUpgradeCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeCloseIv == null) {
        break missingId;
      }

      id = R.id.firmware_upgrade_enter_activity_iv;
      ImageView firmwareUpgradeEnterActivityIv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeEnterActivityIv == null) {
        break missingId;
      }

      id = R.id.firmware_upgrade_enter_text;
      IxtetoTextView firmwareUpgradeEnterText = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeEnterText == null) {
        break missingId;
      }

      id = R.id.firmware_upgrade_next_layout;
      RelativeLayout firmwareUpgradeNextLayout = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeNextLayout == null) {
        break missingId;
      }

      id = R.id.firmware_upgrade_progress_bar;
      ProgressBar firmwareUpgradeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeProgressBar == null) {
        break missingId;
      }

      id = R.id.firmware_upgrade_progress_text;
      IxtetoTextView firmwareUpgradeProgressText = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeProgressText == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new CustomFirmwareUpgradeProgressBarBinding((RelativeLayout) rootView,
          firmwareUpgradeActionIv, firmwareUpgradeActionTv, firmwareUpgradeCancelText,
          firmwareUpgradeCloseIv, firmwareUpgradeEnterActivityIv, firmwareUpgradeEnterText,
          firmwareUpgradeNextLayout, firmwareUpgradeProgressBar, firmwareUpgradeProgressText);
    }
    // The message ends with the full resource name, e.g. one ending in
    // :id/firmware_upgrade_progress_text when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
