/*
 * Binds the view_mission_check_evo layout the same way as the non-Evo mission check binding, but
 * its eight row fields are typed MissionCheckItemViewEvo. Callers either inflate, which creates
 * the tree and binds it, or call bind on a tree they already have. bind fills eleven public final
 * fields plus a private RelativeLayout root, and it fails with a NullPointerException naming the
 * first required id it cannot find. Because the two layouts use the same ids, each binding's row
 * classes must match the classes declared in its own layout.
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
import com.ixteto.modelb.view.newMissionEvo.home.widget.MissionCheckItemViewEvo;

public final class ViewMissionCheckEvoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MissionCheckItemViewEvo batteryItem;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final MissionCheckItemViewEvo compassItem;

  @NonNull
  public final MissionCheckItemViewEvo finishActionItem;

  @NonNull
  public final MissionCheckItemViewEvo gpsItem;

  @NonNull
  public final MissionCheckItemViewEvo imageTransmissionItem;

  @NonNull
  public final MissionCheckItemViewEvo imuItem;

  @NonNull
  public final MissionCheckItemViewEvo lossConnectionItem;

  @NonNull
  public final MissionCheckItemViewEvo sdcardItem;

  @NonNull
  public final TextView startFlyTv;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Only bind calls this, after every lookup has returned a non-null view of the right type.
   */
  private ViewMissionCheckEvoBinding(@NonNull RelativeLayout rootView,
      @NonNull MissionCheckItemViewEvo batteryItem, @NonNull ImageView closeIcon,
      @NonNull MissionCheckItemViewEvo compassItem,
      @NonNull MissionCheckItemViewEvo finishActionItem, @NonNull MissionCheckItemViewEvo gpsItem,
      @NonNull MissionCheckItemViewEvo imageTransmissionItem,
      @NonNull MissionCheckItemViewEvo imuItem,
      @NonNull MissionCheckItemViewEvo lossConnectionItem,
      @NonNull MissionCheckItemViewEvo sdcardItem, @NonNull TextView startFlyTv,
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
  public static ViewMissionCheckEvoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params. The caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMissionCheckEvoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind needs.
    // Attaching would return the parent instead.
    View root = inflater.inflate(R.layout.view_mission_check_evo, parent, false);
    // addView is called on parent directly, so a null parent with attachToParent true throws here
    // before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout and must contain every id below. Binding the non-Evo
   * layout's tree here fails on the first row whose class is not MissionCheckItemViewEvo.
   */
  @NonNull
  public static ViewMissionCheckEvoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so when the block exits early, id names exactly the
    // view that was missing.
    missingId: {
      id = R.id.battery_item;
      // The lookup searches below rootView by id, and the assignment casts the result to
      // MissionCheckItemViewEvo.
      MissionCheckItemViewEvo batteryItem = ViewBindings.findChildViewById(rootView, id);
      if (batteryItem == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.compass_item;
      MissionCheckItemViewEvo compassItem = ViewBindings.findChildViewById(rootView, id);
      if (compassItem == null) {
        break missingId;
      }

      id = R.id.finish_action_item;
      MissionCheckItemViewEvo finishActionItem = ViewBindings.findChildViewById(rootView, id);
      if (finishActionItem == null) {
        break missingId;
      }

      id = R.id.gps_item;
      MissionCheckItemViewEvo gpsItem = ViewBindings.findChildViewById(rootView, id);
      if (gpsItem == null) {
        break missingId;
      }

      id = R.id.image_transmission_item;
      MissionCheckItemViewEvo imageTransmissionItem = ViewBindings.findChildViewById(rootView, id);
      if (imageTransmissionItem == null) {
        break missingId;
      }

      id = R.id.imu_item;
      MissionCheckItemViewEvo imuItem = ViewBindings.findChildViewById(rootView, id);
      if (imuItem == null) {
        break missingId;
      }

      id = R.id.loss_connection_item;
      MissionCheckItemViewEvo lossConnectionItem = ViewBindings.findChildViewById(rootView, id);
      if (lossConnectionItem == null) {
        break missingId;
      }

      id = R.id.sdcard_item;
      MissionCheckItemViewEvo sdcardItem = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all eleven lookups succeed, which is why every constructor argument can
      // be marked NonNull.
      return new ViewMissionCheckEvoBinding((RelativeLayout) rootView, batteryItem, closeIcon,
          compassItem, finishActionItem, gpsItem, imageTransmissionItem, imuItem,
          lossConnectionItem, sdcardItem, startFlyTv, titleLayout);
    }
    // getResourceName gives the full resource name of the missing id, so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
