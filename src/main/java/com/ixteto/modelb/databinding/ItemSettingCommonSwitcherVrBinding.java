/*
 * Binds item_setting_common_switcher_vr. inflate builds the layout, and bind resolves an
 * IxtetoSlidingSwitch at tv_item_switcher_state and an IxtetoTextView at tv_item_switcher_title.
 * It then wraps both with the RelativeLayout root in final fields. The ids are resolved against
 * this layout's own tree, so the same id names in other layouts do not interfere.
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

public final class ItemSettingCommonSwitcherVrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a switch widget despite the tv prefix on its name and id.
   */
  @NonNull
  public final IxtetoSlidingSwitch tvItemSwitcherState;

  @NonNull
  public final IxtetoTextView tvItemSwitcherTitle;

  private ItemSettingCommonSwitcherVrBinding(@NonNull RelativeLayout rootView,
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
  public static ItemSettingCommonSwitcherVrBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCommonSwitcherVrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives LayoutParams for that parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_setting_common_switcher_vr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCommonSwitcherVrBinding bind(@NonNull View rootView) {
    int id;
    // If the switch is absent, the title lookup is skipped and the error names
    // tv_item_switcher_state. If only the title is absent, it names tv_item_switcher_title.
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

      // The cast requires a RelativeLayout root, matching getRoot's return type.
      return new ItemSettingCommonSwitcherVrBinding((RelativeLayout) rootView, tvItemSwitcherState,
          tvItemSwitcherTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, resolved through the root
    // view's Resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
