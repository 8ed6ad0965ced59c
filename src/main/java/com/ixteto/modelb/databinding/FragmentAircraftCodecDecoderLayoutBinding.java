/*
 * Inflates or wraps the fragment_aircraft_codec_decoder_layout view tree and keeps typed
 * references to its root and its two required children. Both inflate overloads end in bind. bind
 * looks up each child by id and fails at once, naming the id, when one is absent. Otherwise it
 * builds an immutable holder whose fields are all set.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.codec.CodecDecoderMaskLayout;
import com.ixteto.modelb.view.aircraft.widget.general.RoundRelativeLayout;

public final class FragmentAircraftCodecDecoderLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CodecDecoderMaskLayout videoCodecMask;

  private FragmentAircraftCodecDecoderLayoutBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull CodecDecoderMaskLayout videoCodecMask) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.videoCodecMask = videoCodecMask;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAircraftCodecDecoderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root has no parent to generate layout params from, so
    // whoever adds it to a container later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAircraftCodecDecoderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself. A non-null parent only
    // shapes its layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_aircraft_codec_decoder_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The one-argument overload passes
      // null together with false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAircraftCodecDecoderLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Ids are checked in field order, so id always holds the lookup that failed. For example, with
    // cl_parent present and video_codec_mask absent, the break leaves id equal to
    // R.id.video_codec_mask.
    missingId: {
      id = R.id.cl_parent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.video_codec_mask;
      CodecDecoderMaskLayout videoCodecMask = ViewBindings.findChildViewById(rootView, id);
      if (videoCodecMask == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RoundRelativeLayout, even
      // when both children were found.
      return new FragmentAircraftCodecDecoderLayoutBinding((RoundRelativeLayout) rootView, clParent,
          videoCodecMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
