/*
 * Gives typed access to the LinearLayout root of dialog_upgrade and six views under it: five
 * TextViews and one view typed only as View. Inflating through either inflate overload always ends
 * in bind, which can also take a root inflated elsewhere. bind looks up each id in a fixed order
 * and stops at the first one that is absent. When all are present it builds an immutable holder;
 * otherwise it throws a NullPointerException that names the missing id.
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

public final class DialogUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idDialogNoBtn;

  @NonNull
  public final TextView idDialogTitleTv;

  @NonNull
  public final TextView idDialogVersionTv;

  @NonNull
  public final TextView idDialogYesBtn;

  /**
   * Typed as plain View, so a view of any class with the space id satisfies bind, and no class
   * cast can fail for this field.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView upgradeMsg;

  private DialogUpgradeBinding(@NonNull LinearLayout rootView, @NonNull TextView idDialogNoBtn,
      @NonNull TextView idDialogTitleTv, @NonNull TextView idDialogVersionTv,
      @NonNull TextView idDialogYesBtn, @NonNull View space, @NonNull TextView upgradeMsg) {
    this.rootView = rootView;
    this.idDialogNoBtn = idDialogNoBtn;
    this.idDialogTitleTv = idDialogTitleTv;
    this.idDialogVersionTv = idDialogVersionTv;
    this.idDialogYesBtn = idDialogYesBtn;
    this.space = space;
    this.upgradeMsg = upgradeMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root without LayoutParams from a container, and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below rather than by the inflater, so that bind receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.id_dialog_no_btn;
      TextView idDialogNoBtn = ViewBindings.findChildViewById(rootView, id);
      if (idDialogNoBtn == null) {
        break missingId;
      }

      id = R.id.id_dialog_title_tv;
      TextView idDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.id_dialog_version_tv;
      TextView idDialogVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (idDialogVersionTv == null) {
        break missingId;
      }

      id = R.id.id_dialog_yes_btn;
      TextView idDialogYesBtn = ViewBindings.findChildViewById(rootView, id);
      if (idDialogYesBtn == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.upgrade_msg;
      TextView upgradeMsg = ViewBindings.findChildViewById(rootView, id);
      if (upgradeMsg == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's top element is of
      // another class.
      return new DialogUpgradeBinding((LinearLayout) rootView, idDialogNoBtn, idDialogTitleTv,
          idDialogVersionTv, idDialogYesBtn, space, upgradeMsg);
    }
    // For example, if only id_dialog_yes_btn is absent, the first three lookups succeed, and id
    // holds R.id.id_dialog_yes_btn when the break happens. The message names that id, and the
    // space and upgrade_msg lookups are never made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
