/*
 * Gives typed access to the views in the fragment_real_time_warm layout, whose root is a
 * ConstraintLayout. Both inflate methods build the view tree and hand it to bind. bind finds nine
 * required descendants by ID and only builds an instance once every one is present, so callers can
 * also bind a tree inflated somewhere else. Every field is final and set once by the private
 * constructor, so an instance stays tied to a single complete tree for its whole life.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.ScrollTextView;

@SuppressWarnings("all")
public final class FragmentRealTimeWarmBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout. getRoot returns it, and every
   * public field below holds a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView closeWarm;

  @NonNull
  public final Group groupAlarmMessage;

  @NonNull
  public final ImageView ivWarnToastArrow;

  @NonNull
  public final ImageView ivWarnToastCount;

  @NonNull
  public final TextView toastMsgTv;

  @NonNull
  public final TextView tvWarnToastCount;

  @NonNull
  public final ScrollTextView warn;

  /**
   * This is a second ConstraintLayout nested inside the root, not the root itself. It is found by
   * ID like the other children.
   */
  @NonNull
  public final ConstraintLayout warnContent;

  /**
   * Because the constructor is private, instances come only from bind, which has already checked
   * that none of these arguments is null.
   */
  private FragmentRealTimeWarmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView closeWarm, @NonNull Group groupAlarmMessage,
      @NonNull ImageView ivWarnToastArrow, @NonNull ImageView ivWarnToastCount,
      @NonNull TextView toastMsgTv, @NonNull TextView tvWarnToastCount,
      @NonNull ScrollTextView warn, @NonNull ConstraintLayout warnContent) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.closeWarm = closeWarm;
    this.groupAlarmMessage = groupAlarmMessage;
    this.ivWarnToastArrow = ivWarnToastArrow;
    this.ivWarnToastCount = ivWarnToastCount;
    this.toastMsgTv = toastMsgTv;
    this.tvWarnToastCount = tvWarnToastCount;
    this.warn = warn;
    this.warnContent = warnContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealTimeWarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealTimeWarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attachment
    // is refused here and done by hand below, so root is the layout's own top view and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_real_time_warm, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this line throws NullPointerException, so a
      // parent is required whenever attachment is asked for.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealTimeWarmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      // id is reassigned before each lookup, so it still names the failed view at a break. For
      // example, if close_warm is absent, arrow is found, id holds R.id.close_warm, and the error
      // message names close_warm.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.close_warm;
      ImageView closeWarm = ViewBindings.findChildViewById(rootView, id);
      if (closeWarm == null) {
        break missingId;
      }

      id = R.id.group_alarm_message;
      Group groupAlarmMessage = ViewBindings.findChildViewById(rootView, id);
      if (groupAlarmMessage == null) {
        break missingId;
      }

      id = R.id.iv_warn_toast_arrow;
      ImageView ivWarnToastArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivWarnToastArrow == null) {
        break missingId;
      }

      id = R.id.iv_warn_toast_count;
      ImageView ivWarnToastCount = ViewBindings.findChildViewById(rootView, id);
      if (ivWarnToastCount == null) {
        break missingId;
      }

      id = R.id.toast_msg_tv;
      TextView toastMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (toastMsgTv == null) {
        break missingId;
      }

      id = R.id.tv_warn_toast_count;
      TextView tvWarnToastCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnToastCount == null) {
        break missingId;
      }

      id = R.id.warn;
      ScrollTextView warn = ViewBindings.findChildViewById(rootView, id);
      if (warn == null) {
        break missingId;
      }

      id = R.id.warn_content;
      ConstraintLayout warnContent = ViewBindings.findChildViewById(rootView, id);
      if (warnContent == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new FragmentRealTimeWarmBinding((ConstraintLayout) rootView, arrow, closeWarm,
          groupAlarmMessage, ivWarnToastArrow, ivWarnToastCount, toastMsgTv, tvWarnToastCount,
          warn, warnContent);
    }
    // getResourceName returns the full package:type/entry name for the ID, so the message
    // pinpoints the exact view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
