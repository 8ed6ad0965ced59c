/*
 * Binds the item_school_flyknowledge layout, rooted in a RelativeLayout, to the views at img_menu
 * and text_name. inflate creates the view tree and delegates to bind. bind looks the two children
 * up by ID and returns a holder with final fields, or throws if either one is absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ItemSchoolFlyknowledgeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgMenu;

    @NonNull
    public final TextView textName;

    private ItemSchoolFlyknowledgeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgMenu,
            @NonNull TextView textName) {
        this.rootView = rootView;
        this.imgMenu = imgMenu;
        this.textName = textName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout given to bind, typed narrower than ViewBinding's View so
        // callers need no cast.
        return rootView;
    }

    @NonNull
    public static ItemSchoolFlyknowledgeBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without parent-derived layout params, since no parent is
        // given.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSchoolFlyknowledgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_school_flyknowledge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSchoolFlyknowledgeBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id first, so a break leaves id on the failed lookup for the message
        // below.
        missingId: {
            id = R.id.img_menu;
            ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
            if (imgMenu == null) {
                break missingId;
            }

            id = R.id.text_name;
            // Assigning to TextView casts the found view, so a different view type at text_name
            // throws ClassCastException.
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            return new ItemSchoolFlyknowledgeBinding((RelativeLayout) rootView, imgMenu, textName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
