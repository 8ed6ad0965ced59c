/*
 * Binds popupwindow_find_my_drone_image_full, a RelativeLayout root with two ImageViews. Both
 * inflate overloads end in bind, which returns a binding only when both views are found.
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

public final class PopupwindowFindMyDroneImageFullBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFindFull;

  @NonNull
  public final ImageView ivFindFullClose;

  private PopupwindowFindMyDroneImageFullBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFindFull, @NonNull ImageView ivFindFullClose) {
    this.rootView = rootView;
    this.ivFindFull = ivFindFull;
    this.ivFindFullClose = ivFindFullClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowFindMyDroneImageFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowFindMyDroneImageFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is done separately. A true flag with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.popupwindow_find_my_drone_image_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowFindMyDroneImageFullBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // iv_find_full is checked first, so if both image views are absent the message names
    // iv_find_full, in package:id/entry form from getResourceName.
    missingId: {
      id = R.id.iv_find_full;
      ImageView ivFindFull = ViewBindings.findChildViewById(rootView, id);
      if (ivFindFull == null) {
        break missingId;
      }

      id = R.id.iv_find_full_close;
      ImageView ivFindFullClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFindFullClose == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once both children were found.
      return new PopupwindowFindMyDroneImageFullBinding((RelativeLayout) rootView, ivFindFull,
          ivFindFullClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
