/*
 * Binds the item_setting_common_switcher_expand layout: a RelativeLayout root holding a
 * description IxtetoTextView, a RelativeLayout at rel_item_top, an IxtetoSlidingSwitch and a title
 * IxtetoTextView. inflate creates the tree and calls bind. bind resolves all four children in a
 * fixed order and only then builds the holder of final fields.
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

public final class ItemSettingCommonSwitcherExpandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView itemSettingCommonSwitcherDesc;

  /**
   * relItemTop is a RelativeLayout looked up under the root by rel_item_top; getRoot returns the
   * outer root, not this one.
   */
  @NonNull
  public final RelativeLayout relItemTop;

  @NonNull
  public final IxtetoSlidingSwitch switchItemSwitcher;

  @NonNull
  public final IxtetoTextView tvItemSwitcherExpandTitle;

  private ItemSettingCommonSwitcherExpandBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoTextView itemSettingCommonSwitcherDesc,
      @NonNull RelativeLayout relItemTop, @NonNull IxtetoSlidingSwitch switchItemSwitcher,
      @NonNull IxtetoTextView tvItemSwitcherExpandTitle) {
    this.rootView = rootView;
    this.itemSettingCommonSwitcherDesc = itemSettingCommonSwitcherDesc;
    this.relItemTop = relItemTop;
    this.switchItemSwitcher = switchItemSwitcher;
    this.tvItemSwitcherExpandTitle = tvItemSwitcherExpandTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCommonSwitcherExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; the caller is responsible for adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCommonSwitcherExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams for that parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_setting_common_switcher_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCommonSwitcherExpandBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: description, rel_item_top, switch, title. For example, if
    // rel_item_top is missing, the switch and title lookups never run, and the error names
    // rel_item_top even if those views are missing too.
    missingId: {
      id = R.id.item_setting_common_switcher_desc;
      IxtetoTextView itemSettingCommonSwitcherDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingCommonSwitcherDesc == null) {
        break missingId;
      }

      id = R.id.rel_item_top;
      RelativeLayout relItemTop = ViewBindings.findChildViewById(rootView, id);
      if (relItemTop == null) {
        break missingId;
      }

      id = R.id.switch_item_switcher;
      IxtetoSlidingSwitch switchItemSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (switchItemSwitcher == null) {
        break missingId;
      }

      id = R.id.tv_item_switcher_expand_title;
      IxtetoTextView tvItemSwitcherExpandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSwitcherExpandTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemSettingCommonSwitcherExpandBinding((RelativeLayout) rootView,
          itemSettingCommonSwitcherDesc, relItemTop, switchItemSwitcher, tvItemSwitcherExpandTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every required child must be present; the first absent one is reported by resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
