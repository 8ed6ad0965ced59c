/*
 * Binds the visual_setting_item_content layout, a ConstraintLayout root, to nine children: two
 * ImageViews, three RelativeLayouts, two custom sliding switches and two custom text views.
 * inflate always passes to bind, which resolves the children in field order and throws a
 * NullPointerException naming the first ID it cannot find. Each lookup's type comes from its
 * assignment, so a child of the wrong class fails with ClassCastException instead. Every field is
 * final and non-null once construction completes.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class VisualSettingItemContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final IxtetoSlidingSwitch tvItemSwitcherState1;

  @NonNull
  public final IxtetoSlidingSwitch tvItemSwitcherState2;

  @NonNull
  public final IxtetoTextView tvSelfCheckingTitle;

  @NonNull
  public final IxtetoTextView visualAvoidTitle;

  /**
   * Private and called only from bind after all nine lookups succeed, so no instance exists with a
   * missing child.
   */
  private VisualSettingItemContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3,
      @NonNull IxtetoSlidingSwitch tvItemSwitcherState1,
      @NonNull IxtetoSlidingSwitch tvItemSwitcherState2,
      @NonNull IxtetoTextView tvSelfCheckingTitle, @NonNull IxtetoTextView visualAvoidTitle) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.tvItemSwitcherState1 = tvItemSwitcherState1;
    this.tvItemSwitcherState2 = tvItemSwitcherState2;
    this.tvSelfCheckingTitle = tvSelfCheckingTitle;
    this.visualAvoidTitle = visualAvoidTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisualSettingItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; callers must add
    // getRoot() to a container for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisualSettingItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, and bind
    // needs that root to search beneath.
    View root = inflater.inflate(R.layout.visual_setting_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisualSettingItemContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: with image1, image2 and rl1 present but rl2 absent, id is R.id.rl2 when the break
    // fires. rl3 and the later IDs are never searched, and the message names rl2.
    missingId: {
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.tv_item_switcher_state1;
      // Both switcher IDs must be IxtetoSlidingSwitch views despite the tv prefix. A plain TextView
      // here throws ClassCastException.
      IxtetoSlidingSwitch tvItemSwitcherState1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSwitcherState1 == null) {
        break missingId;
      }

      id = R.id.tv_item_switcher_state2;
      IxtetoSlidingSwitch tvItemSwitcherState2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSwitcherState2 == null) {
        break missingId;
      }

      id = R.id.tv_self_checking_title;
      // Both title views must be IxtetoTextView instances for these assignments to succeed.
      IxtetoTextView tvSelfCheckingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfCheckingTitle == null) {
        break missingId;
      }

      id = R.id.visual_avoid_title;
      IxtetoTextView visualAvoidTitle = ViewBindings.findChildViewById(rootView, id);
      if (visualAvoidTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child is found; a root of another type
      // throws ClassCastException here.
      return new VisualSettingItemContentBinding((ConstraintLayout) rootView, image1, image2, rl1,
          rl2, rl3, tvItemSwitcherState1, tvItemSwitcherState2, tvSelfCheckingTitle,
          visualAvoidTitle);
    }
    // id still holds the last ID tried, which is the missing one, because each step assigns id
    // before its lookup. getResourceName turns it into the package:type/entry form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
