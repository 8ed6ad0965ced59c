/*
 * Declares an empty type with no fields or methods.
 */
package com.ixteto.internal.mission.xstar;

public class MissionManager10 {

}
