/*
 * Binds the panoramic preview layout, exposing back, delete, preview and share images plus a
 * nested ConstraintLayout. Both inflate overloads funnel into bind. bind resolves the five
 * children by id and either returns a holder that keeps them with the root or throws, naming the
 * first id it could not find. The fields are final and are set once in the private constructor.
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

public final class ViewPanoramicPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final ImageView previewImg;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final ImageView shareImg;

  private ViewPanoramicPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImg, @NonNull ImageView deleteImg, @NonNull ImageView previewImg,
      @NonNull ConstraintLayout rightLayout, @NonNull ImageView shareImg) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.deleteImg = deleteImg;
    this.previewImg = previewImg;
    this.rightLayout = rightLayout;
    this.shareImg = shareImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPanoramicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPanoramicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets its layout params apply; the explicit addView then
    // attaches, and it fails with a NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.view_panoramic_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPanoramicPreviewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception.
    int id;
    // Each lookup overwrites id before searching. So if, say, delete_img is absent, back_img has
    // already been found, the search stops there and the message names delete_img.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.delete_img;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.preview_img;
      ImageView previewImg = ViewBindings.findChildViewById(rootView, id);
      if (previewImg == null) {
        break missingId;
      }

      id = R.id.right_layout;
      // The lookup searches the whole subtree below the root, so this nested layout, and anything
      // inside it, is found the same way.
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new ViewPanoramicPreviewBinding((ConstraintLayout) rootView, backImg, deleteImg,
          previewImg, rightLayout, shareImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
