/*
 * Wraps the item_camera_blank_margin layout: the RelativeLayout root, exposed again as
 * rlModeParameterItem, and one IxtetoTextView below it. bind is the only constructor caller and
 * either returns a complete binding or throws.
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
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemCameraBlankMarginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlModeParameterItem;

  @NonNull
  public final IxtetoTextView tvSecondPara;

  private ItemCameraBlankMarginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlModeParameterItem, @NonNull IxtetoTextView tvSecondPara) {
    this.rootView = rootView;
    this.rlModeParameterItem = rlModeParameterItem;
    this.tvSecondPara = tvSecondPara;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraBlankMarginBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: null parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraBlankMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that addView below can do it only on request. With
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.item_camera_blank_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraBlankMarginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rlModeParameterItem is the root itself rather than a looked-up child, so it cannot be
      // reported missing. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlModeParameterItem = (RelativeLayout) rootView;

      // tv_second_para is the sole lookup and thus the only id the error can name.
      id = R.id.tv_second_para;
      IxtetoTextView tvSecondPara = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondPara == null) {
        break missingId;
      }

      return new ItemCameraBlankMarginBinding((RelativeLayout) rootView, rlModeParameterItem,
          tvSecondPara);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
