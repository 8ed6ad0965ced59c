/*
 * Finds the title TextView and the CommonSpinnerView by id in the cell's layout and stores them in
 * the cell's fields; unbind nulls them again and works only once.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class CommonSpinnerCell_ViewBinding implements Unbinder {
  private CommonSpinnerCell target;

  /**
   * The cell is its own layout root, so it is also the view searched.
   */
  public CommonSpinnerCell_ViewBinding(CommonSpinnerCell target) {
    this(target, target);
  }

  public CommonSpinnerCell_ViewBinding(CommonSpinnerCell target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.cell_spinner_title, "field 'mTitleTv'", TextView.class);
    target.mSpinnerView = Utils.findRequiredViewAsType(source, R.id.cell_spinner_spinner, "field 'mSpinnerView'", CommonSpinnerView.class);
  }

  @Override
  public void unbind() {
    CommonSpinnerCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail at the check above.
    this.target = null;

    target.mTitleTv = null;
    target.mSpinnerView = null;
  }
}
