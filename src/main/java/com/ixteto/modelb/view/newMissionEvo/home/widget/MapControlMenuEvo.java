/*
 * Wraps an existing toolbar view that holds three buttons (map type, location and compass) and
 * turns their taps into calls on a shared MapMenuControlEvo. The map-type and location buttons
 * each open their own popup, which is built on the first tap and reused afterwards. A popup gets
 * the listener only when it is built, so setMapMenuControl must be called before the first tap for
 * that popup to report choices. The compass button toggles its own selected state and notifies the
 * listener directly. show, hide and hidePopWindow let the owner control the bar and any open
 * popup.
 */
package com.ixteto.modelb.view.newMissionEvo.home.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMissionEvo.home.listeners.MapMenuControlEvo;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;

/**
 * 地图控制菜单列表
 */

public class MapControlMenuEvo implements View.OnClickListener {

    /**
     * 构建的布局view
     */
    private View menuLayout;

    /**
     * Shared callback target. It is copied into each popup when the popup is built, so replacing
     * it later reaches only the compass button and popups not yet built.
     */
    private MapMenuControlEvo mapMenuControl;


    private ImageView ivMapType;
    /**
     * Created on the first map-type tap and kept for reuse. It stays null until then, which
     * hidePopWindow checks.
     */
    private MapModelSettingPopWindowEvo mMapModelSettingPopWindow;
    private ImageView ivLocationCenter;
    private LocationSelectorPopWindowEvo mLocationSelectorPopWindow;

    private PopupWindow.OnDismissListener dismissListener;
    private ImageView ivCompassBtn;

    public MapControlMenuEvo(View view) {
        menuLayout = view;
        ButterKnife.bind(this,view);
        ivMapType = view.findViewById(R.id.map_tools_map_type);
        ivMapType.setOnClickListener(this);

        ivLocationCenter = view.findViewById(R.id.map_tools_location);
        ivLocationCenter.setOnClickListener(this);


        ivCompassBtn = view.findViewById(R.id.map_tools_compass);
        ivCompassBtn.setOnClickListener(this);


    }

    public View getMenuView() {
        return menuLayout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.map_tools_map_type:
                // Read on every tap with default 0, so the highlight in the popup is refreshed
                // from storage each time it opens, not only when it is first built.
                int mapModelType = SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
                if (mMapModelSettingPopWindow == null) {
                    mMapModelSettingPopWindow = new MapModelSettingPopWindowEvo(menuLayout.getContext());
                    mMapModelSettingPopWindow.setMapTypeSelected(mapModelType);
                    mMapModelSettingPopWindow.setMapMenuControl(mapMenuControl);
                    mMapModelSettingPopWindow.showOnAnchor(ivMapType, 2, 3,0, (int) ResourcesUtils.getDimension(R.dimen.common_10dp),false);
                } else {
                    // A tap while the popup is already showing does nothing, so the window is
                    // never shown twice on the same anchor.
                    if (!mMapModelSettingPopWindow.isShowing()) {
                        mMapModelSettingPopWindow.setMapTypeSelected(mapModelType);
                        mMapModelSettingPopWindow.showOnAnchor(ivMapType, 2, 3,0, (int) ResourcesUtils.getDimension(R.dimen.common_10dp),false);
                    }
                }
                break;
            case R.id.map_tools_location:
                if (mLocationSelectorPopWindow == null) {
                    mLocationSelectorPopWindow = new LocationSelectorPopWindowEvo(menuLayout.getContext());
                    mLocationSelectorPopWindow.setMapMenuControl(mapMenuControl);
                    mLocationSelectorPopWindow.showOnAnchor(ivLocationCenter, 2, 3,0, (int) ResourcesUtils.getDimension(R.dimen.common_10dp),false);
                } else {
                    // Unlike the map-type popup, nothing is refreshed before showing it again,
                    // since this popup keeps no selection.
                    if (!mLocationSelectorPopWindow.isShowing()) {
                        mLocationSelectorPopWindow.showOnAnchor(ivLocationCenter, 2, 3,0, (int) ResourcesUtils.getDimension(R.dimen.common_10dp),false);
                    }

                }
                break;
            case R.id.map_tools_compass:
                //点击取消倾斜或者倾斜
                 ivCompassBtn.setSelected(!(ivCompassBtn.isSelected()));
                 if (mapMenuControl != null) {
                    mapMenuControl.compassBtnClick();
                 }

                break;
            default:
            break;
        }
    }


    public void hide() {
        menuLayout.setVisibility(View.GONE);
    }

    public void show() {
        menuLayout.setVisibility(View.VISIBLE);
    }

    public void setMapMenuControl(MapMenuControlEvo mapMenuControl) {
        this.mapMenuControl = mapMenuControl;
    }

    /**
     * Dismisses only the popups that exist and are showing, so it can be called before either
     * button has been tapped.
     */
    public void hidePopWindow() {
        if (null != mLocationSelectorPopWindow && mLocationSelectorPopWindow.isShowing()) {
            mLocationSelectorPopWindow.dismiss();
        }
        if (null != mMapModelSettingPopWindow && mMapModelSettingPopWindow.isShowing()) {
            mMapModelSettingPopWindow.dismiss();
        }
    }
}
