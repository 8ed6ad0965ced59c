/*
 * Binds the dialog_album_download layout, whose root is a ConstraintLayout, to eight typed fields.
 * These are four IxtetoTextViews, an ImageView, a ProgressBar, a FocusPressLayout and the root
 * itself. inflate creates the tree, optionally attaches it, and passes the root to bind. bind
 * resolves seven fields by id and takes relListTitleProcessing straight from the root, so no
 * lookup is done for it. Any missing child ends bind with a NullPointerException naming the first
 * such id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.FocusPressLayout;

public final class DialogAlbumDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView idDialogEnsureTv;

  @NonNull
  public final IxtetoTextView idDialogTitleTv;

  @NonNull
  public final ImageView ivSelectedThumbnail;

  @NonNull
  public final ProgressBar pbListProcessing;

  /**
   * The same object as rootView. bind assigns the root here instead of searching for it, so this
   * field and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout relListTitleProcessing;

  @NonNull
  public final FocusPressLayout tvListProcessCancel;

  @NonNull
  public final IxtetoTextView tvListProgress;

  @NonNull
  public final IxtetoTextView tvListSpeed;

  private DialogAlbumDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView idDialogEnsureTv, @NonNull IxtetoTextView idDialogTitleTv,
      @NonNull ImageView ivSelectedThumbnail, @NonNull ProgressBar pbListProcessing,
      @NonNull ConstraintLayout relListTitleProcessing,
      @NonNull FocusPressLayout tvListProcessCancel, @NonNull IxtetoTextView tvListProgress,
      @NonNull IxtetoTextView tvListSpeed) {
    this.rootView = rootView;
    this.idDialogEnsureTv = idDialogEnsureTv;
    this.idDialogTitleTv = idDialogTitleTv;
    this.ivSelectedThumbnail = ivSelectedThumbnail;
    this.pbListProcessing = pbListProcessing;
    this.relListTitleProcessing = relListTitleProcessing;
    this.tvListProcessCancel = tvListProcessCancel;
    this.tvListProgress = tvListProgress;
    this.tvListSpeed = tvListSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlbumDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlbumDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root, which bind needs.
    // Attaching, if wanted, is done below.
    View root = inflater.inflate(R.layout.dialog_album_download, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlbumDownloadBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Lookups run in declaration order. The first null breaks out with id set to that view, so
    // only one missing id is ever reported.
    missingId: {
      id = R.id.id_dialog_ensure_tv;
      IxtetoTextView idDialogEnsureTv = ViewBindings.findChildViewById(rootView, id);
      if (idDialogEnsureTv == null) {
        break missingId;
      }

      id = R.id.id_dialog_title_tv;
      IxtetoTextView idDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.iv_selected_thumbnail;
      ImageView ivSelectedThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedThumbnail == null) {
        break missingId;
      }

      id = R.id.pb_list_processing;
      ProgressBar pbListProcessing = ViewBindings.findChildViewById(rootView, id);
      if (pbListProcessing == null) {
        break missingId;
      }

      // No lookup or null check: findChildViewById skips rootView itself, so the root is used
      // directly. This step never breaks out and leaves id unchanged. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout relListTitleProcessing = (ConstraintLayout) rootView;

      id = R.id.tv_list_process_cancel;
      FocusPressLayout tvListProcessCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvListProcessCancel == null) {
        break missingId;
      }

      id = R.id.tv_list_progress;
      IxtetoTextView tvListProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvListProgress == null) {
        break missingId;
      }

      id = R.id.tv_list_speed;
      IxtetoTextView tvListSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvListSpeed == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so both fields hold the same view.
      return new DialogAlbumDownloadBinding((ConstraintLayout) rootView, idDialogEnsureTv,
          idDialogTitleTv, ivSelectedThumbnail, pbListProcessing, relListTitleProcessing,
          tvListProcessCancel, tvListProgress, tvListSpeed);
    }
    // getResourceName yields the full name, e.g. one ending in :id/tv_list_speed if only the speed
    // text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
