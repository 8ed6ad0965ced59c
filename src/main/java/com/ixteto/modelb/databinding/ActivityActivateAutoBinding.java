/*
 * Gives typed, non-null references to the views of the activity_activate_auto layout, whose root
 * is a ConstraintLayout. Both inflate methods end in bind, and a caller can also pass an already
 * inflated root to bind directly. bind looks up each required child by ID in a fixed order and
 * builds the binding only once every lookup has succeeded. Otherwise it throws, naming the first
 * ID it could not find. Once built, the binding does not change, and getRoot hands back the view
 * the children were found under.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.StrokeTextView;

public final class ActivityActivateAutoBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is final and is assigned once from a lookup that bind has
   * already checked, so it is never null on a constructed binding.
   */
  @NonNull
  public final IxtetoTextView etAccount;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final StrokeTextView stvAction;

  @NonNull
  public final IxtetoTextView tvContent;

  @NonNull
  public final IxtetoTextView tvError;

  @NonNull
  public final IxtetoTextView tvIgnore;

  @NonNull
  public final IxtetoTextView tvInfo;

  @NonNull
  public final IxtetoTextView tvSn;

  @NonNull
  public final IxtetoTextView tvSnInfo;

  @NonNull
  public final IxtetoTextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already rejected any missing view
   * before calling this.
   */
  private ActivityActivateAutoBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView etAccount, @NonNull FrameLayout flContainer, @NonNull ImageView ivInfo,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llInfo, @NonNull StrokeTextView stvAction,
      @NonNull IxtetoTextView tvContent, @NonNull IxtetoTextView tvError, @NonNull IxtetoTextView tvIgnore,
      @NonNull IxtetoTextView tvInfo, @NonNull IxtetoTextView tvSn, @NonNull IxtetoTextView tvSnInfo,
      @NonNull IxtetoTextView tvTitle) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.flContainer = flContainer;
    this.ivInfo = ivInfo;
    this.llBottom = llBottom;
    this.llInfo = llInfo;
    this.stvAction = stvAction;
    this.tvContent = tvContent;
    this.tvError = tvError;
    this.tvIgnore = tvIgnore;
    this.tvInfo = tvInfo;
    this.tvSn = tvSn;
    this.tvSnInfo = tvSnInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivateAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivateAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it. The add happens on the next line, and only when asked. If
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_activate_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivateAutoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null the break leaves id
    // holding that view's ID. For example, if et_account is found but fl_container is not, id
    // equals R.id.fl_container at the break, and none of the later lookups run.
    missingId: {
      id = R.id.et_account;
      IxtetoTextView etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.stv_action;
      StrokeTextView stvAction = ViewBindings.findChildViewById(rootView, id);
      if (stvAction == null) {
        break missingId;
      }

      id = R.id.tv_content;
      IxtetoTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_error;
      IxtetoTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      IxtetoTextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_info;
      IxtetoTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      IxtetoTextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_sn_info;
      IxtetoTextView tvSnInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSnInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      IxtetoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast requires the root to be a
      // ConstraintLayout; any other root type throws ClassCastException here instead of the
      // missing-view error.
      return new ActivityActivateAutoBinding((ConstraintLayout) rootView, etAccount, flContainer,
          ivInfo, llBottom, llInfo, stvAction, tvContent, tvError, tvIgnore, tvInfo, tvSn,
          tvSnInfo, tvTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
