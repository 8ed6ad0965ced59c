/*
 * Binds AddHomePointView's four child views. Each id is looked up in the source view, cast, and
 * stored on the target's field, and each view gets a click listener that forwards to
 * target.onBtnClick. The clicked views are also kept here so unbind can remove those listeners and
 * null the target's fields. unbind may run only once.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.view.MissionCoordinateView;

public class AddHomePointView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    private AddHomePointView target;

    /**
     * Views that carry the click listeners, kept only so unbind can clear them.
     */
    private View view7f090543;
    private View view7f0905bb;
    private View view7f090538;
    private View view7f090321;

    /**
     * Uses the target itself as the root to search for child views.
     */
    public AddHomePointView_ViewBinding(AddHomePointView target) {
        this(target, target);
    }

    public AddHomePointView_ViewBinding(final AddHomePointView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, and castView throws if the view
        // is not of the expected class; the description string names the field in the error
        // message.
        view = Utils.findRequiredView(source, R.id.iv_deleted, "field 'mImageViewDeleted' and method 'onBtnClick'");
        target.mImageViewDeleted = Utils.castView(view, R.id.iv_deleted, "field 'mImageViewDeleted'", ImageView.class);
        view7f090543 = view;
        // ButterKnife's debouncing listener drops clicks that arrive while an earlier one is still
        // being dispatched, so a quick double tap calls onBtnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_save, "field 'mImageViewSave' and method 'onBtnClick'");
        target.mImageViewSave = Utils.castView(view, R.id.iv_save, "field 'mImageViewSave'", ImageView.class);
        view7f0905bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_change_map_type, "field 'mIvChangeMapType' and method 'onBtnClick'");
        target.mIvChangeMapType = Utils.castView(view, R.id.iv_change_map_type, "field 'mIvChangeMapType'", ImageView.class);
        view7f090538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        // The coordinate editor is also wired to onBtnClick, where its id matches no case.
        view = Utils.findRequiredView(source, R.id.force_landing_coordinate_view, "field 'mMissionCoordinateView' and method 'onBtnClick'");
        target.mMissionCoordinateView = Utils.castView(view, R.id.force_landing_coordinate_view, "field 'mMissionCoordinateView'", MissionCoordinateView.class);
        view7f090321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddHomePointView target = this.target;
        // A second unbind fails at once instead of working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageViewDeleted = null;
        target.mImageViewSave = null;
        target.mIvChangeMapType = null;
        target.mMissionCoordinateView = null;

        // Removing the listeners drops each anonymous listener's reference to the target, so these
        // views no longer call into it.
        view7f090543.setOnClickListener(null);
        view7f090543 = null;
        view7f0905bb.setOnClickListener(null);
        view7f0905bb = null;
        view7f090538.setOnClickListener(null);
        view7f090538 = null;
        view7f090321.setOnClickListener(null);
        view7f090321 = null;
    }
}
