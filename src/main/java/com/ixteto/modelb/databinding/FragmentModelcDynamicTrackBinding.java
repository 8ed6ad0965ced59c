/*
 * Wraps the fragment_modelc_dynamic_track layout as sixteen typed fields covering zoom adjustment,
 * a display mode toggle, rotate buttons, pause and exit text, a start label and two target views.
 * A caller either inflates through one of the inflate overloads or passes an existing root to
 * bind. Each path ends in bind, which looks up the sixteen ids in a fixed order. bind returns an
 * instance only if every view is found. Otherwise it throws naming the first id that was missing.
 * getRoot gives back the ConstraintLayout root, and the fields stay fixed for the binding's
 * lifetime.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.CommonAdjustView;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerView;
import com.ixteto.modelb.view.aircraft.widget.visual.DynamicTargetView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackTargetView;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class FragmentModelcDynamicTrackBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are the camel-cased ids. Both snake_case ids such as adjust_display_mode_arrow_img
   * and camelCase ids such as adjustZoom map to the same style of name.
   */
  @NonNull
  public final ImageView adjustDisplayModeArrowImg;

  @NonNull
  public final FrameLayout adjustDisplayModeView;

  /**
   * Typed to the project's CommonAdjustView, so the view in the layout under adjustZoom must be
   * that class or a subclass.
   */
  @NonNull
  public final CommonAdjustView adjustZoom;

  @NonNull
  public final CommonSpinnerView flightMode;

  @NonNull
  public final ImageView imgCount;

  @NonNull
  public final ImageView imgRotateLeft;

  @NonNull
  public final ImageView imgRotateRight;

  @NonNull
  public final LinearLayout layoutAdjust;

  @NonNull
  public final LinearLayout layoutRotate;

  @NonNull
  public final RelativeLayout rlPause;

  /**
   * Bound as a plain TextView, unlike tvExit and tvPause, which use IxtetoTextView. Code that
   * needs IxtetoTextView behaviour cannot reach it through this field.
   */
  @NonNull
  public final TextView start;

  @NonNull
  public final IxtetoTextView tvExit;

  @NonNull
  public final IxtetoTextView tvPause;

  /**
   * The two target views have different types, DynamicTargetView and TrackTargetView, so a lookup
   * returns the declared type for each id.
   */
  @NonNull
  public final DynamicTargetView viewActiveTrack;

  @NonNull
  public final TrackTargetView viewAutoTrack;

  @NonNull
  public final TextView zoomValue;

  /**
   * Private, so instances come only from bind. The parameter order matches the call in bind and
   * must change together with it.
   */
  private FragmentModelcDynamicTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adjustDisplayModeArrowImg, @NonNull FrameLayout adjustDisplayModeView,
      @NonNull CommonAdjustView adjustZoom, @NonNull CommonSpinnerView flightMode,
      @NonNull ImageView imgCount, @NonNull ImageView imgRotateLeft,
      @NonNull ImageView imgRotateRight, @NonNull LinearLayout layoutAdjust,
      @NonNull LinearLayout layoutRotate, @NonNull RelativeLayout rlPause, @NonNull TextView start,
      @NonNull IxtetoTextView tvExit, @NonNull IxtetoTextView tvPause,
      @NonNull DynamicTargetView viewActiveTrack, @NonNull TrackTargetView viewAutoTrack,
      @NonNull TextView zoomValue) {
    this.rootView = rootView;
    this.adjustDisplayModeArrowImg = adjustDisplayModeArrowImg;
    this.adjustDisplayModeView = adjustDisplayModeView;
    this.adjustZoom = adjustZoom;
    this.flightMode = flightMode;
    this.imgCount = imgCount;
    this.imgRotateLeft = imgRotateLeft;
    this.imgRotateRight = imgRotateRight;
    this.layoutAdjust = layoutAdjust;
    this.layoutRotate = layoutRotate;
    this.rlPause = rlPause;
    this.start = start;
    this.tvExit = tvExit;
    this.tvPause = tvPause;
    this.viewActiveTrack = viewActiveTrack;
    this.viewAutoTrack = viewAutoTrack;
    this.zoomValue = zoomValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModelcDynamicTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModelcDynamicTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false sizes the root's layout params for parent without
    // adding it yet. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_modelc_dynamic_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModelcDynamicTrackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the sixteen lookups breaks out of this block when its view is missing, and id keeps
    // the value of that lookup. For example, if the first ten views are found but start is not, id
    // is R.id.start and the rest are skipped.
    missingId: {
      id = R.id.adjust_display_mode_arrow_img;
      ImageView adjustDisplayModeArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (adjustDisplayModeArrowImg == null) {
        break missingId;
      }

      id = R.id.adjust_display_mode_view;
      FrameLayout adjustDisplayModeView = ViewBindings.findChildViewById(rootView, id);
      if (adjustDisplayModeView == null) {
        break missingId;
      }

      // From here some ids are camelCase, such as adjustZoom, flightMode and imgCount. The R.id
      // names used must match the layout spelling exactly.
      id = R.id.adjustZoom;
      CommonAdjustView adjustZoom = ViewBindings.findChildViewById(rootView, id);
      if (adjustZoom == null) {
        break missingId;
      }

      id = R.id.flightMode;
      CommonSpinnerView flightMode = ViewBindings.findChildViewById(rootView, id);
      if (flightMode == null) {
        break missingId;
      }

      id = R.id.imgCount;
      ImageView imgCount = ViewBindings.findChildViewById(rootView, id);
      if (imgCount == null) {
        break missingId;
      }

      id = R.id.imgRotateLeft;
      ImageView imgRotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgRotateLeft == null) {
        break missingId;
      }

      id = R.id.imgRotateRight;
      ImageView imgRotateRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRotateRight == null) {
        break missingId;
      }

      id = R.id.layout_adjust;
      LinearLayout layoutAdjust = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdjust == null) {
        break missingId;
      }

      id = R.id.layout_rotate;
      LinearLayout layoutRotate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRotate == null) {
        break missingId;
      }

      id = R.id.rl_pause;
      RelativeLayout rlPause = ViewBindings.findChildViewById(rootView, id);
      if (rlPause == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.tvExit;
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
      DynamicTargetView viewActiveTrack = ViewBindings.findChildViewById(rootView, id);
      if (viewActiveTrack == null) {
        break missingId;
      }

      id = R.id.view_auto_track;
      TrackTargetView viewAutoTrack = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoTrack == null) {
        break missingId;
      }

      id = R.id.zoomValue;
      TextView zoomValue = ViewBindings.findChildViewById(rootView, id);
      if (zoomValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new FragmentModelcDynamicTrackBinding((ConstraintLayout) rootView,
          adjustDisplayModeArrowImg, adjustDisplayModeView, adjustZoom, flightMode, imgCount,
          imgRotateLeft, imgRotateRight, layoutAdjust, layoutRotate, rlPause, start, tvExit, tvPause,
          viewActiveTrack, viewAutoTrack, zoomValue);
    }
    // Looks up the resource name of the id left by the failed lookup, so the exception message
    // names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
