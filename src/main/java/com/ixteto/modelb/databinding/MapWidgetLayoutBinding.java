/*
 * Binds a layout with a ConstraintLayout root holding four required image views and a
 * LinearLayout, exposing each as a final field. inflate builds the tree, and bind looks up the
 * five children in order. bind returns a binding only when all are present and otherwise throws
 * with the first missing id. The root is exposed twice, through getRoot and through
 * mapWidgetContainer.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class MapWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView compassIv;

  @NonNull
  public final ImageView findMyDroneIv;

  /**
   * This field is a LinearLayout, so the view with id guide_line_first must be one, or the typed
   * lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout guideLineFirst;

  @NonNull
  public final ImageView locationIv;

  @NonNull
  public final ImageView mapTypeChangeIv;

  /**
   * Refers to the same view as rootView, set by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout mapWidgetContainer;

  private MapWidgetLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView compassIv,
      @NonNull ImageView findMyDroneIv, @NonNull LinearLayout guideLineFirst,
      @NonNull ImageView locationIv, @NonNull ImageView mapTypeChangeIv,
      @NonNull ConstraintLayout mapWidgetContainer) {
    this.rootView = rootView;
    this.compassIv = compassIv;
    this.findMyDroneIv = findMyDroneIv;
    this.guideLineFirst = guideLineFirst;
    this.locationIv = locationIv;
    this.mapTypeChangeIv = mapTypeChangeIv;
    this.mapWidgetContainer = mapWidgetContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since attaching needs the parent.
    View root = inflater.inflate(R.layout.map_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapWidgetLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // id is reassigned before every lookup so that a break leaves it naming the failed view. With
    // compass_iv present but find_my_drone_iv absent, the thrown message names find_my_drone_iv.
    missingId: {
      id = R.id.compass_iv;
      ImageView compassIv = ViewBindings.findChildViewById(rootView, id);
      if (compassIv == null) {
        break missingId;
      }

      id = R.id.find_my_drone_iv;
      ImageView findMyDroneIv = ViewBindings.findChildViewById(rootView, id);
      if (findMyDroneIv == null) {
        break missingId;
      }

      id = R.id.guide_line_first;
      LinearLayout guideLineFirst = ViewBindings.findChildViewById(rootView, id);
      if (guideLineFirst == null) {
        break missingId;
      }

      id = R.id.location_iv;
      ImageView locationIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.map_type_change_iv;
      ImageView mapTypeChangeIv = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeChangeIv == null) {
        break missingId;
      }

      ConstraintLayout mapWidgetContainer = (ConstraintLayout) rootView;

      return new MapWidgetLayoutBinding((ConstraintLayout) rootView, compassIv, findMyDroneIv,
          guideLineFirst, locationIv, mapTypeChangeIv, mapWidgetContainer);
    }
    // Resolves the numeric id to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
