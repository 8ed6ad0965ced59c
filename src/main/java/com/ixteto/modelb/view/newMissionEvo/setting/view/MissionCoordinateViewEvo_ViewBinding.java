/*
 * Connects MissionCoordinateViewEvo to the views in its inflated layout. It assigns both text
 * fields and the four arrow buttons by id, and sends each arrow's click to the matching handler.
 * The arrow views are also kept in fields of their own, so unbind can detach their listeners after
 * it has cleared the target's references. Each binding can be undone only once.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class MissionCoordinateViewEvo_ViewBinding implements Unbinder {
  private MissionCoordinateViewEvo target;

  private View arrowUpView;
  private View arrowDownView;
  private View arrowLeftView;
  private View arrowRightView;

  /**
   * The view itself is used as the root in which the ids are searched.
   */
  public MissionCoordinateViewEvo_ViewBinding(MissionCoordinateViewEvo target) {
    this(target, target);
  }

  /**
   * A required id that is missing from the layout makes binding fail at once, and castView checks
   * the found view's type. DebouncingOnClickListener drops clicks that follow too closely on an
   * accepted one, so very rapid taps may step a coordinate fewer times than tapped.
   */
  public MissionCoordinateViewEvo_ViewBinding(final MissionCoordinateViewEvo target, View source) {
    this.target = target;

    View view;
    target.mLngEdit = Utils.findRequiredViewAsType(source, R.id.mission_coordinate_lng_edit, "field 'mLngEdit'", EditText.class);
    target.mLatEdit = Utils.findRequiredViewAsType(source, R.id.mission_coordinate_lat_edit, "field 'mLatEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.coordinate_adjust_view_arrow_up, "field 'mArrowUp' and method 'onArrowUpClick'");
    target.mArrowUp = Utils.castView(view, R.id.coordinate_adjust_view_arrow_up, "field 'mArrowUp'", ImageButton.class);
    arrowUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.coordinate_adjust_view_arrow_down, "field 'mArrowDown' and method 'onArrowDownClick'");
    target.mArrowDown = Utils.castView(view, R.id.coordinate_adjust_view_arrow_down, "field 'mArrowDown'", ImageButton.class);
    arrowDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowDownClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.coordinate_adjust_view_arrow_left, "field 'mArrowLeft' and method 'onArrowLeftClick'");
    target.mArrowLeft = Utils.castView(view, R.id.coordinate_adjust_view_arrow_left, "field 'mArrowLeft'", ImageButton.class);
    arrowLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.coordinate_adjust_view_arrow_right, "field 'mArrowRight' and method 'onArrowRightClick'");
    target.mArrowRight = Utils.castView(view, R.id.coordinate_adjust_view_arrow_right, "field 'mArrowRight'", ImageButton.class);
    arrowRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken into a local and the field is nulled first, so a second call throws
    // IllegalStateException.
    MissionCoordinateViewEvo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLngEdit = null;
    target.mLatEdit = null;
    target.mArrowUp = null;
    target.mArrowDown = null;
    target.mArrowLeft = null;
    target.mArrowRight = null;

    // Detaching the listeners removes the click objects that reference the target.
    arrowUpView.setOnClickListener(null);
    arrowUpView = null;
    arrowDownView.setOnClickListener(null);
    arrowDownView = null;
    arrowLeftView.setOnClickListener(null);
    arrowLeftView = null;
    arrowRightView.setOnClickListener(null);
    arrowRightView = null;
  }
}
