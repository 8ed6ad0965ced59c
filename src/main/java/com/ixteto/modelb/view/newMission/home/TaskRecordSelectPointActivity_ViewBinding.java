/*
 * Wires the activity's views and click handling when constructed, and releases them in unbind. The
 * constructor looks up each required view in source and stores five of them in the activity's
 * fields. It sends clicks on four views, including a back view that gets no field, to
 * target.onViewClicked. Each clicked view is also kept in a field of this object so unbind can
 * detach its listener later. unbind clears target first, so any later call to it throws
 * IllegalStateException.
 */
package com.ixteto.modelb.view.newMission.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class TaskRecordSelectPointActivity_ViewBinding implements Unbinder {
    private TaskRecordSelectPointActivity target;

    private View view2131297068;

    private View view2131297144;

    private View view2131297081;

    private View view2131296745;

    /**
     * Uses the window's decor view as the lookup root, so any view in the activity's window can be
     * found.
     */
    public TaskRecordSelectPointActivity_ViewBinding(TaskRecordSelectPointActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TaskRecordSelectPointActivity_ViewBinding(final TaskRecordSelectPointActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error when the id is absent; the description string names
        // the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_activity_task_record_select_point_create, "field 'mTvCreate' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView before assigning it to the target
        // field.
        target.mTvCreate = Utils.castView(view, R.id.tv_activity_task_record_select_point_create, "field 'mTvCreate'", ImageView.class);
        // The view is kept here only so unbind can remove the listener set below.
        view2131297068 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks and calls doClick for the one
        // accepted.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clicked views share onViewClicked, so that method must tell them apart
                // by the id of v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activity_task_record_select_point_preview, "field 'mTvPreview' and method 'onViewClicked'");
        target.mTvPreview = Utils.castView(view, R.id.tv_activity_task_record_select_point_preview, "field 'mTvPreview'", ImageView.class);
        view2131297144 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activity_task_record_select_point_select_both, "field 'mTvSelect' and method 'onViewClicked'");
        target.mTvSelect = Utils.castView(view, R.id.tv_activity_task_record_select_point_select_both, "field 'mTvSelect'", ImageView.class);
        view2131297081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType finds and casts in one step; these two views get no click
        // handler, so no reference is kept for unbind.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_activity_task_record_select_point, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvLoading = Utils.findRequiredViewAsType(source, R.id.tv_activity_task_record_select_point_loading, "field 'mTvLoading'", TextView.class);
        // The back view is bound only for clicks; no field of target receives it.
        view = Utils.findRequiredView(source, R.id.iv_activity_task_record_select_point_back, "method 'onViewClicked'");
        view2131296745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TaskRecordSelectPointActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below, so the guard above holds even if a later step fails.
        this.target = null;

        target.mTvCreate = null;
        target.mTvPreview = null;
        target.mTvSelect = null;
        target.mRecyclerView = null;
        target.mTvLoading = null;

        // Detaching listeners stops these views from holding listeners that still refer to the
        // activity.
        view2131297068.setOnClickListener(null);
        view2131297068 = null;
        view2131297144.setOnClickListener(null);
        view2131297144 = null;
        view2131297081.setOnClickListener(null);
        view2131297081 = null;
        view2131296745.setOnClickListener(null);
        view2131296745 = null;
    }
}
