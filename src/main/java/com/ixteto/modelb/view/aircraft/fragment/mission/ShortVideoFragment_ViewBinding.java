/*
 * Connects ShortVideoFragment to its inflated layout. The constructor finds each required view by
 * id, casts it into the matching fragment field, and routes clicks on the start, stop, exit and
 * record views to the corresponding fragment methods through debouncing listeners. unbind clears
 * those fields and detaches the listeners, and may run only once.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class ShortVideoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ShortVideoFragment target;

    /**
     * The four clickable views are kept so that unbind can remove their listeners after the
     * fragment fields are cleared.
     */
    private View view7f090973;
    private View view7f09097e;
    private View view7f090260;
    private View view7f090806;

    /**
     * If an id is missing from source, findRequiredView throws; a view of the wrong class fails in
     * castView. The description strings name the field and method in that error.
     */
    public ShortVideoFragment_ViewBinding(ShortVideoFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.start_tv, "field 'mStartTv' and method 'onStartClick'");
        target.mStartTv = Utils.castView(view, R.id.start_tv, "field 'mStartTv'", TextView.class);
        view7f090973 = view;
        // The debouncing listener ignores a click that follows another before it re-enables on the
        // main thread, so a fast double tap calls onStartClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.stop_tv, "field 'mStopTv' and method 'onStopClick'");
        target.mStopTv = Utils.castView(view, R.id.stop_tv, "field 'mStopTv'", TextView.class);
        view7f09097e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStopClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.exit_img, "field 'mExitImg' and method 'onExitClick'");
        target.mExitImg = Utils.castView(view, R.id.exit_img, "field 'mExitImg'", ImageView.class);
        view7f090260 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExitClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.record_img, "field 'mRecordingImg' and method 'onRecordingBtnClick'");
        target.mRecordingImg = Utils.castView(view, R.id.record_img, "field 'mRecordingImg'", ImageView.class);
        view7f090806 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecordingBtnClick();
            }
        });
        // The group and the time label get no listeners, so unbind only nulls them.
        target.mRecordTimeGroup = Utils.findRequiredViewAsType(source, R.id.record_time_group, "field 'mRecordTimeGroup'", Group.class);
        target.mRecordTimeTv = Utils.findRequiredViewAsType(source, R.id.record_time_tv, "field 'mRecordTimeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ShortVideoFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStartTv = null;
        target.mStopTv = null;
        target.mExitImg = null;
        target.mRecordingImg = null;
        target.mRecordTimeGroup = null;
        target.mRecordTimeTv = null;

        // Detaching the listeners drops their references to target, so the views no longer call
        // into the fragment.
        view7f090973.setOnClickListener(null);
        view7f090973 = null;
        view7f09097e.setOnClickListener(null);
        view7f09097e = null;
        view7f090260.setOnClickListener(null);
        view7f090260 = null;
        view7f090806.setOnClickListener(null);
        view7f090806 = null;
    }
}
