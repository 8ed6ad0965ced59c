/*
 * Binds TaskRecordFragment to its layout. The constructor resolves each required id into a
 * fragment field and sends clicks from the start, pause and stop views to a single onViewClicked,
 * passing it the clicked view. unbind, which may run once, nulls all twelve fields and removes the
 * three click listeners.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.codec.CameraZoomView;
import com.ixteto.modelb.view.aircraft.widget.codec.CodecMaskLayout;
import com.ixteto.modelb.widget.IxtetoEditTextView;
import com.ixteto.modelb.widget.IxtetoTextView;

public class TaskRecordFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so a repeated unbind can be detected and rejected.
     */
    private TaskRecordFragment target;

    /**
     * The three clickable views are held only so that unbind can remove their listeners.
     */
    private View view7f0900af;
    private View view7f0900b1;
    private View view7f0900b2;

    /**
     * Each lookup throws if the id is absent from source or the view has the wrong class, naming
     * the field in the error message.
     */
    public TaskRecordFragment_ViewBinding(TaskRecordFragment target, View source) {
        this.target = target;

        View view;
        target.mTvTakeoffTip = Utils.findRequiredViewAsType(source, R.id.atv_fragment_task_record_takeoff_tip, "field 'mTvTakeoffTip'", IxtetoTextView.class);
        view = Utils.findRequiredView(source, R.id.atv_fragment_task_record_start, "field 'mTvStart' and method 'onViewClicked'");
        target.mTvStart = Utils.castView(view, R.id.atv_fragment_task_record_start, "field 'mTvStart'", IxtetoTextView.class);
        view7f0900af = view;
        // Debouncing ignores a click that comes before the listener re-enables on the main thread,
        // so a double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three buttons call this same method, so onViewClicked can tell them apart
                // only by the view passed in.
                target.onViewClicked(p0);
            }
        });
        target.mTvRecordingTip = Utils.findRequiredViewAsType(source, R.id.atv_fragment_task_recording_tip, "field 'mTvRecordingTip'", IxtetoTextView.class);
        view = Utils.findRequiredView(source, R.id.atv_fragment_task_recording_pause, "field 'mTvRecordingPause' and method 'onViewClicked'");
        target.mTvRecordingPause = Utils.castView(view, R.id.atv_fragment_task_recording_pause, "field 'mTvRecordingPause'", IxtetoTextView.class);
        view7f0900b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.atv_fragment_task_recording_stop, "field 'mTvRecordingStop' and method 'onViewClicked'");
        target.mTvRecordingStop = Utils.castView(view, R.id.atv_fragment_task_recording_stop, "field 'mTvRecordingStop'", IxtetoTextView.class);
        view7f0900b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views have no click binding here; findRequiredViewAsType finds and casts each one
        // in a single step.
        target.mEtRecordPoint = Utils.findRequiredViewAsType(source, R.id.atv_fragment_task_record_point, "field 'mEtRecordPoint'", IxtetoEditTextView.class);
        target.mIvRecordPointEdit = Utils.findRequiredViewAsType(source, R.id.iv_fragment_task_record_point_edit, "field 'mIvRecordPointEdit'", ImageView.class);
        target.mEtRecordPointEdit = Utils.findRequiredViewAsType(source, R.id.aetv_fragment_task_record_point_edit, "field 'mEtRecordPointEdit'", IxtetoEditTextView.class);
        // The gap views are bound as plain View, so no cast is needed.
        target.mTopGapView = Utils.findRequiredView(source, R.id.view_gap_top, "field 'mTopGapView'");
        target.mBottomGapView = Utils.findRequiredView(source, R.id.view_gap_bottom, "field 'mBottomGapView'");
        target.layoutMask = Utils.findRequiredViewAsType(source, R.id.layout_codec_mask, "field 'layoutMask'", CodecMaskLayout.class);
        target.cameraZoomView = Utils.findRequiredViewAsType(source, R.id.zoom_view_layout, "field 'cameraZoomView'", CameraZoomView.class);
    }

    @Override
    public void unbind() {
        TaskRecordFragment target = this.target;
        // Throws on a second call instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTakeoffTip = null;
        target.mTvStart = null;
        target.mTvRecordingTip = null;
        target.mTvRecordingPause = null;
        target.mTvRecordingStop = null;
        target.mEtRecordPoint = null;
        target.mIvRecordPointEdit = null;
        target.mEtRecordPointEdit = null;
        target.mTopGapView = null;
        target.mBottomGapView = null;
        target.layoutMask = null;
        target.cameraZoomView = null;

        // Removing the listeners stops the views from calling back into the fragment after unbind.
        view7f0900af.setOnClickListener(null);
        view7f0900af = null;
        view7f0900b1.setOnClickListener(null);
        view7f0900b1 = null;
        view7f0900b2.setOnClickListener(null);
        view7f0900b2 = null;
    }
}
