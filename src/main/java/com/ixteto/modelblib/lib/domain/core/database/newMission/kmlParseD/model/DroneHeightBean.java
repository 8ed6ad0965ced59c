package com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.model;

/**
 * Height settings of the drone in a KML mission; the parser reads nothing from it.
 */
public class DroneHeightBean {
}
