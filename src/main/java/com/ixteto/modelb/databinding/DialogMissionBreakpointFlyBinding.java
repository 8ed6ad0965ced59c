/*
 * Binds the five required child views of R.layout.dialog_mission_breakpoint_fly to final fields on
 * a LinearLayout root. inflate expands the layout, adds it to a parent if asked, and delegates to
 * bind. bind resolves back_to_edit_tv, close_btn, continue_prev_mission_tv, restart_mission_tv and
 * title_tv in that order. It constructs the binding only when all five are present and otherwise
 * throws with the first missing name. The fields are assigned once, so a binding always refers to
 * the tree it was built from.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class DialogMissionBreakpointFlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backToEditTv;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView continuePrevMissionTv;

  @NonNull
  public final TextView restartMissionTv;

  @NonNull
  public final TextView titleTv;

  private DialogMissionBreakpointFlyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backToEditTv, @NonNull ImageView closeBtn,
      @NonNull TextView continuePrevMissionTv, @NonNull TextView restartMissionTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backToEditTv = backToEditTv;
    this.closeBtn = closeBtn;
    this.continuePrevMissionTv = continuePrevMissionTv;
    this.restartMissionTv = restartMissionTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMissionBreakpointFlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMissionBreakpointFlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so it can build the root's layout params; attachToRoot
    // stays false and addView below does the attaching, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mission_breakpoint_fly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMissionBreakpointFlyBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first required view that is missing.
    int id;
    // Example: if back_to_edit_tv is found but close_btn is absent, the break leaves id at
    // R.id.close_btn and the exception message ends with that entry's full resource name.
    missingId: {
      id = R.id.back_to_edit_tv;
      TextView backToEditTv = ViewBindings.findChildViewById(rootView, id);
      if (backToEditTv == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.continue_prev_mission_tv;
      TextView continuePrevMissionTv = ViewBindings.findChildViewById(rootView, id);
      if (continuePrevMissionTv == null) {
        break missingId;
      }

      id = R.id.restart_mission_tv;
      TextView restartMissionTv = ViewBindings.findChildViewById(rootView, id);
      if (restartMissionTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose top view has another type fails with
      // ClassCastException after all lookups pass.
      return new DialogMissionBreakpointFlyBinding((LinearLayout) rootView, backToEditTv, closeBtn,
          continuePrevMissionTv, restartMissionTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
