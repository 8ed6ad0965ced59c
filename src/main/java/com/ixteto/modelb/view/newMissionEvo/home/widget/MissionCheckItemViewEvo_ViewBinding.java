/*
 * Fills the three child view fields of MissionCheckItemViewEvo by id and nulls them on unbind.
 */
package com.ixteto.modelb.view.newMissionEvo.home.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class MissionCheckItemViewEvo_ViewBinding implements Unbinder {
  private MissionCheckItemViewEvo target;

  /**
   * The item view serves as its own source, since its children were inflated directly into it.
   */
  public MissionCheckItemViewEvo_ViewBinding(MissionCheckItemViewEvo target) {
    this(target, target);
  }

  public MissionCheckItemViewEvo_ViewBinding(MissionCheckItemViewEvo target, View source) {
    this.target = target;

    target.mStatusIcon = Utils.findRequiredViewAsType(source, R.id.mission_check_item_status_icon, "field 'mStatusIcon'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mission_check_item_title, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.mission_check_item_content, "field 'mContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MissionCheckItemViewEvo target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusIcon = null;
    target.mTitleTv = null;
    target.mContentTv = null;
  }
}
