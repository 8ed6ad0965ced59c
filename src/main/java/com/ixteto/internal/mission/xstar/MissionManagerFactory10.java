/*
 * Builds a mission manager that matches the runtime type of a follow, orbit or waypoint mission.
 * Each manager is created fresh around the shared FlyControllerStatusInternalParser instance.
 */
package com.ixteto.internal.mission.xstar;

import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.xstar.FollowMission;
import com.ixteto.common.mission.xstar.OrbitMission;
import com.ixteto.common.mission.xstar.WaypointMission;
import com.ixteto.sdk.mission.MissionManager;
import com.ixteto.sdk10.IxtetoNet.IxtetoFlyController.parser.FlyControllerStatusInternalParser;

public class MissionManagerFactory10 {
    /**
     * The casts route to the typed overloads below. A null mission or any other type fails every
     * instanceof check and returns null.
     */
    public static MissionManager createMissionManager(IxtetoMission mission){
        if(mission instanceof FollowMission){
            return createMissionManager((FollowMission) mission);
        }else if(mission instanceof OrbitMission){
            return createMissionManager((OrbitMission) mission);
        }else if(mission instanceof WaypointMission){
            return createMissionManager((WaypointMission) mission);
        }
        return null;
    }

    public static XStarFollowMissionManager createMissionManager(FollowMission mission){
        // The mission argument is only used to choose the overload; the manager is built from the
        // status instance alone.
        return new XStarFollowMissionManager(FlyControllerStatusInternalParser.getInstance_());
    }
    public static XStarOrbitMissionManager createMissionManager(OrbitMission mission){
        return new XStarOrbitMissionManager(FlyControllerStatusInternalParser.getInstance_());
    }
    public static XStarWaypointMissionManager createMissionManager(WaypointMission mission){
        return new XStarWaypointMissionManager(FlyControllerStatusInternalParser.getInstance_());
    }
}
