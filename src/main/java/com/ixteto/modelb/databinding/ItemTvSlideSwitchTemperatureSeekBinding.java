/*
 * Wraps one inflated item_tv_slide_switch_temperature_seek layout in typed, final view fields.
 * inflate builds the view tree and passes its root to bind. bind can also be called on its own
 * with an existing root; it finds each required child by id and hands them all to the private
 * constructor. It either returns a binding with every field filled or throws, so callers never see
 * a partial binding.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemTvSlideSwitchTemperatureSeekBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores the same object in rlItem as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clBottomView;

  @NonNull
  public final EditText idTemperatureHighEdt;

  @NonNull
  public final EditText idTemperatureLowEdt;

  @NonNull
  public final View line;

  /**
   * Not found by id: bind casts the root itself into this field, so rlItem and getRoot return one
   * view.
   */
  @NonNull
  public final LinearLayout rlItem;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final IxtetoSlidingSwitch ssSwitch;

  @NonNull
  public final IxtetoTextView tvHeightTemp;

  @NonNull
  public final IxtetoTextView tvKey;

  @NonNull
  public final IxtetoTextView tvLowTemp;

  private ItemTvSlideSwitchTemperatureSeekBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clBottomView, @NonNull EditText idTemperatureHighEdt,
      @NonNull EditText idTemperatureLowEdt, @NonNull View line, @NonNull LinearLayout rlItem,
      @NonNull RelativeLayout rlTop, @NonNull IxtetoSlidingSwitch ssSwitch,
      @NonNull IxtetoTextView tvHeightTemp, @NonNull IxtetoTextView tvKey,
      @NonNull IxtetoTextView tvLowTemp) {
    this.rootView = rootView;
    this.clBottomView = clBottomView;
    this.idTemperatureHighEdt = idTemperatureHighEdt;
    this.idTemperatureLowEdt = idTemperatureLowEdt;
    this.line = line;
    this.rlItem = rlItem;
    this.rlTop = rlTop;
    this.ssSwitch = ssSwitch;
    this.tvHeightTemp = tvHeightTemp;
    this.tvKey = tvKey;
    this.tvLowTemp = tvLowTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvSlideSwitchTemperatureSeekBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvSlideSwitchTemperatureSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout root and not the parent,
    // while a non-null parent still supplies layout params. Attaching is done by hand below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_tv_slide_switch_temperature_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvSlideSwitchTemperatureSeekBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the child that failed;
    // lookups run in fixed order and only the first missing one is reported. Example:
    // cl_bottom_view found, id_temperature_high_edt absent, so the block exits with id equal to
    // R.id.id_temperature_high_edt.
    missingId: {
      id = R.id.cl_bottom_view;
      LinearLayout clBottomView = ViewBindings.findChildViewById(rootView, id);
      if (clBottomView == null) {
        break missingId;
      }

      id = R.id.id_temperature_high_edt;
      EditText idTemperatureHighEdt = ViewBindings.findChildViewById(rootView, id);
      if (idTemperatureHighEdt == null) {
        break missingId;
      }

      id = R.id.id_temperature_low_edt;
      EditText idTemperatureLowEdt = ViewBindings.findChildViewById(rootView, id);
      if (idTemperatureLowEdt == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // No lookup and no id update here; a root that is not a LinearLayout fails this cast with
      // ClassCastException instead of the missing-view error.
      LinearLayout rlItem = (LinearLayout) rootView;

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.ss_switch;
      IxtetoSlidingSwitch ssSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ssSwitch == null) {
        break missingId;
      }

      id = R.id.tv_height_temp;
      IxtetoTextView tvHeightTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightTemp == null) {
        break missingId;
      }

      id = R.id.tv_key;
      IxtetoTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_low_temp;
      IxtetoTextView tvLowTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp == null) {
        break missingId;
      }

      return new ItemTvSlideSwitchTemperatureSeekBinding((LinearLayout) rootView, clBottomView,
          idTemperatureHighEdt, idTemperatureLowEdt, line, rlItem, rlTop, ssSwitch, tvHeightTemp,
          tvKey, tvLowTemp);
    }
    // Reached only by a break; getResourceName turns the int id into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
