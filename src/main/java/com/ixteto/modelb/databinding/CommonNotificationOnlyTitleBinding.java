/*
 * Binds the common_notification_only_title layout, which holds a message text, cancel and ok texts
 * and a bottom container. inflate builds the tree with attachToRoot false, optionally adds it to
 * the parent, and passes it to bind. bind searches ll_bottom, tv_cancel, tv_dlg_msg and tv_ok in
 * that order. The first ID that cannot be found stops the search and is named in a
 * NullPointerException, so a holder is returned only with every field set.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Binding for common_notification_only_title. It needs a RelativeLayout root, the llBottom
 * container and three IxtetoTextViews.
 */
public final class CommonNotificationOnlyTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final IxtetoTextView tvCancel;

  @NonNull
  public final IxtetoTextView tvDlgMsg;

  @NonNull
  public final IxtetoTextView tvOk;

  private CommonNotificationOnlyTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llBottom, @NonNull IxtetoTextView tvCancel,
      @NonNull IxtetoTextView tvDlgMsg, @NonNull IxtetoTextView tvOk) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.tvCancel = tvCancel;
    this.tvDlgMsg = tvDlgMsg;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNotificationOnlyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the caller is responsible for adding
    // getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNotificationOnlyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_notification_only_title, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; with a null parent, addView throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNotificationOnlyTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: tv_cancel is present but tv_dlg_msg is not. id ends at R.id.tv_dlg_msg, tv_ok is
    // never searched, and the message after the block names tv_dlg_msg.
    missingId: {
      id = R.id.ll_bottom;
      RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      IxtetoTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_dlg_msg;
      IxtetoTextView tvDlgMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgMsg == null) {
        break missingId;
      }

      // tv_ok is an IxtetoTextView in this layout. If the view class changes in the layout, the
      // assignment fails with ClassCastException instead of returning null.
      id = R.id.tv_ok;
      IxtetoTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new CommonNotificationOnlyTitleBinding((RelativeLayout) rootView, llBottom, tvCancel,
          tvDlgMsg, tvOk);
    }
    // getResourceName runs only on this failure path, so a successful bind does no resource name
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
