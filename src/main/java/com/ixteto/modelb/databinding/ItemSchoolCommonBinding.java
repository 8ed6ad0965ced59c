/*
 * Binds the item_school_common layout, rooted in a LinearLayout, to typed fields for two
 * ImageViews and a TextView. Both inflate overloads inflate the layout and pass its root to bind,
 * which finds each required child by ID and builds the holder. bind also works on its own for a
 * view that is already inflated. A missing child makes bind throw, so a built binding never has a
 * null field.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ItemSchoolCommonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgDownload;

    @NonNull
    public final ImageView imgPreview;

    @NonNull
    public final TextView textName;

    private ItemSchoolCommonBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDownload,
            @NonNull ImageView imgPreview, @NonNull TextView textName) {
        this.rootView = rootView;
        this.imgDownload = imgDownload;
        this.imgPreview = imgPreview;
        this.textName = textName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSchoolCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSchoolCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is passed as false so inflate returns the layout root, not parent, while
        // parent still supplies layout params. With attachToParent true, a null parent makes
        // addView throw NullPointerException.
        View root = inflater.inflate(R.layout.item_school_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSchoolCommonBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup under way, so a break leaves it naming the first missing view.
        missingId: {
            id = R.id.img_download;
            ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
            if (imgDownload == null) {
                break missingId;
            }

            id = R.id.img_preview;
            ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
            if (imgPreview == null) {
                break missingId;
            }

            id = R.id.text_name;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            // Throws ClassCastException if the view passed to bind is not a LinearLayout.
            return new ItemSchoolCommonBinding((LinearLayout) rootView, imgDownload, imgPreview, textName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
