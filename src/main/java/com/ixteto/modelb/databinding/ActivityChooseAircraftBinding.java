/*
 * Binds layout activity_choose_aircraft to four typed child views under a ConstraintLayout root.
 * inflate builds the tree and passes it to bind, which finds each view by ID in a fixed order,
 * throws on the first missing one, and only then calls the private constructor.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.FocusPressLayout;

public final class ActivityChooseAircraftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FocusPressLayout imgEvo;

    @NonNull
    public final FocusPressLayout imgHunter;

    /**
     * Typed as an ImageView despite its tv prefix, because bind assigns the view with ID
     * tvGuideTitle to an ImageView local.
     */
    @NonNull
    public final ImageView tvGuideTitle;

    @NonNull
    public final TextView tvTitle;

    private ActivityChooseAircraftBinding(@NonNull ConstraintLayout rootView,
            @NonNull FocusPressLayout imgEvo, @NonNull FocusPressLayout imgHunter,
            @NonNull ImageView tvGuideTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgEvo = imgEvo;
        this.imgHunter = imgHunter;
        this.tvGuideTitle = tvGuideTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChooseAircraftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseAircraftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach forced to false and then adds the root by hand when asked, which
        // requires a non-null parent in that case.
        View root = inflater.inflate(R.layout.activity_choose_aircraft, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChooseAircraftBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // IDs here are camelCase, so they must match the layout's android:id values exactly as
            // written.
            id = R.id.imgEvo;
            FocusPressLayout imgEvo = ViewBindings.findChildViewById(rootView, id);
            if (imgEvo == null) {
                break missingId;
            }

            id = R.id.imgHunter;
            FocusPressLayout imgHunter = ViewBindings.findChildViewById(rootView, id);
            if (imgHunter == null) {
                break missingId;
            }

            id = R.id.tvGuideTitle;
            ImageView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only after all four lookups succeed; the ConstraintLayout cast fails with
            // ClassCastException if the layout's root element has another type.
            return new ActivityChooseAircraftBinding((ConstraintLayout) rootView, imgEvo, imgHunter,
                    tvGuideTitle, tvTitle);
        }
        // id still holds the ID of the first lookup that returned null, so the exception message
        // names exactly that view.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
