package com.ixteto.modelblib.lib.domain.core.database.newMission.model;

/**
 * An editable mission object that converts to the row it is stored as.
 */
public interface Model<E> {

    E toEntity();
}
