/*
 * One waypoint of a PathMission: coordinate arrays, radius, speed, altitude priority, heading and
 * POI settings, and an action count with its CameraActionJNI array.
 */
package com.ixteto.sdk.mission.wp;

public class PathPoint {

    public int WPTypeUsr;

    public double[] WPLLAUsr;

    public int RadUsr;

    public float VelRefUsr;

    public int AltPrioUsr;

    public int Heading_Mode;

    public int POI_Valid;

    public double[] POIUsr;

    public int ActionNum;

    public CameraActionJNI[] MSN_ActionInfo;
}
