/*
 * Binds ModelcAlbumPreviewActivity's view fields to layout views and wires three list-action image
 * views to the activity's share, delete and download handlers, following ButterKnife's Unbinder
 * contract. The constructor looks up each field by id. Then, for each action view, it finds the
 * view, casts it into the activity field, keeps the raw view privately and attaches a debouncing
 * click listener that calls the matching handler. unbind clears every field and then detaches the
 * three listeners, using the private copies.
 */
package com.ixteto.modelb.view.album.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshImageViewPager;

public class ModelcAlbumPreviewActivity_ViewBinding implements Unbinder {
    private ModelcAlbumPreviewActivity target;

    /**
     * Raw view references kept here so unbind can still remove the click listeners after the
     * activity's fields are nulled.
     */
    private View ivShareView;
    private View ivDeleteView;
    private View ivDownloadView;

    public ModelcAlbumPreviewActivity_ViewBinding(ModelcAlbumPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners capture it.
     */
    public ModelcAlbumPreviewActivity_ViewBinding(final ModelcAlbumPreviewActivity target, View source) {
        this.target = target;

        target.ptr_vp = Utils.findRequiredViewAsType(source, R.id.vp_ptr, "field 'ptr_vp'", PullToRefreshImageViewPager.class);
        target.ptr_rv = Utils.findRequiredViewAsType(source, R.id.rv_preview_bottom_ptr, "field 'ptr_rv'", PullToRefreshHorizontalRecyclerView.class);
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_preview_back, "field 'rl_back'", RelativeLayout.class);
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_preview_back, "field 'tv_back'", TextView.class);
        target.tv_enter_album = Utils.findRequiredViewAsType(source, R.id.tv_enter_album_list, "field 'tv_enter_album'", TextView.class);
        // These two are fetched with findRequiredView and no cast, so only presence is checked,
        // not view type.
        target.fl_top = Utils.findRequiredView(source, R.id.fl_preview_top, "field 'fl_top'");
        target.rel_bottom = Utils.findRequiredView(source, R.id.rel_preview_bottom, "field 'rel_bottom'");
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
        View view;
        // The error text names both the field and the handler method, so a missing view points to
        // both uses.
        view = Utils.findRequiredView(source, R.id.iv_list_share, "field 'ivShare' and method 'onShareClick'");
        target.ivShare = Utils.castView(view, R.id.iv_list_share, "field 'ivShare'", ImageView.class);
        ivShareView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap calls the
        // handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_list_delete, "field 'ivDelete' and method 'onDeleteClick'");
        target.ivDelete = Utils.castView(view, R.id.iv_list_delete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_list_download, "field 'ivDownload' and method 'onDownloadClick'");
        target.ivDownload = Utils.castView(view, R.id.iv_list_download, "field 'ivDownload'", ImageView.class);
        ivDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownloadClick();
            }
        });
    }

    @Override
    public void unbind() {
        ModelcAlbumPreviewActivity target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code in the activity that reads these fields sees null.
        target.ptr_vp = null;
        target.ptr_rv = null;
        target.rl_back = null;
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
        target.ivShare = null;
        target.ivDelete = null;
        target.ivDownload = null;

        // The listeners capture the activity, so removing them stops clicks from reaching it after
        // unbind. The private copies are used because the activity's fields were just cleared.
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        ivDownloadView.setOnClickListener(null);
        ivDownloadView = null;
    }
}
