/*
 * Binds the history fragment's delete icon and list, wires delete clicks to clearing history and
 * title clicks to the title handler, and undoes it on unbind, which may run only once.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class WarnHistoryFragment_ViewBinding implements Unbinder {
  private WarnHistoryFragment target;

  private View deleteImgView;
  private View titleView;

  public WarnHistoryFragment_ViewBinding(final WarnHistoryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.warn_history_delete_img, "field 'mDeleteImg' and method 'clearWarnHistory'");
    target.mDeleteImg = Utils.castView(view, R.id.warn_history_delete_img, "field 'mDeleteImg'", ImageView.class);
    deleteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearWarnHistory();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.warn_history_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The title view is required for its click handler only; the fragment keeps no field for it,
    // so unbind has no fragment field to clear for it.
    view = Utils.findRequiredView(source, R.id.warn_history_title, "method 'onTitleClick'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
  }

  @Override
  public void unbind() {
    WarnHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeleteImg = null;
    target.mRecyclerView = null;

    // Listeners are removed before the view references are dropped, since these fields are the
    // only handle this binding keeps on those views.
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
