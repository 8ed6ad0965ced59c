/*
 * Gives typed access to the view_content_sync_flight_records layout: a CheckBox, an
 * IxtetoSegmentedGroup, three RadioButtons, a ProgressBar, a RelativeLayout and four
 * IxtetoTextViews under a LinearLayout root. The inflate methods turn the layout resource into a
 * view tree and hand it to bind. bind resolves all eleven children by ID in a fixed order and
 * throws on the first one it cannot find. Only a fully resolved tree yields an instance, so every
 * public field is set once and is never null afterwards.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSegmentedGroup;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ViewContentSyncFlightRecordsBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox flightRecordSynCb;

  @NonNull
  public final IxtetoSegmentedGroup flightRecordSynTime;

  @NonNull
  public final RadioButton flightRecordTimeAll;

  @NonNull
  public final RadioButton flightRecordTimeOneMonth;

  @NonNull
  public final RadioButton flightRecordTimeThreeMonth;

  @NonNull
  public final ProgressBar progressBarFlightRecordsSync;

  @NonNull
  public final RelativeLayout relSyncingProgress;

  @NonNull
  public final IxtetoTextView tvFlightRecordStartSync;

  @NonNull
  public final IxtetoTextView tvSyncFail;

  @NonNull
  public final IxtetoTextView tvSyncingProgress;

  @NonNull
  public final IxtetoTextView tvSyncingTotal;

  /**
   * Private, so bind is the only way to obtain an instance, and each argument reaching it has
   * already passed a null check.
   */
  private ViewContentSyncFlightRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox flightRecordSynCb, @NonNull IxtetoSegmentedGroup flightRecordSynTime,
      @NonNull RadioButton flightRecordTimeAll, @NonNull RadioButton flightRecordTimeOneMonth,
      @NonNull RadioButton flightRecordTimeThreeMonth,
      @NonNull ProgressBar progressBarFlightRecordsSync,
      @NonNull RelativeLayout relSyncingProgress, @NonNull IxtetoTextView tvFlightRecordStartSync,
      @NonNull IxtetoTextView tvSyncFail, @NonNull IxtetoTextView tvSyncingProgress,
      @NonNull IxtetoTextView tvSyncingTotal) {
    this.rootView = rootView;
    this.flightRecordSynCb = flightRecordSynCb;
    this.flightRecordSynTime = flightRecordSynTime;
    this.flightRecordTimeAll = flightRecordTimeAll;
    this.flightRecordTimeOneMonth = flightRecordTimeOneMonth;
    this.flightRecordTimeThreeMonth = flightRecordTimeThreeMonth;
    this.progressBarFlightRecordsSync = progressBarFlightRecordsSync;
    this.relSyncingProgress = relSyncingProgress;
    this.tvFlightRecordStartSync = tvFlightRecordStartSync;
    this.tvSyncFail = tvSyncFail;
    this.tvSyncingProgress = tvSyncingProgress;
    this.tvSyncingTotal = tvSyncingTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentSyncFlightRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentSyncFlightRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is what bind needs, and the view is attached by hand afterwards. If attachToParent is
    // true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_content_sync_flight_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentSyncFlightRecordsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled so any lookup can break straight to the error path; id is assigned before each
    // lookup, so after a break it holds the ID that just failed.
    missingId: {
      id = R.id.flight_record_syn_cb;
      // findChildViewById returns null when no view with this ID exists under rootView, and each
      // check below handles that case.
      CheckBox flightRecordSynCb = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordSynCb == null) {
        break missingId;
      }

      id = R.id.flight_record_syn_time;
      IxtetoSegmentedGroup flightRecordSynTime = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordSynTime == null) {
        break missingId;
      }

      id = R.id.flight_record_time_all;
      RadioButton flightRecordTimeAll = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordTimeAll == null) {
        break missingId;
      }

      id = R.id.flight_record_time_one_month;
      RadioButton flightRecordTimeOneMonth = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordTimeOneMonth == null) {
        break missingId;
      }

      id = R.id.flight_record_time_three_month;
      RadioButton flightRecordTimeThreeMonth = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordTimeThreeMonth == null) {
        break missingId;
      }

      id = R.id.progress_bar_flight_records_sync;
      ProgressBar progressBarFlightRecordsSync = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFlightRecordsSync == null) {
        break missingId;
      }

      id = R.id.rel_syncing_progress;
      RelativeLayout relSyncingProgress = ViewBindings.findChildViewById(rootView, id);
      if (relSyncingProgress == null) {
        break missingId;
      }

      id = R.id.tv_flight_record_start_sync;
      IxtetoTextView tvFlightRecordStartSync = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightRecordStartSync == null) {
        break missingId;
      }

      // Example: if the eight lookups above succeed and this one returns null, id is
      // R.id.tv_sync_fail. The thrown message then ends with that ID's full resource name, in the
      // package:id/tv_sync_fail form.
      id = R.id.tv_sync_fail;
      IxtetoTextView tvSyncFail = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncFail == null) {
        break missingId;
      }

      id = R.id.tv_syncing_progress;
      IxtetoTextView tvSyncingProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncingProgress == null) {
        break missingId;
      }

      id = R.id.tv_syncing_total;
      IxtetoTextView tvSyncingTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncingTotal == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; a tree with another root type
      // passes every lookup and then throws ClassCastException here.
      return new ViewContentSyncFlightRecordsBinding((LinearLayout) rootView, flightRecordSynCb,
          flightRecordSynTime, flightRecordTimeAll, flightRecordTimeOneMonth,
          flightRecordTimeThreeMonth, progressBarFlightRecordsSync, relSyncingProgress,
          tvFlightRecordStartSync, tvSyncFail, tvSyncingProgress, tvSyncingTotal);
    }
    // Turns the numeric ID into its resource name so the exception says which view was absent
    // rather than giving an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
