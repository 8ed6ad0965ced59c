/*
 * Fills ExpAdjustView's four view fields from its inflated layout by id: two labels, an
 * IxtetoEditText and an ExpView. Each lookup throws when the id is missing or the view has another
 * type. unbind sets the fields to null and refuses a second call.
 */
package com.ixteto.modelb.view.aircraft.widget.flycontrol;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoEditText;

public class ExpAdjustView_ViewBinding implements Unbinder {
  private ExpAdjustView target;

  public ExpAdjustView_ViewBinding(ExpAdjustView target) {
    this(target, target);
  }

  public ExpAdjustView_ViewBinding(ExpAdjustView target, View source) {
    this.target = target;

    target.topTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'topTv'", TextView.class);
    target.bottomTv = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'bottomTv'", TextView.class);
    // The edit field comes from id tv_ratio and the ExpView from view_ratio_point, so renaming
    // either layout id means changing it here too.
    target.valueEdt = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'valueEdt'", IxtetoEditText.class);
    target.expView = Utils.findRequiredViewAsType(source, R.id.view_ratio_point, "field 'expView'", ExpView.class);
  }

  @Override
  public void unbind() {
    ExpAdjustView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTv = null;
    target.bottomTv = null;
    target.valueEdt = null;
    target.expView = null;
  }
}
