/*
 * Binds the item_personal_center_user_info_main layout: a RelativeLayout root holding two nested
 * RelativeLayout containers, a circular photo, a country image and a name text. Both inflate
 * overloads finish in bind, which walks the five ids in a fixed order and builds the holder only
 * when all are present. A single absent id aborts the whole bind with an exception naming it. The
 * nested containers are fields of their own, so callers can reach a container and the views inside
 * it separately.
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
import com.ixteto.modelb.widget.CircleImageView;

public final class ItemPersonalCenterUserInfoMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUserInfoCountry;

  /**
   * bind assigns the lookup result straight to CircleImageView, so the view under
   * iv_user_info_photo must be one, or the assignment throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivUserInfoPhoto;

  @NonNull
  public final RelativeLayout rlUserInfoContainer;

  @NonNull
  public final RelativeLayout rlUserInfoPhotoContainer;

  @NonNull
  public final IxtetoTextView tvUserInfoName;

  private ItemPersonalCenterUserInfoMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivUserInfoCountry, @NonNull CircleImageView ivUserInfoPhoto,
      @NonNull RelativeLayout rlUserInfoContainer, @NonNull RelativeLayout rlUserInfoPhotoContainer,
      @NonNull IxtetoTextView tvUserInfoName) {
    this.rootView = rootView;
    this.ivUserInfoCountry = ivUserInfoCountry;
    this.ivUserInfoPhoto = ivUserInfoPhoto;
    this.rlUserInfoContainer = rlUserInfoContainer;
    this.rlUserInfoPhotoContainer = rlUserInfoPhotoContainer;
    this.tvUserInfoName = tvUserInfoName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalCenterUserInfoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalCenterUserInfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_personal_center_user_info_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalCenterUserInfoMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_user_info_country;
      ImageView ivUserInfoCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfoCountry == null) {
        break missingId;
      }

      id = R.id.iv_user_info_photo;
      CircleImageView ivUserInfoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfoPhoto == null) {
        break missingId;
      }

      // findChildViewById searches below the root at any depth, so these containers are found
      // wherever they sit. The photo and name may sit inside them, and the earlier lookups still
      // find them.
      id = R.id.rl_user_info_container;
      RelativeLayout rlUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.rl_user_info_photo_container;
      RelativeLayout rlUserInfoPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfoPhotoContainer == null) {
        break missingId;
      }

      id = R.id.tv_user_info_name;
      IxtetoTextView tvUserInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoName == null) {
        break missingId;
      }

      // Argument order must match the private constructor. The two RelativeLayout parameters are
      // positional, so swapping rlUserInfoContainer and rlUserInfoPhotoContainer would compile yet
      // put each view in the other's field.
      return new ItemPersonalCenterUserInfoMainBinding((RelativeLayout) rootView, ivUserInfoCountry,
          ivUserInfoPhoto, rlUserInfoContainer, rlUserInfoPhotoContainer, tvUserInfoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
