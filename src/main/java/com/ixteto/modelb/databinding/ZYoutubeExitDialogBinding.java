/*
 * Binds layout z_youtube_exit_dialog: a LinearLayout root with a divider view and three TextViews
 * for cancel, content and ok. inflate creates the tree and passes it to bind, which resolves
 * divide, tv_cancel, tv_dlg_content and tv_ok in that order. The binding is built only after all
 * four are found. It keeps no other state, so setting text and listeners is up to its holder.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ZYoutubeExitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divide;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDlgContent;

  @NonNull
  public final TextView tvOk;

  private ZYoutubeExitDialogBinding(@NonNull LinearLayout rootView, @NonNull View divide,
      @NonNull TextView tvCancel, @NonNull TextView tvDlgContent, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.divide = divide;
    this.tvCancel = tvCancel;
    this.tvDlgContent = tvDlgContent;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZYoutubeExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZYoutubeExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, never by the inflater, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.z_youtube_exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZYoutubeExitDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With divide present but tv_cancel and tv_ok both absent, the break happens at tv_cancel and
    // that id is reported.
    missingId: {
      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_dlg_content;
      TextView tvDlgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs last, so a wrong root type surfaces as
      // ClassCastException only once all four children exist.
      return new ZYoutubeExitDialogBinding((LinearLayout) rootView, divide, tvCancel, tvDlgContent,
          tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
