/*
 * Exposes the nine views of the cell_common_switch_seekbar layout: a plain SeekBar, an
 * IxtetoSlidingSwitch, three TextViews, a ConstraintLayout Group and two step ImageViews, all
 * under a ConstraintLayout root. inflate creates the tree, and bind walks the eight child IDs in a
 * fixed order. bind stops at the first missing one and throws, naming that ID. Only when every
 * lookup succeeds is a binding built, so all public fields are non-null for the life of the
 * instance.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

public final class CellCommonSwitchSeekbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar cellSwitchSeekbarSeekbar;

  @NonNull
  public final TextView cellSwitchSeekbarSubTitle;

  @NonNull
  public final IxtetoSlidingSwitch cellSwitchSeekbarSwitch;

  @NonNull
  public final TextView cellSwitchSeekbarSwitchTitle;

  @NonNull
  public final TextView cellSwitchSeekbarTitle;

  /**
   * A ConstraintLayout Group, which applies its visibility and elevation to the views it
   * references. Hiding it can therefore hide several views at once.
   */
  @NonNull
  public final Group courseAngleSeekbarGroup;

  @NonNull
  public final ImageView decreaseImg;

  @NonNull
  public final ImageView increaseImg;

  private CellCommonSwitchSeekbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar cellSwitchSeekbarSeekbar, @NonNull TextView cellSwitchSeekbarSubTitle,
      @NonNull IxtetoSlidingSwitch cellSwitchSeekbarSwitch,
      @NonNull TextView cellSwitchSeekbarSwitchTitle, @NonNull TextView cellSwitchSeekbarTitle,
      @NonNull Group courseAngleSeekbarGroup, @NonNull ImageView decreaseImg,
      @NonNull ImageView increaseImg) {
    this.rootView = rootView;
    this.cellSwitchSeekbarSeekbar = cellSwitchSeekbarSeekbar;
    this.cellSwitchSeekbarSubTitle = cellSwitchSeekbarSubTitle;
    this.cellSwitchSeekbarSwitch = cellSwitchSeekbarSwitch;
    this.cellSwitchSeekbarSwitchTitle = cellSwitchSeekbarSwitchTitle;
    this.cellSwitchSeekbarTitle = cellSwitchSeekbarTitle;
    this.courseAngleSeekbarGroup = courseAngleSeekbarGroup;
    this.decreaseImg = decreaseImg;
    this.increaseImg = increaseImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCommonSwitchSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCommonSwitchSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The flag below decides whether the
    // root is actually added to it.
    View root = inflater.inflate(R.layout.cell_common_switch_seekbar, parent, false);
    // Calling with attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCommonSwitchSeekbarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and is left unchanged on break. The exception therefore
    // reports the earliest failing view in this order: seekbar, subtitle, switch, switch title,
    // title, group, decrease, increase.
    missingId: {
      id = R.id.cell_switch_seekbar_seekbar;
      SeekBar cellSwitchSeekbarSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (cellSwitchSeekbarSeekbar == null) {
        break missingId;
      }

      id = R.id.cell_switch_seekbar_sub_title;
      TextView cellSwitchSeekbarSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellSwitchSeekbarSubTitle == null) {
        break missingId;
      }

      id = R.id.cell_switch_seekbar_switch;
      IxtetoSlidingSwitch cellSwitchSeekbarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cellSwitchSeekbarSwitch == null) {
        break missingId;
      }

      id = R.id.cell_switch_seekbar_switch_title;
      TextView cellSwitchSeekbarSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellSwitchSeekbarSwitchTitle == null) {
        break missingId;
      }

      id = R.id.cell_switch_seekbar_title;
      TextView cellSwitchSeekbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellSwitchSeekbarTitle == null) {
        break missingId;
      }

      // The group is resolved like any child view. A layout without it fails here even if the
      // views it would reference are present.
      id = R.id.course_angle_seekbar_group;
      Group courseAngleSeekbarGroup = ViewBindings.findChildViewById(rootView, id);
      if (courseAngleSeekbarGroup == null) {
        break missingId;
      }

      // The decrease and increase IDs share their names with the seekbar cell. Each binding still
      // searches only under its own root.
      id = R.id.decrease_img;
      ImageView decreaseImg = ViewBindings.findChildViewById(rootView, id);
      if (decreaseImg == null) {
        break missingId;
      }

      id = R.id.increase_img;
      ImageView increaseImg = ViewBindings.findChildViewById(rootView, id);
      if (increaseImg == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast still requires a ConstraintLayout
      // root.
      return new CellCommonSwitchSeekbarBinding((ConstraintLayout) rootView, cellSwitchSeekbarSeekbar,
          cellSwitchSeekbarSubTitle, cellSwitchSeekbarSwitch, cellSwitchSeekbarSwitchTitle,
          cellSwitchSeekbarTitle, courseAngleSeekbarGroup, decreaseImg, increaseImg);
    }
    // Runs only after a break. id is the ID that was not found, and it is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
