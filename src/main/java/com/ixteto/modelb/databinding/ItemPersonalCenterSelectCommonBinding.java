/*
 * Holds the RelativeLayout root of item_personal_center_select_common together with its indicator
 * image and name text, both found once by bind. Both inflate overloads end in bind, so the two
 * child lookups and their failure handling live in one place.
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

public final class ItemPersonalCenterSelectCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSuccessIndicator;

  @NonNull
  public final IxtetoTextView tvName;

  private ItemPersonalCenterSelectCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSuccessIndicator, @NonNull IxtetoTextView tvName) {
    this.rootView = rootView;
    this.ivSuccessIndicator = ivSuccessIndicator;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalCenterSelectCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalCenterSelectCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_personal_center_select_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalCenterSelectCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the root's descendants and returns its result already typed. A
      // view with this id whose class is not an ImageView therefore fails with ClassCastException
      // at this assignment, not with the missing-view error.
      id = R.id.iv_success_indicator;
      ImageView ivSuccessIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessIndicator == null) {
        break missingId;
      }

      id = R.id.tv_name;
      IxtetoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPersonalCenterSelectCommonBinding((RelativeLayout) rootView,
          ivSuccessIndicator, tvName);
    }
    // Reached only through a break, after which id still holds the id that was not found.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
