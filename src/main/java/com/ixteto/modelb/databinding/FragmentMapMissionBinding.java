/*
 * Binds five children of the fragment_map_mission resource, whose root is a RoundRelativeLayout:
 * two frame layout containers, an image view, a linear layout and a text view. Inflate creates the
 * tree. Bind resolves map_container, mission_container, scale_image, scale_ll and scale_text in
 * that order, returning a populated instance or throwing for the first id it cannot find. getRoot
 * returns the custom root type, so callers get it without a cast.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.RoundRelativeLayout;

public final class FragmentMapMissionBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final FrameLayout missionContainer;

  @NonNull
  public final ImageView scaleImage;

  @NonNull
  public final LinearLayout scaleLl;

  @NonNull
  public final TextView scaleText;

  /**
   * Called only from bind with non-null values; the argument order mirrors the field declarations.
   */
  private FragmentMapMissionBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull FrameLayout mapContainer, @NonNull FrameLayout missionContainer,
      @NonNull ImageView scaleImage, @NonNull LinearLayout scaleLl, @NonNull TextView scaleText) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.missionContainer = missionContainer;
    this.scaleImage = scaleImage;
    this.scaleLl = scaleLl;
    this.scaleText = scaleText;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapMissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so the returned view is
    // the root that bind needs. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapMissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Two ids share the FrameLayout type, so their order matters only for the message: if both
    // containers are absent, it names map_container.
    missingId: {
      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mission_container;
      FrameLayout missionContainer = ViewBindings.findChildViewById(rootView, id);
      if (missionContainer == null) {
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

      // The cast needs the layout root to be a RoundRelativeLayout and runs only after the five
      // lookups succeed.
      return new FragmentMapMissionBinding((RoundRelativeLayout) rootView, mapContainer,
          missionContainer, scaleImage, scaleLl, scaleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
