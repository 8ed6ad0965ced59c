/*
 * A subclass of FollowMission that declares no members of its own.
 */
package com.ixteto.internal.sdk.mission;

import com.ixteto.common.mission.xstar.FollowMission;

public class FollowMissionWithUpdate extends FollowMission {

}
