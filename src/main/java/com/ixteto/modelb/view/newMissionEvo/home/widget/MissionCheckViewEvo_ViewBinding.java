/*
 * Connects a MissionCheckViewEvo to its layout. The constructor looks up each required child by
 * id, casts it to MissionCheckItemViewEvo and assigns it to the target's fields, then attaches
 * click listeners to the close icon and the start-fly view that call the target's handlers. The
 * description strings passed to the lookups are used in the error raised when an id is missing.
 * unbind reverses this: it clears the fields and detaches both listeners, and a second call
 * throws.
 */
package com.ixteto.modelb.view.newMissionEvo.home.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class MissionCheckViewEvo_ViewBinding implements Unbinder {
    private MissionCheckViewEvo target;

    /**
     * Both clickable views are kept here so that unbind can remove their listeners later.
     */
    private View view7f090178;
    private View view7f090972;

    public MissionCheckViewEvo_ViewBinding(MissionCheckViewEvo target) {
        // Uses the target itself as the source, so ids are searched in the view's own inflated
        // tree.
        this(target, target);
    }

    public MissionCheckViewEvo_ViewBinding(final MissionCheckViewEvo target, View source) {
        this.target = target;

        View view;
        target.mBatteryItem = Utils.findRequiredViewAsType(source, R.id.battery_item, "field 'mBatteryItem'", MissionCheckItemViewEvo.class);
        target.mCompassItem = Utils.findRequiredViewAsType(source, R.id.compass_item, "field 'mCompassItem'", MissionCheckItemViewEvo.class);
        target.mDspItem = Utils.findRequiredViewAsType(source, R.id.image_transmission_item, "field 'mDspItem'", MissionCheckItemViewEvo.class);
        target.mFinishActionItem = Utils.findRequiredViewAsType(source, R.id.finish_action_item, "field 'mFinishActionItem'", MissionCheckItemViewEvo.class);
        target.mSdcardItem = Utils.findRequiredViewAsType(source, R.id.sdcard_item, "field 'mSdcardItem'", MissionCheckItemViewEvo.class);
        target.mImuItem = Utils.findRequiredViewAsType(source, R.id.imu_item, "field 'mImuItem'", MissionCheckItemViewEvo.class);
        target.mGpsItem = Utils.findRequiredViewAsType(source, R.id.gps_item, "field 'mGpsItem'", MissionCheckItemViewEvo.class);
        view = Utils.findRequiredView(source, R.id.close_icon, "method 'onCloseBtnClick'");
        view7f090178 = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap calls the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.start_fly_tv, "method 'onFlyBtnClick'");
        view7f090972 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFlyBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        MissionCheckViewEvo target = this.target;
        // A null target means unbind already ran, so a second call fails loudly and does not touch
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBatteryItem = null;
        target.mCompassItem = null;
        target.mDspItem = null;
        target.mFinishActionItem = null;
        target.mSdcardItem = null;
        target.mImuItem = null;
        target.mGpsItem = null;

        // Removing the listeners releases the anonymous classes that capture the target view.
        view7f090178.setOnClickListener(null);
        view7f090178 = null;
        view7f090972.setOnClickListener(null);
        view7f090972 = null;
    }
}
