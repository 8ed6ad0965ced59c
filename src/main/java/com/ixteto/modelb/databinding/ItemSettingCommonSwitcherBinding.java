/*
 * inflate parses the layout and hands its root to bind. bind resolves the state switch before the
 * title, and either failure aborts with an exception naming the missing id, so a returned binding
 * never holds a null view. The fields are final and fixed at construction.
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
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Binding for item_setting_common_switcher: an IxtetoSlidingSwitch and its IxtetoTextView title,
 * both required.
 */
public final class ItemSettingCommonSwitcherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoSlidingSwitch tvItemSwitcherState;

  @NonNull
  public final IxtetoTextView tvItemSwitcherTitle;

  private ItemSettingCommonSwitcherBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoSlidingSwitch tvItemSwitcherState,
      @NonNull IxtetoTextView tvItemSwitcherTitle) {
    this.rootView = rootView;
    this.tvItemSwitcherState = tvItemSwitcherState;
    this.tvItemSwitcherTitle = tvItemSwitcherTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCommonSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    // A binding created this way is not attached to any parent; the caller adds getRoot where it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCommonSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams for that parent. The
    // explicit addView below needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_setting_common_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCommonSwitcherBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several views are missing. If both are
    // absent, only tv_item_switcher_state is named, because the title lookup never runs.
    missingId: {
      id = R.id.tv_item_switcher_state;
      IxtetoSlidingSwitch tvItemSwitcherState = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSwitcherState == null) {
        break missingId;
      }

      id = R.id.tv_item_switcher_title;
      IxtetoTextView tvItemSwitcherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSwitcherTitle == null) {
        break missingId;
      }

      // Casting assumes the layout root is a RelativeLayout, which getRoot's return type relies
      // on.
      return new ItemSettingCommonSwitcherBinding((RelativeLayout) rootView, tvItemSwitcherState,
          tvItemSwitcherTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the failing int id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
