/*
 * Binds the activity_open_gl_es layout, whose root is a RelativeLayout, to seventeen typed
 * children: image buttons, frames, relative layouts, text views, a ProgressBar and one
 * MyGLPanorama. inflate loads the layout without attaching it, adds it to the parent only when
 * asked, and passes the root to bind. bind checks every id in declaration order and builds the
 * binding through the private constructor only after all seventeen are found. The first missing id
 * aborts the lookup with a NullPointerException naming that id. Unlike the other bindings in this
 * package, getRoot here returns a RelativeLayout.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.album.widget.MyGLPanorama;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ActivityOpenGlEsBinding implements ViewBinding {
  /**
   * The root's type is RelativeLayout, so getRoot and the cast in bind both depend on the layout's
   * top view being a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flPreviewTop;

  @NonNull
  public final ImageView ivListDelete;

  @NonNull
  public final ImageView ivListDownload;

  @NonNull
  public final ImageView ivListShare;

  @NonNull
  public final ImageView ivPreviewDelete;

  @NonNull
  public final ImageView ivPreviewDownload;

  @NonNull
  public final ImageView ivPreviewShare;

  @NonNull
  public final MyGLPanorama mGLPanorama;

  @NonNull
  public final ProgressBar pbPreviewProcessing;

  /**
   * Despite its name, this field is a FrameLayout; the assignment in bind casts to FrameLayout, so
   * the view with id rel_preview_bottom must be one.
   */
  @NonNull
  public final FrameLayout relPreviewBottom;

  @NonNull
  public final RelativeLayout relPreviewDownload;

  @NonNull
  public final RelativeLayout relPreviewTitle;

  @NonNull
  public final IxtetoTextView tvEnterAlbumList;

  @NonNull
  public final IxtetoTextView tvPhotoName;

  @NonNull
  public final IxtetoTextView tvPreviewBack;

  @NonNull
  public final IxtetoTextView tvPreviewDownloadCancel;

  @NonNull
  public final IxtetoTextView tvPreviewSpeed;

  /**
   * Private and reached only from bind, which has already checked all seventeen arguments for
   * null; the fields are final and never reassigned.
   */
  private ActivityOpenGlEsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flPreviewTop, @NonNull ImageView ivListDelete,
      @NonNull ImageView ivListDownload, @NonNull ImageView ivListShare,
      @NonNull ImageView ivPreviewDelete, @NonNull ImageView ivPreviewDownload,
      @NonNull ImageView ivPreviewShare, @NonNull MyGLPanorama mGLPanorama,
      @NonNull ProgressBar pbPreviewProcessing, @NonNull FrameLayout relPreviewBottom,
      @NonNull RelativeLayout relPreviewDownload, @NonNull RelativeLayout relPreviewTitle,
      @NonNull IxtetoTextView tvEnterAlbumList, @NonNull IxtetoTextView tvPhotoName,
      @NonNull IxtetoTextView tvPreviewBack, @NonNull IxtetoTextView tvPreviewDownloadCancel,
      @NonNull IxtetoTextView tvPreviewSpeed) {
    this.rootView = rootView;
    this.flPreviewTop = flPreviewTop;
    this.ivListDelete = ivListDelete;
    this.ivListDownload = ivListDownload;
    this.ivListShare = ivListShare;
    this.ivPreviewDelete = ivPreviewDelete;
    this.ivPreviewDownload = ivPreviewDownload;
    this.ivPreviewShare = ivPreviewShare;
    this.mGLPanorama = mGLPanorama;
    this.pbPreviewProcessing = pbPreviewProcessing;
    this.relPreviewBottom = relPreviewBottom;
    this.relPreviewDownload = relPreviewDownload;
    this.relPreviewTitle = relPreviewTitle;
    this.tvEnterAlbumList = tvEnterAlbumList;
    this.tvPhotoName = tvPhotoName;
    this.tvPreviewBack = tvPreviewBack;
    this.tvPreviewDownloadCancel = tvPreviewDownloadCancel;
    this.tvPreviewSpeed = tvPreviewSpeed;
  }

  /**
   * Returns the root exactly as passed to bind, typed as RelativeLayout rather than View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenGlEsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenGlEsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned View the layout's root; attaching, when requested, happens
    // on the next lines, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_open_gl_es, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ActivityOpenGlEsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // Seventeen lookups follow, each assigning id before searching so that a failed search leaves
    // the right id for the error message.
    missingId: {
      id = R.id.fl_preview_top;
      FrameLayout flPreviewTop = ViewBindings.findChildViewById(rootView, id);
      if (flPreviewTop == null) {
        break missingId;
      }

      id = R.id.iv_list_delete;
      ImageView ivListDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivListDelete == null) {
        break missingId;
      }

      id = R.id.iv_list_download;
      ImageView ivListDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivListDownload == null) {
        break missingId;
      }

      id = R.id.iv_list_share;
      ImageView ivListShare = ViewBindings.findChildViewById(rootView, id);
      if (ivListShare == null) {
        break missingId;
      }

      id = R.id.iv_preview_delete;
      ImageView ivPreviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewDelete == null) {
        break missingId;
      }

      id = R.id.iv_preview_download;
      ImageView ivPreviewDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewDownload == null) {
        break missingId;
      }

      id = R.id.iv_preview_share;
      ImageView ivPreviewShare = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewShare == null) {
        break missingId;
      }

      // The id name matches the field name mGLPanorama exactly; the result is cast to
      // MyGLPanorama, so another view class under this id throws ClassCastException.
      id = R.id.mGLPanorama;
      MyGLPanorama mGLPanorama = ViewBindings.findChildViewById(rootView, id);
      if (mGLPanorama == null) {
        break missingId;
      }

      id = R.id.pb_preview_processing;
      ProgressBar pbPreviewProcessing = ViewBindings.findChildViewById(rootView, id);
      if (pbPreviewProcessing == null) {
        break missingId;
      }

      // Looked up as a FrameLayout even though its id starts with rel.
      id = R.id.rel_preview_bottom;
      FrameLayout relPreviewBottom = ViewBindings.findChildViewById(rootView, id);
      if (relPreviewBottom == null) {
        break missingId;
      }

      id = R.id.rel_preview_download;
      RelativeLayout relPreviewDownload = ViewBindings.findChildViewById(rootView, id);
      if (relPreviewDownload == null) {
        break missingId;
      }

      id = R.id.rel_preview_title;
      RelativeLayout relPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (relPreviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_enter_album_list;
      IxtetoTextView tvEnterAlbumList = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterAlbumList == null) {
        break missingId;
      }

      id = R.id.tv_photo_name;
      IxtetoTextView tvPhotoName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoName == null) {
        break missingId;
      }

      id = R.id.tv_preview_back;
      IxtetoTextView tvPreviewBack = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewBack == null) {
        break missingId;
      }

      // This id is spelled with an upper-case P; resource names are case-sensitive, so the layout
      // must use exactly this spelling.
      id = R.id.tv_Preview_download_cancel;
      IxtetoTextView tvPreviewDownloadCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewDownloadCancel == null) {
        break missingId;
      }

      id = R.id.tv_preview_speed;
      IxtetoTextView tvPreviewSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewSpeed == null) {
        break missingId;
      }

      // All seventeen views are non-null at this point; the cast requires the root to be a
      // RelativeLayout.
      return new ActivityOpenGlEsBinding((RelativeLayout) rootView, flPreviewTop, ivListDelete,
          ivListDownload, ivListShare, ivPreviewDelete, ivPreviewDownload, ivPreviewShare,
          mGLPanorama, pbPreviewProcessing, relPreviewBottom, relPreviewDownload, relPreviewTitle,
          tvEnterAlbumList, tvPhotoName, tvPreviewBack, tvPreviewDownloadCancel, tvPreviewSpeed);
    }
    // For example, if the first sixteen lookups succeed and only tv_preview_speed is missing, id
    // equals R.id.tv_preview_speed and the message names that resource; if fl_preview_top is
    // missing, nothing after it is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
