/*
 * Wraps the fragment_modelc_avoidance layout as typed fields for its six required children. These
 * are a warning container, a flickering warning text and four VisualAvoidanceRadarMapView
 * instances. Inflating goes through bind, which checks every child id in a fixed order and fails
 * on the first one that is missing. getRoot returns the ConstraintLayout root for the caller to
 * attach.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.FlickeringTextView;
import com.ixteto.modelb.view.aircraft.widget.visual.VisualAvoidanceRadarMapView;

public final class FragmentModelcAvoidanceBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutWarning;

  /**
   * The four radar map fields share one view type, so only their ids tell them apart. A swapped id
   * in the layout would still bind without error.
   */
  @NonNull
  public final VisualAvoidanceRadarMapView leftRadarmap;

  @NonNull
  public final VisualAvoidanceRadarMapView rightRadarmap;

  @NonNull
  public final VisualAvoidanceRadarMapView tofRadarmap;

  @NonNull
  public final FlickeringTextView visualWarning;

  @NonNull
  public final VisualAvoidanceRadarMapView voaRadarmap;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private FragmentModelcAvoidanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutWarning, @NonNull VisualAvoidanceRadarMapView leftRadarmap,
      @NonNull VisualAvoidanceRadarMapView rightRadarmap,
      @NonNull VisualAvoidanceRadarMapView tofRadarmap, @NonNull FlickeringTextView visualWarning,
      @NonNull VisualAvoidanceRadarMapView voaRadarmap) {
    this.rootView = rootView;
    this.layoutWarning = layoutWarning;
    this.leftRadarmap = leftRadarmap;
    this.rightRadarmap = rightRadarmap;
    this.tofRadarmap = tofRadarmap;
    this.visualWarning = visualWarning;
    this.voaRadarmap = voaRadarmap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModelcAvoidanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no parent layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModelcAvoidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for parent
    // while leaving the add to the next step. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_modelc_avoidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModelcAvoidanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to the view it was seeking, so the error
    // below names the first missing view. Later ids are never checked.
    missingId: {
      id = R.id.layout_warning;
      RelativeLayout layoutWarning = ViewBindings.findChildViewById(rootView, id);
      if (layoutWarning == null) {
        break missingId;
      }

      id = R.id.left_radarmap;
      VisualAvoidanceRadarMapView leftRadarmap = ViewBindings.findChildViewById(rootView, id);
      if (leftRadarmap == null) {
        break missingId;
      }

      id = R.id.right_radarmap;
      VisualAvoidanceRadarMapView rightRadarmap = ViewBindings.findChildViewById(rootView, id);
      if (rightRadarmap == null) {
        break missingId;
      }

      id = R.id.tof_radarmap;
      VisualAvoidanceRadarMapView tofRadarmap = ViewBindings.findChildViewById(rootView, id);
      if (tofRadarmap == null) {
        break missingId;
      }

      id = R.id.visual_warning;
      FlickeringTextView visualWarning = ViewBindings.findChildViewById(rootView, id);
      if (visualWarning == null) {
        break missingId;
      }

      id = R.id.voa_radarmap;
      VisualAvoidanceRadarMapView voaRadarmap = ViewBindings.findChildViewById(rootView, id);
      if (voaRadarmap == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new FragmentModelcAvoidanceBinding((ConstraintLayout) rootView, layoutWarning,
          leftRadarmap, rightRadarmap, tofRadarmap, visualWarning, voaRadarmap);
    }
    // Example: if layout_warning and left_radarmap are found but right_radarmap is not, id holds
    // R.id.right_radarmap and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
