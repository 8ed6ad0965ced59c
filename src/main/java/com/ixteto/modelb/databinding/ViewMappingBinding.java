/*
 * Wraps the mapping settings layout: a LinearLayout root holding a divider, a container, several
 * seekbar, spinner, switch-seekbar and text cells, and an included finish-action section. inflate
 * builds the tree and passes it to bind, which looks up each child in a fixed order. The included
 * section is bound by its own binding class, so this instance holds a nested binding for it
 * instead of a bare view. bind either returns an instance with every reference set or throws for
 * the first id it could not resolve.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSeekbarCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSwitchSeekbarCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonTextCell;

public final class ViewMappingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View with no more specific type, so only base View methods apply without casting.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final CommonSpinnerCell cameraActionCell;

  @NonNull
  public final CommonSpinnerCell cameraParamCell;

  /**
   * A LinearLayout found below the root, separate from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout cellLayout;

  @NonNull
  public final CommonSwitchSeekbarCell courseAngleCell;

  @NonNull
  public final CommonSeekbarCell courseOverlapCell;

  /**
   * Holds the binding of the included layout, not the view itself; its children are reached
   * through that binding's own fields and its getRoot.
   */
  @NonNull
  public final MissionSettingItemFinishActionBinding finishActionCell;

  @NonNull
  public final CommonSeekbarCell flySpeedCell;

  @NonNull
  public final CommonTextCell groundResolutionCell;

  @NonNull
  public final CommonSeekbarCell relativeHeightCell;

  @NonNull
  public final CommonSeekbarCell sideOverlapCell;

  private ViewMappingBinding(@NonNull LinearLayout rootView, @NonNull View bottomDivider,
      @NonNull CommonSpinnerCell cameraActionCell, @NonNull CommonSpinnerCell cameraParamCell,
      @NonNull LinearLayout cellLayout, @NonNull CommonSwitchSeekbarCell courseAngleCell,
      @NonNull CommonSeekbarCell courseOverlapCell,
      @NonNull MissionSettingItemFinishActionBinding finishActionCell,
      @NonNull CommonSeekbarCell flySpeedCell, @NonNull CommonTextCell groundResolutionCell,
      @NonNull CommonSeekbarCell relativeHeightCell,
      @NonNull CommonSeekbarCell sideOverlapCell) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.cameraActionCell = cameraActionCell;
    this.cameraParamCell = cameraParamCell;
    this.cellLayout = cellLayout;
    this.courseAngleCell = courseAngleCell;
    this.courseOverlapCell = courseOverlapCell;
    this.finishActionCell = finishActionCell;
    this.flySpeedCell = flySpeedCell;
    this.groundResolutionCell = groundResolutionCell;
    this.relativeHeightCell = relativeHeightCell;
    this.sideOverlapCell = sideOverlapCell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMappingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned for bind. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_mapping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMappingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in declaration order and id is updated before each, so the exception names the
      // earliest missing view. For example, it names camera_param_cell if the first two views are
      // present and that one is not.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.camera_action_cell;
      CommonSpinnerCell cameraActionCell = ViewBindings.findChildViewById(rootView, id);
      if (cameraActionCell == null) {
        break missingId;
      }

      id = R.id.camera_param_cell;
      CommonSpinnerCell cameraParamCell = ViewBindings.findChildViewById(rootView, id);
      if (cameraParamCell == null) {
        break missingId;
      }

      id = R.id.cell_layout;
      LinearLayout cellLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellLayout == null) {
        break missingId;
      }

      id = R.id.course_angle_cell;
      CommonSwitchSeekbarCell courseAngleCell = ViewBindings.findChildViewById(rootView, id);
      if (courseAngleCell == null) {
        break missingId;
      }

      id = R.id.course_overlap_cell;
      CommonSeekbarCell courseOverlapCell = ViewBindings.findChildViewById(rootView, id);
      if (courseOverlapCell == null) {
        break missingId;
      }

      id = R.id.finish_action_cell;
      // Found as a plain View first because it is the root of an included layout, then handed to
      // that layout's bind.
      View finishActionCell = ViewBindings.findChildViewById(rootView, id);
      if (finishActionCell == null) {
        break missingId;
      }
      // That class's bind resolves the included children, and nothing here catches its exceptions,
      // so any it raises propagate before the remaining lookups run.
      MissionSettingItemFinishActionBinding binding_finishActionCell = MissionSettingItemFinishActionBinding.bind(finishActionCell);

      id = R.id.fly_speed_cell;
      CommonSeekbarCell flySpeedCell = ViewBindings.findChildViewById(rootView, id);
      if (flySpeedCell == null) {
        break missingId;
      }

      id = R.id.ground_resolution_cell;
      CommonTextCell groundResolutionCell = ViewBindings.findChildViewById(rootView, id);
      if (groundResolutionCell == null) {
        break missingId;
      }

      id = R.id.relative_height_cell;
      CommonSeekbarCell relativeHeightCell = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeightCell == null) {
        break missingId;
      }

      id = R.id.side_overlap_cell;
      CommonSeekbarCell sideOverlapCell = ViewBindings.findChildViewById(rootView, id);
      if (sideOverlapCell == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here rather
      // than the missing-view exception.
      return new ViewMappingBinding((LinearLayout) rootView, bottomDivider, cameraActionCell,
          cameraParamCell, cellLayout, courseAngleCell, courseOverlapCell,
          binding_finishActionCell, flySpeedCell, groundResolutionCell, relativeHeightCell,
          sideOverlapCell);
    }
    // Reached only by break, with id holding the id of the failed lookup; getResourceName yields
    // the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
