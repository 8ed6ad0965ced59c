/*
 * Binds layout activity_eu_rid to seven typed child views under a ConstraintLayout root: two
 * AppCompatImageView fields, two TextView fields, an EditText, a Button and a FrameLayout. Both
 * inflate overloads end in bind, which looks up every ID in a fixed order and stops at the first
 * one not found, throwing a NullPointerException that names it. A binding object exists only when
 * all seven views are present, so its public fields can be read without null checks.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ActivityEuRidBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Two fields use AppCompatImageView, so the layout's views with IDs back and delete must be
     * that class or a subclass of it.
     */
    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final TextView clear;

    @NonNull
    public final AppCompatImageView delete;

    @NonNull
    public final EditText input;

    @NonNull
    public final TextView inputTips;

    @NonNull
    public final Button login;

    /**
     * Typed as a FrameLayout, so the layout's view with ID title must be a FrameLayout for the
     * assignment in bind to succeed.
     */
    @NonNull
    public final FrameLayout title;

    private ActivityEuRidBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView back, @NonNull TextView clear,
            @NonNull AppCompatImageView delete, @NonNull EditText input,
            @NonNull TextView inputTips, @NonNull Button login, @NonNull FrameLayout title) {
        this.rootView = rootView;
        this.back = back;
        this.clear = clear;
        this.delete = delete;
        this.input = input;
        this.inputTips = inputTips;
        this.login = login;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEuRidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEuRidBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the root is added to parent only through the explicit
        // addView call below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_eu_rid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEuRidBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // All seven lookups share this block; the first null result breaks out of it, and later
        // IDs are not checked at all.
        missingId: {
            id = R.id.back;
            AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.clear;
            TextView clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.delete;
            AppCompatImageView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.input_tips;
            TextView inputTips = ViewBindings.findChildViewById(rootView, id);
            if (inputTips == null) {
                break missingId;
            }

            id = R.id.login;
            Button login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            // Last of the seven lookups; if it returns null, id already names title for the
            // message.
            id = R.id.title;
            FrameLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the ConstraintLayout cast requires the
            // layout's root element to be that type.
            return new ActivityEuRidBinding((ConstraintLayout) rootView, back, clear, delete, input,
                    inputTips, login, title);
        }
        // Converts the failing numeric ID to its resource name, of the form package:id/input_tips
        // when that view is the one missing, so the failure names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
