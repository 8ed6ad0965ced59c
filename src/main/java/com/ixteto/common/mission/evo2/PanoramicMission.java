/*
 * Mission that carries a panoramic type code; its toString prints a fixed label without that code.
 */
package com.ixteto.common.mission.evo2;

import com.ixteto.common.mission.IxtetoMission;

public class PanoramicMission extends IxtetoMission {

    public int panoramicType;

    @Override
    public String toString() {
        return "PanoramicMission : ";
    }
}
