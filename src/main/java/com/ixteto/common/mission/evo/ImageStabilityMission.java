/*
 * Mission with no parameters of its own; createMission returns a new instance on each call.
 */
package com.ixteto.common.mission.evo;

import com.ixteto.common.mission.IxtetoMission;

public class ImageStabilityMission extends IxtetoMission {

    public static ImageStabilityMission createMission() {
        return new ImageStabilityMission();
    }
}
