/*
 * Wraps a title bar layout that exposes no child views, only its RelativeLayout root. The inflate
 * overloads build the view and then hand it to bind, which checks it for null and casts it.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixteto.modelb.R;

public final class ZYoutubeTitlebarSecondBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ZYoutubeTitlebarSecondBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZYoutubeTitlebarSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZYoutubeTitlebarSecondBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and added to the parent afterwards, only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.z_youtube_titlebar_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZYoutubeTitlebarSecondBinding bind(@NonNull View rootView) {
        // An explicit null check, so a null root fails with the message "rootView" rather than
        // inside the constructor.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws a ClassCastException if the layout root is not a RelativeLayout.
        return new ZYoutubeTitlebarSecondBinding((RelativeLayout) rootView);
    }
}
