/*
 * Holds typed references to nine views of the item_setting_speed_limit_modelc layout beneath its
 * RelativeLayout root: two radio buttons, a segmented group, two nested relative layouts, a
 * spinner view and three text views. Either inflate overload inflates the layout and passes the
 * tree to bind, and bind can also wrap a tree inflated elsewhere. bind checks each view in a fixed
 * order and returns a binding only when all nine are present, so every public field is non-null.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerView;
import com.ixteto.modelb.widget.IxtetoSegmentedGroup;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemSettingSpeedLimitModelcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton rbFrenzy;

  @NonNull
  public final RadioButton rbStandard;

  @NonNull
  public final RelativeLayout rlAccelerate;

  @NonNull
  public final RelativeLayout rlSpeedLimit;

  @NonNull
  public final IxtetoSegmentedGroup sgAccelerateMode;

  @NonNull
  public final IxtetoTextView speedItemTip;

  @NonNull
  public final CommonSpinnerView speedSpinner;

  @NonNull
  public final IxtetoTextView tvAccelerateMode;

  @NonNull
  public final IxtetoTextView tvItemArrowTextTitle;

  /**
   * Only bind calls this; rbFrenzy and rbStandard share a type, as do rlAccelerate and
   * rlSpeedLimit and the three text views, so a swap among them compiles silently and the
   * positions must follow the parameter list.
   */
  private ItemSettingSpeedLimitModelcBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton rbFrenzy, @NonNull RadioButton rbStandard,
      @NonNull RelativeLayout rlAccelerate, @NonNull RelativeLayout rlSpeedLimit,
      @NonNull IxtetoSegmentedGroup sgAccelerateMode, @NonNull IxtetoTextView speedItemTip,
      @NonNull CommonSpinnerView speedSpinner, @NonNull IxtetoTextView tvAccelerateMode,
      @NonNull IxtetoTextView tvItemArrowTextTitle) {
    this.rootView = rootView;
    this.rbFrenzy = rbFrenzy;
    this.rbStandard = rbStandard;
    this.rlAccelerate = rlAccelerate;
    this.rlSpeedLimit = rlSpeedLimit;
    this.sgAccelerateMode = sgAccelerateMode;
    this.speedItemTip = speedItemTip;
    this.speedSpinner = speedSpinner;
    this.tvAccelerateMode = tvAccelerateMode;
    this.tvItemArrowTextTitle = tvItemArrowTextTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingSpeedLimitModelcBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached and without
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingSpeedLimitModelcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_speed_limit_modelc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingSpeedLimitModelcBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // The order runs rb_frenzy, rb_standard, rl_accelerate and on to tv_item_arrow_text_title; id
    // is overwritten before each lookup, so after a break it holds exactly the id that was not
    // found, for example speed_item_tip when that view is absent, even if later ones are absent
    // too.
    missingId: {
      id = R.id.rb_frenzy;
      RadioButton rbFrenzy = ViewBindings.findChildViewById(rootView, id);
      if (rbFrenzy == null) {
        break missingId;
      }

      id = R.id.rb_standard;
      RadioButton rbStandard = ViewBindings.findChildViewById(rootView, id);
      if (rbStandard == null) {
        break missingId;
      }

      id = R.id.rl_accelerate;
      RelativeLayout rlAccelerate = ViewBindings.findChildViewById(rootView, id);
      if (rlAccelerate == null) {
        break missingId;
      }

      id = R.id.rl_speed_limit;
      RelativeLayout rlSpeedLimit = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeedLimit == null) {
        break missingId;
      }

      id = R.id.sg_accelerate_mode;
      IxtetoSegmentedGroup sgAccelerateMode = ViewBindings.findChildViewById(rootView, id);
      if (sgAccelerateMode == null) {
        break missingId;
      }

      id = R.id.speed_item_tip;
      IxtetoTextView speedItemTip = ViewBindings.findChildViewById(rootView, id);
      if (speedItemTip == null) {
        break missingId;
      }

      id = R.id.speed_spinner;
      CommonSpinnerView speedSpinner = ViewBindings.findChildViewById(rootView, id);
      if (speedSpinner == null) {
        break missingId;
      }

      id = R.id.tv_accelerate_mode;
      IxtetoTextView tvAccelerateMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAccelerateMode == null) {
        break missingId;
      }

      id = R.id.tv_item_arrow_text_title;
      IxtetoTextView tvItemArrowTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemArrowTextTitle == null) {
        break missingId;
      }

      // The root cast comes last, after all children are found; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ItemSettingSpeedLimitModelcBinding((RelativeLayout) rootView, rbFrenzy, rbStandard,
          rlAccelerate, rlSpeedLimit, sgAccelerateMode, speedItemTip, speedSpinner, tvAccelerateMode,
          tvItemArrowTextTitle);
    }
    // getResourceName gives the id's full package:type/entry name, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
