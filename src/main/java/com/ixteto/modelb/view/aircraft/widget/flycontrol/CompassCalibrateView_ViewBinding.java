/*
 * Connects CompassCalibrateView to its inflated child views. The constructor finds the image, text
 * and button by id, stores them in the view's fields and routes button clicks to onTextBtnClick;
 * unbind undoes all of it. A missing id or wrong view type throws an exception that names the
 * field.
 */
package com.ixteto.modelb.view.aircraft.widget.flycontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class CompassCalibrateView_ViewBinding implements Unbinder {
  private CompassCalibrateView target;

  private View startCalibrateBtnView;

  public CompassCalibrateView_ViewBinding(CompassCalibrateView target) {
    // The target view itself is the root searched for the ids.
    this(target, target);
  }

  public CompassCalibrateView_ViewBinding(final CompassCalibrateView target, View source) {
    this.target = target;

    View view;
    target.mShowImg = Utils.findRequiredViewAsType(source, R.id.compass_calibrate_img, "field 'mShowImg'", ImageView.class);
    target.mShowTv = Utils.findRequiredViewAsType(source, R.id.compass_calibrate_tv, "field 'mShowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_calibrate_btn, "field 'mStartCalibrateBtn' and method 'onTextBtnClick'");
    target.mStartCalibrateBtn = Utils.castView(view, R.id.start_calibrate_btn, "field 'mStartCalibrateBtn'", TextView.class);
    this.startCalibrateBtnView = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread has handled
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    CompassCalibrateView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowImg = null;
    target.mShowTv = null;
    target.mStartCalibrateBtn = null;

    // The listener is removed as well, since it holds the target and would otherwise still call
    // onTextBtnClick on an unbound view.
    this.startCalibrateBtnView.setOnClickListener(null);
    this.startCalibrateBtnView = null;
  }
}
