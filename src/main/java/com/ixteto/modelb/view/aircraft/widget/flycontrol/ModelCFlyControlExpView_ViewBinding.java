/*
 * Butter Knife binding for ModelCFlyControlExpView: it looks up each annotated view by id in a
 * source view, assigns it to the target's package-visible field, and unbind later sets those
 * fields back to null.
 */
package com.ixteto.modelb.view.aircraft.widget.flycontrol;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class ModelCFlyControlExpView_ViewBinding implements Unbinder {
  private ModelCFlyControlExpView target;

  public ModelCFlyControlExpView_ViewBinding(ModelCFlyControlExpView target) {
    // With a single argument, the target view is also the source, so ids are searched in its own
    // inflated tree.
    this(target, target);
  }

  public ModelCFlyControlExpView_ViewBinding(ModelCFlyControlExpView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.leftRightView = Utils.findRequiredViewAsType(source, R.id.id_left_right_view, "field 'leftRightView'", ExpAdjustView.class);
    target.topBottomView = Utils.findRequiredViewAsType(source, R.id.id_top_bottom_view, "field 'topBottomView'", ExpAdjustView.class);
    target.frontBehindView = Utils.findRequiredViewAsType(source, R.id.id_front_behind_view, "field 'frontBehindView'", ExpAdjustView.class);
    target.goLeftOrRightView = Utils.findRequiredViewAsType(source, R.id.id_go_left_or_right_view, "field 'goLeftOrRightView'", ExpAdjustView.class);
    target.btnExpReset = Utils.findRequiredViewAsType(source, R.id.id_btn_exp_reset, "field 'btnExpReset'", TextView.class);
  }

  @Override
  public void unbind() {
    ModelCFlyControlExpView target = this.target;
    // Unbinding is one-shot: target is nulled straight away, so a second call throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftRightView = null;
    target.topBottomView = null;
    target.frontBehindView = null;
    target.goLeftOrRightView = null;
    target.btnExpReset = null;
  }
}
