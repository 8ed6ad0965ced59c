/*
 * Connects the view_mission_check layout to typed fields. The inflate methods build the view tree
 * and then call bind, which finds each required child by id and passes them all to the private
 * constructor. The binding holds a RelativeLayout root and eleven public final fields: eight
 * MissionCheckItemView rows, a close ImageView, a TextView and a LinearLayout. Every field is set
 * once, so a binding always refers to the tree it was bound to, and a newly inflated tree needs
 * its own bind call.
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
import com.ixteto.modelb.view.newMission.home.widget.MissionCheckItemView;

public final class ViewMissionCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MissionCheckItemView batteryItem;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final MissionCheckItemView compassItem;

  @NonNull
  public final MissionCheckItemView finishActionItem;

  @NonNull
  public final MissionCheckItemView gpsItem;

  @NonNull
  public final MissionCheckItemView imageTransmissionItem;

  @NonNull
  public final MissionCheckItemView imuItem;

  @NonNull
  public final MissionCheckItemView lossConnectionItem;

  @NonNull
  public final MissionCheckItemView sdcardItem;

  @NonNull
  public final TextView startFlyTv;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ViewMissionCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull MissionCheckItemView batteryItem, @NonNull ImageView closeIcon,
      @NonNull MissionCheckItemView compassItem, @NonNull MissionCheckItemView finishActionItem,
      @NonNull MissionCheckItemView gpsItem, @NonNull MissionCheckItemView imageTransmissionItem,
      @NonNull MissionCheckItemView imuItem, @NonNull MissionCheckItemView lossConnectionItem,
      @NonNull MissionCheckItemView sdcardItem, @NonNull TextView startFlyTv,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.batteryItem = batteryItem;
    this.closeIcon = closeIcon;
    this.compassItem = compassItem;
    this.finishActionItem = finishActionItem;
    this.gpsItem = gpsItem;
    this.imageTransmissionItem = imageTransmissionItem;
    this.imuItem = imuItem;
    this.lossConnectionItem = lossConnectionItem;
    this.sdcardItem = sdcardItem;
    this.startFlyTv = startFlyTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMissionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a parent and attaches it nowhere, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMissionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because LayoutInflater would otherwise return the parent
    // rather than the new root, and bind needs the root. The parent is still passed so the root
    // gets matching layout params.
    View root = inflater.inflate(R.layout.view_mission_check, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout. The view passed in must itself be a
   * RelativeLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static ViewMissionCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order and the block ends at the first null. Only the earliest missing
    // view is reported: if gps_item and sdcard_item are both absent, the error names gps_item.
    missingId: {
      id = R.id.battery_item;
      // The generic result is cast to the declared type on assignment, so a view of a different
      // class under this id throws ClassCastException instead of returning null.
      MissionCheckItemView batteryItem = ViewBindings.findChildViewById(rootView, id);
      if (batteryItem == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.compass_item;
      MissionCheckItemView compassItem = ViewBindings.findChildViewById(rootView, id);
      if (compassItem == null) {
        break missingId;
      }

      id = R.id.finish_action_item;
      MissionCheckItemView finishActionItem = ViewBindings.findChildViewById(rootView, id);
      if (finishActionItem == null) {
        break missingId;
      }

      id = R.id.gps_item;
      MissionCheckItemView gpsItem = ViewBindings.findChildViewById(rootView, id);
      if (gpsItem == null) {
        break missingId;
      }

      id = R.id.image_transmission_item;
      MissionCheckItemView imageTransmissionItem = ViewBindings.findChildViewById(rootView, id);
      if (imageTransmissionItem == null) {
        break missingId;
      }

      id = R.id.imu_item;
      MissionCheckItemView imuItem = ViewBindings.findChildViewById(rootView, id);
      if (imuItem == null) {
        break missingId;
      }

      id = R.id.loss_connection_item;
      MissionCheckItemView lossConnectionItem = ViewBindings.findChildViewById(rootView, id);
      if (lossConnectionItem == null) {
        break missingId;
      }

      id = R.id.sdcard_item;
      MissionCheckItemView sdcardItem = ViewBindings.findChildViewById(rootView, id);
      if (sdcardItem == null) {
        break missingId;
      }

      id = R.id.start_fly_tv;
      TextView startFlyTv = ViewBindings.findChildViewById(rootView, id);
      if (startFlyTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new ViewMissionCheckBinding((RelativeLayout) rootView, batteryItem, closeIcon,
          compassItem, finishActionItem, gpsItem, imageTransmissionItem, imuItem,
          lossConnectionItem, sdcardItem, startFlyTv, titleLayout);
    }
    // id still holds the failed lookup's value, and getResourceName turns it into the
    // package:id/entry form, for example ending in id/close_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
