/*
 * Wraps layout_bottom_tips, a ConstraintLayout root holding one IxtetoTextView and one ImageView.
 * bind resolves the text view and then the image view, and builds the holder only when both exist.
 * Otherwise it throws with the name of the first absent one.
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
import com.ixteto.modelb.widget.IxtetoTextView;

public final class LayoutBottomTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the app's IxtetoTextView, so a plain TextView under id_tv_tips fails the cast in
   * bind instead of binding.
   */
  @NonNull
  public final IxtetoTextView idTvTips;

  @NonNull
  public final ImageView imgIcon;

  private LayoutBottomTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView idTvTips, @NonNull ImageView imgIcon) {
    this.rootView = rootView;
    this.idTvTips = idTvTips;
    this.imgIcon = imgIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only when attachToParent is true, and that call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If id_tv_tips is absent, the image lookup never runs. The message then names only
    // id_tv_tips, even when both views are absent.
    missingId: {
      id = R.id.id_tv_tips;
      IxtetoTextView idTvTips = ViewBindings.findChildViewById(rootView, id);
      if (idTvTips == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new LayoutBottomTipsBinding((ConstraintLayout) rootView, idTvTips, imgIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
