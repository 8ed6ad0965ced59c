/*
 * Holds the eight required children of the aircraft_warn_toast_view layout under a
 * ConstraintLayout root. They include a ConstraintLayout Group, image and text views, a
 * FrameLayout and an AircraftWarnToastViewGroup. inflate produces the tree and passes it to bind,
 * which looks each child up by id in a fixed order and builds the holder only when none is
 * missing. The first absent id is named in a NullPointerException.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.AircraftWarnToastViewGroup;

public final class AircraftWarnToastViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that shows or hides the views it references together; it
   * draws nothing itself.
   */
  @NonNull
  public final Group groupAlarmMessage;

  @NonNull
  public final ImageView ivWarnToastArrow;

  @NonNull
  public final ImageView ivWarnToastCount;

  @NonNull
  public final ImageView showHistoryIv;

  @NonNull
  public final TextView toastMsgTv;

  @NonNull
  public final TextView tvWarnToastCount;

  @NonNull
  public final FrameLayout warnStatusContainer;

  /**
   * Typed as AircraftWarnToastViewGroup, so the view under warn_toast_container must be that class
   * or the lookup throws ClassCastException.
   */
  @NonNull
  public final AircraftWarnToastViewGroup warnToastContainer;

  private AircraftWarnToastViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupAlarmMessage, @NonNull ImageView ivWarnToastArrow,
      @NonNull ImageView ivWarnToastCount, @NonNull ImageView showHistoryIv,
      @NonNull TextView toastMsgTv, @NonNull TextView tvWarnToastCount,
      @NonNull FrameLayout warnStatusContainer,
      @NonNull AircraftWarnToastViewGroup warnToastContainer) {
    this.rootView = rootView;
    this.groupAlarmMessage = groupAlarmMessage;
    this.ivWarnToastArrow = ivWarnToastArrow;
    this.ivWarnToastCount = ivWarnToastCount;
    this.showHistoryIv = showHistoryIv;
    this.toastMsgTv = toastMsgTv;
    this.tvWarnToastCount = tvWarnToastCount;
    this.warnStatusContainer = warnStatusContainer;
    this.warnToastContainer = warnToastContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AircraftWarnToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AircraftWarnToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root instead of the parent. When
    // attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.aircraft_warn_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AircraftWarnToastViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id names exactly the child that was
      // missing.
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

      id = R.id.show_history_iv;
      ImageView showHistoryIv = ViewBindings.findChildViewById(rootView, id);
      if (showHistoryIv == null) {
        break missingId;
      }

      // The same id name is used for the message text in the history row layout. Each binding
      // resolves it only against its own root.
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

      id = R.id.warn_status_container;
      FrameLayout warnStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (warnStatusContainer == null) {
        break missingId;
      }

      id = R.id.warn_toast_container;
      // Checked last, so if both this and an earlier child are missing, only the earlier one is
      // reported.
      AircraftWarnToastViewGroup warnToastContainer = ViewBindings.findChildViewById(rootView, id);
      if (warnToastContainer == null) {
        break missingId;
      }

      return new AircraftWarnToastViewBinding((ConstraintLayout) rootView, groupAlarmMessage,
          ivWarnToastArrow, ivWarnToastCount, showHistoryIv, toastMsgTv, tvWarnToastCount,
          warnStatusContainer, warnToastContainer);
    }
    // For example, with show_history_iv absent, the first three lookups pass, id is
    // R.id.show_history_iv and the exception names package:id/show_history_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
