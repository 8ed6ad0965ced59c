/*
 * Binds fragment_aircraft_codec_gesture_layout, a RelativeLayout root over gesture-related
 * overlays. These are a top tip label, a codec mask, an auto-focus limit view, focus and
 * focus-centre indicators, gimbal angle and photometry views, and a camera zoom view. Both inflate
 * overloads create the tree and hand it to bind. bind resolves all eight children by id before the
 * private constructor stores them in final public fields. A missing or mistyped child aborts
 * binding with an exception rather than producing a partial binding.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.FocusView;
import com.ixteto.modelb.view.aircraft.widget.GimbalAngleAdjustView;
import com.ixteto.modelb.view.aircraft.widget.PhotoMetryView;
import com.ixteto.modelb.view.aircraft.widget.codec.CameraZoomView;
import com.ixteto.modelb.view.aircraft.widget.codec.CodecMaskLayout;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class FragmentAircraftCodecGestureLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView idTopTipTv;

  @NonNull
  public final CodecMaskLayout layoutCodecMask;

  /**
   * Typed as plain View, so any view class carrying view_auto_focus_limit satisfies bind.
   */
  @NonNull
  public final View viewAutoFocusLimit;

  @NonNull
  public final FocusView viewFocus;

  /**
   * The focus centre is a plain ImageView, unlike viewFocus, which needs the FocusView type.
   */
  @NonNull
  public final ImageView viewFocusCenter;

  @NonNull
  public final GimbalAngleAdjustView viewGimbalangle;

  @NonNull
  public final PhotoMetryView viewPhotometry;

  @NonNull
  public final CameraZoomView zoomViewLayout;

  private FragmentAircraftCodecGestureLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoTextView idTopTipTv, @NonNull CodecMaskLayout layoutCodecMask,
      @NonNull View viewAutoFocusLimit, @NonNull FocusView viewFocus,
      @NonNull ImageView viewFocusCenter, @NonNull GimbalAngleAdjustView viewGimbalangle,
      @NonNull PhotoMetryView viewPhotometry, @NonNull CameraZoomView zoomViewLayout) {
    this.rootView = rootView;
    this.idTopTipTv = idTopTipTv;
    this.layoutCodecMask = layoutCodecMask;
    this.viewAutoFocusLimit = viewAutoFocusLimit;
    this.viewFocus = viewFocus;
    this.viewFocusCenter = viewFocusCenter;
    this.viewGimbalangle = viewGimbalangle;
    this.viewPhotometry = viewPhotometry;
    this.zoomViewLayout = zoomViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAircraftCodecGestureLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent-derived layout params. Adding it to a container
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAircraftCodecGestureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without attaching. parent must be non-null when attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_aircraft_codec_gesture_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAircraftCodecGestureLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // There are eight lookups in declaration order, and the first missing one breaks out. For
    // example, if only zoom_view_layout is absent, seven lookups succeed, id ends as
    // R.id.zoom_view_layout, and nothing is constructed.
    missingId: {
      id = R.id.id_top_tip_tv;
      IxtetoTextView idTopTipTv = ViewBindings.findChildViewById(rootView, id);
      if (idTopTipTv == null) {
        break missingId;
      }

      id = R.id.layout_codec_mask;
      CodecMaskLayout layoutCodecMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutCodecMask == null) {
        break missingId;
      }

      id = R.id.view_auto_focus_limit;
      View viewAutoFocusLimit = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoFocusLimit == null) {
        break missingId;
      }

      id = R.id.view_focus;
      FocusView viewFocus = ViewBindings.findChildViewById(rootView, id);
      if (viewFocus == null) {
        break missingId;
      }

      id = R.id.view_focus_center;
      ImageView viewFocusCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewFocusCenter == null) {
        break missingId;
      }

      id = R.id.view_gimbalangle;
      GimbalAngleAdjustView viewGimbalangle = ViewBindings.findChildViewById(rootView, id);
      if (viewGimbalangle == null) {
        break missingId;
      }

      id = R.id.view_photometry;
      PhotoMetryView viewPhotometry = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotometry == null) {
        break missingId;
      }

      id = R.id.zoom_view_layout;
      CameraZoomView zoomViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomViewLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type, so swapping
      // two of the same type would compile yet bind the wrong views.
      return new FragmentAircraftCodecGestureLayoutBinding((RelativeLayout) rootView, idTopTipTv,
          layoutCodecMask, viewAutoFocusLimit, viewFocus, viewFocusCenter, viewGimbalangle,
          viewPhotometry, zoomViewLayout);
    }
    // The failing id is turned into its resource name for the message. This needs rootView's
    // Resources to know the id, which holds for ids from this layout's own R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
