/*
 * Connects a TripodFragment to its inflated layout and later detaches it. The constructor finds
 * each view by id under the given root and stores it in the fragment's package-visible field.
 * ButterKnife's required lookups throw IllegalStateException, naming the field, if a view is
 * missing or has the wrong class. unbind nulls the same fields so the fragment no longer holds the
 * old view tree. It must be called once only, after the view is destroyed.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class TripodFragment_ViewBinding implements Unbinder {
  private TripodFragment target;

  public TripodFragment_ViewBinding(TripodFragment target, View source) {
    this.target = target;

    target.horSpeedTv = Utils.findRequiredViewAsType(source, R.id.id_tripod_hor_speed_tv, "field 'horSpeedTv'", IxtetoTextView.class);
    target.verSpeedTv = Utils.findRequiredViewAsType(source, R.id.id_tripod_ver_speed_tv, "field 'verSpeedTv'", IxtetoTextView.class);
    target.rotateSpeedTv = Utils.findRequiredViewAsType(source, R.id.id_tripod_rotate_speed_tv, "field 'rotateSpeedTv'", IxtetoTextView.class);
    target.speedView = Utils.findRequiredView(source, R.id.id_tripod_speed_view, "field 'speedView'");
    target.tabView = Utils.findRequiredView(source, R.id.id_tripod_tab_view, "field 'tabView'");
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_value_tv, "field 'valueTv'", TextView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_start_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_end_tv, "field 'endTv'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.id_seekbar, "field 'seekBar'", SeekBar.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.id_tripod_tip_tv, "field 'tipTv'", IxtetoTextView.class);
  }

  @Override
  public void unbind() {
    TripodFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, the fragment's view fields are null and must not be used until a new bind
    // runs.
    target.horSpeedTv = null;
    target.verSpeedTv = null;
    target.rotateSpeedTv = null;
    target.speedView = null;
    target.tabView = null;
    target.valueTv = null;
    target.startTv = null;
    target.endTv = null;
    target.seekBar = null;
    target.tipTv = null;
  }
}
