/*
 * Wires clicks on the EVO and Hunter images to GuideChooseAircraftActivity.onClick and removes
 * those listeners in unbind. It keeps both views so unbind can detach the listeners.
 */
package com.ixteto.modelb.view.launch;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class GuideChooseAircraftActivity_ViewBinding implements Unbinder {
  private GuideChooseAircraftActivity target;

  private View evoView;

  private View hunterView;

  public GuideChooseAircraftActivity_ViewBinding(GuideChooseAircraftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideChooseAircraftActivity_ViewBinding(final GuideChooseAircraftActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgEvo, "method 'onClick'");
    evoView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so one tap cannot
    // open the guide twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHunter, "method 'onClick'");
    hunterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GuideChooseAircraftActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    evoView.setOnClickListener(null);
    evoView = null;
    hunterView.setOnClickListener(null);
    hunterView = null;
  }
}
