/*
 * Butter Knife binding for ComCustomSeekbarCell: it assigns the five view fields from the source
 * tree and routes clicks on the two image views to decreaseBtnClick and increaseBtnClick through
 * debouncing listeners. It keeps its own references to those two views so unbind can detach their
 * listeners after nulling the target's fields.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class ComCustomSeekbarCell_ViewBinding implements Unbinder {
  private ComCustomSeekbarCell target;

  /**
   * Holds the decrease image view so unbind can remove its click listener.
   */
  private View view7f0901bf;

  /**
   * Holds the increase image view so unbind can remove its click listener.
   */
  private View view7f0904ec;

  public ComCustomSeekbarCell_ViewBinding(ComCustomSeekbarCell target) {
    // With a single argument, the cell is both target and source, so ids are searched in its own
    // tree.
    this(target, target);
  }

  public ComCustomSeekbarCell_ViewBinding(final ComCustomSeekbarCell target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.cell_seekbar_title, "field 'mTitleTv'", TextView.class);
    target.mSubTitleTv = Utils.findRequiredViewAsType(source, R.id.cell_seekbar_sub_title, "field 'mSubTitleTv'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.cell_seekbar_seekbar, "field 'mSeekBar'", SeekBar.class);
    // Looked up and cast in two steps because the same view needs both the field assignment and a
    // click listener.
    view = Utils.findRequiredView(source, R.id.decrease_img, "field 'mDecreaseImg' and method 'decreaseBtnClick'");
    target.mDecreaseImg = Utils.castView(view, R.id.decrease_img, "field 'mDecreaseImg'", ImageView.class);
    view7f0901bf = view;
    // Butter Knife's DebouncingOnClickListener filters rapid repeat clicks before calling the
    // target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.decreaseBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.increase_img, "field 'mIncreaseImg' and method 'increaseBtnClick'");
    target.mIncreaseImg = Utils.castView(view, R.id.increase_img, "field 'mIncreaseImg'", ImageView.class);
    view7f0904ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.increaseBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ComCustomSeekbarCell target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mSubTitleTv = null;
    target.mSeekBar = null;
    target.mDecreaseImg = null;
    target.mIncreaseImg = null;

    // The listeners are cleared through the saved references, which do not depend on the target's
    // fields.
    view7f0901bf.setOnClickListener(null);
    view7f0901bf = null;
    view7f0904ec.setOnClickListener(null);
    view7f0904ec = null;
  }
}
