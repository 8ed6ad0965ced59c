/*
 * Binds a MissionSwitchPointView to its layout. It looks up the index TextView and the delete
 * image, which is both stored in mDeleteImg and given a click listener, and attaches debounced
 * click listeners to the previous and next views that call goPreviousPoint and goNextPoint. The
 * three clicked views are kept in fields so unbind() can remove their listeners. unbind() also
 * nulls the target's two view fields and works only once.
 */
package com.ixteto.modelb.view.newMission.setting.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class MissionSwitchPointView_ViewBinding implements Unbinder {
  private MissionSwitchPointView target;

  private View view7f09029a;

  private View view7f080362;

  private View view7f080357;

  public MissionSwitchPointView_ViewBinding(MissionSwitchPointView target) {
    this(target, target);
  }

  public MissionSwitchPointView_ViewBinding(final MissionSwitchPointView target, View source) {
    this.target = target;

    View view;
    target.mPointIndexTv = Utils.findRequiredViewAsType(source, R.id.point_index_text, "field 'mPointIndexTv'", TextView.class);
    // The delete view backs both a field and a method, so it is found once untyped and then cast
    // to ImageView. The cast fails if the layout puts another view type at that id.
    view = Utils.findRequiredView(source, R.id.delete_point_img, "field 'mDeleteImg' and method 'deletePoint'");
    target.mDeleteImg = Utils.castView(view, R.id.delete_point_img, "field 'mDeleteImg'", ImageView.class);
    view7f09029a = view;
    // The listener is debounced, so rapid repeated taps do not each reach deletePoint.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletePoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.previous_point_img, "method 'goPreviousPoint'");
    view7f080362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPreviousPoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_point_img, "method 'goNextPoint'");
    view7f080357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNextPoint();
      }
    });
  }

  @Override
  public void unbind() {
    MissionSwitchPointView target = this.target;
    // target is cleared before any cleanup runs, so a second unbind() throws rather than touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPointIndexTv = null;
    target.mDeleteImg = null;

    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f080362.setOnClickListener(null);
    view7f080362 = null;
    view7f080357.setOnClickListener(null);
    view7f080357 = null;
  }
}
