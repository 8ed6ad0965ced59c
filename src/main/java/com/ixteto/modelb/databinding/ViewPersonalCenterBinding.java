/*
 * Binds the personal center layout. It holds four Guidelines, user photo, country, setting and
 * arrow images, a user name text, a RecyclerView, a plain View and three FlightRecordView views.
 * inflate builds the tree from R.layout.view_personal_center, and bind resolves all fourteen
 * children by id in a fixed order, returning a holder only if every one exists. The first absent
 * id ends the search and is reported by resource name in a NullPointerException, so later children
 * are never looked up.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.FlightRecordView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.CircleImageView;

/**
 * Holds references only; it sets nothing on the views and adds no listeners.
 */
public final class ViewPersonalCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are looked up like any other child, so removing one from the layout makes bind
   * throw even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline glFlyRecordBottom;

  @NonNull
  public final Guideline glFlyRecordLeft;

  @NonNull
  public final Guideline glFlyRecordRight;

  @NonNull
  public final Guideline glUserCenterBottom;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivUserCountry;

  @NonNull
  public final CircleImageView ivUserPhoto;

  @NonNull
  public final ImageView ivUserSetting;

  @NonNull
  public final RecyclerView rvPersonalCenter;

  @NonNull
  public final IxtetoTextView tvUserName;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewFlightRecord;

  @NonNull
  public final FlightRecordView viewFlyDistance;

  @NonNull
  public final FlightRecordView viewFlyTimes;

  @NonNull
  public final FlightRecordView viewFlyTotalTimes;

  /**
   * The argument order must match the call in bind. Several parameters share a type, so a swap
   * would compile unnoticed.
   */
  private ViewPersonalCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glFlyRecordBottom, @NonNull Guideline glFlyRecordLeft,
      @NonNull Guideline glFlyRecordRight, @NonNull Guideline glUserCenterBottom,
      @NonNull ImageView ivArrow, @NonNull ImageView ivUserCountry,
      @NonNull CircleImageView ivUserPhoto, @NonNull ImageView ivUserSetting,
      @NonNull RecyclerView rvPersonalCenter, @NonNull IxtetoTextView tvUserName,
      @NonNull View viewFlightRecord, @NonNull FlightRecordView viewFlyDistance,
      @NonNull FlightRecordView viewFlyTimes, @NonNull FlightRecordView viewFlyTotalTimes) {
    this.rootView = rootView;
    this.glFlyRecordBottom = glFlyRecordBottom;
    this.glFlyRecordLeft = glFlyRecordLeft;
    this.glFlyRecordRight = glFlyRecordRight;
    this.glUserCenterBottom = glUserCenterBottom;
    this.ivArrow = ivArrow;
    this.ivUserCountry = ivUserCountry;
    this.ivUserPhoto = ivUserPhoto;
    this.ivUserSetting = ivUserSetting;
    this.rvPersonalCenter = rvPersonalCenter;
    this.tvUserName = tvUserName;
    this.viewFlightRecord = viewFlightRecord;
    this.viewFlyDistance = viewFlyDistance;
    this.viewFlyTimes = viewFlyTimes;
    this.viewFlyTotalTimes = viewFlyTotalTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left detached for the caller to add.
   */
  @NonNull
  public static ViewPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflation, so parent is used only for layout
    // params here; passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_personal_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalCenterBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception.
    int id;
    // For example, if gl_fly_record_left is absent, glFlyRecordBottom is found first. The next
    // check then breaks with id set to gl_fly_record_left, and the remaining twelve ids are never
    // searched.
    missingId: {
      id = R.id.gl_fly_record_bottom;
      Guideline glFlyRecordBottom = ViewBindings.findChildViewById(rootView, id);
      if (glFlyRecordBottom == null) {
        break missingId;
      }

      id = R.id.gl_fly_record_left;
      Guideline glFlyRecordLeft = ViewBindings.findChildViewById(rootView, id);
      if (glFlyRecordLeft == null) {
        break missingId;
      }

      id = R.id.gl_fly_record_right;
      Guideline glFlyRecordRight = ViewBindings.findChildViewById(rootView, id);
      if (glFlyRecordRight == null) {
        break missingId;
      }

      id = R.id.gl_user_center_bottom;
      Guideline glUserCenterBottom = ViewBindings.findChildViewById(rootView, id);
      if (glUserCenterBottom == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_user_country;
      ImageView ivUserCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCountry == null) {
        break missingId;
      }

      id = R.id.iv_user_photo;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment rather than returning null.
      CircleImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.iv_user_setting;
      ImageView ivUserSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSetting == null) {
        break missingId;
      }

      id = R.id.rv_personal_center;
      RecyclerView rvPersonalCenter = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonalCenter == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      IxtetoTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_flight_record;
      View viewFlightRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewFlightRecord == null) {
        break missingId;
      }

      id = R.id.view_fly_distance;
      FlightRecordView viewFlyDistance = ViewBindings.findChildViewById(rootView, id);
      if (viewFlyDistance == null) {
        break missingId;
      }

      id = R.id.view_fly_times;
      FlightRecordView viewFlyTimes = ViewBindings.findChildViewById(rootView, id);
      if (viewFlyTimes == null) {
        break missingId;
      }

      id = R.id.view_fly_total_times;
      FlightRecordView viewFlyTotalTimes = ViewBindings.findChildViewById(rootView, id);
      if (viewFlyTotalTimes == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root cast requires the layout's top
      // view to be a ConstraintLayout.
      return new ViewPersonalCenterBinding((ConstraintLayout) rootView, glFlyRecordBottom,
          glFlyRecordLeft, glFlyRecordRight, glUserCenterBottom, ivArrow, ivUserCountry, ivUserPhoto,
          ivUserSetting, rvPersonalCenter, tvUserName, viewFlightRecord, viewFlyDistance,
          viewFlyTimes, viewFlyTotalTimes);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
