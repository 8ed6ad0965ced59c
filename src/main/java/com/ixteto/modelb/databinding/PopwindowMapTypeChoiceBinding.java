/*
 * Gives typed access to the popwindow_map_type_choice layout through nineteen required child
 * views, each in a public final field. These include two IxtetoSlidingSwitch controls, a
 * constraint Group, four divider images and three ImageView and IxtetoTextView pairs named gps,
 * hybrid and normal. inflate creates the layout and forwards its root to bind, and bind can also
 * be called on a root inflated elsewhere. bind looks the children up one at a time. It either
 * constructs the instance from all of them or throws NullPointerException carrying the resource
 * name of the first one it could not find.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class PopwindowMapTypeChoiceBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is a ConstraintLayout only because bind casts the root view to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoSlidingSwitch calibrateCoordinateSwitch;

  @NonNull
  public final RelativeLayout clearFlightRouteBtn;

  @NonNull
  public final ImageView dividerLineFour;

  @NonNull
  public final ImageView dividerLineOne;

  @NonNull
  public final ImageView dividerLineThree;

  @NonNull
  public final ImageView dividerLineTwo;

  /**
   * A ConstraintLayout Group references other views by ID. bind only checks that the Group itself
   * exists, not which views it references.
   */
  @NonNull
  public final Group groupMapTypeOther;

  @NonNull
  public final FrameLayout importFile;

  @NonNull
  public final TextView importGeofences;

  @NonNull
  public final ImageView mapGpsIv;

  @NonNull
  public final IxtetoTextView mapGpsTv;

  @NonNull
  public final ImageView mapHybridIv;

  @NonNull
  public final IxtetoTextView mapHybridTv;

  @NonNull
  public final ImageView mapNormalIv;

  @NonNull
  public final IxtetoTextView mapNormalTv;

  @NonNull
  public final IxtetoSlidingSwitch showFlightRouteSwitch;

  @NonNull
  public final IxtetoTextView textView4;

  @NonNull
  public final IxtetoTextView textView5;

  @NonNull
  public final IxtetoTextView tvTitle;

  /**
   * Private and unchecked: it only copies references, so every non-null guarantee comes from the
   * lookups in bind.
   */
  private PopwindowMapTypeChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoSlidingSwitch calibrateCoordinateSwitch,
      @NonNull RelativeLayout clearFlightRouteBtn, @NonNull ImageView dividerLineFour,
      @NonNull ImageView dividerLineOne, @NonNull ImageView dividerLineThree,
      @NonNull ImageView dividerLineTwo, @NonNull Group groupMapTypeOther,
      @NonNull FrameLayout importFile, @NonNull TextView importGeofences,
      @NonNull ImageView mapGpsIv, @NonNull IxtetoTextView mapGpsTv, @NonNull ImageView mapHybridIv,
      @NonNull IxtetoTextView mapHybridTv, @NonNull ImageView mapNormalIv,
      @NonNull IxtetoTextView mapNormalTv, @NonNull IxtetoSlidingSwitch showFlightRouteSwitch,
      @NonNull IxtetoTextView textView4, @NonNull IxtetoTextView textView5,
      @NonNull IxtetoTextView tvTitle) {
    this.rootView = rootView;
    this.calibrateCoordinateSwitch = calibrateCoordinateSwitch;
    this.clearFlightRouteBtn = clearFlightRouteBtn;
    this.dividerLineFour = dividerLineFour;
    this.dividerLineOne = dividerLineOne;
    this.dividerLineThree = dividerLineThree;
    this.dividerLineTwo = dividerLineTwo;
    this.groupMapTypeOther = groupMapTypeOther;
    this.importFile = importFile;
    this.importGeofences = importGeofences;
    this.mapGpsIv = mapGpsIv;
    this.mapGpsTv = mapGpsTv;
    this.mapHybridIv = mapHybridIv;
    this.mapHybridTv = mapHybridTv;
    this.mapNormalIv = mapNormalIv;
    this.mapNormalTv = mapNormalTv;
    this.showFlightRouteSwitch = showFlightRouteSwitch;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowMapTypeChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowMapTypeChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent. The
    // parent, when given, still supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.popwindow_map_type_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowMapTypeChoiceBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.calibrate_coordinate_switch;
      // The layout must declare this view as an IxtetoSlidingSwitch. A mismatch fails here with
      // ClassCastException, not with the missing-view message.
      IxtetoSlidingSwitch calibrateCoordinateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (calibrateCoordinateSwitch == null) {
        break missingId;
      }

      id = R.id.clear_flight_route_btn;
      RelativeLayout clearFlightRouteBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearFlightRouteBtn == null) {
        break missingId;
      }

      id = R.id.divider_line_four;
      ImageView dividerLineFour = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineFour == null) {
        break missingId;
      }

      id = R.id.divider_line_one;
      ImageView dividerLineOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineOne == null) {
        break missingId;
      }

      id = R.id.divider_line_three;
      ImageView dividerLineThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineThree == null) {
        break missingId;
      }

      id = R.id.divider_line_two;
      ImageView dividerLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineTwo == null) {
        break missingId;
      }

      // A Group is looked up like any other child; a layout without it fails here even though the
      // Group draws nothing itself.
      id = R.id.group_map_type_other;
      Group groupMapTypeOther = ViewBindings.findChildViewById(rootView, id);
      if (groupMapTypeOther == null) {
        break missingId;
      }

      id = R.id.import_file;
      FrameLayout importFile = ViewBindings.findChildViewById(rootView, id);
      if (importFile == null) {
        break missingId;
      }

      // Read as a plain TextView, unlike the IxtetoTextView fields, so any TextView or subclass
      // declared under this ID passes the cast.
      id = R.id.import_geofences;
      TextView importGeofences = ViewBindings.findChildViewById(rootView, id);
      if (importGeofences == null) {
        break missingId;
      }

      // The gps, hybrid and normal entries are each checked image first, then text. Order only
      // matters for which ID is reported when several are missing.
      id = R.id.map_gps_iv;
      ImageView mapGpsIv = ViewBindings.findChildViewById(rootView, id);
      if (mapGpsIv == null) {
        break missingId;
      }

      id = R.id.map_gps_tv;
      IxtetoTextView mapGpsTv = ViewBindings.findChildViewById(rootView, id);
      if (mapGpsTv == null) {
        break missingId;
      }

      id = R.id.map_hybrid_iv;
      ImageView mapHybridIv = ViewBindings.findChildViewById(rootView, id);
      if (mapHybridIv == null) {
        break missingId;
      }

      id = R.id.map_hybrid_tv;
      IxtetoTextView mapHybridTv = ViewBindings.findChildViewById(rootView, id);
      if (mapHybridTv == null) {
        break missingId;
      }

      id = R.id.map_normal_iv;
      ImageView mapNormalIv = ViewBindings.findChildViewById(rootView, id);
      if (mapNormalIv == null) {
        break missingId;
      }

      id = R.id.map_normal_tv;
      IxtetoTextView mapNormalTv = ViewBindings.findChildViewById(rootView, id);
      if (mapNormalTv == null) {
        break missingId;
      }

      // Second sliding switch; like calibrate_coordinate_switch, a view of another type here
      // throws ClassCastException instead of the missing-view message.
      id = R.id.show_flight_route_switch;
      IxtetoSlidingSwitch showFlightRouteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showFlightRouteSwitch == null) {
        break missingId;
      }

      id = R.id.textView4;
      IxtetoTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      IxtetoTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      IxtetoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Many arguments share a type (ImageView,
      // IxtetoTextView), so a swapped order would still compile; keep it matched to the
      // constructor's parameters.
      return new PopwindowMapTypeChoiceBinding((ConstraintLayout) rootView, calibrateCoordinateSwitch,
          clearFlightRouteBtn, dividerLineFour, dividerLineOne, dividerLineThree, dividerLineTwo,
          groupMapTypeOther, importFile, importGeofences, mapGpsIv, mapGpsTv, mapHybridIv,
          mapHybridTv, mapNormalIv, mapNormalTv, showFlightRouteSwitch, textView4, textView5,
          tvTitle);
    }
    // id holds the last ID assigned before the break, which is the first missing one. If both
    // textView4 and tv_title are absent, textView4 is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
