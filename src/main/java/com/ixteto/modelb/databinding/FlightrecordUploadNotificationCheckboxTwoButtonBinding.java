/*
 * Binds the flightrecord_upload_notification_checkbox_two_button layout and exposes four
 * TextViews, a LinearLayout and a CheckBox as final fields next to the RelativeLayout root.
 * inflate builds the view tree and passes it to bind, which checks the six IDs in field order and
 * throws a NullPointerException naming the first one that is absent. A returned binding therefore
 * never has a null field. The fields are plain references, and bind sets no text, listeners or
 * checked state on them.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FlightrecordUploadNotificationCheckboxTwoButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so the view with this ID must be a TextView or a subclass of it; any other
   * type fails at the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final TextView editDgContent;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDlgMsg;

  @NonNull
  public final TextView tvOk;

  /**
   * bind reads no checked state and registers no listener; code that holds the binding has to read
   * or observe this box.
   */
  @NonNull
  public final CheckBox uploadNotificationSaveCollectCb;

  private FlightrecordUploadNotificationCheckboxTwoButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editDgContent, @NonNull LinearLayout llBottom, @NonNull TextView tvCancel,
      @NonNull TextView tvDlgMsg, @NonNull TextView tvOk,
      @NonNull CheckBox uploadNotificationSaveCollectCb) {
    this.rootView = rootView;
    this.editDgContent = editDgContent;
    this.llBottom = llBottom;
    this.tvCancel = tvCancel;
    this.tvDlgMsg = tvDlgMsg;
    this.tvOk = tvOk;
    this.uploadNotificationSaveCollectCb = uploadNotificationSaveCollectCb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightrecordUploadNotificationCheckboxTwoButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightrecordUploadNotificationCheckboxTwoButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root, which bind needs, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.flightrecord_upload_notification_checkbox_two_button, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightrecordUploadNotificationCheckboxTwoButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null, so when tv_cancel and tv_ok are both
    // absent, only tv_cancel is reported.
    missingId: {
      id = R.id.edit_dg_content;
      TextView editDgContent = ViewBindings.findChildViewById(rootView, id);
      if (editDgContent == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_dlg_msg;
      TextView tvDlgMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgMsg == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.upload_notification_save_collect_cb;
      CheckBox uploadNotificationSaveCollectCb = ViewBindings.findChildViewById(rootView, id);
      if (uploadNotificationSaveCollectCb == null) {
        break missingId;
      }

      // Every local is non-null here, which matches the @NonNull fields; the cast throws
      // ClassCastException for a root that is not a RelativeLayout.
      return new FlightrecordUploadNotificationCheckboxTwoButtonBinding((RelativeLayout) rootView,
          editDgContent, llBottom, tvCancel, tvDlgMsg, tvOk, uploadNotificationSaveCollectCb);
    }
    // getResourceName yields the package:type/entry form, for example "com.ixteto.modelb:id/tv_ok"
    // when tv_ok was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
