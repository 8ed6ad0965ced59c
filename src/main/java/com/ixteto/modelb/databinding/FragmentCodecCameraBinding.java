/*
 * Binds the views of the fragment_codec_camera layout to typed final fields. The inflate overloads
 * build the tree and pass its root to bind. bind looks up twelve required children by ID in a
 * fixed order, from codec_mask_layout to view_auto_track, and only then constructs the binding
 * with the root cast to ConstraintLayout. A missing child makes bind throw a NullPointerException
 * naming that child's resource, so a returned binding holds no null view.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.codec.CodecMaskLayout;
import com.ixteto.modelb.view.aircraft.widget.visual.DynamicTargetView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackTargetView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackingCountView;

/**
 * The constructor is private, and only bind calls it, after all twelve lookups have passed. Each
 * field is final and assigned once there.
 */
public final class FragmentCodecCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CodecMaskLayout codecMaskLayout;

  @NonNull
  public final TextView exit;

  @NonNull
  public final FrameLayout idCameraContainer;

  @NonNull
  public final RelativeLayout idMissionThumbLayout;

  @NonNull
  public final TrackingCountView idTrackLayout;

  @NonNull
  public final LinearLayout showLayout;

  @NonNull
  public final LinearLayout showStopLayout;

  @NonNull
  public final TextView showText;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView stop;

  @NonNull
  public final DynamicTargetView viewActiveTrack;

  @NonNull
  public final TrackTargetView viewAutoTrack;

  private FragmentCodecCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull CodecMaskLayout codecMaskLayout, @NonNull TextView exit,
      @NonNull FrameLayout idCameraContainer, @NonNull RelativeLayout idMissionThumbLayout,
      @NonNull TrackingCountView idTrackLayout, @NonNull LinearLayout showLayout,
      @NonNull LinearLayout showStopLayout, @NonNull TextView showText, @NonNull TextView start,
      @NonNull TextView stop, @NonNull DynamicTargetView viewActiveTrack,
      @NonNull TrackTargetView viewAutoTrack) {
    this.rootView = rootView;
    this.codecMaskLayout = codecMaskLayout;
    this.exit = exit;
    this.idCameraContainer = idCameraContainer;
    this.idMissionThumbLayout = idMissionThumbLayout;
    this.idTrackLayout = idTrackLayout;
    this.showLayout = showLayout;
    this.showStopLayout = showStopLayout;
    this.showText = showText;
    this.start = start;
    this.stop = stop;
    this.viewActiveTrack = viewActiveTrack;
    this.viewAutoTrack = viewAutoTrack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodecCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and without parent-derived LayoutParams. The
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodecCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes resolve against it, while the addView below
    // does the attaching. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_codec_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCodecCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, reported below.
    int id;
    // Each lookup sets id first, so a break leaves id at the failing ID. For example, if only stop
    // is absent, the nine views before it are found and then discarded, and id is R.id.stop.
    missingId: {
      id = R.id.codec_mask_layout;
      CodecMaskLayout codecMaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (codecMaskLayout == null) {
        break missingId;
      }

      id = R.id.exit;
      TextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.id_camera_container;
      FrameLayout idCameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (idCameraContainer == null) {
        break missingId;
      }

      id = R.id.id_mission_thumb_layout;
      RelativeLayout idMissionThumbLayout = ViewBindings.findChildViewById(rootView, id);
      if (idMissionThumbLayout == null) {
        break missingId;
      }

      id = R.id.id_track_layout;
      TrackingCountView idTrackLayout = ViewBindings.findChildViewById(rootView, id);
      if (idTrackLayout == null) {
        break missingId;
      }

      id = R.id.showLayout;
      LinearLayout showLayout = ViewBindings.findChildViewById(rootView, id);
      if (showLayout == null) {
        break missingId;
      }

      id = R.id.showStopLayout;
      LinearLayout showStopLayout = ViewBindings.findChildViewById(rootView, id);
      if (showStopLayout == null) {
        break missingId;
      }

      id = R.id.show_text;
      TextView showText = ViewBindings.findChildViewById(rootView, id);
      if (showText == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.stop;
      TextView stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.view_active_track;
      // findChildViewById infers the view's type from the variable. A view with this ID but
      // another class throws ClassCastException at this assignment rather than taking the
      // missing-ID path.
      DynamicTargetView viewActiveTrack = ViewBindings.findChildViewById(rootView, id);
      if (viewActiveTrack == null) {
        break missingId;
      }

      id = R.id.view_auto_track;
      TrackTargetView viewAutoTrack = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoTrack == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all twelve lookups have succeeded.
      return new FragmentCodecCameraBinding((ConstraintLayout) rootView, codecMaskLayout, exit,
          idCameraContainer, idMissionThumbLayout, idTrackLayout, showLayout, showStopLayout,
          showText, start, stop, viewActiveTrack, viewAutoTrack);
    }
    // For example, a missing exit view produces the message "Missing required view with ID:
    // com.ixteto.modelb:id/exit". Only the first missing view in check order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
