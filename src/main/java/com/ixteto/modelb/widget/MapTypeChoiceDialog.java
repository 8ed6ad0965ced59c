/*
 * Shows a full-screen translucent panel for choosing the map type and toggling map options. Two
 * switches read their starting state from the shared map preferences and write changes back to
 * them. Route clearing and geofence import are passed to an OnMapTypeListener that the caller
 * sets. The map-type entries only get a click listener from the caller, which reports the chosen
 * type back through setMapTypeSelected to recolour the entries.
 */
package com.ixteto.modelb.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.util.MapSPUtil;
import com.ixteto.modelblib.util.ResourcesUtils;

public class MapTypeChoiceDialog {

    private final Dialog dialog;
    private final View view;
    private final Group groupMapTypeOther;
    private final ImageView map_normal_iv, map_hybrid_iv, map_gps_iv;
    private final TextView map_normal_tv, map_hybrid_tv, map_gps_tv;
    private OnMapTypeListener mOnMapTypeListener;

    public MapTypeChoiceDialog(final Context context) {
        // The dialog and its view are created once here and reused by showDialog and
        // dismissDialog.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        view = View.inflate(context, R.layout.map_type_choice_dialog, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        //set immersive mode
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // A tap that reaches the root, outside any child that handles clicks, closes the panel.
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        groupMapTypeOther = view.findViewById(R.id.group_map_type_other);

        map_normal_iv = view.findViewById(R.id.map_normal_iv);
        map_normal_tv = view.findViewById(R.id.map_normal_tv);

        map_hybrid_iv = view.findViewById(R.id.map_hybrid_iv);
        map_hybrid_tv = view.findViewById(R.id.map_hybrid_tv);

        // The GPS entry is shown as selected until setMapTypeSelected is called.
        map_gps_iv = view.findViewById(R.id.map_gps_iv);
        map_gps_iv.setImageResource(R.mipmap.mission_map_gps_map_press);
        map_gps_tv = view.findViewById(R.id.map_gps_tv);
        map_gps_tv.setTextColor(ResourcesUtils.getColor(R.color.blue));

        IxtetoSlidingSwitch flightRouteSwitch = view.findViewById(R.id.show_flight_route_switch);
        // The switch starts from the saved preference. A change is stored only when the callback
        // reports manualTrigger as false, and switching it off then also asks the listener to
        // clear the route.
        flightRouteSwitch.setState(MapSPUtil.getShowFlyRoute(IxtetoConfigManager.instance().getAppContext()));
        flightRouteSwitch.setListener(new IxtetoSlidingSwitch.SlidingSwitchListener() {
            @Override
            public void onCheckChanged(int tag, boolean check, boolean manualTrigger) {
                if (!manualTrigger) {
                    MapSPUtil.setShowFlyRoute(IxtetoConfigManager.instance().getAppContext(), check);
                    if (!check) {
                        //清除航线
                        if (mOnMapTypeListener != null) {
                            mOnMapTypeListener.clearFlyRouteClick();
                        }
                    }
                }
            }
        });

        IxtetoSlidingSwitch calibrateSwitch = view.findViewById(R.id.calibrate_coordinate_switch);
        // Coordinate correction follows the same pattern: the saved value sets the starting state,
        // and only callbacks with manualTrigger false store a change.
        calibrateSwitch.setState(MapSPUtil.isUseMapRectify(IxtetoConfigManager.instance().getAppContext()));
        calibrateSwitch.setListener(new IxtetoSlidingSwitch.SlidingSwitchListener() {
            @Override
            public void onCheckChanged(int tag, boolean check, boolean manualTrigger) {
                if (!manualTrigger) {
                    MapSPUtil.saveUseMapRectify(IxtetoConfigManager.instance().getAppContext(), check);
                }
            }
        });

        view.findViewById(R.id.clear_flight_route_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new confirmation dialog is built on each tap. Confirming closes it and asks
                // the listener to clear the route; cancelling only closes it.
                NotificationDialog clearFlightDialog = new NotificationDialog(context,
                        R.layout.common_dialog_notification_two_button);
                clearFlightDialog.setTitle(R.string.question)
                        .setTitleType(NotificationDialog.NotificationDialogType.Confirm)
                        .setContent(R.string.confirm_clean_air_line)
                        .setOkClickListener(R.string.button_ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clearFlightDialog.dismissDialog();
                                if (mOnMapTypeListener != null) {
                                    mOnMapTypeListener.clearFlyRouteClick();
                                }
                            }
                        }).setCancelClickListener(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearFlightDialog.dismissDialog();
                    }
                });
                if (!clearFlightDialog.isShowing()) {
                    clearFlightDialog.showDialog();
                }
            }
        });

        TextView importGeofences = view.findViewById(R.id.import_geofences);
        importGeofences.setOnClickListener(v -> {
            // If no listener is set, the import tap does nothing.
            if (mOnMapTypeListener != null){
                mOnMapTypeListener.onImportGeofences();
            }
        });
    }

    /**
     * The same listener serves the icon and label of all three types, so it has to tell them apart
     * by the view that was clicked.
     */
    public void setMapTypeChangeListener(View.OnClickListener mapTypeChangeListener) {
        map_normal_iv.setOnClickListener(mapTypeChangeListener);
        map_normal_tv.setOnClickListener(mapTypeChangeListener);

        map_hybrid_iv.setOnClickListener(mapTypeChangeListener);
        map_hybrid_tv.setOnClickListener(mapTypeChangeListener);

        map_gps_iv.setOnClickListener(mapTypeChangeListener);
        map_gps_tv.setOnClickListener(mapTypeChangeListener);
    }

    public void showDialog() {
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Replaces any dismiss listener set earlier on the dialog.
     */
    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        dialog.setOnDismissListener(dismissListener);
    }

    /**
     * 0 selects the normal map, 1 the hybrid map and 2 the GPS map. The chosen entry gets blue
     * text and a pressed image, and the others get black text and selector images. Any other value
     * leaves the entries unchanged.
     */
    public void setMapTypeSelected(int mapType) {
        switch (mapType) {
            case 0:
                map_normal_tv.setTextColor(ResourcesUtils.getColor(R.color.blue));
                map_hybrid_tv.setTextColor(ResourcesUtils.getColor(R.color.black));
                map_gps_tv.setTextColor(ResourcesUtils.getColor(R.color.black));
                map_normal_iv.setImageResource(R.mipmap.mission_map_normal_map_press);
                map_hybrid_iv.setImageResource(R.drawable.mission_map_gps_map_selector);
                map_gps_iv.setImageResource(R.drawable.mission_map_gps_map_selector);
                break;
            case 1:
                map_normal_tv.setTextColor(ResourcesUtils.getColor(R.color.black));
                map_hybrid_tv.setTextColor(ResourcesUtils.getColor(R.color.blue));
                map_gps_tv.setTextColor(ResourcesUtils.getColor(R.color.black));

                map_normal_iv.setImageResource(R.drawable.mission_map_normal_map_selector);
                map_hybrid_iv.setImageResource(R.mipmap.mission_map_gps_map_press);
                map_gps_iv.setImageResource(R.drawable.mission_map_gps_map_selector);
                break;
            case 2:
                map_normal_tv.setTextColor(ResourcesUtils.getColor(R.color.black));
                map_hybrid_tv.setTextColor(ResourcesUtils.getColor(R.color.black));
                map_gps_tv.setTextColor(ResourcesUtils.getColor(R.color.blue));

                map_normal_iv.setImageResource(R.drawable.mission_map_normal_map_selector);
                map_hybrid_iv.setImageResource(R.drawable.mission_map_gps_map_selector);
                map_gps_iv.setImageResource(R.mipmap.mission_map_gps_map_press);
                break;
            default:

        }
    }

    public void setOnMapTypeListener(OnMapTypeListener mOnMapTypeListener){
        this.mOnMapTypeListener = mOnMapTypeListener;
    }

    /**
     * Passing true hides the extra options group so only the map-type choice remains; false shows
     * the group.
     */
    public void showOnlyMapTypeChange(boolean showOther){
        if (groupMapTypeOther != null){
            groupMapTypeOther.setVisibility(showOther ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * These callbacks are made only when a listener is set. clearFlyRouteClick comes from the
     * confirmed clear button or from switching route display off.
     */
    public interface OnMapTypeListener {
        void clearFlyRouteClick();

        void onImportGeofences();
    }
}
