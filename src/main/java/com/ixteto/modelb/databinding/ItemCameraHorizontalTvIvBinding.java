/*
 * inflate builds the view tree and hands the root to bind, which finds iv_second_next and then
 * tv_second_para and stores them with the root in final fields. Callers holding an already
 * inflated view may call bind directly.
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
 * Binding for R.layout.item_camera_horizontal_tv_iv: an ImageView and one IxtetoTextView inside a
 * RelativeLayout root, also exposed as rlModeParameterItem.
 */
public final class ItemCameraHorizontalTvIvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSecondNext;

  @NonNull
  public final RelativeLayout rlModeParameterItem;

  @NonNull
  public final IxtetoTextView tvSecondPara;

  private ItemCameraHorizontalTvIvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSecondNext, @NonNull RelativeLayout rlModeParameterItem,
      @NonNull IxtetoTextView tvSecondPara) {
    this.rootView = rootView;
    this.ivSecondNext = ivSecondNext;
    this.rlModeParameterItem = rlModeParameterItem;
    this.tvSecondPara = tvSecondPara;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraHorizontalTvIvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraHorizontalTvIvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params while attachment is deferred to addView. addView is used
    // only when attachToParent is true and fails on a null parent.
    View root = inflater.inflate(R.layout.item_camera_horizontal_tv_iv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraHorizontalTvIvBinding bind(@NonNull View rootView) {
    int id;
    // A miss on either lookup exits the block with id set to that lookup, so when both are absent
    // the error names iv_second_next.
    missingId: {
      id = R.id.iv_second_next;
      ImageView ivSecondNext = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondNext == null) {
        break missingId;
      }

      // The root is reused as this field, so it cannot be missing. A root that is not a
      // RelativeLayout throws ClassCastException at this cast.
      RelativeLayout rlModeParameterItem = (RelativeLayout) rootView;

      id = R.id.tv_second_para;
      IxtetoTextView tvSecondPara = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondPara == null) {
        break missingId;
      }

      return new ItemCameraHorizontalTvIvBinding((RelativeLayout) rootView, ivSecondNext,
          rlModeParameterItem, tvSecondPara);
    }
    // The message carries the package:type/entry name that getResourceName returns for the failed
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
