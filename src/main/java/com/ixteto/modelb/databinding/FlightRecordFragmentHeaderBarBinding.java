/*
 * Binds the views of the flight_record_fragment_header_bar layout into typed final fields, so
 * callers reach them without repeated lookups. Callers get an instance from inflate, which
 * inflates the layout and hands its root to bind, or from bind directly on a view tree inflated
 * elsewhere. bind looks up all 27 child views by id in a fixed order and stops at the first one
 * not found, throwing an exception that names that id, so a returned binding always has every
 * field filled. The root must be a RelativeLayout, because bind casts it to that type before
 * calling the private constructor.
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
import com.ixteto.modelb.view.flightlog.widget.AttitudeIndicator;
import com.ixteto.modelb.view.flightlog.widget.RoundProgressBar;
import com.ixteto.modelb.widget.StrokeTextView;

/**
 * A view binding object that holds view references.
 * Implementing ViewBinding allows interacting with views in a safe and easy way.
 *
 * @see ViewBinding
 */
public final class FlightRecordFragmentHeaderBarBinding implements ViewBinding {
    // The root view for this binding. Will be returned when calling getRoot()
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AttitudeIndicator aiView;
    @NonNull
    public final RelativeLayout backIvRl;
    @NonNull
    public final ImageView imgPlanDerection;
    @NonNull
    public final RoundProgressBar imgPowerMProgressbar;
    @NonNull
    public final ImageView ivBattery;
    @NonNull
    public final ImageView ivCameraHeaderHome;

    @NonNull
    public final ImageView ivHeight;
    @NonNull
    public final ImageView ivRange;
    @NonNull
    public final ImageView ivSatellite;
    @NonNull
    public final ImageView ivSatelliteStrength;
    @NonNull
    public final ImageView ivTime;
    @NonNull
    public final ImageView ivVelocity;
    @NonNull
    public final RelativeLayout rlPlane;
    @NonNull
    public final TextView textBattery;
    @NonNull
    public final TextView textHeight;
    @NonNull
    public final TextView textHeightUnit;
    @NonNull
    public final TextView textHome;
    @NonNull
    public final TextView textHomeUnit;
    @NonNull
    public final TextView textRange;
    @NonNull
    public final TextView textRangeUnit;
    @NonNull
    public final TextView textTime;
    @NonNull
    public final TextView textVelocity;
    @NonNull
    public final TextView textVelocityUnit;
    @NonNull
    public final TextView tvBatteryUnit;
    /**
     * Declared with a project-specific text view type, so the view found under its id must be of
     * that class; bind assigns the lookup result straight to this type, and a view of another
     * class would raise ClassCastException there rather than the missing-view exception.
     */
    @NonNull
    public final StrokeTextView tvFlightrecordHeaderBarFlyMode;
    @NonNull
    public final TextView tvSatelliteNum;
    @NonNull
    public final TextView tvTimeUnit;

    /**
     * Private so that instances come only from bind, which passes the root followed by the 27
     * looked-up views in the same order as the field declarations; arguments are matched by
     * position, so reordering parameters here means reordering the call in bind as well.
     */
    private FlightRecordFragmentHeaderBarBinding(@NonNull RelativeLayout rootView, @NonNull AttitudeIndicator aiView,
            @NonNull RelativeLayout backIvRl, @NonNull ImageView imgPlanDerection,
            @NonNull RoundProgressBar imgPowerMProgressbar, @NonNull ImageView ivBattery,
            @NonNull ImageView ivCameraHeaderHome, @NonNull ImageView ivHeight, @NonNull ImageView ivRange,
            @NonNull ImageView ivSatellite, @NonNull ImageView ivSatelliteStrength, @NonNull ImageView ivTime,
            @NonNull ImageView ivVelocity, @NonNull RelativeLayout rlPlane, @NonNull TextView textBattery,
            @NonNull TextView textHeight, @NonNull TextView textHeightUnit, @NonNull TextView textHome,
            @NonNull TextView textHomeUnit, @NonNull TextView textRange, @NonNull TextView textRangeUnit,
            @NonNull TextView textTime, @NonNull TextView textVelocity, @NonNull TextView textVelocityUnit,
            @NonNull TextView tvBatteryUnit, @NonNull StrokeTextView tvFlightrecordHeaderBarFlyMode,
            @NonNull TextView tvSatelliteNum, @NonNull TextView tvTimeUnit) {
        this.rootView = rootView;
        this.aiView = aiView;
        this.backIvRl = backIvRl;
        this.imgPlanDerection = imgPlanDerection;
        this.imgPowerMProgressbar = imgPowerMProgressbar;
        this.ivBattery = ivBattery;
        this.ivCameraHeaderHome = ivCameraHeaderHome;

        this.ivHeight = ivHeight;
        this.ivRange = ivRange;
        this.ivSatellite = ivSatellite;
        this.ivSatelliteStrength = ivSatelliteStrength;
        this.ivTime = ivTime;
        this.ivVelocity = ivVelocity;
        this.rlPlane = rlPlane;
        this.textBattery = textBattery;
        this.textHeight = textHeight;
        this.textHeightUnit = textHeightUnit;
        this.textHome = textHome;
        this.textHomeUnit = textHomeUnit;
        this.textRange = textRange;
        this.textRangeUnit = textRangeUnit;
        this.textTime = textTime;
        this.textVelocity = textVelocity;
        this.textVelocityUnit = textVelocityUnit;
        this.tvBatteryUnit = tvBatteryUnit;
        this.tvFlightrecordHeaderBarFlyMode = tvFlightrecordHeaderBarFlyMode;
        this.tvSatelliteNum = tvSatelliteNum;
        this.tvTimeUnit = tvTimeUnit;
    }

    /**
     * Returns the view that bind received, typed as RelativeLayout so callers need no cast; it is
     * the same view that inflate adds to the parent when asked to attach.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout attributes on the root element produce no layout params
     * and the root stays detached; the caller must add getRoot() to a view hierarchy itself.
     */
    @NonNull
    public static FlightRecordFragmentHeaderBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to LayoutInflater.inflate while attaching false lets the root's layout
     * attributes become layout params suited to that parent without adding it yet. When
     * attachToParent is true, parent must be non-null because addView is called on it, and the
     * view is added before bind runs, so if bind throws, the root has already been added to
     * parent.
     */
    @NonNull
    public static FlightRecordFragmentHeaderBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.flight_record_fragment_header_bar, parent, false);
        if (attachToParent) {
            // Adding after inflation, rather than passing true to inflate, keeps the inflated root
            // as the value handed to bind; with true, LayoutInflater would return the parent
            // instead.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightRecordFragmentHeaderBarBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Every failed lookup leaves this block by break with id still set to the view that was
        // not found; a full pass returns from inside the block, so the code after it runs only on
        // failure.
        missingId: {
            id = R.id.aiView;
            // findChildViewById returns null when no view with this id is found under rootView;
            // the non-null result is assigned to the declared type, so the layout must use that
            // class for this id.
            AttitudeIndicator aiView = ViewBindings.findChildViewById(rootView, id);
            if (aiView == null) {
                break missingId;
            }

            id = R.id.back_iv_rl;
            RelativeLayout backIvRl = ViewBindings.findChildViewById(rootView, id);
            if (backIvRl == null) {
                break missingId;
            }

            id = R.id.img_plan_derection;
            ImageView imgPlanDerection = ViewBindings.findChildViewById(rootView, id);
            if (imgPlanDerection == null) {
                break missingId;
            }

            id = R.id.img_power_mProgressbar;
            RoundProgressBar imgPowerMProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (imgPowerMProgressbar == null) {
                break missingId;
            }

            id = R.id.iv_battery;
            ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
            if (ivBattery == null) {
                break missingId;
            }

            id = R.id.iv_camera_header_home;
            ImageView ivCameraHeaderHome = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraHeaderHome == null) {
                break missingId;
            }



            id = R.id.iv_height;
            ImageView ivHeight = ViewBindings.findChildViewById(rootView, id);
            if (ivHeight == null) {
                break missingId;
            }

            id = R.id.iv_range;
            ImageView ivRange = ViewBindings.findChildViewById(rootView, id);
            if (ivRange == null) {
                break missingId;
            }

            id = R.id.iv_satellite;
            ImageView ivSatellite = ViewBindings.findChildViewById(rootView, id);
            if (ivSatellite == null) {
                break missingId;
            }

            id = R.id.iv_satellite_strength;
            ImageView ivSatelliteStrength = ViewBindings.findChildViewById(rootView, id);
            if (ivSatelliteStrength == null) {
                break missingId;
            }

            id = R.id.iv_time;
            ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
            if (ivTime == null) {
                break missingId;
            }

            id = R.id.iv_velocity;
            ImageView ivVelocity = ViewBindings.findChildViewById(rootView, id);
            if (ivVelocity == null) {
                break missingId;
            }

            id = R.id.rl_plane;
            RelativeLayout rlPlane = ViewBindings.findChildViewById(rootView, id);
            if (rlPlane == null) {
                break missingId;
            }

            id = R.id.text_battery;
            TextView textBattery = ViewBindings.findChildViewById(rootView, id);
            if (textBattery == null) {
                break missingId;
            }

            id = R.id.text_height;
            TextView textHeight = ViewBindings.findChildViewById(rootView, id);
            if (textHeight == null) {
                break missingId;
            }

            id = R.id.text_height_unit;
            TextView textHeightUnit = ViewBindings.findChildViewById(rootView, id);
            if (textHeightUnit == null) {
                break missingId;
            }

            id = R.id.text_home;
            TextView textHome = ViewBindings.findChildViewById(rootView, id);
            if (textHome == null) {
                break missingId;
            }

            id = R.id.text_home_unit;
            TextView textHomeUnit = ViewBindings.findChildViewById(rootView, id);
            if (textHomeUnit == null) {
                break missingId;
            }

            id = R.id.text_range;
            TextView textRange = ViewBindings.findChildViewById(rootView, id);
            if (textRange == null) {
                break missingId;
            }

            id = R.id.text_range_unit;
            TextView textRangeUnit = ViewBindings.findChildViewById(rootView, id);
            if (textRangeUnit == null) {
                break missingId;
            }

            id = R.id.text_time;
            TextView textTime = ViewBindings.findChildViewById(rootView, id);
            if (textTime == null) {
                break missingId;
            }

            id = R.id.text_velocity;
            TextView textVelocity = ViewBindings.findChildViewById(rootView, id);
            if (textVelocity == null) {
                break missingId;
            }

            id = R.id.text_velocity_unit;
            TextView textVelocityUnit = ViewBindings.findChildViewById(rootView, id);
            if (textVelocityUnit == null) {
                break missingId;
            }

            id = R.id.tv_battery_unit;
            TextView tvBatteryUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryUnit == null) {
                break missingId;
            }

            id = R.id.tv_flightrecord_header_bar_fly_mode;
            StrokeTextView tvFlightrecordHeaderBarFlyMode = ViewBindings.findChildViewById(rootView, id);
            if (tvFlightrecordHeaderBarFlyMode == null) {
                break missingId;
            }

            id = R.id.tv_satellite_num;
            TextView tvSatelliteNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSatelliteNum == null) {
                break missingId;
            }

            id = R.id.tv_time_unit;
            TextView tvTimeUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeUnit == null) {
                break missingId;
            }

            // Reached only when all 27 lookups succeeded; the cast still requires the layout's
            // root element to be a RelativeLayout and throws ClassCastException otherwise, even
            // though every child was found.
            return new FlightRecordFragmentHeaderBarBinding((RelativeLayout) rootView, aiView, backIvRl,
                    imgPlanDerection, imgPowerMProgressbar, ivBattery, ivCameraHeaderHome,  ivHeight,
                    ivRange, ivSatellite, ivSatelliteStrength, ivTime, ivVelocity, rlPlane, textBattery,
                    textHeight, textHeightUnit, textHome, textHomeUnit, textRange, textRangeUnit, textTime,
                    textVelocity, textVelocityUnit, tvBatteryUnit, tvFlightrecordHeaderBarFlyMode,
                    tvSatelliteNum, tvTimeUnit);
        }
        // Turns the numeric id left from the failed lookup into its resource name. Example: if
        // iv_satellite is absent, the first eight lookups succeed, id holds R.id.iv_satellite, and
        // the message ends with a name of the form package:id/iv_satellite.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException for a missing view; lookups after the failed one
        // never run, so only the first missing id is reported even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
