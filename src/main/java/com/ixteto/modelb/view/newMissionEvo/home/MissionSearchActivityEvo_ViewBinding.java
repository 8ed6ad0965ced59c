/*
 * Butter Knife binding that finds the search field, result recycler view and no-result text in the
 * root view and assigns them to the activity. It wires the cancel text's click to onCancelTvClick
 * through a debouncing listener. Only the cancel view is kept, since it alone has a listener to
 * detach in unbind, and a second unbind throws.
 */
package com.ixteto.modelb.view.newMissionEvo.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

/**
 * Binds the search field, result grid and no-result text to MissionSearchActivityEvo, plus the cancel
 * click.
 */
public class MissionSearchActivityEvo_ViewBinding implements Unbinder {
  private MissionSearchActivityEvo target;

  private View cancelView;

  public MissionSearchActivityEvo_ViewBinding(MissionSearchActivityEvo target) {
    // Binds against the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MissionSearchActivityEvo_ViewBinding(MissionSearchActivityEvo target, View source) {
    this.target = target;

    View view;
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEditText'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mission_search_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoResultTv = Utils.findRequiredViewAsType(source, R.id.mission_search_no_result_tv, "field 'mNoResultTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_text, "method 'onCancelTvClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelTvClick();
      }
    });
  }

  @Override
  public void unbind() {
    MissionSearchActivityEvo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEditText = null;
    target.mRecyclerView = null;
    target.mNoResultTv = null;

    // Detaching the listener drops the click's reference to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
