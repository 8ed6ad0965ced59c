/*
 * Binds the fragment's annotated fields to views found by id in the inflated layout, and routes
 * the exit, start and stop clicks to the fragment's onClick through debounced listeners. unbind
 * sets those fields to null, detaches the listeners and can run only once.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.codec.CodecMaskLayout;
import com.ixteto.modelb.view.aircraft.widget.visual.DynamicTargetView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackTargetView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackingCountView;

public class CodecMissionFragment_ViewBinding implements Unbinder {
  private CodecMissionFragment target;

  /**
   * The click views are kept so that unbind can detach their listeners.
   */
  private View exitView;
  private View startView;
  private View stopView;

  public CodecMissionFragment_ViewBinding(CodecMissionFragment target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type throws at bind time and names the field in the
    // message.
    target.showLayout = Utils.findRequiredViewAsType(source, R.id.showLayout, "field 'showLayout'", LinearLayout.class);
    target.showText = Utils.findRequiredViewAsType(source, R.id.show_text, "field 'showText'", TextView.class);
    target.trackCountLayout = Utils.findRequiredViewAsType(source, R.id.id_track_layout, "field 'trackCountLayout'", TrackingCountView.class);
    target.editContainer = Utils.findRequiredViewAsType(source, R.id.id_camera_container, "field 'editContainer'", FrameLayout.class);
    target.mDynamicTrackView = Utils.findRequiredViewAsType(source, R.id.view_active_track, "field 'mDynamicTrackView'", DynamicTargetView.class);
    target.trackTargetView = Utils.findRequiredViewAsType(source, R.id.view_auto_track, "field 'trackTargetView'", TrackTargetView.class);
    target.maskLayout = Utils.findRequiredViewAsType(source, R.id.codec_mask_layout, "field 'maskLayout'", CodecMaskLayout.class);
    // Exit is found once and used both as the mExit field and as a click source.
    view = Utils.findRequiredView(source, R.id.exit, "field 'mExit' and method 'onClick'");
    target.mExit = Utils.castView(view, R.id.exit, "field 'mExit'", TextView.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start, "field 'mStart' and method 'onClick'");
    target.mStart = Utils.castView(view, R.id.start, "field 'mStart'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.showStopLayout = Utils.findRequiredView(source, R.id.showStopLayout, "field 'showStopLayout'");
    target.missionThumbLayout = Utils.findRequiredViewAsType(source, R.id.id_mission_thumb_layout, "field 'missionThumbLayout'", RelativeLayout.class);
    // Stop is bound only for clicks and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.stop, "method 'onClick'");
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CodecMissionFragment target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showLayout = null;
    target.showText = null;
    target.trackCountLayout = null;
    target.editContainer = null;
    target.mDynamicTrackView = null;
    target.trackTargetView = null;
    target.maskLayout = null;
    target.mExit = null;
    target.mStart = null;
    target.showStopLayout = null;
    target.missionThumbLayout = null;

    exitView.setOnClickListener(null);
    exitView = null;
    startView.setOnClickListener(null);
    startView = null;
    stopView.setOnClickListener(null);
    stopView = null;
  }
}
