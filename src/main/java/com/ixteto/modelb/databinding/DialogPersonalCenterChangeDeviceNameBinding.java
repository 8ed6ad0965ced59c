/*
 * Gives typed access to R.layout.dialog_personal_center_change_device_name under a LinearLayout
 * root. It exposes six required children: a NoMenuEditText, an ImageView, a RelativeLayout and
 * three IxtetoTextView fields. inflate expands the layout, attaches it if asked, and passes it to
 * bind. bind looks up et_device_alias, image_dis, rl_limit, text_dlg_msg, tv_cancel and tv_ok in
 * that order. It constructs the binding only when all six exist and otherwise throws with the
 * first missing id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.NoMenuEditText;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class DialogPersonalCenterChangeDeviceNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoMenuEditText etDeviceAlias;

  @NonNull
  public final ImageView imageDis;

  @NonNull
  public final RelativeLayout rlLimit;

  @NonNull
  public final IxtetoTextView textDlgMsg;

  @NonNull
  public final IxtetoTextView tvCancel;

  @NonNull
  public final IxtetoTextView tvOk;

  /**
   * Private so that instances come only from bind, after every argument has been found; the
   * constructor just stores them.
   */
  private DialogPersonalCenterChangeDeviceNameBinding(@NonNull LinearLayout rootView,
      @NonNull NoMenuEditText etDeviceAlias, @NonNull ImageView imageDis,
      @NonNull RelativeLayout rlLimit, @NonNull IxtetoTextView textDlgMsg,
      @NonNull IxtetoTextView tvCancel, @NonNull IxtetoTextView tvOk) {
    this.rootView = rootView;
    this.etDeviceAlias = etDeviceAlias;
    this.imageDis = imageDis;
    this.rlLimit = rlLimit;
    this.textDlgMsg = textDlgMsg;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from its argument, the same object on each call.
    return rootView;
  }

  @NonNull
  public static DialogPersonalCenterChangeDeviceNameBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalCenterChangeDeviceNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater derive the root's layout params from it; attachToRoot is
    // false so the attaching can be decided below.
    View root = inflater.inflate(R.layout.dialog_personal_center_change_device_name, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true, which then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalCenterChangeDeviceNameBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first required view that is missing.
    int id;
    // Example: with et_device_alias and image_dis found but rl_limit missing, the break leaves id
    // at R.id.rl_limit, and the thrown message names that entry.
    missingId: {
      id = R.id.et_device_alias;
      // The result is cast to NoMenuEditText at this assignment, so a view with this id but
      // another class throws ClassCastException rather than breaking out.
      NoMenuEditText etDeviceAlias = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceAlias == null) {
        break missingId;
      }

      id = R.id.image_dis;
      ImageView imageDis = ViewBindings.findChildViewById(rootView, id);
      if (imageDis == null) {
        break missingId;
      }

      id = R.id.rl_limit;
      RelativeLayout rlLimit = ViewBindings.findChildViewById(rootView, id);
      if (rlLimit == null) {
        break missingId;
      }

      id = R.id.text_dlg_msg;
      IxtetoTextView textDlgMsg = ViewBindings.findChildViewById(rootView, id);
      if (textDlgMsg == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      IxtetoTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      IxtetoTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only after all six lookups pass; the cast requires the root to be a LinearLayout.
      return new DialogPersonalCenterChangeDeviceNameBinding((LinearLayout) rootView, etDeviceAlias,
          imageDis, rlLimit, textDlgMsg, tvCancel, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
