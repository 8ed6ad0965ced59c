/*
 * Inflates the z_youtube_help_cell_step2_1_2 layout and binds five looked-up child views, plus the
 * root under a second name, as typed final fields. inflate always ends in bind, and bind alone
 * calls the private constructor, only after every lookup has found its view.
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

public final class ZYoutubeHelpCellStep212Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSubPic;

  /**
   * Not looked up: bind sets it to the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvStep21;

  @NonNull
  public final TextView tvStep22;

  @NonNull
  public final TextView tvStepNo;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Callers cannot construct this directly; bind passes only views it has found.
   */
  private ZYoutubeHelpCellStep212Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSubPic, @NonNull LinearLayout rootLayout, @NonNull TextView tvStep21,
      @NonNull TextView tvStep22, @NonNull TextView tvStepNo, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivSubPic = ivSubPic;
    this.rootLayout = rootLayout;
    this.tvStep21 = tvStep21;
    this.tvStep22 = tvStep22;
    this.tvStepNo = tvStepNo;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZYoutubeHelpCellStep212Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZYoutubeHelpCellStep212Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root, not parent; attaching is a separate
    // addView step below.
    View root = inflater.inflate(R.layout.z_youtube_help_cell_step2_1_2, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZYoutubeHelpCellStep212Binding bind(@NonNull View rootView) {
    // A missing view breaks out and is reported by the id looked up last.
    int id;
    missingId: {
      // The first absent id ends the lookups: if iv_sub_pic, tv_step_2_1 and tv_step_2_2 exist but
      // tv_step_no does not, the message names tv_step_no and tv_sub_title is never searched.
      id = R.id.iv_sub_pic;
      ImageView ivSubPic = ViewBindings.findChildViewById(rootView, id);
      if (ivSubPic == null) {
        break missingId;
      }

      // A cast, not a lookup, so it never causes the missing-view error; a root of another type
      // throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_step_2_1;
      TextView tvStep21 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep21 == null) {
        break missingId;
      }

      id = R.id.tv_step_2_2;
      TextView tvStep22 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep22 == null) {
        break missingId;
      }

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

      return new ZYoutubeHelpCellStep212Binding((LinearLayout) rootView, ivSubPic, rootLayout,
          tvStep21, tvStep22, tvStepNo, tvSubTitle);
    }
    // Reached only by break; the resource name of the last tried id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
