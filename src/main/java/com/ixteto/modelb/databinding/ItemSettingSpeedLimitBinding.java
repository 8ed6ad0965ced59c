/*
 * Holds typed references to ten views of the item_setting_speed_limit layout beneath its
 * RelativeLayout root: three radio buttons, a segmented group, two nested relative layouts, a
 * spinner view and three text views. Instances come from either inflate overload, which inflates
 * the layout and hands the tree to bind, or from bind on a tree inflated elsewhere. bind resolves
 * the views one by one in a fixed order and builds the binding only when all ten exist; otherwise
 * it throws a NullPointerException naming the first absent id.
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

public final class ItemSettingSpeedLimitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton rbFrenzy;

  @NonNull
  public final RadioButton rbPrecise;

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
   * Private, so bind is the only caller; three parameters share the RadioButton type and two share
   * RelativeLayout, so arguments swapped within a type still compile and must be matched to the
   * right ids by position.
   */
  private ItemSettingSpeedLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton rbFrenzy, @NonNull RadioButton rbPrecise, @NonNull RadioButton rbStandard,
      @NonNull RelativeLayout rlAccelerate, @NonNull RelativeLayout rlSpeedLimit,
      @NonNull IxtetoSegmentedGroup sgAccelerateMode, @NonNull IxtetoTextView speedItemTip,
      @NonNull CommonSpinnerView speedSpinner, @NonNull IxtetoTextView tvAccelerateMode,
      @NonNull IxtetoTextView tvItemArrowTextTitle) {
    this.rootView = rootView;
    this.rbFrenzy = rbFrenzy;
    this.rbPrecise = rbPrecise;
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
  public static ItemSettingSpeedLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingSpeedLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that a non-null parent only supplies layout
    // parameters; when attachToParent is true the parent must be non-null, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.item_setting_speed_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingSpeedLimitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in the order rb_frenzy through tv_item_arrow_text_title, and id always holds the
    // id of the current lookup; if speed_spinner and tv_accelerate_mode were both absent, the
    // block exits at speed_spinner and the message names only that id.
    missingId: {
      id = R.id.rb_frenzy;
      // The found view is cast to the declared variable type, so a view of another class under
      // this id throws ClassCastException rather than the missing-view error.
      RadioButton rbFrenzy = ViewBindings.findChildViewById(rootView, id);
      if (rbFrenzy == null) {
        break missingId;
      }

      id = R.id.rb_precise;
      RadioButton rbPrecise = ViewBindings.findChildViewById(rootView, id);
      if (rbPrecise == null) {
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

      return new ItemSettingSpeedLimitBinding((RelativeLayout) rootView, rbFrenzy, rbPrecise,
          rbStandard, rlAccelerate, rlSpeedLimit, sgAccelerateMode, speedItemTip, speedSpinner,
          tvAccelerateMode, tvItemArrowTextTitle);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
