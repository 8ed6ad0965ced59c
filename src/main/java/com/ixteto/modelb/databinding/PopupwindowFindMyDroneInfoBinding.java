/*
 * Wraps the view tree of the popupwindow_find_my_drone_info layout so callers reach its twelve
 * child views through typed final fields instead of repeated id lookups. Both inflate overloads
 * produce the tree and pass it to bind. bind is the only place instances are built, and it checks
 * every required child before calling the private constructor, so a finished binding never holds a
 * null field. Callers may also call bind directly on a tree they inflated themselves.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.RoundRectImageView;

/**
 * Instances never change after creation: every field is final and assigned once in the
 * constructor, and only bind can reach that private constructor.
 */
public final class PopupwindowFindMyDroneInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Declared as the project's RoundRectImageView, so the layout must use that class or a subclass
   * for this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundRectImageView ivFindDroneScreenshot;

  @NonNull
  public final ImageView ivVSpeedDirection;

  @NonNull
  public final ImageView ivVspeed;

  @NonNull
  public final IxtetoTextView tvFindXstarAltitude;

  @NonNull
  public final IxtetoTextView tvFindXstarAltitudeUnit;

  @NonNull
  public final IxtetoTextView tvFindXstarDistanceToMe;

  @NonNull
  public final IxtetoTextView tvFindXstarDistanceToMeUnit;

  @NonNull
  public final IxtetoTextView tvFindXstarHspeed;

  @NonNull
  public final IxtetoTextView tvFindXstarHspeedUnit;

  @NonNull
  public final IxtetoTextView tvFindXstarVspeed;

  @NonNull
  public final IxtetoTextView tvFindXstarVspeedUnit;

  /**
   * Stores the views without checking them. The one caller, bind, has already ruled out nulls, so
   * any new caller must do the same to keep the non-null guarantee.
   */
  private PopupwindowFindMyDroneInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView2, @NonNull RoundRectImageView ivFindDroneScreenshot,
      @NonNull ImageView ivVSpeedDirection, @NonNull ImageView ivVspeed,
      @NonNull IxtetoTextView tvFindXstarAltitude, @NonNull IxtetoTextView tvFindXstarAltitudeUnit,
      @NonNull IxtetoTextView tvFindXstarDistanceToMe,
      @NonNull IxtetoTextView tvFindXstarDistanceToMeUnit,
      @NonNull IxtetoTextView tvFindXstarHspeed, @NonNull IxtetoTextView tvFindXstarHspeedUnit,
      @NonNull IxtetoTextView tvFindXstarVspeed, @NonNull IxtetoTextView tvFindXstarVspeedUnit) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.ivFindDroneScreenshot = ivFindDroneScreenshot;
    this.ivVSpeedDirection = ivVSpeedDirection;
    this.ivVspeed = ivVspeed;
    this.tvFindXstarAltitude = tvFindXstarAltitude;
    this.tvFindXstarAltitudeUnit = tvFindXstarAltitudeUnit;
    this.tvFindXstarDistanceToMe = tvFindXstarDistanceToMe;
    this.tvFindXstarDistanceToMeUnit = tvFindXstarDistanceToMeUnit;
    this.tvFindXstarHspeed = tvFindXstarHspeed;
    this.tvFindXstarHspeedUnit = tvFindXstarHspeedUnit;
    this.tvFindXstarVspeed = tvFindXstarVspeed;
    this.tvFindXstarVspeedUnit = tvFindXstarVspeedUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowFindMyDroneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowFindMyDroneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so attaching is left to the explicit addView below. Passing
    // parent still lets the inflater build layout params of the parent's type for the root.
    View root = inflater.inflate(R.layout.popupwindow_find_my_drone_info, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws NullPointerException
    // after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is validated the same way whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static PopupwindowFindMyDroneInfoBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in a fixed order, so when several views are missing, only the first in this
    // order is reported. Reaching the return means all twelve were found.
    missingId: {
      id = R.id.imageView2;
      // findChildViewById searches below the root, not the root itself. Its generic result is cast
      // on assignment, so a view with this id but of another class throws ClassCastException
      // instead of the missing-view error.
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_find_drone_screenshot;
      RoundRectImageView ivFindDroneScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivFindDroneScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_v_speed_direction;
      ImageView ivVSpeedDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivVSpeedDirection == null) {
        break missingId;
      }

      id = R.id.iv_vspeed;
      ImageView ivVspeed = ViewBindings.findChildViewById(rootView, id);
      if (ivVspeed == null) {
        break missingId;
      }

      id = R.id.tv_find_xstar_altitude;
      IxtetoTextView tvFindXstarAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvFindXstarAltitude == null) {
        break missingId;
      }

      id = R.id.tv_find_xstar_altitude_unit;
      IxtetoTextView tvFindXstarAltitudeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFindXstarAltitudeUnit == null) {
        break missingId;
      }

      id = R.id.tv_find_xstar_distance_to_me;
      IxtetoTextView tvFindXstarDistanceToMe = ViewBindings.findChildViewById(rootView, id);
      if (tvFindXstarDistanceToMe == null) {
        break missingId;
      }

      id = R.id.tv_find_xstar_distance_to_me_unit;
      IxtetoTextView tvFindXstarDistanceToMeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFindXstarDistanceToMeUnit == null) {
        break missingId;
      }

      id = R.id.tv_find_xstar_hspeed;
      IxtetoTextView tvFindXstarHspeed = ViewBindings.findChildViewById(rootView, id);
      if (tvFindXstarHspeed == null) {
        break missingId;
      }

      id = R.id.tv_find_xstar_hspeed_unit;
      IxtetoTextView tvFindXstarHspeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFindXstarHspeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_find_xstar_vspeed;
      IxtetoTextView tvFindXstarVspeed = ViewBindings.findChildViewById(rootView, id);
      if (tvFindXstarVspeed == null) {
        break missingId;
      }

      id = R.id.tv_find_xstar_vspeed_unit;
      IxtetoTextView tvFindXstarVspeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFindXstarVspeedUnit == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new PopupwindowFindMyDroneInfoBinding((LinearLayout) rootView, imageView2,
          ivFindDroneScreenshot, ivVSpeedDirection, ivVspeed, tvFindXstarAltitude,
          tvFindXstarAltitudeUnit, tvFindXstarDistanceToMe, tvFindXstarDistanceToMeUnit,
          tvFindXstarHspeed, tvFindXstarHspeedUnit, tvFindXstarVspeed, tvFindXstarVspeedUnit);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/iv_vspeed,
    // so the message names the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object. The
    // exception is unchecked and also escapes through both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
