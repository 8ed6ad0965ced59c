/*
 * Binds fragment_album_preview, whose RelativeLayout root holds a pinch-zoomable large thumbnail,
 * three ImageViews (album-local, list sign, video play) and an encoding-type label. The inflate
 * overloads create the tree and defer to bind. bind looks up the five children in a fixed order
 * and throws a NullPointerException naming the first absent id. Otherwise it returns an immutable
 * binding whose fields are all non-null.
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
import com.handmark.pulltorefresh.library.widgets.PinchImageView;

public final class FragmentAlbumPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAlbumLocal;

  @NonNull
  public final ImageView ivListSign;

  /**
   * The large thumbnail must be a PinchImageView from the pulltorefresh library widgets package,
   * not a plain ImageView like the other three images.
   */
  @NonNull
  public final PinchImageView ivPreviewLargeThumbnail;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final IxtetoTextView tvListTopEncodingType;

  private FragmentAlbumPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAlbumLocal, @NonNull ImageView ivListSign,
      @NonNull PinchImageView ivPreviewLargeThumbnail, @NonNull ImageView ivVideoPlay,
      @NonNull IxtetoTextView tvListTopEncodingType) {
    this.rootView = rootView;
    this.ivAlbumLocal = ivAlbumLocal;
    this.ivListSign = ivListSign;
    this.ivPreviewLargeThumbnail = ivPreviewLargeThumbnail;
    this.ivVideoPlay = ivVideoPlay;
    this.tvListTopEncodingType = tvListTopEncodingType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller decides where the root goes
    // and provides its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. A non-null parent only influences
    // layout params, and attaching happens in the addView below, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_album_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumPreviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The five lookups run top to bottom. For example, with iv_album_local and iv_list_sign found
    // but iv_preview_large_thumbnail absent, id is left at R.id.iv_preview_large_thumbnail when
    // the block is exited.
    missingId: {
      id = R.id.iv_album_local;
      ImageView ivAlbumLocal = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumLocal == null) {
        break missingId;
      }

      id = R.id.iv_list_sign;
      ImageView ivListSign = ViewBindings.findChildViewById(rootView, id);
      if (ivListSign == null) {
        break missingId;
      }

      id = R.id.iv_preview_large_thumbnail;
      PinchImageView ivPreviewLargeThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewLargeThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.tv_list_top_encoding_type;
      IxtetoTextView tvListTopEncodingType = ViewBindings.findChildViewById(rootView, id);
      if (tvListTopEncodingType == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout. Otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new FragmentAlbumPreviewBinding((RelativeLayout) rootView, ivAlbumLocal, ivListSign,
          ivPreviewLargeThumbnail, ivVideoPlay, tvListTopEncodingType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
