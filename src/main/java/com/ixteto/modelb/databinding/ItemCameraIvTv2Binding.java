/*
 * Gives typed access to the views of the item_camera_iv_tv2 layout, so callers need no repeated id
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind finds
 * each required child by id, throws if one is absent, and only then calls the private constructor.
 * A view that is already inflated can also be wrapped by calling bind directly. The RelativeLayout
 * root also serves as rlSettingItem, so that field and getRoot return one object.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemCameraIvTv2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFirstItem;

  @NonNull
  public final LinearLayout llSettingItem;

  @NonNull
  public final RelativeLayout rlSettingItem;

  @NonNull
  public final IxtetoTextView tvFirstPara;

  @NonNull
  public final TextView tvItemSelected;

  @NonNull
  public final IxtetoTextView tvUiFirstPara;

  private ItemCameraIvTv2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFirstItem,
      @NonNull LinearLayout llSettingItem, @NonNull RelativeLayout rlSettingItem,
      @NonNull IxtetoTextView tvFirstPara, @NonNull TextView tvItemSelected,
      @NonNull IxtetoTextView tvUiFirstPara) {
    this.rootView = rootView;
    this.ivFirstItem = ivFirstItem;
    this.llSettingItem = llSettingItem;
    this.rlSettingItem = rlSettingItem;
    this.tvFirstPara = tvFirstPara;
    this.tvItemSelected = tvItemSelected;
    this.tvUiFirstPara = tvUiFirstPara;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraIvTv2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to be resolved against
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraIvTv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the item's own root rather than the
    // parent, and bind receives that root. Attaching is done by addView below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_camera_iv_tv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraIvTv2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first writes its id into id, so when a null result breaks out of this block, id
    // names exactly the view that was missing. Checks run in the order written and stop at the
    // first miss. For example, if iv_first_item is found but ll_setting_item is not, id holds
    // R.id.ll_setting_item at the break, and later views are never searched.
    missingId: {
      id = R.id.iv_first_item;
      // The generic result is cast to ImageView at this assignment, so a view with this id but of
      // another class throws ClassCastException instead of breaking out.
      ImageView ivFirstItem = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstItem == null) {
        break missingId;
      }

      id = R.id.ll_setting_item;
      LinearLayout llSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (llSettingItem == null) {
        break missingId;
      }

      // Casts the root itself, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than a missing-id message.
      RelativeLayout rlSettingItem = (RelativeLayout) rootView;

      id = R.id.tv_first_para;
      IxtetoTextView tvFirstPara = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstPara == null) {
        break missingId;
      }

      id = R.id.tv_item_selected;
      TextView tvItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelected == null) {
        break missingId;
      }

      id = R.id.tv_ui_first_para;
      IxtetoTextView tvUiFirstPara = ViewBindings.findChildViewById(rootView, id);
      if (tvUiFirstPara == null) {
        break missingId;
      }

      return new ItemCameraIvTv2Binding((RelativeLayout) rootView, ivFirstItem, llSettingItem,
          rlSettingItem, tvFirstPara, tvItemSelected, tvUiFirstPara);
    }
    // getResourceName turns the int id into its full resource name, ending in id/ll_setting_item
    // in the example above, to make the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
