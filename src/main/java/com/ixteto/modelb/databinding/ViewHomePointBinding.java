/*
 * Wraps the home-point settings layout, whose root is a ScrollView, with references to a
 * coordinate view, a seekbar cell and two text views. inflate builds the tree and passes it to
 * bind. bind checks each required child in turn and either returns a complete instance or throws,
 * naming the first id it could not find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSeekbarCell;
import com.ixteto.modelb.view.newMission.setting.view.MissionCoordinateView;

public final class ViewHomePointBinding implements ViewBinding {
  /**
   * ScrollView root returned by getRoot; the four children are found beneath it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MissionCoordinateView homeCoordinateView;

  @NonNull
  public final CommonSeekbarCell returnHeightSeekbar;

  @NonNull
  public final TextView setDroneAsHome;

  @NonNull
  public final TextView setDroneToHomeTip;

  private ViewHomePointBinding(@NonNull ScrollView rootView,
      @NonNull MissionCoordinateView homeCoordinateView,
      @NonNull CommonSeekbarCell returnHeightSeekbar, @NonNull TextView setDroneAsHome,
      @NonNull TextView setDroneToHomeTip) {
    this.rootView = rootView;
    this.homeCoordinateView = homeCoordinateView;
    this.returnHeightSeekbar = returnHeightSeekbar;
    this.setDroneAsHome = setDroneAsHome;
    this.setDroneToHomeTip = setDroneToHomeTip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. Attaching,
    // when asked, is done afterwards by addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_home_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomePointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it identifies the missing view. For
      // example, a layout lacking set_drone_as_home passes the first two checks and fails with
      // that id.
      id = R.id.home_coordinate_view;
      MissionCoordinateView homeCoordinateView = ViewBindings.findChildViewById(rootView, id);
      if (homeCoordinateView == null) {
        break missingId;
      }

      id = R.id.return_height_seekbar;
      CommonSeekbarCell returnHeightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (returnHeightSeekbar == null) {
        break missingId;
      }

      id = R.id.set_drone_as_home;
      TextView setDroneAsHome = ViewBindings.findChildViewById(rootView, id);
      if (setDroneAsHome == null) {
        break missingId;
      }

      id = R.id.set_drone_to_home_tip;
      TextView setDroneToHomeTip = ViewBindings.findChildViewById(rootView, id);
      if (setDroneToHomeTip == null) {
        break missingId;
      }

      // Requires the root to be a ScrollView; any other root type throws ClassCastException here.
      return new ViewHomePointBinding((ScrollView) rootView, homeCoordinateView,
          returnHeightSeekbar, setDroneAsHome, setDroneToHomeTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
