/*
 * Connects a TimelapsePhotoFragment to the views of its inflated layout and later detaches them.
 * The constructor looks up each view by resource id inside the given root and writes it straight
 * into a field of the fragment, so those fields must be reachable from this package. unbind undoes
 * this by nulling the same fields. The calls must come in order: construct once for each inflated
 * view, then unbind once when that view is torn down, after which the fragment must not use these
 * fields.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.CircleImageView;

public class TimelapsePhotoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private TimelapsePhotoFragment target;

  /**
   * Each lookup searches only below source, so source must be the root of the fragment's layout.
   * ButterKnife's required lookups throw IllegalStateException when an id is absent or the view
   * has the wrong class, and the quoted field text names the field in that message. The whole bind
   * therefore fails at the first missing view, not later at first use.
   */
  public TimelapsePhotoFragment_ViewBinding(TimelapsePhotoFragment target, View source) {
    this.target = target;

    target.timelapseTv = Utils.findRequiredViewAsType(source, R.id.id_photo_timelapse_tv, "field 'timelapseTv'", IxtetoTextView.class);
    target.lengthTv = Utils.findRequiredViewAsType(source, R.id.id_photo_length_tv, "field 'lengthTv'", IxtetoTextView.class);
    target.maxSpeedTv = Utils.findRequiredViewAsType(source, R.id.id_max_speed_tv, "field 'maxSpeedTv'", IxtetoTextView.class);
    // Fields bound with findRequiredView are kept as plain View, so the fragment can only use View
    // methods on them, such as visibility, without casting.
    target.settingView = Utils.findRequiredView(source, R.id.id_tripod_speed_view, "field 'settingView'");
    target.tabView = Utils.findRequiredView(source, R.id.id_bottom_tab_view, "field 'tabView'");
    target.photoTimelapseTab = Utils.findRequiredView(source, R.id.id_photo_timelapse_tab, "field 'photoTimelapseTab'");
    target.photoLengthTab = Utils.findRequiredView(source, R.id.id_photo_length_tab, "field 'photoLengthTab'");
    target.maxSpeedTab = Utils.findRequiredView(source, R.id.id_max_speed_tab, "field 'maxSpeedTab'");
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_value_tv, "field 'valueTv'", TextView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_start_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_end_tv, "field 'endTv'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.id_seekbar, "field 'seekBar'", SeekBar.class);
    target.topTipView = Utils.findRequiredView(source, R.id.id_top_tip_layout, "field 'topTipView'");
    target.bottomTipView = Utils.findRequiredView(source, R.id.id_bottom_tip_layout, "field 'bottomTipView'");
    target.rlGoView = Utils.findRequiredViewAsType(source, R.id.rl_go_view, "field 'rlGoView'", RelativeLayout.class);
    target.goView = Utils.findRequiredViewAsType(source, R.id.iv_go_start, "field 'goView'", ImageView.class);
    target.albumView = Utils.findRequiredViewAsType(source, R.id.civ_album_playback, "field 'albumView'", CircleImageView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.id_cancel_iv, "field 'cancelBtn'", IxtetoTextView.class);
    target.takePhotoTimeTv = Utils.findRequiredViewAsType(source, R.id.id_take_photo_time_tv, "field 'takePhotoTimeTv'", TextView.class);
    target.takePhotoNumberTv = Utils.findRequiredViewAsType(source, R.id.id_take_photo_number_tv, "field 'takePhotoNumberTv'", TextView.class);
    target.curTakePhotoTimeTv = Utils.findRequiredViewAsType(source, R.id.id_cur_take_photo_time_tv, "field 'curTakePhotoTimeTv'", TextView.class);
    target.totalTakePhotoTimeTv = Utils.findRequiredViewAsType(source, R.id.id_total_take_photo_time_tv, "field 'totalTakePhotoTimeTv'", TextView.class);
    target.curTakePhotoNumberTv = Utils.findRequiredViewAsType(source, R.id.id_cur_take_photo_number_tv, "field 'curTakePhotoNumberTv'", TextView.class);
    target.totalTakePhotoNumberTv = Utils.findRequiredViewAsType(source, R.id.id_total_take_photo_number_tv, "field 'totalTakePhotoNumberTv'", TextView.class);
    target.layout_tips = Utils.findRequiredView(source, R.id.layout_tips, "field 'layout_tips'");
    target.id_tv_tips = Utils.findRequiredViewAsType(source, R.id.id_tv_tips, "field 'id_tv_tips'", TextView.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copy to a local first so the field can be cleared before the fragment's fields are nulled.
    TimelapsePhotoFragment target = this.target;
    // Calling unbind twice is an error, not a no-op: the first call leaves target null, so a
    // repeat throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree, so the views are
    // not held after the layout is destroyed.
    target.timelapseTv = null;
    target.lengthTv = null;
    target.maxSpeedTv = null;
    target.settingView = null;
    target.tabView = null;
    target.photoTimelapseTab = null;
    target.photoLengthTab = null;
    target.maxSpeedTab = null;
    target.valueTv = null;
    target.startTv = null;
    target.endTv = null;
    target.seekBar = null;
    target.topTipView = null;
    target.bottomTipView = null;
    target.rlGoView = null;
    target.goView = null;
    target.albumView = null;
    target.cancelBtn = null;
    target.takePhotoTimeTv = null;
    target.takePhotoNumberTv = null;
    target.curTakePhotoTimeTv = null;
    target.totalTakePhotoTimeTv = null;
    target.curTakePhotoNumberTv = null;
    target.totalTakePhotoNumberTv = null;
    target.layout_tips = null;
    target.id_tv_tips = null;
    target.img_icon = null;
  }
}
