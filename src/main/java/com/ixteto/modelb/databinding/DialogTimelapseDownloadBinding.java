/*
 * Gives typed access to the ConstraintLayout root of dialog_timelapse_download and eight views
 * under it, several of them the app's IxtetoTextView and FocusPressLayout widgets. The inflate
 * overloads create the layout and pass the root to bind; bind can also be called on a root
 * inflated elsewhere. bind fills seven fields by id lookup and fills one field with the root
 * itself. It returns a binding only when every lookup succeeds; otherwise it throws with the name
 * of the first missing id. All fields are final and set once in the private constructor.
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

public final class DialogTimelapseDownloadBinding implements ViewBinding {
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
   * Holds the same object that getRoot returns, because bind assigns the root here instead of
   * looking up a child by id.
   */
  @NonNull
  public final ConstraintLayout relListTitleProcessing;

  @NonNull
  public final FocusPressLayout tvListProcessCancel;

  @NonNull
  public final IxtetoTextView tvListProgress;

  @NonNull
  public final IxtetoTextView tvListSpeed;

  private DialogTimelapseDownloadBinding(@NonNull ConstraintLayout rootView,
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
    // This is the same object as relListTitleProcessing, so changes made through either reference
    // affect one view.
    return rootView;
  }

  @NonNull
  public static DialogTimelapseDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no LayoutParams are built from the root's layout_ attributes, and the
    // view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimelapseDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so parent, if present, only shapes the LayoutParams; the
    // root is added by hand below when the caller asks.
    View root = inflater.inflate(R.layout.dialog_timelapse_download, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimelapseDownloadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.id_dialog_ensure_tv;
      // The lookup does not check the view's type. If the view with this id is not an
      // IxtetoTextView, the assignment throws ClassCastException.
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

      // No lookup takes place for this field, and id is left unchanged, so a missing-id error can
      // never name this view. The cast throws ClassCastException unless the root is a
      // ConstraintLayout, the same condition the constructor call below relies on.
      ConstraintLayout relListTitleProcessing = (ConstraintLayout) rootView;

      id = R.id.tv_list_process_cancel;
      // The view with this id must be a FocusPressLayout or a subclass of it; otherwise the
      // assignment throws ClassCastException.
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

      // Reached only when all seven id lookups returned non-null views.
      return new DialogTimelapseDownloadBinding((ConstraintLayout) rootView, idDialogEnsureTv,
          idDialogTitleTv, ivSelectedThumbnail, pbListProcessing, relListTitleProcessing,
          tvListProcessCancel, tvListProgress, tvListSpeed);
    }
    // id names the lookup that failed. Any views after it in the block were never looked up, so
    // only the first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
