/*
 * Drives a strip of three map tool icons and the two popups they open: a map-style chooser and a
 * location chooser. Both popups are created on first use and then reused. Each icon's selected
 * state means "its popup is open": taps toggle it, and dismiss listeners clear it when a popup
 * closes some other way. Choices made in the popups, and the full-screen request, go to the
 * MapMenuControl. Set that control before the first popup is created, because each popup copies it
 * at creation. showLocationPop and showMapMode open the same popups from an outside anchor and
 * also toggle a mask through the control.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.home.listeners.MapMenuControl;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.util.log.IxtetoLog;

public class MapControlMenu implements View.OnClickListener {

    /**
     * Root of the tool strip. show and hide change only its visibility, and its context is used to
     * inflate the popups.
     */
    private View menuLayout;

    private ImageView ivMapType;
    private ImageView ivLocationCenter;
    private ImageView ivCenterBtn;
    /**
     * Stays null until showLocationPop first runs. Once set, it stops that method from installing
     * another listener.
     */
    private PopupWindow.OnDismissListener dismissListener;

    /**
     * Both popups are null until first needed. onClick, showLocationPop and showMapMode share
     * these instances, so whichever runs first fixes the popup's control and width.
     */
    private LocationSelectorPopWindow mLocationSelectorPopWindow;
    private MapModelSettingPopWindow mMapModelSettingPopWindow;

    private MapMenuControl mapMenuControl;

    public MapControlMenu(View layout) {
        this.menuLayout = layout;
        ButterKnife.bind(this, layout);

        ivMapType = layout.findViewById(R.id.map_tools_map_type);
        ivMapType.setOnClickListener(this);

        ivLocationCenter = layout.findViewById(R.id.map_tools_location);
        ivLocationCenter.setOnClickListener(this);

        ivCenterBtn = layout.findViewById(R.id.map_tools_center);
        ivCenterBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.map_tools_map_type :
                IxtetoLog.d("zfy", "----------------------------11111111111111111111111111111111");
                // Only the location icon's highlight is cleared here; its popup is not dismissed
                // by this step.
                ivLocationCenter.setSelected(false);
                // The saved map style, 0 when nothing was stored, is read on every open so the
                // popup marks the current choice.
                int selectType = SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
                if(mMapModelSettingPopWindow == null) {
                    mMapModelSettingPopWindow = new MapModelSettingPopWindow(menuLayout.getContext(), getMapModelPopWindowWidth());
                    mMapModelSettingPopWindow.setMapMenuControl(mapMenuControl);
                    // Keeps the icon's selected flag in step when the popup closes through an
                    // outside touch or a choice, not just through a second tap.
                    mMapModelSettingPopWindow.setOnDismissListener(() -> ivMapType.setSelected(false));
                }
                // Selected means the popup is open, so a second tap closes it. Dismissing also
                // fires the listener above, which sets the flag to false again without harm.
                if(ivMapType.isSelected()) {
                    ivMapType.setSelected(false);
                    mMapModelSettingPopWindow.dismiss();
                } else {
                    ivMapType.setSelected(true);
                    // The highlight is refreshed from the saved value before each show; without
                    // this the popup keeps the look its constructor gave it.
                    mMapModelSettingPopWindow.setMapTypeSelected(selectType);
                    mMapModelSettingPopWindow.showOnAnchor(
                            ivMapType, 2,
                            4,
                            (int)ResourcesUtils.getDimension(R.dimen.common_8dp),
                            (int)ResourcesUtils.getDimension(R.dimen.common_2dp), false);
                }

                break;
            case R.id.map_tools_location :

                ivMapType.setSelected(false);

                if(mLocationSelectorPopWindow == null) {
                    mLocationSelectorPopWindow = new LocationSelectorPopWindow(menuLayout.getContext());
                    mLocationSelectorPopWindow.setMapMenuControl(mapMenuControl);
                    mLocationSelectorPopWindow.setOnDismissListener(() -> ivLocationCenter.setSelected(false));
                }

                if(ivLocationCenter.isSelected()) {
                    ivLocationCenter.setSelected(false);
                    mLocationSelectorPopWindow.dismiss();
                } else {
                    ivLocationCenter.setSelected(true);
                    mLocationSelectorPopWindow.showOnAnchor(
                            ivLocationCenter, 2,
                            3,
                            -(int)ResourcesUtils.getDimension(R.dimen.common_8dp),
                            (int)ResourcesUtils.getDimension(R.dimen.common_2dp), false);

                }

                break;
            // Both highlights are reset, but any open popups are left as they are; what full
            // screen means is left to the control.
            case R.id.map_tools_center :
                ivLocationCenter.setSelected(false);
                ivMapType.setSelected(false);
                if(mapMenuControl != null) {
                    mapMenuControl.showInFullScreen();
                }
                break;
            default:
                break;
        }
    }

    private int getMapModelPopWindowWidth() {

        // Uses a wider popup on devices that report isAdvance79. Because the popup is cached, its
        // width is fixed when it is first created.
        float width = DeviceTypeManager.getInstance().isAdvance79() ?
            ResourcesUtils.getDimension(R.dimen.common_240dp) :
                 ResourcesUtils.getDimension(R.dimen.common_190dp);

         return (int) width;
    }

    /**
     * Clears both highlights while hiding the strip but does not dismiss the popups; hidePopWindow
     * does that.
     */
    public void hide() {
        menuLayout.setVisibility(View.GONE);
        ivLocationCenter.setSelected(false);
        ivMapType.setSelected(false);

    }

    public void show() {
        menuLayout.setVisibility(View.VISIBLE);
    }

    public void setMapMenuControl(MapMenuControl mapMenuControl) {
        this.mapMenuControl = mapMenuControl;
    }

    /**
     * Opens the location popup under an outside anchor rather than the strip's icon. If the popup
     * is already showing it is left alone, so repeated calls do not stack windows. The control is
     * first asked to hide its own popup window and, once this popup shows, to make its mask
     * visible.
     */
    public void showLocationPop(View anchorView) {
        if(mapMenuControl != null) {
            mapMenuControl.hideMapControlPopWindow();
        }
        // A popup created here gets no dismiss listener at this point; the block at the end of the
        // method supplies one.
        if(mLocationSelectorPopWindow == null) {
            mLocationSelectorPopWindow = new LocationSelectorPopWindow(menuLayout.getContext());
            mLocationSelectorPopWindow.setMapMenuControl(mapMenuControl);
            mLocationSelectorPopWindow.showOnAnchor(
                    anchorView, 2,
                    4,
                    0,
                    (int)ResourcesUtils.getDimension(R.dimen.common_10dp), false);
            if(mapMenuControl != null) {
                mapMenuControl.setMaskViewVisible(true);
            }
        } else {
            if(!mLocationSelectorPopWindow.isShowing()) {
                mLocationSelectorPopWindow.showOnAnchor(
                        anchorView, 2,
                        4,
                        0,
                        (int)ResourcesUtils.getDimension(R.dimen.common_10dp), false);
                if(mapMenuControl != null) {
                    mapMenuControl.setMaskViewVisible(true);
                }
            }
        }
        // PopupWindow holds only one dismiss listener, so this replaces the earlier one and clears
        // ivLocationCenter's highlight itself. dismissListener is never reset, so this happens only once
        // per menu.
        if(mLocationSelectorPopWindow != null && dismissListener == null) {
            dismissListener = () -> {
                ivLocationCenter.setSelected(false);
                mapMenuControl.setMaskViewVisible(false);
            };
            mLocationSelectorPopWindow.setOnDismissListener(dismissListener);
        }
    }

    /**
     * Works like the map-style tap in onClick but anchors to the given view. It first asks the
     * control to hide its popup window and turns the mask on when the popup opens. It still reads
     * ivMapType's selected flag, so a strip tap and this call share one open or closed state.
     */
    public void showMapMode(View anchorView) {
        ivLocationCenter.setSelected(false);
        int selectType = SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);

        if(mapMenuControl != null) {
            mapMenuControl.hideMapControlPopWindow();
        }
        if(mMapModelSettingPopWindow == null) {
            mMapModelSettingPopWindow = new MapModelSettingPopWindow(menuLayout.getContext(), getMapModelPopWindowWidth());
            mMapModelSettingPopWindow.setMapMenuControl(mapMenuControl);
            mMapModelSettingPopWindow.setOnDismissListener(() -> ivMapType.setSelected(false));
        }
        if(ivMapType.isSelected()) {
            ivMapType.setSelected(false);
            mMapModelSettingPopWindow.dismiss();
        } else {
            ivMapType.setSelected(true);
            mMapModelSettingPopWindow.setMapTypeSelected(selectType);
            mMapModelSettingPopWindow.showOnAnchor(
                    anchorView,  2,
                    4,
                    0,
                    (int)ResourcesUtils.getDimension(R.dimen.common_10dp), false);
            if(mapMenuControl != null) {
                mapMenuControl.setMaskViewVisible(true);
            }

        }
    }

    /**
     * Closes whichever popups are open. Each dismiss runs that popup's listener, which clears the
     * icon highlight and, for the location popup once showLocationPop has run, also hides the
     * mask.
     */
    public void hidePopWindow() {
        if(mLocationSelectorPopWindow != null && mLocationSelectorPopWindow.isShowing()) {
            mLocationSelectorPopWindow.dismiss();
        }
        if(mMapModelSettingPopWindow != null && mMapModelSettingPopWindow.isShowing()) {
            mMapModelSettingPopWindow.dismiss();
        }
    }
}
