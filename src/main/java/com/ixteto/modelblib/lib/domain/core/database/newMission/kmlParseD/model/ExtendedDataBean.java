package com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.model;

/**
 * Document-level extended data of a KML mission; the parser reads nothing from it.
 */
public class ExtendedDataBean {
}
