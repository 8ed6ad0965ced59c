/*
 * Connects RC64CustomView's annotated fields to the views with matching ids under a source view,
 * and clears them on unbind. The one-argument constructor searches the target itself. Each lookup
 * is required and cast to the field's type, with the field name used in its error message.
 */
package com.ixteto.modelb.view.aircraft.widget.remote;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerView;

public class RC64CustomView_ViewBinding implements Unbinder {
  private RC64CustomView target;

  public RC64CustomView_ViewBinding(RC64CustomView target) {
    this(target, target);
  }

  public RC64CustomView_ViewBinding(RC64CustomView target, View source) {
    this.target = target;

    target.spinnerA = Utils.findRequiredViewAsType(source, R.id.id_view_rc_custom_spinner_a, "field 'spinnerA'", CommonSpinnerView.class);
    target.tipTv1 = Utils.findRequiredViewAsType(source, R.id.id_view_rc_custom_bottom_tip1_tv, "field 'tipTv1'", TextView.class);
    target.tipTv2 = Utils.findRequiredViewAsType(source, R.id.id_view_rc_custom_bottom_tip2_tv, "field 'tipTv2'", TextView.class);
  }

  @Override
  public void unbind() {
    RC64CustomView target = this.target;
    // unbind works once; target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerA = null;
    target.tipTv1 = null;
    target.tipTv2 = null;
  }
}
