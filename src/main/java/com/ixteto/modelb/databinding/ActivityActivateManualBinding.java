/*
 * Binds the activity_activate_manual layout, whose root is a LinearLayout, to eleven typed
 * child-view fields. inflate creates the view tree and then defers to bind, and bind can also be
 * used on its own with an inflated root. Lookups run in a fixed order. The first one that returns
 * null stops the search and is reported by resource name in a NullPointerException, so a binding
 * either holds every view or is never created.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.StrokeTextView;

public final class ActivityActivateManualBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it as a LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public view fields are final and are filled only with lookups that bind has checked for null.
   */
  @NonNull
  public final EditText etSn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llSn;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final StrokeTextView stvAction;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBindSuccessTitle;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSnInfo;

  /**
   * Only bind calls this constructor, so it performs no checks of its own.
   */
  private ActivityActivateManualBinding(@NonNull LinearLayout rootView, @NonNull EditText etSn,
      @NonNull ImageView ivBack, @NonNull ImageView ivInfo, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llSn, @NonNull RelativeLayout rlTop,
      @NonNull StrokeTextView stvAction, @NonNull TextView tvAccount,
      @NonNull TextView tvBindSuccessTitle, @NonNull TextView tvInfo, @NonNull TextView tvSnInfo) {
    this.rootView = rootView;
    this.etSn = etSn;
    this.ivBack = ivBack;
    this.ivInfo = ivInfo;
    this.llInfo = llInfo;
    this.llSn = llSn;
    this.rlTop = rlTop;
    this.stvAction = stvAction;
    this.tvAccount = tvAccount;
    this.tvBindSuccessTitle = tvBindSuccessTitle;
    this.tvInfo = tvInfo;
    this.tvSnInfo = tvSnInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivateManualBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivateManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach the view. When parent is given it only supplies layout
    // params, and the explicit addView below does the attaching, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_activate_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivateManualBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Each step stores the ID before searching, so a break carries the ID of the view that was
    // absent. If et_sn and iv_back are found but iv_info is not, the message names iv_info and
    // ll_info onward are never looked up.
    missingId: {
      id = R.id.et_sn;
      EditText etSn = ViewBindings.findChildViewById(rootView, id);
      if (etSn == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_sn;
      LinearLayout llSn = ViewBindings.findChildViewById(rootView, id);
      if (llSn == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.stv_action;
      StrokeTextView stvAction = ViewBindings.findChildViewById(rootView, id);
      if (stvAction == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_bind_success_title;
      TextView tvBindSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindSuccessTitle == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_sn_info;
      TextView tvSnInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSnInfo == null) {
        break missingId;
      }

      // All eleven children were found at this point. The cast assumes the root is a LinearLayout
      // and throws ClassCastException for any other root type.
      return new ActivityActivateManualBinding((LinearLayout) rootView, etSn, ivBack, ivInfo,
          llInfo, llSn, rlTop, stvAction, tvAccount, tvBindSuccessTitle, tvInfo, tvSnInfo);
    }
    // Converts the stored ID into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
