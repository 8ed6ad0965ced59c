/*
 * Connects the two Group fields of BuyInsuranceGuideActivity, and its onViewClicked handler, to
 * views found under the given root, which defaults to the window's decor view. Every lookup is
 * required and fails when its id is missing. unbind reverses this: it nulls the target's fields,
 * detaches both click listeners, and throws if called again.
 */
package com.ixteto.modelb.view.active;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class BuyInsuranceGuideActivity_ViewBinding implements Unbinder {
    private BuyInsuranceGuideActivity target;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    private View view7f090a4f;
    private View view7f090a50;

    public BuyInsuranceGuideActivity_ViewBinding(BuyInsuranceGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BuyInsuranceGuideActivity_ViewBinding(final BuyInsuranceGuideActivity target, View source) {
        this.target = target;

        View view;
        target.mGroupTipEnglish = Utils.findRequiredViewAsType(source, R.id.group_tip_english, "field 'mGroupTipEnglish'", Group.class);
        target.mGroupTipChinese = Utils.findRequiredViewAsType(source, R.id.group_tip_chinese, "field 'mGroupTipChinese'", Group.class);
        view = Utils.findRequiredView(source, R.id.tv_activity_buy_insurance_guide_jump, "method 'onViewClicked'");
        view7f090a4f = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession before passing the
        // click on to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activity_buy_insurance_next, "method 'onViewClicked'");
        view7f090a50 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BuyInsuranceGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind call hits the check above.
        this.target = null;

        target.mGroupTipEnglish = null;
        target.mGroupTipChinese = null;

        view7f090a4f.setOnClickListener(null);
        view7f090a4f = null;
        view7f090a50.setOnClickListener(null);
        view7f090a50 = null;
    }
}
