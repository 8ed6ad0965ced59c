/*
 * Generated view binding for DropSelectView. It finds the title layout, both images and the
 * RecyclerView by id, and wires a debounced click on the title layout to onTitleClick. It keeps
 * that view so that unbind() can detach the listener as well as nulling the target's fields.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class DropSelectView_ViewBinding implements Unbinder {
  private DropSelectView target;

  /**
   * Kept separately because the target's mTitleLayout field is nulled in unbind before the
   * listener is removed.
   */
  private View mTitleLayoutView;

  public DropSelectView_ViewBinding(DropSelectView target) {
    this(target, target);
  }

  public DropSelectView_ViewBinding(DropSelectView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so a missing title_layout fails for
    // both at once.
    view = Utils.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout' and method 'onTitleClick'");
    target.mTitleLayout = Utils.castView(view, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
    mTitleLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click on any bound view
    // is still being handled. This means quick double taps reach onTitleClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTitleClick();
      }
    });
    target.mDroneImg = Utils.findRequiredViewAsType(source, R.id.drop_select_title_img, "field 'mDroneImg'", ImageView.class);
    target.mExpandIcon = Utils.findRequiredViewAsType(source, R.id.drop_select_title_icon, "field 'mExpandIcon'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.drop_select_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DropSelectView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mDroneImg = null;
    target.mExpandIcon = null;
    target.mRecyclerView = null;

    // Removing the listener stops the anonymous class, which captures target, from keeping the
    // view alive after unbind.
    mTitleLayoutView.setOnClickListener(null);
    mTitleLayoutView = null;
  }
}
