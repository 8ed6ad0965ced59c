/*
 * Static helpers; createFlyControllerStatus returns null, so callers must check it.
 */
package com.ixteto.internal.mission.evo.protocol;

import com.ixteto.common.flycontroller.FlyControllerStatus;

public class MissionUtil {

    public static FlyControllerStatus createFlyControllerStatus() {
        return null;
    }

    public static void createGPSInfo() {
    }
}
