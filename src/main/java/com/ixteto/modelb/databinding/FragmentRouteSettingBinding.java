/*
 * Gives typed access to the views in the fragment_route_setting layout, whose root is a
 * ScrollView. inflate creates the tree and passes it to bind. bind looks up ten descendants by ID
 * and fails on the first one that is absent. One of the eleven fields, routeScrollView, is the
 * root itself rather than a looked-up child, so it and getRoot always return the same object.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSeekbarCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;

@SuppressWarnings("all")
public final class FragmentRouteSettingBinding implements ViewBinding {
  /**
   * This is the ScrollView given to bind. The ten looked-up fields are views found beneath it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final CommonSpinnerCell droneHeadingItem;

  @NonNull
  public final CommonSpinnerCell finishActionItem;

  @NonNull
  public final CommonSeekbarCell heightItem;

  @NonNull
  public final LinearLayout heightSpeedLayout;

  @NonNull
  public final CommonSpinnerCell routeCameraActionCell;

  @NonNull
  public final CommonSpinnerCell routeCameraParamCell;

  /**
   * This holds the same object as rootView, because the layout's root carries this ID. It cannot
   * be missing, since it is never searched for.
   */
  @NonNull
  public final ScrollView routeScrollView;

  @NonNull
  public final CommonSeekbarCell speedItem;

  @NonNull
  public final View topDivider;

  /**
   * The constructor takes the root twice, once as rootView and once as routeScrollView, and bind
   * always supplies the same view for both.
   */
  private FragmentRouteSettingBinding(@NonNull ScrollView rootView, @NonNull View bottomDivider,
      @NonNull CommonSpinnerCell droneHeadingItem, @NonNull CommonSpinnerCell finishActionItem,
      @NonNull CommonSeekbarCell heightItem, @NonNull LinearLayout heightSpeedLayout,
      @NonNull CommonSpinnerCell routeCameraActionCell,
      @NonNull CommonSpinnerCell routeCameraParamCell, @NonNull ScrollView routeScrollView,
      @NonNull CommonSeekbarCell speedItem, @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.droneHeadingItem = droneHeadingItem;
    this.finishActionItem = finishActionItem;
    this.heightItem = heightItem;
    this.heightSpeedLayout = heightSpeedLayout;
    this.routeCameraActionCell = routeCameraActionCell;
    this.routeCameraParamCell = routeCameraParamCell;
    this.routeScrollView = routeScrollView;
    this.speedItem = speedItem;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are derived for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused at inflation, so the returned view is the ScrollView root and
    // not the parent. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_route_setting, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the ID that failed. For example,
      // if height_item is absent, the three earlier lookups succeed, id is R.id.height_item, and
      // the message names it.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.drone_heading_item;
      CommonSpinnerCell droneHeadingItem = ViewBindings.findChildViewById(rootView, id);
      if (droneHeadingItem == null) {
        break missingId;
      }

      id = R.id.finish_action_item;
      CommonSpinnerCell finishActionItem = ViewBindings.findChildViewById(rootView, id);
      if (finishActionItem == null) {
        break missingId;
      }

      id = R.id.height_item;
      CommonSeekbarCell heightItem = ViewBindings.findChildViewById(rootView, id);
      if (heightItem == null) {
        break missingId;
      }

      id = R.id.height_speed_layout;
      LinearLayout heightSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (heightSpeedLayout == null) {
        break missingId;
      }

      id = R.id.route_camera_action_cell;
      CommonSpinnerCell routeCameraActionCell = ViewBindings.findChildViewById(rootView, id);
      if (routeCameraActionCell == null) {
        break missingId;
      }

      id = R.id.route_camera_param_cell;
      CommonSpinnerCell routeCameraParamCell = ViewBindings.findChildViewById(rootView, id);
      if (routeCameraParamCell == null) {
        break missingId;
      }

      // The root is not looked up, because ViewBindings.findChildViewById searches only beneath
      // rootView and would not return rootView itself. Instead rootView is cast directly, and a
      // non-ScrollView root throws ClassCastException here, before speed_item and top_divider are
      // checked.
      ScrollView routeScrollView = (ScrollView) rootView;

      id = R.id.speed_item;
      CommonSeekbarCell speedItem = ViewBindings.findChildViewById(rootView, id);
      if (speedItem == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The root has already been cast once above, so this second cast of the same view cannot
      // fail.
      return new FragmentRouteSettingBinding((ScrollView) rootView, bottomDivider,
          droneHeadingItem, finishActionItem, heightItem, heightSpeedLayout, routeCameraActionCell,
          routeCameraParamCell, routeScrollView, speedItem, topDivider);
    }
    // The message carries the full resource name of the first ID that was not found. It is thrown
    // as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
