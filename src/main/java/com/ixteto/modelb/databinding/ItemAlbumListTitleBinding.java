/*
 * Binds layout item_album_list_title to typed fields so callers reach its three text views without
 * their own lookups. inflate produces the view tree and passes it to bind, which resolves the
 * date, photo count and video count views in that order and constructs the binding only when all
 * three are present. A missing view ends bind with a NullPointerException naming the first id it
 * failed to find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Binding for layout item_album_list_title, with a LinearLayout root and three required
 * IxtetoTextView children.
 */
public final class ItemAlbumListTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IxtetoTextView tvListTitleDate;

    @NonNull
    public final IxtetoTextView tvListTitlePhotoCount;

    @NonNull
    public final IxtetoTextView tvListTitleVideoCount;

    /**
     * Private, reached only from bind once all three text views are found, so the stored fields
     * are non-null.
     */
    private ItemAlbumListTitleBinding(@NonNull LinearLayout rootView,
            @NonNull IxtetoTextView tvListTitleDate,
            @NonNull IxtetoTextView tvListTitlePhotoCount,
            @NonNull IxtetoTextView tvListTitleVideoCount) {
        this.rootView = rootView;
        this.tvListTitleDate = tvListTitleDate;
        this.tvListTitlePhotoCount = tvListTitlePhotoCount;
        this.tvListTitleVideoCount = tvListTitleVideoCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlbumListTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies no parent, so the returned root is detached and the caller must add it
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlbumListTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The caller's parent is used here, but attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.item_album_list_title, parent, false);
        // A true flag combined with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlbumListTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.tv_list_title_date;
            // A view under this id that is not an IxtetoTextView throws ClassCastException on
            // assignment, before the null check.
            IxtetoTextView tvListTitleDate = ViewBindings.findChildViewById(rootView, id);
            if (tvListTitleDate == null) {
                break missingId;
            }

            // Reached only if the date view exists; the photo count view is the second id checked.
            id = R.id.tv_list_title_photo_count;
            IxtetoTextView tvListTitlePhotoCount = ViewBindings.findChildViewById(rootView, id);
            if (tvListTitlePhotoCount == null) {
                break missingId;
            }

            id = R.id.tv_list_title_video_count;
            IxtetoTextView tvListTitleVideoCount = ViewBindings.findChildViewById(rootView, id);
            if (tvListTitleVideoCount == null) {
                break missingId;
            }

            // Casting the root to LinearLayout happens only after all three lookups, so a wrong
            // root type shows up here as ClassCastException.
            return new ItemAlbumListTitleBinding((LinearLayout) rootView, tvListTitleDate,
                    tvListTitlePhotoCount, tvListTitleVideoCount);
        }
        // Example: with the date and photo count views present and tv_list_title_video_count
        // missing, id is that view's id and the message ends in its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
