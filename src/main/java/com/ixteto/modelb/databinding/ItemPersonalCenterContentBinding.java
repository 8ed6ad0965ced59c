/*
 * Binds the item_personal_center_content row, a ConstraintLayout root holding left and right
 * ImageView entries and one IxtetoTextView. Both inflate overloads inflate the layout and finish
 * in bind, which callers can also use on a root they already have. bind returns a binding only
 * when all three views are present, and otherwise throws naming the first one missing.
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
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemPersonalCenterContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemLeft;

  @NonNull
  public final ImageView ivItemRight;

  @NonNull
  public final IxtetoTextView tvItemContent;

  /**
   * Private, so bind is the only way to create a binding. Every reference it stores is non-null.
   */
  private ItemPersonalCenterContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemLeft, @NonNull ImageView ivItemRight,
      @NonNull IxtetoTextView tvItemContent) {
    this.rootView = rootView;
    this.ivItemLeft = ivItemLeft;
    this.ivItemRight = ivItemRight;
    this.tvItemContent = tvItemContent;
  }

  /**
   * Returns the inflated or bound root itself, not a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalCenterContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalCenterContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens separately, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_personal_center_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalCenterContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The order is left icon, right icon, then the text view. id is set before each search, so a
      // break reports the view that failed.
      id = R.id.iv_item_left;
      ImageView ivItemLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivItemLeft == null) {
        break missingId;
      }

      id = R.id.iv_item_right;
      ImageView ivItemRight = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRight == null) {
        break missingId;
      }

      id = R.id.tv_item_content;
      IxtetoTextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
        break missingId;
      }

      // The cast runs after all three lookups. A root of another type passes those lookups and
      // then fails with ClassCastException here.
      return new ItemPersonalCenterContentBinding((ConstraintLayout) rootView, ivItemLeft,
          ivItemRight, tvItemContent);
    }
    // Example: with both icons present but tv_item_content absent, id is R.id.tv_item_content and
    // the message ends in id/tv_item_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
