/*
 * Abstract subclass of IxtetoMission that adds no members.
 */
package com.ixteto.common.mission.evo;

import com.ixteto.common.mission.IxtetoMission;

public abstract class EvoMission extends IxtetoMission {

}
