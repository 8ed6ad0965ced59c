/*
 * Gives typed access to the aircraft_warn_history_view layout: its ConstraintLayout root, exposed
 * a second time as aircraftWarnHistoryContainer, plus an ImageView, three TextViews, a FrameLayout
 * and a RelativeLayout found below it. inflate creates the tree and bind validates it. The holder
 * is built only when all six child lookups succeed; otherwise bind throws, naming the first
 * missing id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class AircraftWarnHistoryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, taken from the cast at the top of bind, but unlike
   * rootView it is public.
   */
  @NonNull
  public final ConstraintLayout aircraftWarnHistoryContainer;

  @NonNull
  public final ImageView clearToastHistoryIv;

  @NonNull
  public final TextView toastLogTitleTv;

  @NonNull
  public final FrameLayout warnHistoryRvGroup;

  @NonNull
  public final TextView warnHistoryTitleTv;

  @NonNull
  public final TextView warnMsgTv;

  @NonNull
  public final RelativeLayout warnStatusBg;

  private AircraftWarnHistoryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aircraftWarnHistoryContainer,
      @NonNull ImageView clearToastHistoryIv, @NonNull TextView toastLogTitleTv,
      @NonNull FrameLayout warnHistoryRvGroup, @NonNull TextView warnHistoryTitleTv,
      @NonNull TextView warnMsgTv, @NonNull RelativeLayout warnStatusBg) {
    this.rootView = rootView;
    this.aircraftWarnHistoryContainer = aircraftWarnHistoryContainer;
    this.clearToastHistoryIv = clearToastHistoryIv;
    this.toastLogTitleTv = toastLogTitleTv;
    this.warnHistoryRvGroup = warnHistoryRvGroup;
    this.warnHistoryTitleTv = warnHistoryTitleTv;
    this.warnMsgTv = warnMsgTv;
    this.warnStatusBg = warnStatusBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AircraftWarnHistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AircraftWarnHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and a null parent, the root is neither attached nor given
    // container layout params.
    View root = inflater.inflate(R.layout.aircraft_warn_history_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AircraftWarnHistoryViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // rather than the missing-id error.
      ConstraintLayout aircraftWarnHistoryContainer = (ConstraintLayout) rootView;

      // Six children are checked in the order clear icon, log title, recycler group, history
      // title, message, status background. The first null ends the search.
      id = R.id.clear_toast_history_iv;
      ImageView clearToastHistoryIv = ViewBindings.findChildViewById(rootView, id);
      if (clearToastHistoryIv == null) {
        break missingId;
      }

      id = R.id.toast_log_title_tv;
      TextView toastLogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toastLogTitleTv == null) {
        break missingId;
      }

      id = R.id.warn_history_rv_group;
      FrameLayout warnHistoryRvGroup = ViewBindings.findChildViewById(rootView, id);
      if (warnHistoryRvGroup == null) {
        break missingId;
      }

      id = R.id.warn_history_title_tv;
      TextView warnHistoryTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (warnHistoryTitleTv == null) {
        break missingId;
      }

      id = R.id.warn_msg_tv;
      TextView warnMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (warnMsgTv == null) {
        break missingId;
      }

      id = R.id.warn_status_bg;
      // This is the last lookup, so reaching the constructor means all six were found and no field
      // of the result is null.
      RelativeLayout warnStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (warnStatusBg == null) {
        break missingId;
      }

      return new AircraftWarnHistoryViewBinding((ConstraintLayout) rootView,
          aircraftWarnHistoryContainer, clearToastHistoryIv, toastLogTitleTv, warnHistoryRvGroup,
          warnHistoryTitleTv, warnMsgTv, warnStatusBg);
    }
    // id holds whichever lookup failed. For example, a missing warn_msg_tv gives a message ending
    // in a name of the form package:id/warn_msg_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
