/*
 * Binds the item_school_instruction layout, rooted in a RelativeLayout, to six required children:
 * a RelativeLayout, a ProgressBar and four TextViews. inflate produces the view tree and hands its
 * root to bind, which can also be called directly on an already inflated view. bind resolves the
 * IDs in a fixed order and throws on the first one missing, so a built binding holds all six
 * views.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ItemSchoolInstructionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as RelativeLayout, so the view at R.id.img_download must be a RelativeLayout or bind
     * fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout imgDownload;

    @NonNull
    public final ProgressBar pbDownload;

    @NonNull
    public final TextView textDetail;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView textTime;

    @NonNull
    public final TextView tvFalse;

    private ItemSchoolInstructionBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout imgDownload, @NonNull ProgressBar pbDownload,
            @NonNull TextView textDetail, @NonNull TextView textName, @NonNull TextView textTime,
            @NonNull TextView tvFalse) {
        this.rootView = rootView;
        this.imgDownload = imgDownload;
        this.pbDownload = pbDownload;
        this.textDetail = textDetail;
        this.textName = textName;
        this.textTime = textTime;
        this.tvFalse = tvFalse;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSchoolInstructionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSchoolInstructionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach so that it returns the layout root; parent only lends
        // layout params, and the root is attached below when asked.
        View root = inflater.inflate(R.layout.item_school_instruction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSchoolInstructionBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is img_download, pb_download, text_detail, text_name, text_time, tv_false.
        // If both pb_download and text_time are missing, only pb_download is reported, because the
        // search stops at the first gap.
        missingId: {
            id = R.id.img_download;
            RelativeLayout imgDownload = ViewBindings.findChildViewById(rootView, id);
            if (imgDownload == null) {
                break missingId;
            }

            id = R.id.pb_download;
            ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
            if (pbDownload == null) {
                break missingId;
            }

            id = R.id.text_detail;
            TextView textDetail = ViewBindings.findChildViewById(rootView, id);
            if (textDetail == null) {
                break missingId;
            }

            id = R.id.text_name;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.text_time;
            TextView textTime = ViewBindings.findChildViewById(rootView, id);
            if (textTime == null) {
                break missingId;
            }

            id = R.id.tv_false;
            TextView tvFalse = ViewBindings.findChildViewById(rootView, id);
            if (tvFalse == null) {
                break missingId;
            }

            // The cast needs the bound root itself to be a RelativeLayout.
            return new ItemSchoolInstructionBinding((RelativeLayout) rootView, imgDownload,
                    pbDownload, textDetail, textName, textTime, tvFalse);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown rather than returning null, matching the @NonNull
        // contract of bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
