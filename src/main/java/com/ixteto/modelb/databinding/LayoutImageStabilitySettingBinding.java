/*
 * Ties the layout_image_stability_setting resource to typed fields for a ConstraintLayout root, an
 * image view, an IxtetoSlidingSwitch and an IxtetoTextView title. Either inflate overload builds
 * the tree and calls bind, which finds the three children by id in field order. Bind constructs
 * the binding only when each lookup succeeds. Otherwise it throws a NullPointerException naming
 * the first id not found.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class LayoutImageStabilitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tipImg;

  @NonNull
  public final IxtetoSlidingSwitch tvItemSwitcherState;

  @NonNull
  public final IxtetoTextView tvItemSwitcherTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every view is non-null.
   */
  private LayoutImageStabilitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tipImg, @NonNull IxtetoSlidingSwitch tvItemSwitcherState,
      @NonNull IxtetoTextView tvItemSwitcherTitle) {
    this.rootView = rootView;
    this.tipImg = tipImg;
    this.tvItemSwitcherState = tvItemSwitcherState;
    this.tvItemSwitcherTitle = tvItemSwitcherTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageStabilitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageStabilitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. With attachToParent false and a null parent, as
    // the one-argument overload passes, the root is inflated standalone.
    View root = inflater.inflate(R.layout.layout_image_stability_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageStabilitySettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Breaking out leaves id at the lookup that failed. For example, a missing tip_img ends the
    // block at once, and the message names tip_img without checking the switch or the title.
    missingId: {
      id = R.id.tip_img;
      ImageView tipImg = ViewBindings.findChildViewById(rootView, id);
      if (tipImg == null) {
        break missingId;
      }

      id = R.id.tv_item_switcher_state;
      // The view under tv_item_switcher_state must be an IxtetoSlidingSwitch or a subclass, or the
      // assignment throws ClassCastException.
      IxtetoSlidingSwitch tvItemSwitcherState = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSwitcherState == null) {
        break missingId;
      }

      id = R.id.tv_item_switcher_title;
      IxtetoTextView tvItemSwitcherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSwitcherTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. Any other root type throws ClassCastException
      // here, after all children were found.
      return new LayoutImageStabilitySettingBinding((ConstraintLayout) rootView, tipImg,
          tvItemSwitcherState, tvItemSwitcherTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
