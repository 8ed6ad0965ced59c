/*
 * Binds the intercept map layout, a ConstraintLayout root exposed both through getRoot and as
 * interceptAllContainerAdd, plus an InterceptContainer and four image views. bind casts the root
 * first, then checks each child by id and throws naming the first absent one.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.intercept.base.InterceptContainer;

public final class InterceptLayoutMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind assigns it by casting rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout interceptAllContainerAdd;

  @NonNull
  public final InterceptContainer interceptClContainerAdd;

  @NonNull
  public final ImageView interceptImgShrinkAdd;

  @NonNull
  public final ImageView interceptMask;

  @NonNull
  public final ImageView layoutShrink;

  @NonNull
  public final ImageView mapAttitude;

  /**
   * Private; bind is the only caller and passes the root twice, once for each root field.
   */
  private InterceptLayoutMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout interceptAllContainerAdd,
      @NonNull InterceptContainer interceptClContainerAdd,
      @NonNull ImageView interceptImgShrinkAdd, @NonNull ImageView interceptMask,
      @NonNull ImageView layoutShrink, @NonNull ImageView mapAttitude) {
    this.rootView = rootView;
    this.interceptAllContainerAdd = interceptAllContainerAdd;
    this.interceptClContainerAdd = interceptClContainerAdd;
    this.interceptImgShrinkAdd = interceptImgShrinkAdd;
    this.interceptMask = interceptMask;
    this.layoutShrink = layoutShrink;
    this.mapAttitude = mapAttitude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterceptLayoutMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterceptLayoutMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout parameters, but attached only through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.intercept_layout_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterceptLayoutMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, before any lookup and before id is assigned, so a root of the wrong
      // type throws ClassCastException and never reaches the missing-view message.
      ConstraintLayout interceptAllContainerAdd = (ConstraintLayout) rootView;

      // This is the first id checked, so when several children are absent, the message names
      // intercept_cl_container_add.
      id = R.id.intercept_cl_container_add;
      InterceptContainer interceptClContainerAdd = ViewBindings.findChildViewById(rootView, id);
      if (interceptClContainerAdd == null) {
        break missingId;
      }

      id = R.id.intercept_img_shrink_add;
      ImageView interceptImgShrinkAdd = ViewBindings.findChildViewById(rootView, id);
      if (interceptImgShrinkAdd == null) {
        break missingId;
      }

      id = R.id.intercept_mask;
      ImageView interceptMask = ViewBindings.findChildViewById(rootView, id);
      if (interceptMask == null) {
        break missingId;
      }

      id = R.id.layout_shrink;
      ImageView layoutShrink = ViewBindings.findChildViewById(rootView, id);
      if (layoutShrink == null) {
        break missingId;
      }

      // Last lookup; mapAttitude shares its id with the field of the same name in
      // InterceptLayoutCodecBinding.
      id = R.id.mapAttitude;
      ImageView mapAttitude = ViewBindings.findChildViewById(rootView, id);
      if (mapAttitude == null) {
        break missingId;
      }

      return new InterceptLayoutMapBinding((ConstraintLayout) rootView,
          interceptAllContainerAdd, interceptClContainerAdd, interceptImgShrinkAdd,
          interceptMask, layoutShrink, mapAttitude);
    }
    // id holds the failing lookup's id here; getResourceName renders it as package:type/entry for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
