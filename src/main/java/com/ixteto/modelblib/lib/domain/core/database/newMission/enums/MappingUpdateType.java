package com.ixteto.modelblib.lib.domain.core.database.newMission.enums;

/**
 * What happened to a mapping vertex in the editor.
 */
public enum MappingUpdateType {
    SELECT,
    INSERT,
    MOVE,
    DELETE
}
