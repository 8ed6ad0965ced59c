/*
 * Binds the activity_vr layout: a RelativeLayout root holding two FrameLayouts, a back image and a
 * settings image, horizontal and zoom SeekBars, a RelativeLayout for headset adjustment, and an
 * IxtetoVRGLSurfaceView. inflate turns the layout resource into a tree and hands its root to bind.
 * bind resolves all eight required children in a set order and builds the binding from them. The
 * first child not found stops the lookups and is named in a thrown NullPointerException. Each
 * public field is final, so it keeps pointing at the same view for the binding's life.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.vr.widget.IxtetoVRGLSurfaceView;

public final class ActivityVrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fragmentSetting;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivVrSettings;

  @NonNull
  public final SeekBar sbVrHorizontal;

  @NonNull
  public final SeekBar sbVrZoom;

  @NonNull
  public final RelativeLayout vrHeadsetAdjustment;

  @NonNull
  public final IxtetoVRGLSurfaceView vrSurfaceview;

  private ActivityVrBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout fragmentSetting,
      @NonNull ImageView ivBack, @NonNull ImageView ivVrSettings,
      @NonNull SeekBar sbVrHorizontal, @NonNull SeekBar sbVrZoom,
      @NonNull RelativeLayout vrHeadsetAdjustment, @NonNull IxtetoVRGLSurfaceView vrSurfaceview) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.fragmentSetting = fragmentSetting;
    this.ivBack = ivBack;
    this.ivVrSettings = ivVrSettings;
    this.sbVrHorizontal = sbVrHorizontal;
    this.sbVrZoom = sbVrZoom;
    this.vrHeadsetAdjustment = vrHeadsetAdjustment;
    this.vrSurfaceview = vrSurfaceview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVrBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload leaves the root detached, with no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params, because its attach flag is false.
    // Attaching is done separately below, and it throws NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.activity_vr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVrBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Eight lookups run in the order written. For example, if sb_vr_zoom is absent, six lookups
    // have run and the block breaks with id equal to R.id.sb_vr_zoom. vr_headset_adjustment and
    // vr_surfaceview are not checked, so they go unreported even if also missing.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_setting;
      FrameLayout fragmentSetting = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSetting == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_vr_settings;
      ImageView ivVrSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivVrSettings == null) {
        break missingId;
      }

      id = R.id.sb_vr_horizontal;
      SeekBar sbVrHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (sbVrHorizontal == null) {
        break missingId;
      }

      id = R.id.sb_vr_zoom;
      SeekBar sbVrZoom = ViewBindings.findChildViewById(rootView, id);
      if (sbVrZoom == null) {
        break missingId;
      }

      id = R.id.vr_headset_adjustment;
      RelativeLayout vrHeadsetAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (vrHeadsetAdjustment == null) {
        break missingId;
      }

      id = R.id.vr_surfaceview;
      IxtetoVRGLSurfaceView vrSurfaceview = ViewBindings.findChildViewById(rootView, id);
      if (vrSurfaceview == null) {
        break missingId;
      }

      // Only reached when all eight views were found. The cast needs the layout root to be a
      // RelativeLayout, or it throws ClassCastException.
      return new ActivityVrBinding((RelativeLayout) rootView, fragmentContainer, fragmentSetting,
          ivBack, ivVrSettings, sbVrHorizontal, sbVrZoom, vrHeadsetAdjustment, vrSurfaceview);
    }
    // The resource name of the failed id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
