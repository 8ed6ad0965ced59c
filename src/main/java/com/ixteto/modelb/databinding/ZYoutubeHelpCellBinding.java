/*
 * Inflates the help-cell layout and binds its three looked-up child views, plus the root under a
 * second name, as typed final fields, throwing if any lookup fails; both inflate overloads go
 * through bind to the private constructor.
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

public final class ZYoutubeHelpCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSubPic;

  /**
   * The root itself under a second name, not a separate view; it is always the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvStepNo;

  @NonNull
  public final TextView tvSubTitle;

  private ZYoutubeHelpCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSubPic,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvStepNo, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivSubPic = ivSubPic;
    this.rootLayout = rootLayout;
    this.tvStepNo = tvStepNo;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZYoutubeHelpCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZYoutubeHelpCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, if any, only supplies layout params, and attaching
    // happens below when asked for.
    View root = inflater.inflate(R.layout.z_youtube_help_cell, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZYoutubeHelpCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out and is reported by the id looked up last.
    int id;
    missingId: {
      // If iv_sub_pic is found but tv_step_no is not, id holds R.id.tv_step_no at the break, so
      // that name is reported and tv_sub_title is never searched.
      id = R.id.iv_sub_pic;
      ImageView ivSubPic = ViewBindings.findChildViewById(rootView, id);
      if (ivSubPic == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id lookup, so it cannot trigger the missing-view
      // error; a non-LinearLayout root throws ClassCastException here, before the remaining
      // lookups.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_step_no;
      TextView tvStepNo = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNo == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new ZYoutubeHelpCellBinding((LinearLayout) rootView, ivSubPic, rootLayout, tvStepNo,
          tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
