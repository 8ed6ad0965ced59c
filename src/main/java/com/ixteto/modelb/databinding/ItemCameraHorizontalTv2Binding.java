/*
 * Inflation and binding meet in bind: inflate builds the view tree and passes its root, and bind
 * looks up the two text views in order and keeps them with the root in final fields. No binding is
 * returned unless both are found.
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

/**
 * Binding for R.layout.item_camera_horizontal_tv2. Two IxtetoTextViews sit under a RelativeLayout
 * root, which is also exposed as rlModeParameterItem.
 */
public final class ItemCameraHorizontalTv2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlModeParameterItem;

  @NonNull
  public final IxtetoTextView tvSecondPara;

  @NonNull
  public final IxtetoTextView tvUiSecondPara;

  private ItemCameraHorizontalTv2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlModeParameterItem, @NonNull IxtetoTextView tvSecondPara,
      @NonNull IxtetoTextView tvUiSecondPara) {
    this.rootView = rootView;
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
  public static ItemCameraHorizontalTv2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraHorizontalTv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent supplies layout params, and addView attaches only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_camera_horizontal_tv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraHorizontalTv2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even if every child exists.
      RelativeLayout rlModeParameterItem = (RelativeLayout) rootView;

      // id is updated before each lookup, so after a break it holds the failed one. With both text
      // views missing, tv_second_para is reported.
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

      return new ItemCameraHorizontalTv2Binding((RelativeLayout) rootView, rlModeParameterItem,
          tvSecondPara, tvUiSecondPara);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
