/*
 * Binds the item_vr_toast layout: a LinearLayout root with left and right icon and text children.
 * The inflate overloads inflate the root and pass it to bind, which looks up four children by id.
 * The root itself fills the itemVrToastContainer field. The binding is built only when all four
 * lookups succeed.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ItemVrToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view itself, not a separate child, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout itemVrToastContainer;

  @NonNull
  public final ImageView leftNotifyIv;

  @NonNull
  public final ImageView rightNotifyIv;

  @NonNull
  public final TextView tvLeftToast;

  @NonNull
  public final TextView tvRightToast;

  private ItemVrToastBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemVrToastContainer, @NonNull ImageView leftNotifyIv,
      @NonNull ImageView rightNotifyIv, @NonNull TextView tvLeftToast,
      @NonNull TextView tvRightToast) {
    this.rootView = rootView;
    this.itemVrToastContainer = itemVrToastContainer;
    this.leftNotifyIv = leftNotifyIv;
    this.rightNotifyIv = rightNotifyIv;
    this.tvLeftToast = tvLeftToast;
    this.tvRightToast = tvRightToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVrToastBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the result detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVrToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vr_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVrToastBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at this point, before missing children are checked.
      LinearLayout itemVrToastContainer = (LinearLayout) rootView;

      // The left icon is checked first. With both notify icons absent, the message names
      // left_notify_iv.
      id = R.id.left_notify_iv;
      ImageView leftNotifyIv = ViewBindings.findChildViewById(rootView, id);
      if (leftNotifyIv == null) {
        break missingId;
      }

      id = R.id.right_notify_iv;
      ImageView rightNotifyIv = ViewBindings.findChildViewById(rootView, id);
      if (rightNotifyIv == null) {
        break missingId;
      }

      // A view at this id must be a TextView, or the generic cast throws ClassCastException on
      // assignment.
      id = R.id.tv_left_toast;
      TextView tvLeftToast = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftToast == null) {
        break missingId;
      }

      id = R.id.tv_right_toast;
      TextView tvRightToast = ViewBindings.findChildViewById(rootView, id);
      if (tvRightToast == null) {
        break missingId;
      }

      // This second cast of the root gives the same object already stored in itemVrToastContainer.
      return new ItemVrToastBinding((LinearLayout) rootView, itemVrToastContainer, leftNotifyIv,
          rightNotifyIv, tvLeftToast, tvRightToast);
    }
    // getResourceName turns the id of the failed check into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
