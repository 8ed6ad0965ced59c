/*
 * Gives typed access to layout item_album_list_title_modelc, a LinearLayout root containing date,
 * photo count and video count text views. Both inflate overloads route through bind, which
 * resolves the three views by id in that order and returns a binding only when each one exists. A
 * missing child ends bind with a NullPointerException that names the first absent id.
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
 * Binding for layout item_album_list_title_modelc, with a LinearLayout root and the same three
 * IxtetoTextView fields and ids as the other album list title binding.
 */
public final class ItemAlbumListTitleModelcBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IxtetoTextView tvListTitleDate;

    @NonNull
    public final IxtetoTextView tvListTitlePhotoCount;

    @NonNull
    public final IxtetoTextView tvListTitleVideoCount;

    /**
     * Private and called only from bind after every null check passes.
     */
    private ItemAlbumListTitleModelcBinding(@NonNull LinearLayout rootView,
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
    public static ItemAlbumListTitleModelcBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlbumListTitleModelcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the explicit addView below handles the attach flag.
        View root = inflater.inflate(R.layout.item_album_list_title_modelc, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlbumListTitleModelcBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Assigning to IxtetoTextView casts implicitly, so a view of another type under this
            // id throws ClassCastException instead of reaching the null check.
            id = R.id.tv_list_title_date;
            IxtetoTextView tvListTitleDate = ViewBindings.findChildViewById(rootView, id);
            if (tvListTitleDate == null) {
                break missingId;
            }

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

            // The root is cast to LinearLayout only at this point, after the children have been
            // found.
            return new ItemAlbumListTitleModelcBinding((LinearLayout) rootView, tvListTitleDate,
                    tvListTitlePhotoCount, tvListTitleVideoCount);
        }
        // If the date view is missing, the block is left at the first check and the message names
        // tv_list_title_date, even when the other two are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
