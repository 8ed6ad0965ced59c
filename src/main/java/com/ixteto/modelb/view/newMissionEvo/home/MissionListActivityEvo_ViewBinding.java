/*
 * Connects MissionListActivityEvo's recycler view field and its close icon's click handler to
 * views under a root view, and reverses both on unbind. The close view is stored only so unbind
 * can remove its listener. Unbind clears target first, so calling it twice throws.
 */
package com.ixteto.modelb.view.newMissionEvo.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class MissionListActivityEvo_ViewBinding implements Unbinder {
  private MissionListActivityEvo target;

  private View view7f090720;

  public MissionListActivityEvo_ViewBinding(MissionListActivityEvo target) {
    // Searches the window's decor view, so the activity's content view must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  public MissionListActivityEvo_ViewBinding(final MissionListActivityEvo target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mission_list_recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mission_list_close_img, "method 'onCloseImgClick'");
    view7f090720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseImgClick();
      }
    });
  }

  @Override
  public void unbind() {
    MissionListActivityEvo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f090720.setOnClickListener(null);
    view7f090720 = null;
  }
}
