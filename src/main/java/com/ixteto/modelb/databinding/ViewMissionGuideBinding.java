/*
 * Holds typed references to the ConstraintLayout root of the view_mission_guide layout and to its
 * four id-bearing children. Both inflate overloads finish in bind, which looks each child up once
 * by id and throws if any is absent, so every field of a returned binding is set. bind can also
 * wrap a tree inflated elsewhere.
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

public final class ViewMissionGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView missionGuideContent;

    @NonNull
    public final ImageView missionGuideImg;

    @NonNull
    public final TextView missionGuideNewMission;

    @NonNull
    public final TextView missionGuideType;

    private ViewMissionGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView missionGuideContent, @NonNull ImageView missionGuideImg,
            @NonNull TextView missionGuideNewMission, @NonNull TextView missionGuideType) {
        this.rootView = rootView;
        this.missionGuideContent = missionGuideContent;
        this.missionGuideImg = missionGuideImg;
        this.missionGuideNewMission = missionGuideNewMission;
        this.missionGuideType = missionGuideType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes have no container to resolve against, and
        // the root stays detached until the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMissionGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's LayoutParams here. Keeping attach false makes inflate
        // return the layout's own root, which is what bind needs; attaching through inflate would
        // return the parent instead.
        View root = inflater.inflate(R.layout.view_mission_guide, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so parent must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMissionGuideBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out to the error path below, and only falling through to the
        // return means all four views exist. Only the first missing id is reported: if both the
        // image and the type view are absent, the message names mission_guide_img.
        missingId: {
            id = R.id.mission_guide_content;
            TextView missionGuideContent = ViewBindings.findChildViewById(rootView, id);
            if (missionGuideContent == null) {
                break missingId;
            }

            id = R.id.mission_guide_img;
            ImageView missionGuideImg = ViewBindings.findChildViewById(rootView, id);
            if (missionGuideImg == null) {
                break missingId;
            }

            id = R.id.mission_guide_new_mission;
            TextView missionGuideNewMission = ViewBindings.findChildViewById(rootView, id);
            if (missionGuideNewMission == null) {
                break missingId;
            }

            id = R.id.mission_guide_type;
            TextView missionGuideType = ViewBindings.findChildViewById(rootView, id);
            if (missionGuideType == null) {
                break missingId;
            }

            return new ViewMissionGuideBinding((ConstraintLayout) rootView, missionGuideContent,
                    missionGuideImg, missionGuideNewMission, missionGuideType);
        }
        // getResourceName gives the package:type/entry form, so the message ends in id/ followed
        // by the missing view's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
