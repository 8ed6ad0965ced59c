/*
 * Binds one row of the aircraft_warn_history_item layout: two ImageViews and two TextViews under a
 * ConstraintLayout root. bind finds each by id and builds the holder only after all four are
 * present; otherwise it throws with the name of the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class AircraftWarnHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView toastIconIv;

  @NonNull
  public final TextView toastMsgTv;

  @NonNull
  public final TextView toastTitleTv;

  /**
   * The constructor is private, so instances come only from bind, where every argument has already
   * been checked for null.
   */
  private AircraftWarnHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView toastIconIv, @NonNull TextView toastMsgTv,
      @NonNull TextView toastTitleTv) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.toastIconIv = toastIconIv;
    this.toastMsgTv = toastMsgTv;
    this.toastTitleTv = toastTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AircraftWarnHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AircraftWarnHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent, even unattached, lets the inflater turn the root's layout attributes
    // into params for that parent's type.
    View root = inflater.inflate(R.layout.aircraft_warn_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AircraftWarnHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for a chain of nested ifs: any break skips the constructor and
    // falls to the error path below.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.toast_icon_iv;
      ImageView toastIconIv = ViewBindings.findChildViewById(rootView, id);
      if (toastIconIv == null) {
        break missingId;
      }

      id = R.id.toast_msg_tv;
      TextView toastMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (toastMsgTv == null) {
        break missingId;
      }

      // toastTitleTv is checked last, so a missing ivArrow is reported even if the title is
      // missing too.
      id = R.id.toast_title_tv;
      TextView toastTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toastTitleTv == null) {
        break missingId;
      }

      return new AircraftWarnHistoryItemBinding((ConstraintLayout) rootView, ivArrow, toastIconIv,
          toastMsgTv, toastTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
