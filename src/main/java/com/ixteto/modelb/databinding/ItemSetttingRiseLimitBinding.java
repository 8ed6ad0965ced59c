/*
 * Holds typed references to the views of the item_settting_rise_limit layout under a
 * ConstraintLayout root: three text views, an EditText, a SeekBar and a sliding switch. Instances
 * come from either inflate overload or from bind on an existing tree. bind looks the six children
 * up in a fixed order and throws a NullPointerException naming the first absent id, so every
 * public field of a returned binding is non-null.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemSetttingRiseLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView limitMaxTvRise;

  @NonNull
  public final IxtetoTextView limitMinTvRise;

  @NonNull
  public final EditText riseCurValueEt;

  @NonNull
  public final SeekBar riseSb;

  @NonNull
  public final IxtetoSlidingSwitch riseSwitcher;

  @NonNull
  public final IxtetoTextView tvItemSwitcherRiseTitle;

  private ItemSetttingRiseLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView limitMaxTvRise, @NonNull IxtetoTextView limitMinTvRise,
      @NonNull EditText riseCurValueEt, @NonNull SeekBar riseSb,
      @NonNull IxtetoSlidingSwitch riseSwitcher, @NonNull IxtetoTextView tvItemSwitcherRiseTitle) {
    this.rootView = rootView;
    this.limitMaxTvRise = limitMaxTvRise;
    this.limitMinTvRise = limitMinTvRise;
    this.riseCurValueEt = riseCurValueEt;
    this.riseSb = riseSb;
    this.riseSwitcher = riseSwitcher;
    this.tvItemSwitcherRiseTitle = tvItemSwitcherRiseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetttingRiseLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetttingRiseLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching, so the parent only shapes layout parameters;
    // with attachToParent true a null parent makes the next step throw NullPointerException.
    View root = inflater.inflate(R.layout.item_settting_rise_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetttingRiseLimitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Lookups run from limit_max_tv_rise to tv_item_switcher_rise_title; if rise_sb and
    // rise_switcher are both absent, the break happens at rise_sb and only that id appears in the
    // message.
    missingId: {
      id = R.id.limit_max_tv_rise;
      // The result is cast to the variable's type, so a view of another class under this id throws
      // ClassCastException here.
      IxtetoTextView limitMaxTvRise = ViewBindings.findChildViewById(rootView, id);
      if (limitMaxTvRise == null) {
        break missingId;
      }

      id = R.id.limit_min_tv_rise;
      IxtetoTextView limitMinTvRise = ViewBindings.findChildViewById(rootView, id);
      if (limitMinTvRise == null) {
        break missingId;
      }

      id = R.id.rise_cur_value_et;
      EditText riseCurValueEt = ViewBindings.findChildViewById(rootView, id);
      if (riseCurValueEt == null) {
        break missingId;
      }

      id = R.id.rise_sb;
      SeekBar riseSb = ViewBindings.findChildViewById(rootView, id);
      if (riseSb == null) {
        break missingId;
      }

      id = R.id.rise_switcher;
      IxtetoSlidingSwitch riseSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (riseSwitcher == null) {
        break missingId;
      }

      id = R.id.tv_item_switcher_rise_title;
      IxtetoTextView tvItemSwitcherRiseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSwitcherRiseTitle == null) {
        break missingId;
      }

      // limitMaxTvRise and limitMinTvRise share a type and sit side by side, so swapping them
      // would still compile; the order must follow the constructor's parameters.
      return new ItemSetttingRiseLimitBinding((ConstraintLayout) rootView, limitMaxTvRise,
          limitMinTvRise, riseCurValueEt, riseSb, riseSwitcher, tvItemSwitcherRiseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
