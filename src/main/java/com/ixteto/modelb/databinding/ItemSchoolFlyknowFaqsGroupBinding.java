/*
 * Binds the item_school_flyknow_faqs_group layout, whose root is a RelativeLayout, to the
 * ImageView at img_menu and the TextView at text_name. Inflation goes through bind, which can also
 * be applied to an already inflated view. bind resolves both children in that order and throws
 * NullPointerException naming the first missing one, so a returned binding always holds both
 * views.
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

public final class ItemSchoolFlyknowFaqsGroupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgMenu;

    @NonNull
    public final TextView textName;

    private ItemSchoolFlyknowFaqsGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgMenu,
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
    public static ItemSchoolFlyknowFaqsGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSchoolFlyknowFaqsGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params here; attaching is done below so that
        // inflate keeps returning the layout root.
        View root = inflater.inflate(R.layout.item_school_flyknow_faqs_group, parent, false);
        // Requires a non-null parent when true; otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSchoolFlyknowFaqsGroupBinding bind(@NonNull View rootView) {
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

            return new ItemSchoolFlyknowFaqsGroupBinding((RelativeLayout) rootView, imgMenu, textName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name of the missing ID, for example the text_name entry
        // when only the menu image was found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
