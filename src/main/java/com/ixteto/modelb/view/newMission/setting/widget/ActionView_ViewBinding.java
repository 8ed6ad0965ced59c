/*
 * Looks up each ActionView field by id in a source view and fails if a required view is missing or
 * has the wrong type. It also wires the two scroll arrows to scrollLeft and scrollRight through
 * debouncing click listeners. unbind clears every field and both click listeners. It works once; a
 * second call throws IllegalStateException.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.FocusPressLayout;

public class ActionView_ViewBinding implements Unbinder {
  private ActionView target;

  /**
   * Kept so unbind can remove the left arrow's click listener; view7f090466 does the same for the
   * right arrow.
   */
  private View view7f090465;

  private View view7f090466;

  public ActionView_ViewBinding(ActionView target) {
    // The one-argument form searches for views inside the ActionView itself.
    this(target, target);
  }

  public ActionView_ViewBinding(final ActionView target, View source) {
    this.target = target;

    View view;
    target.flyOverTv = Utils.findRequiredViewAsType(source, R.id.id_waypoint_action_fly_over, "field 'flyOverTv'", IxtetoTextView.class);
    target.hoverTv = Utils.findRequiredViewAsType(source, R.id.id_waypoint_action_hover, "field 'hoverTv'", IxtetoTextView.class);
    target.flyActionContainer = Utils.findRequiredViewAsType(source, R.id.id_fly_action_container, "field 'flyActionContainer'", FrameLayout.class);
    target.payloadActionContainer = Utils.findRequiredViewAsType(source, R.id.id_payload_action_container, "field 'payloadActionContainer'", ScrollView.class);
    target.addFpl = Utils.findRequiredViewAsType(source, R.id.id_action_add_fpl, "field 'addFpl'", FocusPressLayout.class);
    target.deleteFpl = Utils.findRequiredViewAsType(source, R.id.id_action_delete_fpl, "field 'deleteFpl'", FocusPressLayout.class);
    // Looked up as a plain View first, so one reference serves both the field cast and the click
    // wiring.
    view = Utils.findRequiredView(source, R.id.id_scroll_left_iv, "field 'leftScrollIv' and method 'scrollLeft'");
    target.leftScrollIv = Utils.castView(view, R.id.id_scroll_left_iv, "field 'leftScrollIv'", ImageView.class);
    view7f090465 = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so rapid taps do not
    // queue extra scrolls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_scroll_right_iv, "field 'rightScrollIv' and method 'scrollRight'");
    target.rightScrollIv = Utils.castView(view, R.id.id_scroll_right_iv, "field 'rightScrollIv'", ImageView.class);
    view7f090466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollRight();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_action_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ActionView target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here instead of touching the
    // view again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flyOverTv = null;
    target.hoverTv = null;
    target.flyActionContainer = null;
    target.payloadActionContainer = null;
    target.addFpl = null;
    target.deleteFpl = null;
    target.leftScrollIv = null;
    target.rightScrollIv = null;
    target.recyclerView = null;
    target.mTitle = null;

    // Removing the listeners drops the arrows' references back to this ActionView.
    view7f090465.setOnClickListener(null);
    view7f090465 = null;
    view7f090466.setOnClickListener(null);
    view7f090466 = null;
  }
}
