/*
 * Assigns MissionGuideViewEvo's title, image and summary views by id. It also sends clicks on the
 * new-mission control to newMissionClick. That control is not a field on the view, so this class
 * keeps it itself in order to detach its listener on unbind.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class MissionGuideViewEvo_ViewBinding implements Unbinder {
  private MissionGuideViewEvo target;

  private View newMissionView;

  public MissionGuideViewEvo_ViewBinding(MissionGuideViewEvo target) {
    this(target, target);
  }

  public MissionGuideViewEvo_ViewBinding(final MissionGuideViewEvo target, View source) {
    this.target = target;

    View view;
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.mission_guide_type, "field 'mTypeTv'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mission_guide_img, "field 'mImage'", ImageView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.mission_guide_content, "field 'mContentTv'", TextView.class);
    // The view is looked up only for its click, and no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.mission_guide_new_mission, "method 'newMissionClick'");
    newMissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newMissionClick();
      }
    });
  }

  @Override
  public void unbind() {
    MissionGuideViewEvo target = this.target;
    // Nulling target makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeTv = null;
    target.mImage = null;
    target.mContentTv = null;

    newMissionView.setOnClickListener(null);
    newMissionView = null;
  }
}
