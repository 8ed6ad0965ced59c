/*
 * Binds the flight-record list screen's layout to typed view references. The two-argument inflate
 * builds the view tree from the layout resource and passes its root to bind. bind looks up twenty
 * required child views by id, one at a time in a fixed order. It then either passes them to the
 * private constructor or throws an exception naming the first id it could not find. Callers reach
 * the views through the public final fields and the root through getRoot(). The binding keeps no
 * other state and never searches the tree again after bind.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.CircleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class ActivityFlightRecordListBinding implements ViewBinding {
  /**
   * The layout root, which bind casts to LinearLayout. It is the same object as
   * flightRecordListRootView, because bind uses the root for both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout flightRecordAllDeviceLayout;

  @NonNull
  public final TextView flightRecordBack;

  @NonNull
  public final TextView flightRecordCloud;

  @NonNull
  public final ImageView flightRecordDeviceSnImg;

  @NonNull
  public final TextView flightRecordDeviceSnTv;

  @NonNull
  public final TextView flightRecordFlyDistance;

  @NonNull
  public final TextView flightRecordFlyDistanceUnit;

  @NonNull
  public final TextView flightRecordFlyTime;

  @NonNull
  public final TextView flightRecordFlyTimeUnit;

  @NonNull
  public final TextView flightRecordFlyTimes;

  /**
   * Not looked up by id: bind stores the root view here, so this field and getRoot() always return
   * the same object.
   */
  @NonNull
  public final LinearLayout flightRecordListRootView;

  @NonNull
  public final PullToRefreshListView flightRecordListView;

  @NonNull
  public final CircleImageView flightRecordUserImage;

  @NonNull
  public final TextView navigationTitle;

  @NonNull
  public final RelativeLayout rlNoRecord;

  @NonNull
  public final TextView totalDistanceTitle;

  @NonNull
  public final TextView totalFlightTimes;

  @NonNull
  public final TextView totalTimeTitle;

  @NonNull
  public final TextView tvNoRecord;

  @NonNull
  public final TextView tvNoRecordSummy;

  @NonNull
  public final TextView tvSyncRecord;

  /**
   * Only bind calls this constructor, and bind has already checked that every view is non-null, so
   * no field is ever null afterward. Many parameters share the type TextView, so swapping two
   * arguments in the call would still compile but would bind the wrong view.
   */
  private ActivityFlightRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout flightRecordAllDeviceLayout, @NonNull TextView flightRecordBack,
      @NonNull TextView flightRecordCloud, @NonNull ImageView flightRecordDeviceSnImg,
      @NonNull TextView flightRecordDeviceSnTv, @NonNull TextView flightRecordFlyDistance,
      @NonNull TextView flightRecordFlyDistanceUnit, @NonNull TextView flightRecordFlyTime,
      @NonNull TextView flightRecordFlyTimeUnit, @NonNull TextView flightRecordFlyTimes,
      @NonNull LinearLayout flightRecordListRootView,
      @NonNull PullToRefreshListView flightRecordListView,
      @NonNull CircleImageView flightRecordUserImage, @NonNull TextView navigationTitle,
      @NonNull RelativeLayout rlNoRecord, @NonNull TextView totalDistanceTitle,
      @NonNull TextView totalFlightTimes, @NonNull TextView totalTimeTitle,
      @NonNull TextView tvNoRecord, @NonNull TextView tvNoRecordSummy,
      @NonNull TextView tvSyncRecord) {
    this.rootView = rootView;
    this.flightRecordAllDeviceLayout = flightRecordAllDeviceLayout;
    this.flightRecordBack = flightRecordBack;
    this.flightRecordCloud = flightRecordCloud;
    this.flightRecordDeviceSnImg = flightRecordDeviceSnImg;
    this.flightRecordDeviceSnTv = flightRecordDeviceSnTv;
    this.flightRecordFlyDistance = flightRecordFlyDistance;
    this.flightRecordFlyDistanceUnit = flightRecordFlyDistanceUnit;
    this.flightRecordFlyTime = flightRecordFlyTime;
    this.flightRecordFlyTimeUnit = flightRecordFlyTimeUnit;
    this.flightRecordFlyTimes = flightRecordFlyTimes;
    this.flightRecordListRootView = flightRecordListRootView;
    this.flightRecordListView = flightRecordListView;
    this.flightRecordUserImage = flightRecordUserImage;
    this.navigationTitle = navigationTitle;
    this.rlNoRecord = rlNoRecord;
    this.totalDistanceTitle = totalDistanceTitle;
    this.totalFlightTimes = totalFlightTimes;
    this.totalTimeTitle = totalTimeTitle;
    this.tvNoRecord = tvNoRecord;
    this.tvNoRecordSummy = tvNoRecordSummy;
    this.tvSyncRecord = tvSyncRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlightRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container against which to resolve the root's layout_*
    // attributes. The result is also not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlightRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A parent, if given, only supplies matching layout params.
    // Attaching is done separately below so that inflate returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_flight_record_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent makes this call throw
      // a NullPointerException.
      parent.addView(root);
    }
    // A layout missing any required id fails here, with the exception thrown by bind, rather than
    // later when a field is used.
    return bind(root);
  }

  @NonNull
  public static ActivityFlightRecordListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so after a break id names the absent view.
    // Checks stop at the first gap. For example, if both flight_record_cloud and tv_no_record are
    // absent, only flight_record_cloud is reported.
    missingId: {
      id = R.id.flight_record_all_device_layout;
      RelativeLayout flightRecordAllDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordAllDeviceLayout == null) {
        break missingId;
      }

      id = R.id.flight_record_back;
      TextView flightRecordBack = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordBack == null) {
        break missingId;
      }

      id = R.id.flight_record_cloud;
      TextView flightRecordCloud = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordCloud == null) {
        break missingId;
      }

      id = R.id.flight_record_device_sn_img;
      ImageView flightRecordDeviceSnImg = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordDeviceSnImg == null) {
        break missingId;
      }

      id = R.id.flight_record_device_sn_tv;
      TextView flightRecordDeviceSnTv = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordDeviceSnTv == null) {
        break missingId;
      }

      id = R.id.flight_record_fly_distance;
      TextView flightRecordFlyDistance = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordFlyDistance == null) {
        break missingId;
      }

      id = R.id.flight_record_fly_distance_unit;
      TextView flightRecordFlyDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordFlyDistanceUnit == null) {
        break missingId;
      }

      id = R.id.flight_record_fly_time;
      TextView flightRecordFlyTime = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordFlyTime == null) {
        break missingId;
      }

      id = R.id.flight_record_fly_time_unit;
      TextView flightRecordFlyTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordFlyTimeUnit == null) {
        break missingId;
      }

      id = R.id.flight_record_fly_times;
      TextView flightRecordFlyTimes = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordFlyTimes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout. It runs only
      // after the ten lookups above have succeeded, so an earlier missing id is reported first.
      LinearLayout flightRecordListRootView = (LinearLayout) rootView;

      id = R.id.flight_record_list_view;
      PullToRefreshListView flightRecordListView = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordListView == null) {
        break missingId;
      }

      id = R.id.flight_record_user_image;
      CircleImageView flightRecordUserImage = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordUserImage == null) {
        break missingId;
      }

      id = R.id.navigation_title;
      TextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitle == null) {
        break missingId;
      }

      id = R.id.rl_no_record;
      RelativeLayout rlNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlNoRecord == null) {
        break missingId;
      }

      id = R.id.total_distance_title;
      TextView totalDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalDistanceTitle == null) {
        break missingId;
      }

      id = R.id.total_flight_times;
      TextView totalFlightTimes = ViewBindings.findChildViewById(rootView, id);
      if (totalFlightTimes == null) {
        break missingId;
      }

      id = R.id.total_time_title;
      TextView totalTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_record;
      TextView tvNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      id = R.id.tv_no_record_summy;
      TextView tvNoRecordSummy = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordSummy == null) {
        break missingId;
      }

      id = R.id.tv_sync_record;
      TextView tvSyncRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncRecord == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views. The root is cast a second
      // time for the rootView field, giving the same object as flightRecordListRootView.
      return new ActivityFlightRecordListBinding((LinearLayout) rootView,
          flightRecordAllDeviceLayout, flightRecordBack, flightRecordCloud, flightRecordDeviceSnImg,
          flightRecordDeviceSnTv, flightRecordFlyDistance, flightRecordFlyDistanceUnit,
          flightRecordFlyTime, flightRecordFlyTimeUnit, flightRecordFlyTimes,
          flightRecordListRootView, flightRecordListView, flightRecordUserImage, navigationTitle,
          rlNoRecord, totalDistanceTitle, totalFlightTimes, totalTimeTitle, tvNoRecord,
          tvNoRecordSummy, tvSyncRecord);
    }
    // Reached only through a break, so id holds the first missing id. getResourceName turns it
    // into a full name ending in id/ and the entry, for example id/tv_sync_record. getResourceName
    // itself throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, matching the null that the lookup
    // returned. As a result, neither inflate nor bind ever returns a binding with only some fields
    // set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
