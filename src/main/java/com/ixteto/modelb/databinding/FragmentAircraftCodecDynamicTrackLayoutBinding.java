/*
 * Gives typed, final references into fragment_aircraft_codec_dynamic_track_layout. That tree is a
 * RelativeLayout root holding pause and right-hand containers, exit and pause labels, a
 * DynamicTrackView and a TrackingGuideView. Callers either inflate the layout through one of two
 * inflate overloads or pass an already inflated tree to bind. Every path does its lookups in bind,
 * so a constructed binding always has all six children non-null.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.visual.DynamicTrackView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackingGuideView;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class FragmentAircraftCodecDynamicTrackLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlPause;

  /**
   * rlRight is held as a FrameLayout, while rlPause is a RelativeLayout. bind requires these exact
   * types for the two ids.
   */
  @NonNull
  public final FrameLayout rlRight;

  @NonNull
  public final IxtetoTextView tvExit;

  @NonNull
  public final IxtetoTextView tvPause;

  @NonNull
  public final DynamicTrackView viewActiveTrack;

  @NonNull
  public final TrackingGuideView viewTrackingGuide;

  private FragmentAircraftCodecDynamicTrackLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlPause, @NonNull FrameLayout rlRight,
      @NonNull IxtetoTextView tvExit, @NonNull IxtetoTextView tvPause,
      @NonNull DynamicTrackView viewActiveTrack, @NonNull TrackingGuideView viewTrackingGuide) {
    this.rootView = rootView;
    this.rlPause = rlPause;
    this.rlRight = rlRight;
    this.tvExit = tvExit;
    this.tvPause = tvPause;
    this.viewActiveTrack = viewActiveTrack;
    this.viewTrackingGuide = viewTrackingGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAircraftCodecDynamicTrackLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached root. A caller that later adds it to a container must provide the layout
    // params that no parent generated here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAircraftCodecDynamicTrackLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value. The optional
    // addView below is the only place the view gets attached.
    View root = inflater.inflate(R.layout.fragment_aircraft_codec_dynamic_track_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAircraftCodecDynamicTrackLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The six ids are checked in the order they are declared, and the first absent one stops the
    // search. For example, if rl_pause and rl_right resolve but tvExit does not, id ends as
    // R.id.tvExit and the later three are never looked up.
    missingId: {
      id = R.id.rl_pause;
      RelativeLayout rlPause = ViewBindings.findChildViewById(rootView, id);
      if (rlPause == null) {
        break missingId;
      }

      id = R.id.rl_right;
      FrameLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.tvExit;
      // The result is cast to the declared type. A view carrying this id that is not an
      // IxtetoTextView raises ClassCastException here, not the missing-view error below.
      IxtetoTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvPause;
      IxtetoTextView tvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.view_active_track;
      DynamicTrackView viewActiveTrack = ViewBindings.findChildViewById(rootView, id);
      if (viewActiveTrack == null) {
        break missingId;
      }

      id = R.id.view_tracking_guide;
      TrackingGuideView viewTrackingGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackingGuide == null) {
        break missingId;
      }

      return new FragmentAircraftCodecDynamicTrackLayoutBinding((RelativeLayout) rootView, rlPause,
          rlRight, tvExit, tvPause, viewActiveTrack, viewTrackingGuide);
    }
    // getResourceName yields the package-qualified type and entry name, so the message identifies
    // which layout id was absent. The exception type is NullPointerException in every such case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
