/*
 * Connects a CommonSeekbarCell to its inflated layout: for each of five ids it finds the required
 * view, casts it into the cell's matching field and attaches a debounced click listener that calls
 * one of the cell's handlers. Each found view is also kept in a field here so unbind can detach
 * its listener later. unbind clears the cell's fields and these listeners and works only once; a
 * second call throws IllegalStateException.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class CommonSeekbarCell_ViewBinding implements Unbinder {
  private CommonSeekbarCell target;

  private View titleTvView;

  private View subTitleTvView;

  private View seekBarView;

  private View decreaseImgView;

  private View increaseImgView;

  /**
   * The cell is its own layout root, so it is both the target and the view searched.
   */
  public CommonSeekbarCell_ViewBinding(CommonSeekbarCell target) {
    this(target, target);
  }

  public CommonSeekbarCell_ViewBinding(final CommonSeekbarCell target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and its description string
    // names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.cell_seekbar_title, "field 'mTitleTv' and method 'onTitleClick'");
    // castView checks the found view against TextView and reports the named field if the type does
    // not match.
    target.mTitleTv = Utils.castView(view, R.id.cell_seekbar_title, "field 'mTitleTv'", TextView.class);
    titleTvView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cell_seekbar_sub_title, "field 'mSubTitleTv' and method 'onTitleClick'");
    target.mSubTitleTv = Utils.castView(view, R.id.cell_seekbar_sub_title, "field 'mSubTitleTv'", TextView.class);
    subTitleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    // Taps on the bar reach the same title handler, while drags go to the change and touch
    // listeners that CommonSeekbarCell.initSeekbar attaches.
    view = Utils.findRequiredView(source, R.id.cell_seekbar_seekbar, "field 'mSeekBar' and method 'onTitleClick'");
    target.mSeekBar = Utils.castView(view, R.id.cell_seekbar_seekbar, "field 'mSeekBar'", CustomSeekBar.class);
    seekBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    // The minus and plus images are the only views here wired to handlers that step the value.
    view = Utils.findRequiredView(source, R.id.decrease_img, "field 'mDecreaseImg' and method 'decreaseBtnClick'");
    target.mDecreaseImg = Utils.castView(view, R.id.decrease_img, "field 'mDecreaseImg'", ImageView.class);
    decreaseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.decreaseBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.increase_img, "field 'mIncreaseImg' and method 'increaseBtnClick'");
    target.mIncreaseImg = Utils.castView(view, R.id.increase_img, "field 'mIncreaseImg'", ImageView.class);
    increaseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.increaseBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    CommonSeekbarCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated call fails at the check above.
    this.target = null;

    target.mTitleTv = null;
    target.mSubTitleTv = null;
    target.mSeekBar = null;
    target.mDecreaseImg = null;
    target.mIncreaseImg = null;

    // Removing each listener drops the reference from that view back to the cell.
    titleTvView.setOnClickListener(null);
    titleTvView = null;
    subTitleTvView.setOnClickListener(null);
    subTitleTvView = null;
    seekBarView.setOnClickListener(null);
    seekBarView = null;
    decreaseImgView.setOnClickListener(null);
    decreaseImgView = null;
    increaseImgView.setOnClickListener(null);
    increaseImgView = null;
  }
}
