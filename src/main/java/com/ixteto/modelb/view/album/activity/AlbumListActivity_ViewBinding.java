/*
 * Binds an AlbumListActivity's view fields to views under a root: each of the twenty-two fields is
 * found by id and cast to its declared type, with no click listeners attached. unbind nulls the
 * same fields and works once per binding. Its PullToRefreshRecyclerView comes from a different
 * package than the one AlbumActivity_ViewBinding uses.
 */
package com.ixteto.modelb.view.album.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class AlbumListActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; null means the binding is spent and a further unbind throws.
     */
    private AlbumListActivity target;

    public AlbumListActivity_ViewBinding(AlbumListActivity source) {
        // Roots the lookups at the window's decor view, so the content view must already be set.
        this(source, source.getWindow().getDecorView());
    }

    public AlbumListActivity_ViewBinding(AlbumListActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws on a missing id or wrong type; an exception leaves
        // fields assigned before it set and those after it untouched.
        target.ptr_list_rv = Utils.findRequiredViewAsType(source, R.id.ptr_album_list, "field 'ptr_list_rv'", PullToRefreshRecyclerView.class);
        // Field names and ids differ, e.g. tv_back comes from tv_list_back, so renaming either
        // side means editing this line.
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_list_back, "field 'tv_back'", TextView.class);
        target.rel_title = Utils.findRequiredViewAsType(source, R.id.rel_list_title, "field 'rel_title'", RelativeLayout.class);
        target.rel_select = Utils.findRequiredViewAsType(source, R.id.rel_list_selected, "field 'rel_select'", RelativeLayout.class);
        target.rel_precessing = Utils.findRequiredViewAsType(source, R.id.rel_list_title_processing, "field 'rel_precessing'", RelativeLayout.class);
        target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_album_select, "field 'tv_select'", TextView.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_list_share, "field 'iv_share'", ImageView.class);
        target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_list_download, "field 'iv_download'", ImageView.class);
        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_list_delete, "field 'iv_delete'", ImageView.class);
        target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
        target.tv_select_cancel = Utils.findRequiredViewAsType(source, R.id.tv_list_select_cancel, "field 'tv_select_cancel'", TextView.class);
        target.tv_selected_count = Utils.findRequiredViewAsType(source, R.id.tv_title_select_count, "field 'tv_selected_count'", TextView.class);
        target.iv_downloading_thumbnail = Utils.findRequiredViewAsType(source, R.id.iv_selected_thumbnail, "field 'iv_downloading_thumbnail'", ImageView.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_list_progress, "field 'tv_progress'", TextView.class);
        target.pb_list = Utils.findRequiredViewAsType(source, R.id.pb_list_processing, "field 'pb_list'", ProgressBar.class);
        target.tv_list_speed = Utils.findRequiredViewAsType(source, R.id.tv_list_speed, "field 'tv_list_speed'", TextView.class);
        target.tv_progress_cancel = Utils.findRequiredViewAsType(source, R.id.tv_list_process_cancel, "field 'tv_progress_cancel'", TextView.class);
        target.rel_loading = Utils.findRequiredViewAsType(source, R.id.rel_list_loading_info, "field 'rel_loading'", RelativeLayout.class);
        target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_list_progress_loading, "field 'pb_loading'", ProgressBar.class);
        target.tv_loading = Utils.findRequiredViewAsType(source, R.id.tv_list_loading_info, "field 'tv_loading'", TextView.class);
        target.rel_dialog = Utils.findRequiredViewAsType(source, R.id.rel_progress_dialog, "field 'rel_dialog'", RelativeLayout.class);
        target.rel_download_bg = Utils.findRequiredViewAsType(source, R.id.rel_download_bg, "field 'rel_download_bg'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AlbumListActivity target = this.target;
        // Nulling target before clearing fields makes a repeat call throw rather than clear again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all twenty-two fields in constructor order so the activity holds no views after
        // unbind; a field added above needs a matching null here.
        target.ptr_list_rv = null;
        target.tv_back = null;
        target.rel_title = null;
        target.rel_select = null;
        target.rel_precessing = null;
        target.tv_select = null;
        target.iv_share = null;
        target.iv_download = null;
        target.iv_delete = null;
        target.tv_select_all = null;
        target.tv_select_cancel = null;
        target.tv_selected_count = null;
        target.iv_downloading_thumbnail = null;
        target.tv_progress = null;
        target.pb_list = null;
        target.tv_list_speed = null;
        target.tv_progress_cancel = null;
        target.rel_loading = null;
        target.pb_loading = null;
        target.tv_loading = null;
        target.rel_dialog = null;
        target.rel_download_bg = null;
    }
}
