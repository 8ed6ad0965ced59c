/*
 * Binds the single RecyclerView field of a CameraSecondItemView by id and clears it again on
 * unbind. The one-argument constructor searches the target's own view tree.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class CameraSecondItemView_ViewBinding implements Unbinder {
  private CameraSecondItemView target;

  public CameraSecondItemView_ViewBinding(CameraSecondItemView target) {
    this(target, target);
  }

  public CameraSecondItemView_ViewBinding(CameraSecondItemView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_edit_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CameraSecondItemView target = this.target;
    // Calling unbind a second time throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
