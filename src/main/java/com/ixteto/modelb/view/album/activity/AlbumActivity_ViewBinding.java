/*
 * Connects an AlbumActivity to the views in its layout. The constructor looks each view up by id
 * under a root view, stores typed references in the activity's fields, and gives clickable views
 * debounced listeners that forward to the activity's handler methods. Each view that gets a
 * listener is also kept in one of the private view fields so unbind can detach it. unbind clears
 * the activity's fields and those listeners and can run only once per binding.
 */
package com.ixteto.modelb.view.album.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.PullToRefresh.PullToRefreshRecyclerView;

public class AlbumActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; its null state marks a binding already
     * released.
     */
    private AlbumActivity target;

    /**
     * Thirteen fields, one per view given a listener below; the two back views have no field on
     * the activity, so these references are unbind's only route to them.
     */
    private View view2131296391;
    private View view2131296388;
    private View view2131296387;
    private View view2131296384;
    private View view2131296393;
    private View view2131296394;
    private View view2131296395;
    private View view2131296396;
    private View view2131296375;
    private View view2131297141;
    private View view2131296376;
    private View view2131296378;
    private View view2131297200;

    public AlbumActivity_ViewBinding(AlbumActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
        this.target = target;

        // One local is reused for each lookup: each clickable view is held untyped for its
        // listener and cast separately for the activity field.
        View view;
        // The pull-to-refresh list is stored on the activity but gets no listener here.
        target.ptr_list_rv = Utils.findRequiredViewAsType(source, R.id.ptr_album_list, "field 'ptr_list_rv'", PullToRefreshRecyclerView.class);
        // findRequiredView throws if the id is missing under source, quoting this description in
        // the error; castView below throws if the view is not an IxtetoTextView.
        view = Utils.findRequiredView(source, R.id.tv_album_sdcard_tab, "field 'tabSdcardTv' and method 'onSdcardClick'");
        target.tabSdcardTv = Utils.castView(view, R.id.tv_album_sdcard_tab, "field 'tabSdcardTv'", IxtetoTextView.class);
        // Kept so unbind can clear the listener set on the next line.
        view2131296391 = view;
        // The listener captures the final target parameter, so the view keeps the activity
        // reachable until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSdcardClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_album_disk_tab, "field 'tabDiskTv' and method 'onDiskClick'");
        target.tabDiskTv = Utils.castView(view, R.id.tv_album_disk_tab, "field 'tabDiskTv'", IxtetoTextView.class);
        view2131296388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDiskClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_album_local_tab, "field 'tabLocalTv' and method 'onLocalClick'");
        target.tabLocalTv = Utils.castView(view, R.id.tv_album_local_tab, "field 'tabLocalTv'", IxtetoTextView.class);
        view2131296387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocalClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_album_all_tab, "field 'tabAllTv' and method 'onTabAllClick'");
        target.tabAllTv = Utils.castView(view, R.id.tv_album_all_tab, "field 'tabAllTv'", IxtetoTextView.class);
        view2131296384 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabAllClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_album_photo_tab, "field 'tabPhotoTv' and method 'onTabPhotoClick'");
        target.tabPhotoTv = Utils.castView(view, R.id.tv_album_photo_tab, "field 'tabPhotoTv'", IxtetoTextView.class);
        view2131296393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabPhotoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_album_video_tab, "field 'tabVideoTv' and method 'onTabVideoClick'");
        target.tabVideoTv = Utils.castView(view, R.id.tv_album_video_tab, "field 'tabVideoTv'", IxtetoTextView.class);
        view2131296394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabVideoClick();
            }
        });
        // Three layout containers bound as plain View, with no cast and no listener; unbind nulls
        // them but has nothing to detach.
        target.topTabLayout = Utils.findRequiredView(source, R.id.id_album_first_tab, "field 'topTabLayout'");
        target.bottomTabLayout = Utils.findRequiredView(source, R.id.id_album_second_tab_layout, "field 'bottomTabLayout'");
        target.mOperateLayout = Utils.findRequiredView(source, R.id.id_album_operate_layout, "field 'mOperateLayout'");
        view = Utils.findRequiredView(source, R.id.tvSelect, "field 'tvSelect' and method 'onSelectClick'");
        target.tvSelect = Utils.castView(view, R.id.tvSelect, "field 'tvSelect'", IxtetoTextView.class);
        view2131296395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectClick();
            }
        });
        // Display-only counter: looked up with a typed call and given no listener.
        target.selectCountTv = Utils.findRequiredViewAsType(source, R.id.tv_title_select_count, "field 'selectCountTv'", IxtetoTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'selectAllTv' and method 'doAllSelect'");
        target.selectAllTv = Utils.castView(view, R.id.tv_select_all, "field 'selectAllTv'", IxtetoTextView.class);
        view2131296396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doAllSelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_list_share, "field 'shareIv' and method 'onShareClick'");
        target.shareIv = Utils.castView(view, R.id.iv_list_share, "field 'shareIv'", ImageView.class);
        view2131296375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_list_download, "field 'downloadIv' and method 'onDownloadClick'");
        target.downloadIv = Utils.castView(view, R.id.iv_list_download, "field 'downloadIv'", ImageView.class);
        view2131297141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownloadClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_list_delete, "field 'deleteIv' and method 'onDeleteClick'");
        target.deleteIv = Utils.castView(view, R.id.iv_list_delete, "field 'deleteIv'", ImageView.class);
        view2131296376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick();
            }
        });
        // Bound only for its click; the activity gets no field for it, and it shares onBackClick
        // with the view bound next.
        view = Utils.findRequiredView(source, R.id.tvBack, "method 'onBackClick'");
        view2131296378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        // A second route to onBackClick, so either back view leaves through the same handler.
        view = Utils.findRequiredView(source, R.id.rl_album_back, "method 'onBackClick'");
        view2131297200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind hit the
        // throw below instead of clearing the activity again.
        AlbumActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sixteen activity fields, matching the sixteen assigned in the constructor; a field added
        // there needs a line here too.
        target.ptr_list_rv = null;
        target.tabSdcardTv = null;
        target.tabDiskTv = null;
        target.tabLocalTv = null;
        target.tabAllTv = null;
        target.tabPhotoTv = null;
        target.tabVideoTv = null;
        target.topTabLayout = null;
        target.bottomTabLayout = null;
        target.mOperateLayout = null;
        target.tvSelect = null;
        target.selectCountTv = null;
        target.selectAllTv = null;
        target.shareIv = null;
        target.downloadIv = null;
        target.deleteIv = null;

        // Removing each listener drops the captured activity from the view and stops later clicks
        // from reaching a released activity; nulling the field then lets go of the view itself.
        view2131296391.setOnClickListener(null);
        view2131296391 = null;
        view2131296388.setOnClickListener(null);
        view2131296388 = null;
        view2131296387.setOnClickListener(null);
        view2131296387 = null;
        view2131296384.setOnClickListener(null);
        view2131296384 = null;
        view2131296393.setOnClickListener(null);
        view2131296393 = null;
        view2131296394.setOnClickListener(null);
        view2131296394 = null;
        view2131296395.setOnClickListener(null);
        view2131296395 = null;
        view2131296396.setOnClickListener(null);
        view2131296396 = null;
        view2131296375.setOnClickListener(null);
        view2131296375 = null;
        view2131297141.setOnClickListener(null);
        view2131297141 = null;
        view2131296376.setOnClickListener(null);
        view2131296376 = null;
        view2131296378.setOnClickListener(null);
        view2131296378 = null;
        view2131297200.setOnClickListener(null);
        view2131297200 = null;
    }
}
