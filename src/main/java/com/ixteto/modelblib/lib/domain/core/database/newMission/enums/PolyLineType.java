/*
 * Enumerates the three polyline layout kinds, pairing each with an Android string resource id for
 * its label and an integer code that value2Type maps back to a constant.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.enums;

import com.ixteto.modelblib.R;

public enum PolyLineType {

    /**
     * 竖图
     */
    VERTICAL(R.string.mission_edit_vertical, 1),
    /**
     * 横图
     */
    HORIZONTAL(R.string.mission_edit_horizontal, 2),
    /**
     * 按边
     */
    EDGE(R.string.mission_edit_edge, 3);

    private int desc;
    private int value;

    PolyLineType(int desc, int value) {
        this.desc = desc;
        this.value = value;
    }

    public int getDesc() {
        return desc;
    }

    public int getValue() {
        return value;
    }

    /**
     * Maps codes 1, 2 and 3 to VERTICAL, HORIZONTAL and EDGE; any other code, such as 0 or 4, also
     * yields EDGE.
     */
    public static PolyLineType value2Type(int value){
        switch (value){
            case 1:
                return VERTICAL;
            case 2:
                return HORIZONTAL;
            case 3:
                return EDGE;
            default:
                return EDGE;
        }
    }
}
