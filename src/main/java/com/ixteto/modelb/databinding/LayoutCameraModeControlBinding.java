/*
 * Binds the nineteen views of layout_camera_mode_control under a ConstraintLayout root: thirteen
 * ImageViews, three FrameLayouts, two LinearLayouts and one View typed only as View. inflate
 * builds the tree and hands it to bind. bind resolves the ids one by one in declaration order,
 * stops at the first view it cannot find, and throws with that view's resource name. Only a fully
 * resolved set reaches the private constructor, so every public field of an instance is non-null
 * and fixed for the life of the binding.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class LayoutCameraModeControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adjustDisplayModeArrowImg;

  @NonNull
  public final ImageView adjustDisplayModeImg;

  /**
   * Typed as plain View, so any widget class placed under adjust_display_mode_shape binds without
   * a cast failure.
   */
  @NonNull
  public final View adjustDisplayModeShape;

  @NonNull
  public final FrameLayout adjustDisplayModeView;

  /**
   * An ImageView, as the lookup in bind declares, so code that treats it as a TextView will not
   * compile against this field.
   */
  @NonNull
  public final ImageView adjustFfcTv;

  @NonNull
  public final ImageView adjustInfraredImg;

  @NonNull
  public final ImageView adjustIrTemperatureModeArrowImg;

  @NonNull
  public final ImageView adjustIrTemperatureModeImg;

  @NonNull
  public final FrameLayout adjustIrTemperatureModeView;

  @NonNull
  public final ImageView adjustPipImg;

  @NonNull
  public final ImageView adjustTemperatureAreaImg;

  @NonNull
  public final ImageView adjustTemperatureCenterImg;

  @NonNull
  public final ImageView adjustTemperatureNoneImg;

  @NonNull
  public final ImageView adjustTemperatureTouchImg;

  @NonNull
  public final ImageView adjustVideoSizeImg;

  @NonNull
  public final FrameLayout adjustVideoSizeView;

  @NonNull
  public final ImageView adjustVisibleImg;

  /**
   * modelChoiceView and temperatureModeChoiceView are the only LinearLayout fields here.
   */
  @NonNull
  public final LinearLayout modelChoiceView;

  @NonNull
  public final LinearLayout temperatureModeChoiceView;

  /**
   * Parameter order mirrors the field order and the lookup order in bind. Adding or removing a
   * view means changing all three together. Most neighbouring parameters are ImageViews, so a
   * swapped pair would compile and bind the wrong widget to a field.
   */
  private LayoutCameraModeControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adjustDisplayModeArrowImg, @NonNull ImageView adjustDisplayModeImg,
      @NonNull View adjustDisplayModeShape, @NonNull FrameLayout adjustDisplayModeView,
      @NonNull ImageView adjustFfcTv, @NonNull ImageView adjustInfraredImg,
      @NonNull ImageView adjustIrTemperatureModeArrowImg,
      @NonNull ImageView adjustIrTemperatureModeImg,
      @NonNull FrameLayout adjustIrTemperatureModeView, @NonNull ImageView adjustPipImg,
      @NonNull ImageView adjustTemperatureAreaImg, @NonNull ImageView adjustTemperatureCenterImg,
      @NonNull ImageView adjustTemperatureNoneImg, @NonNull ImageView adjustTemperatureTouchImg,
      @NonNull ImageView adjustVideoSizeImg, @NonNull FrameLayout adjustVideoSizeView,
      @NonNull ImageView adjustVisibleImg, @NonNull LinearLayout modelChoiceView,
      @NonNull LinearLayout temperatureModeChoiceView) {
    this.rootView = rootView;
    this.adjustDisplayModeArrowImg = adjustDisplayModeArrowImg;
    this.adjustDisplayModeImg = adjustDisplayModeImg;
    this.adjustDisplayModeShape = adjustDisplayModeShape;
    this.adjustDisplayModeView = adjustDisplayModeView;
    this.adjustFfcTv = adjustFfcTv;
    this.adjustInfraredImg = adjustInfraredImg;
    this.adjustIrTemperatureModeArrowImg = adjustIrTemperatureModeArrowImg;
    this.adjustIrTemperatureModeImg = adjustIrTemperatureModeImg;
    this.adjustIrTemperatureModeView = adjustIrTemperatureModeView;
    this.adjustPipImg = adjustPipImg;
    this.adjustTemperatureAreaImg = adjustTemperatureAreaImg;
    this.adjustTemperatureCenterImg = adjustTemperatureCenterImg;
    this.adjustTemperatureNoneImg = adjustTemperatureNoneImg;
    this.adjustTemperatureTouchImg = adjustTemperatureTouchImg;
    this.adjustVideoSizeImg = adjustVideoSizeImg;
    this.adjustVideoSizeView = adjustVideoSizeView;
    this.adjustVisibleImg = adjustVisibleImg;
    this.modelChoiceView = modelChoiceView;
    this.temperatureModeChoiceView = temperatureModeChoiceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraModeControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraModeControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. The add happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_camera_mode_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraModeControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw, with id left at the failing entry. For example,
    // if the first six lookups succeed and adjust_ir_temperature_mode_arrow_img is absent, the
    // twelve lookups after it are skipped and the message names that entry.
    missingId: {
      id = R.id.adjust_display_mode_arrow_img;
      // The typed local forces a cast of the generic lookup result on assignment. A wrong view
      // class under an id therefore throws ClassCastException here rather than reaching the null
      // check.
      ImageView adjustDisplayModeArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (adjustDisplayModeArrowImg == null) {
        break missingId;
      }

      id = R.id.adjust_display_mode_img;
      ImageView adjustDisplayModeImg = ViewBindings.findChildViewById(rootView, id);
      if (adjustDisplayModeImg == null) {
        break missingId;
      }

      id = R.id.adjust_display_mode_shape;
      // Because the target type is View itself, no cast can fail on this lookup; only a null
      // result stops it.
      View adjustDisplayModeShape = ViewBindings.findChildViewById(rootView, id);
      if (adjustDisplayModeShape == null) {
        break missingId;
      }

      id = R.id.adjust_display_mode_view;
      // This is the first of three FrameLayout lookups; each fails with ClassCastException rather
      // than the missing-view message if another class carries the id.
      FrameLayout adjustDisplayModeView = ViewBindings.findChildViewById(rootView, id);
      if (adjustDisplayModeView == null) {
        break missingId;
      }

      id = R.id.adjust_ffc_tv;
      ImageView adjustFfcTv = ViewBindings.findChildViewById(rootView, id);
      if (adjustFfcTv == null) {
        break missingId;
      }

      id = R.id.adjust_infrared_img;
      ImageView adjustInfraredImg = ViewBindings.findChildViewById(rootView, id);
      if (adjustInfraredImg == null) {
        break missingId;
      }

      id = R.id.adjust_ir_temperature_mode_arrow_img;
      ImageView adjustIrTemperatureModeArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (adjustIrTemperatureModeArrowImg == null) {
        break missingId;
      }

      id = R.id.adjust_ir_temperature_mode_img;
      ImageView adjustIrTemperatureModeImg = ViewBindings.findChildViewById(rootView, id);
      if (adjustIrTemperatureModeImg == null) {
        break missingId;
      }

      id = R.id.adjust_ir_temperature_mode_view;
      FrameLayout adjustIrTemperatureModeView = ViewBindings.findChildViewById(rootView, id);
      if (adjustIrTemperatureModeView == null) {
        break missingId;
      }

      id = R.id.adjust_pip_img;
      ImageView adjustPipImg = ViewBindings.findChildViewById(rootView, id);
      if (adjustPipImg == null) {
        break missingId;
      }

      id = R.id.adjust_temperature_area_img;
      ImageView adjustTemperatureAreaImg = ViewBindings.findChildViewById(rootView, id);
      if (adjustTemperatureAreaImg == null) {
        break missingId;
      }

      id = R.id.adjust_temperature_center_img;
      ImageView adjustTemperatureCenterImg = ViewBindings.findChildViewById(rootView, id);
      if (adjustTemperatureCenterImg == null) {
        break missingId;
      }

      id = R.id.adjust_temperature_none_img;
      ImageView adjustTemperatureNoneImg = ViewBindings.findChildViewById(rootView, id);
      if (adjustTemperatureNoneImg == null) {
        break missingId;
      }

      id = R.id.adjust_temperature_touch_img;
      ImageView adjustTemperatureTouchImg = ViewBindings.findChildViewById(rootView, id);
      if (adjustTemperatureTouchImg == null) {
        break missingId;
      }

      id = R.id.adjust_video_size_img;
      ImageView adjustVideoSizeImg = ViewBindings.findChildViewById(rootView, id);
      if (adjustVideoSizeImg == null) {
        break missingId;
      }

      id = R.id.adjust_video_size_view;
      FrameLayout adjustVideoSizeView = ViewBindings.findChildViewById(rootView, id);
      if (adjustVideoSizeView == null) {
        break missingId;
      }

      id = R.id.adjust_visible_img;
      ImageView adjustVisibleImg = ViewBindings.findChildViewById(rootView, id);
      if (adjustVisibleImg == null) {
        break missingId;
      }

      id = R.id.model_choice_view;
      // The two LinearLayout lookups come last, so an absent view anywhere earlier is reported
      // before either of them is checked.
      LinearLayout modelChoiceView = ViewBindings.findChildViewById(rootView, id);
      if (modelChoiceView == null) {
        break missingId;
      }

      id = R.id.temperature_mode_choice_view;
      LinearLayout temperatureModeChoiceView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureModeChoiceView == null) {
        break missingId;
      }

      // The root is cast only after all nineteen lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here, and the arguments must follow the
      // constructor's parameter order exactly.
      return new LayoutCameraModeControlBinding((ConstraintLayout) rootView,
          adjustDisplayModeArrowImg, adjustDisplayModeImg, adjustDisplayModeShape,
          adjustDisplayModeView, adjustFfcTv, adjustInfraredImg, adjustIrTemperatureModeArrowImg,
          adjustIrTemperatureModeImg, adjustIrTemperatureModeView, adjustPipImg,
          adjustTemperatureAreaImg, adjustTemperatureCenterImg, adjustTemperatureNoneImg,
          adjustTemperatureTouchImg, adjustVideoSizeImg, adjustVideoSizeView, adjustVisibleImg,
          modelChoiceView, temperatureModeChoiceView);
    }
    // Reached only through a break. getResourceName converts the numeric id into a name of the
    // form package:id/entry, so the message identifies the absent view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
