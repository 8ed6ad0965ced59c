package com.ixteto.modelb.ixtetoMap.map.model;

import com.ixteto.modelb.ixtetoMap.map.MapTypeManager;
import com.ixteto.modelb.ixtetoMap.map.model.interfaces.IIxtetoUISettings;
import com.mapbox.mapboxsdk.maps.UiSettings;

/**
 * Wraps the map provider's UiSettings behind one interface. Each method checks
 * MapTypeManager.getMapType() on every call, and only the MAPBOX branch does anything. Until
 * setMapboxSettings supplies a UiSettings, setters do nothing and getters return their defaults.
 */
public class IxtetoUISettings implements IIxtetoUISettings {

    /**
     * Mapbox 模式下的 UiSettings
     */
    private UiSettings mMapboxSettings;

    /**
     * Sets the compass enabled option.
     * @param enabled True if compass should be enabled.
     */
    public void setCompassEnabled(boolean enabled) {
        // A null mMapboxSettings means no settings are attached yet. The value passed in is then
        // dropped, not stored for later, so callers must set it again after attaching.
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxSettings != null) {
                    mMapboxSettings.setCompassEnabled(enabled);
                }
                break;

        }
    }

    /**
     * Sets the double-tap gestures enabled option.
     * @param enabled True if double-tap gestures should be enabled.
     */
    public void setDoubleTapGesturesEnabled(boolean enabled) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxSettings != null) {
                    mMapboxSettings.setDoubleTapGesturesEnabled(enabled);
                }
                break;
        }
    }

    /**
     * Returns whether the double-tap gesture is enabled.
     *
     * @return True if the double-tap gesture is enabled.
     */
    public boolean isDoubleTapGesturesEnabled() {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                // With no settings attached this reports true, so callers see gestures as enabled
                // before the map is ready. Other map types also get true.
                return mMapboxSettings == null ||
                mMapboxSettings.isDoubleTapGesturesEnabled();
            default:
                return true;
        }

    }

    /**
     * Sets the my-location button enabled option. Has no effect.
     *
     * @param enabled True if the my-location button should be enabled.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
        // This switch has no cases, so the call has no effect for any map type.
        switch (MapTypeManager.getMapType()){
            // Mapbox没有定位按钮
        }
    }

    /**
     * Sets the scroll gestures enabled option.
     * @param enabled True if scroll (pan) gestures should be enabled.
     */
    public void setScrollGesturesEnabled(boolean enabled) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxSettings != null) {
                    mMapboxSettings.setScrollGesturesEnabled(enabled);
                }
                break;
        }
    }

    /**
     * Sets the zoom gestures enabled option.
     * @param enabled True if zoom gestures should be enabled.
     */
    public void setZoomGesturesEnabled(boolean enabled) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxSettings != null) {
                    mMapboxSettings.setZoomGesturesEnabled(enabled);
                }
                break;
        }
    }

    /**
     *  Sets the tilt gestures enabled option.
     *
     * @param enabled True if tilt gestures should be enabled.
     */
    public void setTiltGesturesEnabled(boolean enabled) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxSettings != null) {
                    mMapboxSettings.setTiltGesturesEnabled(enabled);
                }
                break;
        }
    }

    /**
     * Sets the rotate gestures enabled option.
     *
     * @param enabled
     *            True if rotate gestures should be enabled.
     */
    public void setRotateGesturesEnabled(boolean enabled) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxSettings != null) {
                    mMapboxSettings.setRotateGesturesEnabled(enabled);
                }
                break;
        }
    }

    /**
     * Sets all gestures enabled option.
     *
     * @param enabled
     *            True if all gestures should be enabled.
     */
    public void setAllGesturesEnabled(boolean enabled) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxSettings != null) {
                    mMapboxSettings.setAllGesturesEnabled(enabled);
                }
                break;
        }
    }

    /**
     * Sets the logo position by applying the value as all four logo margins.
     *
     * @param position the margin applied to each side of the logo.
     */
    public void setLogoPosition(int position) {
        // The same value goes to the left, top, right and bottom margins. For example, 16 gives a
        // 16-pixel margin on every side.
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxSettings != null) {
                    mMapboxSettings.setLogoMargins(position,position,position,position);
                }
                break;
        }
    }

    /**
     * Does nothing for any map type.
     */
    @Override
    public void requestRefreshLogo() {

    }

    /**
     * Gets the current zoom rate.
     *
     * @return current zoom rate
     */
    public float getZoomRate() {
        // Returns 0f when the type is not MAPBOX or no settings are attached. Callers cannot tell
        // this apart from a real rate of zero.
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxSettings != null) {
                    return mMapboxSettings.getZoomRate();
                }
                break;
        }
        return 0f;
    }

    /**
     * Sets the current zoom rate.
     *
     * @param zoomRate the zoom rate to set
     */
    public void setZoomRate(float zoomRate) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxSettings != null) {
                    mMapboxSettings.setZoomRate(zoomRate);
                }
                break;
        }
    }

    /**
     * Returns whether the compass is enabled.
     * @return True if the compass is enabled.
     */
    public boolean isCompassEnabled() {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                return mMapboxSettings == null ||
                mMapboxSettings.isCompassEnabled();
            default:
                return true;
        }

    }

    /**
     * Returns whether the my-location button is enabled.
     * @return True if the my-location button is enabled.
     */
    public boolean isMyLocationButtonEnabled() {
        // For MAPBOX this is always false, even with no settings attached. All other types report
        // true.
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                // Mapbox没有定位按钮
                return false;
            default:
                return true;
        }

    }

    /**
     * Returns whether the scroll gesture is enabled.
     * @return True if the scroll gesture is enabled.
     */
    public boolean isScrollGesturesEnabled() {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                return mMapboxSettings == null ||
                mMapboxSettings.isScrollGesturesEnabled();
            default:
                return true;
        }

    }

    /**
     * Returns whether the zoom gestures are enabled.
     *
     * @return True if the zoom gestures are enabled.
     */
    public boolean isZoomGesturesEnabled() {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                return mMapboxSettings == null ||
                mMapboxSettings.isZoomGesturesEnabled();
            default:
                return true;
        }

    }

    /**
     * Returns whether the tilt gesture is enabled.
     * @return True if the tilt gesture is enabled.
     */
    public boolean isTiltGesturesEnabled() {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                return mMapboxSettings == null ||
                mMapboxSettings.isTiltGesturesEnabled();
            default:
                return true;
        }

    }

    /**
     * Returns whether the rotate gesture is enabled.
     *
     * @return True if the rotate gesture is enabled.
     */
    public boolean isRotateGesturesEnabled() {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                return mMapboxSettings == null ||
                mMapboxSettings.isRotateGesturesEnabled();
            default:
                return true;
        }

    }

    /**
     * Only the left margin is read back. It matches what setLogoPosition wrote only if no other
     * code has changed the margins since. After setLogoPosition(16) this returns 16.
     */
    public int getLogoPosition() {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxSettings != null) {
                    return mMapboxSettings.getLogoMarginLeft();
                }
                break;
        }

        // Returned when the type is not MAPBOX or no settings are attached.
        return 0;
    }

    @Override
    public void setZoomInByScreenCenter(boolean enabled) {
        // These switches have no cases, so setZoomInByScreenCenter and isZoomInByScreenCenter have
        // no effect. The getter always returns false.
        switch (MapTypeManager.getMapType()){


        }
    }

    @Override
    public boolean isZoomInByScreenCenter() {
        switch (MapTypeManager.getMapType()){

        }
        return false;
    }

    /**
     * The logo margin setters have no cases for any map type. Only setLogoPosition changes the
     * Mapbox logo margins.
     */
    @Override
    public void setLogoBottomMargin(int bottomMargin) {
        switch (MapTypeManager.getMapType()){

        }
    }

    @Override
    public void setLogoLeftMargin(int leftMargin) {
        switch (MapTypeManager.getMapType()){

        }
    }

    @Override
    public void setGestureScaleByMapCenter(boolean enabled) {
        // No cases are handled, so the getter below always returns false.
        switch (MapTypeManager.getMapType()){

        }
    }

    @Override
    public boolean isGestureScaleByMapCenter() {
        switch (MapTypeManager.getMapType()){

        }
        return false;
    }

    @Override
    public void setLogoEnable(boolean enabled) {
        switch (MapTypeManager.getMapType()){

            case MAPBOX:
                if(mMapboxSettings != null) {
                    mMapboxSettings.setLogoEnabled(enabled);
                }
                break;
        }
    }

    @Override
    public boolean isLogoEnable() {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                // A null mMapboxSettings counts as the logo being shown, in line with the other
                // getters.
                if (mMapboxSettings == null ||
                        mMapboxSettings.isLogoEnabled()){
                    return true;
                }
                return false;
            default:
                return  true;
        }
    }

    @Override
    public void setScaleControlsEnabled(boolean enabled) {
        // The scale, zoom-control, zoom-position and indoor-switch methods below have empty
        // switches. Setters ignore their argument, boolean getters always return false and
        // getZoomPosition always returns 0.
        switch (MapTypeManager.getMapType()){

        }
    }

    @Override
    public boolean isScaleControlsEnabled() {
        switch (MapTypeManager.getMapType()){

        }
        return false;
    }

    @Override
    public void setZoomPosition(int position) {
        switch (MapTypeManager.getMapType()){

        }
    }

    @Override
    public int getZoomPosition() {
        switch (MapTypeManager.getMapType()){

        }
        return 0;
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) {
        switch (MapTypeManager.getMapType()){

        }
    }

    @Override
    public boolean isZoomControlsEnabled() {
        switch (MapTypeManager.getMapType()){

        }
        return false;
    }

    @Override
    public boolean isIndoorSwitchEnabled() {
        switch (MapTypeManager.getMapType()){

        }
        return false;
    }

    @Override
    public void setIndoorSwitchEnabled(boolean enabled) {
        switch (MapTypeManager.getMapType()){

        }
    }

    /**
     * 是否显示 attribution
     */
    @Override
    public void setAttributionEnabled(boolean enabled) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxSettings != null) {
                    mMapboxSettings.setAttributionEnabled(enabled);
                }
                break;
        }
    }

    /**
     * attribution 是否显示
     */
    @Override
    public boolean isAttributionEnabled() {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                // With no settings attached, attribution is reported as shown.
                return mMapboxSettings == null ||
                        mMapboxSettings.isAttributionEnabled();
            default:
                return true;
        }
    }

    public UiSettings getMapboxSettings() {
        return mMapboxSettings;
    }

    /**
     * Replaces the reference, and later calls act on the new object. Passing null makes setters
     * no-ops again and getters return defaults.
     */
    public void setMapboxSettings(UiSettings mapboxSettings) {
        this.mMapboxSettings = mapboxSettings;
    }

}
