/*
 * Binds the dialog_active_progress layout, a LinearLayout root, to four typed children: a
 * FocusPressLayout, a ProgressBar and two TextViews. inflate builds the tree and passes its root
 * to bind. bind finds the four views by id, in a fixed order, beneath that root. The holder is
 * created only when all four exist; otherwise the first missing id is reported in a
 * NullPointerException.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.FocusPressLayout;

public final class DialogActiveProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FocusPressLayout idDialogCloseFpl;

  @NonNull
  public final TextView idDialogContentTv;

  @NonNull
  public final ProgressBar idDialogProgress;

  @NonNull
  public final TextView idDialogTitleTv;

  private DialogActiveProgressBinding(@NonNull LinearLayout rootView,
      @NonNull FocusPressLayout idDialogCloseFpl, @NonNull TextView idDialogContentTv,
      @NonNull ProgressBar idDialogProgress, @NonNull TextView idDialogTitleTv) {
    this.rootView = rootView;
    this.idDialogCloseFpl = idDialogCloseFpl;
    this.idDialogContentTv = idDialogContentTv;
    this.idDialogProgress = idDialogProgress;
    this.idDialogTitleTv = idDialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActiveProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no container layout params; the caller attaches getRoot()
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActiveProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root, not the parent. Attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.dialog_active_progress, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActiveProgressBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // A missing view breaks out with id still set to it. The order close_fpl, content_tv,
    // progress, title_tv decides which id is reported when several are missing.
    missingId: {
      id = R.id.id_dialog_close_fpl;
      FocusPressLayout idDialogCloseFpl = ViewBindings.findChildViewById(rootView, id);
      if (idDialogCloseFpl == null) {
        break missingId;
      }

      id = R.id.id_dialog_content_tv;
      TextView idDialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (idDialogContentTv == null) {
        break missingId;
      }

      id = R.id.id_dialog_progress;
      ProgressBar idDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (idDialogProgress == null) {
        break missingId;
      }

      id = R.id.id_dialog_title_tv;
      TextView idDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idDialogTitleTv == null) {
        break missingId;
      }

      // ClassCastException here if rootView is not a LinearLayout.
      return new DialogActiveProgressBinding((LinearLayout) rootView, idDialogCloseFpl,
          idDialogContentTv, idDialogProgress, idDialogTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
