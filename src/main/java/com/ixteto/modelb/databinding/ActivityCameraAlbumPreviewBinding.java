/*
 * Binds the album preview screen's layout, R.layout.activity_camera_album_preview, to typed view
 * references on a RelativeLayout root. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds nineteen child views by ID, one after another, and constructs the
 * binding only if all are present; otherwise it throws with the resource name of the first absent
 * ID. The finished object holds final public references to those views plus the root, so callers
 * never repeat the lookups.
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

/**
 * getRoot is narrowed to RelativeLayout here, so callers can use the root's type without casting.
 */
public final class ActivityCameraAlbumPreviewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout flPreviewTop;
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
    @NonNull
    public final RelativeLayout relPreviewBottom;
    @NonNull
    public final RelativeLayout relPreviewDownload;
    @NonNull
    public final RelativeLayout relPreviewTitle;
    /**
     * Declared as the app's own horizontal list class. The view at rv_preview_bottom_ptr must be
     * this class, or the assignment in bind throws ClassCastException.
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
     * Bound last in bind, so its absence is reported only if every earlier lookup succeeded.
     */
    @NonNull
    public final PullToRefreshImageViewPager vpPtr;
    /**
     * The root passed to bind, kept after the cast in bind to RelativeLayout and returned by
     * getRoot.
     */
    private final RelativeLayout rootView;

    /**
     * Reached only from bind, with each argument already found and non-null. The fields keep these
     * exact view objects, not copies.
     */
    private ActivityCameraAlbumPreviewBinding(@NonNull final RelativeLayout rootView, @NonNull final FrameLayout flPreviewTop, @NonNull final ImageView ivPreviewDelete, @NonNull final ImageView ivPreviewDownload, @NonNull final ImageView ivPreviewShare, @NonNull final ProgressBar pbPreviewProcessing, @NonNull final ProgressBar pbProgressLoading, @NonNull final RelativeLayout relEmptyView, @NonNull final RelativeLayout relLoadingInfo, @NonNull final RelativeLayout relPreviewBottom, @NonNull final RelativeLayout relPreviewDownload, @NonNull final RelativeLayout relPreviewTitle, @NonNull final RefreshHorizontalRecyclerView rvPreviewBottomPtr, @NonNull final IxtetoTextView tvEnterAlbumList, @NonNull final IxtetoTextView tvLoadingInfo, @NonNull final IxtetoTextView tvPhotoName, @NonNull final IxtetoTextView tvPreviewBack, @NonNull final IxtetoTextView tvPreviewDownloadCancel, @NonNull final IxtetoTextView tvPreviewSpeed, @NonNull final PullToRefreshImageViewPager vpPtr) {
        this.rootView = rootView;
        this.flPreviewTop = flPreviewTop;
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
     * Inflates with no parent and no attaching, so the caller decides later where the root goes
     * and with which layout parameters.
     */
    @NonNull
    public static ActivityCameraAlbumPreviewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null; otherwise addView throws a
     * NullPointerException once the layout is inflated.
     */
    @NonNull
    public static ActivityCameraAlbumPreviewBinding inflate(@NonNull final LayoutInflater inflater,
                                                            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout parameters for
        // the root from parent, yet return the layout's own root. bind needs that root, not the
        // parent.
        final View root = inflater.inflate(R.layout.activity_camera_album_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout missing any required ID makes this throw, even if the root was already added to
        // parent.
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout that holds all nineteen IDs below. A partial tree or a
     * root of another class makes this throw.
     */
    @NonNull
    public static ActivityCameraAlbumPreviewBinding bind(@NonNull final View rootView) {
        // Each required child is looked up in turn; the first missing one leaves its ID in "id" for the error.
        int id;
        // Leaving this labeled block normally, rather than by the return inside it, always means a
        // lookup failed.
        missingId:
        {
            // Lookups follow this fixed order, and id is set before each one, so on failure it
            // names the first view missing in this order.
            id = R.id.fl_preview_top;
            final FrameLayout flPreviewTop = ViewBindings.findChildViewById(rootView, id);
            if (flPreviewTop != null) {
                id = R.id.iv_preview_delete;
                final ImageView ivPreviewDelete = ViewBindings.findChildViewById(rootView, id);
                if (ivPreviewDelete != null) {
                    id = R.id.iv_preview_download;
                    final ImageView ivPreviewDownload = ViewBindings.findChildViewById(rootView, id);
                    if (ivPreviewDownload != null) {
                        id = R.id.iv_preview_share;
                        final ImageView ivPreviewShare = ViewBindings.findChildViewById(rootView, id);
                        if (ivPreviewShare != null) {
                            id = R.id.pb_preview_processing;
                            final ProgressBar pbPreviewProcessing = ViewBindings.findChildViewById(rootView, id);
                            if (pbPreviewProcessing != null) {
                                id = R.id.pb_progress_loading;
                                final ProgressBar pbProgressLoading = ViewBindings.findChildViewById(rootView, id);
                                if (pbProgressLoading != null) {
                                    id = R.id.rel_empty_view;
                                    final RelativeLayout relEmptyView = ViewBindings.findChildViewById(rootView, id);
                                    if (relEmptyView != null) {
                                        id = R.id.rel_loading_info;
                                        final RelativeLayout relLoadingInfo = ViewBindings.findChildViewById(rootView, id);
                                        if (relLoadingInfo != null) {
                                            id = R.id.rel_preview_bottom;
                                            final RelativeLayout relPreviewBottom = ViewBindings.findChildViewById(rootView, id);
                                            if (relPreviewBottom != null) {
                                                id = R.id.rel_preview_download;
                                                final RelativeLayout relPreviewDownload = ViewBindings.findChildViewById(rootView, id);
                                                if (relPreviewDownload != null) {
                                                    id = R.id.rel_preview_title;
                                                    final RelativeLayout relPreviewTitle = ViewBindings.findChildViewById(rootView, id);
                                                    if (relPreviewTitle != null) {
                                                        id = R.id.rv_preview_bottom_ptr;
                                                        final RefreshHorizontalRecyclerView rvPreviewBottomPtr = ViewBindings.findChildViewById(rootView, id);
                                                        if (rvPreviewBottomPtr != null) {
                                                            id = R.id.tv_enter_album_list;
                                                            final IxtetoTextView tvEnterAlbumList = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvEnterAlbumList != null) {
                                                                id = R.id.tv_loading_info;
                                                                final IxtetoTextView tvLoadingInfo = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvLoadingInfo != null) {
                                                                    id = R.id.tv_photo_name;
                                                                    final IxtetoTextView tvPhotoName = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvPhotoName != null) {
                                                                        id = R.id.tv_preview_back;
                                                                        final IxtetoTextView tvPreviewBack = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvPreviewBack != null) {
                                                                            // The resource ID is spelled with a capital P,
                                                                            // unlike the field name. The layout must declare
                                                                            // exactly this spelling, or the lookup fails.
                                                                            id = R.id.tv_Preview_download_cancel;
                                                                            final IxtetoTextView tvPreviewDownloadCancel = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvPreviewDownloadCancel != null) {
                                                                                id = R.id.tv_preview_speed;
                                                                                final IxtetoTextView tvPreviewSpeed = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvPreviewSpeed != null) {
                                                                                    id = R.id.vp_ptr;
                                                                                    final PullToRefreshImageViewPager vpPtr = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (vpPtr != null) {
                                                                                        // Reached only when all nineteen views were found.
                                                                                        // The cast throws ClassCastException if bind was
                                                                                        // given a root that is not a RelativeLayout.
                                                                                        return new ActivityCameraAlbumPreviewBinding((RelativeLayout) rootView, flPreviewTop, ivPreviewDelete, ivPreviewDownload, ivPreviewShare, pbPreviewProcessing, pbProgressLoading, relEmptyView, relLoadingInfo, relPreviewBottom, relPreviewDownload, relPreviewTitle, rvPreviewBottomPtr, tvEnterAlbumList, tvLoadingInfo, tvPhotoName, tvPreviewBack, tvPreviewDownloadCancel, tvPreviewSpeed, vpPtr);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only the failure path arrives here, with id still holding the ID whose lookup
            // returned null, for example R.id.tv_loading_info if that view is the first one
            // absent.
            break missingId;
        }
        // Turns the numeric ID into its resource name so the message identifies the view as named
        // in the layout. An ID not present in these resources raises Resources.NotFoundException
        // instead.
        final String missingId = rootView.getResources().getResourceName(id);
        // Unchecked and thrown before any binding exists, so a caller never gets a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the stored root without further work, so repeated calls are cheap and always
        // return the same view.
        return rootView;
    }
}
