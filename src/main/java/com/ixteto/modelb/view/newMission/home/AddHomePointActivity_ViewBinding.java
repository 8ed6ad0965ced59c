/*
 * Connects AddHomePointActivity's annotated fields and click method to the views of its layout.
 * The constructor looks up each required view by id, fills the container, back arrow, project
 * panel and editor fields, and wraps the back arrow's clicks in a debouncing listener that calls
 * onViewClick. unbind() undoes all of this, clearing the fields and the listener, and may run only
 * once.
 */
package com.ixteto.modelb.view.newMission.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.home.widget.AddHomePointView;
import com.ixteto.modelb.view.newMission.home.widget.CreateProjectView;

public class AddHomePointActivity_ViewBinding implements Unbinder {
  private AddHomePointActivity target;

  private View mBackView;

  public AddHomePointActivity_ViewBinding(AddHomePointActivity target) {
    // Searches from the activity's decor view, so every id must already be in the content view
    // when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddHomePointActivity_ViewBinding(final AddHomePointActivity target, View source) {
    this.target = target;

    target.mMissionContainer = Utils.findRequiredViewAsType(source, R.id.fragment_mission_container, "field 'mMissionContainer'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_activity_add_home_point_back, "field 'mIvBack' and method 'onViewClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_activity_add_home_point_back, "field 'mIvBack'", ImageView.class);
    // The back arrow is kept as a plain View so unbind can remove its listener after the
    // activity's field is cleared.
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mCreateProjectView = Utils.findRequiredViewAsType(source, R.id.create_project_view, "field 'mCreateProjectView'", CreateProjectView.class);
    target.mAddHomePointView = Utils.findRequiredViewAsType(source, R.id.add_home_point_view, "field 'mAddHomePointView'", AddHomePointView.class);
  }

  @Override
  public void unbind() {
    AddHomePointActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMissionContainer = null;
    target.mIvBack = null;
    target.mCreateProjectView = null;
    target.mAddHomePointView = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
