/*
 * Binds the nine annotated views of IMUCalibrateView and wires the start button's click to
 * onTextBtnClick. It keeps the button in its own field so unbind can detach that click listener
 * after clearing the view's fields. Every lookup throws if its id is missing or the view has the
 * wrong type.
 */
package com.ixteto.modelb.view.aircraft.widget.flycontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class IMUCalibrateView_ViewBinding implements Unbinder {
    private IMUCalibrateView target;
    /**
     * Holds the start button separately so unbind can remove its click listener after the target
     * fields are gone.
     */
    private View view7f090970;

    public IMUCalibrateView_ViewBinding(IMUCalibrateView target) {
        this(target, target);
    }

    /**
     * target is final so the click listener below can call back into it.
     */
    public IMUCalibrateView_ViewBinding(final IMUCalibrateView target, View source) {
        this.target = target;
        target.compassCalibrateBg = Utils.findRequiredViewAsType(source, R.id.compass_calibrate_bg, "field 'compassCalibrateBg'", ImageView.class);
        target.mShowImg = Utils.findRequiredViewAsType(source, R.id.compass_calibrate_img, "field 'mShowImg'", ImageView.class);
        target.mShowTv = Utils.findRequiredViewAsType(source, R.id.compass_calibrate_tv, "field 'mShowTv'", TextView.class);
        // Looked up untyped and then cast, because the same view serves as both a field and a
        // click source; the error text names both uses.
        View view = Utils.findRequiredView(source, R.id.start_calibrate_btn, "field 'mStartCalibrateBtn' and method 'onTextBtnClick'");
        target.mStartCalibrateBtn = Utils.castView(view, R.id.start_calibrate_btn, "field 'mStartCalibrateBtn'", TextView.class);
        this.view7f090970 = view;
        // ButterKnife's debouncing listener ignores rapid repeat taps, so a double tap reaches
        // onTextBtnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onTextBtnClick();
            }
        });
        target.imuTips = Utils.findRequiredViewAsType(source, R.id.imu_calibrate_tips, "field 'imuTips'", TextView.class);
        target.showGuideTips = Utils.findRequiredViewAsType(source, R.id.show_guide, "field 'showGuideTips'", LinearLayout.class);
        target.linCalibrateStatus = Utils.findRequiredViewAsType(source, R.id.lin_calibrate_status, "field 'linCalibrateStatus'", LinearLayout.class);
        target.ivCalibrateStatus = Utils.findRequiredViewAsType(source, R.id.iv_calibrate_status, "field 'ivCalibrateStatus'", ImageView.class);
        target.tvCalibrateStatus = Utils.findRequiredViewAsType(source, R.id.tv_calibrate_status, "field 'tvCalibrateStatus'", TextView.class);
    }

    public void unbind() {
        IMUCalibrateView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first so a second unbind throws at the null check.
        this.target = null;
        target.compassCalibrateBg = null;
        target.mShowImg = null;
        target.mShowTv = null;
        target.mStartCalibrateBtn = null;
        target.imuTips = null;
        target.showGuideTips = null;
        target.linCalibrateStatus = null;
        target.ivCalibrateStatus = null;
        target.tvCalibrateStatus = null;
        // Detaching the listener stops later taps from calling onTextBtnClick on a view whose
        // fields are now null.
        this.view7f090970.setOnClickListener((View.OnClickListener) null);
        this.view7f090970 = null;
    }
}
