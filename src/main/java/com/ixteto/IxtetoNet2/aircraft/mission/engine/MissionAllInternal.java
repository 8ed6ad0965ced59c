/*
 * Holds a mission's panorama settings as a PanoramaBean, written only by setPanoramaInfo.
 */
package com.ixteto.IxtetoNet2.aircraft.mission.engine;

public class MissionAllInternal {

    private PanoramaBean panoramaInfo;

    public void setPanoramaInfo(PanoramaBean panoramaInfo) {
        this.panoramaInfo = panoramaInfo;
    }
}
