/*
 * Connects fifteen views of the tracking layout to fields of ModelCDynamicTrackingFragment at
 * construction, and nulls the same fifteen fields on unbind. Each lookup is required, so a missing
 * id throws at construction, as does a view of the wrong class in a typed lookup. Fields bound
 * before the failing one stay set. Unbind may run once: the target reference is cleared before the
 * fields, so a second call throws rather than touching a released fragment.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.CommonAdjustView;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerView;
import com.ixteto.modelb.view.aircraft.widget.visual.DynamicTargetView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackTargetView;
import com.ixteto.modelb.widget.IxtetoTextView;

public class ModelCDynamicTrackingFragment_ViewBinding implements Unbinder {
  private ModelCDynamicTrackingFragment target;

  public ModelCDynamicTrackingFragment_ViewBinding(ModelCDynamicTrackingFragment target,
      View source) {
    this.target = target;

    target.mDynamicTrackView = Utils.findRequiredViewAsType(source, R.id.view_active_track, "field 'mDynamicTrackView'", DynamicTargetView.class);
    // rl_pause and speedModeView take the plain View lookup, so no class check happens for them.
    target.rl_pause = Utils.findRequiredView(source, R.id.rl_pause, "field 'rl_pause'");
    target.mExit = Utils.findRequiredViewAsType(source, R.id.tvExit, "field 'mExit'", IxtetoTextView.class);
    target.tvPause = Utils.findRequiredViewAsType(source, R.id.tvPause, "field 'tvPause'", IxtetoTextView.class);
    // The start control is checked only as a TextView, a wider type than the IxtetoTextView
    // required for the exit and pause labels.
    target.mStart = Utils.findRequiredViewAsType(source, R.id.start, "field 'mStart'", TextView.class);
    target.speedModeView = Utils.findRequiredView(source, R.id.adjust_display_mode_view, "field 'speedModeView'");
    target.modelCTrackView = Utils.findRequiredViewAsType(source, R.id.view_auto_track, "field 'modelCTrackView'", TrackTargetView.class);
    target.adjustZoom = Utils.findRequiredViewAsType(source, R.id.adjustZoom, "field 'adjustZoom'", CommonAdjustView.class);
    target.adjustLayout = Utils.findRequiredViewAsType(source, R.id.layout_adjust, "field 'adjustLayout'", LinearLayout.class);
    target.mImgCount = Utils.findRequiredViewAsType(source, R.id.imgCount, "field 'mImgCount'", ImageView.class);
    target.zoomValue = Utils.findRequiredViewAsType(source, R.id.zoomValue, "field 'zoomValue'", TextView.class);
    target.imgRotateLeft = Utils.findRequiredViewAsType(source, R.id.imgRotateLeft, "field 'imgRotateLeft'", ImageView.class);
    target.imgRotateRight = Utils.findRequiredViewAsType(source, R.id.imgRotateRight, "field 'imgRotateRight'", ImageView.class);
    target.layoutRotate = Utils.findRequiredViewAsType(source, R.id.layout_rotate, "field 'layoutRotate'", LinearLayout.class);
    target.flightMode = Utils.findRequiredViewAsType(source, R.id.flightMode, "field 'flightMode'", CommonSpinnerView.class);
  }

  @Override
  public void unbind() {
    ModelCDynamicTrackingFragment target = this.target;
    // Guards against a second unbind. this.target is nulled next, so the check holds for every
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is cleared here, so the fragment holds no views from the
    // torn-down layout.
    target.mDynamicTrackView = null;
    target.rl_pause = null;
    target.mExit = null;
    target.tvPause = null;
    target.mStart = null;
    target.speedModeView = null;
    target.modelCTrackView = null;
    target.adjustZoom = null;
    target.adjustLayout = null;
    target.mImgCount = null;
    target.zoomValue = null;
    target.imgRotateLeft = null;
    target.imgRotateRight = null;
    target.layoutRotate = null;
    target.flightMode = null;
  }
}
