/*
 * Binds six children of the fragment_map resource under a relative layout root: a frame layout
 * container, two custom view types, an image view, a linear layout and a text view. Inflate
 * produces the view tree, and bind looks each id up in a fixed order. Bind constructs the instance
 * only when all six are found; otherwise it throws with the name of the first one missing. The ids
 * map_container, scale_image, scale_ll and scale_text are also bound by the mission map binding,
 * each against its own root.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoCustomGestureOverlayView;
import com.ixteto.modelb.widget.DragMarkerOnTouchLayer;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final IxtetoCustomGestureOverlayView mapCustomgestureoverlayview;

  @NonNull
  public final DragMarkerOnTouchLayer mapDragmarkerontouchlayer;

  @NonNull
  public final ImageView scaleImage;

  @NonNull
  public final LinearLayout scaleLl;

  @NonNull
  public final TextView scaleText;

  /**
   * Stores the references bind resolved. It is private so that no instance can exist with an
   * unchecked null field.
   */
  private FragmentMapBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout mapContainer,
      @NonNull IxtetoCustomGestureOverlayView mapCustomgestureoverlayview,
      @NonNull DragMarkerOnTouchLayer mapDragmarkerontouchlayer, @NonNull ImageView scaleImage,
      @NonNull LinearLayout scaleLl, @NonNull TextView scaleText) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.mapCustomgestureoverlayview = mapCustomgestureoverlayview;
    this.mapDragmarkerontouchlayer = mapDragmarkerontouchlayer;
    this.scaleImage = scaleImage;
    this.scaleLl = scaleLl;
    this.scaleText = scaleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false makes the inflater return the relative layout
    // root itself, so bind can cast it. Attaching is handled afterwards.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // For example, if map_dragmarkerontouchlayer is absent, the two earlier lookups succeed and
    // the third breaks out. Scale_image, scale_ll and scale_text are then never searched.
    missingId: {
      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_customgestureoverlayview;
      IxtetoCustomGestureOverlayView mapCustomgestureoverlayview = ViewBindings.findChildViewById(rootView, id);
      if (mapCustomgestureoverlayview == null) {
        break missingId;
      }

      id = R.id.map_dragmarkerontouchlayer;
      DragMarkerOnTouchLayer mapDragmarkerontouchlayer = ViewBindings.findChildViewById(rootView, id);
      if (mapDragmarkerontouchlayer == null) {
        break missingId;
      }

      id = R.id.scale_image;
      ImageView scaleImage = ViewBindings.findChildViewById(rootView, id);
      if (scaleImage == null) {
        break missingId;
      }

      id = R.id.scale_ll;
      LinearLayout scaleLl = ViewBindings.findChildViewById(rootView, id);
      if (scaleLl == null) {
        break missingId;
      }

      id = R.id.scale_text;
      TextView scaleText = ViewBindings.findChildViewById(rootView, id);
      if (scaleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, which is tried only after all six lookups
      // pass.
      return new FragmentMapBinding((RelativeLayout) rootView, mapContainer,
          mapCustomgestureoverlayview, mapDragmarkerontouchlayer, scaleImage, scaleLl, scaleText);
    }
    // Id still holds the lookup that failed, since each step sets it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
