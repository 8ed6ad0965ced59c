/*
 * Generated view binding for CommonTextCell. It finds the title and subtitle TextViews by id in
 * the source view and assigns them to the cell's fields. unbind() nulls both fields and clears the
 * target so that a second call fails.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class CommonTextCell_ViewBinding implements Unbinder {
  private CommonTextCell target;

  public CommonTextCell_ViewBinding(CommonTextCell target) {
    this(target, target);
  }

  public CommonTextCell_ViewBinding(CommonTextCell target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.cell_text_title, "field 'mTitleTv'", TextView.class);
    target.mSubTitleTv = Utils.findRequiredViewAsType(source, R.id.cell_text_sub_title, "field 'mSubTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonTextCell target = this.target;
    // Nulling target first marks the binding as used, so a repeated unbind throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mSubTitleTv = null;
  }
}
