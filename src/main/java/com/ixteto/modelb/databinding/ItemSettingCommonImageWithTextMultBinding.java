/*
 * Wraps a settings row with one image, three numbered text views and a tips text. inflate builds
 * the row from its layout and hands the root to bind. bind checks the five children in declaration
 * order. It returns a binding only when all five are found; otherwise it throws naming the first
 * absent id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ItemSettingCommonImageWithTextMultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItem;

  /**
   * These three numbered fields and ivTips are plain TextViews despite their iv prefix; bind
   * assigns each lookup to a TextView, so a view of another class under one of these ids fails
   * there with a ClassCastException.
   */
  @NonNull
  public final TextView ivText1;

  @NonNull
  public final TextView ivText2;

  @NonNull
  public final TextView ivText3;

  @NonNull
  public final TextView ivTips;

  private ItemSettingCommonImageWithTextMultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItem, @NonNull TextView ivText1, @NonNull TextView ivText2,
      @NonNull TextView ivText3, @NonNull TextView ivTips) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.ivText1 = ivText1;
    this.ivText2 = ivText2;
    this.ivText3 = ivText3;
    this.ivTips = ivTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCommonImageWithTextMultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the row is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCommonImageWithTextMultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row root; bind searches that root, not
    // the parent.
    View root = inflater.inflate(R.layout.item_setting_common_image_with_text_mult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCommonImageWithTextMultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each lookup sets id before it searches, and a null result breaks out at once. For example,
    // if ivItem, ivText1 and ivText2 are found but iv_text3 is not, id is R.id.iv_text3, ivTips is
    // never checked, and the message names iv_text3.
    missingId: {
      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.iv_text1;
      TextView ivText1 = ViewBindings.findChildViewById(rootView, id);
      if (ivText1 == null) {
        break missingId;
      }

      id = R.id.iv_text2;
      TextView ivText2 = ViewBindings.findChildViewById(rootView, id);
      if (ivText2 == null) {
        break missingId;
      }

      id = R.id.iv_text3;
      TextView ivText3 = ViewBindings.findChildViewById(rootView, id);
      if (ivText3 == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      TextView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be that type or a
      // ClassCastException is thrown here.
      return new ItemSettingCommonImageWithTextMultBinding((RelativeLayout) rootView, ivItem, ivText1,
          ivText2, ivText3, ivTips);
    }
    // getResourceName gives the readable package:type/entry form of whichever of the five ids
    // failed, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
