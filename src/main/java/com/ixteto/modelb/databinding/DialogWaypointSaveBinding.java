/*
 * Gives typed access to the RelativeLayout root of dialog_waypoint_save and eleven views under it,
 * among them one EditText and several IxtetoTextView widgets. The inflate overloads inflate the
 * layout and always hand the root to bind; bind can also take a root inflated elsewhere. bind
 * resolves the eleven ids in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. When all are present it builds a holder whose fields are all
 * non-null and never reassigned.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class DialogWaypointSaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dividerLineBottom;

  @NonNull
  public final ImageView dividerLineTitle;

  @NonNull
  public final IxtetoTextView fileNameSameTipTv;

  @NonNull
  public final IxtetoTextView gsFlyPointSaveInfoTv;

  /**
   * The only editable widget bound here; the other text fields are IxtetoTextView instances.
   */
  @NonNull
  public final EditText gsFlyPointSaveName;

  @NonNull
  public final ImageView ivTitleType;

  @NonNull
  public final LinearLayout linDialogTitle;

  @NonNull
  public final RelativeLayout rlDialogTitle;

  @NonNull
  public final IxtetoTextView tvCancel;

  @NonNull
  public final IxtetoTextView tvDlgMsg;

  @NonNull
  public final IxtetoTextView tvOk;

  private DialogWaypointSaveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dividerLineBottom, @NonNull ImageView dividerLineTitle,
      @NonNull IxtetoTextView fileNameSameTipTv, @NonNull IxtetoTextView gsFlyPointSaveInfoTv,
      @NonNull EditText gsFlyPointSaveName, @NonNull ImageView ivTitleType,
      @NonNull LinearLayout linDialogTitle, @NonNull RelativeLayout rlDialogTitle,
      @NonNull IxtetoTextView tvCancel, @NonNull IxtetoTextView tvDlgMsg,
      @NonNull IxtetoTextView tvOk) {
    this.rootView = rootView;
    this.dividerLineBottom = dividerLineBottom;
    this.dividerLineTitle = dividerLineTitle;
    this.fileNameSameTipTv = fileNameSameTipTv;
    this.gsFlyPointSaveInfoTv = gsFlyPointSaveInfoTv;
    this.gsFlyPointSaveName = gsFlyPointSaveName;
    this.ivTitleType = ivTitleType;
    this.linDialogTitle = linDialogTitle;
    this.rlDialogTitle = rlDialogTitle;
    this.tvCancel = tvCancel;
    this.tvDlgMsg = tvDlgMsg;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind cast to RelativeLayout, so a binding exists only when the
    // layout's top element is a RelativeLayout.
    return rootView;
  }

  @NonNull
  public static DialogWaypointSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams for the root, and the view comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaypointSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so bind always gets the layout's root; the addView
    // below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_waypoint_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaypointSaveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in this order, which decides which one the error names when several are
      // missing.
      id = R.id.divider_line_bottom;
      ImageView dividerLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineBottom == null) {
        break missingId;
      }

      id = R.id.divider_line_title;
      ImageView dividerLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineTitle == null) {
        break missingId;
      }

      id = R.id.file_name_same_tip_tv;
      IxtetoTextView fileNameSameTipTv = ViewBindings.findChildViewById(rootView, id);
      if (fileNameSameTipTv == null) {
        break missingId;
      }

      id = R.id.gs_fly_point_save_info_tv;
      IxtetoTextView gsFlyPointSaveInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (gsFlyPointSaveInfoTv == null) {
        break missingId;
      }

      id = R.id.gs_fly_point_save_name;
      // An EditText or any subclass of it passes. A plain TextView with this id makes the
      // assignment throw ClassCastException.
      EditText gsFlyPointSaveName = ViewBindings.findChildViewById(rootView, id);
      if (gsFlyPointSaveName == null) {
        break missingId;
      }

      id = R.id.iv_title_type;
      ImageView ivTitleType = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleType == null) {
        break missingId;
      }

      id = R.id.lin_dialog_title;
      // Looked up by id like every other view here; it must be a LinearLayout or a subclass, or
      // the assignment throws ClassCastException.
      LinearLayout linDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (linDialogTitle == null) {
        break missingId;
      }

      id = R.id.rl_dialog_title;
      RelativeLayout rlDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogTitle == null) {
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

      id = R.id.tv_ok;
      IxtetoTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null. The cast throws
      // ClassCastException unless the root is a RelativeLayout.
      return new DialogWaypointSaveBinding((RelativeLayout) rootView, dividerLineBottom,
          dividerLineTitle, fileNameSameTipTv, gsFlyPointSaveInfoTv, gsFlyPointSaveName,
          ivTitleType, linDialogTitle, rlDialogTitle, tvCancel, tvDlgMsg, tvOk);
    }
    // For example, if both tv_cancel and tv_ok are missing, the block is left at tv_cancel, so id
    // holds R.id.tv_cancel and the message names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
