/*
 * Binds a title bar layout whose RelativeLayout root holds two TextViews, giving typed access to
 * them. Both inflate overloads build the view from the layout resource, optionally add it to a
 * parent, and then pass it to bind. bind looks up each child by ID and fails with a
 * NullPointerException that names the first ID not found.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ZYoutubeTitlebarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout titleNormal;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    private ZYoutubeTitlebarBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout titleNormal, @NonNull TextView tvLeft,
            @NonNull TextView tvRight) {
        this.rootView = rootView;
        this.titleNormal = titleNormal;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZYoutubeTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZYoutubeTitlebarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, so the parent only supplies layout
        // parameters; when asked, the view is added to the parent by hand on the next line.
        View root = inflater.inflate(R.layout.z_youtube_titlebar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZYoutubeTitlebarBinding bind(@NonNull View rootView) {

        // The root itself is cast, so titleNormal and rootView end up holding the same object; a
        // root that is not a RelativeLayout fails here with a ClassCastException.
        RelativeLayout titleNormal = (RelativeLayout) rootView;

        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the ID being
        // searched, so the code after it can report it; for example, with tv_left present and
        // tv_right absent, id is R.id.tv_right at the break.
        missingId: {
            id = R.id.tv_left;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            return new ZYoutubeTitlebarBinding((RelativeLayout) rootView, titleNormal, tvLeft,
                    tvRight);
        }
        // Turns the numeric ID into its full resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
