/*
 * Binds layout activity_cut_image_view to three typed child views under a LinearLayout root. The
 * inflate overloads create the tree and pass it to bind, which looks up cancel, clipSquareIV and
 * doneBtn in that order and builds the binding only if all three are present.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.ClipSquareImageView;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ActivityCutImageViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IxtetoTextView cancel;

    /**
     * A project image view type; bind requires the layout's view with this ID to be assignable to
     * it, otherwise the assignment throws ClassCastException.
     */
    @NonNull
    public final ClipSquareImageView clipSquareIV;

    @NonNull
    public final TextView doneBtn;

    private ActivityCutImageViewBinding(@NonNull LinearLayout rootView,
            @NonNull IxtetoTextView cancel, @NonNull ClipSquareImageView clipSquareIV,
            @NonNull TextView doneBtn) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.clipSquareIV = clipSquareIV;
        this.doneBtn = doneBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCutImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCutImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only informs the root's layout params here; it is attached
        // afterwards, and only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_cut_image_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCutImageViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup that returns null breaks out of this block, so later lookups are skipped and
        // the exception below reports that view.
        missingId: {
            id = R.id.cancel;
            IxtetoTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.clipSquareIV;
            ClipSquareImageView clipSquareIV = ViewBindings.findChildViewById(rootView, id);
            if (clipSquareIV == null) {
                break missingId;
            }

            id = R.id.doneBtn;
            TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
            if (doneBtn == null) {
                break missingId;
            }

            // Reached only when all three lookups return views; the LinearLayout cast requires the
            // layout's root element to be a LinearLayout.
            return new ActivityCutImageViewBinding((LinearLayout) rootView, cancel, clipSquareIV,
                    doneBtn);
        }
        // getResourceName turns the numeric ID left in id into a readable name of the form
        // package:id/entry for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
