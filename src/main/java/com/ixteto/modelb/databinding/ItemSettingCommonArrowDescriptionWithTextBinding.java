/*
 * Gives typed access to a settings row with an arrow image, a nested relative layout, a state text
 * and a title text. inflate creates the row from its layout resource and passes the root to bind.
 * bind checks the four children in order and returns a binding only when every one is present.
 * Otherwise it stops at the first absent id and throws with that resource's name, so callers never
 * receive a partly filled binding.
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
 * Holds a settings row with an arrow image, a nested layout and two app text views.
 */
public final class ItemSettingCommonArrowDescriptionWithTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemTextArrow;

  /**
   * Resolved by a child lookup, so it is a layout nested inside the row and a different view from
   * rootView, even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlItemSdcardDownload;

  @NonNull
  public final IxtetoTextView tvItemArrowTextState;

  @NonNull
  public final IxtetoTextView tvItemArrowTextTitle;

  private ItemSettingCommonArrowDescriptionWithTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemTextArrow, @NonNull RelativeLayout rlItemSdcardDownload,
      @NonNull IxtetoTextView tvItemArrowTextState, @NonNull IxtetoTextView tvItemArrowTextTitle) {
    this.rootView = rootView;
    this.ivItemTextArrow = ivItemTextArrow;
    this.rlItemSdcardDownload = rlItemSdcardDownload;
    this.tvItemArrowTextState = tvItemArrowTextState;
    this.tvItemArrowTextTitle = tvItemArrowTextTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCommonArrowDescriptionWithTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCommonArrowDescriptionWithTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout parameters;
    // attachToRoot stays false so the call returns the row root that bind expects.
    View root = inflater.inflate(R.layout.item_setting_common_arrow_description_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCommonArrowDescriptionWithTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any lookup skips the constructor call and lands on the error lines, with id
    // still set to the failing lookup. For example, if the arrow image and the nested layout are
    // found but tv_item_arrow_text_state is not, the title is never searched and the message names
    // the state id.
    missingId: {
      id = R.id.iv_item_text_arrow;
      ImageView ivItemTextArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTextArrow == null) {
        break missingId;
      }

      id = R.id.rl_item_sdcard_download;
      RelativeLayout rlItemSdcardDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlItemSdcardDownload == null) {
        break missingId;
      }

      id = R.id.tv_item_arrow_text_state;
      IxtetoTextView tvItemArrowTextState = ViewBindings.findChildViewById(rootView, id);
      if (tvItemArrowTextState == null) {
        break missingId;
      }

      id = R.id.tv_item_arrow_text_title;
      IxtetoTextView tvItemArrowTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemArrowTextTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be that type or a
      // ClassCastException is thrown here.
      return new ItemSettingCommonArrowDescriptionWithTextBinding((RelativeLayout) rootView,
          ivItemTextArrow, rlItemSdcardDownload, tvItemArrowTextState, tvItemArrowTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
