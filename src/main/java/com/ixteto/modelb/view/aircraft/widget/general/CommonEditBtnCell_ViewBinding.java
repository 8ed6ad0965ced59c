/*
 * Attaches a CommonEditBtnCell to its child views. The constructor finds the title text, edit
 * field, unit text and button by id under a source view and stores them in the cell's fields.
 * unbind sets those fields back to null, and it can run only once per binding.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class CommonEditBtnCell_ViewBinding implements Unbinder {
  private CommonEditBtnCell target;

  public CommonEditBtnCell_ViewBinding(CommonEditBtnCell target) {
    // Uses the cell as the root to search, so its children must already be inflated.
    this(target, target);
  }

  public CommonEditBtnCell_ViewBinding(CommonEditBtnCell target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has a different type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.cell_edit_btn_title, "field 'mTitleTv'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.cell_edit_btn_edit, "field 'mEditText'", EditText.class);
    target.mUnitTv = Utils.findRequiredViewAsType(source, R.id.cell_edit_btn_edit_unit, "field 'mUnitTv'", TextView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.cell_edit_btn_btn, "field 'mButton'", Button.class);
  }

  @Override
  public void unbind() {
    CommonEditBtnCell target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mEditText = null;
    target.mUnitTv = null;
    target.mButton = null;
  }
}
