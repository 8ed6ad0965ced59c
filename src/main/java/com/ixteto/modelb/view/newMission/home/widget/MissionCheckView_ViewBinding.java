/*
 * Connects MissionCheckView to its layout: it fills the eight check rows by id, attaches click
 * listeners that call the view's close and start-flight handlers, and on unbind nulls the rows and
 * removes those listeners. Every lookup throws if its id is missing or, for the rows, if the view
 * is not a MissionCheckItemView.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class MissionCheckView_ViewBinding implements Unbinder {
  private MissionCheckView target;

  /**
   * Kept so unbind can detach the close icon's click listener.
   */
  private View view2131296632;

  private View view2131298674;

  public MissionCheckView_ViewBinding(MissionCheckView target) {
    // The view is also the root searched, since it inflated its layout into itself.
    this(target, target);
  }

  public MissionCheckView_ViewBinding(final MissionCheckView target, View source) {
    this.target = target;

    View view;
    target.mBatteryItem = Utils.findRequiredViewAsType(source, R.id.battery_item, "field 'mBatteryItem'", MissionCheckItemView.class);
    target.mCompassItem = Utils.findRequiredViewAsType(source, R.id.compass_item, "field 'mCompassItem'", MissionCheckItemView.class);
    target.mDspItem = Utils.findRequiredViewAsType(source, R.id.image_transmission_item, "field 'mDspItem'", MissionCheckItemView.class);
    target.mFinishActionItem = Utils.findRequiredViewAsType(source, R.id.finish_action_item, "field 'mFinishActionItem'", MissionCheckItemView.class);
    target.mLossActionItem = Utils.findRequiredViewAsType(source, R.id.loss_connection_item, "field 'mLossActionItem'", MissionCheckItemView.class);
    target.mSdcardItem = Utils.findRequiredViewAsType(source, R.id.sdcard_item, "field 'mSdcardItem'", MissionCheckItemView.class);
    target.mImuItem = Utils.findRequiredViewAsType(source, R.id.imu_item, "field 'mImuItem'", MissionCheckItemView.class);
    target.mGpsItem = Utils.findRequiredViewAsType(source, R.id.gps_item, "field 'mGpsItem'", MissionCheckItemView.class);
    view = Utils.findRequiredView(source, R.id.close_icon, "method 'onCloseBtnClick'");
    view2131296632 = view;
    // A debouncing listener ignores a click that arrives before the previous click's reset has
    // run, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_fly_tv, "method 'onFlyBtnClick'");
    view2131298674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlyBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MissionCheckView target = this.target;
    // unbind works once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBatteryItem = null;
    target.mCompassItem = null;
    target.mDspItem = null;
    target.mFinishActionItem = null;
    target.mLossActionItem = null;
    target.mSdcardItem = null;
    target.mImuItem = null;
    target.mGpsItem = null;

    // Clearing the listeners drops the anonymous classes' reference to the target view.
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131298674.setOnClickListener(null);
    view2131298674 = null;
  }
}
