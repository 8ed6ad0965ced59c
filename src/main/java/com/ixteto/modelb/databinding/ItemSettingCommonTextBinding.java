/*
 * Binds item_setting_common_text: a RelativeLayout root with two IxtetoTextViews, for state and
 * title, and an ImageView. inflate parses the layout and calls bind. bind looks the three children
 * up by id and returns a holder only if all exist; otherwise it throws naming the first absent
 * one.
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

public final class ItemSettingCommonTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView itemTextState;

  @NonNull
  public final IxtetoTextView itemTextTitle;

  /**
   * A plain ImageView resolved from iv_item_text; it is the last of the three lookups in bind.
   */
  @NonNull
  public final ImageView ivItemText;

  private ItemSettingCommonTextBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoTextView itemTextState, @NonNull IxtetoTextView itemTextTitle,
      @NonNull ImageView ivItemText) {
    this.rootView = rootView;
    this.itemTextState = itemTextState;
    this.itemTextTitle = itemTextTitle;
    this.ivItemText = ivItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCommonTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCommonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the LayoutParams only. The attach below requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_setting_common_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCommonTextBinding bind(@NonNull View rootView) {
    int id;
    // For example, if item_text_title is missing, item_text_state has already been found,
    // iv_item_text is never looked up, and the message names item_text_title.
    missingId: {
      id = R.id.item_text_state;
      IxtetoTextView itemTextState = ViewBindings.findChildViewById(rootView, id);
      if (itemTextState == null) {
        break missingId;
      }

      id = R.id.item_text_title;
      IxtetoTextView itemTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTitle == null) {
        break missingId;
      }

      id = R.id.iv_item_text;
      ImageView ivItemText = ViewBindings.findChildViewById(rootView, id);
      if (ivItemText == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; another root type throws ClassCastException.
      return new ItemSettingCommonTextBinding((RelativeLayout) rootView, itemTextState,
          itemTextTitle, ivItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by resource name rather than returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
