/*
 * Gives typed access to the item_personal_center_user_info_common layout: a RelativeLayout root
 * with an indicator image, a left title and right-hand content text. inflate creates the view tree
 * and hands it to bind. bind checks the three ids in declaration order and constructs the holder
 * only after all succeed; otherwise it throws.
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

public final class ItemPersonalCenterUserInfoCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMoreInfoIndicator;

  @NonNull
  public final IxtetoTextView tvLeftTitle;

  @NonNull
  public final IxtetoTextView tvRightContent;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemPersonalCenterUserInfoCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMoreInfoIndicator, @NonNull IxtetoTextView tvLeftTitle,
      @NonNull IxtetoTextView tvRightContent) {
    this.rootView = rootView;
    this.ivMoreInfoIndicator = ivMoreInfoIndicator;
    this.tvLeftTitle = tvLeftTitle;
    this.tvRightContent = tvRightContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ItemPersonalCenterUserInfoCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalCenterUserInfoCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_personal_center_user_info_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalCenterUserInfoCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_more_info_indicator is absent, the later ids are never searched and the error
      // reports this one.
      id = R.id.iv_more_info_indicator;
      ImageView ivMoreInfoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreInfoIndicator == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      IxtetoTextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_content;
      IxtetoTextView tvRightContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRightContent == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // inflated root is some other layout class.
      return new ItemPersonalCenterUserInfoCommonBinding((RelativeLayout) rootView,
          ivMoreInfoIndicator, tvLeftTitle, tvRightContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
