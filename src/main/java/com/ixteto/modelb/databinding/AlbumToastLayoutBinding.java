/*
 * Wraps the album_toast_layout layout, whose root is a RelativeLayout rather than a
 * ConstraintLayout, exposing one ImageView and one IxtetoTextView. bind checks that both exist
 * before building the holder.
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

public final class AlbumToastLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivToastTip;

  @NonNull
  public final IxtetoTextView tvAlbumToast;

  private AlbumToastLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivToastTip,
      @NonNull IxtetoTextView tvAlbumToast) {
    this.rootView = rootView;
    this.ivToastTip = ivToastTip;
    this.tvAlbumToast = tvAlbumToast;
  }

  /**
   * Returns the RelativeLayout type, narrowing ViewBinding's View return, so callers can use it
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and is attached to separately, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.album_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumToastLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_toast_tip;
      ImageView ivToastTip = ViewBindings.findChildViewById(rootView, id);
      if (ivToastTip == null) {
        break missingId;
      }

      id = R.id.tv_album_toast;
      // Reached only if ivToastTip was found. The IxtetoTextView type makes a plain TextView under
      // this id fail with ClassCastException.
      IxtetoTextView tvAlbumToast = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumToast == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a different root type throws ClassCastException after
      // both lookups succeed.
      return new AlbumToastLayoutBinding((RelativeLayout) rootView, ivToastTip, tvAlbumToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
