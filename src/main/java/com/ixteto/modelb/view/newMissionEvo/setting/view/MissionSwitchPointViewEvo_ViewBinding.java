/*
 * Wires MissionSwitchPointViewEvo's title and delete image fields by id. It sends clicks on the
 * delete, previous and next controls to deletePoint, goPreviousPoint and goNextPoint. All three
 * control views are kept here, so unbind can detach their listeners, including the two that have
 * no field on the target.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class MissionSwitchPointViewEvo_ViewBinding implements Unbinder {
  private MissionSwitchPointViewEvo target;

  private View deletePointView;
  private View previousPointView;
  private View nextPointView;

  public MissionSwitchPointViewEvo_ViewBinding(MissionSwitchPointViewEvo target) {
    this(target, target);
  }

  public MissionSwitchPointViewEvo_ViewBinding(final MissionSwitchPointViewEvo target, View source) {
    this.target = target;

    View view;
    target.mPointIndexTv = Utils.findRequiredViewAsType(source, R.id.point_index_text, "field 'mPointIndexTv'", TextView.class);
    // The delete image is both a field and a click source, so it is found once and then cast, and
    // a wrong view type fails at bind time.
    view = Utils.findRequiredView(source, R.id.delete_point_img, "field 'mDeleteImg' and method 'deletePoint'");
    target.mDeleteImg = Utils.castView(view, R.id.delete_point_img, "field 'mDeleteImg'", ImageView.class);
    deletePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletePoint();
      }
    });
    // Previous and next are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.previous_point_img, "method 'goPreviousPoint'");
    previousPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPreviousPoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_point_img, "method 'goNextPoint'");
    nextPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNextPoint();
      }
    });
  }

  @Override
  public void unbind() {
    MissionSwitchPointViewEvo target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPointIndexTv = null;
    target.mDeleteImg = null;

    // Detaching all three listeners drops the click objects that hold the target.
    deletePointView.setOnClickListener(null);
    deletePointView = null;
    previousPointView.setOnClickListener(null);
    previousPointView = null;
    nextPointView.setOnClickListener(null);
    nextPointView = null;
  }
}
