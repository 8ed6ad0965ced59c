package com.ixteto.modelblib.lib.presenter.newMissionEvo.state;

import com.ixteto.modelblib.lib.domain.model.flightlog.enums.MapType;

/**
 * Holds the map type and the mission-editing flag; each implementer decides where these values are
 * stored.
 */
public interface MapStateEvo {
    /**
     * set map type.
     *
     * @param mapType map type.
     */
    void setMapType(MapType mapType);

    /**
     * get current map type.
     *
     * @return current map type.
     */
    MapType getMapType();

    /**
     * get mission edit enable.
     *
     * @return edit enable.
     */
    boolean getMissionEditEnable();

    /**
     * set mission edit enable.
     *
     * @param isEnable true: mission editing is enabled.
     */
    void setMissionEditEnabled(boolean isEnable);
}
