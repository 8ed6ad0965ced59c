/*
 * Wraps a ConstraintLayout root holding two AppCompatImageViews, two IxtetoTextViews and an
 * IxtetoSlidingSwitch. inflate creates the tree from item_setting_emergency_stop and passes the
 * root to bind. bind checks the children in field order and throws on the first one that is
 * absent. Because bind is the only caller of the private constructor, code holding an instance can
 * use every field without null checks. The class reads or changes no switch state; it only stores
 * references.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Holds the five required views of item_setting_emergency_stop, including the IxtetoSlidingSwitch
 * at tv_item_switcher_state.
 */
public final class ItemSettingEmergencyStopBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same View object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView label1;

  @NonNull
  public final AppCompatImageView label2;

  @NonNull
  public final IxtetoTextView tips;

  @NonNull
  public final IxtetoSlidingSwitch tvItemSwitcherState;

  @NonNull
  public final IxtetoTextView tvItemSwitcherTitle;

  private ItemSettingEmergencyStopBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView label1, @NonNull AppCompatImageView label2,
      @NonNull IxtetoTextView tips, @NonNull IxtetoSlidingSwitch tvItemSwitcherState,
      @NonNull IxtetoTextView tvItemSwitcherTitle) {
    this.rootView = rootView;
    this.label1 = label1;
    this.label2 = label2;
    this.tips = tips;
    this.tvItemSwitcherState = tvItemSwitcherState;
    this.tvItemSwitcherTitle = tvItemSwitcherTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingEmergencyStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingEmergencyStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root. attachToRoot is false so
    // the returned view is the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.item_setting_emergency_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingEmergencyStopBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Order matters for the error text: label1 is checked first, so a layout missing both label1
    // and tips reports label1.
    missingId: {
      id = R.id.label1;
      AppCompatImageView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      AppCompatImageView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.tips;
      IxtetoTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_item_switcher_state;
      // A view under tv_item_switcher_state that is not an IxtetoSlidingSwitch throws
      // ClassCastException here, not the missing-view exception.
      IxtetoSlidingSwitch tvItemSwitcherState = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSwitcherState == null) {
        break missingId;
      }

      id = R.id.tv_item_switcher_title;
      IxtetoTextView tvItemSwitcherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSwitcherTitle == null) {
        break missingId;
      }

      return new ItemSettingEmergencyStopBinding((ConstraintLayout) rootView, label1, label2, tips,
          tvItemSwitcherState, tvItemSwitcherTitle);
    }
    // getResourceName returns the full name in package:type/entry form, such as package:id/label2,
    // and that is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
