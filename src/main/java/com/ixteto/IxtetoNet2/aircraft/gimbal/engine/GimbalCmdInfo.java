/*
 * Empty reply type of GimbalManager2's startGimbalCal command; it declares no fields.
 */
package com.ixteto.IxtetoNet2.aircraft.gimbal.engine;

public class GimbalCmdInfo {

}
