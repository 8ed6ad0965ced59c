/*
 * Marker interface with no methods; the EVO orbit, tracking and waypoint live-info interfaces
 * extend it.
 */
package com.ixteto.common.mission;

public interface RealTimeInfo {

}
