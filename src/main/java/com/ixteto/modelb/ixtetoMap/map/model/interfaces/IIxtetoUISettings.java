package com.ixteto.modelb.ixtetoMap.map.model.interfaces;

/**
 * Map UI switches shared by the map engines: logo, zoom controls, scale bar, indoor switch,
 * attribution and gesture centring.
 */
public interface IIxtetoUISettings {

    void requestRefreshLogo();

    void setZoomInByScreenCenter(boolean enabled);

    boolean isZoomInByScreenCenter();

    void setLogoBottomMargin(int bottomMargin);

    void setLogoLeftMargin(int leftMargin);

    void setGestureScaleByMapCenter(boolean enabled);

    boolean isGestureScaleByMapCenter();

    void setLogoEnable(boolean enabled);

    boolean isLogoEnable();

    void setScaleControlsEnabled(boolean enabled);

    boolean isScaleControlsEnabled();

    void setZoomPosition(int position);

    int getZoomPosition();

    void setZoomControlsEnabled(boolean enabled);

    boolean isZoomControlsEnabled();

    boolean isIndoorSwitchEnabled();

    void setIndoorSwitchEnabled(boolean enabled);

    void setAttributionEnabled(boolean enabled);

    boolean isAttributionEnabled();
}
