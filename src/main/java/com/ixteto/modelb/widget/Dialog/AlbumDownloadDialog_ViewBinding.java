/*
 * Connects AlbumDownloadDialog's four view fields and its cancel handler to views in a given root,
 * and undoes this in unbind. The constructor fills the fields and installs a click listener that
 * calls onCancelClick. unbind clears them again and can run only once.
 */
package com.ixteto.modelb.widget.Dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class AlbumDownloadDialog_ViewBinding implements Unbinder {
    private AlbumDownloadDialog target;

    private View viewCancel;

    public AlbumDownloadDialog_ViewBinding(AlbumDownloadDialog target) {
        // With no root given, the search starts at the decor view of the dialog's window, which
        // contains the content view.
        this(target, target.getWindow().getDecorView());
    }

    public AlbumDownloadDialog_ViewBinding(final AlbumDownloadDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field.
        target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_list_progress, "field 'tvProcess'", IxtetoTextView.class);
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_list_speed, "field 'tvSpeed'", IxtetoTextView.class);
        target.pbProcess = Utils.findRequiredViewAsType(source, R.id.pb_list_processing, "field 'pbProcess'", ProgressBar.class);
        target.imgThumb = Utils.findRequiredViewAsType(source, R.id.iv_selected_thumbnail, "field 'imgThumb'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_list_process_cancel, "method 'onCancelClick'");
        viewCancel = view;
        // The debouncing listener drops repeat clicks that arrive before the previous click has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        AlbumDownloadDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProcess = null;
        target.tvSpeed = null;
        target.pbProcess = null;
        target.imgThumb = null;

        // Keeping this view reference is what allows the listener to be removed after the dialog's
        // fields are nulled.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
