/*
 * Wraps the item_camera_iv_tv layout in an object whose fields give typed access to its icon and
 * its IxtetoTextView. The inflate overloads and a direct call to bind all end in bind, which
 * checks the two id-based children in turn and throws, naming the first one that is absent.
 * rlModeParameterItem is not searched for; it is the RelativeLayout root itself.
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

public final class ItemCameraIvTvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSecondItem;

  @NonNull
  public final RelativeLayout rlModeParameterItem;

  @NonNull
  public final IxtetoTextView tvSecondPara;

  private ItemCameraIvTvBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSecondItem,
      @NonNull RelativeLayout rlModeParameterItem, @NonNull IxtetoTextView tvSecondPara) {
    this.rootView = rootView;
    this.ivSecondItem = ivSecondItem;
    this.rlModeParameterItem = rlModeParameterItem;
    this.tvSecondPara = tvSecondPara;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraIvTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraIvTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is left to addView so that
    // the returned view, and therefore bind's input, is the item root and not the parent.
    View root = inflater.inflate(R.layout.item_camera_iv_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraIvTvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so the exception after this block names the view whose lookup
    // returned null. If iv_second_item is missing, tv_second_para is never searched.
    missingId: {
      id = R.id.iv_second_item;
      ImageView ivSecondItem = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondItem == null) {
        break missingId;
      }

      // Reuses the root without a lookup, so only a root of the wrong class can fail here, with
      // ClassCastException.
      RelativeLayout rlModeParameterItem = (RelativeLayout) rootView;

      id = R.id.tv_second_para;
      IxtetoTextView tvSecondPara = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondPara == null) {
        break missingId;
      }

      return new ItemCameraIvTvBinding((RelativeLayout) rootView, ivSecondItem, rlModeParameterItem,
          tvSecondPara);
    }
    // Reached only through a break, when id holds the id of the missing view. It is converted to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
