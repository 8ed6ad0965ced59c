/*
 * Exposes the views of layout item_album_list_content as typed non-null fields: a LinearLayout
 * root, five ImageView children, an IxtetoTextView, an AlbumViewFrame and a nested LinearLayout.
 * The inflate overloads build the tree and pass it to bind. bind looks up all eight children by id
 * in a fixed order, constructs the binding through the private constructor only when every lookup
 * succeeds, and otherwise throws a NullPointerException naming the first id it could not find.
 * Every instance therefore holds non-null references to all eight children and the root.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.album.widget.AlbumViewFrame;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemAlbumListContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivListContentSelect;

    @NonNull
    public final ImageView ivListContentThumb;

    @NonNull
    public final ImageView ivListFileLocal;

    @NonNull
    public final ImageView ivListSign;

    @NonNull
    public final ImageView lvPanoramicIcon;

    @NonNull
    public final IxtetoTextView tvListTopEncodingType;

    @NonNull
    public final AlbumViewFrame vfListSelected;

    @NonNull
    public final LinearLayout vfPanoramicCover;

    /**
     * Only bind calls this, and bind calls it only after all eight lookups have returned non-null
     * views.
     */
    private ItemAlbumListContentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivListContentSelect, @NonNull ImageView ivListContentThumb,
            @NonNull ImageView ivListFileLocal, @NonNull ImageView ivListSign,
            @NonNull ImageView lvPanoramicIcon, @NonNull IxtetoTextView tvListTopEncodingType,
            @NonNull AlbumViewFrame vfListSelected, @NonNull LinearLayout vfPanoramicCover) {
        this.rootView = rootView;
        this.ivListContentSelect = ivListContentSelect;
        this.ivListContentThumb = ivListContentThumb;
        this.ivListFileLocal = ivListFileLocal;
        this.ivListSign = ivListSign;
        this.lvPanoramicIcon = lvPanoramicIcon;
        this.tvListTopEncodingType = tvListTopEncodingType;
        this.vfListSelected = vfListSelected;
        this.vfPanoramicCover = vfPanoramicCover;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlbumListContentBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back with no parent; the caller is responsible for adding it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlbumListContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here whatever the caller passes; any attaching happens in the
        // explicit step below.
        View root = inflater.inflate(R.layout.item_album_list_content, parent, false);
        // If attachToParent is true, the parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlbumListContentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Lookups run in field order, so when several children are missing the message reports
            // whichever comes first in this sequence.
            id = R.id.iv_list_content_select;
            // Each lookup searches below the root; a view of a different class under the id throws
            // ClassCastException at the assignment, not the missing-id error.
            ImageView ivListContentSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivListContentSelect == null) {
                break missingId;
            }

            id = R.id.iv_list_content_thumb;
            ImageView ivListContentThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivListContentThumb == null) {
                break missingId;
            }

            id = R.id.iv_list_file_local;
            ImageView ivListFileLocal = ViewBindings.findChildViewById(rootView, id);
            if (ivListFileLocal == null) {
                break missingId;
            }

            id = R.id.iv_list_sign;
            ImageView ivListSign = ViewBindings.findChildViewById(rootView, id);
            if (ivListSign == null) {
                break missingId;
            }

            id = R.id.lv_panoramic_icon;
            ImageView lvPanoramicIcon = ViewBindings.findChildViewById(rootView, id);
            if (lvPanoramicIcon == null) {
                break missingId;
            }

            id = R.id.tv_list_top_encoding_type;
            IxtetoTextView tvListTopEncodingType = ViewBindings.findChildViewById(rootView, id);
            if (tvListTopEncodingType == null) {
                break missingId;
            }

            id = R.id.vf_list_selected;
            // The view under this id has to be an AlbumViewFrame, or this assignment throws
            // ClassCastException.
            AlbumViewFrame vfListSelected = ViewBindings.findChildViewById(rootView, id);
            if (vfListSelected == null) {
                break missingId;
            }

            id = R.id.vf_panoramic_cover;
            // The found view is cast to LinearLayout here, separately from the root's own cast
            // further down.
            LinearLayout vfPanoramicCover = ViewBindings.findChildViewById(rootView, id);
            if (vfPanoramicCover == null) {
                break missingId;
            }

            // The root is cast only here, after the children are resolved, so a root that is not a
            // LinearLayout throws ClassCastException at this point.
            return new ItemAlbumListContentBinding((LinearLayout) rootView, ivListContentSelect,
                    ivListContentThumb, ivListFileLocal, ivListSign, lvPanoramicIcon,
                    tvListTopEncodingType, vfListSelected, vfPanoramicCover);
        }
        // Example: if the first five lookups succeed and tv_list_top_encoding_type is missing, id
        // holds R.id.tv_list_top_encoding_type and the thrown message ends in that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
