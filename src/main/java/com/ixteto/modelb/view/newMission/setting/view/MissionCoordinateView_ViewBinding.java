/*
 * Looks up the two coordinate fields, the title and the four arrow buttons of a
 * MissionCoordinateView by resource id, stores them in its fields, and routes each arrow click to
 * the matching handler on the view. The binding keeps its own references to the arrow views, so
 * unbind can detach their click listeners as well as null the target's fields. Unbind runs once.
 */
package com.ixteto.modelb.view.newMission.setting.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class MissionCoordinateView_ViewBinding implements Unbinder {
  private MissionCoordinateView target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View upArrowView;
  private View downArrowView;
  private View leftArrowView;
  private View rightArrowView;

  public MissionCoordinateView_ViewBinding(MissionCoordinateView target) {
    this(target, target);
  }

  public MissionCoordinateView_ViewBinding(MissionCoordinateView target, View source) {
    this.target = target;

    target.mLngEdit = Utils.findRequiredViewAsType(source, R.id.mission_coordinate_lng_edit, "field 'mLngEdit'", EditText.class);
    target.mLatEdit = Utils.findRequiredViewAsType(source, R.id.mission_coordinate_lat_edit, "field 'mLatEdit'", EditText.class);
    View view;
    // Each arrow is fetched untyped first because the same view is both stored as a field and
    // given a click listener; castView then checks that it is an ImageButton.
    view = Utils.findRequiredView(source, R.id.coordinate_adjust_view_arrow_up, "field 'mArrowUp' and method 'onArrowUpClick'");
    target.mArrowUp = Utils.castView(view, R.id.coordinate_adjust_view_arrow_up, "field 'mArrowUp'", ImageButton.class);
    upArrowView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its posted
    // re-enable runs, so a burst of taps delivered together triggers a single step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.coordinate_adjust_view_arrow_down, "field 'mArrowDown' and method 'onArrowDownClick'");
    target.mArrowDown = Utils.castView(view, R.id.coordinate_adjust_view_arrow_down, "field 'mArrowDown'", ImageButton.class);
    downArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowDownClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.coordinate_adjust_view_arrow_left, "field 'mArrowLeft' and method 'onArrowLeftClick'");
    target.mArrowLeft = Utils.castView(view, R.id.coordinate_adjust_view_arrow_left, "field 'mArrowLeft'", ImageButton.class);
    leftArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.coordinate_adjust_view_arrow_right, "field 'mArrowRight' and method 'onArrowRightClick'");
    target.mArrowRight = Utils.castView(view, R.id.coordinate_adjust_view_arrow_right, "field 'mArrowRight'", ImageButton.class);
    rightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowRightClick();
      }
    });
    // Every id here is required: a layout missing one makes construction throw
    // IllegalStateException.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mission_coordinate_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MissionCoordinateView target = this.target;
    // this.target is cleared before the fields, so a second call throws rather than touching the
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLngEdit = null;
    target.mLatEdit = null;
    target.mArrowUp = null;
    target.mArrowDown = null;
    target.mArrowLeft = null;
    target.mArrowRight = null;
    target.mTvTitle = null;

    // Detaching the listeners drops their references to the target before the view references are
    // released.
    upArrowView.setOnClickListener(null);
    upArrowView = null;
    downArrowView.setOnClickListener(null);
    downArrowView = null;
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;
  }
}
