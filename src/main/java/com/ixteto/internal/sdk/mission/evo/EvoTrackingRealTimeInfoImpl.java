package com.ixteto.internal.sdk.mission.evo;

import com.ixteto.common.camera.visual.TrackingArea;
import com.ixteto.common.mission.evo.EvoTrackingRealTimeInfo;

/**
 * A tracking mission's real-time state: the area of the target the aircraft tracks.
 */
public class EvoTrackingRealTimeInfoImpl implements EvoTrackingRealTimeInfo {

    public TrackingArea trackingArea;

    public TrackingArea getTrackingArea() {
        return trackingArea;
    }
}
