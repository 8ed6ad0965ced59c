/*
 * Connects ForceLandingView to its inflated layout. The constructor looks up the coordinate editor
 * and the delete button by id, assigns the editor to the view's field, and routes the button's
 * clicks to onDeleteBtnClick through a DebouncingOnClickListener. unbind drops these links and may
 * run only once.
 */
package com.ixteto.modelb.view.newMission.setting.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class ForceLandingView_ViewBinding implements Unbinder {
  private ForceLandingView target;

  private View view2131297124;

  public ForceLandingView_ViewBinding(ForceLandingView target) {
    this(target, target);
  }

  public ForceLandingView_ViewBinding(final ForceLandingView target, View source) {
    this.target = target;

    View view;
    target.mCoordinateView = Utils.findRequiredViewAsType(source, R.id.force_landing_coordinate_view, "field 'mCoordinateView'", MissionCoordinateView.class);
    view = Utils.findRequiredView(source, R.id.delete_point_img, "method 'onDeleteBtnClick'");
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForceLandingView target = this.target;
    // A second unbind fails here, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinateView = null;

    // The click listener is detached before the reference is dropped, so the button no longer
    // calls into the view.
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
  }
}
