/*
 * Binds the views of layout activity_camera_album_preview_modelc to typed public fields, so
 * callers can reach each widget without their own findViewById calls. The static inflate methods
 * build the view tree and pass its root to bind. bind looks up twenty-three child views by ID,
 * throws a NullPointerException naming the first one that is absent, and only then calls the
 * private constructor. Because bind is the only caller of that constructor, every field of a
 * returned object points at a view found under the same root, and getRoot returns that root.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.album.widget.RefreshHorizontalRecyclerView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.handmark.pulltorefresh.library.PullToRefreshImageViewPager;

public final class ActivityCameraAlbumPreviewModelcBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout
     * rather than the plain View the ViewBinding interface declares.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final FrameLayout flPreviewTop;
    @NonNull
    public final ImageView ivListDelete;
    @NonNull
    public final ImageView ivListDownload;
    @NonNull
    public final ImageView ivListShare;
    @NonNull
    public final ImageView ivPreviewDelete;
    @NonNull
    public final ImageView ivPreviewDownload;
    @NonNull
    public final ImageView ivPreviewShare;
    @NonNull
    public final ProgressBar pbPreviewProcessing;
    @NonNull
    public final ProgressBar pbProgressLoading;
    @NonNull
    public final RelativeLayout relEmptyView;
    @NonNull
    public final RelativeLayout relLoadingInfo;
    /**
     * Declared as a FrameLayout although its name starts with rel, so code using it must treat it
     * as a FrameLayout; bind assigns it through a FrameLayout-typed local.
     */
    @NonNull
    public final FrameLayout relPreviewBottom;
    @NonNull
    public final RelativeLayout relPreviewDownload;
    @NonNull
    public final RelativeLayout relPreviewTitle;
    @NonNull
    public final RelativeLayout rlPreviewBack;
    /**
     * A project widget type; bind only checks that a view with this ID exists and that it can be
     * assigned to this type.
     */
    @NonNull
    public final RefreshHorizontalRecyclerView rvPreviewBottomPtr;
    @NonNull
    public final IxtetoTextView tvEnterAlbumList;
    @NonNull
    public final IxtetoTextView tvLoadingInfo;
    @NonNull
    public final IxtetoTextView tvPhotoName;
    @NonNull
    public final IxtetoTextView tvPreviewBack;
    @NonNull
    public final IxtetoTextView tvPreviewDownloadCancel;
    @NonNull
    public final IxtetoTextView tvPreviewSpeed;
    /**
     * Comes from the pull-to-refresh library imported above; like every other field, it is filled
     * only after its ID lookup returns a non-null view.
     */
    @NonNull
    public final PullToRefreshImageViewPager vpPtr;

    private ActivityCameraAlbumPreviewModelcBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flPreviewTop, @NonNull ImageView ivListDelete,
            @NonNull ImageView ivListDownload, @NonNull ImageView ivListShare,
            @NonNull ImageView ivPreviewDelete, @NonNull ImageView ivPreviewDownload,
            @NonNull ImageView ivPreviewShare, @NonNull ProgressBar pbPreviewProcessing,
            @NonNull ProgressBar pbProgressLoading, @NonNull RelativeLayout relEmptyView,
            @NonNull RelativeLayout relLoadingInfo, @NonNull FrameLayout relPreviewBottom,
            @NonNull RelativeLayout relPreviewDownload, @NonNull RelativeLayout relPreviewTitle,
            @NonNull RelativeLayout rlPreviewBack,
            @NonNull RefreshHorizontalRecyclerView rvPreviewBottomPtr,
            @NonNull IxtetoTextView tvEnterAlbumList, @NonNull IxtetoTextView tvLoadingInfo,
            @NonNull IxtetoTextView tvPhotoName, @NonNull IxtetoTextView tvPreviewBack,
            @NonNull IxtetoTextView tvPreviewDownloadCancel, @NonNull IxtetoTextView tvPreviewSpeed,
            @NonNull PullToRefreshImageViewPager vpPtr) {
        this.rootView = rootView;
        this.flPreviewTop = flPreviewTop;
        this.ivListDelete = ivListDelete;
        this.ivListDownload = ivListDownload;
        this.ivListShare = ivListShare;
        this.ivPreviewDelete = ivPreviewDelete;
        this.ivPreviewDownload = ivPreviewDownload;
        this.ivPreviewShare = ivPreviewShare;
        this.pbPreviewProcessing = pbPreviewProcessing;
        this.pbProgressLoading = pbProgressLoading;
        this.relEmptyView = relEmptyView;
        this.relLoadingInfo = relLoadingInfo;
        this.relPreviewBottom = relPreviewBottom;
        this.relPreviewDownload = relPreviewDownload;
        this.relPreviewTitle = relPreviewTitle;
        this.rlPreviewBack = rlPreviewBack;
        this.rvPreviewBottomPtr = rvPreviewBottomPtr;
        this.tvEnterAlbumList = tvEnterAlbumList;
        this.tvLoadingInfo = tvLoadingInfo;
        this.tvPhotoName = tvPhotoName;
        this.tvPreviewBack = tvPreviewBack;
        this.tvPreviewDownloadCancel = tvPreviewDownloadCancel;
        this.tvPreviewSpeed = tvPreviewSpeed;
        this.vpPtr = vpPtr;
    }

    /**
     * Overrides ViewBinding.getRoot with a narrower return type, so callers get the RelativeLayout
     * without a cast, for example when passing it to setContentView.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so layout_* attributes on the layout's root element are
     * not resolved against any parent and the returned root is not attached anywhere.
     */
    @NonNull
    public static ActivityCameraAlbumPreviewModelcBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCameraAlbumPreviewModelcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root from it, but
        // attaching is always false here, because attaching is handled by the explicit addView
        // below.
        View root = inflater.inflate(R.layout.activity_camera_album_preview_modelc, parent, false);
        // When attachToParent is true, parent must not be null, since parent.addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Whichever inflate path ran, the binding is always built by the same bind lookup, so its
        // failure behaviour applies to inflate as well.
        return bind(root);
    }

    /**
     * Builds a binding for a view tree that already exists, for example one inflated elsewhere;
     * rootView must be the layout's root and must be a RelativeLayout.
     */
    @NonNull
    public static ActivityCameraAlbumPreviewModelcBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every failed lookup breaks out of this labelled block, skipping the constructor call and
        // falling through to the exception code after the block.
        missingId: {
            // id is set before each lookup so that, after a break, it still holds the ID of the
            // view that was not found.
            id = R.id.fl_preview_top;
            // findChildViewById returns null when no matching view exists below rootView, and the
            // result type comes from this local's type. A view that does exist but has another
            // class fails the assignment with a ClassCastException, not with the missing-ID
            // exception.
            FrameLayout flPreviewTop = ViewBindings.findChildViewById(rootView, id);
            if (flPreviewTop == null) {
                break missingId;
            }

            id = R.id.iv_list_delete;
            ImageView ivListDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivListDelete == null) {
                break missingId;
            }

            id = R.id.iv_list_download;
            ImageView ivListDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivListDownload == null) {
                break missingId;
            }

            id = R.id.iv_list_share;
            ImageView ivListShare = ViewBindings.findChildViewById(rootView, id);
            if (ivListShare == null) {
                break missingId;
            }

            id = R.id.iv_preview_delete;
            ImageView ivPreviewDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewDelete == null) {
                break missingId;
            }

            id = R.id.iv_preview_download;
            ImageView ivPreviewDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewDownload == null) {
                break missingId;
            }

            id = R.id.iv_preview_share;
            ImageView ivPreviewShare = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewShare == null) {
                break missingId;
            }

            id = R.id.pb_preview_processing;
            ProgressBar pbPreviewProcessing = ViewBindings.findChildViewById(rootView, id);
            if (pbPreviewProcessing == null) {
                break missingId;
            }

            id = R.id.pb_progress_loading;
            ProgressBar pbProgressLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbProgressLoading == null) {
                break missingId;
            }

            id = R.id.rel_empty_view;
            RelativeLayout relEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (relEmptyView == null) {
                break missingId;
            }

            id = R.id.rel_loading_info;
            RelativeLayout relLoadingInfo = ViewBindings.findChildViewById(rootView, id);
            if (relLoadingInfo == null) {
                break missingId;
            }

            id = R.id.rel_preview_bottom;
            // The lookup result is assigned to a FrameLayout, so the layout's view with this ID
            // must be a FrameLayout or a subclass of it.
            FrameLayout relPreviewBottom = ViewBindings.findChildViewById(rootView, id);
            if (relPreviewBottom == null) {
                break missingId;
            }

            id = R.id.rel_preview_download;
            RelativeLayout relPreviewDownload = ViewBindings.findChildViewById(rootView, id);
            if (relPreviewDownload == null) {
                break missingId;
            }

            id = R.id.rel_preview_title;
            RelativeLayout relPreviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (relPreviewTitle == null) {
                break missingId;
            }

            id = R.id.rl_preview_back;
            RelativeLayout rlPreviewBack = ViewBindings.findChildViewById(rootView, id);
            if (rlPreviewBack == null) {
                break missingId;
            }

            id = R.id.rv_preview_bottom_ptr;
            RefreshHorizontalRecyclerView rvPreviewBottomPtr = ViewBindings.findChildViewById(rootView, id);
            if (rvPreviewBottomPtr == null) {
                break missingId;
            }

            id = R.id.tv_enter_album_list;
            IxtetoTextView tvEnterAlbumList = ViewBindings.findChildViewById(rootView, id);
            if (tvEnterAlbumList == null) {
                break missingId;
            }

            id = R.id.tv_loading_info;
            IxtetoTextView tvLoadingInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingInfo == null) {
                break missingId;
            }

            id = R.id.tv_photo_name;
            IxtetoTextView tvPhotoName = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoName == null) {
                break missingId;
            }

            id = R.id.tv_preview_back;
            IxtetoTextView tvPreviewBack = ViewBindings.findChildViewById(rootView, id);
            if (tvPreviewBack == null) {
                break missingId;
            }

            // The ID is spelled with a capital P, and that spelling must match the layout's
            // android:id exactly or this lookup returns null.
            id = R.id.tv_Preview_download_cancel;
            IxtetoTextView tvPreviewDownloadCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvPreviewDownloadCancel == null) {
                break missingId;
            }

            id = R.id.tv_preview_speed;
            IxtetoTextView tvPreviewSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvPreviewSpeed == null) {
                break missingId;
            }

            id = R.id.vp_ptr;
            PullToRefreshImageViewPager vpPtr = ViewBindings.findChildViewById(rootView, id);
            if (vpPtr == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups succeed. The cast runs last, so a root of
            // the wrong type raises ClassCastException only after every child has been found.
            return new ActivityCameraAlbumPreviewModelcBinding((RelativeLayout) rootView,
                    flPreviewTop, ivListDelete, ivListDownload, ivListShare, ivPreviewDelete,
                    ivPreviewDownload, ivPreviewShare, pbPreviewProcessing, pbProgressLoading,
                    relEmptyView, relLoadingInfo, relPreviewBottom, relPreviewDownload,
                    relPreviewTitle, rlPreviewBack, rvPreviewBottomPtr, tvEnterAlbumList,
                    tvLoadingInfo, tvPhotoName, tvPreviewBack, tvPreviewDownloadCancel,
                    tvPreviewSpeed, vpPtr);
        }
        // Only the first missing ID is reported. If both iv_list_share and vp_ptr were absent, the
        // lookups stop at iv_list_share, and the message carries its full name in the form
        // package:id/iv_list_share.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws an unchecked NullPointerException, so a layout that lacks any required view fails
        // when the binding is created, not later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
