/*
 * Binds the fragment_task_record layout, whose children include IxtetoTextView and
 * IxtetoEditTextView instances, a CodecMaskLayout, a CameraZoomView, an image and two plain views.
 * inflate builds the tree and calls bind, which resolves twelve ids one after another. The first
 * id that cannot be found ends the lookup and is reported by name, and only a complete set
 * produces an instance. The fields are final and public, so callers read the views directly and
 * reach the root through getRoot.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.codec.CameraZoomView;
import com.ixteto.modelb.view.aircraft.widget.codec.CodecMaskLayout;
import com.ixteto.modelb.widget.IxtetoEditTextView;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * {@link FragmentTaskRecordBinding} 是 xml 布局文件 {@code fragment_task_record} 的封装类。
 */
public final class FragmentTaskRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoEditTextView aetvFragmentTaskRecordPointEdit;

  /**
   * Typed as IxtetoEditTextView, so the layout must declare this id with that class or a subclass.
   */
  @NonNull
  public final IxtetoEditTextView atvFragmentTaskRecordPoint;

  @NonNull
  public final IxtetoTextView atvFragmentTaskRecordStart;

  @NonNull
  public final IxtetoTextView atvFragmentTaskRecordTakeoffTip;

  @NonNull
  public final IxtetoTextView atvFragmentTaskRecordingPause;

  @NonNull
  public final IxtetoTextView atvFragmentTaskRecordingStop;

  @NonNull
  public final IxtetoTextView atvFragmentTaskRecordingTip;

  @NonNull
  public final ImageView ivFragmentTaskRecordPointEdit;

  @NonNull
  public final CodecMaskLayout layoutCodecMask;

  @NonNull
  public final View viewGapBottom;

  @NonNull
  public final View viewGapTop;

  @NonNull
  public final CameraZoomView zoomViewLayout;

  /**
   * Private; bind passes the twelve children in field order after null-checking each one.
   */
  private FragmentTaskRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoEditTextView aetvFragmentTaskRecordPointEdit,
      @NonNull IxtetoEditTextView atvFragmentTaskRecordPoint,
      @NonNull IxtetoTextView atvFragmentTaskRecordStart,
      @NonNull IxtetoTextView atvFragmentTaskRecordTakeoffTip,
      @NonNull IxtetoTextView atvFragmentTaskRecordingPause,
      @NonNull IxtetoTextView atvFragmentTaskRecordingStop,
      @NonNull IxtetoTextView atvFragmentTaskRecordingTip,
      @NonNull ImageView ivFragmentTaskRecordPointEdit, @NonNull CodecMaskLayout layoutCodecMask,
      @NonNull View viewGapBottom, @NonNull View viewGapTop,
      @NonNull CameraZoomView zoomViewLayout) {
    this.rootView = rootView;
    this.aetvFragmentTaskRecordPointEdit = aetvFragmentTaskRecordPointEdit;
    this.atvFragmentTaskRecordPoint = atvFragmentTaskRecordPoint;
    this.atvFragmentTaskRecordStart = atvFragmentTaskRecordStart;
    this.atvFragmentTaskRecordTakeoffTip = atvFragmentTaskRecordTakeoffTip;
    this.atvFragmentTaskRecordingPause = atvFragmentTaskRecordingPause;
    this.atvFragmentTaskRecordingStop = atvFragmentTaskRecordingStop;
    this.atvFragmentTaskRecordingTip = atvFragmentTaskRecordingTip;
    this.ivFragmentTaskRecordPointEdit = ivFragmentTaskRecordPointEdit;
    this.layoutCodecMask = layoutCodecMask;
    this.viewGapBottom = viewGapBottom;
    this.viewGapTop = viewGapTop;
    this.zoomViewLayout = zoomViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself rather than the parent;
    // parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_task_record, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // id is overwritten before each lookup, so on a break it names the child that failed. For
    // example, if layout_codec_mask and zoom_view_layout are both absent, id equals
    // R.id.layout_codec_mask when control leaves the block, because the eight lookups before it
    // succeeded and the later ones never ran.
    missingId: {
      id = R.id.aetv_fragment_task_record_point_edit;
      IxtetoEditTextView aetvFragmentTaskRecordPointEdit = ViewBindings.findChildViewById(rootView, id);
      if (aetvFragmentTaskRecordPointEdit == null) {
        break missingId;
      }

      id = R.id.atv_fragment_task_record_point;
      // A child with this id that is not an IxtetoEditTextView fails at this assignment with
      // ClassCastException instead of the missing-view error.
      IxtetoEditTextView atvFragmentTaskRecordPoint = ViewBindings.findChildViewById(rootView, id);
      if (atvFragmentTaskRecordPoint == null) {
        break missingId;
      }

      id = R.id.atv_fragment_task_record_start;
      IxtetoTextView atvFragmentTaskRecordStart = ViewBindings.findChildViewById(rootView, id);
      if (atvFragmentTaskRecordStart == null) {
        break missingId;
      }

      id = R.id.atv_fragment_task_record_takeoff_tip;
      IxtetoTextView atvFragmentTaskRecordTakeoffTip = ViewBindings.findChildViewById(rootView, id);
      if (atvFragmentTaskRecordTakeoffTip == null) {
        break missingId;
      }

      id = R.id.atv_fragment_task_recording_pause;
      IxtetoTextView atvFragmentTaskRecordingPause = ViewBindings.findChildViewById(rootView, id);
      if (atvFragmentTaskRecordingPause == null) {
        break missingId;
      }

      id = R.id.atv_fragment_task_recording_stop;
      IxtetoTextView atvFragmentTaskRecordingStop = ViewBindings.findChildViewById(rootView, id);
      if (atvFragmentTaskRecordingStop == null) {
        break missingId;
      }

      id = R.id.atv_fragment_task_recording_tip;
      IxtetoTextView atvFragmentTaskRecordingTip = ViewBindings.findChildViewById(rootView, id);
      if (atvFragmentTaskRecordingTip == null) {
        break missingId;
      }

      id = R.id.iv_fragment_task_record_point_edit;
      ImageView ivFragmentTaskRecordPointEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentTaskRecordPointEdit == null) {
        break missingId;
      }

      id = R.id.layout_codec_mask;
      CodecMaskLayout layoutCodecMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutCodecMask == null) {
        break missingId;
      }

      id = R.id.view_gap_bottom;
      // Plain View lookups need no cast but still stop the binding when the id is absent.
      View viewGapBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewGapBottom == null) {
        break missingId;
      }

      id = R.id.view_gap_top;
      View viewGapTop = ViewBindings.findChildViewById(rootView, id);
      if (viewGapTop == null) {
        break missingId;
      }

      id = R.id.zoom_view_layout;
      CameraZoomView zoomViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomViewLayout == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass; the ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new FragmentTaskRecordBinding((ConstraintLayout) rootView,
          aetvFragmentTaskRecordPointEdit, atvFragmentTaskRecordPoint, atvFragmentTaskRecordStart,
          atvFragmentTaskRecordTakeoffTip, atvFragmentTaskRecordingPause, atvFragmentTaskRecordingStop,
          atvFragmentTaskRecordingTip, ivFragmentTaskRecordPointEdit, layoutCodecMask, viewGapBottom,
          viewGapTop, zoomViewLayout);
    }
    // getResourceName turns the int id into package:type/entry text for the message; for example,
    // a missing view_gap_top gives a name ending in id/view_gap_top.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as an exception rather than a null field, so code reading the
    // public fields never sees null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
