/*
 * Shows a small popup with two choices: centring the map on the user's position or on the
 * aircraft. It passes the choice to a MapMenuControl and then closes. Its width comes from a
 * dimension resource, its height wraps the inflated layout, and the window is not focusable. The
 * constructor and setter are package-private, so only classes in this package, such as
 * MapControlMenu, create and wire it.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.home.listeners.MapMenuControl;
import com.ixteto.modelblib.lib.presenter.newMission.enums.LocationInCenterType;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;

public class LocationSelectorPopWindow extends RelativePopupWindow implements View.OnClickListener {

    private MapMenuControl mapMenuControl;

    LocationSelectorPopWindow(Context context) {
        super(View.inflate(context, R.layout.pop_window_location_selector, null),
                (int)ResourcesUtils.getDimension(R.dimen.common_112dp),
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        init();
    }

    private void init() {
        View contentView = getContentView();
        ButterKnife.bind(this, getContentView());

        contentView.findViewById(R.id.rl_my_location)
                .setOnClickListener(this);
        contentView.findViewById(R.id.rl_aircraft_location)
                .setOnClickListener(this);

        // A touch outside the window closes it, which fires whatever dismiss listener the owner
        // registered.
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
    }

    void setMapMenuControl(MapMenuControl mapMenuControl) {
        this.mapMenuControl = mapMenuControl;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_my_location:
                // With no control set, a tap still closes the window but does not move the map.
                if(mapMenuControl != null) {
                    mapMenuControl.locationInCenter(LocationInCenterType.MY_LOCATION);
                }
                dismiss();
                break;
            case R.id.rl_aircraft_location:
                if(mapMenuControl != null) {
                    mapMenuControl.locationInCenter(LocationInCenterType.DRONE);
                }
                dismiss();
                break;
        }
    }
}
