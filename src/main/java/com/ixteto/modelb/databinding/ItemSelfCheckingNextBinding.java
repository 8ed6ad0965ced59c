/*
 * Binds the item_self_checking_next layout, rooted in a ConstraintLayout, to two ImageViews and
 * two IxtetoTextViews. inflate inflates the layout and forwards its root to bind. bind finds the
 * four children by ID in the order iv_item, iv_self_checking_next, tv_self_checking_state,
 * tv_self_checking_title. It either returns a holder with all of them or throws naming the first
 * absent ID.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemSelfCheckingNextBinding implements ViewBinding {
    /**
     * Private, typed as ConstraintLayout, and returned unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivItem;

    @NonNull
    public final ImageView ivSelfCheckingNext;

    @NonNull
    public final IxtetoTextView tvSelfCheckingState;

    @NonNull
    public final IxtetoTextView tvSelfCheckingTitle;

    private ItemSelfCheckingNextBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivItem, @NonNull ImageView ivSelfCheckingNext,
            @NonNull IxtetoTextView tvSelfCheckingState,
            @NonNull IxtetoTextView tvSelfCheckingTitle) {
        this.rootView = rootView;
        this.ivItem = ivItem;
        this.ivSelfCheckingNext = ivSelfCheckingNext;
        this.tvSelfCheckingState = tvSelfCheckingState;
        this.tvSelfCheckingTitle = tvSelfCheckingTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelfCheckingNextBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root without parent-based layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelfCheckingNextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is kept from attaching so that it returns the layout root, not parent; attaching
        // happens next only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_self_checking_next, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelfCheckingNextBinding bind(@NonNull View rootView) {
        int id;
        // Every find sets id beforehand, so the error path after the block reports the view whose
        // lookup failed.
        missingId: {
            id = R.id.iv_item;
            ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
            if (ivItem == null) {
                break missingId;
            }

            id = R.id.iv_self_checking_next;
            ImageView ivSelfCheckingNext = ViewBindings.findChildViewById(rootView, id);
            if (ivSelfCheckingNext == null) {
                break missingId;
            }

            id = R.id.tv_self_checking_state;
            // The IxtetoTextView assignment casts the found view, so a plain TextView at this ID
            // throws ClassCastException instead of reaching the null check.
            IxtetoTextView tvSelfCheckingState = ViewBindings.findChildViewById(rootView, id);
            if (tvSelfCheckingState == null) {
                break missingId;
            }

            id = R.id.tv_self_checking_title;
            IxtetoTextView tvSelfCheckingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSelfCheckingTitle == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout for this cast to succeed.
            return new ItemSelfCheckingNextBinding((ConstraintLayout) rootView, ivItem,
                    ivSelfCheckingNext, tvSelfCheckingState, tvSelfCheckingTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
