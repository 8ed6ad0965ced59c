/*
 * Binds the layout_upgrade_progress layout, which has a ConstraintLayout root, to sixteen typed
 * fields: three Groups, two ImageViews, a ProgressBar, a RecyclerView, eight TextViews and one
 * plain View. inflate builds the tree and calls bind. bind looks up each field's ID in turn, hands
 * the views to the private constructor, and throws on the first one that is absent. The holder
 * only finds views and sets no text, progress or list content on them. All fields stay fixed to
 * the tree bound at creation.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class LayoutUpgradeProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group passes its visibility on to the views it references, so toggling one
   * Group shows or hides a whole set of views together.
   */
  @NonNull
  public final Group groupLayoutUpgradeError;

  @NonNull
  public final Group groupLayoutUpgradeProgressFailure;

  @NonNull
  public final Group groupProgressViews;

  @NonNull
  public final ImageView ivLayoutUpgradeErrorClose;

  /**
   * Named after the ID iv_layout_upgrade_sucess_close that bind looks up, spelling included.
   */
  @NonNull
  public final ImageView ivLayoutUpgradeSucessClose;

  @NonNull
  public final ProgressBar pbLayoutUpgradeProgress;

  /**
   * Bound only as a view; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcvLayoutUpgradeProgress;

  @NonNull
  public final TextView tvLayoutUpgradeErrorInfo;

  @NonNull
  public final TextView tvLayoutUpgradeProgressTime;

  @NonNull
  public final TextView tvLayoutUpgradeProgressTip1;

  @NonNull
  public final TextView tvLayoutUpgradeProgressTip2;

  @NonNull
  public final TextView tvLayoutUpgradeProgressTitle;

  @NonNull
  public final TextView tvLayoutUpgradeProgressValue;

  @NonNull
  public final TextView tvLayoutUpgradeResultFailureTip;

  @NonNull
  public final TextView tvLayoutUpgradeResultSuccess;

  /**
   * Typed as a plain View, so whatever view class the layout uses under this ID binds without a
   * cast failure.
   */
  @NonNull
  public final View vLayoutUpgradeProgressTitleLine;

  /**
   * Arguments are positional and eight of them are TextViews. Swapping two of them in the call
   * from bind would still compile but attach views to the wrong fields, so that call must follow
   * this parameter order.
   */
  private LayoutUpgradeProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupLayoutUpgradeError, @NonNull Group groupLayoutUpgradeProgressFailure,
      @NonNull Group groupProgressViews, @NonNull ImageView ivLayoutUpgradeErrorClose,
      @NonNull ImageView ivLayoutUpgradeSucessClose, @NonNull ProgressBar pbLayoutUpgradeProgress,
      @NonNull RecyclerView rcvLayoutUpgradeProgress, @NonNull TextView tvLayoutUpgradeErrorInfo,
      @NonNull TextView tvLayoutUpgradeProgressTime, @NonNull TextView tvLayoutUpgradeProgressTip1,
      @NonNull TextView tvLayoutUpgradeProgressTip2, @NonNull TextView tvLayoutUpgradeProgressTitle,
      @NonNull TextView tvLayoutUpgradeProgressValue,
      @NonNull TextView tvLayoutUpgradeResultFailureTip,
      @NonNull TextView tvLayoutUpgradeResultSuccess,
      @NonNull View vLayoutUpgradeProgressTitleLine) {
    this.rootView = rootView;
    this.groupLayoutUpgradeError = groupLayoutUpgradeError;
    this.groupLayoutUpgradeProgressFailure = groupLayoutUpgradeProgressFailure;
    this.groupProgressViews = groupProgressViews;
    this.ivLayoutUpgradeErrorClose = ivLayoutUpgradeErrorClose;
    this.ivLayoutUpgradeSucessClose = ivLayoutUpgradeSucessClose;
    this.pbLayoutUpgradeProgress = pbLayoutUpgradeProgress;
    this.rcvLayoutUpgradeProgress = rcvLayoutUpgradeProgress;
    this.tvLayoutUpgradeErrorInfo = tvLayoutUpgradeErrorInfo;
    this.tvLayoutUpgradeProgressTime = tvLayoutUpgradeProgressTime;
    this.tvLayoutUpgradeProgressTip1 = tvLayoutUpgradeProgressTip1;
    this.tvLayoutUpgradeProgressTip2 = tvLayoutUpgradeProgressTip2;
    this.tvLayoutUpgradeProgressTitle = tvLayoutUpgradeProgressTitle;
    this.tvLayoutUpgradeProgressValue = tvLayoutUpgradeProgressValue;
    this.tvLayoutUpgradeResultFailureTip = tvLayoutUpgradeResultFailureTip;
    this.tvLayoutUpgradeResultSuccess = tvLayoutUpgradeResultSuccess;
    this.vLayoutUpgradeProgressTitleLine = vLayoutUpgradeProgressTitleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpgradeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout attributes that need a container are not turned into
    // layout params, and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpgradeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params, then attaches by hand so that bind
    // gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_upgrade_progress, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpgradeProgressBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so a break out of the labelled block leaves the
    // failed ID for the message below.
    int id;
    // Lookups run in alphabetical ID order and stop at the first gap. If both
    // tv_layout_upgrade_progress_tip1 and tv_layout_upgrade_result_success are absent, only tip1
    // is reported; result_success surfaces on the next run, after tip1 is restored.
    missingId: {
      id = R.id.group_layout_upgrade_error;
      Group groupLayoutUpgradeError = ViewBindings.findChildViewById(rootView, id);
      if (groupLayoutUpgradeError == null) {
        break missingId;
      }

      id = R.id.group_layout_upgrade_progress_failure;
      Group groupLayoutUpgradeProgressFailure = ViewBindings.findChildViewById(rootView, id);
      if (groupLayoutUpgradeProgressFailure == null) {
        break missingId;
      }

      id = R.id.group_progress_views;
      Group groupProgressViews = ViewBindings.findChildViewById(rootView, id);
      if (groupProgressViews == null) {
        break missingId;
      }

      id = R.id.iv_layout_upgrade_error_close;
      ImageView ivLayoutUpgradeErrorClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutUpgradeErrorClose == null) {
        break missingId;
      }

      id = R.id.iv_layout_upgrade_sucess_close;
      ImageView ivLayoutUpgradeSucessClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutUpgradeSucessClose == null) {
        break missingId;
      }

      id = R.id.pb_layout_upgrade_progress;
      ProgressBar pbLayoutUpgradeProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbLayoutUpgradeProgress == null) {
        break missingId;
      }

      id = R.id.rcv_layout_upgrade_progress;
      RecyclerView rcvLayoutUpgradeProgress = ViewBindings.findChildViewById(rootView, id);
      if (rcvLayoutUpgradeProgress == null) {
        break missingId;
      }

      id = R.id.tv_layout_upgrade_error_info;
      TextView tvLayoutUpgradeErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutUpgradeErrorInfo == null) {
        break missingId;
      }

      id = R.id.tv_layout_upgrade_progress_time;
      TextView tvLayoutUpgradeProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutUpgradeProgressTime == null) {
        break missingId;
      }

      id = R.id.tv_layout_upgrade_progress_tip1;
      TextView tvLayoutUpgradeProgressTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutUpgradeProgressTip1 == null) {
        break missingId;
      }

      id = R.id.tv_layout_upgrade_progress_tip2;
      TextView tvLayoutUpgradeProgressTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutUpgradeProgressTip2 == null) {
        break missingId;
      }

      id = R.id.tv_layout_upgrade_progress_title;
      TextView tvLayoutUpgradeProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutUpgradeProgressTitle == null) {
        break missingId;
      }

      id = R.id.tv_layout_upgrade_progress_value;
      TextView tvLayoutUpgradeProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutUpgradeProgressValue == null) {
        break missingId;
      }

      id = R.id.tv_layout_upgrade_result_failure_tip;
      TextView tvLayoutUpgradeResultFailureTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutUpgradeResultFailureTip == null) {
        break missingId;
      }

      id = R.id.tv_layout_upgrade_result_success;
      TextView tvLayoutUpgradeResultSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutUpgradeResultSuccess == null) {
        break missingId;
      }

      id = R.id.v_layout_upgrade_progress_title_line;
      View vLayoutUpgradeProgressTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (vLayoutUpgradeProgressTitleLine == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutUpgradeProgressBinding((ConstraintLayout) rootView,
          groupLayoutUpgradeError, groupLayoutUpgradeProgressFailure, groupProgressViews,
          ivLayoutUpgradeErrorClose, ivLayoutUpgradeSucessClose, pbLayoutUpgradeProgress,
          rcvLayoutUpgradeProgress, tvLayoutUpgradeErrorInfo, tvLayoutUpgradeProgressTime,
          tvLayoutUpgradeProgressTip1, tvLayoutUpgradeProgressTip2, tvLayoutUpgradeProgressTitle,
          tvLayoutUpgradeProgressValue, tvLayoutUpgradeResultFailureTip,
          tvLayoutUpgradeResultSuccess, vLayoutUpgradeProgressTitleLine);
    }
    // getResourceName turns the failed ID into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as a NullPointerException, so a layout edit that drops or renames one of these IDs
    // fails here at bind time rather than later, when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
