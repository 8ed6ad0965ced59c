/*
 * Binds the current-warning fragment's delete icon, title and list from its inflated view, wires
 * the icon's clicks to clearing history and the title's clicks to the title handler, and undoes
 * all of this on unbind, which may run only once.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class WarnCurrentFragment_ViewBinding implements Unbinder {
  private WarnCurrentFragment target;

  private View deleteImgView;
  private View titleView;

  public WarnCurrentFragment_ViewBinding(final WarnCurrentFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.warn_history_delete_img, "field 'mDeleteImg' and method 'clearWarnHistory'");
    target.mDeleteImg = Utils.castView(view, R.id.warn_history_delete_img, "field 'mDeleteImg'", ImageView.class);
    deleteImgView = view;
    // The debouncing listener drops rapid repeated clicks, so one burst of taps clears the history
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearWarnHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.warn_history_title, "field 'mTvTitle' and method 'onTitleClick'");
    target.mTvTitle = Utils.castView(view, R.id.warn_history_title, "field 'mTvTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.warn_history_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WarnCurrentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeleteImg = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the references that the views' anonymous listeners hold to the
    // fragment.
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
