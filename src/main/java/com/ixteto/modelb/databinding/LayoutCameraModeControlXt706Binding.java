/*
 * Gives typed access to the nineteen identified children of the layout_camera_mode_control_xt706
 * layout and to its ConstraintLayout root. Callers either inflate the layout through one of the
 * two inflate methods, both of which end in bind, or call bind on a view tree they already have.
 * bind looks up every child by resource ID in declaration order and calls the private constructor
 * only after all of them are found, so every field of a returned instance refers to a real view.
 * If any child is absent, no instance is made and a NullPointerException names the first missing
 * ID.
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

/**
 * Instances are immutable holders: every field is final and is set once by the private
 * constructor, and only bind calls that constructor.
 */
public final class LayoutCameraModeControlXt706Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adjustDisplayModeArrowImg;

  @NonNull
  public final ImageView adjustDisplayModeImg;

  /**
   * Declared as plain View, so any view class with this ID passes the lookup, but only View
   * methods are available on it without a cast.
   */
  @NonNull
  public final View adjustDisplayModeShape;

  @NonNull
  public final FrameLayout adjustDisplayModeView;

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

  @NonNull
  public final LinearLayout modelChoiceView;

  @NonNull
  public final LinearLayout temperatureModeChoiceView;

  /**
   * Stores each argument unchanged and performs no null checks; it relies on bind having rejected
   * any missing view before the call.
   */
  private LayoutCameraModeControlXt706Binding(@NonNull ConstraintLayout rootView,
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

  /**
   * Returns the same object that was passed to bind, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout parameters and is not attached anywhere, so the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutCameraModeControlXt706Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static LayoutCameraModeControlXt706Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so that inflate returns this layout's
    // own root rather than the parent; a non-null parent still supplies the layout parameters for
    // that root.
    View root = inflater.inflate(R.layout.layout_camera_mode_control_xt706, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root pointing at the new view so it can be passed
      // to bind.
      parent.addView(root);
    }
    // bind may throw for a malformed layout; in the attach case the root has already been added to
    // parent by then and stays there.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout that carries all nineteen IDs, whether
   * or not it came from inflate. A root of another type fails at the cast with ClassCastException,
   * but only after all lookups have succeeded.
   */
  @NonNull
  public static LayoutCameraModeControlXt706Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      // id is updated before every lookup, so when a break leaves the block it still holds the ID
      // that was not found. For example, if only adjust_ffc_tv is missing, the first four lookups
      // succeed, id is left at R.id.adjust_ffc_tv, and that name is reported.
      id = R.id.adjust_display_mode_arrow_img;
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
      View adjustDisplayModeShape = ViewBindings.findChildViewById(rootView, id);
      if (adjustDisplayModeShape == null) {
        break missingId;
      }

      id = R.id.adjust_display_mode_view;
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
      LinearLayout modelChoiceView = ViewBindings.findChildViewById(rootView, id);
      if (modelChoiceView == null) {
        break missingId;
      }

      id = R.id.temperature_mode_choice_view;
      LinearLayout temperatureModeChoiceView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureModeChoiceView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views. The argument order must
      // match the constructor's parameter order, because many parameters share the type ImageView
      // and a swap would still compile.
      return new LayoutCameraModeControlXt706Binding((ConstraintLayout) rootView,
          adjustDisplayModeArrowImg, adjustDisplayModeImg, adjustDisplayModeShape,
          adjustDisplayModeView, adjustFfcTv, adjustInfraredImg, adjustIrTemperatureModeArrowImg,
          adjustIrTemperatureModeImg, adjustIrTemperatureModeView, adjustPipImg,
          adjustTemperatureAreaImg, adjustTemperatureCenterImg, adjustTemperatureNoneImg,
          adjustTemperatureTouchImg, adjustVideoSizeImg, adjustVideoSizeView, adjustVisibleImg,
          modelChoiceView, temperatureModeChoiceView);
    }
    // Runs only after a break. getResourceName turns the int ID into its full resource name, of
    // the form package:type/entry, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
