/*
 * Binds the item_camera_iv_tv_iv layout: an icon, a second ImageView and an IxtetoTextView, all
 * found by id under a RelativeLayout root that also fills rlModeParameterItem. The inflate
 * overloads create the tree and then call bind. bind checks iv_second_item, then iv_second_next,
 * then tv_second_para, and throws a NullPointerException naming the first one not found.
 * Construction happens only after every check passes, so each public field is non-null.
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

public final class ItemCameraIvTvIvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSecondItem;

  @NonNull
  public final ImageView ivSecondNext;

  @NonNull
  public final RelativeLayout rlModeParameterItem;

  @NonNull
  public final IxtetoTextView tvSecondPara;

  private ItemCameraIvTvIvBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSecondItem,
      @NonNull ImageView ivSecondNext, @NonNull RelativeLayout rlModeParameterItem,
      @NonNull IxtetoTextView tvSecondPara) {
    this.rootView = rootView;
    this.ivSecondItem = ivSecondItem;
    this.ivSecondNext = ivSecondNext;
    // Same object as rootView, since bind passes the cast root for both parameters.
    this.rlModeParameterItem = rlModeParameterItem;
    this.tvSecondPara = tvSecondPara;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraIvTvIvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraIvTvIvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the item's own view. A true attachToParent
    // then calls addView on parent, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_camera_iv_tv_iv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraIvTvIvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup skip straight to the exception code with id still holding
    // that lookup's id. For example, with iv_second_item present and iv_second_next absent, the
    // message names iv_second_next.
    missingId: {
      id = R.id.iv_second_item;
      ImageView ivSecondItem = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondItem == null) {
        break missingId;
      }

      id = R.id.iv_second_next;
      // A view with this id that is not an ImageView throws ClassCastException at this assignment
      // rather than being reported as missing.
      ImageView ivSecondNext = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondNext == null) {
        break missingId;
      }

      RelativeLayout rlModeParameterItem = (RelativeLayout) rootView;

      id = R.id.tv_second_para;
      IxtetoTextView tvSecondPara = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondPara == null) {
        break missingId;
      }

      return new ItemCameraIvTvIvBinding((RelativeLayout) rootView, ivSecondItem, ivSecondNext,
          rlModeParameterItem, tvSecondPara);
    }
    // Runs only after a break; getResourceName turns the numeric id into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
