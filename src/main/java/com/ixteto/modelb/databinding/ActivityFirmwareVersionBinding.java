/*
 * Binds layout activity_firmware_version to two typed child views, an ImageView and a
 * LinearLayout, under a LinearLayout root. inflate creates the tree and passes it to bind, which
 * finds both views by ID and throws, naming the first one missing, before any binding object is
 * built.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ActivityFirmwareVersionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView firmwareVersionBackIv;

    /**
     * A LinearLayout found below the root, distinct from the root LinearLayout that getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout firmwareVersionContainer;

    private ActivityFirmwareVersionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView firmwareVersionBackIv,
            @NonNull LinearLayout firmwareVersionContainer) {
        this.rootView = rootView;
        this.firmwareVersionBackIv = firmwareVersionBackIv;
        this.firmwareVersionContainer = firmwareVersionContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFirmwareVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFirmwareVersionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only; attaching happens afterwards through
        // addView, and only when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_firmware_version, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFirmwareVersionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A null lookup result breaks out of this block, so the constructor call is skipped and
        // the exception code after the block runs.
        missingId: {
            id = R.id.firmware_version_back_iv;
            ImageView firmwareVersionBackIv = ViewBindings.findChildViewById(rootView, id);
            if (firmwareVersionBackIv == null) {
                break missingId;
            }

            id = R.id.firmware_version_container;
            LinearLayout firmwareVersionContainer = ViewBindings.findChildViewById(rootView, id);
            if (firmwareVersionContainer == null) {
                break missingId;
            }

            // Built only after both views are found; the cast requires the layout's root element
            // to be a LinearLayout.
            return new ActivityFirmwareVersionBinding((LinearLayout) rootView, firmwareVersionBackIv,
                    firmwareVersionContainer);
        }
        // For example, if firmware_version_container is absent, id still holds that ID here, and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
