/*
 * Connects the inflated fragment_panoramic layout to typed references for its sixteen required
 * child views, under a ConstraintLayout root. The inflate overloads build the view tree and hand
 * it to bind. bind looks up each child by ID in a fixed order and only then calls the private
 * constructor, so every instance holds all sixteen views and none is null. If any lookup fails,
 * bind throws instead of returning a partial binding, and the message names the first missing ID
 * in lookup order.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.CircleImageView;

public final class FragmentPanoramicBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, narrowed to ConstraintLayout; it is kept private
   * and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Declared as the project's CircleImageView, so the view under civ_album_playback must be that
   * class or a subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView civAlbumPlayback;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView exitTv;

  @NonNull
  public final TextView horizontalModeTv;

  @NonNull
  public final ImageView ivCameraOuter;

  /**
   * Held as a TextView, so whatever the layout declares under iv_camera_takephoto_controller must
   * be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView ivCameraTakephotoController;

  @NonNull
  public final LinearLayout mergePhotoLayout;

  @NonNull
  public final ProgressBar mergePhotoProgress;

  @NonNull
  public final RelativeLayout relCameraController;

  @NonNull
  public final RelativeLayout relCameraTakephotoController;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView topTipTv;

  @NonNull
  public final TextView verticalModeTv;

  @NonNull
  public final TextView wideAngleModeTv;

  @NonNull
  public final TextView wideSphericalModeTv;

  /**
   * Private so that bind is the only way to build an instance, which means each field has already
   * been checked non-null before it is stored.
   */
  private FragmentPanoramicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull CircleImageView civAlbumPlayback,
      @NonNull ImageView close, @NonNull TextView exitTv, @NonNull TextView horizontalModeTv,
      @NonNull ImageView ivCameraOuter, @NonNull TextView ivCameraTakephotoController,
      @NonNull LinearLayout mergePhotoLayout, @NonNull ProgressBar mergePhotoProgress,
      @NonNull RelativeLayout relCameraController,
      @NonNull RelativeLayout relCameraTakephotoController, @NonNull LinearLayout rightLayout,
      @NonNull TextView topTipTv, @NonNull TextView verticalModeTv,
      @NonNull TextView wideAngleModeTv, @NonNull TextView wideSphericalModeTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.civAlbumPlayback = civAlbumPlayback;
    this.close = close;
    this.exitTv = exitTv;
    this.horizontalModeTv = horizontalModeTv;
    this.ivCameraOuter = ivCameraOuter;
    this.ivCameraTakephotoController = ivCameraTakephotoController;
    this.mergePhotoLayout = mergePhotoLayout;
    this.mergePhotoProgress = mergePhotoProgress;
    this.relCameraController = relCameraController;
    this.relCameraTakephotoController = relCameraTakephotoController;
    this.rightLayout = rightLayout;
    this.topTipTv = topTipTv;
    this.verticalModeTv = verticalModeTv;
    this.wideAngleModeTv = wideAngleModeTv;
    this.wideSphericalModeTv = wideSphericalModeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container; use the
   * three-argument overload when the parent is known.
   */
  @NonNull
  public static FragmentPanoramicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPanoramicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams that fit the parent's type
    // without adding the view; adding it is done by hand below when asked.
    View root = inflater.inflate(R.layout.fragment_panoramic, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentPanoramicBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found, which the error message below uses.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw after it; the return
    // inside is reached only when all sixteen lookups succeed.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById searches the views under rootView, and the generic result is cast to the
      // declared type on assignment, so a view of the wrong class raises ClassCastException here
      // rather than giving a null.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.civ_album_playback;
      CircleImageView civAlbumPlayback = ViewBindings.findChildViewById(rootView, id);
      if (civAlbumPlayback == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.exit_tv;
      TextView exitTv = ViewBindings.findChildViewById(rootView, id);
      if (exitTv == null) {
        break missingId;
      }

      id = R.id.horizontal_mode_tv;
      TextView horizontalModeTv = ViewBindings.findChildViewById(rootView, id);
      if (horizontalModeTv == null) {
        break missingId;
      }

      id = R.id.iv_camera_outer;
      ImageView ivCameraOuter = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraOuter == null) {
        break missingId;
      }

      id = R.id.iv_camera_takephoto_controller;
      TextView ivCameraTakephotoController = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraTakephotoController == null) {
        break missingId;
      }

      id = R.id.merge_photo_layout;
      LinearLayout mergePhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mergePhotoLayout == null) {
        break missingId;
      }

      id = R.id.merge_photo_progress;
      ProgressBar mergePhotoProgress = ViewBindings.findChildViewById(rootView, id);
      if (mergePhotoProgress == null) {
        break missingId;
      }

      id = R.id.rel_camera_controller;
      RelativeLayout relCameraController = ViewBindings.findChildViewById(rootView, id);
      if (relCameraController == null) {
        break missingId;
      }

      id = R.id.rel_camera_takephoto_controller;
      RelativeLayout relCameraTakephotoController = ViewBindings.findChildViewById(rootView, id);
      if (relCameraTakephotoController == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.top_tip_tv;
      TextView topTipTv = ViewBindings.findChildViewById(rootView, id);
      if (topTipTv == null) {
        break missingId;
      }

      id = R.id.vertical_mode_tv;
      TextView verticalModeTv = ViewBindings.findChildViewById(rootView, id);
      if (verticalModeTv == null) {
        break missingId;
      }

      id = R.id.wide_angle_mode_tv;
      TextView wideAngleModeTv = ViewBindings.findChildViewById(rootView, id);
      if (wideAngleModeTv == null) {
        break missingId;
      }

      id = R.id.wide_spherical_mode_tv;
      TextView wideSphericalModeTv = ViewBindings.findChildViewById(rootView, id);
      if (wideSphericalModeTv == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all children are present.
      return new FragmentPanoramicBinding((ConstraintLayout) rootView, bottomLayout,
          civAlbumPlayback, close, exitTv, horizontalModeTv, ivCameraOuter,
          ivCameraTakephotoController, mergePhotoLayout, mergePhotoProgress, relCameraController,
          relCameraTakephotoController, rightLayout, topTipTv, verticalModeTv, wideAngleModeTv,
          wideSphericalModeTv);
    }
    // getResourceName gives the full name in package:type/entry form. For example, if the layout
    // lacks close, bottom_layout and civ_album_playback are found first, id still equals
    // R.id.close at the break, and the message ends with the resource name of close.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, rather than
    // as a null return, so callers never get a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
