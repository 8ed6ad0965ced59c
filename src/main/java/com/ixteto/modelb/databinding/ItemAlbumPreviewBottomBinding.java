/*
 * Binds layout item_album_preview_bottom, a RelativeLayout root with two ImageView children, an
 * IxtetoTextView and an AlbumViewFrame, to typed non-null fields. inflate builds the view tree and
 * passes it to bind. bind resolves the four children by id in a fixed order, constructs the
 * binding only when all are present, and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.album.widget.AlbumViewFrame;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemAlbumPreviewBottomBinding implements ViewBinding {
    /**
     * Unlike the child fields, the root is private and reached through getRoot, which returns it
     * typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBottomItemSign;

    @NonNull
    public final ImageView ivPreviewItem;

    @NonNull
    public final IxtetoTextView tvTopEncodingType;

    @NonNull
    public final AlbumViewFrame vfPreviewBottomSelected;

    /**
     * Private; bind calls it only once all four children are resolved, so no field is ever null.
     */
    private ItemAlbumPreviewBottomBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivBottomItemSign, @NonNull ImageView ivPreviewItem,
            @NonNull IxtetoTextView tvTopEncodingType,
            @NonNull AlbumViewFrame vfPreviewBottomSelected) {
        this.rootView = rootView;
        this.ivBottomItemSign = ivBottomItemSign;
        this.ivPreviewItem = ivPreviewItem;
        this.tvTopEncodingType = tvTopEncodingType;
        this.vfPreviewBottomSelected = vfPreviewBottomSelected;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlbumPreviewBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is returned without a parent; adding it to a container is up to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlbumPreviewBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false at this call; the caller's flag is honoured by the addView step
        // below.
        View root = inflater.inflate(R.layout.item_album_preview_bottom, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlbumPreviewBottomBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Lookups follow field order, so this id is reported first if every child is missing.
            id = R.id.iv_bottom_item_sign;
            ImageView ivBottomItemSign = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomItemSign == null) {
                break missingId;
            }

            id = R.id.iv_preview_item;
            ImageView ivPreviewItem = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewItem == null) {
                break missingId;
            }

            id = R.id.tv_top_encoding_type;
            IxtetoTextView tvTopEncodingType = ViewBindings.findChildViewById(rootView, id);
            if (tvTopEncodingType == null) {
                break missingId;
            }

            id = R.id.vf_preview_bottom_selected;
            // A view under this id that is not an AlbumViewFrame throws ClassCastException at this
            // assignment.
            AlbumViewFrame vfPreviewBottomSelected = ViewBindings.findChildViewById(rootView, id);
            if (vfPreviewBottomSelected == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, so a root of another type passes every
            // lookup and then throws ClassCastException.
            return new ItemAlbumPreviewBottomBinding((RelativeLayout) rootView, ivBottomItemSign,
                    ivPreviewItem, tvTopEncodingType, vfPreviewBottomSelected);
        }
        // Example: with both image views present and tv_top_encoding_type missing, id holds
        // R.id.tv_top_encoding_type and the message ends in its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
