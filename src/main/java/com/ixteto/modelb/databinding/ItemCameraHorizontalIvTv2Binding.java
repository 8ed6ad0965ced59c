/*
 * Wraps the item_camera_horizontal_iv_tv2 layout, exposing an ImageView, two IxtetoTextViews and
 * the RelativeLayout root, which also serves as rlModeParameterItem. Both inflate overloads end in
 * bind. bind finds the three child views in order and either returns a complete binding or throws,
 * naming the first one not found.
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

public final class ItemCameraHorizontalIvTv2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSecondItem;

  @NonNull
  public final RelativeLayout rlModeParameterItem;

  @NonNull
  public final IxtetoTextView tvSecondPara;

  @NonNull
  public final IxtetoTextView tvUiSecondPara;

  private ItemCameraHorizontalIvTv2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSecondItem, @NonNull RelativeLayout rlModeParameterItem,
      @NonNull IxtetoTextView tvSecondPara, @NonNull IxtetoTextView tvUiSecondPara) {
    this.rootView = rootView;
    this.ivSecondItem = ivSecondItem;
    this.rlModeParameterItem = rlModeParameterItem;
    this.tvSecondPara = tvSecondPara;
    this.tvUiSecondPara = tvUiSecondPara;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraHorizontalIvTv2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraHorizontalIvTv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the addView below attaches on request and fails if
    // parent is null.
    View root = inflater.inflate(R.layout.item_camera_horizontal_iv_tv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraHorizontalIvTv2Binding bind(@NonNull View rootView) {
    int id;
    // Each miss jumps straight to the error path with id still set to the failed lookup. If
    // iv_second_item and tv_second_para exist but tv_ui_second_para does not, the message names
    // tv_ui_second_para.
    missingId: {
      id = R.id.iv_second_item;
      ImageView ivSecondItem = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondItem == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it never triggers the missing-view error. A root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlModeParameterItem = (RelativeLayout) rootView;

      id = R.id.tv_second_para;
      IxtetoTextView tvSecondPara = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondPara == null) {
        break missingId;
      }

      id = R.id.tv_ui_second_para;
      IxtetoTextView tvUiSecondPara = ViewBindings.findChildViewById(rootView, id);
      if (tvUiSecondPara == null) {
        break missingId;
      }

      return new ItemCameraHorizontalIvTv2Binding((RelativeLayout) rootView, ivSecondItem,
          rlModeParameterItem, tvSecondPara, tvUiSecondPara);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
