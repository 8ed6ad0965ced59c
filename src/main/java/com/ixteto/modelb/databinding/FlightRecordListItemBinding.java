/*
 * Binds the views of the flight_record_list_item layout, whose root must be a LinearLayout, into
 * 15 final typed fields. inflate creates the view tree and passes its root to bind, and bind can
 * also be called on a tree inflated elsewhere. bind looks each id up in a fixed order, exits at
 * the first one missing with an exception naming it, and otherwise builds the binding through the
 * private constructor, so no field of a returned instance is null.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

/**
 * A view binding object that holds view references.
 * Implementing ViewBinding allows interacting with views in a safe and easy way.
 *
 * @see ViewBinding
 */
public final class FlightRecordListItemBinding implements ViewBinding {
    // The root view for this binding. Will be returned when calling getRoot()
    @NonNull
    private final LinearLayout rootView;
    /**
     * Set once by the constructor and never reassigned; because bind builds an instance only after
     * all 15 lookups succeed, none of these fields can be null.
     */
    @NonNull
    public final ImageView flightRecordCloudUp;
    @NonNull
    public final ImageView flightRecordCollectImg;
    @NonNull
    public final TextView flightRecordDate;
    @NonNull
    public final TextView flightRecordItemFlyDistance;
    @NonNull
    public final TextView flightRecordItemFlyDistanceUnit;
    @NonNull
    public final TextView flightRecordItemFlyTime;
    @NonNull
    public final TextView flightRecordItemLocation;
    @NonNull
    public final TextView flightRecordItemMaxHeight;
    @NonNull
    public final TextView flightRecordItemMaxHeightUnit;
    @NonNull
    public final TextView flightRecordItemPicNum;
    /**
     * The one bound child typed as a LinearLayout; the view under flight_record_item_record_layout
     * must be a LinearLayout or a subclass, since bind assigns the lookup result to that type.
     */
    @NonNull
    public final LinearLayout flightRecordItemRecordLayout;
    @NonNull
    public final TextView flightRecordItemVideoTime;
    @NonNull
    public final ImageView flightRecordPhoto;
    @NonNull
    public final TextView flightRecordTime;
    @NonNull
    public final TextView tvUnitFlyTime;

    /**
     * Private, so bind is the only way to create an instance; arguments are matched by position
     * and follow field declaration order, so the call in bind has to change with any change here.
     */
    private FlightRecordListItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView flightRecordCloudUp, @NonNull ImageView flightRecordCollectImg,
            @NonNull TextView flightRecordDate, @NonNull TextView flightRecordItemFlyDistance,
            @NonNull TextView flightRecordItemFlyDistanceUnit, @NonNull TextView flightRecordItemFlyTime,
            @NonNull TextView flightRecordItemLocation, @NonNull TextView flightRecordItemMaxHeight,
            @NonNull TextView flightRecordItemMaxHeightUnit, @NonNull TextView flightRecordItemPicNum,
            @NonNull LinearLayout flightRecordItemRecordLayout, @NonNull TextView flightRecordItemVideoTime,
            @NonNull ImageView flightRecordPhoto, @NonNull TextView flightRecordTime,
            @NonNull TextView tvUnitFlyTime) {
        this.rootView = rootView;
        this.flightRecordCloudUp = flightRecordCloudUp;
        this.flightRecordCollectImg = flightRecordCollectImg;
        this.flightRecordDate = flightRecordDate;
        this.flightRecordItemFlyDistance = flightRecordItemFlyDistance;
        this.flightRecordItemFlyDistanceUnit = flightRecordItemFlyDistanceUnit;
        this.flightRecordItemFlyTime = flightRecordItemFlyTime;
        this.flightRecordItemLocation = flightRecordItemLocation;
        this.flightRecordItemMaxHeight = flightRecordItemMaxHeight;
        this.flightRecordItemMaxHeightUnit = flightRecordItemMaxHeightUnit;
        this.flightRecordItemPicNum = flightRecordItemPicNum;
        this.flightRecordItemRecordLayout = flightRecordItemRecordLayout;
        this.flightRecordItemVideoTime = flightRecordItemVideoTime;
        this.flightRecordPhoto = flightRecordPhoto;
        this.flightRecordTime = flightRecordTime;
        this.tvUnitFlyTime = tvUnitFlyTime;
    }

    /**
     * Returns the LinearLayout that bind was given; inflate adds this same view to the parent when
     * asked to attach.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout attributes on the root produce no layout params and the
     * root is not attached; the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static FlightRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent with attach false gives the root layout params for that parent
     * while keeping the root as LayoutInflater's return value, which inflating with attach true
     * would replace by the parent. With attachToParent true, parent must not be null, and the root
     * is added before bind checks its children.
     */
    @NonNull
    public static FlightRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.flight_record_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightRecordListItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Every failed lookup breaks out of this block with id naming that view; a full pass
        // returns from inside, so the code after the block runs only on failure.
        missingId: {
            id = R.id.flight_record_cloud_up;
            // findChildViewById returns null if no view with this id is found under rootView,
            // which triggers the break.
            ImageView flightRecordCloudUp = ViewBindings.findChildViewById(rootView, id);
            if (flightRecordCloudUp == null) {
                break missingId;
            }

            id = R.id.flight_record_collect_img;
            ImageView flightRecordCollectImg = ViewBindings.findChildViewById(rootView, id);
            if (flightRecordCollectImg == null) {
                break missingId;
            }

            id = R.id.flight_record_date;
            TextView flightRecordDate = ViewBindings.findChildViewById(rootView, id);
            if (flightRecordDate == null) {
                break missingId;
            }

            id = R.id.flight_record_item_fly_distance;
            TextView flightRecordItemFlyDistance = ViewBindings.findChildViewById(rootView, id);
            if (flightRecordItemFlyDistance == null) {
                break missingId;
            }

            id = R.id.flight_record_item_fly_distance_unit;
            TextView flightRecordItemFlyDistanceUnit = ViewBindings.findChildViewById(rootView, id);
            if (flightRecordItemFlyDistanceUnit == null) {
                break missingId;
            }

            id = R.id.flight_record_item_fly_time;
            TextView flightRecordItemFlyTime = ViewBindings.findChildViewById(rootView, id);
            if (flightRecordItemFlyTime == null) {
                break missingId;
            }

            id = R.id.flight_record_item_location;
            TextView flightRecordItemLocation = ViewBindings.findChildViewById(rootView, id);
            if (flightRecordItemLocation == null) {
                break missingId;
            }

            id = R.id.flight_record_item_max_height;
            TextView flightRecordItemMaxHeight = ViewBindings.findChildViewById(rootView, id);
            if (flightRecordItemMaxHeight == null) {
                break missingId;
            }

            id = R.id.flight_record_item_max_height_unit;
            TextView flightRecordItemMaxHeightUnit = ViewBindings.findChildViewById(rootView, id);
            if (flightRecordItemMaxHeightUnit == null) {
                break missingId;
            }

            id = R.id.flight_record_item_pic_num;
            TextView flightRecordItemPicNum = ViewBindings.findChildViewById(rootView, id);
            if (flightRecordItemPicNum == null) {
                break missingId;
            }

            id = R.id.flight_record_item_record_layout;
            LinearLayout flightRecordItemRecordLayout = ViewBindings.findChildViewById(rootView, id);
            if (flightRecordItemRecordLayout == null) {
                break missingId;
            }

            id = R.id.flight_record_item_video_time;
            TextView flightRecordItemVideoTime = ViewBindings.findChildViewById(rootView, id);
            if (flightRecordItemVideoTime == null) {
                break missingId;
            }

            id = R.id.flight_record_photo;
            ImageView flightRecordPhoto = ViewBindings.findChildViewById(rootView, id);
            if (flightRecordPhoto == null) {
                break missingId;
            }

            id = R.id.flight_record_time;
            TextView flightRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (flightRecordTime == null) {
                break missingId;
            }

            id = R.id.tv_unit_fly_time;
            TextView tvUnitFlyTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUnitFlyTime == null) {
                break missingId;
            }

            // All 15 children were found; the cast needs the layout's root to be a LinearLayout
            // and throws ClassCastException otherwise.
            return new FlightRecordListItemBinding((LinearLayout) rootView, flightRecordCloudUp,
                    flightRecordCollectImg, flightRecordDate, flightRecordItemFlyDistance,
                    flightRecordItemFlyDistanceUnit, flightRecordItemFlyTime, flightRecordItemLocation,
                    flightRecordItemMaxHeight, flightRecordItemMaxHeightUnit, flightRecordItemPicNum,
                    flightRecordItemRecordLayout, flightRecordItemVideoTime, flightRecordPhoto,
                    flightRecordTime, tvUnitFlyTime);
        }
        // Example: if flight_record_item_pic_num is missing, the nine lookups before it succeed
        // and id holds R.id.flight_record_item_pic_num, so the message reports a name of the form
        // package:id/flight_record_item_pic_num.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id appears; lookups after it never run, so a layout missing
        // several views is reported one view at a time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
