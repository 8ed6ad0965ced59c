package com.ixteto.modelblib.lib.domain.core.database.newMission.entity;

/**
 * A stored row that converts to its editable model.
 */
public interface DBEntity<M> {

    M toModel();
}
