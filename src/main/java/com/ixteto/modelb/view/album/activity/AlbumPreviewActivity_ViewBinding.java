/*
 * Binds AlbumPreviewActivity's view fields to views in a layout, following ButterKnife's Unbinder
 * contract. The one-argument constructor searches the activity window's decor view; the
 * two-argument one accepts any root view. Each field is looked up by id and cast to its declared
 * type, and unbind clears them all once.
 */
package com.ixteto.modelb.view.album.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshImageViewPager;

public class AlbumPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks bindings that have already been cleared.
     */
    private AlbumPreviewActivity target;

    public AlbumPreviewActivity_ViewBinding(AlbumPreviewActivity target) {
        // Uses the window's decor view as the root, so every id must be present somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public AlbumPreviewActivity_ViewBinding(AlbumPreviewActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error that quotes the field text if the id is missing or the
        // view is not of the given type, so a layout change is caught at bind time.
        target.ptr_vp = Utils.findRequiredViewAsType(source, R.id.vp_ptr, "field 'ptr_vp'", PullToRefreshImageViewPager.class);
        target.ptr_rv = Utils.findRequiredViewAsType(source, R.id.rv_preview_bottom_ptr, "field 'ptr_rv'", PullToRefreshHorizontalRecyclerView.class);
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_preview_back, "field 'tv_back'", TextView.class);
        target.tv_enter_album = Utils.findRequiredViewAsType(source, R.id.tv_enter_album_list, "field 'tv_enter_album'", TextView.class);
        target.fl_top = Utils.findRequiredViewAsType(source, R.id.fl_preview_top, "field 'fl_top'", FrameLayout.class);
        target.rel_bottom = Utils.findRequiredViewAsType(source, R.id.rel_preview_bottom, "field 'rel_bottom'", RelativeLayout.class);
        target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_preview_download, "field 'iv_download'", ImageView.class);
        target.tv_download_cancel = Utils.findRequiredViewAsType(source, R.id.tv_Preview_download_cancel, "field 'tv_download_cancel'", TextView.class);
        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_preview_delete, "field 'iv_delete'", ImageView.class);
        target.top_title = Utils.findRequiredViewAsType(source, R.id.rel_preview_title, "field 'top_title'", RelativeLayout.class);
        target.top_download = Utils.findRequiredViewAsType(source, R.id.rel_preview_download, "field 'top_download'", RelativeLayout.class);
        target.pb_downloading = Utils.findRequiredViewAsType(source, R.id.pb_preview_processing, "field 'pb_downloading'", ProgressBar.class);
        target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_preview_speed, "field 'tv_speed'", TextView.class);
        target.rel_empty = Utils.findRequiredViewAsType(source, R.id.rel_empty_view, "field 'rel_empty'", RelativeLayout.class);
        target.rel_loading = Utils.findRequiredViewAsType(source, R.id.rel_loading_info, "field 'rel_loading'", RelativeLayout.class);
        target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_progress_loading, "field 'pb_loading'", ProgressBar.class);
        target.tv_loading = Utils.findRequiredViewAsType(source, R.id.tv_loading_info, "field 'tv_loading'", TextView.class);
        target.tv_photo_name = Utils.findRequiredViewAsType(source, R.id.tv_photo_name, "field 'tv_photo_name'", TextView.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_preview_share, "field 'iv_share'", ImageView.class);
    }

    @Override
    public void unbind() {
        AlbumPreviewActivity target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views, so any code that reads
        // them after unbind sees null.
        target.ptr_vp = null;
        target.ptr_rv = null;
        target.tv_back = null;
        target.tv_enter_album = null;
        target.fl_top = null;
        target.rel_bottom = null;
        target.iv_download = null;
        target.tv_download_cancel = null;
        target.iv_delete = null;
        target.top_title = null;
        target.top_download = null;
        target.pb_downloading = null;
        target.tv_speed = null;
        target.rel_empty = null;
        target.rel_loading = null;
        target.pb_loading = null;
        target.tv_loading = null;
        target.tv_photo_name = null;
        target.iv_share = null;
    }
}
