/*
 * Wraps the item_camera_horizontal_tv2_iv layout: an ImageView, two IxtetoTextViews and the
 * RelativeLayout root, also exposed as rlModeParameterItem. Both inflate overloads pass their root
 * to bind. bind looks up the children in a fixed order and returns a full binding, or throws for
 * the first one missing.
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

public final class ItemCameraHorizontalTv2IvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSecondNext;

  @NonNull
  public final RelativeLayout rlModeParameterItem;

  @NonNull
  public final IxtetoTextView tvSecondPara;

  @NonNull
  public final IxtetoTextView tvUiSecondPara;

  private ItemCameraHorizontalTv2IvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSecondNext, @NonNull RelativeLayout rlModeParameterItem,
      @NonNull IxtetoTextView tvSecondPara, @NonNull IxtetoTextView tvUiSecondPara) {
    this.rootView = rootView;
    this.ivSecondNext = ivSecondNext;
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
  public static ItemCameraHorizontalTv2IvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraHorizontalTv2IvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so it happens only on request; a true attachToParent with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.item_camera_horizontal_tv2_iv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraHorizontalTv2IvBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv_second_next, tv_second_para, tv_ui_second_para. id holds whichever
    // failed, so if only tv_second_para is missing the error names it.
    missingId: {
      id = R.id.iv_second_next;
      ImageView ivSecondNext = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondNext == null) {
        break missingId;
      }

      // The root doubles as this field with no lookup. A root of another type throws
      // ClassCastException here, after the ImageView was already found.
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

      return new ItemCameraHorizontalTv2IvBinding((RelativeLayout) rootView, ivSecondNext,
          rlModeParameterItem, tvSecondPara, tvUiSecondPara);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
