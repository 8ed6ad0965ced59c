/*
 * Connects the fragment's annotated view fields to views found in an inflated layout and clears
 * them again. The constructor looks up each id in the given view tree and assigns the result to
 * the matching field. Unbind nulls the same fields and drops its own reference to the fragment, so
 * each binding can be cleared only once.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

/**
 * ButterKnife.bind returns an instance of this class, and the fragment keeps it as its Unbinder.
 */
public class GimbalRollAdjustFragment_ViewBinding implements Unbinder {
  private GimbalRollAdjustFragment target;

  /**
   * Every lookup is required. A missing id makes the lookup throw, with the quoted field
   * description in the message, and the typed variant also checks the found view's class.
   */
  public GimbalRollAdjustFragment_ViewBinding(GimbalRollAdjustFragment target, View source) {
    this.target = target;

    target.root_container = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'root_container'", ConstraintLayout.class);
    target.gimbal_adjust_add = Utils.findRequiredViewAsType(source, R.id.gimbal_adjust_add, "field 'gimbal_adjust_add'", ImageButton.class);
    target.gimbal_adjust_subtract = Utils.findRequiredViewAsType(source, R.id.gimbal_adjust_subtract, "field 'gimbal_adjust_subtract'", ImageButton.class);
    target.gimbal_adjust_cur_num_tv = Utils.findRequiredViewAsType(source, R.id.gimbal_adjust_cur_num_tv, "field 'gimbal_adjust_cur_num_tv'", TextView.class);
    target.gimbal_adjust_yaw_add = Utils.findRequiredViewAsType(source, R.id.gimbal_adjust_yaw_add, "field 'gimbal_adjust_yaw_add'", ImageButton.class);
    target.gimbal_adjust_yaw_subtract = Utils.findRequiredViewAsType(source, R.id.gimbal_adjust_yaw_subtract, "field 'gimbal_adjust_yaw_subtract'", ImageButton.class);
    target.gimbal_adjust_yaw_cur_num_tv = Utils.findRequiredViewAsType(source, R.id.gimbal_adjust_yaw_cur_num_tv, "field 'gimbal_adjust_yaw_cur_num_tv'", TextView.class);
    target.gimbal_adjust_pitch_add = Utils.findRequiredViewAsType(source, R.id.gimbal_adjust_pitch_add, "field 'gimbal_adjust_pitch_add'", ImageButton.class);
    target.gimbal_adjust_pitch_subtract = Utils.findRequiredViewAsType(source, R.id.gimbal_adjust_pitch_subtract, "field 'gimbal_adjust_pitch_subtract'", ImageButton.class);
    target.gimbal_adjust_pitch_cur_num_tv = Utils.findRequiredViewAsType(source, R.id.gimbal_adjust_pitch_cur_num_tv, "field 'gimbal_adjust_pitch_cur_num_tv'", TextView.class);
    // There is no class check here because the target field is declared as a plain View.
    target.gimbal_adjust_done = Utils.findRequiredView(source, R.id.gimbal_adjust_done, "field 'gimbal_adjust_done'");
    target.rollTitleTv = Utils.findRequiredViewAsType(source, R.id.id_roll_title_tv, "field 'rollTitleTv'", TextView.class);
    target.yawTitleTv = Utils.findRequiredViewAsType(source, R.id.id_yaw_title_tv, "field 'yawTitleTv'", TextView.class);
    target.pitchTitleTv = Utils.findRequiredViewAsType(source, R.id.id_pitch_title_tv, "field 'pitchTitleTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.id_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GimbalRollAdjustFragment target = this.target;
    // The target reference acts as a cleared flag: it is null after the first unbind, so a
    // repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable while its fields are nulled below.
    this.target = null;

    // Nulling the fields releases the views of the old layout while the fragment object itself may
    // live on.
    target.root_container = null;
    target.gimbal_adjust_add = null;
    target.gimbal_adjust_subtract = null;
    target.gimbal_adjust_cur_num_tv = null;
    target.gimbal_adjust_yaw_add = null;
    target.gimbal_adjust_yaw_subtract = null;
    target.gimbal_adjust_yaw_cur_num_tv = null;
    target.gimbal_adjust_pitch_add = null;
    target.gimbal_adjust_pitch_subtract = null;
    target.gimbal_adjust_pitch_cur_num_tv = null;
    target.gimbal_adjust_done = null;
    target.rollTitleTv = null;
    target.yawTitleTv = null;
    target.pitchTitleTv = null;
    target.titleTv = null;
  }
}
