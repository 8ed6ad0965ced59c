/*
 * Gives typed access to a settings row holding a state text and a title text, both app text views.
 * inflate builds the row from its layout and passes the root to bind. bind looks up both children
 * and returns the binding. If either child is absent, it throws an exception naming the first
 * missing id.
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

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemSettingCommonBtnWithTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView tvItemBtnTextState;

  @NonNull
  public final IxtetoTextView tvItemBtnTextTitle;

  /**
   * Private, so instances come only from bind after both lookups have succeeded.
   */
  private ItemSettingCommonBtnWithTextBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoTextView tvItemBtnTextState, @NonNull IxtetoTextView tvItemBtnTextTitle) {
    this.rootView = rootView;
    this.tvItemBtnTextState = tvItemBtnTextState;
    this.tvItemBtnTextTitle = tvItemBtnTextTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCommonBtnWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Never attaches, and passes no parent, so the inflated row has no container layout parameters
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCommonBtnWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters; attachment is handled separately so
    // that inflate returns the row root bind needs.
    View root = inflater.inflate(R.layout.item_setting_common_btn_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCommonBtnWithTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The state text is checked before the title, so if both are missing the message names
    // tv_item_btn_text_state only.
    missingId: {
      id = R.id.tv_item_btn_text_state;
      IxtetoTextView tvItemBtnTextState = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBtnTextState == null) {
        break missingId;
      }

      id = R.id.tv_item_btn_text_title;
      IxtetoTextView tvItemBtnTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBtnTextTitle == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a RelativeLayout; another type
      // throws ClassCastException here.
      return new ItemSettingCommonBtnWithTextBinding((RelativeLayout) rootView, tvItemBtnTextState,
          tvItemBtnTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
