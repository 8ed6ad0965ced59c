/*
 * Maps the warn_toast_item_view_layout tree to four typed child fields plus its ConstraintLayout
 * root. Inflating through either overload ends in bind, which resolves the guideline, icon,
 * message and title views in that order. It constructs the binding only when all four exist, and
 * otherwise throws with the first missing id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class WarnToastItemViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is looked up like any other child, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView toastIcon;

  @NonNull
  public final TextView toastMsgTv;

  @NonNull
  public final TextView toastTitleTv;

  private WarnToastItemViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView toastIcon, @NonNull TextView toastMsgTv,
      @NonNull TextView toastTitleTv) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.toastIcon = toastIcon;
    this.toastMsgTv = toastMsgTv;
    this.toastTitleTv = toastTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarnToastItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view detached and ignores the root's XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarnToastItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the parent, if any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.warn_toast_item_view_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarnToastItemViewLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.guideline;
      // The generic result is cast to Guideline at this assignment. A view of another type
      // carrying this id throws ClassCastException instead of breaking to the error below.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.toast_icon;
      ImageView toastIcon = ViewBindings.findChildViewById(rootView, id);
      if (toastIcon == null) {
        break missingId;
      }

      id = R.id.toast_msg_tv;
      TextView toastMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (toastMsgTv == null) {
        break missingId;
      }

      id = R.id.toast_title_tv;
      TextView toastTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toastTitleTv == null) {
        break missingId;
      }

      // The root cast comes last, after all four lookups have succeeded.
      return new WarnToastItemViewLayoutBinding((ConstraintLayout) rootView, guideline, toastIcon,
          toastMsgTv, toastTitleTv);
    }
    // With toast_icon missing, id holds R.id.toast_icon and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
