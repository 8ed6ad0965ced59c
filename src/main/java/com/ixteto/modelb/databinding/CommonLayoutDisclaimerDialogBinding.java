/*
 * Holds typed references to the disclaimer dialog layout, which has a FrameLayout root and seven
 * child views looked up by id. Either inflate overload turns the layout resource into a view tree
 * and hands it to bind. bind checks each required child in a fixed order and builds the object
 * only when all seven are found. If one is absent, bind throws with the resource name of the first
 * missing id. The instance keeps no state beyond these final references, so callers read the
 * public fields after creation.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class CommonLayoutDisclaimerDialogBinding implements ViewBinding {
  /**
   * Private so that callers reach it through getRoot, the one method the ViewBinding interface
   * requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIAgree;

  @NonNull
  public final RelativeLayout rlIAgree;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private CommonLayoutDisclaimerDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIAgree, @NonNull RelativeLayout rlIAgree, @NonNull ScrollView svContainer,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIAgree = ivIAgree;
    this.rlIAgree = rlIAgree;
    this.svContainer = svContainer;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutDisclaimerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutDisclaimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater: parent only supplies layout parameters here,
    // and attaching happens in the next step.
    View root = inflater.inflate(R.layout.common_layout_disclaimer_dialog, parent, false);
    if (attachToParent) {
      // Dereferences parent, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutDisclaimerDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_i_agree;
      ImageView ivIAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivIAgree == null) {
        break missingId;
      }

      id = R.id.rl_i_agree;
      RelativeLayout rlIAgree = ViewBindings.findChildViewById(rootView, id);
      if (rlIAgree == null) {
        break missingId;
      }

      id = R.id.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast also requires the root itself to be
      // a FrameLayout.
      return new CommonLayoutDisclaimerDialogBinding((FrameLayout) rootView, ivIAgree, rlIAgree,
          svContainer, tvCancel, tvConfirm, tvContent, tvTitle);
    }
    // Example: if iv_i_agree, rl_i_agree and sv_container are found but tv_cancel is not, id still
    // holds R.id.tv_cancel and the message ends with its full name of the form
    // package:id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
