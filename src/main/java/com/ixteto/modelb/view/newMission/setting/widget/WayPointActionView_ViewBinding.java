/*
 * Wires a WayPointActionView to its inflated layout with ButterKnife. The constructor looks up
 * each required child by id and stores it in the target's field. It also attaches debounced click
 * listeners to the fly-over, hover, add and delete controls, and each listener calls a handler on
 * the target. The four clickable views are kept here so that unbind can detach their listeners.
 * unbind clears the target's fields and then the listeners, and a second call throws.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.FocusPressLayout;

public class WayPointActionView_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the bindings as already cleared.
   */
  private WayPointActionView target;

  private View flyOverView;

  private View hoverView;

  private View addView;

  private View deleteView;

  /**
   * Uses the view itself as the source, so every id must be found inside the WayPointActionView's
   * own hierarchy.
   */
  public WayPointActionView_ViewBinding(WayPointActionView target) {
    this(target, target);
  }

  public WayPointActionView_ViewBinding(final WayPointActionView target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the failure message when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.id_waypoint_action_fly_over, "field 'flyOverTv' and method 'onSelectSegmentAction'");
    target.flyOverTv = Utils.castView(view, R.id.id_waypoint_action_fly_over, "field 'flyOverTv'", IxtetoTextView.class);
    flyOverView = view;
    // The debouncing listener ignores further clicks until the main thread has run again after an
    // accepted one, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A tap on the fly-over label selects the segment action, while a tap on the hover label
        // selects the waypoint action.
        target.onSelectSegmentAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_waypoint_action_hover, "field 'hoverTv' and method 'onSelectWayAction'");
    target.hoverTv = Utils.castView(view, R.id.id_waypoint_action_hover, "field 'hoverTv'", IxtetoTextView.class);
    hoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectWayAction();
      }
    });
    // The tip label, layout containers, recycler and scroll icons get no listeners, so no extra
    // reference is kept for unbinding them.
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.id_tip_tv, "field 'tipTv'", IxtetoTextView.class);
    view = Utils.findRequiredView(source, R.id.id_action_add_fpl, "field 'addFpl' and method 'onAddAction'");
    target.addFpl = Utils.castView(view, R.id.id_action_add_fpl, "field 'addFpl'", FocusPressLayout.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_action_delete_fpl, "field 'deleteFpl' and method 'onDeleteAction'");
    target.deleteFpl = Utils.castView(view, R.id.id_action_delete_fpl, "field 'deleteFpl'", FocusPressLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAction();
      }
    });
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
    target.layoutDefault = Utils.findRequiredViewAsType(source, R.id.layout_action_default, "field 'layoutDefault'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_action_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.leftScrollIv = Utils.findRequiredViewAsType(source, R.id.id_scroll_left_iv, "field 'leftScrollIv'", ImageView.class);
    target.rightScrollIv = Utils.findRequiredViewAsType(source, R.id.id_scroll_right_iv, "field 'rightScrollIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    WayPointActionView target = this.target;
    // Because target is cleared before the fields are reset, any later unbind call stops at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flyOverTv = null;
    target.hoverTv = null;
    target.tipTv = null;
    target.addFpl = null;
    target.deleteFpl = null;
    target.layoutContent = null;
    target.layoutDefault = null;
    target.recyclerView = null;
    target.leftScrollIv = null;
    target.rightScrollIv = null;

    // Listeners are removed through the views kept in this class, because the target's own
    // references were just set to null.
    flyOverView.setOnClickListener(null);
    flyOverView = null;
    hoverView.setOnClickListener(null);
    hoverView = null;
    addView.setOnClickListener(null);
    addView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
