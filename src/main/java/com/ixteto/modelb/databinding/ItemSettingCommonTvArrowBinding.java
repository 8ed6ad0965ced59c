/*
 * Holds typed references to the views of layout item_setting_common_tv_arrow: the root
 * RelativeLayout, the TextView tv and the IxtetoTextView tv_item_arrow_title. Both inflate methods
 * build the view tree and pass its root to bind. bind is the only caller of the private
 * constructor, so every instance has all three views non-null.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemSettingCommonTvArrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final IxtetoTextView tvItemArrowTitle;

  private ItemSettingCommonTvArrowBinding(@NonNull RelativeLayout rootView, @NonNull TextView tv,
      @NonNull IxtetoTextView tvItemArrowTitle) {
    this.rootView = rootView;
    this.tv = tv;
    this.tvItemArrowTitle = tvItemArrowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCommonTvArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCommonTvArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams, and the root is added
    // below. parent must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_setting_common_tv_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCommonTvArrowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed lookup breaks to the throw after this block, so the first missing id in check order
    // is reported. With both views absent, the message names tv.
    missingId: {
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_item_arrow_title;
      IxtetoTextView tvItemArrowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemArrowTitle == null) {
        break missingId;
      }

      return new ItemSettingCommonTvArrowBinding((RelativeLayout) rootView, tv, tvItemArrowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
