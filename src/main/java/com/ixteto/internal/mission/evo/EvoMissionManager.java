/*
 * Keeps one shared instance, created on the first getInstance call.
 */
package com.ixteto.internal.mission.evo;

import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.sdk.flycontroller.IxtetoFlyController;

public class EvoMissionManager {

    /**
     * Set only by getInstance; the public constructors still make separate instances.
     */
    private static EvoMissionManager sInstance;

    public EvoMissionManager(FlyControllerStatus arg0, IxtetoFlyController arg1) {
    }

    public EvoMissionManager() {
    }

    /**
     * Synchronized so that concurrent first calls create just one instance; later calls return
     * that instance.
     */
    public static synchronized EvoMissionManager getInstance() {
        if (sInstance == null) {
            sInstance = new EvoMissionManager();
        }
        return sInstance;
    }

    public void updateFlyMissionType(IxtetoMission ixtetoMission) {
    }
}
