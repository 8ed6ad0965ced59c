/*
 * Shows a small popup with two rows, my location and aircraft location, placed on an anchor by its
 * caller. Tapping a row passes a LocationInCenterTypeEvo to the MapMenuControlEvo given through
 * setMapMenuControl, then closes the popup.
 */
package com.ixteto.modelb.view.newMissionEvo.home.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMissionEvo.home.listeners.MapMenuControlEvo;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.enums.LocationInCenterTypeEvo;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;

/**
 * 定位中心地点选择popWindow
 */

public class LocationSelectorPopWindowEvo extends RelativePopupWindow implements  View.OnClickListener{

    /**
     * Receives the centering request. It stays null until setMapMenuControl is called, and until
     * then a tap only closes the popup.
     */
    private MapMenuControlEvo mapMenuControl;


    public LocationSelectorPopWindowEvo(Context context) {
        // The content view is inflated with no parent, so its size comes from these arguments:
        // 112dp wide, wrap-content high, and the final false is the popup's focusable flag.
        super(View.inflate(context, R.layout.pop_window_location_selector_evo, null),(int) ResourcesUtils.getDimension(R.dimen.common_112dp),
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        init();
    }

    private void init() {
        View contentView = getContentView();
        ButterKnife.bind(this,contentView);

        // Both rows share this class as their click listener, and onClick tells them apart by view
        // id.
        View myLocationRl = contentView.findViewById(R.id.rl_my_location);
        myLocationRl.setOnClickListener(this);
        View aircraftLocationRl = contentView.findViewById(R.id.rl_aircraft_location);
        aircraftLocationRl.setOnClickListener(this);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
    }


    public void setMapMenuControl(MapMenuControlEvo mapMenuControl) {
        this.mapMenuControl = mapMenuControl;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_my_location:
                if (mapMenuControl != null) {
                    mapMenuControl.locationInCenter(LocationInCenterTypeEvo.MY_LOCATION);
                }
                // dismiss runs whether or not a listener is set, so any tap on a row closes the
                // popup.
                dismiss();
                break;
            case R.id.rl_aircraft_location:
                if (mapMenuControl != null) {
                    mapMenuControl.locationInCenter(LocationInCenterTypeEvo.DRONE);
                }
                dismiss();
                break;
            default:
            break;
        }
    }


}
