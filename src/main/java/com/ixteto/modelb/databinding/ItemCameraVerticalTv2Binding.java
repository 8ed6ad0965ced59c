/*
 * Binds the item_camera_vertical_tv2 layout: a LinearLayout, two IxtetoTextViews and a TextView
 * found by id under a RelativeLayout root that also fills rlSettingItem. The inflate overloads
 * create the tree and pass the root to bind. bind checks the four ids in a fixed order and throws
 * a NullPointerException naming the first one missing. Only after all four are found does the
 * private constructor run, so no public field is null.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemCameraVerticalTv2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSettingItem;

  /**
   * Not searched by id; bind stores the root here, so it is the same view getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlSettingItem;

  @NonNull
  public final IxtetoTextView tvFirstPara;

  @NonNull
  public final TextView tvItemSelected;

  @NonNull
  public final IxtetoTextView tvUiFirstPara;

  private ItemCameraVerticalTv2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSettingItem, @NonNull RelativeLayout rlSettingItem,
      @NonNull IxtetoTextView tvFirstPara, @NonNull TextView tvItemSelected,
      @NonNull IxtetoTextView tvUiFirstPara) {
    this.rootView = rootView;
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
  public static ItemCameraVerticalTv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraVerticalTv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the item view that bind expects. Attaching happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_camera_vertical_tv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraVerticalTv2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each search first writes its id into id, so the first null result breaks out with id naming
    // that view. For example, with ll_setting_item and tv_first_para found but tv_item_selected
    // missing, the message names tv_item_selected and tv_ui_first_para is never searched.
    missingId: {
      id = R.id.ll_setting_item;
      LinearLayout llSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (llSettingItem == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails at this cast with ClassCastException, not
      // through the missing-id path.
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
      // The result is cast to IxtetoTextView at assignment; a view with this id of another class
      // throws ClassCastException.
      IxtetoTextView tvUiFirstPara = ViewBindings.findChildViewById(rootView, id);
      if (tvUiFirstPara == null) {
        break missingId;
      }

      return new ItemCameraVerticalTv2Binding((RelativeLayout) rootView, llSettingItem,
          rlSettingItem, tvFirstPara, tvItemSelected, tvUiFirstPara);
    }
    // Converts the id left by the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
