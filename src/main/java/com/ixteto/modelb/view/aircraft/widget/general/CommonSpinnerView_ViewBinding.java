/*
 * Binds CommonSpinnerView's title, layout and arrow views by id from a source view and routes
 * clicks on the title and on the arrow to onTitleClick through debouncing listeners; unbind clears
 * the three fields and both listeners.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

/**
 * The two View fields keep the clickable views only so unbind can detach their listeners.
 */
public class CommonSpinnerView_ViewBinding implements Unbinder {
  private CommonSpinnerView target;

  private View view2131296419;

  private View view2131296643;

  public CommonSpinnerView_ViewBinding(CommonSpinnerView target) {
    // The target itself serves as the source, since the view inflates its layout into itself.
    this(target, target);
  }

  public CommonSpinnerView_ViewBinding(final CommonSpinnerView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the message names both the field and the click method bound to
    // it.
    view = Utils.findRequiredView(source, R.id.common_spinner_title, "field 'mTitleTv' and method 'onTitleClick'");
    target.mTitleTv = Utils.castView(view, R.id.common_spinner_title, "field 'mTitleTv'", TextView.class);
    view2131296643 = view;
    // The debouncing listener drops further clicks until it re-enables itself on a later
    // main-thread pass, so a double tap does not toggle the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.spinner_view_layout, "field 'mMainLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.arrow_icon, "field 'mArrowIcon' and method 'onTitleClick'");
    target.mArrowIcon = Utils.castView(view, R.id.arrow_icon, "field 'mArrowIcon'", ImageView.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
  }

  @Override
  public void unbind() {
    CommonSpinnerView target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mMainLayout = null;
    target.mArrowIcon = null;

    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
  }
}
