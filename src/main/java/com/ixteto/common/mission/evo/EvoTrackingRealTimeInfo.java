/*
 * Live tracking data that exposes only the current TrackingArea.
 */
package com.ixteto.common.mission.evo;

import com.ixteto.common.camera.visual.TrackingArea;
import com.ixteto.common.mission.RealTimeInfo;

public interface EvoTrackingRealTimeInfo extends RealTimeInfo {

    TrackingArea getTrackingArea();
}
