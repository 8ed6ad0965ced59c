/*
 * Binds the album-list screen's layout, R.layout.activity_camera_album_list, to typed view
 * references. Either inflate overload builds the view tree and hands its root to bind. bind looks
 * up twenty-three child views by ID in a fixed order and constructs the binding only when every
 * one is present; otherwise it throws, naming the first ID it could not find. Callers then reach
 * each child through a final public field and the LinearLayout root through getRoot, with no
 * further lookups.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

/**
 * Implementing ViewBinding lets the root be handed to any code that accepts the androidx
 * interface, while the concrete getRoot return type stays LinearLayout.
 */
public final class ActivityCameraAlbumListBinding implements ViewBinding {
    @NonNull
    public final ImageView ivListDelete;
    @NonNull
    public final ImageView ivListDownload;
    @NonNull
    public final ImageView ivListShare;
    @NonNull
    public final ImageView ivSelectedThumbnail;
    @NonNull
    public final ProgressBar pbListProcessing;
    @NonNull
    public final ProgressBar pbListProgressLoading;
    @NonNull
    public final ProgressBar progressDialog;
    /**
     * As with every field, the declared type must match the view the layout has at this ID;
     * otherwise bind fails with a ClassCastException when it assigns the looked-up view, not with
     * the missing-view exception.
     */
    @NonNull
    public final PullToRefreshRecyclerView ptrAlbumList;
    @NonNull
    public final RelativeLayout relDownloadBg;

    @NonNull
    public final RelativeLayout relListLoadingInfo;
    @NonNull
    public final RelativeLayout relListSelected;
    @NonNull
    public final RelativeLayout relListTitle;
    @NonNull
    public final RelativeLayout relListTitleProcessing;
    @NonNull
    public final RelativeLayout relProgressDialog;
    @NonNull
    public final IxtetoTextView tvAlbumSelect;

    @NonNull
    public final IxtetoTextView tvListBack;

    @NonNull
    public final IxtetoTextView tvListLoadingInfo;

    @NonNull
    public final IxtetoTextView tvListProcessCancel;

    @NonNull
    public final IxtetoTextView tvListProgress;

    @NonNull
    public final IxtetoTextView tvListSelectCancel;

    @NonNull
    public final IxtetoTextView tvListSpeed;

    @NonNull
    public final IxtetoTextView tvSelectAll;

    @NonNull
    public final IxtetoTextView tvTitleSelectCount;
    /**
     * Kept private and exposed only through getRoot; its type is LinearLayout because bind casts
     * the given root to that class before constructing.
     */
    private final LinearLayout rootView;

    /**
     * Private so that bind is the only way in: every argument has already been found and
     * null-checked. The references are stored as given, so the fields point at the live views in
     * the inflated tree.
     */
    private ActivityCameraAlbumListBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView ivListDelete, @NonNull final ImageView ivListDownload, @NonNull final ImageView ivListShare, @NonNull final ImageView ivSelectedThumbnail, @NonNull final ProgressBar pbListProcessing, @NonNull final ProgressBar pbListProgressLoading, @NonNull final ProgressBar progressDialog, @NonNull final PullToRefreshRecyclerView ptrAlbumList, @NonNull final RelativeLayout relDownloadBg, @NonNull final RelativeLayout relListLoadingInfo, @NonNull final RelativeLayout relListSelected, @NonNull final RelativeLayout relListTitle, @NonNull final RelativeLayout relListTitleProcessing, @NonNull final RelativeLayout relProgressDialog, @NonNull final IxtetoTextView tvAlbumSelect, @NonNull final IxtetoTextView tvListBack, @NonNull final IxtetoTextView tvListLoadingInfo, @NonNull final IxtetoTextView tvListProcessCancel, @NonNull final IxtetoTextView tvListProgress, @NonNull final IxtetoTextView tvListSelectCancel, @NonNull final IxtetoTextView tvListSpeed, @NonNull final IxtetoTextView tvSelectAll, @NonNull final IxtetoTextView tvTitleSelectCount) {
        this.rootView = rootView;
        this.ivListDelete = ivListDelete;
        this.ivListDownload = ivListDownload;
        this.ivListShare = ivListShare;
        this.ivSelectedThumbnail = ivSelectedThumbnail;
        this.pbListProcessing = pbListProcessing;
        this.pbListProgressLoading = pbListProgressLoading;
        this.progressDialog = progressDialog;
        this.ptrAlbumList = ptrAlbumList;
        this.relDownloadBg = relDownloadBg;
        this.relListLoadingInfo = relListLoadingInfo;
        this.relListSelected = relListSelected;
        this.relListTitle = relListTitle;
        this.relListTitleProcessing = relListTitleProcessing;
        this.relProgressDialog = relProgressDialog;
        this.tvAlbumSelect = tvAlbumSelect;
        this.tvListBack = tvListBack;
        this.tvListLoadingInfo = tvListLoadingInfo;
        this.tvListProcessCancel = tvListProcessCancel;
        this.tvListProgress = tvListProgress;
        this.tvListSelectCancel = tvListSelectCancel;
        this.tvListSpeed = tvListSpeed;
        this.tvSelectAll = tvSelectAll;
        this.tvTitleSelectCount = tvTitleSelectCount;
    }

    /**
     * Uses no parent and no attaching. With a null parent the inflater has no container to build
     * layout parameters for the root, so the root's layout_ attributes take effect only when
     * someone adds it to a parent with suitable params.
     */
    @NonNull
    public static ActivityCameraAlbumListBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. If attachToParent is true and parent
     * is null, addView throws a NullPointerException after inflation has already happened.
     */
    @NonNull
    public static ActivityCameraAlbumListBinding inflate(@NonNull final LayoutInflater inflater,
                                                         @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater's attachToRoot is always false here and attaching is done by hand. With
        // true, LayoutInflater would return the parent instead of the layout's own root, and bind
        // needs the layout root so it can cast it to LinearLayout.
        final View root = inflater.inflate(R.layout.activity_camera_album_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any exception from bind, such as a missing ID, comes out of inflate too, after the view
        // may already have been added to parent.
        return bind(root);
    }

    /**
     * Also usable on a root inflated some other way. rootView must be a LinearLayout and must
     * contain every required ID, or this throws instead of returning.
     */
    @NonNull
    public static ActivityCameraAlbumListBinding bind(@NonNull final View rootView) {
        // Each required child is looked up in turn; the first missing one leaves its ID in "id" for the error.
        int id;
        // Labeled block: the success path returns from deep inside it, so control reaches the
        // statement after the block only when some lookup came back null.
        missingId:
        {
            // The lookups run in the order of these assignments, which decides which ID is
            // reported when several are missing. For example, if iv_list_delete is found but
            // iv_list_download is not, the chain stops there and id still holds
            // R.id.iv_list_download.
            id = R.id.iv_list_delete;
            final ImageView ivListDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivListDelete != null) {
                id = R.id.iv_list_download;
                final ImageView ivListDownload = ViewBindings.findChildViewById(rootView, id);
                if (ivListDownload != null) {
                    id = R.id.iv_list_share;
                    final ImageView ivListShare = ViewBindings.findChildViewById(rootView, id);
                    if (ivListShare != null) {
                        id = R.id.iv_selected_thumbnail;
                        final ImageView ivSelectedThumbnail = ViewBindings.findChildViewById(rootView, id);
                        if (ivSelectedThumbnail != null) {
                            id = R.id.pb_list_processing;
                            final ProgressBar pbListProcessing = ViewBindings.findChildViewById(rootView, id);
                            if (pbListProcessing != null) {
                                id = R.id.pb_list_progress_loading;
                                final ProgressBar pbListProgressLoading = ViewBindings.findChildViewById(rootView, id);
                                if (pbListProgressLoading != null) {
                                    id = R.id.progress_dialog;
                                    final ProgressBar progressDialog = ViewBindings.findChildViewById(rootView, id);
                                    if (progressDialog != null) {
                                        id = R.id.ptr_album_list;
                                        final PullToRefreshRecyclerView ptrAlbumList = ViewBindings.findChildViewById(rootView, id);
                                        if (ptrAlbumList != null) {
                                            id = R.id.rel_download_bg;
                                            final RelativeLayout relDownloadBg = ViewBindings.findChildViewById(rootView, id);
                                            if (relDownloadBg != null) {
                                                id = R.id.rel_list_loading_info;
                                                final RelativeLayout relListLoadingInfo = ViewBindings.findChildViewById(rootView, id);
                                                if (relListLoadingInfo != null) {
                                                    id = R.id.rel_list_selected;
                                                    final RelativeLayout relListSelected = ViewBindings.findChildViewById(rootView, id);
                                                    if (relListSelected != null) {
                                                        id = R.id.rel_list_title;
                                                        final RelativeLayout relListTitle = ViewBindings.findChildViewById(rootView, id);
                                                        if (relListTitle != null) {
                                                            id = R.id.rel_list_title_processing;
                                                            final RelativeLayout relListTitleProcessing = ViewBindings.findChildViewById(rootView, id);
                                                            if (relListTitleProcessing != null) {
                                                                id = R.id.rel_progress_dialog;
                                                                final RelativeLayout relProgressDialog = ViewBindings.findChildViewById(rootView, id);
                                                                if (relProgressDialog != null) {
                                                                    id = R.id.tv_album_select;
                                                                    final IxtetoTextView tvAlbumSelect = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvAlbumSelect != null) {
                                                                        id = R.id.tv_list_back;
                                                                        final IxtetoTextView tvListBack = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvListBack != null) {
                                                                            id = R.id.tv_list_loading_info;
                                                                            final IxtetoTextView tvListLoadingInfo = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvListLoadingInfo != null) {
                                                                                id = R.id.tv_list_process_cancel;
                                                                                final IxtetoTextView tvListProcessCancel = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvListProcessCancel != null) {
                                                                                    id = R.id.tv_list_progress;
                                                                                    final IxtetoTextView tvListProgress = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvListProgress != null) {
                                                                                        id = R.id.tv_list_select_cancel;
                                                                                        final IxtetoTextView tvListSelectCancel = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvListSelectCancel != null) {
                                                                                            id = R.id.tv_list_speed;
                                                                                            final IxtetoTextView tvListSpeed = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvListSpeed != null) {
                                                                                                id = R.id.tv_select_all;
                                                                                                final IxtetoTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvSelectAll != null) {
                                                                                                    id = R.id.tv_title_select_count;
                                                                                                    final IxtetoTextView tvTitleSelectCount = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvTitleSelectCount != null) {
                                                                                                        // Reached only after all twenty-three lookups
                                                                                                        // succeeded. The cast throws ClassCastException if
                                                                                                        // the root passed to bind is not a LinearLayout.
                                                                                                        return new ActivityCameraAlbumListBinding((LinearLayout) rootView, ivListDelete, ivListDownload, ivListShare, ivSelectedThumbnail, pbListProcessing, pbListProgressLoading, progressDialog, ptrAlbumList, relDownloadBg, relListLoadingInfo, relListSelected, relListTitle, relListTitleProcessing, relProgressDialog, tvAlbumSelect, tvListBack, tvListLoadingInfo, tvListProcessCancel, tvListProgress, tvListSelectCancel, tvListSpeed, tvSelectAll, tvTitleSelectCount);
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
                        }
                    }
                }
            }
            // Runs only when some check failed. id then holds the first ID that was not found,
            // because each assignment to id comes just before its lookup.
            break missingId;
        }
        // getResourceName turns the integer ID into its full resource name, so the message names
        // the view as it is written in the layout. It throws Resources.NotFoundException if the ID
        // is unknown to these resources.
        final String missingId = rootView.getResources().getResourceName(id);
        // Thrown unchecked, so nothing is bound and no binding object exists for a layout that
        // lacks any required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same root each time, the one bind received; calling it does not inflate or
        // look anything up again.
        return rootView;
    }
}
