/*
 * Binds layout activity_debug_tools to five typed child views under a FrameLayout root: two
 * EditText fields and three Button fields. inflate builds the tree and passes it to bind, which
 * checks each ID in declaration order and throws a NullPointerException for the first one missing.
 * The private constructor runs only after every lookup has succeeded.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ActivityDebugToolsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound from the view with ID la, which bind requires to be an EditText.
     */
    @NonNull
    public final EditText la;

    @NonNull
    public final EditText lo;

    @NonNull
    public final Button lockFly;

    @NonNull
    public final Button setting;

    @NonNull
    public final Button unlockFly;

    /**
     * Private, so callers get instances only from bind or inflate, and every field is then known
     * to be non-null.
     */
    private ActivityDebugToolsBinding(@NonNull FrameLayout rootView, @NonNull EditText la,
            @NonNull EditText lo, @NonNull Button lockFly, @NonNull Button setting,
            @NonNull Button unlockFly) {
        this.rootView = rootView;
        this.la = la;
        this.lo = lo;
        this.lockFly = lockFly;
        this.setting = setting;
        this.unlockFly = unlockFly;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDebugToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDebugToolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false in this call; when attachToParent is true, the root is added to
        // parent below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_debug_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDebugToolsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is updated before every lookup so that a break leaves the failing ID in it for
            // the message.
            id = R.id.la;
            EditText la = ViewBindings.findChildViewById(rootView, id);
            if (la == null) {
                break missingId;
            }

            id = R.id.lo;
            EditText lo = ViewBindings.findChildViewById(rootView, id);
            if (lo == null) {
                break missingId;
            }

            id = R.id.lock_fly;
            Button lockFly = ViewBindings.findChildViewById(rootView, id);
            if (lockFly == null) {
                break missingId;
            }

            id = R.id.setting;
            Button setting = ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
                break missingId;
            }

            id = R.id.unlock_fly;
            Button unlockFly = ViewBindings.findChildViewById(rootView, id);
            if (unlockFly == null) {
                break missingId;
            }

            // The FrameLayout cast is applied only once all five views have been found, so a root
            // of the wrong type shows up as ClassCastException, not as a missing ID.
            return new ActivityDebugToolsBinding((FrameLayout) rootView, la, lo, lockFly, setting,
                    unlockFly);
        }
        // Only the first absent view is named. For example, if both lock_fly and unlock_fly were
        // missing, the message would name lock_fly, because the lookups stop there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
