/*
 * Holds typed references to the views of the item_setting_livedeck_language layout: a
 * ConstraintLayout root, an image view and a name text view. Instances come from either inflate
 * overload or from bind on an existing tree, and bind throws a NullPointerException naming the
 * first absent id in lookup order. The root is exposed twice, through getRoot and through the
 * public rootItem field.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemSettingLivedeckLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelect;

  /**
   * Same object as rootView; it is taken from the root itself rather than looked up among its
   * children.
   */
  @NonNull
  public final ConstraintLayout rootItem;

  @NonNull
  public final IxtetoTextView tvName;

  private ItemSettingLivedeckLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSelect, @NonNull ConstraintLayout rootItem,
      @NonNull IxtetoTextView tvName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.rootItem = rootItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingLivedeckLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingLivedeckLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_livedeck_language, parent, false);
    // When attachToParent is true, parent must not be null, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingLivedeckLanguageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivSelect;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root is cast here instead;
      // a root of another type throws ClassCastException before tv_name is checked.
      ConstraintLayout rootItem = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      IxtetoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSettingLivedeckLanguageBinding((ConstraintLayout) rootView, ivSelect, rootItem,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
