/*
 * Wires a MissionGuideView to its inflated layout through ButterKnife. The constructor looks up
 * two TextViews and an ImageView by id into the target's fields and routes debounced clicks on the
 * new-mission view to newMissionClick. unbind() reverses this by clearing those fields and the
 * click listener, and it may run only once per binding.
 */
package com.ixteto.modelb.view.newMission.setting.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class MissionGuideView_ViewBinding implements Unbinder {
  private MissionGuideView target;

  /**
   * Holds the clicked view so unbind() can detach the listener from the same view it was attached
   * to.
   */
  private View view7f090290;

  /**
   * Treats the target itself as the root in which the ids are looked up.
   */
  public MissionGuideView_ViewBinding(MissionGuideView target) {
    this(target, target);
  }

  public MissionGuideView_ViewBinding(final MissionGuideView target, View source) {
    this.target = target;

    View view;
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.mission_guide_type, "field 'mTypeTv'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mission_guide_img, "field 'mImage'", ImageView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.mission_guide_content, "field 'mContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mission_guide_new_mission, "method 'newMissionClick'");
    view7f090290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newMissionClick();
      }
    });
  }

  @Override
  public void unbind() {
    MissionGuideView target = this.target;
    // target is nulled on the first call, so a second unbind() throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeTv = null;
    target.mImage = null;
    target.mContentTv = null;

    view7f090290.setOnClickListener(null);
    view7f090290 = null;
  }
}
