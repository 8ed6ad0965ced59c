/*
 * Binds the item_school_flyknow_faqs_child layout, rooted in a RelativeLayout, to an ImageView and
 * a TextView found by ID. The inflate overloads inflate the layout and route its root through
 * bind, which can also be used on its own. bind checks img_menu and then text_name and throws on
 * the first one it cannot find, so no instance is ever built with a null field.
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

public final class ItemSchoolFlyknowFaqsChildBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgMenu;

    @NonNull
    public final TextView textName;

    private ItemSchoolFlyknowFaqsChildBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgMenu,
            @NonNull TextView textName) {
        this.rootView = rootView;
        this.imgMenu = imgMenu;
        this.textName = textName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSchoolFlyknowFaqsChildBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root stays detached and has no parent-based layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSchoolFlyknowFaqsChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Adding the root by hand, instead of letting inflate attach it, keeps the returned view
        // the layout root that bind expects.
        View root = inflater.inflate(R.layout.item_school_flyknow_faqs_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSchoolFlyknowFaqsChildBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img_menu;
            ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
            if (imgMenu == null) {
                break missingId;
            }

            id = R.id.text_name;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with ClassCastException.
            return new ItemSchoolFlyknowFaqsChildBinding((RelativeLayout) rootView, imgMenu, textName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
