/*
 * Fills the three row views of MissionCheckItemView by id and nulls them on unbind; each lookup
 * throws if the id is missing or the view there has the wrong type.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class MissionCheckItemView_ViewBinding implements Unbinder {
  private MissionCheckItemView target;

  public MissionCheckItemView_ViewBinding(MissionCheckItemView target) {
    // With one argument the view is both the target and the root searched, which fits a view that
    // inflated its layout into itself.
    this(target, target);
  }

  public MissionCheckItemView_ViewBinding(MissionCheckItemView target, View source) {
    this.target = target;

    target.mStatusIcon = Utils.findRequiredViewAsType(source, R.id.mission_check_item_status_icon, "field 'mStatusIcon'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mission_check_item_title, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.mission_check_item_content, "field 'mContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MissionCheckItemView target = this.target;
    // A second unbind finds target already cleared and throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusIcon = null;
    target.mTitleTv = null;
    target.mContentTv = null;
  }
}
