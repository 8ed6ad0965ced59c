/*
 * Binds the view_rc_stick_mode layout: a RelativeLayout root with two plain View children, line_h
 * and line_v, and three cells, view_mode1 to view_mode3. Each cell is found as a plain View and
 * then wrapped by ViewRcStickModeCellBinding.bind, so the outer binding exposes nested bindings
 * instead of raw views. Building the outer binding therefore also builds all three inner ones.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ViewRcStickModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class at line_h and line_v.
   */
  @NonNull
  public final View lineH;

  @NonNull
  public final View lineV;

  @NonNull
  public final ViewRcStickModeCellBinding viewMode1;

  @NonNull
  public final ViewRcStickModeCellBinding viewMode2;

  @NonNull
  public final ViewRcStickModeCellBinding viewMode3;

  private ViewRcStickModeBinding(@NonNull RelativeLayout rootView, @NonNull View lineH,
      @NonNull View lineV, @NonNull ViewRcStickModeCellBinding viewMode1,
      @NonNull ViewRcStickModeCellBinding viewMode2,
      @NonNull ViewRcStickModeCellBinding viewMode3) {
    this.rootView = rootView;
    this.lineH = lineH;
    this.lineV = lineV;
    this.viewMode1 = viewMode1;
    this.viewMode2 = viewMode2;
    this.viewMode3 = viewMode3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRcStickModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRcStickModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rc_stick_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRcStickModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line_h;
      View lineH = ViewBindings.findChildViewById(rootView, id);
      if (lineH == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineV = ViewBindings.findChildViewById(rootView, id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.view_mode1;
      View viewMode1 = ViewBindings.findChildViewById(rootView, id);
      if (viewMode1 == null) {
        break missingId;
      }
      // The cell's bind runs before the next outer lookup. If the cell lacks its own views or its
      // root is not a ConstraintLayout, that exception propagates out of this method instead of
      // reaching the missing-id path below.
      ViewRcStickModeCellBinding binding_viewMode1 = ViewRcStickModeCellBinding.bind(viewMode1);

      id = R.id.view_mode2;
      View viewMode2 = ViewBindings.findChildViewById(rootView, id);
      if (viewMode2 == null) {
        break missingId;
      }
      ViewRcStickModeCellBinding binding_viewMode2 = ViewRcStickModeCellBinding.bind(viewMode2);

      id = R.id.view_mode3;
      View viewMode3 = ViewBindings.findChildViewById(rootView, id);
      if (viewMode3 == null) {
        break missingId;
      }
      // Each cell is searched for the same ids, iv_stick_mode and txt_stick_mode. The three
      // bindings still stay distinct because each inner lookup is confined to its own cell root.
      ViewRcStickModeCellBinding binding_viewMode3 = ViewRcStickModeCellBinding.bind(viewMode3);

      return new ViewRcStickModeBinding((RelativeLayout) rootView, lineH, lineV, binding_viewMode1,
          binding_viewMode2, binding_viewMode3);
    }
    // Covers only the outer ids; the message names whichever of the five was not found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
