/*
 * Carries an int panorama mode, written only through setPanoramaMode.
 */
package com.ixteto.IxtetoNet2.aircraft.mission.engine;

public class PanoramaBean {

    private int panoramaMode;

    public void setPanoramaMode(int panoramaMode) {
        this.panoramaMode = panoramaMode;
    }
}
