/*
 * Attaches a CommonEditTextCell to its title, edit field and subtitle. The constructor looks them
 * up by id under a source view and assigns the cell's fields. unbind clears those fields again,
 * and it can be called only once.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class CommonEditTextCell_ViewBinding implements Unbinder {
  private CommonEditTextCell target;

  public CommonEditTextCell_ViewBinding(CommonEditTextCell target) {
    // Uses the cell as the search root, so the layout must already be inflated into it.
    this(target, target);
  }

  public CommonEditTextCell_ViewBinding(CommonEditTextCell target, View source) {
    this.target = target;

    // Throws, naming the field, when an id is absent or the found view is not of the required
    // type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.cell_edit_title, "field 'mTitleTv'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.cell_edit_edit, "field 'mEditText'", EditText.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.cell_edit_sub_title, "field 'mSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonEditTextCell target = this.target;
    // target is null after the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mEditText = null;
    target.mSubTitle = null;
  }
}
