/*
 * Binds the item_self_checking layout, rooted in a RelativeLayout, to an ImageView and two
 * IxtetoTextView children. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks the children up by ID in the order iv_item, tv_self_checking_state,
 * tv_self_checking_title and throws at the first one that is absent.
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
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Binding for item_self_checking. ivItem and both IxtetoTextView fields are required and are never
 * null once built.
 */
public final class ItemSelfCheckingBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivItem;

    @NonNull
    public final IxtetoTextView tvSelfCheckingState;

    @NonNull
    public final IxtetoTextView tvSelfCheckingTitle;

    private ItemSelfCheckingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivItem,
            @NonNull IxtetoTextView tvSelfCheckingState,
            @NonNull IxtetoTextView tvSelfCheckingTitle) {
        this.rootView = rootView;
        this.ivItem = ivItem;
        this.tvSelfCheckingState = tvSelfCheckingState;
        this.tvSelfCheckingTitle = tvSelfCheckingTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelfCheckingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelfCheckingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout root rather than parent; parent is used only
        // for layout params.
        View root = inflater.inflate(R.layout.item_self_checking, parent, false);
        // When true, parent must be non-null, else addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelfCheckingBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error path, with id still
        // set to the ID it was searching for.
        missingId: {
            id = R.id.iv_item;
            ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
            if (ivItem == null) {
                break missingId;
            }

            id = R.id.tv_self_checking_state;
            // Assigning to IxtetoTextView casts the found view, so a plain TextView at this ID
            // fails with ClassCastException.
            IxtetoTextView tvSelfCheckingState = ViewBindings.findChildViewById(rootView, id);
            if (tvSelfCheckingState == null) {
                break missingId;
            }

            id = R.id.tv_self_checking_title;
            IxtetoTextView tvSelfCheckingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSelfCheckingTitle == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException if bind is given a view whose class is
            // not RelativeLayout.
            return new ItemSelfCheckingBinding((RelativeLayout) rootView, ivItem, tvSelfCheckingState, tvSelfCheckingTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
