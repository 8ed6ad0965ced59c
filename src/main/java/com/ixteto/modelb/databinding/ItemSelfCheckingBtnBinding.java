/*
 * Binds the item_self_checking_btn layout, rooted in a LinearLayout, to one ImageView and four
 * IxtetoTextView children. Callers either inflate the layout, which funnels into bind, or call
 * bind on a view inflated elsewhere. bind looks up the five IDs one after another and builds the
 * holder only when all are found. The first missing ID ends the search and is reported by name in
 * a NullPointerException.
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
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemSelfCheckingBtnBinding implements ViewBinding {
    /**
     * Held privately and handed out by getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivItem;

    @NonNull
    public final IxtetoTextView tvSelfCheckingBtn;

    @NonNull
    public final IxtetoTextView tvSelfCheckingBtnContent;

    @NonNull
    public final IxtetoTextView tvSelfCheckingState;

    @NonNull
    public final IxtetoTextView tvSelfCheckingTitle;

    private ItemSelfCheckingBtnBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItem,
            @NonNull IxtetoTextView tvSelfCheckingBtn,
            @NonNull IxtetoTextView tvSelfCheckingBtnContent,
            @NonNull IxtetoTextView tvSelfCheckingState, @NonNull IxtetoTextView tvSelfCheckingTitle) {
        this.rootView = rootView;
        this.ivItem = ivItem;
        this.tvSelfCheckingBtn = tvSelfCheckingBtn;
        this.tvSelfCheckingBtnContent = tvSelfCheckingBtnContent;
        this.tvSelfCheckingState = tvSelfCheckingState;
        this.tvSelfCheckingTitle = tvSelfCheckingTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelfCheckingBtnBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelfCheckingBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root, which the LinearLayout cast in
        // bind depends on; parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_self_checking_btn, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, where a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelfCheckingBtnBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so at the break it identifies which view was not
        // found.
        missingId: {
            id = R.id.iv_item;
            ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
            if (ivItem == null) {
                break missingId;
            }

            id = R.id.tv_self_checking_btn;
            // These IxtetoTextView lookups cast on assignment, so any other view type at the ID
            // throws ClassCastException.
            IxtetoTextView tvSelfCheckingBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvSelfCheckingBtn == null) {
                break missingId;
            }

            // For example, if tv_self_checking_btn is found but tv_self_checking_btn_content is
            // not, id here is the content ID and the two later lookups never run.
            id = R.id.tv_self_checking_btn_content;
            IxtetoTextView tvSelfCheckingBtnContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSelfCheckingBtnContent == null) {
                break missingId;
            }

            id = R.id.tv_self_checking_state;
            IxtetoTextView tvSelfCheckingState = ViewBindings.findChildViewById(rootView, id);
            if (tvSelfCheckingState == null) {
                break missingId;
            }

            id = R.id.tv_self_checking_title;
            IxtetoTextView tvSelfCheckingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSelfCheckingTitle == null) {
                break missingId;
            }

            return new ItemSelfCheckingBtnBinding((LinearLayout) rootView, ivItem, tvSelfCheckingBtn,
                    tvSelfCheckingBtnContent, tvSelfCheckingState, tvSelfCheckingTitle);
        }
        // getResourceName yields the package:type/entry form of id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
