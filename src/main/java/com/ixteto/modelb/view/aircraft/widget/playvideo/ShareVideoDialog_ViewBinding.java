/*
 * Binds a ShareVideoDialog's video view and bottom text by id and attaches click listeners that
 * call onNextBtnClick and onCloseBtnClick. The close image gets only a listener and no field. Both
 * clickable views are kept so unbind can detach their listeners after nulling the fields.
 */
package com.ixteto.modelb.view.aircraft.widget.playvideo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class ShareVideoDialog_ViewBinding implements Unbinder {
  private ShareVideoDialog target;

  private View view7f0900e6;

  private View view7f090179;

  public ShareVideoDialog_ViewBinding(ShareVideoDialog target) {
    // Uses the window's decor view as root, so this works only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public ShareVideoDialog_ViewBinding(final ShareVideoDialog target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", PlayVideoView.class);
    view = Utils.findRequiredView(source, R.id.bottom_tv, "field 'mBottomTv' and method 'onNextBtnClick'");
    target.mBottomTv = Utils.castView(view, R.id.bottom_tv, "field 'mBottomTv'", TextView.class);
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_img, "method 'onCloseBtnClick'");
    view7f090179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShareVideoDialog target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mBottomTv = null;

    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f090179.setOnClickListener(null);
    view7f090179 = null;
  }
}
