/*
 * Connects MissionListActivity to its layout: the views are found by id under a root view and
 * stored in the activity's fields, and the close image forwards clicks to onCloseImgClick through
 * a debouncing listener. unbind reverses this and may run only once.
 */
package com.ixteto.modelb.view.newMission.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;

public class MissionListActivity_ViewBinding implements Unbinder {
  private MissionListActivity target;

  private View view7f090720;

  public MissionListActivity_ViewBinding(MissionListActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public MissionListActivity_ViewBinding(final MissionListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mission_list_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mStickyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'mStickyHeaderLayout'", StickyHeaderLayout.class);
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
    MissionListActivity target = this.target;
    // A second unbind throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mStickyHeaderLayout = null;

    // Removing the listener here stops close clicks from reaching the activity after unbind.
    view7f090720.setOnClickListener(null);
    view7f090720 = null;
  }
}
